/*
 * Shows one hotel shop's transfer services, price and facility lists. A caller launches it through
 * toActivity with a shop id. initViewsAndEvents reads that id back and starts an asynchronous
 * hotel detail request. The success callback parses the JSON into mDetailBean, and only then does
 * setData fill the labels, the chat click action and eight three-column grids. setData relies on
 * getData having stored the parsed bean first. The back arrow and the room button both close the
 * screen.
 */
package com.alrador.boji.hotel.activity;

import android.content.Context;
import android.content.Intent;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alrador.boji.R;
import com.alrador.boji.activity.BaseActivity;
import com.alrador.boji.common.HttpManager;
import com.alrador.boji.hotel.adapter.SingleTextAdapter;
import com.alrador.boji.hotel.bean.HotelDetailBean;
import com.alrador.boji.netease.session.SessionHelper;
import com.alrador.boji.util.MoneyUtil;
import com.yyb.yyblib.remote.ReqCallBack;
import com.yyb.yyblib.util.GsonUtil;
import com.yyb.yyblib.util.tatusbar.StatusBarUtil;

import java.util.ArrayList;
import java.util.List;

public class HotelServiceActivity extends BaseActivity {

    /**
     * Passes the shop id as the "shopId" extra; initViewsAndEvents reads the same key, so the two
     * strings must stay identical.
     */
    public static void toActivity(Context context, String shopId) {
        Intent intent = new Intent(context, HotelServiceActivity.class);
        intent.putExtra("shopId", shopId);
        context.startActivity(intent);
    }

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.rl_title)
    RelativeLayout rlTitle;
    @BindView(R.id.scroll_view)
    NestedScrollView scrollView;
    @BindView(R.id.tv_send)
    TextView tvSend;
    @BindView(R.id.tv_get)
    TextView tvGet;
    @BindView(R.id.tv_get_air)
    TextView tvGetAir;
    @BindView(R.id.tv_send_air)
    TextView tvSendAir;
    @BindView(R.id.recycler_air)
    RecyclerView recyclerAir;
    @BindView(R.id.recycler_bus)
    RecyclerView recyclerBus;
    @BindView(R.id.recycler_qiantai)
    RecyclerView recyclerQiantai;
    @BindView(R.id.recycler_food)
    RecyclerView recyclerFood;
    @BindView(R.id.recycler_clean)
    RecyclerView recyclerClean;
    @BindView(R.id.recycler_child)
    RecyclerView recyclerChild;
    @BindView(R.id.recycler_disable)
    RecyclerView recyclerDisable;
    @BindView(R.id.recycler_secure)
    RecyclerView recyclerSecure;
    @BindView(R.id.tv_chat)
    TextView tvChat;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.btn_room)
    Button btnRoom;

    /**
     * Holds the parsed detail response. It stays null until the first successful callback, and
     * setData reads it without a null check, so setData must only run after parsing.
     */
    private HotelDetailBean mDetailBean;
    /**
     * Shop id from the launching intent; it is the only argument passed to the detail request.
     */
    private String shopId;

    @Override
    protected int getContentViewID() {
        return R.layout.activity_hotel_service;
    }

    @Override
    protected void initViewsAndEvents() {
        // Status bar styling runs before the request, so the title layout is set up whatever the
        // network result.
        StatusBarUtil.setTranslucentStatus(mContext);
        StatusBarUtil.statusBarDarkMode(mContext);
        StatusBarUtil.setTitleHeightMargin(mContext, rlTitle);
        // If the extra was absent, shopId is null and is handed to the request as is.
        shopId = getIntent().getStringExtra("shopId");
        getData();
        ivBack.setOnClickListener(view -> finish());
        // The room button does not open anything; like the back arrow, it only closes this screen.
        btnRoom.setOnClickListener(view -> finish());
    }

    private void getData() {
        // The request is asynchronous, so the views keep their layout defaults until the callback
        // fills them, and stay that way on failure.
        HttpManager.getInstance(mContext).getHotelDetail(shopId, new ReqCallBack<String>() {
            @Override
            public void onReqSuccess(String o) {
                // A null body is ignored without any message: nothing is parsed and the views are
                // left untouched.
                if (o == null) {
                    return;
                }
                // Gson maps the JSON onto HotelDetailBean. setData then expects data, its shop
                // object, the decoration, serviceInfo and every transfer service to be present,
                // since it dereferences them directly.
                mDetailBean = GsonUtil.getGson().fromJson(o, HotelDetailBean.class);
                setData();
            }

            @Override
            public void onReqFailed(int errorCode, String errorMsg) {
                // On failure only the server's message is shown, and any earlier mDetailBean is
                // kept.
                showMessage(errorMsg);
            }
        });
    }

    private void setData() {
        // The chat lambda below captures this data object, so a tap always uses the user id from
        // this response.
        HotelDetailBean.Data data = mDetailBean.getData();
        // Tapping chat passes the shop's user id to SessionHelper.startP2PSession.
        tvChat.setOnClickListener(view -> SessionHelper.startP2PSession(mContext, data.getBojiShopVo().getUserId()));
        // The price label shows the shop's minimum amount, formatted by MoneyUtil with a second
        // argument of 1.
        tvPrice.setText(MoneyUtil.formatMoney(data.getBojiShopVo().getMinAmount(), 1));

        //特色服务
        HotelDetailBean.Data.HotelShopDecoration.ServiceInfo.HotelTransferService hotelTransferService = data.getHotelShopDecoration().getServiceInfo().getHotelTransferService();
        //接站
        HotelDetailBean.Data.HotelShopDecoration.ServiceInfo.HotelTransferService.PickUpService pickUpService = hotelTransferService.getPickUpService();
        // Each transfer service follows the same two-flag rule. If isIsCheck is false, the label
        // shows the "none" text. If it is true, isPayOfCharge picks between a priced text and a
        // free text. For example, checked and charged gives the per-use pick-up prefix followed by
        // the formatted amount.
        if (pickUpService.isIsCheck()) {
            if (pickUpService.isPayOfCharge()) {
                tvGet.setText("接站服务每次¥" + MoneyUtil.formatMoney(pickUpService.getAmount(), 1));
            } else {
                tvGet.setText("免费接站服务");
            }
        } else {
            tvGet.setText("无接站服务");
        }

        //送站
        HotelDetailBean.Data.HotelShopDecoration.ServiceInfo.HotelTransferService.DropOffService dropOffService = hotelTransferService.getDropOffService();
        // Unlike the pick-up label, the charged drop-off label uses per-day wording, and the
        // airport pair below repeats the same split.
        if (dropOffService.isIsCheck()) {
            if (dropOffService.isPayOfCharge()) {
                tvSend.setText("送站服务每天¥" + MoneyUtil.formatMoney(dropOffService.getAmount(), 1));
            } else {
                tvSend.setText("免费送站服务");
            }
        } else {
            tvSend.setText("无送站服务");
        }

        //接机
        HotelDetailBean.Data.HotelShopDecoration.ServiceInfo.HotelTransferService.AirportPickUpService airportPickUpService = hotelTransferService.getAirportPickUpService();
        // Airport pick-up uses per-use wording, matching the station pick-up.
        if (airportPickUpService.isIsCheck()) {
            if (airportPickUpService.isPayOfCharge()) {
                tvGetAir.setText("接机服务每次¥" + MoneyUtil.formatMoney(airportPickUpService.getAmount(), 1));
            } else {
                tvGetAir.setText("免费接机服务");
            }
        } else {
            tvGetAir.setText("无接机服务");
        }

        //送机
        HotelDetailBean.Data.HotelShopDecoration.ServiceInfo.HotelTransferService.AirportDropOffService airportDropOffService = hotelTransferService.getAirportDropOffService();
        // Airport drop-off uses per-day wording, matching the station drop-off.
        if (airportDropOffService.isIsCheck()) {
            if (airportDropOffService.isPayOfCharge()) {
                tvSendAir.setText("送机服务每天¥" + MoneyUtil.formatMoney(airportDropOffService.getAmount(), 1));
            } else {
                tvSendAir.setText("免费送机服务");
            }
        } else {
            tvSendAir.setText("无送机服务");
        }

        // Each facility category maps its beans to their desc strings. A null or empty list yields
        // an empty list, so the grid shows no items and nothing fails.
        List<HotelDetailBean.Data.HotelShopDecoration.ServiceInfo.ServiceFacility> serviceFacility = data.getHotelShopDecoration().getServiceInfo().getServiceFacility();
        List<String> serviceFacilityList = new ArrayList<>();
        if (serviceFacility != null && serviceFacility.size() > 0) {
            for (int i = 0; i < serviceFacility.size(); i++) {
                serviceFacilityList.add(serviceFacility.get(i).getDesc());
            }
        }

        SingleTextAdapter serviceFacilityAdapter = new SingleTextAdapter();
        serviceFacilityAdapter.addData(serviceFacilityList);
        // General facility descriptions are shown in recyclerAir. Every grid in this method uses a
        // span count of 3.
        recyclerAir.setAdapter(serviceFacilityAdapter);
        GridLayoutManager gridLayoutManager1 = new GridLayoutManager(mContext, 3);
        recyclerAir.setLayoutManager(gridLayoutManager1);


        // Transportation descriptions go into recyclerBus.
        List<HotelDetailBean.Data.HotelShopDecoration.ServiceInfo.TransportationService> transportationService = data.getHotelShopDecoration().getServiceInfo().getTransportationService();
        List<String> transportationServiceList = new ArrayList<>();
        if (transportationService != null && transportationService.size() > 0) {
            for (int i = 0; i < transportationService.size(); i++) {
                transportationServiceList.add(transportationService.get(i).getDesc());
            }
        }

        SingleTextAdapter transportationAdapter = new SingleTextAdapter();
        transportationAdapter.addData(transportationServiceList);
        recyclerBus.setAdapter(transportationAdapter);
        GridLayoutManager gridLayoutManager2 = new GridLayoutManager(mContext, 3);
        recyclerBus.setLayoutManager(gridLayoutManager2);


        // Reception descriptions go into recyclerQiantai.
        List<HotelDetailBean.Data.HotelShopDecoration.ServiceInfo.ReceptionService> receptionService = data.getHotelShopDecoration().getServiceInfo().getReceptionService();
        List<String> receptionServiceList = new ArrayList<>();
        if (receptionService != null && receptionService.size() > 0) {
            for (int i = 0; i < receptionService.size(); i++) {
                receptionServiceList.add(receptionService.get(i).getDesc());
            }
        }

        SingleTextAdapter receptionServiceAdapter = new SingleTextAdapter();
        receptionServiceAdapter.addData(receptionServiceList);
        recyclerQiantai.setAdapter(receptionServiceAdapter);
        GridLayoutManager gridLayoutManager3 = new GridLayoutManager(mContext, 3);
        recyclerQiantai.setLayoutManager(gridLayoutManager3);


        // Food and beverage descriptions go into recyclerFood.
        List<HotelDetailBean.Data.HotelShopDecoration.ServiceInfo.FoodAndBeverages> foodAndBeverages = data.getHotelShopDecoration().getServiceInfo().getFoodAndBeverages();
        List<String> foodAndBeveragesList = new ArrayList<>();
        if (foodAndBeverages != null && foodAndBeverages.size() > 0) {
            for (int i = 0; i < foodAndBeverages.size(); i++) {
                foodAndBeveragesList.add(foodAndBeverages.get(i).getDesc());
            }
        }

        SingleTextAdapter foodAdapter = new SingleTextAdapter();
        foodAdapter.addData(foodAndBeveragesList);
        recyclerFood.setAdapter(foodAdapter);
        GridLayoutManager gridLayoutManager4 = new GridLayoutManager(mContext, 3);
        recyclerFood.setLayoutManager(gridLayoutManager4);


        // The laundry category is a fixed single entry rather than read from the response, so it
        // reads the same for every hotel.
        List<String> cleanList = new ArrayList<>();
        cleanList.add("洗衣房");

        SingleTextAdapter cleanAdapter = new SingleTextAdapter();
        cleanAdapter.addData(cleanList);
        recyclerClean.setAdapter(cleanAdapter);
        GridLayoutManager gridLayoutManager5 = new GridLayoutManager(mContext, 3);
        recyclerClean.setLayoutManager(gridLayoutManager5);


        // Children's facility descriptions go into recyclerChild.
        List<HotelDetailBean.Data.HotelShopDecoration.ServiceInfo.FacilitiesForChildren> facilitiesForChildren = data.getHotelShopDecoration().getServiceInfo().getFacilitiesForChildren();
        List<String> facilitiesForChildrenList = new ArrayList<>();
        if (facilitiesForChildren != null && facilitiesForChildren.size() > 0) {
            for (int i = 0; i < facilitiesForChildren.size(); i++) {
                facilitiesForChildrenList.add(facilitiesForChildren.get(i).getDesc());
            }
        }

        SingleTextAdapter childAdapter = new SingleTextAdapter();
        childAdapter.addData(facilitiesForChildrenList);
        recyclerChild.setAdapter(childAdapter);
        GridLayoutManager gridLayoutManager6 = new GridLayoutManager(mContext, 3);
        recyclerChild.setLayoutManager(gridLayoutManager6);


        // Barrier-free facility descriptions go into recyclerDisable.
        List<HotelDetailBean.Data.HotelShopDecoration.ServiceInfo.BarrierFreeFacilitiesService> barrierFreeFacilitiesService = data.getHotelShopDecoration().getServiceInfo().getBarrierFreeFacilitiesService();
        List<String> barrierFreeFacilitiesServiceList = new ArrayList<>();
        if (barrierFreeFacilitiesService != null && barrierFreeFacilitiesService.size() > 0) {
            for (int i = 0; i < barrierFreeFacilitiesService.size(); i++) {
                barrierFreeFacilitiesServiceList.add(barrierFreeFacilitiesService.get(i).getDesc());
            }
        }
        SingleTextAdapter disableAdapter = new SingleTextAdapter();
        disableAdapter.addData(barrierFreeFacilitiesServiceList);
        recyclerDisable.setAdapter(disableAdapter);
        GridLayoutManager gridLayoutManager7 = new GridLayoutManager(mContext, 3);
        recyclerDisable.setLayoutManager(gridLayoutManager7);


        // Safety and security descriptions fill the last grid, recyclerSecure.
        List<HotelDetailBean.Data.HotelShopDecoration.ServiceInfo.SafetyAndsecurity> safetyAndsecurity = data.getHotelShopDecoration().getServiceInfo().getSafetyAndsecurity();
        List<String> safetyAndsecurityList = new ArrayList<>();
        if (safetyAndsecurity != null && safetyAndsecurity.size() > 0) {
            for (int i = 0; i < safetyAndsecurity.size(); i++) {
                safetyAndsecurityList.add(safetyAndsecurity.get(i).getDesc());
            }
        }
        SingleTextAdapter secureAdapter = new SingleTextAdapter();
        secureAdapter.addData(safetyAndsecurityList);
        recyclerSecure.setAdapter(secureAdapter);
        GridLayoutManager gridLayoutManager8 = new GridLayoutManager(mContext, 3);
        recyclerSecure.setLayoutManager(gridLayoutManager8);
    }
}
