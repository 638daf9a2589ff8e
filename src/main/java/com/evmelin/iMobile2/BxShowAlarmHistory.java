/*
 * Shows a fixed list of twenty alarm-history rows and lets the user clear them. The stored history
 * is read through getAlarmHistory as one delimited string of millisecond timestamps.
 * AlarmHistoryPanel splits it and formats each timestamp as a date and time, padding unused rows
 * with empty values. The panel rebuilds the list when it is constructed and again in onLoad. The
 * clear button opens a confirmation dialog, and confirming writes an empty history and rebuilds
 * the list through the panel that onCreate registered as the current page.
 */
package com.evmelin.iMobile2;

import android.os.Bundle;
import android.text.format.DateUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.appcompat.widget.u0_2;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.evmelin.controls.MmcFontTextView;
import com.evmelin.controls.MyButton;
import com.evmelin.iMobile2.baseClass.BaseActivity;
import com.evmelin.iMobile2.baseClass.BaseView;
import com.evmelin.iMobile2.baseClass.MessageDialog;

import java.util.ArrayList;
import java.util.List;

import app.resources.ColorRes;
import app.resources.AnimRes;
import app.resources.DimenRes;
import app.resources.DrawableIds;
import app.resources.ResourceIds;
import resources.ViewIds;
import resources.LayoutIds;

import app.schedule.SettingsStore;
import app.widgets.FontItem;
import app.widgets.FontItemAdapter;
import codec.StringCodec;

/******************************************************************************/
/*                               CLASS SUMMARY:                               */
/******************************************************************************/
/* This class-file represents the element for the activity-display "SHOW ALARM HISTORY".        */
/*                                                                            */
/******************************************************************************/
/**
 * Panel for displaying alarm-history.
 * <p> 
 */
public class BxShowAlarmHistory extends BaseActivity {
	
	/**
	 * Re-fetched and given a new adapter on every updateAdapter call.
	 */
	private ListView listView;
	private FontItemAdapter adapter;
	private Button footerButton;
    /**
     * Content view listing the alarm history
     */
    class AlarmHistoryPanel extends BaseView
    {
        
        /**
         * Kept as fields because the constructor looks these views up once and wires their
         * listeners there.
         */
        LinearLayout backLayout = null;
        MmcFontTextView titleText = null;
        MyButton actionButton = null;
      
        public AlarmHistoryPanel(BaseActivity activity) {
            super(activity, LayoutIds.show_alarm_history);
            ConstraintLayout viewPage = this.view.findViewById(ViewIds.view_page);
            // The top margin is replaced with the page_top_margin dimension only when the screen
            // reports exactly 2688 by 1280; every other size keeps the layout's own margin.
            if(getScreenWidth() == 2688 && getScreenHeight()== 1280){
            	ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) viewPage.getLayoutParams();
            	params.topMargin = (int) this.activity.getResources().getDimension(DimenRes.page_top_margin);
            	viewPage.setLayoutParams(params);
            }

            backLayout = viewPage.findViewById(ViewIds.back_layout);
            MyButton backButton = viewPage.findViewById(ViewIds.back_button);
            backButton.setDrawableResource(DrawableIds.back_icon);
            // The whole back layout is clickable, not only the icon. The back transition is
            // overridden right after onBackPressed so the closing activity uses the back
            // animations instead of the default ones.
            backLayout.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					BxShowAlarmHistory.this.onBackPressed();
					AlarmHistoryPanel.this.activity.overridePendingTransition(AnimRes.back_enter, AnimRes.back_exit);
				}
			});
            
            titleText = viewPage.findViewById(ViewIds.title_text);
            String title = BxShowAlarmHistory.this.getResources().getString(ResourceIds.alarm_history_title);
            titleText.setText(title);
            actionButton = viewPage.findViewById(ViewIds.action_button);
            actionButton.resetStyle();
            String buttonText2 = BxShowAlarmHistory.this.getResources().getString(ResourceIds.clear_button_text);
            actionButton.setText(buttonText2);
            actionButton.setEnabled(true);
            actionButton.setStateDrawables(ColorRes.button_background, BxShowAlarmHistory.this.getResources().getColor(ColorRes.button_text),
                    ColorRes.button_background, BxShowAlarmHistory.this.getResources().getColor(ColorRes.button_text));
            // Clearing is not done here. The button only opens the confirmation dialog, and the
            // actual clear runs in its positive listener.
            actionButton.setOnClickListener(new View.OnClickListener() {
    				@Override
    				public void onClick(View v) {
                        showConfirmDialog();
                    }
                });

            // Fills the list immediately so the page is populated before any onLoad call.
            updateAdapter();
        }
        /**
         * Clear the stored alarm history and refresh the list-view-content
         */
        public void refreshList()
        {
            // An empty string is the same state buildItems treats as having no history, so the
            // rebuild that follows shows twenty blank rows.
            BxShowAlarmHistory.this.setAlarmHistory("");
            updateAdapter();
            
        }

        public void updateAdapter() {
            // A fresh adapter is built from the current stored history each time rather than
            // updating the old one, so the rows always match what getAlarmHistory returns at this
            // moment.
            adapter = new FontItemAdapter(buildItems(), BxShowAlarmHistory.this);
            listView= view.findViewById(ViewIds.list_view);
            listView.setAdapter(adapter);
        }
        
		/**
		 * Rebuilds the list on each load so history stored after the panel was created is shown.
		 */
		@Override
		public void onLoad()
		{
            updateAdapter();
        }
        
        /**
         * Fill the item-list and return its content
         * @return List
         */
        private List buildItems()
        {	        	

        	String tempnotes; 
        	String recordDateTime;
            ArrayList lis = new ArrayList();
            
            try
            {
            	tempnotes = BxShowAlarmHistory.this.getAlarmHistory(); 
            	if(tempnotes ==null || tempnotes.length()==0)
	            {
            		// With no stored history, all twenty rows get a numbered label and an empty
            		// value.
            		for (int i = 0; i < 20; i++) {
                		FontItem t=new FontItem();
                    	StringBuilder builder=new StringBuilder();
                    	// A leading space pads single-digit numbers so they line up with two-digit
                    	// ones: i=0 gives " 1", i=9 gives "10".
                    	builder.append(i<9 ? " " : "");
                    	builder.append(i+1);
                    	int key = u0_2.a();
                    	builder.append(u0_2.b(5, key * 4 % key == 0 ? "+&" : u0_2.b(51, "\ud82e\udf57")));
                    	t.setLabel(builder.toString());    		
                    	t.setValue("");
                    	lis.add(t);
                	}
	            }
            	else
            	{
            		int key = u0_2.a();
            		String[] notes = tempnotes.split(u0_2.b(275, key * 3 % key == 0 ? "<;:" : StringCodec.decode("(+3fh`dlamih;jf;g:q{p't||t\u007f|~q//w}j07b5", 78)));

            		for (int i = 0; i < 20; i++) {
            				FontItem t=new FontItem();	        	        	
            				String value = "";
            				String label;
    	                	// Rows past the end of the split array, and empty segments such as
    	                	// those between two adjacent delimiters, become blank rows. Entries
    	                	// after the twentieth are ignored.
    	                	if(notes.length > i && notes[i].length()>0)
    	                	{
    	                		// Each entry is parsed as epoch milliseconds. A non-numeric entry
    	                		// throws here and sends control to the catch block.
    	                		recordDateTime = DateUtils.formatDateTime(activity, Long.valueOf(notes[i]), DateUtils.FORMAT_NUMERIC_DATE|DateUtils.FORMAT_SHOW_DATE|DateUtils.FORMAT_SHOW_YEAR|DateUtils.FORMAT_SHOW_TIME);
    	                		// Commas in the formatted date are dropped, so a value like
    	                		// "3/4/2021, 10:15" becomes "3/4/2021 10:15".
    	                		if(recordDateTime.contains(","))
    	                		{
    	                			recordDateTime=recordDateTime.replace(",","");	//直接移除逗號 
    	                		}
    	                		StringBuilder builder=new StringBuilder();
    	                		builder.append(i<9 ? " " : "");
    	                		builder.append(i+1);
    	                		int labelKey = u0_2.a();
    	                		label = builder.append(u0_2.b(72, labelKey * 4 % labelKey == 0 ? "fi" : StringCodec.decode("|\u007f(($,&vwy' v\"r~.y\u007fww*1dhk5c4mk:8bf?ols", 58))).toString();
    	                		// The formatted date passes through normalizeLocaleText before it
    	                		// is used as the row value.
    	                		value = SettingsStore.normalizeLocaleText(recordDateTime);
    	                	}
    	                	else
    	                	{
    	                		// Data 為空
    	                		StringBuilder builder=new StringBuilder();
    	                		builder.append(i<9 ? " " : "");
    	                		builder.append(i+1);
    	                		int labelKey = u0_2.a();
    	                		label = builder.append(u0_2.b(2255, labelKey * 5 % labelKey == 0 ? "ap" : StringCodec.decode("}x/'%r%rt~wvs|s(-z~t}35ai26gnb=>i8g==xx", 59))).toString();
    	                	}
    	                	t.setLabel(label);
    	                	t.setValue(value);
            				lis.add(t);
            	         }
            	}
            	
            }catch(Exception e) 
            {
            	// Starts from the rows already built, so earlier valid entries are kept. For
            	// example, if the third entry fails to parse, rows 1 and 2 keep their dates and
            	// rows 3 to 20 are added blank.
            	for (int i = lis.size(); i < 20; i++) {
            		FontItem t=new FontItem();
                	StringBuilder builder=new StringBuilder();
                	builder.append(i<9 ? " " : "");
                	builder.append(i+1);
                	int key = u0_2.a();
                	builder.append(u0_2.b(-41, key * 3 % key != 0 ? u0_2.b(111, "~bbcag") : "yx"));
                	t.setLabel(builder.toString());
                	t.setValue("");
                	lis.add(t);
            	}
            }
           	// Always holds exactly twenty items, whichever path was taken.
           	return lis;
        }
    }
	@Override
	public void showConfirmDialog() {
		MessageDialog alertDialog = new MessageDialog(this);
        if (Integer.parseInt("0") != 0)
        {
        	alertDialog = null;
        }
        else
        {
			// The dialog uses the clear_history_message text and is built before the positive
			// listener is attached.
			alertDialog.buildDialog(0,ResourceIds.clear_history_message,false);
        }
		alertDialog.setPositiveListener(new MessageDialog.OnButtonClickListener() {
			@Override
			public void onButtonClicked() {
				// This relies on onCreate having set an AlarmHistoryPanel as the page. The null
				// check skips the clear if no page is set.
				AlarmHistoryPanel	historyPanel=(AlarmHistoryPanel)currentPage;
                if(historyPanel!=null) {
                    historyPanel.refreshList();
					// The footer button is hidden only if it has been assigned.
					if(footerButton!=null) footerButton.setVisibility(View.INVISIBLE);
                	}
                }
		});
		alertDialog.show();
	}
	
	@Override
	public void onCreate(Bundle aSavedInstanceState)
	{
		super.onCreate(aSavedInstanceState);
        AlarmHistoryPanel panel;
        if (Integer.parseInt("0") != 0)
        {
        	panel = null;
        }
        else
        {
			// The window is initialised before the panel is constructed, and the panel's own
			// constructor inflates and fills the layout.
			initWindow();
			panel = new AlarmHistoryPanel(this);
        }
        // Registers the panel as currentPage, which the confirmation listener later casts back to
        // reach refreshList.
        setPage(panel);
        byte marker = SettingsStore.historyTable[0][0];
	}

}
