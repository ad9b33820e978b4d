/*
 * Hosts a two-tab feeding page: a collapsing header with search and publish buttons above a tab
 * strip and a ViewPager of two list fragments. initViewsAndEvents first sets up the status bar,
 * then builds the tabs and pages and wires them together. It also attaches an app-bar offset
 * listener that fades the header image out and the toolbar background in as the page scrolls. Tabs
 * and pages stay in step both ways: choosing a tab moves the pager, and swiping the pager selects
 * the tab, whose listener restyles the labels.
 */
package com.alrador.boji.help.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.androidkun.xtablayout.XTabLayout;
import com.flyco.roundview.RoundRelativeLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.alrador.boji.R;
import com.alrador.boji.activity.BaseActivity;
import com.alrador.boji.help.fragment.WalkDogFragment;
import com.alrador.boji.home.activity.SearchActivity;
import com.alrador.boji.view.TabPageAdapter;
import com.yyb.yyblib.util.ClickUtils;
import com.yyb.yyblib.util.tatusbar.StatusBarUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 喂养首页
 *
 *
 */

public class FeedPetHomeActivity extends BaseActivity {

    @BindView(R.id.iv_bg)
    ImageView ivBg;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.iv_search)
    ImageView ivSearch;
    @BindView(R.id.iv_publish)
    ImageView ivPublish;
    @BindView(R.id.rl_search)
    RoundRelativeLayout rlSearch;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.appbar)
    AppBarLayout appbar;
    @BindView(R.id.tab_layout)
    XTabLayout tabLayout;
    @BindView(R.id.view_pager)
    ViewPager viewPager;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    /**
     * Labels and pages at matching indexes. initTabView fills both lists together and hands them
     * to one adapter.
     */
    private List<String> titles;
    private List<Fragment> fragments;

    @Override
    protected int getContentViewID() {
        return R.layout.activity_feed_pet_home;
    }

    public static void toActivity(Context context) {
        // Starts the page only when the helper allows the click, which filters out rapid repeat
        // taps.
        if (ClickUtils.isFastClickShort()) {
            Intent intent = new Intent(context, FeedPetHomeActivity.class);
            context.startActivity(intent);
        }
    }

    @Override
    protected void initViewsAndEvents() {
        StatusBarUtil.setTranslucentStatus(this);
        StatusBarUtil.statusBarDarkMode(this);
        initTabView();
        ivBack.setOnClickListener(v -> this.finish());
        setTitleChange();
        rlSearch.setOnClickListener(v -> SearchActivity.toActivity(mContext));
        ivSearch.setOnClickListener(v -> SearchActivity.toActivity(mContext));
        ivPublish.setOnClickListener(v -> FeedPetPublishActivity.toActivity(mContext,""));
    }


    /**
     * 设置悬停
     */
    private void setTitleChange() {
        appbar.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // Fraction of the collapse range scrolled. For example, an offset of -150 over a
                // range of 300 gives 0.5, so the toolbar gets white at alpha round(127.5) = 128
                // and the header image gets half opacity.
                float percentage = Math.abs(verticalOffset * 1.0f) / appBarLayout.getTotalScrollRange();
                toolbar.setBackgroundColor(
                        Color.argb(Math.round(255 * percentage), 255, 255, 255)
                );
                ivBg.setAlpha(1 - percentage);
                // From 0.6 on (for example, an offset of -180 over 300), the title text shows;
                // below that it stays hidden.
                if (percentage >= 0.6) {
                    ivSearch.setVisibility(View.GONE);
                    tvTitle.setVisibility(View.VISIBLE);
                    rlSearch.setVisibility(View.GONE);
                } else {
                    ivSearch.setVisibility(View.GONE);
                    tvTitle.setVisibility(View.GONE);
                    rlSearch.setVisibility(View.GONE);
                }

            }
        });
    }

    /**
     * 初始化tabView
     */
    private void initTabView() {
        titles = new ArrayList<>();
        fragments = new ArrayList<>();
        titles.add("喂养需求");
        titles.add("我的发布");
        // Both pages use the same fragment type. The first argument differs per tab (0 and 1), and
        // the second is 2 for both.
        fragments.add(WalkDogFragment.newInstance(0,2));
        fragments.add(WalkDogFragment.newInstance(1,2));
        for (int i = 0; i < titles.size(); i++) {
            // Each tab gets a custom view so its text and indicator image can be restyled. The
            // listeners in initListener look up the same tab_text and tab_iv ids.
            View xTabItem = LayoutInflater.from(mContext).inflate(R.layout.item_tab_dairy, null);
            TextView tabText = (TextView) xTabItem.findViewById(R.id.tab_text);
            tabText.setText(titles.get(i));
            XTabLayout.Tab tab = tabLayout.newTab();
            tabLayout.addTab(tab);
            tab.setCustomView(xTabItem);
            // The first tab is given the selected style by hand, because the selection listener is
            // only attached later, in initListener.
            if (i == 0) {
                ImageView tabIv = xTabItem.findViewById(R.id.tab_iv);
                tabText.setTextColor(mContext.getResources().getColor(R.color.text_151515));
                tabText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
                tabText.setTypeface(Typeface.DEFAULT_BOLD);
                tabIv.setVisibility(View.VISIBLE);
            }

        }
        // The adapter pairs fragments and titles by index. The offscreen limit of 2 that follows
        // keeps both pages alive once they have been created.
        TabPageAdapter adapter = new TabPageAdapter(getSupportFragmentManager(), fragments, titles);
        viewPager.setAdapter(adapter);
        //ViewPager缓存数
        viewPager.setOffscreenPageLimit(2);
        initListener();
    }

    private void initListener() {
        tabLayout.addOnTabSelectedListener(new XTabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(XTabLayout.Tab tab) {
                View customView = tab.getCustomView();
                TextView tabText = (TextView) customView.findViewById(R.id.tab_text);
                ImageView tabIv = (ImageView) customView.findViewById(R.id.tab_iv);
                // Selected style: dark colour, 20sp bold, indicator visible. onTabUnselected
                // reverses this to 17sp regular, with the indicator hidden but still taking up
                // space.
                tabText.setTextColor(mContext.getResources().getColor(R.color.text_151515));
                tabText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
                tabText.setTypeface(Typeface.DEFAULT_BOLD);
                tabIv.setVisibility(View.VISIBLE);
                // Moving the pager fires onPageSelected, which selects this same tab again.
                // Reselection does nothing, so the exchange ends there.
                viewPager.setCurrentItem(tab.getPosition());
            }

            @Override
            public void onTabUnselected(XTabLayout.Tab tab) {
                View customView = tab.getCustomView();
                TextView tabText = (TextView) customView.findViewById(R.id.tab_text);
                ImageView tabIv = (ImageView) customView.findViewById(R.id.tab_iv);
                tabText.setTextColor(mContext.getResources().getColor(R.color.text_5E4950));
                tabText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
                tabText.setTypeface(Typeface.DEFAULT);
                tabIv.setVisibility(View.INVISIBLE);
            }

            @Override
            public void onTabReselected(XTabLayout.Tab tab) {

            }
        });
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Keeps the strip in step with swipes. Selecting the tab runs the listeners above,
                // which restyle both the old and the new tab.
                tabLayout.getTabAt(position).select();
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

}
