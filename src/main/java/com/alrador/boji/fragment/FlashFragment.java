/*
 * Shows a vertically paged, full-screen feed of video posts fetched from the dynamic list request,
 * with pull-to-refresh and load-more. The video in the current page starts playing whenever a page
 * settles. startIndex, pageSize and isLoadMore are shared by the refresh listener, getData and
 * setData, and they decide whether a response replaces the list or is appended to it. Like,
 * follow, share, comment and avatar taps come back from the adapter. Like and follow taps call the
 * server and update the row's data and views in place. EventBus events update comment counts or
 * trigger a refresh, and playback is released when the fragment pauses or is hidden.
 */
package com.alrador.boji.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.jzvd.Jzvd;

import com.blankj.utilcode.util.GsonUtils;
import com.alrador.boji.R;
import com.alrador.boji.activity.ShareDialogActivity;
import com.alrador.boji.bean.EventBean;
import com.alrador.boji.bean.StringResponseBean;
import com.alrador.boji.common.HttpManager;
import com.alrador.boji.dairy.activity.CommentActivity;
import com.alrador.boji.dairy.bean.DairyListBean;
import com.alrador.boji.flash.adapter.TikTokRecyclerViewAdapter;
import com.alrador.boji.flash.widget.JzvdStdTikTok;
import com.alrador.boji.flash.widget.OnViewPagerListener;
import com.alrador.boji.flash.widget.ViewPagerLayoutManager;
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

/**
 * The adapter calls back into this class through OnFlashClickListener for every tap on a row's
 * buttons.
 */
public class FlashFragment extends BaseFragment implements TikTokRecyclerViewAdapter.OnFlashClickListener{
    @BindView(R.id.rv_tiktok)
    RecyclerView rvTiktok;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    private TikTokRecyclerViewAdapter mAdapter;
    private ViewPagerLayoutManager mViewPagerLayoutManager;
    private List<DairyListBean.Data> mList;

    /**
     * The value -1 means no page has been selected yet, so the first onPageSelected call never
     * matches the stored position and always starts playback.
     */
    private int mCurrentPosition = -1;

    @Override
    protected int getContentViewID() {
        return R.layout.fragment_flash;
    }

    @Override
    protected void initViewsAndEvents(View view) {
        EventBus.getDefault().register(this);
        mList = new ArrayList<>();
        mAdapter = new TikTokRecyclerViewAdapter();
        // The adapter starts with an empty list, and getData fills it once the first response
        // arrives.
        mAdapter.addData(mList);
        mAdapter.setOnFlashClickListener(this);
        mViewPagerLayoutManager = new ViewPagerLayoutManager(mContext, OrientationHelper.VERTICAL);

        rvTiktok.setLayoutManager(mViewPagerLayoutManager);
        rvTiktok.setAdapter(mAdapter);
        initListener();
        // The first request goes out with startIndex 0 and isLoadMore false, so setData replaces
        // the empty list with the first page.
        getData();
        isComment = false;
    }

    private void initListener(){
        mViewPagerLayoutManager.setOnViewPagerListener(new OnViewPagerListener() {
            @Override
            public void onInitComplete() {
                //自动播放第一条视频
                autoPlayVideo(0);
            }

            @Override
            public void onPageRelease(boolean isNext, int position) {
                int index = mCurrentPosition;
            }

            @Override
            public void onPageSelected(int position, boolean isBottom) {
                //如果上一次位置等于这次位置
                if (mCurrentPosition == position){
                    return;
                }
                // Playback starts before the position is stored, so mCurrentPosition always holds
                // the last page that was played.
                autoPlayVideo(position);
                mCurrentPosition = position;
            }
        });

        rvTiktok.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewAttachedToWindow(View view) {
            }

            @Override
            public void onChildViewDetachedFromWindow(View view) {
                Jzvd jzvd = view.findViewById(R.id.videoplayer);
                if (jzvd != null && Jzvd.CURRENT_JZVD != null && jzvd.jzDataSource != null
                        && jzvd.jzDataSource.containsTheUrl(Jzvd.CURRENT_JZVD.jzDataSource.getCurrentUrl())
                        && Jzvd.CURRENT_JZVD != null) {
                    int screen = Jzvd.CURRENT_JZVD.screen;
                }
            }
        });

        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Advances the offset by one page, for example from 0 to 10. isLoadMore tells
                // setData to append the results and tells onReqFailed to roll the offset back.
                startIndex = startIndex + pageSize;
                isLoadMore = true;
                getData();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // A refresh restarts from offset 0. isLoadMore stays false, so setData replaces
                // the whole list.
                startIndex = 0;
                getData();
            }
        });
    }

    /**
     * startIndex is the offset sent to the server, and pageSize (10) is both the request size and
     * the end-of-data threshold used in setData.
     */
    private int startIndex = 0;
    private int pageSize = 10;
    private boolean isLoadMore;

    private void getData(){
        HttpManager.getInstance(mContext).getDynamicList("", "", startIndex, pageSize, "", "",
                "2", "", new ReqCallBack<String>() {
            @Override
            public void onReqSuccess(String result) {
                // A null body returns here, before either setData or a finish call on the refresh
                // layout.
                if (null == result) {
                    return;
                }
                DairyListBean bean = GsonUtils.fromJson(result, DairyListBean.class);
                // Any exception thrown while applying the page, for example from a null bean, is
                // printed and otherwise ignored.
                try {
                    setData(bean);
                }catch (Exception e){
                    e.printStackTrace();
                }
            }

            @Override
            public void onReqFailed(int errorCode, String errorMsg) {
                showMessage(errorMsg);
                // A failed load-more undoes the offset advance, for example from 20 back to 10, so
                // the next attempt asks for the same page. A failed refresh only stops the refresh
                // indicator.
                if (isLoadMore){
                    isLoadMore = false;
                    startIndex = startIndex - pageSize;
                    refreshLayout.finishLoadMore(false);
                }else {
                    refreshLayout.finishRefresh(false);
                }
            }
        });
    }

    private void setData(DairyListBean bean){
        if (isLoadMore){
            isLoadMore = false;
            // A short page signals the end of the data. For example, 7 items with pageSize 10
            // turns off further load-more, while a full 10 items keeps it enabled.
            if (bean.getData() == null || bean.getData().size() < pageSize){
                refreshLayout.finishLoadMoreWithNoMoreData();
            }else {
                refreshLayout.finishLoadMore();
            }
            if (bean.getData() != null){
                mAdapter.addData(bean.getData());
            }
        }else {
            // A refresh replaces the adapter's data with the new page and then closes the refresh
            // indicator.
            mAdapter.setNewData(bean.getData());
            refreshLayout.finishRefresh();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        isComment = false;
        // Hiding the fragment stops every video. Showing it again resumes playback through
        // autoPlayVideo.
        if (hidden) {
            Jzvd.releaseAllVideos();
        } else {
            autoPlayVideo(mCurrentPosition);
        }
    }

    //播放当前显示的视频
    private void autoPlayVideo(int position) {
        // The position argument is not used. The method plays the player found in the
        // RecyclerView's first attached child, treating that child as the current page.
        if (rvTiktok == null) return;
        // If no rows are attached yet, for example before the first page loads, there is nothing
        // to play.
        if (rvTiktok.getChildAt(0) == null) return;
        JzvdStdTikTok jzvdStd = rvTiktok.getChildAt(0).findViewById(R.id.videoplayer);
        if (jzvdStd != null) {
            jzvdStd.startVideoAfterPreloading();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // All videos are released when the fragment pauses. onHiddenChanged restarts playback when
        // the fragment is shown again.
        Jzvd.releaseAllVideos();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    private boolean isComment;

    /**
     * 评论成功刷新评论数量，及刷新列表
     *
     * @param eventBean
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(EventBean eventBean) {
        // Updates the comment count on the first row whose id matches the event's dynamic id, then
        // redraws only that row. If no row matches, nothing changes.
        if (eventBean.getTag().equals("dairy_add_comment_success")) {
            int dynamicId = eventBean.getDynamicId();
            List<DairyListBean.Data> list = mAdapter.getData();
            for (int i = 0; i < list.size(); i++) {
                if (list.get(i).getId() == dynamicId){
                    int commentCount = eventBean.getCommentCount();
                    list.get(i).setCommentCount(commentCount);
                    mAdapter.notifyItemChanged(i);
                    break;
                }
            }
        }
        if (eventBean.getTag().equals("flash_fragment_refresh")) {
            // autoRefresh runs the onRefresh listener, which resets startIndex to 0 and reloads.
            // Scrolling to position 0 returns the feed to its first page.
            refreshLayout.autoRefresh();
            rvTiktok.scrollToPosition(0);
        }
    }

    @Override
    public void onAdapterClick(DairyListBean.Data data, int position, ImageView imageView,TextView counttv) {
        // The tapped ImageView's id picks the action: like, share or comment.
        switch (imageView.getId()){
            case R.id.iv_thumb:
                // The current isPraised flag decides the request: an unliked post sends a like,
                // and a liked post sends an unlike.
                if (!data.isIsPraised()){//点赞
                    HttpManager.getInstance(mContext).addDynamicPraise(data.getId()+"", new ReqCallBack<String>() {
                        @Override
                        public void onReqSuccess(String result) {
                            if (null == result){
                                return;
                            }
                            StringResponseBean bean = GsonUtils.fromJson(result, StringResponseBean.class);
                            // Only a code of 0 changes the UI. The icon switches, the count text
                            // goes from, for example, 5 to 6, the row's data is updated, and a
                            // "dairy_praise_state_change" event is posted for other subscribers.
                            if (bean.getCode() == 0){
                                imageView.setImageResource(R.mipmap.flash_thumbyes);
                                int praiseCount = data.getPraiseCount();
                                counttv.setText(""+(data.getPraiseCount()+1));
                                data.setPraiseCount(praiseCount + 1);
                                data.setIsPraised(true);
                                EventBean eventBean = new EventBean();
                                eventBean.setType("FlashFragment");
                                eventBean.setTag("dairy_praise_state_change");
                                EventBus.getDefault().post(eventBean);
                            }else {
                                showMessage("点赞失败");
                            }
                        }
                        @Override
                        public void onReqFailed(int errorCode, String errorMsg) {
                            showMessage("点赞失败");
                        }
                    });
                }else {//取消点赞
                    HttpManager.getInstance(mContext).removeDynamicPraise(data.getId()+"", new ReqCallBack<String>() {
                        @Override
                        public void onReqSuccess(String result) {
                            if (null == result){
                                return;
                            }
                            StringResponseBean bean = GsonUtils.fromJson(result, StringResponseBean.class);
                            if (bean.getCode() == 0){
                                // The unlike path mirrors the like path. The count text goes from,
                                // for example, 5 to 4, and the same state-change event is posted.
                                imageView.setImageResource(R.mipmap.flash_thumbno);
                                int praiseCount = data.getPraiseCount();
                                counttv.setText(""+(data.getPraiseCount()-1));
                                data.setPraiseCount(praiseCount - 1);
                                data.setIsPraised(false);
                                EventBean eventBean = new EventBean();
                                eventBean.setType("FlashFragment");
                                eventBean.setTag("dairy_praise_state_change");
                                EventBus.getDefault().post(eventBean);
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
                break;
            case R.id.iv_share:
                ShareDialogActivity.toActivity(mContext, "4", data.getId()+"","");
                // The share screen slides in from the bottom. getActivity() must not be null at
                // this point.
                getActivity().overridePendingTransition(R.anim.activity_in_anim_from_bottom_f, R.anim.activity_out_anim_to_bottom);
                break;
            case R.id.iv_comment:
                isComment = true;
                // The comment screen receives the post id and its current comment count. The
                // updated count comes back later through the "dairy_add_comment_success" event
                // handled in Event.
                CommentActivity.toActivity(mContext, data.getId()+"",data.getCommentCount());
                getActivity().overridePendingTransition(R.anim.activity_in_anim_from_bottom_f, R.anim.activity_out_anim_to_bottom);
                break;
        }
    }

    @Override
    public void onFollowClick(DairyListBean.Data data, int position, TextView textView) {
        // The isFollow flag decides whether to unfollow or follow the post's author. The button
        // text and the flag change only when the server returns code 0.
        if (data.isIsFollow()){
            HttpManager.getInstance(mContext).followDelete(data.getUserId()+"", new ReqCallBack<String>() {
                @Override
                public void onReqSuccess(String result) {
                    if (null == result){
                        return;
                    }
                    StringResponseBean bean = GsonUtils.fromJson(result, StringResponseBean.class);
                    if (bean.getCode() == 0){
                        textView.setText("+关注");
                        data.setIsFollow(false);
                    }else {
                        showMessage("取消关注失败");
                    }
                }
                @Override
                public void onReqFailed(int errorCode, String errorMsg) {
                    showMessage("取消关注失败");
                }
            });
        }else {
            HttpManager.getInstance(mContext).followAdd(data.getUserId()+"", new ReqCallBack<String>() {
                @Override
                public void onReqSuccess(String result) {
                    if (null == result){
                        return;
                    }
                    StringResponseBean bean = GsonUtils.fromJson(result, StringResponseBean.class);
                    if (bean.getCode() == 0){
                        textView.setText("已关注");
                        data.setIsFollow(true);
                    }else {
                        showMessage("关注失败");
                    }
                }

                @Override
                public void onReqFailed(int errorCode, String errorMsg) {
                    showMessage("关注失败");
                }
            });
        }
    }

    @Override
    public void onAvatarClick(DairyListBean.Data data, int position, ImageView avatar) {
        // Opens the user center for the post's author, identified by its user id.
        UserCenterActivity.toActivity(mContext, data.getUserId()+"");
    }
}
