/*
 * Shows a two-entry channel list, tracks which channel the user picks against the one read from a
 * shared byte buffer, and sends the pick as a frame. onCreate and the inner view's onLoad both
 * read the starting channel into initialChannel and channel. Taps or selections in the list go
 * through onChannelSelected, which sets channel, repaints the rows and enables the confirm button
 * only while channel differs from initialChannel. The confirm button calls applyChannel, which
 * packs channel into a long frame and hands it to ActivityBroadcasts. The inner view reads and
 * writes the outer fields channel, initialChannel and confirmButton directly.
 */
package com.evmelin.iMobile2;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.evmelin.controls.MmcFontTextView;
import com.evmelin.controls.MyButton;
import com.evmelin.iMobile2.baseClass.BaseActivity;
import com.evmelin.iMobile2.baseClass.BaseView;

import java.util.ArrayList;

import app.protocol.ActivityBroadcasts;
import app.protocol.BitReader;
import app.protocol.PacketBuilder;
import app.protocol.WifiHelper;
import app.resources.ColorRes;
import app.resources.DimenRes;
import app.resources.DrawableIds;
import resources.LayoutIds;
import app.resources.ResourceIds;
import resources.ViewIds;
import app.schedule.DateBuffers;
import app.widgets.ListRow;
import app.widgets.RowAdapter;
import app.widgets.TextRow;

public class Bxchannelchange extends BaseActivity {

    /**
     * Currently chosen channel; it starts equal to initialChannel and changes only in
     * onChannelSelected or when the buffer is read again.
     */
    int channel;
    MyButton confirmButton;
    /**
     * Channel read from the buffer when the screen loads; the confirm button stays disabled while
     * channel equals it. Holds -1 until onCreate reads the buffer.
     */
    private int initialChannel = -1;
    @Override
    public void onCommandResult(boolean hasFocus) {
        // Only a true result disconnects the Wi-Fi network and closes the screen; false leaves
        // both as they are.
        if (hasFocus) {
            WifiHelper.disconnectNetwork(this);
            closeScreen();
        }
    }

    @Override
    public void onNavigateBack() {
        finish();
    }

    @Override
    public void exitApplication() {
        finish();
    }

    protected void applyChannel() {
        // The byte cast keeps only the low eight bits of channel, so the list values 0 and 1 pass
        // through unchanged.
        ActivityBroadcasts.handleFrame(PacketBuilder.buildLongFrame((byte) channel));
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // Reading the current channel here lets the list highlight it and keeps the confirm button
        // disabled until the user picks a different one.
        initialChannel = BitReader.getByteAt(DateBuffers.channelOffset);
        channel = initialChannel;
        initWindow();
        initWindow();
        ChannelListView channelListView = new ChannelListView(this);
        setPage(channelListView);

        // updateConfirmButton returns early while this field is still null, so a refresh that runs
        // before this assignment leaves the button unstyled.
        confirmButton = findViewById(ViewIds.confirmButton);
        confirmButton.setText(ResourceIds.confirmChannel);
        confirmButton.setDrawableResources(DrawableIds.buttonEnabled, DrawableIds.buttonEnabled);
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                applyChannel();
            }
        });
    }

    class ChannelListView extends BaseView {
        MmcFontTextView titleView = null;
        ListView listView;
        MyButton footerButton = null;
        /**
         * Rows in list order, handed to the adapter, so a row's index here matches the position
         * passed to onChannelSelected.
         */
        private ArrayList items;
        /**
         * Used only to schedule repaint retries while row views are not yet created.
         */
        Handler handler = new Handler();

        private void loadChannels(Activity parentActivity) {
            items = new ArrayList();
            addItem(ResourceIds.firstChannelOption, 0);
            addItem(ResourceIds.secondChannelOption, 1);

            if (items != null && items.size() > 0) {
                RowAdapter adapter = new RowAdapter(activity, items);
                listView = view.findViewById(ViewIds.channelList);
                listView.setAdapter(adapter);
                // Both the selection and the click listener route to onChannelSelected, so
                // focus-based selection and touch taps update channel the same way.
                listView.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                        onChannelSelected(parent, view, position);
                    }
                    @Override
                    public void onNothingSelected(AdapterView<?> arg0) {
                    }
                });
                listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        onChannelSelected(parent, view, position);
                    }
                });
                refreshHighlights();
            } else {
                Bxchannelchange.this.finish();
            }
        }
        @Override
        public void onLoad() {
            // Reading the buffer again means a reload starts from the stored channel and drops any
            // pick that was never confirmed.
            initialChannel = BitReader.getByteAt(DateBuffers.channelOffset);
            channel = initialChannel;
            loadChannels(activity);
        }

        void addItem(int text, int value) {
            TextRow row = new TextRow(text, value);
            items.add(row);
        }

        void refreshHighlights() {
            for (int i = 0; i < items.size(); i++) {
                ListRow row = (ListRow) items.get(i);
                View view = row.getView();
                if (view == null) {
                    // Row views are not laid out yet; try again shortly
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            refreshHighlights();
                        }
                    }, 10);
                    // break skips the remaining rows for this pass; updateConfirmButton below
                    // still runs, and the posted retry repaints every row 10 ms later, repeating
                    // until all rows have views.
                    break;
                }
                RelativeLayout relativeLayout = view.findViewById(ViewIds.rowBackground);
                MmcFontTextView textView = view.findViewById(ViewIds.rowLabel);
                // The matching row gets the accent background with its text in the row background
                // colour, inverting the scheme used for the other rows.
                if (row.getRowType() == channel) {
                    relativeLayout.setBackgroundColor(Bxchannelchange.this.getResources().getColor(ColorRes.accent));
                    textView.setColors(Bxchannelchange.this.getResources().getColor(ColorRes.rowBackground), Bxchannelchange.this.getResources().getColor(ColorRes.rowBackground));
                    // A changed pick marks the row object selected; when the pick is back on the
                    // starting channel, the row object is cleared and only the view's selected
                    // state is set.
                    if (channel != initialChannel) {
                        row.setSelected(true);
                    } else {
                        row.setSelected(false);
                        view.setSelected(true);
                    }
                } else {
                    relativeLayout.setBackgroundColor(Bxchannelchange.this.getResources().getColor(ColorRes.rowBackground));
                    textView.setColors(Bxchannelchange.this.getResources().getColor(ColorRes.rowText), Bxchannelchange.this.getResources().getColor(ColorRes.rowText));
                    row.setSelected(false);
                    view.setSelected(false);
                }
            }
            updateConfirmButton();
        }

        void onChannelSelected(AdapterView<?> parent, View view, int position) {
            // position indexes items directly: tapping the second row reads items.get(1) and sets
            // channel to its row type, and the repaint then enables the confirm button if that
            // type differs from initialChannel.
            ListRow row = (ListRow) items.get(position);
            channel = row.getRowType();
            row.notifyListener();
            refreshHighlights();
        }

        void updateConfirmButton() {
            // Example: initialChannel 0 and channel 1 enable the button with shadow type 3 and the
            // enabled drawable; picking 0 again disables it with shadow type 2 and the disabled
            // drawable.
            if (channel != initialChannel) {
                if (confirmButton == null) return;
                confirmButton.setEnabled(true);
                confirmButton.setShadowtype(3);
                confirmButton.setDrawableResource(DrawableIds.buttonEnabled);
            } else {
                if (confirmButton == null) return;
                confirmButton.setEnabled(false);
                confirmButton.setShadowtype(2);
                confirmButton.setDrawableResource(DrawableIds.buttonDisabled);
            }
        }

        public ChannelListView(BaseActivity act) {
            super(act, LayoutIds.channelChange);
            ConstraintLayout layout_titleBar = this.view.findViewById(ViewIds.titleBar);

            // Extra top margin for 2688x1280 screens
            if(getScreenWidth() == 2688 && getScreenHeight() == 1280) {
                ViewGroup.MarginLayoutParams mlp = (ViewGroup.MarginLayoutParams) layout_titleBar.getLayoutParams();
                mlp.topMargin = (int) activity.getResources().getDimension(DimenRes.titleBarTopMargin);
                layout_titleBar.setLayoutParams(mlp);
            }

            LinearLayout linear_layout_Back = layout_titleBar.findViewById(ViewIds.titleBarBack);
            MyButton myButton_Back = layout_titleBar.findViewById(ViewIds.titleBarBackIcon);
            myButton_Back.setDrawableResource(DrawableIds.backArrow);
            // The back area, not just its icon, takes the click, and the listener gets both this
            // view and the outer activity.
            linear_layout_Back.setOnClickListener(new ChannelBackClickListener(this, Bxchannelchange.this));

            titleView = layout_titleBar.findViewById(ViewIds.titleBarTitle);
            String strTextResources = Bxchannelchange.this.getResources().getString(ResourceIds.channelChangeTitle);
            titleView.setText(strTextResources);

            footerButton = layout_titleBar.findViewById(ViewIds.titleBarAction);
            // INVISIBLE hides the title bar's action button but keeps its space in the layout.
            footerButton.setVisibility(View.INVISIBLE);
        }
    }
}
