/*
 * Shows a scrollable list of countries with dialing codes and returns the tapped code to the
 * caller. At startup it reads a JSON asset into CityBean entries and fills in pinyin fields for
 * each one. It then sorts them and puts a fixed China (86) entry first. The letter side bar and
 * the adapter's group headers both use each entry's first-spell letter. Only the sort places
 * entries with the same letter next to each other, so each letter ends up with one header.
 */
package com.alrador.boji.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.AssetManager;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.reflect.TypeToken;
import com.alrador.boji.R;
import com.alrador.boji.bean.CityBean;
import com.alrador.boji.util.PinyinUtils;
import com.alrador.boji.view.LetterSideBar;
import com.yyb.yyblib.util.ClickUtils;
import com.yyb.yyblib.util.GsonUtil;
import com.yyb.yyblib.util.tatusbar.StatusBarUtil;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class AreaCodeActivity extends BaseActivity {


    @BindView(R.id.recyclerView)
    RecyclerView lvArea;
    @BindView(R.id.country_letter)
    LetterSideBar country_letter;

    private AreaCodeListAdapter mAdapter;

    /**
     * Backing list for the adapter and for the letter lookup. initData replaces this reference
     * with the parsed list, and that new list is the one passed to the adapter and searched by the
     * side bar.
     */
    private List<CityBean> cityBeans = new ArrayList<>();

    /**
     * Starts the picker for a result under requestCode, but only when ClickUtils.isFastClick()
     * returns true. The caller receives the chosen code in the "code" extra.
     */
    public static void toActivity(Activity activity, int requestCode) {
        if (ClickUtils.isFastClick()) {
            Intent intent = new Intent(activity, AreaCodeActivity.class);
            activity.startActivityForResult(intent, requestCode);
        }
    }

    @Override
    protected void initViewsAndEvents() {
        StatusBarUtil.setStatusBarColor(this,getResources().getColor(R.color.white));
        StatusBarUtil.statusBarDarkMode(this);
        initView();
        initData();
        setListener();
    }



    private void initView() {
        lvArea.setLayoutManager(new LinearLayoutManager(mContext));
        // Passing true makes the adapter show the "+code" column and treat layout positions as
        // data indexes with no offset.
        mAdapter = new AreaCodeListAdapter(true);
        lvArea.setAdapter(mAdapter);
        mAdapter.setNewData(cityBeans);
    }

    private void initData() {
        cityBeans.clear();
        // The asset is read as one string with line breaks removed, which Gson accepts for JSON.
        String json = getJson("city_code1.json", mContext);
        Type type = new TypeToken<List<CityBean>>() {
        }.getType();

        cityBeans = GsonUtil.getGson().fromJson(json, type);
        for (CityBean bean : cityBeans) {
            // The first-spell letter comes from the first character of the Chinese name, so each
            // entry needs a non-empty zh value.
            bean.setFisrtSpell(PinyinUtils.getFirstSpell(bean.getZh().substring(0, 1)));
            bean.setNamePy(PinyinUtils.getPinYin(bean.getZh()));
        }
        // Sorting happens before the China entry is inserted, so the comparator cannot move it
        // away from index 0.
        Collections.sort(cityBeans, new CityBean.ComparatorPY());
        CityBean bean = new CityBean();
        bean.setZh("中国");
        bean.setTw("中国");
        bean.setCode("86");
        // Two spaces never equal a side-bar letter, so the side bar never scrolls to this pinned
        // entry. It still gets a header made of blank text.
        bean.setFisrtSpell("  ");
        cityBeans.add(0, bean);
        mAdapter.setNewData(cityBeans);
    }

    /**
     * 读取json文件
     */
    public static String getJson(String fileName, Context context) {
        // Lines are joined without separators. If an IOException occurs, whatever was read before
        // it is returned, and that can be an empty string.
        StringBuilder stringBuilder = new StringBuilder();
        AssetManager assetManager = context.getAssets();
        try (BufferedReader bf = new BufferedReader(new InputStreamReader(
                assetManager.open(fileName)))) {
            String line;
            while ((line = bf.readLine()) != null) {
                stringBuilder.append(line);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return stringBuilder.toString();
    }


    private void setListener() {
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            // The code is returned without the "+" prefix that the list shows, for example "86".
            String code = mAdapter.getData().get(position).getCode();
            Intent data = new Intent();
            data.putExtra("code", code);
            setResult(Activity.RESULT_OK, data);
            finish();
        });
        country_letter.setOnTouchingLetterChangedListener(s -> {
            // The scan stops at the first entry whose letter matches, case ignored, which is the
            // top of that letter's group in the sorted list. If no entry matches, the list does
            // not scroll.
            if (cityBeans.size()>0) {
                for (int i = 0; i < cityBeans.size(); i++) {
                    //compareToIgnoreCase 如果字符串相等返回0
                    if (cityBeans.get(i).getFisrtSpell().compareToIgnoreCase(s) == 0) {
                        lvArea.scrollToPosition(i);
                        break;
                    }
                }
            }
        });
    }

    @Override
    protected int getContentViewID() {
        return R.layout.activity_area_code;
    }

    @OnClick({R.id.back_iv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_iv:
                onBackPressed();
                break;
        }
    }

    /**
     * Binds one row for each entry and shows a letter header only on the first row of each group
     * of entries that share a letter.
     */
    public class AreaCodeListAdapter extends BaseQuickAdapter<CityBean, BaseViewHolder> {
        private boolean isCode = false;
        /**
         * Kept so convert can look at the previous entry when deciding whether a header is needed.
         */
        private List<CityBean> data;

        public AreaCodeListAdapter() {
            super(R.layout.item_area);
        }


        public AreaCodeListAdapter(boolean isCode) {
            super(R.layout.item_area);
            this.isCode = isCode;
        }

        @Override
        public void setNewData(List<CityBean> data) {
            this.data = data;
            super.setNewData(data);
        }


        @Override
        protected void convert(BaseViewHolder helper, CityBean item) {
            helper.setText(R.id.txt_name, item.getZh());
            helper.setText(R.id.txt_num, "+" + item.getCode());
            // In this adapter setGone(id, true) shows the view, so the "+code" text appears only
            // when isCode is true.
            helper.setGone(R.id.txt_num, isCode);
            String fisrtSpell = item.getFisrtSpell().toUpperCase();
            int position = 0;
            if (isCode) {
                position = helper.getLayoutPosition();
            } else {
                // When isCode is false, layout positions are shifted by one, so layout position 1
                // maps to data index 0.
                position = helper.getLayoutPosition() - 1;
            }
            // The first row always gets a header.
            if (position == 0) {
                helper.setGone(R.id.txt_tag, true);
                helper.setText(R.id.txt_tag, fisrtSpell);
                helper.setGone(R.id.img_line, true);
            } else {
                // A header is shown only when the letter changes. For the letters "  ", "A", "A",
                // "B", headers appear on rows 0, 1 and 3, and row 2 has none.
                String fisrtSpellPre = data.get(position - 1).getFisrtSpell().toUpperCase();
                if (fisrtSpell.equals(fisrtSpellPre)) {
                    helper.setGone(R.id.txt_tag, false);
                    helper.setGone(R.id.img_line, false);
                } else {
                    helper.setGone(R.id.txt_tag, true);
                    helper.setText(R.id.txt_tag, fisrtSpell);
                    helper.setGone(R.id.img_line, true);
                }
            }
        }
    }
}
