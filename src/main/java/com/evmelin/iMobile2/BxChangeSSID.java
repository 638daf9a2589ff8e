/*
 * Shows the SSID currently held in the shared buffer and lets the user enter and send a new one.
 * The current SSID is decoded from DateBuffers at the SSID offset in both the panel's constructor
 * and onLoad. saveSsid checks the typed text, asks for confirmation, then writes it into that
 * buffer and sends it as a 32-byte data frame. When a true command result arrives, onCommandResult
 * disconnects Wi-Fi, records the new SSID in WifiHelper, saves credentials and closes the screen.
 */
package com.evmelin.iMobile2;

import android.content.res.AssetManager;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.method.HideReturnsTransformationMethod;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.u0_2;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.protocol.ActivityBroadcasts;
import app.protocol.BitReader;
import app.protocol.PacketBuilder;
import app.protocol.WifiHelper;
import app.resources.AnimRes;
import app.resources.DimenRes;
import app.resources.DrawableIds;
import resources.LayoutIds;
import resources.StringIds;
import resources.ViewIds;
import app.schedule.DateBuffers;

import com.evmelin.controls.MmcFontTextView;
import com.evmelin.controls.MyButton;
import com.evmelin.iMobile2.baseClass.BaseActivity;
import com.evmelin.iMobile2.baseClass.BaseView;
import com.evmelin.iMobile2.baseClass.MessageDialog;

import crypto.StringDecoder;

import java.util.Locale;

public class BxChangeSSID extends BaseActivity {
    EditText ssidInput;
    String ssid;
    TextView labelFirst, labelSecond, labelThird;
    MmcFontTextView ssidDisplay;

    /**
     * Returns silently on empty input. Otherwise it fills a zero-cleared 32-byte buffer with one
     * byte per character, so "Home_AP" gives 7 bytes followed by 25 zeros. The loop stops at the
     * first rejected character, so later characters are never copied. The input filter caps typed
     * text at 30 characters, which keeps the index inside the buffer.
     */
    void saveSsid() {
        final byte[] ssidBytes;
        String input = ssidInput.getText().toString();
        if (input.length() == 0) {
            return;
        }
        ssidBytes = new byte[32];
        DateBuffers.clearRegion(ssidBytes, 0, 32);
        String charInput = input;
        int containsInvalid = 0;
        for (int j = 0; j < charInput.length() && containsInvalid == 0; j++) {
            char c = charInput.charAt(j);
            // Rejects space and control characters (anything below '!'), codes above 127, double
            // quotes and commas; for example "my net" fails on its space.
            if (c < '!' || c > 127 || c == '\"' || c == ',') {
                containsInvalid = 1;
            }
            ssidBytes[j] = (byte) c;
        }
        // Invalid text shows an error dialog and nothing is written or sent.
        if (containsInvalid != 0 || input.length() == 0) {
            MessageDialog dialog = new MessageDialog(this);
            dialog.buildDialog(StringIds.iMMC_MainMenu_IDS_NO5, StringIds.iMMC_MainMenu_IDS_NO6, true);
            dialog.setOwnerActivity(this);
            dialog.show();
            return;
        }
        MessageDialog replyDialog = new MessageDialog(this);
        replyDialog.buildDialog(0, StringIds.mmcsettings_saving_after_factory_sure_or_not, false);
        // The buffer is written and the frame sent only when the user confirms; cancelling leaves
        // the shared buffer unchanged.
        replyDialog.setPositiveListener(new MessageDialog.OnButtonClickListener() {
            @Override
            public void onButtonClicked() {
                // Once the user confirms, copies the new SSID into the shared buffer and sends it
                short offset = DateBuffers.ssidOffset;
                byte[] _regCmd = new byte[32];
                for (int i = 0; i < 32; i++) {
                    // Mirrors each byte into the shared buffer at the SSID offset, so later reads
                    // of that region, such as onLoad, show the new value. The same bytes are also
                    // copied into the frame payload.
                    DateBuffers.primaryBuffer[offset + i] = ssidBytes[i];
                    _regCmd[i] = DateBuffers.primaryBuffer[offset + i];
                }
                ActivityBroadcasts.handleFrame(PacketBuilder.buildDataFrame32(_regCmd));
            }
        });
        replyDialog.show();
    }

    @Override
    public void onCommandResult(boolean result) {
        if (result) {
            WifiHelper.disconnectNetwork(this);
            // The SSID is taken from the input field again at this point, and is set before
            // credentials are saved.
            WifiHelper.currentSsid = ssidInput.getText().toString();
            int key = u0_2.a();
            WifiHelper.saveCurrentCredentials(this, u0_2.b(4, key * 2 % key != 0 ? StringDecoder.decode("w~zg{}tc\u007f|~`ce", 70) : "]@U"));
            closeScreen();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initWindow runs before the panel is built and set as the page.
        initWindow();
        setPage(new SsidPanel(this));
    }

    class SsidPanel extends BaseView {
        MmcFontTextView titleText = null;
        MyButton hiddenButton = null;

        public SsidPanel(BaseActivity context) {
            super(context, LayoutIds.activity_change_ssid);
            View mainLayout = this.view.findViewById(ViewIds.title_bar);
            // The title bar gets an extra top margin only on a 2688x1280 screen.
            if (getScreenWidth() == 2688 && getScreenHeight() == 1280) {
                ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) mainLayout.getLayoutParams();
                params.topMargin = (int) activity.getResources().getDimension(DimenRes.title_bar_top_margin);
                mainLayout.setLayoutParams(params);
            }
            LinearLayout backLayout = mainLayout.findViewById(ViewIds.back_layout);
            MyButton btnBack = mainLayout.findViewById(ViewIds.back_button);
            btnBack.setDrawableResource(DrawableIds.back_icon);
            backLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Going back uses the back-direction transition animations.
                    BxChangeSSID.this.onBackPressed();
                    activity.overridePendingTransition(AnimRes.back_enter, AnimRes.back_exit);
                }
            });
            titleText = mainLayout.findViewById(ViewIds.title_text);

            String title = BxChangeSSID.this.getResources().getString(StringIds.change_ssid_title);
            titleText.setText(title);

            hiddenButton = mainLayout.findViewById(ViewIds.right_button);
            // INVISIBLE keeps the right button's space in the title bar layout while hiding it.
            hiddenButton.setVisibility(View.INVISIBLE);

            ssidDisplay = this.view.findViewById(ViewIds.ssid_text);
            // Reads 33 bytes but decodes only the first 32. Decoding stops at the first space,
            // control byte or byte of 127 or more. Negative bytes cast to char give values above
            // 127, so they also stop it; bytes 'A','B',0 give "AB".
            byte[] ssidBytes = BitReader.readBytes(DateBuffers.ssidOffset, 33);
            ssid = "";
            for (int i = 0; i < 32; i++) {
                char ch = (char) ssidBytes[i];
                if (ch <= 32 || ch >= 127) {
                    break;
                }
                ssid += ch;
            }

            boolean isRTL = false;
            if (Locale.getDefault().getLanguage() != null) {
                String lang = Locale.getDefault().getLanguage().trim();
                int key = StringDecoder.seed();
                // Compares the trimmed language code with a decoded reference code to pick
                // right-to-left display.
                String ref = StringDecoder.decode(key * 3 % key != 0 ? u0_2.b(2, "dg34<bnll1<;68* &w%/\"$,{ \"x|,%386a>cd0n") : "rf", 2067);
                isRTL = lang.equals(ref);
            }

            if (isRTL) {
                // Wrap the SSID in right-to-left marks
                String ssidWithMarks = "\u200f" + ssid + "\u200f";
                ssidDisplay.setText(ssidWithMarks);
            } else {
                ssidDisplay.setText(ssid);
            }
            // Disabled so the current SSID is shown read-only; new text goes into ssidInput.
            ssidDisplay.setEnabled(false);

            MyButton btnConfirm = this.view.findViewById(ViewIds.confirm_button);
            if (btnConfirm != null) {
                btnConfirm.setDrawableResources(DrawableIds.confirm_icon, DrawableIds.confirm_icon);
                btnConfirm.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        BxChangeSSID.this.saveSsid();
                    }
                });
            }

            ssidInput = this.view.findViewById(ViewIds.ssid_input);
            AssetManager assetManager = BxChangeSSID.this.getAssets();
            int fontKey = StringDecoder.seed();
            String fontAsset = StringDecoder.decode(fontKey * 3 % fontKey != 0 ? u0_2.b(6, "\ud83b\ude38") : "pxvmi4QP]@Psmgqfr6WHxjndm\"]tvzax8cl\u007f", 22);
            // The same custom typeface is applied to the input field and the three labels below.
            Typeface customFont = Typeface.createFromAsset(assetManager, fontAsset);
            ssidInput.setTypeface(customFont);
            // A limit of 30 characters keeps the typed text within the 32-byte SSID buffer filled
            // by saveSsid.
            ssidInput.setFilters(new InputFilter[] { new InputFilter.LengthFilter(32 - 2) });
            ssidInput.requestFocus();
            // Shows typed characters plainly rather than masking them.
            ssidInput.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            CharSequence text = ssidInput.getText();
            // Places the cursor after any existing text.
            ssidInput.setSelection(text.length());

            labelFirst = this.view.findViewById(ViewIds.label_first);
            labelFirst.setTypeface(customFont);
            labelSecond = this.view.findViewById(ViewIds.label_second);
            labelSecond.setTypeface(customFont);
            labelThird = this.view.findViewById(ViewIds.label_third);
            labelThird.setTypeface(customFont);
        }

        @Override
        public void onLoad() {
            byte[] ssidBytes = BitReader.readBytes(DateBuffers.ssidOffset, 33);
            ssid = "";
            for (int i = 0; i < 32; i++) {
                char ch = (char) ssidBytes[i];
                if (ch <= 32 || ch >= 127) {
                    break;
                }
                StringBuilder sb = new StringBuilder();
                ssid = sb.append(ssid).append(ch).toString();
            }

            if (Locale.getDefault().getLanguage() != null) {
                String lang = Locale.getDefault().getLanguage();
                lang = lang.trim();
                int key = StringDecoder.seed();
                // When the language matches the decoded reference code, the SSID is wrapped in
                // right-to-left marks. A null language or a mismatch shows the plain SSID.
                if (lang.equals(StringDecoder.decode(key * 5 % key == 0 ? ":." : u0_2.b(122, "kioiki79;"), -5))) {
                    StringBuilder sb = new StringBuilder();
                    sb.append('\u200F');
                    String ssidValue = ssid;
                    String ssidWithMarks = sb.append(ssidValue).toString();
                    sb = new StringBuilder();
                    ssidWithMarks = sb.append(ssidWithMarks).append('\u200F').toString();
                    ssidDisplay.setText(ssidWithMarks);
                } else {
                    ssidDisplay.setText(ssid);
                }
            } else {
                ssidDisplay.setText(ssid);
            }
            // Keeps the display read-only after every reload.
            ssidDisplay.setEnabled(false);
        }
    }
}
