/*
 * Lists like notices with the comment list's row and content rules: the liker's avatar and
 * nickname, then the post as a picture when its URL is set or as its description text. It sets no
 * comment text and no row click; only the avatar opens that user's screen.
 */
package com.alrador.boji.home.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.alrador.boji.R;
import com.alrador.boji.home.activity.UserCenterActivity;
import com.alrador.boji.home.bean.LikeMeDynamicModel;

public class MessageLikeAdapter extends BaseQuickAdapter<LikeMeDynamicModel.LikeMeDynamic, BaseViewHolder> {
    public MessageLikeAdapter() {
        super(R.layout.item_dynamic_like);
    }

    @Override
    protected void convert(BaseViewHolder helper, LikeMeDynamicModel.LikeMeDynamic item) {

        Glide.with(mContext).load(item.getUserAvatar()).apply(new RequestOptions().circleCrop().error(R.mipmap.default_avatar)).into((ImageView) helper.getView(R.id.head_iv));
        helper.setText(R.id.name_tv, item.getUserNickName());

        // TextUtils.isEmpty treats null and "" alike, so either one falls back to the description.
        // If the picture fails to load, the error image is shown in its place.
        if (TextUtils.isEmpty(item.getUrl())) {
            helper.setGone(R.id.tv_content, true);
            helper.setGone(R.id.pic_rl, false);
            helper.setText(R.id.tv_content, item.getDescription());
        } else {
            helper.setGone(R.id.tv_content, false);
            helper.setGone(R.id.pic_rl, true);
            Glide.with(mContext).load(item.getUrl()).apply(new RequestOptions().error(R.mipmap.ic_default_err).centerCrop()).into((ImageView) helper.getView(R.id.pic_iv));
        }

        helper.getView(R.id.head_iv).setOnClickListener(v -> UserCenterActivity.toActivity(mContext, item.getUserId()));

    }
}
