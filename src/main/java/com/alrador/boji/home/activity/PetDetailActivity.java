/*
 * Shows one pet, or a swipeable deck of a user's pets, in a top-anchored panel. A non-empty userId
 * selects the deck: the user's pet list is loaded and CardLayoutManager with ItemTouchHelper lets
 * the user swipe cards away, and the full list is added again once the deck runs empty. Otherwise
 * a single pet's detail is fetched, mapped into the list item type and shown in a linear list. The
 * adapter reports counter taps back here; each action sends a request, and on success the count
 * goes up and a one-shot frame animation plays over the card until DownTimer calls onFinish, which
 * hides it.
 */
package com.alrador.boji.home.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.blankj.utilcode.util.GsonUtils;
import com.alrador.boji.R;
import com.alrador.boji.activity.BaseActivity;
import com.alrador.boji.bean.StringResponseBean;
import com.alrador.boji.common.HttpManager;
import com.alrador.boji.home.adapter.PetDetailAdapter;
import com.alrador.boji.home.bean.UserPetDetailBean;
import com.alrador.boji.home.bean.UserPetListBean;
import com.alrador.boji.util.DownTimer;
import com.alrador.boji.util.DownTimerListener;
import com.alrador.boji.util.UserDialog;
import com.yyb.yyblib.remote.ReqCallBack;
import com.yyb.yyblib.util.ClickUtils;

import java.util.ArrayList;
import java.util.List;

import me.yuqirong.cardswipelayout.CardItemTouchHelperCallback;
import me.yuqirong.cardswipelayout.CardLayoutManager;
import me.yuqirong.cardswipelayout.OnSwipeListener;

/**
 * 宠物详情
 */
public class PetDetailActivity extends BaseActivity implements PetDetailAdapter.PetDetailAdapterClickListener, DownTimerListener {

    @BindView(R.id.iv_gif)     ImageView                ivGif;
    @BindView(R.id.iv_close) ImageView ivClose;
    @BindView(R.id.recyclerView)     RecyclerView             recyclerView;
    private PetDetailAdapter            mAdapter;
    private String                      petId;
    private String                      userId;
    /**
     * The last list response; setData adds its entries to mData after the first load and again
     * each time the deck is emptied by swiping.
     */
    private UserPetListBean             mListBean;
    /**
     * Shared by the adapter and the swipe callback, so it is changed in place and the adapter
     * notified rather than being replaced.
     */
    private List<UserPetListBean.Data>  mData;
    /**
     * 动画定时器
     */
    private DownTimer                   mDownTimer      = new DownTimer();
    /**
     * 防止多次点击
     */
    private boolean                     isLoading;
    /**
     * A new dialog is created for each failed action request.
     */
    private UserDialog                  userDialog      = null;

    @Override
    protected int getContentViewID() {
        return R.layout.activity_pet_detail;
    }

    /**
     * Callers pass a userId to get the deck, or only a petId to get a single pet.
     */
    public static void toActivity(Context context, String petId, String userId) {
        if (ClickUtils.isFastClickShort()) {
            Intent intent = new Intent(context, PetDetailActivity.class);
            intent.putExtra("petId", petId);
            intent.putExtra("userId", userId);
            context.startActivity(intent);
        }
    }

    @Override
    protected void initViewsAndEvents() {
        // The window is pinned to the top of the screen at full width and content height, and a
        // touch outside it closes the screen.
        setFinishOnTouchOutside(true);
        Window window = this.getWindow();
        window.setGravity(Gravity.TOP);
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);

        petId = getIntent().getStringExtra("petId");
        userId = getIntent().getStringExtra("userId");

        // Without this listener the timer's onFinish would never hide the animation view.
        mDownTimer.setListener(this);

        ivClose.setOnClickListener(view -> finish());

        mData = new ArrayList<>();
        mAdapter = new PetDetailAdapter(mContext, this, mData);
        recyclerView.setAdapter(mAdapter);

        // The layout manager depends on the branch taken here, and getData takes the same branch,
        // so the two always agree.
        if (!TextUtils.isEmpty(userId)) {
            // The callback is handed mData, the same list the adapter shows, so swipes act on the
            // visible items.
            CardItemTouchHelperCallback cardCallback = new CardItemTouchHelperCallback(recyclerView.getAdapter(), mData);
            recyclerView.setItemAnimator(new DefaultItemAnimator());
            cardCallback.setOnSwipedListener(new OnSwipeListener<UserPetListBean.Data>() {

                @Override
                public void onSwiping(RecyclerView.ViewHolder viewHolder, float ratio, int direction) {
                    PetDetailAdapter.PetDetailViewHolder holder = (PetDetailAdapter.PetDetailViewHolder) viewHolder;
                    // The card fades as it is dragged: a ratio of 0.5 gives alpha 0.9 and a full
                    // ratio of 1 gives 0.8.
                    holder.itemView.setAlpha(1 - Math.abs(ratio) * 0.2f);
                }

                // Alpha is reset to 1 because the holder is recycled for another card.
                @Override
                public void onSwiped(RecyclerView.ViewHolder holder, UserPetListBean.Data data, int direction) {
                    ((PetDetailAdapter.PetDetailViewHolder) holder).itemView.setAlpha(1f);
                }

                @Override
                public void onSwipedClear() {
                    // Once every card has been swiped away, the last response is added again so
                    // the deck starts over.
                    setData();
                }

            });

            // The touch helper is created first because CardLayoutManager takes it as a
            // constructor argument.
            ItemTouchHelper touchHelper = new ItemTouchHelper(cardCallback);
            final CardLayoutManager cardLayoutManager = new CardLayoutManager(recyclerView, touchHelper);
            touchHelper.attachToRecyclerView(recyclerView);
            recyclerView.setLayoutManager(cardLayoutManager);
        } else {
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
            recyclerView.setLayoutManager(linearLayoutManager);
        }

        getData();
    }

    private void getData() {

        if (!TextUtils.isEmpty(userId)) {
            // Requests the user's pet list with the arguments 0 and 100.
            HttpManager.getInstance(this)
                       .getUserPetList(userId, 0, 100, new ReqCallBack<String>() {
                           @Override
                           public void onReqSuccess(String result) {
                               if (null == result)
                                   return;

                               mListBean = GsonUtils.fromJson(result, UserPetListBean.class);
                               setData();
                           }

                           // On failure nothing is shown and the deck stays empty.
                           @Override
                           public void onReqFailed(int errorCode, String errorMsg) {

                           }
                       });
        } else {
            HttpManager.getInstance(this)
                       .getUserPetDetail(petId, new ReqCallBack<String>() {
                           @Override
                           public void onReqSuccess(String result) {
                               if (null == result)
                                   return;

                               // The detail response is copied field by field into the list item
                               // type so that the adapter can render both modes with one class;
                               // setDetail(true) marks the single-pet case.
                               UserPetDetailBean bean = GsonUtils.fromJson(result, UserPetDetailBean.class);

                               UserPetListBean.Data data = new UserPetListBean.Data();
                               data.setId(bean.getData().getId());
                               data.setUserId(bean.getData().getUserId());
                               data.setHeadPortrait(bean.getData().getHeadPortrait());
                               data.setPetName(bean.getData().getPetName());
                               data.setBreed(bean.getData().getBreed());
                               data.setSexName(bean.getData().getSexName());
                               data.setUserNickName(bean.getData().getUserNickName());
                               data.setBirthday(bean.getData().getBirthday());
                               data.setDetail(true);
                               data.setByPetCount(bean.getData().getByPetCount());
                               data.setCatchFrisbeeCount(bean.getData().getCatchFrisbeeCount());
                               data.setBallTopCount(bean.getData().getBallTopCount());
                               data.setUserAvatar(bean.getData().getUserAvatar());
                               data.setDaysSpentTogether(bean.getData().getDaysSpentTogether());

                               // In this mode the list only ever holds this one item.
                               mData.add(data);
                               mAdapter.notifyDataSetChanged();

                           }

                           @Override
                           public void onReqFailed(int errorCode, String errorMsg) {
                           }
                       });
        }


    }

    /**
     * Appends instead of replacing, and needs mListBean to have been loaded; it is called only
     * after the list response is parsed or after a deck from that response has been emptied.
     */
    private void setData() {
        mData.addAll(mListBean.getData());
        mAdapter.notifyDataSetChanged();
    }

    /**
     * 设置弹窗高宽
     */
    private void setDisplay() {
        // Sizes the window to 80% of the screen in both directions; on a 1080 by 2000 pixel screen
        // that gives 864 by 1600.
        DisplayMetrics dm = new DisplayMetrics();
        this.getWindow().getWindowManager().getDefaultDisplay().getMetrics(dm);
        WindowManager.LayoutParams params = this.getWindow().getAttributes();
        params.height = (int) (dm.heightPixels * 0.8);
        //设置对话框宽度为屏幕的80%
        params.width = (int) (dm.widthPixels * 0.8);
        this.getWindow().setAttributes(params);

    }

    /**
     * Dispatches on the id of the tapped counter view; tv is that counter and is updated in place
     * on success.
     */
    @Override
    public void petAdapterClick(UserPetListBean.Data data, int position, TextView tv, ImageView ivHead) {

        switch (tv.getId()) {
            case R.id.tv_age://查看用户主页
                // Opening the owner's page also closes this panel.
                UserCenterActivity.toActivity(mContext, data.getUserId() + "");
                finish();
                break;

            case R.id.tv_lu_num://撸一下
                // The one isLoading flag covers all three actions, so a second tap on any counter
                // is ignored until the pending request calls back.
                if (isLoading) return;
                isLoading = true;
                HttpManager.getInstance(mContext)
                           .Luyixia(data.getId() + "", new ReqCallBack<String>() {
                               @Override
                               public void onReqSuccess(String result) {
                                   isLoading = false;
                                   if (null == result)
                                       return;

                                   // Only code 0 counts as success; other codes change nothing.
                                   StringResponseBean bean = GsonUtils.fromJson(result, StringResponseBean.class);
                                   int code = bean.getCode();
                                   if (code == 0) {
                                       // The shown count is read back and increased, for example
                                       // "12" becomes 13; it is also stored in data so that
                                       // rebinding the card keeps it.
                                       int num = Integer.parseInt(tv.getText().toString().trim());
                                       num++;
                                       tv.setText(num + "");
                                       data.setByPetCount(num);

                                       // Any animation still playing is stopped and hidden first,
                                       // so a quick second action restarts the animation from its
                                       // first frame.
                                       mDownTimer.stopDown();
                                       ivGif.setVisibility(View.GONE);
                                       startDown(0);
                                   }


                               }

                               @Override
                               public void onReqFailed(int errorCode, String errorMsg) {
                                   isLoading = false;
                                   userDialog = new UserDialog(mContext);
                                   // Every failure of this request shows the same fixed tip text.
                                   userDialog.showTipOnlyText("今日次数已达上限，明天再来吧！");
                               }
                           });
                break;

            // Same flow as the petting action, but it updates the frisbee count and plays
            // animation type 1.
            case R.id.tv_fly_num:// 扔飞盘
                if (isLoading) return;
                isLoading = true;
                HttpManager.getInstance(mContext)
                           .Rengfeipan(data.getId() + "", new ReqCallBack<String>() {
                               @Override
                               public void onReqSuccess(String result) {
                                   isLoading = false;
                                   if (null == result)
                                       return;

                                   StringResponseBean bean = GsonUtils.fromJson(result, StringResponseBean.class);
                                   int code = bean.getCode();
                                   if (code == 0) {
                                       int num = Integer.parseInt(tv.getText().toString().trim());
                                       num++;
                                       tv.setText(num + "");
                                       data.setCatchFrisbeeCount(num);

                                       mDownTimer.stopDown();
                                       ivGif.setVisibility(View.GONE);
                                       startDown(1);
                                   }

                               }

                               @Override
                               public void onReqFailed(int errorCode, String errorMsg) {
                                   isLoading = false;
                                   userDialog = new UserDialog(mContext);
                                   userDialog.showTipOnlyText("今日次数已达上限，明天再来吧！");
                               }
                           });
                break;

            // Same flow again, updating the ball count and playing animation type 2.
            case R.id.tv_ball_num:// 扔毛球
                if (isLoading) return;
                isLoading = true;
                HttpManager.getInstance(mContext)
                           .Rengmaoqiu(data.getId() + "", new ReqCallBack<String>() {
                               @Override
                               public void onReqSuccess(String result) {
                                   isLoading = false;
                                   if (null == result)
                                       return;

                                   StringResponseBean bean = GsonUtils.fromJson(result, StringResponseBean.class);
                                   int code = bean.getCode();
                                   if (code == 0) {
                                       int num = Integer.parseInt(tv.getText().toString().trim());
                                       num++;
                                       tv.setText(num + "");
                                       data.setBallTopCount(num);

                                       mDownTimer.stopDown();
                                       ivGif.setVisibility(View.GONE);
                                       startDown(2);
                                   }

                               }

                               @Override
                               public void onReqFailed(int errorCode, String errorMsg) {
                                   isLoading = false;
                                   userDialog = new UserDialog(mContext);
                                   userDialog.showTipOnlyText("今日次数已达上限，明天再来吧！");
                               }
                           });
                break;
        }
    }

    /**
     * 开始播放动画
     *
     * @param type 0：撸一下
     *             1：扔飞盘
     *             2：扔球
     */
    private void startDown(int type) {
        ivGif.setVisibility(View.VISIBLE);
        // Any type other than 0, 1 or 2 leaves the previous drawable in place.
        if (type == 0) ivGif.setImageResource(R.drawable.luyixiazhen);
        if (type == 1) ivGif.setImageResource(R.drawable.flypanzhen);
        if (type == 2) ivGif.setImageResource(R.drawable.ballzhen);

        /**
         * 获取帧动画AnimationDrawable
         */
        AnimationDrawable mAnimationDrawable = (AnimationDrawable) ivGif.getDrawable();
        /**
         * 设置不循环播放
         */
        mAnimationDrawable.setOneShot(true);
        // The drawable is set to one-shot before it starts, so it plays once and then stops.
        mAnimationDrawable.start();

        // The timer calls onFinish when it runs out, and onFinish hides the animation view.
        mDownTimer.startDown(800);
    }

    @Override
    public void onTick(long millisUntilFinished) {
    }

    @Override
    public void onFinish() {
        // Both objects are checked before use so that a late timer callback does not act on
        // missing objects.
        if (null != mDownTimer && null != ivGif) {
            mDownTimer.stopDown();
            ivGif.setVisibility(View.GONE);
        }
    }

    @Override
    public void finish() {
        super.finish();
        // Every close, from the close button or from opening the owner's page, uses these slide
        // transitions.
        overridePendingTransition(R.anim.activity_in_anim_from_bottom_f, R.anim.activity_out_anim_to_bottom);

    }
}
