/*
 * Binds each travel-recommendation subject row: a randomly chosen pet tag image, the title, the
 * count of pet-friend posts, and a "more" link. Each row holds a nested vertical RecyclerView
 * listing every entry of the item's subject description list through TravelRecommendInnerAdapter.
 * Tapping an inner entry opens AmityDetailActivity for that entry's id.
 */
package com.alrador.boji.friend.adapter;

import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.alrador.boji.R;
import com.alrador.boji.friend.activity.AmityDetailActivity;
import com.alrador.boji.friend.activity.RecommendListActivity;
import com.alrador.boji.friend.bean.AmityListBean;

public class TravelRecommendAdapter extends BaseQuickAdapter<AmityListBean.Data, BaseViewHolder> {

    public TravelRecommendAdapter() {
        super(R.layout.item_pet_friend_travel_recommend);
    }

    @Override
    protected void convert(BaseViewHolder helper, AmityListBean.Data item) {
        ImageView iv_pet = helper.getView(R.id.iv_pet);
        // Math.random() is in [0,1), so this yields 1 or 2, each with about equal odds. Each
        // rebind of a recycled row may pick a different tag image.
        int a = (int) (Math.random() * 2 + 1);
        if (a == 1) {
            iv_pet.setImageResource(R.mipmap.fritag04);
        }else{
            iv_pet.setImageResource(R.mipmap.fritag05);
        }

        helper.setText(R.id.tv_title, item.getSubjectName() + "");
        helper.setText(R.id.tv_comment_num, item.getCommentCount() + "条宠友说");
        // Opens RecommendListActivity with the subject id passed as a string.
        helper.getView(R.id.tv_more).setOnClickListener(v -> RecommendListActivity.toActivity(mContext, item.getId() + ""));
        //嵌套RecyclerView
        RecyclerView recyclerView = helper.getView(R.id.recycler_recommend);
        // A new inner adapter is built on every bind, so a recycled row never keeps the previous
        // item's entries.
        TravelRecommendInnerAdapter adapter = new TravelRecommendInnerAdapter();
        adapter.addData(item.getSubjectDescList());
        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(manager);
        // The position comes from the inner adapter, which holds the whole list in order. It
        // therefore indexes the same list to find the id.
        adapter.setOnItemClickListener((adapter1, view, position) -> AmityDetailActivity.toActivity(mContext, item.getSubjectDescList().get(position).getId() + ""));
    }
}
