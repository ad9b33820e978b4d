/*
 * Builds four tabs and four pages from one title list, styles the chosen tab by hand, and keeps
 * the XTabLayout and the ViewPager in step through two listeners. The app bar's scroll offset
 * drives the toolbar colour, the header picture's opacity and the title. initViewsAndEvents does
 * all the setup after the views are bound. initTabView adds every tab before initListener attaches
 * the tab listener, so the first tab's selected style has to be set directly.
 */
package com.alrador.boji.adopt.activity;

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
import com.flyco.roundview.RoundTextView;
import com.google.android.material.appbar.AppBarLayout;
import com.alrador.boji.R;
import com.alrador.boji.activity.BaseActivity;
import com.alrador.boji.adopt.fragment.AdoptFragment;
import com.alrador.boji.home.activity.SearchActivity;
import com.alrador.boji.view.TabPageAdapter;
import com.yyb.yyblib.util.ClickUtils;
import com.yyb.yyblib.util.tatusbar.StatusBarUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 领养首页: one adoption list per pet kind (全部/狗狗/猫咪/其他), a filter sheet that narrows every
 * list, the user's own posts and publishing, under a header that fades as the app bar collapses.
 */
public class AdoptHomeActivity extends BaseActivity {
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
    @BindView(R.id.tv_select)
    TextView tvSelect;
    @BindView(R.id.rtv_my_adopt)
    RoundTextView rtvMyAdopt;

    /**
     * Titles, tabs and fragments share one index: tab i shows titles[i] and pages to fragments[i].
     */
    private List<String> titles;
    private List<Fragment> fragments;

    /**
     * Entry point from other screens; nothing starts when ClickUtils.isFastClickShort returns
     * false.
     */
    public static void toActivity(Context context) {
        if (ClickUtils.isFastClickShort()) {
            context.startActivity(new Intent(context, AdoptHomeActivity.class));
        }
    }

    @Override
    protected int getContentViewID() {
        return R.layout.activity_adopt_home;
    }

    @Override
    protected void initViewsAndEvents() {
        StatusBarUtil.setTranslucentStatus(this);
        StatusBarUtil.statusBarDarkMode(this);
        initTabView();
        ivBack.setOnClickListener(v -> finish());
        setTitleChange();
        rlSearch.setOnClickListener(v -> {
            SearchActivity.toActivity(mContext);
        });
        ivSearch.setOnClickListener(v -> SearchActivity.toActivity(mContext));
        ivPublish.setOnClickListener(v -> AdoptPublishActivity.toActivity(mContext));
        rtvMyAdopt.setOnClickListener(v -> AdoptMineHomeActivity.toActivity(mContext));
        tvSelect.setOnClickListener(v -> {
            FilterActivity.toActivity(this);
            // The filter screen slides in from the bottom instead of using the default transition;
            // the call must come right after startActivity to apply to it.
            overridePendingTransition(R.anim.activity_in_anim_from_bottom_f, R.anim.activity_out_anim_to_bottom);
        });
    }

    private void setTitleChange() {
        appbar.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // colorAlpha is how far the bar has collapsed, from 0 (open) to 1 (fully
                // collapsed). For example, a range of 400 px and an offset of -240 give 0.6, so
                // the toolbar alpha is 153 and the header picture is at 0.4 opacity.
                float colorAlpha = Math.abs(verticalOffset * 1.0F / appBarLayout.getTotalScrollRange());
                toolbar.setBackgroundColor(Color.argb(Math.round(colorAlpha * 255), 255, 255, 255));
                ivBg.setAlpha(1 - colorAlpha);
                // From 60% collapsed the title appears; the search controls stay hidden in both
                // states.
                if (colorAlpha >= 0.6) {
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

    private void initTabView() {
        titles = new ArrayList<>();
        fragments = new ArrayList<>();
        titles.add("全部");
        titles.add("狗狗");
        titles.add("猫咪");
        titles.add("其他");
        // Tab i lists pet kind i (0 all kinds), everyone's posts.
        for (int i = 0; i < titles.size(); i++) {
            fragments.add(AdoptFragment.newInstance(i, "false"));
        }
        for (int i = 0; i < titles.size(); i++) {
            // Each tab inflates its own view, so its text and indicator can be restyled when it is
            // selected.
            View tabView = LayoutInflater.from(mContext).inflate(R.layout.item_tab_dairy, null);
            TextView textView = tabView.findViewById(R.id.tab_text);
            textView.setText(titles.get(i));
            XTabLayout.Tab tab = tabLayout.newTab();
            tabLayout.addTab(tab);
            tab.setCustomView(tabView);
            // The tab listener is attached only later, in initListener, so the first tab, which
            // starts out selected, gets its selected look here; this must match onTabSelected.
            if (i == 0) {
                ImageView iv = tabView.findViewById(R.id.tab_iv);
                textView.setTextColor(mContext.getResources().getColor(R.color.text_151515));
                textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
                textView.setTypeface(Typeface.DEFAULT_BOLD);
                iv.setVisibility(View.VISIBLE);
            }
        }
        TabPageAdapter tabPageAdapter = new TabPageAdapter(getSupportFragmentManager(), fragments, titles);
        viewPager.setAdapter(tabPageAdapter);
        // Every page stays alive, so a filter change reaches all of them.
        viewPager.setOffscreenPageLimit(3);
        // The listeners are attached after the tabs exist, so adding the tabs fires no selection
        // callbacks.
        initListener();
    }

    private void initListener() {
        tabLayout.addOnTabSelectedListener(new XTabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(XTabLayout.Tab tab) {
                // Selected look: dark 20sp bold text and a visible indicator. Moving the pager
                // here is how a tap on a tab changes the page.
                View tabView = tab.getCustomView();
                TextView textView = tabView.findViewById(R.id.tab_text);
                ImageView iv = tabView.findViewById(R.id.tab_iv);
                textView.setTextColor(mContext.getResources().getColor(R.color.text_151515));
                textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
                textView.setTypeface(Typeface.DEFAULT_BOLD);
                iv.setVisibility(View.VISIBLE);
                viewPager.setCurrentItem(tab.getPosition());
            }

            @Override
            public void onTabUnselected(XTabLayout.Tab tab) {
                View tabView = tab.getCustomView();
                TextView textView = tabView.findViewById(R.id.tab_text);
                ImageView iv = tabView.findViewById(R.id.tab_iv);
                textView.setTextColor(mContext.getResources().getColor(R.color.text_5E4950));
                textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
                textView.setTypeface(Typeface.DEFAULT);
                // INVISIBLE rather than GONE keeps the indicator's space, so tab heights do not
                // shift when switching.
                iv.setVisibility(View.INVISIBLE);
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
                // A swipe selects the matching tab, which onTabSelected then restyles. Its
                // setCurrentItem targets the page already shown, so the two listeners do not loop.
                tabLayout.getTabAt(position).select();
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }
}
