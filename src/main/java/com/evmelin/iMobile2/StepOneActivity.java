/*
 * Shows the first setup page. It builds a layout-backed content view and gives its title and
 * subtitle a typeface loaded from an app asset. Its back button follows the activity's back
 * handling, and its next button starts StepTwoActivity. Each move starts the target activity, sets
 * a back or forward transition and finishes this one, so pages replace one another instead of
 * stacking. The content then posts LayoutAdjuster, which resizes the top and bottom images and the
 * subtitle margin from measured sizes; the image fields it fills stay null until it runs.
 */
package com.evmelin.iMobile2;

import android.app.Activity;
import android.content.Intent;
import android.content.res.AssetManager;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.content.res.Resources;

import codec.StringDecoder;

import com.evmelin.controls.MyButton;
import com.evmelin.iMobile2.baseClass.BaseActivity;
import com.evmelin.iMobile2.baseClass.BaseView;

import app.resources.AnimRes;
import app.resources.DimenRes;
import app.resources.DrawableIds;
import app.resources.ResourceIds;
import app.resources.ResourceIdsA;
import app.resources.ResourceIdsB;

/**
 * First page of the setup steps; back returns to Login_Sel and next opens
 * StepTwoActivity.
 */
public class StepOneActivity extends BaseActivity {

    @Override
    public void onBackPressed() {
        // The parse of "0" always takes the else branch, so back always starts Login_Sel
        // with the back animations.
        Intent intent = new Intent();
        String flag = "0";
        int parsed = Integer.parseInt("0");
        Activity activity = null;
        int state;
        String nextFlag;
        if (parsed != 0) {
            state = 11;
            nextFlag = "0";
            intent = null;
        } else {
            intent.setClass(this, Login_Sel.class);
            nextFlag = "4";
            state = 9;
        }
        // state is 9 at this point, so startActivity runs and flag keeps its initial "0"; nextFlag
        // "4" is never copied into flag.
        if (state != 0) {
            startActivity(intent);
        } else {
            flag = nextFlag;
        }
        int enterAnim;
        int exitAnim;
        if (Integer.parseInt(flag) != 0) {
            enterAnim = 1;
            exitAnim = 1;
        } else {
            enterAnim = AnimRes.backEnter;
            exitAnim = AnimRes.backExit;
            activity = this;
        }
        // activity was set to this in the else branch just above; the call comes right after
        // startActivity so the switch uses backEnter and backExit instead of the default
        // transition.
        activity.overridePendingTransition(enterAnim, exitAnim);
        // Finishing removes this page after Login_Sel starts, so it is not left underneath.
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        StepOneContent stepOneContent = null;
        super.onCreate(savedInstanceState);
        // Integer.parseInt("0") is 0, so initWindow runs before the content is built, and setPage
        // never receives null.
        if (Integer.parseInt("0") == 0) {
            initWindow();
            stepOneContent = new StepOneContent(this);
        }
        setPage(stepOneContent);
    }

    /**
     * Page content built on BaseView with the step-one layout; every widget lookup goes through
     * the inherited view field.
     */
    class StepOneContent extends BaseView {

        /**
         * Read by LayoutAdjuster, which changes its top margin.
         */
        final TextView subtitleText;
        /**
         * imageTop and imageBottom are not looked up in the constructor; LayoutAdjuster fills them
         * when it runs, so they are null before then.
         */
        ImageView imageTop;
        ImageView imageBottom;
        private final TextView titleText;
        private final MyButton backButton;
        private final MyButton nextButton;

        public StepOneContent(BaseActivity activity) {
            super(activity, ResourceIdsB.stepOneLayout);

            AssetManager assets = StepOneActivity.this.getAssets();
            // The asset path is what StringDecoder.decode returns with 27. It is given the literal
            // when seed * 3 % seed is 0, which holds for any nonzero seed whose product does not
            // overflow. A zero seed makes % throw ArithmeticException.
            int seed = StringDecoder.key();
            Typeface typeface = Typeface.createFromAsset(assets,
                    StringDecoder.decode(seed * 3 % seed == 0 ? "}ssjl/LO@[Uthl|i\u007f=RO}qs{p9Xssqlw5hix"
                    : StringDecoder.decode("\ud863\udf55", 94), 27));
            titleText = view.findViewById(ResourceIdsA.stepOneTitle);
            subtitleText = view.findViewById(ResourceIdsA.stepOneSubtitle);
            // One Typeface instance is shared by subtitle and title.
            subtitleText.setTypeface(typeface);
            titleText.setTypeface(typeface);
            // The resize runs later on the UI thread, when the images can have measured heights;
            // run here in the constructor, getHeight would still return 0.
            view.post(new LayoutAdjuster(this, StepOneActivity.this));

            backButton = view.findViewById(ResourceIdsA.backButton);
            String label = StepOneActivity.this.getResources().getString(ResourceIds.back);
            // Both drawable arguments get the same image id.
            backButton.setDrawableResources(DrawableIds.backButtonImage, DrawableIds.backButtonImage);
            backButton.setText(label);
            backButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The on-screen button delegates to onBackPressed, so it and the system back
                    // key share one path to Login_Sel.
                    StepOneActivity.this.onBackPressed();
                }
            });

            nextButton = view.findViewById(ResourceIdsA.nextButton);
            nextButton.setDrawableResources(DrawableIds.nextButtonImage, DrawableIds.nextButtonImage);
            nextButton.setText(StepOneActivity.this.getResources().getString(ResourceIds.next));
            nextButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(StepOneActivity.this, StepTwoActivity.class);
                    String flag = "0";
                    int parsed = Integer.parseInt("0");
                    Activity activity = null;
                    int state;
                    String nextFlag;
                    StepOneContent stepOneContent;
                    // parsed is always 0, so the else branch runs: stepOneContent becomes this
                    // content, state is 9, and flag stays "0".
                    if (parsed != 0) {
                        state = 8;
                        nextFlag = "0";
                        intent = null;
                        stepOneContent = null;
                    } else {
                        stepOneContent = StepOneContent.this;
                        nextFlag = "34";
                        state = 9;
                    }
                    if (state != 0) {
                        // Starts StepTwoActivity through outerActivity(). state is reset to 0 and
                        // then set to 9 in the branch that assigns activity, which lets the
                        // forward transition run.
                        stepOneContent.outerActivity().startActivity(intent);
                        state = 0;
                    } else {
                        state += 4;
                        flag = nextFlag;
                    }
                    if (Integer.parseInt(flag) != 0) {
                        state += 15;
                    } else {
                        activity = StepOneActivity.this;
                        state += 9;
                    }
                    if (state != 0) {
                        activity.overridePendingTransition(AnimRes.forwardEnter, AnimRes.forwardExit);
                    }
                    // Step two replaces this page; its own back handler starts StepOneActivity
                    // again instead of returning to this instance.
                    StepOneActivity.this.finish();
                }
            });
        }

        /**
         * Gives the anonymous click listener the enclosing activity for startActivity.
         */
        final StepOneActivity outerActivity() {
            return StepOneActivity.this;
        }

        // Sizes both step images from their measured heights and moves the subtitle by the top image's scale.
        class LayoutAdjuster implements Runnable {
            /**
             * content is the page whose views are resized; run reaches resources through
             * content.activity.
             */
            final StepOneContent content;
            final StepOneActivity activity;

            LayoutAdjuster(StepOneContent content, StepOneActivity activity) {
                this.content = content;
                this.activity = activity;
            }

            /**
             * Each step sits in a pair of branches on state and current. parsed is 0, so every
             * pair takes the side that does work, in a fixed order: find and widen the top image,
             * compute the scale, move the subtitle, then find and widen the bottom image and
             * request layout.
             */
            @Override
            public void run() {
                StepOneContent target = content;
                String flag = "0";
                int parsed = Integer.parseInt("0");
                String spareFlag = "14";
                LayoutAdjuster finisher = null;
                int state;
                View root;
                String current;
                if (parsed != 0) {
                    current = "0";
                    state = 11;
                    root = null;
                } else {
                    root = content.view;
                    state = 10;
                    current = "14";
                }
                int tailState = 0;
                ImageView topImage;
                if (state != 0) {
                    // The top image is stored in imageTop in the next step, and every later
                    // top-image step reads it back from that field.
                    topImage = root.findViewById(ResourceIdsA.stepOneTopImage);
                    current = "0";
                    state = 0;
                } else {
                    state += 12;
                    topImage = null;
                }
                LayoutAdjuster adjuster;
                if (Integer.parseInt(current) != 0) {
                    state += 15;
                    adjuster = null;
                } else {
                    target.imageTop = topImage;
                    state += 4;
                    adjuster = this;
                    current = "14";
                }
                ViewGroup.LayoutParams layoutParams;
                if (state != 0) {
                    layoutParams = adjuster.content.imageTop.getLayoutParams();
                    current = "0";
                    state = 0;
                } else {
                    state += 12;
                    layoutParams = null;
                }
                RelativeLayout.LayoutParams topParams;
                if (Integer.parseInt(current) != 0) {
                    state += 15;
                    topParams = null;
                } else {
                    // The cast requires the top image's parent to be a RelativeLayout; any other
                    // parent type throws ClassCastException.
                    topParams = (RelativeLayout.LayoutParams) layoutParams;
                    // The multiplication happens before the integer division, so the result
                    // truncates once: a height of 286 gives 286 * 178 / 143 = 356. A height of 0
                    // gives width 0.
                    topParams.width = content.imageTop.getHeight() * 178 / 143;
                    state += 4;
                    current = "14";
                }
                View topView;
                if (state != 0) {
                    topView = content.imageTop;
                    current = "0";
                    state = 0;
                } else {
                    state += 5;
                    topView = null;
                }
                LayoutAdjuster resourceAdjuster;
                if (Integer.parseInt(current) != 0) {
                    state += 11;
                    resourceAdjuster = null;
                } else {
                    // setLayoutParams hands the changed width back to the view and asks for a new
                    // layout.
                    topView.setLayoutParams(topParams);
                    state += 14;
                    resourceAdjuster = this;
                    current = "14";
                }
                Resources appResources;
                if (state != 0) {
                    appResources = resourceAdjuster.content.activity.getResources();
                    current = "0";
                    state = 0;
                } else {
                    state += 12;
                    appResources = null;
                }
                int parsedCurrent = Integer.parseInt(current);
                float scale = 1.0F;
                float baseMargin;
                if (parsedCurrent != 0) {
                    state += 13;
                    baseMargin = 1.0F;
                } else {
                    // baseMargin is the subtitle's unscaled top margin in pixels, taken from the
                    // dimension resource.
                    baseMargin = appResources.getDimension(DimenRes.stepOneSubtitleMargin);
                    state += 11;
                    current = "14";
                }
                View widthView;
                if (state != 0) {
                    widthView = content.imageTop;
                    current = "0";
                    state = 0;
                } else {
                    state += 12;
                    widthView = null;
                }
                if (Integer.parseInt(current) != 0) {
                    state += 7;
                } else {
                    widthView.getWidth();
                    state += 3;
                    current = "14";
                }
                View heightView;
                if (state != 0) {
                    heightView = content.imageTop;
                    current = "0";
                    state = 0;
                } else {
                    state += 8;
                    heightView = null;
                }
                float imageHeight;
                if (Integer.parseInt(current) != 0) {
                    state += 9;
                    imageHeight = 1.0F;
                } else {
                    // imageHeight is the top image's current laid-out height; the width change
                    // above does not alter it before the next layout pass.
                    imageHeight = heightView.getHeight();
                    state += 7;
                    current = "14";
                }
                BaseActivity hostActivity;
                if (state != 0) {
                    hostActivity = content.activity;
                    current = "0";
                    state = 0;
                } else {
                    state += 4;
                    hostActivity = null;
                }
                if (Integer.parseInt(current) != 0) {
                    state += 12;
                } else {
                    hostActivity.getResources().getDimension(DimenRes.stepOneSpacing);
                    state += 3;
                    current = "14";
                }
                StepOneContent dimensionTarget;
                if (state != 0) {
                    dimensionTarget = content;
                    current = "0";
                    state = 0;
                } else {
                    state += 6;
                    dimensionTarget = null;
                }
                int dimenId;
                Resources dimensionResources;
                if (Integer.parseInt(current) != 0) {
                    state += 12;
                    dimenId = 1;
                    dimensionResources = null;
                } else {
                    dimensionResources = dimensionTarget.activity.getResources();
                    dimenId = DimenRes.stepOneImageHeight;
                    state += 4;
                    current = "14";
                }
                float referenceHeight;
                int step;
                if (state != 0) {
                    referenceHeight = dimensionResources.getDimension(dimenId);
                    current = "0";
                    step = 0;
                } else {
                    step = state + 10;
                    imageHeight = 1.0F;
                    referenceHeight = 1.0F;
                }
                if (Integer.parseInt(current) != 0) {
                    step += 6;
                } else {
                    // scale compares the actual image height with the designed height from
                    // DimenRes.stepOneImageHeight: 300 px against 200 px gives 1.5. A
                    // referenceHeight of 0 yields Infinity or NaN here, since float division does
                    // not throw.
                    scale = imageHeight / referenceHeight;
                    step += 7;
                    current = "14";
                }
                View subtitleView;
                if (step != 0) {
                    subtitleView = content.subtitleText;
                    current = "0";
                    step = 0;
                } else {
                    step += 6;
                    subtitleView = null;
                }
                RelativeLayout.LayoutParams subtitleParams;
                if (Integer.parseInt(current) != 0) {
                    step += 7;
                    subtitleParams = null;
                } else {
                    // The subtitle's parent must also be a RelativeLayout for this cast.
                    subtitleParams = (RelativeLayout.LayoutParams) subtitleView.getLayoutParams();
                    step += 3;
                    current = "14";
                }
                if (step != 0) {
                    // The margin scales with the image: baseMargin 20 px at scale 1.5 gives 30.
                    // The int cast truncates, so 20 * 1.33 = 26.6 becomes 26.
                    subtitleParams.topMargin = (int) (baseMargin * scale);
                    current = "0";
                    step = 0;
                } else {
                    step += 13;
                }
                View subtitleTarget;
                if (Integer.parseInt(current) != 0) {
                    step += 8;
                    subtitleTarget = null;
                } else {
                    subtitleTarget = content.subtitleText;
                    step += 9;
                    current = "14";
                }
                LayoutAdjuster bottomAdjuster;
                if (step != 0) {
                    subtitleTarget.setLayoutParams(subtitleParams);
                    bottomAdjuster = this;
                    current = "0";
                    step = 0;
                } else {
                    step += 5;
                    bottomAdjuster = null;
                }
                StepOneContent bottomTarget;
                StepOneContent lookupTarget;
                if (Integer.parseInt(current) != 0) {
                    step += 15;
                    bottomTarget = null;
                    lookupTarget = null;
                } else {
                    bottomTarget = bottomAdjuster.content;
                    lookupTarget = content;
                    step += 13;
                    current = "14";
                }
                View bottomImage;
                if (step != 0) {
                    // The bottom image is looked up only after the subtitle step; it is stored in
                    // imageBottom and read back from that field.
                    bottomImage = lookupTarget.view.findViewById(ResourceIdsA.stepOneBottomImage);
                    current = "0";
                    step = 0;
                } else {
                    step += 15;
                    bottomImage = null;
                }
                if (Integer.parseInt(current) != 0) {
                    step += 9;
                } else {
                    bottomTarget.imageBottom = (ImageView) bottomImage;
                    step += 3;
                    current = "14";
                }
                View bottomView;
                if (step != 0) {
                    bottomView = content.imageBottom;
                    current = "0";
                    step = 0;
                } else {
                    step += 15;
                    bottomView = null;
                }
                LinearLayout.LayoutParams bottomParams;
                if (Integer.parseInt(current) != 0) {
                    step += 15;
                    bottomParams = null;
                    spareFlag = current;
                } else {
                    // Unlike the top image, the bottom image's parent must be a LinearLayout, or
                    // this cast throws ClassCastException.
                    bottomParams = (LinearLayout.LayoutParams) bottomView.getLayoutParams();
                    step += 8;
                }
                if (step != 0) {
                    // The product is computed as a double, truncated to int, then integer-divided:
                    // height 290 gives 290 * 184.5 = 53505, and 53505 / 145 = 369.
                    bottomParams.width = (int) (content.imageBottom.getHeight() * 184.5) / 145;
                } else {
                    tailState = step + 12;
                    flag = spareFlag;
                }
                View bottomTargetView;
                // flag is still "0", so tailState becomes 6 and the new params are applied below.
                if (Integer.parseInt(flag) != 0) {
                    tailState += 14;
                    bottomTargetView = null;
                } else {
                    bottomTargetView = content.imageBottom;
                    tailState += 6;
                }
                // finisher is set to this only in this branch, and the final requestLayout goes
                // through it.
                if (tailState != 0) {
                    bottomTargetView.setLayoutParams(bottomParams);
                    finisher = this;
                }
                // Requests layout on the page root so the new widths and margin take effect in one
                // pass.
                finisher.content.view.requestLayout();
            }
        }
    }
}
