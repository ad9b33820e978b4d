/*
 * Step of the add-pet flow that lists pet types from the server in a two-column grid. The list
 * starts empty, is fetched through HttpManager.getPetTypeList and replaces the adapter's data when
 * the response code is 0. Tapping a type's image writes its name and id into the shared
 * TransferBean and opens PetCategoryActivity, passing on the type value from the intent; when that
 * value is 1 this screen also closes.
 */
package com.alrador.boji.home.activity;

import android.content.Context;
import android.content.Intent;
import android.widget.ImageView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.alrador.boji.R;
import com.alrador.boji.activity.BaseActivity;
import com.alrador.boji.bean.ListResponseBean;
import com.alrador.boji.bean.TransferBean;
import com.alrador.boji.common.HttpManager;
import com.yyb.yyblib.remote.ReqCallBack;
import com.yyb.yyblib.util.ClickUtils;
import com.yyb.yyblib.util.GsonUtil;
import com.yyb.yyblib.util.tatusbar.StatusBarUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择宠物类型
 */
public class PetTypeActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    private List<ListResponseBean.Data> mData;

    private PetTypeAdapter mAdapter;

    private TransferBean mTransferBean;

    /**
     * Read from the intent extra "type", defaulting to 0; forwarded to PetCategoryActivity, and
     * when it is 1 this screen finishes after a pick.
     */
    private int type;

    public static void toActivity(Context context, TransferBean transferBean, int type) {
        if (ClickUtils.isFastClickShort()) {
            Intent intent = new Intent(context, PetTypeActivity.class);
            intent.putExtra("TransferBean", transferBean);
            intent.putExtra("type", type);
            context.startActivity(intent);
        }
    }

    @Override
    protected int getContentViewID() {
        return R.layout.activity_pet_type;
    }

    @Override
    protected void initViewsAndEvents() {
        StatusBarUtil.setTranslucentStatus(this);
        StatusBarUtil.statusBarDarkMode(this);
        type = getIntent().getIntExtra("type", 0);
        mTransferBean = (TransferBean) getIntent().getSerializableExtra("TransferBean");
        ivBack.setOnClickListener(v -> finish());
        mAdapter = new PetTypeAdapter();
        mData = new ArrayList<>();
        // The grid starts empty until the request below returns.
        mAdapter.addData(mData);
        mAdapter.setTransferBean(mTransferBean);
        GridLayoutManager layoutManager = new GridLayoutManager(this, 2);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(mAdapter);

        HttpManager.getInstance(this).getPetTypeList(new ReqCallBack<String>() {

            @Override
            public void onReqSuccess(String result) {
                if (result == null) {
                    return;
                }
                // A non-zero code leaves the grid as it was with no message; only onReqFailed
                // shows errorMsg.
                ListResponseBean bean = GsonUtil.getGson().fromJson(result, ListResponseBean.class);
                int code = bean.getCode();
                if (code == 0) {
                    mData = bean.getData();
                    // setNewData replaces the adapter's list with the server's list.
                    mAdapter.setNewData(mData);
                }
            }

            @Override
            public void onReqFailed(int errorCode, String errorMsg) {
                showMessage(errorMsg);
            }
        });
    }

    /**
     * Inner class so the click handler can read the activity's type field and call its finish().
     */
    private class PetTypeAdapter extends BaseQuickAdapter<ListResponseBean.Data, BaseViewHolder> {

        /**
         * The activity's bean, set through setTransferBean in initViewsAndEvents before any rows
         * exist.
         */
        private TransferBean mTransferBean;

        public PetTypeAdapter() {
            super(R.layout.item_pet_type);
        }

        public void setTransferBean(TransferBean transferBean) {
            mTransferBean = transferBean;
        }

        @Override
        protected void convert(BaseViewHolder helper, ListResponseBean.Data item) {
            ImageView ivPet = helper.getView(R.id.iv_pet);
            // Falls back to default_avatar when the cover image fails to load.
            Glide.with(mContext)
                    .load(item.getCoverUrl())
                    .error(R.mipmap.default_avatar)
                    .into(ivPet);
            helper.setText(R.id.tv_name, item.getTypeName());
            ivPet.setOnClickListener(v -> {
                mTransferBean.setType(item.getTypeName());
                mTransferBean.setTypeId(item.getId());
                PetCategoryActivity.toActivity(mContext, mTransferBean,type);
                // With type 1 this screen closes after opening the category screen; with any other
                // value it stays behind it.
                if(type==1) {
                    finish();
                }
            });
        }
    }
}
