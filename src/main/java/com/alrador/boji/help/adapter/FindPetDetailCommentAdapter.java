/*
 * Lists the first-level comments of a post, each with avatar, name, text, relative time, like
 * count and an author badge, and nests up to three of its replies in an inner list that can be
 * expanded to all of them. The nested InnerCommentAdapter is created anew on every bind and reads
 * the outer authorId and listener, so setAuthorId should be called before data is bound and
 * setListener before any tap. Taps at both levels go to one OnFirstCommentClickListener, carrying
 * the comment or reply and the layout positions needed to act on the right row.
 */
package com.alrador.boji.help.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.alrador.boji.R;
import com.alrador.boji.dairy.bean.CommentListBean;
import com.yyb.yyblib.util.RelativeNumberFormatTool;
import com.yyb.yyblib.util.TimeUtil;

public class FindPetDetailCommentAdapter extends BaseQuickAdapter<CommentListBean.Data, BaseViewHolder> {

    private OnFirstCommentClickListener mOnFirstCommentClickListener;
    /**
     * User ID of the post's author; a comment or reply whose userId equals it shows the rtv_author
     * badge. It stays 0 until setAuthorId is called.
     */
    private int authorId;

    public void setListener(OnFirstCommentClickListener onFirstCommentClickListener) {
        mOnFirstCommentClickListener = onFirstCommentClickListener;
    }

    public void setAuthorId(int authorId) {
        this.authorId = authorId;
    }

    public FindPetDetailCommentAdapter() {
        super(R.layout.item_find_detail_comment);
    }

    @Override
    protected void convert(BaseViewHolder helper, CommentListBean.Data item) {
        Glide.with(mContext).load(item.getUserAvatar()).apply(new RequestOptions().circleCrop()).into((ImageView) helper.getView(R.id.iv_head));
        helper.setText(R.id.tv_name, item.getUserNickName());
        helper.setText(R.id.tv_comment, item.getComment());
        helper.setText(R.id.tv_createdTime, TimeUtil.getFriendlyTimeSpanByNow(item.getCreateTime()));
        if (item.getPraiseCount() > 0) {
            // Counts above zero are formatted by RelativeNumberFormatTool with the "PY" key; zero
            // shows the label "like" instead.
            helper.setText(R.id.tv_dianzan, RelativeNumberFormatTool.relativeNumberFormat(item.getPraiseCount(), "PY"));//点赞数
        } else {
            helper.setText(R.id.tv_dianzan, "点赞");
        }

        if (item.isIsPraised()) {
            helper.setImageResource(R.id.iv_dianzan, R.mipmap.commentthumb1);
        } else {
            helper.setImageResource(R.id.iv_dianzan, R.mipmap.commentthumb);
        }

        // Position is read at tap time, and the icon and label are passed so the listener can
        // change the like state in place.
        helper.getView(R.id.iv_dianzan).setOnClickListener(v -> {
            mOnFirstCommentClickListener.onThumbClick(item, helper.getLayoutPosition(), helper.getView(R.id.iv_dianzan), helper.getView(R.id.tv_dianzan));
        });
        helper.getView(R.id.tv_comment).setOnClickListener(v -> {
            mOnFirstCommentClickListener.onMainReplyClick(item, helper.getLayoutPosition(), helper.getView(R.id.tv_comment));
        });
        helper.getView(R.id.iv_head).setOnClickListener(v -> {
            mOnFirstCommentClickListener.onAvatarClick(item, helper.getLayoutPosition());
        });
        // The badge is reset before the author check because recycled rows may still show it from
        // an earlier comment.
        helper.getView(R.id.rtv_author).setVisibility(View.GONE);
        if (item.getUserId() == authorId) {
            helper.getView(R.id.rtv_author).setVisibility(View.VISIBLE);
        }
        //子评论列表
        RecyclerView recyclerView_inner = helper.getView(R.id.recyclerView_inner);
        // The inner list and the expand button start hidden and are shown only when the comment
        // has replies.
        recyclerView_inner.setVisibility(View.GONE);
        helper.getView(R.id.tv_all_comment).setVisibility(View.GONE);
        // A new inner adapter is made on every bind, so an expanded reply list goes back to three
        // replies whenever the row is rebound.
        InnerCommentAdapter innerCommentAdapter = new InnerCommentAdapter();
        if (item.getReplyCommentList() != null && item.getReplyCommentList().size() > 0) {
            recyclerView_inner.setVisibility(View.VISIBLE);
            if (item.getReplyCommentList().size() > 3) {
                helper.getView(R.id.tv_all_comment).setVisibility(View.VISIBLE);
            }
            // setInfo stores the parent comment and its layout position at bind time; inner reply
            // taps report these values.
            innerCommentAdapter.setInfo(item, helper.getLayoutPosition());
            recyclerView_inner.setLayoutManager(new LinearLayoutManager(mContext));
            recyclerView_inner.setAdapter(innerCommentAdapter);
            //截取3条
            innerCommentAdapter.setNewData(item.getReplyCommentList().size() > 3 ? item.getReplyCommentList().subList(0, 3) : item.getReplyCommentList());
        }
        // Expanding swaps in the full reply list, plays the adapter's load animation and hides the
        // button so it cannot be pressed twice.
        helper.getView(R.id.tv_all_comment).setOnClickListener(v -> {
            innerCommentAdapter.setNewData(item.getReplyCommentList());
            innerCommentAdapter.openLoadAnimation();
            helper.getView(R.id.tv_all_comment).setVisibility(View.GONE);
        });
    }

    /**
     * Outer-level callbacks get the comment and its position; inner ones get the reply, or the
     * parent comment with both the parent position and the reply's own position.
     */
    public interface OnFirstCommentClickListener {
        void onThumbClick(CommentListBean.Data data, int pos, ImageView iv, TextView tv);

        void onFootClick(CommentListBean.Data data, int pos, ImageView iv, TextView tv);

        void onMainReplyClick(CommentListBean.Data data, int pos, View view);//主评论回复

        void onAvatarClick(CommentListBean.Data data, int pos);

        void onAllCommentClick(CommentListBean.Data data, int pos, View view);

        void onInnerReplyClick(CommentListBean.Data data, int mPos, View view, int pos);//子评论回复

        void onInnerThumbClick(CommentListBean.Data.ReplyCommentList data, ImageView iv, TextView tv);

        void onInnerAvatarClick(CommentListBean.Data.ReplyCommentList data, int pos);

        void onMainLongClick(CommentListBean.Data data, int pos, View view);

        void onInnerLongClick(CommentListBean.Data data, int mPos, View view, int pos);
    }

    /**
     * Non-static inner class, so it reads the outer authorId and mOnFirstCommentClickListener
     * directly.
     */
    private class InnerCommentAdapter extends BaseQuickAdapter<CommentListBean.Data.ReplyCommentList, BaseViewHolder> {

        private CommentListBean.Data mData;
        private int mainPos;

        public InnerCommentAdapter() {
            super(R.layout.item_find_detail_comment_inner);
        }

        public void setInfo(CommentListBean.Data data, int mainPos) {
            mData = data;
            this.mainPos = mainPos;
        }

        @Override
        protected void convert(BaseViewHolder helper, CommentListBean.Data.ReplyCommentList item) {
            Glide.with(mContext).load(item.getUserAvatar()).apply(new RequestOptions().circleCrop()).into((ImageView) helper.getView(R.id.iv_head));
            helper.setText(R.id.tv_name, item.getUserNickName());//userName
            helper.getView(R.id.iv_tag01).setVisibility(View.GONE);
            helper.getView(R.id.tv_name2).setVisibility(View.GONE);

            helper.getView(R.id.rtv_author).setVisibility(View.GONE);
            // The author check runs first; otherwise, when the replier differs from replyUser, an
            // arrow tag and the target nickname are shown. Replies by the author, or by a user to
            // themselves, show no target.
            if (item.getUserId() == authorId) {
                helper.getView(R.id.rtv_author).setVisibility(View.VISIBLE);
            } else if (item.getUserId() != item.getReplyUser()) {
                helper.getView(R.id.iv_tag01).setVisibility(View.VISIBLE);
                helper.getView(R.id.tv_name2).setVisibility(View.VISIBLE);
                helper.setText(R.id.tv_name2, item.getReplyUserNickName() + "");
            }

            helper.setText(R.id.tv_comment, item.getComment());
            helper.setText(R.id.tv_createdTime, TimeUtil.getFriendlyTimeSpanByNow(item.getCreateTime()));
            if (item.getPraiseCount() > 0) {
                helper.setText(R.id.tv_dianzan, RelativeNumberFormatTool.relativeNumberFormat(item.getPraiseCount(), "PY"));//点赞数
            } else {
                helper.setText(R.id.tv_dianzan, "点赞");
            }
            if (item.isPraised()) {
                helper.setImageResource(R.id.iv_dianzan, R.mipmap.commentthumb1);
            } else {
                helper.setImageResource(R.id.iv_dianzan, R.mipmap.commentthumb);
            }
            helper.getView(R.id.iv_dianzan).setOnClickListener(v -> {
                mOnFirstCommentClickListener.onInnerThumbClick(item, helper.getView(R.id.iv_dianzan), helper.getView(R.id.tv_dianzan));
            });
            helper.getView(R.id.tv_comment).setOnClickListener(v -> {
                // Inner reply taps pass the parent comment, its bind-time position, the tapped
                // view and the reply's current position in the inner list.
                mOnFirstCommentClickListener.onInnerReplyClick(mData, mainPos, helper.getView(R.id.tv_comment), helper.getLayoutPosition());
            });
            helper.getView(R.id.iv_head).setOnClickListener(v -> {
                mOnFirstCommentClickListener.onInnerAvatarClick(item, helper.getLayoutPosition());
            });
        }
    }
}
