/*
 * Base class for the rows shown by RowAdapter. Each row owns one lazily inflated view, its title
 * resource id and a row type, where type -2 marks a group separator. Subclasses implement
 * bindView, which starts with prepareView to get the cached view and group position, fills in
 * content, then calls updateBackground. updateBackground calls the overridable updateTextColor.
 * setEnabled and setSelected store their flag and repaint through the same path, which does
 * nothing until the view has been inflated.
 */
package app.widgets;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.evmelin.controls.MmcFontTextView;
import com.evmelin.controls.MyButton;

import java.util.ArrayList;

import app.resources.ResourceIdsA;

public abstract class ListRow {
    /**
     * Size multiplier for subclasses; IconRow uses it for its title text size.
     */
    protected float scale = 1.0F;
    private int titleRes;
    private int rowType;
    /**
     * Receives onRowNotified when notifyListener runs; may stay null.
     */
    private ItemClickCallback listener;

    /**
     * Inflated once by prepareView and then kept for the life of the row object.
     */
    protected View view = null;
    protected boolean firstInGroup = false;
    protected boolean lastInGroup = false;

    protected boolean enabled;

    protected boolean selected;

    public abstract View bindView(LayoutInflater inflater, View convertView, ArrayList list, int position);

    public abstract int getLayoutRes();

    public ListRow(int titleRes2, int rowType2) {
        this.titleRes = titleRes2;
        this.rowType = rowType2;
        // Rows start enabled and not selected.
        this.enabled = true;
        this.selected = false;
    }

    public int getRowType() {
        return this.rowType;
    }

    public View getView() {
        return this.view;
    }

    public int getTitleRes() {
        return this.titleRes;
    }

    public void setListener(ItemClickCallback listener) {
        this.listener = listener;
    }

    public void notifyListener() {
        ItemClickCallback callback = this.listener;
        if (callback != null) {
            callback.onRowNotified(this);
        }
    }

    protected View prepareView(LayoutInflater inflater, View convertView, ArrayList items, int position) {
        if (this.view == null) {
            // convertView is ignored; the row keeps the view it inflated first, so each row object
            // maps to one view. The cast requires the layout root to be a RelativeLayout.
            this.view = (RelativeLayout) inflater.inflate(getLayoutRes(), null);
        }
        boolean firstInGroup2 = false;
        boolean lastInGroup2 = false;
        int count = items.size();
        // A row of type -2 separates groups of rows.
        if (position == 0 || ((ListRow) items.get(position - 1)).getRowType() == -2) {
            firstInGroup2 = true;
        }
        // The count - 1 test comes first, so items.get(position + 1) is never read past the end.
        // Example: for rows [A, separator, B, C], B at index 2 is first in its group because index
        // 1 is a separator, and C at index 3 is last because it is at count - 1.
        if (position == count - 1 || ((ListRow) items.get(position + 1)).getRowType() == -2) {
            lastInGroup2 = true;
        }
        this.firstInGroup = firstInGroup2;
        this.lastInGroup = lastInGroup2;
        return this.view;
    }

    public void setEnabled(boolean enabled2) {
        this.enabled = enabled2;
        updateBackground();
    }

    public void setSelected(boolean selected2) {
        this.selected = selected2;
        updateBackground();
    }

    protected void updateBackground() {
        if (this.view == null) {
            return;
        }
        // Text color is refreshed first, so every repaint also reflects the current enabled flag.
        updateTextColor();
        int backgroundId;
        View root;
        if (Integer.parseInt("0") != 0) {
            backgroundId = 1;
            root = null;
        } else {
            root = this.view;
            backgroundId = ResourceIdsA.rowBackground;
        }
        if ((RelativeLayout) root.findViewById(backgroundId) != null) {
            RelativeLayout background = Integer.parseInt("0") != 0 ? null : (RelativeLayout) this.view.findViewById(ResourceIdsA.rowBackground);
            // Only separator rows lose their background drawable; other rows keep the one from
            // their layout.
            if (this.rowType == -2) {
                background.setBackgroundDrawable(null);
            }
        }
    }

    /**
     * Default coloring for rows whose title is an MmcFontTextView; subclasses with other title
     * types override it.
     */
    protected void updateTextColor() {
        if (this.view == null) {
            return;
        }
        MmcFontTextView tv = this.view.findViewById(ResourceIdsA.rowTitle);
        if (tv != null) {
            if (this.enabled) {
                tv.setColors(MyButton.DEFAULT_COLOR, -1);
            } else {
                tv.setColors(Color.GRAY, 0);
            }
        }
    }
}
