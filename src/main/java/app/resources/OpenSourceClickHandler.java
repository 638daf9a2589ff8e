/*
 * Click handler for the open-source row. It starts OpenSourceActivity with a plain startActivity,
 * not for a result, then applies the page enter and exit animations on the page's activity. It has
 * no first-run check, so it responds in every state. The Integer.parseInt("0") tests always
 * evaluate to 0 and keep the real activity references.
 */
package app.resources;

import android.content.Intent;

import app.widgets.ItemClickCallback;
import app.widgets.ListRow;

import com.evmelin.iMobile2.OpenSourceActivity;
import com.evmelin.iMobile2.baseClass.BaseActivity;

class OpenSourceClickHandler implements ItemClickCallback {
    final ControlPanelPage outer;
    final BaseActivity activity;

    OpenSourceClickHandler(ControlPanelPage panelPage, BaseActivity activity) {
        outer = panelPage;
        this.activity = activity;
    }

    @Override
    public void onRowNotified(ListRow listRow) {
        Intent intent = new Intent(activity, OpenSourceActivity.class);
        BaseActivity baseActivity = Integer.parseInt("0") != 0 ? null : activity;
        if (Integer.parseInt("0") == 0) {
            baseActivity.startActivity(intent);
            baseActivity = Integer.parseInt("0") != 0 ? null : outer.activity;
        }
        if (Integer.parseInt("0") == 0) {
            // The transition call has to follow the start call to apply to it.
            baseActivity.overridePendingTransition(AnimRes.enterPage, AnimRes.exitPage);
        }
    }
}
