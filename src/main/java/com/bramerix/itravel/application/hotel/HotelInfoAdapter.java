package com.bramerix.itravel.application.hotel;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SimpleAdapter;

import com.bramerix.itravel.R;

import java.util.List;
import java.util.Map;

/**
 * Row adapter of the hotel result list (layout hotel_info), over the row maps of
 * TravelDBHelper.findHotelInfos. Text keys go to TextViews as in SimpleAdapter; the star level
 * "xingjizh" is a drawable id (or null, which shows no star); "picPath", bound only when the
 * default_image setting is on, is a picture URL and is downloaded. When juli is false the
 * distance part (hotel_juli) is hidden.
 */
public class HotelInfoAdapter extends SimpleAdapter {

	private boolean juli;

	public HotelInfoAdapter(Context context, List<? extends Map<String, ?>> data,
			int resource, String[] from, int[] to, boolean juli) {
		super(context, data, resource, from, to);
		this.juli = juli;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = super.getView(position, convertView, parent);
		View juliView = view.findViewById(R.id.hotel_juli);
		juliView.setVisibility(juli ? View.VISIBLE : View.GONE);
		return view;
	}

	/**
	 * SimpleAdapter passes an Integer value (the star drawable) to setImageResource itself; any
	 * other value comes here as text: a picture URL, or "" for a missing star level.
	 */
	@Override
	public void setViewImage(ImageView v, String value) {
		v.setImageBitmap(ImageAdapter.getBitmap(value));
	}
}
