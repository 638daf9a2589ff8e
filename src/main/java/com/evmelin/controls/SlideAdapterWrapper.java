/*
 * Wraps a list adapter so each row the list shows is the wrapped adapter's row view placed inside
 * a SlideMenu, whose menu reflects that position's entry in the TimerListView's switchStates.
 * Counts, items, ids and data-set observers pass straight to the wrapped adapter. getView writes
 * each row it returns into the list view's menuView field. For new rows it also stores the slide
 * width and height in menuWidth and menuHeight, which the list's drag handling reads.
 */
package com.evmelin.controls;

import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ListAdapter;

import app.resources.DimenRes;
import app.schedule.SettingsStore;

class SlideAdapterWrapper extends BaseAdapter {
	final TimerListView listView;
	final ListAdapter adapter;

	SlideAdapterWrapper(TimerListView lv, ListAdapter adapter) {
		this.listView = lv;
		this.adapter = adapter;
	}

	/** {@inheritDoc} */
	@Override
	public int getCount() {
		return adapter.getCount();
	}

	/** {@inheritDoc} */
	@Override
	public Object getItem(int i) {
		return adapter.getItem(i);
	}

	/** {@inheritDoc} */
	@Override
	public long getItemId(int i) {
		return adapter.getItemId(i);
	}

	/** {@inheritDoc} */
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Rows past the timer count are kept but hidden
		int timerCount = SettingsStore.storedFlag ? 5 : 7;
		// A null convertView means a fresh row: the wrapped adapter builds the content, and the
		// SlideMenu's measured slide size becomes the list's drag limits.
		if (convertView == null) {
			View contentView = adapter
					.getView(position, convertView, parent);
			listView.menuView = (new SlideMenu(listView.context));
			listView.menuView.setContentView(contentView);
			listView.menuView.setSlideMenuItems(listView.switchStates[position]);
			listView.menuView.addView(contentView);
			listView.menuWidth = listView.menuView.getSlidewidth();
			listView.menuHeight = listView.menuView.getSlideheight();
			if (position < timerCount) {
				listView.menuView.contentLayout.setVisibility(View.VISIBLE);
				listView.menuView.menuLayout.setVisibility(View.VISIBLE);
			} else {
				listView.menuView.contentLayout.setVisibility(View.INVISIBLE);
				listView.menuView.menuLayout.setVisibility(View.INVISIBLE);
			}
		} else {
			// Recycled rows were built as SlideMenus by the branch above, so the cast holds; the
			// wrapped adapter rebinds the existing content view in place.
			listView.menuView = (SlideMenu) convertView;
			listView.menuView.updateState(listView.switchStates[position]);
			adapter.getView(position, listView.menuView.getContentView(), parent);
			// Recycled rows are resized each time, since a view may move between a timer position
			// and a hidden position.
			if (position < timerCount) {
				listView.menuView.setLayoutParams(new AbsListView.LayoutParams(
						listView.menuView.getWidth(),
						listView.menuHeight));
				listView.menuView.contentLayout.setVisibility(View.VISIBLE);
				listView.menuView.menuLayout.setVisibility(View.VISIBLE);
			} else {
				float height = listView.getResources().getDimension(
						DimenRes.hiddenItemHeight);
				listView.menuView.setLayoutParams(new AbsListView.LayoutParams(
						listView.menuView.getWidth(),
						(int) height));
				listView.menuView.contentLayout.setVisibility(View.INVISIBLE);
				listView.menuView.menuLayout.setVisibility(View.INVISIBLE);
			}
		}
		return listView.menuView;

	}

	/** {@inheritDoc} */
	@Override
	public void notifyDataSetChanged() {
		super.notifyDataSetChanged();
	}

	/** {@inheritDoc} */
	@Override
	public void registerDataSetObserver(DataSetObserver observer) {
		// Observers attach to the wrapped adapter, so its change notifications are what refresh
		// the list.
		adapter.registerDataSetObserver(observer);
	}

	/** {@inheritDoc} */
	@Override
	public void unregisterDataSetObserver(DataSetObserver observer) {
		adapter.unregisterDataSetObserver(observer);
	}
}
