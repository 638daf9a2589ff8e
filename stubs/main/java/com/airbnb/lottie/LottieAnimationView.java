/*
 * Stand-in for com.airbnb.lottie.LottieAnimationView (Lottie library, served only as an AAR that needs
 * androidx; not on the build's class path), with the two members the app calls. Here the animation is
 * the view's drawable when that is Animatable (for example an animation-list set as android:src in the
 * layout).
 */
package com.airbnb.lottie;

import android.content.Context;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

public class LottieAnimationView extends ImageView {

    public LottieAnimationView(Context context) {
        super(context);
    }

    public LottieAnimationView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LottieAnimationView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** Plays the animation from its start. */
    public void playAnimation() {
        Drawable drawable = getDrawable();
        // A drawable that isn't Animatable leaves nothing playing, whereas the library plays its
        // loaded Lottie composition.
        if (drawable instanceof Animatable) {
            ((Animatable) drawable).stop();
            ((Animatable) drawable).start();
        }
    }

    /** Cancels the animation. */
    public void cancelAnimation() {
        Drawable drawable = getDrawable();
        if (drawable instanceof Animatable) {
            ((Animatable) drawable).stop();
        }
    }
}
