/*
 * Fills each annotated view field of HotelServiceActivity from the inflated layout and clears
 * those fields again. The one-argument constructor searches from the window's decor view. The
 * two-argument form looks up every id under source and assigns the view, cast to its declared
 * type, to the matching field. unbind drops the target reference first and then nulls every field,
 * so a second call throws.
 */
package com.alrador.boji.hotel.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alrador.boji.R;

public class HotelServiceActivity_ViewBinding implements Unbinder {
    /**
     * The activity whose fields are filled. unbind sets it to null, which is how a repeated unbind
     * is detected.
     */
    private HotelServiceActivity target;

    public HotelServiceActivity_ViewBinding(HotelServiceActivity target) {
        // Searching from the decor view covers the whole window, so the activity's layout must
        // already be set when this runs.
        this(target, target.getWindow().getDecorView());
    }

    public HotelServiceActivity_ViewBinding(HotelServiceActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType fails if the id is missing or has a different type, and uses the
        // quoted field name in its error message.
        target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
        target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", RelativeLayout.class);
        target.scrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scrollView'", NestedScrollView.class);
        target.tvSend = Utils.findRequiredViewAsType(source, R.id.tv_send, "field 'tvSend'", TextView.class);
        target.tvGet = Utils.findRequiredViewAsType(source, R.id.tv_get, "field 'tvGet'", TextView.class);
        target.tvGetAir = Utils.findRequiredViewAsType(source, R.id.tv_get_air, "field 'tvGetAir'", TextView.class);
        target.tvSendAir = Utils.findRequiredViewAsType(source, R.id.tv_send_air, "field 'tvSendAir'", TextView.class);
        target.recyclerAir = Utils.findRequiredViewAsType(source, R.id.recycler_air, "field 'recyclerAir'", RecyclerView.class);
        target.recyclerBus = Utils.findRequiredViewAsType(source, R.id.recycler_bus, "field 'recyclerBus'", RecyclerView.class);
        target.recyclerQiantai = Utils.findRequiredViewAsType(source, R.id.recycler_qiantai, "field 'recyclerQiantai'", RecyclerView.class);
        target.recyclerFood = Utils.findRequiredViewAsType(source, R.id.recycler_food, "field 'recyclerFood'", RecyclerView.class);
        target.recyclerClean = Utils.findRequiredViewAsType(source, R.id.recycler_clean, "field 'recyclerClean'", RecyclerView.class);
        target.recyclerChild = Utils.findRequiredViewAsType(source, R.id.recycler_child, "field 'recyclerChild'", RecyclerView.class);
        target.recyclerDisable = Utils.findRequiredViewAsType(source, R.id.recycler_disable, "field 'recyclerDisable'", RecyclerView.class);
        target.recyclerSecure = Utils.findRequiredViewAsType(source, R.id.recycler_secure, "field 'recyclerSecure'", RecyclerView.class);
        target.tvChat = Utils.findRequiredViewAsType(source, R.id.tv_chat, "field 'tvChat'", TextView.class);
        target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
        target.btnRoom = Utils.findRequiredViewAsType(source, R.id.btn_room, "field 'btnRoom'", Button.class);
    }

    @Override
    public void unbind() {
        HotelServiceActivity target = this.target;
        // A second unbind throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The local copy keeps the activity reachable while the fields below are cleared.
        this.target = null;

        // Once cleared, the activity no longer references the view hierarchy, and any later code
        // reading these fields gets null.
        target.ivBack = null;
        target.rlTitle = null;
        target.scrollView = null;
        target.tvSend = null;
        target.tvGet = null;
        target.tvGetAir = null;
        target.tvSendAir = null;
        target.recyclerAir = null;
        target.recyclerBus = null;
        target.recyclerQiantai = null;
        target.recyclerFood = null;
        target.recyclerClean = null;
        target.recyclerChild = null;
        target.recyclerDisable = null;
        target.recyclerSecure = null;
        target.tvChat = null;
        target.tvPrice = null;
        target.btnRoom = null;
    }
}
