package com.alrador.boji.hotel.activity;

import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.alrador.boji.R;
import com.alrador.boji.hotel.fragment.HotelOrderFragment;
import com.alrador.boji.stay.activity.StayOrderActivity;
import com.yyb.yyblib.util.ClickUtils;

/**
 * 酒店订单: the user's hotel orders in four tabs (全部/待支付/待使用/已使用) with a keyword search, as the
 * homestay orders screen has them.
 */
public class HotelOrderActivity extends StayOrderActivity {

    public static void toActivity(Context context)
    {
        // The activity is opened only when ClickUtils.isFastClickShort() returns true. Otherwise
        // the call does nothing.
        if (ClickUtils.isFastClickShort()){
            Intent intent = new Intent(context, HotelOrderActivity.class);
            context.startActivity(intent);
        }
    }

    @Override
    protected Fragment newOrderFragment(int status) {
        return HotelOrderFragment.newInstance(status);
    }

    @Override
    protected int getContentViewID() {
        return R.layout.activity_hotel_order;
    }
}
