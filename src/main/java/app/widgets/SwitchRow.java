/*
 * Renders a row that holds a switch or a language-dependent icon, or acts as a group separator,
 * depending on its row type and mode. bindView first caches the switch view. Row type -2 hides the
 * title and switch and sets a 30 dp minimum height; any other type shows the title and lets mode
 * pick the content. Mode 0 shows the switch with the stored opened state and reports clicks to the
 * ToggleListener, and mode 1 shows the icon and hides the switch. Any other mode shows the switch,
 * disabled in mode 2.
 */
package app.widgets;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.u0_2;

import com.evmelin.controls.MmcFontTextView;
import com.evmelin.controls.SwitchView;
import com.evmelin.iMobile2.iMobile_AppGlobalVar;

import crypto.StringDecoder;

import java.util.ArrayList;
import java.util.Locale;

import app.resources.DrawableIds;
import app.resources.ResourceIdsA;
import app.resources.ResourceIdsB;
import app.schedule.SettingsStore;

public class SwitchRow extends ListRow {
    private ToggleListener toggleListener;
    /**
     * Chooses the row's content at bind time; setMode changes it only for the next bindView.
     */
    int mode = 0;
    /**
     * Last value from setOpened, applied to the switch whenever a mode 0 bind runs.
     */
    boolean opened = false;
    /**
     * Found during bindView and kept; null until the first bind.
     */
    SwitchView switchView = null;

    public SwitchRow(int titleRes, int rowType) {
        super(titleRes, rowType);
    }

    /**
     * Forwards the switch state to the toggle listener, if one is set.
     */
    private void notifyToggle(boolean val) {
        ToggleListener toggleListener = this.toggleListener;
        if (toggleListener != null) {
            toggleListener.onToggled(val);
        }
    }

    @Override
    public View bindView(LayoutInflater inflater, View convertView, ArrayList items, int position) {
        View view = prepareView(inflater, convertView, items, position);
        String arg1 = "0";
        if (Integer.parseInt("0") != 0) {
            arg1 = "0";
            view = null;
        } else {
            // Cached so setOpened can reach the switch after binding.
            this.switchView = view.findViewById(ResourceIdsA.rowSwitch);
        }
        MmcFontTextView title = null;
        ImageView icon = null;
        ListRow row = null;
        if (Integer.parseInt(arg1) == 0) {
            title = view.findViewById(ResourceIdsA.rowTitle);
            icon = view.findViewById(ResourceIdsA.switchRowIcon);
            row = (ListRow) items.get(position);
        }
        if (row.getRowType() == -2) {
            title.setVisibility(View.GONE);
            if (Integer.parseInt("0") == 0) {
                this.switchView.setVisibility(View.GONE);
            }
            // dpToPx converts 30 dp to pixels for the current screen; the cast drops any fraction.
            view.setMinimumHeight((int) iMobile_AppGlobalVar.dpToPx(30.0f));
        } else {
            int titleRes = row.getTitleRes();
            // getString is called without a check for 0, so every non-separator row needs a valid
            // title string id.
            String inputString = (Integer.parseInt("0") != 0 ? null : view.getResources()).getString(titleRes);
            // On tablet layouts the title is joined into one line by replacing line breaks with
            // spaces.
            if (iMobile_AppGlobalVar.tabletLayout) {
                inputString = inputString.replace("\n", " ");
            }
            title.setText(inputString);
            title.setVisibility(View.VISIBLE);
            if (this.mode == 0) {
                icon.setVisibility(View.INVISIBLE);
                (Integer.parseInt("0") != 0 ? null : this.switchView).setOpened(this.opened);
                // While SettingsStore.firstRun is set, the switch is shown but cannot be changed.
                if (SettingsStore.firstRun) {
                    this.switchView.setEnabled(false);
                } else {
                    this.switchView.setEnabled(true);
                }
                // Each mode 0 bind installs a new click listener in place of the previous one.
                this.switchView.setOnClickListener(Integer.parseInt("0") != 0 ? null : new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Reports the switch's state at click time, not the stored opened field.
                        SwitchRow.this.notifyToggle(SwitchRow.this.switchView.isOpened());
                    }
                });
                this.switchView.setVisibility(View.VISIBLE);
            } else if (this.mode == 1) {
                icon.setVisibility(View.VISIBLE);
                // The icon variant depends on the device language.
                if (Locale.getDefault().getLanguage() != null) {
                    int keyInt;
                    String locale = Locale.getDefault().getLanguage();
                    if (Integer.parseInt("0") != 0) {
                        keyInt = 1;
                    } else {
                        locale = locale.trim();
                        keyInt = StringDecoder.getKey();
                    }
                    String str = "";
                    if (keyInt * 2 % keyInt != 0) {
                        str = u0_2.b(91, str);
                    }
                    // The trimmed language is compared with a string computed at run time; a match
                    // picks languageIcon, anything else defaultIcon.
                    if (locale.equals(StringDecoder.decode(str, 4))) {
                        keyInt = DrawableIds.languageIcon;
                    } else {
                        keyInt = DrawableIds.defaultIcon;
                    }
                    icon.setBackgroundResource(keyInt);
                } else {
                    icon.setBackgroundResource(DrawableIds.defaultIcon);
                }
                // Invisible rather than gone, so the switch still takes its space in the layout.
                this.switchView.setVisibility(View.INVISIBLE);
            } else {
                icon.setVisibility(View.INVISIBLE);
                // The view is reused, so a switch disabled here stays disabled until a later mode
                // 0 bind enables it again.
                if (this.mode == 2) {
                    this.switchView.setEnabled(false);
                }
                this.switchView.setVisibility(View.VISIBLE);
            }
        }
        updateBackground();
        // Requests a new layout pass after the visibility and height changes above.
        view.requestLayout();
        return view;
    }

    @Override
    public int getLayoutRes() {
        return ResourceIdsB.switchRowLayout;
    }

    @Override
    protected void updateBackground() {
        super.updateBackground();
    }

    public void setListener(ToggleListener listenerIn) {
        this.toggleListener = listenerIn;
    }

    public void setOpened(boolean openedIn) {
        this.opened = openedIn;
        // The switch changes at once only after a bind has found it and only in mode 0; otherwise
        // the value waits for the next mode 0 bind.
        if (this.switchView != null && this.mode == 0) {
            this.switchView.setOpened(this.opened);
        }
    }

    public void setMode(int modeIn) {
        // Only stored; the row shows the new mode the next time bindView runs.
        this.mode = modeIn;
    }
}
