/*
 * Binds each evaluation entry into a recycled row: author avatar, name and time, like count and
 * icon, up to three image URLs for a NineGridTestLayout, and the body text, capped at three lines
 * when an estimate says it is long. Taps on the avatar, the expand text, the like area and both
 * moment views all reach one OnChildClickListener set through setListener.
 */
package com.alrador.boji.aa.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.SizeUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.alrador.boji.R;
import com.alrador.boji.aa.bean.PraiseBean;
import com.alrador.boji.view.NineGridTestLayout;

import java.util.ArrayList;
import java.util.List;

public class PersonalPraiseAdapter extends BaseQuickAdapter<PraiseBean.Data, BaseViewHolder> {
  private OnChildClickListener mOnChildClickListener;
  private int mWidth;
  public void setListener(OnChildClickListener onChildClickListener) {
    mOnChildClickListener = onChildClickListener;
  }

  public PersonalPraiseAdapter(int width) {
    super(R.layout.item_evaluation);
    mWidth = width;
  }


  @Override
  protected void convert(BaseViewHolder holder, PraiseBean.Data item) {
    PraiseBean.Data.Info info = item.getInfo();
    Glide.with(mContext).load(info.getAvatar())
        .apply(RequestOptions.circleCropTransform())
        .into((ImageView) holder.getView(R.id.head_iv));
    holder.setText(R.id.name_tv, info.getNickName());
    holder.setText(R.id.time_tv, item.getCreateTime());
    int praiseCount = item.getGiveCount();
    // A count of zero or less shows the word 点赞 in place of a number.
    if (praiseCount <= 0) {
      holder.setText(R.id.praise_tv1, "点赞");
    } else {
      holder.setText(R.id.praise_tv1, praiseCount + "");
    }
    // Only the exact value no selects the plain icon; anything else, null included, shows
    // ic_praise_pre.
    if ("no".equals(item.getIsGive())) {
      holder.setImageResource(R.id.praise_iv1, R.drawable.ic_praise);
    } else {
      holder.setImageResource(R.id.praise_iv1, R.drawable.ic_praise_pre);
    }

    List<PraiseBean.Data.LlAameetCommentImgList> images = item.getLlAameetCommentImgList();
    NineGridTestLayout layout = holder.getView(R.id.layout_nine_grid);
    // Hidden by default so a recycled row does not keep images from a previous entry.
    holder.getView(R.id.ll_image).setVisibility(View.GONE);
    if (images != null && images.size() > 0) {
      holder.getView(R.id.ll_image).setVisibility(View.VISIBLE);
      // At most three URLs are passed: an entry with five images gives the grid only its first
      // three.
      int size = Math.min(images.size(), 3);
      List<String> list = new ArrayList<>();
      for (int i = 0; i<size; i++) {
        list.add(images.get(i).getImgUrl());
      }
      layout.setIsShowAll(false);
      layout.setUrlList(list);
    }
    //按可用宽度估算行数，超过3行时折叠
    TextView tvContent = holder.getView(R.id.description_tv);
    holder.setText(R.id.description_tv, item.getContent());
    // Example: text 2000 px wide, mWidth 1080 and 84dp = 252 px at 3x density gives 2000 / 828 =
    // 2.4, truncated to 2, so the text is not collapsed; the measured width must be at least four
    // times the available width for the estimate to exceed 3.
    int lines = (int) (tvContent.getPaint().measureText(item.getContent()) / (mWidth - SizeUtils.dp2px(84)));
    if(lines > 3){
      holder.getView(R.id.tv_more).setVisibility(View.VISIBLE);
      holder.setText(R.id.tv_more, "展开");
      tvContent.setMaxLines(3);
      tvContent.setEllipsize(TextUtils.TruncateAt.END);
    }else{
      holder.getView(R.id.tv_more).setVisibility(View.GONE);
      // Restores unlimited lines, since a recycled row may still carry the three-line cap of an
      // earlier entry.
      tvContent.setMaxLines(Integer.MAX_VALUE);
    }

    holder.getView(R.id.head_iv).setOnClickListener(view -> mOnChildClickListener
        .onChildClick(item, holder.getLayoutPosition(), holder.getView(R.id.head_iv), null));
    holder.getView(R.id.tv_more).setOnClickListener(view -> mOnChildClickListener
        .onChildClick(item, holder.getLayoutPosition(), holder.getView(R.id.tv_more), holder.getView(R.id.description_tv)));
    // The like tap passes the icon and the count text rather than the tapped container.
    holder.getView(R.id.ll_praise).setOnClickListener(view -> mOnChildClickListener
        .onChildClick(item, holder.getLayoutPosition(), holder.getView(R.id.praise_iv1), holder.getView(R.id.praise_tv1)));
    holder.getView(R.id.moment_iv).setOnClickListener(view -> mOnChildClickListener
        .onChildClick(item, holder.getLayoutPosition(), holder.getView(R.id.moment_iv), null));
    holder.getView(R.id.moment_tv).setOnClickListener(view -> mOnChildClickListener
        .onChildClick(item, holder.getLayoutPosition(), holder.getView(R.id.moment_tv), null));
  }

  public interface OnChildClickListener{
    void onChildClick(PraiseBean.Data data, int position, View view, View childView);
  }
}
