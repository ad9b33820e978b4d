/*
 * Binds user search results to rows with a circle-cropped avatar, the nickname and the signature.
 */
package com.alrador.boji.home.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.alrador.boji.R;
import com.alrador.boji.bean.ListResponseBean;

public class UserSearchAdapter extends BaseQuickAdapter<ListResponseBean.Data, BaseViewHolder> {
    public UserSearchAdapter() {
        super(R.layout.item_user_search);
    }

    @Override
    protected void convert(BaseViewHolder helper, ListResponseBean.Data data) {
        ImageView avatar = helper.getView(R.id.iv_avatar);
        Glide.with(mContext).load(data.getAvatar()).apply(new RequestOptions().circleCrop()).into(avatar);
        helper.setText(R.id.tv_name, data.getNickName());
        // TextUtils.isEmpty treats both null and "" as missing, and either case shows the fixed
        // placeholder line instead of the signature.
        helper.setText(R.id.tv_sign, TextUtils.isEmpty(data.getSignature()) ? "ta有点懒，什么都没留~" : data.getSignature());
    }
}
