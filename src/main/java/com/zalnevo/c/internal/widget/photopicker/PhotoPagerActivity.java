/*
 * Reads the photo list and start index from the intent PhotoPicker builds and shows them in a
 * ViewPager whose pages are ImageViews made on demand. Each page is its own key, so
 * isViewFromObject compares by identity and destroyItem removes that same view.
 */
package com.zalnevo.c.internal.widget.photopicker;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.zalnevo.c.R;

import java.util.ArrayList;

/**
 * Full-screen viewer of the photos PhotoPicker passes; swipe between them, tap to close.
 */
public class PhotoPagerActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final ArrayList<String> photos = getIntent().getStringArrayListExtra(PhotoPicker.EXTRA_PHOTOS);
        ViewPager pager = new ViewPager(this);
        // The pager needs an id so its current page is saved and restored with the activity.
        pager.setId(R.id.vp_photos);
        pager.setBackgroundColor(Color.BLACK);
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                // A missing extra gives zero pages rather than a crash.
                return photos == null ? 0 : photos.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                ImageView imageView = new ImageView(PhotoPagerActivity.this);
                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });
                // A failed load shows ic_default instead of an empty page.
                Glide.with(PhotoPagerActivity.this).load(photos.get(position)).error(R.drawable.ic_default).into(imageView);
                container.addView(imageView);
                return imageView;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        // This must come after setAdapter, because a pager without pages ignores it; an index out
        // of range is clamped to the nearest page.
        pager.setCurrentItem(getIntent().getIntExtra(PhotoPicker.EXTRA_CURRENT_ITEM, 0));
        setContentView(pager);
    }
}
