/*
 * Shows a splash image that fades out, then opens the screen chosen in the preferences and closes
 * itself. A background thread first runs initApp to set the database folder paths, waits one
 * second, then calls updateApp every 50 ms. Each updateApp call lowers the shared alpha and posts
 * a message so the main-thread handler repaints the image. When alpha reaches zero, updateApp ends
 * the loop by setting b to 2, starts the selected activity and finishes.
 */
package com.bramerix.itravel;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.KeyEvent;
import android.widget.ImageView;
import android.widget.TextView;

import com.bramerix.itravel.application.bus.BusMain;
import com.bramerix.itravel.application.flight.FlightSearch;
import com.bramerix.itravel.application.hotel.HotelSearch;
import com.bramerix.itravel.application.keche.KeCheInfoList;
import com.bramerix.itravel.application.train.PyInfoList;
import com.bramerix.itravel.application.train.TrainMain;
import com.bramerix.itravel.service.TravelService;
import com.bramerix.itravel.util.Constant;
import com.bramerix.itravel.util.FileOperate;
import com.bramerix.itravel.util.StringUtil;

public class MainETravel extends Activity{
	private Handler mHandler = new Handler();
	ImageView imageview;
	TextView welcome;
	/**
	 * Current image opacity, written by the background thread and read by the handler; it starts
	 * at 255 and drops by 5 on each updateApp call.
	 */
	int alpha = 255;
	// splash phase: 0 = initial wait, 1 = fading, 2 = done
	int  b = 0;
	@Override
	
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main);
        imageview = (ImageView)this.findViewById(R.id.ImageView01);
        welcome = (TextView)this.findViewById(R.id.welcome);
        Log.v("iTravel", "iTravel start ...");
        imageview.setAlpha(alpha);
        new Thread(new Runnable() {
        	public void run() {
        		initApp();
        		// Timing example: the first pass sleeps 1000 ms and takes alpha to 250, and the
        		// next 50 passes sleep 50 ms each, so the 51st updateApp call reaches 0 about 3.5
        		// seconds after start.
        		while(b < 2) {
					try {
						if (b == 0) {
							Thread.sleep(1000);
							b = 1;
						}else {
							Thread.sleep(50);
						}
						
					} catch (InterruptedException e) {
						e.printStackTrace();
					}finally{
						// Placed in finally so the fade still advances when a sleep is
						// interrupted.
						updateApp();
					}
					
				}
			}
        }).start();
        // Created in onCreate so it handles messages on the main thread, where the ImageView may
        // be changed; each message just reapplies the latest alpha.
        mHandler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				MainETravel.this.imageview.setAlpha(MainETravel.this.alpha);
				MainETravel.this.imageview.invalidate();
			}
		};
	}
	public void updateApp(){
		alpha -= 5;
		if(alpha <= 0){
		 b = 2;
		 SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(this);
		 String main = settings.getString(getString(R.string.prefs_setting_main), Constant.MENU_SELECT_SKB);
		 // An unset preference defaults to MENU_SELECT_SKB, and both that value and any unknown
		 // value open TrainMain.
		 if (main.equals(Constant.MENU_SELECT_SKB)){
			 Intent intent = new Intent(this, TrainMain.class);                                            
		     startActivity(intent); 
		 }else if (main.equals(Constant.MENU_SELECT_HCP)){
			 Intent intent = new Intent(this, PyInfoList.class);                                            
		     startActivity(intent); 
		 }else if (main.equals(Constant.MENU_SELECT_HB)){
			 Intent intent = new Intent(this, FlightSearch.class);                                            
		     startActivity(intent);  
		 }else if (main.equals(Constant.MENU_SELECT_JD)){
			 Intent intent = new Intent(this, HotelSearch.class);                                            
		     startActivity(intent);
		 }else if (main.equals(Constant.MENU_SELECT_KC)){
			 Intent intent = new Intent(this, KeCheInfoList.class);                                            
		     startActivity(intent);
		 }else if (main.equals(Constant.MENU_SELECT_BUS)){
			 Intent intent = new Intent(this, BusMain.class);                                            
		     startActivity(intent);
		 }else{
			 Intent intent = new Intent(this, TrainMain.class);                                            
		     startActivity(intent); 
		 }
		 // Finishing removes the splash, so pressing Back in the opened screen does not return to
		 // it.
		 finish();
		 }
	    // Sent on every call, including the last, so the image is also repainted at alpha 0.
	    mHandler.sendMessage(mHandler.obtainMessage());
	}
	private void startService(){
		Intent i = new Intent(this, TravelService.class);
		// Resolves to Context.startService(Intent), not to this no-argument method.
		startService(i);
	}
	private void stopService(){
		Intent i = new Intent(this, TravelService.class);
		stopService(i);
	}
	public void initApp(){
		SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(this);
		String dbpath = settings.getString(getString(R.string.prefs_setting_dbpath), Constant.DB_FOLDER_NAME);
		// Runs on the background thread before the fade, so these static paths are set before the
		// next activity starts. For example, a folder name "x" gives DB_PATH "/sdcard/x" and
		// DATA_DB_PATH "/sdcard/x/" plus DB_TRAIN_NAME; an empty value leaves every Constant path
		// unchanged.
		if (StringUtil.isNotEmpty(dbpath)){
			Constant.DB_FOLDER_NAME = dbpath;
			Constant.DB_PATH = "/sdcard/"+Constant.DB_FOLDER_NAME;
			Constant.DATA_DB_PATH = Constant.DB_PATH+"/"+Constant.DB_TRAIN_NAME;
			Constant.DATA_DB_BAK_PATH = Constant.DB_PATH+"/"+Constant.DB_TRAIN_BAK_NAME;
			Constant.DATA_UPDATE_PATH = Constant.DB_PATH+"/"+Constant.DATA_UPDATEINFO;
			Constant.APP_UPDATE_PATH = Constant.DB_PATH+"/"+Constant.APP_UPDATEINFO;
			FileOperate.newFolder(Constant.DB_PATH);
		}
		
	}
	@Override
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        switch (keyCode)
        {
            // Back is consumed so the splash cannot be dismissed mid-fade; other keys return false
            // without calling super.
            case KeyEvent.KEYCODE_BACK:
            	Log.v("iTravel", "iTravel end ...");
                return true;
        }
        return false;
    }

}
