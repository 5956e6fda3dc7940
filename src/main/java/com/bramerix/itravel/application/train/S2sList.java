/*
 * Searches trains between two stations and lists them in a sortable table. The search button
 * checks both station fields, shows a wait dialog and runs TrainDBHelper.findTrainsByS2S on a
 * worker thread. That thread stores the inputs and the result list in MyApp and signals a Handler,
 * which dismisses the dialog and binds the list through fulldata on the UI thread. On creation the
 * last inputs and results are read back from MyApp, so a recreated screen shows the previous
 * search. Column headers re-sort the list, a tap shows the row's P1 to P4 values in a reused
 * dialog, and a long press opens TrainMain for the row's line.
 */
package com.bramerix.itravel.application.train;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ListActivity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.bramerix.itravel.R;
import com.bramerix.itravel.dataBase.TrainDBHelper;
import com.bramerix.itravel.util.MyApp;
import com.bramerix.itravel.util.MyComparator;
import com.bramerix.itravel.util.NumberComparator;
import com.bramerix.itravel.util.StringUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

public class S2sList extends ListActivity {
    /**
     * Dialog ids passed to showDialog and mapped to builders in onCreateDialog; the activity
     * builds each dialog on its first request and reuses it afterwards.
     */
    private static final int DIALOG_ALARM = 1;
    private static final int DIALOG_WAIT = 2;
    private static final int DIALOG_PRICE = 3;
    private TrainDBHelper mDbHelper;

    private ListView listView;
    private ImageButton searchButton;
    /**
     * Rows of the current result, each a map from a column key such as Line_Id, FS, D_Time, TS,
     * A_Time, Distance or P1 to P4 to its text. List positions match the rows on screen because
     * fulldata binds this very list.
     */
    private List<Map<String, String>> mTrainList = new ArrayList<Map<String, String>>();
    private Cursor mTrainCursor;

    private AutoCompleteTextView train_from;
    private AutoCompleteTextView train_to;

    private ArrayAdapter<String> adapterFrom;
    private ArrayAdapter<String> adapterTo;

    private List<String> data_train_from = new ArrayList<String>();
    private List<String> data_train_to = new ArrayList<String>();

    private ProgressDialog myProgressDialog = null;
    private TextView p1Text = null;
    private TextView p2Text = null;
    private TextView p3Text = null;
    private TextView p4Text = null;

    private TextView lineIdOrder = null;
    private TextView fStationOrder = null;
    private TextView fTimeOrder = null;
    private TextView tStationOrder = null;
    private TextView tTimeOrder = null;
    private TextView distanceOrder = null;
    private TextView p1Order = null;

    private View priceView;
    private View.OnClickListener listener0 = null;
    /**
     * Price values of the row tapped last; being static, they are kept across instances of this
     * activity until the next tap.
     */
    public static String p1 = "";
    public static String p2 = "";
    public static String p3 = "";
    public static String p4 = "";

    private MyApp app;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.train_s2s_list);
        mDbHelper = new TrainDBHelper(this);
        app = (MyApp) getApplicationContext();
        searchButton = (ImageButton) findViewById(R.id.searchButton);
        searchButton.setOnClickListener(myProgressBarShower);

        LayoutInflater factory = LayoutInflater.from(this);
        // Inflated before initText runs, because initText looks up the four price TextViews inside
        // this view. The price dialog later shows this same view, so setting those TextViews
        // changes what the dialog displays.
        priceView = factory.inflate(R.layout.train_price, null);
        this.getListView().setOnItemLongClickListener(onItemLongClickListener);
        initText();
    }

    /**
     * Sorts mTrainList in place on the given key and direction: Distance and P1 by number with
     * NumberComparator, the other keys as text with MyComparator. It then rebuilds
     * the adapter, because the list only shows the new order once fulldata binds a fresh
     * SimpleAdapter to it.
     */
    public void orderList(String name, String desc) {
        Comparator comp = name.equals("Distance") || name.equals("P1") ? new NumberComparator(name, desc)
                : new MyComparator(name, desc);
        // Collections.sort is stable, so rows with equal keys keep the order left by the previous
        // sort.
        Collections.sort(mTrainList, comp);
        fulldata();
    }

    public void initText() {
        // each column header sorts by its key, toggling between ascending and descending
        lineIdOrder = (TextView) findViewById(R.id.lineId);
        lineIdOrder.setOnClickListener(new View.OnClickListener() {
            private String order = "asc";

            @Override
            public void onClick(View v) {
                // The first click sorts ascending because order starts as "asc". The value is
                // flipped only after sorting, so a second click on the same header sorts
                // descending. Each header keeps its own order field, so the headers toggle
                // independently of one another.
                orderList("Line_Id", order);
                if (order.equals("desc")) {
                    order = "asc";
                } else {
                    order = "desc";
                }
            }
        });
        fStationOrder = (TextView) findViewById(R.id.fStation);
        fStationOrder.setOnClickListener(new View.OnClickListener() {
            private String order = "asc";

            @Override
            public void onClick(View v) {
                orderList("FS", order);
                if (order.equals("desc")) {
                    order = "asc";
                } else {
                    order = "desc";
                }
            }
        });
        fTimeOrder = (TextView) findViewById(R.id.fTime);
        fTimeOrder.setOnClickListener(new View.OnClickListener() {
            private String order = "asc";

            @Override
            public void onClick(View v) {
                orderList("D_Time", order);

                if (order.equals("desc")) {
                    order = "asc";
                } else {
                    order = "desc";
                }
            }
        });
        tStationOrder = (TextView) findViewById(R.id.tStation);
        tStationOrder.setOnClickListener(new View.OnClickListener() {
            private String order = "asc";

            @Override
            public void onClick(View v) {
                orderList("TS", order);

                if (order.equals("desc")) {
                    order = "asc";
                } else {
                    order = "desc";
                }
            }
        });
        tTimeOrder = (TextView) findViewById(R.id.tTime);
        tTimeOrder.setOnClickListener(new View.OnClickListener() {
            private String order = "asc";

            @Override
            public void onClick(View v) {
                orderList("A_Time", order);

                if (order.equals("desc")) {
                    order = "asc";
                } else {
                    order = "desc";
                }
            }
        });
        distanceOrder = (TextView) findViewById(R.id.distance);
        distanceOrder.setOnClickListener(new View.OnClickListener() {
            private String order = "asc";

            @Override
            public void onClick(View v) {
                orderList("Distance", order);

                if (order.equals("desc")) {
                    order = "asc";
                } else {
                    order = "desc";
                }
            }
        });
        p1Order = (TextView) findViewById(R.id.p1);
        p1Order.setOnClickListener(new View.OnClickListener() {
            private String order = "asc";

            @Override
            public void onClick(View v) {
                orderList("P1", order);

                if (order.equals("desc")) {
                    order = "asc";
                } else {
                    order = "desc";
                }
            }
        });

        // The fields start with the stations of the last search kept in MyApp, and their
        // suggestion adapters are backed by data_train_from and data_train_to.
        train_from = (AutoCompleteTextView) findViewById(R.id.train_from);
        train_to = (AutoCompleteTextView) findViewById(R.id.train_to);
        train_from.setText(app.getTrainFrom());
        train_to.setText(app.getTrainTo());
        adapterFrom = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, data_train_from);
        train_from.setAdapter(adapterFrom);
        train_from.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> arg0, View arg1, int arg2, long arg3) {

            }

            @Override
            public void onNothingSelected(AdapterView<?> arg0) {
            }

        });
        adapterTo = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, data_train_to);
        train_to.setAdapter(adapterTo);
        train_to.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
            }

            @Override
            public void onNothingSelected(AdapterView<?> arg0) {
            }

        });

        p1Text = (TextView) priceView.findViewById(R.id.p1);
        p2Text = (TextView) priceView.findViewById(R.id.p2);
        p3Text = (TextView) priceView.findViewById(R.id.p3);
        p4Text = (TextView) priceView.findViewById(R.id.p4);

        // Replaces the initial empty list with the last result kept in MyApp; the list is bound
        // only when it has rows.
        mTrainList = app.getTrainS2sList();
        if (mTrainList != null && mTrainList.size() > 0) {
            fulldata();
        }

    }

    @Override
    protected Dialog onCreateDialog(int id) {
        Dialog dialog;

        switch (id) {
        case DIALOG_ALARM:
            dialog = buildDialogAlarm(this);
            break;
        case DIALOG_WAIT:
            dialog = buildDialogWait(this);
            break;
        case DIALOG_PRICE:
            dialog = buildPrice(this);
            break;
        default:
            dialog = null;
        }
        return dialog;
    }

    private Dialog buildDialogAlarm(Context context) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(R.string.train_toolTip_S2s);
        builder.setPositiveButton(R.string.alert_dialog_ok, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
                // Pressing OK sets the activity title to the same prompt text that the dialog uses
                // as its title.
                setTitle(R.string.train_toolTip_S2s);
            }
        });
        return builder.create();
    }

    /**
     * Dialog for wait
     */
    private Dialog buildDialogWait(Context context) {
        // Kept in a field because the handler dismisses this instance once the worker thread
        // finishes. It is assigned only when DIALOG_WAIT is first shown.
        myProgressDialog = new ProgressDialog(context);
        myProgressDialog.setTitle(R.string.wait);
        myProgressDialog.setMessage(getString(R.string.wait_search));
        return myProgressDialog;
    }

    private Dialog buildPrice(Context context) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(R.string.train_price);
        // The dialog wraps the shared priceView, so values written in onListItemClick appear even
        // though the dialog itself is built once.
        builder.setView(priceView);
        builder.setPositiveButton(R.string.alert_dialog_ok, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
            }
        });
        return builder.create();
    }

    View.OnClickListener myProgressBarShower = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The from field is checked first, so when both are empty only it gets the error. No
            // search runs until both fields hold text.
            if (StringUtil.isEmpty(train_from.getText())) {
                train_from.setError(getString(R.string.train_toolTip_S2s_from));
            } else if (StringUtil.isEmpty(train_to.getText())) {
                train_to.setError(getString(R.string.train_toolTip_S2s_to));
            } else {
                String from = train_from.getText().toString();
                String to = train_to.getText().toString();

                renderListView(from, to);
            }
        }
    };

    private AdapterView.OnItemLongClickListener onItemLongClickListener = new AdapterView.OnItemLongClickListener() {

        @Override
        public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {

            // position indexes mTrainList directly. This matches the screen because orderList
            // rebinds the list after every sort.
            String lineId = mTrainList.get(position).get("Line_Id");
            app.setTrainLineDetailName(lineId);
            Intent intent = new Intent(S2sList.this, TrainMain.class);
            intent.putExtra("lineId", lineId);
            intent.putExtra("tag", "trainLineDetail");
            // RESULT_OK is used as the request code; being negative, it means no result is
            // delivered back to this activity.
            startActivityForResult(intent, RESULT_OK);
            return true;
        }

    };

    @Override
    protected void onListItemClick(ListView l, View v, int position, long id) {
        super.onListItemClick(l, v, position, id);

        // Copies the row's four prices into the statics and into the price view before the dialog
        // is shown, so the dialog reflects this row.
        Map<String, String> map = mTrainList.get(position);
        p1 = map.get("P1");
        p2 = map.get("P2");
        p3 = map.get("P3");
        p4 = map.get("P4");

        p1Text.setText(p1);
        p2Text.setText(p2);
        p3Text.setText(p3);
        p4Text.setText(p4);

        showDialog(DIALOG_PRICE);
    }

    private void renderListView(final String fromText, final String toText) {

        // Shown before the thread starts, which also creates the myProgressDialog that the handler
        // dismisses later.
        showDialog(DIALOG_WAIT);

        new Thread() {
            @Override
            public void run() {
                // Runs off the UI thread. The result replaces mTrainList and is stored in MyApp
                // together with the inputs, so the next creation can restore them.
                mTrainList = mDbHelper.findTrainsByS2S(fromText, toText);
                app.setTrainFrom(fromText);
                app.setTrainTo(toText);
                app.setTrainS2sList(mTrainList);
                // The empty message only signals completion; handleMessage ignores its content.
                handler.sendEmptyMessage(0);
            }
        }.start();
    }

    /**
     * Created while the activity is constructed on the UI thread, so handleMessage runs on that
     * thread, where the dialog and list may be touched.
     */
    private Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            myProgressDialog.dismiss();
            fulldata();
        };
    };

    private void fulldata() {
        // Keys and view ids pair by index: Line_Id fills R.id.lineId, FS fills R.id.fStation, and
        // so on up to P1 in R.id.p1. P2 to P4 appear only in the price dialog.
        String[] from = new String[] { "Line_Id", "FS", "D_Time", "TS", "A_Time", "Distance", "P1" };
        int[] to = new int[] { R.id.lineId, R.id.fStation, R.id.fTime, R.id.tStation, R.id.tTime, R.id.distance,
                R.id.p1 };

        // A new adapter is built on each call, which is how a sorted or newly searched list
        // reaches the screen.
        SimpleAdapter adapter = new SimpleAdapter(this, mTrainList, R.layout.train_info, from, to);

        setListAdapter(adapter);
    }

    @Override
    protected void onStop() {
        super.onStop();
        Log.d("onStop", "stop the activity...");
        // The helper is closed on pause, on stop and on destroy. Only onDestroy clears the
        // reference, so each close is guarded against null.
        if (mDbHelper != null) {
            mDbHelper.close();
        }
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

    @Override
    protected void onPause() {
        super.onPause();
        Log.d("onPause", "pause the activity...");
        if (mDbHelper != null) {
            mDbHelper.close();
        }
    }
}
