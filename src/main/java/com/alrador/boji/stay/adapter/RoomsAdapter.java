/*
 * Lists bookable rooms in item_stay_rooms. Each row shows a rounded cover, name, price,
 * struck-through original price, yearly sales and a detail line. When type is 5, the detail line
 * describes beds, area, window and smoking type; otherwise it shows pet suitability. Tapping the
 * buy button reports the item and its current position to the listener set with
 * setOnAdapterClickListener.
 */
package com.alrador.boji.stay.adapter;

import android.graphics.Paint;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.alrador.boji.R;
import com.alrador.boji.stay.bean.RoomsBean;
import com.alrador.boji.view.GlideRoundTransform;

public class RoomsAdapter extends BaseQuickAdapter<RoomsBean.Data, BaseViewHolder> {

    private OnAdapterClickListener mOnAdapterClickListener;


    /**
     * Chooses the detail-line format. It is read in every convert, so set it before binding rows.
     */
    private int type;

    public void setType(int type) {
        this.type = type;
    }

    public RoomsAdapter() {
        super(R.layout.item_stay_rooms);
    }

    public void setOnAdapterClickListener(OnAdapterClickListener mOnAdapterClickListener) {
        this.mOnAdapterClickListener = mOnAdapterClickListener;
    }


    @Override
    protected void convert(BaseViewHolder helper, RoomsBean.Data item) {
        Glide.with(mContext).load(item.getCoverUrl())
                .apply(new RequestOptions().transform(new GlideRoundTransform(mContext, 4)))
                .error(R.mipmap.ic_default).into((ImageView) helper.getView(R.id.iv_show));
        helper.setText(R.id.tv_name, item.getRoomName());
        helper.setText(R.id.tv_price, item.getPrice() + "元/");
        TextView tv_old_price = helper.getView(R.id.tv_old_price);
        tv_old_price.setText("¥" + item.getOriginalPrice());
        // Replaces the paint flags, so only strike-through and anti-aliasing stay set on this
        // TextView.
        tv_old_price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);//删除线
        helper.setText(R.id.tv_sale_num, "年售：" + item.getSalesVolume());
        if(type==5){
            RoomsBean.Data.BedInfoDto bedInfoDto=item.getBedInfoDto();
            // For bedNum 1, width 1.8, desc 大床, area 25, window 有窗 and smoke 禁烟, this shows
            // "1张1.8m大床25㎡" and "有窗 禁烟" on the next line.
            helper.setText(R.id.tv_use_pet, bedInfoDto.getBedNum()+"张"+bedInfoDto.getWidth() + "m" +
                    bedInfoDto.getDesc() + item.getAreaOfRegion() + "㎡"+"\n"+
                    item.getWindowTypeName() + " " + item.getSmokeTypeName());
        }else {
            helper.setText(R.id.tv_use_pet, "适合宠物：" + item.getSuitableForPets());
        }
        // The handler is set again on each bind and reads getLayoutPosition at tap time.
        // setOnAdapterClickListener must be called before any buy button is tapped.
        helper.getView(R.id.btn_buy).setOnClickListener((View v) -> {
            mOnAdapterClickListener.onBuyClick(item, helper.getLayoutPosition());
        });


    }

    public interface OnAdapterClickListener {

        void onBuyClick(RoomsBean.Data data, int position);
    }
}
