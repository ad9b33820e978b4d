/*
 * Shows a bottom-anchored picker over a list passed in as JSON, lets the user tick one row or up
 * to a given number, and returns the whole list with its select flags as JSON. A caller starts it
 * through a toActivity overload, which uses request code 10001. initViewsAndEvents parses the
 * "data" extra into mList; the adapter shows that list, and each row click changes it in place.
 * Confirm checks that at least one item is ticked, puts the re-serialized list under "selectList"
 * and finishes with RESULT_OK. Cancel finishes without setting a result.
 */
package com.alrador.boji.help.activity;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.flyco.roundview.RoundTextView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.alrador.boji.R;
import com.alrador.boji.activity.BaseActivity;
import com.alrador.boji.bean.ResponseBeanList;

import java.util.List;

/**
 * 通用选择底部弹窗
 *
 *
 */

public class CommonSelectActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.tv_sure)
    RoundTextView tvSure;
    @BindView(R.id.tv_cancel)
    RoundTextView tvCancel;
    @BindView(R.id.scroll_view)
    NestedScrollView scrollView;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    /**
     * Reads and writes mList directly. Every row click changes the shared items and then redraws
     * all rows.
     */
    private SelectAdapter mAdapter;
    private LinearLayoutManager mLayoutManager;
    /**
     * Items decoded from the "data" extra. Their select flags are the only selection state, so
     * items that arrive already flagged count as ticked from the start.
     */
    private List<ResponseBeanList.Data> mList;
    private Gson mGson;
    /**
     * Maximum number of ticked rows. A value of 1 or less puts the adapter in single-choice mode,
     * where a tap moves the tick instead of adding one.
     */
    private int selectNum = 1;


    @Override
    protected int getContentViewID() {
        return R.layout.activity_common_select;
    }


    @Override
    protected void initViewsAndEvents() {
        final Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT. Together with the bottom gravity, the
        // window spans the screen width and is only as tall as its content.
        window.setLayout(-1, -2);
        tvCancel.setOnClickListener(this);
        tvSure.setOnClickListener(this);
        mGson = new Gson();
        selectNum = getIntent().getIntExtra("selectNum", 1);
        String data = getIntent().getStringExtra("data");
        mList = mGson.fromJson(data, new TypeToken<List<ResponseBeanList.Data>>() {
        }.getType());
        String title = getIntent().getStringExtra("title");
        tvTitle.setText(TextUtils.isEmpty(title) ? "" : title);
        // A positive svHeight fixes the scroll area's height in pixels, so a long list scrolls
        // inside the sheet. A value of 0, or a missing extra, keeps the layout's own height.
        int svHeight = getIntent().getIntExtra("svHeight", 0);
        if (svHeight > 0) {
            ViewGroup.LayoutParams params = scrollView.getLayoutParams();
            params.height = svHeight;
            scrollView.setLayoutParams(params);
        }
        mLayoutManager = new LinearLayoutManager(this);
        mAdapter = new SelectAdapter();
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setAdapter(mAdapter);
    }

    /**
     * 跳转
     */

    public static void toActivity(Activity activity, int selectNum, String data) {
        Intent intent = new Intent(activity, CommonSelectActivity.class);
        intent.putExtra("selectNum", selectNum);
        intent.putExtra("data", data);
        // The result comes back to the calling activity's onActivityResult under request code
        // 10001, whichever overload started the picker.
        activity.startActivityForResult(intent, 10001);
    }

    /**
     * Same as the short form, but also passes a fixed scroll height and a title for the header.
     */
    public static void toActivity(Activity activity, int selectNum, String data, int svHeight, String title) {
        Intent intent = new Intent(activity, CommonSelectActivity.class);
        intent.putExtra("selectNum", selectNum);
        intent.putExtra("data", data);
        intent.putExtra("svHeight", svHeight);
        intent.putExtra("title", title);
        activity.startActivityForResult(intent, 10001);
    }

    public static void toActivity(Activity activity, int selectNum, String data, String title) {
        Intent intent = new Intent(activity, CommonSelectActivity.class);
        intent.putExtra("selectNum", selectNum);
        intent.putExtra("data", data);
        intent.putExtra("title", title);
        activity.startActivityForResult(intent, 10001);
    }


    public void setIvClose() {
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_cancel: {
                finish();
                break;
            }
            case R.id.tv_sure: {
                Intent intent = new Intent();
                boolean isSelect = false;
                // Stops at the first ticked item, because only the presence of a selection matters
                // here, not the count.
                for (int i = 0; i < mList.size(); i++) {
                    if (mList.get(i).isSelect()) {
                        isSelect = true;
                        break;
                    }
                }
                if (!isSelect) {
                    showMessage("请至少选择一项");
                    return;
                }
                // The full list is returned, unticked items included, so the caller has to filter
                // on each item's select flag.
                intent.putExtra("selectList", mGson.toJson(mList));
                setResult(Activity.RESULT_OK, intent);
                finish();
                break;
            }
        }
    }

    @Override
    public void finish() {
        super.finish();
        // Plays the slide-to-bottom exit animation on every finish, whether it comes from cancel,
        // confirm or the back key.
        overridePendingTransition(R.anim.activity_in_anim_from_bottom_f, R.anim.activity_out_anim_to_bottom);
    }

    class SelectAdapter extends RecyclerView.Adapter<SelectAdapter.SelectViewHolder> {

        @NonNull
        @Override
        public SelectViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
            View view = LayoutInflater.from(CommonSelectActivity.this).inflate(R.layout.item_common_select, viewGroup, false);
            return new SelectViewHolder(view);

        }

        @Override
        public void onBindViewHolder(@NonNull SelectViewHolder viewHolder, final int position) {
            // position is the one this row was bound with. Each click calls notifyDataSetChanged,
            // so all rows are rebound and their listeners get fresh positions.
            final ResponseBeanList.Data dataBean = mList.get(position);
            viewHolder.tvName.setText(dataBean.getTagName());

            if (dataBean.isSelect()) {
                viewHolder.ivSelect.setImageResource(R.mipmap.select41);
            } else {
                viewHolder.ivSelect.setImageResource(R.mipmap.unselect41);
            }
            viewHolder.alAll.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (selectNum > 1) {
                        if (dataBean.isSelect()) {
                            dataBean.setSelect(false);
                            notifyDataSetChanged();
                        } else {
                            // Counts the current ticks before adding one. For example, with
                            // selectNum 3 and two rows ticked, 2 < 3, so the tap ticks a third
                            // row. A fourth tap sees 3 >= 3 and shows the limit message.
                            int selectNum1 = 0;
                            for (int i = 0; i < mList.size(); i++) {
                                if (mList.get(i).isSelect()) {
                                    selectNum1++;
                                }
                            }
                            if (selectNum1 >= selectNum) {
                                showMessage("最多可选择" + selectNum + "个");
                                return;
                            }
                            dataBean.setSelect(true);
                            notifyDataSetChanged();
                        }
                    } else {
                        // Single-choice mode: the tapped row becomes the only ticked one. Tapping
                        // a row that is already ticked leaves it ticked, so this mode cannot clear
                        // the selection.
                        for (int i = 0; i < mList.size(); i++) {
                            if (i == position) {
                                mList.get(i).setSelect(true);
                            } else {
                                mList.get(i).setSelect(false);
                            }
                        }
                        notifyDataSetChanged();
                    }
                }
            });
        }


        @Override
        public int getItemCount() {
            return mList.size();
        }

        class SelectViewHolder extends RecyclerView.ViewHolder {

            @BindView(R.id.iv_select)
            ImageView ivSelect;
            @BindView(R.id.tv_name)
            TextView tvName;
            @BindView(R.id.al_all)
            LinearLayout alAll;

            public SelectViewHolder(@NonNull View itemView) {
                super(itemView);
                // Fills ivSelect, tvName and alAll through the matching row binding class before
                // onBindViewHolder uses them.
                ButterKnife.bind(this, itemView);
            }
        }
    }

}
