/*
 * Binds travel-recommendation rows for search results. Each row shows a random pet tag image, the
 * subject title and a comment count with the "条评论" suffix. Below that sits a nested RecyclerView
 * that previews at most the first subject description through TravelRecommendInnerAdapter. Tapping
 * the preview opens AmityDetailActivity for that entry.
 */
package com.alrador.boji.friend.adapter;

import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.alrador.boji.R;
import com.alrador.boji.friend.activity.AmityDetailActivity;
import com.alrador.boji.friend.bean.AmityListBean;

public class TravelRecommendSearchAdapter extends BaseQuickAdapter<AmityListBean.Data, BaseViewHolder> {

    public TravelRecommendSearchAdapter() {
        super(R.layout.item_pet_friend_travel_recommend_search);
    }

    @Override
    protected void convert(BaseViewHolder helper, AmityListBean.Data item) {
        ImageView iv_pet = helper.getView(R.id.iv_pet);
        // Produces 1 or 2 with about equal odds, choosing between the two tag images on each bind.
        int a = (int) (Math.random() * 2 + 1);
        if (a == 1) {
            iv_pet.setImageResource(R.mipmap.fritag04);
        }else{
            iv_pet.setImageResource(R.mipmap.fritag05);
        }
        helper.setText(R.id.tv_title, item.getSubjectName() + "");
        helper.setText(R.id.tv_comment_num, item.getCommentCount() + "条评论");
        //嵌套显示 只显示一条
        RecyclerView recyclerView = helper.getView(R.id.recycler_recommend);
        // Only the first entry is shown. A null or empty list clears the RecyclerView.
        if (item.getSubjectDescList() != null && item.getSubjectDescList().size() > 0) {
            TravelRecommendInnerAdapter adapter = new TravelRecommendInnerAdapter();
            // The inner adapter receives a single element, so its only valid position is 0.
            adapter.addData(item.getSubjectDescList().get(0));
            LinearLayoutManager manager = new LinearLayoutManager(mContext);
            recyclerView.setAdapter(adapter);
            recyclerView.setLayoutManager(manager);
            // Because the inner adapter holds only element 0, position 0 maps back to get(0), the
            // entry that was shown.
            adapter.setOnItemClickListener((adapter1, view, position) -> AmityDetailActivity.toActivity(mContext, item.getSubjectDescList().get(position).getId() + ""));
        } else {
            // Recycled rows can still hold the previous item's nested adapter. Clearing it keeps a
            // stale preview from showing.
            recyclerView.setAdapter(null);
        }
    }
}
