// Stand-in for the PictureSelector library (com.luck.picture.lib; not served): full-screen preview
// of a list of pictures (files or URLs), swiped in a ViewPager, with an "n/N" counter; a tap on the
// picture closes it.
package com.luck.picture.lib;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Shows the passed pictures full screen on black in a ViewPager, each loaded with Glide from its
 * compressed path when it is compressed and that path is set, else from its original path, with an
 * n/N counter at the top that follows the page; a tap on a picture closes the screen.
 */
public class PictureExternalPreviewActivity extends Activity {

    static final String EXTRA_MEDIAS = "picture_previews";
    static final String EXTRA_POSITION = "picture_position";

    private final List<LocalMedia> mMedias = new ArrayList<>();
    private TextView mCounter;
    private ViewPager mPager;

    @Override
    @SuppressWarnings("unchecked")
    protected void onCreate(Bundle savedInstanceState) {
        int theme = getIntent().getIntExtra(PictureSelector.EXTRA_THEME, 0);
        if (theme != 0) setTheme(theme);
        super.onCreate(savedInstanceState);
        Serializable medias = getIntent().getSerializableExtra(EXTRA_MEDIAS);
        if (medias instanceof List) mMedias.addAll((List<LocalMedia>) medias);

        FrameLayout root = new FrameLayout(this);
        root.setBackgroundColor(Color.BLACK);
        mPager = new ViewPager(this);
        mPager.setId(View.generateViewId());
        mPager.setTag("picture_preview_pager");
        root.addView(mPager, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        mCounter = new TextView(this);
        mCounter.setTextColor(Color.WHITE);
        mCounter.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        int pad = Math.round(16 * getResources().getDisplayMetrics().density);
        mCounter.setPadding(pad, pad, pad, pad);
        root.addView(mCounter, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.CENTER_HORIZONTAL));
        setContentView(root);

        mPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return mMedias.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                // A plain ImageView, so pictures cannot be zoomed here, unlike the library's
                // preview, which shows them in a zoomable photo view.
                ImageView image = new ImageView(PictureExternalPreviewActivity.this);
                image.setScaleType(ImageView.ScaleType.FIT_CENTER);
                container.addView(image, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT));
                LocalMedia media = mMedias.get(position);
                String path = media.isCompressed() && media.getCompressPath() != null
                        ? media.getCompressPath() : media.getPath();
                Glide.with(PictureExternalPreviewActivity.this).load(path).into(image);
                image.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });
                return image;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        mPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showCounter(position);
            }
        });
        int position = Math.max(0, Math.min(getIntent().getIntExtra(EXTRA_POSITION, 0), mMedias.size() - 1));
        mPager.setCurrentItem(position, false);
        showCounter(position);
    }

    private void showCounter(int position) {
        mCounter.setText(mMedias.isEmpty() ? "" : (position + 1) + "/" + mMedias.size());
    }
}
