package com.bramerix.itravel.application.hotel;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import java.io.InputStream;
import java.net.URL;

/**
 * Gallery adapter of the hotel picture dialog: one ImageView per picture URL. Each picture is
 * downloaded the first time its item is shown and then kept; a URL that cannot be loaded (for
 * example "") shows an empty item.
 */
public class ImageAdapter extends BaseAdapter {

	private Context mContext;
	private String[] images;
	private Bitmap[] bitmaps;
	private boolean[] loaded;

	public ImageAdapter(Context c, String[] images) {
		mContext = c;
		this.images = images;
		bitmaps = new Bitmap[images.length];
		loaded = new boolean[images.length];
	}

	public int getCount() {
		return images.length;
	}

	public Object getItem(int position) {
		return images[position];
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		ImageView imageView = new ImageView(mContext);
		if (!loaded[position]) {
			bitmaps[position] = getBitmap(images[position]);
			loaded[position] = true;
		}
		imageView.setImageBitmap(bitmaps[position]);
		imageView.setAdjustViewBounds(true);
		return imageView;
	}

	/**
	 * Downloads a picture: URL.openStream + BitmapFactory.decodeStream. Returns null when the URL
	 * is bad, cannot be read or is not a picture.
	 */
	static Bitmap getBitmap(String path) {
		Bitmap bitmap = null;
		try {
			InputStream is = new URL(path).openStream();
			bitmap = BitmapFactory.decodeStream(is);
			is.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return bitmap;
	}
}
