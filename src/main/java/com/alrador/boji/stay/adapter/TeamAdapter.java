/*
 * Fills one item_stay_shop_team row for each shop team member: the cover image goes into the
 * avatar view, then the name, job title and years of working go into three text views.
 */
package com.alrador.boji.stay.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.alrador.boji.R;
import com.alrador.boji.stay.bean.ShopDetailBean;

public class TeamAdapter extends BaseQuickAdapter<ShopDetailBean.Data.ShopTeamList, BaseViewHolder> {
    public TeamAdapter(){
        super(R.layout.item_stay_shop_team);
    }
    @Override
    protected void convert(BaseViewHolder helper, ShopDetailBean.Data.ShopTeamList item) {
        // If the cover URL fails to load, Glide shows the ic_default image instead.
        Glide.with(mContext)
                .load(item.getCoverUrl())
                .error(R.mipmap.ic_default)
                .into((ImageView)helper.getView(R.id.iv_avatar));
        helper.setText(R.id.tv_name,item.getStaffName());
        helper.setText(R.id.tv_level,""+item.getJobTitle());
        // Wraps the years count in the row's label text, so a value of 5 is shown as 从业5年.
        helper.setText(R.id.tv_career,"从业"+item.getYearsOfWorking()+"年");
    }
}
