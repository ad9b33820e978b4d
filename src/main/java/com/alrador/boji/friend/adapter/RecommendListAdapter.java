/*
 * Binds one recommended topic row with a rounded cover, title, synopsis and comment count. When
 * the item has no hot comment, a randomly picked hint line is shown in its place.
 */
package com.alrador.boji.friend.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.alrador.boji.R;
import com.alrador.boji.friend.bean.AmityConstants;
import com.alrador.boji.friend.bean.AmityDetailListBean;
import com.alrador.boji.view.GlideRoundTransform;

import java.util.List;

public class RecommendListAdapter extends BaseQuickAdapter<AmityDetailListBean.Data, BaseViewHolder> {
    public RecommendListAdapter() {
        super(R.layout.item_pet_friend_recommend_list);
    }

    @Override
    protected void convert(BaseViewHolder helper, AmityDetailListBean.Data item) {
        Glide.with(mContext).load(item.getCoverUrl()).apply(new RequestOptions()
                .transform(new GlideRoundTransform(mContext, 4)))
                .error(R.mipmap.ic_default)
                .into((ImageView) helper.getView(R.id.iv_logo));
        // Prefixing with "" turns the getter's result into text, so a null value prints as "null"
        // instead of failing.
        helper.setText(R.id.tv_title, "" + item.getSubjectInfoName());
        helper.setText(R.id.tv_content, "" + item.getSynopsis());
        // The hint list is rebuilt from a new AmityConstants on every bind.
        List<String> dataList = new AmityConstants().getHintList();
        // Math.random() is below 1, so the index falls in 0 to size-1. The list must not be empty,
        // since size 0 gives index 0 and get(0) would throw. A new pick is made on each bind, so
        // the hint can change when the row scrolls back into view.
        int position = (int) (Math.random() * (dataList.size()));
        if (TextUtils.isEmpty(item.getHotComment())) {
            helper.setText(R.id.tv_comment, dataList.get(position));
        } else {
            helper.setText(R.id.tv_comment, item.getHotComment());
        }
        // The count is joined with a fixed Chinese suffix; a zero count still shows the number.
        helper.setText(R.id.tv_comment_num, (item.getCommentCount()) + "条宠友说");
    }
}
