/*
 * Binds each short-video post to a full-page item. convert sets up the player with the clip chosen
 * by videoUrl, loads the avatar, name and text, and shows the follow, praise, comment and share
 * state. It makes no network calls itself: every tap is passed to the single OnFlashClickListener
 * along with the item, its current position and the tapped views, so the listener can update them.
 */
package com.alrador.boji.flash.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.jzvd.Jzvd;

import com.blankj.utilcode.util.SPUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.alrador.boji.R;
import com.alrador.boji.dairy.bean.DairyListBean;
import com.alrador.boji.flash.widget.JzvdStdTikTok;

import java.util.List;

/**
 * 短视频列表：每页一条视频，右侧头像、关注、点赞、评论、分享，底部作者和文字
 */
public class TikTokRecyclerViewAdapter extends BaseQuickAdapter<DairyListBean.Data, BaseViewHolder> {

    private OnFlashClickListener mOnFlashClickListener;

    public TikTokRecyclerViewAdapter() {
        super(R.layout.item_tiktok);
    }

    public void setOnFlashClickListener(OnFlashClickListener listener) {
        mOnFlashClickListener = listener;
    }

    @Override
    protected void convert(BaseViewHolder helper, DairyListBean.Data item) {
        JzvdStdTikTok player = helper.getView(R.id.videoplayer);
        String url = videoUrl(item);
        // videoUrl returns an empty string when the post has no files, and the player is set up
        // with that value.
        player.setUp(url, "", Jzvd.SCREEN_NORMAL);
        // The same URL is passed to Glide to fill the player's poster image.
        Glide.with(mContext).load(url).into(player.posterImageView);

        ImageView ivAvatar = helper.getView(R.id.iv_avatar);
        // The avatar is cropped to a circle, and a failed load shows the default avatar instead.
        Glide.with(mContext).load(item.getUserAvatar()).apply(new RequestOptions().circleCrop()).error(R.mipmap.default_avatar).into(ivAvatar);
        helper.setText(R.id.tv_name, "@" + item.getUserNickName());
        helper.setText(R.id.tv_content, item.getDescription());

        // 自己的视频不显示关注
        TextView tvFollow = helper.getView(R.id.tv_follow);
        // Compared as text because the user id stored in SPUtils is a String.
        boolean mine = String.valueOf(item.getUserId()).equals(SPUtils.getInstance().getString("USER_ID"));
        tvFollow.setVisibility(mine ? View.GONE : View.VISIBLE);
        // The label is set even when the view is hidden, so it is correct if the view is reused
        // for another user's post.
        tvFollow.setText(item.isIsFollow() ? "已关注" : "+关注");

        ImageView ivThumb = helper.getView(R.id.iv_thumb);
        TextView tvThumb = helper.getView(R.id.tv_thumb);
        ivThumb.setImageResource(item.isIsPraised() ? R.mipmap.flash_thumbyes : R.mipmap.flash_thumbno);
        // Shows 0 too, whereas the grid feed blanks a zero count after a praise is removed.
        tvThumb.setText("" + item.getPraiseCount());
        ImageView ivComment = helper.getView(R.id.iv_comment);
        TextView tvComment = helper.getView(R.id.tv_comment);
        tvComment.setText("" + item.getCommentCount());
        ImageView ivShare = helper.getView(R.id.iv_share);
        TextView tvShare = helper.getView(R.id.tv_share);

        // Positions are read at tap time with getLayoutPosition, so they stay correct after rows
        // move. The listener must be set before any tap, because these lambdas call it without
        // checking for null.
        ivThumb.setOnClickListener(v -> mOnFlashClickListener.onAdapterClick(item, helper.getLayoutPosition(), ivThumb, tvThumb));
        ivComment.setOnClickListener(v -> mOnFlashClickListener.onAdapterClick(item, helper.getLayoutPosition(), ivComment, tvComment));
        ivShare.setOnClickListener(v -> mOnFlashClickListener.onAdapterClick(item, helper.getLayoutPosition(), ivShare, tvShare));
        tvFollow.setOnClickListener(v -> mOnFlashClickListener.onFollowClick(item, helper.getLayoutPosition(), tvFollow));
        ivAvatar.setOnClickListener(v -> mOnFlashClickListener.onAvatarClick(item, helper.getLayoutPosition(), ivAvatar));
    }

    /**
     * The first video of the post (fileType 2), else its first file.
     */
    private static String videoUrl(DairyListBean.Data item) {
        List<DairyListBean.Data.DynamicImgList> files = item.getDynamicImgList();
        if (files == null || files.isEmpty()) {
            return "";
        }
        // For example, files of [image, video, image] give the video's URL, [image, image] gives
        // the first image's URL, and no files gives an empty string.
        for (DairyListBean.Data.DynamicImgList file : files) {
            if (file.getFileType() == 2) {
                return file.getUrl();
            }
        }
        return files.get(0).getUrl();
    }

    public interface OnFlashClickListener {
        /**
         * 点赞、评论、分享：imageView 为点击的图标，textView 为它的数量
         */
        void onAdapterClick(DairyListBean.Data data, int position, ImageView imageView, TextView textView);

        /**
         * Passes the follow label so the listener can change its text after a follow or unfollow.
         */
        void onFollowClick(DairyListBean.Data data, int position, TextView textView);

        /**
         * Receives the tapped avatar view along with the post, which carries the author's userId.
         */
        void onAvatarClick(DairyListBean.Data data, int position, ImageView avatar);
    }
}
