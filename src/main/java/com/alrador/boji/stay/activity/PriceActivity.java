/*
 * A price-range picker shown as a sheet along the bottom of the screen and started for a result.
 * It reads a list of price tags from the launching intent and shows them in a four-column grid. It
 * also bounds a range slider by the number in the last tag. Moving the slider or tapping a tag
 * rewrites the start and end labels. Confirm sends those labels back as the "start" and "end"
 * extras, and cancel sends empty strings; both return RESULT_OK.
 */
package com.alrador.boji.stay.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.alrador.boji.R;
import com.alrador.boji.bean.ListResponseBean;
import com.alrador.boji.stay.adapter.PriceAdapter;
import com.alrador.boji.view.RoundButton;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.xuexiang.xui.widget.picker.XRangeSlider;
import com.yyb.yyblib.util.ClickUtils;

import java.util.List;

/**
 * @desc 价格
 */
public class PriceActivity extends Activity {
    /**
     * Created by ButterKnife.bind in onCreate and released in onDestroy.
     */
    private Unbinder mUnbinder;
    private PriceAdapter mAdapter;
    @BindView(R.id.tv_start)
    TextView tvStart;
    @BindView(R.id.tv_end)
    TextView tvEnd;
    @BindView(R.id.iv_close)
    ImageView ivClose;
    @BindView(R.id.seekBar)
    XRangeSlider seekBar;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.btn_cancel)
    RoundButton btnCancel;
    @BindView(R.id.btn_sure)
    RoundButton btnSure;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    View emptyView; //空视图
    TextView emptyTv;
    ImageView emptyIv;

    /**
     * The tag list from the intent. It can be null, in which case the grid shows its empty view
     * and the slider range is never set.
     */
    private ListResponseBean mData;

    /**
     * requestCode = 1002
     *
     * @param activity
     */
    public static void toActivity(Activity activity, ListResponseBean data) {
        // The activity is started only when ClickUtils.isFastClick() returns true. The caller gets
        // request code 1002 in onActivityResult, with "start" and "end" string extras.
        if (ClickUtils.isFastClick()) {
            Intent intent = new Intent(activity, PriceActivity.class);
            intent.putExtra("data", data);
            activity.startActivityForResult(intent, 1002);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_price);
        mUnbinder = ButterKnife.bind(this);

        // Bottom gravity, full width and wrapped height make the window sit along the bottom edge;
        // finish() slides it back down.
        Window window = this.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        mData = (ListResponseBean) getIntent().getSerializableExtra("data");

        mAdapter = new PriceAdapter();
        if (mData != null && mData.getData() != null)
            mAdapter.addData(mData.getData());
        // The adapter shows this view when no tags were added.
        mAdapter.setEmptyView(initEmptyView());
        GridLayoutManager manager = new GridLayoutManager(this, 4);
        recyclerView.setAdapter(mAdapter);
        recyclerView.setLayoutManager(manager);
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setEnableLoadMore(false);

        // This must run after mAdapter is created, because addListener registers the item click
        // listener on it.
        addListener();
    }

    private void addListener() {

        ivClose.setOnClickListener(view -> {
            finish();
        });

        // Null-safe, so a missing bean or list just skips the range setup.
        List<ListResponseBean.Data> data = this.mData != null ? this.mData.getData() : null;
        // The slider range comes from the last price tag
        if (data != null && !data.isEmpty()) {
            String maxStr = data.get(data.size() - 1).getTagName();
            int max;
            // A tag such as "¥500以上" loses its first character and the two-character suffix, which
            // gives 500.
            if (maxStr.contains("以上")) {
                max = Integer.parseInt(maxStr.substring(1, (maxStr.length() - 2)));
            } else {
                // For a tag such as "¥100-300", the part after the last "-" is taken, which gives
                // 300.
                max = Integer.parseInt(maxStr.split("-")[(maxStr.split("-").length - 1)]);
            }
            seekBar.setMax(max);
            // The selection is reset to cover the whole range, from 0 to max.
            seekBar.setStartingMinMax(0, Integer.parseInt(max + ""));
        }
        seekBar.setOnRangeSliderListener(new XRangeSlider.OnRangeSliderListener() {
            @Override
            public void onMaxChanged(XRangeSlider view, int newValue) {
                // Both labels read the slider's current selection rather than newValue, so each
                // one shows the live thumb value with a ¥ prefix.
                tvEnd.setText(String.format("¥%d", view.getSelectedMax()));
            }

            @Override
            public void onMinChanged(XRangeSlider view, int newValue) {
                tvStart.setText(String.format("¥%d", view.getSelectedMin()));
            }
        });
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            // The first character is dropped, so "¥100-200" becomes "100-200". That splits into
            // start ¥100 and end ¥200, and the slider moves to 100..200.
            String s = mData.getData().get(position).getTagName().substring(1);
            if (s.contains("-")) {
                String[] split = s.split("-");
                tvStart.setText("¥" + split[0]);
                tvEnd.setText("¥" + split[1]);
                seekBar.setStartingMinMax(Integer.parseInt(split[0]), Integer.parseInt(split[1]));
            } else {
                // An open-ended tag such as "¥500以上" becomes "500" here, so both labels and both
                // thumbs are set to 500.
                String b = s.substring(0,s.length()-2);
                tvStart.setText("¥" + b);
                tvEnd.setText("¥" + b);
                seekBar.setStartingMinMax(Integer.parseInt(b), Integer.parseInt(b));
            }
        });
        // Cancel still reports RESULT_OK, but with empty start and end strings.
        btnCancel.setOnClickListener(view -> {
            Intent intent = new Intent();
            intent.putExtra("start", "");
            intent.putExtra("end", "");
            setResult(RESULT_OK, intent);
            finish();
        });
        btnSure.setOnClickListener(view -> {
            // The label text is returned exactly as shown. After any slider move or tag tap, that
            // text carries the ¥ prefix.
            String tvStartText = tvStart.getText().toString().trim();
            String tvEndText = tvEnd.getText().toString().trim();
            Intent intent = new Intent();
            intent.putExtra("start", tvStartText);
            intent.putExtra("end", tvEndText);
            setResult(RESULT_OK, intent);
            finish();
        });
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // This clears the bound view fields; see PriceActivity_ViewBinding.unbind.
        mUnbinder.unbind();
    }

    @Override
    public void finish() {
        super.finish();
        // The override covers every exit path, including close, cancel, confirm and back, so each
        // one slides out toward the bottom.
        overridePendingTransition(R.anim.activity_in_anim_from_bottom_f, R.anim.activity_out_anim_to_bottom);
    }


    /**
     * The view is inflated without a parent. Its image and text views are kept in fields so that
     * initEmptyText can change them later.
     */
    public View initEmptyView() {
        emptyView = LayoutInflater.from(this).inflate(R.layout.layout_empty_common, null, false);
        emptyIv = emptyView.findViewById(R.id.empty_iv);
        emptyTv = emptyView.findViewById(R.id.empty_tv);
        return emptyView;

    }

    /**
     * This must be called after initEmptyView, which sets emptyView, emptyIv and emptyTv. A code
     * of -1000 picks the network image and message; every other code, including 0, gets the same
     * empty image and text.
     */
    public void initEmptyText(int code) {
        emptyView.setVisibility(View.VISIBLE);
        if (code == -1000) {
            emptyIv.setBackgroundResource(R.mipmap.ic_empty_net);
            emptyTv.setText("网络出问题了，快去检查一下吧~");
        } else if (code == 0) {
            emptyIv.setBackgroundResource(R.mipmap.empty_joined);
            emptyTv.setText("这里空空如也\n我爱你，爱了整整一个曾经!");
        } else {
            emptyIv.setBackgroundResource(R.mipmap.empty_joined);
            emptyTv.setText("这里空空如也\n我爱你，爱了整整一个曾经!");
        }
    }
}
