/*
 * Lets the user turn the Wi-Fi connection setting on or off and send it with an apply button. The
 * current value is read with BitReader.getByteAt at DateBuffers.offsetI3; the switch choice is
 * kept in savedState, and the apply button is enabled only while the two differ. applySetting
 * sends a command frame, stores the choice in SettingsStore and sets pendingChange. The next
 * onLoadingDismissed then closes the screen, and it also clears flag byte B when the switch is
 * off. onCommandResult copies the confirmed dataTable value into primaryBuffer.
 */
package com.evmelin.iMobile2;

import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.evmelin.controls.MmcFontTextView;
import com.evmelin.controls.MyButton;
import com.evmelin.controls.SwitchView;
import com.evmelin.iMobile2.baseClass.BaseActivity;
import com.evmelin.iMobile2.baseClass.BaseView;

import app.protocol.BitReader;
import app.protocol.FrameSender;
import app.protocol.PacketBuilder;
import app.resources.DimenRes;
import app.resources.DrawableIds;
import app.resources.ResourceIds;
import app.resources.ResourceIdsA;
import app.resources.ResourceIdsB;
import app.resources.AnimRes;
import app.schedule.DateBuffers;
import app.schedule.SettingsStore;
import app.text.DecoyUtil;

public class BxWifiConnectionSetting extends BaseActivity {
    SwitchView wifiSwitch;
    MyButton applyButton;

    /**
     * currentState mirrors the byte at offsetI3; savedState, despite its name, holds the switch
     * position the user picked, and both start at 0.
     */
    int currentState = 0;
    int savedState = currentState;

    /**
     * Set only by applySetting and cleared by onLoadingDismissed, so the screen closes only after
     * an apply.
     */
    boolean pendingChange = false;

    /**
     * Resyncs both states to the byte at offsetI3 when it has changed, which discards an unapplied
     * switch choice; nothing changes if it is the same.
     */
    public void refreshState(){
        if (currentState == BitReader.getByteAt(DateBuffers.offsetI3)) return;

        currentState = BitReader.getByteAt(DateBuffers.offsetI3);
        savedState = currentState;
    }

    @Override
    public void onCommandResult(boolean buttonEnabled) {
        if (buttonEnabled) {
            DateBuffers.primaryBuffer[DateBuffers.offsetI3] = DateBuffers.dataTable[DateBuffers.offsetI3];
        }
    }

    @Override
    public void onLoadingDismissed(){
        if (pendingChange) {
            pendingChange = false;

            if(!wifiSwitch.isOpened()){
                SettingsStore.flagBytesB[0] = 0x00;
                SettingsStore.saveFlagBytesB(this);
            }

            finish();
        }
    }

    class WifiConnectionSettingPage extends BaseView {
        MyButton hiddenButton = null;
        MmcFontTextView titleView = null;

        public WifiConnectionSettingPage(BaseActivity v_activity) {
            super(v_activity, ResourceIdsB.wifiConnectionSettingLayout);
            //marginTop
            View v_topLayout = view.findViewById(ResourceIdsA.wifiTopLayout);
            // The extra top margin is used only on a 2688 by 1280 screen.
            if(getScreenWidth() == 2688 && getScreenHeight() == 1280 ){
                float space = activity.getResources().getDimension(DimenRes.topMargin);
                ViewGroup.MarginLayoutParams buttonlayoutParams = (ViewGroup.MarginLayoutParams) v_topLayout.getLayoutParams();
                buttonlayoutParams.topMargin = (int) space;
                v_topLayout.setLayoutParams(buttonlayoutParams);
            }

            LinearLayout v_backLayout = v_topLayout.findViewById(ResourceIdsA.backLayout);
            ((MyButton) v_topLayout.findViewById(ResourceIdsA.backButton)).setDrawableResource(DrawableIds.backIcon);
            v_backLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View arg0) {
                    onBackPressed();
                    activity.overridePendingTransition(AnimRes.backEnter, AnimRes.backExit);
                }
            });

            titleView = v_topLayout.findViewById(ResourceIdsA.titleText);
            String title = getResources().getString(ResourceIds.wifiConnectionTitle);
            titleView.setText(title);
            hiddenButton = ((MyButton) v_topLayout.findViewById(ResourceIdsA.rightButton));
            hiddenButton.setVisibility(View.INVISIBLE);

            wifiSwitch = view.findViewById(ResourceIdsA.wifiSwitch);
            // Each click records the switch's new position as 1 or 0 and re-evaluates whether the
            // apply button should be enabled.
            wifiSwitch.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    savedState = wifiSwitch.isOpened() ? 1 : 0;
                    updateButton();
                }
            });

            final Typeface typeface = Typeface.createFromAsset(getAssets(), DecoyUtil.decodeString("", 37));
            TextView tvWfifConn = view.findViewById(ResourceIdsA.wifiConnectionLabel);
            tvWfifConn.setTypeface(typeface);

            applyButton = view.findViewById(ResourceIdsA.applyButton);
            // When the layout has no apply button, the setup is skipped, and updateButton also
            // returns early.
            if (applyButton != null) {
                applyButton.setText(ResourceIds.applyLabel);
                applyButton.setDrawableResources(DrawableIds.buttonEnabled, DrawableIds.buttonEnabled);
                applyButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        applySetting();
                    }
                });
            }
        }

        @Override
        public void onLoad() {
            refreshState();
            updateButton();

            if(BitReader.getByteAt(DateBuffers.offsetI3) == 1) {
                SettingsStore.flagBytesC[0] = 0x01;
            }else {
                SettingsStore.flagBytesC[0] = 0x00;
            }
            SettingsStore.saveKeyBytes(activity);
        }

        /**
         * Example: the byte is 0 and the user turns the switch on, so savedState is 1 and differs,
         * which enables the button with shadow type 3; turning it back off disables it with shadow
         * type 2.
         */
        void updateButton() {

            wifiSwitch.isOpened();
            currentState = BitReader.getByteAt(DateBuffers.offsetI3);

            boolean activate = currentState != savedState;
            if (activate) {
                if (applyButton == null) return;
                applyButton.setEnabled(true);
                applyButton.setShadowtype(3);
                applyButton.setDrawableResource(DrawableIds.buttonEnabled);
            } else {
                if (applyButton == null) return;
                applyButton.setEnabled(false);
                applyButton.setShadowtype(2);
                applyButton.setDrawableResource(DrawableIds.buttonDisabled);
            }
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        initWindow();
        WifiConnectionSettingPage v_wifiConnectionSettingPage = new WifiConnectionSettingPage(this);
        setPage(v_wifiConnectionSettingPage);

        // The state is read again after setPage, and the switch is shown on only when the byte
        // equals 1.
        currentState = BitReader.getByteAt(DateBuffers.offsetI3);
        savedState = currentState;

        if(currentState == 1 ) wifiSwitch.setOpened(true);
        else wifiSwitch.setOpened(false);

        pendingChange = false;
    }
    /**
     * Sends the switch position as 1 or 0 in a command-O packet, records it in flagBytesC, saves
     * it, and marks the change pending for onLoadingDismissed.
     */
    protected void applySetting() {

        boolean setting = wifiSwitch.isOpened();

        // On first run, the value is also written straight into dataTable so that reads at
        // offsetI3 reflect the choice.
        if (SettingsStore.firstRun) {
            DateBuffers.dataTable[DateBuffers.offsetI3] = (byte) (setting ? 1 : 0);
        }

        byte[] packet = PacketBuilder.buildCommandO((byte) (setting ? 1 : 0));

        FrameSender.handleFrame(packet);

        /**
         * 確認連線設定，點擊開啟/關閉
         */
        if(setting) {
            SettingsStore.flagBytesC[0] = 0x01;
        }else {
            SettingsStore.flagBytesC[0] = 0x00;
        }
        SettingsStore.saveKeyBytes(this);

        pendingChange = true;
    }
}
