/*
 * Binds one comment row per CommentListBean.Data: a circle-cropped avatar, nickname, comment text,
 * a relative creation time, and a praise icon with its count. The row never changes praise state
 * itself. Taps on the thumb icon go to the OnThumbClickListener together with the icon and count
 * views, so the caller decides what happens and can redraw them.
 */
package com.alrador.boji.dairy.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.alrador.boji.R;
import com.alrador.boji.dairy.bean.CommentListBean;
import com.yyb.yyblib.util.RelativeNumberFormatTool;
import com.yyb.yyblib.util.TimeUtil;

/**
 * 评论
 */

public class CommentAdapter extends BaseQuickAdapter<CommentListBean.Data, BaseViewHolder> {
    /**
     * Every bound row's thumb icon calls this listener. The click lambda uses it without a null
     * check, so set it before the list can be tapped.
     */
    private OnThumbClickListener mOnThumbClickListener;

    public void setOnThumbClickListener(OnThumbClickListener onThumbClickListener) {
        this.mOnThumbClickListener = onThumbClickListener;
    }

    public CommentAdapter() {
        super(R.layout.item_dairy_comment);
    }

    @Override
    protected void convert(BaseViewHolder holder, CommentListBean.Data item) {
        Glide.with(mContext).load(item.getUserAvatar()).apply(new RequestOptions().circleCrop()).into((ImageView) holder.getView(R.id.iv_head));
        holder.setText(R.id.tv_name, item.getUserNickName());
        holder.setText(R.id.tv_comment, item.getComment());
        holder.setText(R.id.tv_createdTime, TimeUtil.getFriendlyTimeSpanByNow(item.getCreateTime()));
        // A count of zero or less shows the 点赞 label instead of a number, so a row never displays
        // "0".
        if (item.getPraiseCount() > 0) {
            holder.setText(R.id.tv_dianzan, RelativeNumberFormatTool.relativeNumberFormat(item.getPraiseCount(), "PY"));
        } else {
            holder.setText(R.id.tv_dianzan, "点赞");
        }
        if (item.isIsPraised()) {
            holder.setImageResource(R.id.iv_dianzan, R.mipmap.thumbyes2);
        } else {
            holder.setImageResource(R.id.iv_dianzan, R.mipmap.thumbno2);
        }
        // Passing the live icon and count views lets the handler update this one row in place
        // after a praise change, without a full rebind.
        holder.getView(R.id.iv_dianzan).setOnClickListener(v -> mOnThumbClickListener.onThumbClickListener(item, holder.getView(R.id.iv_dianzan), holder.getView(R.id.tv_dianzan)));
    }

    public interface OnThumbClickListener {
        void onThumbClickListener(CommentListBean.Data item, ImageView thumbView, TextView countView);
    }
}
