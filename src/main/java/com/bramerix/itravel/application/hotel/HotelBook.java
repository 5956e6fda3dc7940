/*
 * Collects a hotel booking on one screen, checks it, submits it through TravelDBHelper and reports
 * the outcome in dialogs. The book button's listener checks the dates, room count, guest and
 * mobile in that order. On the first failure it sets the static errorType and shows the alarm
 * dialog; if every check passes it copies the inputs into static Paramter fields and asks for
 * confirmation. Confirming builds a query string from those fields and runs findBook on a worker
 * thread, whose handler then shows the result dialog. Every dialog's text comes from setMess,
 * which reads errorType and resets it to 0, so errorType must be set before each showDialog call.
 */
package com.bramerix.itravel.application.hotel;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.preference.PreferenceManager;
import android.text.method.DigitsKeyListener;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.TextView;
import android.widget.Toast;

import com.bramerix.itravel.R;
import com.bramerix.itravel.dataBase.TravelDBHelper;
import com.bramerix.itravel.util.Constant;
import com.bramerix.itravel.util.Paramter;
import com.bramerix.itravel.util.StringUtil;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

public class HotelBook extends Activity {
	private static final int DIALOG_WAIT = 1;
	private static final int DIALOG_ALARM = 2;
	private static final int DIALOG_BOOK_CONFIRM = 3;
	private static final int DIALOG_BOOK_RETURN = 4;
	/**
	 * Static, so every instance of this screen shares it; 0 means no message is pending, 1 is a
	 * booking result, and 2 to 7 are the validation failures, as mapped in setMess.
	 */
	private static int errorType = 0;
	private ProgressDialog myProgressDialog = null;
	private AlertDialog alarmDialog;
	private AlertDialog bookConfirmDialog;
	private AlertDialog bookReturnDialog;
	private Toast mToast = null;
	private TravelDBHelper mDbHelper;
	/**
	 * Holds the result of the last findBook call and is replaced whole by the worker thread;
	 * setMess and showToast read its "no" entry as the booking number.
	 */
	private Map<String, Object> data = new HashMap<String, Object>();
	
	private TextView hotel_name = null;
	private TextView hotel_room_title = null;
	private TextView hotel_book_rm = null;
	private TextView hotel_book_guest = null;
	private TextView hotel_book_mobile = null;
	private TextView hotel_book_bak = null;
	private TextView hotel_tm1 = null;
	private TextView hotel_tm2 = null;
	private Button settm1 = null;
	private Button settm2 = null;
	private Button bookButton = null;
	
	DateFormat fmtDateAndTime = DateFormat.getDateInstance();
	SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
	/**
	 * Both calendars start at the current date, not at the dates shown in the labels, so a picker
	 * opens on today until a date has been chosen in it.
	 */
	Calendar inDate = Calendar.getInstance();
	Calendar outDate = Calendar.getInstance();
	DatePickerDialog.OnDateSetListener inDateListener =
	    new DatePickerDialog.OnDateSetListener() {
	      public void onDateSet(DatePicker view, int year, 
	                            int monthOfYear, int dayOfMonth) {
	        inDate.set(Calendar.YEAR, year);
	        inDate.set(Calendar.MONTH, monthOfYear);
	        inDate.set(Calendar.DAY_OF_MONTH, dayOfMonth);
	        updateLabelInDate();
	      }
	    };
	    
	DatePickerDialog.OnDateSetListener outDateListener =
	    new DatePickerDialog.OnDateSetListener() {
	      public void onDateSet(DatePicker view, int year, 
	                            int monthOfYear, int dayOfMonth) {
	        outDate.set(Calendar.YEAR, year);
	        outDate.set(Calendar.MONTH, monthOfYear);
	        outDate.set(Calendar.DAY_OF_MONTH, dayOfMonth);
	        updateLabelOutDate();
	      }
	    };
		    
	private void updateLabelInDate() {
		hotel_tm1.setText(simpleDateFormat.format(inDate.getTime()));
	}
	
	private void updateLabelOutDate() {
		hotel_tm2.setText(simpleDateFormat.format(outDate.getTime()));
	}
	
	/**
	 * The layout must be set before the init methods look up views; initDate also binds the date
	 * labels that the picker listeners write to.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTitle(Constant.MENU_SELECT_JD);
		setContentView(R.layout.hotel_book);
		mDbHelper = new TravelDBHelper(this);
		initDate();
		initText();
		initButton();
	}
	
	 /**
	  * showDialog calls this only the first time each id is shown; later shows reuse the built
	  * dialog and go through onPrepareDialog.
	  */
	 @Override
	 protected Dialog onCreateDialog(int id) {
		 Dialog dialog; 
		switch (id) { 
			case DIALOG_WAIT:
				dialog = buildDialogWait(this);
				break;
			case DIALOG_ALARM:
				dialog = buildDialogAlarm(this);
				break;
			case DIALOG_BOOK_CONFIRM:
				dialog = buildDialogBook(this);
				break; 
			case DIALOG_BOOK_RETURN:
				dialog = buildDialogBookReturn(this);
				break; 
			default:
				dialog = null; 
		} 
		return dialog; 
	 } 
	
	 private Dialog buildDialogWait(Context context) {
		    myProgressDialog = new ProgressDialog(context);
		    myProgressDialog.setTitle(R.string.wait);
		    myProgressDialog.setMessage(getString(R.string.hotel_book_wait));
			return myProgressDialog; 
	 } 
	 
	 private Dialog buildDialogBook(Context context) {
	    	 AlertDialog.Builder builder = new AlertDialog.Builder(context); 
	    	 builder.setTitle(R.string.hotel_book_confirm);
	    	 builder.setMessage(getString(R.string.hotel_book_confirm_mess));
	    	 builder.setPositiveButton(R.string.alert_dialog_ok, 
	    		        new DialogInterface.OnClickListener() {
				    		public void onClick(DialogInterface dialog, int whichButton) {
							// Values come from Paramter, not from the text views, so the request
							// carries what was captured when validation passed; rid is appended as
							// it is, while the other inputs go through StringUtil.encodeText with
							// UTF-8.
							StringBuffer urlString = new StringBuffer("");
							urlString.append("u=").append("YOUR_USER_ID");
							urlString.append("&m=").append("YOUR_API_KEY");
							urlString.append("&rid=").append(Paramter.HOTEL_ROOM_RID);
							urlString.append("&rm=").append(StringUtil.encodeText(Paramter.HOTEL_BOOK_RM, "UTF-8"));
							urlString.append("&tm1=").append(StringUtil.encodeText(Paramter.HOTEL_TM1, "UTF-8"));
							urlString.append("&tm2=").append(StringUtil.encodeText(Paramter.HOTEL_TM2, "UTF-8"));
							urlString.append("&guest=").append(StringUtil.encodeText(Paramter.HOTEL_BOOK_GUEST, "UTF-8"));
							urlString.append("&mobile=").append(StringUtil.encodeText(Paramter.HOTEL_BOOK_MOBILE, "UTF-8"));
							urlString.append("&bak=").append(StringUtil.encodeText(Paramter.HOTEL_BOOK_BAK, "UTF-8"));
							String url = urlString.toString();
							renderListView(url);
				    		}
	    		        });
	    	 builder.setNegativeButton(R.string.alert_dialog_cancel,
	    			 new DialogInterface.OnClickListener() {
			    		 public void onClick(DialogInterface dialog, int which) {
			    		 }
		    		 });
	    	 bookConfirmDialog = builder.create();
	    	 setMess();
	    	 return bookConfirmDialog;
	 }
	 
	 private Dialog buildDialogBookReturn(Context context) {
    	 AlertDialog.Builder builder = new AlertDialog.Builder(context); 
    	 builder.setTitle(R.string.hotel_book_info);
    	 builder.setPositiveButton(R.string.alert_dialog_ok, 
    		        new DialogInterface.OnClickListener() {
			    		public void onClick(DialogInterface dialog, int whichButton) {
			    		}
    		        });  
    	 builder.setNegativeButton(R.string.hotel_view_book,
    			 new DialogInterface.OnClickListener() {
		    		 public void onClick(DialogInterface dialog, int which) {
		    			 // A negative request code makes startActivityForResult act like
		    			 // startActivity, so no result comes back to this screen.
		    			 Intent intentSet = new Intent(HotelBook.this, HotelBookInfoList.class);
		    			 HotelBook.this.startActivityForResult(intentSet, -1);
		    		 }
	    		 });
    	 bookReturnDialog = builder.create();
    	 setMess();
    	 return bookReturnDialog;
	 }
	 
	 private Dialog buildDialogAlarm(Context context) {
 	 	AlertDialog.Builder builder = new AlertDialog.Builder(context); 
 	 	builder.setTitle(R.string.hotel_book_info);
 	 	builder.setPositiveButton(R.string.alert_dialog_ok, 
 		        new DialogInterface.OnClickListener() {
		    		public void onClick(DialogInterface dialog, int whichButton) {
		    		}
 		        });
 	 	alarmDialog = builder.create();
 	 	// When the first alarm is shown, setMess applies its message here and resets errorType, so
 	 	// the onPrepareDialog call that follows finds nothing left to apply.
 	 	setMess();
 	 	return alarmDialog;
	 }
	 
	 /**
	  * Runs before every show, including the first, so an errorType set since the last show is
	  * written into the dialog; once the first setMess call resets it, the later calls here change
	  * nothing.
	  */
	 @Override
	 protected void onPrepareDialog(int id, Dialog dialog) { 
		 switch (id) {
		 case DIALOG_BOOK_CONFIRM: 
			setMess();
		 case DIALOG_ALARM: 
				setMess();
		 case DIALOG_BOOK_RETURN: 
			setMess();
		 default:
		 } 
	 }
	 
	 /**
	  * Writes the message for the pending errorType into the dialog that shows it: case 1 goes to
	  * the result dialog and cases 2 to 7 go to the alarm dialog. It then resets errorType to 0 so
	  * the same message is not applied twice; with 0 nothing changes.
	  */
	 private void setMess() {
		 switch (errorType) { 
		 case 1: 
			 String no = (String)data.get("no");
			 // A non-empty booking number counts as success; an empty or absent one gets the
			 // failure message.
			 if(StringUtil.isNotEmpty(no)) {
				 SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(this);
				 String guest = settings.getString("guest", "");
				 String mobile = settings.getString("mobile", "");
				 // Guest and mobile are saved under the literal keys guest and mobile only when
				 // either stored value is empty, so an existing stored pair is kept.
				 if(StringUtil.isEmpty(guest) || StringUtil.isEmpty(mobile)) {
					 SharedPreferences.Editor editor = settings.edit();
					 editor.putString("guest", Paramter.HOTEL_BOOK_GUEST);
					 editor.putString("mobile", Paramter.HOTEL_BOOK_MOBILE);
					 editor.commit();
				 }
				 bookReturnDialog.setMessage("\u9884\u8ba2\u6210\u529f\uff0c\u5b9a\u5355\u53f7\u4e3a\uff1a" + no);
			 } else {
				 bookReturnDialog.setMessage("\u9884\u8ba2\u5931\u8d25\uff0c\u8bf7\u6838\u5bf9\u5b9a\u5355\u4fe1\u606f\uff01");
			 }
			 errorType = 0;
			 break; 
		 case 2: 
			 alarmDialog.setMessage("\u79bb\u5e97\u65e5\u5e94\u5927\u4e8e\u5230\u5e97\u65e5\uff01"); 
			 errorType = 0; 
			 break;
		 case 3: 
			 alarmDialog.setMessage("\u623f\u95f4\u6570\u5e94\u5927\u4e8e1\uff01"); 
			 errorType = 0; 
			 break; 
		 case 4: 
			 alarmDialog.setMessage("#ff3399ff\u4e0d\u80fd\u4e3a\u7a7a\uff01"); 
			 errorType = 0; 
			 break;
		 case 5: 
			 alarmDialog.setMessage("\u8bf7\u6b63\u786e\u8f93\u5165\u7684\u5ba2\u4eba\u59d3\u540d\uff01"); 
			 errorType = 0; 
			 break; 
		 case 6: 
			 alarmDialog.setMessage("\u5ba2\u4eba\u7684\u624b\u673a\u53f7\u7801\u4e0d\u80fd\u4e3a\u7a7a\uff01"); 
			 errorType = 0; 
			 break;
		 case 7: 
			 alarmDialog.setMessage("\u8bf7\u6b63\u786e\u8f93\u5165\u5ba2\u4eba\u7684\u624b\u673a\u53f7\u7801\uff01"); 
			 errorType = 0; 
			 break; 
		 default: 
		 } 
	 }
	 
	 /**
	  * Only the first failing check is reported, and each failure sets errorType before calling
	  * showDialog so that setMess can pick the matching message.
	  */
	 View.OnClickListener myProgressBarShower = new View.OnClickListener() { 
			@Override
			public void onClick(View v) {
				String tm1 = hotel_tm1.getText().toString();
				String tm2 = hotel_tm2.getText().toString();
				String rm = hotel_book_rm.getText().toString();
				String guest = hotel_book_guest.getText().toString();
				String mobile = hotel_book_mobile.getText().toString();
				String bak = hotel_book_bak.getText().toString();
				// Compares plain strings; with the zero-padded yyyy-MM-dd labels the pickers
				// write, a check-out on or before check-in gives 0 or less and raises errorType 2.
				if(tm2.compareTo(tm1) <= 0) {
					errorType = 2;
					showDialog(DIALOG_ALARM);
				} else {
					if(StringUtil.isEmpty(rm) || rm.equals("0")) {
						errorType = 3;
						showDialog(DIALOG_ALARM);
					} else {
						if(StringUtil.isEmpty(guest)) {
							errorType = 4;
							showDialog(DIALOG_ALARM);
						} else if(!StringUtil.isChinese(guest)) {
							errorType = 5;
							showDialog(DIALOG_ALARM);
						} else {
							if(StringUtil.isEmpty(mobile)) {
								errorType = 6;
								showDialog(DIALOG_ALARM);
							} else if(!StringUtil.isMobile(mobile)) {
								errorType = 7;
								showDialog(DIALOG_ALARM);
							} else {
								// All checks passed: the inputs go into the static Paramter
								// fields, which the confirm handler reads and which initText uses
								// to prefill the form on the next visit.
								Paramter.HOTEL_TM1 = tm1;
								Paramter.HOTEL_TM2 = tm2;
								Paramter.HOTEL_BOOK_RM = rm;
								Paramter.HOTEL_BOOK_GUEST = guest;
								Paramter.HOTEL_BOOK_MOBILE = mobile;
								Paramter.HOTEL_BOOK_BAK = bak;
								showDialog(DIALOG_BOOK_CONFIRM);
							}
						}
					}
				}
			}
	 	};
	
	public void initText() {
		// DigitsKeyListener(false, true) accepts digits and a decimal point but no sign; it is
		// applied to the room count and mobile fields.
		DigitsKeyListener numericOnlyListener = new DigitsKeyListener(false,true);
		
		hotel_name = (TextView) findViewById(R.id.hotel_name); 
		hotel_name.setText(Paramter.HOTEL_HN);
		hotel_room_title = (TextView) findViewById(R.id.hotel_room_title);
		hotel_room_title.setText(Paramter.HOTEL_ROOM_TITLE);
		hotel_book_rm = (TextView) findViewById(R.id.hotel_book_rm);
		hotel_book_rm.setText(Paramter.HOTEL_BOOK_RM);
		hotel_book_rm.setKeyListener(numericOnlyListener);
		
		// Stored preferences take precedence for guest and mobile; the Paramter value fills in
		// only when the stored string is empty or missing.
		SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(this);
		String guest = settings.getString(getString(R.string.prefs_setting_guest), "");
		hotel_book_guest = (TextView) findViewById(R.id.hotel_book_guest);
		if(StringUtil.isEmpty(guest)) {
			guest = Paramter.HOTEL_BOOK_GUEST;
		}
		hotel_book_guest.setText(guest);
				
		hotel_book_mobile = (TextView) findViewById(R.id.hotel_book_mobile);
		String mobile = settings.getString(getString(R.string.prefs_setting_mobile), "");
		if(StringUtil.isEmpty(mobile)) {
			mobile = Paramter.HOTEL_BOOK_MOBILE;
		}
		hotel_book_mobile.setText(mobile);
		hotel_book_mobile.setKeyListener(numericOnlyListener);
		hotel_book_bak = (TextView) findViewById(R.id.hotel_book_bak);
		hotel_book_bak.setText(Paramter.HOTEL_BOOK_BAK);
	}
	
	public void initButton() {
		bookButton = (Button) findViewById(R.id.bookButton);
		bookButton.setOnClickListener(myProgressBarShower);
	}
	
	public void initDate() {
		settm1 = (Button) findViewById(R.id.settm1);
		settm2 = (Button) findViewById(R.id.settm2);
		settm1.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
		        new DatePickerDialog(HotelBook.this, 
		        		inDateListener, 
		        		inDate.get(Calendar.YEAR),
		                inDate.get(Calendar.MONTH),
		                inDate.get(Calendar.DAY_OF_MONTH)).show();
			}
		});
		settm2.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
		        new DatePickerDialog(HotelBook.this, 
		        		outDateListener, 
		        		outDate.get(Calendar.YEAR),
		                outDate.get(Calendar.MONTH),
		                outDate.get(Calendar.DAY_OF_MONTH)).show();
			}
		});
		hotel_tm1 = (TextView) findViewById(R.id.hotel_tm1);
		hotel_tm2 = (TextView) findViewById(R.id.hotel_tm2);
		hotel_tm1.setText(Paramter.HOTEL_TM1);
		hotel_tm2.setText(Paramter.HOTEL_TM2);
	}
	
	/**
	 * Shows the wait dialog first, which creates myProgressDialog through onCreateDialog, so the
	 * handler can dismiss it once the worker finishes.
	 */
	private void renderListView(final String url) {
		showDialog(DIALOG_WAIT);
		 new Thread() { 
		     @Override 
		     public void run() {   
		    	 // findBook runs off the UI thread, and its result replaces data before the
		    	 // message is sent, so the handler sees the new map.
		    	 data = mDbHelper.findBook(url);
		         handler.sendEmptyMessage(0); 
		     } 
		 }.start(); 
	}
	
	/**
	 * Created together with the activity on the UI thread, so handleMessage runs there and may
	 * touch dialogs; errorType 1 makes setMess write the booking result.
	 */
	private Handler handler = new Handler() { 
		@Override 
		public void handleMessage(Message msg) {
			myProgressDialog.dismiss();
			errorType = 1;
			showDialog(DIALOG_BOOK_RETURN);
		} 
	}; 
	
	/**
	 * Returns the text between the first "(" and the first ")". For example, with "Room(12)" the
	 * start is 4+1=5 and the end is 7, giving "12". With no "(" the start is 0; with no ")" the
	 * end is -1 and substring throws StringIndexOutOfBoundsException.
	 */
	public String getId(String name) {
    	int indexid = name.indexOf("(")+1;
    	int lastindexid=name.indexOf(")");
    	return name.substring(indexid, lastindexid);
	}
	
	/**
	 * Shows the booking number from data in a short toast at offset 0,0, then requests a garbage
	 * collection.
	 */
	private void showToast() {
	    String no = (String)data.get("no");
	    mToast = Toast.makeText(this, "预订成功，定单号为：" + no, Toast.LENGTH_SHORT); 
		mToast.setGravity(Gravity.NO_GRAVITY, 0, 0); 
		mToast.show();
		System.gc();
	}
}
