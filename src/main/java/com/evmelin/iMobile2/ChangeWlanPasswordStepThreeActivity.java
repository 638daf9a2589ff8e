/*
 * Builds the third page of a step-by-step WLAN password change flow: a title in a custom typeface
 * and two navigation buttons. Back opens ChangeWlanPasswordStepTwoActivity and Next opens
 * ChangeWlanPasswordStepFourActivity, each with its own pair of transition animations. Both finish
 * this activity after starting the other, so this step does not stay on the back stack.
 */
package com.evmelin.iMobile2;

import android.content.Intent;
import android.content.res.AssetManager;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import app.resources.AnimRes;
import app.resources.DrawableIds;
import resources.LayoutIds;
import app.resources.ResourceIds;
import resources.ViewIds;

import com.evmelin.controls.MyButton;
import com.evmelin.iMobile2.baseClass.BaseActivity;
import com.evmelin.iMobile2.baseClass.BaseView;

import crypto.StringDecoder;

public class ChangeWlanPasswordStepThreeActivity extends BaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initWindow();
        setPage(new ButtonsPanel(this));
    }
    
    
    /**
     * This is an inner class so its listeners can reach the enclosing activity. All view lookup
     * and wiring happens in the constructor, after super has inflated the layout into this.view.
     */
    class ButtonsPanel extends BaseView {
        private MyButton backButton, nextButton;
        private TextView titleText;

        public ButtonsPanel(BaseActivity activity) {
            super(activity, LayoutIds.changeWlanPasswordStepThree);
            
            AssetManager assets = ChangeWlanPasswordStepThreeActivity.this.getAssets();
            // The font file name is not stored as plain text: the seed picks one of two encoded
            // strings, and the chosen string is decoded with the fixed key before createFromAsset
            // loads it from the app's assets.
            int seed = StringDecoder.seed();
            Typeface typeface = Typeface.createFromAsset(assets, 
                    StringDecoder.decode(seed * 4 % seed == 0 ? "<42)-pMLA\\Twic}j~:SL|nrxq>Ypr~mt4oh{" : StringDecoder.decode(",.1qvzmuv~i{}", 61),
                    122));
            
            titleText = this.view.findViewById(ViewIds.titleText);
            titleText.setTypeface(typeface);
            
            backButton = this.view.findViewById(ViewIds.backButton);
            backButton.setDrawableResources(DrawableIds.backButton, DrawableIds.backButton);
            backButton.setText(ResourceIds.back);
            backButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(ChangeWlanPasswordStepThreeActivity.this, ChangeWlanPasswordStepTwoActivity.class);
                    // The next activity is started before finish. overridePendingTransition is
                    // called right after so the back animation pair replaces the default
                    // transition for this switch.
                    outerActivity().startActivity(intent);
                    ButtonsPanel.this.activity.overridePendingTransition(AnimRes.backEnter, AnimRes.backExit);
                    ChangeWlanPasswordStepThreeActivity.this.finish();
                }
            });
            
            nextButton = this.view.findViewById(ViewIds.nextButton);
            nextButton.setDrawableResources(DrawableIds.nextButton, DrawableIds.nextButton);
            nextButton.setText(ResourceIds.next);
            nextButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(ChangeWlanPasswordStepThreeActivity.this, ChangeWlanPasswordStepFourActivity.class);
                    // Same sequence as Back, but with the forward animations, moving on to step
                    // four.
                    outerActivity().startActivity(intent);
                    ButtonsPanel.this.activity.overridePendingTransition(AnimRes.forwardEnter, AnimRes.forwardExit);
                    ChangeWlanPasswordStepThreeActivity.this.finish();
                }
            });
        }
        
        /**
         * Gives the anonymous listeners the enclosing activity for startActivity.
         */
        final ChangeWlanPasswordStepThreeActivity outerActivity(){
            return ChangeWlanPasswordStepThreeActivity.this;
        }
    }
}
