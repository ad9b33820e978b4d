/*
 * Binds each hot-search subject row, loading its cover with rounded corners and filling the title
 * and comment count. It splits the synopsis across two TextViews: tv_content gets the leading
 * characters that fit a fixed width, and tv_content1 gets the rest. Text is measured with
 * tv_content's Paint, so the split follows that view's font and size.
 */
package com.alrador.boji.friend.adapter;

import android.graphics.Paint;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.SizeUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.alrador.boji.R;
import com.alrador.boji.friend.bean.AmityDetailListBean;
import com.alrador.boji.view.GlideRoundTransform;

/**
 * 主题热搜Adapter
 */
public class RecommendSearchAdapter extends BaseQuickAdapter<AmityDetailListBean.Data, BaseViewHolder> {
    public RecommendSearchAdapter() {
        super(R.layout.item_pet_friend_search_recommend);
    }

    @Override
    protected void convert(BaseViewHolder helper, AmityDetailListBean.Data item) {
        // Loads the cover with Glide through GlideRoundTransform (radius 10). If the load fails,
        // ic_default is shown instead.
        Glide.with(mContext)
                .load(item.getCoverUrl())
                .apply(new RequestOptions().transform(new GlideRoundTransform(mContext, 10)))
                .error(R.mipmap.ic_default)
                .into((ImageView) helper.getView(R.id.iv_logo));
        helper.setText(R.id.tv_title, item.getSubjectInfoName() + "");
        helper.setText(R.id.tv_comments, item.getCommentCount() + "条评论");
        TextView tv_content = helper.getView(R.id.tv_content);
        TextView tv_content1 = helper.getView(R.id.tv_content1);
        String string = item.getSynopsis();
        // Fixed width budget for the first line: 268dp converted to pixels. The view's real width
        // is not used.
        float width = SizeUtils.dp2px(268);
        Paint p = tv_content.getPaint();
        int size = 0;
        // Finds the first prefix wider than the budget. If the whole synopsis fits, size stays 0
        // and the else branch shows it all in tv_content.
        for (int i = 0; i < string.length(); i++) {
            float length = p.measureText(string.substring(0, i + 1));
            if (length > width) {
                // Steps back to the last prefix that fit. For example, if the 21-character prefix
                // (i = 20) is too wide, size becomes 19.
                size = i - 1;
                break;
            }
        }
        if (size > 0) {
            // Drops one more character as slack. In that example, size becomes 18, so tv_content
            // shows characters 0–17 and tv_content1 shows the rest from index 18.
            size--;
            String content = string.substring(0, size);
            String content1 = string.substring(size);
            tv_content.setText(content);
            tv_content1.setText(content1);
        } else {
            tv_content.setText(string);
            tv_content1.setText("");
        }
    }
}
