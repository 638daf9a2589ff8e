/*
 * Adapter over a raw List of MenuItemInfo. getView inflates a timerSlotRow view or reuses one,
 * hands it to the overridable bindRow, then hides the rows past the visible count. That count is 5
 * when SettingsStore.storedFlag is set and 7 otherwise. The list is held by reference, so changes
 * to it show on the next getView.
 */
package com.evmelin.controls;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

import app.resources.ResourceIdsA;
import app.resources.ResourceIdsB;
import app.schedule.DateBuffers;
import app.schedule.SettingsStore;

/**
 * The rows of the weekly climate timer list, one MenuItemInfo a row: the day's name (rows 0..6 are
 * the days from DateBuffers.weekdayOffset on), the item's label (its preset or "off") and its
 * subtitle (the time).
 */
public class TimerSlotAdapter extends BaseAdapter {
    protected final Context context;
    private final List items;

    public TimerSlotAdapter(Context context, List items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getCount() {
        return this.items.size();
    }

    @Override
    public Object getItem(int position) {
        return this.items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so an id stays with its item only while the list order
        // holds.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Inflating with the parent but without attaching gives the row the parent's layout
            // params without adding it to the parent.
            convertView = LayoutInflater.from(this.context).inflate(ResourceIdsB.timerSlotRow, parent, false);
        }
        bindRow(convertView, position, (MenuItemInfo) this.items.get(position));
        // The rows past the timers keep their place but show nothing, as the list's slide menus do.
        convertView.setVisibility(position < (SettingsStore.storedFlag ? 5 : 7) ? View.VISIBLE : View.INVISIBLE);
        return convertView;
    }

    protected void bindRow(View row, int position, MenuItemInfo item) {
        // The day index wraps mod 7: with weekdayOffset 3, position 5 asks for day (3 + 5) % 7 =
        // 1.
        setText(row, ResourceIdsA.slotTitle, SettingsStore.getWeekdayName(this.context, (DateBuffers.weekdayOffset + position) % 7));
        setText(row, ResourceIdsA.slotValue, item.getLabel());
        setText(row, ResourceIdsA.slotTime, item.getSubtitle());
    }

    /**
     * Each id must name a TextView in the row, or the cast or setText call fails.
     */
    protected static void setText(View row, int id, String text) {
        ((TextView) row.findViewById(id)).setText(text);
    }
}
