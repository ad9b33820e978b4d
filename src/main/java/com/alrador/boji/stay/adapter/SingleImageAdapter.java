/*
 * Shows String image URLs in item_single_image78 with slightly rounded corners and a default-image
 * fallback. The image size can be set with setHW in dp. Non-negative sizes are converted to
 * pixels, and negative ones pass through unchanged as layout-parameter constants.
 */
package com.alrador.boji.stay.adapter;

import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.blankj.utilcode.util.SizeUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.alrador.boji.R;
import com.alrador.boji.view.GlideRoundTransform;

public class SingleImageAdapter extends BaseQuickAdapter<String, BaseViewHolder> {


    public SingleImageAdapter() {
        super(R.layout.item_single_image78);
    }

    /**
     * -2 equals ViewGroup.LayoutParams.WRAP_CONTENT, so without setHW the image wraps its content.
     */
    private int width = -2;//默认wrap_content
    private int height = -2;
    public void setHW(int width, int height) {
        this.width = width;
        this.height = height;
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        ImageView iv = helper.getView(R.id.iv_image);
        Glide.with(mContext).load(item)
                .apply(new RequestOptions().transform(new GlideRoundTransform(mContext, 2)))
                .error(R.mipmap.ic_default).into(iv);

        int w = width;
        // setHW(78, 78) gives SizeUtils.dp2px(78) pixels per side, while -1 (MATCH_PARENT) or -2
        // is left as is.
        if (w >= 0){
            w = SizeUtils.dp2px(w);
        }
        int h = height;
        if (h >= 0){
            h=SizeUtils.dp2px(h);
        }
        // New params carry no margins or layout rules, so any the XML gave the image are replaced
        // on each bind.
        iv.setLayoutParams(new RelativeLayout.LayoutParams(w, h));
    }
}
