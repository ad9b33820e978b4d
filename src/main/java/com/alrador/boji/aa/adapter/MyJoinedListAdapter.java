/*
 * Binds the current user's sign-ups as activity cards. Each JoinListBeanNew.Data wraps an Aameet
 * that supplies the cover, title, meeting place, start time and sign-up count, plus an order
 * status that is shown as a coloured tag. A row whose Aameet is null is shown blank, with a
 * default picture.
 */
package com.alrador.boji.aa.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.alrador.boji.R;
import com.alrador.boji.aa.bean.JoinListBeanNew;
import com.alrador.boji.view.GlideRoundTransform;

public class MyJoinedListAdapter extends BaseQuickAdapter<JoinListBeanNew.Data, BaseViewHolder> {

    public MyJoinedListAdapter() {
        super(R.layout.item_personal_dating_list);
    }

    @Override
    protected void convert(BaseViewHolder helper, JoinListBeanNew.Data bean) {
        // These three views are INVISIBLE rather than GONE, so they keep their space in the card
        // layout.
        helper.getView(R.id.iv_join).setVisibility(View.INVISIBLE);
        helper.getView(R.id.rl_head).setVisibility(View.INVISIBLE);
        helper.getView(R.id.ll_state).setVisibility(View.INVISIBLE);
        helper.getView(R.id.tv_tag).setVisibility(View.VISIBLE);
        // A null activity still needs every field reset, since the holder may be recycled from a
        // filled row. Clearing the Glide request stops an earlier image load from landing in this
        // row.
        if (bean.getAameet() == null) {
            Glide.with(mContext).clear(helper.<ImageView>getView(R.id.iv_pic));
            helper.setImageResource(R.id.iv_pic, R.mipmap.ic_default);
            helper.setText(R.id.tv_title, "");
            helper.setText(R.id.tv_start_sec, "");
            helper.setText(R.id.tv_date, "");
            helper.setText(R.id.tv_join_number, "");
            return;
        }
        Glide
                .with(mContext)
                .load(bean.getAameet().getCoverPicture())
                .apply(new RequestOptions().transform(new GlideRoundTransform(mContext, 6)))
                .error(R.mipmap.ic_default)
                .into((ImageView) helper.getView(R.id.iv_pic));
        helper.setText(R.id.tv_title, TextUtils.isEmpty(bean.getAameet().getTitle()) ? "" : bean.getAameet().getTitle());
        // The place is followed by a departure suffix; an empty place leaves the field empty
        // instead of showing the suffix alone.
        helper.setText(R.id.tv_start_sec, TextUtils.isEmpty(bean.getAameet().getCollectionPlace()) ? "" : bean.getAameet().getCollectionPlace() + "出发");

        if (!TextUtils.isEmpty(bean.getAameet().getStartTime())) {
            String strTime = bean.getAameet().getStartTime();
            // Only the text before the first space is shown, so a value of the form "date time"
            // displays as just its date part. A value with no space is shown whole.
            String[] timeArr = strTime.split(" ");
            helper.setText(R.id.tv_date, TextUtils.isEmpty(bean.getAameet().getStartTime()) ? "" : timeArr[0]);
        } else {
            helper.setText(R.id.tv_date, "");
        }
        // A count of 3 shows as "3人报名参加"; a count of zero or below shows the no-sign-up text
        // instead.
        helper.setText(R.id.tv_join_number, (bean.getAameet().getSalesCount() > 0) ? bean.getAameet().getSalesCount() + "人报名参加" : "暂无人报名");
        helper.getView(R.id.tv_tag).setVisibility(View.VISIBLE);
        int orderStatus = bean.getOrderStatus();
        TextView tv_state = (TextView) helper.getView(R.id.tv_tag);
        // Statuses 1 to 6 each set the tag's text and colour: 1 and 5 use the main text colour, 2
        // to 4 the red one, and 6 black. Any other value leaves the tag's text and colour as they
        // were.
        switch (orderStatus) {
            case 1:
                tv_state.setText("已报名");
                tv_state.setTextColor(mContext.getResources().getColor(R.color.text_main));
                break;
            case 2:
                tv_state.setText("已被发起人取消报名");
                tv_state.setTextColor(mContext.getResources().getColor(R.color.text_FF7676));
                break;
            case 3:
                tv_state.setText("已取消报名");
                tv_state.setTextColor(mContext.getResources().getColor(R.color.text_FF7676));
                break;
            case 4:
                tv_state.setText("活动已取消");
                tv_state.setTextColor(mContext.getResources().getColor(R.color.text_FF7676));
                break;
            case 5:
                tv_state.setText("进行中");
                tv_state.setTextColor(mContext.getResources().getColor(R.color.text_main));
                break;
            case 6:
                tv_state.setText("活动已结束");
                tv_state.setTextColor(mContext.getResources().getColor(R.color.black));
                break;
        }
    }

}
