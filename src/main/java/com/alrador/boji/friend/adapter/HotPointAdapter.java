/*
 * Binds one topic card: a background image and title, plus up to five numbered sub-topic lines,
 * each with a "hot" marker shown when isPushHot is true.
 */
package com.alrador.boji.friend.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.alrador.boji.R;
import com.alrador.boji.friend.bean.AmityListBean;

import java.util.List;

public class HotPointAdapter extends BaseQuickAdapter<AmityListBean.Data, BaseViewHolder> {

    public HotPointAdapter() {
        super(R.layout.item_pet_friend_hot);
    }

    @Override
    protected void convert(BaseViewHolder helper, AmityListBean.Data item) {
        Glide.with(mContext).load(item.getColumnBackgroundUrl()).error(R.mipmap.ic_default).into((ImageView) helper.getView(R.id.iv_bg));
        helper.setText(R.id.tv_title, item.getSubjectName());
        // All five slots are hidden first, since a recycled card may have shown more lines than
        // this item has.
        helper.setVisible(R.id.ll_tag01, false);
        helper.setVisible(R.id.ll_tag02, false);
        helper.setVisible(R.id.ll_tag03, false);
        helper.setVisible(R.id.ll_tag04, false);
        helper.setVisible(R.id.ll_tag05, false);
        List<AmityListBean.Data.SubjectDescList> subjectDescList = item.getSubjectDescList();
        // A null list leaves all five slots hidden and skips the rest of the binding.
        if (subjectDescList == null) return;
        // The checks add up: with 3 entries, slots 1 to 3 show and slots 4 and 5 stay hidden.
        // Entries past the fifth are never shown.
        if (subjectDescList.size() >= 1) {
            helper.setVisible(R.id.ll_tag01, true);
            helper.setText(R.id.tv_name1, "1." + subjectDescList.get(0).getSubjectInfoName());
            // The hot marker is set only for slots that are shown, which is fine because hidden
            // slots hide their markers along with the line.
            helper.setVisible(R.id.iv_hot1, subjectDescList.get(0).isPushHot());
        }
        if (subjectDescList.size() >= 2) {
            helper.setVisible(R.id.ll_tag02, true);
            helper.setText(R.id.tv_name2, "2." + subjectDescList.get(1).getSubjectInfoName());
            helper.setVisible(R.id.iv_hot2, subjectDescList.get(1).isPushHot());
        }
        if (subjectDescList.size() >= 3) {
            helper.setVisible(R.id.ll_tag03, true);
            helper.setText(R.id.tv_name3, "3." + subjectDescList.get(2).getSubjectInfoName());
            helper.setVisible(R.id.iv_hot3, subjectDescList.get(2).isPushHot());
        }
        if (subjectDescList.size() >= 4) {
            helper.setVisible(R.id.ll_tag04, true);
            helper.setText(R.id.tv_name4, "4." + subjectDescList.get(3).getSubjectInfoName());
            helper.setVisible(R.id.iv_hot4, subjectDescList.get(3).isPushHot());
        }
        if (subjectDescList.size() >= 5) {
            helper.setVisible(R.id.ll_tag05, true);
            helper.setText(R.id.tv_name5, "5." + subjectDescList.get(4).getSubjectInfoName());
            helper.setVisible(R.id.iv_hot5, subjectDescList.get(4).isPushHot());
        }
    }
}
