package com.alrador.boji.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.alrador.boji.R;
import com.alrador.boji.bean.DialogBean;
import com.alrador.boji.bean.EventBean;
import com.alrador.boji.bean.RemindModel;
import com.alrador.boji.common.HttpManager;
import com.alrador.boji.fragment.CameraFragment;
import com.alrador.boji.fragment.MeFragment;
import com.alrador.boji.fragment.DairyFragment;
import com.alrador.boji.fragment.FlashFragment;
import com.alrador.boji.fragment.MapFragment;
import com.alrador.boji.fragment.PetFriendShipFragment;
import com.alrador.boji.fragment.StayFragment;
import com.google.gson.Gson;
import com.yyb.yyblib.remote.ReqCallBack;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * The main screen: a content area above a bottom bar of tabs. Each tab is a fragment, added on its
 * first selection and then shown or hidden; tapping the selected tab again posts its refresh event
 * (e.g. dairy_fragment_refresh) so the tab reloads. Above the tabs, the message entries: 互动
 * (InteractionActivity with the unread counts of getRemind), 通知 (NoticeActivity) and 公告
 * (NoticePublicActivity). On start the pop-up of queryAlertActivity (DialogActivity) shows when the
 * server has one.
 */
public class MainActivity extends BaseActivity {

    private LinearLayout llMainTabs;
    private TextView tvInteraction;
    private TextView tvNotice;
    /** Unread counts of getRemind; an empty one until it arrives. */
    private RemindModel.MsgRemind remind = new RemindModel.MsgRemind();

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
        tvInteraction = findViewById(R.id.tv_main_interaction);
        tvNotice = findViewById(R.id.tv_main_notice);
        tvInteraction.setOnClickListener(v -> InteractionActivity.toActivity(this, remind));
        tvNotice.setOnClickListener(v -> NoticeActivity.toActivity(this));
        findViewById(R.id.tv_main_notice_public).setOnClickListener(v -> NoticePublicActivity.toActivity(this));
        // The tab fragments join here as their screens come in, in this order: home, dairy, flash,
        // map, pet friendship, stay, me.
        addTab("首页", new CameraFragment(), null);
        addTab("日记", new DairyFragment(), "dairy_fragment_refresh");
        addTab("视频", new FlashFragment(), "flash_fragment_refresh");
        addTab("附近", new MapFragment(), null);
        addTab("宠友", new PetFriendShipFragment(), "pet_friendship_fragment_refresh");
        addTab("住宿", new StayFragment(), null);
        addTab("我的", new MeFragment(), null);
        if (!tabs.isEmpty()) {
            selectTab(0);
        }
        queryAlertActivity();
    }

    @Override
    protected void onResume() {
        super.onResume();
        getRemind();
    }

    /** Results of screens a tab started (MapFragment 1001, StayFragment's pickers...) go to every tab. */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        for (Tab tab : tabs) {
            if (tab.fragment.isAdded()) {
                tab.fragment.onActivityResult(requestCode, resultCode, data);
            }
        }
    }

    /** Unread message counts for the message entries. */
    private void getRemind() {
        HttpManager.getInstance(this).getRemind(new ReqCallBack<String>() {
            @Override
            public void onReqSuccess(String result) {
                RemindModel model = result == null ? null : new Gson().fromJson(result, RemindModel.class);
                if (isDestroy || model == null || model.getData() == null) {
                    return;
                }
                remind = model.getData();
                tvInteraction.setText(remind.getInteractionCount() > 0 ? "互动 " + remind.getInteractionCount() : "互动");
                tvNotice.setText(remind.getInformCount() > 0 ? "通知 " + remind.getInformCount() : "通知");
            }

            @Override
            public void onReqFailed(int errorCode, String errorMsg) {
            }
        });
    }

    /** The home pop-up (position "1"): shown when the server has one for this user. */
    private void queryAlertActivity() {
        HttpManager.getInstance(this).queryAlertActivity("1", new ReqCallBack<String>() {
            @Override
            public void onReqSuccess(String result) {
                try {
                    String data = result == null ? "" : new JSONObject(result).optString("data");
                    DialogBean bean = data.startsWith("{") ? new Gson().fromJson(data, DialogBean.class) : null;
                    if (!isDestroy && bean != null && bean.getId() != null) {
                        DialogActivity.toActivity(mContext, bean);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onReqFailed(int errorCode, String errorMsg) {
            }
        });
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
