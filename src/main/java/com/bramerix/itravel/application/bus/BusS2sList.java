/*
 * Runs a station-to-station bus search screen. Two auto-complete fields take a start stop and an
 * end stop, and each keystroke pulls suggestions from TravelDBHelper for the city held in
 * preferences. The search button builds a query string that a background thread passes to
 * findBusS2s. The thread stores the HTML result in History and signals a main-thread Handler,
 * which dismisses the wait dialog and renders the HTML with tappable links. History's static
 * fields carry the last start text, end text and result across instances, so a reopened screen
 * shows the previous search; an intent extra "url" starts a search at once.
 */
package com.bramerix.itravel.application.bus;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.preference.PreferenceManager;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.util.Linkify;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.ImageButton;
import android.widget.Spinner;
import android.widget.TextView;

import com.bramerix.itravel.R;
import com.bramerix.itravel.dataBase.TravelDBHelper;
import com.bramerix.itravel.util.History;
import com.bramerix.itravel.util.StringUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;

public class BusS2sList extends Activity {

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

	private TextView resultText;
	private ImageButton searchButton;
	private Spinner startime = null;
	private ProgressDialog myProgressDialog = null;
	/**
	 * Backing list of the first adapter only; the text watcher replaces this reference and builds
	 * a new adapter rather than changing this list.
	 */
	private List<String> data_bus_from = new ArrayList<String>();
	private List<String> data_bus_to = new ArrayList<String>();
	private ArrayAdapter<String> adapterFrom;
	private ArrayAdapter<String> adapterTo;

	private AutoCompleteTextView bus_from;
	private AutoCompleteTextView bus_to;

	private List<Map<String, Object>> data;
	private TravelDBHelper mDbHelper;
	private String result;
	private Cursor mTrainCursor;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.bus_s2s);
		// 创建数据连接对象
		this.mDbHelper = new TravelDBHelper(this);

		searchButton = (ImageButton) this.findViewById(R.id.searchButton);
		searchButton.setOnClickListener(myProgressBarShower);

		// initText must run before renderListView, because it assigns resultText, which the
		// Handler's fulldata call writes into when a search finishes.
		this.initText();
		this.initMap();

		// A caller may pass a ready query string under the extra "url"; a missing or empty one
		// leaves the restored History content on screen.
		Bundle bundle = this.getIntent().getExtras();
		if (bundle != null) {
			String url = bundle.getString("url");
			if (StringUtil.isNotEmpty(url)) {
				this.renderListView(url);
			}
		}
	}

	public void initMap() {
	}

	/**
	 * 初始化查询条件的文本显示框
	 */
	public void initText() {
		bus_from = (AutoCompleteTextView) findViewById(R.id.bus_from);
		String fromcity = History.BUS_S2S_FROM;
		// The saved text is set before the TextWatcher is attached, so restoring it does not
		// trigger a suggestion lookup.
		bus_from.setText(fromcity);
		this.adapterFrom = new ArrayAdapter<String>(this,
				android.R.layout.simple_spinner_item, this.data_bus_from);
		bus_from.setAdapter(this.adapterFrom);
		bus_from
				.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
					public void onItemSelected(AdapterView<?> adapterView,
							View view, int i, long l) {

					}

					public void onNothingSelected(AdapterView<?> adapterView) {

					}
				});
		this.bus_from.addTextChangedListener(new TextWatcher() {
			public void afterTextChanged(Editable s) {
			}

			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}

			public void onTextChanged(CharSequence s, int start, int before,
					int count) {

				// Concatenating with an empty string turns the CharSequence into a String.
				String keyword = s + "";
				SharedPreferences settings = PreferenceManager
						.getDefaultSharedPreferences(BusS2sList.this);
				// The preference holds a |-separated value; the default has three fields, the
				// second of which is sent as the suggestion city and the third as the search
				// cityCode.
				String city = settings.getString(BusS2sList.this
						.getString(R.string.prefs_setting_bus_city),
						"\u76f4\u8f96\u5e02|\u5317\u4eac\u5e02|010");

				// The pipe is escaped because split takes a regular expression, where a bare |
				// would split between every character; the stored value needs at least two fields
				// or the next index throws ArrayIndexOutOfBoundsException.
				String[] buscitys = city.split("\\|");
				city = buscitys[1];

				String url = "keyword=" + keyword + "&city=" + city;
				// The lookup runs on the UI thread on every keystroke; a fresh adapter is
				// installed because the list reference changed, while the old adapter still holds
				// the previous list.
				data_bus_from = mDbHelper.findBusSuggest(url);
				adapterFrom = new ArrayAdapter<String>(BusS2sList.this,
						android.R.layout.simple_spinner_item, data_bus_from);
				bus_from.setAdapter(adapterFrom);
			}
		});

		bus_to = (AutoCompleteTextView) findViewById(R.id.bus_to);
		String tocity = History.BUS_S2S_TO;
		bus_to.setText(tocity);
		this.adapterTo = new ArrayAdapter<String>(this,
				android.R.layout.simple_spinner_item, this.data_bus_to);
		bus_to.setAdapter(this.adapterTo);
		bus_to.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			public void onItemSelected(AdapterView<?> adapterView, View view,
					int i, long l) {

			}

			public void onNothingSelected(AdapterView<?> adapterView) {

			}
		});
		this.bus_to.addTextChangedListener(new TextWatcher() {
			public void afterTextChanged(Editable s) {
			}

			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}

			// Same lookup as for the start field, feeding the destination field's own list and
			// adapter.
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {

				String keyword = s + "";
				SharedPreferences settings = PreferenceManager
						.getDefaultSharedPreferences(BusS2sList.this);
				String city = settings.getString(BusS2sList.this
						.getString(R.string.prefs_setting_bus_city),
						"\u76f4\u8f96\u5e02|\u5317\u4eac\u5e02|010");
				String[] buscitys = city.split("\\|");
				city = buscitys[1];

				String url = "keyword=" + keyword + "&city=" + city;
				data_bus_to = mDbHelper.findBusSuggest(url);
				adapterTo = new ArrayAdapter<String>(BusS2sList.this,
						android.R.layout.simple_spinner_item, data_bus_to);
				bus_to.setAdapter(adapterTo);
			}
		});
		// Shows the last stored result straight away, before any new search runs.
		this.resultText = (TextView) findViewById(R.id.result);
		this.result = History.BUS_S2S_CONTENT;
		this.fulldata();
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
		// Only DIALOG_ALARM and DIALOG_WAIT are built and other ids get null; managed dialogs are
		// created once per id and then reused, so myProgressDialog keeps pointing at the instance
		// being shown.
		Dialog dialog = null;

		switch (id) {

		case DIALOG_ALARM:
			dialog = buildDialogAlarm(BusS2sList.this);
			break;
		case DIALOG_WAIT: // 动态等待对话框
			dialog = buildDialogWait(BusS2sList.this);
			break;
		}

		return dialog;
	}

	/**
	 * 创建并返回警告对话框
	 * 
	 * @param context
	 *            对话框所属的环境
	 * @return 警告对话框
	 */
	private Dialog buildDialogAlarm(Context context) {
		AlertDialog.Builder build = new AlertDialog.Builder(context);

		build.setTitle(R.string.train_toolTip_S2s);

		// 确定按钮
		build.setPositiveButton(R.string.alert_dialog_ok,
				new DialogInterface.OnClickListener() {

					public void onClick(DialogInterface dialog, int whichButton) {

						// Tapping OK also sets the activity title to the same hint string.
						setTitle(R.string.train_toolTip_S2s);
					}
				});

		return build.create();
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
	 * Created while the activity is constructed on the main thread, so handleMessage runs there
	 * and may touch views, which the worker thread may not.
	 */
	private Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			// myProgressDialog is set when renderListView calls showDialog(DIALOG_WAIT) before
			// starting the worker thread, so it is non-null when this message arrives.
			myProgressDialog.dismiss();
			fulldata();
		}
	};

	View.OnClickListener myProgressBarShower = new View.OnClickListener() {
		public void onClick(View v) {

			// If either field is empty, as judged by StringUtil.isEmpty, the warning dialog is
			// shown and no query is sent.
			if (StringUtil.isEmpty(bus_from.getText())) {
				showDialog(DIALOG_ALARM);
			} else if (StringUtil.isEmpty(bus_to.getText())) {
				showDialog(DIALOG_ALARM);
			} else {
				String from = bus_from.getText().toString();
				String to = bus_to.getText().toString();

				SharedPreferences settings = PreferenceManager
						.getDefaultSharedPreferences(BusS2sList.this);
				String city = settings.getString(BusS2sList.this
						.getString(R.string.prefs_setting_bus_city),
						"\u76f4\u8f96\u5e02|\u5317\u4eac\u5e02|010");
				String[] buscitys = city.split("\\|");
				// The third field of the setting is the city code; with the default value it is
				// "010".
				city = buscitys[2];

				String cityCode = city;

				String sort = "nonstop";
				String ut = "WAP20";
				String label = "1";

				// Example: from "A", to "B" and the default setting give
				// bus.do?method=bsl&startKeyword=A&endKeyword=B&cityCode=010&sort=nonstop&ut=WAP20&label=1.
				String url = "bus.do?method=bsl&" + "startKeyword=" + from
						+ "&" + "endKeyword=" + to + "&cityCode=" + cityCode
						+ "&" + "sort=" + sort + "&ut=" + ut + "&label="
						+ label;

				// The typed stops are saved before the query runs, whatever it returns.
				History.BUS_S2S_FROM = from;
				History.BUS_S2S_TO = to;
				renderListView(url);
			}
		}
	};

	/**
	 * 生成相应视图的列表显示
	 */
	private void renderListView(final String url) {
		// Showing the dialog first creates myProgressDialog, which the Handler later dismisses.
		showDialog(DIALOG_WAIT);

		Thread t = new Thread() {
			public void run() {
				// result is written here on the worker thread and read by fulldata on the main
				// thread once the message is handled; History keeps the same string for the next
				// instance of this screen.
				result = mDbHelper.findBusS2s(url);

				History.BUS_S2S_CONTENT = result;

				handler.sendEmptyMessage(0);
			}
		};
		t.start();
	}

	private void fulldata() {
		// The result is parsed as HTML, and LinkMovementMethod makes its links tappable.
		resultText.setText(Html.fromHtml(result));
		resultText.setMovementMethod(LinkMovementMethod.getInstance());

	}

	@Override
	protected void onStop() {
		super.onStop();
		Log.d("onStop", "stop the activity...");
		// The helper is closed on pause, stop and destroy; only onDestroy clears the reference,
		// after which these null checks skip the close.
		if (this.mDbHelper != null) {
			this.mDbHelper.close();
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		Log.d("onDestroy", "destroy the activity...");
		if (this.mDbHelper != null) {
			this.mDbHelper.close();
			this.mDbHelper = null;
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		Log.d("onPause", "pause the activity...");
		if (this.mDbHelper != null) {
			this.mDbHelper.close();
		}
	}

	class MyMatchFilter implements Linkify.MatchFilter {
		public boolean acceptMatch(CharSequence s, int start, int end) {
			if (start == 0)
				return true;

			if (s.charAt(start - 1) == '!')
				return false;

			return true;
		}
	}

	class MyTransformFilter implements Linkify.TransformFilter {
		public String transformUrl(final Matcher match, String url) {
			return url.toLowerCase();
		}
	}
}
