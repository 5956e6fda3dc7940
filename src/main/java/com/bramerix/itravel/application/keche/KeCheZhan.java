package com.bramerix.itravel.application.keche;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.widget.TextView;

import com.bramerix.itravel.R;
import com.bramerix.itravel.dataBase.TravelDBHelper;
import com.bramerix.itravel.util.Constant;

/**
 *	显示长途汽车站信息 
 */
public class KeCheZhan extends Activity {
	private TravelDBHelper mDbHelper;
	private String result;
	private TextView resultText;
	private ProgressDialog myProgressDialog = null;
	private Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			myProgressDialog.dismiss();
			fulldata();
		};
	};
	
	// Dialog常量
	private static final int DIALOG_ABOUT = 1; // 关于
	private static final int DIALOG_ALARM = 2; // 提示信息
	private static final int DIALOG_WAIT = 3; // 请等待
	private static final int DIALOG_PRICE = 4; // 查询票价
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTitle(Constant.MENU_SELECT_KC);
		setContentView(R.layout.keche_zhan);


		
		mDbHelper = new TravelDBHelper(this);
		
		initText();
		
	Uri uri = getIntent().getData();
	if(uri!=null){
		String url=uri.toString();
		url=url.replace("chezhan://", "");
		
		renderListView(url);
	}
	}
	
	protected Dialog onCreateDialog(int id) {
        Dialog dialog;
        switch(id) {
        case DIALOG_WAIT:
            dialog = buildDialogWait(this);
            break;
        default:
            dialog = null;
          }
        return dialog;
    }
	/**
	 * 创建一个等待框
	 * @param context
	 * @return
	 */
	private Dialog buildDialogWait(Context context) {
		
		myProgressDialog = new ProgressDialog(context);
		myProgressDialog.setTitle(R.string.wait);
		myProgressDialog.setMessage(getString(R.string.wait_search));
		return myProgressDialog;
	}
	
	public void initText(){
		resultText = (TextView) findViewById(R.id.result); 
	}
	/**
	 * 长途汽车站点信息	
	 * @param url
	 */
	private void renderListView(final String url) {

		// Shown before the thread starts, so myProgressDialog exists before the handler dismisses
		// it.
		showDialog(DIALOG_WAIT);
		new Thread() {
			public void run() {

				// Assigned before the message is sent, so fulldata renders this query's answer.
				result = mDbHelper.findChangtuzhan(url);
				handler.sendEmptyMessage(0);
			}
		}.start();
	}
	
	private void fulldata(){
		resultText.setText(Html.fromHtml(result)); 
		resultText.setMovementMethod(LinkMovementMethod.getInstance());
	}

}
