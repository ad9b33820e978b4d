/*
 * Lists comment notices in the same row layout as the likes list. Each row shows the commenter's
 * avatar and nickname, the post as a picture when it has a URL or as its description otherwise,
 * and the comment text. Tapping the row opens the detail screen for the item's id; tapping the
 * avatar opens the commenter's user screen.
 */
package com.alrador.boji.home.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.alrador.boji.R;
import com.alrador.boji.dairy.activity.DairyDetailActivity;
import com.alrador.boji.home.activity.UserCenterActivity;
import com.alrador.boji.home.bean.CommentMeDynamicModel;

public class MessageCommentAdapter extends BaseQuickAdapter<CommentMeDynamicModel.CommentMeDynamic, BaseViewHolder> {
    public MessageCommentAdapter() {
        super(R.layout.item_dynamic_like);
    }

    @Override
    protected void convert(BaseViewHolder helper, CommentMeDynamicModel.CommentMeDynamic item) {

        Glide.with(mContext).load(item.getUserAvatar()).apply(new RequestOptions().circleCrop().error(R.mipmap.default_avatar)).into((ImageView) helper.getView(R.id.head_iv));
        helper.setText(R.id.name_tv, item.getUserNickName());

        // In this adapter library, setGone with true shows a view and false removes it. An empty
        // or null URL therefore shows the text and hides the picture frame, and any URL does the
        // reverse.
        if (TextUtils.isEmpty(item.getUrl())) {
            helper.setGone(R.id.tv_content, true);
            helper.setGone(R.id.pic_rl, false);
            helper.setText(R.id.tv_content, item.getDescription());
        } else {
            helper.setGone(R.id.tv_content, false);
            helper.setGone(R.id.pic_rl, true);
            Glide.with(mContext).load(item.getUrl()).apply(new RequestOptions().error(R.mipmap.ic_default_err).centerCrop()).into((ImageView) helper.getView(R.id.pic_iv));
        }

        helper.setText(R.id.comment_tv, item.getComment());

        helper.itemView.setOnClickListener(v -> DairyDetailActivity.toActivity(mContext, item.getId()));
        helper.getView(R.id.head_iv).setOnClickListener(v -> UserCenterActivity.toActivity(mContext, item.getUserId()));

    }
}
