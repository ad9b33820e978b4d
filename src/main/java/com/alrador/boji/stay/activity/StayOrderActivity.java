/*
 * Shows the user's room orders in four swipeable tabs (all, awaiting payment, awaiting use, used),
 * each page being an OrderFragment built for one status code. A tab strip and a ViewPager are
 * filled from two parallel lists, and a pair of listeners keeps the selected tab and the visible
 * page in step. A keyword from the search box, sent by the search button or the keyboard's search
 * key, is posted on the EventBus under a fixed tag for any subscriber, and the keyboard is then
 * hidden. Touches that start outside the focused input also hide the keyboard.
 */
package com.alrador.boji.stay.activity;

import android.content.Context;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.androidkun.xtablayout.XTabLayout;
import com.flyco.roundview.RoundTextView;
import com.alrador.boji.R;
import com.alrador.boji.activity.BaseActivity;
import com.alrador.boji.bean.EventBean;
import com.alrador.boji.stay.fragment.OrderFragment;
import com.alrador.boji.view.TabPageAdapter;
import com.yyb.yyblib.util.ClickUtils;
import com.yyb.yyblib.util.EditTextUtil;
import com.yyb.yyblib.util.tatusbar.StatusBarUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class StayOrderActivity extends BaseActivity {

    /**
     * Views are assigned by the binding class in this package, so these fields are
     * package-visible, not private.
     */
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.et_search)
    AppCompatEditText etSearch;
    @BindView(R.id.rtv_search)
    RoundTextView rtvSearch;
    @BindView(R.id.rl_title)
    RelativeLayout rlTitle;
    @BindView(R.id.tab_layout)
    XTabLayout tabLayout;
    @BindView(R.id.view_pager)
    ViewPager viewPager;

    /**
     * Kept in the same order as the fragments list: title i labels the tab for page i.
     */
    private List<String> titles;
    private List<Fragment> fragments;

    public static void toActivity(Context context)
    {
        // The activity is started only when ClickUtils.isFastClickShort() returns true; otherwise
        // the call does nothing.
        if (ClickUtils.isFastClickShort()){
            Intent intent = new Intent(context, StayOrderActivity.class);
            context.startActivity(intent);
        }
    }

    @Override
    protected void initViewsAndEvents() {
        StatusBarUtil.setTranslucentStatus(this);
        StatusBarUtil.statusBarDarkMode(this);
        // Adds top margin to the title bar, since the translucent status bar lets the content draw
        // beneath it.
        StatusBarUtil.setTitleHeightMargin(mContext, rlTitle);

        // Tabs and pages are built before the click listeners are attached.
        initTabView();

        ivBack.setOnClickListener (view -> finish());
        rtvSearch.setOnClickListener(view -> {
            // The trimmed text is posted even when empty, so a cleared box sends an empty keyword.
            String keyword = etSearch.getText().toString().trim();
            EventBean eventBean = new EventBean();
            eventBean.setTag("room_order_list_search_keyword");
            eventBean.setContent(keyword);
            EventBus.getDefault().post(eventBean);
            // peekDecorView returns null when no decor view exists yet, in which case hiding the
            // keyboard is skipped.
            View view1 = getWindow().peekDecorView();
            if (null != view1) {
                InputMethodManager inputmanger = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                inputmanger.hideSoftInputFromWindow(view1.getWindowToken(), 0);
            }
        });

        // 监听键盘的搜索按钮
        etSearch.setOnEditorActionListener((view, actionId, event) -> {
            // 3 is the value of EditorInfo.IME_ACTION_SEARCH; this branch repeats the
            // search-button handler step for step.
            if (actionId == 3)
            {
                String keyword = etSearch.getText().toString().trim();
                EventBean eventBean = new EventBean();
                eventBean.setTag("room_order_list_search_keyword");
                eventBean.setContent(keyword);
                EventBus.getDefault().post(eventBean);
                View view1 = getWindow().peekDecorView();
                if (null != view1) {
                    InputMethodManager inputmanger = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    inputmanger.hideSoftInputFromWindow(view1.getWindowToken(), 0);
                }
            }
            // Returning false leaves the action unconsumed, so the editor's default handling for
            // the key still runs.
            return false;
        } );

    }

    @Override
    protected int getContentViewID() {
        return R.layout.activity_stay_order;
    }

    private void initTabView() {
        titles = new ArrayList<>();
        fragments = new ArrayList<>();

        titles.add("全部");
        titles.add("待支付");
        titles.add("待使用");
        titles.add("已使用");

        // -1 asks for every order; 1, 2 and 3 are the statuses of the other three tabs, in the
        // same order as the titles.
        fragments.add(newOrderFragment(-1));
        fragments.add(newOrderFragment(1));
        fragments.add(newOrderFragment(2));
        fragments.add(newOrderFragment(3));

        // Tabs are added by hand rather than linked to the pager, which is why initListener must
        // sync the two.
        for (int i = 0; i < titles.size(); i++) {
            XTabLayout.Tab tab = tabLayout.newTab();
            tab.setText(titles.get(i));
            tabLayout.addTab(tab);
        }
        //设置适配器
        TabPageAdapter adapter = new TabPageAdapter(getSupportFragmentManager(), fragments, titles);
        viewPager.setAdapter(adapter);
        // With four pages, a limit of 3 keeps every page alive once created, so switching tabs
        // does not rebuild an order list.
        viewPager.setOffscreenPageLimit(3);

        initListener();
    }
    /** The order list of one tab (-1 all, else the order status). */
    protected Fragment newOrderFragment(int status) {
        return OrderFragment.newInstance(status);
    }

    private void initListener() {
        //TabLayout与ViewPager联动
        tabLayout.addOnTabSelectedListener(new XTabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(XTabLayout.Tab tab) {
                // Selecting a tab moves the pager to the page with the same index.
                viewPager.setCurrentItem(tab.getPosition());
            }

            @Override
            public void onTabUnselected(XTabLayout.Tab tab) {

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
                // Relies on one tab per page; selecting the tab calls onTabSelected, which sets
                // the pager to the page it already shows.
                tabLayout.getTabAt(position).select();

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

    }

    /**
     * Notice that when you returns true from dispatchTouchEvent()
     * ,the current view has consumed the event ,so inner view can't get touch event
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Only the first touch of a gesture is checked, so a drag does not hide the keyboard again
        // at every move.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (EditTextUtil.isShouldHideKeyboard(v, ev)) {
                EditTextUtil.hideKeyboard(this, v.getWindowToken());
            }
        }

        // The event is always passed on, so children still get it after the keyboard is hidden.
        return super.dispatchTouchEvent(ev);
    }
}
