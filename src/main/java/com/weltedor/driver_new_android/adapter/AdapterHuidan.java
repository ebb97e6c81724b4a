/*
 * Pager adapter that shows each URL in lists as a PhotoView page filled by Glide. instantiateItem
 * inflates a page, adds it to the container and returns the view itself as the page key.
 * isViewFromObject therefore compares by identity, and destroyItem removes that same view. The
 * constructor keeps the caller's list reference, so getCount reflects whatever that list holds.
 */
package com.weltedor.driver_new_android.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import com.bm.library.PhotoView;
import com.bumptech.glide.Glide;
import com.weltedor.driver_new_android.R;

import java.util.ArrayList;

public class AdapterHuidan extends PagerAdapter {
    private LayoutInflater mLayoutInflater;
    private ArrayList<String> lists;
    private Context mContext;

    public AdapterHuidan(ArrayList<String> lists, Context context) {
        this.lists = lists;
        this.mContext = context;
        mLayoutInflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return this.lists.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        PhotoView photoView = null;
        // With an empty list nothing is inflated, and null is returned as the page key.
        if (this.lists.size() != 0) {
            photoView = (PhotoView) mLayoutInflater.inflate(R.layout.item_hd, container, false);
            photoView.enable();
            // The modulo keeps the index inside the list. Because getCount equals the size, it
            // equals position here; for example, position 2 of 3 gives 2.
            Glide.with(mContext).load(lists.get(position % lists.size())).into(photoView);
            container.addView(photoView);
        }
        return photoView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
