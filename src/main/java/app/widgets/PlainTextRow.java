/*
 * Renders a row that shows only its title text, taken from the row's string resource. bindView
 * writes the title into the rowLabel view if the layout has one and then repaints. updateTextColor
 * colors a rowTitle view instead, so enabled and disabled colors only show when the layout also
 * contains that view.
 */
package app.widgets;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.evmelin.controls.MmcFontTextView;
import com.evmelin.controls.MyButton;
import com.evmelin.controls.MyTextView;

import java.util.ArrayList;

import app.resources.ResourceIdsA;
import app.resources.ResourceIdsB;

public class PlainTextRow extends ListRow {
    public PlainTextRow(int titleRes, int rowType) {
        super(titleRes, rowType);
    }

    @Override
    public View bindView(LayoutInflater inflater, View convertView, ArrayList items, int position) {
        String title = "";
        View view = prepareView(inflater, convertView, items, position);
        ListRow row = null;
        if (Integer.parseInt("0") != 0) {
            view = null;
        } else {
            row = (ListRow) items.get(position);
        }
        int titleRes = row.getTitleRes();
        // A title resource of 0 leaves the label empty.
        if (titleRes != 0) {
            title = view.getResources().getString(titleRes);
        }
        TextView textView = view.findViewById(ResourceIdsA.rowLabel);
        if (textView != null) {
            // The cast requires the rowLabel view to be an MmcFontTextView.
            MmcFontTextView rowText = (MmcFontTextView) textView;
            rowText.setText(title);
        }
        updateBackground();
        return view;
    }

    @Override
    public int getLayoutRes() {
        return ResourceIdsB.plainTextRowLayout;
    }

    @Override
    protected void updateTextColor() {
        if (this.view == null) {
            return;
        }
        MyTextView rowText = this.view.findViewById(ResourceIdsA.rowTitle);
        if (rowText == null) {
            return;
        }
        // Enabled rows use the shared button color, disabled rows gray.
        if (this.enabled) {
            rowText.setColors(MyButton.DEFAULT_COLOR, -1);
        } else {
            rowText.setColors(Color.GRAY, 0);
        }
    }
}
