/*
 * Binds a user's diary entries onto item_dairy_user_center rows. Each bind first hides both the
 * video box and the image grid. It then shows the video player when the first attachment has file
 * type 2, and otherwise shows the nine-grid filled with every attachment URL; countSize gives the
 * video box width for a fixed 200dp height. Next it sets the description, the praise and comment
 * counts, an optional month/day header and the time. Comment, thumb, share and setting clicks go
 * to the listener given through setCommentClickListener.
 */
package com.alrador.boji.home.adapter;

import android.content.pm.ActivityInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.jzvd.JZDataSource;
import cn.jzvd.Jzvd;
import cn.jzvd.JzvdStd;

import com.blankj.utilcode.util.SizeUtils;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.alrador.boji.R;
import com.alrador.boji.dairy.bean.DairyListBean;
import com.alrador.boji.view.CollapsedTextView;
import com.alrador.boji.view.NineGridTestLayout;
import com.minminaya.widget.GeneralRoundRelativeLayout;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * 个人中心 日记adapter
 */
public class UserCenterDairyAdapter extends BaseQuickAdapter<DairyListBean.Data, BaseViewHolder> {
    /**
     * Must be set before rows are clicked, because the click lambdas call it without a null check.
     */
    private OnCommentClickListener mCommentClickListener;


    public void setCommentClickListener(OnCommentClickListener listener) {
        mCommentClickListener = listener;
    }

    public UserCenterDairyAdapter() {
        super(R.layout.item_dairy_user_center);
    }


    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        return super.onCreateViewHolder(parent, viewType);
    }

    @Override
    protected void convert(BaseViewHolder helper, DairyListBean.Data item) {


        JzvdStd jzVideo = helper.getView(R.id.jz_video);
        NineGridTestLayout lineGridLayout = helper.getView(R.id.layout_nine_grid);

        GeneralRoundRelativeLayout video = helper.getView(R.id.grl_image);

        // Both media views are hidden first, so a recycled row never shows the media of the item
        // it held before.
        video.setVisibility(View.GONE);
        lineGridLayout.setVisibility(View.GONE);
        // Only the first attachment decides the mode: file type 2 means video, and anything else,
        // including no attachments, takes the grid path.
        if (item.getDynamicImgList() != null && item.getDynamicImgList().size() > 0 && item.getDynamicImgList().get(0).getFileType() == 2) {
            video.setVisibility(View.VISIBLE);
            try {

                // The height is fixed at 200dp and the width is derived from the attachment's
                // height and width strings. If either string is not numeric, NumberFormatException
                // is caught and the box keeps its current size.
                int height = SizeUtils.dp2px(200);
                int width = countSize(Integer.parseInt(item.getDynamicImgList().get(0).getHeight()), Integer.parseInt(item.getDynamicImgList().get(0).getWidth()), height);
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) video.getLayoutParams();
                params.width = width;
                params.height = height;

                video.setLayoutParams(params);
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }

            video.setVisibility(View.VISIBLE);
            // The player is set up with the first attachment's URL, and Glide loads the same URL
            // as the poster image.
            jzVideo.setUp(new JZDataSource(item.getDynamicImgList().get(0).getUrl()), 0);
            Glide.with(mContext).load(item.getDynamicImgList().get(0).getUrl()).into(jzVideo.posterImageView);
            jzVideo.posterImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            // FULLSCREEN_ORIENTATION is a static field, so setting it here applies to every Jzvd
            // player, not only this row's.
            Jzvd.FULLSCREEN_ORIENTATION = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;


        } else {
            lineGridLayout.setVisibility(View.VISIBLE);
            //图片
            if (item.getDynamicImgList() != null && item.getDynamicImgList().size() > 0) {
                List<String> mImages = new ArrayList<>();
                for (DairyListBean.Data.DynamicImgList url : item.getDynamicImgList()) {
                    mImages.add(url.getUrl());
                }
                // setIsShowAll(true) is applied before the URL list is handed to the grid.
                lineGridLayout.setIsShowAll(true);
                lineGridLayout.setUrlList(mImages);
            }
        }
        // The rl container appears only when the entry has at least one attachment, whatever its
        // type.
        if (item.getDynamicImgList() != null && item.getDynamicImgList().size() > 0) {
            helper.getView(R.id.rl).setVisibility(View.VISIBLE);
        } else {
            helper.getView(R.id.rl).setVisibility(View.GONE);
        }


        CollapsedTextView textView = helper.getView(R.id.tv_content);
        textView.setText(item.getDescription());

        ImageView thumb = helper.getView(R.id.iv_thumb);
        if (item.isIsPraised()) {
            thumb.setImageResource(R.mipmap.thumbyes2);
        } else {
            thumb.setImageResource(R.mipmap.thumbno2);
        }
        // A count above zero is shown as a number; zero or less shows the label 点赞 or 评论 instead.
        helper.setText(R.id.tv_thumb, item.getPraiseCount() > 0 ? "" + item.getPraiseCount() : "点赞");
        helper.setText(R.id.tv_comment, item.getCommentCount() > 0 ? "" + item.getCommentCount() : "评论");
        if (item.isNewDate()) {
            helper.setVisible(R.id.rl_date, true);
            String date = item.getNewDate();
            // newDate needs at least three dash-separated parts. The second part becomes the month
            // with 月 appended and the third part the day, so "x-05-07" shows "05月" and "07".
            String[] split = date.split("-");
            helper.setText(R.id.tv_month, split[1] + "月");
            helper.setText(R.id.tv_day, split[2]);
        } else {
            helper.setVisible(R.id.rl_date, false);
        }

        helper.setText(R.id.tv_time, item.getNewTime());


        // getLayoutPosition is read when the click happens, not at bind time, so the callback gets
        // the row's current position even after items shift. The comment and thumb callbacks also
        // receive their icon and count text so the listener can update them.
        helper.getView(R.id.tv_comment).setOnClickListener(v -> mCommentClickListener.onCommentPraiseClick(item, helper.getLayoutPosition(), helper.getView(R.id.iv_comment), helper.getView(R.id.tv_comment)));
        helper.getView(R.id.iv_comment).setOnClickListener(v -> mCommentClickListener.onCommentPraiseClick(item, helper.getLayoutPosition(), helper.getView(R.id.iv_comment), helper.getView(R.id.tv_comment)));
        helper.getView(R.id.iv_thumb).setOnClickListener(v -> mCommentClickListener.onThumbClick(item, helper.getLayoutPosition(), helper.getView(R.id.iv_thumb), helper.getView(R.id.tv_thumb)));
        helper.getView(R.id.tv_thumb).setOnClickListener(v -> mCommentClickListener.onThumbClick(item, helper.getLayoutPosition(), helper.getView(R.id.iv_thumb), helper.getView(R.id.tv_thumb)));
        helper.getView(R.id.iv_share).setOnClickListener(v -> mCommentClickListener.onShareClick(item, helper.getLayoutPosition()));
        helper.getView(R.id.iv_setting).setOnClickListener(v -> mCommentClickListener.onSettingClick(item, helper.getLayoutPosition()));
    }

    /**
     * Returns the video box width that keeps the source aspect ratio for a box defineSize tall.
     * The scale is srchHeight/defineSize rounded to two decimals, and the width is srcWidth
     * divided by it. For example, with defineSize 600, a 1200×900 (height×width) source gives
     * scale 2.00 and width 450, while 300×400 gives scale 0.50 and width 800. Square sources
     * larger than defineSize return defineSize.
     */
    private int countSize(int srchHeight, int srcWidth, int defineSize) {


        int width = 0;
        float w;
        String content;
        // The scale is rounded by formatting it with "0.00" and parsing the result back, so widths
        // are computed from a two-decimal scale.
        DecimalFormat df = new DecimalFormat("0.00"); //设置保留位数
        // In every case the width is divided by the scale. A scale that rounds to 0.00 gives
        // width 0.
        if (srchHeight > defineSize && srcWidth <= defineSize) {//高度大于固定尺寸宽度小于固定尺寸 按照设置固定高度输出宽度
            content = df.format((float) srchHeight / defineSize);
            w = Float.parseFloat(content);
            float v = (float) srcWidth / w;
            width = (int) v;
        } else if (srchHeight <= defineSize && srcWidth > defineSize) { //高度小于固定尺寸宽度大于固定尺寸
            content = df.format((float) srchHeight / defineSize);
            w = Float.parseFloat(content);
            width = w > 0 ? (int) (srcWidth / w) : 0;
        } else if (srchHeight > defineSize && srcWidth > defineSize) {
            if (srchHeight > srcWidth) {
                content = df.format((float) srchHeight / defineSize);
                w = Float.parseFloat(content);
                float v = (float) srcWidth / w;
                width = (int) v;
            } else if (srchHeight == srcWidth) {
                width = defineSize;
            } else {
                content = df.format((float) srchHeight / defineSize);
                w = Float.parseFloat(content);
                float v = (float) srcWidth / w;
                width = (int) v;
            }
        } else if (srchHeight <= defineSize && srcWidth <= defineSize) {
            content = df.format((float) srchHeight / defineSize);
            w = Float.parseFloat(content);
            width = w > 0 ? (int) (srcWidth / w) : 0;
        }

        // The result is never narrower than 150dp, so a tall, narrow source that yields 0 or a
        // small width still gets a visible box.
        return Math.max(width, SizeUtils.dp2px(150));
    }


    /**
     * Callbacks for the diary row actions; each one receives the row's item and its layout
     * position at the moment of the click.
     */
    public interface OnCommentClickListener {
        /**
         * 评论点赞点击事件
         */
        void onCommentPraiseClick(DairyListBean.Data bean, int position, ImageView iv, TextView tv);

        void onThumbClick(DairyListBean.Data bean, int position, ImageView iv, TextView tv);

        /**
         * 分享点击事件
         */
        void onShareClick(DairyListBean.Data bean, int position);

        /**
         * 头像点击事件
         */
        void onAvatarClick(DairyListBean.Data bean, int position);


        /**
         * 配图点击事件
         */
        void onPicClick(DairyListBean.Data bean, int position);

        /**
         * 日记设置旁边点击事件
         */
        void onSettingClick(DairyListBean.Data bean, int position);

        /**
         * 长按事件
         */
        void onInnerLongClick(DairyListBean.Data bean, int position, View view);

    }
}
