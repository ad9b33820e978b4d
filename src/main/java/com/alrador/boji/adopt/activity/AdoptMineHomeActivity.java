/*
 * Shows the user's own adoption listings as three tabs, each backed by an AdoptFragment page
 * inside a ViewPager. initViewsAndEvents sets up the status bar, then initTabView builds titles,
 * fragments and custom tab views, attaches the adapter and finally registers listeners through
 * initListener. The tab listener moves the pager and the page listener selects the tab, so either
 * control keeps the other in step, and both release playing Jzvd videos on a switch.
 */
package com.alrador.boji.adopt.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import cn.jzvd.Jzvd;

import com.androidkun.xtablayout.XTabLayout;
import com.alrador.boji.R;
import com.alrador.boji.activity.BaseActivity;
import com.alrador.boji.adopt.fragment.AdoptFragment;
import com.alrador.boji.view.TabPageAdapter;
import com.yyb.yyblib.util.ClickUtils;
import com.yyb.yyblib.util.tatusbar.StatusBarUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 个人领养管理
 */
public class AdoptMineHomeActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tab_layout)
    XTabLayout tabLayout;
    @BindView(R.id.view_pager)
    ViewPager viewPager;

    /**
     * titles and fragments are parallel lists: index i gives a tab's text and its page, and both
     * go to TabPageAdapter together.
     */
    private List<String> titles;
    private List<Fragment> fragments;

    /**
     * The activity is started only when ClickUtils.isFastClickShort() returns true; otherwise the
     * call does nothing.
     */
    public static void toActivity(Context context) {
        if (ClickUtils.isFastClickShort())
            context.startActivity(new Intent(context, AdoptMineHomeActivity.class));
    }

    @Override
    protected void initViewsAndEvents() {
        StatusBarUtil.setTranslucentStatus(this);
        StatusBarUtil.statusBarDarkMode(this);

        initTabView();

        ivBack.setOnClickListener(view -> finish());
    }

    private void initTabView() {
        titles = new ArrayList<>();
        fragments = new ArrayList<>();
        // The three titles read all, waiting to be rehomed, and rehomed; their order must match
        // the fragments added below.
        titles.add("全部");
        titles.add("待送养");
        titles.add("已送养");

        // Each page gets a different first argument, 4, 5 or 6, with the same "true" flag; the
        // values are passed to AdoptFragment as they are.
        fragments.add(AdoptFragment.newInstance(4,"true"));
        fragments.add(AdoptFragment.newInstance(5,"true"));
        fragments.add(AdoptFragment.newInstance(6,"true"));

        for (int i = 0; i < titles.size(); i++) {
            View tabView = LayoutInflater.from(mContext).inflate(R.layout.item_tab_dairy, null);
            TextView tabText = tabView.findViewById(R.id.tab_text);
            tabText.setText(titles.get(i));
            XTabLayout.Tab tab = tabLayout.newTab();
            tabLayout.addTab(tab);
            tab.setCustomView(tabView);
            // The first tab is styled as selected by hand because the selection listener is only
            // registered later in initListener, so its styling never runs for the tab shown at
            // start.
            if (i == 0) {
                ImageView tabIcon = tabView.findViewById(R.id.tab_iv);
                tabText.setTextColor(mContext.getResources().getColor(R.color.text_151515));
                tabText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
                tabText.setTypeface(Typeface.DEFAULT_BOLD);
                tabIcon.setVisibility(View.VISIBLE);
            }
        }

        TabPageAdapter adapter = new TabPageAdapter(getSupportFragmentManager(), fragments, titles);
        viewPager.setAdapter(adapter);
        // With three pages, a limit of 2 keeps every fragment alive from whichever page is shown,
        // so switching tabs does not recreate them.
        viewPager.setOffscreenPageLimit(2);
        initListener();
    }

    private void initListener() {
        tabLayout.addOnTabSelectedListener(new XTabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(XTabLayout.Tab tab) {
                // getCustomView is not null here because every tab got a custom view in
                // initTabView.
                View customView = tab.getCustomView();
                TextView tabText = customView.findViewById(R.id.tab_text);
                ImageView tabIcon = customView.findViewById(R.id.tab_iv);
                tabText.setTextColor(mContext.getResources().getColor(R.color.text_151515));
                tabText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
                tabText.setTypeface(Typeface.DEFAULT_BOLD);
                tabIcon.setVisibility(View.VISIBLE);
                // Moving the pager fires onPageSelected, which selects this same tab again; that
                // lands in the empty onTabReselected, so the two listeners stop after one round.
                viewPager.setCurrentItem(tab.getPosition());
                Jzvd.releaseAllVideos();
            }

            @Override
            public void onTabUnselected(XTabLayout.Tab tab) {
                // Reverses the selected styling: other color, 17sp instead of 20sp, normal weight,
                // and the icon INVISIBLE rather than GONE so it keeps its space and the tab's
                // width does not change.
                View customView = tab.getCustomView();
                TextView tabText = customView.findViewById(R.id.tab_text);
                ImageView tabIcon = customView.findViewById(R.id.tab_iv);
                tabText.setTextColor(mContext.getResources().getColor(R.color.text_5E4950));
                tabText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
                tabText.setTypeface(Typeface.DEFAULT);
                tabIcon.setVisibility(View.INVISIBLE);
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
                // Keeps the tab strip in step when the user swipes; pager positions 0 to 2 match
                // the three tabs, so getTabAt finds a tab.
                tabLayout.getTabAt(position).select();
                Jzvd.releaseAllVideos();
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    protected int getContentViewID() {
        return R.layout.activity_adopt_mine;
    }
}
