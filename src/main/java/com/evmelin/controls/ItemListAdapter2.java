/*
 * Binds each entry of a list to one inflated item_row view for an Android list, using the position
 * to decide what the row shows. Positions 0 to 6 show the full item row: a fixed title from string
 * resources plus text, status and opacity taken from the MenuItemState at that position. Positions
 * 7 and above hide that row and show only the detail layout with the item's description. Every row
 * gets a font loaded from the app's assets, is stretched to iMobile_AppGlobalVar.screenWidth, and
 * is aligned differently for one locale language.
 */
package com.evmelin.controls;

import android.content.Context;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.u0_2;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.evmelin.iMobile2.iMobile_AppGlobalVar;

import java.util.List;
import java.util.Locale;

import app.resources.DrawableIds;
import resources.LayoutIds;
import app.resources.ResourceIds;
import resources.ViewIds;

public class ItemListAdapter2 extends BaseAdapter {
    /**
     * Hold the views of the row currently being bound; getView reassigns each of them on every
     * call, so after it returns they point at the most recent row only.
     */
    TextView detailView = null;
    TextView titleView = null;
    TextView countView = null;
    TextView timeView = null;
    TextView nameView = null;
    TextView tagView = null;
    TextView subdetailView = null;
    TextView statusView = null;
    TextView headerView = null;

    ImageView iconView = null;
    ImageView badgeIcon = null;

    ConstraintLayout itemRoot = null;
    ConstraintLayout detailLayout = null;
    LinearLayout leftLayout = null;
    LinearLayout centerLayout = null;
    LinearLayout rightLayout = null;

    private Context context;
    /**
     * Raw list whose size sets the row count; getView casts each element to MenuItemState, so
     * every element must be of that type.
     */
    private List items;

    public ItemListAdapter2(Context context, List items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getCount() {
        return this.items.size();
    }

    @Override
    public Object getItem(int i) {
        // Returns the position itself, boxed as an Integer, not the list element.
        return i;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Loaded on every call from the asset path that u0_2.b returns, then applied to every text
        // view below, including the header.
        Typeface face = Typeface.createFromAsset(this.context.getAssets(), u0_2.b(-5+34, "{qqtr-NIFYWzfn~oy?PQcsq}v;Z}}snq3jk&"));

        //每行宣告view
        LayoutInflater inflater = LayoutInflater.from(this.context);
        // A recycled view keeps the visibility and alpha from its last binding, so each branch
        // below sets again every visibility and alpha it depends on.
        if (convertView == null) {
            convertView = inflater.inflate(LayoutIds.item_row, null);
        }

        //設定寬度
        itemRoot = convertView.findViewById(ViewIds.item_root);
        // The cast needs item_root's parent to be a ConstraintLayout, or it throws
        // ClassCastException.
        ViewGroup.MarginLayoutParams layoutParams = (ConstraintLayout.LayoutParams) itemRoot.getLayoutParams();
        layoutParams.width = iMobile_AppGlobalVar.screenWidth;
        itemRoot.setLayoutParams(layoutParams);

        //設定title
        titleView = itemRoot.findViewById(ViewIds.title_text);

        //設定count
        countView = itemRoot.findViewById(ViewIds.count_text);

        //設定detail
        detailView = itemRoot.findViewById(ViewIds.detail_text);

        //設定time
        timeView = itemRoot.findViewById(ViewIds.time_text);

        //設定name
        nameView = itemRoot.findViewById(ViewIds.name_text);

        //設定icon
        iconView = itemRoot.findViewById(ViewIds.item_icon);

        //設定tag
        tagView = itemRoot.findViewById(ViewIds.tag_text);

        //設定subdetail
        subdetailView = itemRoot.findViewById(ViewIds.subdetail_text);

        //設定status
        statusView = itemRoot.findViewById(ViewIds.status_text);

        //設定字體
        titleView.setTypeface(face);
        countView.setTypeface(face);
        detailView.setTypeface(face);
        timeView.setTypeface(face);
        nameView.setTypeface(face);
        tagView.setTypeface(face);
        subdetailView.setTypeface(face);
        statusView.setTypeface(face);

        //設定左中右區塊
        leftLayout = itemRoot.findViewById(ViewIds.left_block);
        centerLayout = itemRoot.findViewById(ViewIds.center_block);
        rightLayout = itemRoot.findViewById(ViewIds.right_block);

        //提示詳細區塊
        detailLayout = convertView.findViewById(ViewIds.detail_layout);

        //設定detaillayout 寬度
        ViewGroup.MarginLayoutParams params = (ConstraintLayout.LayoutParams) detailLayout.getLayoutParams();
        // The detail layout is stretched the same way, so both layouts fill the same width
        // whichever one is shown.
        params.width = iMobile_AppGlobalVar.screenWidth;
        detailLayout.setLayoutParams(params);

        badgeIcon = detailLayout.findViewById(ViewIds.badge_icon);
        //設定提示字體
        headerView = detailLayout.findViewById(ViewIds.header_text);
        headerView.setTypeface(face);

        //判斷語系 對齊方向
        if (Locale.getDefault().getLanguage() != null && (Locale.getDefault().getLanguage().trim()).equals(u0_2.b(1189 / 202, "dt"))) {
            // Runs only when the default locale's trimmed language equals the string from u0_2.b.
            // Title, count, time, tag and status then sit at END, while detail, name and subdetail
            // sit at START. For other languages the XML alignment stays as it is.
            titleView.setTextAlignment(View.TEXT_ALIGNMENT_VIEW_START);
            titleView.setGravity(Gravity.END | Gravity.CENTER);
            countView.setTextAlignment(View.TEXT_ALIGNMENT_VIEW_START);
            countView.setGravity(Gravity.END | Gravity.CENTER);
            detailView.setTextAlignment(View.TEXT_ALIGNMENT_VIEW_START);
            detailView.setGravity(Gravity.START | Gravity.CENTER);
            timeView.setTextAlignment(View.TEXT_ALIGNMENT_VIEW_START);
            timeView.setGravity(Gravity.END | Gravity.CENTER);
            nameView.setTextAlignment(View.TEXT_ALIGNMENT_VIEW_START);
            nameView.setGravity(Gravity.START | Gravity.CENTER);
            tagView.setTextAlignment(View.TEXT_ALIGNMENT_VIEW_START);
            tagView.setGravity(Gravity.END | Gravity.CENTER);
            subdetailView.setTextAlignment(View.TEXT_ALIGNMENT_VIEW_START);
            subdetailView.setGravity(Gravity.START | Gravity.CENTER);
            statusView.setTextAlignment(View.TEXT_ALIGNMENT_VIEW_START);
            statusView.setGravity(Gravity.END | Gravity.CENTER);
        }

        //設定值
        if (position >= 7) {
            // Positions from 7 up become description rows, so a list of 9 items gives seven item
            // rows and then two rows showing only a description.
            itemRoot.setVisibility(View.GONE);

            detailLayout.setVisibility(View.VISIBLE);

            headerView.setText(((MenuItemState) this.items.get(position)).getDescription());

        } else {
            detailLayout.setVisibility(View.GONE);
            itemRoot.setVisibility(View.VISIBLE);

            // The title comes from a fixed string resource per position, not from the item, so the
            // first seven rows always carry these seven titles.
            switch (position) {
                case 0:
                    titleView.setText(this.context.getText(ResourceIds.first_item_title));
                    break;
                case 1:
                    titleView.setText(this.context.getText(ResourceIds.second_item_title));
                    break;

                case 2:
                    titleView.setText(this.context.getText(ResourceIds.third_item_title));
                    break;

                case 3:
                    titleView.setText(this.context.getText(ResourceIds.fourth_item_title));
                    break;

                case 4:
                    titleView.setText(this.context.getText(ResourceIds.fifth_item_title));
                    break;

                case 5:
                    titleView.setText(this.context.getText(ResourceIds.sixth_item_title));
                    break;

                case 6:
                    titleView.setText(this.context.getText(ResourceIds.seventh_item_title));
                    break;

            }



            // Subtitle goes to the name view, title to the detail view and URL to the subdetail
            // view.
            nameView.setText(((MenuItemState) this.items.get(position)).getSubtitle());
            detailView.setText(((MenuItemState) this.items.get(position)).getTitle());
            subdetailView.setText(((MenuItemState) this.items.get(position)).getUrl());
            if (((MenuItemState) this.items.get(position)).isSelected()) {
                statusView.setVisibility(View.VISIBLE);
            } else {
                // INVISIBLE rather than GONE keeps the status view's space, so the row layout does
                // not shift between selected and unselected items.
                statusView.setVisibility(View.INVISIBLE);
            }
            // A visible item keeps the left and center blocks opaque and shows the active icon.
            // Its right block drops to 0.3 only when it is also selected. A hidden item dims all
            // three blocks to 0.3 and shows the inactive icon, whether selected or not.
            if (((MenuItemState) this.items.get(position)).isVisible()) {
                if (((MenuItemState) this.items.get(position)).isSelected()) {
                    rightLayout.setAlpha(0.3f);
                } else {
                    rightLayout.setAlpha(1.0f);
                }
                leftLayout.setAlpha(1.0f);
                centerLayout.setAlpha(1.0f);
                iconView.setImageDrawable(compat.DrawableLoader.getDrawable(this.context, DrawableIds.item_icon_active));
            }else{
                leftLayout.setAlpha(0.3f);
                centerLayout.setAlpha(0.3f);
                rightLayout.setAlpha(0.3f);
                iconView.setImageDrawable(compat.DrawableLoader.getDrawable(this.context, DrawableIds.item_icon_inactive));
            }
        }

        // Returns the recycled view when one was passed in, otherwise the newly inflated one.
        return convertView;
    }
}
