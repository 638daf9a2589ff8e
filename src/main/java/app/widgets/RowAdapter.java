/*
 * Feeds a list of ListRow objects to a list widget and leaves each row to build its own view.
 * getView looks up the row at the position and calls its bindView with the whole list, so the row
 * can check its neighbours for group separators.
 */
package app.widgets;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;

public class RowAdapter extends BaseAdapter {
    private Context context;
    private LayoutInflater inflater;
    /**
     * Every element must be a ListRow, since getView casts it.
     */
    private ArrayList items;

    public RowAdapter(Context context2, ArrayList items2) {
        this.context = context2;
        this.inflater = LayoutInflater.from(this.context);
        this.items = items2;
    }

    /**
     * Replaces the list by reference; the widget only redraws from it after notifyDataSetChanged
     * is called on this adapter.
     */
    public void setItems(ArrayList items2) {
        this.items = items2;
    }

    @Override
    public int getCount() {
        ArrayList arrayList = this.items;
        if (arrayList != null) {
            return arrayList.size();
        }
        return 0;
    }

    @Override
    public Object getItem(int position) {
        ArrayList arrayList = this.items;
        if (arrayList != null) {
            return arrayList.get(position);
        }
        return null;
    }

    @Override
    public long getItemId(int position) {
        ArrayList arrayList = this.items;
        if (arrayList != null) {
            return (long) position;
        }
        // Without a list the id is 0 for every position.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ListRow row = null;
        if (Integer.parseInt("0") == 0) {
            row = (ListRow) this.items.get(position);
        }
        // Rows keep their own cached view, so the returned view comes from the row even when
        // convertView is offered.
        return row.bindView(this.inflater, convertView, this.items, position);
    }
}
