/*
 * Renders a feed of followed diary entries, each showing its author, description, praise and
 * comment counts, and a Banner paging through the entry's media URLs. ImageAdapter uses isVideo to
 * turn each URL into either a JzvdStd player with a poster or a plain Glide image. Every tap on a
 * row goes to one OnCommentClickListener with the item and its current layout position. The thumb
 * and comment callbacks also receive the icon and text views so the caller can update them. That
 * listener is used without null checks, so set it before rows can be tapped.
 */
package com.alrador.boji.dairy.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import cn.jzvd.JZDataSource;
import cn.jzvd.Jzvd;
import cn.jzvd.JzvdStd;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.VideoDecoder;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.alrador.boji.R;
import com.alrador.boji.dairy.bean.DairyListBean;
import com.alrador.boji.view.GlideRoundTransform;
import com.youth.banner.Banner;
import com.youth.banner.adapter.BannerAdapter;
import com.youth.banner.indicator.CircleIndicator;

import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class FollowDairyAdapter extends BaseQuickAdapter<DairyListBean.Data, BaseViewHolder> {
    private OnCommentClickListener mCommentClickListener;

    /**
     * 点击评论按钮
     */
    public interface OnCommentClickListener {
        /**
         * Fired by both the comment icon and its count text, each passing the iv_comment and
         * tv_comment views.
         */
        void onCommentPraiseClick(DairyListBean.Data item, int position, ImageView thumbView, TextView countView);

        /**
         * Fired by both the thumb icon and its count text, passing iv_thumb and tv_thumb so the
         * handler can swap the icon and the number.
         */
        void onThumbClick(DairyListBean.Data item, int position, ImageView thumbView, TextView countView);

        /**
         * Here position is the banner page index, not the row's position in the list.
         */
        void onPicClick(DairyListBean.Data item, int position);

        void onInnerLongClick(DairyListBean.Data item, int position, View view);

        void onAvatarClick(DairyListBean.Data item, int position);

        void onShareClick(DairyListBean.Data item, int position);

        void onSettingClick(DairyListBean.Data item, int position);
    }

    public void setCommentClickListener(OnCommentClickListener commentClickListener) {
        mCommentClickListener = commentClickListener;
    }

    public FollowDairyAdapter() {
        super(R.layout.item_follow_dairy);
    }

    @Override
    protected void convert(BaseViewHolder holder, DairyListBean.Data item) {
        holder.setText(R.id.tv_title, item.getDescription());
        // The follow button is hidden on every row of this feed.
        holder.setVisible(R.id.tv_follow, false);
        // If the avatar fails to load, default_avatar is shown instead.
        Glide.with(mContext).load(item.getUserAvatar()).apply(new RequestOptions().transform(new GlideRoundTransform(mContext, 90)))
                .error(R.mipmap.default_avatar).into((ImageView) holder.getView(R.id.iv_avatar));
        holder.setText(R.id.tv_name, item.getUserNickName());
        ImageView img = holder.getView(R.id.iv_thumb);
        if (item.isIsPraised()) {
            img.setImageResource(R.mipmap.thumbyes2);
        } else {
            img.setImageResource(R.mipmap.thumbno2);
        }
        // Zero counts show the 点赞 and 评论 labels. Positive counts appear as plain integers, so 12
        // becomes "12" with no relative number formatting.
        holder.setText(R.id.tv_thumb, item.getPraiseCount() > 0 ? item.getPraiseCount() + "" : "点赞");
        holder.setText(R.id.tv_comment, item.getCommentCount() > 0 ? item.getCommentCount() + "" : "评论");
        Banner banner = holder.getView(R.id.banner);
        List<String> urlList = item.getUrlList();
        // An entry with no URLs still gets one banner page. A null list is replaced by a new one,
        // and an empty list receives the test_pic_url string resource, so the Banner never gets an
        // empty adapter.
        if (urlList == null || urlList.size() <= 0) {
            if (urlList == null) {
                urlList = new ArrayList<>();
            }
            urlList.add(mContext.getResources().getString(R.string.test_pic_url));
        }
        // The cast requires the adapter's context to be a LifecycleOwner; any other context throws
        // ClassCastException here. A new ImageAdapter and indicator are set on each bind, because
        // holders are recycled between entries.
        banner.addBannerLifecycleObserver((LifecycleOwner) mContext)//添加生命周期观察者
                .setAdapter(new ImageAdapter(urlList), false)
                .setIndicator(new CircleIndicator(mContext))
                .setOnBannerListener((data, position) -> mCommentClickListener.onPicClick(item, position));
        // Positions are read with getLayoutPosition at click time, so they stay correct after rows
        // above are inserted or removed.
        holder.getView(R.id.tv_comment).setOnClickListener(v -> mCommentClickListener.onCommentPraiseClick(item, holder.getLayoutPosition(), holder.getView(R.id.iv_comment), holder.getView(R.id.tv_comment)));
        holder.getView(R.id.iv_comment).setOnClickListener(v -> mCommentClickListener.onCommentPraiseClick(item, holder.getLayoutPosition(), holder.getView(R.id.iv_comment), holder.getView(R.id.tv_comment)));
        holder.getView(R.id.iv_thumb).setOnClickListener(v -> mCommentClickListener.onThumbClick(item, holder.getLayoutPosition(), holder.getView(R.id.iv_thumb), holder.getView(R.id.tv_thumb)));
        holder.getView(R.id.tv_thumb).setOnClickListener(v -> mCommentClickListener.onThumbClick(item, holder.getLayoutPosition(), holder.getView(R.id.iv_thumb), holder.getView(R.id.tv_thumb)));
        holder.getView(R.id.iv_avatar).setOnClickListener(v -> mCommentClickListener.onAvatarClick(item, holder.getLayoutPosition()));
        holder.getView(R.id.iv_share).setOnClickListener(v -> mCommentClickListener.onShareClick(item, holder.getLayoutPosition()));
        holder.getView(R.id.iv_setting).setOnClickListener(v -> mCommentClickListener.onSettingClick(item, holder.getLayoutPosition()));
    }

    /**
     * This is an inner, non-static class so it can reuse the outer adapter's mContext for
     * inflation and Glide.
     */
    public class ImageAdapter extends BannerAdapter<String, ImageAdapter.BannerViewHolder> {

        public ImageAdapter(List<String> data) {
            super(data);
        }

        @Override
        public BannerViewHolder onCreateHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.item_dairy_follow_banner, parent, false);
            return new BannerViewHolder(view);
        }

        @Override
        public void onBindView(BannerViewHolder holder, String data, int position, int size) {
            // Each URL is classified on its own, so one entry can mix video and image pages. The
            // unused view is set GONE because page holders are reused.
            if (isVideo(data)) {
                holder.imageView.setVisibility(View.GONE);
                holder.mJzvdStd.setVisibility(View.VISIBLE);
                JZDataSource jzDataSource = new JZDataSource(data);
                holder.mJzvdStd.setUp(jzDataSource, JzvdStd.SCREEN_NORMAL);
                // The player's poster is loaded by Glide from the same URL the player streams.
                Glide.with(mContext).load(data).into(holder.mJzvdStd.posterImageView);
                // This is a static field on Jzvd, so the assignment affects every player, not just
                // this page.
                Jzvd.FULLSCREEN_ORIENTATION = 1;
                holder.mJzvdStd.posterImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            } else {
                holder.imageView.setVisibility(View.VISIBLE);
                holder.mJzvdStd.setVisibility(View.GONE);
                Glide.with(mContext).load(data).error(R.mipmap.default_avatar).into(holder.imageView);
            }

        }

        class BannerViewHolder extends RecyclerView.ViewHolder {
            ImageView imageView;
            JzvdStd mJzvdStd;

            public BannerViewHolder(@NonNull View view) {
                super(view);
                imageView = view.findViewById(R.id.iv_image);
                mJzvdStd = view.findViewById(R.id.jz_video);
            }
        }
    }

    /**
     * Matches if the string has one of these extensions, at the end or just before a query or
     * fragment.
     */
    private boolean isVideo(String s) {
        // For example, "a.mp4?t=1" and "b.flv" match, while "c.mp4x" and "D.MP4" do not. The match
        // is case-sensitive, and the extension must be followed by ?, # or the end of the string.
        Pattern p = Pattern.compile("\\.(mp4|flv|avi|rm|rmvb|wmv)([?#]|$)");
        Matcher m = p.matcher(s);
        return m.find();
    }

    /**
     * Loads one frame of the video at uri, taken at frameTimeMicros, into imageView.
     */
    private static void loadVideoScreenshot(final Context context, String uri, ImageView imageView, long frameTimeMicros) {

        RequestOptions requestOptions = RequestOptions.frameOf(frameTimeMicros);
        // OPTION_CLOSEST asks for the frame nearest the given time rather than the nearest sync
        // frame.
        requestOptions.set(VideoDecoder.FRAME_OPTION, MediaMetadataRetriever.OPTION_CLOSEST);
        requestOptions.transform(new BitmapTransformation() {
            @Override
            protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {


                // The transformation only logs the decoded frame's height and width and returns
                // the bitmap unchanged.
                Log.d("--使用glide方式--", "高度为" + toTransform.getHeight() + "寬度为" + toTransform.getWidth());

                return toTransform;
            }

            @Override
            public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
                try {
                    // The transformation's part of the disk-cache key is the package name plus a
                    // fixed suffix, so it is the same for every frame loaded through this method.
                    messageDigest.update((context.getPackageName() + "RotateTransform").getBytes("utf-8"));
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });

        Glide.with(context)
                .load(uri)
                .apply(requestOptions)
                .into(imageView);
    }
}
