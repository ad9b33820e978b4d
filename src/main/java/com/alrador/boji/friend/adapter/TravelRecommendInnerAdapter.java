/*
 * Binds one subject-description entry for the nested lists in the travel adapters: rounded cover,
 * title, post count and a two-part synopsis. The synopsis is split by measuring prefixes with
 * tv_content's Paint against a 230dp budget. The first TextView gets the prefix, and tv_content1
 * gets the remainder.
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
import com.alrador.boji.friend.bean.AmityListBean;
import com.alrador.boji.view.GlideRoundTransform;

public class TravelRecommendInnerAdapter extends BaseQuickAdapter<AmityListBean.Data.SubjectDescList, BaseViewHolder> {

    public TravelRecommendInnerAdapter() {
        super(R.layout.item_pet_friend_travel_recommend_inner);
    }

    @Override
    protected void convert(BaseViewHolder helper, AmityListBean.Data.SubjectDescList item) {
        // Glide loads the cover with a radius-10 rounded transform and falls back to ic_default on
        // error.
        Glide.with(mContext)
                .load(item.getCoverUrl())
                .apply(new RequestOptions().transform(new GlideRoundTransform(mContext, 10)))
                .error(R.mipmap.ic_default)
                .into((ImageView) helper.getView(R.id.iv_logo));
        helper.setText(R.id.tv_title, item.getSubjectInfoName() + "");
        helper.setText(R.id.tv_comments, item.getCommentCount() + "条宠友说");
        TextView tv_content = helper.getView(R.id.tv_content);
        TextView tv_content1 = helper.getView(R.id.tv_content1);
        String string = item.getSynopsis();
        Paint p = tv_content.getPaint();
        float width = SizeUtils.dp2px(230);
        int size = 0;
        // Scans prefixes of growing length. Unlike the hot-search adapter, a prefix that exactly
        // reaches the width also counts as overflowing.
        for (int i = 0; i < string.length(); i++) {
            float length = p.measureText(string.substring(0, i + 1));
            if (length >= width) {
                // Keeps one character less than the last fitting prefix. If the first 20
                // characters reach the width (i = 19), the first 19 fit, and size is set to 18.
                size = i - 1;
                break;
            }
        }
        // No extra decrement here. With size 18, tv_content shows characters 0–17 and tv_content1
        // starts at index 18. If the text never reaches the width, or overflows within its first
        // two characters, everything goes to tv_content.
        if (size > 0) {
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
