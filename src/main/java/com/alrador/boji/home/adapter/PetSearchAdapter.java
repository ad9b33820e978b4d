/*
 * Fills item_pet_search rows for pet search results with a circle-cropped pet avatar, the name, a
 * breed·sex·age line and the owner's nickname in parentheses. The row background alternates
 * between two images by position.
 */
package com.alrador.boji.home.adapter;

import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.alrador.boji.R;
import com.alrador.boji.bean.ListResponseBean;

/**
 * 宠物搜索页
 */
public class PetSearchAdapter extends BaseQuickAdapter<ListResponseBean.Data, BaseViewHolder> {

    public PetSearchAdapter() {
        super(R.layout.item_pet_search);
    }

    @Override
    protected void convert(BaseViewHolder helper, ListResponseBean.Data item) {
        // No error placeholder is set here, so a failed load leaves the view without an avatar
        // from this request.
        Glide.with(mContext)
                .load(item.getHeadPortrait())
                .apply(new RequestOptions().circleCrop())
                .into((ImageView) helper.getView(R.id.iv_avatar));
        helper.setText(R.id.tv_pet_name, item.getPetName());
        helper.setText(R.id.tv_info, item.getBreed() + "·" + item.getSexName() + "·" + item.getAge());
        helper.setText(R.id.tv_owner, "(主人:" + item.getUserNickName() + ")");
        RelativeLayout rlItem = helper.getView(R.id.rl_item);
        // Even layout positions (0, 2, …) get bg_search_pet1 and odd ones get bg_search_pet2. The
        // choice is made on every bind, so recycled rows take the stripe of their new position.
        if (helper.getLayoutPosition() % 2 == 0) {
            rlItem.setBackgroundResource(R.mipmap.bg_search_pet1);
        } else {
            rlItem.setBackgroundResource(R.mipmap.bg_search_pet2);
        }
    }
}
