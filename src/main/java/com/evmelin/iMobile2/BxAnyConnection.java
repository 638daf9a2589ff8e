/*
 * Lets the user switch one setting, stored as a byte read at DateBuffers.anyConnectionOffset, and
 * send the new position as a command frame. onCreate inflates the button bar first, then builds
 * SwitchHolder as the page. The switch listener and onLoad both call updateButtonState, which
 * needs actionButton to be assigned already. Pressing the action button passes the frame from
 * sendSwitchState to ActivityBroadcasts.handleFrame.
 */
package com.evmelin.iMobile2;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import com.evmelin.controls.MyButton;
import com.evmelin.controls.SwitchView;
import com.evmelin.iMobile2.baseClass.BaseActivity;
import com.evmelin.iMobile2.baseClass.BaseView;

import app.protocol.ActivityBroadcasts;
import app.protocol.BitReader;
import app.protocol.PacketBuilder;
import app.resources.ResourceIds;
import app.resources.ResourceIdsA;
import app.resources.ResourceIdsB;
import app.schedule.DateBuffers;

public class BxAnyConnection extends BaseActivity {
    /**
     * Assigned in onCreate before the page is built, because updateButtonState reads it.
     */
    MyButton actionButton;
    /**
     * Assigned in the SwitchHolder constructor and read by sendSwitchState when the button is
     * pressed.
     */
    SwitchView switchView;
    class SwitchHolder extends BaseView {

        public SwitchHolder(BaseActivity owner) {
            super(owner, ResourceIdsB.any_connection_page);
            switchView = view.findViewById(ResourceIdsA.any_connection_switch);
            switchView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    updateButtonState();
                }
            });
        }

        @Override
        public void onLoad() {
            //load switch state
            byte b1 = BitReader.getByteAt(DateBuffers.anyConnectionOffset);

            // Only the value 1 counts as on; 0 or any other byte shows the switch as off.
            if (b1 == 1) {
                switchView.setOpened(true);
            } else {
                switchView.setOpened(false);
            }

            updateButtonState();
        }

        // The button is enabled only while the switch differs from the stored state
        void updateButtonState()
        {
            byte b1 = BitReader.getByteAt(DateBuffers.anyConnectionOffset);

            // Example: with a stored byte of 1 and the switch on, the button stays disabled;
            // turning the switch off enables it.
            if (switchView.isOpened() )
            {
                if ((int)b1 !=1)
                    actionButton.setEnabled(true);
                else
                    actionButton.setEnabled(false);
            }
            else
            {
                if ((int)b1  == 1)
                    actionButton.setEnabled(true);
                else
                    actionButton.setEnabled(false);
            }
        }
    }
    protected void sendSwitchState()
    {

        byte[] b1 ;
        // Sends 1 for on and 0 for off. The stored byte is not written here, so the button state
        // changes only on a later onLoad or switch click.
        if (switchView.isOpened())
        {
            b1 = PacketBuilder.buildCommandE((byte)0x1);
        }
        else
        {
            b1 = PacketBuilder.buildCommandE((byte)0x0);
        }


        ActivityBroadcasts.handleFrame(b1);
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        // Inflated before SwitchHolder exists, so actionButton is ready when its switch listener
        // or onLoad runs.
        LinearLayout l1 = (LinearLayout) inflateLayout(ResourceIdsB.any_connection_button_bar, 50);

        actionButton = l1.findViewById(ResourceIdsA.action_button);
        actionButton.setText(ResourceIds.any_connection_button);

        actionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                sendSwitchState();

            }
        });

        SwitchHolder switchHolder = new BxAnyConnection.SwitchHolder(this);

        setPage(switchHolder);
        setTitleText(getString(ResourceIds.any_connection_title));


    }




}
