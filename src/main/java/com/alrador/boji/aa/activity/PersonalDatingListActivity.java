/*
 * Shows a paged, searchable list of personal dating entries, with pull-to-refresh, load-more and a
 * bottom bar that slides away while the list scrolls up. getData requests the page at
 * startIndex/pageSize, filtered by keyWord. setData then either replaces or appends the list,
 * depending on isLoadMore. A failed request rolls startIndex back. checkAdd asks the server
 * whether the publish buttons may show, and every scroll state change reapplies that isAdd result.
 * EventBus events from other screens trigger a refresh: the activity registers in
 * initViewsAndEvents and unregisters in onDestroy.
 */
package com.alrador.boji.aa.activity;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.flyco.roundview.RoundTextView;
import com.alrador.boji.R;
import com.alrador.boji.aa.adapter.PersonalAdapter;
import com.alrador.boji.aa.bean.BooleanResponseBean;
import com.alrador.boji.aa.bean.PersonalListBean;
import com.alrador.boji.aa.bean.TranBean;
import com.alrador.boji.activity.BaseActivity;
import com.alrador.boji.bean.EventBean;
import com.alrador.boji.common.HttpManager;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.yyb.yyblib.remote.ReqCallBack;
import com.yyb.yyblib.util.ClickUtils;
import com.yyb.yyblib.util.EditTextUtil;
import com.yyb.yyblib.util.GsonUtil;
import com.yyb.yyblib.util.tatusbar.StatusBarUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PersonalDatingListActivity extends BaseActivity implements PersonalAdapter.OnViewClickListener{

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.iv_pub)
    ImageView ivPub;
    @BindView(R.id.iv_pubb)
    ImageView ivPubb;
    @BindView(R.id.iv_move_top)
    ImageView ivMoveTop;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.tv_clear)
    TextView tvClear;
    @BindView(R.id.rl_title)
    RelativeLayout rlTitle;
    @BindView(R.id.et_search)
    EditText searchEt;
    @BindView(R.id.tv_joined)
    TextView tvJoined;
    @BindView(R.id.tv_pub)
    TextView tvPub;
    @BindView(R.id.rtv_search)
    RoundTextView rtvSearch;
    @BindView(R.id.ll_bottom)
    LinearLayout llBottom;

    /**
     * Search filter sent with each request; it is null until the user searches or clears the box.
     */
    private String keyWord;

    /**
     * Offset of the next page. Each load-more adds pageSize, so after two load-mores it is 20; a
     * refresh resets it to 0.
     */
    private int startIndex = 0;
    private int pageSize  = 10;
    /**
     * Tells setData and the failure path whether the pending request is a load-more (append) or a
     * first page (replace).
     */
    private boolean isLoadMore;
    /**
     * Set while a list request is in flight, so search and clear do not trigger another refresh on
     * top of it.
     */
    private boolean isLoading;
    private PersonalAdapter mPersonalAdapter;
    private RecyclerView.LayoutManager mLayoutManager;
    private List<PersonalListBean.Data> mList;

    /**
     * isUp clears when initUp starts; otherwise isUp and isDown swap in onAnimationEnd. isUp starts
     * true so the first upward scroll hides the bottom bar.
     */
    private boolean isUp = true;
    /**
     * Becomes true only when initUp's animation ends, so a downward scroll runs initDown only once
     * the bar has actually slid away.
     */
    private boolean isDown = false;
    /**
     * Server answer from checkAdd; it stays false until that answer arrives, so the publish
     * buttons remain hidden.
     */
    private boolean isAdd;


    @Override
    protected int getContentViewID() {
        return R.layout.activity_personal_dating_list;
    }

    @Override
    protected void initViewsAndEvents() {
        StatusBarUtil.setTranslucentStatus(this);
        StatusBarUtil.statusBarDarkMode(this);
        StatusBarUtil.setTitleHeightMargin(this,rlTitle);

        EventBus.getDefault().register(this);

        // The adapter starts with the loading placeholder as its empty view, which initEmptyText
        // later rewrites once a response or an error arrives.
        mPersonalAdapter = new PersonalAdapter();
        mPersonalAdapter.setOnViewClickListener(this);
        mPersonalAdapter.setEmptyView(initEmptyView());

        mLayoutManager = new LinearLayoutManager(this);
        mList = new ArrayList<>();

        mPersonalAdapter.addData(mList);

        recyclerView.setAdapter(mPersonalAdapter);
        recyclerView.setLayoutManager(mLayoutManager);

        // Listeners are attached before the first fetch so the refresh layout can receive its
        // finish calls.
        setListener();

        getData();
        // Publish buttons start hidden and appear only if checkAdd reports that publishing is
        // allowed.
        ivPub.setVisibility(View.GONE);
        ivPubb.setVisibility(View.GONE);
        tvPub.setVisibility(View.GONE);
        checkAdd();
    }

    /**
     * 判断是否能发布
     */
    private void checkAdd(){
        // Only ivPub and tvPub are shown here; ivPubb becomes visible only during initUp. On
        // failure nothing changes, so the buttons stay hidden.
        HttpManager.getInstance(mContext).isShowAddBtn(new ReqCallBack<String>() {
            @Override
            public void onReqSuccess(String result) {
                BooleanResponseBean bean = GsonUtil.getGson().fromJson(result,BooleanResponseBean.class);
                isAdd = bean.isData();
                if (!isAdd){
                    ivPub.setVisibility(View.GONE);
                    ivPubb.setVisibility(View.GONE);
                    tvPub.setVisibility(View.GONE);
                }else{
                    ivPub.setVisibility(View.VISIBLE);
                    tvPub.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onReqFailed(int errorCode, String errorMsg) {

            }
        });
    }

    private void setListener(){
        recyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Reapplies the isAdd visibility on each scroll state change, so a late checkAdd
                // answer still takes effect once the user scrolls.
                if (!isAdd){
                    ivPub.setVisibility(View.GONE);
                    ivPubb.setVisibility(View.GONE);
                    tvPub.setVisibility(View.GONE);
                }else{
                    ivPub.setVisibility(View.VISIBLE);
                    tvPub.setVisibility(View.VISIBLE);
                }
                if(newState == RecyclerView.SCROLL_STATE_IDLE){
                    try {
                        //停止滑动时恢复底部栏
                        float pubButtonY = ivPubb.getY();
                        float bottomBarY = llBottom.getY();
                        // A smaller Y for ivPubb than for llBottom means the floating button sits
                        // above the bar's position, i.e. the bar was slid away, so it is brought
                        // back.
                        if (pubButtonY<bottomBarY) {
                            initDown();
                        }
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                }
            }
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                try {
                    // The isUp and isDown guards keep these per-frame callbacks from restarting an
                    // animation that is already running or finished.
                    if (dy>0){
                        //向上滑动
                        if (isUp){
                            initUp();
                        }
                    }else if (dy<0){
                        //向下滑动
                        if (isDown){
                            initDown();
                        }
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        });

        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Moves to the next page, for example from 0 to 10 with pageSize 10.
                startIndex = startIndex + pageSize;
                isLoadMore = true;
                getData();
            }
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                startIndex = 0;
                isLoadMore = false;
                getData();
            }
        });

        // Opens the detail screen with the entry id converted to a string; the second argument is
        // passed as null.
        mPersonalAdapter.setOnItemClickListener((adapter, view, position) -> PersonalDatingDetailActivity.toActivity(this,null,mPersonalAdapter.getItem(position).getId()+""));

        ivBack.setOnClickListener(v->finish());

        ivMoveTop.setOnClickListener(view -> recyclerView.smoothScrollToPosition(0));

        ivPubb.setOnClickListener(view -> PublishDatingPersonalActivity.toActivity(this));

        ivPub.setOnClickListener(view -> PublishDatingPersonalActivity.toActivity(this));

        tvPub.setOnClickListener(view -> MyPublishActivity.toActivity(mContext));

        tvJoined.setOnClickListener(view -> MyJoinedActivity.toActivity(mContext));

        searchEt.setOnEditorActionListener((view,actionId,event)->{
            if (actionId == EditorInfo.IME_ACTION_SEARCH){
                keyWord = searchEt.getText().toString().trim();
                // Refreshes only for a non-empty keyword when no request is pending, and hides the
                // keyboard in every case. Returning false leaves the editor's default action
                // handling in place.
                if (!TextUtils.isEmpty(keyWord) && !isLoading)
                    refreshLayout.autoRefresh();

                View mView = getWindow().peekDecorView();
                if (mView != null) {
                    InputMethodManager inputmanger = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    inputmanger.hideSoftInputFromWindow(mView.getWindowToken(), 0);
                }
            }
            return false;
        });

        searchEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // When the box becomes blank, the filter is dropped and the unfiltered list
                // reloads. The clear button is shown only while there is text.
                if( "".equals(charSequence.toString().trim())){
                    tvClear.setVisibility(View.GONE);
                    keyWord = "";
                    if (!isLoading)
                        refreshLayout.autoRefresh();
                }else{
                    tvClear.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        tvClear.setOnClickListener(view -> {
            searchEt.setText("");
            keyWord = "";
            if (!isLoading)
                refreshLayout.autoRefresh();
        });

        // Fetches the first page with the typed keyword directly, without going through the
        // refresh layout's header.
        rtvSearch.setOnClickListener(view -> {
            keyWord = searchEt.getText().toString().trim();
            startIndex = 0;
            getData();
        });

    }

    /**
     * Slides the bottom bar 100dp down while ivPubb slides up from 100dp below into place, both
     * over 100 ms. isUp is cleared before start so later scroll events do not start a second
     * animation. The listener is added after start but still receives the end event, which sets
     * isDown.
     */
    private void initUp(){
        ObjectAnimator anim1 = ObjectAnimator.ofFloat(llBottom,
                "translationY",0f, SizeUtils.dp2px(100f)).setDuration(100);
        ObjectAnimator anim2 = ObjectAnimator.ofFloat(ivPubb,
                "translationY",SizeUtils.dp2px(100f),0f).setDuration(100);
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(anim1,anim2);
        isUp = false;
        animatorSet.start();
        if (!isAdd){
            ivPubb.setVisibility(View.GONE);
        }else{
            ivPubb.setVisibility(View.VISIBLE);
        }
        animatorSet.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                isUp = false;
                isDown = true;
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
    }

    /**
     * Does the reverse of initUp: the bar slides back up and ivPubb moves 100dp down. At the end
     * ivPubb is hidden and isUp is re-armed for the next upward scroll.
     */
    private void initDown(){
        ObjectAnimator anim3 = ObjectAnimator.ofFloat(llBottom,
                "translationY",SizeUtils.dp2px(100f),0f).setDuration(100);
        ObjectAnimator anim4 = ObjectAnimator.ofFloat(ivPubb,
                "translationY",0f, SizeUtils.dp2px(100f)).setDuration(100);
        AnimatorSet animatorSet2 = new AnimatorSet();
        animatorSet2.playTogether(anim3,anim4);
        animatorSet2.start();
        animatorSet2.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                isUp = true;
                isDown = false;
                ivPubb.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
    }

    private void getData(){
        isLoading = true;
        HttpManager.getInstance(this).getAAList(startIndex,pageSize,"","",keyWord, new ReqCallBack<String>() {
            @Override
            public void onReqSuccess(String result) {
                isLoading = false;
                // Stops here if the activity was destroyed while the request was pending, so no
                // view is touched afterwards.
                if (isDestroy)
                    return;
                if (result == null)
                    return;
                PersonalListBean bean = GsonUtils.fromJson(result,PersonalListBean.class);

                // An empty page switches the placeholder to the empty message, but setData still
                // runs, so a refresh clears the old rows.
                if (bean.getData() == null || bean.getData().size() <=0)
                    initEmptyText(0);

                setData(bean);
            }

            @Override
            public void onReqFailed(int errorCode, String errorMsg) {
                isLoading = false;
                if (isDestroy)
                    return;
                // Undoes the offset advance made by onLoadMore, for example 20 back to 10, so the
                // next load-more asks for the same page again.
                if (isLoadMore) {
                    isLoadMore = false;
                    startIndex = startIndex - pageSize;
                    refreshLayout.finishLoadMore(true);
                } else
                    refreshLayout.finishRefresh();

                showMessage(errorMsg);
                // The error code picks the placeholder; -1000 shows the network message.
                initEmptyText(errorCode);
            }
        });
    }

    private void setData(PersonalListBean bean){
        if (isLoadMore){
            isLoadMore = false;
            // A short page marks the end: with pageSize 10, 7 items ends paging, while exactly 10
            // lets the user load more.
            if (bean.getData() == null || bean.getData().size() < pageSize)
                refreshLayout.finishLoadMoreWithNoMoreData();
            else
                refreshLayout.finishLoadMore();
            if (bean.getData() != null)
                mPersonalAdapter.addData(bean.getData());
        }else{
            mPersonalAdapter.setNewData(bean.getData());
            refreshLayout.finishRefresh();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View view = getCurrentFocus();
            // On each touch-down, the keyboard is hidden when EditTextUtil.isShouldHideKeyboard
            // returns true for the focused view. The event is dispatched normally either way.
            if (EditTextUtil.isShouldHideKeyboard(view, ev)) { EditTextUtil.hideKeyboard(this, view.getWindowToken()); }
        }
        return super.dispatchTouchEvent(ev);
    }

    public static void toActivity(Context context){
        // The activity starts only when ClickUtils.isFastClick returns true.
        if (ClickUtils.isFastClick())
            context.startActivity(new Intent(context,PersonalDatingListActivity.class));
    }

    @Override
    public void viewClick(PersonalListBean.Data bean, int position, View v) {
        switch (v.getId()){
            // Both the more icon and the header open the same screen for this entry.
            case R.id.iv_more:
            case R.id.rl_head:
                VisitMoreActivity.toActivity(this,bean.getId()+"");
                break;
            case R.id.iv_join:
                // Copies the entry's fields into a TranBean for the apply screen; tid is an empty
                // string when the entry has no chat user.
                TranBean data = new TranBean();
                data.setTitle(bean.getTitle());
                data.setCost(bean.getCost());
                data.setStartTime(bean.getStartTime());
                data.setCostIntroduce(bean.getCostIntroduce());
                data.setCollectionPlace(bean.getCollectionPlace());
                data.setDestination(bean.getDestination());
                data.setNumberLimit(bean.getNumberLimit());
                data.setSalesCount(bean.getSalesCount());
                data.setId(bean.getId());
                data.setTid(bean.getChatUser()!=null?bean.getChatUser().getTid():"");
                PersonalApplyActivity.toActivity(this,data);
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(EventBean bean){
        if (bean.getTag().equals("personal_dating_add_success") ||
                bean.getTag().equals("personal_dating_apply_success")||
                bean.getTag().equals("personal_dating_joined_cancel_success") ||
                bean.getTag().equals("personal_dating_activity_cancel_success") && refreshLayout != null){
            refreshLayout.autoRefresh();
        }
    }

    @Override
    public View initEmptyView() {
        // Builds the placeholder with a loading image and text, shown until the first response
        // replaces it.
        emptyView = LayoutInflater.from(mContext).inflate(R.layout.layout_empty_common,null,false);
        emptyIv = (ImageView) emptyView.findViewById(R.id.empty_iv);
        emptyTv = (TextView) emptyView.findViewById(R.id.empty_tv);

        emptyIv.setBackgroundResource(R.mipmap.loading);
        emptyTv.setText("正在加载...");

        return emptyView;
    }

    @Override
    public void initEmptyText(int code) {
        emptyView.setVisibility(View.VISIBLE);
        // -1000 gets the network message; 0 and every other code get the same empty-list message.
        switch (code){
            case -1000:
                emptyIv.setBackgroundResource(R.mipmap.ic_empty_net);
                emptyTv.setText("网络出问题了，快去检查一下吧~");
                break;
            case 0:
                emptyIv.setBackgroundResource(R.mipmap.empty_joined);
                emptyTv.setText("这里空空如也\n我爱你，爱了整整一个曾经!");
                break;
            default:
                emptyIv.setBackgroundResource(R.mipmap.empty_joined);
                emptyTv.setText("这里空空如也\n我爱你，爱了整整一个曾经!");
                break;
        }
    }
}
