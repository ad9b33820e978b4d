/*
 * Builds a three-tab diary screen, keeps its tab strip and ViewPager in step, and fades the
 * toolbar and header background as the collapsing app bar scrolls. initViewsAndEvents registers
 * the fragment on EventBus, builds the tabs and pager, then attaches the scroll and click
 * listeners. The camera, publish and search controls each open another screen. A
 * "dairy_fragment_refresh" event re-expands the app bar, and onDestroy removes the EventBus
 * registration made at startup.
 */
package com.alrador.boji.fragment;

import android.graphics.Color;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.androidkun.xtablayout.XTabLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.alrador.boji.R;
import com.alrador.boji.bean.EventBean;
import com.alrador.boji.dairy.activity.DairyPublishActivity1;
import com.alrador.boji.dairy.fragment.FollowDairyFragment;
import com.alrador.boji.dairy.fragment.RecommendDairyFragment;
import com.alrador.boji.home.activity.SearchActivity;
import com.alrador.boji.view.TabPageAdapter;
import com.xuexiang.xui.widget.layout.XUIRelativeLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The annotated view fields are filled by DairyFragment_ViewBinding from the inflated layout, so
 * none of them may be used before that binding has run.
 */
public class DairyFragment extends BaseFragment {
    @BindView(R.id.tv_bg)
    TextView tvBg;
    @BindView(R.id.rl_title)
    RelativeLayout rlTitle;
    @BindView(R.id.tab_layout)
    XTabLayout tabLayout;
    @BindView(R.id.iv_camera)
    ImageView ivCamera;
    @BindView(R.id.iv_search)
    ImageView ivSearch;
    @BindView(R.id.iv_publish)
    ImageView ivPublish;
    @BindView(R.id.view_pager)
    ViewPager viewPager;
    @BindView(R.id.coordinator)
    CoordinatorLayout coordinator;
    @BindView(R.id.appbar)
    AppBarLayout appbar;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.rl_search)
    XUIRelativeLayout rlSearch;
    /**
     * titles and fragments are parallel lists: the title at index i labels the page built from the
     * fragment at index i, and TabPageAdapter receives both.
     */
    private List<String> titles;
    private List<Fragment> fragments;
    //顶部栏是否已滚动收起
    private boolean isTop;

    @Override
    protected int getContentViewID() {
        return R.layout.fragment_dairy;
    }

    @Override
    protected void initViewsAndEvents(View view) {
        // Registration is undone in onDestroy; without it Event would never receive posted
        // EventBeans.
        EventBus.getDefault().register(this);
        // The tabs and pager are built before the app bar listener is attached, and the listener
        // hides or shows ivSearch on every offset change.
        initTabView();

        // The camera icon and the publish icon below open the same publish screen.
        ivCamera.setOnClickListener(v -> DairyPublishActivity1.toActivity(mContext));

        setTitleChange();

        rlSearch.setOnClickListener(v -> SearchActivity.toActivity(mContext));

        ivSearch.setOnClickListener(v -> SearchActivity.toActivity(mContext));

        ivPublish.setOnClickListener(v -> DairyPublishActivity1.toActivity(mContext));
    }

    /**
     * appbar滚动变化监听
     */
    private void setTitleChange() {
        appbar.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                //滚动百分比计算
                float f = Math.abs(verticalOffset * 1.0f) / appBarLayout.getTotalScrollRange();
                //toolbar背景渐变
                toolbar.setBackgroundColor(Color.argb(Math.round(255.0f * f), 255, 255, 255));
                //背景渐变
                tvBg.setAlpha(1.0f - f);
                // Once the bar is at least 60% collapsed, for example at offset -120 out of 200,
                // the toolbar search icon is shown. Below that it is GONE, and rlSearch remains
                // the way into search.
                if (f >= 0.6) {
                    isTop = true;
                    ivSearch.setVisibility(View.VISIBLE);
                } else {
                    isTop = false;
                    ivSearch.setVisibility(View.GONE);
                }
            }
        });
    }

    private void initTabView() {
        titles = new ArrayList<>();
        fragments = new ArrayList<>();
        // The three titles read Follow, Diary and Nearby, in the same order as the fragments added
        // below.
        titles.add("关注");
        titles.add("日记");
        titles.add("附近");

        fragments.add(FollowDairyFragment.newInstance(""));
        fragments.add(RecommendDairyFragment.newInstance(""));
        fragments.add(RecommendDairyFragment.newInstance(""));
        for (int i = 0; i < titles.size(); i++) {
            // Each tab gets its own custom view. The tab listeners later look up tab_text and
            // tab_iv inside that view to restyle the selected and unselected tabs.
            View view = LayoutInflater.from(mContext).inflate(R.layout.item_tab_dairy, null);
            TextView tv = view.findViewById(R.id.tab_text);
            tv.setText(titles.get(i));
            XTabLayout.Tab tab = tabLayout.newTab();
            tabLayout.addTab(tab);
            tab.setCustomView(view);
        }

        TabPageAdapter adapter = new TabPageAdapter(getChildFragmentManager(), fragments, titles);
        viewPager.setAdapter(adapter);
        // A limit equal to the page count (3) keeps every page's fragment alive while the user
        // swipes between tabs.
        viewPager.setOffscreenPageLimit(fragments.size());
        // The listeners are attached before the select call below, so that selection runs
        // onTabSelected, which styles the middle tab and moves the pager to page 1.
        initListener();

        tabLayout.getTabAt(1).select();
    }

    private void initListener() {
        tabLayout.addOnTabSelectedListener(new XTabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(XTabLayout.Tab tab) {
                View view = tab.getCustomView();
                TextView tab_text = view.findViewById(R.id.tab_text);
                ImageView tab_iv = view.findViewById(R.id.tab_iv);
                tab_text.setTextColor(mContext.getResources().getColor(R.color.text_151515));
                tab_text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 22);
                tab_text.setTypeface(Typeface.DEFAULT_BOLD);
                tab_iv.setVisibility(View.VISIBLE);
                // Moving the pager fires onPageSelected, which selects this same tab again.
                // Re-selecting the current tab only reaches the empty onTabReselected, so the two
                // listeners do not keep triggering each other.
                viewPager.setCurrentItem(tab.getPosition());
            }

            @Override
            public void onTabUnselected(XTabLayout.Tab tab) {
                View view = tab.getCustomView();
                TextView tab_text = view.findViewById(R.id.tab_text);
                ImageView tab_iv = view.findViewById(R.id.tab_iv);
                // The unselected style is 17sp, regular weight and a different color. The
                // indicator image becomes INVISIBLE rather than GONE, so the tab keeps its size.
                tab_text.setTextColor(mContext.getResources().getColor(R.color.text_5E4950));
                tab_text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
                tab_text.setTypeface(Typeface.DEFAULT);
                tab_iv.setVisibility(View.INVISIBLE);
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
                // When the user swipes, the matching tab is selected so the strip follows the
                // pager.
                tabLayout.getTabAt(position).select();
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * 刷新事件
     *
     * @param eventBean
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(EventBean eventBean) {
        // Only the "dairy_fragment_refresh" tag is handled here. getTag() must not be null,
        // because equals is called on it.
        if (eventBean.getTag().equals("dairy_fragment_refresh")) {
            try {
                // Fully expands the app bar. Any exception thrown here is printed and otherwise
                // ignored.
                appbar.setExpanded(true);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
