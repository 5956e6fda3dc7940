/*
 * Checks the my-bookings screen. Two bookings are made from the same room form, with the default
 * time zone shifted so the local clock reads 9 and then 14. The search screen's menu item then
 * opens HotelBookInfoList, and the order numbers read from its rows must list the earlier booking
 * first. Tapping the later row must open a detail screen with that booking's fields. @Before notes
 * whether the booking database existed, and every order number goes into made so @After can
 * restore the zone and remove them.
 */
package com.bramerix.itravel.application.hotel;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.Menu;
import android.widget.ListView;
import android.widget.TextView;

import com.bramerix.itravel.R;
import com.bramerix.itravel.Screens;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.TimeZone;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;

@RunWith(RobolectricTestRunner.class)
public class HotelBookInfoListTest {
	/**
	 * Menu id the search screen answers with my bookings; Menu.FIRST is 1, so this is 21.
	 */
	private static final int MENU_BOOK = Menu.FIRST + 20;

	private final TimeZone zone = TimeZone.getDefault();
	private boolean dbExisted;
	private final List<String> made = new ArrayList<String>();

	@Before
	public void noteTheStore() {
		dbExisted = HotelWalk.travelDb().exists();
	}

	@After
	public void removeTheBookingsMade() {
		TimeZone.setDefault(zone);
		HotelWalk.removeBookings(dbExisted, made);
	}

	/** Puts the local clock at that hour of the day (the same day as UTC's), by the time zone. */
	private static void clockAt(int hour) {
		int utcHour = Calendar.getInstance(TimeZone.getTimeZone("UTC")).get(Calendar.HOUR_OF_DAY);
		// The offset is the wanted hour minus the current UTC hour. At 06:xx UTC, hour 9 gives
		// GMT+03:00 and hour 14 gives GMT+08:00, and a negative difference formats with a minus,
		// e.g. GMT-02:00.
		TimeZone.setDefault(TimeZone.getTimeZone(String.format("GMT%+03d:00", hour - utcHour)));
	}

	/**
	 * Fills the form, taps book and confirms, then records the order number in made for cleanup
	 * before returning it.
	 */
	private String bookAt(HotelBook book, int hour, String guest) throws Exception {
		clockAt(hour);
		HotelWalk.fill(book, "1", guest, "13900139000", "");
		HotelWalk.tapBook(book);
		String no = HotelWalk.orderNo(HotelWalk.confirm());
		made.add(no);
		return no;
	}

	/** My bookings lists a morning booking before an afternoon one; a tap opens its detail. */
	@Test
	public void myBookingsListsThemInTheOrderMadeAndOpensOne() throws Exception {
		HotelSearch search = HotelWalk.search();
		HotelBook book = HotelWalk.book(HotelWalk.hotel(HotelWalk.list(search), 1), 0);
		String tm1 = HotelWalk.text(book, R.id.hotel_tm1);
		String tm2 = HotelWalk.text(book, R.id.hotel_tm2);
		String morning = bookAt(book, 9, "张三");
		String afternoon = bookAt(book, 14, "李四");
		// Reset before opening the list so the remaining screens run in the usual zone.
		TimeZone.setDefault(zone);

		search.onOptionsItemSelected(new RoboMenuItem(MENU_BOOK));
		HotelBookInfoList bookings = (HotelBookInfoList) Screens.open(shadowOf(search).getNextStartedActivity());
		HotelWalk.loaded();
		ListView list = bookings.getListView();
		List<String> nos = new ArrayList<String>();
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			TextView no = (TextView) list.getAdapter().getView(i, null, list).findViewById(R.id.hotel_book_no);
			nos.add(no.getText().toString());
		}
		int first = nos.indexOf(morning);
		int second = nos.indexOf(afternoon);
		// indexOf gives -1 for a number that is not listed, so first >= 0 also requires the
		// morning booking to be present, and second must come after it.
		assertTrue(nos.toString(), first >= 0 && first < second);

		// A null view is enough here; the row is chosen by its position and its adapter id.
		list.performItemClick(null, second, list.getItemIdAtPosition(second));
		Activity detail = Screens.open(shadowOf(bookings).getNextStartedActivity());
		List<String> shown = Screens.texts(detail.getWindow().getDecorView());
		assertTrue(shown.toString(), shown.containsAll(Arrays.asList(afternoon, "东方快捷酒店", "标准间", tm1, tm2, "李四", "13900139000")));
	}
}
