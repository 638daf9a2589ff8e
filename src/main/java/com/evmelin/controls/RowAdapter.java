/*
 * Reuses TimerSlotAdapter's inflation and visibility rules and changes only how a row is filled:
 * four text fields come from each item instead of a day name plus two.
 */
package com.evmelin.controls;

import android.content.Context;
import android.view.View;

import java.util.List;

import app.resources.ResourceIdsA;

/**
 * The rows of the five climate timers, one MenuItemInfo a row: the timer's label, its days (url),
 * its time (subtitle) and its duration (iconPath); its on/off state is the list's slide switch.
 */
public class RowAdapter extends TimerSlotAdapter {

    public RowAdapter(Context context, List items) {
        super(context, items);
    }

    @Override
    protected void bindRow(View row, int position, MenuItemInfo item) {
        // position is ignored here; each row's text comes wholly from its item.
        setText(row, ResourceIdsA.slotTitle, item.getLabel());
        setText(row, ResourceIdsA.slotValue, item.getUrl());
        setText(row, ResourceIdsA.slotTime, item.getSubtitle());
        setText(row, ResourceIdsA.slotDetail, item.getIconPath());
    }
}
