/*
 * Walks a hotel from the result list. A long-press opens ShowTrack, and a tap opens
 * HotelDetailMain, whose three tabs give the detail, the comments and the rooms. Its menu opens a
 * picture gallery and ShowMap. Both maps must centre on the hotel's point at the zoom stored in
 * the map_level preference, and the map toolbar buttons are exercised. A second test picks
 * Guangzhou and checks that a one-star hotel shows its detail with no star image.
 */
package com.bramerix.itravel.application.hotel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.preference.PreferenceManager;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.bramerix.itravel.R;
import com.bramerix.itravel.Screens;
import com.bramerix.itravel.application.bus.ToolBar;
import com.bramerix.itravel.application.map.ShowMap;
import com.bramerix.itravel.application.map.ShowTrack;
import com.google.android.maps.GeoPoint;
import com.google.android.maps.MapView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class HotelDetailTest {

	/**
	 * Reads the TextView with the given id from each row currently laid out, idling first so the
	 * rows exist; rows not attached as children are not counted.
	 */
	private static List<String> column(ListView list, int id) {
		Screens.idle();
		List<String> texts = new ArrayList<String>();
		for (int i = 0; i < list.getChildCount(); i++) {
			texts.add(((TextView) list.getChildAt(i).findViewById(id)).getText().toString());
		}
		return texts;
	}

	/**
	 * Coordinates are in microdegrees, so 39913900 is 39.9139 degrees latitude; zoom 16 is the
	 * map_level the first test stores.
	 */
	private static void assertCentre(Activity map, int latE6, int lonE6) {
		MapView view = (MapView) map.findViewById(R.id.mv);
		assertEquals(16, view.getZoomLevel());
		assertEquals(latE6, view.getMapCenter().getLatitudeE6());
		assertEquals(lonE6, view.getMapCenter().getLongitudeE6());
	}

	/** Long-press maps a listed hotel at the set zoom; a tap opens its detail, comments, rooms, pictures and map. */
	@Test
	public void aHotelShowsItsTabsPicturesAndMaps() throws Exception {
		// commit writes synchronously, so the map screens opened later read 16.
		PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
				.putString("map_level", "16").commit();
		HotelInfoList list = HotelWalk.list(HotelWalk.search());
		Screens.idle();
		// The first row's context menu starts the ShowTrack intent checked next.
		list.getListView().getChildAt(0).showContextMenu();
		Intent track = shadowOf(list).getNextStartedActivity();
		assertEquals(ShowTrack.class.getName(), track.getComponent().getClassName());
		assertCentre(Screens.open(track), 39913900, 116410600);

		HotelDetailMain main = HotelWalk.hotel(list, 0);
		Activity detail = HotelWalk.tab(main, 0);
		assertEquals("王府井大饭店", HotelWalk.text(detail, R.id.hotel_name));
		assertEquals("王府井", HotelWalk.text(detail, R.id.hotel_shangyequ));
		// The content text must span exactly two lines.
		assertEquals(2, HotelWalk.text(detail, R.id.hotel_content).split("\n").length);
		ImageView star = (ImageView) detail.findViewById(R.id.hotel_xingji);
		// getCreatedFromResId shows that the star view was set from R.drawable.hotel5 for this
		// hotel.
		assertEquals(R.drawable.hotel5, shadowOf(star.getDrawable()).getCreatedFromResId());

		ListView comments = ((HotelCommentInfo) HotelWalk.tab(main, 1)).getListView();
		assertEquals(Arrays.asList("张先生", "李女士"), column(comments, R.id.comment_tel));
		ListView rooms = ((HotelRoom) HotelWalk.tab(main, 2)).getListView();
		assertEquals(Arrays.asList("豪华大床房", "行政套房"), column(rooms, R.id.hotel_room_title));

		// Menu ids 1 and 3 select the pictures dialog and the map. The gallery must hold three
		// items, and the third must yield a drawable.
		main.onOptionsItemSelected(new RoboMenuItem(1));
		AlertDialog pictures = ShadowAlertDialog.getLatestAlertDialog();
		Gallery gallery = (Gallery) pictures.findViewById(R.id.Gallery_preView);
		assertEquals(3, gallery.getAdapter().getCount());
		assertNotNull(((ImageView) gallery.getAdapter().getView(2, null, gallery)).getDrawable());

		main.onOptionsItemSelected(new RoboMenuItem(3));
		Intent map = shadowOf((Activity) main).getNextStartedActivity();
		assertEquals(ShowMap.class.getName(), map.getComponent().getClassName());
		Activity shown = Screens.open(map);
		assertCentre(shown, 39913900, 116410600);

		// the toolbar: zoom in and out, satellite, traffic, and back to the hotel after a move
		MapView view = (MapView) shown.findViewById(R.id.mv);
		// Starting from 16, one zoom-in gives 17, and the two zoom-outs that follow give 15.
		shown.findViewById(ToolBar.ZOOM_IN_ID).performClick();
		assertEquals(17, view.getZoomLevel());
		shown.findViewById(ToolBar.ZOOM_OUT_ID).performClick();
		shown.findViewById(ToolBar.ZOOM_OUT_ID).performClick();
		assertEquals(15, view.getZoomLevel());
		shown.findViewById(ToolBar.SATELLITE_ID).performClick();
		shown.findViewById(ToolBar.TRAFFIC_ID).performClick();
		assertTrue(view.isSatellite() && view.isTraffic());
		// Moving the centre to 0,0 first shows that the address button recentres on the hotel
		// rather than leaving the map where it was.
		view.getController().setCenter(new GeoPoint(0, 0));
		shown.findViewById(ToolBar.ADDRESS_ID).performClick();
		assertEquals(39913900, view.getMapCenter().getLatitudeE6());
	}

	/** A one-star hotel, a level without its own star picture, shows its detail with no star. */
	@Test
	public void aOneStarHotelShowsItsDetail() throws Exception {
		HotelSearch search = HotelWalk.search();
		HotelWalk.pickCity(search, "广州");
		Activity detail = HotelWalk.tab(HotelWalk.hotel(HotelWalk.list(search), 0), 0);
		assertEquals("天河商旅酒店", HotelWalk.text(detail, R.id.hotel_name));
		// No drawable is set on the star view for a level without its own picture.
		assertNull(((ImageView) detail.findViewById(R.id.hotel_xingji)).getDrawable());
	}
}
