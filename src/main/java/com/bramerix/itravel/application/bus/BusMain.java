package com.bramerix.itravel.application.bus;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.TabActivity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.SubMenu;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;
import android.widget.TabHost;
import android.widget.TextView;

import com.bramerix.itravel.R;
import com.bramerix.itravel.application.about.AboutMain;
import com.bramerix.itravel.application.flight.FlightSearch;
import com.bramerix.itravel.application.hotel.HotelSearch;
import com.bramerix.itravel.application.keche.KeCheInfoList;
import com.bramerix.itravel.application.train.PyInfoList;
import com.bramerix.itravel.application.train.TrainMain;
import com.bramerix.itravel.dataBase.Preferences;
import com.bramerix.itravel.dataBase.TrainDBHelper;
import com.bramerix.itravel.util.Constant;
import com.bramerix.itravel.util.MapContent;
import com.bramerix.itravel.util.StringUtil;
import com.bramerix.itravel.util.TravelUtil;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class BusMain extends TabActivity implements TabHost.OnTabChangeListener {
	private TabHost myTabhost;
	private TrainDBHelper mDbHelper;
	
//被选中的菜单组标志
	protected int myMenuSettingTag = 0;
	
    protected Menu myMenu;

    TextView defaultcity;

//MainMenu ID
    private static final int ABOUT  = Menu.FIRST;
    private static final int UPDATE = Menu.FIRST + 1;
    private static final int BACK = Menu.FIRST + 2;
    private static final int EXIT = Menu.FIRST + 3;
    private static final int SETTINS = Menu.FIRST + 4;
    private static final int MENU_SELECT = Menu.FIRST + 5;
    private static final int MENU_SELECT_SKB = Menu.FIRST + 6;
    private static final int MENU_SELECT_HCP = Menu.FIRST + 7;
    private static final int MENU_SELECT_HB = Menu.FIRST + 8;
    private static final int MENU_SELECT_JD = Menu.FIRST + 9;
    private static final int MENU_SELECT_KC = Menu.FIRST + 10;
    private static final int MENU_SELECT_BUS = Menu.FIRST + 11;
    
	//Dialog id
    private static final int DIALOG_ABOUT = 1;
    private static final int DIALOG_SET_CITY = 2;
    /**
     * provinceValue holds a province name, and cityValue holds a "city_code" pair joined by '_'.
     */
    private String provinceValue;
    private String cityValue;
    /**
     * Maps each province name to a nested Map of city name to code, as the casts in the dialog
     * code read it.
     */
    private Map province_map;
    private Map city_map;
    private Spinner province = null;
    private Spinner city = null;
    private List<String> data_province = new ArrayList<String>();
    private List<String> data_city = new ArrayList<String>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTitle(Constant.MENU_SELECT_BUS);
		mDbHelper = new TrainDBHelper(this);
        myTabhost = getTabHost();
        // Inflates the tab content layout straight into the TabHost's content view.
        LayoutInflater.from(this).inflate(R.layout.bus_main, myTabhost.getTabContentView(), true);

        Bundle extras = getIntent().getExtras();
        String tab = "";
        Uri uri = getIntent().getData();
        if(uri != null) {
        	String url = uri.toString();
        	
        	// 从 "#标签名#" 中取出要打开的标签页
        	Pattern pattern = Pattern.compile("(#)(\\w+)(#)");
        	Matcher matcher = pattern.matcher(url);
        	
        	if(matcher.find()) {
        		String str = matcher.group();
        		tab = str.substring(1, str.length() - 1);
        		url = url.replaceAll("busMain://" + str, "");
        	}
        	
        	// A Bundle is created when the intent had none, so the URL can still be passed on.
        	if(extras == null) {
        		extras = new Bundle();
        	}
        	extras.putString("url", url);
        }
        
        Intent iS2s = new Intent(this, BusS2sList.class);
        Intent iStation = new Intent(this, BusStationInfo.class);
        Intent iLine = new Intent(this, BusLineInfo.class);
        // Only the intent for the matched tab gets the extras; with no tag or an unknown tag, none
        // of them does.
        if(extras != null) {
        	if(tab.equals("bus")) {
        		iS2s.putExtras(extras);
        	} else if(tab.equals("busStation")) {
        		iStation.putExtras(extras);
        	} else if(tab.equals("busLineInfo")) {
        		iLine.putExtras(extras);
        	}
        }

		// 任意a~b站公交线路
        myTabhost.addTab(myTabhost.newTabSpec("bus")
				.setIndicator(getString(R.string.train_s2s),
						getResources().getDrawable(R.drawable.bus0))
				.setContent(iS2s));

		// 公交站点信息
		myTabhost.addTab(myTabhost
				.newTabSpec("busStation")
				.setIndicator(getString(R.string.train_staion),
						getResources().getDrawable(R.drawable.bus1))
				.setContent(iStation));

		// 公交路线信息
		myTabhost.addTab(myTabhost
				.newTabSpec("busLineInfo")
				.setIndicator(getString(R.string.train_line),
						getResources().getDrawable(R.drawable.bus2))
				.setContent(iLine));
		// With no tag, the TabHost keeps the first added tab selected.
		if(StringUtil.isNotEmpty(tab)) {
			myTabhost.setCurrentTabByTag(tab);
		}
		// The listener is attached after the first selection, so onTabChanged does not see that
		// initial choice.
		myTabhost.setOnTabChangedListener(this);
	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Every item goes in group 1; the submenu holds the switches between travel tools.
		menu.add(1, ABOUT,  1, R.string.about).setShortcut('3', 'o').setIcon(android.R.drawable.star_big_on);
		menu.add(1, SETTINS,  2, R.string.prefs_value).setShortcut('3', 'o').setIcon(R.drawable.setting);
		menu.add(1, EXIT,  3, R.string.exit).setShortcut('3', 'e').setIcon(R.drawable.close);
		SubMenu selectMenu = menu.addSubMenu(1, MENU_SELECT, 4, R.string.travel_tools).setIcon(R.drawable.tools);
    	selectMenu.add(1, MENU_SELECT_SKB, 1, Constant.MENU_SELECT_SKB);
    	selectMenu.add(1, MENU_SELECT_HCP, 2, Constant.MENU_SELECT_HCP);
    	selectMenu.add(1, MENU_SELECT_HB, 3, Constant.MENU_SELECT_HB);
    	selectMenu.add(1, MENU_SELECT_JD, 4, Constant.MENU_SELECT_JD);
    	selectMenu.add(1, MENU_SELECT_KC, 5, Constant.MENU_SELECT_KC);
    	selectMenu.add(1, MENU_SELECT_BUS, 6, Constant.MENU_SELECT_BUS);
		super.onCreateOptionsMenu(menu);
		return true;

	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// The superclass result is ignored, and every item is reported as handled.
		super.onOptionsItemSelected(item);
		switch(item.getItemId()) {
		case ABOUT:
			Intent intentAbout = new Intent(this, AboutMain.class);
            // A negative request code means no result is delivered back to this activity.
            startActivityForResult(intentAbout, -1);
			break;
		case SETTINS:
			Intent intentSet = new Intent(this, Preferences.class);
            startActivityForResult(intentSet, -1);
			break;
		case EXIT:
			finish();
			break;
	    // Each tool entry starts its target and then finishes this activity; MENU_SELECT_BUS
	    // starts a fresh BusMain in place of this one.
	    case MENU_SELECT_SKB:
        	Intent intentSkb = new Intent(BusMain.this, TrainMain.class);
        	startActivity(intentSkb);
        	finish();
        	break;
	    case MENU_SELECT_HCP:
        	Intent intentHcp = new Intent(BusMain.this, PyInfoList.class);
        	startActivity(intentHcp);
        	finish();
        	break;
	    case MENU_SELECT_HB:
        	Intent intentHb = new Intent(BusMain.this, FlightSearch.class);
        	startActivity(intentHb);
        	finish();
        	break;
	    case MENU_SELECT_JD:
        	Intent intentJd = new Intent(BusMain.this, HotelSearch.class);
        	startActivity(intentJd);
        	finish();
        	break;
	    case MENU_SELECT_KC:
	    	Intent intentKc = new Intent(BusMain.this, KeCheInfoList.class);
        	startActivity(intentKc);
        	finish();
        	break;
	    case MENU_SELECT_BUS:
	    	Intent intentBus = new Intent(BusMain.this, BusMain.class);
        	startActivity(intentBus);
        	finish();
        	break;
		}
		return true;
	}
	
    @Override
    protected Dialog onCreateDialog(int id) {
        Dialog dialog;
        switch(id) {
            case DIALOG_SET_CITY:
            dialog = buildDialogSetcity(this);
            break;
        default:
            dialog = null;
            break;
        }
        return dialog;
    }
    
    private Dialog buildDialogSetcity(Context context) {
		View textEntryView = LayoutInflater.from(this).inflate(R.layout.alert_dialog_city, null);
		SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(this); 
		String cityValueGet = settings.getString(getString(R.string.prefs_setting_bus_city), "直辖市|北京市|010");
		// Reads the stored value as province_city_code; provinceValue takes the first part and
		// cityValue the "city_code" rest, so both spinners can preselect it.
		String[] buscitys = cityValueGet.split("_");
		provinceValue = buscitys[0];
		cityValue = buscitys[1] + "_" + buscitys[2];
		province_map = MapContent.bus_cityMap();
		province = (Spinner) textEntryView.findViewById(R.id.bus_province);
		// Fills the province spinner and selects the stored province; its selection listener then
		// fills the city spinner through initCity.
		initProvince();
		city = (Spinner) textEntryView.findViewById(R.id.bus_city);

		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.setTitle(R.string.bus_set_default_city);
		builder.setView(textEntryView);
		builder.setPositiveButton(R.string.alert_dialog_ok,
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int whichButton) {
						// On OK, reads both spinners and looks up the chosen city's code in that
						// province's nested map.
						provinceValue = province.getSelectedItem().toString();
						city_map = (Map) province_map.get(provinceValue);
						cityValue = city.getSelectedItem().toString();
						cityValue = cityValue + "_" + city_map.get(cityValue);
				        SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(BusMain.this); 
				        SharedPreferences.Editor editor = settings.edit();
				        // Example: province "A", city "B" with code "123" gives "A_B_123".
				        editor.putString(getString(R.string.prefs_setting_bus_city), "" + provinceValue +  "_" + cityValue);
						String[] citys = cityValue.split("_");
				        // Shows only the city name part in the default-city label.
				        defaultcity.setText(citys[0]);
					}
				});
		return builder.create();
    }
    
    public void initProvince() {
    	// The province list comes from province_map through TravelUtil.map2List, and list
    	// positions match spinner positions.
    	List<String> provincelist = TravelUtil.map2List(province_map);
        ArrayAdapter<String> adapter1=new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, provincelist);
        province.setAdapter(adapter1);
        province.setOnItemSelectedListener(new Spinner.OnItemSelectedListener(){         
        	public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
     			// Each province selection records the name and rebuilds the city spinner for that
     			// province.
     			provinceValue = provincelist.get(position).toString();
				initCity();
        	}
        	public void onNothingSelected(AdapterView<?> parent) {}
        });
        // Preselects the position that TravelUtil.mapValueIndex gives for the current
        // provinceValue.
        int provinceInx = TravelUtil.mapValueIndex(province_map, provinceValue);
        province.setSelection(provinceInx);
    }
    
    public void initCity() {
    	// Reads the nested city map for whichever province is currently chosen.
    	city_map = (Map) province_map.get(provinceValue);
    	List<String> citylist = TravelUtil.map2List(city_map);
        ArrayAdapter<String> adapter2=new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, citylist);
        city.setAdapter(adapter2);
        city.setOnItemSelectedListener(new Spinner.OnItemSelectedListener(){
			public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
			}
			public void onNothingSelected(AdapterView<?> parent) {}
        });
        // 没有已选城市时，默认取第一个城市
        if(StringUtil.isEmpty(cityValue)) {
        	Iterator iter = city_map.entrySet().iterator();
        	Map.Entry entry = (Map.Entry) iter.next();
        	Object key = entry.getKey();
        	Object val = entry.getValue();
        	cityValue = key + "_" +val;
        }
        // Only the city name, the part before '_', is used to find the spinner position.
        String[] citys = cityValue.split("_");
        int cityInx = TravelUtil.mapValueIndex(city_map, citys[0]);
        city.setSelection(cityInx);
    }

	/**
	 * Records which tab is active as myMenuSettingTag, then rebuilds the options menu when a Menu
	 * reference is held.
	 */
	public void onTabChanged(String tagString) {
		if(tagString.equals("bus")) {
			myMenuSettingTag = 1;
		}
		if(tagString.equals("busStation")) {
			myMenuSettingTag = 2;
		}
		if(tagString.equals("busLineInfo")) {
			myMenuSettingTag = 3;
		}
		if(myMenu != null) {
			onCreateOptionsMenu(myMenu);
		}
	}
}
