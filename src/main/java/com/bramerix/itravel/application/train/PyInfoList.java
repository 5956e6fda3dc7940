/*
 * Lets the user look up trains between two stations in the local train database and shows the
 * matches as a list. The station fields are prefilled from the default shared preferences. The
 * search button checks that both fields have text, shows a wait dialog and runs the query on a
 * worker thread. The worker stores the rows in data and signals the UI handler, which dismisses
 * the dialog and binds the rows to the list. Tapping a row opens PyDetailList with that row's Link
 * value, and the options menu switches among the app's travel tools.
 */
package com.bramerix.itravel.application.train;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ListActivity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.SubMenu;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.SimpleAdapter;

import com.bramerix.itravel.R;
import com.bramerix.itravel.application.about.AboutMain;
import com.bramerix.itravel.application.bus.BusMain;
import com.bramerix.itravel.application.flight.FlightSearch;
import com.bramerix.itravel.application.hotel.HotelSearch;
import com.bramerix.itravel.application.keche.KeCheInfoList;
import com.bramerix.itravel.dataBase.Preferences;
import com.bramerix.itravel.dataBase.TrainDBHelper;
import com.bramerix.itravel.util.Constant;
import com.bramerix.itravel.util.StringUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 读取本地数据
 * 
 */
public class PyInfoList extends ListActivity {
	/**
	 * Rows returned by the database query. They are written on the worker thread before the
	 * handler message is sent, then read on the UI thread by fulldata and onListItemClick, so the
	 * field stays null until the first search completes.
	 */
	private List<Map<String, Object>> data;
	private View priceView;
	private TrainDBHelper mDbHelper;
	private ListView listView;
	// 内容光标
	private Cursor mTrainCursor;
	private final static int DIALOG_ABOUT = 1;
	private final static int DIALOG_ALARM = 2;
	private final static int DIALOG_WAIT = 3;
	private final static int DIALOG_PRICE = 4;
	/**
	 * Set by buildDialogWait when the wait dialog is first created, and dismissed by the handler
	 * once the query finishes.
	 */
	private ProgressDialog myProgressDialog = null;
	private ImageButton searchButton;
	public static String p1 = "";
	public static String p2 = "";
	public static String p3 = "";
	public static String p4 = "";
	private EditText fromEdit;
	private EditText toEdit;
	
	private View.OnClickListener listener0 = null;

	
	/**
	 * Menu item ids start at Menu.FIRST and are distinct across the top menu and the tools
	 * submenu, because onOptionsItemSelected dispatches on the id alone.
	 */
	private final static int ABOUT = Menu.FIRST;
	private final static int UPDATE = Menu.FIRST + 1;
	private final static int BACK = Menu.FIRST + 2;
	private final static int EXIT = Menu.FIRST + 3;
	private final static int SETTINS = Menu.FIRST + 4;
	private final static int MENU_SELECT = Menu.FIRST + 5;
	private final static int MENU_SELECT_SKB = Menu.FIRST + 6;
	private final static int MENU_SELECT_HCP = Menu.FIRST + 7;
	
	private final static int MENU_SELECT_HB = Menu.FIRST + 8;
	private final static int MENU_SELECT_JD = Menu.FIRST + 9;
	private final static int MENU_SELECT_KC = Menu.FIRST + 10;
	private final static int MENU_SELECT_BUS = Menu.FIRST + 11;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTitle(Constant.MENU_SELECT_HCP);
		setContentView(R.layout.train_pyinfo_list);
		// DBHelper
		mDbHelper = new TrainDBHelper(this);

		// 查询按钮
		searchButton = (ImageButton) findViewById(R.id.searchButton);
		// The listener field is assigned in its declaration, which runs when the activity object
		// is constructed, so it is already non-null here.
		searchButton.setOnClickListener(myProgressBarShower);

		// Must follow setContentView, because it looks up the two station fields in that layout.
		initText();

	}

	 @Override
	    public boolean onCreateOptionsMenu(Menu menu) {
	        menu.add(1, ABOUT, 1, R.string.about).setShortcut('3', 'o').setIcon(
	        android.R.drawable.star_big_on);
	        menu.add(1, SETTINS, 2, R.string.prefs_value).setShortcut('3', 'o').setIcon(
	        R.drawable.setting);
	        menu.add(1, EXIT, 3, R.string.exit).setShortcut('3', 'e').setIcon(
	        R.drawable.close);
	        
	        // The tools submenu lists the app's other modules; picking one of them replaces this
	        // screen.
	        SubMenu selectMenu =menu.addSubMenu(1,MENU_SELECT,4,R.string.travel_tools).setIcon(R.drawable.tools);
	        selectMenu.add(1,MENU_SELECT_SKB,Menu.FIRST,Constant.MENU_SELECT_SKB).setIcon(R.drawable.train2);
	        selectMenu.add(1,MENU_SELECT_HCP,Menu.FIRST + 1,Constant.MENU_SELECT_HCP);
	        selectMenu.add(1,MENU_SELECT_HB,Menu.FIRST + 2,Constant.MENU_SELECT_HB).setIcon(R.drawable.flight);
	        selectMenu.add(1,MENU_SELECT_JD,Menu.FIRST + 3,Constant.MENU_SELECT_JD).setIcon(R.drawable.hotel);
	        selectMenu.add(1,MENU_SELECT_KC,Menu.FIRST + 4,Constant.MENU_SELECT_KC);
	        selectMenu.add(1,MENU_SELECT_BUS,Menu.FIRST + 5,Constant.MENU_SELECT_BUS);
	        
	        super.onCreateOptionsMenu(menu);
	        return true;
	    }
	    
	    @Override
	    public boolean onOptionsItemSelected(MenuItem item) {
	        super.onOptionsItemSelected(item);
			Intent intent;
			
	        switch (item.getItemId()) {
	        case ABOUT:
				intent=new Intent(this, AboutMain.class);
				// About and settings leave this activity running, so backing out of them returns
				// to the search.
				startActivityForResult(intent, RESULT_OK);
		        break;
	        case EXIT:
	        	finish();
				break;
	        case SETTINS:
	        	intent=new Intent(this, Preferences.class);
				startActivityForResult(intent, RESULT_OK);
				break;
	        case MENU_SELECT_SKB:
	        	intent=new Intent(this, TrainMain.class);
				startActivity(intent);
				// Finishing here removes this screen from the back stack when switching tools.
				finish();
				break;
	        case MENU_SELECT_HCP:
	        	// Choosing this same tool starts a fresh copy and finishes the current one, which
	        	// clears the list and reloads the saved stations.
	        	intent=new Intent(this, PyInfoList.class);
				startActivity(intent);
				finish();
				break;
	        case MENU_SELECT_HB:
	        	intent=new Intent(this, FlightSearch.class);
				startActivity(intent);
				finish();
				break;
	        case MENU_SELECT_JD:
	        	intent=new Intent(this, HotelSearch.class);
				startActivity(intent);
				finish();
				break;
	        case MENU_SELECT_KC:
	        	intent=new Intent(this, KeCheInfoList.class);
				startActivity(intent);
				finish();
				break;
	        case MENU_SELECT_BUS:
	        	intent=new Intent(this, BusMain.class);
				startActivity(intent);
				finish();
				break;
	        }
	        // Returns true for every id, including the submenu header and ids that no case
	        // matches.
	        return true;
	    }
	
	public void initText() {
		SharedPreferences settings = PreferenceManager
				.getDefaultSharedPreferences(this);

		fromEdit = (EditText) this.findViewById(R.id.fromEdit);
		// The empty default leaves a field blank, and a blank field makes the search button show
		// the warning dialog until the user types a station.
		String fromcity = settings.getString(
				getString(R.string.prefs_setting_fromcity), "");
		fromEdit.setText(fromcity);

		toEdit = (EditText) this.findViewById(R.id.toEdit);
		String tocity = settings.getString(
				getString(R.string.prefs_setting_tocity), "");
		toEdit.setText(tocity);
	}

	View.OnClickListener myProgressBarShower = new View.OnClickListener() {
		public void onClick(View v) {
			// Either empty field shows the same warning; the query starts only when both have
			// text.
			if (StringUtil.isEmpty(fromEdit.getText())) {
				showDialog(DIALOG_ALARM);
			} else if (StringUtil.isEmpty(toEdit.getText())) {
				showDialog(DIALOG_ALARM);
			}else {
				String from = fromEdit.getText().toString();
				String to = toEdit.getText().toString();
				renderListView(from, to);
			}
		}
	};

	// 设置标题警告Dialog
	protected Dialog onCreateDialog(int id) {
		Dialog dialog;
		switch (id) {
		case DIALOG_ALARM:
			// The framework caches each dialog by id, so a builder runs only on the first
			// showDialog for its id and later calls reuse that dialog.
			dialog = buildDialogAlarm(PyInfoList.this);
			break;
		case DIALOG_WAIT:
			dialog = buildDialogWait(PyInfoList.this);
			break;
		case DIALOG_PRICE:
			dialog = buildPrice(PyInfoList.this);
			break;
		// DIALOG_ABOUT and any other unknown id yield null.
		default:
			dialog = null;
			break;
		}
		return dialog;
	}

	private Dialog buildDialogAlarm(Context context) {
		final AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.setTitle(R.string.train_toolTip_S2s);
		builder.setPositiveButton(R.string.alert_dialog_ok,
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int whichButton) {
						// Confirming the warning also copies its text into the activity title.
						PyInfoList.this.setTitle(R.string.train_toolTip_S2s);
					}
				});
		return builder.create();
	}

	private Dialog buildDialogWait(Context context) {
		myProgressDialog = new ProgressDialog(context);
		myProgressDialog.setTitle(R.string.wait);
		myProgressDialog.setMessage(getString(R.string.wait_search));
		return myProgressDialog;
	}

	private Dialog buildPrice(Context context) {
		final AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.setTitle(R.string.train_price);
		builder.setView(priceView);
		builder
				.setPositiveButton(R.string.alert_dialog_ok,
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
									int whichButton) {
							}
						});
		return builder.create();
	}

	@Override
	protected void onListItemClick(ListView l, View v, int position, long id) {
		super.onListItemClick(l, v, position, id);
		// Each row map must carry a Link entry besides the Detail text shown in the list. The
		// position indexes data directly because the adapter is built on the same list.
		String path = (String) data.get(position).get("Link");
		Intent intent = new Intent(this, PyDetailList.class);
		intent.putExtra("path", path);
		intent.putExtra("tab","3");
		startActivityForResult(intent, RESULT_OK);
	}

	// UI线程处理
	private Handler handler = new Handler() {
		// Runs on the UI thread, where the list adapter may be set. The message content is
		// ignored; the message only marks the query as done.
		public void handleMessage(Message msg) {
			// 解散等待Dialog
			myProgressDialog.dismiss();
			// 填充数据
			fulldata();
		}
	};
	
	private void renderListView(final String fromText, final String toText) {
		
		// Showing the dialog first means myProgressDialog exists before the worker can signal the
		// handler.
		showDialog(DIALOG_WAIT);
		// 启动线程
		new Thread() {
			// The query runs off the UI thread. Data is assigned before sendEmptyMessage, so the
			// handler sees the new rows.
			public void run() {
				
				// The keys fs and ts pass the start and destination stations to
				// findTrainMarketInfos.
				Map<String, Object> map = new HashMap<String, Object>();
				// 起始站
				map.put("fs", fromText);
				// 目的站
				map.put("ts", toText);

				// 根据参数,数据库查找,获取列车信息
				data = mDbHelper.findTrainMarketInfos(map);
				// 通知UI线程处理
				handler.sendEmptyMessage(0);
			}
		}.start();
	}

	private void fulldata() {

		String[] from = { "Detail" };
		int[] to = {R.id.detail };
		// SimpleAdapter copies each row's Detail value into the detail view of train_pyinfo. Other
		// keys, such as Link, stay in data for click handling.
		SimpleAdapter adapter = new SimpleAdapter(this, (List<? extends Map<String, ?>>) data,
				R.layout.train_pyinfo, from, to);
		setListAdapter(adapter);

	}

	/**
	 * The helper is closed on pause and on stop as well as on destroy, and each close is called on
	 * the same object.
	 */
	protected void onStop() {
		super.onStop();
		Log.d("onStop", "stop the activity...");
		if (mDbHelper != null) {
			mDbHelper.close();
		}

	}

	protected void onDestroy() {
		super.onDestroy();
		Log.d("onDestroy", "destroy the activity...");
		if (mDbHelper != null) {
			mDbHelper.close();
			// Clearing the reference after the last close makes the null checks skip it from then
			// on.
			mDbHelper = null;
		}

	}

	protected void onPause() {
		super.onPause();
		Log.d("onPause", "pause the activity...");
		if (mDbHelper != null) {
			mDbHelper.close();
		}

	}
}
