/*
 * Shows the pet breeds for the type id carried in a TransferBean as a four-column grid of tags and
 * lets the user pick one. getTag fetches the breed list as JSON, parses it with Gson and hands it
 * to the adapter. A tap marks only that breed as selected and writes its name and id into the
 * shared TransferBean. With type 1 the choice is posted on EventBus and the screen closes; with
 * any other type the same bean is passed on to PetSexActivity.
 */
package com.alrador.boji.home.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.alrador.boji.R;
import com.alrador.boji.activity.BaseActivity;
import com.alrador.boji.bean.EventBean;
import com.alrador.boji.bean.ListResponseBean;
import com.alrador.boji.bean.TransferBean;
import com.alrador.boji.common.HttpManager;
import com.yyb.yyblib.remote.ReqCallBack;
import com.yyb.yyblib.util.ClickUtils;
import com.yyb.yyblib.util.GsonUtil;
import com.yyb.yyblib.util.tatusbar.StatusBarUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 宠物-种类
 */
public class PetCategoryActivity extends BaseActivity {
    @BindView(R.id.iv_back)
    ImageView   ivBack;
    @BindView(R.id.recycler_view)   RecyclerView    recyclerView;

    private CategoryAdapter             mAdapter;
    /**
     * Starts empty and is replaced by the parsed response in getTag, so the click handler always
     * indexes into the list the adapter currently shows.
     */
    private List<ListResponseBean.Data> mList;
    /**
     * Carries choices across the pet setup screens: its type id decides which breeds are fetched,
     * and this screen fills in breed and breed id.
     */
    private TransferBean                mTransferBean;
    /**
     * Read from the intent with default 0; only the value 1 returns the choice to the caller, and
     * every other value continues to PetSexActivity.
     */
    private int                         type;

    /**
     * The activity is started only when ClickUtils.isFastClickShort() returns true; otherwise the
     * call does nothing.
     */
    public static void toActivity(Context context, TransferBean bean, int type) {
        if (ClickUtils.isFastClickShort()) {
            Intent intent = new Intent(context, PetCategoryActivity.class);
            intent.putExtra("TransferBean", bean);
            intent.putExtra("type", type);
            context.startActivity(intent);
        }
    }

    @Override
    protected int getContentViewID() {
        return R.layout.activity_pet_category;
    }

    @Override
    protected void initViewsAndEvents() {
        StatusBarUtil.setTranslucentStatus(this);
        StatusBarUtil.statusBarDarkMode(this);

        // Both extras must be read before getTag runs, because the request is built from
        // mTransferBean.getTypeId().
        type = getIntent().getIntExtra("type", 0);
        mTransferBean = (TransferBean) getIntent().getSerializableExtra("TransferBean");

        mAdapter = new CategoryAdapter();
        mList = new ArrayList<>();
        mAdapter.addData(mList);
        // Four tags per row, so for example 10 breeds fill rows of 4, 4 and 2.
        GridLayoutManager manager = new GridLayoutManager(this, 4);
        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(mAdapter);

        ivBack.setOnClickListener(view -> finish());

        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Single selection: tapping position 2 in a list of 5 sets item 2 to selected and
                // clears the other four, including any earlier choice.
                for (int i = 0; i < mList.size(); i++) {

                    if (i == position) {
                        mList.get(i).setSelect(true);
                    } else {
                        mList.get(i).setSelect(false);
                    }
                }
                // The bean is updated before branching so that both the event path and the
                // PetSexActivity path see the chosen breed.
                mTransferBean.setBreed(mList.get(position).getBreedName());
                mTransferBean.setBreedId(mList.get(position).getId());
                // A full refresh is used because both the newly selected tag and the previously
                // selected one change colour.
                mAdapter.notifyDataSetChanged();

                if (type == 1) {
                    EventBean eventBean = new EventBean();
                    eventBean.setTag("choose_pet_category");
                    eventBean.setContent(mList.get(position).getBreedName());
                    // Subscribers receive only the breed name under the tag "choose_pet_category";
                    // the breed id travels in the TransferBean.
                    EventBus.getDefault().post(eventBean);
                    finish();
                } else {
                    // This screen stays open, so going back from the next step returns here with
                    // the selection still shown.
                    PetSexActivity.toActivity(PetCategoryActivity.this, mTransferBean);
                }
            }
        });

        getTag();
    }



    /**
     * 获取宠物标签
     */
    private void getTag() {
        // The numeric type id is turned into a String by appending an empty string.
        HttpManager.getInstance(this).getPetBreedList(mTransferBean.getTypeId() + "", new ReqCallBack<String>() {

            @Override
            public void onReqSuccess(String result) {
                // With a null result the grid keeps whatever it showed before.
                if (null == result )
                    return;

                ListResponseBean response = GsonUtil.getGson().fromJson(result, ListResponseBean.class);
                // The field is re-pointed at the new list so that item clicks and adapter rows
                // refer to the same objects.
                mList = response.getData();
                mAdapter.setNewData(mList);
            }

            @Override
            public void onReqFailed(int errorCode, String errorMsg) {
                // On failure only the error text is shown; the grid stays as it was.
                showMessage(errorMsg);
            }
        });
    }

    /**
     * Renders each breed as a tag whose text and background reflect its select flag.
     */
    private static class CategoryAdapter extends BaseQuickAdapter<ListResponseBean.Data, BaseViewHolder> {

        public CategoryAdapter() {
            super(R.layout.item_pet_category);
        }

        @Override
        protected void convert(BaseViewHolder viewHolder, ListResponseBean.Data data) {
            TextView tvTitle = viewHolder.getView(R.id.tv_title);
            tvTitle.setText(data.getBreedName());

            RelativeLayout rlTag = viewHolder.getView(R.id.rl_tag);

            // Both branches set the colour and the background, because a recycled row would
            // otherwise keep the look of the breed it showed before.
            if (data.isSelect()) {
                tvTitle.setTextColor(mContext.getResources().getColor(R.color.white));
                rlTag.setBackgroundResource(R.drawable.bg_fe4b6a_solid_90);
            } else {
                tvTitle.setTextColor(mContext.getResources().getColor(R.color.text_323232));
                rlTag.setBackgroundResource(R.drawable.bg_white_solid_90);
            }

        }
    }
}
