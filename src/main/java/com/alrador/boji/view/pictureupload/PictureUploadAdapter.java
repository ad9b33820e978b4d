/*
 * Shows a list of picture models as image cells with a delete button. Each non-null item has its
 * image loaded by Glide with rounded corners, a placeholder and an error image. A null item shows
 * the default image from setDefaultImgId and hides the delete button. Taps on the image and the
 * delete button are registered as child clicks for the host to handle.
 */
package com.alrador.boji.view.pictureupload;

import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.alrador.boji.R;
import com.alrador.boji.view.GlideRoundTransform;
import com.yyb.yyblib.util.LogUtil;

import java.util.List;

public class PictureUploadAdapter<T extends PictureUpModel> extends BaseQuickAdapter<T, BaseViewHolder> {

    /**
     * Stays 0 until setDefaultImgId is called; only null items show it.
     */
    private int imgResId;
    /**
     * Stays 0 unless the three-argument constructor sets it; only the value 1 turns on the cover
     * label.
     */
    private int style;

    public PictureUploadAdapter(int layoutResId, List<T> data) {
        super(layoutResId, data);
    }

    public PictureUploadAdapter(int layoutResId, List<T> data, int style) {
        super(layoutResId, data);
        this.style = style;
    }

    /**
     * Call before any null entry is bound, or that cell gets resource id 0.
     */
    public void setDefaultImgId(int imgResId) {
        this.imgResId = imgResId;
    }

    @Override
    protected void convert(BaseViewHolder helper, T item) {
        ImageView iv_image = helper.getView(R.id.iv_image);
        if (item != null) {
            Glide.with(mContext)
                    .load(item.getImage())
                    .apply(new RequestOptions()
                            .placeholder(R.mipmap.ic_default)
                            .error(R.mipmap.ic_default_err)
                            .transform(new GlideRoundTransform(mContext, 8)))
                    .into(iv_image);
        } else {
            iv_image.setImageResource(imgResId);
        }
        // Both views report through the adapter's child-click listener, so the host tells image
        // taps from delete taps by view id.
        helper.addOnClickListener(R.id.iv_image).addOnClickListener(R.id.iv_delete);
        if (item == null) {
            helper.setVisible(R.id.iv_delete, false);
        } else {
            helper.setVisible(R.id.iv_delete, true);
        }
        LogUtil.e("PicPosition","layoutPosition:"+helper.getLayoutPosition()+"adapterPosition:"+helper.getAdapterPosition()+"oldPosition:"+helper.getOldPosition()+"position"+helper.getPosition());
        // Cells are recycled, so the label is cleared on every bind; otherwise a cell that once
        // sat at position 0 would keep showing it.
        helper.getView(R.id.tv_cover).setVisibility(View.GONE);
        // style 1 marks the first picture as the cover
        if(item!=null&&style==1&&helper.getLayoutPosition()==0)
        {
            helper.getView(R.id.tv_cover).setVisibility(View.VISIBLE);
        }
    }

}
