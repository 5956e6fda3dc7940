/*
 * Lists train lines matching the text typed into the search field, with a price popup on tap and a
 * jump to the line's station list on long press. A search runs the TrainDBHelper line query on a
 * worker thread while a wait dialog shows; a main-thread handler then dismisses the dialog and
 * binds the rows. The search text and result list are saved on the MyApp application object, and
 * initText restores both on the next create. The database helper is closed on pause, stop and
 * destroy.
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

public class LineList extends ListActivity {
	private static final int DIALOG_ALARM = 1;

	private static final int DIALOG_WAIT = 2;

	private static final int DIALOG_PRICE = 3;

	private ListView listView;

	private EditText lineText;

	private ImageButton searchButton;

	private Long mRowId;

	private TrainDBHelper mDbHelper;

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
		setContentView(R.layout.train_line_list);

		// search button
		searchButton = (ImageButton) this.findViewById(R.id.searchButton);
		// Clicks go to myProgressBarShower, which searches only when the line field has text.
		searchButton.setOnClickListener(myProgressBarShower);

		// Change the layout for use draw the dialog.
		priceView = LayoutInflater.from(this).inflate(R.layout.train_price,
				null);
		// Open the line detail via long click
		getListView().setOnItemLongClickListener(onItemLongClickListener);

		// Display default
		initText();
	}

	/**
	 * Default display.
	 */
	public void initText() {
		// read the line
		lineText = (EditText) this.findViewById(R.id.lineText);
		// The application object holds the text of the last search, written by renderListView.
		lineText.setText(app.getTrainLineName());

		p1Text = (TextView) priceView.findViewById(R.id.p1);
		p2Text = (TextView) priceView.findViewById(R.id.p2);
		p3Text = (TextView) priceView.findViewById(R.id.p3);
		p4Text = (TextView) priceView.findViewById(R.id.p4);
		// Restores the cached result; a null or empty list leaves the screen blank until a search
		// is made.
		mTrainList = app.getTrainLineList();
		if (mTrainList != null && mTrainList.size() > 0) {
			fulldata();
		}
	}

	@Override
	protected void onListItemClick(ListView l, View v, int position, long id) {
		super.onListItemClick(l, v, position, id);
		// The index matches because mTrainList is the same list the adapter was built from.
		Map<String, String> m = mTrainList.get(position);
		p1 = m.get("P1");
		p2 = m.get("P2");
		p3 = m.get("P3");
		p4 = m.get("P4");
		// These views belong to priceView, which the single reused price dialog shows, so they
		// must be set before showDialog.
		p1Text.setText(p1);
		p2Text.setText(p2);
		p3Text.setText(p3);
		p4Text.setText(p4);
		showDialog(DIALOG_PRICE);
	}

	@Override
	protected Dialog onCreateDialog(int id) {
		Dialog dialog = null;
		// An unknown dialog id returns null.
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
						// The OK button writes the hint string into the activity title.
						LineList.this.setTitle(R.string.train_toolTip_line);
					}
				});
		return dialog.create();
	}

	private Dialog buildDialogWait(Context context) {
		// The field lets the handler dismiss this dialog; showDialog creates it once and reuses it
		// later.
		myProgressDialog = new ProgressDialog(context);
		myProgressDialog.setTitle(R.string.wait);
		myProgressDialog.setMessage(getString(R.string.wait_search));
		return myProgressDialog;
	}

	View.OnClickListener myProgressBarShower = new View.OnClickListener() {
		public void onClick(View arg0) {
			// With an empty field, the hint string is shown in it and no query runs.
			if (StringUtil.isEmpty(lineText.getText())) {
				lineText.setText(LineList.this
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
			Map<String, String> m = mTrainList.get(position);
			// The row's "Line_Id" goes under the same extra key, "lineId", that LineDetailList
			// reads. It is also stored as the detail name on the application object, which
			// LineDetailList's initText shows.
			String lineId = m.get("Line_Id");
			app.setTrainLineDetailName(lineId);
			Intent i = new Intent(LineList.this, TrainMain.class);
			i.putExtra("lineId", lineId);
			i.putExtra("tag", "trainLineDetail");
			// A negative request code means no result comes back here.
			LineList.this.startActivityForResult(i, -1);
			// Returning true consumes the long press so the price dialog does not also open.
			return true;
		}
	};

	/**
	 * Built on the main thread, so handleMessage runs there; it dismisses the wait dialog before
	 * binding the new list.
	 */
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			myProgressDialog.dismiss();
			fulldata();
		}
	};

	private Dialog buildPrice(Context context) {
		AlertDialog.Builder dialog = new AlertDialog.Builder(context);
		dialog.setTitle(R.string.train_price);
		// priceView is set once; later taps only change its TextViews.
		dialog.setView(priceView);
		dialog.setPositiveButton(R.string.alert_dialog_ok,
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int whichButton) {
					}
				});
		return dialog.create();
	}

	private void renderListView(final String lineText) {
		// Start lengthy operation in a background thread
		showDialog(DIALOG_WAIT);
		new Thread() {
			public void run() {
				// The query runs off the UI thread.
				mTrainList = mDbHelper.findLinesByLineId(lineText);
				app.setTrainLineName(lineText);
				// The text and list are saved for initText on the next create.
				app.setTrainLineList(mTrainList);
				// The empty message only wakes the handler on the main thread.
				handler.sendEmptyMessage(0);
			}
		}.start();
	}

	private void fulldata() {
		// Keys pair with view ids by index, so "FS" fills fStation and "TS" fills tStation; both
		// arrays must stay aligned.
		String[] from = new String[] { "Line_Id", "Type", "FS", "F_Time",
				"TS", "T_Time", "Distance" };
		SimpleAdapter simpleAdapter = new SimpleAdapter(this, mTrainList,
				R.layout.train_line, from, new int[] { R.id.lineId, R.id.type,
						R.id.fStation, R.id.fTime, R.id.tStation, R.id.tTime,
						R.id.distance });
		setListAdapter(simpleAdapter);
	}

	@Override
	protected void onStop() {
		super.onStop();
		Log.d("onStop", "stop the activity...");
		// The helper is closed here and in onPause but kept, so a later search reuses the object;
		// only onDestroy clears the field.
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
