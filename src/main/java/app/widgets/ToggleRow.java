/*
 * Renders a row with a title and a switch, or a thin group separator when the row type is -2.
 * bindView caches the switch view. Separators hide the title and switch and get a 12 dp minimum
 * height; other rows show both. In mode 0 the stored opened state is pushed to the switch, the
 * switch is enabled and clicks report its state to the ToggleListener. Mode 2 disables the switch,
 * other modes only show it, and setOpened and setMode store state for the next bind.
 */
package app.widgets;

import android.view.LayoutInflater;
import android.view.View;

import com.evmelin.controls.MmcFontTextView;
import com.evmelin.controls.SwitchView;
import com.evmelin.iMobile2.iMobile_AppGlobalVar;

import java.util.ArrayList;

import app.resources.ResourceIdsA;
import app.resources.ResourceIdsB;

public class ToggleRow extends ListRow {
    private ToggleListener toggleListener;
    int mode = 0;
    /**
     * Last value from setOpened, pushed to the switch whenever a mode 0 bind runs.
     */
    boolean opened = false;
    SwitchView switchView = null;

    public ToggleRow(int titleRes, int rowType) {
        super(titleRes, rowType);
    }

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
            // Kept so setOpened can update the switch after binding.
            this.switchView = view.findViewById(ResourceIdsA.rowSwitch);
        }
        MmcFontTextView title = null;
        ListRow row = null;
        if (Integer.parseInt(arg1) == 0) {
            title = view.findViewById(ResourceIdsA.rowTitle);
            row = (ListRow) items.get(position);
        }
        if (row.getRowType() == -2) {
            title.setVisibility(View.GONE);
            if (Integer.parseInt("0") == 0) {
                this.switchView.setVisibility(View.GONE);
            }
            // Separators here are at least 12 dp tall, converted to pixels with the fraction
            // dropped.
            view.setMinimumHeight((int) iMobile_AppGlobalVar.dpToPx(12.0f));
        } else {
            int titleRes = row.getTitleRes();
            // getString is called without a check for 0, so every non-separator row needs a valid
            // title string id.
            String inputString = (Integer.parseInt("0") != 0 ? null : view.getResources()).getString(titleRes);
            if (iMobile_AppGlobalVar.tabletLayout) {
                inputString = inputString.replace("\n", " ");
            }
            title.setText(inputString);
            title.setVisibility(View.VISIBLE);
            if (this.mode == 0) {
                SwitchView switchView2 = this.switchView;
                boolean result = true;
                int opened2 = 7;
                if (Integer.parseInt("0") != 0) {
                    opened2 = 5;
                } else {
                    switchView2.setOpened(this.opened);
                }
                // opened2 stays 7 because the test above parses "0", so result stays true and mode
                // 0 always enables the switch.
                if (opened2 == 0) {
                    result = false;
                }
                (Integer.parseInt(arg1) != 0 ? null : this.switchView).setEnabled(result);
                // Each mode 0 bind installs a fresh click listener that reads the switch's current
                // state.
                this.switchView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ToggleRow.this.notifyToggle(ToggleRow.this.switchView.isOpened());
                    }
                });
            } else if (this.mode == 2) {
                // The view is reused, so the switch stays disabled until a later mode 0 bind
                // enables it.
                this.switchView.setEnabled(false);
            }
            this.switchView.setVisibility(View.VISIBLE);
        }
        updateBackground();
        view.requestLayout();
        return view;
    }

    @Override
    public int getLayoutRes() {
        return ResourceIdsB.toggleRowLayout;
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
        // Pushes to the switch only after a bind has found it and only in mode 0.
        if (this.switchView != null && this.mode == 0) {
            this.switchView.setOpened(this.opened);
        }
    }

    public void setMode(int modeIn) {
        this.mode = modeIn;
    }
}
