/*
 * Runs a bus station lookup screen with one auto-complete field. Each keystroke queries
 * TravelDBHelper for station suggestions in the city stored in preferences. The search button
 * builds a station query that a background thread sends to findBusStationInfo. The worker saves
 * the HTML result in History and signals a main-thread Handler, which dismisses the wait dialog
 * and renders the result with tappable links. History also keeps the last station text, so a new
 * instance shows the previous search; an intent extra "url" runs a query at once.
 */
package com.bramerix.itravel.application.bus;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.preference.PreferenceManager;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.ImageButton;
import android.widget.TextView;

import com.bramerix.itravel.R;
import com.bramerix.itravel.dataBase.TravelDBHelper;
import com.bramerix.itravel.util.History;
import com.bramerix.itravel.util.StringUtil;

import java.util.ArrayList;
import java.util.List;

public class BusStationInfo extends Activity {

	/**
	 * 关于对话框的标识
	 */
	private static final int DIALOG_ABOUT = 1;
	/**
	 * 警告对话框的标识
	 */
	private static final int DIALOG_ALARM = 2;
	/**
	 * 等待对话框的标识
	 */
	private static final int DIALOG_WAIT = 3;
	
	/**
	 * 选择站点的查询情况
	 */
	private static final int DIALOG_PRICE = 4;
	
	
	private TextView resultText;
	private ImageButton searchButton;
	private ProgressDialog myProgressDialog = null;
	/**
	 * Backing list of the first adapter only; the text watcher later replaces the reference
	 * instead of changing this list.
	 */
	private List<String> data_bus_station = new ArrayList<String>();
	private ArrayAdapter<String> adapterStation;

	private AutoCompleteTextView bus_station;
	private TravelDBHelper mDbHelper;
	private String result;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.bus_station_info);
		// 创建数据连接对象
		this.mDbHelper = new TravelDBHelper(this);

		// initText assigns resultText and shows the stored content; it must come before
		// renderListView, whose Handler writes into resultText.
		this.initText();

		searchButton = (ImageButton) this.findViewById(R.id.searchButton);
		searchButton.setOnClickListener(myProgressBarShower);

		Bundle bundle = this.getIntent().getExtras();
		if (bundle != null) {
			String url = bundle.getString("url");
			if (StringUtil.isNotEmpty(url)) {
				this.renderListView(url);
			}
		}
	}

	/**
	 * 创建特定ID的对话框并返回
	 * 
	 * @param id
	 *            对话框的ID
	 * @return 相应ID的对话框
	 */
	@Override
	protected Dialog onCreateDialog(int id) {
		// Other ids, including DIALOG_PRICE, get null; the alarm dialog's OK button has no
		// listener, so tapping it only closes the dialog.
		Dialog dialog = null;

		switch (id) {

		case DIALOG_ALARM:
			dialog = new AlertDialog.Builder(this).setTitle(R.string.train_toolTip_station)
					.setPositiveButton(R.string.alert_dialog_ok, null).create();
			break;
		case DIALOG_WAIT: // 动态等待对话框
			dialog = buildDialogWait(BusStationInfo.this);
			break;
		}

		return dialog;
	}

	/**
	 * 创建并返回等待对话框
	 * 
	 * @param context
	 *            对话框所属的环境
	 * @return 等待对话框
	 */
	private Dialog buildDialogWait(Context context) {
		// 初始化一个进度对话框
		myProgressDialog = new ProgressDialog(context);
		myProgressDialog.setTitle(R.string.wait);
		myProgressDialog.setMessage(this.getString(R.string.wait_search));
		return myProgressDialog;
	}

	/**
	 * 初始化查询条件的文本显示框
	 */
	public void initText() {
		bus_station = (AutoCompleteTextView) findViewById(R.id.bus_station);
		String station = History.BUS_STATION_STATION;
		// Restored before the TextWatcher is attached, so it triggers no suggestion lookup.
		bus_station.setText(station);

		this.adapterStation = new ArrayAdapter<String>(this,
				android.R.layout.simple_spinner_item, this.data_bus_station);
		bus_station.setAdapter(this.adapterStation);
		bus_station
				.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
					public void onItemSelected(AdapterView<?> adapterView,
							View view, int i, long l) {

					}

					public void onNothingSelected(AdapterView<?> adapterView) {

					}
				});
		this.bus_station.addTextChangedListener(new TextWatcher() {
			public void afterTextChanged(Editable s) {
			}

			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}

			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				String keyword = s + "";
				SharedPreferences settings = PreferenceManager
						.getDefaultSharedPreferences(BusStationInfo.this);
				// The second |-separated field of the bus city setting is sent as the suggestion
				// city; the value must hold at least two fields or the split index throws.
				String city = settings
						.getString(
								BusStationInfo.this
										.getString(R.string.prefs_setting_bus_city),
								"\u76f4\u8f96\u5e02|\u5317\u4eac\u5e02|010");
				String[] buscitys = city.split("\\|");
				city = buscitys[1];
				String url = "keyword=" + keyword + "&city=" + city;
				// Runs on the UI thread for each keystroke; the new list needs a new adapter
				// because the old adapter still holds the previous list.
				data_bus_station = mDbHelper.findBusSuggest(url);
				adapterStation = new ArrayAdapter<String>(
						BusStationInfo.this,
						android.R.layout.simple_spinner_item,
						data_bus_station);
				bus_station.setAdapter(adapterStation);
			}
		});

		// Shows the last stored result before any new search runs.
		this.resultText = (TextView) findViewById(R.id.result);
		this.result = History.BUS_STATION_CONTENT;
		this.fulldata();
	}

	/**
	 * 生成相应视图的列表显示
	 */
	private void renderListView(final String url) {
		// Creates and shows myProgressDialog on first use, so the Handler can dismiss it.
		showDialog(DIALOG_WAIT);

		Thread t = new Thread() {
			public void run() {
					// Written on the worker thread; the Handler reads it on the main thread after
					// the message arrives, and History keeps it for the next instance.
					result = mDbHelper.findBusStationInfo(url);
					History.BUS_STATION_CONTENT = result;
					
					handler.sendEmptyMessage(0);
			}
		};
		t.start();
	}
	
	View.OnClickListener myProgressBarShower = new View.OnClickListener() {
		public void onClick(View v) {

			// An empty field, as judged by StringUtil.isEmpty, shows the warning and runs no
			// query.
			if (StringUtil.isEmpty(bus_station.getText())) {
				showDialog(DIALOG_ALARM);
			} else {
				String station = bus_station.getText().toString();

				SharedPreferences settings = PreferenceManager
						.getDefaultSharedPreferences(BusStationInfo.this);
				String city = settings
						.getString(
								BusStationInfo.this
										.getString(R.string.prefs_setting_bus_city),
								"\u76f4\u8f96\u5e02|\u5317\u4eac\u5e02|010");
				String[] buscitys = city.split("\\|");
				// The third field is the city code, which is "010" with the default value.
				city = buscitys[2];
				String cityCode = city;
				
				String ut = "WAP20";
				String label = "1";

				// Example: station "S" with the default setting gives
				// station.do?method=stl&keyword=S&cityCode=010&ut=WAP20&label=1.
				String url = "station.do?method=stl&" + "keyword=" + station
						+ "&cityCode=" + cityCode + "&ut=" + ut + "&label="
						+ label;

				History.BUS_STATION_STATION = station;
				renderListView(url);
			}
		}
	};
	
	/**
	 * Bound to the main thread because it is created there during construction; it dismisses the
	 * wait dialog and renders the result.
	 */
	private Handler handler = new Handler(){
		
		public void handleMessage(Message msg){
			myProgressDialog.dismiss();
			fulldata();
		}
	};
	
	private void fulldata(){
		// Parses the result as HTML and enables tapping its links.
		resultText.setText(Html.fromHtml(result));
		resultText.setMovementMethod(LinkMovementMethod.getInstance());
	}

}
