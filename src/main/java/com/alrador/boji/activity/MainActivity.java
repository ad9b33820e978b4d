package com.alrador.boji.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.alrador.boji.R;
import com.alrador.boji.bean.EventBean;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * The main screen: a content area above a bottom bar of tabs. Each tab is a fragment, added on its
 * first selection and then shown or hidden; tapping the selected tab again posts its refresh event
 * (e.g. dairy_fragment_refresh) so the tab reloads.
 */
public class MainActivity extends BaseActivity {

    private LinearLayout llMainTabs;

    private final List<Tab> tabs = new ArrayList<>();
    private int currentIndex = -1;

    public static void toActivity(Context context) {
        Intent intent = new Intent(context, MainActivity.class);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected int getContentViewID() {
        return R.layout.activity_main;
    }

    @Override
    protected void initViewsAndEvents() {
        llMainTabs = findViewById(R.id.ll_main_tabs);
        // The tab fragments join here as their screens come in.
        if (!tabs.isEmpty()) {
            selectTab(0);
        }
    }

    private void addTab(String title, Fragment fragment, String refreshTag) {
        final int index = tabs.size();
        TextView label = new TextView(this);
        label.setText(title);
        label.setGravity(Gravity.CENTER);
        label.setTextColor(getResources().getColor(R.color.text_969696));
        label.setOnClickListener(v -> selectTab(index));
        llMainTabs.addView(label, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1f));
        tabs.add(new Tab(fragment, refreshTag, label));
    }

    private void selectTab(int index) {
        Tab tab = tabs.get(index);
        if (index == currentIndex) {
            if (tab.refreshTag != null) {
                EventBean bean = new EventBean();
                bean.setTag(tab.refreshTag);
                EventBus.getDefault().post(bean);
            }
            return;
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (currentIndex >= 0) {
            Tab old = tabs.get(currentIndex);
            transaction.hide(old.fragment);
            old.label.setTextColor(getResources().getColor(R.color.text_969696));
        }
        if (tab.fragment.isAdded()) {
            transaction.show(tab.fragment);
        } else {
            transaction.add(R.id.fl_main_content, tab.fragment, "tab" + index);
        }
        transaction.commitAllowingStateLoss();
        tab.label.setTextColor(getResources().getColor(R.color.text_main));
        currentIndex = index;
    }

    private static class Tab {
        final Fragment fragment;
        final String refreshTag;
        final TextView label;

        Tab(Fragment fragment, String refreshTag, TextView label) {
            this.fragment = fragment;
            this.refreshTag = refreshTag;
            this.label = label;
        }
    }
}
