/*
 * Presents a bottom-anchored filter sheet for adoptable pets with four option grids (age, sex,
 * health, status), and on confirm turns the selections into an EventBean posted on the default
 * EventBus before closing. Age and sex options come from the server through HttpManager, and each
 * list gets a preselected entry inserted at index 0; health and status options are built locally.
 * Age, sex and status are single-choice lists where index 0 means no filter, while health items
 * toggle independently. SelectAdapter draws each option according to the selected flag stored on
 * its item.
 */
package com.alrador.boji.adopt.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.flyco.roundview.RoundTextView;
import com.alrador.boji.R;
import com.alrador.boji.activity.BaseActivity;
import com.alrador.boji.bean.EventBean;
import com.alrador.boji.bean.ListResponseBean;
import com.alrador.boji.common.HttpManager;
import com.yyb.yyblib.remote.ReqCallBack;
import com.yyb.yyblib.util.GsonUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class FilterActivity extends BaseActivity {
    @BindView(R.id.iv_close)
    ImageView ivClose;
    @BindView(R.id.recycler_age)
    RecyclerView recyclerAge;
    @BindView(R.id.recycler_sex)
    RecyclerView recyclerSex;
    @BindView(R.id.recycler_health)
    RecyclerView recyclerHealth;
    @BindView(R.id.recycler_status)
    RecyclerView recyclerStatus;
    @BindView(R.id.rtv_sure)
    RoundTextView rtvSure;
    private SelectAdapter mAgeAdapter;
    private SelectAdapter mSexAdapter;
    private SelectAdapter mStatusAdapter;
    private SelectAdapter mHealthAdapter;

    /**
     * Starts the screen for a result under request code 10001; the chosen filter itself reaches
     * listeners as an EventBean when the sure button is pressed.
     */
    public static void toActivity(Activity activity){
        activity.startActivityForResult(new Intent(activity, FilterActivity.class),10001);
    }

    @Override
    protected int getContentViewID() {
        return R.layout.activity_filter;
    }

    @Override
    protected void initViewsAndEvents() {
        // Anchors the window at the bottom and sizes it full width (-1, MATCH_PARENT) and content
        // height (-2, WRAP_CONTENT), so the screen shows as a bottom sheet.
        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(-1,-2);

        // Each RecyclerView gets its own StaggeredGridLayoutManager because a layout manager can
        // be attached to only one RecyclerView at a time; all four grids use three vertical
        // columns.
        StaggeredGridLayoutManager manager=new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL);
        mAgeAdapter = new SelectAdapter();
        mAgeAdapter.setType(0);
        recyclerAge.setAdapter(mAgeAdapter);
        recyclerAge.setLayoutManager(manager);

        StaggeredGridLayoutManager manager1=new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL);
        mSexAdapter = new SelectAdapter();
        mSexAdapter.setType(1);
        recyclerSex.setAdapter(mSexAdapter);
        recyclerSex.setLayoutManager(manager1);

        // The requests start only after the age and sex adapters exist, because their callbacks
        // write into mAgeAdapter and mSexAdapter; until a response arrives those two grids are
        // empty.
        getSexType();
        getAgeType();

        // Health options have no index-0 entry: each of the three rows is a separate flag, read by
        // positions 0, 1 and 2 on confirm, so their order must match the sterilization, vaccinate
        // and expellingParasite fields.
        List<ListResponseBean.Data> healthList = new ArrayList<>();
        ListResponseBean.Data data2 = new ListResponseBean.Data();
        data2.setDictLabel("已绝育");
        data2.setSelect(false);
        healthList.add(data2);

        ListResponseBean.Data data3 = new ListResponseBean.Data();
        data3.setDictLabel("已免疫");
        data3.setSelect(false);
        healthList.add(data3);

        ListResponseBean.Data data4 = new ListResponseBean.Data();
        data4.setDictLabel("已驱虫");
        data4.setSelect(false);
        healthList.add(data4);

        StaggeredGridLayoutManager manager3=new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL);
        mHealthAdapter = new SelectAdapter();
        mHealthAdapter.setType(2);
        mHealthAdapter.setNewData(healthList);
        recyclerHealth.setAdapter(mHealthAdapter);
        recyclerHealth.setLayoutManager(manager3);

        // The status list starts with a preselected entry at index 0, which confirm treats as no
        // status filter, followed by the two labels that confirm maps to "1" and "2".
        List<ListResponseBean.Data> list = new ArrayList<>();
        ListResponseBean.Data data5 = new ListResponseBean.Data();
        data5.setDictLabel("全部");
        data5.setSelect(true);
        list.add(data5);

        ListResponseBean.Data data = new ListResponseBean.Data();
        data.setDictLabel("待领养");
        data.setSelect(false);
        list.add(data);

        ListResponseBean.Data data1 = new ListResponseBean.Data();
        data1.setDictLabel("已领养");
        data1.setSelect(false);
        list.add(data1);

        StaggeredGridLayoutManager manager2=new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL);
        mStatusAdapter = new SelectAdapter();
        mStatusAdapter.setType(3);
        mStatusAdapter.setNewData(list);
        recyclerStatus.setAdapter(mStatusAdapter);
        recyclerStatus.setLayoutManager(manager2);

        // Listeners are registered last because they dereference all four adapters.
        initListener();
    }

    private void initListener() {
        // Closing discards the selections; nothing is posted.
        ivClose.setOnClickListener(view -> {
            finish();
        });

        mAgeAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Single-choice rule: the tapped row becomes selected and every other row is
                // cleared, so exactly one age entry is selected after any tap; the whole list is
                // redrawn because the previously selected row is not tracked.
                List<ListResponseBean.Data> data = mAgeAdapter.getData();
                for (int i = 0; i < data.size(); i++) {
                    if (i == position){
                        data.get(i).setSelect(true);
                    }else {
                        data.get(i).setSelect(false);
                    }
                }
                mAgeAdapter.notifyDataSetChanged();
            }
        });

        mSexAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Same single-choice rule as the age grid.
                List<ListResponseBean.Data> data = mSexAdapter.getData();
                for (int i = 0; i < data.size(); i++) {
                    if (i == position){
                        data.get(i).setSelect(true);
                    }else {
                        data.get(i).setSelect(false);
                    }
                }
                mSexAdapter.notifyDataSetChanged();
            }
        });

        mStatusAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Same single-choice rule as the age grid.
                List<ListResponseBean.Data> data = mStatusAdapter.getData();
                for (int i = 0; i < data.size(); i++) {
                    if (i == position){
                        data.get(i).setSelect(true);
                    }else {
                        data.get(i).setSelect(false);
                    }
                }
                mStatusAdapter.notifyDataSetChanged();
            }
        });

        mHealthAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                List<ListResponseBean.Data> data = mHealthAdapter.getData();
                // Health options are independent toggles, so only the tapped row flips and only
                // that row is redrawn.
                if (data.get(position).isSelect()){
                    data.get(position).setSelect(false);
                }else {
                    data.get(position).setSelect(true);
                }
                mHealthAdapter.notifyItemChanged(position);
            }
        });

        rtvSure.setOnClickListener(view -> {
            // Index 0 is the no-filter entry, so the loop looks for the first selected row after
            // it; if there is none, both ages stay empty. The dict value is split on "-", so for
            // example "1-3" gives beginAge "1" and endAge "3".
            List<ListResponseBean.Data> data = mAgeAdapter.getData();
            String beginAge = "";
            String endAge = "";
            for (int i = 0; i < data.size(); i++) {
                if (i > 0 && data.get(i).isSelect()){
                    String[] split = data.get(i).getDictValue().split("-");
                    beginAge = split[0];
                    endAge = split[1];
                    break;
                }
            }
            String sex = "";
            List<ListResponseBean.Data> sexOptions = mSexAdapter.getData();
            for (int i = 0; i < sexOptions.size(); i++) {
                // sex carries the dict value of the selected row, not its label; it stays empty
                // when the index-0 entry is selected.
                if (i > 0 && sexOptions.get(i).isSelect()){
                    sex = sexOptions.get(i).getDictValue();
                    break;
                }
            }
            String status = "";
            List<ListResponseBean.Data> statusOptions = mStatusAdapter.getData();
            for (int i = 0; i < statusOptions.size(); i++) {
                // Status is derived from the label rather than a dict value: the second entry
                // yields "1" and the third yields "2", so renaming those labels breaks the
                // mapping; selecting index 0 leaves it empty.
                if (i > 0 && statusOptions.get(i).isSelect()){
                    if ("待领养".equals(statusOptions.get(i).getDictLabel())){
                        status = "1";
                    }else if ("已领养".equals(statusOptions.get(i).getDictLabel())){
                        status = "2";
                    }
                    break;
                }
            }

            String sterilization = "";
            String vaccinate  = "";
            String expellingParasite = "";
            List<ListResponseBean.Data> healthOptions = mHealthAdapter.getData();
            // Health flags are read by fixed position and set to the string "true" when chosen;
            // otherwise they stay empty.
            if (healthOptions.get(0).isSelect()){
                sterilization = "true";
            }
            if (healthOptions.get(1).isSelect()){
                vaccinate = "true";
            }
            if (healthOptions.get(2).isSelect()){
                expellingParasite = "true";
            }

            // Every field is set even when empty, and the tag string marks this EventBean as a
            // filter change for whoever receives it on the default bus.
            EventBean bean = new EventBean();
            bean.setBeginAge(beginAge);
            bean.setEndAge(endAge);
            bean.setSex(sex);
            bean.setStatus(status);
            bean.setSterilization(sterilization);
            bean.setVaccinate(vaccinate);
            bean.setExpellingParasite(expellingParasite);
            bean.setTag("adopt_pet_filter_change");
            EventBus.getDefault().post(bean);
            finish();
        });
    }

    /**
     * Renders one option chip per ListResponseBean.Data. The selected flag stored on each item,
     * which the click listeners change, decides the background and text color on every bind.
     */
    class SelectAdapter extends BaseQuickAdapter<ListResponseBean.Data, BaseViewHolder>{
        private int type;//0 age 1 sex 2 health 3 status

        public SelectAdapter() {
            super(R.layout.item_filter);
        }

        public void setType(int type){
            this.type = type;
        }

        @Override
        protected void convert(BaseViewHolder helper, ListResponseBean.Data item) {
            TextView textView = (TextView)helper.getView(R.id.tv_content);
            textView.setText(item.getDictLabel());
            if (item.isSelect()){
                textView.setBackgroundResource(R.drawable.bg_filter_true);
                textView.setTextColor(getResources().getColor(R.color.text_main));
            }else {
                textView.setBackgroundResource(R.drawable.bg_filter_false);
                textView.setTextColor(getResources().getColor(R.color.text_ADADAD));
            }
        }
    }

    private void getAgeType(){
        // Fetches the age dictionary. On success the parsed list gets a preselected entry inserted
        // at index 0, which confirm skips as no filter, and then replaces the adapter's data. A
        // null result leaves the grid empty, and a failure only shows the message.
        HttpManager.getInstance(mContext).getCommonType("adopt_pet_age", new ReqCallBack<String>() {
            @Override
            public void onReqSuccess(String result) {
                if (result == null) {
                    return;
                }
                ListResponseBean listResponseBean = GsonUtil.getGson().fromJson(result, ListResponseBean.class);
                List<ListResponseBean.Data> data = listResponseBean.getData();
                ListResponseBean.Data data1 = new ListResponseBean.Data();
                data1.setDictLabel("全部");
                data1.setSelect(true);
                data.add(0,data1);
                mAgeAdapter.setNewData(data);
            }

            @Override
            public void onReqFailed(int errorCode, String failedMsg) {
                showMessage(failedMsg);
            }
        });
    }

    private void getSexType(){
        // Same flow as getAgeType, but for the sex dictionary, feeding mSexAdapter.
        HttpManager.getInstance(mContext).getCommonType("adopt_pet_sex", new ReqCallBack<String>() {
            @Override
            public void onReqSuccess(String result) {
                if (result == null) {
                    return;
                }
                ListResponseBean listResponseBean = GsonUtil.getGson().fromJson(result, ListResponseBean.class);
                List<ListResponseBean.Data> data = listResponseBean.getData();
                ListResponseBean.Data data1 = new ListResponseBean.Data();
                data1.setDictLabel("全部");
                data1.setSelect(true);
                data.add(0,data1);
                mSexAdapter.setNewData(data);
            }

            @Override
            public void onReqFailed(int errorCode, String failedMsg) {
                showMessage(failedMsg);
            }
        });
    }

    @Override
    public void finish() {
        // The slide-out animation is applied after super.finish(). Because finish is overridden,
        // both the close icon and the confirm button use it.
        super.finish();
        overridePendingTransition(R.anim.activity_in_anim_from_bottom_f, R.anim.activity_out_anim_to_bottom);
    }
}
