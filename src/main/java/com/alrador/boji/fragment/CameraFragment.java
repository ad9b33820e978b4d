/*
 * Once its views are bound, this fragment registers for EventBus events and wires click handlers
 * that open the search, user-centre, help, adoption and web screens. It also starts two requests
 * through HttpManager. The banner reply is parsed into a BannerBean and turned into a list of
 * cover URLs that feeds an image carousel; a tap on the carousel opens a viewer at the tapped
 * position. The user reply loads the avatar as a circle, and a user_info_edit_success event
 * repeats that request so the avatar follows profile edits. onDestroy undoes the EventBus
 * registration.
 */
package com.alrador.boji.fragment;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.SPUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.flyco.roundview.RoundRelativeLayout;
import com.alrador.boji.R;
import com.alrador.boji.activity.SeeImageActivity;
import com.alrador.boji.activity.WebActivity;
import com.alrador.boji.adopt.activity.AdoptHomeActivity;
import com.alrador.boji.bean.BannerBean;
import com.alrador.boji.bean.EventBean;
import com.alrador.boji.common.HttpManager;
import com.alrador.boji.help.activity.FeedPetHomeActivity;
import com.alrador.boji.help.activity.FindHomeActivity;
import com.alrador.boji.help.activity.WalkDogHomeActivity;
import com.alrador.boji.home.activity.SearchActivity;
import com.alrador.boji.home.activity.UserCenterActivity;
import com.alrador.boji.home.bean.UserInfoBean;
import com.xuexiang.xui.widget.imageview.RadiusImageView;
import com.xuexiang.xui.widget.layout.XUIRelativeLayout;
import com.youth.banner.Banner;
import com.youth.banner.adapter.BannerAdapter;
import com.youth.banner.indicator.CircleIndicator;
import com.yyb.yyblib.remote.ReqCallBack;
import com.yyb.yyblib.util.GsonUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CameraFragment extends BaseFragment {
    @BindView(R.id.iv_avatar)
    ImageView ivAvatar;
    @BindView(R.id.rl_search)
    XUIRelativeLayout rlSearch;
    @BindView(R.id.banner)
    Banner banner;
    @BindView(R.id.iv_avatar01)
    RadiusImageView ivAvatar01;
    @BindView(R.id.iv_avatar02)
    RadiusImageView ivAvatar02;
    @BindView(R.id.iv_avatar03)
    RadiusImageView ivAvatar03;
    @BindView(R.id.rl_paoma)
    RelativeLayout rlPaoma;
    @BindView(R.id.rl_liugou)
    RoundRelativeLayout rlLiugou;
    @BindView(R.id.rl_weiyang)
    RoundRelativeLayout rlWeiyang;
    @BindView(R.id.rl_find)
    RoundRelativeLayout rlFind;
    @BindView(R.id.rl_jiyang)
    RelativeLayout rlJiyang;
    @BindView(R.id.rl_marry)
    RelativeLayout rlMarry;
    @BindView(R.id.rl_lingyang)
    RelativeLayout rlLingyang;

    @Override
    protected int getContentViewID() {
        return R.layout.fragment_camera;
    }

    @Override
    protected void initViewsAndEvents(View view) {
        // Registering here rather than in onCreate means events arrive only after the views are
        // bound; the matching unregister is in onDestroy.
        EventBus.getDefault().register(this);


        initListener();
        getUserData();
        getData();
    }

    private void getData() {
        // Requests banners with the argument "1"; failures are ignored and leave the banner
        // unconfigured.
        HttpManager.getInstance(mContext).queryBanner("1", new ReqCallBack<String>() {
            @Override
            public void onReqSuccess(String result) {
                // The reply can arrive after onDestroyView; isDetached is then true and the banner
                // is left alone.
                if (isDetached) {
                    return;
                }
                if (result == null) {
                    return;
                }
                // Malformed JSON makes Gson throw here; a parsed bean goes to initBanner, which
                // checks for missing or empty data.
                BannerBean bannerBean = GsonUtil.getGson().fromJson(result, BannerBean.class);
                initBanner(bannerBean);
            }

            @Override
            public void onReqFailed(int errorCode, String errorMsg) {
            }
        });
    }

    /**
     * Each tile starts one screen. rlPaoma and rlFind both open FindHomeActivity, and the two web
     * tiles pass their own page address and a fixed string argument to WebActivity.
     */
    private void initListener() {
        ivAvatar.setOnClickListener(v -> {
            // The user id is read from preferences at click time, so it reflects whoever is logged
            // in at that moment.
            UserCenterActivity.toActivity(mContext, SPUtils.getInstance().getString("USER_ID"));
        });
        rlSearch.setOnClickListener(v -> {
            SearchActivity.toActivity(mContext);
        });
        rlFind.setOnClickListener(v -> {
            FindHomeActivity.toActivity(mContext);
        });
        //流狗
        rlLiugou.setOnClickListener(v -> {
            WalkDogHomeActivity.toActivity(mContext);
        });
        //喂养
        rlWeiyang.setOnClickListener(v -> {
            FeedPetHomeActivity.toActivity(mContext);
        });
        rlPaoma.setOnClickListener(v -> {
            FindHomeActivity.toActivity(mContext);


        });
        //寄养
        rlJiyang.setOnClickListener(v -> {
            WebActivity.startAction(mContext, "http://www.pets.example/page/petfoster", true, "38", "");
        });
        //领养
        rlLingyang.setOnClickListener(v -> {
            AdoptHomeActivity.toActivity(mContext);

        });
        rlMarry.setOnClickListener(v -> {
            WebActivity.startAction(mContext, "http://www.pets.example/page/petmiai", true, "40", "");
        });

    }

    /**
     * Runs once at start-up and again on each user_info_edit_success event.
     */
    private void getUserData() {
        HttpManager.getInstance(mContext).getUserData("", new ReqCallBack<String>() {
            @Override
            public void onReqSuccess(String result) {
                if (result == null) {
                    return;
                }
                // ivAvatar serves as the liveness check: unbinding in onDestroyView sets it to
                // null, so a late reply is dropped.
                if (ivAvatar == null) {
                    return;
                }
                UserInfoBean data = GsonUtils.fromJson(result, UserInfoBean.class);
                // Only code 0 loads the avatar; any other code leaves the current image in place.
                if (data.getCode() == 0) {
                    Glide.with(mContext).load(data.getData().getAvatar())
                            .apply(new RequestOptions().circleCrop())
                            .into(ivAvatar);

                }
            }

            @Override
            public void onReqFailed(int errorCode, String errorMsg) {

            }
        });
    }


    private void initBanner(BannerBean bannerBean) {

        // Returns without configuring the banner when the bean is absent, its list is absent, or
        // the list has no entries.
        if (bannerBean == null) {
            return;
        }
        if (bannerBean.getData() == null) {
            return;
        }
        if (bannerBean.getData().size() <= 0) {
            return;
        }
        List<String> strings = new ArrayList<>();
        List<BannerBean.Banner> rows = bannerBean.getData();

        // One URL per entry, in server order, so a banner position equals the matching index in
        // strings for the viewer.
        for (int i = 0; i < rows.size(); i++) {
            strings.add(rows.get(i).getCoverUrl());
        }

        if (strings.size() <= 0) {
            strings.add(mContext.getResources().getString(R.string.test_pic_url));
        }
        // The cast requires the host activity to be a LifecycleOwner for the banner to observe.
        // The true flag passed to setAdapter turns on infinite looping.
        banner.addBannerLifecycleObserver((LifecycleOwner) mContext)//添加生命周期观察者
                .setAdapter(new ImageAdapter(strings), true)
                .setIndicator(new CircleIndicator(mContext))
                .setOnBannerListener((data, position) -> {
                    // The viewer gets the same list and the tapped position; for example, a tap on
                    // the third cover opens it at index 2.
                    SeeImageActivity.launch(mContext, strings, position);
                })
        ;

    }

    /**
     * Maps each URL in the list to one full-size image page of the banner.
     */
    public class ImageAdapter extends BannerAdapter<String, ImageAdapter.BannerViewHolder> {

        public ImageAdapter(List<String> mDatas) {
            //设置数据，也可以调用banner提供的方法,或者自己在adapter中实现
            super(mDatas);
        }

        //创建ViewHolder，可以用viewType这个字段来区分不同的ViewHolder
        @Override
        public BannerViewHolder onCreateHolder(ViewGroup parent, int viewType) {
            // Each page is a plain ImageView built in code that fills the page and is
            // centre-cropped.
            ImageView imageView = new ImageView(parent.getContext());
            imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            return new BannerViewHolder(imageView);
        }

        @Override
        public void onBindView(BannerViewHolder holder, String data, int position, int size) {
            // If the load fails, Glide shows default_avatar in place of the cover.
            Glide.with(mContext)
                    .load(data)
                    .error(R.mipmap.default_avatar)
                    .into(holder.imageView);
        }

        /**
         * Keeps the ImageView so that onBindView can load into it without a lookup.
         */
        class BannerViewHolder extends RecyclerView.ViewHolder {
            ImageView imageView;

            public BannerViewHolder(ImageView view) {
                super(view);
                this.imageView = view;
            }
        }
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(EventBean message) {
        // Only this tag refreshes the avatar; ThreadMode.MAIN delivers the event on the main
        // thread, where views can be updated.
        if(message.getTag().equals("user_info_edit_success")){
            getUserData();
        }
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }


}
