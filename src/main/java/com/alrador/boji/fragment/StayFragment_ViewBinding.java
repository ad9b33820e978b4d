/*
 * Finds the fragment's views in an inflated layout by resource id, stores them in the fragment's
 * fields, and sends clicks on 26 of those views to the fragment's single onClick method. The
 * constructor does every lookup and listener hookup in one pass, and unbind undoes both. The class
 * keeps the fragment and each clickable view in its own fields, so unbind can reach them without
 * looking anything up again. unbind may run only once, because a second call throws.
 */
package com.alrador.boji.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.alrador.boji.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.youth.banner.Banner;

/**
 * Holds the link between one fragment instance and one view tree. The link is live from the
 * constructor until unbind, and an instance is not reused after unbind.
 */
public class StayFragment_ViewBinding implements Unbinder {

    /**
     * Non-null while the link is live and set to null by unbind. That null check is how unbind
     * tells a first call from a repeated one.
     */
    private StayFragment target;

    /**
     * Each of the following fields keeps a view that got a click listener, so unbind can detach
     * the listener later. This is needed even where the fragment has its own field, because unbind
     * nulls the fragment's fields first. rlTagView has no matching fragment field at all.
     */
    private View ivCouponView;
    private View tvAddressView;
    private View tvAddressTipView;
    private View tvStayView;
    private View tvHotelView;
    private View tvParkView;
    private View ivPositView;
    private View tvStartDateView;
    private View tvStartWeekView;
    private View tvDaysView;
    private View tvEndDateView;
    private View tvEndWeekView;
    private View tvTotalView;
    private View rlDateView;
    private View tvRoomView;
    private View tvPriceView;
    private View rlRoomView;
    private View tvIntroduce1View;
    private View tvIntroduce2View;
    private View tvIntroduce3View;
    private View tvClearView;
    private View tvClearAddrView;
    private View llIntroduceView;
    private View btnSearchView;
    private View llTitleView;
    private View rlTagView;

    /**
     * source must be the root of a layout that contains every id used below, so this should run
     * only after inflation. A missing id or a view of the wrong class throws IllegalStateException
     * partway through, and fields and listeners set before that point stay in place.
     */
    public StayFragment_ViewBinding(final StayFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType does the lookup and the cast in one call. The quoted description
        // only appears in the exception message when the id is missing or the class does not
        // match.
        target.ivLeft = Utils.findRequiredViewAsType(source, R.id.iv_left, "field 'ivLeft'", ImageView.class);
        target.ivCenter = Utils.findRequiredViewAsType(source, R.id.iv_center, "field 'ivCenter'", ImageView.class);
        // Reused for each clickable view. The raw View is needed both for the fragment's typed
        // field and for the listener field of this class.
        View view;
        // The description names both the field and the method because this view is needed for two
        // reasons. A failed lookup reports both uses.
        view = Utils.findRequiredView(source, R.id.iv_coupon, "field 'ivCoupon' and method 'onClick'");
        // castView checks the type separately from the lookup, so a failure names only the field.
        // For example, if iv_coupon were a TextView, the error would mention 'ivCoupon' but not
        // onClick.
        target.ivCoupon = Utils.castView(view, R.id.iv_coupon, "field 'ivCoupon'", ImageView.class);
        // Saved here as a plain View so unbind can clear the listener no matter what type the
        // fragment's field has.
        ivCouponView = view;
        // The debouncing listener drops further clicks after one is handled, until a reset posted
        // to the main thread runs. The reset flag is shared by every such listener, so a quick
        // double tap across two views, such as tv_start_date and tv_end_date, delivers only the
        // first tap.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Every click in this class goes to this one method with the clicked view. So the
                // fragment must tell the views apart itself, for example by v.getId(). The
                // anonymous class captures the constructor's final target parameter, not
                // this.target, so it keeps a reference to the fragment until unbind removes the
                // listener.
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_address, "field 'tvAddress' and method 'onClick'");
        target.tvAddress = Utils.castView(view, R.id.tv_address, "field 'tvAddress'", TextView.class);
        tvAddressView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // tv_tag_left only gets a field and no listener. Clicks on it reach onClick only if some
        // enclosing view handles them, and that is not decided here.
        target.tvTagLeft = Utils.findRequiredViewAsType(source, R.id.tv_tag_left, "field 'tvTagLeft'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_address_tip, "field 'tvAddressTip' and method 'onClick'");
        target.tvAddressTip = Utils.castView(view, R.id.tv_address_tip, "field 'tvAddressTip'", TextView.class);
        tvAddressTipView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_stay, "field 'tvStay' and method 'onClick'");
        target.tvStay = Utils.castView(view, R.id.tv_stay, "field 'tvStay'", TextView.class);
        tvStayView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_hotel, "field 'tvHotel' and method 'onClick'");
        target.tvHotel = Utils.castView(view, R.id.tv_hotel, "field 'tvHotel'", TextView.class);
        tvHotelView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_park, "field 'tvPark' and method 'onClick'");
        target.tvPark = Utils.castView(view, R.id.tv_park, "field 'tvPark'", TextView.class);
        tvParkView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_posit, "field 'ivPosit' and method 'onClick'");
        target.ivPosit = Utils.castView(view, R.id.iv_posit, "field 'ivPosit'", ImageView.class);
        ivPositView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // rl_search is stored but not made clickable, unlike the nearby address and position
        // views, which each forward their own clicks.
        target.rlSearch = Utils.findRequiredViewAsType(source, R.id.rl_search, "field 'rlSearch'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.tv_start_date, "field 'tvStartDate' and method 'onClick'");
        target.tvStartDate = Utils.castView(view, R.id.tv_start_date, "field 'tvStartDate'", TextView.class);
        tvStartDateView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_start_week, "field 'tvStartWeek' and method 'onClick'");
        target.tvStartWeek = Utils.castView(view, R.id.tv_start_week, "field 'tvStartWeek'", TextView.class);
        tvStartWeekView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_days, "field 'tvDays' and method 'onClick'");
        target.tvDays = Utils.castView(view, R.id.tv_days, "field 'tvDays'", TextView.class);
        tvDaysView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_end_date, "field 'tvEndDate' and method 'onClick'");
        target.tvEndDate = Utils.castView(view, R.id.tv_end_date, "field 'tvEndDate'", TextView.class);
        tvEndDateView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_end_week, "field 'tvEndWeek' and method 'onClick'");
        target.tvEndWeek = Utils.castView(view, R.id.tv_end_week, "field 'tvEndWeek'", TextView.class);
        tvEndWeekView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_total, "field 'tvTotal' and method 'onClick'");
        target.tvTotal = Utils.castView(view, R.id.tv_total, "field 'tvTotal'", TextView.class);
        tvTotalView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // rl_date forwards clicks like the date and week text views. So a tap on any of them
        // reaches onClick, with a different view id in each case.
        view = Utils.findRequiredView(source, R.id.rl_date, "field 'rlDate' and method 'onClick'");
        target.rlDate = Utils.castView(view, R.id.rl_date, "field 'rlDate'", RelativeLayout.class);
        rlDateView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_room, "field 'tvRoom' and method 'onClick'");
        target.tvRoom = Utils.castView(view, R.id.tv_room, "field 'tvRoom'", TextView.class);
        tvRoomView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_price, "field 'tvPrice' and method 'onClick'");
        target.tvPrice = Utils.castView(view, R.id.tv_price, "field 'tvPrice'", TextView.class);
        tvPriceView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_room, "field 'rlRoom' and method 'onClick'");
        target.rlRoom = Utils.castView(view, R.id.rl_room, "field 'rlRoom'", RelativeLayout.class);
        rlRoomView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_introduce1, "field 'tvIntroduce1' and method 'onClick'");
        target.tvIntroduce1 = Utils.castView(view, R.id.tv_introduce1, "field 'tvIntroduce1'", TextView.class);
        tvIntroduce1View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_introduce2, "field 'tvIntroduce2' and method 'onClick'");
        target.tvIntroduce2 = Utils.castView(view, R.id.tv_introduce2, "field 'tvIntroduce2'", TextView.class);
        tvIntroduce2View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_introduce3, "field 'tvIntroduce3' and method 'onClick'");
        target.tvIntroduce3 = Utils.castView(view, R.id.tv_introduce3, "field 'tvIntroduce3'", TextView.class);
        tvIntroduce3View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_clear, "field 'tvClear' and method 'onClick'");
        target.tvClear = Utils.castView(view, R.id.tv_clear, "field 'tvClear'", TextView.class);
        tvClearView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_clear_addr, "field 'tvClearAddr' and method 'onClick'");
        target.tvClearAddr = Utils.castView(view, R.id.tv_clear_addr, "field 'tvClearAddr'", TextView.class);
        tvClearAddrView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // Both lists are bound without listeners. Item clicks inside them are not handled by this
        // class.
        target.recyclerIntroduce = Utils.findRequiredViewAsType(source, R.id.recycler_introduce, "field 'recyclerIntroduce'", RecyclerView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.ll_introduce, "field 'llIntroduce' and method 'onClick'");
        target.llIntroduce = Utils.castView(view, R.id.ll_introduce, "field 'llIntroduce'", LinearLayout.class);
        llIntroduceView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_search, "field 'btnSearch' and method 'onClick'");
        target.btnSearch = Utils.castView(view, R.id.btn_search, "field 'btnSearch'", Button.class);
        btnSearchView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_title, "field 'llTitle' and method 'onClick'");
        target.llTitle = Utils.castView(view, R.id.ll_title, "field 'llTitle'", LinearLayout.class);
        llTitleView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // The banner, app bar, title and refresh layout are only looked up and assigned. This
        // class gives them no behaviour.
        target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
        target.appbar = Utils.findRequiredViewAsType(source, R.id.appbar, "field 'appbar'", AppBarLayout.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
        // The description mentions only the method because the fragment has no rl_tag field. The
        // view is kept just in rlTagView, so it can still be detached in unbind.
        view = Utils.findRequiredView(source, R.id.rl_tag, "method 'onClick'");
        rlTagView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    /**
     * Undoes the constructor by nulling the fragment's 35 view fields and removing the 26 click
     * listeners. This lets the view tree and the fragment be released separately.
     */
    @Override
    public void unbind() {
        // Copied to a local so the fields can still be nulled after this.target is cleared on the
        // next lines.
        StayFragment target = this.target;
        // A second call finds null here and throws instead of silently doing nothing, so a
        // duplicate unbind shows up at once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields are touched. Even if a later line threw, a retry would still
        // hit the check above rather than running half again.
        this.target = null;

        // After these assignments, the fragment's fields are null until a new binding runs, so
        // fragment code must not use them between unbind and the next bind.
        target.ivLeft = null;
        target.ivCenter = null;
        target.ivCoupon = null;
        target.tvAddress = null;
        target.tvTagLeft = null;
        target.tvAddressTip = null;
        target.tvStay = null;
        target.tvHotel = null;
        target.tvPark = null;
        target.ivPosit = null;
        target.rlSearch = null;
        target.tvStartDate = null;
        target.tvStartWeek = null;
        target.tvDays = null;
        target.tvEndDate = null;
        target.tvEndWeek = null;
        target.tvTotal = null;
        target.rlDate = null;
        target.tvRoom = null;
        target.tvPrice = null;
        target.rlRoom = null;
        target.tvIntroduce1 = null;
        target.tvIntroduce2 = null;
        target.tvIntroduce3 = null;
        target.tvClear = null;
        target.tvClearAddr = null;
        target.recyclerIntroduce = null;
        target.recyclerView = null;
        target.llIntroduce = null;
        target.btnSearch = null;
        target.llTitle = null;
        target.banner = null;
        target.appbar = null;
        target.tvTitle = null;
        target.refreshLayout = null;

        // Each listener is removed before its field is cleared. Without this, the view would keep
        // a listener that holds the fragment, and a late click would call onClick on a fragment
        // whose fields are already null.
        ivCouponView.setOnClickListener(null);
        ivCouponView = null;
        tvAddressView.setOnClickListener(null);
        tvAddressView = null;
        tvAddressTipView.setOnClickListener(null);
        tvAddressTipView = null;
        tvStayView.setOnClickListener(null);
        tvStayView = null;
        tvHotelView.setOnClickListener(null);
        tvHotelView = null;
        tvParkView.setOnClickListener(null);
        tvParkView = null;
        ivPositView.setOnClickListener(null);
        ivPositView = null;
        tvStartDateView.setOnClickListener(null);
        tvStartDateView = null;
        tvStartWeekView.setOnClickListener(null);
        tvStartWeekView = null;
        tvDaysView.setOnClickListener(null);
        tvDaysView = null;
        tvEndDateView.setOnClickListener(null);
        tvEndDateView = null;
        tvEndWeekView.setOnClickListener(null);
        tvEndWeekView = null;
        tvTotalView.setOnClickListener(null);
        tvTotalView = null;
        rlDateView.setOnClickListener(null);
        rlDateView = null;
        tvRoomView.setOnClickListener(null);
        tvRoomView = null;
        tvPriceView.setOnClickListener(null);
        tvPriceView = null;
        rlRoomView.setOnClickListener(null);
        rlRoomView = null;
        tvIntroduce1View.setOnClickListener(null);
        tvIntroduce1View = null;
        tvIntroduce2View.setOnClickListener(null);
        tvIntroduce2View = null;
        tvIntroduce3View.setOnClickListener(null);
        tvIntroduce3View = null;
        tvClearView.setOnClickListener(null);
        tvClearView = null;
        tvClearAddrView.setOnClickListener(null);
        tvClearAddrView = null;
        llIntroduceView.setOnClickListener(null);
        llIntroduceView = null;
        btnSearchView.setOnClickListener(null);
        btnSearchView = null;
        llTitleView.setOnClickListener(null);
        llTitleView = null;
        // rl_tag is the last view to let go of the fragment. Once this line runs, no listener from
        // this class refers to the fragment.
        rlTagView.setOnClickListener(null);
        rlTagView = null;
    }
}
