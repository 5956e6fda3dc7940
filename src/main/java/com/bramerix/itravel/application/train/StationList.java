/*
 * Looks up the train lines that stop at a named station and lists each with its type, end stations
 * and the station's arrival and departure times. A search, started by the button or by a "station"
 * extra in the launching intent, shows a wait dialog and runs TrainDBHelper.findStationsByName on
 * a worker thread. That thread saves the name and result in MyApp and signals a Handler, which
 * dismisses the dialog and binds the list on the UI thread. The last name and result are read back
 * from MyApp when the screen is built. A tap shows the row's prices in a reused dialog, and a long
 * press opens TrainMain for the row's line.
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
import com.bramerix.itravel.util.StringUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class StationList extends ListActivity {
    private TrainDBHelper mDbHelper;
    private Cursor mTrainCursor;
    private Long mRowId;

    private ListView listView;
    private ImageButton searchButton;
    private List<Map<String, String>> mTrainList = new ArrayList<Map<String, String>>();
    private MyApp app;

    private AutoCompleteTextView train_station;
    private ArrayAdapter<String> adapterStation;
    private List<String> data_train_station = new ArrayList<String>();

    /**
     * Dialog ids for showDialog, dispatched in onCreateDialog; each dialog is built on its first
     * request and then reused.
     */
    private static final int DIALOG_ALARM = 1;
    private static final int DIALOG_WAIT = 2;
    private static final int DIALOG_PRICE = 3;
    private ProgressDialog myProgressDialog = null;
    private TextView p1Text = null;
    private TextView p2Text = null;
    private TextView p3Text = null;
    private TextView p4Text = null;

    private View priceView;
    private View.OnClickListener listener0 = null;
    /**
     * Prices of the row tapped last; being static, they are shared by all instances of this
     * activity.
     */
    public static String p1 = "";
    public static String p2 = "";
    public static String p3 = "";
    public static String p4 = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mDbHelper = new TrainDBHelper(this);
        app = (MyApp) getApplicationContext();
        this.setContentView(R.layout.train_station_list);
        searchButton = (ImageButton) findViewById(R.id.searchButton);
        searchButton.setOnClickListener(myProgressBarShower);

        // A caller can pass a station name under the "station" extra to start a search at once. A
        // missing or empty name starts nothing.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            String station = extras.getString("station");
            if (StringUtil.isNotEmpty(station)) {
                renderListView(station);
            }
        }
        // Must be inflated before initText, which finds the four price TextViews inside this view.
        LayoutInflater factory = LayoutInflater.from(this);
        priceView = factory.inflate(R.layout.train_price, null);
        this.getListView().setOnItemLongClickListener(onItemLongClickListener);
        initText();
    }

    public void initText() {
        train_station = (AutoCompleteTextView) findViewById(R.id.train_station);
        // The field starts with the station of the last search saved in MyApp.
        train_station.setText(app.getTrainStationName());
        adapterStation = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, data_train_station);
        train_station.setAdapter(adapterStation);
        train_station.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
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

        // Restores the last result from MyApp and binds it only when it has rows.
        mTrainList = app.getTrainStaionList();
        if (mTrainList != null && mTrainList.size() > 0) {
            fulldata();
        }
    }

    @Override
    protected void onListItemClick(ListView l, View v, int position, long id) {
        super.onListItemClick(l, v, position, id);

        // position indexes mTrainList, which fulldata binds directly, so the map read here is the
        // tapped row.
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
        builder.setTitle(R.string.train_toolTip_station);
        builder.setPositiveButton(R.string.alert_dialog_ok, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
                setTitle(R.string.train_toolTip_station);
            }
        });
        return builder.create();
    }

    /**
     * Dialog for wait
     */
    private Dialog buildDialogWait(Context context) {
        // Assigned only when DIALOG_WAIT is first shown; the handler dismisses this instance after
        // the search.
        myProgressDialog = new ProgressDialog(context);
        myProgressDialog.setTitle(R.string.wait);
        myProgressDialog.setMessage(getString(R.string.wait_search));
        return myProgressDialog;
    }

    private Dialog buildPrice(Context context) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(R.string.train_price);
        // The shared priceView is the dialog's content, so the values set in onListItemClick show
        // without rebuilding the dialog.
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
            // An empty field gets the prompt written into it as text, and no search runs.
            if (StringUtil.isEmpty(train_station.getText())) {
                train_station.setText(getString(R.string.train_toolTip_station));
            } else {
                String station = train_station.getText().toString();
                renderListView(station);
            }
        }
    };

    private void renderListView(final String train_station) {
        // Shown before the thread starts, so myProgressDialog exists by the time the handler
        // dismisses it.
        showDialog(DIALOG_WAIT);

        new Thread() {
            @Override
            public void run() {
                // Runs off the UI thread. The name and result are saved in MyApp so that a
                // recreated screen can show them.
                mTrainList = mDbHelper.findStationsByName(train_station);

                app.setTrainStationName(train_station);
                app.setTrainStaionList(mTrainList);
                handler.sendEmptyMessage(0);
            }
        }.start();
    }

    /**
     * Created on the UI thread along with the activity, so fulldata runs where views may be
     * changed.
     */
    private Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            myProgressDialog.dismiss();
            fulldata();
        };
    };

    private void fulldata() {
        // Keys pair with view ids by index in the train_station row layout. For example, Station
        // fills R.id.nStation and A_Time fills R.id.aTime.
        String[] from = new String[] { "Line_Id", "Type", "FS", "TS", "Station", "A_Time", "D_Time" };
        int[] to = new int[] { R.id.lineId, R.id.type, R.id.fStation, R.id.tStation, R.id.nStation, R.id.aTime,
                R.id.dTime };

        SimpleAdapter adapter = new SimpleAdapter(this, mTrainList, R.layout.train_station, from, to);

        setListAdapter(adapter);
    }

    private AdapterView.OnItemLongClickListener onItemLongClickListener = new AdapterView.OnItemLongClickListener() {

        @Override
        public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {

            String lineId = mTrainList.get(position).get("Line_Id");
            app.setTrainLineDetailName(lineId);
            Intent intent = new Intent(StationList.this, TrainMain.class);
            intent.putExtra("lineId", lineId);
            intent.putExtra("tag", "trainLineDetail");
            // RESULT_OK is passed as the request code; as a negative value it means no result
            // comes back to this activity.
            startActivityForResult(intent, RESULT_OK);
            return true;
        }

    };

    @Override
    protected void onStop() {
        super.onStop();
        Log.d("onStop", "stop the activity...");
        // The helper is closed on pause, on stop and on destroy, and only onDestroy drops the
        // reference.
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
