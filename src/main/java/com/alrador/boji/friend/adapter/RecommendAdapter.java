/*
 * Binds one category chip in two forms. A selected item shows a cover image with its name, whose
 * padding and image width depend on the name's length; an unselected item shows only the name in a
 * rounded text view.
 */
package com.alrador.boji.friend.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.SizeUtils;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.flyco.roundview.RoundTextView;
import com.alrador.boji.R;
import com.alrador.boji.friend.bean.AmityTypeBean;

public class RecommendAdapter extends BaseQuickAdapter<AmityTypeBean.Data, BaseViewHolder> {

    public RecommendAdapter() {
        super(R.layout.item_pet_friship_recommend);
    }

    @Override
    protected void convert(BaseViewHolder helper, AmityTypeBean.Data item) {
        RoundTextView tvContent = helper.getView(R.id.tv_content);
        TextView tvContentSelect = helper.getView(R.id.tv_content_select);
        RelativeLayout rlSelect = helper.getView(R.id.rl_select);
        ImageView ivBg = helper.getView(R.id.iv_bg);
        // Both forms are hidden first, so a recycled chip never shows the selected and unselected
        // layouts at once.
        tvContent.setVisibility(View.GONE);
        rlSelect.setVisibility(View.GONE);
        if (item.isSelect()) {
            rlSelect.setVisibility(View.VISIBLE);
            // The image width is reset to WRAP_CONTENT on each selected bind, because names of
            // four or more characters switch it to MATCH_PARENT and a recycled chip would
            // otherwise keep that width.
            ivBg.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
            String typeName = item.getTypeName();
            tvContentSelect.setText(item.getTypeName());
            // The padding comes from the name's length: 2 characters give 24dp left and 36dp
            // right, 3 give 16dp and 36dp, and 4 give 12dp and 38dp at full width. Any other
            // length, such as 5, falls to the last branch with 12dp and 42dp at full width.
            if (typeName.length() == 2) {
                tvContentSelect.setPadding(SizeUtils.dp2px(24), 0, SizeUtils.dp2px(36), 0);
            } else if (typeName.length() == 3) {
                tvContentSelect.setPadding(SizeUtils.dp2px(16), 0, SizeUtils.dp2px(36), 0);
            } else if (typeName.length() == 4) {
                ivBg.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                tvContentSelect.setPadding(SizeUtils.dp2px(12), 0, SizeUtils.dp2px(38), 0);
            } else {
                ivBg.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                tvContentSelect.setPadding(SizeUtils.dp2px(12), 0, SizeUtils.dp2px(42), 0);
            }

            Glide.with(mContext).load(item.getCoverUrl()).error(R.mipmap.ic_default).into(ivBg);
        } else {
            tvContent.setVisibility(View.VISIBLE);
            tvContent.setText(item.getTypeName());
        }
    }
}
