/*
 * Wraps a PopupWindow. The constructor creates the window, installs a touch interceptor that
 * dismisses on one action code, and fetches a WindowManager. Subclasses supply content through
 * setContentView. prepare() then checks that content, runs the onPrepare hook, sets the
 * background, width, height, touchable, focusable and outside-touch flags, and reattaches the
 * content. dismiss and setOnDismissListener forward to the window.
 */
package app.popup;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;

import androidx.appcompat.widget.u0_2;

import crypto.StringDecoder;

public abstract class PopupWindowBase {
  protected Drawable background;
  protected View contentView;
  protected Context context;
  protected PopupWindow popupWindow;
  protected WindowManager windowManager;

  public PopupWindowBase(Context context) {
    this.background = null;
    this.context = context;
    PopupWindow popupWindow = new PopupWindow(context);
    this.popupWindow = popupWindow;
    popupWindow.setTouchInterceptor(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View view, MotionEvent motionEvent) {
        // Only events with action code 4 are consumed and dismiss the window; others return false
        // so normal handling continues.
        if (motionEvent.getAction() != 4) {
          return false;
        }
        PopupWindowBase.this.popupWindow.dismiss();
        return true;
      }
    });
    int seed = StringDecoder.seed();
    this.windowManager = (WindowManager) context.getSystemService(StringDecoder.decode(
        seed * 3 % seed != 0 ? StringDecoder.decode("", 57) : "", 124));
  }

  public void dismiss() {
    this.popupWindow.dismiss();
  }

  /**
   * Hook for subclasses, called after the content check and before any window setup.
   */
  protected void onPrepare() {
  }

  /**
   * Must run after setContentView. The background field is applied when set, otherwise a
   * BitmapDrawable from the context's resources is used.
   */
  protected void prepare() {
    if (this.contentView == null) {
      int seed;
      throw new IllegalStateException(u0_2.b(3,
          (seed = u0_2.a()) * 3 % seed != 0 ? StringDecoder.decode("", 34) : ""));
    }
    onPrepare();
    Drawable drawable = this.background;
    if (drawable == null) {
      this.popupWindow.setBackgroundDrawable(new BitmapDrawable(this.context.getResources()));
    } else {
      this.popupWindow.setBackgroundDrawable(drawable);
    }
    PopupWindow window = this.popupWindow;
    String flag = "0";
    int parseInt = Integer.parseInt("0");
    String pendingFlag = "0";
    PopupWindowBase outsideTarget = null;
    int step;
    String stepFlag;
    PopupWindowBase heightTarget;
    // The else branch runs and sets width -1. step 8 then sets height -1, touchable becomes true,
    // and flag "0" leads to focusable and finalStep 12, which turns on outside touch.
    if (parseInt != 0) {
      step = 4;
      stepFlag = "0";
      heightTarget = null;
    } else {
      window.setWidth(-1);
      heightTarget = this;
      stepFlag = "0";
      step = 8;
    }
    int finalStep = 0;
    if (step != 0) {
      heightTarget.popupWindow.setHeight(-1);
      stepFlag = "0";
      step = 0;
    } else {
      step += 9;
    }
    PopupWindow touchWindow;
    boolean touchable;
    if (Integer.parseInt(stepFlag) != 0) {
      step += 11;
      touchWindow = null;
      pendingFlag = stepFlag;
      touchable = false;
    } else {
      touchWindow = this.popupWindow;
      step += 8;
      touchable = true;
    }
    if (step != 0) {
      touchWindow.setTouchable(touchable);
      touchWindow = this.popupWindow;
    } else {
      finalStep = step + 12;
      flag = pendingFlag;
    }
    if (Integer.parseInt(flag) != 0) {
      finalStep += 15;
    } else {
      touchWindow.setFocusable(true);
      finalStep += 12;
      outsideTarget = this;
    }
    if (finalStep != 0) {
      outsideTarget.popupWindow.setOutsideTouchable(true);
    }
    // Reattaches the stored content after all flags are set.
    this.popupWindow.setContentView(this.contentView);
  }

  /**
   * Keeps the view for prepare()'s check and hands it to the window immediately.
   */
  public void setContentView(View view) {
    this.contentView = view;
    this.popupWindow.setContentView(view);
  }

  public void setOnDismissListener(PopupWindow.OnDismissListener onDismissListener) {
    this.popupWindow.setOnDismissListener(onDismissListener);
  }
}
