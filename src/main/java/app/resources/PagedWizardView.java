/*
 * Builds a three-page wizard whose pages change only through its previous and next buttons,
 * because swiping is turned off. Each page selection sets pageState to 0, 1 or 2, and
 * handleCommand uses it to decide how to react to incoming command codes: code 1 checks an error
 * byte on the middle page, and codes 2 and 4 re-evaluate the action button on the last index. The
 * action button starts a connect request whose loading dialog reports back through handleCallback.
 * That method shows a countdown dialog or a finish dialog, then dismisses the loading dialog.
 * Under the alternate locale, the two buttons trade roles and the outer pages trade places.
 */
package app.resources;

import android.os.Parcelable;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evmelin.controls.AutoResizeTextView;
import com.evmelin.controls.MyButton;
import com.evmelin.controls.MyViewPager;
import com.evmelin.iMobile2.iMobile_AppGlobalVar;
import com.evmelin.iMobile2.baseClass.BaseActivity;
import com.evmelin.iMobile2.baseClass.BasePager;
import com.evmelin.iMobile2.baseClass.BaseView;
import com.evmelin.iMobile2.baseClass.CountdownDialog;
import com.evmelin.iMobile2.baseClass.LoadingDialog;
import com.evmelin.iMobile2.baseClass.MessageDialog;

import java.util.ArrayList;
import java.util.List;

import app.pager.PageAdapter;
import app.protocol.BitReader;
import app.protocol.HtmlTagHandler;
import app.schedule.DateBuffers;
import app.schedule.SettingsStore;

public class PagedWizardView extends BaseView {

    private MyViewPager pager;
    private MyButton prevButton;
    private MyButton nextButton;
    /**
     * The three inflated page views in display order; the adapter serves them by index.
     */
    private ArrayList pages;
    private MyButton actionButton = null;
    private CountdownDialog progressDialog = new CountdownDialog(activity);
    /**
     * Package-private so ConnectClickListener can store the loading dialog here; handleCallback
     * dismisses it and resets it to null.
     */
    LoadingDialog requestHandle = null;
    private MessageDialog alertDialog = null;
    /**
     * The last selected page index clamped to 0..2, starting at 0; it gates which handleCommand
     * codes have any effect.
     */
    private int pageState;

    public PagedWizardView(BaseActivity baseActivity, MyButton firstButton, MyButton secondButton) {
        super(baseActivity, ResourceIdsB.pagedWizardView);
        this.pageState = 0;
        this.pager = this.view.findViewById(ResourceIdsA.wizardPager);
        this.pager.setPagingEnabled(false);
        // Under the alternate locale the second button acts as "previous" and the first as "next",
        // which matches the reversed page order.
        this.prevButton = SettingsStore.isAltLocale ? secondButton : firstButton;
        this.prevButton.setStateDrawables(DrawableIds.prevNormal, -1, DrawableIds.prevPressed, -12303292);
        this.prevButton.setVisibility(View.INVISIBLE);
        this.prevButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int currentItem = PagedWizardView.this.pager.getCurrentItem();
                // Stops at index 0 so the pager is never asked for a negative page.
                if (currentItem > 0) {
                    PagedWizardView.this.pager.setCurrentItem(currentItem - 1);
                }
            }
        });
        this.nextButton = SettingsStore.isAltLocale ? firstButton : secondButton;
        this.nextButton.setStateDrawables(DrawableIds.nextNormal, -1, DrawableIds.nextPressed, -12303292);
        this.nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int currentItem = PagedWizardView.this.pager.getCurrentItem();
                // 2 is the last index of the three pages that setupPager adds, so next never runs
                // past the end.
                if (currentItem < 2) {
                    PagedWizardView.this.pager.setCurrentItem(currentItem + 1);
                }
            }
        });
        setupPager();
    }

    /**
     * Masks the sign bits off a byte, so for example (byte) 0xF0, which is -16, becomes 240.
     */
    private static int toUnsigned(byte b) {
        return b & 255;
    }

    /**
     * Shows the blocking error dialog for codes 0 to 5 or above 100, so 3 or 150 raise it and 50
     * does not; confirming it finishes the activity.
     */
    private void showErrorDialog() {
        int code = BitReader.getByteAt(DateBuffers.chainShortk2);
        // Only codes above 100 or at most 5 raise the dialog
        if (code <= 100) {
            if (code > 5) {
                return;
            }
        }
        // Prevents a second dialog from stacking up when the middle page is re-entered or command
        // 1 repeats.
        if (this.alertDialog != null && this.alertDialog.isShowing()) {
            return;
        }
        this.alertDialog = new MessageDialog(this.activity, ResourceIdsB.errorDialog);
        this.alertDialog.buildDialog(ResourceIds.errorTitle, ResourceIds.errorMessage, true);
        TextView messageView = this.alertDialog.findViewById(ResourceIdsA.dialogMessage);
        // The message resource is normalized and rendered as HTML, with a tag handler sized from
        // the view's own paint.
        messageView.setText(Html.fromHtml(HtmlTagHandler.normalize(this.activity.getString(ResourceIds.errorMessage)), null, new HtmlTagHandler(messageView.getPaint())));
        this.alertDialog.setPositiveListener(new MessageDialog.OnButtonClickListener() {
            @Override
            public void onButtonClicked() {
                PagedWizardView.this.activity.finish();
            }
        });
        this.alertDialog.show();
    }

    /**
     * Enables the action button only while logged in and the state byte is 0 to 3; for example,
     * state 4 disables it, and so does any state while logged out.
     */
    private void refreshActionButton() {
        boolean on;
        int state = BitReader.getByteAt(DateBuffers.chainShortc2);
        if (iMobile_AppGlobalVar.isLoggedIn()) {
            on = true;
            if (state != 0) {
                if (state != 1 && state != 2) {
                    if (state != 3) {
                        on = false;
                    }
                }
            }
        } else {
            on = false;
        }
        // Guards against calls made before setupPager has looked up the button.
        if (this.actionButton != null) {
            this.actionButton.setEnabled(on);
        }
    }

    private void setupPager() {
        // The offscreen limit is set equal to the page count.
        this.pager.setOffscreenPageLimit(3);
        this.pages = new ArrayList();
        View deviceStateView = this.activity.getLayoutInflater().inflate(ResourceIdsB.deviceStatePage, (ViewGroup) null);
        View connectView = this.activity.getLayoutInflater().inflate(ResourceIdsB.connectPage, (ViewGroup) null);
        View protocolView = this.activity.getLayoutInflater().inflate(ResourceIdsB.protocolPage, (ViewGroup) null);
        TextView stateTitle = deviceStateView.findViewById(ResourceIdsA.deviceStateTitle);
        stateTitle.setText(Html.fromHtml(HtmlTagHandler.normalize(this.activity.getString(ResourceIds.deviceStateText)), null, new HtmlTagHandler(stateTitle.getPaint())));
        AutoResizeTextView connectTitle = connectView.findViewById(ResourceIdsA.connectTitle);
        AutoResizeTextView protocolTitle = protocolView.findViewById(ResourceIdsA.protocolTitle);
        this.actionButton = protocolView.findViewById(ResourceIdsA.actionButton);
        // The first and last positions trade the device-state and protocol pages under the
        // alternate locale, while the connect page stays in the middle.
        this.pages.add(SettingsStore.isAltLocale ? protocolView : deviceStateView);
        this.pages.add(connectView);
        this.pages.add(SettingsStore.isAltLocale ? deviceStateView : protocolView);
        this.actionButton.setOnClickListener(new ConnectClickListener(this));
        this.pager.setAdapter(new ViewListAdapter(this.pages));
        this.pager.setOnPageChangeListener(new PageChangeListener());
        // The wizard opens on the last index rather than the first.
        this.pager.setCurrentItem(2);
    }

    /**
     * Code 56 shows the countdown dialog unless it is already visible, and code 57 shows a finish
     * dialog whose button ends the activity. In every case, including other codes, the pending
     * loading dialog is then dismissed and released.
     */
    final void handleCallback(int i) {
        if (i != 56) {
            if (i == 57) {
                MessageDialog messageDialog = new MessageDialog(this.activity, ResourceIdsB.finishDialog);
                messageDialog.buildDialog(ResourceIds.finishTitle, ResourceIds.finishMessage, true);
                messageDialog.setPositiveListener(new MessageDialog.OnButtonClickListener() {
                    @Override
                    public void onButtonClicked() {
                        PagedWizardView.this.activity.finish();
                    }
                });
                messageDialog.show();
            }
        } else if (!this.progressDialog.isShowing()) {
            this.progressDialog.show();
        }
        if (this.requestHandle != null) {
            this.requestHandle.dismiss();
            this.requestHandle = null;
        }
    }

    /**
     * Command codes 1 to 5 are dispatched here and other codes are ignored. Code 3 starts the
     * countdown from two buffer bytes, so bytes 0x01 and 0x2C at offsetO3 give 300.
     */
    public void handleCommand(int i) {
        if (i == 1) {
            if (this.pageState == 1) {
                showErrorDialog();
            }
        } else if (i == 2 || i == 4) {
            if (this.pageState == 2) {
                refreshActionButton();
            }
        } else if (i == 3) {
            // Big-endian 16-bit value read from the buffer
            this.progressDialog.startTimer((toUnsigned(DateBuffers.primaryBuffer[DateBuffers.offsetO3]) << 8) | toUnsigned(DateBuffers.primaryBuffer[DateBuffers.offsetO3 + 1]));
        } else if (i != 5) {
        } else {
            // Code 5 moves the loading dialog to state 56.
            LoadingDialog.setState(56);
        }
    }

    /**
     * Keeps pageState and the visibility of both buttons in step with the selected page, and runs
     * the page-specific check on entry.
     */
    public class PageChangeListener implements BasePager.OnPageChangeListener {
        @Override
        public void onPageScrollStateChanged(int i) {
        }

        @Override
        public void onPageScrolled(int i, float f, int i2) {
        }

        private PagedWizardView owner() {
            return PagedWizardView.this;
        }

        @Override
        public void onPageSelected(int i) {
            // Indexes outside 0..2 are clamped, so any index of 2 or more is treated as the last
            // page.
            if (i <= 0) {
                owner().pageState = 0;
                owner().prevButton.setVisibility(View.INVISIBLE);
                owner().nextButton.setVisibility(View.VISIBLE);
            } else if (i >= 2) {
                owner().pageState = 2;
                owner().prevButton.setVisibility(View.VISIBLE);
                owner().nextButton.setVisibility(View.INVISIBLE);
                // Entering the last index re-reads the state byte so that the button reflects
                // current data.
                PagedWizardView.this.refreshActionButton();
            } else {
                owner().pageState = 1;
                owner().prevButton.setVisibility(View.VISIBLE);
                owner().nextButton.setVisibility(View.VISIBLE);
                // Entering the middle page checks the error code immediately instead of waiting
                // for command 1.
                PagedWizardView.this.showErrorDialog();
            }
        }
    }

    /**
     * Serves a fixed list of prebuilt views. Each view acts as its own page key, so
     * isViewFromObject compares by identity.
     */
    public class ViewListAdapter extends PageAdapter {
        public List views;

        public ViewListAdapter(List list) {
            this.views = list;
        }

        @Override
        public void destroyItem(View view, int i, Object obj) {
            ((BasePager) view).removeView((View) this.views.get(i));
        }

        @Override
        public void finishUpdate(View view) {
        }

        @Override
        public int getCount() {
            return this.views.size();
        }

        @Override
        public Object instantiateItem(View view, int i) {
            ((BasePager) view).addView((View) this.views.get(i), 0);
            return this.views.get(i);
        }

        @Override
        public boolean isViewFromObject(View view, Object obj) {
            return view == obj;
        }

        @Override
        public void restoreState(Parcelable parcelable, ClassLoader classLoader) {
        }

        @Override
        public Parcelable saveState() {
            // No pager state is saved, and restoreState ignores whatever it is given.
            return null;
        }

        @Override
        public void startUpdate(View view) {
        }
    }
}
