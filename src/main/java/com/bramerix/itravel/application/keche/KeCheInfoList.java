/*
 * Lets the user look up long-distance coach information between two cities. The start and
 * destination fields are prefilled from the default shared preferences, and a spinner offers a
 * departure period. The search button shows an alert if either field is empty. Otherwise it shows
 * a wait dialog and runs the database query on a background thread. That thread stores the HTML
 * answer in a shared field and signals a handler on the main thread, which dismisses the progress
 * dialog and renders the HTML with tappable links. The options menu switches to the other travel
 * tools, and the pause, stop and destroy callbacks close the database helper.
 */
package com.bramerix.itravel.application.keche;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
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
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.text.util.Linkify;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.SubMenu;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.bramerix.itravel.R;
import com.bramerix.itravel.application.about.AboutMain;
import com.bramerix.itravel.application.bus.BusMain;
import com.bramerix.itravel.application.flight.FlightSearch;
import com.bramerix.itravel.application.hotel.HotelSearch;
import com.bramerix.itravel.application.train.PyInfoList;
import com.bramerix.itravel.application.train.TrainMain;
import com.bramerix.itravel.dataBase.Preferences;
import com.bramerix.itravel.dataBase.TravelDBHelper;
import com.bramerix.itravel.util.Constant;
import com.bramerix.itravel.util.StringUtil;
import com.bramerix.itravel.util.TravelUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;

/**
 * 长途汽车信息查询主动作类
 * 
 */
public class KeCheInfoList extends Activity {

	private EditText fromEdit;
	private EditText toEdit;
	private ImageButton searchButton;
	private TextView resultText;
	private Spinner startime = null;
	/**
	 * Maps each departure-period label shown in the spinner to the code sent with the query; as a
	 * LinkedHashMap it iterates in the order initMap puts the entries.
	 */
	private Map startime_map = new LinkedHashMap();
	public static String p1 = "";
	public static String p2 = "";
	public static String p3 = "";
	public static String p4 = "";
	private List<String> data_startime = new ArrayList<String>();
	private List<Map<String, Object>> data;
	private TravelDBHelper mDbHelper;
	private Cursor mTrainCursor; // 定义游标

	/**
	 * Written by the query thread and read by fulldata on the main thread once the handler message
	 * arrives.
	 */
	private String result;

	private ProgressDialog myProgressDialog = null;
	private View.OnClickListener listener0 = null;

	// 菜单常量
	private static final int ABOUT = Menu.FIRST;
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

	/**
	 * Built without a looper argument, so it runs on the thread that created the activity, the
	 * main thread, where the UI may be touched. It relies on myProgressDialog having been created
	 * through showDialog(DIALOG_WAIT) before the query started.
	 */
	private Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			myProgressDialog.dismiss();
			fulldata();
		};
	};

	// Dialog常量
	private static final int DIALOG_ABOUT = 1; // 关于
	private static final int DIALOG_ALARM = 2; // 提示信息
	private static final int DIALOG_WAIT = 3; // 请等待
	private static final int DIALOG_PRICE = 4; // 查询票价

	private View priceView;
	private ListView listView;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTitle(Constant.MENU_SELECT_KC);
		setContentView(R.layout.keche_info_list);

		// Created once per onCreate; pause, stop and destroy all close it, and only onDestroy also
		// clears the field.
		mDbHelper = new TravelDBHelper(this);

		searchButton = (ImageButton) findViewById(R.id.searchButton);
		searchButton.setOnClickListener(myProgressBarShower);
		// initMap must run before initStartime because the spinner's list is built from
		// startime_map.
		initText();
		initMap();
		initStartime();
	}

	/**
	 * 初始化出发时间段至map对象
	 */
	public void initMap() {

		// 全天 maps to code 3 and is put first, so it comes first in the map's iteration order.
		startime_map.put("全天", "3");
		startime_map.put("上午(0点-12点)", "0");
		startime_map.put("下午(12-18点)", "1");
		startime_map.put("晚上(18-24点)", "2");
	}

	/**
	 * 出发时间下拉组件初始化
	 */
	public void initStartime() {

		// The adapter shows these strings, and the query later looks the selected item up in
		// startime_map, so each string must match one of the map's keys.
		data_startime = TravelUtil.map2List(startime_map);
		ArrayAdapter<String> adapter1 = new ArrayAdapter<String>(this,
				android.R.layout.simple_dropdown_item_1line,
				data_startime);
		adapter1.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		startime = (Spinner) findViewById(R.id.startime);
		startime.setAdapter(adapter1);
	}

	
	/**
	 * 	创建菜单选项 
	 */
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		menu.add(1, ABOUT, 1, R.string.about).setShortcut(
				'3', 'o').setIcon(android.R.drawable.star_big_on);
		menu.add(1, SETTINS, 2, R.string.prefs_value)
				.setShortcut('3', 'o').setIcon(R.drawable.setting);

		menu.add(1, EXIT, 3, R.string.exit).setShortcut('3',
				'e').setIcon(R.drawable.close);

		// One submenu entry per travel tool, titled from Constant; onOptionsItemSelected handles
		// the selections by id.
		SubMenu sous_menu = menu.addSubMenu(1, MENU_SELECT,
				4, R.string.travel_tools).setIcon(R.drawable.tools);
		sous_menu.add(1, MENU_SELECT_SKB, Menu.FIRST,
				Constant.MENU_SELECT_SKB);
		sous_menu.add(1, MENU_SELECT_HCP, Menu.FIRST + 1,
				Constant.MENU_SELECT_HCP);
		sous_menu.add(1, MENU_SELECT_HB, Menu.FIRST + 2,
				Constant.MENU_SELECT_HB);
		sous_menu.add(1, MENU_SELECT_JD, Menu.FIRST + 3,
				Constant.MENU_SELECT_JD);
		sous_menu.add(1, MENU_SELECT_KC, Menu.FIRST + 4,
				Constant.MENU_SELECT_KC);
		sous_menu.add(1, MENU_SELECT_BUS, Menu.FIRST + 5,
				Constant.MENU_SELECT_BUS);
		super.onCreateOptionsMenu(menu);
		return true;
	}

	/**
	 * 创建菜单选项则相对应的事件处理
	 */
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Handle item selection
		super.onOptionsItemSelected(item);
		Intent intentAbout;
		Intent intentSet;
		Intent intentSkb;
		Intent intentHcp;
		Intent intentHb;
		Intent intentJd;
		Intent intentKc;
		Intent intentBus;
		// Each tool entry starts its activity and finishes this one, so Back does not return here;
		// MENU_SELECT_KC starts a fresh instance of this same class. True is returned for every
		// item, including ids with no case such as the submenu header.
		switch (item.getItemId()) {
		case ABOUT:
			intentAbout = new Intent(this, AboutMain.class);
			this.startActivityForResult(intentAbout, Activity.RESULT_OK);
			break;
		case SETTINS:
			intentSet = new Intent(this, Preferences.class);
			this.startActivityForResult(intentSet, Activity.RESULT_OK);
			break;
		case EXIT:
			this.finish();
			break;
		case MENU_SELECT_SKB:// 查询列车信息
			intentSkb = new Intent(KeCheInfoList.this, TrainMain.class);
			KeCheInfoList.this.startActivity(intentSkb);
			this.finish();
			break;
		case MENU_SELECT_HCP:// 查询票价
			intentHcp = new Intent(KeCheInfoList.this, PyInfoList.class);
			KeCheInfoList.this.startActivity(intentHcp);
			this.finish();
			break;
		case MENU_SELECT_HB: // 查询航班信息
			intentHb = new Intent(KeCheInfoList.this, FlightSearch.class);
			KeCheInfoList.this.startActivity(intentHb);
			this.finish();
			break;
		case MENU_SELECT_JD:// 酒店查询
			intentJd = new Intent(KeCheInfoList.this, HotelSearch.class);
			KeCheInfoList.this.startActivity(intentJd);
			this.finish();
			break;
		case MENU_SELECT_KC:// 长途信息
			intentKc = new Intent(KeCheInfoList.this, KeCheInfoList.class);
			KeCheInfoList.this.startActivity(intentKc);
			this.finish();
			break;
		case MENU_SELECT_BUS:// 公交查询
			intentBus = new Intent(KeCheInfoList.this, BusMain.class);
			KeCheInfoList.this.startActivity(intentBus);
			this.finish();
			break;
		}

		return true;

	}

	/**
	 * 初始化起始地和目的地的文本框
	 * 		从默认配置中取得起始城市和目的地城市的名称
	 */
	public void initText() {

		// Each field falls back to empty text when its preference is unset; a search then shows
		// the alert until the user types a city.
		final SharedPreferences settings = PreferenceManager
				.getDefaultSharedPreferences(this);
		fromEdit = (EditText) findViewById(R.id.fromEdit);

		String fromcity = settings.getString(
				getString(R.string.prefs_setting_fromcity),
				"");
		fromEdit.setText(fromcity);

		toEdit = (EditText) findViewById(R.id.toEdit);

		String tocity = settings.getString(
				getString(R.string.prefs_setting_tocity),
				"");
		toEdit.setText(tocity);

		resultText = (TextView) findViewById(R.id.result);

	}

	/**
	 * 查询按钮关联进度条
	 */
	View.OnClickListener myProgressBarShower = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			// Either field reported empty by StringUtil.isEmpty shows the same alert; only when
			// both hold text does the query start.
			if (StringUtil.isEmpty(fromEdit.getText()))
				showDialog(DIALOG_ALARM);
			else if (StringUtil.isEmpty(toEdit.getText()))
				showDialog(DIALOG_ALARM);
			else {
				final String fromText = fromEdit.getText().toString();
				final String toText = toEdit.getText().toString();

				renderListView(fromText, toText);
			}
		}
	};

	/**
	 * 创建对话框
	 * @param id 对话框的常量类型
	 * @return 对话框的实例
	 */
	protected Dialog onCreateDialog(int id) {
		// showDialog keeps the dialog it gets for each id, so each builder normally runs once per
		// activity instance; ids without a case, such as DIALOG_ABOUT and DIALOG_PRICE, get null.
		Dialog dialog;
		switch (id) {
		case DIALOG_ALARM:
			dialog = buildDialogAlarm(this);
			break;
		case DIALOG_WAIT:
			dialog = buildDialogWait(this);
			break;
		default:
			dialog = null;
		}
		return dialog;
	}

	/**
	 * 创建提示对话框
	 * @param context 当前应用程序的上下文环境
	 */
	private Dialog buildDialogAlarm(Context context) {
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.setTitle(R.string.train_toolTip_S2s);
		builder.setPositiveButton(R.string.alert_dialog_ok,
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int whichButton) {
						// Pressing OK also sets the activity title to the alert's text.
						setTitle(R.string.train_toolTip_S2s);

					}
				});
		return builder.create();
	}

	/**
	 * 创建进度条窗口
	 * @param context 当前应用程序的上下文环境
	 */
	private Dialog buildDialogWait(Context context) {

		// Stored in the field as well as returned so the handler can dismiss it when the query
		// finishes.
		myProgressDialog = new ProgressDialog(context);
		myProgressDialog.setTitle(R.string.wait);
		myProgressDialog.setMessage(getString(R.string.wait_search));
		return myProgressDialog;
	}

	/**
	 * 查询数据表并生成结果列表视图
	 * @param fromText
	 * @param toText
	 */
	private void renderListView(final String fromText, final String toText) {

		// showDialog builds the dialog through onCreateDialog before returning, so
		// myProgressDialog is set before the worker can post its message.
		showDialog(DIALOG_WAIT);
		// The thread keeps its own reference, since onDestroy may drop the field while it runs.
		final TravelDBHelper helper = mDbHelper;
		new Thread() {
			public void run() {
				// Keys fs, ts and startime carry the start city, destination city and period code;
				// e.g. choosing 下午(12-18点) sends startime "1".
				Map<String, Object> map = new HashMap<String, Object>();
				map.put("fs", fromText);
				map.put("ts", toText);

				map.put("startime", startime_map.get(startime.getSelectedItem())
						.toString());

				// 查询长途汽车信息
				result = helper.findChangtuInfos(map);
				// Sent only after result is assigned, so the handler renders this search's answer.
				handler.sendEmptyMessage(0);
			}
		}.start();
	}

	private void fulldata() {
		// Html.fromHtml turns the query's HTML into styled text, and LinkMovementMethod makes its
		// links respond to taps.
		resultText.setText(Html.fromHtml(result));
		resultText.setMovementMethod(LinkMovementMethod.getInstance());
	}

	/**
	 * Accepts a match at the very start of the text or one not directly preceded by '!'; e.g. in
	 * "a!b" a match starting at index 2 is rejected.
	 */
	class MyMatchFilter implements Linkify.MatchFilter {
		public boolean acceptMatch(CharSequence s, int start, int end) {
			if (start == 0) {
				return true;
			}
			else {
				return s.charAt(start - 1) != '!';
			}
		}
	}

	/**
	 * Lower-cases the matched text before it becomes the link target, e.g. "ABC" becomes "abc".
	 */
	class MyTransformFilter implements Linkify.TransformFilter {
		public String transformUrl(final Matcher match, String url) {
			return url.toLowerCase();
		}
	}

	@Override
	protected void onStop() {
		super.onStop();
		Log.d("onStop", "stop the activity...");
		// Close the database
		if (mDbHelper != null) {
			mDbHelper.close();
		}
	}

	/**
	 * 	结束应用程序，释放对象和变量
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();

		Log.d("onDestroy", "destroy the activity...");
		// Close the database
		if (mDbHelper != null) {
			// Clearing the field after closing keeps onPause and onStop from closing it again
			// later.
			mDbHelper.close();
			mDbHelper = null;
		}
	}

	/**
	 * 	Activity暂停时执行
	 */

	@Override
	protected void onPause() {
		super.onPause();

		Log.d("onPause", "pause the activity...");
		// Close the database
		if (mDbHelper != null) {
			// Closes on every pause, the same as onStop does.
			mDbHelper.close();
		}
	}

}
