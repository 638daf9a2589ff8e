/*
 * Shows one vehicle setting as a single-choice list and sends the chosen value. onCreate reads the
 * menu type and title from the intent extras, derives the starting selection from the menu type,
 * installs an ItemListPage and wires the apply button to sendSelection. The page builds rows for
 * that menu type and drops those whose flag bit is clear. It closes the activity if no rows
 * remain, or if the shared state table reports state 1 or 3. Picking a row stores its type in the
 * activity's selection field, which both updateChecks and sendSelection read.
 */
package com.evmelin.iMobile2;

import android.app.Activity;
import android.os.BaseBundle;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;

import com.evmelin.controls.MyButton;
import com.evmelin.iMobile2.baseClass.BaseActivity;
import com.evmelin.iMobile2.baseClass.BaseView;

import java.util.ArrayList;

import app.protocol.ActivityBroadcasts;
import app.protocol.BitReader;
import app.protocol.FrameHandler;
import app.protocol.PacketBuilder;
import resources.LayoutIds;
import app.resources.ResourceIds;
import resources.ViewIds;
import app.schedule.DateBuffers;
import app.schedule.SettingsStore;
import app.widgets.IconRow;
import app.widgets.ListRow;
import app.widgets.RowAdapter;

public class BxCarSetSubItem_16MY extends BaseActivity
{
	/**
	 * Menu number from the extras. It picks the row set in buildItems and becomes the first byte
	 * of the sent frame. It stays 0 when there are no extras, which matches no case, so the screen
	 * closes once the list is built.
	 */
	int menuType;
	/**
	 * Row type currently chosen. It starts equal to initialSelection and is replaced by
	 * onItemPicked.
	 */
	int selection;
	String itemTitle;
	String itemSubtitle;

	/**
	 * Selection the screen opened with, and -1 until onCreate sets it. updateChecks marks no row
	 * while selection still equals this value.
	 */
	private int initialSelection = -1;

	protected void sendSelection()
	{
		// Integer.parseInt("0") is always 0, so the frame is always built from menuType and
		// selection. For menu 5 with type 2 picked, the two bytes are 5 and 2. Both are cast to
		// byte, so an int above 127 would wrap to a negative byte.
		byte[] frame;
		if (Integer.parseInt("0") == 0)
			frame = PacketBuilder.buildPairFrame((byte) menuType, (byte) selection);
		else
			frame = PacketBuilder.buildPairFrame((byte) 0, (byte) 1);

		// The frame goes to ActivityBroadcasts first, and then FrameHandler records the same menu
		// and selection pair as its target.
		if (Integer.parseInt("0") == 0)
			ActivityBroadcasts.handleFrame(frame);

		FrameHandler.setTarget((byte) menuType, (byte) selection);
	}

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		// getExtras can return null. In that case menuType, itemTitle and itemSubtitle keep their
		// defaults (0, null, null).
		BaseBundle extras = this.getIntent().getExtras();

		if (extras != null)
		{
			// Each extras key is produced by StringDecoder from a fresh seed. The keys must match
			// those used by whoever launched this activity, or getInt returns 0 and getString
			// returns null.
			int seed = crypto.StringDecoder.seed();
			this.menuType = extras.getInt(crypto.StringDecoder.decode(seed * 2 % seed == 0 ? "" : crypto.StringDecoder.decode("", 107), 154));
			seed = crypto.StringDecoder.seed();
			this.itemTitle = extras.getString(crypto.StringDecoder.decode(seed * 5 % seed == 0 ? "" : crypto.StringDecoder.decode("", 92), 123));
			seed = crypto.StringDecoder.seed();
			this.itemSubtitle = extras.getString(crypto.StringDecoder.decode(seed * 3 % seed != 0 ? crypto.StringDecoder.decode("", 14) : "", 247));
		}

		// The starting selection comes from BitReader.getSecondByte of menuType. It is copied into
		// selection so that no row counts as changed yet.
		this.initialSelection = BitReader.getSecondByte(this.menuType);
		this.selection = this.initialSelection;

		initWindow();
		initWindow();

		ItemListPage pageView = new ItemListPage(this);
		setPage(pageView);

		setTitleText(this.itemTitle);

		// The apply button sends whatever selection holds at click time, even if the user picked
		// nothing and it still equals initialSelection.
		MyButton buttonPage = this.findViewById(ViewIds.applyButton);

		setupButton(buttonPage, true);
		buttonPage.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View view)
			{
				// Only sends the selection; the activity stays open afterwards.
				sendSelection();
			}
		});
	}

	/**
	 * List page for the activity. It reads and writes the outer activity's menuType, selection and
	 * initialSelection fields directly.
	 */
	class ItemListPage extends BaseView
	{
		ListView listView;
		/**
		 * Rows in display order, recreated by each buildItems call.
		 */
		private ArrayList items;
		/**
		 * Runs the delayed updateChecks retries on the thread that created the page.
		 */
		Handler handler = new Handler();

		/**
		 * A single shared listener instance, so fitListHeight can remove it before adding it
		 * again. This keeps at most one registration per observer and retries the sizing after
		 * each layout pass.
		 */
		final ViewTreeObserver.OnGlobalLayoutListener layoutListener = new ViewTreeObserver.OnGlobalLayoutListener()
		{
			@Override
			public void onGlobalLayout()
			{
				fitListHeight();
			}
		};

		/**
		 * Builds, filters and binds the rows, then either shows the list or finishes the activity
		 * when nothing is left.
		 */
		private void buildItems(Activity activity)
		{
			items = new ArrayList();

			// Each case adds its rows in type order 0, 1, 2 and so on, so right after the switch a
			// row's list position equals its type. Menu types with no case add nothing.
			switch (menuType)
			{
			case 1 :
				if (Integer.parseInt("0") == 0)
					this.addItem(ResourceIds.menu1Option0, 0);

				this.addItem(ResourceIds.menu1Option1, 1);
				break;

			case 2 :
				if (Integer.parseInt("0") == 0)
					this.addItem(ResourceIds.menu2Option0, 0);

				this.addItem(ResourceIds.menu2Option1, 1);
				break;

			case 3 :
				if (Integer.parseInt("0") == 0)
					this.addItem(ResourceIds.menu3Option0, 0);
				
				this.addItem(ResourceIds.menu3Option1, 1);
				this.addItem(ResourceIds.menu3Option2, 2);
				this.addItem(ResourceIds.menu3Option3, 3);
				this.addItem(ResourceIds.menu3Option4, 4);
				this.addItem(ResourceIds.menu3Option5, 5);
				this.addItem(ResourceIds.menu3Option6, 6);
				break;

			case 4 :
				if (Integer.parseInt("0") == 0)
					this.addItem(ResourceIds.menu4Option0, 0);
				
				this.addItem(ResourceIds.menu4Option1, 1);
				this.addItem(ResourceIds.menu4Option2, 2);
				this.addItem(ResourceIds.menu4Option3, 3);
				break;

			case 5 :
				if (Integer.parseInt("0") == 0)
					this.addItem(ResourceIds.menu5Option0, 0);
				
				this.addItem(ResourceIds.menu5Option1, 1);
				this.addItem(ResourceIds.menu5Option2, 2);
				break;

			case 6 :
				if (Integer.parseInt("0") == 0)
					this.addItem(ResourceIds.menu6Option0, 0);

				this.addItem(ResourceIds.menu6Option1, 1);
				this.addItem(ResourceIds.menu6Option2, 2);
				this.addItem(ResourceIds.menu6Option3, 3);
				break;

			case 7 :
				if (Integer.parseInt("0") == 0)
					this.addItem(ResourceIds.menu7Option0, 0);

				this.addItem(ResourceIds.menu7Option1, 1);
				this.addItem(ResourceIds.menu7Option2, 2);
				this.addItem(ResourceIds.menu7Option3, 3);
				this.addItem(ResourceIds.menu7Option4, 4);
				break;

			case 8 :
				if (Integer.parseInt("0") == 0)
					this.addItem(ResourceIds.menu8Option0, 0);

				this.addItem(ResourceIds.menu8Option1, 1);
				this.addItem(ResourceIds.menu8Option2, 2);
				// Row 3 of menu 8 uses one of two labels depending on SettingsStore.hasEntry(0).
				// Its type stays 3 either way.
				this.addItem(SettingsStore.hasEntry(0) ? ResourceIds.menu8Option3WhenSet : ResourceIds.menu8Option3Default, 3);
				break;

			case 9 :
				if (Integer.parseInt("0") == 0)
					this.addItem(ResourceIds.menu9Option0, 0);
				
				this.addItem(ResourceIds.menu9Option1, 1);
				this.addItem(ResourceIds.menu9Option2, 2);
				this.addItem(ResourceIds.menu9Option3, 3);
				this.addItem(ResourceIds.menu9Option4, 4);
				break;

			case 10 :
				if (Integer.parseInt("0") == 0)
					this.addItem(ResourceIds.menu10Option0, 0);
				
				this.addItem(ResourceIds.menu10Option1, 1);
				break;

			case 11 :
				if (Integer.parseInt("0") == 0)
					this.addItem(ResourceIds.menu11Option0, 0);
				
				this.addItem(ResourceIds.menu11Option1, 1);
				this.addItem(ResourceIds.menu11Option2, 2);
				this.addItem(ResourceIds.menu11Option3, 3);
				this.addItem(ResourceIds.menu11Option4, 4);
				this.addItem(ResourceIds.menu11Option5, 5);
				this.addItem(ResourceIds.menu11Option6, 6);
				break;

			case 12 :
				if (Integer.parseInt("0") == 0)
					this.addItem(ResourceIds.menu12Option0, 0);
				
				this.addItem(ResourceIds.menu12Option1, 1);
				this.addItem(ResourceIds.menu12Option2, 2);
				this.addItem(ResourceIds.menu12Option3, 3);
				this.addItem(ResourceIds.menu12Option4, 4);
				this.addItem(ResourceIds.menu12Option5, 5);
				break;

			case 13 :
				if (Integer.parseInt("0") == 0)
					this.addItem(ResourceIds.menu13Option0, 0);
				
				this.addItem(ResourceIds.menu13Option1, 1);
				this.addItem(ResourceIds.menu13Option2, 2);
				this.addItem(ResourceIds.menu13Option3, 3);
				break;

			case 14 :
				if (Integer.parseInt("0") == 0)
					this.addItem(ResourceIds.menu14Option0, 0);
				
				this.addItem(ResourceIds.menu14Option1, 1);
				break;

			case 15 :
				if (Integer.parseInt("0") == 0)
					this.addItem(ResourceIds.menu15Option0, 0);
				
				this.addItem(ResourceIds.menu15Option1, 1);
				break;

			case 16 :
				if (Integer.parseInt("0") == 0)
					this.addItem(ResourceIds.menu16Option0, 0);
				
				this.addItem(ResourceIds.menu16Option1, 1);
				this.addItem(ResourceIds.menu16Option2, 2);
				this.addItem(ResourceIds.menu16Option3, 3);
				this.addItem(ResourceIds.menu16Option4, 4);
				break;

			case 17 :
				if (Integer.parseInt("0") == 0)
					this.addItem(ResourceIds.menu17Option0, 0);
				
				this.addItem(ResourceIds.menu17Option1, 1);
				break;
				
			case 19 :
			    if (Integer.parseInt("0") == 0)
				this.addItem(ResourceIds.menu19Option0, 0);
			    this.addItem(ResourceIds.menu19Option1, 1);
			    break;

			case 20 :
				if (Integer.parseInt("0") == 0)
					this.addItem(ResourceIds.menu20Option0, 0);
				
				this.addItem(ResourceIds.menu20Option1, 1);
				this.addItem(ResourceIds.menu20Option2, 2);
				this.addItem(ResourceIds.menu20Option3, 3);
				this.addItem(ResourceIds.menu20Option4, 4);
				break;

			case 21 :
				if (Integer.parseInt("0") == 0)
					this.addItem(ResourceIds.menu21Option0, 0);
				
				this.addItem(ResourceIds.menu21Option1, 1);
				this.addItem(ResourceIds.menu21Option2, 2);
				this.addItem(ResourceIds.menu21Option3, 3);
				break;

			case 22 :
				if (Integer.parseInt("0") == 0)
					this.addItem(ResourceIds.menu22Option0, 0);
				
				this.addItem(ResourceIds.menu22Option1, 1);
				this.addItem(ResourceIds.menu22Option2, 2);
				this.addItem(ResourceIds.menu22Option3, 3);
				break;

			case 23 :
				if (Integer.parseInt("0") == 0)
					this.addItem(ResourceIds.menu23Option0, 0);
				
				this.addItem(ResourceIds.menu23Option1, 1);
				break;

			case 24 :
				if (Integer.parseInt("0") == 0)
					this.addItem(ResourceIds.menu24Option0, 0);
				
				this.addItem(ResourceIds.menu24Option1, 1);
				this.addItem(ResourceIds.menu24Option2, 2);
				this.addItem(ResourceIds.menu24Option3, 3);
				break;

			case 25 :
				if (Integer.parseInt("0") == 0)
					this.addItem(ResourceIds.menu25Option0, 0);
				
				this.addItem(ResourceIds.menu25Option1, 1);
				this.addItem(ResourceIds.menu25Option2, 2);
				break;

			case 26 :
				if (Integer.parseInt("0") == 0)
					this.addItem(ResourceIds.menu26Option0, 0);
				
				this.addItem(ResourceIds.menu26Option1, 1);
				this.addItem(ResourceIds.menu26Option2, 2);
				this.addItem(ResourceIds.menu26Option3, 3);
				this.addItem(ResourceIds.menu26Option4, 4);
				this.addItem(ResourceIds.menu26Option5, 5);
				break;

			case 27 :
				if (Integer.parseInt("0") == 0)
					this.addItem(ResourceIds.menu27Option0, 0);
				
				this.addItem(ResourceIds.menu27Option1, 1);
				break;

			case 28 :
				if (Integer.parseInt("0") == 0)
					this.addItem(ResourceIds.menu28Option0, 0);
				
				this.addItem(ResourceIds.menu28Option1, 1);
				break;

			case 29 :
				if (Integer.parseInt("0") == 0)
					this.addItem(ResourceIds.menu29Option0, 0);
				
				this.addItem(ResourceIds.menu29Option1, 1);
				break;

			case 32 :
				if (Integer.parseInt("0") == 0)
					this.addItem(ResourceIds.menu32Option0, 0);
				
				this.addItem(ResourceIds.menu32Option1, 1);
				this.addItem(ResourceIds.menu32Option2, 2);
				break;

			case 33 :
				if (Integer.parseInt("0") == 0)
					this.addItem(ResourceIds.menu33Option0, 0);
				
				this.addItem(ResourceIds.menu33Option1, 1);
				break;

			case 34 :
				if (Integer.parseInt("0") == 0)
					this.addItem(ResourceIds.menu34Option0, 0);
				
				this.addItem(ResourceIds.menu34Option1, 1);
				break;

			case 35 :
				if (Integer.parseInt("0") == 0)
					this.addItem(ResourceIds.menu35Option0, 0);
				
				this.addItem(ResourceIds.menu35Option1, 1);
				break;

			case 36 :
				if (Integer.parseInt("0") == 0)
					this.addItem(ResourceIds.menu36Option0, 0);
				
				this.addItem(ResourceIds.menu36Option1, 1);
				this.addItem(ResourceIds.menu36Option2, 2);
				break;

			case 41 :
				if (Integer.parseInt("0") == 0)
					this.addItem(ResourceIds.menu41Option0, 0);
				
				this.addItem(ResourceIds.menu41Option1, 1);
				this.addItem(ResourceIds.menu41Option2, 2);
				this.addItem(ResourceIds.menu41Option3, 3);
				break;

			case 42 :
				if (Integer.parseInt("0") == 0)
					this.addItem(ResourceIds.menu42Option0, 0);
				
				this.addItem(ResourceIds.menu42Option1, 1);
				this.addItem(ResourceIds.menu42Option2, 2);
				this.addItem(ResourceIds.menu42Option3, 3);
				this.addItem(ResourceIds.menu42Option4, 4);
				break;

			case 43 :
				if (Integer.parseInt("0") == 0)
					this.addItem(ResourceIds.menu43Option0, 0);
				
				this.addItem(ResourceIds.menu43Option1, 1);
				this.addItem(ResourceIds.menu43Option2, 2);
				break;

			case 50 :
				if (Integer.parseInt("0") == 0)
					this.addItem(ResourceIds.menu50Option0, 0);
				
				this.addItem(ResourceIds.menu50Option1, 1);
				break;

			case 51 :
				if (Integer.parseInt("0") == 0)
					this.addItem(ResourceIds.menu51Option0, 0);
				
				this.addItem(ResourceIds.menu51Option1, 1);
				break;

			case 53 :
				if (Integer.parseInt("0") == 0)
					this.addItem(ResourceIds.menu53Option0, 0);
				
				this.addItem(ResourceIds.menu53Option1, 1);
				break;

			case 54 :
				if (Integer.parseInt("0") == 0)
					this.addItem(ResourceIds.menu54Option0, 0);
				
				this.addItem(ResourceIds.menu54Option1, 1);
				this.addItem(ResourceIds.menu54Option2, 2);
				break;

			case 55 :
				if (Integer.parseInt("0") == 0)
					this.addItem(ResourceIds.menu55Option0, 0);
				
				this.addItem(ResourceIds.menu55Option1, 1);
				this.addItem(ResourceIds.menu55Option2, 2);
				break;

			case 56 :
				if (Integer.parseInt("0") == 0)
					this.addItem(ResourceIds.menu56Option0, 0);
				
				this.addItem(ResourceIds.menu56Option1, 1);
				break;

			case 57 :
				if (Integer.parseInt("0") == 0)
					this.addItem(ResourceIds.menu57Option0, 0);
				
				this.addItem(ResourceIds.menu57Option1, 1);
				break;
				
			case 58 :
			    if (Integer.parseInt("0") == 0)
					this.addItem(ResourceIds.menu58Option0, 0);
				
			    this.addItem(ResourceIds.menu58Option1, 1);
			    break;
			    
			case 60 :
			    if (Integer.parseInt("0") == 0)
					this.addItem(ResourceIds.menu60Option0, 0);
				
			    this.addItem(ResourceIds.menu60Option1, 1);
			    break;
				
			default :
				break;
			}

			// Walking from the end lets remove(i) drop a row without shifting the positions still
			// to be checked, so i stays equal to the type tested with BitReader.hasFlag. Example:
			// menu 5 adds types 0, 1 and 2; if flag 1 is clear, types 0 and 2 remain, at positions
			// 0 and 1.
			int i;

			// Drop the options this menu does not offer
			for (i = this.items.size() - 1; i >= 0; --i)
				if (!BitReader.hasFlag(menuType, i))
					this.items.remove(i);

			// With no rows left, including an unknown menu type, the activity finishes instead of
			// showing an empty list.
			if (this.items != null && this.items.size() > 0)
			{
				RowAdapter adapter = new RowAdapter(this.activity, this.items);

				this.listView = view.findViewById(ViewIds.itemList);
				this.listView.setAdapter(adapter);

				if (Integer.parseInt("0") == 0)
				{
					// Focus-driven selection and touch clicks both go through onItemPicked, so
					// moving the highlight with keys also changes selection.
					this.listView.setOnItemSelectedListener(new ListView.OnItemSelectedListener()
					{
						@Override
						public void onItemSelected(AdapterView adapterView, View itemView, int position, long id)
						{
							ItemListPage.this.onItemPicked(adapterView, itemView, position);
						}

						@Override
						public void onNothingSelected(AdapterView adapterView)
						{
						}
					});
				}

				// Click listener (selection)
				this.listView.setOnItemClickListener(Integer.parseInt("0") == 0
					? new ListView.OnItemClickListener()
					{
						@Override
						public void onItemClick(AdapterView adapterView, View view, int position, long id)
						{
							ItemListPage.this.onItemPicked(adapterView, view, position);
						}
					}
					: null);

				// Checks are refreshed before sizing. Either step may finish later if row views
				// are not inflated or not measured yet.
				updateChecks();
				fitListHeight();
			}
			else
			{
				BxCarSetSubItem_16MY.this.finish();
			}
		}

		// Sizes the list to the sum of its row heights, waiting for layout if a row is not measured yet
		private void fitListHeight()
		{
			// Rows are fetched through getView with no convertView. A height of 0 means the
			// returned row has not been laid out yet.
			RowAdapter adapter = (RowAdapter) this.listView.getAdapter();
			if (adapter == null)
				return;

			int totalHeight = 0;

			for (int i = 0; i < adapter.getCount(); i++)
			{
				View item = adapter.getView(i, null, this.listView);
				int height = item.getHeight();

				// On an unmeasured row, the listener is removed and then re-added so that repeated
				// calls never stack duplicates. Sizing stops until onGlobalLayout calls this
				// method again.
				if (height == 0)
				{
					ViewTreeObserver observer = item.getViewTreeObserver();
					if (Integer.parseInt("0") == 0)
						observer.removeGlobalOnLayoutListener(this.layoutListener);

					item.getViewTreeObserver().addOnGlobalLayoutListener(this.layoutListener);
					return;
				}

				ViewTreeObserver itemObserver = null;
				if (Integer.parseInt("0") != 0)
				{
					totalHeight = 1;
				}
				else
				{
					totalHeight += height;
					itemObserver = item.getViewTreeObserver();
				}
				itemObserver.removeGlobalOnLayoutListener(this.layoutListener);
			}

			ViewGroup.LayoutParams params = null;

			if (Integer.parseInt("0") == 0)
			{
				params = this.listView.getLayoutParams();
				// Height is the sum of the rows plus one divider between each adjacent pair. For
				// example, three 60 px rows with a 2 px divider give 180 + 2 * 2 = 184.
				params.height = totalHeight
					+ this.listView.getDividerHeight() * (adapter.getCount() - 1);
			}

			this.listView.setLayoutParams(params);
			this.listView.requestLayout();
		}

		@Override
		public void onLoad()
		{
			// State 1 or 3 in the shared DateBuffers table closes the screen instead of building
			// the list.
			byte state = DateBuffers.dataTable[DateBuffers.chainShortT1];
			if (state == 1 || state == 3)
			{
				BxCarSetSubItem_16MY.this.finish();
			}
			else
			{
				BxCarSetSubItem_16MY parent = BxCarSetSubItem_16MY.this;

				// Otherwise the starting selection is re-derived from menuType, discarding any
				// earlier pick, and then the rows are rebuilt.
				parent.initialSelection = BitReader.getSecondByte(Integer.parseInt("0") != 0 ? 1 : parent.menuType);

				parent.selection = parent.initialSelection;
				this.buildItems(this.activity);
			}
		}

		/**
		 * title is a resource id for the row label. type is the option value that a pick later
		 * stores in selection and sendSelection transmits.
		 */
		void addItem(int title, int type)
		{
			ListRow row = new IconRow(title, type);
			ArrayList rowList = Integer.parseInt("0") != 0 ? null : this.items;

			rowList.add(row);
		}

		// Update a row's indicator depending on the current selection (mode)
		void updateChecks()
		{
			// A row is marked only when its type equals selection and selection differs from
			// initialSelection, so the value the screen opened with is never marked. Example:
			// opened with 2, tapping type 2 marks nothing, while tapping type 3 marks row 3 and
			// clears the rest.
			ArrayList list = null;
			ListRow row = null;
			View view = null;
			ImageView icon = null;
			BxCarSetSubItem_16MY parent = null;

			// Iterate through list of rows to update them
			for (int i = 0; i < this.items.size(); i++)
			{
				list = this.items;
				row = Integer.parseInt("0") != 0 ? null : (ListRow) list.get(i);

				view = row.getView();

				// If row's view isn't inflated then retry shortly
				if (view == null)
				{
					// The loop stops at the first row without a view and retries the whole pass
					// after 10 ms. It keeps retrying until every row has been inflated, and rows
					// before that point may already have been updated.
					this.handler.postDelayed(Integer.parseInt("0") == 0
						? new Runnable()
						{
							@Override
							public void run()
							{
								ItemListPage.this.updateChecks();
							}
						}
						: null, 10L);
					break;
				}
				else
				{
					icon = view.findViewById(ViewIds.rowIcon);
					int rowType = Integer.parseInt("0") != 0 ? 1 : row.getRowType();

					parent = BxCarSetSubItem_16MY.this;
					if (rowType == parent.selection && parent.selection != parent.initialSelection)
					{
						row.setSelected(true);
					}
					else
					{
						row.setSelected(false);
					}
				}
			}
		}

		/**
		 * position indexes the filtered list, so the stored value comes from the row's own type,
		 * not the position. With types 0 and 2 left, position 1 stores 2.
		 */
		void onItemPicked(AdapterView adapterView, View view, int position)
		{
			ArrayList list = this.items;
			int parsed = Integer.parseInt("0");
			BxCarSetSubItem_16MY my = null;
			ListRow row = null;
			ListRow row1 = null;
			if (parsed == 0) {
				row1 = (ListRow) list.get(position);
			}
			my = BxCarSetSubItem_16MY.this;
			row = row1;
			
			if (Integer.parseInt("0") == 0)
				my.selection = row.getRowType();
			
			// The row's listener is notified before the checks are redrawn.
			row.notifyListener();

			this.updateChecks();
		}

		/**
		 * BaseView inflates LayoutIds.subItemPage here. listView is only assigned later in
		 * buildItems, and only when rows remain.
		 */
		public ItemListPage(BaseActivity parent)
		{
			super(parent, LayoutIds.subItemPage);
		}
	}
}
