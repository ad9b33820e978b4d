/*
 * Shows one room's detail screen. The room id and transfer bean arrive through the launching
 * intent. The room detail JSON is fetched and parsed into RoomDetailBean, and that bean fills the
 * image banner, price and info texts, the facility grid and the stacked description images. As the
 * scroll view moves past a 200dp image height, a title bar fades in. A four-tab strip scrolls to a
 * section when tapped and follows the scroll position when the user drags, using section offsets
 * measured lazily and the isMoving flag set in touch dispatch. The buy button does nothing until
 * data has loaded, then opens order confirmation unless a status field blocks it.
 */
package com.alrador.boji.stay.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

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
import com.alrador.boji.bean.ListResponseBean;
import com.alrador.boji.bean.TransferBean;
import com.alrador.boji.common.HttpManager;
import com.alrador.boji.stay.adapter.PeiTaoAdapter;
import com.alrador.boji.stay.bean.RoomDetailBean;
import com.alrador.boji.view.RoundButton;
import com.youth.banner.Banner;
import com.youth.banner.adapter.BannerAdapter;
import com.youth.banner.indicator.CircleIndicator;
import com.yyb.yyblib.remote.ReqCallBack;
import com.yyb.yyblib.util.GsonUtil;
import com.yyb.yyblib.util.tatusbar.StatusBarUtil;

import java.util.ArrayList;
import java.util.List;

public class StayRoomDetailActivity extends BaseActivity {
    @BindView(R.id.banner)
    Banner banner;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.tv_youhui)
    TextView tvYouhui;
    @BindView(R.id.tv_sale_num)
    TextView tvSaleNum;
    @BindView(R.id.tv_yuyue)
    TextView tvYuyue;
    @BindView(R.id.tv_price1)
    TextView tvPrice1;
    @BindView(R.id.tv_old_price)
    TextView tvOldPrice;
    @BindView(R.id.tv_old_price1)
    TextView tvOldPrice1;
    @BindView(R.id.tv_contain_num)
    TextView tvContainNum;
    @BindView(R.id.tv_rooms)
    TextView tvRooms;
    @BindView(R.id.tv_animal)
    TextView tvAnimal;
    @BindView(R.id.tv_room_area)
    TextView tvRoomArea;
    @BindView(R.id.tv_ruzhutip)
    TextView tvRuzhutip;
    @BindView(R.id.rbtn_buy)
    RoundButton rbtnBuy;
    @BindView(R.id.recycler_peitao)
    RecyclerView recyclerPeitao;
    @BindView(R.id.tv_title_bg)
    TextView tvTitleBg;
    @BindView(R.id.tab_layout)
    TabLayout tabLayout;
    @BindView(R.id.scroll_view)
    NestedScrollView scrollView;
    @BindView(R.id.recycler_detail)
    RecyclerView recyclerDetail;
    @BindView(R.id.ll_pics)
    LinearLayout llPics;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.iv_share)
    ImageView ivShare;
    @BindView(R.id.rl_title)
    RelativeLayout rlTitle;
    @BindView(R.id.iv_report)
    ImageView ivReport;
    /**
     * Four tab titles built in initTab; their order matches switch positions 0 to 3 and the
     * section views llHouseInfo, llTag01, llTag02 and llTag03.
     */
    private List<String> mTabList;
    private String roomId;
    private TransferBean mTransferBean;
    @BindView(R.id.ll_house_info)
    LinearLayout llHouseInfo;
    @BindView(R.id.ll_tag01)
    LinearLayout llTag01;
    @BindView(R.id.ll_tag02)
    LinearLayout llTag02;
    @BindView(R.id.ll_tag03)
    LinearLayout llTag03;
    @BindView(R.id.ll_price)
    LinearLayout llPrice;
    @BindView(R.id.rl_tip)
    RelativeLayout rlTip;

    /**
     * Scroll distance, in pixels, over which the title background and tabs fade from transparent
     * to opaque; converted from dp once at construction.
     */
    private int imageHeight = SizeUtils.dp2px(200);
    /**
     * Stays null until a non-null response is parsed, which is why the buy button checks it before
     * reading room fields.
     */
    private RoomDetailBean mDetailBean;

    /**
     * The extra keys "roomId" and "transferBean" must match the ones initViewsAndEvents reads back
     * with getStringExtra and getSerializableExtra.
     */
    public static void toActivity(Context context, String roomId, TransferBean transferBean) {
        Intent intent = new Intent(context, StayRoomDetailActivity.class);
        intent.putExtra("roomId", roomId);
        intent.putExtra("transferBean", transferBean);
        context.startActivity(intent);
    }

    @Override
    protected int getContentViewID() {
        return R.layout.activity_stay_house_detail;
    }

    @Override
    protected void initViewsAndEvents() {
        StatusBarUtil.setTranslucentStatus(mContext);
        StatusBarUtil.statusBarDarkMode(mContext);
        roomId = getIntent().getStringExtra("roomId");
        mTransferBean = (TransferBean) getIntent().getSerializableExtra("transferBean");
        // Tabs are built before the scroll listener is installed, because that listener's
        // changeSelect reads every tab's custom view; the request goes last so all views are ready
        // when its callback fills them.
        initTab();
        setTitleGradient();
        initListener();
        getData();
    }

    private void initListener() {
        ivBack.setOnClickListener(view -> finish());

        ivShare.setOnClickListener(v -> {
            ShareDialogActivity.toActivity(mContext, "44", roomId, "");
            overridePendingTransition(R.anim.activity_in_anim_from_bottom_f, R.anim.activity_out_anim_to_bottom);
        });

        ivReport.setOnClickListener(v -> ReportActivity.toActivity(mContext, "", roomId, "18"));

        rbtnBuy.setOnClickListener(v -> {
            if (mDetailBean == null) {
                return;
            }
            // The checks run in order and the first match shows its message and stops, so with
            // businessStatus 2 and status 3 only the paused-shop message appears.
            RoomDetailBean.Data.BojiShopRoom bojiShopRoom = mDetailBean.getData().getBojiShopRoom();
            if (bojiShopRoom.getBusinessStatus() == 2) {
                showMessage("店铺今日暂停营业");
                return;
            } else if (bojiShopRoom.getStatus() == 2) {
                showMessage("房间已下架");
                return;
            } else if (bojiShopRoom.getStatus() == 3) {
                showMessage("商家已停止接单");
                return;
            }

            // Only the current room price is handed on, together with the transfer bean received
            // at launch.
            OrderConfirmActivity.toActivity(mContext, roomId, mDetailBean.getData().getBojiShopRoom().getPrice(), mTransferBean);
        });
    }

    private void getData() {
        HttpManager.getInstance(mContext).getRoomDetail(roomId, new ReqCallBack<String>() {
            @Override
            public void onReqSuccess(String result) {
                // A null body is ignored silently, leaving mDetailBean as it was and the screen
                // unfilled.
                if (result == null) {
                    return;
                }
                // setData reads getData() and getBojiShopRoom() without null checks, so the parsed
                // JSON must contain both.
                mDetailBean = GsonUtil.getGson().fromJson(result, RoomDetailBean.class);

                setData();
            }

            @Override
            public void onReqFailed(int errorCode, String errorMsg) {
                showMessage(errorMsg);
            }
        });
    }

    private void setData() {
        RoomDetailBean.Data data = mDetailBean.getData();
        List<RoomDetailBean.Data.ShopImgList> shopImgList = data.getShopImgList();

        List<String> images = new ArrayList<>();
        // With no shop images, a placeholder URL from string resources is used so the banner never
        // receives an empty list.
        if (shopImgList == null || shopImgList.size() <= 0) {
            images.add(mContext.getResources().getString(R.string.test_pic_url));
        }
        for (int i = 0; shopImgList != null && i < shopImgList.size(); i++) {
            images.add(shopImgList.get(i).getFileUrl());
        }
        // mContext is cast to LifecycleOwner so the banner follows the activity lifecycle; a click
        // opens the viewer on the same list, placeholder included, at the tapped position.
        banner.addBannerLifecycleObserver((LifecycleOwner) mContext)
                .setAdapter(new ImageAdapter(images), true)
                .setIndicator(new CircleIndicator(mContext))
                .setOnBannerListener((data1, position) -> SeeImageActivity.launch(mContext, images, position));

        RoomDetailBean.Data.BojiShopRoom bojiShopRoom = data.getBojiShopRoom();
        tvTitle.setText(bojiShopRoom.getRoomName());
        tvPrice.setText(bojiShopRoom.getPrice() + "元");

        tvPrice1.setText("实付：¥" + bojiShopRoom.getPrice());
        tvOldPrice.setText("¥" + bojiShopRoom.getOriginalPrice());
        // setFlags replaces every paint flag, so anti-aliasing is set again next to
        // strike-through.
        tvOldPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        tvOldPrice1.setText("¥" + bojiShopRoom.getOriginalPrice());
        tvOldPrice1.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        // Discount is original minus actual price, so an original of 300 and a price of 250 shows
        // 50.
        tvYouhui.setText("优惠：¥" + (bojiShopRoom.getOriginalPrice() - bojiShopRoom.getPrice()) + "元");
        tvSaleNum.setText("年售：" + bojiShopRoom.getSalesVolume());
        tvYuyue.setText(bojiShopRoom.getBookingInstructions());
        // Concatenating with an empty string turns the value into text, so the CharSequence
        // overload of setText is used rather than one taking a resource id.
        tvContainNum.setText("" + bojiShopRoom.getUnitCapacity());
        tvRooms.setText("" + bojiShopRoom.getRoomNum());
        tvAnimal.setText(bojiShopRoom.getSuitableForPets());
        tvRoomArea.setText(bojiShopRoom.getAreaOfRegion() + "m²");
        tvRuzhutip.setText(bojiShopRoom.getEnterInstructions());

        //配套设施
        PeiTaoAdapter adapter = new PeiTaoAdapter();
        List<RoomDetailBean.Data.SupportingServiceList> supportingServiceList = data.getSupportingServiceList();
        // Unchecked services are removed in place, and i steps back so the element shifted into
        // slot i is examined too; for example checked, unchecked, unchecked, checked leaves the
        // two checked ones. This changes the list held by mDetailBean.
        for (int i = 0; i < supportingServiceList.size(); i++) {
            if (!supportingServiceList.get(i).isIsCheck()) {
                supportingServiceList.remove(i);
                i--;
            }
        }
        // The remaining services are copied into ListResponseBean.Data items, icon URL as cover
        // and description as tag name, because that is the item type PeiTaoAdapter is given.
        List<ListResponseBean.Data> list = new ArrayList<>();
        for (int i = 0; i < supportingServiceList.size(); i++) {
            ListResponseBean.Data data1 = new ListResponseBean.Data();
            data1.setCoverUrl(supportingServiceList.get(i).getIconUrl());
            data1.setTagName(supportingServiceList.get(i).getDesc());
            list.add(data1);
        }
        adapter.addData(list);
        recyclerPeitao.setAdapter(adapter);
        // Facilities are laid out four per row.
        GridLayoutManager manager = new GridLayoutManager(mContext, 4);
        recyclerPeitao.setLayoutManager(manager);

        //介绍大图
        List<String> shopDescImgUrlList = data.getShopDescImgUrlList();
        // Old images are cleared first so a second call does not stack duplicates.
        llPics.removeAllViews();
        int screenWidth = Resources.getSystem().getDisplayMetrics().widthPixels;
        for (int i = 0; i < shopDescImgUrlList.size(); i++) {
            ImageView iv = new ImageView(mContext);
            Glide.with(mContext).load(shopDescImgUrlList.get(i)).error(R.mipmap.ic_default).into(iv);
            // The lambda needs an effectively final copy of the loop index to open the viewer at
            // this image.
            int finalI = i;
            iv.setOnClickListener(v -> {
                SeeImageActivity.launch(StayRoomDetailActivity.this, shopDescImgUrlList, finalI);
            });
            // -1 and -2 are MATCH_PARENT width and WRAP_CONTENT height.
            iv.setLayoutParams(new LinearLayout.LayoutParams(-1, -2));
            iv.setScaleType(ImageView.ScaleType.FIT_CENTER);
            llPics.addView(iv);
        }
    }

    /**
     * Set on any touch move and cleared when a tab is tapped, so the scroll listener changes the
     * tab highlight only for scrolling the user drives, not for the smooth scroll a tab tap
     * starts.
     */
    private boolean isMoving = false;
    private int selectPos;
    /**
     * Section scroll thresholds; 0 means not measured yet, so each is measured once and then
     * cached.
     */
    private int y1 = 0, y2 = 0, y3 = 0, y4 = 0;

    /**
     * Each threshold is the section's window y minus twice its measured height; a section at
     * window y 1200 with height 100 gives 1000. A value that computes to 0 is measured again on
     * the next call.
     */
    private void getChangeHeight() {
        if (y1 == 0) {
            int[] location = new int[2];
            llHouseInfo.getLocationInWindow(location);
            y1 = location[1] - llHouseInfo.getMeasuredHeight() * 2;
        }
        if (y2 == 0) {
            int[] location = new int[2];
            llTag01.getLocationInWindow(location);
            y2 = location[1] - llTag01.getMeasuredHeight() * 2;
        }
        if (y3 == 0) {
            int[] location = new int[2];
            llTag02.getLocationInWindow(location);
            y3 = location[1] - llTag02.getMeasuredHeight() * 2;
        }
        if (y4 == 0) {
            int[] location = new int[2];
            llTag03.getLocationInWindow(location);
            y4 = location[1] - llTag03.getMeasuredHeight() * 2;
        }

    }

    /**
     * setScrollPosition moves the indicator without calling the selection listener, so no smooth
     * scroll starts; text styling is done by hand for every tab to match.
     */
    private void changeSelect(int pos) {
        selectPos = pos;
        tabLayout.setScrollPosition(selectPos, 0, true);
        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            // Every tab gets a custom view in initTab; this loop relies on that and would fail on
            // a tab added without one.
            View tabView = tabLayout.getTabAt(i).getCustomView();
            TextView tvName = tabView.findViewById(R.id.tab_text);
            ImageView ivIcon = tabView.findViewById(R.id.tab_iv);
            if (selectPos == i) {
                tvName.setTextColor(mContext.getResources().getColor(R.color.black));
                tvName.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
                tvName.setTypeface(Typeface.DEFAULT_BOLD);
                ivIcon.setVisibility(View.VISIBLE);
            } else {
                tvName.setTextColor(mContext.getResources().getColor(R.color.text_5E4950));
                tvName.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                tvName.setTypeface(Typeface.DEFAULT);
                ivIcon.setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * Runs before child views consume the event, so any drag anywhere on screen marks scrolling as
     * user-driven; the flag is never cleared here.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_MOVE) {
            isMoving = true;
        }
        return super.dispatchTouchEvent(ev);
    }

    private void initTab() {
        mTabList = new ArrayList<>();
        mTabList.add("房型");
        mTabList.add("配套");
        mTabList.add("入住");
        mTabList.add("详情");

        tabLayout.setTabMode(TabLayout.MODE_FIXED);
        for (int i = 0; i < mTabList.size(); i++) {
            // Each tab gets its own inflated item_tab_detail view holding the tab_text and tab_iv
            // children that the styling code looks up.
            View view = LayoutInflater.from(mContext).inflate(R.layout.item_tab_detail, null);
            TextView tv = view.findViewById(R.id.tab_text);
            tv.setText(mTabList.get(i));
            TabLayout.Tab tab = tabLayout.newTab();
            tabLayout.addTab(tab);
            tab.setCustomView(view);
            // The first tab added is selected before the listener below exists, so its selected
            // style has to be applied by hand here.
            if (i == 0) {
                ImageView imageView = view.findViewById(R.id.tab_iv);
                tv.setTextColor(mContext.getResources().getColor(R.color.black));
                tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
                tv.setTypeface(Typeface.DEFAULT_BOLD);
                imageView.setVisibility(View.VISIBLE);
            }
        }

        // Selecting a tab resets all tabs to the plain style, highlights the chosen one and
        // scrolls its section to 150dp below the scroll view's top; at 3x density a section whose
        // top is 2000px scrolls to 1550.
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                for (int i = 0; i < tabLayout.getTabCount(); i++) {
                    View view = tabLayout.getTabAt(i).getCustomView();
                    TextView tvName = view.findViewById(R.id.tab_text);
                    ImageView tvIcon = view.findViewById(R.id.tab_iv);
                    tvName.setTextColor(mContext.getResources().getColor(R.color.text_5E4950));
                    tvName.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                    tvName.setTypeface(Typeface.DEFAULT);
                    tvIcon.setVisibility(View.INVISIBLE);
                }

                View view = tab.getCustomView();
                TextView tvName = view.findViewById(R.id.tab_text);
                ImageView tvIcon = view.findViewById(R.id.tab_iv);
                tvName.setTextColor(mContext.getResources().getColor(R.color.black));
                tvName.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
                tvName.setTypeface(Typeface.DEFAULT_BOLD);
                tvIcon.setVisibility(View.VISIBLE);

                selectPos = tab.getPosition();
                // Cleared so the smooth scroll started below does not reselect tabs through
                // changeSelect until the user touches the screen again.
                isMoving = false;
                switch (selectPos) {
                    case 0:
                        scrollView.smoothScrollTo(0, llHouseInfo.getTop() - SizeUtils.dp2px(150));
                        break;
                    case 1:
                        scrollView.smoothScrollTo(0, llTag01.getTop() - SizeUtils.dp2px(150));
                        break;
                    case 2:
                        scrollView.smoothScrollTo(0, llTag02.getTop() - SizeUtils.dp2px(150));
                        break;
                    case 3:
                        scrollView.smoothScrollTo(0, llTag03.getTop() - SizeUtils.dp2px(150));
                        break;
                }
            }

            // Only restyles the tab being left; scrolling is driven by the newly selected tab.
            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                View view = tab.getCustomView();
                TextView tvName = view.findViewById(R.id.tab_text);
                ImageView tvIcon = view.findViewById(R.id.tab_iv);
                tvName.setTextColor(mContext.getResources().getColor(R.color.text_5E4950));
                tvName.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                tvName.setTypeface(Typeface.DEFAULT);
                tvIcon.setVisibility(View.INVISIBLE);
            }

            // Repeats the selection logic so tapping the current tab scrolls back to its section
            // again.
            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                for (int i = 0; i < tabLayout.getTabCount(); i++) {
                    View view = tabLayout.getTabAt(i).getCustomView();
                    TextView tvName = view.findViewById(R.id.tab_text);
                    ImageView tvIcon = view.findViewById(R.id.tab_iv);
                    tvName.setTextColor(mContext.getResources().getColor(R.color.text_5E4950));
                    tvName.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                    tvName.setTypeface(Typeface.DEFAULT);
                    tvIcon.setVisibility(View.INVISIBLE);
                }

                View view = tab.getCustomView();
                TextView tvName = view.findViewById(R.id.tab_text);
                ImageView tvIcon = view.findViewById(R.id.tab_iv);
                tvName.setTextColor(mContext.getResources().getColor(R.color.black));
                tvName.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
                tvName.setTypeface(Typeface.DEFAULT_BOLD);
                tvIcon.setVisibility(View.VISIBLE);

                selectPos = tab.getPosition();
                isMoving = false;
                switch (selectPos) {
                    case 0:
                        scrollView.smoothScrollTo(0, llHouseInfo.getTop() - SizeUtils.dp2px(150));
                        break;
                    case 1:
                        scrollView.smoothScrollTo(0, llTag01.getTop() - SizeUtils.dp2px(150));
                        break;
                    case 2:
                        scrollView.smoothScrollTo(0, llTag02.getTop() - SizeUtils.dp2px(150));
                        break;
                    case 3:
                        scrollView.smoothScrollTo(0, llTag03.getTop() - SizeUtils.dp2px(150));
                        break;
                }
            }
        });
    }

    /**
     * 渐变标题栏
     */
    private void setTitleGradient() {
        // The title bar starts hidden and fully transparent until the content is scrolled.
        tvTitleBg.setAlpha(0f);
        tabLayout.setAlpha(0f);
        rlTitle.setVisibility(View.GONE);
        scrollView.setOnScrollChangeListener((NestedScrollView.OnScrollChangeListener) (view, scrollX, scrollY, oldScrollX, oldScrollY) -> {
            // The alpha ramps linearly; with imageHeight 600px (200dp at 3x), scrollY 300 gives
            // 0.5, 0 or less hides the bar, and anything past 600 gives 1.
            if (scrollY <= 0) {
                rlTitle.setVisibility(View.GONE);
                tvTitleBg.setAlpha(0f);
                tabLayout.setAlpha(0f);
            } else if (scrollY <= imageHeight) {
                rlTitle.setVisibility(View.VISIBLE);
                float f = (float) scrollY / imageHeight;
                tvTitleBg.setAlpha(f);
                tabLayout.setAlpha(f);
            } else {
                rlTitle.setVisibility(View.VISIBLE);
                tvTitleBg.setAlpha(1f);
                tabLayout.setAlpha(1f);
            }

            // Section thresholds are measured from inside the scroll listener, once the layout has
            // positioned the sections.
            if (oldScrollX == 0) {
                getChangeHeight();
            }

            // Scrolls not started by a user drag, such as the one a tab tap starts, leave the tab
            // highlight alone.
            if (!isMoving) {
                return;
            }

            // Each section's tab takes over 250px before its threshold; with y2 1000, y3 1800 and
            // y4 2600 the bands start at 750, 1550 and 2350, so scrollY 900 highlights tab 1.
            if (scrollY >= 0 && scrollY < y2 - 250) {
                changeSelect(0);
            } else if (scrollY >= y2 - 250 && scrollY < y3 - 250) {
                changeSelect(1);
            } else if (scrollY >= y3 - 250 && scrollY < y4 - 250) {
                changeSelect(2);
            } else if (scrollY >= y4 - 250) {
                changeSelect(3);
            }
        });
    }

    /**
     * Inner class, so it can load through the activity's mContext; it binds one URL string to each
     * banner page.
     */
    public class ImageAdapter extends BannerAdapter<String, ImageAdapter.BannerViewHolder> {

        public ImageAdapter(List<String> mDatas) {
            super(mDatas);
        }

        @Override
        public BannerViewHolder onCreateHolder(ViewGroup parent, int viewType) {
            // Each page is a bare ImageView filling the banner and cropped to its bounds.
            ImageView imageView = new ImageView(parent.getContext());
            imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            return new BannerViewHolder(imageView);
        }

        @SuppressLint("CheckResult")
        @Override
        public void onBindView(BannerViewHolder holder, String data, int position, int size) {
            // Images that fail to load show the default avatar drawable.
            Glide.with(mContext)
                    .load(data)
                    .error(R.mipmap.default_avatar)
                    .into(holder.imageView);
        }

        /**
         * Keeps the page's ImageView so onBindView can load into it without a lookup.
         */
        class BannerViewHolder extends RecyclerView.ViewHolder {
            ImageView imageView;

            public BannerViewHolder(ImageView view) {
                super(view);
                this.imageView = view;
            }
        }
    }
}
