/*
 * Displays the installed app version name and a database version string read through
 * TrainDBHelper, and closes that helper when the activity stops or is destroyed.
 */
package com.bramerix.itravel.application.about;

import android.app.Activity;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;
import android.widget.TextView;

import com.bramerix.itravel.R;
import com.bramerix.itravel.dataBase.TrainDBHelper;

public class AboutApp extends Activity{
	private TextView app_versionInfo;
	private TextView dbversionInfo;
	private TrainDBHelper mDbHelper;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTitle(R.string.about);
		setContentView(R.layout.about_info);
		mDbHelper = new TrainDBHelper(this);
		initText();
	}

	public void initText() {
		app_versionInfo = (TextView) findViewById(R.id.app_versionInfo);
		PackageInfo info;
		try {
			// If the package lookup fails, the stack trace is printed and the version field keeps
			// its layout text.
			info = getPackageManager().getPackageInfo(getPackageName(), 0);
			app_versionInfo.setText(info.versionName);
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		
		dbversionInfo = (TextView) findViewById(R.id.dbversionInfo);
		// Shows whatever string findMaxUpdated returns, read once when the activity is created.
		String versionDb =  mDbHelper.findMaxUpdated();
		dbversionInfo.setText(versionDb);
	}

	@Override
	protected void onStop() {
		super.onStop();

		Log.d("onStop", "stop the activity...");
		// The reference is kept here, so onDestroy may close the same helper a second time before
		// clearing it.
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
