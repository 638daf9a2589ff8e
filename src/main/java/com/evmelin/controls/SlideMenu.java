/*
 * Two-panel sliding control: setSlideMenuItems inflates a content panel pinned left and a menu
 * panel pinned right, sizes both from dimension resources chosen by SettingsStore.storedFlag,
 * gives their text an asset typeface, then shows the on or off state. setContentView must be
 * called first, because contentView is brought to the front there, and updateState needs the views
 * that setSlideMenuItems finds. The panel size lives in static fields, so all instances share the
 * latest values.
 */
package com.evmelin.controls;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.resources.ColorRes;
import app.resources.DimenRes;
import app.resources.DrawableIds;
import app.resources.ResourceIds;
import resources.ViewIds;
import resources.LayoutIds;
import app.schedule.SettingsStore;

import compat.DrawableLoader;

import crypto.StringDecoder;

public class SlideMenu extends RelativeLayout {
  
    RelativeLayout menuLayout, contentLayout;
    ImageView iconView =null ;
    TextView textView =null;
    private View contentView;
    Context context;
    private TextView labelView;
    /**
     * Static, so these hold whatever the most recent setSlideMenuItems call on any instance wrote,
     * and the instance getters read them back.
     */
    public static int slideWidth;
    public static int slideHeight;
    
    public SlideMenu(final Context context) {
        super(context);
        this.context=context;
    }
    
    /**
     * Switches the icon, label text and menu background colour between the on and off resources;
     * iconView, textView and menuLayout stay null until setSlideMenuItems has run.
     */
    public void updateState (boolean on)
    {
        if (on)
        {
            iconView.setImageDrawable(DrawableLoader.getDrawable(context, DrawableIds.iconOn));
            textView.setText(ResourceIds.labelOn);
            menuLayout.setBackgroundColor(getResources().getColor(ColorRes.backgroundOn));
        }
        else
        {
            iconView.setImageDrawable(DrawableLoader.getDrawable(context, DrawableIds.iconOff));
            textView.setText(ResourceIds.labelOff);
            menuLayout.setBackgroundColor(getResources().getColor(ColorRes.backgroundOff));
        }
    }

    public View getContentView() {
        return contentView;
    }

    public int getSlideheight() {
        return slideHeight;
    }

    public int getSlidewidth() {
        return slideWidth;
    }

    public void setContentView(View contentView) {
        this.contentView = contentView;
    }

    public void setSlideMenuItems(boolean on) {
        int key = StringDecoder.key();
        String pathName = (key*3)%key != 0 ? StringDecoder.decode("",77) : "";
        // The same typeface is applied to both the menu text and the content label below.
        Typeface tf = Typeface.createFromAsset(context.getAssets(), StringDecoder.decode(pathName,193));
        
        // Width is the same in both branches; only the height and the inflated layouts depend on
        // the flag.
        if (SettingsStore.storedFlag) {
            slideWidth = (int) context.getResources().getDimension(DimenRes.slideWidth);
            slideHeight = (int) context.getResources().getDimension(DimenRes.slideHeightFlagged);
        } else {
            slideWidth = (int) context.getResources().getDimension(DimenRes.slideWidth);
            slideHeight = (int) context.getResources().getDimension(DimenRes.slideHeight);
        }
            
        LayoutInflater inflater = LayoutInflater.from(context);
        LayoutParams params;
        // Inflated without a parent, so layout params are assigned explicitly before each panel is
        // added.
        menuLayout = (RelativeLayout) inflater.inflate(SettingsStore.storedFlag ? LayoutIds.menuFlagged : LayoutIds.menu, null);
        iconView = menuLayout.findViewById(ViewIds.menuIcon);
        textView = menuLayout.findViewById(ViewIds.menuText);
        textView.setTypeface(tf);
        
        contentLayout = (RelativeLayout) inflater.inflate(SettingsStore.storedFlag ? LayoutIds.contentFlagged : LayoutIds.content, null);
        labelView = contentLayout.findViewById(ViewIds.contentLabel);
        labelView.setTypeface(tf);
       
        params = new RelativeLayout.LayoutParams(slideWidth, slideHeight);
        //to align
        params.addRule(ALIGN_PARENT_LEFT);
        params.addRule(ALIGN_PARENT_TOP);
        params.addRule(ALIGN_PARENT_BOTTOM);
        contentLayout.setLayoutParams(params);
        // Content is added before the menu, so the menu comes later in child order.
        this.addView(contentLayout);
        params = new RelativeLayout.LayoutParams(slideWidth, slideHeight);
        //to align
        params.addRule(ALIGN_PARENT_RIGHT);
        params.addRule(ALIGN_PARENT_TOP);
        params.addRule(ALIGN_PARENT_BOTTOM);
        menuLayout.setLayoutParams(params);
        this.addView(menuLayout);
        // Throws a NullPointerException if setContentView has not been called before this method.
        contentView.bringToFront();
        // The initial state is applied only now, after the icon, text and menu views exist.
        updateState(on);
    }
}
