/*
 * Loads one hotel's details and fills the hotel_detail screen with them. onCreate builds a request
 * URL from Paramter.HOTEL_HID and Paramter.HOTEL_CITYID. renderListView then shows a wait dialog
 * and calls TravelDBHelper.findHotelInfo on a worker thread, keeping the result in the map field.
 * When the worker's empty message reaches the handler on the main thread, the dialog is dismissed
 * and fulldata copies the map's values into the views. fulldata also writes the picture, agentId
 * and rid values back into static Paramter fields for other screens.
 */
package com.bramerix.itravel.application.hotel;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.ImageView;
import android.widget.TextView;

import com.bramerix.itravel.R;
import com.bramerix.itravel.dataBase.TravelDBHelper;
import com.bramerix.itravel.util.Paramter;

import java.util.HashMap;
import java.util.Map;

public class HotelDetail extends Activity
{
  private ProgressDialog myProgressDialog = null;
  private TravelDBHelper mDbHelper;
  /**
   * Holds the result of findHotelInfo. fulldata calls toString on every value it reads, so each
   * key it asks for must be present; a missing key throws NullPointerException.
   */
  private Map map = new HashMap();
  private static final int DIALOG_WAIT = 1;

  /**
   * Runs on the main thread. myProgressDialog was already built by showDialog(DIALOG_WAIT) before the worker
   * started.
   */
  private Handler handler = new Handler() {
    public void handleMessage(Message msg) {
      myProgressDialog.dismiss();
      fulldata();
    }
  };

  protected void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);

    mDbHelper = new TravelDBHelper(this);

    setContentView(R.layout.hotel_detail);

    String cityid = Paramter.HOTEL_CITYID;

    String hid = Paramter.HOTEL_HID;

    StringBuffer urlString = new StringBuffer(
      "http://un.zhuna.cn/api/utf-8/hotelinfo.asp?u=YOUR_UNION_ID&m=YOUR_API_KEY");

    urlString.append("&hid=" + hid);
    urlString.append("&cityid=" + cityid);
    String path = urlString.toString();

    renderListView(path);
  }

  protected Dialog onCreateDialog(int id)
  {
    Dialog dialog = null;
    switch (id) {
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
        // The assignment happens before the message is sent, so fulldata reads the new map once
        // the handler runs.
        map = mDbHelper.findHotelInfo(url);
        handler.sendEmptyMessage(0);
      }
    }
    .start();
  }

  private void fulldata() {
    TextView hotel_name = (TextView)findViewById(R.id.hotel_name);
    TextView hotel_shangyequ = (TextView)findViewById(R.id.hotel_shangyequ);
    TextView hotel_address = (TextView)findViewById(R.id.hotel_address);
    ImageView hotel_xingji = (ImageView)findViewById(R.id.hotel_xingji);
    TextView hotel_content = (TextView)findViewById(R.id.hotel_content);
    TextView hotel_traffic = (TextView)findViewById(R.id.hotel_traffic);
    TextView hotel_service = (TextView)findViewById(R.id.hotel_service);
    TextView hotel_card = (TextView)findViewById(R.id.hotel_card);
    TextView hotel_canyin = (TextView)findViewById(R.id.hotel_canyin);

    hotel_name.setText(this.map.get("name").toString());
    hotel_shangyequ.setText(this.map.get("shangyequname").toString());
    hotel_address.setText(this.map.get("address").toString());
    // The "xingjizh" value is parsed as an int and used directly as a drawable resource id. It
    // must therefore hold a decimal resource id, or parseInt throws NumberFormatException.
    hotel_xingji.setImageResource(
      Integer.parseInt(this.map.get("xingjizh").toString()));
    hotel_content.setText(this.map.get("content").toString());
    hotel_traffic.setText(this.map.get("traffic").toString());
    hotel_service.setText(this.map.get("service").toString());

    hotel_card.setText(this.map.get("card").toString());
    hotel_canyin.setText(this.map.get("canyin").toString());

    // These statics outlive this screen. HotelDetailMain splits HOTEL_PIC_PATH on commas for its
    // picture gallery, and that dialog is built from whatever value is stored here when the menu
    // item is first used.
    Paramter.HOTEL_PIC_NAME = this.map.get("picNam").toString();
    Paramter.HOTEL_PIC_PATH = this.map.get("picPath").toString();

    Paramter.HOTEL_HX = this.map.get("agentId").toString();
    Paramter.HOTEL_HY = this.map.get("rid").toString();
  }
}
