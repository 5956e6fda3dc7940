/*
 * Shows one stored booking read-only by copying the string extras no, hn, xinghao, rm, guest,
 * mobile, bak, tm1 and tm2 from the launching intent into the matching text views.
 */
package com.bramerix.itravel.application.hotel;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import com.bramerix.itravel.R;

public class HotelBookDetail extends Activity {
	
	private TextView hotel_no = null;
	private TextView hotel_name = null;
	private TextView hotel_room_title = null;
	private TextView hotel_book_rm = null;
	private TextView hotel_book_guest = null;
	private TextView hotel_book_mobile = null;
	private TextView hotel_book_bak = null;
	private TextView hotel_tm1 = null;
	private TextView hotel_tm2 = null;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.hotel_book_detail);
		// The intent must carry extras, because getExtras returns null otherwise and the first
		// lookup would throw; a missing key gives null, which a TextView shows as empty text.
		Bundle extras = getIntent().getExtras();
		hotel_no = (TextView) findViewById(R.id.hotel_book_no);
		hotel_no.setText(extras.getString("no"));
		hotel_name = (TextView) findViewById(R.id.hotel_name);
		hotel_name.setText(extras.getString("hn"));
		hotel_room_title = (TextView) findViewById(R.id.hotel_room_title);
		hotel_room_title.setText(extras.getString("xinghao"));
		hotel_book_rm = (TextView) findViewById(R.id.hotel_book_rm);
		hotel_book_rm.setText(extras.getString("rm"));
		hotel_book_guest = (TextView) findViewById(R.id.hotel_book_guest);
		hotel_book_guest.setText(extras.getString("guest"));
		hotel_book_mobile = (TextView) findViewById(R.id.hotel_book_mobile);
		hotel_book_mobile.setText(extras.getString("mobile"));
		hotel_book_bak = (TextView) findViewById(R.id.hotel_book_bak);
		hotel_book_bak.setText(extras.getString("bak"));
		hotel_tm1 = (TextView) findViewById(R.id.hotel_tm1);
		hotel_tm1.setText(extras.getString("tm1"));
		hotel_tm2 = (TextView) findViewById(R.id.hotel_tm2);
		hotel_tm2.setText(extras.getString("tm2"));
	}
}
