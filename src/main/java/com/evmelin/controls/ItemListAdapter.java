/*
 * Binds a list of MenuItemState objects to list rows, one getView call per row. Each call reuses
 * or inflates a row and stretches its two ConstraintLayouts to iMobile_AppGlobalVar.screenWidth.
 * It then applies an asset font and, for one locale language, start alignment. Positions 0 to 4
 * show the primary layout with item fields, a badge and alpha dimming; position 5 and up show only
 * the secondary layout with a description. The view fields are reassigned on every getView call,
 * so they always refer to the most recently bound row.
 */
package com.evmelin.controls;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.evmelin.iMobile2.iMobile_AppGlobalVar;

import java.util.List;

import crypto.StringDecoder;
import drawables.DrawableLoader;
import app.resources.DrawableIds;
import resources.LayoutIds;
import resources.ViewIds;

public class ItemListAdapter extends BaseAdapter
{
	/**
	 * A raw list: getView casts each element to MenuItemState, so any other element type throws
	 * ClassCastException when its row is bound.
	 */
	private List items;

	private Context context;
	/**
	 * These view fields are not per-row holders; each getView call overwrites them with the
	 * children of the row being bound.
	 */
	private TextView firstText = null;
	private TextView secondText = null;
	private TextView thirdText = null;
	private TextView fourthText = null;
	private TextView fifthText = null;
	private TextView sixthText;
	private TextView seventhText = null;
	private TextView badgeText = null;

	private ImageView iconImage = null;
    private TextView detailText = null;

    private ConstraintLayout primaryLayout = null;
    private ConstraintLayout secondaryLayout = null;

	private LinearLayout leftPanel = null;
	private LinearLayout middlePanel = null;
	private LinearLayout rightPanel = null;

	public ItemListAdapter(Context _context, List _items)
	{
		this.context = _context;
		this.items = _items;
	}

	@Override
	public int getCount()
	{

		return items.size();
	}

	@Override
	public Object getItem(int position)
	{

		// Returns the boxed position itself, not the element of items.
		return position;
	}

	@Override
	public long getItemId(int position)
	{
		return position;
	}

	/* (non-Javadoc)
	 * @see android.widget.Adapter#getView(int, android.view.View, android.view.ViewGroup)
	 */
	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{

		AssetManager assets = context.getAssets();
		// A new Typeface is created from the asset path given by StringDecoder each time a row is
		// bound.
		final Typeface font = Typeface.createFromAsset(assets, StringDecoder.decode("", 6));
		LayoutInflater vi = (LayoutInflater) LayoutInflater.from(context);
		View view;
		// A recycled convertView is reused as is; a new row is inflated with no parent, so its
		// layout params come from the code below rather than from a parent.
		if (convertView == null){
			view = vi.inflate(LayoutIds.list_item,null);
		}
		else{
			view = convertView;
		}
		primaryLayout = view.findViewById(ViewIds.primary_layout);

		// The cast requires the parent of primary_layout to be a ConstraintLayout; the width is
		// set to the global screen width so the row spans it regardless of the list's own width.
		ConstraintLayout.LayoutParams layout = (ConstraintLayout.LayoutParams) primaryLayout.getLayoutParams();
		layout.width = iMobile_AppGlobalVar.screenWidth;
		primaryLayout.setLayoutParams(layout);
		firstText = primaryLayout.findViewById(ViewIds.first_text);
		secondText = primaryLayout.findViewById(ViewIds.second_text);
		thirdText = primaryLayout.findViewById(ViewIds.third_text);
		fourthText = primaryLayout.findViewById(ViewIds.fourth_text);
		fifthText = primaryLayout.findViewById(ViewIds.fifth_text);
		sixthText = primaryLayout.findViewById(ViewIds.sixth_text);
		seventhText = primaryLayout.findViewById(ViewIds.seventh_text);

		iconImage = primaryLayout.findViewById(ViewIds.icon_image);
		badgeText = primaryLayout.findViewById(ViewIds.badge_text);

		leftPanel = primaryLayout.findViewById(ViewIds.left_panel);
		middlePanel = primaryLayout.findViewById(ViewIds.middle_panel);
		rightPanel = primaryLayout.findViewById(ViewIds.right_panel);

		secondaryLayout = view.findViewById(ViewIds.secondary_layout);
		ConstraintLayout.LayoutParams clayout = (ConstraintLayout.LayoutParams) secondaryLayout.getLayoutParams();
		clayout.width = iMobile_AppGlobalVar.screenWidth;
		secondaryLayout.setLayoutParams(clayout);

		detailText = secondaryLayout.findViewById(ViewIds.detail_text);

		firstText.setTypeface(font);
		secondText.setTypeface(font);
		thirdText.setTypeface(font);
		fourthText.setTypeface(font);
		fifthText.setTypeface(font);
		badgeText.setTypeface(font);
		sixthText.setTypeface(font);
		seventhText.setTypeface(font);
		detailText.setTypeface(font);

		// No alignment is set outside this branch, so other languages keep whatever the layout
		// defines.
		if (java.util.Locale.getDefault ().getLanguage () != null)
		{
			String currentLanguage = java.util.Locale.getDefault ().getLanguage ().trim ();
			// For this language the texts are aligned to the start of the view
			if (currentLanguage.equals (StringDecoder.decode("",4)))
			{
				firstText.setTextAlignment (View.TEXT_ALIGNMENT_VIEW_START);
				firstText.setGravity (Gravity.START | Gravity.CENTER_VERTICAL);

				secondText.setTextAlignment (View.TEXT_ALIGNMENT_VIEW_START);
				secondText.setGravity (Gravity.START | Gravity.CENTER_VERTICAL);

				thirdText.setTextAlignment (View.TEXT_ALIGNMENT_VIEW_START);
				thirdText.setGravity (Gravity.START | Gravity.CENTER_VERTICAL);

				fourthText.setTextAlignment (View.TEXT_ALIGNMENT_VIEW_START);
				fourthText.setGravity (Gravity.START | Gravity.CENTER_VERTICAL);

				fifthText.setTextAlignment (View.TEXT_ALIGNMENT_VIEW_START);
				fifthText.setGravity (Gravity.START | Gravity.CENTER_VERTICAL);

				badgeText.setTextAlignment (View.TEXT_ALIGNMENT_VIEW_START);
				badgeText.setGravity (Gravity.START | Gravity.CENTER_VERTICAL);

				sixthText.setTextAlignment (View.TEXT_ALIGNMENT_VIEW_START);
				sixthText.setGravity (Gravity.START | Gravity.CENTER_VERTICAL);
				seventhText.setTextAlignment (View.TEXT_ALIGNMENT_VIEW_START);
				seventhText.setGravity (Gravity.START | Gravity.CENTER_VERTICAL);

			}
		}
		// Example: position 4 takes the else branch and shows the primary layout; position 5 shows
		// the secondary layout with only the description. Both visibilities are set on every call
		// because a recycled row may last have shown the other layout.
		if (position >= 5)
		{
			primaryLayout.setVisibility (View.GONE);
			secondaryLayout.setVisibility (View.VISIBLE);
			detailText.setText (((MenuItemState) items.get (position)).getDescription ());
		}
		else
		{
			secondaryLayout.setVisibility (View.GONE);
			primaryLayout.setVisibility (View.VISIBLE);
			// Only first, third, fifth and seventh texts get content; second, fourth and sixth
			// receive the font but keep their existing text.
			firstText.setText (((MenuItemState) items.get (position)).getTitle ());
			thirdText.setText (((MenuItemState) items.get (position)).getSubtitle ());
			fifthText.setText (((MenuItemState) items.get (position)).getUrl ());
			seventhText.setText (((MenuItemState) items.get (position)).getIconPath ());
			// INVISIBLE, unlike GONE, keeps the badge's space so the row layout does not shift
			// with selection.
			if (((MenuItemState) items.get (position)).isSelected ())
				badgeText.setVisibility (View.VISIBLE);
			else
				badgeText.setVisibility (View.INVISIBLE);

			// A visible item dims only the middle panel when selected (0.3 versus 1.0) and shows
			// the enabled icon.
			if (((MenuItemState) items.get (position)).isVisible ())
			{
				if (((MenuItemState) items.get (position)).isSelected ())
				{
					middlePanel.setAlpha (0.3f);
				}
				else
				{
					middlePanel.setAlpha (1.0f);
				}
				leftPanel.setAlpha (1.0f);
				rightPanel.setAlpha (1.0f);
				iconImage.setImageDrawable (DrawableLoader.getDrawable (context, DrawableIds.icon_enabled));
			}
			else
			{
				// Dim all panels
				leftPanel.setAlpha (0.3f);
				// A hidden item dims all three panels to 0.3 whether or not it is selected, and
				// shows the disabled icon.
				middlePanel.setAlpha (0.3f);
				rightPanel.setAlpha (0.3f);
				iconImage.setImageDrawable (DrawableLoader.getDrawable (context, DrawableIds.icon_disabled));
			}
		}

		// The same row view is returned that was bound above, whether inflated or recycled.
		return view;
	}

}
