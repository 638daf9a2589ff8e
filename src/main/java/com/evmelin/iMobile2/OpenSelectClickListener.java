/*
 * Opens frmEVDaySelect from the panel. If the wheel layout is not GONE, it first flags the wheels
 * as hidden, starts their animated hide and turns the row icon to closed. It then puts three
 * extras into the Intent: the owner's type as an int, its selected value as a byte and the
 * constant 300 as an int. It launches the screen for a result with request code 101 and the
 * forward slide transition.
 */
package com.evmelin.iMobile2;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.u0_2;

import crypto.StringDecoder;

import app.resources.AnimRes;

class OpenSelectClickListener implements View.OnClickListener {
    final frmEVACSet22.EvacPanel panel;
    final frmEVACSet22 owner;

    OpenSelectClickListener(frmEVACSet22.EvacPanel panel, frmEVACSet22 frm) {
        this.panel = panel;
        this.owner = frm;
    }

    @Override
    public void onClick(View view) {
        // 8 is View.GONE, so a visible or an invisible wheel layout is collapsed before the new
        // screen opens.
        if (this.panel.wheelLayout.getVisibility() != 8) {
            this.panel.setWheelsHidden(true);
            this.panel.hideAnimated(this.panel.wheelLayout);
            this.panel.rotateToClosed(this.panel.rowIcon);
        }
        Intent intent = new Intent(this.panel.activity, frmEVDaySelect.class);
        Bundle bundle = new Bundle();
        int firstKeySeed = u0_2.a();
        bundle.putInt(u0_2.b(1449, firstKeySeed * 3 % firstKeySeed != 0 ? StringDecoder.decode("Km83Y6C6", 31) : "ZicyikPH"), this.panel.owner.type);
        int secondKeySeed = u0_2.a();
        bundle.putByte(u0_2.b(48, secondKeySeed * 5 % secondKeySeed != 0 ? StringDecoder.decode("&%z\"~#w~\u007fsxxy}t-b2di``a4bkoc>gl>1e8555?", 96) : "\u007fcuWulErt|yo"), this.panel.owner.selectedValue);
        int thirdKeySeed = u0_2.a();
        bundle.putInt(u0_2.b(3, thirdKeySeed * 4 % thirdKeySeed == 0 ? "kaivnl" : u0_2.b(85, "\u001e?#\u00138.")), 300);
        if (Integer.parseInt("0") == 0) {
            intent.putExtras(bundle);
        }
        // Android hands the result back through onActivityResult with request code 101, so that
        // handler must check for the same number.
        this.panel.activity.startActivityForResult(intent, 101);
        // overridePendingTransition has to follow the start call to take effect for this
        // transition.
        this.panel.activity.overridePendingTransition(AnimRes.forwardEnter, AnimRes.forwardExit);
    }
}
