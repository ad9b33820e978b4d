/*
 * Shows the results for a search keyword that arrives as an intent extra. The results sit on three
 * tab pages for diaries, pets and users, and every page's fragment is built from the same keyword.
 * The search box in the title bar is read-only: tapping it, like tapping the back icon, only
 * finishes this screen. Two listeners keep the tabs and the pager in step. Selecting a tab
 * restyles it and moves the pager, and swiping the pager selects the matching tab. Subclasses can
 * replace the tab set through addTabs and the starting page through firstTab.
 */
package com.alrador.boji.home.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.androidkun.xtablayout.XTabLayout;
import com.alrador.boji.R;
import com.alrador.boji.activity.BaseActivity;
import com.alrador.boji.home.fragment.SearchDairyResultFragment;
import com.alrador.boji.home.fragment.SearchPetResultFragment;
import com.alrador.boji.home.fragment.SearchUserResultFragment;
import com.alrador.boji.view.TabPageAdapter;
import com.yyb.yyblib.util.ClickUtils;
import com.yyb.yyblib.util.tatusbar.StatusBarUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Describe 搜索结果页面
 */
public class SearchResultActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.et_search)
    AppCompatEditText etSearch;
    @BindView(R.id.rtv_search)
    TextView rtvSearch;
    @BindView(R.id.rl_title)
    RelativeLayout rlTitle;
    @BindView(R.id.tab_layout)
    XTabLayout tabLayout;
    @BindView(R.id.view_pager)
    ViewPager viewPager;

    /**
     * Read from the "keyword" extra. It is null when the launching intent lacks that extra, and it
     * is passed unchanged to every fragment.
     */
    private String keyword;
    private List<Fragment> fragments;
    private List<String> titles;

    public static void toActivity(Context context, String keyword) {
        // The activity is started only when ClickUtils.isFastClickShort returns true. Otherwise
        // the call does nothing.
        if (ClickUtils.isFastClickShort()) {
            Intent intent = new Intent(context, SearchResultActivity.class);
            intent.putExtra("keyword", keyword);
            context.startActivity(intent);
        }
    }

    @Override
    protected void initViewsAndEvents() {
        StatusBarUtil.setTranslucentStatus(this);
        StatusBarUtil.setTitleHeightMargin(this, rlTitle);

        keyword = getIntent().getStringExtra("keyword");

        // With both focus flags off, the box never takes focus or opens a keyboard. A tap
        // therefore goes straight to the click listener below.
        etSearch.setFocusable(false);
        etSearch.setFocusableInTouchMode(false);
        etSearch.setText(keyword);
        etSearch.setOnClickListener(v -> finish());
        ivBack.setOnClickListener(v -> finish());

        initTabView();
    }

    @Override
    protected int getContentViewID() {
        return R.layout.activity_search_result;
    }


    /**
     * 初始化tab
     */
    private void initTabView() {
        // titles and fragments are parallel lists. Index i of one pairs with index i of the other,
        // both for the tab views here and for TabPageAdapter.
        titles = new ArrayList<>();
        fragments = new ArrayList<>();
        addTabs(keyword, titles, fragments);

        for (int i = 0; i < titles.size(); i++) {
            // Each tab gets a custom view from item_tab_dairy. Both tab listeners later look up
            // tab_text and tab_iv inside it, so that layout must hold both ids.
            View view = LayoutInflater.from(mContext).inflate(R.layout.item_tab_dairy, null);
            TextView tvTitle = view.findViewById(R.id.tab_text);
            tvTitle.setText(titles.get(i));
            XTabLayout.Tab tab = tabLayout.newTab();
            tabLayout.addTab(tab);
            tab.setCustomView(view);
        }

        TabPageAdapter adapter = new TabPageAdapter(getSupportFragmentManager(), fragments, titles);
        viewPager.setAdapter(adapter);
        // A limit of 3 keeps up to three pages alive on each side of the current one, so with
        // these three tabs no result page is destroyed while swiping.
        viewPager.setOffscreenPageLimit(3);
        // The listener must be registered before the select below. Otherwise the first tab (宠物
        // here) would not get the selected style and the pager would not move to it.
        initListener();
        // getTabAt returns null for an index outside the added tabs, so firstTab must stay below
        // titles.size().
        tabLayout.getTabAt(firstTab()).select();
    }

    /** The result tabs of the keyword: a title and its page each. */
    protected void addTabs(String keyword, List<String> titles, List<Fragment> fragments) {
        // Each title's position must match the fragment's position below, because the tabs and the
        // pager are matched by index.
        titles.add("日记");
        titles.add("宠物");
        titles.add("用户");

        fragments.add(SearchDairyResultFragment.newInstance(keyword));
        fragments.add(SearchPetResultFragment.newInstance(keyword));
        fragments.add(SearchUserResultFragment.newInstance(keyword));
    }

    /** The tab shown first. */
    protected int firstTab() {
        // This index points into the list built by addTabs. With the default list, 1 is the second
        // entry, 宠物.
        return 1;
    }

    private void initListener() {
        tabLayout.addOnTabSelectedListener(new XTabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(@NonNull XTabLayout.Tab tab) {
                // This is the view set in initTabView. Every tab created there has one, so the
                // lookups below find tab_text and tab_iv.
                View cusView = tab.getCustomView();
                TextView tab_text = cusView.findViewById(R.id.tab_text);
                ImageView tab_iv = cusView.findViewById(R.id.tab_iv);
                tab_text.setTextColor(mContext.getResources().getColor(R.color.text_151515));
                tab_text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20f);
                tab_text.setTypeface(Typeface.DEFAULT_BOLD);
                tab_iv.setVisibility(View.VISIBLE);
                // Moving the pager here is what makes a tap on a tab change the page.
                viewPager.setCurrentItem(tab.getPosition());
            }

            @Override
            public void onTabUnselected(@NonNull XTabLayout.Tab tab) {
                View cusView = tab.getCustomView();
                TextView tab_text = cusView.findViewById(R.id.tab_text);
                ImageView tab_iv = cusView.findViewById(R.id.tab_iv);
                // This mirrors the selected style: colour 5E4950, 17sp, normal weight. INVISIBLE
                // hides the icon but keeps its space, so the tab does not change width.
                tab_text.setTextColor(mContext.getResources().getColor(R.color.text_5E4950));
                tab_text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17f);
                tab_text.setTypeface(Typeface.DEFAULT);
                tab_iv.setVisibility(View.INVISIBLE);
            }

            @Override
            public void onTabReselected(@NonNull XTabLayout.Tab tab) {

            }
        });

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // A swipe selects the matching tab, which runs onTabSelected above to restyle it.
                tabLayout.getTabAt(position).select();
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }
}
