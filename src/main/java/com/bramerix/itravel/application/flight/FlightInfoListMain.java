/*
 * Shows flight search results as one or two tabs, each hosting a FlightInfoList activity. onCreate
 * reads the route from the intent extras and takes the result lists from History.FLIGHT_LIST.
 * fulldata then turns list1, and for Double or Mult trips also list2, into tabs titled by city
 * pairs. A tab index passed in the extras is selected once the tabs exist. The handler dismisses
 * the wait dialog and runs fulldata again.
 */
package com.bramerix.itravel.application.flight;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.app.TabActivity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.widget.TabHost;

import com.bramerix.itravel.R;
import com.bramerix.itravel.dataBase.TravelDBHelper;
import com.bramerix.itravel.util.Constant;
import com.bramerix.itravel.util.History;
import com.bramerix.itravel.util.StringUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Map;

public class FlightInfoListMain extends TabActivity implements TabHost.OnTabChangeListener{
	Calendar calendar = Calendar.getInstance();
	SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
	
	private StringBuffer path = new StringBuffer("http://pda.ctrip.com/pda/flight/flightSearchResult.asp?");
	// Define for dialog
	private static final int DIALOG_WAIT = 1;
	private Intent intent1, intent2;
	
	private ProgressDialog myProgressDialog;
	private TabHost myTabhost;
	
	// search condition
	private String perdate = "";
	private String postdate = "";
	private String homecity="";
	private String destcity="";
	private String destcity2 = "";
	private String ddateperiod1="";
	private String adateperiod1="";
	private String flighway = "";
	private String childtype = "";
	private String dseatclass="";
	
	/**
	 * Keyed by list1 and list2; each value is a list of raw flight strings passed unchanged to a
	 * FlightInfoList tab.
	 */
	private Map<String, ArrayList<String>> map;
	private TravelDBHelper mDbHelper;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTitle(Constant.MENU_SELECT_HB);
		mDbHelper = new TravelDBHelper(this);
		
		myTabhost = getTabHost();
        LayoutInflater.from(this)
            .inflate(R.layout.train_main, myTabhost.getTabContentView(), true);	
        
      //初始化查詢结果
		map = History.FLIGHT_LIST;
		
		Bundle bundle = getIntent().getExtras();
		homecity = bundle.getString("homecity");
		destcity = bundle.getString("destcity");
		destcity2 = bundle.getString("destcity2");
		// flighway must be present in the extras, since fulldata calls equals on it.
		flighway = bundle.getString("flighway");
		
        // add result tabs
        fulldata();
        if(bundle != null) {
        	String tab = bundle.getString("tab");
			if (StringUtil.isNotEmpty(tab)){
				// The tab extra is a string parsed to a zero-based index, so "1" opens the second
				// tab.
				myTabhost.setCurrentTab(Integer.parseInt(tab));
			}
		}
        
		myTabhost.setOnTabChangedListener(this);
	}
	
	@Override
	protected Dialog onCreateDialog(int id) {
		Dialog dialog = null;
		switch (id) {

		case DIALOG_WAIT:
			dialog = buildDialogWait(this);
			break;
		}
		return dialog;
	}
	
	private Handler handler = new Handler(){
		public void handleMessage(Message msg){
			// myProgressDialog is set only in buildDialogWait, so this handler expects DIALOG_WAIT
			// to have been shown before any message arrives.
			myProgressDialog.dismiss();
			fulldata();
		}
	};

	private void fulldata(){
   	
		// intent to flight info list
        ArrayList<String> flightinfos = map.get("list1");
		Bundle b1 = new Bundle();
		// A missing list leaves the bundle without flightinfos, and FlightInfoList then renders no
		// rows.
		if (flightinfos != null){
			b1.putStringArrayList("flightinfos", flightinfos);	
		}
		
		intent1 = new Intent(this, FlightInfoList.class);		
		intent1.putExtras(b1);	        

		String title1 = homecity + "-" + destcity;
		myTabhost.addTab(myTabhost.newTabSpec("One").setIndicator(title1, getResources().getDrawable(R.drawable.airplane)).setContent(intent1));
		
		// The second tab appears only for Double or Mult. Example: with homecity A, destcity B and
		// destcity2 C, Double gives tabs A-B and B-A, and Mult gives A-B and B-C.
		if(flighway.equals("Double") || flighway.equals("Mult")){
			flightinfos = map.get("list2");
			b1 = new Bundle();
			if (flightinfos != null){
				b1.putStringArrayList("flightinfos", flightinfos);	
			}
			
			intent2 = new Intent(this, FlightInfoList.class);		
			intent2.putExtras(b1);	        

			if (flighway.equals("Double")){
				title1 = destcity + "-" + homecity;
			}
			else if (flighway.equals("Mult")){
				title1 = destcity + "-" + destcity2;
			}
			myTabhost.addTab(myTabhost.newTabSpec("Two").setIndicator(title1, getResources().getDrawable(R.drawable.airplane)).setContent(intent2));
		}
	}
	
	private Dialog buildDialogWait(Context context){
		myProgressDialog = new ProgressDialog(context);
		myProgressDialog.setTitle(R.string.wait);
		myProgressDialog.setMessage(getString(R.string.wait_search));
		
		return myProgressDialog;
	}
	
	public void onTabChanged(String tabId) {
		
	}
}
