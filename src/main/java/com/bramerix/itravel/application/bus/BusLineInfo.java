/*
 * Shows the bus route details for a line the user types, or for a URL passed in as the "url"
 * extra. A search builds a query path from the typed line and the city code in the default shared
 * preferences, then fetches the result on a worker thread through TravelDBHelper. The line text
 * and the fetched HTML are stored in History static fields, so a newly created instance shows the
 * last query and result in initText. A progress dialog stays up while the worker runs, and a
 * Handler on the UI thread closes it and renders the HTML with links that can be clicked.
 */
package com.bramerix.itravel.application.bus;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.preference.PreferenceManager;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.bramerix.itravel.R;
import com.bramerix.itravel.dataBase.TravelDBHelper;
import com.bramerix.itravel.util.History;
import com.bramerix.itravel.util.StringUtil;

public class BusLineInfo extends Activity {
	private TravelDBHelper mDbHelper;
	private TextView lineText;
	private ImageButton searchButton;
	/**
	 * HTML text written by the worker thread in renderListView and read on the UI thread by
	 * fulldata.
	 */
	private String result;
	/**
	 * Set only when the DIALOG_WAIT dialog is built, so the handler can dismiss that same
	 * instance.
	 */
	private ProgressDialog myProgressDialog = null;
	private TextView resultText;
	
//Dialog id
    private static final int DIALOG_ABOUT = 1;
    private static final int DIALOG_ALARM = 2;
    private static final int DIALOG_WAIT = 3;
    private static final int DIALOG_PRICE = 4;

    @Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.bus_line_info);
		mDbHelper = new TravelDBHelper(this);
		// Runs before any renderListView call, so resultText is already bound when the handler
		// calls fulldata.
		initText();
		
		searchButton = (ImageButton) findViewById(R.id.searchButton);
		searchButton.setOnClickListener(myProgressBarShower);

		// 根据url查，公交路线信息
		Bundle extras = getIntent().getExtras();
		if(extras != null) {
			String url = extras.getString("url");
			if(StringUtil.isNotEmpty(url)) {
				renderListView(url);
			}
		}
	}
    
    @Override
    protected Dialog onCreateDialog(int id) {
        Dialog dialog;
        switch(id) {
        case DIALOG_ALARM:
            dialog = new AlertDialog.Builder(this).setTitle(R.string.train_toolTip_line)
                    .setPositiveButton(R.string.alert_dialog_ok, null).create();
            break;
        case DIALOG_WAIT:
            dialog = buildDialogWait(this);
            break;
        default:
            dialog = null;
            break;
        }
        return dialog;
    }
    
    private Dialog buildDialogWait(Context context) {
    	myProgressDialog = new ProgressDialog(context);
    	myProgressDialog.setTitle(R.string.wait);
    	myProgressDialog.setMessage(getString(R.string.wait_search));
    	return myProgressDialog;
    }
    
    View.OnClickListener myProgressBarShower = new View.OnClickListener() {
    	public void onClick(View arg0) {
    		// Empty input shows the alarm dialog instead of sending a query.
    		if (StringUtil.isEmpty(lineText.getText())) {
    			showDialog(DIALOG_ALARM);
    		} else {
				String line = lineText.getText().toString();
				Context context  = BusLineInfo.this;
				SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(context); 
	    		String busCitys = settings.getString(getString(R.string.prefs_setting_bus_city), "直辖市|北京市|010");
	    		// The stored city value is split on '|', and its third part is the city code; with
	    		// the default value that part is 010.
	    		String[] buscitys = busCitys.split("\\|");
	    		String cityCode = buscitys[2];
	    		String ut = "WAP20";
	        	String label = "1";
				String path = "busLine.do?method=busline&keyword=" + line + "&cityCode=" + cityCode + "&ut=" + ut + "&label=" + label;
				// Kept in History so initText can put the line back into the text field when the
				// activity is created again.
				History.BUS_LINEINFO_LINE = line;
				renderListView(path);
    		}
		}

	};
	
	/**
	 * Created during construction on the main thread, so handleMessage runs there and can touch
	 * views after the worker finishes.
	 */
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
            myProgressDialog.dismiss();
            fulldata();
        }
	};
	
	public void initText() {
		lineText = (TextView)findViewById(R.id.lineText); 
		String line = History.BUS_LINEINFO_LINE;
		lineText.setText(line);
		
		resultText = (TextView)findViewById(R.id.result); 
		result = History.BUS_LINEINFO_CONTENT;
		fulldata();
	}
	
	private void renderListView(final String url) {
		// The dialog is shown before the thread starts so that myProgressDialog exists when the
		// handler dismisses it.
		showDialog(DIALOG_WAIT);
		new Thread() {
			public void run() {
				// The lookup runs off the UI thread, and its result is also saved in History for
				// later restores.
				result = mDbHelper.findBusLineInfo(url);
				History.BUS_LINEINFO_CONTENT = result;
				handler.sendEmptyMessage(0);
			}
		}.start();
	}
	
	private void fulldata() {
		resultText.setText(Html.fromHtml(result));
		// LinkMovementMethod makes the links produced by Html.fromHtml respond to taps.
		resultText.setMovementMethod(LinkMovementMethod.getInstance());  
	}
}
