/*
 * Shows a list of flight search results and a detail dialog for any one of them. onCreate takes
 * the string list passed in the intent extras, renderListView parses each entry into a keyed map
 * stored in data, and fulldata binds five of those keys to the list rows. The detail layout is
 * inflated once in onCreate, and its TextViews are kept in fields. A long press copies the chosen
 * map's values into those TextViews and then opens the managed detail dialog that wraps that same
 * view.
 */
package com.bramerix.itravel.application.flight;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ListActivity;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.SimpleAdapter;
import android.widget.TabHost;
import android.widget.TextView;

import com.bramerix.itravel.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FlightInfoList extends ListActivity {
	
	// Define for dialog
	private static final int DIALOG_WAIT = 1;
	private static final int DIALOG_DETAIL = 2;
	
	private TabHost myTabhost;
	
	private View detailView;

	/**
	 * Holds one map per parsed entry, in list order, so a list position indexes straight into it
	 * on long press.
	 */
	private List<Map<String, Object>> data = new ArrayList<Map<String, Object>>();
	private TextView flight_airlinename = null;
	private TextView flight_flight = null;
	private TextView flight_homecityname = null;
	private TextView flight_destcityname = null;
	private TextView flight_dportname = null;
	private TextView flight_aportname = null;
	private TextView flight_stops = null;
	private TextView flight_dtime = null;
	private TextView flight_atime = null;
	private TextView flight_stdprice = null;
	private TextView flight_price = null;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.flight_info_list);
		
		ArrayList<String> flightinfos = getIntent().getExtras().getStringArrayList("flightinfos");
		
		// With a null or empty list no adapter is set and the list stays empty; the detail views
		// below are still prepared.
		if (flightinfos != null && flightinfos.size() > 0){
			renderListView(flightinfos);
		}
		
		// Inflated with no parent because it becomes the content of the detail dialog; the same
		// instance is reused for every flight shown.
		detailView = LayoutInflater.from(this)
        		.inflate(R.layout.flight_detail, null);
		
		flight_airlinename  = (TextView) detailView.findViewById(R.id.flight_airlinename);
		flight_flight = (TextView) detailView.findViewById(R.id.flight_flight);
		flight_homecityname = (TextView) detailView.findViewById(R.id.flight_homecityname);
		flight_destcityname = (TextView) detailView.findViewById(R.id.flight_destcityname);
		flight_dportname = (TextView) detailView.findViewById(R.id.flight_dportname);
		flight_aportname = (TextView) detailView.findViewById(R.id.flight_aportname);
		flight_stops = (TextView) detailView.findViewById(R.id.flight_stops);
		flight_dtime = (TextView) detailView.findViewById(R.id.flight_dtime);
		flight_atime = (TextView) detailView.findViewById(R.id.flight_atime);
		flight_stdprice = (TextView) detailView.findViewById(R.id.flight_stdprice);
		flight_price = (TextView) detailView.findViewById(R.id.flight_price);
		
		getListView().setOnItemLongClickListener(onItemLongClickListener);
	}
	
	@Override
	protected Dialog onCreateDialog(int id) {
		Dialog dialog = null;
		switch (id) {
		// Android creates this dialog on the first showDialog call and caches it, so later calls
		// reuse the same dialog and the same detailView.
		case DIALOG_DETAIL:
			dialog = buildFlightDetail(this);
			break;
		}
		return dialog;
	}
	
	private Dialog buildFlightDetail(Context context){    	
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.setTitle(R.string.train_price);
		builder.setView(detailView);
		// The empty listener still gives the dialog an OK button; AlertDialog closes itself when
		// that button is pressed.
		builder.setPositiveButton(R.string.alert_dialog_ok, new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int whichButton) { 			            	
			}
		});
		
		return builder.create();
	}

	private void renderListView(ArrayList<String> flightinfos){
		for (int i = 0; i < flightinfos.size(); i++) {
			// Removes every parenthesis and single quote anywhere in the entry, then trims only
			// the two ends, so spaces after commas stay inside the fields. Example:
			// ('MU','MU5101', ...) becomes MU,MU5101,... before the split.
			String flightinfo = flightinfos.get(i).replaceAll("\\(|\\)|'", "").trim();
			// Each entry must yield at least 12 fields in this fixed order, or the lookups below
			// throw ArrayIndexOutOfBoundsException. A comma inside a field shifts every later
			// index. The limit -1 keeps empty trailing values, such as a missing craft type.
			String[] arr = flightinfo.split(",", -1);
			
			Map<String, Object> map = new HashMap<String,Object>();
			map.put("airlinename", arr[0]);
			map.put("flight", arr[1]);
			map.put("homecityname", arr[2]);
			map.put("destcityname", arr[3]);
			map.put("dportname", arr[4]);
			map.put("aportname", arr[5]);
			map.put("dtime", arr[6]);
			map.put("atime", arr[7]);
			map.put("stdprice", arr[8]);
			map.put("price", arr[9]);
			map.put("stops", arr[10]);
			map.put("crafttype", arr[11]);
			data.add(map);
		}
		
		fulldata();
	}
	
	private void fulldata(){
		// from and to are matched by index: the value under flight goes to R.id.flight_flight in
		// each row, and so on for all five pairs. The other keys are used only by the detail
		// dialog.
		String[] from = new String[] {"flight", "dtime", "atime", "stdprice", "price"};
		int[] to = new int[]{R.id.flight_flight, R.id.flight_dtime, R.id.flight_atime, R.id.flight_stdprice, R.id.flight_price};
		SimpleAdapter adapter = new SimpleAdapter(this, data, R.layout.flight_info, from, to);
		setListAdapter(adapter);
	}

	private AdapterView.OnItemLongClickListener onItemLongClickListener = new AdapterView.OnItemLongClickListener(){
		public boolean onItemLongClick(AdapterView<?> parent, View view,
				int position, long id) {
			// position matches the index in data because the adapter was built from that same list
			// in the same order.
			Map map = FlightInfoList.this.data.get(position);

          String flight_airlinenameValue = (String) map.get("airlinename");
          String flight_flightValue = (String) map.get("flight");
          String flight_homecitynameValue = (String) map.get("homecityname");
          String flight_destcitynameValue = (String) map.get("destcityname");
          String flight_dportnameValue = (String) map.get("dportname");
          String flight_aportnameValue = (String) map.get("aportname");
          String flight_stopsValue = (String) map.get("stops");
          String flight_dtimeValue = (String) map.get("dtime");
          String flight_atimeValue = (String) map.get("atime");
          String flight_stdpriceValue = (String) map.get("stdprice");
          String flight_priceValue = (String) map.get("price");
          
          // These views belong to detailView, which the cached dialog displays, so they must be
          // filled before showDialog below or the dialog would show the previous flight.
          FlightInfoList.this.flight_airlinename.setText(flight_airlinenameValue);
          FlightInfoList.this.flight_flight.setText(flight_flightValue);
          FlightInfoList.this.flight_homecityname.setText(flight_homecitynameValue);
          FlightInfoList.this.flight_destcityname.setText(flight_destcitynameValue);
          FlightInfoList.this.flight_dportname.setText(flight_dportnameValue);
          FlightInfoList.this.flight_aportname.setText(flight_aportnameValue);
          FlightInfoList.this.flight_stops.setText(flight_stopsValue);
          FlightInfoList.this.flight_dtime.setText(flight_dtimeValue);
          FlightInfoList.this.flight_atime.setText(flight_atimeValue);
          FlightInfoList.this.flight_stdprice.setText(flight_stdpriceValue);
          FlightInfoList.this.flight_price.setText(flight_priceValue);
          
          FlightInfoList.this.showDialog(DIALOG_DETAIL);
          
          // Returning true consumes the long press, so no ordinary item click follows it.
          return true;
		}
	};
	
}
