/*
 * Fills a layout with a title and a text taken from the two resource ids it receives. The help,
 * full-charge and open-source activities each pass their own pair of ids to setPage.
 */
package com.evmelin.iMobile2;

import android.widget.TextView;

import app.resources.ResourceIdsA;
import app.resources.ResourceIdsB;

import com.evmelin.iMobile2.baseClass.BaseActivity;
import com.evmelin.iMobile2.baseClass.BaseView;

/**
 * The page of the help and information screens that show one text: a title and the text, both
 * from resources. Back is the base class's.
 */
class HelpTextPage extends BaseView {
    HelpTextPage(BaseActivity activity, int titleRes, int textRes) {
        // view is set by the base constructor, which must run first; both ids must exist in that
        // layout, or setText is called on null and throws.
        super(activity, ResourceIdsB.helpTextPage);
        ((TextView) view.findViewById(ResourceIdsA.title_text)).setText(titleRes);
        ((TextView) view.findViewById(ResourceIdsA.helpText)).setText(textRes);
    }
}
