/*
 * Shows one foster shop: a banner of environment photos, its area, capacity and description, and a
 * list of its rooms that lead to ordering or to room details. initViewsAndEvents reads the shop id
 * and a TransferBean from the intent, then starts two independent requests. getData fills the
 * header through setData, and getRooms fills the room list. Both callbacks write to fields of the
 * activity, and the TransferBean is passed unchanged to every screen opened from here. The room
 * adapter and its click handlers exist before either request, so the two responses can arrive in
 * any order.
 */
package com.alrador.boji.stay.activity;

import android.content.Context;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.alrador.boji.R;
import com.alrador.boji.activity.BaseActivity;
import com.alrador.boji.activity.SeeImageActivity;
import com.alrador.boji.bean.TransferBean;
import com.alrador.boji.common.HttpManager;
import com.alrador.boji.stay.adapter.RoomsAdapter;
import com.alrador.boji.stay.bean.RoomsBean;
import com.alrador.boji.stay.bean.ShopDetailBean;
import com.youth.banner.Banner;
import com.youth.banner.adapter.BannerAdapter;
import com.youth.banner.indicator.CircleIndicator;
import com.yyb.yyblib.remote.ReqCallBack;
import com.yyb.yyblib.util.GsonUtil;
import com.yyb.yyblib.util.tatusbar.StatusBarUtil;

import java.util.ArrayList;
import java.util.List;

public class FosterDetailActivity extends BaseActivity {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.rl_title)
    RelativeLayout rlTitle;
    @BindView(R.id.banner)
    Banner banner;
    @BindView(R.id.tv_square)
    TextView tvSquare;
    @BindView(R.id.tv_pets)
    TextView tvPets;
    @BindView(R.id.tv_description)
    TextView tvDescription;
    @BindView(R.id.recycler_room)
    RecyclerView recyclerRoom;
    @BindView(R.id.scroll_view)
    NestedScrollView scrollView;
    /**
     * Shop id from the intent, used as the key for both the detail request and the room-list
     * request.
     */
    private String shopId;
    private RoomsAdapter mRoomsAdapter;
    private ShopDetailBean mDetailBean;
    /**
     * Last parsed room list; the row click looks rooms up in it by position.
     */
    private RoomsBean mRoomsBean;
    /**
     * Booking context from the caller, forwarded as-is to order confirmation and to room detail.
     */
    private TransferBean mTransferBean;

    /**
     * The extra keys here must match the ones read in initViewsAndEvents; TransferBean travels as
     * a Serializable extra.
     */
    public static void toActivity(Context mContext, String shopId, TransferBean transferBean) {
        Intent intent = new Intent(mContext, FosterDetailActivity.class);
        intent.putExtra("shopId", shopId);
        intent.putExtra("transferBean", transferBean);
        mContext.startActivity(intent);
    }

    @Override
    protected int getContentViewID() {
        return R.layout.activity_foster_detail;
    }

    @Override
    protected void initViewsAndEvents() {
        StatusBarUtil.setTranslucentStatus(mContext);
        StatusBarUtil.statusBarDarkMode(mContext);
        StatusBarUtil.setTitleHeightMargin(mContext, rlTitle);

        shopId = getIntent().getStringExtra("shopId");
        mTransferBean = (TransferBean) getIntent().getSerializableExtra("transferBean");

        // The adapter is created before any request so that initListener can attach its click
        // handlers right away.
        mRoomsAdapter = new RoomsAdapter();
        mRoomsAdapter.setEmptyView(initEmptyView());

        getData();
        getRooms();
        initListener();
    }

    private void initListener() {
        ivBack.setOnClickListener(v -> finish());

        // 立即订购
        mRoomsAdapter.setOnAdapterClickListener((data, position) -> {
            // Order now: passes the tapped room's id, turned into a string, and its price to the
            // confirmation screen.
            OrderConfirmActivity.toActivity(mContext, data.getId() + "", data.getPrice(), mTransferBean);
        });
        // 详情
        mRoomsAdapter.setOnItemClickListener((adapter, view, position) -> {
            // Row click indexes mRoomsBean by position; mRoomsBean is assigned before its list
            // reaches the adapter, so any row on screen has a matching entry.
            StayRoomDetailActivity.toActivity(mContext, mRoomsBean.getData().get(position).getId() + "", mTransferBean);
        });
    }

    private void getRooms() {
        HttpManager.getInstance(FosterDetailActivity.this)
                   .getShopRoomList(0, 100, "", shopId, "", "", "4", new ReqCallBack<String>() {
                       @Override
                       public void onReqSuccess(String responBody) {
                           // A null body returns without attaching the adapter, so neither the
                           // list nor its empty view appears; a failed request below does the same
                           // silently.
                           if (responBody == null) {
                               return;
                           }
                           mRoomsBean = GsonUtil.getGson().fromJson(responBody, RoomsBean.class);
                           mRoomsAdapter.addData(mRoomsBean.getData());
                           // The adapter and the layout manager are attached only once the rooms
                           // have arrived.
                           recyclerRoom.setAdapter(mRoomsAdapter);
                           LinearLayoutManager manager = new LinearLayoutManager(mContext);
                           recyclerRoom.setLayoutManager(manager);
                       }

                       @Override
                       public void onReqFailed(int errorCode, String errorMsg) {
                       }
                   });
    }


    private void getData() {
        HttpManager.getInstance(mContext).getShopDetail(shopId, new ReqCallBack<String>() {
            @Override
            public void onReqSuccess(String result) {
                if (result == null) {
                    return;
                }
                // The parsed detail is kept in a field because setData reads it from there.
                mDetailBean = GsonUtil.getGson().fromJson(result, ShopDetailBean.class);
                setData();
            }

            @Override
            public void onReqFailed(int errorCode, String errorMsg) {
                // Unlike the room request, a failed detail request shows the server's message.
                showMessage(errorMsg);
            }
        });
    }

    private void setData() {
        ShopDetailBean.Data.FosterCareEnvironmentVo vo = mDetailBean.getData().getFosterCareEnvironmentVo();
        // A shop without environment data leaves the banner and the three text fields as the
        // layout defines them.
        if (vo == null) {
            return;
        }

        List<String> picUrlList1 = vo.getImgUrlList();
        List<String> picUrlList = new ArrayList<>();
        // An empty or missing photo list is replaced by the single URL in the test_pic_url string
        // resource, so the banner always has at least one item: null gives one entry, and a list
        // of three gives those three.
        if (picUrlList1 == null || picUrlList1.size() <= 0) {
            picUrlList.add(mContext.getResources().getString(R.string.test_pic_url));
        }
        for (int i = 0; picUrlList1 != null && i < picUrlList1.size(); i++) {
            picUrlList.add(picUrlList1.get(i));
        }
        // The cast requires mContext to be a LifecycleOwner. Tapping a slide opens
        // SeeImageActivity with the whole list, starting at the tapped position.
        banner.addBannerLifecycleObserver((LifecycleOwner) mContext).setAdapter(new ImageAdapter(picUrlList), true)
              .setIndicator(new CircleIndicator(mContext)).setOnBannerListener(
                (data, position) -> SeeImageActivity.launch(mContext, picUrlList, position));

        // Units are appended in Chinese: square meters after the area, the counter for animals
        // after the capacity, and an asterisk before the description.
        tvSquare.setText(vo.getFosterageArea() + "平方米");
        tvPets.setText(vo.getAccommodateNum() + "只");
        tvDescription.setText("*" + vo.getEnvironmentalstatement());

    }

    /**
     * Non-static inner class so that onBindView can reach the activity's mContext for Glide.
     */
    public class ImageAdapter extends BannerAdapter<String, ImageAdapter.BannerViewHolder> {

        public ImageAdapter(List<String> mDatas) {
            super(mDatas);
        }

        class BannerViewHolder extends RecyclerView.ViewHolder {
            ImageView imageView;

            public BannerViewHolder(ImageView imageView) {
                super(imageView);
                this.imageView = imageView;
            }
        }

        //此方法为创建ViewHolder
        @Override
        public BannerViewHolder onCreateHolder(ViewGroup parent, int viewType) {
            // Each page is a bare ImageView that fills the banner and is center-cropped, so no
            // layout is inflated.
            ImageView imageView = new ImageView(parent.getContext());
            imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                                                                 ViewGroup.LayoutParams.MATCH_PARENT));
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            return new BannerViewHolder(imageView);
        }

        //此方法为绑定数据
        @Override
        public void onBindView(BannerViewHolder holder, String data, int position, int size) {
            // Loads the URL with Glide and falls back to the default_avatar drawable when loading
            // fails.
            Glide.with(FosterDetailActivity.this.mContext).load(data).error(R.mipmap.default_avatar).into(holder.imageView);
        }

    }
}
