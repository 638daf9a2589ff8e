/*
 * Backs a list of FontItem entries, turning each one into a two-line view whose title and detail
 * text are drawn in a typeface loaded from the app's assets. The list widget asks getCount for the
 * size and getView for each position. getView fetches the item through getItem, inflates the item
 * layout, loads one typeface and applies it to both text views.
 */
package app.widgets;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import androidx.appcompat.widget.u0_2;

import crypto.StringDecoder;

import java.util.List;

import app.resources.ResourceIdsA;
import app.resources.ResourceIdsB;

public class FontItemAdapter extends BaseAdapter {
    /**
     * Held by reference as given to the constructor; a null list makes the adapter report zero
     * rows.
     */
    private List items;
    private LayoutInflater inflater;
    private Context context;

    public FontItemAdapter(List items2, Context context2) {
        this.items = items2;
        this.inflater = LayoutInflater.from(context2);
        this.context = context2;
    }

    @Override
    public FontItem getItem(int position) {
        // Casts to FontItem, so every element of the list must be a FontItem; an out-of-range
        // position throws from List.get.
        return (FontItem) this.items.get(position);
    }

    @Override
    public int getCount() {
        List list = this.items;
        // A null list counts as empty, so the widget shows no rows rather than failing.
        return list == null ? 0 : list.size();
    }

    @Override
    public long getItemId(int position) {
        return (long) position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LayoutInflater inflater = this.inflater;
        TextView idText = null;
        View convertView2;
        if (Integer.parseInt("0") != 0) {
            convertView2 = null;
        } else {
            // A new view is inflated on every call and convertView is not reused; with a null
            // parent, layout parameters on the XML root are not applied.
            convertView2 = inflater.inflate(ResourceIdsB.fontItemLayout, null);
        }
        int detailStep = 5;
        String assetPath2;
        FontItem item;
        View titleView;
        int step;
        if (Integer.parseInt("0") != 0) {
            assetPath2 = "0";
            item = null;
            titleView = null;
            step = 5;
        } else {
            item = getItem(position);
            titleView = convertView2.findViewById(ResourceIdsA.itemTitle);
            step = 4;
            assetPath2 = "0";
        }
        int number = 0;
        TextView titleText;
        FontItemAdapter fontItemAdapter;
        if (step != 0) {
            titleText = (TextView) titleView;
            fontItemAdapter = this;
            assetPath2 = "0";
            step = 0;
        } else {
            step += 13;
            titleText = null;
            fontItemAdapter = null;
        }
        AssetManager assetMgr;
        if (Integer.parseInt(assetPath2) != 0) {
            step += 13;
            assetMgr = null;
        } else {
            assetMgr = fontItemAdapter.context.getAssets();
            step += 6;
            number = 16;
        }
        int key;
        // Step was set to 4, reset to 0 when the title view was taken, then raised by 6 when the
        // asset manager was fetched, so it is 6 here: number becomes 16 + 28 = 44 and key comes
        // from u0_2.a().
        if (step != 0) {
            number += 28;
            key = u0_2.a();
        } else {
            number = 1;
            key = 1;
        }
        String assetPath = u0_2.b(number,
                key * 4 % key != 0 ? StringDecoder.decode("", 86)
                : "");
        Typeface tf;
        if (Integer.parseInt("0") != 0) {
            tf = null;
        } else {
            // The font asset is loaded again for each row drawn; Typeface.createFromAsset throws
            // if the asset cannot be read as a font.
            tf = Typeface.createFromAsset(assetMgr, assetPath);
            titleText.setText(item.getTitle());
        }
        titleText.setTypeface(tf);
        View idView;
        if (Integer.parseInt("0") != 0) {
            idView = null;
        } else {
            idView = convertView2.findViewById(ResourceIdsA.itemDetail);
            detailStep = 11;
        }
        // detailStep is set to 11 on the path that found the detail view, so this block runs and
        // fills the detail text.
        if (detailStep != 0) {
            idText = (TextView) idView;
            idText.setText(item.getDetail());
        }
        // The detail line uses the same typeface as the title.
        idText.setTypeface(tf);
        return convertView2;
    }
}
