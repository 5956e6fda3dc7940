/*
 * Holds static ids, button fields and click listeners for a map toolbar, plus a LinearLayout that
 * shows the toolbar icons in a Gallery. The listeners that have bodies call static ShowMap methods
 * to zoom in or to toggle the satellite and traffic layers. The focus listener swaps the
 * background of the focused view. ToolBarViewGallay builds its Gallery in the constructor and
 * fills it from ImageAdapter, which draws one image for each entry of mThumbIds.
 */
package com.bramerix.itravel.application.train;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.Gallery;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bramerix.itravel.R;
import com.bramerix.itravel.application.map.ShowMap;

public class ToolBar {

    /**
     * Static, so it is shared by every use of the class; the parameter of setup has the same name
     * and hides it.
     */
    public static Activity currentActivity;

    /**
     * Integer ids for the toolbar entries, numbered upward from 100.
     */
    public static final int ZOOM_IN_ID = 100;
    public static final int ZOOM_OUT_ID = 101;
    public static final int SATELLITE_ID = 102;
    public static final int TRAFFIC_ID = 103;
    public static final int ADDRESS_ID = 104;
    public static final int test1 = 105;
    public static final int test2 = 106;
    public static final int test3 = 107;
    public static final int test4 = 108;

    public static ImageButton zoomInIcon;
    public static ImageButton zoomOutIcon;
    public static ImageButton satelliteIcon;
    public static ImageButton trafficIcon;
    public static ImageButton repoIcon;

    private static View.OnClickListener addressClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
        }

    };

    private static View.OnClickListener zoomInClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            // Reaches the map through a static call, so no map instance has to be passed to the
            // toolbar.
            ShowMap.zoomIn();
        }

    };

    private static View.OnClickListener zoomOutClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
        }

    };

    private static View.OnClickListener satelliteClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            ShowMap.toggleSatellite();
        }

    };

    private static View.OnClickListener trafficClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            ShowMap.toggleTraffic();
        }

    };


    private static View.OnFocusChangeListener toolbarFocusListener = new View.OnFocusChangeListener() {

        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            if(hasFocus){
                // The focused view shows background2 and returns to background when it loses
                // focus.
                v.setBackgroundResource(R.drawable.background2);
            }else{
                v.setBackgroundResource(R.drawable.background);
            }
        }

    };



    /**
     * Only prints a marker line to standard output; the activity passed in is not stored.
     */
    public static void setup(final Activity currentActivity) {
        System.out.println("--------------------setup");


    }


    public static class ToolBarViewGallay extends LinearLayout {

        /**
         * Icon resources in display order; the length of this array is the number of Gallery
         * items.
         */
        private Integer[] mThumbIds = {
                R.drawable.zoomin, R.drawable.zoomout,
                R.drawable.satellite, R.drawable.traffic, R.drawable.go
        };

        public class ImageAdapter extends BaseAdapter {

            private Context mContext;

            public int getCount() {
                return mThumbIds.length;
            }

            public Object getItem(int position) {
                // Returns the position itself, boxed, as the item.
                return position;
            }

            public long getItemId(int position) {
                return position;
            }

            public float getScale(boolean focused, int offset) {
                // Shrinks an item by 0.2 for each step away from the centre, clamped at zero:
                // offset 0 gives 1.0, offset 2 gives 0.6, and offset 5 or more gives 0. The
                // focused flag is not used.
                return Math.max(0, 1.0f - 0.2f * Math.abs(offset));
            }

            public float getAlpha(boolean focused, int offset) {
                // Same falloff as getScale, applied to opacity: offset 3 gives 0.4.
                return Math.max(0, 1.0f - 0.2f * Math.abs(offset));
            }

            public View getView(int position, View convertView, ViewGroup parent) {
                // Builds a new ImageView on every call rather than reusing convertView.
                ImageView imageView = new ImageView(mContext);
                imageView.setImageResource(mThumbIds[position]);
                imageView.setAdjustViewBounds(true);
                // -2 is WRAP_CONTENT in both directions, so each icon keeps its own size.
                imageView.setLayoutParams(new Gallery.LayoutParams(-2, -2));
                imageView.setBackgroundResource(R.drawable.background2);
                Button myButton = new Button(mContext);
                myButton.setText("");
                return imageView;
            }

            public ImageAdapter(Context c) {
                mContext = c;
            }

        }


        /**
         * The constructor that takes an AttributeSet lets this layout be inflated from XML, and it
         * creates the Gallery at that point.
         */
        public ToolBarViewGallay(Context context, AttributeSet attrs) {
            super(context, attrs);

            Gallery gallery = new Gallery(context);
            gallery.setAdapter(new ImageAdapter(context));
            gallery.setGravity(Gravity.CENTER_VERTICAL);
            // Gallery spacing is given in pixels, so items sit 16 pixels apart.
            gallery.setSpacing(16);
            gallery.setBackgroundResource(R.drawable.background);
            // -1 is MATCH_PARENT, so the Gallery fills this layout.
            addView(gallery, new Gallery.LayoutParams(-1, -1));

        }

    }

}
