/*
 * Shows one market detail record as HTML with clickable links. onCreate takes the "path" extra,
 * and renderView looks the record up through TrainDBHelper on a worker thread while a wait dialog
 * shows. A main-thread handler then dismisses the dialog and renders the returned HTML into the
 * detail TextView.
 */
package com.bramerix.itravel.application.train;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.widget.TextView;

import com.bramerix.itravel.R;
import com.bramerix.itravel.dataBase.TrainDBHelper;
import com.bramerix.itravel.domain.train.TrainMarketDetail;
import com.bramerix.itravel.util.Constant;

public class PyDetailList extends Activity {
	private static final int DIALOG_ALARM = 1;

	private static final int DIALOG_WAIT = 2;

	private static final int DIALOG_PRICE = 3;

	private ProgressDialog myProgressDialog = null;

	private TrainDBHelper mDbHelper;

	public static String path = "", content = "";

	private TrainMarketDetail data;

	TextView detail;

	TextView fbr;

	TextView remark;

	TextView tel;

	TextView mobi;

	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTitle(Constant.MENU_SELECT_HCP);
		setContentView(R.layout.train_pydetail);
		mDbHelper = new TrainDBHelper(this);
		Bundle extras = getIntent().getExtras();
		if (extras != null) {
			// path is static, so without extras it keeps the previous value, or "" the first time.
			path = extras.getString("path");
		}
		// The lookup starts before detail is assigned below. This still works because the
		// handler's message is only processed after onCreate returns on the main thread.
		renderView(path);
		detail = (TextView) findViewById(R.id.detail);
	}

	@Override
	protected Dialog onCreateDialog(int id) {
		Dialog dialog = null;
		switch (id) {
			case DIALOG_WAIT:
				dialog = buildDialogWait(this);
			break;
			default:
				break;
		}
		return dialog;
	}

	private Dialog buildDialogWait(Context context) {
		myProgressDialog = new ProgressDialog(context);
		myProgressDialog.setTitle(R.string.wait);
		myProgressDialog.setMessage(getString(R.string.wait_search));
		return myProgressDialog;
	}

	private void renderView(final String path) {
		// Start lengthy operation in a background thread
		showDialog(DIALOG_WAIT);
		new Thread() {
			public void run() {
				// The result is kept in the static field content, which fulldata reads later.
				content = mDbHelper.findTrainMarketDetail(path);
				handler.sendEmptyMessage(0);
			}
		}.start();
	}

	/**
	 * Built on the main thread, so the rendering in fulldata happens there.
	 */
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			myProgressDialog.dismiss();
			fulldata();
		}
	};

	private void fulldata() {
		detail.setText(Html.fromHtml(content));
		// LinkMovementMethod makes the links from the HTML respond to taps.
		detail.setMovementMethod(LinkMovementMethod.getInstance());
	}
}
