/*
 * Shows the first page of a two-step flow, with a title and a subtitle drawn in a typeface loaded
 * from the app's assets, plus back and next buttons. Back goes through
 * WlanStepOneBackClickListener. Next starts ChangeWlanPasswordStepTwoActivity with the forward
 * animation and finishes this activity.
 */
package com.evmelin.iMobile2;

import android.content.Intent;
import android.content.res.AssetManager;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.evmelin.controls.MyButton;
import com.evmelin.iMobile2.baseClass.BaseActivity;
import com.evmelin.iMobile2.baseClass.BaseView;

import crypto.StringDecoder;
import app.resources.AnimRes;
import app.resources.DrawableIds;
import resources.LayoutIds;
import app.resources.ResourceIds;
import resources.ViewIds;

public class ChangeWlanPasswordStepOneActivity extends BaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initWindow();
        StepOneView stepOneView = new StepOneView(this);
        setPage(stepOneView);
    }

    class StepOneView extends BaseView {

        private TextView titleText;

        private TextView subtitleText;

        private MyButton backButton;

        private MyButton nextButton;

        public StepOneView(BaseActivity act) {
            super(act, LayoutIds.wlanPasswordStepOne);
            AssetManager am = ChangeWlanPasswordStepOneActivity.this.getAssets();
            int s = StringDecoder.key();
            String fontFamily;
            // Which encoded string is decoded depends on an arithmetic test on
            // StringDecoder.key(); the decoded result is the asset path of the font.
            String encoded = s * 3 % s != 0 ? StringDecoder.decode("oi3gc556+2i<9&8o=>=p&w 8su(z+)x-)|e`", 126) : "oeex~!B]RMCfzrb{m+D]o\u007f}ib/Naaore'~\u007fj";
            fontFamily =StringDecoder.decode(encoded, 265);
            // Typeface.createFromAsset throws if the decoded path does not name a font in the
            // assets, so the view cannot be built without that file.
            Typeface typeface = Typeface.createFromAsset(am,fontFamily);

            titleText = this.view.findViewById(ViewIds.titleText);
            subtitleText = this.view.findViewById(ViewIds.subtitleText);

            titleText.setTypeface(typeface);
            subtitleText.setTypeface(typeface);

            backButton = this.view.findViewById(ViewIds.backButton);
            backButton.setShadowtype(2);
            backButton.setDrawableResources(DrawableIds.backButtonBackground, DrawableIds.backButtonBackground);
            backButton.setText(ResourceIds.backLabel);
            backButton.setOnClickListener(new WlanStepOneBackClickListener(this, ChangeWlanPasswordStepOneActivity.this));

            nextButton = this.view.findViewById(ViewIds.nextButton);
            nextButton.setShadowtype(3);
            nextButton.setDrawableResources(DrawableIds.nextButtonBackground, DrawableIds.nextButtonBackground);
            nextButton.setText(ResourceIds.nextLabel);
            nextButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(ChangeWlanPasswordStepOneActivity.this, ChangeWlanPasswordStepTwoActivity.class);
                    ChangeWlanPasswordStepOneActivity.this.startActivity(intent);
                    // The transition override has to follow startActivity to apply to the change
                    // it starts.
                    activity.overridePendingTransition(AnimRes.forwardEnter, AnimRes.forwardExit);
                    // Finishing here drops step one from the back stack, so going back from step
                    // two does not return to it.
                    ChangeWlanPasswordStepOneActivity.this.finish();
                }
            });
        }
    }

}
