/*
 * Binds each top-level comment of a detail page into a row with avatar, name, text, optional
 * image, city, time, and like and share counts, and builds a nested list of its replies through a
 * fresh InnerCommentAdapter. No tap is handled here. Each is forwarded to the one
 * OnFirstCommentClickListener with the item, the layout position read at tap time and, for most
 * taps, the view the host should update or anchor to. The adapter-wide pair isExpand and
 * expandPos, set through setItemChange, picks the one row that shows all its replies. Other rows
 * show at most three or four replies, plus a button that reveals the rest for that row only.
 */
package com.alrador.boji.friend.adapter;

import android.text.TextUtils;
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
import com.alrador.boji.activity.SeeImageActivity;
import com.alrador.boji.friend.bean.AmityCommentBean;
import com.alrador.boji.friend.emoji.EmojiManager;
import com.alrador.boji.view.GlideRoundTransform;
import com.yyb.yyblib.util.RelativeNumberFormatTool;
import com.yyb.yyblib.util.TimeUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows are recycled, so convert resets every optional view to GONE before it shows it again;
 * otherwise a row would keep the image, city or reply list of the comment it showed before.
 */
public class AmityDetailCommentAdapter extends BaseQuickAdapter<AmityCommentBean.Data, BaseViewHolder> {
    private int authorId;
    /**
     * Read together with expandPos: a row lists all its replies only when this flag is true and
     * the row's layout position equals expandPos.
     */
    private boolean isExpand;
    /**
     * Besides picking the expanded row, this value also sets the reply cap for collapsed rows:
     * four when it equals 2, otherwise three.
     */
    private int expandPos;
    /**
     * Every click handler in both adapters calls this field with no null check, so setListener
     * must run before the user can tap a row.
     */
    private OnFirstCommentClickListener mOnFirstCommentClickListener;

    public void setListener(OnFirstCommentClickListener eventListener) {
        mOnFirstCommentClickListener = eventListener;
    }

    public void setAuthorId(int authorId) {
        this.authorId = authorId;
    }

    public AmityDetailCommentAdapter() {
        super(R.layout.item_amity_detail_comment);
        // Fills EmojiManager.EMOJI_MAP, which the comments' EmojiTextViews read.
        new EmojiManager();
    }

    /**
     * postion is the row to redraw and pos is the row to expand. notifyItemChanged only schedules
     * the rebind for a later layout pass, so the fields set just after it are already in place
     * when convert runs. Because the pair is shared by all rows, expanding a new position
     * collapses the earlier one the next time that row is bound.
     */
    public void setItemChange(int postion, boolean isExpand, int pos) {
        notifyItemChanged(postion);
        this.isExpand = isExpand;
        expandPos = pos;
    }

    @Override
    protected void convert(BaseViewHolder helper, AmityCommentBean.Data data) {
        //头像
        Glide.with(mContext).load(data.getUserAvatar()).apply(new RequestOptions().circleCrop()).into((ImageView) helper.getView(R.id.iv_head));
        helper.setText(R.id.tv_name, data.getUserNickName());
        helper.setText(R.id.tv_comment, data.getCommentDesc());
        // Hidden first on every bind and shown only when an image URL exists, so a recycled row
        // never keeps an earlier comment's picture.
        helper.getView(R.id.iv_pic).setVisibility(View.GONE);
        if (!TextUtils.isEmpty(data.getCommentImgUrl())) {
            helper.getView(R.id.iv_pic).setVisibility(View.VISIBLE);
            Glide.with(mContext).load(data.getCommentImgUrl())
                    .apply(new RequestOptions()
                            .error(R.mipmap.ic_default)
                            .transform(new GlideRoundTransform(mContext, 4))).into((ImageView) helper.getView(R.id.iv_pic));
        }
        // The viewer receives a one-element list, so it opens this comment's single image.
        helper.getView(R.id.iv_pic).setOnClickListener(view -> {
            //查看图片
            List<String> imageList = new ArrayList<>();
            imageList.add(data.getCommentImgUrl());
            SeeImageActivity.launch(mContext, imageList);
        });
        helper.getView(R.id.tv_address).setVisibility(View.GONE);
        if (!TextUtils.isEmpty(data.getCity())) {
            helper.getView(R.id.tv_address).setVisibility(View.VISIBLE);
            helper.setText(R.id.tv_address, data.getCity());
        }
        //时间
        helper.setText(R.id.tv_createdTime, TimeUtil.getFriendlyTimeSpanByNow1(data.getCreateTime(), "yyyy-MM-dd HH:mm:ss", "MM-dd HH:mm"));
        //点赞
        if (data.getPraiseCount() > 0) {
            // Positive counts go through the relative formatter. Zero or less shows the plain
            // action label instead of a number, and the same rule applies to the share count
            // below.
            helper.setText(R.id.tv_dianzan, RelativeNumberFormatTool.relativeNumberFormat(data.getPraiseCount(), "PY"));
        } else {
            helper.setText(R.id.tv_dianzan, "点赞");
        }
        if (data.getShareCount() > 0) {
            helper.setText(R.id.tv_share_count, RelativeNumberFormatTool.relativeNumberFormat(data.getShareCount(), "PY"));
        } else {
            helper.setText(R.id.tv_share_count, "分享");
        }
        ImageView ivDianzan = helper.getView(R.id.iv_dianzan);
        TextView tvDianzan = helper.getView(R.id.tv_dianzan);
        // The icon and text colour follow isPraise on each bind, so the host only has to change
        // the bean and rebind the row to flip the liked state.
        if (data.isPraise()) {
            //红色
            ivDianzan.setImageResource(R.mipmap.fritag24);
            tvDianzan.setTextColor(mContext.getResources().getColor(R.color.text_fd6f6d));
        } else {//灰色
            ivDianzan.setImageResource(R.mipmap.fritag23);
            tvDianzan.setTextColor(mContext.getResources().getColor(R.color.text_999999));
        }

        // getLayoutPosition is read inside the lambda, at tap time, so the position stays right if
        // rows moved after binding. The icon and text views are passed so the host can update them
        // in place.
        helper.getView(R.id.iv_dianzan).setOnClickListener(view -> {
            mOnFirstCommentClickListener.onThumbClick(data, helper.getLayoutPosition(), (ImageView) helper.getView(R.id.iv_dianzan), (TextView) helper.getView(R.id.tv_dianzan));
        });
        helper.getView(R.id.tv_dianzan).setOnClickListener(view -> {
            mOnFirstCommentClickListener.onThumbClick(data, helper.getLayoutPosition(), (ImageView) helper.getView(R.id.iv_dianzan), (TextView) helper.getView(R.id.tv_dianzan));
        });
        helper.getView(R.id.iv_share).setOnClickListener(view -> {
            mOnFirstCommentClickListener.onMainShareClick(data, helper.getLayoutPosition(), helper.getView(R.id.tv_share_count));
        });
        helper.getView(R.id.tv_share_count).setOnClickListener(view -> {
            mOnFirstCommentClickListener.onMainShareClick(data, helper.getLayoutPosition(), helper.getView(R.id.tv_share_count));
        });
        // Tapping the comment body passes tv_comment as the view, while the reply button below
        // passes tv_reply itself.
        helper.getView(R.id.rl_comment).setOnClickListener(view -> {
            mOnFirstCommentClickListener.onMainReplyClick(data, helper.getLayoutPosition(), helper.getView(R.id.tv_comment));
        });

        helper.getView(R.id.tv_reply).setOnClickListener(view -> {
            mOnFirstCommentClickListener.onMainReplyClick(data, helper.getLayoutPosition(), helper.getView(R.id.tv_reply));
        });
        helper.getView(R.id.iv_head).setOnClickListener(view -> {
            mOnFirstCommentClickListener.onAvatarClick(data, helper.getLayoutPosition());
        });
        RecyclerView recyclerView = helper.getView(R.id.recyclerView_inner);
        recyclerView.setVisibility(View.GONE);
        helper.getView(R.id.tv_all_comment).setVisibility(View.GONE);
        // A new inner adapter is made on every bind, so a row's "show all" state lasts only until
        // that row is bound again.
        InnerCommentAdapter innerCommentAdapter = new InnerCommentAdapter();
        // With a null or empty reply list, the nested list and the "all replies" button both stay
        // hidden.
        if (data.getCommentList() != null && data.getCommentList().size() > 0) {
            recyclerView.setVisibility(View.VISIBLE);
            innerCommentAdapter.setInfo(data, helper.getLayoutPosition());
            recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
            recyclerView.setAdapter(innerCommentAdapter);
            // Example with isExpand true and expandPos 5: a row at position 5 with 7 replies lists
            // all 7. A row at position 3 with 7 replies lists the first 3 and shows the button. If
            // expandPos is 2 and the row is not expanded, the cap is 4 instead.
            if (!isExpand || helper.getLayoutPosition() != expandPos) {
                if (expandPos == 2) {
                    //显示全部回复
                    if (data.getCommentList().size() > 4) {
                        helper.getView(R.id.tv_all_comment).setVisibility(View.VISIBLE);
                    }
                    // subList(0, 4) is a view over the first four elements of the bean's list, not
                    // a copy. The replies shown are always a prefix of the full list, so inner
                    // positions also index getCommentList directly.
                    List<AmityCommentBean.Data.CommentList> myData = data.getCommentList().size() > 4 ? data.getCommentList().subList(0, 4) : data.getCommentList();
                    innerCommentAdapter.setNewData(myData);
                } else {
                    if (data.getCommentList().size() > 3) {
                        helper.getView(R.id.tv_all_comment).setVisibility(View.VISIBLE);
                    }
                    List<AmityCommentBean.Data.CommentList> myData = data.getCommentList().size() > 3 ? data.getCommentList().subList(0, 3) : data.getCommentList();
                    innerCommentAdapter.setNewData(myData);
                }
            } else {
                innerCommentAdapter.setNewData(data.getCommentList());
            }
        }
        // This swaps the full list into this row's inner adapter only. It does not touch isExpand
        // or expandPos, so the row falls back to the capped prefix on its next bind.
        helper.getView(R.id.tv_all_comment).setOnClickListener(v -> {
            innerCommentAdapter.setNewData(data.getCommentList());
            innerCommentAdapter.openLoadAnimation();
            helper.getView(R.id.tv_all_comment).setVisibility(View.GONE);
        });
    }


    /**
     * A non-static inner class, so its click handlers reach the outer adapter's listener field.
     */
    private class InnerCommentAdapter extends BaseQuickAdapter<AmityCommentBean.Data.CommentList, BaseViewHolder> {
        private int mainPos;
        private AmityCommentBean.Data mData;

        public InnerCommentAdapter() {
            super(R.layout.item_amity_detail_comment_inner);
        }

        /**
         * Stores the parent comment and its row position in the outer list. The reply callbacks
         * send them back with the reply's inner position, so the host can find the reply within
         * its parent.
         */
        public void setInfo(AmityCommentBean.Data pos, int mainPos) {
            mData = pos;
            this.mainPos = mainPos;
        }

        @Override
        protected void convert(BaseViewHolder helper, AmityCommentBean.Data.CommentList data) {
            //头像
            Glide.with(mContext).load(data.getUserAvatar()).apply(new RequestOptions().circleCrop()).into((ImageView) helper.getView(R.id.iv_head));
            helper.setText(R.id.tv_name, data.getUserNickName());
            // The reply-target icon, the target name, the author badge and the city are all hidden
            // first, because recycled reply rows would otherwise keep them.
            helper.getView(R.id.iv_tag01).setVisibility(View.GONE);
            helper.getView(R.id.tv_name2).setVisibility(View.GONE);
            helper.getView(R.id.rtv_author).setVisibility(View.GONE);
            helper.getView(R.id.tv_address).setVisibility(View.GONE);
            if (!TextUtils.isEmpty(data.getCity())) {
                helper.getView(R.id.tv_address).setVisibility(View.VISIBLE);
                helper.setText(R.id.tv_address, data.getCity());
            }
            helper.getView(R.id.iv_pic).setVisibility(View.GONE);
            if (!TextUtils.isEmpty(data.getCommentImgUrl())) {
                helper.getView(R.id.iv_pic).setVisibility(View.VISIBLE);
                Glide.with(mContext).load(data.getCommentImgUrl())
                        .apply(new RequestOptions()
                                .error(R.mipmap.ic_default)
                                .transform(new GlideRoundTransform(mContext, 4))).into((ImageView) helper.getView(R.id.iv_pic));
            }
            helper.getView(R.id.iv_pic).setOnClickListener(view -> {
                //查看图片
                List<String> imageList = new ArrayList<>();
                imageList.add(data.getCommentImgUrl());
                SeeImageActivity.launch(mContext, imageList);
            });
            // The "replied to" icon and name appear only when the reply's author differs from the
            // user being replied to.
            if (data.getUserId() != data.getByCommentUserId()) { //显示被回复人
                helper.getView(R.id.iv_tag01).setVisibility(View.VISIBLE);
                helper.getView(R.id.tv_name2).setVisibility(View.VISIBLE);
                helper.setText(R.id.tv_name2, "" + data.getByUserNickName());
            }
            helper.setText(R.id.tv_comment, data.getCommentDesc());
            helper.setText(R.id.tv_createdTime, TimeUtil.getFriendlyTimeSpanByNow1(data.getCreateTime(), "yyyy-MM-dd HH:mm:ss", "MM-dd HH:mm"));
            //点赞
            if (data.getPraiseCount() > 0) {
                helper.setText(R.id.tv_dianzan, RelativeNumberFormatTool.relativeNumberFormat(data.getPraiseCount(), "PY"));
            } else {
                helper.setText(R.id.tv_dianzan, "点赞");
            }
            if (data.getShareCount() > 0) {
                helper.setText(R.id.tv_share_count, RelativeNumberFormatTool.relativeNumberFormat(data.getShareCount(), "PY"));
            } else {
                helper.setText(R.id.tv_share_count, "分享");
            }
            ImageView ivDianzan = helper.getView(R.id.iv_dianzan);
            TextView tvDianzan = helper.getView(R.id.tv_dianzan);
            if (data.isPraise()) {
                //红色
                ivDianzan.setImageResource(R.mipmap.fritag24);
                tvDianzan.setTextColor(mContext.getResources().getColor(R.color.text_fd6f6d));
            } else {//灰色
                ivDianzan.setImageResource(R.mipmap.fritag23);
                tvDianzan.setTextColor(mContext.getResources().getColor(R.color.text_999999));
            }
            // Unlike the outer like callback, this one gets only the reply bean and its two views,
            // with no position.
            helper.getView(R.id.iv_dianzan).setOnClickListener(view -> {
                mOnFirstCommentClickListener.onInnerThumbClick(data, (ImageView) helper.getView(R.id.iv_dianzan), (TextView) helper.getView(R.id.tv_dianzan));
            });
            helper.getView(R.id.tv_dianzan).setOnClickListener(view -> {
                mOnFirstCommentClickListener.onInnerThumbClick(data, (ImageView) helper.getView(R.id.iv_dianzan), (TextView) helper.getView(R.id.tv_dianzan));
            });
            helper.getView(R.id.rl_comment).setOnClickListener(view -> {
                // Both the body and the reply button pass tv_comment as the view. The last
                // argument is the reply's position inside the inner list.
                mOnFirstCommentClickListener.onInnerReplyClick(mData, mainPos, helper.getView(R.id.tv_comment), helper.getLayoutPosition());
            });
            helper.getView(R.id.tv_reply).setOnClickListener(view -> {
                mOnFirstCommentClickListener.onInnerReplyClick(mData, mainPos, helper.getView(R.id.tv_comment), helper.getLayoutPosition());
            });
            helper.getView(R.id.iv_head).setOnClickListener(view -> {
                mOnFirstCommentClickListener.onInnerAvatarClick(data, helper.getLayoutPosition());
            });
            // The value passed as the mainPos argument is the reply's position inside the inner
            // list, not the parent row's position.
            helper.getView(R.id.iv_share).setOnClickListener(view -> {
                mOnFirstCommentClickListener.onInnerShareClick(data, helper.getLayoutPosition(), helper.getView(R.id.tv_share_count));
            });
            helper.getView(R.id.tv_share_count).setOnClickListener(view -> {
                mOnFirstCommentClickListener.onInnerShareClick(data, helper.getLayoutPosition(), helper.getView(R.id.tv_share_count));
            });
        }


    }

    /**
     * Implemented by the host screen. Outer-level callbacks receive AmityCommentBean.Data, while
     * the inner like, avatar and share callbacks receive the single reply bean.
     */
    public interface OnFirstCommentClickListener {
        /**
         * 点赞
         *
         * @param data
         * @param pos
         */
        void onThumbClick(AmityCommentBean.Data data, int pos, ImageView ivThumb, TextView tvThumb);

        /**
         * 点赞 内部
         *
         * @param data
         */
        void onInnerThumbClick(AmityCommentBean.Data.CommentList data, ImageView ivThumb, TextView tvThumb);


        /**
         * 头像点击
         *
         * @param data
         * @param pos
         */
        void onAvatarClick(AmityCommentBean.Data data, int pos);

        void onInnerAvatarClick(AmityCommentBean.Data.CommentList data, int pos);

        /**
         * 主评论点击
         *
         * @param data
         * @param pos
         * @param view
         */
        void onMainReplyClick(AmityCommentBean.Data data, int pos, View view);

        /**
         * Receives the parent comment rather than the reply. pos is the reply's index in the inner
         * list, which matches its index in data.getCommentList() because the shown replies are
         * always a prefix.
         */
        void onInnerReplyClick(AmityCommentBean.Data data, int mainPos, View view, int pos);

        void onMainShareClick(AmityCommentBean.Data data, int mainPos, View view);

        void onInnerShareClick(AmityCommentBean.Data.CommentList data, int mainPos, View view);

        void onMainLongClick(AmityCommentBean.Data data, int pos, View view);

        void onInnerLongClick(AmityCommentBean.Data data, int mainPos, View view, int pos);

        void onFootClick(AmityCommentBean.Data data, int pos, ImageView ivThumb, TextView tvThumb);

        void onAllCommentClick(AmityCommentBean.Data data, int pos, View view);

    }
}
