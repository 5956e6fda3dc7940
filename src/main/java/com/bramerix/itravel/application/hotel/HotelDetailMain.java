/*
 * Hosts the hotel screens as three tabs for details, comments and rooms, each running HotelDetail,
 * HotelCommentInfo or HotelRoom inside the TabHost. onCreate inflates hotel_main into the tab
 * content and shows a wait dialog. It then starts a thread that only posts an empty message. The
 * handler dismisses the dialog, and createdata adds the tabs on the main thread. The options menu
 * opens a picture gallery built from Paramter.HOTEL_PIC_PATH, the booking list or the map screen.
 */
package com.bramerix.itravel.application.hotel;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.app.TabActivity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Gallery;
import android.widget.TabHost;

import com.bramerix.itravel.R;
import com.bramerix.itravel.application.map.ShowMap;
import com.bramerix.itravel.dataBase.TravelDBHelper;
import com.bramerix.itravel.util.Constant;
import com.bramerix.itravel.util.Paramter;

import java.util.ArrayList;
import java.util.Map;

public class HotelDetailMain extends TabActivity
  implements TabHost.OnTabChangeListener
{
  private ProgressDialog myProgressDialog;
  private TabHost myTabhost;
  private TravelDBHelper mDbHelper;
  private static final int DIALOG_WAIT = 1;
  private static final int DIALOG_PICTURES = 2;
  private static final int PICTURES = 1;
  private static final int BOOK = 2;
  private static final int MAP = 3;

  private Map<String, ArrayList<String>> map = null;

  private Handler handler = new Handler() {
    public void handleMessage(Message msg) {
      HotelDetailMain.this.myProgressDialog.dismiss();
      HotelDetailMain.this.createdata();
    }
  };

  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    setTitle(Constant.MENU_SELECT_JD);

    mDbHelper = new TravelDBHelper(this);

    this.myTabhost = getTabHost();
    // With attachToRoot true, the hotel_main views are added under the TabHost's content
    // container.
    LayoutInflater.from(this).inflate(R.layout.hotel_main, this.myTabhost.getTabContentView(), true);

    // An alpha of 150 out of 255 makes the tab host background partly transparent over the window.
    this.myTabhost.setBackgroundColor(Color.argb(150, 22, 70, 150));

    // showDialog(DIALOG_WAIT) builds the dialog through onCreateDialog before the thread starts, so
    // myProgressDialog is set when the handler dismisses it.
    showDialog(DIALOG_WAIT);
    new Thread() {
      public void run() {
        HotelDetailMain.this.handler.sendEmptyMessage(0);
      }
    }
    .start();
    this.myTabhost.setOnTabChangedListener(this);
  }

  public boolean onCreateOptionsMenu(Menu menu)
  {
    // All three items share the same shortcut keys.
    menu.add(1, PICTURES, 0, R.string.hotel_image).setShortcut('3', 
      'u').setIcon(R.drawable.hotel_image);

    menu.add(1, BOOK, 0, R.string.my_hotel_book).setShortcut('3', 
      'u').setIcon(R.drawable.hotel_book);

    menu.add(1, MAP, 0, R.string.hotel_map).setShortcut('3', 
      'u').setIcon(R.drawable.hotel_maps);

    super.onCreateOptionsMenu(menu);
    return true;
  }

  public boolean onOptionsItemSelected(MenuItem item)
  {
    super.onOptionsItemSelected(item);
    Intent intent;
    // PICTURES opens a dialog, while BOOK and MAP start HotelBookInfoList and ShowMap. Because the
    // request code is negative (-1), no result comes back, so these launches act like
    // startActivity.
    switch (item.getItemId()) {
    case PICTURES:
      showDialog(DIALOG_PICTURES);
      break;
    case BOOK:
      Intent intentSet = new Intent(this, HotelBookInfoList.class);
      startActivityForResult(intentSet, -1);
      break;
    case MAP:
      intent = new Intent();
      intent.setClass(this, ShowMap.class);

      startActivityForResult(intent, -1);
    }

    return true;
  }

  protected Dialog onCreateDialog(int id)
  {
    Dialog dialog = null;
    switch (id) {
    case DIALOG_WAIT:
      dialog = buildDialogWait(this);
      break;
    // Managed dialogs are created once per id and then reused. The gallery is therefore built with
    // the HOTEL_PIC_PATH present at the first tap, and later changes to that field do not rebuild
    // it.
    case DIALOG_PICTURES:
      dialog = buildPictures(this);
      break;
    }

    return dialog;
  }

  private Dialog buildPictures(Context context) {
    AlertDialog.Builder builder = new AlertDialog.Builder(context);

    builder.setTitle(
      R.string.hotel_detail);

    LayoutInflater inflater = LayoutInflater.from(this);

    View picView = inflater.inflate(R.layout.hotel_image, null);

    Gallery Gallery_preView = (Gallery)picView.findViewById(R.id.Gallery_preView);
    // HOTEL_PIC_PATH holds comma-separated picture paths, for example "a.jpg,b.jpg" gives two
    // entries. An empty value still gives one empty entry, because split returns the whole string.
    String[] images = Paramter.HOTEL_PIC_PATH.split(",");
    Gallery_preView.setAdapter(new ImageAdapter(Gallery_preView.getContext(), images));

    builder.setView(picView);

    // The listener does nothing itself; pressing an AlertDialog button closes the dialog on its
    // own.
    builder.setPositiveButton(
      R.string.alert_dialog_ok, 
      new DialogInterface.OnClickListener() {
      public void onClick(DialogInterface dialog, int whichButton) {
      }
    });
    return builder.create();
  }

  private Dialog buildDialogWait(Context context)
  {
    this.myProgressDialog = new ProgressDialog(context);
    this.myProgressDialog.setTitle(R.string.wait);
    this.myProgressDialog.setMessage(getString(R.string.wait_search));
    return this.myProgressDialog;
  }

  /**
   * Runs from the handler, so the tabs are added on the main thread after the wait dialog closes.
   * The details and comments tabs read Paramter.HOTEL_HID, which HotelInfoList sets before
   * starting this screen.
   */
  private void createdata() {
    Intent iHotelDetail = new Intent(this, HotelDetail.class);
    Intent iHotelComment = new Intent(this, HotelCommentInfo.class);
    Intent iHotelRoom = new Intent(this, HotelRoom.class);

    this.myTabhost.addTab(this.myTabhost.newTabSpec("hotel_detail").setIndicator(
      getString(R.string.hotel_detail), 
      getResources().getDrawable(R.drawable.hotel)).setContent(
      iHotelDetail));

    this.myTabhost.addTab(this.myTabhost.newTabSpec("hotel_comment").setIndicator(
      getString(R.string.hotel_comment_detail), 
      getResources().getDrawable(R.drawable.hotel)).setContent(
      iHotelComment));

    this.myTabhost.addTab(this.myTabhost.newTabSpec("hotel_room_detail").setIndicator(
      getString(R.string.hotel_room_detail), 
      getResources().getDrawable(R.drawable.hotel)).setContent(
      iHotelRoom));
  }

  private void fulldata()
  {
  }

  public void onTabChanged(String tabId)
  {
  }
}
