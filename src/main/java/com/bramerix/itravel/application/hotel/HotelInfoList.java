/*
 * Lists hotels from a paged search and lets the user page through them, open one, or long-press
 * one to show it in ShowTrack. Search criteria and paging state live in static Paramter fields.
 * renderListView reads those fields on a worker thread to build the request URL, and
 * TravelDBHelper.findHotelInfos returns the rows into hotels. The handler then dismisses the wait
 * dialog, and fulldata shows the rows together with HOTEL_TOTALINPUT, HOTEL_PAGEINX and
 * HOTEL_TOTALPAGE. The paging controls change only HOTEL_PG and call renderListView again. Tapping
 * a row stores its id and name in Paramter and opens HotelDetailMain.
 */
package com.bramerix.itravel.application.hotel;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ListActivity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.text.method.DigitsKeyListener;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.bramerix.itravel.R;
import com.bramerix.itravel.application.map.ShowTrack;
import com.bramerix.itravel.dataBase.TravelDBHelper;
import com.bramerix.itravel.util.Constant;
import com.bramerix.itravel.util.Paramter;
import com.bramerix.itravel.util.StringUtil;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class HotelInfoList extends ListActivity
{
  private Button page_firstButon = null;

  private Button page_prevButton = null;

  private Button page_nextButton = null;

  private Button page_lastButton = null;

  private Button gotoButton = null;

  private EditText gotoPage = null;

  private TravelDBHelper mDbHelper;

  /**
   * Replaced by the worker in renderListView. The click listeners index it by list position, which
   * matches the rows because fulldata builds the adapter from this same list.
   */
  private List<Map<String, Object>> hotels = new ArrayList();

  private ProgressDialog myProgressDialog = null;

  private View detailView;
  private Map xingji_map = new LinkedHashMap();

  private AdapterView.OnItemLongClickListener onItemLongClickListener = new AdapterView.OnItemLongClickListener()
  {
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id)
    {
      // The row's "agentId" and "rid" values go to ShowTrack as extras "x" and "y". HotelDetail
      // stores the same two keys as HOTEL_HX and HOTEL_HY.
      Map map = (Map)HotelInfoList.this.hotels.get(position);
      String x = (String)map.get("agentId");
      String y = (String)map.get("rid");
      Intent intent = new Intent();
      intent.setClass(HotelInfoList.this, ShowTrack.class);
      intent.putExtra("x", x);
      intent.putExtra("y", y);
      HotelInfoList.this.startActivityForResult(intent, -1);

      // Returning true consumes the long press, so no ordinary item click follows it.
      return true;
    }
  };

  private Handler handler = new Handler() {
    public void handleMessage(Message msg) {
      HotelInfoList.this.myProgressDialog.dismiss();
      HotelInfoList.this.fulldata();
    }
  };
  private static final int DIALOG_WAIT = 1;
  private static final int DIALOG_DETAIL = 2;

  protected void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);

    setTitle(Constant.MENU_SELECT_JD);
    setContentView(R.layout.hotel_info_list);
    getListView().setOnItemLongClickListener(onItemLongClickListener);
    mDbHelper = new TravelDBHelper(this);
    // The first load starts before the paging buttons are wired. Its result arrives through the
    // handler only after onCreate has returned.
    renderListView();

    initButton();
  }

  public void initButton() {
    this.page_firstButon = ((Button)findViewById(R.id.page_firstButon));
    this.page_firstButon.setOnClickListener(new View.OnClickListener()
    {
      public void onClick(View v) {
        // HOTEL_PG holds the page number as a string. Every paging control writes it, and
        // renderListView sends it as pg.
        Paramter.HOTEL_PG = "1";
        HotelInfoList.this.renderListView();
      }
    });
    this.page_prevButton = ((Button)findViewById(R.id.page_prevButton));
    this.page_prevButton.setOnClickListener(new View.OnClickListener()
    {
      public void onClick(View v) {
        // On page 1 nothing happens; on page 3, HOTEL_PG becomes "2" and the list reloads.
        int pageinx = Integer.parseInt(Paramter.HOTEL_PG);
        if (pageinx > 1) {
          Paramter.HOTEL_PG = "" + (pageinx - 1);
          HotelInfoList.this.renderListView();
        }
      }
    });
    this.page_nextButton = ((Button)findViewById(R.id.page_nextButton));
    this.page_nextButton.setOnClickListener(new View.OnClickListener()
    {
      public void onClick(View v) {
        int pageinx = Integer.parseInt(Paramter.HOTEL_PG);
        // HOTEL_TOTALPAGE must hold a number. For example, page 5 of 5 does nothing, while page 4
        // of 5 loads page 5.
        int totalpage = Integer.parseInt(Paramter.HOTEL_TOTALPAGE);
        if (pageinx < totalpage) {
          Paramter.HOTEL_PG = "" + (pageinx + 1);
          HotelInfoList.this.renderListView();
        }
      }
    });
    this.page_lastButton = ((Button)findViewById(R.id.page_lastButton));
    this.page_lastButton.setOnClickListener(new View.OnClickListener()
    {
      public void onClick(View v) {
        // Unlike next and previous, this reloads even when the last page is already showing.
        Paramter.HOTEL_PG = Paramter.HOTEL_TOTALPAGE;
        HotelInfoList.this.renderListView();
      }
    });
    this.gotoPage = ((EditText)findViewById(R.id.gotoPage));

    DigitsKeyListener numericOnlyListener = new DigitsKeyListener(false, 
      true);

    this.gotoPage.setKeyListener(numericOnlyListener);

    this.gotoButton = ((Button)findViewById(R.id.gotoButton));
    this.gotoButton.setOnClickListener(new View.OnClickListener()
    {
      public void onClick(View v)
      {
        // An empty field names no page, so the tap does nothing.
        if (StringUtil.isEmpty(HotelInfoList.this.gotoPage.getText())) {
          return;
        }
        int page = Integer.parseInt(HotelInfoList.this.gotoPage.getText().toString());

        int totalpage = Integer.parseInt(Paramter.HOTEL_TOTALPAGE);

        // HOTEL_PAGEINX is the page last shown, while HOTEL_PG is the page to request.
        int pageinx = Integer.parseInt(Paramter.HOTEL_PAGEINX);

        // Clamp the requested page and only reload when it differs from the current one
        if (page < 1) {
          page = 1;

          Paramter.HOTEL_PG = "" + page;

          if (pageinx != 1) {
            HotelInfoList.this.renderListView();
          }
        }
        else if (page > totalpage) {
          page = totalpage;

          Paramter.HOTEL_PG = "" + page;

          if (pageinx != totalpage) {
            HotelInfoList.this.renderListView();
          }
        }
        else
        {
          Paramter.HOTEL_PG = "" + page;
          HotelInfoList.this.renderListView();
        }
      }
    });
  }

  protected Dialog onCreateDialog(int id)
  {
    Dialog dialog = null;
    switch (id) {
    case DIALOG_WAIT:
      dialog = buildDialogWait(this);
      break;
    case DIALOG_DETAIL:
      dialog = buildHotelDetail(this);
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

  protected void onListItemClick(ListView l, View v, int position, long id)
  {
    Map map = (Map)this.hotels.get(position);

    // These statics hand the selection to HotelDetailMain's tabs, which read HOTEL_HID to build
    // their requests.
    Paramter.HOTEL_HID = (String)map.get("id");

    Paramter.HOTEL_HN = (String)map.get("name");

    Intent intent = new Intent(this, HotelDetailMain.class);
    startActivityForResult(intent, -1);
  }

  private Dialog buildHotelDetail(Context context)
  {
    AlertDialog.Builder builder = new AlertDialog.Builder(context);

    builder.setTitle(
      R.string.hotel_detail);

    builder.setView(this.detailView);

    builder.setPositiveButton(
      R.string.alert_dialog_ok, 
      new DialogInterface.OnClickListener() {
      public void onClick(DialogInterface dialog, int whichButton) {
      }
    });
    return builder.create();
  }

  private void renderListView() {
    // Each call shows the wait dialog and starts a new thread. The handler closes the dialog and
    // redraws when the response is in.
    showDialog(DIALOG_WAIT);
    new Thread() {
      public void run() {
        StringBuffer urlString = new StringBuffer(
          "http://un.zhuna.cn/api/utf-8/search.asp?u=YOUR_UNION_ID&m=YOUR_API_KEY");

        // pg, px and cityid are always sent. Each optional filter is added only when non-empty.
        // The typed hotel name and keyword are URL-encoded; the other values are codes and numbers.
        urlString.append("&pg=" + Paramter.HOTEL_PG);

        urlString.append("&px=" + Paramter.HOTEL_PX);

        urlString.append("&cityid=" + Paramter.HOTEL_CITYID);

        if (StringUtil.isNotEmpty(Paramter.HOTEL_MIN_JIAGE))
        {
          urlString.append("&minjiage=" + Paramter.HOTEL_MIN_JIAGE);
        }

        if (StringUtil.isNotEmpty(Paramter.HOTEL_MAX_PRICE))
        {
          urlString.append("&maxprice=" + Paramter.HOTEL_MAX_PRICE);
        }

        if (StringUtil.isNotEmpty(Paramter.HOTEL_HN_KEY))
        {
          urlString.append("&hn=" + StringUtil.encodeText(Paramter.HOTEL_HN_KEY, "UTF-8"));
        }

        if (StringUtil.isNotEmpty(Paramter.HOTEL_BID))
        {
          urlString.append("&bid=" + Paramter.HOTEL_BID);
        }

        if (StringUtil.isNotEmpty(Paramter.HOTEL_RANK))
        {
          urlString.append("&rank=" + Paramter.HOTEL_RANK);
        }

        if (StringUtil.isNotEmpty(Paramter.HOTEL_KEY))
        {
          urlString.append("&key=" + StringUtil.encodeText(Paramter.HOTEL_KEY, "UTF-8"));
        }

        String url = urlString.toString();
        HotelInfoList.this.hotels = HotelInfoList.this.mDbHelper.findHotelInfos(url);

        // The message is sent only after hotels is reassigned, so fulldata on the main thread
        // binds the new rows.
        HotelInfoList.this.handler.sendEmptyMessage(0);
      } } 
      .start();
  }

  // Returns the text between the first "(" and the first ")"
  public String getId(String name) {
    // For "Hotel (42)", indexid is 7 and lastindexid is 9, which gives "42". With no "(" the
    // substring starts at 0. With no ")", or a ")" before the "(", substring throws
    // StringIndexOutOfBoundsException.
    int indexid = name.indexOf("(") + 1;
    int lastindexid = name.indexOf(")");
    return name.substring(indexid, lastindexid);
  }

  private void fulldata()
  {
    TextView totalput = (TextView)findViewById(R.id.totalput);
    TextView pageinx = (TextView)findViewById(R.id.pageInx);
    TextView totalPage = (TextView)findViewById(R.id.totalPage);

    totalput.setText(Paramter.HOTEL_TOTALINPUT);

    pageinx.setText(Paramter.HOTEL_PAGEINX);

    totalPage.setText(Paramter.HOTEL_TOTALPAGE);

    SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(this);

    // The default_image preference is true when unset. It decides whether each row also binds
    // "picPath" to hotel_defalut_image. In both branches, from and to have the same length, with
    // keys and ids in matching order.
    boolean default_image = settings.getBoolean(getString(R.string.prefs_setting_default_image), true);

    String[] from = null;
    int[] to = null;

    if (default_image) {
      from = new String[] { "name", "mjiage", "address", 
        "xingjizh", "juliName", "juliDistance", "picPath" };

      to = new int[] { R.id.hotel_name, R.id.hotel_jiage, 
        R.id.hotel_address, R.id.hotel_xingji, 
        R.id.hotel_juli_name, R.id.hotel_juli_distance, 
        R.id.hotel_defalut_image };
    }
    else {
      from = new String[] { "name", "mjiage", "address", "xingjizh", "juliName", "juliDistance" };

      to = new int[] { R.id.hotel_name, R.id.hotel_jiage, 
        R.id.hotel_address, R.id.hotel_xingji, 
        R.id.hotel_juli_name, R.id.hotel_juli_distance };
    }

    // Distances are shown only when a search keyword is set
    boolean juli = false;

    // Because of trim, a key of only spaces counts as empty here. HOTEL_KEY must not be null, or
    // trim throws NullPointerException.
    if (!TextUtils.isEmpty(Paramter.HOTEL_KEY.trim()))
    {
      juli = true;
    }

    HotelInfoAdapter adapter = new HotelInfoAdapter(this, 
      this.hotels, R.layout.hotel_info, from, to, juli);

    setListAdapter(adapter);
  }
}
