/*
 * Binds each pet-finding post in a RecyclerView row: a single video in a sized frame when the
 * first media item is a video, otherwise an image grid, plus author, description, time, location,
 * follow state and favourite and comment counts. convert runs for every bound row and resets both
 * media containers before choosing one, because rows are recycled. The video frame keeps a fixed
 * 200dp height, and countSize scales the media's stored width and height to that height to get the
 * frame width. Taps on the row's icons and labels go to the one OnItemElementClickListener given
 * through setListener, together with the post and its current layout position.
 */
package com.alrador.boji.help.adapter;

import android.content.pm.ActivityInfo;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.jzvd.JZDataSource;
import cn.jzvd.Jzvd;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.alrador.boji.R;
import com.alrador.boji.dairy.bean.DairyListBean;
import com.alrador.boji.view.CollapsedTextView;
import com.alrador.boji.view.JzvdStdVolumeAfterFullscreen;
import com.alrador.boji.view.NineGridTestLayout;
import com.minminaya.widget.GeneralRoundRelativeLayout;
import com.yyb.yyblib.util.TimeUtil;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class FindPetAdapter extends BaseQuickAdapter<DairyListBean.Data, BaseViewHolder> {
    /**
     * Receives every click from the row views; setListener must be called before the first tap,
     * because the click lambdas call it with no null check.
     */
    private OnItemElementClickListener mOnItemElementClickListener;

    public FindPetAdapter() {
        super(R.layout.item_find_pet);
    }

    public void setListener(OnItemElementClickListener onItemElementClickListener){
        mOnItemElementClickListener = onItemElementClickListener;
    }

    @Override
    protected void convert(BaseViewHolder helper, DairyListBean.Data item) {
        JzvdStdVolumeAfterFullscreen jzvdStd = helper.getView(R.id.jz_video);
        NineGridTestLayout layout_nine_grid = helper.getView(R.id.layout_nine_grid);
        GeneralRoundRelativeLayout grl_image = helper.getView(R.id.grl_image);
        // Both media containers are hidden first, so a recycled row that showed a video does not
        // keep it when bound to an image post, and the reverse.
        grl_image.setVisibility(View.GONE);
        layout_nine_grid.setVisibility(View.GONE);
        // Only the first media item's fileType decides the layout; when it is 2 the post is shown
        // as one video and any later items are not displayed.
        if (item.getDynamicImgList() != null && item.getDynamicImgList().size() > 0 && item.getDynamicImgList().get(0).getFileType() == 2) {//2-视频
            grl_image.setVisibility(View.VISIBLE);
            try {
                // The frame height is 200dp in pixels and countSize derives the width from the
                // item's height and width strings; if either is not an integer the exception is
                // caught and the frame keeps whatever layout params it had before.
                int limit = SizeUtils.dp2px(200);
                int countSize = countSize(Integer.parseInt(item.getDynamicImgList().get(0).getHeight()), Integer.parseInt(item.getDynamicImgList().get(0).getWidth()), limit);
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) grl_image.getLayoutParams();
                params.width = countSize;
                params.height = limit;
                grl_image.setLayoutParams(params);
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
            grl_image.setVisibility(View.VISIBLE);
            // The first item's URL is both the player source and the Glide source for the poster
            // image, which is then center-cropped to fill the frame.
            jzvdStd.setUp(new JZDataSource(item.getDynamicImgList().get(0).getUrl()), 0);
            Glide.with(mContext)
                    .load(item.getDynamicImgList().get(0).getUrl())
                    .into(jzvdStd.posterImageView);
            jzvdStd.posterImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            // FULLSCREEN_ORIENTATION is a static field on Jzvd, so binding any video row sets
            // portrait full screen for all Jzvd players, not just this one.
            Jzvd.FULLSCREEN_ORIENTATION = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
        } else {
            layout_nine_grid.setVisibility(View.VISIBLE);
            if (item.getDynamicImgList() != null && item.getDynamicImgList().size() > 0) {
                List<String> urlList = new ArrayList<>();
                for (DairyListBean.Data.DynamicImgList info : item.getDynamicImgList()) {
                    urlList.add(info.getUrl());
                }
                // Image posts hand every URL, in list order, to the grid and ask it to show all of
                // them.
                layout_nine_grid.setIsShowAll(true);
                layout_nine_grid.setUrlList(urlList);
            }
        }

        //图文有值
        if (item.getDynamicImgList() != null && item.getDynamicImgList().size() > 0) {
            // rl holds the media block and is shown only when the post has at least one media
            // item; a null or empty list collapses it.
            helper.getView(R.id.rl).setVisibility(View.VISIBLE);
        } else {
            helper.getView(R.id.rl).setVisibility(View.GONE);
        }

        ((CollapsedTextView) helper.getView(R.id.tv_content)).setText(item.getDescription());
        Glide.with(mContext).load(item.getUserAvatar()).apply(new RequestOptions().circleCrop()).error(R.mipmap.default_avatar).into((ImageView) helper.getView(R.id.iv_avatar));
        helper.setText(R.id.tv_name, item.getUserNickName());//userName
        helper.setText(R.id.tv_publish_time, TimeUtil.getFriendlyTimeSpanByNow(item.getCreateTimeStr()));
        // The follow button is hidden when the stored "USER_ID" string equals the post's userId
        // turned into a string, so a user's own posts offer no follow.
        helper.setVisible(R.id.tv_follow, !SPUtils.getInstance().getString("USER_ID").equals(item.getUserId() + ""));//自己的不展示
        helper.setText(R.id.tv_follow, item.isIsFollow() ? "已关注" : "关注");
        ImageView iv_thumb = helper.getView(R.id.iv_thumb);
        if (item.isFollowDynamic()) {
            iv_thumb.setImageResource(R.mipmap.collect1);
        } else {
            iv_thumb.setImageResource(R.mipmap.collect);
        }
        // Counts above zero are shown as the number; zero or less shows the label text
        // ("favourite", "comment") instead, and an empty address shows "location not shown".
        helper.setText(R.id.tv_thumb, item.getFollowCount() > 0 ? item.getFollowCount() + "" : "收藏");
        helper.setText(R.id.tv_comment, item.getCommentCount() > 0 ? item.getCommentCount() + "" : "评论");
        helper.setText(R.id.tv_pos, TextUtils.isEmpty(item.getAddress()) ? "不显示位置" : item.getAddress());

        // Listeners are reattached on every bind and read getLayoutPosition at tap time, so the
        // reported position is the row's current one; the icon and label are passed so the
        // listener can update them in place, and icon and label trigger the same callback.
        helper.getView(R.id.tv_comment).setOnClickListener(v -> {
            mOnItemElementClickListener.onCommentPraiseClick(item, helper.getLayoutPosition(), helper.getView(R.id.iv_comment), helper.getView(R.id.tv_comment));
        });
        helper.getView(R.id.iv_comment).setOnClickListener(v -> {
            mOnItemElementClickListener.onCommentPraiseClick(item, helper.getLayoutPosition(), helper.getView(R.id.iv_comment), helper.getView(R.id.tv_comment));
        });
        helper.getView(R.id.iv_thumb).setOnClickListener(v -> {
            mOnItemElementClickListener.onThumbClick(item, helper.getLayoutPosition(), helper.getView(R.id.iv_thumb), helper.getView(R.id.tv_thumb));
        });
        helper.getView(R.id.tv_thumb).setOnClickListener(v -> {
            mOnItemElementClickListener.onThumbClick(item, helper.getLayoutPosition(), helper.getView(R.id.iv_thumb), helper.getView(R.id.tv_thumb));
        });
        helper.getView(R.id.iv_avatar).setOnClickListener(v -> {
            mOnItemElementClickListener.onAvatarClick(item, helper.getLayoutPosition());
        });
        helper.getView(R.id.iv_setting).setOnClickListener(v -> {
            mOnItemElementClickListener.onSettingClick(item, helper.getLayoutPosition());
        });
        helper.getView(R.id.tv_content).setOnClickListener(v -> {
            mOnItemElementClickListener.onContentClick(item, helper.getLayoutPosition());
        });
        helper.getView(R.id.tv_follow).setOnClickListener(v -> {
            mOnItemElementClickListener.onFollowClick(item, helper.getLayoutPosition(), helper.getView(R.id.tv_follow));
        });
    }

    //根据图片的宽高返回需要展示的宽度值
    private int countSize(int height, int width, int limit) {
        int value = 0;
        DecimalFormat df = new DecimalFormat("0.00");
        if (height > limit && width <= limit) {
            String format = df.format((float) height / (float) limit);
            Float f1 = Float.parseFloat(format);
            Float f2 = (float) width / f1;
            value = f2.intValue();
        } else if (height <= limit && width > limit) {
            String format = df.format((float) height / (float) limit);
            Float f1 = Float.parseFloat(format);
            // When height is tiny next to limit the rounded ratio can be 0.00, for example height
            // 1 and limit 600 gives 0.0017 which formats to "0.00"; the guard then yields 0
            // instead of dividing by zero, and the 150dp floor applies.
            Float f2 = f1 > 0 ? (float) width / f1 : 0f;
            value = f2.intValue();
        } else if (height > limit && width > limit) {
            // Every branch uses the same width/ratio formula except a square above the limit,
            // which returns limit exactly.
            if (height > width) {
                String format = df.format((float) height / (float) limit);
                Float f1 = Float.parseFloat(format);
                Float f2 = (float) width / f1;
                value = f2.intValue();
            } else if (height == width) {
                value = limit;
            } else {
                String format = df.format((float) height / (float) limit);
                Float f1 = Float.parseFloat(format);
                Float f2 = (float) width / f1;
                value = f2.intValue();
            }
        } else if (height <= limit && width <= limit) {
            String format = df.format((float) height / (float) limit);
            Float f1 = Float.parseFloat(format);
            Float f2 = f1 > 0 ? (float) width / f1 : 0f;
            value = f2.intValue();
        }

        // Narrow media is widened to at least 150dp; on a 3x screen height 1920, width 1080 gives
        // ratio 3.20 and 337px, which is raised to 450px.
        return Math.max(value, SizeUtils.dp2px(150));
    }

    /**
     * Callbacks receive the post and its layout position at tap time; comment and favourite
     * callbacks also get the icon and label views to update without a rebind.
     */
    public interface OnItemElementClickListener {
        void onSettingClick(DairyListBean.Data data, int pos);

        void onAvatarClick(DairyListBean.Data data, int pos);

        void onCommentPraiseClick(DairyListBean.Data data, int pos, ImageView iv, TextView tv);

        void onThumbClick(DairyListBean.Data data, int pos, ImageView iv, TextView tv);

        void onContentClick(DairyListBean.Data data, int pos);

        void onFollowClick(DairyListBean.Data data, int pos, TextView tv_follow);
    }
}
