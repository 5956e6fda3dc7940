/*
 * Collects hotel search criteria and hands them to the hotel list screen. Fields start from
 * Paramter's static values and a saved city preference. The city box maps names to ids through
 * map_city, and choosing a suggested city reloads the business-district spinner from a remote
 * query through TravelDBHelper. The search button copies every field back into Paramter and opens
 * HotelInfoList, so the next screen gets the query only through those shared statics. The options
 * menu opens bookings, settings and about, or switches to other travel tools and finishes this
 * screen.
 */
package com.bramerix.itravel.application.hotel;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.method.DigitsKeyListener;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.SubMenu;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.bramerix.itravel.R;
import com.bramerix.itravel.application.about.AboutMain;
import com.bramerix.itravel.application.bus.BusMain;
import com.bramerix.itravel.application.flight.FlightSearch;
import com.bramerix.itravel.application.keche.KeCheInfoList;
import com.bramerix.itravel.application.train.PyInfoList;
import com.bramerix.itravel.application.train.TrainMain;
import com.bramerix.itravel.dataBase.Preferences;
import com.bramerix.itravel.dataBase.TravelDBHelper;
import com.bramerix.itravel.util.Constant;
import com.bramerix.itravel.util.MapContent;
import com.bramerix.itravel.util.Paramter;
import com.bramerix.itravel.util.StringUtil;
import com.bramerix.itravel.util.TravelUtil;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class HotelSearch extends Activity {
	 private static final int ABOUT = Menu.FIRST;
	  
	 private static final int UPDATE = Menu.FIRST + 1;
	 
	 private static final int BACK = Menu.FIRST + 2;
	  
	 private static final int EXIT = Menu.FIRST + 3;
	    
	 private static final int SETTINS = Menu.FIRST + 4;
	 
	 private static final int DIALOG_ABOUT = 1;
	 
	 /**
	  * Offset by 20 so it stays clear of the ids FIRST through FIRST+11 used by the other entries.
	  */
	 private static final int MENU_BOOK = Menu.FIRST+20;
	 
	 private static final int MENU_SELECT = Menu.FIRST+5;
	 
	 private static final int MENU_SELECT_SKB = Menu.FIRST+6;  
		
	 private static final int MENU_SELECT_HCP = Menu.FIRST+7;
	 			
	 private static final int MENU_SELECT_HB = Menu.FIRST+8;  
	 			
	 private static final int MENU_SELECT_JD = Menu.FIRST+9;
					
	 private static final int MENU_SELECT_KC = Menu.FIRST+10; 
	 
	 private static final int MENU_SELECT_BUS = Menu.FIRST+11;  
	    
	 private ArrayAdapter<String> adapterCity;
	 
	 private AutoCompleteTextView hotel_cityname;
	    
	 private TravelDBHelper mDbHelper;
	    
	 private List<String> data_city = new ArrayList<String>();
	 
	 private Map<String,String> map_city = new LinkedHashMap<String,String>(); //用来存放城市名(中文),值为城市ID.
	 
	 /**
	  * Business-district labels for the current city; getId reads each as a name with an id in
	  * parentheses, and index 0 is the "全部()" entry that initShangyequ inserts.
	  */
	 private List<String> data_shangyequ = new ArrayList<String>();
	 
	 private List<String> data_px = new ArrayList<String>();
	 
	 private TextView hotel_tm1 = null;
	 
	 private TextView hotel_tm2 = null;
	 
	 private TextView hotel_minjiage = null;
	 
	 private TextView hotel_maxprice = null;
	 
	 private TextView hotel_hn = null;//近期点击酒店
	 
	 private TextView hotel_key = null;//关键词
	    
	 private Spinner hotel_xingji = null; //星级
	 
	 private Spinner hotel_shangyequ = null; //商业区
	 
	 private Spinner hotel_px = null; //排序
	 
	 private Button settm1 = null;
	 
	 private Button settm2 = null;
	 
	 private ImageButton searchButton = null;
	 
	 private Button moreButton = null;
	 
	 /**
	  * Star-rank labels mapped to codes; the spinner shows the labels and the search click looks
	  * the selected label up here, so both sides must use identical strings.
	  */
	 private Map xingji_map = new LinkedHashMap();
	 
	 private Map px_map = new LinkedHashMap();
	 
	 DateFormat     fmtDateAndTime    =DateFormat.getDateInstance();
	 /**
	  * Both date labels use this pattern, and the search click copies the label text into
	  * Paramter, so changing the pattern changes the dates passed on.
	  */
	 SimpleDateFormat simpleDateFormat =new SimpleDateFormat("yyyy-MM-dd");
	 Calendar       inDate = Calendar.getInstance();
	 Calendar       outDate = Calendar.getInstance();

	 /**
	  * DatePickerDialog months are zero-based like Calendar.MONTH, so the picked values are stored
	  * unchanged.
	  */
	 DatePickerDialog.OnDateSetListener inDateListener=
		new DatePickerDialog.OnDateSetListener() {
			public void onDateSet(DatePicker view, int year,
						int monthOfYear, int dayOfMonth) {
					inDate.set(Calendar.YEAR, year);
					inDate.set(Calendar.MONTH, monthOfYear);
					inDate.set(Calendar.DAY_OF_MONTH, dayOfMonth);

					updateLabelInDate();
			    }
	   };
	   
	   DatePickerDialog.OnDateSetListener outDateListener=
		new DatePickerDialog.OnDateSetListener() {
			public void onDateSet(DatePicker view, int year,
						int monthOfYear, int dayOfMonth) {
					outDate.set(Calendar.YEAR, year);
					outDate.set(Calendar.MONTH, monthOfYear);
					outDate.set(Calendar.DAY_OF_MONTH, dayOfMonth);

					updateLabelOutDate();
			    }
	   };

	    private void updateLabelInDate()
	    {
	    	hotel_tm1.setText(simpleDateFormat.format(inDate.getTime()));	        
	    }
	    
	    private void updateLabelOutDate()
	    {
	    	hotel_tm2.setText(simpleDateFormat.format(outDate.getTime()));	        
	    }

	 /**
	  * Order matters: initMap fills the maps that initXinji and initPaixu read, initCity sets the
	  * city text and map_city that initShangyequ uses, and initDate must find the labels before
	  * updating them.
	  */
	 @Override
	 protected void onCreate(Bundle savedInstanceState) {
	        super.onCreate(savedInstanceState);
	        setContentView(R.layout.hotel_search);
	        setTitle(Constant.MENU_SELECT_JD);
	        mDbHelper = new TravelDBHelper(this);
	        initText();
	        initMap();
	        initCity();
	        initDate();
	        initXinji();
	        initPaixu();
	        initButton();
	        initShangyequ();
	    }

    public void initText(){
    	//限制只能输入数字
    	DigitsKeyListener numericOnlyListener = new DigitsKeyListener(false,true);
    	hotel_minjiage = (TextView)findViewById(R.id.hotel_minjiage);
    	// A new instance of this screen shows the criteria left in Paramter by the previous
    	// search.
    	hotel_minjiage.setText(Paramter.HOTEL_MIN_JIAGE);
    	hotel_minjiage.setKeyListener(numericOnlyListener);
    	
    	hotel_maxprice = (TextView)findViewById(R.id.hotel_maxprice);
    	hotel_maxprice.setText(Paramter.HOTEL_MAX_PRICE);
    	hotel_maxprice.setKeyListener(numericOnlyListener);
    	
    	hotel_hn = (TextView)findViewById(R.id.hotel_hn);
    	hotel_hn.setText(Paramter.HOTEL_HN);
    	
    	hotel_key = (TextView)findViewById(R.id.hotel_key);
    	hotel_key.setText(Paramter.HOTEL_KEY);	    
    }
    
    public void initButton(){
    	searchButton = (ImageButton)findViewById(R.id.searchButton);
    	//查询按钮事件
    	searchButton.setOnClickListener(myProgressBarShower);
    	moreButton = (Button)findViewById(R.id.moreButton);
    	//查看更多选项
    	moreButton.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v) {
				LinearLayout hotel_more = (LinearLayout)findViewById(R.id.hotel_more);
				int visible = hotel_more.getVisibility();
				// Only GONE and VISIBLE are toggled; a panel set to INVISIBLE stays as it is.
				if(visible == View.GONE){
					hotel_more.setVisibility(View.VISIBLE);
				}else if(visible == View.VISIBLE){
					hotel_more.setVisibility(View.GONE);
				}
				
			}
    	});
    }
    
    //初始化星级、排序的名称与代码对照
    public void initMap(){
    	// LinkedHashMap iterates in this put order, so entries keep the order written here.
    	xingji_map.put("不限星级", "0");
    	xingji_map.put("二星及以下/经济型", "2");	
    	xingji_map.put("三星级/舒适型", "3");
        xingji_map.put("四星级/高档型", "4");
        xingji_map.put("五星级/豪华型", "5");
        
        px_map.put("默认", "1");
        px_map.put("价格由低到高", "2");
        px_map.put("星级由低到高", "3");
        px_map.put("客户评价由高到低", "4");
        
    }
    
    public void initDate(){
    	settm1 = (Button)findViewById(R.id.settm1);
    	settm2 = (Button)findViewById(R.id.settm2);
    	
    	settm1.setOnClickListener(new View.OnClickListener(){

			@Override
			public void onClick(View v) {
				new DatePickerDialog(HotelSearch.this,inDateListener,
						inDate.get(Calendar.YEAR),
						inDate.get(Calendar.MONTH),
						inDate.get(Calendar.DAY_OF_MONTH)
						).show();
			}
    		
    	});
    	
    	settm2.setOnClickListener(new View.OnClickListener(){

			@Override
			public void onClick(View v) {
				new DatePickerDialog(HotelSearch.this,outDateListener,
						outDate.get(Calendar.YEAR),
						outDate.get(Calendar.MONTH),
						outDate.get(Calendar.DAY_OF_MONTH)
						).show();
				
			}
    		
    	});
    	
    	hotel_tm1 = (TextView)findViewById(R.id.hotel_tm1);
    	hotel_tm2 = (TextView)findViewById(R.id.hotel_tm2);
	    
    	//当前日历+1天，即明天
    	inDate.add(Calendar.DATE, 1);
		outDate.add(Calendar.DATE, 2);

	    updateLabelInDate();
	    updateLabelOutDate();
    }
    
    /**
     * 初始化城市
     */
    public void initCity(){
    	data_city = MapContent.hotel_cityList();
    	map_city = MapContent.hote_cityMap();
    	adapterCity = new ArrayAdapter<String>(HotelSearch.this,android.R.layout.simple_dropdown_item_1line,data_city);
    	hotel_cityname = (AutoCompleteTextView)findViewById(R.id.hotel_cityname);	
    	SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(this);
    	// The saved preference wins; with none, the first listed city is used, and with an empty
    	// list a fixed default name.
    	String city = settings.getString(getString(R.string.prefs_setting_hotel_city), "");
    	if(StringUtil.isNotEmpty(city)){
    		hotel_cityname.setText(city);
    	}else{
    		if(data_city.size()>0){
    			hotel_cityname.setText(data_city.get(0));
    		}else{
    			hotel_cityname.setText("北京");
    		}
    	}
    	hotel_cityname.setAdapter(adapterCity);
    	
    	//添加城市change事件
    	hotel_cityname.setOnItemClickListener(new AdapterView.OnItemClickListener() {
    		//定义选择事件
        	public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        		// Only picking a suggestion reloads districts; a city name typed by hand leaves
        		// the previous city's districts in the spinner.
        		initShangyequ();
    		}  	
    	});
        
    }
    
    public void initXinji(){
    	hotel_xingji = (Spinner)findViewById(R.id.hotel_xingji);
    	// The spinner items must equal xingji_map's keys, because the search click uses the
    	// selected item as the lookup key.
    	List xingjiList = TravelUtil.map2List(xingji_map);
    	ArrayAdapter<String> adapter1 = new ArrayAdapter<String>(getApplicationContext(),
				android.R.layout.select_dialog_item,xingjiList);			
    	adapter1.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
    	hotel_xingji.setAdapter(adapter1);
    	hotel_xingji.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
    		//定义选择事件
        	public void onItemSelected(AdapterView<?> parent, View view, int position, long loation) {		
    		}  	
    		//无星级选择触发
    		public void onNothingSelected(AdapterView<?> parent) {
			}
    	});
    }
    
    public void initPaixu(){
    	data_px = TravelUtil.map2List(px_map);
    	ArrayAdapter<String> adapter = new ArrayAdapter<String>(HotelSearch.this,android.R.layout.simple_dropdown_item_1line,data_px);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        hotel_px = (Spinner)findViewById(R.id.hotel_px);
        hotel_px.setAdapter(adapter);
    }
    
    //查询按钮事件，保存查询条件
    View.OnClickListener myProgressBarShower = new View.OnClickListener() {
        // Resets the page to 1 so each new search starts from the first page of results; the
        // intent carries no extras.
        public void onClick(View view) {
        	//更新城市id
        	String cityName = hotel_cityname.getText().toString();	
        	// A typed name that is not a key in map_city gives a null city id.
        	Paramter.HOTEL_CITYID = map_city.get(cityName);
        	Paramter.HOTEL_TM1 = hotel_tm1.getText().toString();
        	Paramter.HOTEL_TM2 = hotel_tm2.getText().toString();
        	Paramter.HOTEL_MIN_JIAGE = hotel_minjiage.getText().toString();
        	Paramter.HOTEL_MAX_PRICE = hotel_maxprice.getText().toString();
        	Paramter.HOTEL_KEY = hotel_key.getText().toString();
        	Paramter.HOTEL_HN_KEY = hotel_hn.getText().toString();
        	// getSelectedItem returns the shown label used as the key, e.g. "价格由低到高" stores "2".
        	Paramter.HOTEL_PX = px_map.get(hotel_px.getSelectedItem()).toString();
        	Paramter.HOTEL_RANK = xingji_map.get(hotel_xingji.getSelectedItem()).toString();
        	String shangyequName = hotel_shangyequ.getSelectedItem().toString();
        	// Selecting "全部()" makes getId return the empty text between its parentheses.
        	Paramter.HOTEL_BID = getId(shangyequName);
        	Paramter.HOTEL_PG = "1";
        	//打开酒店列表页面
        	Intent intent = new Intent(HotelSearch.this, HotelInfoList.class);
        	startActivityForResult(intent,-1);
        }	
    };
    
    /**
     * 初始化商业区
     */
    public void initShangyequ(){
    	String cityName = hotel_cityname.getText().toString();
    	String cityId = map_city.get(cityName);
    	
    	StringBuffer urlString =new StringBuffer("http://un.zhuna.cn/api/utf-8/shangyequ.asp?u=YOUR_USER_ID&m=YOUR_API_KEY");
        urlString.append("&cityid="+cityId);
        // The fetched list is replaced, then "全部()" is inserted at index 0, so that entry always
        // comes first.
        data_shangyequ = mDbHelper.findShangyequ(urlString.toString());
        data_shangyequ.add(0, "全部()");        
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(HotelSearch.this,android.R.layout.simple_dropdown_item_1line,data_shangyequ);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		// Looked up on each call because this also runs from the city listener; setting a new
		// adapter moves the selection back to the first entry.
		hotel_shangyequ = (Spinner)findViewById(R.id.hotel_shangyequ);
		hotel_shangyequ.setAdapter(adapter);
    }
    
    /**
     * Returns the text between the first "(" and the first ")": for "X(12)" indexid is 1+1=2 and
     * lastindexid is 4, giving "12"; for "全部()" both are 3, giving an empty string. A name without
     * ")" makes substring throw StringIndexOutOfBoundsException.
     */
    public String getId(String name){
    	int indexid = name.indexOf("(")+1;
    	int lastindexid = name.indexOf(")");
    	return name.substring(indexid, lastindexid);
    }
	    
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {	    
    	menu.add(1, MENU_BOOK, 1, R.string.my_hotel_book).setShortcut('3', 'u').setIcon(R.drawable.hotel_book); 
        menu.add(1, SETTINS, 2, R.string.prefs_value).setShortcut('3', 'o').setIcon(R.drawable.setting);
        menu.add(1, ABOUT, 3, R.string.about).setShortcut('3', 'o').setIcon(android.R.drawable.star_big_on);
        menu.add(1, EXIT, 4, R.string.exit).setShortcut('3', 'e').setIcon(R.drawable.close);
        // Submenu entries are handled in onOptionsItemSelected by id, exactly like top-level
        // items.
        SubMenu selectMenu = menu.addSubMenu(1, MENU_SELECT, 4,R.string.travel_tools).setIcon(R.drawable.tools);
        selectMenu.add(1, MENU_SELECT_SKB, 1, Constant.MENU_SELECT_SKB).setIcon(R.drawable.train2);  
        selectMenu.add(1, MENU_SELECT_HCP, 2, Constant.MENU_SELECT_HCP);  
        selectMenu.add(1, MENU_SELECT_HB, 3, Constant.MENU_SELECT_HB).setIcon(R.drawable.flight);  
        selectMenu.add(1, MENU_SELECT_JD, 4, Constant.MENU_SELECT_JD).setIcon(R.drawable.hotel); 
        selectMenu.add(1, MENU_SELECT_KC, 5, Constant.MENU_SELECT_KC);
        selectMenu.add(1, MENU_SELECT_BUS, 6, Constant.MENU_SELECT_BUS);
        super.onCreateOptionsMenu(menu);
        return true;
    }
    
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {	    	    	
    	// Returns true for every item, unmatched ids included, so each menu event counts as
    	// consumed.
    	super.onOptionsItemSelected(item);	       	
    	switch(item.getItemId()){
    		case ABOUT:
     			Intent intentAbout = new Intent(this,AboutMain.class);		       		
     			// A negative request code returns no result; unlike the tool entries, these
     			// screens open without finishing this one.
     			startActivityForResult(intentAbout,-1);
     			break;
     		case EXIT:
     			finish();
     			break; 
     		case SETTINS:
     			Intent intentSet = new Intent(this,Preferences.class);		       		
     			startActivityForResult(intentSet,-1);
    			break;
     		case MENU_BOOK:
     			Intent intentBook = new Intent(this,HotelBookInfoList.class);		       		
     			startActivityForResult(intentBook,-1);
    			break;
    			
    		//跳转至工具页面
    		case MENU_SELECT_SKB:
     			// Tool entries start the other screen and finish this one, so Back does not return
     			// here; MENU_SELECT_JD starts a fresh copy of this screen whose form is rebuilt
     			// from Paramter.
     			Intent intentSkb = new Intent(this,TrainMain.class);		       		
     			startActivity(intentSkb);
     			finish();
     			break;
    		case MENU_SELECT_HCP:
     			Intent intentHcp = new Intent(this,PyInfoList.class);		       		
     			startActivity(intentHcp);
     			finish();
     			break;
     			
     		case MENU_SELECT_HB:
     			Intent intentHb = new Intent(this,FlightSearch.class);		       		
     			startActivity(intentHb);
     			finish();
     			break;
     		case MENU_SELECT_JD:
     			Intent intentJd = new Intent(this,HotelSearch.class);		       		
     			startActivity(intentJd);
     			finish();
     			break;
     		case MENU_SELECT_KC:
     			Intent intentKc = new Intent(this,KeCheInfoList.class);		       		
     			startActivity(intentKc);
     			finish();
     			break;
     		case MENU_SELECT_BUS:
     			Intent intentBus = new Intent(this,BusMain.class);		       		
     			startActivity(intentBus);
     			finish();
     			break;
     		default:
     			break;
     	}
    	return true;
    }
    
    @Override
    protected void onStop() {
        super.onStop();
        Log.d("onStop", "stop the activity...");
        // Closed again at stop after pause; only onDestroy drops the reference, after which these
        // null checks skip the close.
        if (mDbHelper != null) {
            mDbHelper.close();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        Log.d("onDestroy", "destroy the activity...");
        if (mDbHelper != null) {
            mDbHelper.close();
            mDbHelper = null;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        Log.d("onPause", "pause the activity...");
        // Pausing closes the helper even though the activity may resume without calling onCreate
        // again.
        if (mDbHelper != null) {
            mDbHelper.close();
        }
    }
}
