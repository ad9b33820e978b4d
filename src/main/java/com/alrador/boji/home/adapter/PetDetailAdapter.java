/*
 * RecyclerView adapter that shows one card per pet from a list the caller passes in, inflating
 * item_pet_detail for each holder. Binding fills the name, breed·sex, age, three formatted
 * counters, both avatars and a line giving the days lived together. The holder is bound by
 * ButterKnife and keeps the tag image's inflated layout params, so that non-detail items can get
 * them back. Clicks on the three counter icons and on the user info area all go to the one
 * listener, together with the item, its position and a text view and image from that row.
 */
package com.alrador.boji.home.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.SizeUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.flyco.roundview.RoundTextView;
import com.alrador.boji.R;
import com.alrador.boji.home.bean.UserPetListBean;
import com.alrador.boji.util.DateUtil;
import com.yyb.yyblib.util.RelativeNumberFormatTool;

import java.util.List;

/**
 * 我的-宠物详情adapter
 */
public class PetDetailAdapter extends RecyclerView.Adapter<PetDetailAdapter.PetDetailViewHolder> {
    private PetDetailAdapterClickListener mClickListener;
    /**
     * The same list object the caller passed in; edits made to it appear only after the adapter is
     * notified, and its size is the item count.
     */
    private List<UserPetListBean.Data> mList;
    private Context mContext;

    public PetDetailAdapter(Context context, PetDetailAdapterClickListener listener, List<UserPetListBean.Data> list) {
        mClickListener = listener;
        mList = list;
        mContext = context;
    }

    @NonNull
    @Override
    public PetDetailViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_pet_detail, parent, false);
        return new PetDetailViewHolder(view);
    }

    @Override
    public void onBindViewHolder(PetDetailViewHolder holder, int position) {
        // The position indexes mList directly, so it must lie within the list's current size.
        UserPetListBean.Data item = mList.get(position);
        // Detail items get fresh wrap-content params with margins of 20dp left and 100dp top.
        // Other items get back the params the holder saved from its layout.
        if (item.isDetail()) {
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            params.setMargins(SizeUtils.dp2px(20), SizeUtils.dp2px(100), 0, 0);
            holder.ivTag.setLayoutParams(params);
        } else {
            // Restoring the params is needed because holders are reused: a holder that last showed
            // a detail item would otherwise keep the 20dp/100dp margins.
            holder.ivTag.setLayoutParams(holder.tagParams);
        }

        // The pet photo is circle-cropped and falls back to default_avatar if loading fails; the
        // owner avatar below uses the same settings.
        Glide.with(mContext).load(item.getHeadPortrait()).apply(new RequestOptions().circleCrop()).error(R.mipmap.default_avatar).into(holder.ivPetAvatar);
        holder.tvName.setText(item.getPetName());
        holder.tvType.setText(item.getBreed() + "·" + item.getSexName());
        holder.tvAge.setText(DateUtil.countAge(item.getBirthday()));
        // Each counter is passed through RelativeNumberFormatTool with the "PY" argument before it
        // is displayed.
        holder.tvLuNum.setText(RelativeNumberFormatTool.relativeNumberFormat(item.getByPetCount(), "PY"));
        holder.tvFlyNum.setText(RelativeNumberFormatTool.relativeNumberFormat(item.getCatchFrisbeeCount(), "PY"));
        holder.tvBallNum.setText(RelativeNumberFormatTool.relativeNumberFormat(item.getBallTopCount(), "PY"));
        Glide.with(mContext).load(item.getUserAvatar()).apply(new RequestOptions().circleCrop()).error(R.mipmap.default_avatar).into(holder.ivAvatar);

        holder.tvUserInfo.setText(item.getUserNickName() + "   ta们一起生活了" + item.getDaysSpentTogether() + "天啦～");

        // Listeners are set again on every bind, so each lambda captures this bind's item and
        // position rather than those of a recycled row.
        holder.ivLu.setOnClickListener(v -> mClickListener.petAdapterClick(item, position, holder.tvLuNum, holder.ivLu1));
        holder.ivFly.setOnClickListener(v -> mClickListener.petAdapterClick(item, position, holder.tvFlyNum, holder.ivFly1));
        holder.ivBall.setOnClickListener(v -> mClickListener.petAdapterClick(item, position, holder.tvBallNum, holder.ivBall1));
        // The user info area reports the age text view and the ivLu1 image to the same callback
        // that the counter icons use.
        holder.rlUserInfo.setOnClickListener(v -> mClickListener.petAdapterClick(item, position, holder.tvAge, holder.ivLu1));

    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    public class PetDetailViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.tv_type)
        RoundTextView tvType;
        @BindView(R.id.tv_age)
        TextView tvAge;
        @BindView(R.id.tv_lu_num)
        TextView tvLuNum;
        @BindView(R.id.tv_fly_num)
        TextView tvFlyNum;
        @BindView(R.id.tv_ball_num)
        TextView tvBallNum;
        @BindView(R.id.iv_avatar)
        ImageView ivAvatar;
        @BindView(R.id.tv_user_info)
        TextView tvUserInfo;
        @BindView(R.id.iv_lu)
        ImageView ivLu;
        @BindView(R.id.iv_fly)
        ImageView ivFly;
        @BindView(R.id.iv_ball)
        ImageView ivBall;
        @BindView(R.id.iv_lu1)
        ImageView ivLu1;
        @BindView(R.id.iv_fly1)
        ImageView ivFly1;
        @BindView(R.id.iv_ball1)
        ImageView ivBall1;
        @BindView(R.id.iv_pet_avatar)
        ImageView ivPetAvatar;
        @BindView(R.id.iv_tag)
        ImageView ivTag;
        @BindView(R.id.rl_item)
        RelativeLayout rlItem;
        @BindView(R.id.rl_user_info)
        RelativeLayout rlUserInfo;
        /**
         * The layout params ivTag had when the view was inflated, kept so onBindViewHolder can
         * restore them.
         */
        private final ViewGroup.LayoutParams tagParams;

        public PetDetailViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            // Must run after ButterKnife.bind, because ivTag is null until then.
            tagParams = ivTag.getLayoutParams();
        }
    }

    public interface PetDetailAdapterClickListener {
        /**
         * 点击事件
         *
         * @param bean 宠物信息
         */
        void petAdapterClick(UserPetListBean.Data bean, int position, TextView textView, ImageView iv);
    }

}
