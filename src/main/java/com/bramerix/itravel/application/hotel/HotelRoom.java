/*
 * Shows the rooms of one hotel for the stay dates chosen earlier, then passes a picked room on to
 * the booking screen. onCreate builds a room query URL from the hotel id and dates held in
 * Paramter's static fields. renderListView opens a wait dialog and loads rows on a worker thread
 * through TravelDBHelper. The handler, back on the UI thread, closes the dialog and binds the rows
 * with fulldata. Clicking a row stores its id, title and price in Paramter before starting
 * HotelBook.
 */
package com.bramerix.itravel.application.hotel;

import android.app.Dialog;
import android.app.ListActivity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ListView;
import android.widget.SimpleAdapter;

import com.bramerix.itravel.R;
import com.bramerix.itravel.dataBase.TravelDBHelper;
import com.bramerix.itravel.util.Paramter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HotelRoom extends ListActivity {
	 private static final int DIALOG_WAIT = 1;
	 private TravelDBHelper mDbHelper;
	 private ProgressDialog myProgressDialog = null;
	 private List<Map<String,String>> data = new ArrayList<Map<String,String>>();
	 private Map map = new HashMap();
	 /**
	  * Created while the activity is constructed on the UI thread, so handleMessage runs there;
	  * myProgressDialog is already set because renderListView calls showDialog before the worker
	  * starts.
	  */
	 private Handler handler = new Handler() {
		  @Override
		  public void handleMessage(Message msg) {
			   myProgressDialog.dismiss();
			   fulldata();
		  }
	 };
	 
     @Override
     protected void onCreate(Bundle savedInstanceState) {
         super.onCreate(savedInstanceState);
         setContentView(R.layout.hotel_room_list);
         mDbHelper = new TravelDBHelper(this);
         String hid = Paramter.HOTEL_HID;
         String tm1 = Paramter.HOTEL_TM1;
         String tm2 = Paramter.HOTEL_TM2;
         
         StringBuffer urlString =new StringBuffer("http://un.zhuna.cn/api/utf-8/room.asp?u=YOUR_USER_ID&m=YOUR_API_KEY");
         urlString.append("&hid="+hid);
         urlString.append("&tm1="+tm1);
         urlString.append("&tm2="+tm2);
         
         renderListView(urlString.toString());
     }
    
     protected Dialog onCreateDialog(int id) {
	     Dialog dialog = null;
	     switch (id) {
	     	 case DIALOG_WAIT: {
		     	 dialog = buildDialogWait(this);	
		    	 break;
	     	 }
	    }
	     return dialog;
    }
    
    /**
    * 创建等待dialog
    * @param c
    * @return
    */
    private Dialog buildDialogWait(Context c) {
	   	myProgressDialog = new ProgressDialog(c);
	   	myProgressDialog.setTitle(R.string.wait);
	   	myProgressDialog.setMessage(getString(R.string.wait_search));	   
		return myProgressDialog;
    }
    
    protected void onListItemClick(ListView l, View v, int position, long id) {
    	// position indexes data directly because the adapter built in fulldata wraps this same
    	// list.
    	Map map = (Map)data.get(position);
    	String rid = (String)map.get("rid");
    	String title = (String)map.get("title");
    	String jiage = (String)map.get("jiage");
    	
    	Paramter.HOTEL_ROOM_RID = rid;
    	Paramter.HOTEL_ROOM_TITLE = title;
    	Paramter.HOTEL_ROOM_JIAGE = jiage;
    	
    	Intent intent = new Intent(this, HotelBook.class);
    	// A negative request code means no result is delivered back, so this behaves like
    	// startActivity.
    	startActivityForResult(intent,-1);
    }
    
    private void renderListView(final String path) {
    	showDialog(DIALOG_WAIT);
    	new Thread(){
			public void run(){
				// data is replaced, not filled in place, and fulldata reads it only after this
				// message arrives.
				data = mDbHelper.findHotelRooms(path);		
				handler.sendEmptyMessage(0);
			}
		}.start();
    }
    
    private void fulldata(){
    	// The i-th key fills the i-th view id below, e.g. "jiage" goes to hotel_room_jiage; a row
    	// lacking a key shows empty text in that view.
    	String[] from = new String[] {"title","Bed","zaocan","adsl","Menshi","jiage"};
        SimpleAdapter adapter  = new SimpleAdapter(
        		this, 
        		data, 
        		R.layout.hotel_room,
        		from,
        		new int[] { R.id.hotel_room_title, R.id.hotel_room_bed,R.id.hotel_room_zaocan,R.id.hotel_room_adsl, R.id.hotel_room_menshi,R.id.hotel_room_jiage });
    	
    	setListAdapter(adapter);
    }
   
}
