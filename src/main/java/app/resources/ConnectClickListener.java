/*
 * Sends the frame from PacketBuilder.buildCommandJ through ActivityBroadcasts, then opens a
 * loading dialog whose status codes reach the wizard through ConnectResultCallback.
 */
package app.resources;

import android.view.View;

import com.evmelin.iMobile2.baseClass.LoadingDialog;

import app.protocol.ActivityBroadcasts;
import app.protocol.PacketBuilder;

class ConnectClickListener implements View.OnClickListener {
    final PagedWizardView wizard;

    ConnectClickListener(PagedWizardView pagedWizardView) {
        wizard = pagedWizardView;
    }

    @Override
    public void onClick(View view) {
        ActivityBroadcasts.handleFrame(PacketBuilder.buildCommandJ());
        // The handle is stored on the wizard so that handleCallback can dismiss it and clear it.
        wizard.requestHandle = LoadingDialog.showWithCallback(wizard.activity, 6000, new ConnectResultCallback(this));
        LoadingDialog.setState(57);
    }
}
