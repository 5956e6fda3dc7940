/*
 * Builds and wires a row of five map control buttons. ToolBarView, a TableLayout that can be
 * declared in XML, creates image buttons with fixed ids 100 to 104 in one stretched row. setup
 * later finds those buttons in an activity by the same ids and attaches shared listeners. Clicks
 * go to static ShowMap methods for zoom in, zoom out, satellite, traffic and the address action,
 * and focus swaps a button's background. Button references and the activity are kept in static
 * fields, so setup must run after the view has been inflated in that activity.
 */
package com.bramerix.itravel.application.bus;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TableLayout;
import android.widget.TableRow;

import com.bramerix.itravel.R;
import com.bramerix.itravel.application.map.ShowMap;

public class ToolBar {

	/**
	 * Set by setup to the activity whose buttons were last wired.
	 */
	public static Activity currentActivity;

	/**
	 * These ids must match the literals passed to setId in ToolBarView, because setup finds the
	 * buttons by them.
	 */
	public static final int ZOOM_IN_ID = 100;
	public static final int ZOOM_OUT_ID = 101;
	public static final int SATELLITE_ID = 102;
	public static final int TRAFFIC_ID = 103;
	public static final int ADDRESS_ID = 104;

	public static ImageButton zoomInIcon;
	public static ImageButton zoomOutIcon;
	public static ImageButton satelliteIcon;
	public static ImageButton trafficIcon;
	public static ImageButton repoIcon;
	
	public static class ToolBarView extends TableLayout {

		/**
		 * Layout inflation calls this two-argument constructor, so the view can be declared in
		 * XML; the buttons are built in code, not from layout attributes.
		 */
		public ToolBarView(Context context, AttributeSet attrs) {

			super(context, attrs);

			TableRow tableRow1 = new TableRow(context);

			ImageButton zoomInIconTemp = new ImageButton(context);
			ImageButton zoomOutIconTemp = new ImageButton(context);
			ImageButton satelliteIconTemp = new ImageButton(context);
			ImageButton trafficIconTemp = new ImageButton(context);	
			ImageButton addressIconTemp = new ImageButton(context);

			// The literal ids equal ZOOM_IN_ID through ADDRESS_ID; changing one side without the
			// other makes setup's findViewById return null.
			zoomInIconTemp.setId(100);
			zoomOutIconTemp.setId(101);
			satelliteIconTemp.setId(102);
			trafficIconTemp.setId(103);
			addressIconTemp.setId(104);

			zoomInIconTemp.setImageDrawable(getResources().getDrawable(
					R.drawable.zoomin));
			zoomOutIconTemp.setImageDrawable(getResources().getDrawable(
					R.drawable.zoomout));
			satelliteIconTemp.setImageDrawable(getResources().getDrawable(
					R.drawable.satellite));
			trafficIconTemp.setImageDrawable(getResources().getDrawable(
					R.drawable.traffic));
			addressIconTemp.setImageDrawable(getResources().getDrawable(
					R.drawable.go));
		
			// Padding of 3 pixels above and below, and none at the sides.
			zoomInIconTemp.setPadding(0, 3, 0, 3);
			zoomOutIconTemp.setPadding(0, 3, 0, 3);
			satelliteIconTemp.setPadding(0, 3, 0, 3);
			trafficIconTemp.setPadding(0, 3, 0, 3);
			addressIconTemp.setPadding(0, 3, 0, 3);
			
			// Default background, which toolbarFocusListener swaps to background2 when a button
			// gains focus and restores when it loses focus.
			zoomInIconTemp.setBackgroundResource(R.drawable.background);
			zoomOutIconTemp.setBackgroundResource(R.drawable.background);
			satelliteIconTemp.setBackgroundResource(R.drawable.background);
			trafficIconTemp.setBackgroundResource(R.drawable.background);
			addressIconTemp.setBackgroundResource(R.drawable.background);

			// The order of the addView calls sets the column order: zoom in, zoom out, satellite,
			// traffic, address.
			tableRow1.addView(zoomInIconTemp, new TableRow.LayoutParams(
					TableRow.LayoutParams.WRAP_CONTENT,
					TableRow.LayoutParams.WRAP_CONTENT));

			tableRow1.addView(zoomOutIconTemp, new TableRow.LayoutParams(
					TableRow.LayoutParams.WRAP_CONTENT,
					TableRow.LayoutParams.WRAP_CONTENT));

			tableRow1.addView(satelliteIconTemp, new TableRow.LayoutParams(
					TableRow.LayoutParams.WRAP_CONTENT,
					TableRow.LayoutParams.WRAP_CONTENT));

			tableRow1.addView(trafficIconTemp, new TableRow.LayoutParams(
					TableRow.LayoutParams.WRAP_CONTENT,
					TableRow.LayoutParams.WRAP_CONTENT));

			tableRow1.addView(addressIconTemp, new TableRow.LayoutParams(
					TableRow.LayoutParams.WRAP_CONTENT,
					TableRow.LayoutParams.WRAP_CONTENT));

			// Stretching all five columns spreads any spare width across them, so the buttons fill
			// the table's width.
			this.setColumnStretchable(0, true);
			this.setColumnStretchable(1, true);
			this.setColumnStretchable(2, true);
			this.setColumnStretchable(3, true);
			this.setColumnStretchable(4, true);

			tableRow1.setBackgroundResource(R.drawable.background);

			// FILL_PARENT width with wrap-content height makes the bar span its parent and be only
			// as tall as the buttons.
			addView(tableRow1, new TableLayout.LayoutParams(
					TableLayout.LayoutParams.FILL_PARENT,
					TableLayout.LayoutParams.WRAP_CONTENT));

		}
	}
	  /**
	   * Each click listener only forwards to a static ShowMap method and holds no reference to the
	   * button or the activity.
	   */
	  private static View.OnClickListener addressClickListener = 
	            new View.OnClickListener() {
	            public void onClick(View v) {
	                ShowMap.toAddress();
	            }
	        };

	        private static View.OnClickListener zoomInClickListener = 
	            new View.OnClickListener() {
	            public void onClick(View v) {
	                ShowMap.zoomIn();
	            }
	        };

	        private static View.OnClickListener zoomOutClickListener = 
	            new View.OnClickListener() {
	            public void onClick(View v) {
	                ShowMap.zoomOut();
	            }
	        };

	        private static View.OnClickListener satelliteClickListener = 
	            new View.OnClickListener() {
	            public void onClick(View v) {
	                ShowMap.toggleSatellite();
	            }
	        };

	        private static View.OnClickListener trafficClickListener = 
	            new View.OnClickListener() {
	            public void onClick(View v) {
	                ShowMap.toggleTraffic();
	            }
	        };
	        
	        /**
	         * Shared by all five buttons; it changes only the view that gained or lost focus.
	         */
	        private static View.OnFocusChangeListener toolbarFocusListener = new View.OnFocusChangeListener() {  
	  		    public void onFocusChange(View v, boolean hasFocus){    
	  		      if (hasFocus) {
	  		        v.setBackgroundResource(R.drawable.background2);
	  		      }
	  		      else {
	  		        v.setBackgroundResource(R.drawable.background);
	  		      }
	  		    }  
	  		  }; 

	    /**
	     * Must be called after content holding a ToolBarView has been set on the activity;
	     * otherwise findViewById returns null and the first listener call throws
	     * NullPointerException. Calling it again for another activity overwrites every static
	     * reference.
	     */
	    public static void setup(Activity activity) {
	        currentActivity = activity;
	        
	        zoomInIcon = (ImageButton)activity.findViewById(ZOOM_IN_ID);
	        zoomInIcon.setOnFocusChangeListener(toolbarFocusListener);
	        zoomInIcon.setOnClickListener(zoomInClickListener);
	        
	        zoomOutIcon = (ImageButton)activity.findViewById(ZOOM_OUT_ID);
	        zoomOutIcon.setOnFocusChangeListener(toolbarFocusListener);
	        zoomOutIcon.setOnClickListener(zoomOutClickListener);
	        
	        satelliteIcon = (ImageButton)activity.findViewById(SATELLITE_ID);
	        satelliteIcon.setOnFocusChangeListener(toolbarFocusListener);
	        satelliteIcon.setOnClickListener(satelliteClickListener);
	        
	        trafficIcon =  (ImageButton)activity.findViewById(TRAFFIC_ID);
	        trafficIcon.setOnFocusChangeListener(toolbarFocusListener);
	        trafficIcon.setOnClickListener(trafficClickListener);
	        
	        repoIcon = (ImageButton)activity.findViewById(ADDRESS_ID);
	        repoIcon.setOnFocusChangeListener(toolbarFocusListener);
	        repoIcon.setOnClickListener(addressClickListener);
	    }
}
