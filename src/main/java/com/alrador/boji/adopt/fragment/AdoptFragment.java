/*
 * Shows a paged, pull-to-refresh list of adoption listings, filtered by the tab type in its
 * arguments and by filter events. initViewsAndEvents turns the type into a status and a pet type,
 * builds the adapter and fetches the first page. Refresh and load-more move startIndex and call
 * getData, whose callback hands the parsed response to setData to replace or append rows. EventBus
 * events for publish, delete and status change start a refresh, while filter events replace the
 * query fields and fetch again from offset zero. Row clicks open the detail screen, and the
 * complete button asks for confirmation in a dialog before it marks the listing done.
 */
package com.alrador.boji.adopt.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.blankj.utilcode.util.GsonUtils;
import com.alrador.boji.R;
import com.alrador.boji.adopt.activity.AdoptDetailActivity;
import com.alrador.boji.adopt.adapter.AdoptAdapter;
import com.alrador.boji.adopt.bean.AdoptListBean;
import com.alrador.boji.bean.EventBean;
import com.alrador.boji.common.HttpManager;
import com.alrador.boji.fragment.BaseFragment;
import com.alrador.boji.help.activity.FindSettingActivity;
import com.alrador.boji.util.UserDialog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.yyb.yyblib.remote.ReqCallBack;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AdoptFragment extends BaseFragment implements AdoptAdapter.OnItemElementClickListener {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    private AdoptAdapter mAdapter;

    /**
     * Tab type from the arguments: 1 to 3 pick a pet type, 5 and 6 pick a status, and 4 or more
     * turn on the adapter's owner strip.
     */
    private int type;
    /**
     * Offset of the next page, moved in steps of pageSize: after two load-mores it is 0 + 20 + 20
     * = 40.
     */
    private int startIndex = 0;
    private int pageSize = 20;
    /**
     * onLoadMore sets this before fetching, and setData or the failure callback clears it, so the
     * response knows whether to append or replace.
     */
    private boolean isLoadMore;
    private boolean isLoading;
    private AdoptListBean mListBean;


    /**
     * These filters stay null until a filter event fills them, and every request sends them as
     * they are.
     */
    private String beginAge;
    private String endAge;
    private String sex;
    private String status;
    private String sterilization;
    private String vaccinate;
    private String expellingParasite;
    /**
     * Sent unchanged in every list request; the value comes from the isMy argument set by
     * newInstance.
     */
    private String isMy = "";
    private String keyWord;
    private String petType = "";

    /**
     * Stores the tab type and the isMy string as arguments, which initViewsAndEvents reads back.
     */
    public static AdoptFragment newInstance(int position,String is_mine) {
        AdoptFragment fragment = new AdoptFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", position);
        bundle.putString("isMy", is_mine);
        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    protected int getContentViewID() {
        return R.layout.fragment_adopt;
    }

    @Override
    protected void initViewsAndEvents(View rootView) {
        // Paired with the unregister in onDestroyView; the fragment must stay registered while its
        // views exist, because events touch them.
        EventBus.getDefault().register(this);
        // The arguments must have been set, as newInstance does, or getArguments returns null
        // here.
        type = getArguments().getInt("type");
        isMy = getArguments().getString("isMy");

        // Types 5 and 6 fix the status filter, but a later filter event can overwrite it.
        if (type==5){//待送养
            status = "1";
        }
        if (type==6){//已送养
            status = "2";
        }
        if (type==1){//狗狗
            petType = "狗狗";
        }else if (type==2){//猫咪
            petType = "猫咪";
        }else if (type==3){//其他
            petType = "其他";
        }else{
            petType = "";
        }

        mAdapter = new AdoptAdapter();

        // Types 4 and above, which include 5 and 6, mark the rows as the user's own.
        if (type>=4){
            mAdapter.setIsMy(true);
        }
        mAdapter.setEmptyView(initEmptyView());
        mAdapter.setListener(this);
        LinearLayoutManager mLinearLayoutManager = new LinearLayoutManager(mContext);
        recyclerView.setAdapter(mAdapter);
        recyclerView.setLayoutManager(mLinearLayoutManager);

        // The first load runs with startIndex 0 and isLoadMore false, so setData replaces the
        // list.
        getData();
        initListener();
    }

    private void initListener() {
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // Moves the offset forward before fetching; if the fetch fails, the failure
                // callback moves it back.
                startIndex = startIndex + pageSize;
                isLoadMore = true;
                getData();
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Resets the offset; isLoadMore is already false here, so the result replaces the
                // rows.
                startIndex = 0;
                getData();
            }
        });
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            // Opens the detail screen with the listing id passed as a string.
            AdoptListBean.Data model = mAdapter.getData().get(position);

            AdoptDetailActivity.toActivity(mContext,""+model.getId());
        });
    }

    /**
     * Sends one list request with the current pet type, owner string, offset, page size and
     * filters; the empty strings fill the parameters this screen leaves blank.
     */
    private void getData() {
        isLoading = true;
        HttpManager.getInstance(mContext).getAdoptPetList("",
                petType,
                isMy,
                startIndex,
                pageSize,
                "",
                "",
                beginAge,
                endAge,
                sex,
                sterilization,
                vaccinate,
                expellingParasite,
                status,new ReqCallBack<String>() {
                    @Override
                    public void onReqSuccess(String result) {
                        isLoading = false;
                        if (result == null) return;
                        mListBean = GsonUtils.fromJson(result, AdoptListBean.class);
                        // An empty or missing list shows the empty text with code 0, and setData
                        // still runs to replace the rows and end the refresh or load-more.
                        if (mListBean.getData() == null || mListBean.getData().size() <= 0) {
                            initEmptyText(0);
                        }
                        setData(mListBean);

                    }

                    @Override
                    public void onReqFailed(int errorCode, String errorMsg) {
                        isLoading = false;
                        // A failed load-more undoes its offset step, so the next try asks for the
                        // same page: 40 falls back to 20.
                        if (isLoadMore) {
                            isLoadMore = false;
                            startIndex = startIndex - pageSize;
                            refreshLayout.finishLoadMore(true);
                        } else {
                            refreshLayout.finishRefresh();
                        }
                        showMessage(errorMsg);
                        // Shows the error message and sets the empty view for the failure's error
                        // code.
                        initEmptyText(errorCode);

                    }
                });
    }
    /**
     * Appends rows on load-more and replaces them on refresh, on the first load and after a filter
     * change.
     */
    private void setData(AdoptListBean listBean) {
        if (isLoadMore) {
            isLoadMore = false;
            // A page shorter than pageSize counts as the last one: 13 rows against 20 stops
            // further load-more.
            if (listBean.getData() == null || listBean.getData().size() < pageSize) {
                refreshLayout.finishLoadMoreWithNoMoreData();
            } else {
                refreshLayout.finishLoadMore();
            }
            if (listBean.getData() != null) {
                mAdapter.addData(listBean.getData());
            }
        } else {
            mAdapter.setNewData(listBean.getData());
            refreshLayout.finishRefresh();
        }
    }

    /**
     * Runs on the main thread because it touches the refresh layout and starts requests.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(EventBean event) {
        // Publish, delete and status-change events each start an animated refresh, which runs
        // onRefresh and resets the offset.
        if (event.getTag().equals("save_adopt_pet_success")) {
            //发布成功
            refreshLayout.autoRefresh();
        }
        if (event.getTag().equals("delete_adopt_pet_success")) {
            //删除成功
            refreshLayout.autoRefresh();
        }
        if (event.getTag().equals("adopt_pet_status_change")) {
            //送养状态变更
            refreshLayout.autoRefresh();
        }
        // A filter event replaces every filter field, including a status set from the tab type,
        // then fetches from offset 0; isLoadMore stays false, so the rows are replaced.
        if (event.getTag().equals("adopt_pet_filter_change")) {
           //筛选条件
            beginAge = event.getBeginAge();
            endAge = event.getEndAge();
            sex= event.getSex();
            status = event.getStatus();
            sterilization = event.isSterilization();
            vaccinate = event.isVaccinate();
            expellingParasite = event.isExpellingParasite();
            startIndex = 0;
            getData();
        }
    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unregisters once the views are torn down, so no event reaches this fragment after its
        // views are gone.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onSettingClick(AdoptListBean.Data model, int position) {
        // Opens the settings screen with the listing id and the owner id as strings.
        FindSettingActivity.toActivity(mContext, 13, ""+model.getId(), ""+model.getUserId());
    }

    @Override
    public void onCompleteClick(AdoptListBean.Data model, int position) {
        // Status 2 is already complete, so only a message is shown and no dialog opens.
        if (model.getStatus()==2){
            showMessage("当前宠物已送养，无需操作。");
            return;
        }
        UserDialog userDialog = new UserDialog(mContext);
        userDialog.showCommonTipWithNoTitle("需要您确认从无已找到合适的领养人确认后我们将本条送养信息状态进行变更", "取消", "确定", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Runs only after the user taps the dialog's confirm button.
                HttpManager.getInstance(mContext).adoptPetComplete(""+model.getId(),new ReqCallBack<String>() {
                    @Override
                    public void onReqSuccess(String result) {
                        //送养完成成功
                        model.setStatus(2);
                        // The model was already changed to status 2 in place, so redrawing this
                        // row updates the badge and button before any refresh.
                        mAdapter.notifyItemChanged(position);
                        userDialog.dismiss();
                        EventBean bean = new EventBean();
                        bean.setTag("adopt_pet_status_change");
                        // This fragment's own Event method also receives the status change it
                        // posts here, and it reloads the list from the server.
                        EventBus.getDefault().post(bean);
                    }

                    @Override
                    public void onReqFailed(int errorCode, String errorMsg) {
                        // The dialog is not dismissed on failure, so the user can confirm again or
                        // cancel.
                        showMessage("操作失败，请稍后重试");
                    }
                });
            }
        });
    }
}
