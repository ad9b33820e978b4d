/*
 * Binds each walk-dog or feeding help post to one list row: author avatar and name, relative
 * publish time, address, description, pet count and types, start time, and either a duration in
 * minutes or a feed count. The pets attached to a post are copied into pre-selected pet models and
 * shown in a nested horizontal list, using a new SelectPetAdapter on every bind. Taps on the
 * avatar, settings icon, content text and follow button are passed to the
 * OnItemElementClickListener given to setListener, along with the row's current layout position.
 */
package com.alrador.boji.help.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.alrador.boji.R;
import com.alrador.boji.help.bean.WalkDogListBean;
import com.alrador.boji.home.bean.UserPetListBean;
import com.alrador.boji.view.CollapsedTextView;
import com.yyb.yyblib.util.TimeUtil;

import java.util.ArrayList;
import java.util.List;

public class WalkDogAdapter extends BaseQuickAdapter<WalkDogListBean.Data, BaseViewHolder> {
    /**
     * Receives the four per-row tap callbacks. It is read only when a tap happens, so setListener
     * must be called before the user can tap a row.
     */
    private OnItemElementClickListener mOnItemElementClickListener;

    public WalkDogAdapter() {
        // Every row inflates the item_walk_dog layout, and BaseQuickAdapter calls convert to fill
        // it for each data item.
        super(R.layout.item_walk_dog);
    }

    public void setListener(OnItemElementClickListener listener) {
        mOnItemElementClickListener = listener;
    }

    @Override
    protected void convert(BaseViewHolder helper, final WalkDogListBean.Data data) {
        CollapsedTextView collapsed = helper.getView(R.id.tv_content);
        collapsed.setText(data.getDescription());

        // The avatar is cropped to a circle, and the default avatar image is shown if loading
        // fails.
        Glide.with(mContext)
                .load(data.getUserAvatar())
                .apply(new RequestOptions().circleCrop())
                .error(R.mipmap.default_avatar)
                .into((ImageView) helper.getView(R.id.iv_avatar));

        helper.setText(R.id.tv_name, data.getUserNickName());
        // TimeUtil turns the creation time string into a span relative to now.
        helper.setText(R.id.tv_publish_time, TimeUtil.getFriendlyTimeSpanByNow(data.getCreateTimeStr()));
        // The follow button is always hidden in this list, although its click handler below is
        // still attached.
        helper.setVisible(R.id.tv_follow, false);
        // A null or empty address falls back to a fixed placeholder text.
        helper.setText(R.id.tv_pos, TextUtils.isEmpty(data.getAddress()) ? "不显示位置" : data.getAddress());
        RecyclerView recyclerView = helper.getView(R.id.recyclerView);

        List<WalkDogListBean.Data.BojiMutualHelpPetList> pets = data.getBojiMutualHelpPetList();

        View infoView = helper.getView(R.id.ll_info);
        View infoView1 = helper.getView(R.id.rl_info);

        // Both info layouts are hidden first, so a recycled row never keeps the layout from a
        // previous post. The if/else below then shows exactly one of them.
        infoView.setVisibility(View.GONE);
        infoView1.setVisibility(View.GONE);

        // More than two pets use the alternative info layout
        if (pets != null && pets.size() > 2) {
            infoView1.setVisibility(View.VISIBLE);
        } else {
            infoView.setVisibility(View.VISIBLE);
        }

        // A null pet list goes to the ll_info layout above and is then treated as empty, so the
        // count, type text and nested list all render zero pets.
        if (pets == null) {
            pets = new ArrayList<>();
        }

        StringBuilder builder = new StringBuilder();

        // Pet types are joined with an enumeration comma and no leading separator: types A, B and
        // C give A、B、C, and no pets give an empty string.
        for (int i = 0; i < pets.size(); i++) {
            if (i == 0) {
                builder.append(pets.get(i).getType());
            } else {
                builder.append("、" + pets.get(i).getType());
            }
        }

        String category = builder.toString();

        // Count and category are written to both info layouts because either one may be the
        // visible one.
        helper.setText(R.id.tv_number, "数量：" + pets.size() + "只");
        helper.setText(R.id.tv_number1, "数量：" + pets.size() + "只");

        helper.setText(R.id.tv_category, category);
        helper.setText(R.id.tv_category1, category);

        helper.setText(R.id.tv_time, data.getVisitStartTime());

        // Type 1 shows the service time in minutes and any other type shows a service count. The
        // tv2 label changes to match.
        if (data.getType() == 1) {
            helper.setText(R.id.tv_long, data.getServiceTime() + "分钟");
            helper.setText(R.id.tv2, "遛狗时长");
        } else {
            helper.setText(R.id.tv_long, data.getServiceCount() + "次");
            helper.setText(R.id.tv2, "喂养次数");
        }

        // A fresh nested adapter per bind means the pet strip always matches this post's pets and
        // never those of a recycled row.
        SelectPetAdapter adapter = new SelectPetAdapter();

        List<UserPetListBean.Data> list = new ArrayList<>();

        // Each pet is copied into a UserPetListBean.Data marked as selected, carrying its name,
        // portrait, type and id, which is the model SelectPetAdapter displays.
        for (int i = 0; i < pets.size(); i++) {
            UserPetListBean.Data model = new UserPetListBean.Data();
            model.setSelect(true);
            model.setPetName(pets.get(i).getPetName());
            model.setHeadPortrait(pets.get(i).getHeadPortrait());
            model.setType(pets.get(i).getType());
            model.setId(pets.get(i).getId());
            list.add(model);
        }

        adapter.addData(list);
        adapter.showName(true);

        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(adapter);

        // getLayoutPosition is read at tap time, not at bind time, so the reported position
        // follows later moves of the row.
        helper.getView(R.id.iv_avatar)
                .setOnClickListener(v -> mOnItemElementClickListener.onAvatarClick(data, helper.getLayoutPosition()));

        helper.getView(R.id.iv_setting)
                .setOnClickListener(v -> mOnItemElementClickListener.onSettingClick(data, helper.getLayoutPosition()));

        helper.getView(R.id.tv_content)
                .setOnClickListener(v -> mOnItemElementClickListener.onContentClick(data, helper.getLayoutPosition()));

        helper.getView(R.id.tv_follow)
                .setOnClickListener(v -> mOnItemElementClickListener.onFollowClick(data, helper.getLayoutPosition(), helper.getView(R.id.tv_follow)));
    }

    public interface OnItemElementClickListener {

        void onSettingClick(WalkDogListBean.Data data, int position);

        void onContentClick(WalkDogListBean.Data data, int position);

        void onAvatarClick(WalkDogListBean.Data data, int position);

        void onFollowClick(WalkDogListBean.Data data, int position, TextView tvFollow);

    }
}
