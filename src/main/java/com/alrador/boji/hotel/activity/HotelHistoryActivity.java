package com.alrador.boji.hotel.activity;

import android.content.Context;
import android.content.Intent;

import com.alrador.boji.R;
import com.alrador.boji.bean.TransferBean;
import com.alrador.boji.stay.activity.StayHistoryActivity;
import com.yyb.yyblib.util.ClickUtils;

/**
 * 历史浏览: the hotels (shop type 5) the user has viewed, grouped by day, with a keyword search; the
 * boarding shops' history screen with hotels, each opened for one room.
 */
public class HotelHistoryActivity extends StayHistoryActivity {

    /**
     * Starts the screen only when ClickUtils.isFastClickShort() returns true; otherwise the call
     * does nothing. The coordinates travel under the same "longitude" and "latitude" keys that
     * initViewsAndEvents reads.
     */
    public static void toActivity(Context mContext, double longitude, double latitude) {
        if (ClickUtils.isFastClickShort()) {
            Intent intent = new Intent(mContext, HotelHistoryActivity.class);
            intent.putExtra("longitude", longitude);
            intent.putExtra("latitude", latitude);
            mContext.startActivity(intent);
        }
    }

    @Override
    protected String shopType() {
        return "5";
    }

    @Override
    protected void openShop(String id, TransferBean bean) {
        bean.setRooms(1);
        HotelDetailActivity.toActivity(mContext, id, bean);
    }

    @Override
    protected int getContentViewID() {
        return R.layout.activity_hotel_history;
    }
}
