/*
 * Shows the static help layout under the help title.
 */
package com.bramerix.itravel.application.about;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;

import com.bramerix.itravel.R;
import com.bramerix.itravel.dataBase.TrainDBHelper;

public class HelpApp extends Activity {
	/**
	 * Never assigned in this class, so the null checks in onStop and onDestroy find nothing to
	 * close.
	 */
	private TrainDBHelper mDbHelper;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTitle(R.string.help);
		setContentView(R.layout.about_help);
		initText();
	}

	/**
	 * Empty; all help content comes from the about_help layout.
	 */
	public void initText() {

	}

	@Override
	protected void onStop() {
		super.onStop();

		Log.d("onStop", "stop the activity...");
		if (mDbHelper != null)
			mDbHelper.close();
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
}
