package com.evmelin.iMobile2.baseClass;

import android.view.LayoutInflater;
import android.view.View;

public abstract class BaseView {
	protected View view;

	protected BaseActivity activity;
	private static long lastClickTime;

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
