/*
 * Shows the comments for the hotel whose id is in Paramter.HOTEL_HID. onCreate builds a request
 * URL carrying that id and passes it to renderListView. renderListView shows a wait dialog and
 * loads the rows on a worker thread through TravelDBHelper.findHotelComments. The worker stores
 * the rows in the data field and posts an empty message. The handler then dismisses the dialog,
 * and fulldata binds the rows to the list on the main thread.
 */
package com.bramerix.itravel.application.hotel;

import android.app.Dialog;
import android.app.ListActivity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.SimpleAdapter;

import com.bramerix.itravel.R;
import com.bramerix.itravel.dataBase.TravelDBHelper;
import com.bramerix.itravel.util.Paramter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HotelCommentInfo extends ListActivity
{
  private ProgressDialog myProgressDialog = null;
  private TravelDBHelper mDbHelper;

  /**
   * Reassigned on the worker thread and read by fulldata only after the handler's message arrives.
   */
  private List<Map<String, String>> data = new ArrayList<Map<String, String>>();

  private Map map = new HashMap();
  private static final int DIALOG_WAIT = 1;

  /**
   * Runs on the main thread, so the adapter is built there. showDialog(DIALOG_WAIT) in renderListView
   * creates myProgressDialog before the thread starts, so it is set by the time this dismisses it.
   */
  private Handler handler = new Handler() {
    public void handleMessage(Message msg) {
      myProgressDialog.dismiss();
      fulldata();
    }
  };

  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    setContentView(R.layout.hotel_comment_list);
    mDbHelper = new TravelDBHelper(this);

    // HotelInfoList.onListItemClick sets HOTEL_HID before the tab host starts this activity.
    String hid = Paramter.HOTEL_HID;

    StringBuffer urlString = new StringBuffer(
      "http://un.zhuna.cn/api/utf-8/pinglun.asp?u=YOUR_UNION_ID&m=YOUR_API_KEY");

    urlString.append("&hid=" + hid);

    String path = urlString.toString();
    renderListView(path);
  }

  protected Dialog onCreateDialog(int id) {
    Dialog dialog = null;
    switch (id) {
    // Only DIALOG_WAIT is handled; any other id returns null.
    case DIALOG_WAIT:
      dialog = buildDialogWait(this);
    }

    return dialog;
  }

  private Dialog buildDialogWait(Context context)
  {
    this.myProgressDialog = new ProgressDialog(context);
    this.myProgressDialog.setTitle(R.string.wait);
    this.myProgressDialog.setMessage(getString(R.string.wait_search));
    return this.myProgressDialog;
  }

  private void renderListView(String path) {
    showDialog(DIALOG_WAIT);

    final String url = path;

    new Thread()
    {
      public void run() {
        data = mDbHelper.findHotelComments(url);
        handler.sendEmptyMessage(0);
      }
    }
    .start();
  }

  private void fulldata()
  {
    // Keys and view ids pair by position: "yonghu" fills comment_tel, "addtime" fills comment_date
    // and "content" fills comment_content in each hotel_comment row.
    String[] from = { "yonghu", "addtime", "content" };
    SimpleAdapter adapter = new SimpleAdapter(this, this.data, R.layout.hotel_comment, from, new int[] { R.id.comment_tel, 
        R.id.comment_date, R.id.comment_content });
    setListAdapter(adapter);
  }
}
