/*
 * Shows a swipeable gallery of image URLs passed in through the intent, with one zoomable
 * PhotoView per page loaded by Glide and a "current/total" counter. The static launch methods put
 * the list under "data" and, optionally, a start index under "position". initViewsAndEvents reads
 * both, attaches the inner adapter, jumps to the start page and updates the counter from a
 * page-change listener. The adapter and the counter both read mMainList, so it must be set before
 * the adapter is attached.
 */
package com.alrador.boji.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.github.chrisbanes.photoview.PhotoView;
import com.alrador.boji.R;
import com.alrador.boji.util.ImgViewPager;
import com.yyb.yyblib.util.ClickUtils;
import com.yyb.yyblib.util.tatusbar.StatusBarUtil;

import java.util.ArrayList;
import java.util.List;

public class SeeImageActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.right_tv)
    TextView mSave;
    @BindView(R.id.viewpager)
    ImgViewPager mViewPager;
    @BindView(R.id.position)
    TextView mPosition;

    private ShowImagePagerAdapter mShowImagePagerAdapter;
    private List<String> mMainList;
    private int position;

    @Override
    protected int getContentViewID() {
        return R.layout.activity_see_image;
    }

    @Override
    protected void initViewsAndEvents() {
        StatusBarUtil.setStatusBarColor(this, getResources().getColor(R.color.white));
        // With no extras at all, the screen shows an error message and closes. The return stops
        // setup here, because the adapter and the counter would otherwise read a list that was
        // never set.
        if (getIntent().getExtras() != null) {
            mMainList = getIntent().getStringArrayListExtra("data");
            // Defaults to the first page when the caller used the launch overload without a
            // position.
            position = getIntent().getIntExtra("position", 0);
        } else {
            showMessage("参数获取失败");
            finish();
            return;
        }

        tvTitle.setText("查看图片");
        mShowImagePagerAdapter = new ShowImagePagerAdapter();
        mViewPager.setAdapter(mShowImagePagerAdapter);
        // The page is chosen after setAdapter because the pager needs the adapter's count to move
        // to that index.
        mViewPager.setCurrentItem(position);

        // A one-image gallery hides the counter, since "1/1" tells the user nothing.
        if (mMainList.size() == 1) {
            mPosition.setVisibility(View.GONE);
        } else {
            mPosition.setVisibility(View.VISIBLE);

        }
        // The counter is one-based, so index 2 in a list of 5 shows "3/5".
        setTextSize(position + 1, mMainList.size());

        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                // Swipes convert the zero-based page index the same way the initial setup does.
                setTextSize(i + 1, mMainList.size());
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }

    public View getSaveView() {
        return mSave;
    }

    /**
     * Writes "currentItem/size" into the counter view; for example, (3, 5) gives "3/5".
     */
    public void setTextSize(int currentItem, int size) {
        mPosition.setText(currentItem + "/" + size);
    }

    @OnClick({R.id.back_iv, R.id.right_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_iv:
                onBackPressed();
                break;
        }
    }

    /**
     * Each page gets a new PhotoView, which is added in instantiateItem and removed in
     * destroyItem. isViewFromObject can compare by identity because the view itself is the key
     * object that instantiateItem returns.
     */
    private class ShowImagePagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return mMainList.size();
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            PhotoView imageView = new PhotoView(mContext);
            // Glide caches the image on disk and in memory, and shows the error drawable if
            // loading fails.
            Glide.with(mContext)
                    .load(mMainList.get(position))
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .skipMemoryCache(false)
                    .error(R.mipmap.ic_default_err)
                    .into(imageView);
            container.addView(imageView);
            return imageView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(View view, Object o) {
            return view == o;
        }
    }

    /**
     * The cast requires callers to pass an ArrayList; any other List type throws
     * ClassCastException. The intent is only sent when ClickUtils.isFastClick returns true.
     */
    public static void launch(Context context, List<String> music) {
        if (ClickUtils.isFastClick()) {
            Intent intent = new Intent(context, SeeImageActivity.class);
            intent.putStringArrayListExtra("data", (ArrayList<String>) music);
            context.startActivity(intent);
        }
    }

    /**
     * Same as the overload above, but also passes the zero-based page to open first.
     */
    public static void launch(Context context, List<String> music, int position) {
        if (ClickUtils.isFastClick()) {
            Intent intent = new Intent(context, SeeImageActivity.class);
            intent.putStringArrayListExtra("data", (ArrayList<String>) music);
            intent.putExtra("position", position);
            context.startActivity(intent);
        }
    }
}
