/*
 * Binds each sign-up order of a published activity into a recycled row: avatar, nickname and
 * sign-up time, contact name, party size and phone, then either a cancel button or a colored
 * status text picked by the integer order status. Both the cancel button and the chat icon report
 * to one PublishDetailInterface, set through setPublishDetailListener, along with the tapped view
 * so the receiver can tell them apart.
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
import com.alrador.boji.aa.bean.JoinedListBean;

public class PublishDetailAdapter extends BaseQuickAdapter<JoinedListBean.Data.LlAameetOrderList, BaseViewHolder> {
  private PublishDetailInterface mPublishDetailInterface;
  public void setPublishDetailListener(PublishDetailInterface publishDetailInterface) {
    mPublishDetailInterface = publishDetailInterface;
  }

  public PublishDetailAdapter() {
    super(R.layout.item_publish_detail);
  }

  @Override
  protected void convert(BaseViewHolder holder, JoinedListBean.Data.LlAameetOrderList item) {
    JoinedListBean.Data.LlAameetOrderList.Info info = item.getInfo();
    Glide.with(mContext).load(info.getAvatar())
        .apply(new RequestOptions().circleCrop())
        .error(R.mipmap.default_avatar)
        .into(((ImageView)holder.getView(R.id.iv_avatar)));
    holder.setText(R.id.tv_name, info.getNickName());
    holder.setText(R.id.tv_join_date, item.getCreateTime());
    holder.getView(R.id.iv_chat).setOnClickListener(view -> mPublishDetailInterface.
        publishDetailClick(item, holder.getLayoutPosition(), holder.getView( R.id.iv_chat)));
    holder.setText(R.id.tv_user_name, item.getOrderContact());
    // Party size is shown with 人 appended, so 3 becomes 3人.
    holder.setText(R.id.tv_join_number,  item.getOrderNum() + "人");
    holder.setText(R.id.tv_phone, item.getOrderPhone());
    TextView tvState = holder.getView(R.id.tv_state);
    // Both optional views start hidden on each bind, so a recycled row never shows the status or
    // button of an earlier order.
    holder.getView(R.id.tv_state).setVisibility(View.GONE);
    holder.getView(R.id.btn_cancel).setVisibility(View.GONE);
    // Status 1 shows only the cancel button; 2, 3 and 4 show a text in text_FF7676, 5 in text_main
    // and 6 in black; any other status shows neither.
    switch (item.getOrderStatus()) {
      case 1:
        holder.getView(R.id.btn_cancel).setVisibility(View.VISIBLE);
        break;
      case 3:
        tvState.setText("已取消报名");
        holder.getView(R.id.tv_state).setVisibility(View.VISIBLE);
        tvState.setTextColor(mContext.getResources().getColor(R.color.text_FF7676));
        break;
      case 4:
        tvState.setText("活动已取消");
        holder.getView(R.id.tv_state).setVisibility(View.VISIBLE);
        tvState.setTextColor(mContext.getResources().getColor(R.color.text_FF7676));
        break;
      case 2:
        tvState.setText("已被发起人取消报名");
        holder.getView(R.id.tv_state).setVisibility(View.VISIBLE);
        tvState.setTextColor(mContext.getResources().getColor(R.color.text_FF7676));
        break;
      case 5:
        tvState.setText("进行中");
        holder.getView(R.id.tv_state).setVisibility(View.VISIBLE);
        tvState.setTextColor(mContext.getResources().getColor(R.color.text_main));
        break;
      case 6:
        tvState.setText("活动已结束");
        holder.getView(R.id.tv_state).setVisibility(View.VISIBLE);
        tvState.setTextColor(mContext.getResources().getColor(R.color.black));
        break;
      default:
        break;
    }
    // Position is read when tapped, so it matches the row's current place even after the list
    // shifts.
    holder.getView(R.id.btn_cancel).setOnClickListener(view -> mPublishDetailInterface.
        publishDetailClick(item, holder.getLayoutPosition(), holder.getView( R.id.btn_cancel)));
  }

  public interface PublishDetailInterface{
    void publishDetailClick(JoinedListBean.Data.LlAameetOrderList item, int position, View view);
  }
}
