/*
 * Centred popup menu. The constructor inflates a root layout and finds its item container, scroll
 * view and background view. Each addItem call inflates one row and inserts it at index count.
 * Clicking a row reports that index to the listener and dismisses the popup; clicking the
 * background only dismisses it. show runs the base prepare() before displaying the window.
 */
package app.popup;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.u0_2;

import com.evmelin.controls.MmcFontTextView;
import com.evmelin.iMobile2.baseClass.BaseActivity;

import app.resources.ResourceIdsA;
import app.resources.ResourceIdsB;

public class MenuPopup extends PopupWindowBase {
  /**
   * Number of rows added so far; it is also the insertion index and reported position of the next
   * row. It only grows.
   */
  private int count;
  /**
   * Set by initLayout; addItem needs it, so initLayout must run first.
   */
  private ViewGroup mContainer;
  private LayoutInflater mInflater;
  private int maxItems;
  private OnItemClickListener onItemClickListener;
  private BaseActivity parent;
  private View rootView;
  private ScrollView scrollView;

  public interface OnItemClickListener {
    void onItemSelected(int i);
  }

  /**
   * context must be a BaseActivity or the cast throws ClassCastException. mInflater is fetched
   * before initLayout because initLayout inflates with it.
   */
  public MenuPopup(Context context) {
    super(context);
    BaseActivity baseActivity = (BaseActivity) context;
    this.parent = baseActivity;
    int seed = u0_2.a();
    this.mInflater = (LayoutInflater) context.getSystemService(u0_2.b(107,
        seed * 2 % seed == 0 ? "" : u0_2.b(93, "")));
    initLayout(ResourceIdsB.menuPopupLayout);
    this.maxItems = 5;
    this.count = 0;
  }

  /**
   * Rows with null or empty text are still inserted and counted but set GONE, so later rows'
   * positions include them.
   */
  public void addItem(TextDrawableHolder textDrawableHolder) {
    String text = textDrawableHolder.getText();
    String flag = "0";
    int parseInt = Integer.parseInt("0");
    MenuPopup countTarget = null;
    LayoutInflater layoutInflater;
    if (parseInt != 0) {
      text = null;
      layoutInflater = null;
    } else {
      layoutInflater = this.mInflater;
    }
    View view = layoutInflater.inflate(ResourceIdsB.menuItemLayout, (ViewGroup) null);
    TextView textView = view.findViewById(ResourceIdsA.itemText);
    int step = 0;
    if (text != null && !text.isEmpty()) {
      textView.setText(text);
      view.setVisibility(View.VISIBLE);
    } else {
      view.setVisibility(View.GONE);
    }
    // Captured as a final copy so each row's listener reports its own index; for example, the
    // third row added always reports 2, even after count grows.
    final int position = this.count;
    int parseInt2 = Integer.parseInt("0");
    String pendingFlag = "0";
    int clickStep;
    String stepFlag;
    if (parseInt2 != 0) {
      clickStep = 9;
      stepFlag = "0";
    } else {
      view.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view2) {
          // The listener is optional; the popup dismisses either way.
          if (MenuPopup.this.onItemClickListener != null) {
            MenuPopup.this.onItemClickListener.onItemSelected(position);
          }
          MenuPopup.this.dismiss();
        }
      });
      clickStep = 4;
      stepFlag = "0";
    }
    if (clickStep != 0) {
      view.setFocusable(true);
      stepFlag = "0";
    } else {
      step = clickStep + 13;
    }
    if (Integer.parseInt(stepFlag) != 0) {
      step += 8;
      pendingFlag = stepFlag;
    } else {
      view.setClickable(true);
      step += 7;
    }
    if (step != 0) {
      this.mContainer.addView(view, this.count);
    } else {
      flag = pendingFlag;
    }
    int currentCount;
    // flag is still "0", so this.count is incremented by one.
    if (Integer.parseInt(flag) != 0) {
      currentCount = 1;
    } else {
      currentCount = this.count;
      countTarget = this;
    }
    countTarget.count = currentCount + 1;
  }

  public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
    this.onItemClickListener = onItemClickListener;
  }

  /**
   * Inflates layout i into rootView, then looks up the container, background and scroll view
   * inside it in that order. It sets layout params on the root and installs it as content. Each
   * parseInt("0") check takes the branch that performs the real step.
   */
  public void initLayout(int i) {
    String flag = "0";
    int parseInt = Integer.parseInt("0");
    String pendingFlag = "0";
    ViewGroup.LayoutParams layoutParams = null;
    String stepFlag;
    LayoutInflater layoutInflater;
    int step;
    if (parseInt != 0) {
      step = 12;
      i = 1;
      stepFlag = "0";
      layoutInflater = null;
    } else {
      layoutInflater = this.mInflater;
      stepFlag = "0";
      step = 7;
    }
    int scrollStep = 0;
    if (step != 0) {
      // The cast requires the layout's root element to be a ViewGroup.
      this.rootView = (ViewGroup) layoutInflater.inflate(i, (ViewGroup) null);
      stepFlag = "0";
      step = 0;
    } else {
      step += 10;
    }
    View root;
    MenuPopup containerTarget;
    if (Integer.parseInt(stepFlag) != 0) {
      step += 11;
      root = null;
      containerTarget = null;
    } else {
      root = this.rootView;
      step += 11;
      containerTarget = this;
      stepFlag = "0";
    }
    ViewGroup viewGroup;
    if (step != 0) {
      viewGroup = root.findViewById(ResourceIdsA.itemContainer);
      stepFlag = "0";
      step = 0;
    } else {
      step += 14;
      viewGroup = null;
    }
    View backgroundRoot;
    if (Integer.parseInt(stepFlag) != 0) {
      step += 10;
      backgroundRoot = null;
    } else {
      containerTarget.mContainer = viewGroup;
      backgroundRoot = this.rootView;
      step += 4;
      stepFlag = "0";
    }
    View background;
    if (step != 0) {
      background = backgroundRoot.findViewById(ResourceIdsA.backgroundLayout);
      stepFlag = "0";
      step = 0;
    } else {
      step += 11;
      background = null;
    }
    if (Integer.parseInt(stepFlag) != 0) {
      step += 9;
    } else {
      // Tapping the background area dismisses the popup.
      background.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view3) {
          MenuPopup.this.dismiss();
        }
      });
      step += 10;
      stepFlag = "0";
    }
    View scrollRoot;
    MenuPopup scrollTarget;
    if (step != 0) {
      scrollRoot = this.rootView;
      scrollTarget = this;
      stepFlag = "0";
    } else {
      scrollStep = step + 8;
      scrollRoot = null;
      scrollTarget = null;
    }
    ScrollView scrollView;
    if (Integer.parseInt(stepFlag) != 0) {
      scrollStep += 5;
      scrollView = null;
      pendingFlag = stepFlag;
    } else {
      scrollView = scrollRoot.findViewById(ResourceIdsA.scrollView);
      scrollStep += 14;
    }
    View layoutRoot;
    if (scrollStep != 0) {
      scrollTarget.scrollView = scrollView;
      layoutRoot = this.rootView;
    } else {
      flag = pendingFlag;
      layoutRoot = null;
    }
    layoutRoot.setLayoutParams(Integer.parseInt(flag) == 0 ? new ViewGroup.LayoutParams(-1, -1) : layoutParams);
    // Stores the root in the base class, so prepare()'s null check passes later.
    setContentView(this.rootView);
  }

  /**
   * prepare() throws IllegalStateException when no content view is set. The window is shown over
   * the given view with gravity 17 and no offset.
   */
  public void show(View view) {
    prepare();
    this.popupWindow.showAtLocation(view, 17, 0, 0);
  }
}
