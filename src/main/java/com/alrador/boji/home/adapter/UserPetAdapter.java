/*
 * Binds pet records to user-centre grid cells. A record whose id is zero or less becomes an "add
 * pet" tile that shows only a background image. Real records show an avatar, a name, a
 * breed·sex·age line and, when setMine(true) was called, a delete icon. Taps on that icon go to
 * the listener given to setClickListener, along with the record and its current layout position.
 */
package com.alrador.boji.home.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.alrador.boji.R;
import com.alrador.boji.home.bean.UserPetListBean;

public class UserPetAdapter extends BaseQuickAdapter<UserPetListBean.Data, BaseViewHolder> {
    /**
     * Receives delete-icon taps from real pet cells; it is invoked from the click lambda set up in
     * convert.
     */
    private OnViewClickListener mOnViewClickListener;
    /**
     * Controls whether real pet cells show the delete icon; it is false until setMine is called,
     * so icons start hidden.
     */
    private boolean isMine;
    public UserPetAdapter() {
        super(R.layout.item_usercenter_pet);
    }

    public void setMine(boolean mine) {
        isMine = mine;
    }

    public void setClickListener(OnViewClickListener onViewClickListener) {
        this.mOnViewClickListener = onViewClickListener;
    }

    @Override
    protected void convert(BaseViewHolder helper, UserPetListBean.Data data) {
        // Zero or negative ids mark the add-pet placeholder. Both branches set visibility on every
        // overlay view because cells are recycled, and a cell reused from the other kind would
        // otherwise keep stale visibility.
        if (data.getId() <= 0) {
            helper.setVisible(R.id.tv_tag01, false);
            helper.setVisible(R.id.iv_avatar, false);
            helper.setVisible(R.id.tv_pet_name, false);
            helper.setVisible(R.id.tv_info, false);
            helper.setVisible(R.id.iv_delete, false);
            helper.setImageResource(R.id.iv_bg, R.mipmap.addpet);
        } else {
            helper.setVisible(R.id.tv_tag01, true);
            helper.setVisible(R.id.iv_avatar, true);
            helper.setVisible(R.id.tv_pet_name, true);
            helper.setVisible(R.id.iv_delete, isMine);
            helper.setVisible(R.id.tv_info, true);
            // The background alternates by layout position: positions 0, 2 and 4 get pet1, and
            // positions 1 and 3 get pet2.
            if (helper.getLayoutPosition() % 2 == 0) {
                helper.setImageResource(R.id.iv_bg, R.mipmap.bg_usercenter_pet1);
            } else {
                helper.setImageResource(R.id.iv_bg, R.mipmap.bg_usercenter_pet2);
            }
            ImageView avatar = helper.getView(R.id.iv_avatar);
            TextView name = helper.getView(R.id.tv_pet_name);
            TextView info = helper.getView(R.id.tv_info);
            // The avatar is circle-cropped, and the default round avatar is shown if the load
            // fails.
            Glide.with(mContext).load(data.getHeadPortrait()).apply(new RequestOptions().circleCrop()).error(R.mipmap.default_round_avatar).into(avatar);
            name.setText(data.getPetName());
            // Breed, sex name and age are joined with middle dots in that fixed order.
            String infoStr = data.getBreed() + "·" + data.getSexName() + "·" + data.getAge();
            info.setText(infoStr);
            // The position is read when the icon is tapped, not when the cell is bound, so it
            // reflects any moves that happened since binding.
            helper.getView(R.id.iv_delete).setOnClickListener(view -> mOnViewClickListener.onViewClickListener(data,helper.getLayoutPosition()));
        }
    }

    public interface OnViewClickListener {
        void onViewClickListener(UserPetListBean.Data data, int position);
    }

}
