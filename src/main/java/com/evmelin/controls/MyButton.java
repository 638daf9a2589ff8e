/*
 * A text view drawn as a button, with a shadow layer and a content background that switch between
 * normal and pressed drawables and text colors as it is touched. The constructor runs initView,
 * which reads a styled attribute to pick a shadow level, loads the shadow, click, disable and
 * fallback drawables, saves the padding and registers the view as its own touch listener. Touches
 * go through applyCurrentStyle or applyToggledStyle into setBtnStyle, which sets currentDrawable
 * and the colors. onDraw then lays out currentDrawable and shadowDrawable inside the view bounds.
 * With animation enabled, a press starts a scale animator whose end delivers the click to the
 * stored listener.
 */
package com.evmelin.controls;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;

import androidx.appcompat.widget.u0_2;

import app.resources.DrawableIds;
import resources.StyleableIds;
import strings.StringCodec;

public class MyButton extends AutoResizeTextView implements View.OnTouchListener {
    /**
     * colorOff is the text color for the normal state and colorOn the one for the pressed state;
     * setBtnStyle passes them to setColors, or to setGradientColors in an order that depends on
     * the state.
     */
    int colorOff;
    int colorOn;
    Drawable contentDrawable;
    Drawable clickDrawable;
    /**
     * Chosen by setBtnStyle; onDraw copies it into contentDrawable before sizing and drawing it.
     */
    Drawable currentDrawable;
    Drawable disabledDrawable;
    /**
     * When true, onDraw paints the shadow and content itself; when false, setBtnStyle installs
     * currentDrawable as the view background and onDraw paints neither.
     */
    boolean hasBackground;
    boolean useGradient;
    /**
     * Captured in initView and reapplied by setBtnStyle, because replacing the view background can
     * also replace the view's padding.
     */
    int paddingBottom;
    int paddingLeft;
    int paddingRight;
    int paddingTop;
    boolean pressed;
    Drawable normalBackground;
    Drawable pressedBackground;
    Drawable shadowDrawable;
    Resources resources;
    /**
     * Levels 1 to 4 select a shadow drawable; level 4 uses fixed content insets in onDraw and
     * skips the press shrink.
     */
    public int shadowType;
    public static int DEFAULT_COLOR = 0xff121212;

    public MyButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.pressed = false;
        this.shadowType = 0x0;
        this.colorOn = 0xffffffff;
        this.colorOff = 0xffffffff;
        this.pressAnimator = null;
        this.buttonEnabled = true;
        this.hasBackground = false;
        this.useGradient = false;
        this.normalBackground = null;
        this.pressedBackground = null;
        this.contentDrawable = null;
        this.disabledDrawable = null;
        this.shadowDrawable = null;
        this.currentDrawable = null;
        this.clickDrawable = null;
        this.animationEnabled = false;
        this.isAnimating = false;
        this.clickAllowed = true;
        this.pressScale = 0x0;

        // Must follow the assignments above, because initView overwrites shadowType and
        // hasBackground and fills in the drawables that are still null.
        this.initView(context, attrs);
    }

    /**
     * Called on every animator frame; invalidate makes onDraw run again with the new scale.
     */
    private void setPressScale(float scale) {
        this.pressScale = scale;
        invalidate();
    }

    /**
     * Animates from `from` to `to` over 400 ms. When it ends, the click listener fires only if
     * clickAllowed is true, that is, only if onTouch saw the finger lift before the animation
     * finished.
     */
    private ValueAnimator createPressAnimator(float from, float to) {
        float values[] = new float[2];
        values[0] = from;
        values[1] = to;
        ValueAnimator animator = ValueAnimator.ofFloat(values);
        animator.setDuration(400L);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            public void onAnimationUpdate(ValueAnimator animation) {
                setPressScale(((Float) animation.getAnimatedValue()).floatValue());
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {

            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
            }

            public void onAnimationEnd(Animator animation) {
                isAnimating = false;
                if ((clickListener != null) && (MyButton.this.clickAllowed))
                    clickListener.onClick(MyButton.this);
            }
        });
        return animator;
    }


    /**
     * Created once in initView to run from 1.0 to 0.9 and restarted on each press.
     */
    ValueAnimator pressAnimator;

    /**
     * applyCurrentStyle passes the pressed flag to setBtnStyle and applyToggledStyle passes its
     * inverse; onTouch uses the first on down and move events and the second on every other
     * action.
     */
    void applyCurrentStyle() {
        setBtnStyle(this.pressed);
    }

    void applyToggledStyle() {
        setBtnStyle(!this.pressed);
    }

    private boolean animationEnabled;
    /**
     * isAnimating is set on a press and cleared at the animator's end; clickAllowed is false from
     * a press until the finger lifts.
     */
    private boolean isAnimating;
    private boolean clickAllowed;
    private float pressScale;
    boolean buttonEnabled = true;

    public boolean isButtonEnabled() {
        return buttonEnabled;
    }

    /**
     * Changes only this flag, not the view's own enabled state, unlike setEnabled below; onTouch
     * checks it before restyling.
     */
    public void setButtonEnabled(boolean enabled) {
        this.buttonEnabled = enabled;
        invalidate();
    }

    public void setDrawableResources(int pressId, int normalstate) {
        this.normalBackground = resources.getDrawable(normalstate);
        this.pressedBackground = resources.getDrawable(pressId);
        // The shadow level changes only when both ids are the same style drawable: a style3
        // variant gives level 3 and a style2 variant gives level 2. Any other pair leaves
        // shadowType as it was.
        if (((pressId == normalstate) && (pressId == DrawableIds.btn_style3_second)) || ((pressId == normalstate) && (pressId == DrawableIds.btn_style3_third)) || ((pressId == normalstate) && (pressId == DrawableIds.btn_style3)))
            setShadowtype(3);
        else if (((pressId == normalstate) && (pressId == DrawableIds.btn_style2_second)) || ((pressId == normalstate) && (pressId == DrawableIds.btn_style2)))
            setShadowtype(2);
        // Refreshes currentDrawable and the text colors so the new drawables show at once.
        applyToggledStyle();
    }

    public void setStateDrawables(int pressId, int pressedColor, int normalstate, int normarlColor) {
        this.pressedBackground = resources.getDrawable(pressId);
        this.normalBackground = resources.getDrawable(normalstate);
        // The pressed color becomes colorOn and the normal color colorOff.
        this.colorOn = pressedColor;
        this.colorOff = normarlColor;
        applyToggledStyle();
    }

    public void setDrawableResource(int drawableId) {
        this.normalBackground = resources.getDrawable(drawableId);
        this.pressedBackground = resources.getDrawable(drawableId);
        // One drawable serves both states; btn_style2 and btn_style2_second select level 2, and
        // btn_style3 and btn_style3_second select level 3.
        if ((drawableId == DrawableIds.btn_style2) || (drawableId == DrawableIds.btn_style2_second))
            setShadowtype(2);
        else if ((drawableId == DrawableIds.btn_style3) || (drawableId == DrawableIds.btn_style3_second))
            setShadowtype(3);
        applyToggledStyle();
    }

    public void setDrawables(Drawable drawable) {
        this.normalBackground = drawable;
        this.pressedBackground = drawable;
        applyToggledStyle();
    }

    public void resetStyle() {
        // With hasBackground false, the next setBtnStyle call installs currentDrawable as the
        // plain view background.
        this.hasBackground = false;
        applyToggledStyle();
    }

    void initView(Context context, AttributeSet attrs) {
        // 初始化，设置字体
        resources = getResources();
        useGradient = false;
        // Clears the platform background so only drawables chosen here are shown.
        setBackgroundDrawable(null);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, StyleableIds.BUTTON_ATTRS);
        // Index 0 of BUTTON_ATTRS holds the shadow type as a string, which is null when the
        // attribute is absent.
        String shadowtype = typedArray.getString(0);

        // A press shrinks from full size toward 0.9 of it.
        this.pressAnimator = createPressAnimator(1.0F, 0.9F);

        int fontKey = u0_2.a();
        setTypeface(Typeface.createFromAsset(context.getAssets(), u0_2.b(2915, fontKey * 5 % fontKey != 0 ? StringCodec.decode("", 80) : "")));

        // Map the shadowtype attribute to a shadow level
        if (shadowtype != null) {
            int key = u0_2.a();
            // The first matching string gives level 0 with no custom background; the later ones
            // give levels 1 to 4 with it.
            if (shadowtype.equals(u0_2.b(-18, key * 5 % key == 0 ? "" : u0_2.b(110, "")))) {
                this.hasBackground = false;
                this.shadowType = 0;
            } else {
                key = u0_2.a();
                if (shadowtype.equals(u0_2.b(-80, key * 4 % key != 0 ? StringCodec.decode("", 92) : ""))) {
                    this.hasBackground = true;
                    this.shadowType = 1;
                } else {
                    key = u0_2.a();
                    if (shadowtype.equals(u0_2.b(3, key * 4 % key == 0 ? "" : StringCodec.decode("", 10)))) {
                        this.hasBackground = true;
                        this.shadowType = 2;
                    } else {
                        key = u0_2.a();
                        if (shadowtype.equals(u0_2.b(87, key * 3 % key == 0 ? "" : StringCodec.decode("", 97)))) {
                            this.hasBackground = true;
                            this.shadowType = 3;
                        } else {
                            key = u0_2.a();
                            if (shadowtype.equals(u0_2.b(3, key * 2 % key != 0 ? StringCodec.decode("", 24) : ""))) {
                                this.hasBackground = true;
                                this.shadowType = 4;
                            } else {
                                // A value that matches none of the strings falls back to level 2,
                                // the same as a missing attribute.
                                this.hasBackground = true;
                                this.shadowType = 2;
                            }
                        }
                    }
                }
            }
        } else {
            this.hasBackground = true;
            this.shadowType = 2;
        }
        // The typed array is returned to the pool once its single value has been read.
        typedArray.recycle();
        switch (this.shadowType) {
            case 1:
                this.shadowDrawable = this.resources.getDrawable(DrawableIds.shadow_type1);
                break;
            case 2:
                this.shadowDrawable = this.resources.getDrawable(DrawableIds.shadow_type2);
                break;
            case 3:
                this.shadowDrawable = this.resources.getDrawable(DrawableIds.shadow_type3);
                break;
            case 4:
                this.shadowDrawable = this.resources.getDrawable(DrawableIds.shadow_type4);
                break;
            default:
                this.resources.getDrawable(DrawableIds.shadow_type1);
                break;
        }
        this.clickDrawable = this.resources.getDrawable(DrawableIds.btn_click);
        this.disabledDrawable = this.resources.getDrawable(DrawableIds.btn_disable);
        // The constructor has just set these to null, so at construction all three fall back to
        // btn_style2.
        if (this.normalBackground == null)
            this.normalBackground = this.resources.getDrawable(DrawableIds.btn_style2);
        if (this.pressedBackground == null)
            this.pressedBackground = this.resources.getDrawable(DrawableIds.btn_style2);
        if (this.contentDrawable == null)
            this.contentDrawable = this.resources.getDrawable(DrawableIds.btn_style2);
        setGravity(Gravity.CENTER);
        // Read after the layout attributes are applied, so setBtnStyle can restore the declared
        // padding.
        this.paddingBottom = getPaddingBottom();
        this.paddingTop = getPaddingTop();
        this.paddingLeft = getPaddingLeft();
        this.paddingRight = getPaddingRight();
        applyToggledStyle();
        // onTouch returns false, so onTouchEvent still receives every event after it.
        setOnTouchListener(this);
        refresh();
    }


    protected void onDraw(Canvas canvas) {
        canvas.save();

        int width = getWidth();
        int height = getHeight();

        if (this.hasBackground) {
            this.shadowDrawable.setAlpha(255);
            this.shadowDrawable.setBounds(0, 0, width, height);
            // Non-shadow-4 content is inset 5.5% on each side, 14% from the top and 18% from the
            // bottom; for a 200 by 100 view the bounds are (11, 14, 189, 82).
            if (this.shadowType != 4) {
                this.contentDrawable = this.currentDrawable;
                this.contentDrawable.setBounds((int) (width * 0.055F), (int) (height * 0.14F), (int) (width * 0.945F), (int) (height * 0.82F));
                if (this.isAnimating) {
                    // Shrink content and shadow while the press animation runs
                    this.pressScale = 0.95F + Math.abs(0.95F - this.pressScale);
                    // The content box is 89% by 68% of the view times the scale, centered
                    // horizontally, with 0.4375 of the spare height above it; for 200 by 100 at
                    // 0.95 that gives (15, 15, 184, 80).
                    float contentWidth = width * 0.89F * this.pressScale;
                    float contentHeight = height * 0.68F * this.pressScale;
                    float contentTop = (height - contentHeight) * 0.4375F;
                    this.contentDrawable.setBounds((int) ((width - contentWidth) / 2.0F), (int) contentTop, (int) ((width + contentWidth) / 2.0F), (int) (contentTop + contentHeight));
                    // The shadow is scaled by the same factor about the view's center.
                    float shadowWidth = width * this.pressScale;
                    float shadowHeight = height * this.pressScale;
                    this.shadowDrawable.setBounds((int) ((width - shadowWidth) / 2.0F), (int) ((height - shadowHeight) / 2.0F), (int) ((width + shadowWidth) / 2.0F), (int) ((height + shadowHeight) / 2.0F));
                }
                // Content is drawn before the shadow, so the shadow lies on top of it.
                this.contentDrawable.draw(canvas);
            } else {
                this.contentDrawable = this.currentDrawable;
                // For 200 by 100 these insets give (19, 3, 181, 86).
                this.contentDrawable.setBounds((int) (width * 0.095D), (int) (height * 0.036D), (int) (width * 0.908D), (int) (height * 0.862D));
                this.contentDrawable.draw(canvas);
                canvas.save();
            }
            this.shadowDrawable.draw(canvas);
        }
        // The text is drawn last, above both drawables.
        super.onDraw(canvas);
    }


    public boolean onTouch(View view, MotionEvent event) {
        int action = event.getAction();
        // Action 0 is ACTION_DOWN, 1 is ACTION_UP and 2 is ACTION_MOVE.
        if (action == 0) {
            if ((this.buttonEnabled) && (this.animationEnabled)) {
                this.pressAnimator.start();
                this.isAnimating = true;
                this.clickAllowed = false;
            }
        } else if (action == 1) {
            // Lets the animator's end deliver the click, provided the finger lifts before the
            // animation finishes.
            this.clickAllowed = true;
        }
        if ((action == 0) || (action == 2)) {
            if (isButtonEnabled())
                applyCurrentStyle();
        } else if (isButtonEnabled()) {
            applyToggledStyle();
        }
        // Returning false keeps the normal touch handling in onTouchEvent running.
        return false;
    }

    private View.OnClickListener clickListener;

    public boolean onTouchEvent(MotionEvent event) {
        // While the press animation runs, the up event is consumed so the base class does not
        // click as well; the animator's end delivers the click instead.
        if ((event.getAction() == 1) && (this.animationEnabled) && (this.isAnimating))
            return true;
        return super.onTouchEvent(event);
    }

    public void setAnimationEnable(boolean enable) {
        this.animationEnabled = enable;
    }

    public void setBtnDisableDrawable(int state) {
        this.disabledDrawable = resources.getDrawable(state);
    }

    /**
     * A true argument uses pressedBackground with colorOn first; a false one uses normalBackground
     * with colorOff first.
     */
    void setBtnStyle(boolean pressdraw) {
        if (pressdraw) {
            this.currentDrawable = this.pressedBackground;
            if (!this.useGradient)
                setColors(this.colorOn);
            else
                setGradientColors(this.colorOn, this.colorOff);
        } else {
            this.currentDrawable = this.normalBackground;
            if (!this.useGradient)
                setColors(this.colorOff);
            else
                setGradientColors(this.colorOff, this.colorOn);
        }
        if (!this.hasBackground)
            setBackgroundDrawable(this.currentDrawable);
        // Puts back the saved padding after a background change may have replaced it.
        setPadding(this.paddingLeft, this.paddingTop, this.paddingRight, this.paddingBottom);
        invalidate();
    }

    public void setClickDrawble(int i) {
        this.clickDrawable = resources.getDrawable(i);
    }

    /**
     * Keeps buttonEnabled in step with the view's enabled state.
     */
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        this.buttonEnabled = enabled;
        invalidate();
    }

    public void setOnClickListener(View.OnClickListener listener) {
        super.setOnClickListener(listener);
        // Keeps its own reference so the animator's end listener can call it directly.
        this.clickListener = listener;
    }

    /**
     * Levels 1 to 4 load the matching shadow drawable; any other level changes only shadowType and
     * keeps the previous shadowDrawable.
     */
    public void setShadowtype(int level) {
        this.shadowType = level;
        switch (level) {
            case 1:
                this.shadowDrawable = this.resources.getDrawable(DrawableIds.shadow_type1);
                break;
            case 2:
                this.shadowDrawable = this.resources.getDrawable(DrawableIds.shadow_type2);
                break;
            case 3:
                this.shadowDrawable = this.resources.getDrawable(DrawableIds.shadow_type3);
                break;
            case 4:
                this.shadowDrawable = this.resources.getDrawable(DrawableIds.shadow_type4);
                break;
            default:
                this.resources.getDrawable(DrawableIds.shadow_type1);
        }
    }
}
