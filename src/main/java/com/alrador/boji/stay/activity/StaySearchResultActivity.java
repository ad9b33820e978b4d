/*
 * Fills the inherited search result screen with two tabs for the keyword, homestays then hotels,
 * and opens on the first.
 */
package com.alrador.boji.stay.activity;

import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.alrador.boji.home.activity.SearchResultActivity;
import com.alrador.boji.stay.fragment.SearchHotelResultFragment;
import com.alrador.boji.stay.fragment.SearchHouseResultFragment;
import com.yyb.yyblib.util.ClickUtils;

import java.util.List;

/**
 * 住宿搜索结果: the keyword of the search screen (from 1) in two tabs, 民宿 and 酒店, on the home
 * search result's screen.
 */
public class StaySearchResultActivity extends SearchResultActivity {

    public static void toActivity(Context context, String keyword) {
        if (ClickUtils.isFastClickShort()) {
            Intent intent = new Intent(context, StaySearchResultActivity.class);
            intent.putExtra("keyword", keyword);
            context.startActivity(intent);
        }
    }

    @Override
    protected void addTabs(String keyword, List<String> titles, List<Fragment> fragments) {
        titles.add("民宿");
        titles.add("酒店");

        fragments.add(SearchHouseResultFragment.newInstance(keyword));
        fragments.add(SearchHotelResultFragment.newInstance(keyword));
    }

    @Override
    protected int firstTab() {
        // Index 0 is the 民宿 tab, the one added first in addTabs.
        return 0;
    }
}
