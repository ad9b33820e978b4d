/*
 * Binds String items to the item_stay_shop_team layout; convert sets no views, so every row shows
 * the layout exactly as inflated.
 */
package com.alrador.boji.stay.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.alrador.boji.R;

public class CouponAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public CouponAdapter() {
        super(R.layout.item_stay_shop_team);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {

    }
}
