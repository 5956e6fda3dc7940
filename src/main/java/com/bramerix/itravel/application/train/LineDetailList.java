/*
 * Shows the stations of one train line in a list, with a price popup on tap and a jump to the
 * station view on long press. A search, started from the search button or from a "lineId" intent
 * extra, runs the TrainDBHelper station query on a worker thread while a wait dialog is shown. The
 * handler then dismisses the dialog and binds the rows on the main thread. The line name and the
 * result list are also stored on the MyApp application object, so that initText can show the last
 * result again on the next create without querying. The database helper is closed on pause, stop
 * and destroy.
 */
package com.bramerix.itravel.application.train;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ListActivity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.bramerix.itravel.R;
import com.bramerix.itravel.dataBase.TrainDBHelper;
import com.bramerix.itravel.util.MyApp;
import com.bramerix.itravel.util.StringUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class LineDetailList extends ListActivity {
	private static final int DIALOG_ALARM = 1;

	private static final int DIALOG_WAIT = 2;

	private static final int DIALOG_PRICE = 3;

	private ListView listView;

	private EditText lineText;

	private ImageButton searchButton;

	private TrainDBHelper mDbHelper;

	private Long mRowId;

	private Cursor mTrainCursor;

	private MyApp app;

	private List<Map<String, String>> mTrainList = new ArrayList<Map<String, String>>();

	public static String p1 = "", p2 = "", p3 = "", p4 = "";

	private ProgressDialog myProgressDialog = null;

	private View priceView;

	private TextView p1Text = null;

	private TextView p2Text = null;

	private TextView p3Text = null;

	private TextView p4Text = null;

	private View.OnClickListener listener0 = null;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mDbHelper = new TrainDBHelper(this);
		app = ((MyApp) this.getApplicationContext());
		setContentView(R.layout.train_line_detail_list);

		// search button
		searchButton = (ImageButton) this.findViewById(R.id.searchButton);
		// Clicks go to myProgressBarShower, which checks the line field before searching.
		searchButton.setOnClickListener(myProgressBarShower);

		// When started with a non-empty "lineId" extra, the station query starts at once; without
		// one, only the cached result from the application object is shown.
		Bundle extras = getIntent().getExtras();
		if (extras != null) {
			String lineId = extras.getString("lineId");
			if (StringUtil.isNotEmpty(lineId)) {
				renderListView(lineId);
			}
		}
		// Change the layout for use draw the dialog.
		priceView = LayoutInflater.from(this).inflate(R.layout.train_price,
				null);
		// Get station name via click
		getListView().setOnItemLongClickListener(onItemLongClickListener);
		// This must come after priceView is inflated, because initText looks up the four price
		// TextViews inside that view and would get a null pointer otherwise. If a query was
		// started above, initText first shows whatever the application object holds, and the
		// handler later rebinds the list.
		initText();
	}

	/**
	 * Default display.
	 */
	public void initText() {
		// read the line
		lineText = (EditText) this.findViewById(R.id.lineText);
		// The application object keeps the last searched line name, written by renderListView, so
		// the field shows the previous search.
		lineText.setText(app.getTrainLineDetailName());

		p1Text = (TextView) priceView.findViewById(R.id.p1);
		p2Text = (TextView) priceView.findViewById(R.id.p2);
		p3Text = (TextView) priceView.findViewById(R.id.p3);
		p4Text = (TextView) priceView.findViewById(R.id.p4);
		// The cached list replaces the field's list; when it is null or empty nothing is bound and
		// the list stays blank until a search.
		mTrainList = app.getTrainLineDetailList();
		if (mTrainList != null && mTrainList.size() > 0) {
			fulldata();
		}
	}

	protected void onListItemClick(ListView l, View v, int position, long id) {
		super.onListItemClick(l, v, position, id);
		// position indexes mTrainList directly because the same list object is the adapter's data.
		Map<String, String> m = mTrainList.get(position);
		p1 = m.get("P1");
		p2 = m.get("P2");
		p3 = m.get("P3");
		p4 = m.get("P4");
		// These TextViews live in priceView, which the single price dialog reuses, so setting them
		// before showDialog updates what that dialog shows.
		p1Text.setText(p1);
		p2Text.setText(p2);
		p3Text.setText(p3);
		p4Text.setText(p4);
		showDialog(DIALOG_PRICE);
	}

	@Override
	protected Dialog onCreateDialog(int id) {
		Dialog dialog = null;
		// Each id maps to one builder; an unknown id returns null.
		switch (id) {
			case DIALOG_ALARM:
				dialog = buildDialogAlarm(this);
			break;
			case DIALOG_WAIT:
				dialog = buildDialogWait(this);
			break;
			case DIALOG_PRICE:
				dialog = buildPrice(this);
			break;

			default:
				break;
		}
		return dialog;
	}

	private Dialog buildDialogAlarm(Context context) {
		AlertDialog.Builder dialog = new AlertDialog.Builder(context);
		dialog.setTitle(R.string.train_toolTip_line);
		dialog.setPositiveButton(R.string.alert_dialog_ok,
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int whichButton) {
						// The OK button copies the hint string into the activity title.
						LineDetailList.this.setTitle(R.string.train_toolTip_line);
					}
				});
		return dialog.create();
	}

	private Dialog buildDialogWait(Context context) {
		// The dialog is kept in a field so the handler can dismiss it; showDialog builds it once
		// per id and reuses that same instance.
		myProgressDialog = new ProgressDialog(context);
		myProgressDialog.setTitle(R.string.wait);
		myProgressDialog.setMessage(getString(R.string.wait_search));
		return myProgressDialog;
	}

	private void renderListView(final String lineId) {
		// Start lengthy operation in a background thread
		showDialog(DIALOG_WAIT);
		new Thread() {
			public void run() {
				// The query runs on this worker thread so the UI thread is not blocked.
				mTrainList = mDbHelper.findStationsByLineId(lineId);
				app.setTrainLineDetailName(lineId);
				// The name and list are saved for initText to restore on the next create.
				app.setTrainLineDetailList(mTrainList);
				// The empty message (what = 0, ignored by the handler) hands control back to the
				// main thread for binding.
				handler.sendEmptyMessage(0);
			}
		}.start();
	}

	private Dialog buildPrice(Context context) {
		AlertDialog.Builder dialog = new AlertDialog.Builder(context);
		dialog.setTitle(R.string.train_price);
		// priceView is attached once here; later taps only change its TextViews.
		dialog.setView(priceView);
		dialog.setPositiveButton(R.string.alert_dialog_ok,
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int whichButton) {
					}
				});
		return dialog.create();
	}

	private void fulldata() {
		// Keys and view ids pair by index, so "S_No" fills sNo, "Station" fills fStation, up to
		// "P1" filling p1; both arrays must keep the same order and length.
		String[] from = new String[] { "S_No", "Station", "A_Time", "D_Time",
				"Distance", "Up_Time", "P1" };
		SimpleAdapter simpleAdapter = new SimpleAdapter(this, mTrainList,
				R.layout.train_line_detail, from, new int[] { R.id.sNo,
						R.id.fStation, R.id.aTime, R.id.dTime, R.id.distance,
						R.id.upTime, R.id.p1 });
		setListAdapter(simpleAdapter);
	}

	View.OnClickListener myProgressBarShower = new View.OnClickListener() {
		public void onClick(View arg0) {
			// An empty field gets the hint string put into it instead of starting a query.
			if (StringUtil.isEmpty(lineText.getText())) {
				lineText.setText(LineDetailList.this
						.getString(R.string.train_toolTip_line));
			} else {
				String lineId = lineText.getText().toString();
				renderListView(lineId);
			}
		}
	};

	private AdapterView.OnItemLongClickListener onItemLongClickListener = new AdapterView.OnItemLongClickListener() {
		public boolean onItemLongClick(AdapterView<?> adapter, View view,
				int position, long id) {
			// The row's "Station" value is stored on the application object and passed as the
			// "station" extra with tag "trainStation".
			Map<String, String> m = mTrainList.get(position);
			String station = m.get("Station");
			app.setTrainStationName(station);
			Intent i = new Intent(LineDetailList.this, TrainMain.class);
			i.putExtra("station", station);
			i.putExtra("tag", "trainStation");
			// A negative request code means no result is delivered back to this activity.
			LineDetailList.this.startActivityForResult(i, -1);
			// Returning true consumes the long press, so the tap's price dialog does not also
			// open.
			return true;
		}
	};

	/**
	 * Created during construction on the main thread, so handleMessage runs there and can touch
	 * views.
	 */
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			myProgressDialog.dismiss();
			fulldata();
		}
	};

	@Override
	protected void onStop() {
		super.onStop();
		Log.d("onStop", "stop the activity...");
		// The helper is closed on stop and on pause but the object is kept, so a search after
		// resuming uses the same instance; only onDestroy drops the reference.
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
		if (mDbHelper != null) {
			mDbHelper.close();
		}
	}
}
