/*
 * Drives HotelBook through HotelWalk. Each tap on book returns one validation message, in a fixed
 * order, as each field is corrected in turn. A confirmed booking's message carries a ZN order
 * number, and its row is read back from the hotelBook table. A refused booking must leave the
 * saved order list unchanged. A configuration change while a confirmed booking is pending must
 * keep the same activity and still show the answer. Orders a test creates are collected in made
 * and removed afterwards.
 */
package com.bramerix.itravel.application.hotel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.res.Configuration;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.bramerix.itravel.R;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class HotelBookTest {
	// The form's messages, as HotelBook writes them.
	private static final String DATES = "\u79bb\u5e97\u65e5\u5e94\u5927\u4e8e\u5230\u5e97\u65e5\uff01";
	private static final String ROOMS = "\u623f\u95f4\u6570\u5e94\u5927\u4e8e1\uff01";
	private static final String NO_GUEST = "#ff3399ff\u4e0d\u80fd\u4e3a\u7a7a\uff01";
	private static final String GUEST = "\u8bf7\u6b63\u786e\u8f93\u5165\u7684\u5ba2\u4eba\u59d3\u540d\uff01";
	private static final String NO_MOBILE = "\u5ba2\u4eba\u7684\u624b\u673a\u53f7\u7801\u4e0d\u80fd\u4e3a\u7a7a\uff01";
	private static final String MOBILE = "\u8bf7\u6b63\u786e\u8f93\u5165\u5ba2\u4eba\u7684\u624b\u673a\u53f7\u7801\uff01";
	/**
	 * The order number follows this text directly, so a full result reads BOOKED + no.
	 */
	private static final String BOOKED = "\u9884\u8ba2\u6210\u529f\uff0c\u5b9a\u5355\u53f7\u4e3a\uff1a";
	private static final String FAILED = "\u9884\u8ba2\u5931\u8d25\uff0c\u8bf7\u6838\u5bf9\u5b9a\u5355\u4fe1\u606f\uff01";

	/**
	 * Whether travel.db existed before the test; removeBookings deletes the whole file only when
	 * it did not.
	 */
	private boolean dbExisted;
	private final List<String> made = new ArrayList<String>();

	@Before
	public void noteTheStore() {
		dbExisted = HotelWalk.travelDb().exists();
	}

	@After
	public void removeTheBookingsMade() {
		HotelWalk.removeBookings(dbExisted, made);
	}

	/** The form is checked field by field in order; a confirmed booking shows its number and is saved. */
	@Test
	public void theFormIsCheckedInOrderAndAConfirmedBookingIsSaved() throws Exception {
		HotelSearch search = HotelWalk.search();
		String tm1 = HotelWalk.text(search, R.id.hotel_tm1);
		String tm2 = HotelWalk.text(search, R.id.hotel_tm2);
		HotelBook book = HotelWalk.book(HotelWalk.hotel(HotelWalk.list(search), 1), 0);
		assertEquals("东方快捷酒店", HotelWalk.text(book, R.id.hotel_name));
		assertEquals("标准间", HotelWalk.text(book, R.id.hotel_room_title));
		assertEquals(tm1, HotelWalk.text(book, R.id.hotel_tm1));

		// Zero rooms, empty fields and a departure date equal to arrival must give the dates
		// message first, so the date check runs before the room count.
		HotelWalk.fill(book, "0", "", "", "");
		HotelWalk.pickDate(book, R.id.settm2, tm1);
		assertEquals(DATES, HotelWalk.tapBook(book));
		// Restoring the later departure date clears the date error, so the next tap reports the
		// room count of 0.
		HotelWalk.pickDate(book, R.id.settm2, tm2);
		assertEquals(ROOMS, HotelWalk.tapBook(book));
		// From here each step corrects only the field just reported, so the messages show the
		// check order: empty guest, then the Latin name Tom refused, then empty mobile, then a
		// ten-digit mobile refused.
		HotelWalk.fill(book, "2", "", "", "");
		assertEquals(NO_GUEST, HotelWalk.tapBook(book));
		HotelWalk.fill(book, "2", "Tom", "", "");
		assertEquals(GUEST, HotelWalk.tapBook(book));
		HotelWalk.fill(book, "2", "张三", "", "");
		assertEquals(NO_MOBILE, HotelWalk.tapBook(book));
		HotelWalk.fill(book, "2", "张三", "1380013800", "");
		assertEquals(MOBILE, HotelWalk.tapBook(book));

		HotelWalk.fill(book, "2", "张三", "13900139000", "无烟房");
		HotelWalk.tapBook(book);
		// confirm presses the dialog's positive button and waits up to ten seconds for a result
		// dialog that is neither the confirmation nor a progress dialog.
		String result = HotelWalk.confirm();
		String no = HotelWalk.orderNo(result);
		made.add(no);
		assertEquals(BOOKED + no, result);

		// Opened read-only from the same file path the app writes, so the check sees exactly what
		// HotelBook saved.
		SQLiteDatabase db = SQLiteDatabase.openDatabase(HotelWalk.travelDb().getPath(), null, SQLiteDatabase.OPEN_READONLY);
		Cursor c = db.rawQuery("select hn, xinghao, tm1, tm2, rm, guest, mobile, bak from hotelBook where no = ?", new String[] { no });
		assertTrue(c.moveToFirst());
		String[] saved = new String[8];
		for (int i = 0; i < 8; i++) {
			saved[i] = c.getString(i);
		}
		c.close();
		db.close();
		// Joining with | compares all eight columns in one assertion, and a failure shows them
		// side by side.
		assertEquals(String.join("|", "东方快捷酒店", "标准间", tm1, tm2, "2", "张三", "13900139000", "无烟房"), String.join("|", saved));
	}

	/** A booking the server refuses (the suite is full) shows the failure and saves nothing. */
	@Test
	public void aRefusedBookingShowsTheFailureAndSavesNothing() throws Exception {
		// Hotel 0, room 1 is the suite the server refuses.
		HotelBook book = HotelWalk.book(HotelWalk.hotel(HotelWalk.list(HotelWalk.search()), 0), 1);
		assertEquals("行政套房", HotelWalk.text(book, R.id.hotel_room_title));
		// Saved order numbers before the attempt, ordered by createDate, to compare with after the
		// refusal.
		List<String> before = HotelWalk.savedOrders();

		HotelWalk.fill(book, "1", "张三", "13900139000", "");
		HotelWalk.tapBook(book);
		assertEquals(FAILED, HotelWalk.confirm());
		assertEquals(before, HotelWalk.savedOrders());
	}

	/** Turning the screen while a booking is sent keeps the form, which then shows the answer. */
	@Test
	public void turningTheScreenDuringABookingKeepsTheFormForTheAnswer() throws Exception {
		HotelRoom rooms = (HotelRoom) HotelWalk.tab(HotelWalk.hotel(HotelWalk.list(HotelWalk.search()), 0), 2);
		HotelWalk.tap(rooms.getListView(), 1);
		// Built through an ActivityController rather than Screens.open, so a configuration change
		// can be applied to this same form later.
		ActivityController<HotelBook> controller = Robolectric.buildActivity(HotelBook.class,
				shadowOf(rooms).getNextStartedActivity()).setup();
		HotelBook book = controller.get();
		HotelWalk.fill(book, "1", "张三", "13900139000", "");
		HotelWalk.tapBook(book);
		AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
		// Pressed directly rather than through confirm(), so the dialog reference is kept and
		// answer can wait for a different dialog after the rotation.
		confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		Configuration turned = new Configuration(book.getResources().getConfiguration());
		turned.orientation = Configuration.ORIENTATION_LANDSCAPE;
		controller.configurationChange(turned);
		// The controller must still hold the same instance, i.e. the change did not recreate the
		// activity.
		assertSame(book, controller.get());
		assertEquals(FAILED, HotelWalk.answer(confirm));
	}
}
