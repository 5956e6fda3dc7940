/*
 * Checks HotelSearch's district spinner and the paging of results. Picking a city through the
 * auto-complete replaces the spinner's districts, and the chosen district narrows the search to
 * one hotel. With the ascending price sort, five results fill three pages. Each paging control
 * either loads a page, which shows a wait dialog, or does nothing: at a bound, or for a page
 * number past the end or left empty. HotelWalk.click reports which of the two happened.
 */
package com.bramerix.itravel.application.hotel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.Spinner;

import com.bramerix.itravel.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HotelSearchTest {

	/**
	 * Collects each adapter item's toString in order, including the leading all-districts entry.
	 */
	private static List<String> items(Spinner spinner) {
		List<String> items = new ArrayList<String>();
		for (int i = 0; i < spinner.getCount(); i++) {
			items.add(spinner.getItemAtPosition(i).toString());
		}
		return items;
	}

	/** Picking another city from the suggestions brings its districts; the search uses them. */
	@Test
	public void choosingAnotherCityReloadsItsDistrictsAndTheSearchListsTheirHotels() throws Exception {
		HotelSearch search = HotelWalk.search();
		Spinner districts = (Spinner) search.findViewById(R.id.hotel_shangyequ);
		assertEquals(Arrays.asList("全部()", "王府井(1201)", "国贸(1202)", "西单金融街(1203)", "中关村(1204)"), items(districts));

		HotelWalk.pickCity(search, "上海");
		districts = (Spinner) search.findViewById(R.id.hotel_shangyequ);
		assertEquals(Arrays.asList("全部()", "外滩(3201)", "徐家汇(3202)"), items(districts));
		// Position 2 is the second real district, after the all entry.
		districts.setSelection(2);

		HotelInfoList list = HotelWalk.list(search);
		assertEquals(Arrays.asList("徐家汇商务酒店"), HotelWalk.names(list.getListView()));
		assertEquals("1", HotelWalk.text(list, R.id.totalput));
	}

	/** Paging: first / prev / next / last / go to page, never past the first or last page. */
	@Test
	public void pagingMovesBetweenTheResultPagesAndStopsAtTheirBounds() throws Exception {
		HotelSearch search = HotelWalk.search();
		search.findViewById(R.id.moreButton).performClick();
		assertEquals(View.VISIBLE, search.findViewById(R.id.hotel_more).getVisibility());
		((Spinner) search.findViewById(R.id.hotel_px)).setSelection(1); // 价格由低到高

		HotelInfoList list = HotelWalk.list(search);
		// Five results shown two per page give three pages of 2, 2 and 1.
		assertEquals("5", HotelWalk.text(list, R.id.totalput));
		assertEquals("3", HotelWalk.text(list, R.id.totalPage));
		assertEquals(Arrays.asList("西单青年旅舍", "东方快捷酒店"), HotelWalk.names(list.getListView()));
		// On page 1, prev opens no wait dialog, so click returns false.
		assertFalse(HotelWalk.click(list, R.id.page_prevButton));

		assertTrue(HotelWalk.click(list, R.id.page_nextButton));
		assertEquals("2", HotelWalk.text(list, R.id.pageInx));
		assertEquals(Arrays.asList("金融街宾馆", "国贸商务酒店"), HotelWalk.names(list.getListView()));

		assertTrue(HotelWalk.click(list, R.id.page_lastButton));
		assertEquals("3", HotelWalk.text(list, R.id.pageInx));
		assertEquals(Arrays.asList("王府井大饭店"), HotelWalk.names(list.getListView()));
		assertFalse(HotelWalk.click(list, R.id.page_nextButton));
		// Page 9 lies past the last page and an empty field names no page, so neither starts a
		// load.
		HotelWalk.type(list, R.id.gotoPage, "9");
		assertFalse(HotelWalk.click(list, R.id.gotoButton));
		HotelWalk.type(list, R.id.gotoPage, "");
		assertFalse(HotelWalk.click(list, R.id.gotoButton));

		assertTrue(HotelWalk.click(list, R.id.page_prevButton));
		assertEquals("2", HotelWalk.text(list, R.id.pageInx));
		assertTrue(HotelWalk.click(list, R.id.page_firstButon));
		assertEquals("1", HotelWalk.text(list, R.id.pageInx));

		HotelWalk.type(list, R.id.gotoPage, "3");
		assertTrue(HotelWalk.click(list, R.id.gotoButton));
		assertEquals(Arrays.asList("王府井大饭店"), HotelWalk.names(list.getListView()));
		// Page 0 is not ignored: it loads and lands on page 1, unlike 9 or empty.
		HotelWalk.type(list, R.id.gotoPage, "0");
		assertTrue(HotelWalk.click(list, R.id.gotoButton));
		assertEquals("1", HotelWalk.text(list, R.id.pageInx));
		assertEquals(Arrays.asList("西单青年旅舍", "东方快捷酒店"), HotelWalk.names(list.getListView()));
	}
}
