package com.bramerix.itravel.application.hotel;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.widget.AutoCompleteTextView;
import android.widget.ListView;
import android.widget.TextView;

import com.bramerix.itravel.R;
import com.bramerix.itravel.Screens;
import com.bramerix.itravel.util.Constant;
import com.bramerix.itravel.web.WebStub;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** Test helper: walks the hotel screens as a user does (HotelSearch, list, hotel tabs, booking). */
final class HotelWalk {
	private HotelWalk() {
	}

	/** Opens HotelSearch and types the form: no price range, hotel name or keyword. */
	static HotelSearch search() throws Exception {
		WebStub.start();
		HotelSearch search = (HotelSearch) Screens.open(new Intent(RuntimeEnvironment.getApplication(), HotelSearch.class));
		type(search, R.id.hotel_minjiage, "");
		type(search, R.id.hotel_maxprice, "");
		type(search, R.id.hotel_hn, "");
		type(search, R.id.hotel_key, "");
		return search;
	}

	static void type(Activity screen, int id, String text) {
		((TextView) screen.findViewById(id)).setText(text);
	}

	static String text(Activity screen, int id) {
		return ((TextView) screen.findViewById(id)).getText().toString();
	}

	/** Types a city and picks the first suggestion from the drop-down. */
	static void pickCity(HotelSearch search, String city) throws Exception {
		AutoCompleteTextView cityname = (AutoCompleteTextView) search.findViewById(R.id.hotel_cityname);
		cityname.requestFocus();
		cityname.setText(city);
		Screens.waitFor(() -> cityname.getAdapter().getCount() > 0, 5000);
		cityname.showDropDown();
		Screens.idle();
		cityname.setListSelection(0);
		cityname.performCompletion();
		Screens.idle();
	}

	/** Taps the search button and opens the result list once it has loaded. */
	static HotelInfoList list(HotelSearch search) throws Exception {
		search.findViewById(R.id.searchButton).performClick();
		HotelInfoList list = (HotelInfoList) Screens.open(shadowOf(search).getNextStartedActivity());
		loaded();
		return list;
	}

	/** Waits until the wait dialog shown last is gone (the worker thread has delivered). */
	static void loaded() throws Exception {
		Dialog wait = ShadowDialog.getLatestDialog();
		Screens.waitFor(() -> !wait.isShowing(), 10000);
	}

	/**
	 * Clicks a control; returns whether that started a load (its wait dialog showed), after the
	 * load has finished.
	 */
	static boolean click(Activity screen, int id) throws Exception {
		screen.findViewById(id).performClick();
		Dialog wait = ShadowDialog.getLatestDialog();
		if (wait == null || !wait.isShowing()) {
			return false;
		}
		loaded();
		return true;
	}

	/** The hotel names of the rows shown. */
	static List<String> names(ListView list) {
		Screens.idle();
		List<String> names = new ArrayList<String>();
		for (int i = 0; i < list.getChildCount(); i++) {
			names.add(((TextView) list.getChildAt(i).findViewById(R.id.hotel_name)).getText().toString());
		}
		return names;
	}

	/** Taps a row of a list screen. */
	static void tap(ListView list, int position) {
		Screens.idle();
		list.performItemClick(list.getChildAt(position), position, list.getItemIdAtPosition(position));
	}

	/** Taps a hotel of the list and opens HotelDetailMain once its three tabs are there. */
	static HotelDetailMain hotel(HotelInfoList list, int position) throws Exception {
		tap(list.getListView(), position);
		HotelDetailMain main = (HotelDetailMain) Screens.open(shadowOf(list).getNextStartedActivity());
		Screens.waitFor(() -> main.getTabHost().getTabWidget().getTabCount() == 3, 5000);
		return main;
	}

	/** Shows a tab of the hotel and returns its screen once it has loaded. */
	static Activity tab(HotelDetailMain main, int index) throws Exception {
		main.getTabHost().setCurrentTab(index);
		Screens.idle();
		Activity tab = main.getLocalActivityManager().getCurrentActivity();
		loaded();
		return tab;
	}

	/** Opens the rooms tab, taps a room and opens its booking form. */
	static HotelBook book(HotelDetailMain main, int room) throws Exception {
		HotelRoom rooms = (HotelRoom) tab(main, 2);
		tap(rooms.getListView(), room);
		return (HotelBook) Screens.open(shadowOf(rooms).getNextStartedActivity());
	}

	/** Sets a date label of the form through its date picker. */
	static void pickDate(Activity screen, int button, String date) {
		screen.findViewById(button).performClick();
		DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
		String[] ymd = date.split("-");
		picker.updateDate(Integer.parseInt(ymd[0]), Integer.parseInt(ymd[1]) - 1, Integer.parseInt(ymd[2]));
		picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		Screens.idle();
	}

	/** Types the booking form. */
	static void fill(HotelBook book, String rm, String guest, String mobile, String bak) {
		type(book, R.id.hotel_book_rm, rm);
		type(book, R.id.hotel_book_guest, guest);
		type(book, R.id.hotel_book_mobile, mobile);
		type(book, R.id.hotel_book_bak, bak);
	}

	/** Taps the book button; returns the message of the dialog that answers. */
	static String tapBook(HotelBook book) {
		book.findViewById(R.id.bookButton).performClick();
		return message();
	}

	static String message() {
		Screens.idle();
		return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
	}

	/** Confirms the booking shown for confirmation; returns the result message once it is back. */
	static String confirm() throws Exception {
		AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
		confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		return answer(confirm);
	}

	/** Waits for the dialog that answers a confirmed booking; returns its message. */
	static String answer(AlertDialog confirm) throws Exception {
		Screens.waitFor(() -> {
			AlertDialog shown = ShadowAlertDialog.getLatestAlertDialog();
			return shown != confirm && !(shown instanceof ProgressDialog);
		}, 10000);
		return message();
	}

	/** The order number in a result message, or null. */
	static String orderNo(String message) {
		Matcher m = Pattern.compile("ZN\\d+").matcher(message);
		return m.find() ? m.group() : null;
	}

	/** The booking store the app writes. */
	static File travelDb() {
		return new File(Constant.DB_PATH, "travel.db");
	}

	/** The order numbers saved, in the order my bookings lists them. */
	static List<String> savedOrders() {
		List<String> nos = new ArrayList<String>();
		if (travelDb().exists()) {
			SQLiteDatabase db = SQLiteDatabase.openDatabase(travelDb().getPath(), null, SQLiteDatabase.OPEN_READONLY);
			Cursor c = db.rawQuery("select no from hotelBook order by createDate", null);
			while (c.moveToNext()) {
				nos.add(c.getString(0));
			}
			c.close();
			db.close();
		}
		return nos;
	}

	/** Removes what a test saved: the whole file when it made it, else the rows of its orders. */
	static void removeBookings(boolean dbExisted, List<String> nos) {
		if (!dbExisted) {
			travelDb().delete();
			new File(travelDb().getPath() + "-journal").delete();
		} else if (travelDb().exists()) {
			SQLiteDatabase db = SQLiteDatabase.openDatabase(travelDb().getPath(), null, SQLiteDatabase.OPEN_READWRITE);
			for (String no : nos) {
				db.delete("hotelBook", "no = ?", new String[] { no });
			}
			db.close();
		}
	}
}
