/*
 * Fills each recycled row of a personal activity list from one entry: cover, title, departure
 * place, start date, sign-up count, up to six participant avatars, and a status overlay or label
 * picked by the entry's state string. Rows are reused, so convert first returns optional views to
 * a default visibility and then shows only what the entry needs. Taps on the join button, the more
 * icon and the avatar strip all go to one OnViewClickListener set through setOnViewClickListener,
 * which tells them apart by the view passed.
 */
package com.alrador.boji.aa.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.alrador.boji.R;
import com.alrador.boji.aa.bean.PersonalListBean;
import com.alrador.boji.view.GlideRoundTransform;

import java.util.ArrayList;
import java.util.List;

public class PersonalAdapter extends BaseQuickAdapter<PersonalListBean.Data, BaseViewHolder> {
  private OnViewClickListener mOnViewClickListener;

  public void setOnViewClickListener(OnViewClickListener onViewClickListener) {
    mOnViewClickListener = onViewClickListener;
  }

  public PersonalAdapter() {
    super(R.layout.item_personal_dating_list);
  }

  @Override
  protected void convert(BaseViewHolder holder, PersonalListBean.Data item) {
    // iv_pic1 gets the ceng1 image with the same rounding as the cover, but stays hidden unless a
    // state below shows it as an overlay.
    Glide.with(mContext).load(R.mipmap.ceng1)
        .apply(new RequestOptions().transform(new GlideRoundTransform(mContext, 8)))
        .into(((ImageView)holder.getView(R.id.iv_pic1)));
    Glide.with(mContext).load(item.getCoverPicture())
        .apply(new RequestOptions().transform(new GlideRoundTransform(mContext, 8)))
        .error(R.mipmap.ic_default)
        .into(((ImageView)holder.getView(R.id.iv_pic)));
    holder.setText(R.id.tv_title, TextUtils.isEmpty(item.getTitle()) ? "" : item.getTitle());
    holder.setText(R.id.tv_start_sec,
        TextUtils.isEmpty(item.getCollectionPlace()) ? "" : item.getCollectionPlace() + "出发");
    String startStr = item.getStartTime();
    if(!TextUtils.isEmpty(startStr)){
      // Only the text before the first space is shown; a value without a space is shown whole.
      String[] starts = startStr.split(" ");
      holder.setText(R.id.tv_date, TextUtils.isEmpty(item.getStartTime()) ? "" : starts[0]);
    }else{
      holder.setText(R.id.tv_date, "");
    }
    holder.setText(R.id.tv_join_number,
        item.getSalesCount() > 0 ? item.getSalesCount() + "人报名参加" : "暂无人报名");
    holder.getView(R.id.rl_head).setVisibility(View.VISIBLE);
    holder.getView(R.id.tv_tag).setVisibility(View.INVISIBLE);
    // Hides all six avatar slots first, so slots filled for an earlier, larger entry do not stay
    // visible on this row.
    List<ImageView> imageList = initImageList((ImageView) holder.getView(R.id.iv_yi),
        (ImageView) holder.getView(R.id.iv_er), (ImageView) holder.getView(R.id.iv_san),
        (ImageView) holder.getView(R.id.iv_si),
        (ImageView) holder.getView(R.id.iv_wu),
        (ImageView) holder.getView(R.id.iv_liu));
    if(item.getLlAameetOrderList() != null && item.getLlAameetOrderList().size() > 0){
      holder.getView(R.id.rl_head).setVisibility(View.VISIBLE);
      List<PersonalListBean.Data.LlAameetOrderList> lists = item.getLlAameetOrderList();
      // Capped at the six slots: 8 orders fill all six, while 2 orders fill slots 0 and 1 and the
      // other four stay hidden.
      int size = Math.min(lists.size(), 6);
      for (int i = 0; i < size; i++) {
        imageList.get(i).setVisibility(View.VISIBLE);
        Glide.with(mContext).load(lists.get(i).getInfo().getAvatar())
            .apply(RequestOptions.circleCropTransform())
            .apply(RequestOptions.errorOf(R.mipmap.default_avatar))
            .into(imageList.get(i));
      }
    }else{
      holder.getView(R.id.rl_head).setVisibility(View.INVISIBLE);
    }
    holder.getView(R.id.tv_bg_state).setVisibility(View.GONE);
    holder.getView(R.id.iv_pic1).setVisibility(View.GONE);
    holder.getView(R.id.tv_state).setVisibility(View.GONE);
    holder.getView(R.id.tv_tag).setVisibility(View.GONE);
    holder.getView(R.id.iv_join).setVisibility(View.GONE);
    String state = item.getState();
    // States 2/4, 3, 6 and 7 share one look, the iv_pic1 overlay plus a tv_bg_state text, and
    // differ only in that text; 1 shows the tag, 5 shows only the join button, and any other value
    // shows none of these.
    switch (state) {
      case "1":
        holder.getView(R.id.tv_tag).setVisibility(View.VISIBLE);
        holder.setText(R.id.tv_tag, "活动进行中");
        break;
      case "3":
        holder.getView(R.id.iv_pic1).setVisibility(View.VISIBLE);
        holder.getView(R.id.tv_bg_state).setVisibility(View.VISIBLE);
        holder.setText(R.id.tv_bg_state, "已售罄");
        break;
      case "7":
        holder.getView(R.id.iv_pic1).setVisibility(View.VISIBLE);
        holder.getView(R.id.tv_bg_state).setVisibility(View.VISIBLE);
        holder.setText(R.id.tv_bg_state, "报名时间已结束");
        break;
      case "6":
        holder.getView(R.id.iv_pic1).setVisibility(View.VISIBLE);
        holder.getView(R.id.tv_bg_state).setVisibility(View.VISIBLE);
        holder.setText(R.id.tv_bg_state, "活动已结束");
        break;
      case "2":
      case "4":
        holder.getView(R.id.iv_pic1).setVisibility(View.VISIBLE);
        holder.getView(R.id.tv_bg_state).setVisibility(View.VISIBLE);
        holder.setText(R.id.tv_bg_state, "活动已取消");
        break;
      case "5":
        holder.getView(R.id.iv_join).setVisibility(View.VISIBLE);
        break;
      default:
        break;
    }
    ImageView ivJoin = holder.getView(R.id.iv_join);
    // In state 5 the join button is active only while isCreate is empty; any value there shows
    // joinlistno and disables the button, so taps on it are ignored.
    if ("5".equals(state)){
      if(TextUtils.isEmpty(item.getIsCreate())){
        ivJoin.setImageResource(R.mipmap.join);
        holder.getView(R.id.iv_join).setEnabled(true);
      }else{
        ivJoin.setImageResource(R.mipmap.joinlistno);
        holder.getView(R.id.iv_join).setEnabled(false);
      }
    }
    // Any isCreate other than 1 or 2 leaves tv_state hidden by the reset above.
    if("1".equals(item.getIsCreate())){
      holder.getView(R.id.tv_state).setVisibility(View.VISIBLE);
      holder.setText(R.id.tv_state, "我发起的");
    }else if("2".equals(item.getIsCreate())){
      holder.getView(R.id.tv_state).setVisibility(View.VISIBLE);
      holder.setText(R.id.tv_state, "我参与的");
    }
    // Position is read at tap time, not bind time, so it stays right after rows move.
    holder.getView(R.id.iv_join).setOnClickListener(view -> mOnViewClickListener.viewClick(item,
        holder.getLayoutPosition(), holder.getView(R.id.iv_join)));
    holder.getView(R.id.iv_more).setOnClickListener(view -> mOnViewClickListener.viewClick(item,
        holder.getLayoutPosition(), holder.getView(R.id.iv_more)));
    holder.getView(R.id.rl_head).setOnClickListener(view -> mOnViewClickListener.viewClick(item,
        holder.getLayoutPosition(), holder.getView(R.id.rl_head)));
  }

  /**
   * Index i of the returned list is slot i in argument order, with iv_yi first and iv_liu last.
   */
  private List<ImageView> initImageList(ImageView... iv){
    List<ImageView> list = new ArrayList<>();
    for (int i = 0; i < iv.length; i++) {
      iv[i].setVisibility(View.GONE);
      list.add(iv[i]);
    }
    return list;
  }

  public interface OnViewClickListener{
    void viewClick(PersonalListBean.Data item, int position, View view);
  }
}
