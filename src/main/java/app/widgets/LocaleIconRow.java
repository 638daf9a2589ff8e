/*
 * Renders a row with a title and an icon whose image depends on the device language. bindView
 * fills the title from the row's resource id and repaints through updateBackground. It then
 * compares the trimmed default language with a string computed at run time. A match selects
 * DrawableIds.languageIcon and anything else DrawableIds.defaultIcon, set as the image view's
 * background rather than its image source.
 */
package app.widgets;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.u0_2;

import com.evmelin.controls.MmcFontTextView;

import crypto.StringDecoder;

import java.util.ArrayList;
import java.util.Locale;

import app.resources.DrawableIds;
import app.resources.ResourceIdsA;
import app.resources.ResourceIdsB;

public class LocaleIconRow extends ListRow {
    public LocaleIconRow(int titleRes, int rowType) {
        super(titleRes, rowType);
    }

    @Override
    public View bindView(LayoutInflater inflater, View convertView, ArrayList items, int position) {
        String title = "";
        View view = prepareView(inflater, convertView, items, position);
        ListRow row = null;
        String tmp = "0";
        if (Integer.parseInt("0") != 0) {
            tmp = "0";
        } else {
            row = (ListRow) items.get(position);
        }
        int titleRes = row.getTitleRes();
        // A title resource of 0 leaves the text empty.
        if (titleRes != 0) {
            title = view.getResources().getString(titleRes);
        }
        View textView = view.findViewById(ResourceIdsA.rowTitle);
        if (Integer.parseInt(tmp) == 0) {
            MmcFontTextView rowText = (MmcFontTextView) textView;
            rowText.setText(title);
        }
        updateBackground();
        ImageView imageView = view.findViewById(ResourceIdsA.rowIcon);
        // Layouts without a rowIcon view skip the icon step entirely.
        if (imageView != null) {
            String defaultLocale;
            int lang;
            // The icon variant depends on the device language.
            if (Locale.getDefault().getLanguage() != null) {
                defaultLocale = Locale.getDefault().getLanguage();
                if (Integer.parseInt("0") != 0) {
                    lang = 1;
                } else {
                    lang = u0_2.a();
                }
                String str = "";
                if (lang * 3 % lang != 0) {
                    str = StringDecoder.decode("", 100);
                }
                // 94 / 31 is integer division, so the first argument is 3.
                if (defaultLocale.trim().equals(u0_2.b(94 / 31, str))) {
                    lang = DrawableIds.languageIcon;
                } else {
                    lang = DrawableIds.defaultIcon;
                }
            } else {
                lang = DrawableIds.defaultIcon;
            }
            // lang, which held the key earlier, now holds the chosen drawable id.
            imageView.setBackgroundResource(lang);
        }
        return view;
    }

    @Override
    public int getLayoutRes() {
        return ResourceIdsB.localeIconRowLayout;
    }

    @Override
    protected void updateTextColor() {
        if (this.view == null) {
            return;
        }
        MmcFontTextView rowText = this.view.findViewById(ResourceIdsA.rowTitle);
    }
}
