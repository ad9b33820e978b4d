/*
 * Binds each DairyListBean.Data entry to a recommend-dairy row. convert first resets the media
 * views. It then shows either a Jzvd video player or a Glide image, depending on the first
 * attachment's fileType, and fills in the description, avatar, nickname and praise state. Taps on
 * the praise icon, praise count and avatar go to the OnAdapterClickListener given through
 * setOnAdapterClickListener, together with the row's layout position and views.
 * loadVideoScreenshot is a separate static helper that asks Glide for a single video frame.
 */
package com.alrador.boji.dairy.adapter;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.jzvd.JZDataSource;
import cn.jzvd.Jzvd;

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
import com.alrador.boji.view.JzvdStdVolumeAfterFullscreen;

import java.security.MessageDigest;

public class RecommendDairyAdapter extends BaseQuickAdapter<DairyListBean.Data,BaseViewHolder> {
    /**
     * Receives every click forwarded from a row; the lambdas in convert call it directly, so it
     * has to be set before the user can tap a row.
     */
    private OnAdapterClickListener mOnAdapterClickListener;

    public void setOnAdapterClickListener(OnAdapterClickListener mOnAdapterClickListener) {
        this.mOnAdapterClickListener = mOnAdapterClickListener;
    }

    public RecommendDairyAdapter() {
        super(R.layout.item_recommend_dairy);
    }

    @Override
    protected void convert(BaseViewHolder helper, DairyListBean.Data data) {
        final JzvdStdVolumeAfterFullscreen jzvd = helper.getView(R.id.jz_video);
        // Rows are recycled, so both media views are hidden first and only the one matching this
        // item is shown again; otherwise a previous item's video or image could stay visible.
        helper.getView(R.id.jz_video).setVisibility(View.GONE);
        helper.getView(R.id.iv_pic).setVisibility(View.GONE);
        // A video is shown only when the list is non-null and non-empty and its first entry has
        // fileType 2; every other case, including a null or empty list, goes to the image branch.
        if (data.getDynamicImgList()!=null&&data.getDynamicImgList().size()>0&&data.getDynamicImgList().get(0).getFileType()==2){
            helper.getView(R.id.jz_video).setVisibility(View.VISIBLE);

            // 0: normal (non-fullscreen) screen mode
            jzvd.setUp(new JZDataSource(data.getDynamicImgList().get(0).getUrl()), 0);
            // The poster image is loaded from the same URL as the video.
            Glide.with(mContext).load(data.getDynamicImgList().get(0).getUrl()).into(jzvd.posterImageView);
            jzvd.posterImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            // FULLSCREEN_ORIENTATION is a static field, so this portrait setting applies to every
            // Jzvd player, not just this row.
            Jzvd.FULLSCREEN_ORIENTATION = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
        }else {
            helper.getView(R.id.iv_pic).setVisibility(View.VISIBLE);
            // With no attachments the image view is made visible but nothing is loaded into it.
            if (data.getDynamicImgList()!=null&&data.getDynamicImgList().size()>0){
                Glide.with(mContext).load(data.getDynamicImgList().get(0).getUrl())
                        .error(R.mipmap.ic_default)
                        .into((ImageView) helper.getView(R.id.iv_pic));
            }
        }


        helper.setText(R.id.tv_title,data.getDescription());

        RequestOptions options = new RequestOptions()
                .transform(new GlideRoundTransform(mContext, 90));
        Glide.with(mContext).load(data.getUserAvatar())
                .apply(options)
                .error(R.mipmap.default_avatar)
                .into((ImageView) helper.getView(R.id.iv_avatar));
        helper.setText(R.id.tv_name,data.getUserNickName());

        final ImageView iv_thumb =  helper.getView(R.id.iv_thumb);
        if (data.isIsPraised()){
            iv_thumb.setImageResource(R.mipmap.thumbyes);

        }else {
            iv_thumb.setImageResource(R.mipmap.thumbno);

        }
        // A count of 0 or less shows an empty label; for example, a count of 3 shows "3".
        helper.setText(R.id.tv_thumb,data.getPraiseCount()>0?(""+data.getPraiseCount()):"");

        // The position is read at click time with getLayoutPosition, so it stays current after
        // items above are inserted or removed; the same callback is wired to both the count text
        // and the icon.
        helper.getView(R.id.tv_thumb).setOnClickListener(v -> mOnAdapterClickListener.onThumbClick(data,helper.getLayoutPosition(),(ImageView) helper.getView(R.id.iv_thumb),(TextView) helper.getView(R.id.tv_thumb)));
        helper.getView(R.id.iv_thumb).setOnClickListener(v -> mOnAdapterClickListener.onThumbClick(data,helper.getLayoutPosition(),(ImageView) helper.getView(R.id.iv_thumb),(TextView) helper.getView(R.id.tv_thumb)));
        helper.getView(R.id.iv_avatar).setOnClickListener(v -> mOnAdapterClickListener.onAvatarClick(data,helper.getLayoutPosition()));

    }

    /**
     * Requests the frame nearest frameTimeMicros: frameOf picks the time, and OPTION_CLOSEST asks
     * the decoder for the closest frame rather than a nearby sync frame. The transformation only
     * logs the bitmap size and returns the bitmap unchanged.
     */
    private static void loadVideoScreenshot(final Context context, String uri, ImageView imageView, long frameTimeMicros) {

//请求选项设置
        RequestOptions requestOptions = RequestOptions.frameOf(frameTimeMicros);

        requestOptions.set(VideoDecoder.FRAME_OPTION, MediaMetadataRetriever.OPTION_CLOSEST);

        requestOptions.transform(new BitmapTransformation() {

            @Override

            protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {

                Log.d("--使用glide方式--","高度为"+toTransform.getHeight()+"寬度为"+toTransform.getWidth());

                return toTransform;

            }

            @Override

            public void updateDiskCacheKey(MessageDigest messageDigest) {

                try {

                    // The disk cache key combines the package name with a fixed suffix, so every
                    // bitmap produced with this transformation gets the same key contribution.
                    messageDigest.update((context.getPackageName() + "RotateTransform").getBytes("utf-8"));

                } catch (Exception e) {

                    e.printStackTrace();

                }

            }

        });

//然后使用Glide加载视频

        Glide.with(context).load(uri).apply(requestOptions).into(imageView);
    }

    /**
     * Implemented by the screen hosting the list; data is the bound item and position is its
     * layout position at tap time.
     */
    public interface OnAdapterClickListener {
        //点赞
        void onThumbClick(DairyListBean.Data data, int position, ImageView iv_thumb, TextView tv_thumb);
        //头像点击
        void onAvatarClick(DairyListBean.Data data,int position);
    }
}
