/*
 * Lists saved bookings and opens one in HotelBookDetail when it is tapped. onCreate shows a wait
 * dialog and loads a cursor through TravelDBHelper.findBooks on a worker thread. The worker then
 * messages a handler on the UI thread, which dismisses the dialog and binds the cursor to the list
 * in fulldata. Item clicks read the tapped row from that same cursor, so they depend on fulldata
 * having run.
 */
package com.bramerix.itravel.application.hotel;

import android.app.Dialog;
import android.app.ListActivity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ListView;
import android.widget.SimpleCursorAdapter;

import com.bramerix.itravel.R;
import com.bramerix.itravel.dataBase.TravelDBHelper;
import com.bramerix.itravel.util.Constant;

public class HotelBookInfoList extends ListActivity {
	
	private static final int DIALOG_WAIT = 1;
	private ProgressDialog myProgressDialog = null;
	private TravelDBHelper mDbHelper;
	/**
	 * Written by the worker thread, then bound to the list and read again on each item click.
	 */
	private Cursor mTrainCursor;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTitle(Constant.MENU_SELECT_JD);
		setContentView(R.layout.hotel_book_info_list);
		mDbHelper = new TravelDBHelper(this);
		renderListView();
	}
	
	 @Override
	 protected Dialog onCreateDialog(int id) {
		 Dialog dialog; 
		switch (id) { 
			case DIALOG_WAIT:
				dialog = buildDialogWait(this);
				break;
			default:
				dialog = null; 
		} 
		return dialog; 
	 } 
	
	 private Dialog buildDialogWait(Context context) {
		    myProgressDialog = new ProgressDialog(context);
		    myProgressDialog.setTitle(R.string.wait);
		    myProgressDialog.setMessage(getString(R.string.wait_search));
			return myProgressDialog; 
	 } 
	 
	@Override
	protected void onListItemClick(ListView l, View v, int position, long id) {
		super.onListItemClick(l, v, position, id);
		// Moving the shared cursor to the clicked position supplies every field;
		// getColumnIndexOrThrow raises IllegalArgumentException if findBooks' result lacks one of
		// these columns.
		Cursor c = mTrainCursor;
		c.moveToPosition(position); 
		String no = c.getString(c.getColumnIndexOrThrow("no"));
		String hn = c.getString(c.getColumnIndexOrThrow("hn"));
		String xinghao = c.getString(c.getColumnIndexOrThrow("xinghao"));
		String rm = c.getString(c.getColumnIndexOrThrow("rm"));
		String guest = c.getString(c.getColumnIndexOrThrow("guest"));
		String mobile = c.getString(c.getColumnIndexOrThrow("mobile"));
		String bak = c.getString(c.getColumnIndexOrThrow("bak"));
		String tm1 = c.getString(c.getColumnIndexOrThrow("tm1"));
		String tm2 = c.getString(c.getColumnIndexOrThrow("tm2"));
		String createDate = c.getString(c.getColumnIndexOrThrow("createDate"));
		Intent intent = new Intent(this, HotelBookDetail.class);
		intent.putExtra("no", no);
		intent.putExtra("hn", hn);
		intent.putExtra("xinghao", xinghao);
		intent.putExtra("rm", rm);
		intent.putExtra("guest", guest);
		intent.putExtra("mobile", mobile);
		intent.putExtra("tm1", tm1);
		intent.putExtra("tm2", tm2);
		intent.putExtra("bak", bak);
		intent.putExtra("createDate", createDate);
		// A negative request code means no result is delivered back to this list.
		startActivityForResult(intent, -1);
	}
	
	private void renderListView() {
		// showDialog runs onCreateDialog before the worker starts, so myProgressDialog exists by
		// the time the handler dismisses it.
		showDialog(DIALOG_WAIT);
		 new Thread() { 
		     @Override 
		     public void run() {   
		    	 mTrainCursor = mDbHelper.findBooks();
		         handler.sendEmptyMessage(0); 
		     } 
		 }.start(); 
	}
	
	private void fulldata() {
		String[] from = new String[] { "no", "hn" };
	    int[] to = new int[] { R.id.hotel_book_no, R.id.hotel_book_hn };
		// SimpleCursorAdapter needs the cursor to have an _id column. Each row shows only no and
		// hn.
		// Managed by the activity, which closes it when the screen is destroyed.
		startManagingCursor(mTrainCursor);
		SimpleCursorAdapter adapter = new SimpleCursorAdapter(this, R.layout.hotel_book_info, mTrainCursor, from, to);
		setListAdapter(adapter);
	}
	
	private Handler handler = new Handler() { 
		@Override 
		public void handleMessage(Message msg) {
			// Runs on the UI thread only after the worker has assigned mTrainCursor, so fulldata
			// binds the loaded cursor.
			myProgressDialog.dismiss();
			fulldata();
		} 
	}; 
}
