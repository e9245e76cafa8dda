/*
 * Shows a set of images one page each. The URL array and start index come from the intent, and the
 * adapter loads each URL into a zoomable PhotoView through Glide. A tap, or a downward fling
 * longer than 60dp, closes the screen with a fade-out. After setup the pager's
 * setPagingEnabled(false) is called.
 */
package com.ralnorio.master.home;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.ConvertUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.github.chrisbanes.photoview.PhotoView;
import com.ralnorio.master.R;
import com.ralnorio.master.home.widget.HackyViewPager;

public class ImageActivity extends Activity {
    @BindView(R.id.pager)
    HackyViewPager mPager;
    @BindView(R.id.pager_num)
    TextView mPagerNum;
    private int imageCount;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_img);
        ButterKnife.bind(this);

        if (getWindow() != null) {
            // The window spans the full width and wraps its height.
            getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        Intent intent = getIntent();
        // The "imageArray" extra must be present. Without it this is null, and imageUrls.length
        // below throws.
        String[] imageUrls = intent.getStringArrayExtra("imageArray");
        // With no "imageIndex" extra, the pager opens on the first image.
        int startIndex = intent.getIntExtra("imageIndex", 0);
        mPager.setAdapter(new ImagePagerAdapter(this, imageUrls));
        imageCount = imageUrls.length;
        // Called after the adapter is set so the index can be applied. ViewPager clamps an
        // out-of-range index into 0 to count-1.
        mPager.setCurrentItem(startIndex);
        mPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        mPager.setPagingEnabled(false);
    }

    private class ImagePagerAdapter extends PagerAdapter {

        private String[] imageUrls;
        private LayoutInflater inflater;
        private Context context;
        private RequestOptions glideOptions;

        ImagePagerAdapter(Context context, String[] imageUrls) {
            this.imageUrls = imageUrls;
            this.context = context;
            inflater = LayoutInflater.from(this.context);
            // The placeholder shows until each image finishes loading.
            glideOptions = new RequestOptions().placeholder(R.mipmap.ic_preload_head);
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Removes the same layout that instantiateItem added and returned for this position.
            container.removeView((View) object);
        }

        @Override
        public int getCount() {
            return imageUrls.length;
        }

        @Override
        public Object instantiateItem(ViewGroup view, int position) {
            View imageLayout = inflater.inflate(R.layout.item_pager_image, view, false);
            final PhotoView imageView = imageLayout.findViewById(R.id.image);
            imageView.setOnPhotoTapListener((photoView, x, y) -> {
                // Closes the viewer with no enter animation for the screen below, and this one
                // fades out.
                finish();
                overridePendingTransition(0, R.anim.fade_out);
            });
            // 向下滑动超过 60dp 时关闭
            imageView.setOnSingleFlingListener((e1, e2, velocityX, velocityY) -> {
                // Only a downward drag counts, since an upward one gives a negative difference.
                // For example, with 60dp at 180px, a fling from y=300 to y=420 moves 120px and
                // does not close. Returning false leaves the gesture unhandled.
                if (e2.getRawY() - e1.getRawY() > ConvertUtils.dp2px(60)) {
                    finish();
                    overridePendingTransition(0, R.anim.fade_out);
                    return true;
                }
                return false;
            });

            Glide.with(context)
               .load(imageUrls[position])
               .apply(glideOptions)
               .transition(new DrawableTransitionOptions().crossFade(500))

               .into(imageView);

            // The layout must be added to the container here. It is also returned as the page key,
            // which isViewFromObject compares by identity.
            view.addView(imageLayout);
            return imageLayout;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }
    }
}
