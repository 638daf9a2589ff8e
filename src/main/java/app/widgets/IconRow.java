/*
 * Renders a row with a title and an icon, where the icon is shown only when the row has a title
 * resource. bindView takes the view cached by ListRow.prepareView and resolves the title string.
 * It then sets a fixed top padding and a text size scaled by the inherited scale factor. Finally
 * updateBackground applies colors through the overridden updateTextColor.
 */
package app.widgets;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.evmelin.controls.MyButton;
import com.evmelin.controls.MyTextView;

import java.util.ArrayList;

import app.resources.ResourceIdsA;
import app.resources.ResourceIdsB;

public class IconRow extends ListRow {
    public IconRow(int titleRes, int rowType) {
        super(titleRes, rowType);
    }

    @Override
    public View bindView(LayoutInflater inflater, View convertView, ArrayList items, int position) {
        String title = "";
        View view = prepareView(inflater, convertView, items, position);
        ListRow row = null;
        String tmp = "0";
        if (Integer.parseInt("0") != 0) {
            tmp = "0";
        } else {
            // RowAdapter passes the whole row list with this row's own position, so this lookup
            // yields the row being bound.
            row = (ListRow) items.get(position);
        }
        int titleRes = row.getTitleRes();
        // A title resource of 0 leaves the title empty instead of calling getString with an
        // invalid id.
        if (titleRes != 0) {
            title = view.getResources().getString(titleRes);
        }
        View textView = view.findViewById(ResourceIdsA.rowTitle);
        String tmp2 = Integer.parseInt(tmp) != 0 ? "12" : tmp;
        MyTextView rowText = null;
        if (Integer.parseInt(tmp2) == 0) {
            rowText = (MyTextView) textView;
            rowText.setPadding(0, 3, 0, 0);
        }
        ImageView icon = null;
        if (Integer.parseInt(tmp2) == 0) {
            rowText.clearAlignment();
            // Unit 0 is TypedValue.COMPLEX_UNIT_PX, so the size is 18 pixels times scale; with the
            // default scale of 1.0 that is 18 px.
            rowText.setTextSize(0, this.scale * 18.0f);
        }
        if (Integer.parseInt(tmp2) == 0) {
            rowText.setText(title);
        }
        if (Integer.parseInt(tmp2) == 0) {
            icon = view.findViewById(ResourceIdsA.rowIcon);
        }
        // Invisible rather than gone, so the icon keeps its space whether or not the row has a
        // title.
        if (titleRes != 0) {
            icon.setVisibility(View.VISIBLE);
        } else {
            icon.setVisibility(View.INVISIBLE);
        }
        updateBackground();
        return view;
    }

    @Override
    public int getLayoutRes() {
        return ResourceIdsB.iconRowLayout;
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
        // Enabled rows use the shared button color; disabled rows fall back to gray.
        if (this.enabled) {
            rowText.setColors(MyButton.DEFAULT_COLOR, -1);
        } else {
            rowText.setColors(Color.GRAY, 0);
        }
    }
}
