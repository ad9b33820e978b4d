/*
 * Shows the details of one hotel room type. It reads a room id and a transfer object from the
 * launching intent, fetches the room from the server, and fills a photo banner, the price block,
 * the pet policy, bed and breakfast text and ten two-column facility grids from the parsed
 * HotelRoomBean. A title strip with four tabs fades in over the first 200dp of scrolling. Tapping
 * a tab smooth-scrolls to one of four anchor views, while drag-scrolling highlights the tab whose
 * anchor threshold the offset has passed. The scroll listener, the tab listener and the touch
 * dispatcher share selectPos, isMoving and the anchor offsets y1–y4, and the buy button goes on to
 * order confirmation only after the detail has loaded and its status checks pass.
 */
package com.alrador.boji.hotel.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.blankj.utilcode.util.SizeUtils;
import com.bumptech.glide.Glide;
import com.google.android.material.tabs.TabLayout;
import com.alrador.boji.R;
import com.alrador.boji.activity.BaseActivity;
import com.alrador.boji.activity.ReportActivity;
import com.alrador.boji.activity.SeeImageActivity;
import com.alrador.boji.activity.ShareDialogActivity;
import com.alrador.boji.bean.TransferBean;
import com.alrador.boji.common.HttpManager;
import com.alrador.boji.hotel.adapter.SingleTextAdapter;
import com.alrador.boji.hotel.bean.HotelRoomBean;
import com.alrador.boji.util.MoneyUtil;
import com.alrador.boji.view.RoundButton;
import com.youth.banner.Banner;
import com.youth.banner.adapter.BannerAdapter;
import com.youth.banner.indicator.CircleIndicator;
import com.yyb.yyblib.remote.ReqCallBack;
import com.yyb.yyblib.util.GsonUtil;
import com.yyb.yyblib.util.tatusbar.StatusBarUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 酒店-房型详情
 */
public class HotelRoomDetailActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_share)
    ImageView ivShare;
    @BindView(R.id.iv_report)
    ImageView ivReport;
    @BindView(R.id.tab_layout)
    TabLayout tabLayout;
    @BindView(R.id.banner)
    Banner banner;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.tv_price1)
    TextView tvPrice1;
    @BindView(R.id.tv_old_price)
    TextView tvOldPrice;
    @BindView(R.id.tv_old_price1)
    TextView tvOldPrice1;
    @BindView(R.id.tv_youhui)
    TextView tvYouhui;
    @BindView(R.id.tv_sale_num)
    TextView tvSaleNum;
    @BindView(R.id.ll_price)
    LinearLayout llPrice;
    @BindView(R.id.rbtn_buy)
    RoundButton rbtnBuy;
    @BindView(R.id.tv_title_bg)
    TextView tvTitleBg;
    @BindView(R.id.rl_title)
    RelativeLayout rlTitle;
    @BindView(R.id.scroll_view)
    NestedScrollView scrollView;
    @BindView(R.id.tv_yuyue)
    TextView tvYuyue;
    @BindView(R.id.rl_tip)
    RelativeLayout rlTip;
    @BindView(R.id.tv_area)
    TextView tvArea;
    @BindView(R.id.tv_wifi)
    TextView tvWifi;
    @BindView(R.id.tv_window)
    TextView tvWindow;
    @BindView(R.id.tv_smoking)
    TextView tvSmoking;
    @BindView(R.id.tv_carry_pet)
    TextView tvCarryPet;
    @BindView(R.id.tv_weight)
    TextView tvWeight;
    @BindView(R.id.tv_shape)
    TextView tvShape;
    @BindView(R.id.tv_number)
    TextView tvNumber;
    @BindView(R.id.tv_paper)
    TextView tvPaper;
    @BindView(R.id.tv_pay)
    TextView tvPay;
    @BindView(R.id.tv_food_free)
    TextView tvFoodFree;
    @BindView(R.id.tv_food_pay)
    TextView tvFoodPay;
    @BindView(R.id.tv_useful_free)
    TextView tvUsefulFree;
    @BindView(R.id.tv_useful_pay)
    TextView tvUsefulPay;
    @BindView(R.id.tv_cage_free)
    TextView tvCageFree;
    @BindView(R.id.tv_cage_pay)
    TextView tvCagePay;
    @BindView(R.id.tv_walk_free)
    TextView tvWalkFree;
    @BindView(R.id.tv_walk_pay)
    TextView tvWalkPay;
    @BindView(R.id.tv_bed)
    TextView tvBed;
    @BindView(R.id.tv_bed_add)
    TextView tvBedAdd;
    @BindView(R.id.tv_break)
    TextView tvBreak;
    @BindView(R.id.tv_break_add)
    TextView tvBreakAdd;
    @BindView(R.id.tv_clear_info)
    TextView tvClearInfo;
    @BindView(R.id.tv_tag06)
    TextView tvTag06;
    @BindView(R.id.tv_tag10)
    TextView tvTag10;
    @BindView(R.id.ll_tag01)
    LinearLayout llTag01;
    @BindView(R.id.ll_tag03)
    LinearLayout llTag03;
    @BindView(R.id.ll_food_free)
    LinearLayout llFoodFree;
    @BindView(R.id.ll_food_pay)
    LinearLayout llFoodPay;
    @BindView(R.id.ll_useful_free)
    LinearLayout llUsefulFree;
    @BindView(R.id.ll_useful_pay)
    LinearLayout llUsefulPay;
    @BindView(R.id.ll_cage_free)
    LinearLayout llCageFree;
    @BindView(R.id.ll_cage_pay)
    LinearLayout llCagePay;
    @BindView(R.id.ll_walk_free)
    LinearLayout llWalkFree;
    @BindView(R.id.ll_walk_pay)
    LinearLayout llWalkPay;
    @BindView(R.id.recycler_bath)
    RecyclerView recyclerBath;
    @BindView(R.id.recycler_furniture)
    RecyclerView recyclerFurniture;
    @BindView(R.id.recycler_food)
    RecyclerView recyclerFood;
    @BindView(R.id.recycler_net)
    RecyclerView recyclerNet;
    @BindView(R.id.recycler_child)
    RecyclerView recyclerChild;
    @BindView(R.id.recycler_wc)
    RecyclerView recyclerWc;
    @BindView(R.id.recycler_media)
    RecyclerView recyclerMedia;
    @BindView(R.id.recycler_land)
    RecyclerView recyclerLand;
    @BindView(R.id.recycler_facy)
    RecyclerView recyclerFacy;
    @BindView(R.id.recycler_convenient)
    RecyclerView recyclerConvenient;

    /**
     * Holds the four tab labels in display order; a label's index is the tab position that both
     * the tab listener's scroll switch and changeSelect use to pick an anchor view.
     */
    private List<String> mTabList;
    /**
     * Taken from the launching intent; it is the key for the detail request and is also passed to
     * share, report and order confirmation.
     */
    private String roomId;
    /**
     * Scroll distance, 200dp in pixels, over which the title background and tabs fade from
     * transparent to opaque; for example, a scroll of 100dp gives alpha 0.5.
     */
    private int imageHeight = SizeUtils.dp2px(200);

    @Override
    protected int getContentViewID() {
        return R.layout.activity_hotel_house_detail;
    }

    /**
     * The extra keys "roomId" and "transferBean" must match the ones initViewsAndEvents reads
     * back; the transfer bean is read with getSerializableExtra and cast, so it travels as a
     * Serializable.
     */
    public static void toActivity(Context context, String roomId, TransferBean transferBean) {
        Intent intent = new Intent(context, HotelRoomDetailActivity.class);
        intent.putExtra("roomId", roomId);
        intent.putExtra("transferBean", transferBean);
        context.startActivity(intent);
    }

    /**
     * Kept only to be handed unchanged to the order confirmation screen when the buy button is
     * pressed; it is null if the caller passed null.
     */
    private TransferBean mTransferBean;// 传递对象

    /**
     * Order matters: the tabs must exist before setTitleGradient, because its scroll listener
     * restyles tab custom views, and the listeners are wired before getData so the page reacts
     * while the request is in flight.
     */
    @Override
    protected void initViewsAndEvents() {
        StatusBarUtil.setTranslucentStatus(mContext);
        StatusBarUtil.statusBarDarkMode(mContext);

        roomId = getIntent().getStringExtra("roomId");
        mTransferBean = (TransferBean) getIntent().getSerializableExtra("transferBean");

        initTab();
        setTitleGradient();
        initListener();
        getData();
    }

    /**
     * Loads the room detail for roomId and, once it parses into a bean with non-null data, stores
     * it and renders it through setData.
     */
    private void getData() {
        HttpManager.getInstance(mContext).getHotelRoomDetail(roomId, new ReqCallBack<String>() {
            @Override
            public void onReqSuccess(String result) {
                // A null result or one without data is ignored, and a failed request only shows
                // its error message. mDetailBean then stays null, the page shows only its layout
                // defaults, and the buy button does nothing.
                if (result == null) {
                    return;
                }
                // The raw response string is parsed as a whole into HotelRoomBean with the shared
                // Gson instance.
                HotelRoomBean detailBean = GsonUtil.getGson().fromJson(result, HotelRoomBean.class);
                if (detailBean == null || detailBean.getData() == null) {
                    return;
                }
                // Must be assigned before setData runs, since setData and the buy button read the
                // field, not the local variable.
                mDetailBean = detailBean;
                setData();
            }

            @Override
            public void onReqFailed(int errorCode, String errorMsg) {
                showMessage(errorMsg);
            }
        });
    }

    /**
     * Renders the loaded detail top to bottom: banner, prices, room facilities, pet policy, bed
     * and breakfast, cleaning, then ten facility grids. Most grid sections merge the server's
     * coded entries (their desc texts) with a free-text "other" string split on "、".
     */
    private void setData() {
        HotelRoomBean.Data data = mDetailBean.getData();

        List<HotelRoomBean.Data.ShopImgList> shopImgList = data.getShopImgList();
        List<String> list = new ArrayList<>();
        // When the room has no photos, a single picture URL from the string resources is shown
        // instead, so the banner is never empty.
        if (shopImgList == null || shopImgList.size() <= 0) {
            list.add(mContext.getResources().getString(R.string.test_pic_url));
        } else {
            for (int j = 0; j < shopImgList.size(); j++) {
                list.add(shopImgList.get(j).getFileUrl());
            }
        }
        // The cast means mContext must be this activity, as it is the lifecycle owner the banner
        // observes.
        banner.addBannerLifecycleObserver((LifecycleOwner) mContext) //添加生命周期观察者
                .setAdapter(new ImageAdapter(list), true)
                .setIndicator(new CircleIndicator(mContext))
                .setOnBannerListener((data1, position) -> {
                    // The click handler captures the same list the banner displays, so the clicked
                    // position indexes the right image in the viewer.
                    SeeImageActivity.launch(mContext, list, position);
                });

        // 收费款项
        HotelRoomBean.Data.BojiShopRoom bojiShopRoom = data.getBojiShopRoom();
        // 房间名称
        tvTitle.setText(bojiShopRoom.getRoomName());
        // The current price is shown twice: once with a "元" suffix, and once as the amount
        // actually paid, prefixed "¥".
        tvPrice.setText(bojiShopRoom.getPrice() + "元");
        tvPrice1.setText("实付：" + "¥" + bojiShopRoom.getPrice());
        tvOldPrice.setText("¥" + bojiShopRoom.getOriginalPrice());
        // setFlags replaces every paint flag, so anti-aliasing is added back alongside
        // strike-through; the same is done for the second original-price view.
        tvOldPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        tvOldPrice1.setText("¥" + bojiShopRoom.getOriginalPrice());
        tvOldPrice1.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        // The discount is the original price minus the current price; for example, an original
        // price of 300 and a price of 250 show a discount of 50.
        tvYouhui.setText("优惠：" + "¥" + (bojiShopRoom.getOriginalPrice() - bojiShopRoom.getPrice()) + "元");
        tvSaleNum.setText("年售：" + bojiShopRoom.getSalesVolume());
        tvYuyue.setText(bojiShopRoom.getBookingInstructions());

        // -----房间设施-----
        // 房间面积
        tvArea.setText(bojiShopRoom.getAreaOfRegion() + "㎡");
        // 网络服务
        tvWifi.setText("" + data.getNetworkTypeName());
        // 窗户类型
        tvWindow.setText("" + data.getWindowTypeName());
        // 吸烟类别
        tvSmoking.setText("" + data.getSmokeTypeName());

        // 宠物政策
        HotelRoomBean.Data.BojiShopPetPolicy bojiShopPetPolicy = data.getBojiShopPetPolicy();
        // 被携带宠物证件
        List<HotelRoomBean.Data.BojiShopPetPolicy.PetCertificatList> petCertificatList = bojiShopPetPolicy.getPetCertificatList();

        // 可携带的宠物类别
        List<HotelRoomBean.Data.BojiShopPetPolicy.PetTypeList> petTypeList = bojiShopPetPolicy.getPetTypeList();
        // Each allowed pet type is followed by "、", and the free-text extra is appended last; for
        // example, types 猫 and 狗 with extra 兔 give "猫、狗、兔".
        StringBuilder sb = new StringBuilder();
        if (petTypeList != null && petTypeList.size() > 0) {
            for (int j = 0; j < petTypeList.size(); j++) {
                sb.append(petTypeList.get(j).getDesc() + "、");
            }
        }
        sb.append(bojiShopPetPolicy.getPetTypeOther());
        tvCarryPet.setText("" + sb.toString());
        // 携带宠物重量
        tvWeight.setText("最大" + bojiShopPetPolicy.getPetSize() + "kg以内");
        // 可携带的宠物体型
        String petBodilyForm = bojiShopPetPolicy.getPetBodilyForm();
        StringBuilder shape = new StringBuilder();
        // Each check is a substring test on the body-form string, so one string can match several
        // sizes; for example, "1,3" yields "大型，小型，" before trimming.
        if (petBodilyForm.contains("1")) {
            shape.append("大型，");
        }
        if (petBodilyForm.contains("2")) {
            shape.append("中型，");
        }
        if (petBodilyForm.contains("3")) {
            shape.append("小型，");
        }
        // Drops the trailing "，" left by the last appended size; when nothing matched, the view is
        // set to an empty string.
        tvShape.setText(shape.length() > 0 ? shape.substring(0, shape.length() - 1) : "");
        // 最多容纳宠物数量
        tvNumber.setText("最多容纳" + bojiShopPetPolicy.getPetNum() + "只宠物");
        // 被携带宠物证件
        StringBuilder paper = new StringBuilder();
        // Built the same way as the pet type text: each certificate desc plus "、", followed by the
        // free-text extra.
        if (petCertificatList != null && petCertificatList.size() > 0) {
            for (int j = 0; j < petCertificatList.size(); j++) {
                paper.append(petCertificatList.get(j).getDesc());
                paper.append("、");
            }
        }
        paper.append(bojiShopPetPolicy.getPetCertificatOther());
        tvPaper.setText("" + paper.toString());
        // 宠物入住收费
        if (bojiShopPetPolicy.isPetCollectFee()) {
            tvPay.setText("每间房" + MoneyUtil.formatMoney(bojiShopPetPolicy.getPetCollectFeeAmount(),1) + "元/只");
        } else {
            tvPay.setText("免费");
        }
        // 赠送食物
        tvFoodFree.setText(TextUtils.isEmpty(bojiShopPetPolicy.getFreeFoodDesc()) ? "无" : bojiShopPetPolicy.getFreeFoodDesc());
        // 付费食物
        tvFoodPay.setText(TextUtils.isEmpty(bojiShopPetPolicy.getPayFoodDesc()) ? "无" : bojiShopPetPolicy.getPayFoodDesc());
        // 赠送物品
        tvUsefulFree.setText(TextUtils.isEmpty(bojiShopPetPolicy.getFreeArticlesDesc()) ? "无" : bojiShopPetPolicy.getFreeArticlesDesc());
        // 付费物品
        tvUsefulPay.setText(TextUtils.isEmpty(bojiShopPetPolicy.getPayArticlesDesc()) ? "无" : bojiShopPetPolicy.getPayArticlesDesc());
        // 赠送笼子
        tvCageFree.setText(TextUtils.isEmpty(bojiShopPetPolicy.getFreeCageDesc()) ? "无" : bojiShopPetPolicy.getFreeCageDesc());
        // 付费笼子
        tvCagePay.setText(TextUtils.isEmpty(bojiShopPetPolicy.getPayCageDesc()) ? "无" : bojiShopPetPolicy.getPayCageDesc());
        // 赠送牵引带
        tvWalkFree.setText(TextUtils.isEmpty(bojiShopPetPolicy.getFreeWalkerDesc()) ? "无" : bojiShopPetPolicy.getFreeWalkerDesc());
        // 付费牵引带
        tvWalkPay.setText(TextUtils.isEmpty(bojiShopPetPolicy.getPayWalkerDesc()) ? "无" : bojiShopPetPolicy.getPayWalkerDesc());

        // -----房间服务-----
        HotelRoomBean.Data.ShopHotelRoomExtVo shopHotelRoomExtVo = data.getShopHotelRoomExtVo();
        // The bed line joins count, desc and width; for example, 2, 大床 and 1.8 give "2张大床1.8米".
        HotelRoomBean.Data.BedInfoDto bedInfoDto = data.getBedInfoDto();
        // 床
        tvBed.setText(bedInfoDto.getBedNum() + "张" + bedInfoDto.getDesc() + bedInfoDto.getWidth() + "米");
        // 加床
        tvBedAdd.setText("加床：该房间" + (bedInfoDto.isAddBed() ? "可以" : "不可") + "加床");
        // 早餐
        List<HotelRoomBean.Data.ShopHotelRoomExtVo.BrekkerTypes> brekkerTypes = shopHotelRoomExtVo.getBrekkerTypes();
        // Unlike the pet lists, the breakfast types are joined with "、" only between items, so no
        // separator trails; for example, 中式 and 西式 give "中式、西式".
        StringBuilder sb1 = new StringBuilder();
        if (brekkerTypes != null && brekkerTypes.size() > 0) {
            for (int j = 0; j < brekkerTypes.size(); j++) {
                if (j == 0) {
                    sb1.append(brekkerTypes.get(j).getDesc());
                } else {
                    sb1.append("、");
                    sb1.append(brekkerTypes.get(j).getDesc());
                }
            }
        }
        tvBreak.setText("早餐");
        // There are three outcomes: no breakfast, paid breakfast (price per person per time), or
        // free breakfast (portions per room), and both breakfast cases append the joined type
        // list.
        if (shopHotelRoomExtVo.isIsIncludeBreakfast()) {
            if (shopHotelRoomExtVo.isBreakfastPay()) {
                tvBreakAdd.setText("收费：" + MoneyUtil.formatMoney(shopHotelRoomExtVo.getBrekkerPrice(),1) + "元/人-次  "
                        + sb1.toString() + "早餐");
            } else {
                tvBreakAdd.setText("免费：" + shopHotelRoomExtVo.getBrekkerNum() + "份/间房  "
                        + sb1.toString() + "早餐");
            }
        } else {
            tvBreakAdd.setText("不提供早餐");
        }
        // 清洁服务
        List<HotelRoomBean.Data.ShopHotelRoomExtVo.CleanService> cleanService = shopHotelRoomExtVo.getCleanService();
        // The cleaning text lists each coded service desc first, then every "、"-separated piece of
        // the free-text extra, one per line.
        List<String> list1 = new ArrayList<>();
        if (cleanService != null && cleanService.size() > 0) {
            for (int j = 0; j < cleanService.size(); j++) {
                list1.add(cleanService.get(j).getDesc());
            }
        }
        String cleanServiceOther = shopHotelRoomExtVo.getCleanServiceOther();
        // The extra is split on "、"; for example, "擦窗、换床单" adds two entries.
        String[] split1 = cleanServiceOther.split("、");
        for (int j = 0; j < split1.length; j++) {
            list1.add(split1[j]);
        }
        StringBuilder sb3 = new StringBuilder();
        for (int j = 0; j < list1.size(); j++) {
            // Every entry, the last one included, ends with a newline.
            sb3.append(list1.get(j) + "\n");
        }
        tvClearInfo.setText(sb3.toString());

        // -----洗漱用品-----
        // 洗漱用品
        List<HotelRoomBean.Data.ShopHotelRoomExtVo.Toiletries> toiletries = shopHotelRoomExtVo.getToiletries();
        // The toiletries grid follows the same list-plus-split rule as the cleaning text, but the
        // entries feed a grid adapter instead of one string.
        String toiletriesOther = shopHotelRoomExtVo.getToiletriesOther();
        List<String> list2 = new ArrayList<>();
        if (toiletries != null && toiletries.size() > 0) {
            for (int j = 0; j < toiletries.size(); j++) {
                list2.add(toiletries.get(j).getDesc());
            }
        }
        String[] split2 = toiletriesOther.split("、");
        for (int j = 0; j < split2.length; j++) {
            list2.add(split2[j]);
        }
        // Each section gets its own SingleTextAdapter and a two-column GridLayoutManager, created
        // anew on each setData call.
        SingleTextAdapter adapter1 = new SingleTextAdapter();
        adapter1.addData(list2);
        recyclerBath.setAdapter(adapter1);
        GridLayoutManager layoutManager1 = new GridLayoutManager(mContext, 2);
        recyclerBath.setLayoutManager(layoutManager1);

        // -----房间布局及家具-----
        List<HotelRoomBean.Data.ShopHotelRoomExtVo.RoomLayoutAndFurniture> roomLayoutAndFurniture = shopHotelRoomExtVo.getRoomLayoutAndFurniture();
        // Room layout and furniture: coded descs first, then the split extra.
        List<String> list3 = new ArrayList<>();
        if (roomLayoutAndFurniture != null && roomLayoutAndFurniture.size() > 0) {
            for (int j = 0; j < roomLayoutAndFurniture.size(); j++) {
                list3.add(roomLayoutAndFurniture.get(j).getDesc());
            }
        }
        String roomLayoutAndFurnitureOther = shopHotelRoomExtVo.getRoomLayoutAndFurnitureOther();
        String[] split3 = roomLayoutAndFurnitureOther.split("、");
        for (int j = 0; j < split3.length; j++) {
            list3.add(split3[j]);
        }
        SingleTextAdapter adapter3 = new SingleTextAdapter();
        adapter3.addData(list3);
        recyclerFurniture.setAdapter(adapter3);
        GridLayoutManager layoutManager3 = new GridLayoutManager(mContext, 2);
        recyclerFurniture.setLayoutManager(layoutManager3);

        // -----食物与饮品-----
        List<HotelRoomBean.Data.ShopHotelRoomExtVo.FoodAndBeverage> foodAndBeverage = shopHotelRoomExtVo.getFoodAndBeverage();
        // Food and beverage: coded descs first, then the split extra.
        List<String> list6 = new ArrayList<>();
        if (foodAndBeverage != null && foodAndBeverage.size() > 0) {
            for (int j = 0; j < foodAndBeverage.size(); j++) {
                list6.add(foodAndBeverage.get(j).getDesc());
            }
        }
        String foodAndBeverageOther = shopHotelRoomExtVo.getFoodAndBeverageOther();
        String[] split6 = foodAndBeverageOther.split("、");
        for (int j = 0; j < split6.length; j++) {
            list6.add(split6[j]);
        }
        SingleTextAdapter adapter6 = new SingleTextAdapter();
        adapter6.addData(list6);
        recyclerFood.setAdapter(adapter6);
        GridLayoutManager layoutManager6 = new GridLayoutManager(mContext, 2);
        recyclerFood.setLayoutManager(layoutManager6);

        // -----网络与通信-----
        List<String> list4 = new ArrayList<>();
        // This section has no coded list: a phone entry is added only when the phone flag is set,
        // followed by the split extra.
        if (shopHotelRoomExtVo.isIsPhone()) {
            list4.add("电话");
        }

        String networkAndCommunicationOther = shopHotelRoomExtVo.getNetworkAndCommunicationOther();
        String[] split4 = networkAndCommunicationOther.split("、");
        for (int j = 0; j < split4.length; j++) {
            list4.add(split4[j]);
        }
        SingleTextAdapter adapter4 = new SingleTextAdapter();
        adapter4.addData(list4);
        recyclerNet.setAdapter(adapter4);
        GridLayoutManager layoutManager4 = new GridLayoutManager(mContext, 2);
        recyclerNet.setLayoutManager(layoutManager4);

        // -----儿童设施-----
        List<HotelRoomBean.Data.ShopHotelRoomExtVo.ChildrenFacilitiesServiceList> childrenFacilitiesServiceList = shopHotelRoomExtVo.getChildrenFacilitiesServiceList();
        // Children's facilities: coded descs first, then the split extra.
        List<String> list5 = new ArrayList<>();
        if (childrenFacilitiesServiceList != null && childrenFacilitiesServiceList.size() > 0) {
            for (int j = 0; j < childrenFacilitiesServiceList.size(); j++) {
                list5.add(childrenFacilitiesServiceList.get(j).getDesc());
            }
        }
        String childrenFacilitiesOther = shopHotelRoomExtVo.getChildrenFacilitiesOther();
        String[] split5 = childrenFacilitiesOther.split("、");
        for (int j = 0; j < split5.length; j++) {
            list5.add(split5[j]);
        }
        SingleTextAdapter adapter5 = new SingleTextAdapter();
        adapter5.addData(list5);
        recyclerChild.setAdapter(adapter5);
        GridLayoutManager layoutManager5 = new GridLayoutManager(mContext, 2);
        recyclerChild.setLayoutManager(layoutManager5);

        // -----卫生设施-----
        List<HotelRoomBean.Data.ShopHotelRoomExtVo.SanitaryFacilities> sanitaryFacilities = shopHotelRoomExtVo.getSanitaryFacilities();
        // Sanitary facilities: coded descs first, then the split extra.
        List<String> list7 = new ArrayList<>();
        if (sanitaryFacilities != null && sanitaryFacilities.size() > 0) {
            for (int j = 0; j < sanitaryFacilities.size(); j++) {
                list7.add(sanitaryFacilities.get(j).getDesc());
            }
        }
        String sanitaryFacilitiesOther = shopHotelRoomExtVo.getSanitaryFacilitiesOther();
        String[] split7 = sanitaryFacilitiesOther.split("、");
        for (int j = 0; j < split7.length; j++) {
            list7.add(split7[j]);
        }
        SingleTextAdapter adapter7 = new SingleTextAdapter();
        adapter7.addData(list7);
        recyclerWc.setAdapter(adapter7);
        GridLayoutManager layoutManager7 = new GridLayoutManager(mContext, 2);
        recyclerWc.setLayoutManager(layoutManager7);

        // -----音像科技-----
        List<HotelRoomBean.Data.ShopHotelRoomExtVo.MediaTechnology> mediaTechnology = shopHotelRoomExtVo.getMediaTechnology();
        // Media and technology: coded descs first, then the split extra.
        List<String> list8 = new ArrayList<>();
        if (mediaTechnology != null && mediaTechnology.size() > 0) {
            for (int j = 0; j < mediaTechnology.size(); j++) {
                list8.add(mediaTechnology.get(j).getDesc());
            }
        }
        String mediaTechnologyOther = shopHotelRoomExtVo.getMediaTechnologyOther();
        String[] split8 = mediaTechnologyOther.split("、");
        for (int j = 0; j < split8.length; j++) {
            list8.add(split8[j]);
        }
        SingleTextAdapter adapter8 = new SingleTextAdapter();
        adapter8.addData(list8);
        recyclerMedia.setAdapter(adapter8);
        GridLayoutManager layoutManager8 = new GridLayoutManager(mContext, 2);
        recyclerMedia.setLayoutManager(layoutManager8);

        // -----房内设施-----
        List<HotelRoomBean.Data.ShopHotelRoomExtVo.RoomFacilities> roomFacilities = shopHotelRoomExtVo.getRoomFacilities();
        // In-room facilities, shown in recyclerFacy: coded descs first, then the split extra.
        List<String> list9 = new ArrayList<>();
        if (roomFacilities != null && roomFacilities.size() > 0) {
            for (int j = 0; j < roomFacilities.size(); j++) {
                list9.add(roomFacilities.get(j).getDesc());
            }
        }
        String roomFacilitiesOther = shopHotelRoomExtVo.getRoomFacilitiesOther();
        String[] split9 = roomFacilitiesOther.split("、");
        for (int j = 0; j < split9.length; j++) {
            list9.add(split9[j]);
        }
        SingleTextAdapter adapter9 = new SingleTextAdapter();
        adapter9.addData(list9);
        recyclerFacy.setAdapter(adapter9);
        GridLayoutManager layoutManager9 = new GridLayoutManager(mContext, 2);
        recyclerFacy.setLayoutManager(layoutManager9);

        // -----窗外风景-----
        List<HotelRoomBean.Data.ShopHotelRoomExtVo.OutdoorLandscape> outdoorLandscape = shopHotelRoomExtVo.getOutdoorLandscape();
        // Outdoor landscape, shown in recyclerLand: coded descs first, then the split extra.
        List<String> list10 = new ArrayList<>();
        if (outdoorLandscape != null && outdoorLandscape.size() > 0) {
            for (int j = 0; j < outdoorLandscape.size(); j++) {
                list10.add(outdoorLandscape.get(j).getDesc());
            }
        }
        String landscapeOther = shopHotelRoomExtVo.getOutdoorLandscapeOther();
        String[] split10 = landscapeOther.split("、");
        for (int j = 0; j < split10.length; j++) {
            list10.add(split10[j]);
        }
        SingleTextAdapter adapter10 = new SingleTextAdapter();
        adapter10.addData(list10);
        recyclerLand.setAdapter(adapter10);
        GridLayoutManager layoutManager10 = new GridLayoutManager(mContext, 2);
        recyclerLand.setLayoutManager(layoutManager10);

        // -----无障碍设施-----
        List<HotelRoomBean.Data.ShopHotelRoomExtVo.Amenities> amenities = shopHotelRoomExtVo.getAmenities();
        // Accessibility amenities, shown in recyclerConvenient, as the last grid: coded descs
        // first, then the split extra.
        List<String> list11 = new ArrayList<>();
        if (amenities != null && amenities.size() > 0) {
            for (int j = 0; j < amenities.size(); j++) {
                list11.add(amenities.get(j).getDesc());
            }
        }
        String accessibleFacilitiesOther = shopHotelRoomExtVo.getAmenitiesOther();
        String[] split11 = accessibleFacilitiesOther.split("、");
        for (int j = 0; j < split11.length; j++) {
            list11.add(split11[j]);
        }
        SingleTextAdapter adapter11 = new SingleTextAdapter();
        adapter11.addData(list11);
        recyclerConvenient.setAdapter(adapter11);
        GridLayoutManager layoutManager11 = new GridLayoutManager(mContext, 2);
        recyclerConvenient.setLayoutManager(layoutManager11);
    }


    /**
     * Wires the back, share, report and buy buttons; only buy depends on the loaded detail.
     */
    private void initListener() {
        ivBack.setOnClickListener(v -> finish());
        ivShare.setOnClickListener(v -> {
            // Opens the share screen with the room id and slides it in from the bottom; the
            // literal "46" is passed as the call's first argument.
            ShareDialogActivity.toActivity(mContext, "46", roomId, "");
            overridePendingTransition(R.anim.activity_in_anim_from_bottom_f, R.anim.activity_out_anim_to_bottom);
        });

        // The report screen receives the room id and the literal "20".
        ivReport.setOnClickListener(v -> ReportActivity.toActivity(mContext, "", roomId, "20"));

        // Pressing buy before the detail has loaded does nothing.
        rbtnBuy.setOnClickListener(v -> {
            if (mDetailBean == null) {
                return;
            }
            HotelRoomBean.Data.BojiShopRoom bojiShopRoom = mDetailBean.getData().getBojiShopRoom();
            // The checks run in a fixed order and stop at the first hit: a shop business status of
            // 2 first, then room status 2, then room status 3, each showing its own message.
            if (bojiShopRoom.getBusinessStatus() == 2) {
                showMessage("店铺今日暂停营业");
                return;
            }

            if (bojiShopRoom.getStatus() == 2) {
                showMessage("房间已下架");
                return;
            }

            if (bojiShopRoom.getStatus() == 3) {
                showMessage("商家已停止接单");
                return;
            }
            // 立即购买
            OrderConfirmHotelActivity.toActivity(mContext, roomId, mDetailBean.getData().getBojiShopRoom().getPrice(), mTransferBean);
        });
    }

    /**
     * Index of the tab currently highlighted, written both by tab taps and by scroll-driven
     * changeSelect.
     */
    private int selectPos;
    /**
     * Null until a successful, non-empty response arrives; setData and the buy button read it.
     */
    private HotelRoomBean mDetailBean;

    /**
     * Scroll offsets of the four section anchors; 0 means not yet measured, and getChangeHeight
     * fills them. Only y2 to y4 are compared in the scroll listener.
     */
    private int y1 = 0;
    private int y2 = 0;
    private int y3 = 0;
    private int y4 = 0;

    // 记录各分区锚点位置（只计算一次）
    private void getChangeHeight() {
        // Each anchor is its on-screen top (getLocationInWindow) minus twice its measured height,
        // taken once. For example, a top at 1200px and a height of 40px give 1120.
        if (y1 == 0) {
            int[] location = new int[2];
            tvTag06.getLocationInWindow(location);
            y1 = location[1] - tvTag06.getMeasuredHeight() * 2;
        }

        if (y2 == 0) {
            int[] location = new int[2];
            tvTag10.getLocationInWindow(location);
            y2 = location[1] - tvTag10.getMeasuredHeight() * 2;
        }

        if (y3 == 0) {
            int[] location = new int[2];
            llTag01.getLocationInWindow(location);
            y3 = location[1] - llTag01.getMeasuredHeight() * 2;
        }

        if (y4 == 0) {
            int[] location = new int[2];
            llTag03.getLocationInWindow(location);
            y4 = location[1] - llTag03.getMeasuredHeight() * 2;
        }
    }

    /**
     * Highlights a tab from scroll position without going through tab selection, restyling every
     * tab's custom view so that only pos looks selected.
     */
    private void changeSelect(int pos) {
        selectPos = pos;
        // Moves only the indicator. TabLayout's own selected tab stays unchanged, so the tab
        // listener does not fire and no smooth scroll starts.
        tabLayout.setScrollPosition(selectPos, 0, true);// 设置滑动
        // 根据item选中状态设置UI
        // 遍历tab，根据选择情况更新item UI
        for (int j = 0; j < tabLayout.getTabCount(); j++) {
            TabLayout.Tab tabAt = tabLayout.getTabAt(j);
            View customView = tabAt.getCustomView();
            TextView tabText = customView.findViewById(R.id.tab_text);
            ImageView tabIcon = customView.findViewById(R.id.tab_iv);
            if (selectPos == j) {
                tabText.setTextColor(mContext.getResources().getColor(R.color.black));
                tabText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
                tabText.setTypeface(Typeface.DEFAULT_BOLD);
                tabIcon.setVisibility(View.VISIBLE);
            } else {
                tabText.setTextColor(mContext.getResources().getColor(R.color.text_5E4950));
                tabText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                tabText.setTypeface(Typeface.DEFAULT);
                tabIcon.setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * Set by any finger drag and cleared when a tab is tapped, so a tab-triggered smooth scroll
     * does not re-highlight tabs until the user drags again.
     */
    private boolean isMoving = false;

    /**
     * Watches every touch before the views get it, flagging a drag; the event is always passed on
     * unchanged.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_MOVE:
                isMoving = true;
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * 初始化Tab
     */
    private void initTab() {
        // Builds four tabs with custom views from item_tab_detail and attaches the listener that
        // styles them and scrolls to each section.
        mTabList = new ArrayList<>();
        mTabList.add("房型");
        mTabList.add("客房");
        mTabList.add("酒店");
        mTabList.add("政策");

        // In fixed mode the four tabs share the bar width equally.
        tabLayout.setTabMode(TabLayout.MODE_FIXED);
        for (int i = 0; i < mTabList.size(); i++) {
            View inflate = LayoutInflater.from(mContext).inflate(R.layout.item_tab_detail, null);
            TextView tabText = inflate.findViewById(R.id.tab_text);
            tabText.setText(mTabList.get(i));
            // The tab is added before its custom view is set; the listeners later rely on every
            // tab having that custom view.
            TabLayout.Tab tab = tabLayout.newTab();
            tabLayout.addTab(tab);
            tab.setCustomView(inflate);
            // TabLayout selects the first tab added to an empty layout before any listener is
            // attached, so its selected styling has to be applied here by hand.
            if (i == 0) {
                ImageView tabIcon = inflate.findViewById(R.id.tab_iv);
                tabText.setTextColor(mContext.getResources().getColor(R.color.black));
                tabText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
                tabText.setTypeface(Typeface.DEFAULT_BOLD);
                tabIcon.setVisibility(View.VISIBLE);
            }
        }

        // Selection and reselection share identical handling. Because changeSelect highlights
        // without changing TabLayout's selection, a tap on a scroll-highlighted tab may arrive as
        // either callback.
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // 根据item选中状态设置UI
                // 遍历tab，根据选择情况更新item UI
                for (int j = 0; j < tabLayout.getTabCount(); j++) {
                    TabLayout.Tab tabAt = tabLayout.getTabAt(j);
                    View customView = tabAt.getCustomView();
                    TextView tabText = customView.findViewById(R.id.tab_text);
                    ImageView tabIcon = customView.findViewById(R.id.tab_iv);
                    tabText.setTextColor(mContext.getResources().getColor(R.color.text_5E4950));
                    tabText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                    tabText.setTypeface(Typeface.DEFAULT);
                    tabIcon.setVisibility(View.INVISIBLE);
                }

                View customView = tab.getCustomView();
                // 选中
                TextView tabText = customView.findViewById(R.id.tab_text);
                ImageView tabIcon = customView.findViewById(R.id.tab_iv);
                tabText.setTextColor(mContext.getResources().getColor(R.color.black));
                tabText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
                tabText.setTypeface(Typeface.DEFAULT_BOLD);
                tabIcon.setVisibility(View.VISIBLE);
                selectPos = tab.getPosition();
                // Clearing the drag flag stops the coming smooth scroll from driving changeSelect.
                isMoving = false;
                switch (selectPos) {
                    case 0:
                        // Each tab scrolls so that its anchor's top sits 150dp below the top of
                        // the visible area; tab 0 uses tvTag06, then tvTag10, llTag01 and llTag03.
                        scrollView.smoothScrollTo(0, tvTag06.getTop() - SizeUtils.dp2px(150));
                        break;
                    case 1:
                        scrollView.smoothScrollTo(0, tvTag10.getTop() - SizeUtils.dp2px(150));
                        break;
                    case 2:
                        scrollView.smoothScrollTo(0, llTag01.getTop() - SizeUtils.dp2px(150));
                        break;
                    case 3:
                        scrollView.smoothScrollTo(0, llTag03.getTop() - SizeUtils.dp2px(150));
                        break;
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                // Returns the previous tab to the unselected look: grey, 14sp, normal weight, icon
                // hidden.
                View customView = tab.getCustomView();
                // 未选中
                TextView tabText = customView.findViewById(R.id.tab_text);
                ImageView tabIcon = customView.findViewById(R.id.tab_iv);
                tabText.setTextColor(mContext.getResources().getColor(R.color.text_5E4950));
                tabText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                tabText.setTypeface(Typeface.DEFAULT);
                tabIcon.setVisibility(View.INVISIBLE);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                // 根据item选中状态设置UI
                // 遍历tab，根据选择情况更新item UI
                for (int j = 0; j < tabLayout.getTabCount(); j++) {
                    TabLayout.Tab tabAt = tabLayout.getTabAt(j);
                    View customView = tabAt.getCustomView();
                    TextView tabText = customView.findViewById(R.id.tab_text);
                    ImageView tabIcon = customView.findViewById(R.id.tab_iv);
                    tabText.setTextColor(mContext.getResources().getColor(R.color.text_5E4950));
                    tabText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                    tabText.setTypeface(Typeface.DEFAULT);
                    tabIcon.setVisibility(View.INVISIBLE);
                }

                View customView = tab.getCustomView();
                // 选中
                TextView tabText = customView.findViewById(R.id.tab_text);
                ImageView tabIcon = customView.findViewById(R.id.tab_iv);
                tabText.setTextColor(mContext.getResources().getColor(R.color.black));
                tabText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
                tabText.setTypeface(Typeface.DEFAULT_BOLD);
                tabIcon.setVisibility(View.VISIBLE);
                selectPos = tab.getPosition();
                isMoving = false;
                switch (selectPos) {
                    case 0:
                        scrollView.smoothScrollTo(0, tvTag06.getTop() - SizeUtils.dp2px(150));
                        break;
                    case 1:
                        scrollView.smoothScrollTo(0, tvTag10.getTop() - SizeUtils.dp2px(150));
                        break;
                    case 2:
                        scrollView.smoothScrollTo(0, llTag01.getTop() - SizeUtils.dp2px(150));
                        break;
                    case 3:
                        scrollView.smoothScrollTo(0, llTag03.getTop() - SizeUtils.dp2px(150));
                        break;
                }
            }
        });
    }

    /**
     * Starts with the title strip hidden and transparent, then lets the scroll offset drive its
     * visibility, its alpha and the tab highlight.
     */
    private void setTitleGradient() {
        tvTitleBg.setAlpha(0f);
        tabLayout.setAlpha(0f);
        rlTitle.setVisibility(View.GONE);
        scrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(@NonNull NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // Three ranges: at the top, the strip is hidden; within imageHeight, alpha equals
                // scrollY / imageHeight; beyond it, the strip is fully opaque.
                if (scrollY <= 0) {
                    rlTitle.setVisibility(View.GONE);
                    tvTitleBg.setAlpha(0f);
                    tabLayout.setAlpha(0f);
                } else if (scrollY > 0 && scrollY <= imageHeight) {
                    rlTitle.setVisibility(View.VISIBLE);
                    float scale = (float) scrollY / imageHeight;
                    tvTitleBg.setAlpha(scale);
                    tabLayout.setAlpha(scale);
                } else {
                    rlTitle.setVisibility(View.VISIBLE);
                    tvTitleBg.setAlpha(1f);
                    tabLayout.setAlpha(1f);
                }

                // getChangeHeight is called whenever the previous horizontal offset is 0, but it
                // measures only anchors that are still 0, so each value is fixed after its first
                // nonzero measurement.
                if (oldScrollX == 0) {
                    getChangeHeight();
                }

                // Scrolls caused by a tab tap, or by anything other than a drag, leave the tab
                // highlight alone.
                if (!isMoving) {
                    return;
                }
                // Each tab becomes current once scrollY reaches its anchor minus 250px. For
                // example, with y2 = 1120 and y3 = 2000, a scrollY of 900 falls in [870, 1750) and
                // highlights tab 1.
                if (scrollY >= 0 && scrollY < y2 - 250) {
                    changeSelect(0);
                } else if (scrollY >= y2 - 250 && scrollY < y3 - 250) {
                    changeSelect(1);
                } else if (scrollY >= y3 - 250 && scrollY < y4 - 250) {
                    changeSelect(2);
                } else if (scrollY >= y4 - 250) {
                    changeSelect(3);
                }

            }
        });


    }


    /**
     * Banner adapter over image URLs; each page is a full-size, center-cropped ImageView.
     */
    public class ImageAdapter extends BannerAdapter<String, ImageAdapter.BannerViewHolder> {


        public ImageAdapter(List<String> mDatas) {
            super(mDatas);
        }

        @Override
        public BannerViewHolder onCreateHolder(ViewGroup parent, int viewType) {
            ImageView imageView = new ImageView(parent.getContext());
            //注意，必须设置为match_parent，这个是viewpager2强制要求的
            imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            return new BannerViewHolder(imageView);

        }

        @Override
        public void onBindView(BannerViewHolder holder, String data, int position, int size) {
            // Loads the URL with Glide into the page, showing default_avatar if loading fails.
            Glide.with(HotelRoomDetailActivity.this.mContext).load(data).error(R.mipmap.default_avatar).into(holder.imageView);
        }

        /**
         * Holds the page's ImageView directly, since the page view is that ImageView itself.
         */
        class BannerViewHolder extends RecyclerView.ViewHolder {
            ImageView imageView;

            public BannerViewHolder(@NonNull ImageView view) {
                super(view);
                this.imageView = view;
            }
        }
    }


}
