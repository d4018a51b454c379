/*
 * Shows a list of image URLs in a ViewPager: startImagePagerActivity packs the URLs and start
 * position into the Intent, and onCreate reads them back, builds the pager and keeps a
 * "current/total" indicator in step with page changes. Tapping any image finishes the activity.
 * ImageAdapter loads each page with Glide and can be reused elsewhere with its own click listener.
 */
package com.norlatro.itferservice.Square.ImageActivity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.norlatro.itferservice.R;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 全屏查看图片，从点击的那张开始左右翻页，点击图片返回
 */
public class Image_Activity extends AppCompatActivity {
    public static final String INTENT_IMGURLS = "imgurls";
    public static final String INTENT_POSITION = "position";
    public static final String INTENT_IMAGESIZE = "imagesize";

    private ViewPager viewPager;
    private TextView textView_indicator;

    public static void startImagePagerActivity(Context context, List<String> imgUrls, int position, ImageSize imageSize) {
        Intent intent = new Intent(context, Image_Activity.class);
        // Copies the URLs into an ArrayList because the Intent extra requires that type.
        intent.putStringArrayListExtra(INTENT_IMGURLS, new ArrayList<String>(imgUrls));
        intent.putExtra(INTENT_POSITION, position);
        intent.putExtra(INTENT_IMAGESIZE, imageSize);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image);
        final List<String> imgUrls = getIntent().getStringArrayListExtra(INTENT_IMGURLS);
        // Defaults to the first image when no position was passed.
        int position = getIntent().getIntExtra(INTENT_POSITION, 0);
        viewPager = (ViewPager) findViewById(R.id.image_viewpager);
        textView_indicator = (TextView) findViewById(R.id.image_indicator);
        viewPager.setAdapter(new ImageAdapter(imgUrls, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        }));
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Pages are zero-based, so the indicator adds one, e.g. the third of five pages
                // reads 3/5.
                textView_indicator.setText((position + 1) + "/" + imgUrls.size());
            }
        });
        viewPager.setCurrentItem(position);
        // Written once here for the start page; later changes come through the listener above,
        // e.g. start position 0 of 4 shows 1/4.
        textView_indicator.setText((position + 1) + "/" + imgUrls.size());
    }

    /**
     * 图片翻页适配器，广场的广告栏也用它
     */
    public static class ImageAdapter extends PagerAdapter {
        private final List<String> urls;
        private final View.OnClickListener onClickListener;

        public ImageAdapter(List<String> urls, View.OnClickListener onClickListener) {
            this.urls = urls;
            this.onClickListener = onClickListener;
        }

        @Override
        public int getCount() {
            return urls.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the ImageView itself as the page key, so identity comparison
            // is enough.
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            ImageView imageView = new ImageView(container.getContext());
            imageView.setOnClickListener(onClickListener);
            // DiskCacheStrategy.ALL keeps both the original download and the resized result on
            // disk, and the placeholder colour shows until loading finishes.
            Glide.with(container.getContext()).load(urls.get(position)).diskCacheStrategy(DiskCacheStrategy.ALL)
                    .placeholder(R.color.multi_image_placeholder).into(imageView);
            container.addView(imageView);
            return imageView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Removes the same view instantiateItem added, so off-screen pages do not pile up in
            // the container.
            container.removeView((View) object);
        }
    }

    /**
     * Serializable so it can be put into the Intent as an extra.
     */
    public static class ImageSize implements Serializable {
        private int width;
        private int height;

        public ImageSize(int width, int height) {
            this.width = width;
            this.height = height;
        }
    }
}
