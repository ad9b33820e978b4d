/*
 * Binds activities the user published as cards showing the cover, start time, minimum group size,
 * title, sign-up and cancellation counts, cost and a state label. The state is matched as a
 * string, and only state "5" reveals a cancel button. Taps on cancel or share go to the single
 * MyPublishInterface set through setAdapterListener, together with the item, its layout position
 * and the tapped button.
 */
package com.alrador.boji.aa.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.alrador.boji.R;
import com.alrador.boji.aa.bean.PersonalListBean;
import com.alrador.boji.view.GlideRoundTransform;

public class MyPublishAdapter extends BaseQuickAdapter<PersonalListBean.Data, BaseViewHolder> {

    private MyPublishInterface mMyPublishInterface;

    public void setAdapterListener(MyPublishInterface myPublishInterface) {
        this.mMyPublishInterface = myPublishInterface;
    }

    public interface MyPublishInterface {
        void myPublishClick(PersonalListBean.Data info, int position, View v);
    }

    public MyPublishAdapter() {
        super(R.layout.item_my_publish);
    }

    @Override
    protected void convert(BaseViewHolder helper, PersonalListBean.Data bean) {
        Glide
                .with(mContext)
                .load(bean.getCoverPicture())
                .apply(new RequestOptions().transform(new GlideRoundTransform(mContext, 8)))
                .error(R.mipmap.ic_default)
                .into((ImageView) helper.getView(R.id.iv_pic));
        helper.setText(R.id.tv_start_date, "活动开始：" + bean.getStartTime());
        helper.setText(R.id.tv_min_people, "成团人数：" + bean.getNumberLimit());
        helper.setText(R.id.tv_name, bean.getTitle());
        // Numbers are appended to "" so setText receives a String; a bare int would go to the
        // overload that treats it as a string resource id.
        helper.setText(R.id.tv_join, bean.getSalesCount() + "");
        helper.setText(R.id.tv_join_cancel, bean.getCancelSignUpNum() + "");
        helper.setText(R.id.tv_price, bean.getCost() + "");
        TextView tv_state = (TextView) helper.getView(R.id.tv_state);
        // The button is hidden on every bind first, because holders are recycled and only state
        // "5" shows it again.
        helper.getView(R.id.btn_cancel).setVisibility(View.GONE);
        // Cases exist only for "1", "2", "3", "5", "6" and "7"; any other state leaves tv_state's
        // text and colour unchanged.
        switch (bean.getState()) {
            case "1":
                tv_state.setText("进行中");
                tv_state.setTextColor(mContext.getResources().getColor(R.color.text_main));
                break;
            case "2":
                tv_state.setText("活动已取消");
                tv_state.setTextColor(mContext.getResources().getColor(R.color.text_FF7676));
                break;
            case "3":
                tv_state.setText("报名人员已满");
                tv_state.setTextColor(mContext.getResources().getColor(R.color.text_FF7676));
                break;
            case "5":
                helper.getView(R.id.btn_cancel).setVisibility(View.VISIBLE);
                tv_state.setText("已发布");
                tv_state.setTextColor(mContext.getResources().getColor(R.color.text_main));
                break;
            case "6":
                tv_state.setText("活动已结束");
                tv_state.setTextColor(mContext.getResources().getColor(R.color.black));
                break;
            case "7":
                tv_state.setText("已过报名时间");
                tv_state.setTextColor(mContext.getResources().getColor(R.color.text_FF7676));
                break;
        }

        // This listener is set even while the button is GONE, but a GONE view receives no taps.
        // setAdapterListener must run first, because the interface is called without a null check.
        helper.getView(R.id.btn_cancel).setOnClickListener(v -> {
            mMyPublishInterface.myPublishClick(bean, helper.getLayoutPosition(), helper.getView(R.id.btn_cancel));
        });

        helper.getView(R.id.btn_share).setOnClickListener(v -> {
            mMyPublishInterface.myPublishClick(bean, helper.getLayoutPosition(), helper.getView(R.id.btn_share));

        });
    }

}
