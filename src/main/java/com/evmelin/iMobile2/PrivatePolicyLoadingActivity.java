/*
 * Shows a loading page for two seconds and then hands off to the privacy policy. A java.util.Timer
 * fires once on its own thread and sends message 1 to a Handler made on the UI thread. That
 * handler disconnects the Wi-Fi network, starts an activity with the privacy policy URL from
 * resources as its data, and finishes this screen.
 */
package com.evmelin.iMobile2;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import androidx.appcompat.widget.u0_2;

import app.protocol.WifiHelper;
import app.resources.ResourceIds;
import resources.LayoutIds;
import crypto.StringDecoder;

import com.evmelin.controls.MmcFontTextView;
import com.evmelin.controls.MyButton;
import com.evmelin.iMobile2.baseClass.BaseActivity;
import com.evmelin.iMobile2.baseClass.BaseView;

import java.util.Timer;
import java.util.TimerTask;

public class PrivatePolicyLoadingActivity extends BaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initWindow();
        LoadingPanel myView = new LoadingPanel(this);
        setPage(myView);
    }

    class LoadingPanel extends BaseView {
        MmcFontTextView titleText = null;
        MyButton actionButton = null;

        public LoadingPanel(BaseActivity a)
        {
            super(a, LayoutIds.privatePolicyLoading);

            // Created in the constructor, which runs during onCreate, so its messages are handled
            // on the UI thread and may start activities.
            Handler handler = new Handler() {
                @Override
                public void handleMessage(Message msg) {
                    if (msg.what == 1) {
                        WifiHelper.disconnectNetwork(activity);
                        Intent intent = new Intent();
                        int key = u0_2.a();
                        intent.setAction(u0_2.b(29, (key*4 % key) == 0 ? "|p{rnkg*lhsmg~%mnzf\u007f\u007f<E]PA" : StringDecoder.decode("\ud828\udf2f", 53)));
                        // The target is the URL text stored in the privacyPolicyUrl string
                        // resource.
                        intent.setData(Uri.parse(outerActivity().getString(ResourceIds.privacyPolicyUrl)));
                        outerActivity().startActivity(intent);
                        PrivatePolicyLoadingActivity.this.finish();
                    }
                    super.handleMessage(msg);
                }
            };

            Timer timer = new Timer();
            // The TimerTask runs on the timer's background thread, so it only posts a message and
            // leaves all UI work to the handler.
            timer.schedule(new TimerTask() {

                @Override
                public void run() {
                    Message msg = new Message();
                    msg.what = 1;
                    handler.sendMessage(msg);
                }
            }, 2000);

        }

        final PrivatePolicyLoadingActivity outerActivity()
        {
            return PrivatePolicyLoadingActivity.this;
        }
    }
}
