/*
 * Collects a flight search (cities, departure and return dates, trip kind, seat class, passenger
 * type and count), checks it, and runs the lookup off the UI thread. A search click reads every
 * widget into instance strings, validates them in a fixed order, rebuilds the query URL in path,
 * and calls TravelDBHelper.findFlighInfos on a new thread. That thread stores the result in
 * History.FLIGHT_LIST and then messages handler, which dismisses the wait dialog and opens
 * FlightInfoListMain. A failed check sets the static errorType before showing the alarm dialog,
 * whose message onPrepareDialog picks from that code. The options menu jumps to sibling travel
 * screens.
 */
package com.bramerix.itravel.application.flight;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.preference.PreferenceManager;
import android.text.method.DigitsKeyListener;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.SubMenu;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.Spinner;
import android.widget.TextView;

import com.bramerix.itravel.R;
import com.bramerix.itravel.application.about.AboutMain;
import com.bramerix.itravel.application.bus.BusMain;
import com.bramerix.itravel.application.hotel.HotelSearch;
import com.bramerix.itravel.application.keche.KeCheInfoList;
import com.bramerix.itravel.application.train.PyInfoList;
import com.bramerix.itravel.application.train.TrainMain;
import com.bramerix.itravel.dataBase.Preferences;
import com.bramerix.itravel.dataBase.TravelDBHelper;
import com.bramerix.itravel.util.Constant;
import com.bramerix.itravel.util.History;
import com.bramerix.itravel.util.StringUtil;
import com.bramerix.itravel.util.TravelUtil;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 查询机票信息
 */
public class FlightSearch extends Activity {
	/**
	 * Set by initText to today's date as yyyy-MM-dd. It is sent as a query parameter and compared
	 * with the departure label as a string, which orders correctly because both use the same
	 * zero-padded format.
	 */
	private static String perdate = "";
	/**
	 * Nothing in this class assigns it, so the query carries an empty postdate value.
	 */
	private static String postdate = "";
	/**
	 * Filled by the click listener at search time, then read again by handler on the UI thread to
	 * fill the extras for the result screen.
	 */
	private String homecity;
	private String destcity;
	private String destcity2;
	private String ddateperiod1;
	private String adateperiod1;
	private String quantity;
	private String childtype;
	private String flighway;
	private String dseatclass;
	
	/**
	 * Spinner labels as shown. The matching fields without the Value suffix hold the codes looked
	 * up from the label maps.
	 */
	private String childtypeValue;
	private String flighwayValue;
	private String dseatclassValue;
	
	private EditText DestCity = null;
	private EditText DestCity2 = null;
	private EditText Quantity = null;
	private EditText HomeCity = null;
	
	private Spinner FlightWay = null;
	private Spinner DSeatClass = null;
	private Spinner ChildType = null;
	
	private TextView DDatePeriod1 = null;
	private TextView ADatePeriod1 = null;
	private Button setDDate = null;
	private Button setADate = null;
	private ImageButton searchButton = null;
	
	/**
	 * Code of the last failed check, from 1 to 10. It must be set before showDialog(DIALOG_ALARM),
	 * because the dialog reads it when it is prepared.
	 */
	private static int errorType  = 1;
	
	/**
	 * Maps from label to request code, filled by initMap. LinkedHashMap keeps the order in which
	 * initMap adds the entries.
	 */
	private Map FlightWay_map = new LinkedHashMap();
	private Map DSeatClass_map = new LinkedHashMap();
	private Map ChildType_map = new LinkedHashMap();
	/**
	 * Result of the last lookup, written on the worker thread.
	 */
	private Map<String, ArrayList<String>> map;
	
	/**
	 * Base URL ending in '?'. Each search cuts the buffer back to just after '?', so parameters
	 * never pile up across searches.
	 */
	private StringBuffer path = new StringBuffer(
		"http://pda.ctrip.com/pda/flight/flightSearchResult.asp?");
	
	//时间
	DateFormat fmtDateAndTime = DateFormat.getDateInstance();
    /**
     * One yyyy-MM-dd formatter serves both date labels and perdate, so the string comparisons in
     * the click handler compare values in the same format.
     */
    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
	TextView dateAndTimeLabel;
	/**
	 * Picked departure and return dates. initDate moves both one day past the current time.
	 */
	Calendar DDate = Calendar.getInstance();
	Calendar ADate = Calendar.getInstance();
	
	DatePickerDialog.OnDateSetListener DDateListener =
	    new DatePickerDialog.OnDateSetListener() {
	        // monthOfYear is zero-based like Calendar.MONTH, so it is stored unchanged. The label
	        // is then redrawn from the calendar.
	        public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
	        	DDate.set(Calendar.YEAR, year);
	        	DDate.set(Calendar.MONTH, monthOfYear);
	        	DDate.set(Calendar.DAY_OF_MONTH, dayOfMonth);
	        	updateLabelDDate();
	        }
	    };

	DatePickerDialog.OnDateSetListener ADateListener =
	    new DatePickerDialog.OnDateSetListener() {
	        // Same as the departure listener, but for the return date and its label.
	        public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
	        	ADate.set(Calendar.YEAR, year);
	        	ADate.set(Calendar.MONTH, monthOfYear);
	        	ADate.set(Calendar.DAY_OF_MONTH, dayOfMonth);
	        	updateLabelADate();
	        }
	    };
		
	View.OnClickListener myProgressBarShower  = new View.OnClickListener(){

		public void onClick(View arg0) {
			homecity = HomeCity.getText().toString();
			destcity = DestCity.getText().toString();
			destcity2 = DestCity2.getText().toString();
			ddateperiod1 = DDatePeriod1.getText().toString();
			adateperiod1 = ADatePeriod1.getText().toString();
			quantity = Quantity.getText().toString(); 
			// The label in the spinner becomes a code through its map, e.g. "联程" gives "Mult", the
			// value the multi-leg checks below test for.
			flighwayValue = FlightWay.getSelectedItem().toString();
			flighway = (String) FlightWay_map.get(flighwayValue);
			childtypeValue = ChildType.getSelectedItem().toString();
			childtype = (String) ChildType_map.get(childtypeValue);
			dseatclassValue = DSeatClass.getSelectedItem().toString();
			dseatclass = (String) DSeatClass_map.get(dseatclassValue);
			
			// Only the first failing check reports, so the order sets which message the user sees
			// when several inputs are wrong.
			if(StringUtil.isEmpty(homecity)){
				errorType = 1;
				showDialog(DIALOG_ALARM);
			}else if (StringUtil.isEmpty(destcity)){
				errorType = 2;
				showDialog(DIALOG_ALARM);
			}else if (homecity.equals(destcity)){
				errorType = 3;
				showDialog(DIALOG_ALARM);
			}else if (flighway.equals("Mult") && StringUtil.isEmpty(destcity2)){
				errorType = 4;
				showDialog(DIALOG_ALARM);
			}else if (flighway.equals("Mult") && destcity.equals(destcity2)){
				errorType = 5;
				showDialog(DIALOG_ALARM);
			}else if (perdate.compareTo(ddateperiod1) > 0) { 
				errorType = 7;
				showDialog(DIALOG_ALARM);
			}else if(ddateperiod1.compareTo(adateperiod1) > 0) { 
				errorType = 9;
				showDialog(DIALOG_ALARM);
			}else if(StringUtil.isEmpty(quantity)){
				errorType = 10;
				showDialog(DIALOG_ALARM);
			}else{
				showDialog(DIALOG_WAIT);
				if (StringUtil.isNotEmpty(flighway)) {				
					// Only the city names go through StringUtil.encodeText with GBK. Dates, codes
					// and the quantity are appended as they are.
					String homecityCode = StringUtil.encodeText(homecity, "GBK");
					String destcityCode = StringUtil.encodeText(destcity, "GBK");
					String destcity2Code = StringUtil.encodeText(destcity2, "GBK");
		
					// 去掉上次查询附加的参数
					path.setLength(path.indexOf("?") + 1);
					// Parameters go in a fixed order after the base URL, e.g.
					// "...?perdate=<today>&postdate=&HomeCity=<encoded>...&Quantity=1".
					path.append("perdate=" + perdate);
					path.append("&postdate=" + postdate);
					path.append("&HomeCity=" + homecityCode);
					path.append("&DestCity=" + destcityCode);
					path.append("&DestCity2=" + destcity2Code);
					path.append("&DDatePeriod1=" + ddateperiod1);
					path.append("&ADatePeriod1=" + adateperiod1);
					path.append("&FlightWay=" + flighway);
					path.append("&ChildType=" + childtype);
					path.append("&DSeatClass=" + dseatclass);
					path.append("&Quantity=" + quantity);
					
					showDialog(DIALOG_WAIT);
					// The lookup runs on a new thread so the UI thread stays free while the wait
					// dialog shows. Results come back only through handler.
					new Thread (){

						public void run() {
				    	    try {
				    	    	// The result also goes to the static History.FLIGHT_LIST, where
				    	    	// other screens can read it.
				    	    	map = mDbHelper.findFlighInfos(path.toString());
				    	    	History.FLIGHT_LIST = map;
				    	    } catch (Exception e) {
				    	    	e.printStackTrace();
				    	    	// A failed lookup leaves no earlier search's flights behind.
				    	    	History.FLIGHT_LIST = new HashMap<String, ArrayList<String>>();
				    	    	return;
				    	    }finally {
				    	    	// finally runs even after the return in catch, so message 3 is
				    	    	// sent on success and on failure. Either way the handler closes
				    	    	// the wait dialog and opens the list screen.
				    	    	handler.sendEmptyMessage(3);
				    	    }
				    	}
				    }.start();
				}
			}
		}};;
	
	/**
	 * Created in onCreate, closed in onPause, onStop and onDestroy, and set to null only in
	 * onDestroy.
	 */
	private TravelDBHelper mDbHelper;
	
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setTitle(Constant.MENU_SELECT_HB);
        setContentView(R.layout.flight_search);
        
        mDbHelper = new TravelDBHelper(this);
        
        searchButton = (ImageButton) findViewById(R.id.searchButton);
        searchButton.setOnClickListener(myProgressBarShower);
      
        initMap();
        initText();
        initFlightWay();
        initDSeatClass();
        initChildType();
        initDate();
    }
     
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {	
		menu.add(1, SETTINS, 1, R.string.prefs_value).setShortcut('3', 'o').setIcon(R.drawable.setting);
		menu.add(1, ABOUT, 2, R.string.about).setShortcut('3', 'o').setIcon(android.R.drawable.star_big_on);
		menu.add(1, EXIT, 3, R.string.exit).setShortcut('3', 'e').setIcon(R.drawable.close);
		
		SubMenu select = menu.addSubMenu(1, MENU_SELECT, 4, R.string.travel_tools).setIcon(R.drawable.tools);
		select.add(1, MENU_SELECT_SKB, 1, Constant.MENU_SELECT_SKB).setIcon(R.drawable.train2);
		select.add(1, MENU_SELECT_HCP, 2, Constant.MENU_SELECT_HCP);
		select.add(1, MENU_SELECT_HB, 3, Constant.MENU_SELECT_HB).setIcon(R.drawable.flight);
		select.add(1, MENU_SELECT_JD, 4, Constant.MENU_SELECT_JD).setIcon(R.drawable.hotel);
		select.add(1, MENU_SELECT_KC, 5, Constant.MENU_SELECT_KC);
		select.add(1, MENU_SELECT_BUS, 6, Constant.MENU_SELECT_BUS);
		
		super.onCreateOptionsMenu(menu);
		return true;
    }
    
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
    	super.onOptionsItemSelected(item);
		Intent intent;
		
    	switch (item.getItemId()) {
    		case SETTINS:
				intent = new Intent(this, Preferences.class);
    			startActivityForResult(intent, -1);
    			break;
    			
    		case ABOUT:
				intent = new Intent(this, AboutMain.class);
    			startActivityForResult(intent, -1);
    			break;
    			
    		case EXIT:
    			finish();
    			break;
    			
    		case MENU_SELECT_KC:
    			intent = new Intent(this, KeCheInfoList.class);
    			this.startActivity(intent);
    			finish();
    			 break;
				
    		case MENU_SELECT_BUS:
    			intent = new Intent(this, BusMain.class);
    			this.startActivity(intent);
    			finish();
    			 break;
    		
    		case MENU_SELECT_HB:
				intent = new Intent(this, FlightSearch.class);
				this.startActivity(intent);
				finish();
    			break;
    		
			case MENU_SELECT_SKB:
				intent = new Intent(this, TrainMain.class);
				this.startActivity(intent);
				finish();
				break;
				
			case MENU_SELECT_JD:
				intent = new Intent(this, HotelSearch.class);
				this.startActivity(intent);
				finish();
				break;
				
			case MENU_SELECT_HCP:
				intent = new Intent(this, PyInfoList.class);
				this.startActivity(intent);
				finish();
				break;
    	}
    	return true;
    }
	/**
	 * Menu.FIRST is 1, so ABOUT is 1, EXIT 4, SETTINS 5, MENU_SELECT 6, and the tool ids run from
	 * 7 to 12. All the ids the switch tests are distinct.
	 */
	private static final int DIALOG_ALARM = 2;
	private static final int DIALOG_WAIT = 3;
	private static final int ABOUT = Menu.FIRST;
	private static final int SETTINS = Menu.FIRST + 4;
	private static final int MENU_SELECT = Menu.FIRST + 5;
	private static final int EXIT = 4;
	private static final int BACK = 3;
	private static final int UPDATE = 2;
	private static final int MENU_SELECT_HCP = Menu.FIRST + 7;
	private static final int MENU_SELECT_SKB = Menu.FIRST + 6;
	private static final int MENU_SELECT_HB = Menu.FIRST + 8;
	private static final int MENU_SELECT_JD = Menu.FIRST + 9;
	private static final int MENU_SELECT_KC = Menu.FIRST + 10;
	private static final int MENU_SELECT_BUS = Menu.FIRST + 11;
	private static final int DIALOG_ABOUT = 1;
	private AlertDialog alarmDialog;
	private ProgressDialog myProgressDialog;

    @Override
    protected Dialog onCreateDialog(int id) {

        Dialog dialog;
        switch(id) {
        case DIALOG_ALARM:
        	dialog = buildDialogAlarm(FlightSearch.this);
            break;
        case DIALOG_WAIT:
        	dialog = buildDialogWait(FlightSearch.this);
        	break;
        default:
            dialog = null;
        }
        return dialog;
    }
    
    @Override
    protected void onPrepareDialog(int id, Dialog dialog) {
    	switch (id){
    	case DIALOG_ALARM:
    		setErrorMess();
    		break;
    	default:
    		break;
    	}
    }
    
    /**
     * alarmDialog is assigned before setErrorMess because that method writes its message through
     * this field.
     */
    private Dialog buildDialogAlarm(Context context) {
        
    	AlertDialog.Builder builder = new AlertDialog.Builder(context).setTitle(R.string.alert_dialog_alarm);
        
        builder.setPositiveButton(R.string.alert_dialog_ok,
            new DialogInterface.OnClickListener() {

                public void onClick(DialogInterface dialog, int whichButton) {

                	dismissDialog(DIALOG_ALARM);
                }
            });

        alarmDialog = builder.create();
        setErrorMess();
        return alarmDialog;
    }
    
    private Dialog buildDialogWait(Context context) {
        // Kept in a field so handler can dismiss it when the lookup ends.
        myProgressDialog = new ProgressDialog(context);
        myProgressDialog.setTitle(R.string.wait);
        myProgressDialog.setMessage(getString(R.string.wait_search));
        return myProgressDialog;
    }

    private void setErrorMess() {
    	// Sets the text from the code; a code with no case leaves the previous message.
    	switch (errorType){
    	case 1:
    		alarmDialog.setMessage(getString(R.string.flight_errorMess1));
    		break;
    	case 2:
    		alarmDialog.setMessage(getString(R.string.flight_errorMess2));
    		break;
    	case 3:
    		alarmDialog.setMessage(getString(R.string.flight_errorMess3));
    		break;
    	case 4:
    		alarmDialog.setMessage(getString(R.string.flight_errorMess4));
    		break;
    	case 5:
    		alarmDialog.setMessage(getString(R.string.flight_errorMess5));
    		break;
    	case 6:
    		alarmDialog.setMessage(getString(R.string.flight_errorMess6));
    		break;
    	case 7:
    		alarmDialog.setMessage(getString(R.string.flight_errorMess7));
    		break;
    	case 8:
    		alarmDialog.setMessage(getString(R.string.flight_errorMess8));
    		break;
    	case 9:
    		alarmDialog.setMessage(getString(R.string.flight_errorMess9));
    		break;
    	case 10:
    		alarmDialog.setMessage(getString(R.string.flight_errorMess10));
    		break;
    	}
    }
    
    //消息处理队列
    private Handler handler = new Handler(){
        // The handler is created with the activity on the main thread, so this runs on the UI
        // thread. It ignores msg.what and sends only the cities and the trip code; the flight list
        // travels through History.
        @Override
		public void handleMessage(Message msg) {
        	myProgressDialog.dismiss();
        	Intent intent = new Intent(FlightSearch.this, FlightInfoListMain.class);
			Bundle bundle = new Bundle();
			bundle.putString("homecity", homecity);
			bundle.putString("destcity", destcity);
			bundle.putString("destcity2", destcity2);
			bundle.putString("flighway", flighway);
			intent.putExtras(bundle);
			FlightSearch.this.startActivity(intent);
        }
    };
	
    protected void onStop(){
    	super.onStop();
    	Log.d("onStop", "stop the activity...");
    	if (mDbHelper != null){
    		mDbHelper.close();
    	}
    }
    
    @Override
    protected void onDestroy() {
    	super.onDestroy();
		Log.d("onDestroy", "destroy the activity...");
    	if (mDbHelper != null){
    		mDbHelper.close();
    		mDbHelper = null;
    	}
    	
    	// Clears the shared result when the screen goes away, so a later screen does not see stale
    	// flights.
    	History.FLIGHT_LIST = new HashMap<String, ArrayList<String>>();
    }
    
    protected void onPause(){
		super.onPause();
		Log.d("onPause", "pause the activity...");
    	if (mDbHelper != null){
    		mDbHelper.close();
    	}
    }
    
	/**
	 * Keys are the spinner labels and values the codes sent to the server: trip kind, seat class
	 * and passenger type.
	 */
	public void initMap(){
		FlightWay_map.put("单程","Single");
		FlightWay_map.put("往返","Double");
		FlightWay_map.put("联程","Mult");
		
		DSeatClass_map.put("经济舱","Y");
		DSeatClass_map.put("公务舱","C");
		DSeatClass_map.put("头等舱","F");
		
		ChildType_map.put("成人","ADU");
		ChildType_map.put("儿童(2-12岁)","CHI");
		ChildType_map.put("婴儿(2岁以下)","BAB");
	}
	
    private void updateLabelDDate() {
    	// Redraws the departure label, which is the text the validation and query read.
    	DDatePeriod1.setText(simpleDateFormat.format(DDate.getTime()));
    }
    
    private void updateLabelADate() {
    	ADatePeriod1.setText(simpleDateFormat.format(ADate.getTime()));
    }
	
	public void initText(){
		// Local homecity and destcity shadow the fields. They only prefill the boxes from the
		// default preferences, falling back to "" when no value is saved.
		SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(this);
		
		HomeCity = (EditText) findViewById(R.id.HomeCity);
		String homecity = settings.getString(getString(R.string.prefs_setting_homecity), "");
		HomeCity.setText(homecity);

		DestCity = (EditText) findViewById(R.id.DestCity);
		String destcity = settings.getString(getString(R.string.prefs_setting_destcity), "");
		DestCity.setText(destcity);
		
		DestCity2 = (EditText) findViewById(R.id.DestCity2);
		Quantity = (EditText) findViewById(R.id.Quantity);
		DigitsKeyListener numericOnlyListener = new DigitsKeyListener(false,true);
		Quantity.setKeyListener(numericOnlyListener);
		
		// Static, so every instance shares one "today" value, refreshed whenever initText runs.
		FlightSearch.perdate = simpleDateFormat.format(new Date());
	}
	
	public void initDate(){
		setDDate = (Button) findViewById(R.id.setDDate);
		setADate = (Button) findViewById(R.id.setADate);
		DDatePeriod1 = (TextView) findViewById(R.id.DDatePeriod1);
		ADatePeriod1 = (TextView) findViewById(R.id.ADatePeriod1);
	   
		setDDate.setOnClickListener(new View.OnClickListener() {
        	public void onClick(View v) {
        		// Each dialog opens on the date its calendar holds now.
        		new DatePickerDialog(FlightSearch.this, DDateListener,
        				DDate.get(Calendar.YEAR), DDate.get(Calendar.MONTH),
        				DDate.get(Calendar.DAY_OF_MONTH)).show();
        	}
        });
		
		setADate.setOnClickListener(new View.OnClickListener() {
        	public void onClick(View v) {
        		new DatePickerDialog(FlightSearch.this, ADateListener,
        				ADate.get(Calendar.YEAR), ADate.get(Calendar.MONTH),
        				ADate.get(Calendar.DAY_OF_MONTH)).show();
        	}
        });
        
		// Both dates default to tomorrow, so the default departure passes the today check and
		// equals the return date, which passes the ordering check.
		DDate.add(Calendar.DATE,1);
		ADate.add(Calendar.DATE,1);
		
	    // 显示出发和返回日期
	    updateLabelDDate();
	    updateLabelADate();
	}

	public void initFlightWay() {
		FlightWay =(Spinner)findViewById(R.id.FlightWay);
		List FlightWayList = TravelUtil.map2List(FlightWay_map);
		ArrayAdapter<String>adapter1=new ArrayAdapter<String>(this.getApplicationContext(),
				android.R.layout.simple_spinner_item, FlightWayList);
		adapter1.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		FlightWay.setAdapter(adapter1);
		
		// Selection events do nothing here; the spinners are read only when search is clicked.
		FlightWay.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			public void onItemSelected(AdapterView<?> arg0, View arg1,int arg2, long loation) {
			}
			public void onNothingSelected(AdapterView<?> arg0) {
			}
		});
	}
	
	public void initDSeatClass() {
		DSeatClass =(Spinner)findViewById(R.id.DSeatClass);
		List DSeatClassList = TravelUtil.map2List(DSeatClass_map);
		ArrayAdapter<String> adapter1 = new ArrayAdapter<String>(this.getApplicationContext(),
				android.R.layout.simple_spinner_item, DSeatClassList);
		adapter1.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		DSeatClass.setAdapter(adapter1);
		
		// Same empty listener as the trip spinner; the seat class is read only at search time.
		DSeatClass.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			public void onItemSelected(AdapterView<?> arg0, View arg1,int arg2, long loation) {
			}
			public void onNothingSelected(AdapterView<?> arg0) {
			}
		});
	}
	
	public void initChildType() {
		ChildType =(Spinner)findViewById(R.id.ChildType);
		List ChildTypeList = TravelUtil.map2List(ChildType_map);
		ArrayAdapter<String> adapter1 = new ArrayAdapter<String>(this.getApplicationContext(),
				android.R.layout.simple_spinner_item, ChildTypeList);
		adapter1.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		ChildType.setAdapter(adapter1);
		
		// Same empty listener; the passenger type is read at search time and turned into its code
		// through ChildType_map.
		ChildType.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			public void onItemSelected(AdapterView<?> arg0, View arg1,int arg2, long loation) {
			}
			public void onNothingSelected(AdapterView<?> arg0) {
			}
		});
	}
}
