/*
 * Shows a shop's detail page: it reads the shop id handed over by toActivity, asks HttpManager for
 * the shop detail as JSON, parses it into ShopDetailBean and only then fills the views in setData.
 * setData feeds a banner of shop photos through the inner ImageAdapter, sets the logo and name,
 * turns the service scope text into tags and fills two two-column image grids. Each of the three
 * image collections opens SeeImageActivity with the same list it shows and the tapped position.
 */
package com.alrador.boji.stay.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.alrador.boji.R;
import com.alrador.boji.activity.BaseActivity;
import com.alrador.boji.activity.SeeImageActivity;
import com.alrador.boji.common.HttpManager;
import com.alrador.boji.stay.adapter.SingleImageAdapter;
import com.alrador.boji.stay.bean.ShopDetailBean;
import com.alrador.boji.view.GlideRoundTransform;
import com.xuexiang.xui.widget.layout.XUIRelativeLayout;
import com.youth.banner.Banner;
import com.youth.banner.adapter.BannerAdapter;
import com.youth.banner.indicator.CircleIndicator;
import com.yyb.yyblib.remote.ReqCallBack;
import com.yyb.yyblib.util.GsonUtil;
import com.yyb.yyblib.util.tatusbar.StatusBarUtil;
import com.alrador.boji.view.taglayout.FlowLayout;
import com.alrador.boji.view.taglayout.TagAdapter;
import com.alrador.boji.view.taglayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * @Title: BrandDetailActivity.java
 * @Prjspname： Boji
 * @Description: 品牌详情
 */
public class BrandDetailActivity extends BaseActivity {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.rl_title)
    RelativeLayout rlTitle;
    @BindView(R.id.banner)
    Banner banner;
    @BindView(R.id.iv_avatar)
    ImageView ivAvatar;
    @BindView(R.id.xrl_avatar)
    XUIRelativeLayout xrlAvatar;
    @BindView(R.id.tv_shop_name)
    TextView tvShopName;
    @BindView(R.id.rv_tag)
    TagFlowLayout rvTag;
    @BindView(R.id.recycler_service)
    RecyclerView recyclerService;
    @BindView(R.id.recycler_tese)
    RecyclerView recyclerTese;
    @BindView(R.id.scroll_view)
    NestedScrollView scrollView;

    /**
     * Read from the launching intent before getData runs, since the request needs it.
     */
    private String shopId;
    //真实展示内容
    private ShopDetailBean mDetailBean;

    /**
     * The extra key "shopId" must match the key read in initViewsAndEvents, or the page requests a
     * null id.
     */
    public static void toActivity(final Context mContext, String shopId){
        Intent intent = new Intent(mContext, BrandDetailActivity.class);
        intent.putExtra("shopId",shopId);
        mContext.startActivity(intent);
    }

    @Override
    protected void initViewsAndEvents() {
        StatusBarUtil.setTranslucentStatus(mContext);
        StatusBarUtil.statusBarDarkMode(mContext);
        StatusBarUtil.setTitleHeightMargin(mContext,rlTitle);
        // Must run before getData, because getData passes this value straight into the request.
        shopId = getIntent().getStringExtra("shopId");
        getData();
        ivBack.setOnClickListener(v -> finish());

    }

    private void getData() {
        // The request is asynchronous, so the views stay empty until one of the callbacks below
        // runs.
        HttpManager.getInstance(mContext).getShopDetail(shopId, new ReqCallBack<String>() {
            @Override
            public void onReqSuccess(String result) {
                // A null body ends here, so nothing is parsed and the page keeps its empty layout.
                if (null == result)
                    return;
                mDetailBean = GsonUtil.getGson().fromJson(result,ShopDetailBean.class);
                setData();
            }

            @Override
            public void onReqFailed(int errorCode, String errorMsg) {
                // On failure only a message is shown; mDetailBean stays null and setData is never
                // called.
                showMessage(errorMsg);
            }
        });


    }

    private void setData(){
        ShopDetailBean.Data data = mDetailBean.getData();
        List<ShopDetailBean.Data.ShopImgList> shopImgList = data.getShopImgList();
        List<String> banList = new ArrayList<>();
        // With no shop images the banner still gets exactly one entry, the placeholder URL from
        // resources; for example a null list gives [placeholder] and a list of three gives three
        // URLs.
        if(shopImgList==null || shopImgList.size()<=0){
            banList.add(mContext.getResources().getString(R.string.test_pic_url));
        }
        // The null check inside the loop condition lets the same loop cover the null case without
        // a separate branch.
        for (int i = 0; shopImgList != null && i <shopImgList.size() ; i++) {
            banList.add(shopImgList.get(i).getFileUrl());
        }


        // 初始化
        banner.addBannerLifecycleObserver((LifecycleOwner)mContext)//添加生命周期观察者
                .setAdapter(new ImageAdapter(banList),true)
                .setIndicator(new CircleIndicator(mContext))
                .setOnBannerListener((data1, position) -> {
                    // banList is the same list the banner shows, so the viewer's position matches
                    // the tapped slide, placeholder included.
                    SeeImageActivity.launch(mContext,banList,position);
                })
        ;
        ShopDetailBean.Data.BojiShopVo bojiShopVo = data.getBojiShopVo();
        // getBojiShopVo is assumed non-null here; its name, logo and service text all come from
        // this one object.
        tvShopName.setText(bojiShopVo.getShopName());
        // The logo is rounded through GlideRoundTransform with 90 as its argument and falls back
        // to ic_default if loading fails.
        Glide.with(mContext).load(bojiShopVo.getLogoUrl()).apply(new RequestOptions().transform(new GlideRoundTransform(mContext, 90))).
                error(R.mipmap.ic_default).into(ivAvatar);
        List<String> mList = new ArrayList<>();
        //业务服务
        String mServices = bojiShopVo.getScopeOfServices();//按中文逗号分隔
        // Splits only on the full-width comma "，", so "A，B" gives two tags while "A,B" stays one
        // tag; an empty string still yields one empty tag.
        String[] split = mServices.split("，");
        for (int i = 0; i < split.length; i++) {
            mList.add(split[i]);
        }

        TagAdapter tagAdapter = new TagAdapter<String>(mList) {
            @Override
            public View getView(FlowLayout parent, int position, String s) {
                // A fresh tag view is inflated for every position, with the parent passed for
                // layout params but not attached.
                View convertView = LayoutInflater.from(mContext).inflate(R.layout.item_tag, parent, false);
                TextView textView = convertView.findViewById(R.id.tv_tag);
                textView.setText(s);
                return convertView;
            }
        };
        rvTag.setAdapter(tagAdapter);

        //服务环境
        List<String> serviceList = data.getSurroundingUrlList();
        SingleImageAdapter serviceAdapter = new SingleImageAdapter();
        // initEmptyView is called separately for each adapter because a single View cannot sit
        // under two parents at once.
        serviceAdapter.setEmptyView(initEmptyView());
        serviceAdapter.addData(serviceList);
        serviceAdapter.setHW(-1,120);
        recyclerService.setAdapter(serviceAdapter);
        // Two images per row; the grid for the other list below is set up the same way.
        GridLayoutManager serviceManager = new GridLayoutManager(mContext, 2);
        recyclerService.setLayoutManager(serviceManager);
        serviceAdapter.setOnItemClickListener((adapter, view, position) -> {
            // serviceList is captured as it was when the adapter was filled, so the position maps
            // to the same image.
            SeeImageActivity.launch(mContext,serviceList,position);
        });
        //个性特色
        List<String> teseList = data.getCharacteristicUrlList();
        SingleImageAdapter teseAdapter = new SingleImageAdapter();
        teseAdapter.setEmptyView(initEmptyView());
        teseAdapter.addData(teseList);
        teseAdapter.setHW(-1,120);
        recyclerTese.setAdapter(teseAdapter);
        GridLayoutManager teseManager = new GridLayoutManager(mContext, 2);
        recyclerTese.setLayoutManager(teseManager);
        teseAdapter.setOnItemClickListener((adapter, view, position) -> {
            // Opens the viewer over teseList at the tapped index, as the other two image
            // collections do.
            SeeImageActivity.launch(mContext,teseList,position);
        });




    }

    @Override
    protected int getContentViewID() {
        return R.layout.activity_brand_detail;
    }

    /**
     * Inner, non-static class, so onBindView can use the activity's mContext for Glide.
     */
    public class ImageAdapter extends BannerAdapter<String,ImageAdapter.BannerViewHolder> {

        public ImageAdapter(List<String> imgList){
            super(imgList);
        }

        @Override
        public BannerViewHolder onCreateHolder(ViewGroup parent, int viewType) {
            // Each banner page is a single ImageView built in code that fills the page and is
            // center-cropped.
            ImageView imageView = new ImageView(parent.getContext());
            imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT));
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            return new BannerViewHolder(imageView);
        }

        @Override
        public void onBindView(ImageAdapter.BannerViewHolder bannerViewHolder, String s, int i, int i1) {
            // Loads the URL for this page; on failure default_avatar is shown instead.
            Glide.with(mContext).load(s).error(R.mipmap.default_avatar).into(bannerViewHolder.imageView);

        }

        class BannerViewHolder extends RecyclerView.ViewHolder {

            ImageView imageView;

            public BannerViewHolder(@NonNull ImageView view) {
                super(view);
                imageView = view;
            }
        }


    }
}
