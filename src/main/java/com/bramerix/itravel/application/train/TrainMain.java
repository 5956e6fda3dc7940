/*
 * Runs a four-tab train timetable screen and keeps its local train database current. At start it
 * compares the stored version with the bundled one and, if needed, rebuilds the database from
 * assets on a worker thread. The options menu can fetch a remote update record, download a new
 * database and check its MD5 before it replaces the live file. Several bulk-import methods crawl
 * remote schedule pages into the database. Every worker thread reports back only through the
 * shared Handler, using the dialog ids as message codes, and the Handler dismisses progress
 * dialogs and starts the next step.
 */
package com.bramerix.itravel.application.train;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.app.TabActivity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.AssetManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.SubMenu;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.TabHost;
import android.widget.TextView;

import com.android.vending.billing.util.InnerPayHelper;
import com.bramerix.itravel.R;
import com.bramerix.itravel.application.about.AboutMain;
import com.bramerix.itravel.application.bus.BusMain;
import com.bramerix.itravel.application.flight.FlightSearch;
import com.bramerix.itravel.application.hotel.HotelSearch;
import com.bramerix.itravel.application.keche.KeCheInfoList;
import com.bramerix.itravel.dataBase.Preferences;
import com.bramerix.itravel.dataBase.TrainDBHelper;
import com.bramerix.itravel.domain.hotel.City;
import com.bramerix.itravel.domain.train.Line;
import com.bramerix.itravel.domain.train.Train;
import com.bramerix.itravel.util.Combination;
import com.bramerix.itravel.util.Constant;
import com.bramerix.itravel.util.FileOperate;
import com.bramerix.itravel.util.HashFile;
import com.bramerix.itravel.util.StringUtil;
import com.bramerix.itravel.util.TravelUtil;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The static fields below keep update and download state for the whole process, not for one
 * instance, so a new TrainMain sees the flags and versions left by an earlier one.
 */
public class TrainMain extends TabActivity implements TabHost.OnTabChangeListener,InnerPayHelper.OnPayHelperListener {
	private static final String LOG_TAG = TrainMain.class.getSimpleName();
	/**
	 * Menu.FIRST is 1, so the shift expressions give ABOUT=1, UPDATE=2, BACK=3, EXIT=4, SETTINS=5
	 * and MENU_SELECT=6. The literal ids 7 to 12 that follow carry on without a clash.
	 */
	private static final int ABOUT = Menu.FIRST<<0;
	private static final int UPDATE = Menu.FIRST<<1;
	private static final int BACK = Menu.FIRST<<1|Menu.FIRST<<0;
	private static final int EXIT = Menu.FIRST<<2;
	private static final int SETTINS = Menu.FIRST<<2|Menu.FIRST<<0;
	private static final int MENU_SELECT = Menu.FIRST<<2|Menu.FIRST<<1;
	private static final int MENU_SELECT_SKB = 7;
	private static final int MENU_SELECT_HCP = 8;
	private static final int MENU_SELECT_HB = 9;
	private static final int MENU_SELECT_JD = 10;
	private static final int MENU_SELECT_KC = 11;
	private static final int MENU_SELECT_BUS = 12;
	/**
	 * These ids serve both as showDialog/onCreateDialog keys and as Handler message codes. A
	 * worker that sends one of them asks the Handler to close, or for 4 and 5 to open, the
	 * matching dialog.
	 */
	private static final int DIALOG_ABOUT = 1;
	private static final int DIALOG_UPDATE = 2;
	private static final int DIALOG_IS_UPDATED = 3;
	private static final int DIALOG_UPDATE_SUCCESS = 4;
	private static final int DIALOG_UPDATE_FAIL = 5;
	private static final int DIALOG_DOWNLOAD_DB = 6;
	private static final int DIALOG_CHECK_MD5 = 7;
	private static final int DIALOG_CHECK_MD5_TRUE = 8;
	private static final int DIALOG_CHECK_MD5_FALSE = 9;
	private static final int DIALOG_SAVE_CITY = 10;
	private static final int DIALOG_SAVE_LINE = 11;
	private static final int DIALOG_SAVE_STATION = 12;
	private static final int DIALOG_SAVE_LINE_KUXUN= 13;
	private static final int DIALOG_INIT_DATABASE= 14;
	private static final int DIALOG_MENU_SELECT = 15;
	/**
	 * Holds the Content-Length of the current database download, which is -1 when the server gives
	 * none. It is used as the progress maximum.
	 */
	private static int count = 0;
	private static String versionUpDb = "";   //最新数据库版本
	private static String versionUpDbName = "";
	private static String versionDb = "";   //本地数据库当前版本
	/**
	 * Expected checksum from the update record. checkMd5 compares it with the downloaded file
	 * without regard to case.
	 */
	private static String md5 = "";
	/**
	 * Set by downloadDb when its read loop ends without an IOException. It is volatile because a
	 * worker writes it and the UI thread reads it.
	 */
	private static volatile boolean isFinish = false;
	/**
	 * Set by the cancel button, back-cancel and onPause. downloadDb polls it after each chunk, and
	 * the Handler resets it after each download.
	 */
	private static volatile boolean isCancle = false;
	/**
	 * Running byte total of the current download, fed to the progress bar. The Handler resets it
	 * to 0 so the next download starts from an empty bar.
	 */
	private static int sudu = 0;
	/**
	 * Counts finished DIALOG_SAVE_LINE runs so the Handler can chain the next import step. It is
	 * static and is not reset in this class.
	 */
	private static int step = 0;
    private InnerPayHelper mPayHelper;
	
	private static final int[] myMenuResources = { 
	       			R.string.train_menu_s2s,
	       			R.string.train_menu_station,
	       			R.string.train_menu_line
	        };
	private TabHost myTabhost;
	protected int myMenuSettingTag = 0;
	protected Menu myMenu;
	TrainDBHelper mDbHelper;
	ListView main_select;
	RadioGroup main_select_radio;
	/**
	 * Each progress dialog field is assigned only when onCreateDialog first builds that dialog.
	 * showDialog builds it synchronously, so it must be called before a worker touches the field.
	 */
	private ProgressDialog myProgressInit = null;
	private ProgressDialog myProgressDownload = null;
	private ProgressDialog myProgressMd5 = null;
	private ProgressDialog myProgressCity = null;
	private ProgressDialog myProgressLine = null;
	ProgressDialog myProgressStation = null;
	private ProgressDialog myProgressLineKuxun = null;
	private List<String> data = new ArrayList<String>();
	/**
	 * Builds four tabs, each backed by its own list activity, and passes the launching intent's
	 * extras to all four. An optional "tag" extra picks the first visible tab. Only after the tabs
	 * exist does it install the tab listener, check the local database and set up the pay helper.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTitle(Constant.MENU_SELECT_SKB);
		//创建数据库定位对象
		mDbHelper = new TrainDBHelper(this);
		myTabhost = getTabHost();
		LayoutInflater.from(this).inflate(R.layout.train_main,
				myTabhost.getTabContentView(), true);	//使用XML来指定Tab的内容
		Bundle extras = getIntent().getExtras();
		//初始化四个TAB的内容
		Intent iS2s = new Intent(this, S2sList.class);
		Intent iStation = new Intent(this, StationList.class);
		Intent iLine = new Intent(this, LineList.class);
		Intent iLineDetail = new Intent(this, LineDetailList.class);
		// Without extras the tab activities start with empty intents and apply their own defaults.
		if(extras!=null){
			iS2s.putExtras(extras);
			iStation.putExtras(extras);
			iLine.putExtras(extras);
			iLineDetail.putExtras(extras);
		}
		myTabhost.addTab(myTabhost.newTabSpec("trainS2s").setIndicator(getString(R.string.train_s2s),
				getResources().getDrawable(R.drawable.train0)).setContent(iS2s));
		myTabhost.addTab(myTabhost.newTabSpec("trainStation").setIndicator(getString(R.string.train_staion),
				getResources().getDrawable(R.drawable.train1)).setContent(iStation));
		myTabhost.addTab(myTabhost.newTabSpec("trainLineInfo").setIndicator(getString(R.string.train_line),
				getResources().getDrawable(R.drawable.train2)).setContent(iLine));
		myTabhost.addTab(myTabhost.newTabSpec("trainLineDetail").setIndicator(getString(R.string.train_lineDetail),
				getResources().getDrawable(R.drawable.train3)).setContent(iLineDetail));
		// The tag must equal one of the four tab spec tags, such as "trainStation". Other
		// non-empty values are passed to setCurrentTabByTag as they are.
		if(extras!=null){
			String tag = extras.getString("tag");
			if(StringUtil.isNotEmpty(tag)){
				myTabhost.setCurrentTabByTag(tag);
			}
		}
		
		myTabhost.setOnTabChangedListener(this);
		initDb();
		mPayHelper = new InnerPayHelper(this, this);
	}
	 /**
	  * The pay helper gets the first chance at every result. super sees the result only when the
	  * helper exists and reports it as unhandled.
	  */
	 @Override
	 protected void onActivityResult(int requestCode, int resultCode, Intent data) {
	        Log.d(LOG_TAG, "onActivityResult(" + requestCode + "," + resultCode + "," + data);

	        // Pass on the activity result to the helper for handling
	        if (mPayHelper != null) {
		        if (!mPayHelper.handleActivityResult(requestCode, resultCode, data)) {
		            // not handled, so handle it ourselves
		            super.onActivityResult(requestCode, resultCode, data);
		        }
		        else {
		            Log.d(LOG_TAG, "onActivityResult handled by IABUtil.");
		        }
	        }
	    }
	//查询数据库当前版本
	public void initDb(){
		// Reads the newest stored version. It rebuilds the database when that query throws,
		// returns empty, or sorts below the version string bundled in resources. The comparison is
		// String.compareTo, so it is lexicographic: "9" compared with "10" is greater and would
		// trigger a rebuild.
		boolean isNeedUpdate = false;
		try {
			versionDb = mDbHelper.findMaxUpdated();
		} catch (Exception e2) {
			isNeedUpdate = true;
			versionDb = "";
		}
		String	appDbVersion = getString(R.string.db_versionInfo);
		if(TextUtils.isEmpty(versionDb)||(appDbVersion.compareTo(versionDb)>0)){
			isNeedUpdate = true;
		}
		if(isNeedUpdate){
			// The progress dialog is shown before the thread starts, so the finally message always
			// has a dialog to dismiss.
			showDialog(DIALOG_INIT_DATABASE);
			new Thread(){
				public void run() {
					try {
						AssetManager ass = getAssets();  
						// Every file in the assets "db" folder is copied into a temporary bak
						// folder. Combination works on that folder and must leave a train.db
						// there, which is then copied over the live database.
						String[] fileList = ass.list("db");  
						//创建目录
						FileOperate.newFolder(Constant.DB_PATH+"/bak/");
						for (int i = 0; i < fileList.length; i++) { 
							String dbName = fileList[i];
	                        InputStream in = ass.open("db/" + dbName);  
	                        FileOperate.copyFile(in,Constant.DB_PATH+"/bak/"+dbName);
						} 
	                    Combination combination=new Combination(); //创建Combination对象
	                    combination.getFileAttribute(Constant.DB_PATH+"/bak/");//获取文件属性
	                    combination.CombFile();
	                    FileOperate.copyFile(Constant.DB_PATH+"/bak/train.db",Constant.DB_PATH+"/"+"train.db");
	                    // The temporary folder is removed only on success. An exception skips both
	                    // the final copy and this delete, but the finally block still dismisses
	                    // the dialog.
	                    FileOperate.delFolder(Constant.DB_PATH+"/bak/");
					} catch (Exception e) {
						e.printStackTrace();
					}finally{
						handler.sendEmptyMessage(DIALOG_INIT_DATABASE);
					}
				};
			}.start();
		}
	}
	// 初始化导航菜单
	public boolean onCreateOptionsMenu(Menu menu) {
		// Adds four fixed items and a tools submenu of six items that each jump to another
		// section. Some shortcuts repeat, for example '3' and 'o' on both settings and about.
		menu.add(1, UPDATE, 1, R.string.updateDb).setShortcut('3', 'u')
				.setIcon(R.drawable.circscreen);
		menu.add(1, SETTINS, 2, R.string.prefs_value)
				.setShortcut('3', 'o').setIcon(R.drawable.setting);
		menu.add(1, ABOUT, 3, R.string.about).setShortcut('3', 'o')
				.setIcon(android.R.drawable.star_big_on);
		menu.add(1, EXIT, 4, R.string.exit).setShortcut('3', 'e')
				.setIcon(R.drawable.close);
		SubMenu selectMenu = menu.addSubMenu(1, MENU_SELECT, 4, R.string.travel_tools)
				.setIcon(R.drawable.tools);
		selectMenu.add(1, MENU_SELECT_SKB, 1, Constant.MENU_SELECT_SKB)
				.setIcon(R.drawable.train2);
		selectMenu.add(1, MENU_SELECT_HCP, 2, Constant.MENU_SELECT_HCP);

		selectMenu.add(1, MENU_SELECT_HB, 3, Constant.MENU_SELECT_HB)
				.setIcon(R.drawable.flight);
		selectMenu.add(1, MENU_SELECT_JD, 4, Constant.MENU_SELECT_JD)
				.setIcon(R.drawable.hotel);
		selectMenu.add(1, MENU_SELECT_KC, 5, Constant.MENU_SELECT_KC);
		selectMenu.add(1, MENU_SELECT_BUS, 6, Constant.MENU_SELECT_BUS);
		super.onCreateOptionsMenu(menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// ABOUT and SETTINS pass request code -1. A negative code makes Android return no result
		// to onActivityResult.
		super.onOptionsItemSelected(item);
		switch (item.getItemId()) {
		case ABOUT:
			Intent intentAbout = new Intent(TrainMain.this, AboutMain.class);
    		startActivityForResult(intentAbout, -1);
			break;
		case EXIT:
			finish();
			break;
		case UPDATE:
			updateDataBase();
			break;
		case SETTINS:
			Intent intentSet = new Intent(TrainMain.this, Preferences.class);
    		startActivityForResult(intentSet, -1);
			break;
		// Every section switch, including one to TrainMain itself, starts the target and finishes
		// this activity, so a fresh instance with no extras replaces the current one.
		case MENU_SELECT_SKB:
			Intent intentSkb = new Intent(TrainMain.this, TrainMain.class);
			startActivity(intentSkb);
			finish();
			break;
		case MENU_SELECT_HCP:
			Intent intentHcp = new Intent(TrainMain.this, PyInfoList.class);
			startActivity(intentHcp);
			finish();
			break;
		case MENU_SELECT_HB:
			Intent intentHb = new Intent(TrainMain.this, FlightSearch.class);
			startActivity(intentHb);
			finish();
			break;
		case MENU_SELECT_JD:
			Intent intentJd = new Intent(TrainMain.this, HotelSearch.class);
			startActivity(intentJd);
			finish();
			break;
		case MENU_SELECT_KC:
			Intent intentKc = new Intent(TrainMain.this, KeCheInfoList.class);
			startActivity(intentKc);
			finish();
			break;
		case MENU_SELECT_BUS:
			Intent intentBus = new Intent(TrainMain.this, BusMain.class);
			startActivity(intentBus);
			finish();
			break;
		}
		return true;
	}

	/**
	 * Android calls this once per id the first time showDialog uses that id and reuses the dialog
	 * after that. This is why the progress fields are set here and not in the workers. Ids without
	 * a case return null.
	 */
	@Override
	protected Dialog onCreateDialog(int id) {
		Dialog dialog;
		switch (id) {
		case DIALOG_ABOUT:
			dialog = buildDialogAbout(this);
			break;
		case DIALOG_UPDATE:
			dialog = buildDialogUpdate(this);
			break;
		case DIALOG_IS_UPDATED:
			dialog = buildDialogIsUpdated(this);
			break;
		case DIALOG_UPDATE_SUCCESS:
			dialog = buildDialogUpdateSuccess(this);
			break;
		case DIALOG_UPDATE_FAIL:
			dialog = buildDialogUpdateFail(this);
			break;
		case DIALOG_DOWNLOAD_DB:
			dialog = buildDialogDownLoadDB(this);
			break;
		case DIALOG_CHECK_MD5:
			dialog = buildDialogCheckMd5(this);
			break;
		case DIALOG_SAVE_CITY:
			dialog = buildDialogSaveCity(this);
			break;
		case DIALOG_SAVE_LINE:
			dialog = buildDialogSaveLine(this);
			break;
		case DIALOG_SAVE_STATION:
			dialog = buildDialogSaveStation(this);
			break;
		case DIALOG_SAVE_LINE_KUXUN:
			dialog = buildDialogSaveLineKuxun(this);
			break;
		case DIALOG_INIT_DATABASE:
			dialog = buildDialogInitDatabase(this);
			break;
		case DIALOG_MENU_SELECT:
			dialog = buildDialogMenuSelect(this);
			break;
		default:
			dialog = null;
		}
		return dialog;
	}

	/**
	 * The version is queried again here, so the about text shows the database state at the moment
	 * the dialog is first built.
	 */
	private Dialog buildDialogAbout(Context context) {
		// 对话框
		LayoutInflater inflater = LayoutInflater.from(this);
		View textView = inflater.inflate(R.layout.about_info, null);
		TextView dbversionInfo = (TextView) textView
				.findViewById(R.id.dbversionInfo);
		versionDb = mDbHelper.findMaxUpdated();
		dbversionInfo.setText(versionDb);
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.setTitle(R.string.about);
		builder.setView(textView);
		builder.setPositiveButton(R.string.alert_dialog_ok,
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int whichButton) {

					}
				});
		return builder.create();
	}

	private Dialog buildDialogUpdate(Context context) {
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.setTitle(R.string.update);
		builder.setMessage(R.string.trainDb_updateInfo);
		builder.setPositiveButton(R.string.alert_dialog_ok,
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int whichButton) {

					}
				});
		return builder.create();
	}
	private Dialog buildDialogIsUpdated(Context context) {
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.setTitle(R.string.alarm);
		builder.setMessage(R.string.alarm_info_is_updated);
		builder.setPositiveButton(R.string.alert_dialog_ok,
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int whichButton) {
					}
				});
		return builder.create();
	}
	private Dialog buildDialogUpdateSuccess(Context context) {
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.setTitle(R.string.alarm);
		builder.setMessage(R.string.alarm_info_update_success);
		builder.setPositiveButton(R.string.alert_dialog_ok,
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int whichButton) {

					}
				});
		return builder.create();
	}
	private Dialog buildDialogUpdateFail(Context context) {
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.setTitle(R.string.alarm);
		builder.setMessage(R.string.alarm_info_update_fail);
		builder.setPositiveButton(R.string.alert_dialog_ok,
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int whichButton) {
					}
				});
		return builder.create();
	}
	/**
	 * Both the cancel button and back-cancel only raise isCancle. The download thread notices it
	 * after its next chunk read and leaves its loop.
	 */
	private Dialog buildDialogDownLoadDB(Context context) {
		myProgressDownload = new ProgressDialog(context);
		myProgressDownload.setTitle(R.string.wait);
		myProgressDownload.setMessage(getString(R.string.wait_download));
		myProgressDownload.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
		myProgressDownload.setButton(getString(R.string.alert_dialog_cancel),
				new DialogInterface.OnClickListener() {

					public void onClick(DialogInterface dialog, int which) {
						isCancle = true;
					}
				});
		myProgressDownload.setCancelable(true);
		myProgressDownload.setOnCancelListener(new DialogInterface.OnCancelListener() {

			public void onCancel(DialogInterface dialog) {
				isCancle = true;
			}
		});
		
		return myProgressDownload;
	}
	
	/**
	 * Spinner-style dialog kept open while checkMd5 hashes the file. The DIALOG_CHECK_MD5 message
	 * closes it.
	 */
	private Dialog buildDialogCheckMd5(Context context) {
		myProgressMd5 = new ProgressDialog(context);
		myProgressMd5.setTitle(R.string.wait);
		myProgressMd5.setMessage(getString(R.string.alarm_info_md5));
		return myProgressMd5;
	}
	private Dialog buildDialogSaveCity(Context context) {
		myProgressCity = new ProgressDialog(context);
		myProgressCity.setTitle(R.string.wait);
		myProgressCity.setMessage(getString(R.string.alarm_info_city));
		myProgressCity.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
		return myProgressCity;
	}
	private Dialog buildDialogSaveLine(Context context) {
		myProgressLine = new ProgressDialog(context);
		myProgressLine.setTitle(R.string.wait);
		myProgressLine.setMessage(getString(R.string.alarm_info_line));
		myProgressLine.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
		return myProgressLine;
	}
	private Dialog buildDialogSaveStation(Context context) {
		myProgressStation = new ProgressDialog(context);
		myProgressStation.setTitle(R.string.wait);
		myProgressStation.setMessage(getString(R.string.alarm_info_line));
		myProgressStation.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
		return myProgressStation;
	}
	private Dialog buildDialogSaveLineKuxun(Context context) {
		myProgressLineKuxun = new ProgressDialog(context);
		myProgressLineKuxun.setTitle(R.string.wait);
		myProgressLineKuxun.setMessage(getString(R.string.alarm_info_line));
		myProgressLineKuxun.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
		return myProgressLineKuxun;
	}
	private Dialog buildDialogInitDatabase(Context context) {
		myProgressInit = new ProgressDialog(context);
		myProgressInit.setTitle(R.string.wait);
		myProgressInit.setMessage(getString(R.string.initDataBaseInfo));
		return myProgressInit;
	}
	/**
	 * The four navigation entries are added when the dialog is first built. A tap maps the chosen
	 * text back to its target activity and, unlike the options menu, does not finish this one.
	 */
	private Dialog buildDialogMenuSelect(Context context) {
		// 对话框
		LayoutInflater inflater = LayoutInflater.from(this);
		View textView = inflater.inflate(R.layout.main_select, null);
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.setTitle(R.string.about);
		builder.setView(textView);
		//显示列表
		main_select = (ListView)textView.findViewById(R.id.main_select);
		data.add(Constant.MENU_SELECT_SKB);
		data.add(Constant.MENU_SELECT_HCP);
		data.add(Constant.MENU_SELECT_HB);
		data.add(Constant.MENU_SELECT_JD);
		ArrayAdapter<String> adapter=new ArrayAdapter<String>(getApplicationContext(), android.R.layout.select_dialog_item, data);
		main_select.setAdapter(adapter);
		main_select.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				String menu = data.get(position);
				if(menu.equals(Constant.MENU_SELECT_SKB)){
					Intent intent = new Intent(TrainMain.this, TrainMain.class);
					startActivityForResult(intent, -1);
				}
				if(menu.equals(Constant.MENU_SELECT_HCP)){
					Intent intent = new Intent(TrainMain.this, PyInfoList.class);
					startActivityForResult(intent, -1);
				}
				if(menu.equals(Constant.MENU_SELECT_HB)){
					Intent intent = new Intent(TrainMain.this, FlightSearch.class);
					startActivityForResult(intent, -1);
				}
				if(menu.equals(Constant.MENU_SELECT_JD)){
					Intent intent = new Intent(TrainMain.this, HotelSearch.class);
					startActivityForResult(intent, -1);
				}
				
			}
		});

		return builder.create();
	}

	/**
	 * Maps each tab tag to 1 to 4 in myMenuSettingTag and rebuilds the menu only when myMenu has
	 * been set. An unknown tag leaves the previous value.
	 */
	public void onTabChanged(String tagString) {
		if(tagString.equals("trainS2s")){
			this.myMenuSettingTag = 1;
		}
		if(tagString.equals("trainStation")){
			this.myMenuSettingTag = 2;
		}
		if(tagString.equals("trainLineInfo")){
			this.myMenuSettingTag = 3;
		}
		if(tagString.equals("trainLineDetail")){
			this.myMenuSettingTag = 4;
		}
		if (myMenu != null) {
			this.onCreateOptionsMenu(myMenu);
		}
	}
	/**
	 * mkdir creates only the last directory level, so the parent of DB_PATH must already exist.
	 */
	private static void createDbPath(){
        File oDir = new File(Constant.DB_PATH);
        if(!oDir.exists()){//判断文件目录是否存在
            oDir.mkdir(); //创建文件目录
        }
	}
	
	/**
	 * Fetches the small update record, parses it, and starts a database download only when the
	 * local version is empty or differs from the remote one.
	 */
	private void updateDataBase() {
		createDbPath();
		versionDb = mDbHelper.findMaxUpdated();
		boolean isNew = false;
		// The network may not be used on the UI thread, so the small update info is fetched on
		// its own thread, which this one waits for.
		Thread info = new Thread() {
			public void run() {
				try {
					TravelUtil.downloadFile(Constant.DATA_URL+"/"+Constant.DATA_UPDATEINFO,Constant.DATA_UPDATE_PATH);
				} catch (MalformedURLException e) {
					e.printStackTrace();
				}
			}
		};
		info.start();
		try {
			info.join();
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
		// The record is read from the file the helper thread just wrote. If that file is empty,
		// the static version, name and md5 keep their values from an earlier run.
		String re = FileOperate.ReadData(Constant.DATA_UPDATE_PATH);
		if(StringUtil.isNotEmpty(re)){
			// The record must hold at least three "|" fields, each of the form key:value, and only
			// the value after ':' is kept. "v:2|m:AB12|n:t.db" gives version "2", md5 "AB12" and
			// file "t.db". Fewer fields throw ArrayIndexOutOfBoundsException on the UI thread.
			String[] s1 = re.split("\\|");
			String[] versions = s1[0].split(":");
			String[] md5s = s1[1].split(":");
			String[] versionUpDbNames = s1[2].split(":");
			versionUpDbName = versionUpDbNames[1];
			versionUpDb = versions[1];
			md5 = md5s[1];
		}
		// An empty local version always counts as out of date, even when the remote version is
		// also empty.
		if ((StringUtil.isNotEmpty(versionDb)&&versionDb.equals(versionUpDb))) {
			isNew = true;
		}else{
			isNew = false;
		}
		if(!isNew){
			// The cancel flag is cleared before the dialog opens, so a cancel left from an earlier
			// download or from onPause does not stop this one at its first chunk.
			isCancle = false;
			this.showDialog(DIALOG_DOWNLOAD_DB);
			new Thread() {
				public void run() {
					try {
						downloadDb(Constant.DATA_URL+"/"+versionUpDbName, Constant.DATA_DB_BAK_PATH);
						try {
							sleep(10);
						} catch (InterruptedException e) {
							e.printStackTrace();
						}
					} catch (MalformedURLException e) {
						e.printStackTrace();
					}finally{
						// Sent even after a MalformedURLException. The Handler starts the MD5
						// check only if downloadDb also set isFinish.
						handler.sendEmptyMessage(DIALOG_DOWNLOAD_DB);
					}
				}

			}.start();
		}else{
			Log.i("db","db is updated!");
			this.showDialog(DIALOG_IS_UPDATED);
		}

	}
	/**
	 * Streams the URL's body to newPath in 1204-byte chunks with no progress or cancel. IO
	 * failures are printed and swallowed, so callers cannot tell a partial file from a complete
	 * one.
	 */
	public void downloadUpdateInfo(String path,String newPath) throws MalformedURLException {
		int bytesum = 0;
        int byteread = 0;
        URL url = new URL(path);
        try {
            URLConnection conn = url.openConnection();
            InputStream inStream = conn.getInputStream();
            FileOutputStream fs = new FileOutputStream(newPath);
 
            byte[] buffer = new byte[1204];
            
            while ((byteread = inStream.read(buffer)) != -1) {
               bytesum += byteread;
               fs.write(buffer, 0, byteread);
            }
            fs.close();
            inStream.close();
           } catch (FileNotFoundException e) {
            	e.printStackTrace();
           } catch (IOException e) {
            e.printStackTrace();
           }
	}
	/**
	 * Runs on a worker thread and writes straight into the download dialog, so DIALOG_DOWNLOAD_DB
	 * must already be showing. sudu is static and is only reset by the Handler, which is why each
	 * download has to pass through it before the next begins.
	 */
	public void downloadDb(String path,String newPath) throws MalformedURLException {
		int bytesum = 0;
        int byteread = 0;
        URL url = new URL(path);
        try {
            URLConnection conn = url.openConnection();
            InputStream inStream = conn.getInputStream();
            FileOutputStream fs = new FileOutputStream(newPath);
            // -1 when the server sends no Content-Length (a chunked answer).
            count = conn.getContentLength();
            myProgressDownload.setMax(count);
            byte[] buffer = new byte[1204];
            while ((byteread = inStream.read(buffer)) != -1) {
            	// The flag is checked after a chunk has been read but before it is written, so a
            	// cancel drops that chunk and leaves a shorter file.
            	if(isCancle){
            		break;
            	}
               bytesum += byteread;
               sudu+=byteread;
               myProgressDownload.setProgress(sudu);
               fs.write(buffer, 0, byteread);
            }
            // Set after a cancel break as well. The Handler therefore tests both isFinish and
            // isCancle before it checks the file.
            isFinish = true;
            fs.close();
            inStream.close();
           } catch (FileNotFoundException e) {
            	e.printStackTrace();
           } catch (IOException e) {
            e.printStackTrace();
           }
	}
	/**
	 * Hashes the downloaded file on a worker thread and, on a match, renames it over the live
	 * database path. The result message is posted before the dismiss message, so the Handler opens
	 * the success or fail dialog first and then closes the spinner. If hashing throws, only the
	 * dismiss message is sent.
	 */
	public void checkMd5() {
		this.showDialog(DIALOG_CHECK_MD5);
		new Thread() {
			public void run() {
				try {
					String md5Bak = HashFile.getHash(Constant.DATA_DB_BAK_PATH,"MD5");
					// Both sides are upper-cased, so "ab12" from the record matches "AB12" from
					// the hash.
					md5Bak = md5Bak.toUpperCase();
					md5 = md5.toUpperCase();
					if(md5Bak.equals(md5)){
						FileOperate.reNameFile(Constant.DATA_DB_BAK_PATH, Constant.DATA_DB_PATH);
						handler.sendEmptyMessage(DIALOG_UPDATE_SUCCESS);
					}else{
						handler.sendEmptyMessage(DIALOG_UPDATE_FAIL);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}finally{
					handler.sendEmptyMessage(DIALOG_CHECK_MD5);
				}
			}

		}.start();

	}
	//将下载好的文件重命名为train.db，用以替换
	public void copyDbBak2Db() {
		// Does the same checksum comparison and rename as checkMd5, but on the caller's thread and
		// with no dialog. A mismatch or exception leaves both files as they were.
		try {
			String md5Bak = HashFile.getHash(Constant.DATA_DB_BAK_PATH,"MD5");
			md5Bak = md5Bak.toUpperCase();
			md5 = md5.toUpperCase();
			if(md5Bak.equals(md5)){
				FileOperate.reNameFile(Constant.DATA_DB_BAK_PATH, Constant.DATA_DB_PATH);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Created as a field while the activity is built on the main thread, so messages from the
	 * workers are handled on the UI thread. Codes without a case are ignored.
	 */
	Handler handler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case DIALOG_INIT_DATABASE:
				myProgressInit.dismiss();
				break;
			case DIALOG_DOWNLOAD_DB:
				myProgressDownload.dismiss();
				//完成下载
				if(isFinish&&!isCancle){
					checkMd5();
				}
				isFinish = false;
				isCancle = false;
				sudu = 0;
				break;
			case DIALOG_CHECK_MD5:
				myProgressMd5.dismiss();
				break;
			case DIALOG_UPDATE_SUCCESS:
			case DIALOG_UPDATE_FAIL:
				// The message code doubles as the dialog id, so success (4) and fail (5) open
				// their matching alert.
				showDialog(msg.what);
				break;
			case DIALOG_SAVE_CITY:
				myProgressCity.dismiss();
				break;
			case DIALOG_SAVE_LINE:
				myProgressLine.dismiss();
				// Chains imports: the first DIALOG_SAVE_LINE runs downLineInfo2, and the second
				// runs downStationInfo. From the third on, the dialog is only dismissed.
				step = step+1;
				if(step == 1){
					downLineInfo2();
				}else if(step == 2){
					downStationInfo();
				}
				break;
			case DIALOG_SAVE_STATION:
				myProgressStation.dismiss();
				break;
			case DIALOG_SAVE_LINE_KUXUN:
				myProgressLineKuxun.dismiss();
				break;
			}
		}
	};
	
	/**
	 * Reads a "|" separated city file and pairs entries as name then abbreviation. "A|a|B|b" saves
	 * two cities. An odd count throws at the last pair, which ends the loop but still dismisses
	 * the dialog.
	 */
	public void downCityInfo() {
		this.showDialog(DIALOG_SAVE_CITY);
		new Thread() {
			public void run() {
				try {
					String re = FileOperate.ReadData(Constant.CITY_PATH);
					String[] s1 = re.split("\\|");
					int length = s1.length;
					myProgressCity.setMax(length);
					for(int i=0;i<length;i+=2){
						City city = new City();
						city.setName(s1[i]);
						city.setSuoxie(s1[i+1]);
						mDbHelper.saveCity(city);
						// i moves in steps of 2 against a maximum equal to the entry count, so the
						// bar stops just short of full.
						myProgressCity.setProgress(i);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}finally{
					handler.sendEmptyMessage(DIALOG_SAVE_CITY);
				}
			}

		}.start();

	}
	
	/**
	 * 下载12306所有车次
	 * http://dynamic.12306.cn/TrainQuery/iframeTrainPassStationByTrainCode.jsp?nmonth1=02&nmonth1_new_value=false&nday1=07&nday1_new_value=false&trainCode_new_value=true&trainCode=
	 * http://dynamic.12306.cn/TrainQuery/autocomplete.do?method=getTrainName&inputValue=8&date=20120207
	 */
	public void downAllLineBy12306() {
		// Queries remote train numbers for each of the 11 letter prefixes with digits 1 to 9, for
		// example "C1" to "C9", and then for the two-digit numbers "10" to "99". Every returned id
		// is saved as a bare Line.
		this.showDialog(DIALOG_SAVE_LINE);
		new Thread() {
			public void run() {
				try {
					List<String> listType = new ArrayList<String>();
					listType.add("C");
					listType.add("D");
					listType.add("G");
					listType.add("T");
					listType.add("K");
					listType.add("N");
					listType.add("Z");
					listType.add("A");
					listType.add("L");
					listType.add("Y");
					listType.add("X");
					int length = listType.size();
					myProgressLine.setMax(length);
					for(int i=0;i<length;i++){
						String type = listType.get(i);
						Log.i("type",type);
						for(int j=1;j<=9;j++){
							String checi = type+j;
							Log.i("checi",checi);
							// Today's date, formatted as yyyyMMdd, is appended to each query.
							SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyyMMdd");
							String url = "http://dynamic.12306.cn/TrainQuery/iframeTrainPassStationByTrainCode.jsp?nmonth1=02&nmonth1_new_value=false&nday1=07&nday1_new_value=false&trainCode_new_value=true&trainCode="+checi+"&date="
									+simpleDateFormat.format(new Date());
							List<String> lines = TravelUtil.getLines12306(url);
							for(int k=0;k<lines.size();k++){
								Line line = new Line();
								String lineId = lines.get(k);
								Log.i("lineId",lineId);
								line.setLineId(lineId);
								mDbHelper.saveLine(line);
							}
						}
						
						myProgressLine.setProgress(i);
					}
					// The bar is reused for the second phase: its maximum drops to 9 and progress
					// runs over the first digit 1 to 9.
					int tenType = 9;
					myProgressLine.setMax(tenType);
					for(int i=1;i<=tenType;i++){
						for(int j=0;j<=9;j++){
							String checi = ""+i+j;
							Log.i("checi",checi);
							SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyyMMdd");
							String url = "http://dynamic.12306.cn/TrainQuery/autocomplete.do?method=getTrainName&inputValue="+checi+"&date="
									+simpleDateFormat.format(new Date());
							List<String> lines = TravelUtil.getLines12306(url);
							for(int k=0;k<lines.size();k++){
								Line line = new Line();
								String lineId = lines.get(k);
								Log.i("lineId",lineId);
								line.setLineId(lineId);
								mDbHelper.saveLine(line);
							}
						}
						
						myProgressLine.setProgress(i);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}finally{
					handler.sendEmptyMessage(DIALOG_SAVE_LINE);
				}
			}

		}.start();

	}
	/**
	 * 根据车次号查询途经站点和列车时刻表12306
	 * http://dynamic.12306.cn/TrainQuery/iframeTrainPassStationByTrainCode.jsp?nmonth1=02&nmonth1_new_value=false&nday1=01&nday1_new_value=false&trainCode_new_value=true&trainCode=T186
	 */
	public void downStationInfo12306() {
		// For every stored line id, fetches its stop list and saves each stop. A failed id is
		// appended to a log file, and the loop goes on with the next id.
		this.showDialog(DIALOG_SAVE_STATION);
		new Thread() {
			public void run() {
				try {
					List<String> lines = mDbHelper.findAllLine();
					int length = lines.size();
					myProgressStation.setMax(length);
					for (int i = 0; i < length; i++) {
						try {
							String lineId = lines.get(i);
							Log.i("lineId",lineId);
							String url = "http://dynamic.12306.cn/TrainQuery/iframeTrainPassStationByTrainCode.jsp?nmonth1=02&nmonth1_new_value=false&nday1=07&nday1_new_value=false&trainCode_new_value=true&trainCode="+lineId;
							String re = TravelUtil.getContent(url, "UTF-8");
							List<Train> trains = TravelUtil.getChezhan12306(lineId,re);
							for(int j=0;j<trains.size();j++){
								Train ts = trains.get(j);
								mDbHelper.saveTrain(ts);
							}
						} catch (Exception e) {
							e.printStackTrace();
							FileOperate.WriteData("/sdcard/log.txt", "lineId:"+lines.get(i));
						}
						
						myProgressStation.setProgress(i);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}finally{
					handler.sendEmptyMessage(DIALOG_SAVE_STATION);
				}
			}
		}.start();
	}
	/**
	 * Walks every stored line id, fetches and saves its stops, and uses the same station dialog
	 * and failure log.
	 */
	public void downLineInfo12306() {
		this.showDialog(DIALOG_SAVE_STATION);
		new Thread() {
			public void run() {
				try {
					List<String> lines = mDbHelper.findAllLine();
					int length = lines.size();
					myProgressStation.setMax(length);
					for (int i = 0; i < length; i++) {
						try {
							String lineId = lines.get(i);
							Log.i("lineId",lineId);
							String url = "http://dynamic.12306.cn/TrainQuery/iframeTrainPassStationByTrainCode.jsp?nmonth1=02&nmonth1_new_value=false&nday1=07&nday1_new_value=false&trainCode_new_value=true&trainCode="+lineId;
							String re = TravelUtil.getContent(url, "UTF-8");
							List<Train> trains = TravelUtil.getChezhan12306(lineId,re);
							for(int j=0;j<trains.size();j++){
								Train ts = trains.get(j);
								mDbHelper.saveTrain(ts);
							}
						} catch (Exception e) {
							e.printStackTrace();
							FileOperate.WriteData("/sdcard/log.txt", "lineId:"+lines.get(i));
						}
						
						myProgressStation.setProgress(i);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}finally{
					handler.sendEmptyMessage(DIALOG_SAVE_STATION);
				}
			}
		}.start();
	}
	/**
	 * 多线程查询12306的车次时刻表，更新车次的途经站点
	 */
	public void updateStationDistance12306() {
		// Lists all stored line ids and hands them to MyRunnable tasks on a fixed pool of five
		// threads, pausing 10 ms per id. shutdown still lets queued tasks finish, so the dismiss
		// message can arrive while stop lists are still being written.
		this.showDialog(DIALOG_SAVE_STATION);
		new Thread(){
			private ExecutorService executor;
			private int threadNum = 5;// 线程数
			@Override
			public void run() {
				try {
					List<String> lines = mDbHelper.findAllLine();
					final int clen = 5;
					int length = lines.size();
					// 线程池
					executor = Executors.newFixedThreadPool(clen);
					ArrayBlockingQueue<String> blockingQueue = new ArrayBlockingQueue<String>(threadNum);
					myProgressStation.setMax(length);
					for (int i = 0; i < length; i++) {
						try {
							String lineId = lines.get(i);
							blockingQueue.put(lineId);
							Log.i("lineId",lineId);
							for(int j=0;j<threadNum;j++){
								System.out.println("_________"+lineId);
								// 调度处理线程
								executor.execute(new MyRunnable(lineId));
							}
							// The line is with the pool now, so its place in the bounded queue is freed.
							blockingQueue.remove(lineId);
						} catch (Exception e) {
							e.printStackTrace();
						}
						
						myProgressStation.setProgress(i);
						try {
							sleep(10);
						} catch (InterruptedException e) {
							e.printStackTrace();
						}
					}
					
				} catch (Exception e) {
					e.printStackTrace();
				}finally{
					if (executor != null) executor.shutdown();
					handler.sendEmptyMessage(DIALOG_SAVE_STATION);
				}
			}
		}.start();
	}
	/**
	 * Fetches one line's stop list and stores the stop names in order, joined with "|". Stops A, B
	 * and C give "A|B|C". An empty list stores "", and a null list leaves the line unchanged.
	 */
	class MyRunnable implements Runnable {
		String lineIdStr="";// 每个线程处理的车次号

		public MyRunnable(String lineId){
			this.lineIdStr=lineId;
		}
		public void run() {
				try {
						// 抓取网页内容
						String url = "http://dynamic.12306.cn/TrainQuery/iframeTrainPassStationByTrainCode.jsp?nmonth1=02&nmonth1_new_value=false&nday1=07&nday1_new_value=false&trainCode_new_value=true&trainCode="+lineIdStr;
						String re = TravelUtil.getContent(url, "UTF-8");
						// 获取火车站点信息
						List<Train> trains = TravelUtil.getChezhan12306(lineIdStr,re);
						// 站名以"|"拼接
						String train = "";
						if(trains!=null){
							for(int j=0;j<trains.size();j++){
								Train ts = trains.get(j);
								if(train.equals("")){
									train =ts.getName();
								}else{
									train =train+"|"+ts.getName();
								}
							}
						mDbHelper.replaceLineTrains(lineIdStr, train);
						}
				} catch (Exception ex) {
						ex.printStackTrace();
				}
		}
	}
	/**
	 * 
	 * http://www.huoche.biz/dc<lineId>.aspx
	 */
	public void updateStationDistanceHuochpebiz() {
		// Works only on the ids that findErrorLine4 returns. A "/" in an id becomes "-" for the
		// page address, so "K1/K2" is looked up as "K1-K2", and each parsed stop updates its
		// stored train row.
		this.showDialog(DIALOG_SAVE_STATION);
		new Thread() {
			public void run() {
				try {
					List<String> lines = mDbHelper.findErrorLine4();
					int length = lines.size();
					myProgressStation.setMax(length);
					for (int i = 0; i < length; i++) {
						String lineId = lines.get(i);
						Log.i("lineId",lineId);
						try {
							lineId = lineId.replaceAll("/","-");
							String url = "http://www.huoche.biz/dc"+lineId+".aspx";
							String re = TravelUtil.getContent(url, "UTF-8");
							List<Train> trains = TravelUtil.getChezhanChepiaoBiz(re);
							for(int j=0;j<trains.size();j++){
								Train ts = trains.get(j);
								mDbHelper.updateTrainhuochebiz(ts);
							}
						} catch (Exception e) {
							e.printStackTrace();
							// The id is logged after the "/" replacement, so the log shows the
							// form used in the request.
							FileOperate.WriteData("/sdcard/log.txt", "lineId:"+lineId);
						}
						
						myProgressStation.setProgress(i);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}finally{
					handler.sendEmptyMessage(DIALOG_SAVE_STATION);
				}
			}
		}.start();
	}

	/**
	 * http://skb.kuxun.cn/checi/<lineId>&UI=RSS
	 */
	public void downStationInfoKuxun() {
		// For each stored line id, fetches feed entries and saves every Line with a non-empty id.
		// Each of its trains is stamped with that line's type, fs and ts before it is saved. Any
		// exception ends the whole loop.
		this.showDialog(DIALOG_SAVE_STATION);
		new Thread() {
			public void run() {
				try {
					List<String> lineAlls = mDbHelper.findAllLine();
					int length = lineAlls.size();
					myProgressStation.setMax(length);
					for (int i = 0; i < length; i++) {
						System.out.println(lineAlls.get(i));
						String stationName = "http://skb.kuxun.cn/checi/"+lineAlls.get(i)+"&UI=RSS";
						List<Line> lines = TravelUtil.getLines(stationName);
						for(int z=0;z<lines.size();z++){
							Line line = lines.get(z);
							if(line!=null){
								String lineId = line.getLineId();
								List<Train> trains = line.getTrains();
								if(StringUtil.isNotEmpty(lineId)){
									mDbHelper.saveLine(line);
									String linetype = line.getType();
									String fs = line.getFs();
									String ts = line.getTs();
									for(int k=0,kLen=trains.size();k<kLen;k++){
										Train train = trains.get(k);
										train.setType(linetype);
										train.setFs(fs);
										train.setTs(ts);
										mDbHelper.saveTrain(train);
									}
								}
							}
						}
						myProgressStation.setProgress(i);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}finally{
					handler.sendEmptyMessage(DIALOG_SAVE_STATION);
				}
			}

		}.start();
	}
	/**
	 * http://search.huochepiao.com/chaxun/resultc.asp?txtCheCi=1456
	 */
	public void downLineInfo() {
		// Same prefix crawl as the first phase of downAllLineBy12306, with prefixes 1 to 9 per
		// letter. This one reads a GBK-encoded result page and extracts ids with getCheci.
		this.showDialog(DIALOG_SAVE_LINE);
		new Thread() {
			public void run() {
				try {
					List<String> listType = new ArrayList<String>();
					listType.add("C");
					listType.add("D");
					listType.add("G");
					listType.add("T");
					listType.add("K");
					listType.add("N");
					listType.add("Z");
					listType.add("A");
					listType.add("L");
					listType.add("Y");
					listType.add("X");
					int length = listType.size();
					myProgressLine.setMax(length);
					for(int i=0;i<length;i++){
						String type = listType.get(i);
						Log.i("type",type);
						for(int j=1;j<=9;j++){
							String checi = type+j;
							Log.i("checi",checi);
							String re = TravelUtil.getContent("http://search.huochepiao.com/chaxun/resultc.asp?txtCheCi="+checi, "GBK");
							List<String> lines = TravelUtil.getCheci(re);
							for(int k=0;k<lines.size();k++){
								Line line = new Line();
								String lineId = lines.get(k);
								Log.i("lineId",lineId);
								line.setLineId(lineId);
								mDbHelper.saveLine(line);
							}
						}
						
						myProgressLine.setProgress(i);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}finally{
					handler.sendEmptyMessage(DIALOG_SAVE_LINE);
				}
			}

		}.start();

	}
	/**
	 * http://search.huochepiao.com/chaxun/resultc.asp?txtCheCi=1456
	 */
	public void downLineInfo2() {
		// Tries every four-digit number from 1001 to 9999 as a train id and saves what comes back.
		// The maximum is 9999 and progress is the number itself, so the bar starts about one tenth
		// full.
		this.showDialog(DIALOG_SAVE_LINE);
		new Thread() {
			public void run() {
				try {
					int length = 9999;
					myProgressLine.setMax(length);
					for(int i=1001;i<=length;i++){
						String checi = ""+i;
						String re = TravelUtil.getContent("http://search.huochepiao.com/chaxun/resultc.asp?txtCheCi="+checi, "GBK");
						List<String> lines = TravelUtil.getCheci(re);
						for(int j=0;j<lines.size();j++){
							Line line = new Line();
							String lineId = lines.get(j);
							line.setLineId(lineId);
							mDbHelper.saveLine(line);
						}
						myProgressLine.setProgress(i);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}finally{
					handler.sendEmptyMessage(DIALOG_SAVE_LINE);
				}
			}

		}.start();

	}
	/**
	 * http://skb.kuxun.cn/checi/0812&T=Train&UI=RSS
	 * http://skb.kuxun.cn/checi/T542B&T=Train&UI=RSS
	 */
	public void downLineInfoByKuxun() {
		// First phase crawls the numeric ids 1001 to 9999. The second crawls each of 8 letter
		// prefixes with 1 to 9999, so a full run makes about 9,000 + 80,000 requests. Every Line
		// with a non-empty id is saved with its trains stamped by line type, fs and ts.
		this.showDialog(DIALOG_SAVE_LINE_KUXUN);
		new Thread() {
			public void run() {
				try {
					int length = 9999;
					myProgressLineKuxun.setMax(length);
					for(int i=1001;i<=length;i++){
						String checi = ""+i;
						Log.i("line_id =",checi);
						String stationName = "http://skb.kuxun.cn/checi/"+checi+"&UI=RSS";
						List<Line> lines = TravelUtil.getLines(stationName);
						for(int z=0;z<lines.size();z++){
							Line line = lines.get(z);
							if(line!=null){
								String lineId = line.getLineId();
								List<Train> trains = line.getTrains();
								if(StringUtil.isNotEmpty(lineId)){
									mDbHelper.saveLine(line);
									String linetype = line.getType();
									String fs = line.getFs();
									String ts = line.getTs();
									for(int k=0,kLen=trains.size();k<kLen;k++){
										Train train = trains.get(k);
										train.setType(linetype);
										train.setFs(fs);
										train.setTs(ts);
										mDbHelper.saveTrain(train);
									}
								}
							}
						}
						myProgressLineKuxun.setProgress(i);
					}
					
					List<String> listType = new ArrayList<String>();
					listType.add("C");
					listType.add("D");
					listType.add("G");
					listType.add("T");
					listType.add("K");
					listType.add("N");
					listType.add("Z");
					listType.add("L");
					length = listType.size();
					// The bar is reset for the prefix phase. Progress i+1 counts finished
					// prefixes, so it reaches 8 of 8 at the end.
					myProgressLineKuxun.setMax(length);
					for(int i=0;i<length;i++){
						String type = listType.get(i);
						int total = 9999;
						for(int j=1;j<=total;j++){
							String checi = type+j;
							Log.i("line_id=",checi);
							String stationName = "http://skb.kuxun.cn/checi/"+checi+"&T=Train"+"&UI=RSS";
							List<Line> lines = TravelUtil.getLines(stationName);
							for(int z=0;z<lines.size();z++){
								Line line = lines.get(z);
								if(line!=null){
									String lineId = line.getLineId();
									List<Train> trains = line.getTrains();
									if(StringUtil.isNotEmpty(lineId)){
										System.out.println("__"+lineId);
										mDbHelper.saveLine(line);
										String linetype = line.getType();
										String fs = line.getFs();
										String ts = line.getTs();
										for(int k=0,kLen=trains.size();k<kLen;k++){
											Train train = trains.get(k);
											train.setType(linetype);
											train.setFs(fs);
											train.setTs(ts);
											mDbHelper.saveTrain(train);
										}
									}
								}
							}
						}
						myProgressLineKuxun.setProgress(i+1);
					}
					
					
				} catch (Exception e) {
					e.printStackTrace();
				}finally{
					handler.sendEmptyMessage(DIALOG_SAVE_LINE_KUXUN);
				}
			}

		}.start();

	}
	/**
	 * Runs updateLineInfos on every Line from findAllLine2, one after another. Any exception stops
	 * the rest.
	 */
	public void updateLineInfo() {
		this.showDialog(DIALOG_SAVE_STATION);
		new Thread() {
			public void run() {
				try {
					List<Line> lines = mDbHelper.findAllLine2();
					int length = lines.size();
					myProgressStation.setMax(length);
					for (int i = 0; i < length; i++) {
						Line line = lines.get(i);
						mDbHelper.updateLineInfos(line);
						myProgressStation.setProgress(i);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}finally{
					handler.sendEmptyMessage(DIALOG_SAVE_STATION);
				}
			}
		}.start();
	}
	/**
	 * For each stored id, parses the result page into a map with "line" and "trains" entries. It
	 * saves both only when the parsed line has a non-empty id, and it logs failed ids and keeps
	 * going.
	 */
	public void downStationInfo() {
		this.showDialog(DIALOG_SAVE_STATION);
		new Thread() {
			public void run() {
				try {
					List<String> lines = mDbHelper.findAllLine();
					int length = lines.size();
					myProgressStation.setMax(length);
					for (int i = 0; i < length; i++) {
						try {
							String lineId = lines.get(i);
							Log.i("lineId",lineId);
							String re = TravelUtil.getContent("http://search.huochepiao.com/chaxun/resultc.asp?txtCheCi="+lineId, "GBK");
							Map<String,Object> map = TravelUtil.getChezhan(re);
							Line line = (Line)map.get("line");
							List<Train> trains = (List<Train>)map.get("trains");
							if(StringUtil.isNotEmpty(line.getLineId())){
								mDbHelper.saveLine(line);
								for(int j=0;j<trains.size();j++){
									Train ts = trains.get(j);
									mDbHelper.saveTrain(ts);
								}
							}
						} catch (Exception e) {
							e.printStackTrace();
							FileOperate.WriteData("/sdcard/log.txt", "lineId:"+lines.get(i));
						}
						
						myProgressStation.setProgress(i);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}finally{
					handler.sendEmptyMessage(DIALOG_SAVE_STATION);
				}
			}
		}.start();
	}
	/**
	 * Reads each Line and its stored stops back from the database and saves them again through
	 * saveLine and saveTrain, with no network access.
	 */
	public void downStationInfo2() {
		this.showDialog(DIALOG_SAVE_STATION);
		new Thread() {
			public void run() {
				try {
					List<Line> lines = mDbHelper.findAllLine2();
					int length = lines.size();
					myProgressStation.setMax(length);
					for (int i = 0; i < length; i++) {
						Line line = lines.get(i);
						String lineId = line.getLineId();
						List<Train> trains = mDbHelper.findStationListByLineId(lineId);
						if(StringUtil.isNotEmpty(line.getLineId())){
							mDbHelper.saveLine(line);
							for(int j=0;j<trains.size();j++){
								Train ts = trains.get(j);
								mDbHelper.saveTrain(ts);
							}
						}
						myProgressStation.setProgress(i);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}finally{
					handler.sendEmptyMessage(DIALOG_SAVE_STATION);
				}
			}
		}.start();
	}
	
	// 程序stop时，退出时，退出SQLiteDatabase
	protected void onStop() {
		// The database helper is closed whenever the activity leaves the screen. The activity
		// still holds the helper, and initDb runs only from onCreate.
		super.onStop();
		Log.d("onStop", "stop the activity...");
		if (mDbHelper != null) {
			mDbHelper.close();
		}

	}

	// 程序destroy时，退出SQLiteDatabase
	protected void onDestroy() {
		// The pay helper is released only here, and mDbHelper is set to null so later null checks
		// skip it.
		super.onDestroy();
		Log.d("onDestroy", "destroy the activity...");
		if (mDbHelper != null) {
			mDbHelper.close();
			mDbHelper = null;
		}
        if (mPayHelper != null) mPayHelper.onDestroy();

	}
	protected void onPause() {
		super.onPause();
		// Raising the cancel flag makes a running database download stop after its next chunk.
		isCancle = true;
		Log.d("onPause", "pause the activity...");
		if (mDbHelper != null) {
			mDbHelper.close();
		}
	}

	/**
	 * Callback required by InnerPayHelper.OnPayHelperListener. It does nothing here.
	 */
	public void updateUi(int response, String msg) {
	}

}
