/*
 * Shows a paged, keyword-filtered list of dairy entries, fetched by HttpManager.getDynamicList, in
 * a FollowDairyAdapter. startIndex and pageSize form the request offset: pull-to-refresh resets it
 * to 0 and load-more advances it. The isLoadMore flag tells setData whether to append a page or
 * replace the list, and which finish call to make on the refresh layout. EventBus events keep the
 * list in step with other screens, and the adapter callbacks open detail, comment, share, settings
 * and user screens or toggle praise. Video playback is released whenever the fragment pauses, is
 * hidden or is destroyed.
 */
package com.alrador.boji.dairy.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.jzvd.Jzvd;

import com.blankj.utilcode.util.GsonUtils;
import com.alrador.boji.R;
import com.alrador.boji.activity.DairySettingActivity;
import com.alrador.boji.activity.SeeImageActivity;
import com.alrador.boji.activity.ShareDialogActivity;
import com.alrador.boji.bean.EventBean;
import com.alrador.boji.bean.StringResponseBean;
import com.alrador.boji.common.HttpManager;
import com.alrador.boji.dairy.activity.CommentActivity;
import com.alrador.boji.dairy.activity.DairyDetailActivity;
import com.alrador.boji.dairy.adapter.FollowDairyAdapter;
import com.alrador.boji.dairy.bean.DairyListBean;
import com.alrador.boji.fragment.BaseFragment;
import com.alrador.boji.home.activity.UserCenterActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.yyb.yyblib.remote.ReqCallBack;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FollowDairyFragment extends BaseFragment implements FollowDairyAdapter.OnCommentClickListener {
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    private FollowDairyAdapter mAdapter;
    private List<DairyListBean.Data> mData;

    /**
     * Row offset of the next request; it moves in steps of pageSize, so after two load-mores it is
     * 40.
     */
    private int startIndex=0;
    private int pageSize=20;
    private String keyWord;

    /**
     * True only between onLoadMore and the handling of its response, where setData or onReqFailed
     * clears it.
     */
    private boolean isLoadMore;
    /**
     * True from the start of getData until either callback runs.
     */
    private boolean isLoading;


    /**
     * The keyword travels in the arguments bundle and is read back in initViewsAndEvents.
     */
    public static FollowDairyFragment newInstance(String keyword){
        FollowDairyFragment fragment=new FollowDairyFragment();
        Bundle bundle=new Bundle();
        bundle.putString("keyword",keyword);
        fragment.setArguments(bundle);
        return fragment;
    }
    @Override
    protected int getContentViewID() {
        return R.layout.fragment_follow_dairy;
    }

    @Override
    protected void initViewsAndEvents(View view) {
        // Registered here and unregistered in onDestroy, so Event receives posts between these two
        // calls.
        EventBus.getDefault().register(this);
        mData=new ArrayList<>();
        mAdapter=new FollowDairyAdapter();
        mAdapter.setEmptyView(initEmptyView());
        // The empty view shows the loading image until the first response fills or replaces the
        // list.
        emptyIv.setBackgroundResource(R.mipmap.loading);
        mAdapter.addData(mData);
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        recyclerView.setAdapter(mAdapter);
        recyclerView.setLayoutManager(layoutManager);

        if (getArguments()!=null){
            keyWord=getArguments().getString("keyword");
        }
        getData();

        initListener();//监听
    }

    private void initListener() {
        mAdapter.setCommentClickListener(this);
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Advances to the next page, for example from 20 to 40, and marks the request as a
                // load-more so the result is appended.
                startIndex=startIndex+pageSize;
                isLoadMore=true;
                getData();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Goes back to the first page; isLoadMore stays false, so setData replaces the
                // whole list.
                startIndex=0;
                getData();
            }
        });
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            // The id is converted to a string for DairyDetailActivity.
            DairyListBean.Data data= (DairyListBean.Data) adapter.getItem(position);
            DairyDetailActivity.toActivity(mContext,data.getId()+"");
        });
    }

    private void getData() {
        isLoading=true;
        // Sends the current startIndex, pageSize and keyWord; the remaining arguments are fixed
        // values.
        HttpManager.getInstance(mContext).getDynamicList(
                "", "",startIndex,pageSize,keyWord,"","","true", new ReqCallBack<String>() {
                    @Override
                    public void onReqSuccess(String result) {
                        isLoading=false;
                        // A null body ends handling here, before the empty text or setData runs.
                        if (result==null) return;
                        DairyListBean dairyListBean= GsonUtils.fromJson(result,DairyListBean.class);
                        // An empty page still reaches setData, so a refresh clears the list and a
                        // load-more reports no more data.
                        if (dairyListBean.getData()==null||dairyListBean.getData().size()<=0){
                            initEmptyText(0);
                        }
                        // Any exception thrown while applying the page is caught and printed.
                        try {
                            setData(dairyListBean);
                        }catch (Exception e){
                            e.printStackTrace();
                        }

                    }

                    @Override
                    public void onReqFailed(int errorCode, String errorMsg) {
                        isLoading=false;
                        // A failed load-more rolls the offset back one page, never below 0 (for
                        // example from 40 to 20), so the next attempt asks for the same page
                        // again.
                        if (isLoadMore){
                            isLoadMore=false;
                            startIndex=Math.max(0,startIndex-pageSize);
                            refreshLayout.finishLoadMore(true);
                        }else {
                            refreshLayout.finishRefresh();
                        }
                        showMessage(errorMsg);
                        initEmptyText(errorCode);
                    }
                });
    }

    private void setData(DairyListBean dairyListBean) {
        if (isLoadMore){
            isLoadMore=false;
            // A page shorter than pageSize (for example 12 of 20), or a null list, means there are
            // no more rows, so further load-more is disabled.
            if (dairyListBean.getData()==null||dairyListBean.getData().size()<pageSize){
                refreshLayout.finishLoadMoreWithNoMoreData();
            }else {
                refreshLayout.finishLoadMore();
            }
            if (dairyListBean.getData()!=null){
                mAdapter.addData(dairyListBean.getData());
            }
        }else {
            // Refresh results replace the adapter data entirely.
            mAdapter.setNewData(dairyListBean.getData());
            refreshLayout.finishRefresh();
        }
    }

    /**
     * Runs on the main thread because it touches views; each tag is checked on its own.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(EventBean eventBean) {
        if (eventBean.getTag().equals("save_dairy_success")) {
            // autoRefresh starts the refresh animation and leads to onRefresh, which resets the
            // offset and reloads.
            refreshLayout.autoRefresh();
        }
        if (eventBean.getTag().equals("delete_dairy_success")) {
            refreshLayout.autoRefresh();
        }
        if (eventBean.getTag().equals("dairy_fragment_refresh")) {
            recyclerView.scrollToPosition(0);
        }
        if (eventBean.getTag().equals("dairy_add_comment_success")) {
            // Updates only the first row whose id matches, and redraws just that row without a
            // network request.
            int dynamicId = eventBean.getDynamicId();
            List<DairyListBean.Data> data=mAdapter.getData();
            for (int i=0;i<data.size();i++){
                if (data.get(i).getId()==dynamicId){
                    int commentCount=eventBean.getCommentCount();
                    data.get(i).setCommentCount(commentCount);
                    mAdapter.notifyItemChanged(i);
                    break;
                }
            }
        }
        if (eventBean.getTag().equals("dairy_praise_state_change")) {
            // Events posted by this fragment's own praise handling carry the type
            // FollowDairyFragment and are skipped, because that row is already updated; praise
            // changes from elsewhere reload the first page.
            if (!eventBean.getType().equals("FollowDairyFragment")) {
                startIndex=0;
                getData();
            }
        }
    }
    @Override
    public void onCommentPraiseClick(DairyListBean.Data data, int position, ImageView iv_comment, TextView tv_comment) {
        // Opens the comment screen with the entry's id and current comment count, sliding it in
        // from the bottom.
        CommentActivity.toActivity(mContext,data.getId()+"",data.getCommentCount());
        getActivity().overridePendingTransition(R.anim.activity_in_anim_from_bottom_f,R.anim.activity_out_anim_to_bottom);
    }

    @Override
    public void onThumbClick(DairyListBean.Data model,int position,ImageView iv_thumb,TextView tv_thumb) {
        // The current isPraised flag decides between adding and removing a praise; the UI and the
        // model change only after the server answers with code 0.
        if (!model.isIsPraised()){
            HttpManager.getInstance(mContext).addDynamicPraise(
                    model.getId()+"", new ReqCallBack<String>() {
                        @Override
                        public void onReqSuccess(String result) {
                            if (result==null) return;
                            StringResponseBean responseBean= GsonUtils.fromJson(result,StringResponseBean.class);
                            if (responseBean.getCode()==0){
                                iv_thumb.setImageResource(R.mipmap.thumbyes2);
                                int praiseCount=model.getPraiseCount();
                                // The label and the model both use the count read before the
                                // update, so 5 becomes 6.
                                tv_thumb.setText(""+(model.getPraiseCount()+1));
                                model.setPraiseCount(praiseCount+1);
                                model.setIsPraised(true);
                                EventBean bnb=new EventBean();
                                bnb.setType("FollowDairyFragment");
                                bnb.setTag("dairy_praise_state_change");
                                // Other lists learn about the change through this event; this
                                // fragment ignores it because of the type set above.
                                EventBus.getDefault().post(bnb);
                            }else {
                                showMessage("点赞失败");
                            }
                        }

                        @Override
                        public void onReqFailed(int errorCode, String errorMsg) {
                            showMessage("点赞失败");
                        }
                    });
        }else {
            HttpManager.getInstance(mContext).removeDynamicPraise(
                    model.getId()+"", new ReqCallBack<String>() {
                        @Override
                        public void onReqSuccess(String result) {
                            if (result==null) return;
                            StringResponseBean responseBean= GsonUtils.fromJson(result,StringResponseBean.class);
                            if (responseBean.getCode()==0){
                                iv_thumb.setImageResource(R.mipmap.thumbno2);
                                int praiseCount=model.getPraiseCount();
                                // For example, 3 becomes 2, while 1 becomes 0 and shows the fixed
                                // praise label instead of a number.
                                tv_thumb.setText(model.getPraiseCount()-1>0?(""+(model.getPraiseCount()-1)):"点赞");
                                model.setPraiseCount(praiseCount-1);
                                model.setIsPraised(false);
                                EventBean bnb=new EventBean();
                                bnb.setType("FollowDairyFragment");
                                bnb.setTag("dairy_praise_state_change");
                                EventBus.getDefault().post(bnb);
                            }else {
                                showMessage("取消点赞失败");
                            }
                        }

                        @Override
                        public void onReqFailed(int errorCode, String errorMsg) {
                            showMessage("取消点赞失败");
                        }
                    });
        }
    }

    @Override
    public void onAvatarClick(DairyListBean.Data model, int position) {
        UserCenterActivity.toActivity(mContext,model.getUserId()+"");
    }

    @Override
    public void onPicClick(DairyListBean.Data model, int position) {
        // Only image entries (fileType 1) open the image viewer; videos and entries without
        // attachments do nothing.
        if (model.getDynamicImgList()!=null&&model.getDynamicImgList().size()>0&&model.getDynamicImgList().get(0).getFileType()==1){
            List<String> listUrl=model.getUrlList();
            SeeImageActivity.launch(mContext,listUrl,position);
        }
    }

    @Override
    public void onShareClick(DairyListBean.Data model, int position) {
        // The share screen receives the fixed type value "4" and the entry id.
        ShareDialogActivity.toActivity(mContext,"4",model.getId()+"","");
        getActivity().overridePendingTransition(R.anim.activity_in_anim_from_bottom_f,R.anim.activity_out_anim_to_bottom);
    }

    @Override
    public void onSettingClick(DairyListBean.Data model, int position) {
        // The settings screen receives the fixed value "1", the entry id and the author's user id.
        DairySettingActivity.toActivity(mContext,"1",model.getId()+"",model.getUserId()+"");
    }

    @Override
    public void onInnerLongClick(DairyListBean.Data model, int position, View view) {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Stops any playing video so it does not outlive the fragment.
        Jzvd.releaseAllVideos();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Only hiding releases playback; becoming visible again does not restart it.
        if (hidden){
            Jzvd.releaseAllVideos();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Playback is released on every pause, so a video does not keep playing behind another
        // screen.
        Jzvd.releaseAllVideos();
    }

}
