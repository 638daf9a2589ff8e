/*
 * Base class for screen pages. The constructor inflates a layout into a view that has no parent
 * and keeps it in view. Subclasses override onLoad, refresh and restoreSaved, and load simply
 * calls onLoad. Screen size queries go through the owning activity.
 */
package com.evmelin.iMobile2.baseClass;

import android.view.LayoutInflater;
import android.view.View;

import app.resources.ResourceIdsB;

public abstract class BaseView {
	public static final int LAYOUT_CONTROL_PANEL = ResourceIdsB.controlPanelPage;
	public static final int PAGE_MAIN = ResourceIdsB.mainPage;

	protected View view;

	public BaseActivity activity;
	private static long lastClickTime;

    /**
     * The timestamp is static, so all pages share it. The method returns true when it runs less
     * than 500 ms after the previous call: calls at 1000 and then 1300 ms give true. Every call
     * stores the new time, even one that returns true.
     */
    public static boolean isDoubleClick(){
        long time = System.currentTimeMillis();
        long timeD = time - lastClickTime;
        lastClickTime = time;
        if (timeD < 500) {
            return true;
        }
        return false;
    }

	public View getView() {
		return view;
	}

	protected int getScreenWidth() {
		return activity.getScreenWidth();
	}

	protected int getScreenHeight() {
		return activity.getScreenHeight();
	}

	public void onLoad() {
	}

	/** Shows the page's data again. */
	public void refresh() {
	}

	/** Re-reads the page from the shared data when its screen resumes (BaseActivity.refreshPage). */
	public void restoreSaved() {
	}

	public BaseView(BaseActivity activity,
			int id) {
		this.activity = activity;
		inflateView(id);
	}

	public void load() {
		onLoad();
	}

	public void inflateView(int id) {
		LayoutInflater inflater;
		inflater = LayoutInflater.from(activity);
		view = inflater.inflate(id, null);
	}
}
