/*
 * Runs a train search online. After checking that both station fields have text, it builds a query
 * address from the two names on a worker thread. The handler passes that address to the UI thread,
 * which dismisses the wait dialog and loads the page in the embedded WebView. Links in the page
 * open inside that WebView and the back key steps through its history. Page alerts are only
 * logged, and a JavaScript bridge named demo lets the page ask the app to call its wave function.
 */
package com.bramerix.itravel.application.train;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.EditText;

import com.bramerix.itravel.R;
import com.bramerix.itravel.dataBase.TravelDBHelper;
import com.bramerix.itravel.util.StringUtil;

import java.util.List;
import java.util.Map;

/**
 * 联网方式
 * 
 */
public class PySearchList extends Activity{
	private List<Map<String, Object>> data;
	private TravelDBHelper mDbHelper;
	// 内容光标
	private Cursor mTrainCursor;
	private final static int DIALOG_ALARM = 1;
	private final static int DIALOG_WAIT = 2;
	private final static int DIALOG_PRICE = 3;
	private ProgressDialog myProgressDialog = null;
	private Button searchButton;
	public static String p1 = "";
	public static String p2 = "";
	public static String p3 = "";
	public static String p4 = "";
	private EditText fromEdit;
	private EditText toEdit;
	/**
	 * Configured once in init and used by the handler, the back key and the JavaScript bridge.
	 */
	private WebView mWebView;
	private View.OnClickListener listener0 = null;


	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.train_pysearch);
		// DBHelper
		mDbHelper = new TravelDBHelper(this);

		// 查询按钮
		searchButton = (Button) findViewById(R.id.searchButton);
		searchButton.setOnClickListener(myProgressBarShower);
		// The station fields are looked up here because the click listener reads them.
		fromEdit = (EditText) this.findViewById(R.id.fromEdit);
		toEdit = (EditText) this.findViewById(R.id.toEdit);
		
		init();

	}
	
	private void init() {
		mWebView = (WebView) findViewById(R.id.webview);
		// A background color of 0 is fully transparent, so the layout behind the page shows
		// through.
		mWebView.setBackgroundColor(0); // 设置背景色
		WebSettings websettings=mWebView.getSettings();
		websettings.setDefaultTextEncodingName("UTF-8");
		websettings.setSupportZoom(false); 
		// The pages and the "demo" bridge below need scripts.
		websettings.setJavaScriptEnabled(true);
		mWebView.loadUrl("");
		// Overriding navigation keeps every link the user follows inside this WebView, so
		// onKeyDown can walk back through those pages.
		mWebView.setWebViewClient(new WebViewClient() {
			public boolean shouldOverrideUrlLoading(WebView view, String url) // 重写此方法表明点击网页里面的链接还是在当前的webview里跳转，不跳到浏览器那边
			{
				view.loadUrl(url);
				return true;
			}
		});
		mWebView.setWebChromeClient(new MyWebChromeClient());
		// The bridge object is reachable from page scripts as window.demo, and only its methods
		// marked @JavascriptInterface are exposed to them.
		mWebView.addJavascriptInterface(new DemoJavaScriptInterface(),
				"demo");  
	}
	
	View.OnClickListener myProgressBarShower = new View.OnClickListener() {
		public void onClick(View v) {
			// Either empty field shows the warning dialog; a search needs text in both.
			if (StringUtil.isEmpty(fromEdit.getText())) {
				showDialog(DIALOG_ALARM);
			} else if (StringUtil.isEmpty(toEdit.getText())) {
				showDialog(DIALOG_ALARM);
			}else {
				String from = fromEdit.getText().toString();
				String to = toEdit.getText().toString();
				renderListView(from, to);
			}
		}
	};

	// 设置标题警告Dialog
	protected Dialog onCreateDialog(int id) {
		Dialog dialog;
		switch (id) {
		case DIALOG_ALARM:
			dialog = buildDialogAlarm(PySearchList.this);
			break;
		case DIALOG_WAIT:
			dialog = buildDialogWait(PySearchList.this);
			break;
		// DIALOG_PRICE has no case here and yields null.
		default:
			dialog = null;
			break;
		}
		return dialog;
	}

	private Dialog buildDialogAlarm(Context context) {
		final AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.setTitle(R.string.train_toolTip_S2s);
		builder.setPositiveButton(R.string.alert_dialog_ok,
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int whichButton) {
						// Confirming the warning also sets the activity title to its text.
						PySearchList.this.setTitle(R.string.train_toolTip_S2s);
					}
				});
		return builder.create();
	}

	private Dialog buildDialogWait(Context context) {
		// The framework caches the dialog by id, so this runs on the first wait only and later
		// waits reuse the same instance.
		myProgressDialog = new ProgressDialog(context);
		myProgressDialog.setTitle(R.string.wait);
		myProgressDialog.setMessage(getString(R.string.wait_search));
		return myProgressDialog;
	}


	// UI线程处理
	private Handler handler = new Handler() {
		// msg.obj carries the address built by renderListView. It is loaded here because the
		// WebView must be used on the UI thread.
		public void handleMessage(Message msg) {
			// 解散等待Dialog
			myProgressDialog.dismiss();
			// The search page built by renderListView
			mWebView.loadUrl((String) msg.obj);
		}
	};
	
	private void renderListView(final String fromText, final String toText) {
		// The wait dialog is created before the worker starts, so myProgressDialog is already set
		// when the handler dismisses it.
		showDialog(DIALOG_WAIT);
		// 启动线程
		new Thread() {
			public void run() {
				String charset = "UTF-8";
				// Both names are encoded with UTF-8 through StringUtil.encodeText before they are
				// placed in the chufa and daoda query parameters.
				String chufa = StringUtil.encodeText(fromText, charset);
				String daoda = StringUtil.encodeText(toText, charset);
				String url = "http://wap.huochepiao.com/py/?chufa=" + chufa
						+ "&daoda=" + daoda;

				// 通知UI线程处理
				handler.obtainMessage(0, url).sendToTarget();
			}
		}.start();
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back steps to the previous page while the WebView has history. With no history left, the
		// default handling closes the activity.
		if (keyCode == KeyEvent.KEYCODE_BACK && mWebView.canGoBack()) {
			mWebView.goBack(); // goBack()表示返回WebView的上一页面
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	final class DemoJavaScriptInterface {
		@JavascriptInterface
		public void clickOnAndroid() {
			// Bridge calls arrive on a WebView thread rather than the UI thread, so the script
			// call is posted to the handler before it touches mWebView.
			handler.post(new Runnable() {
				public void run() {
					Log.d("message:", "javascript:wave()");
					mWebView.loadUrl("javascript:wave()");
				}
			});
		}
	}

	// 处理网页中的js alert调用
	final class MyWebChromeClient extends WebChromeClient {
		@Override
		public boolean onJsAlert(WebView view, String url, String message,
				JsResult result) {
			Log.d("message:", message);
			// Confirming the result and returning true suppresses the default alert dialog, so the
			// page's alert returns at once and its text appears only in the log.
			result.confirm();
			return true;
		}
	}
	

}
