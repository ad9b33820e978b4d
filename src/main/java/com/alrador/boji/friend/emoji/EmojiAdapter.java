/*
 * Shows each EmojiBean's icon in a grid cell, loaded with Glide, and reports taps on the icon
 * through an optional listener along with the tapped adapter position. The list is held by
 * reference, so changes others make to it show up once the RecyclerView rebinds.
 */
package com.alrador.boji.friend.emoji;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.luck.picture.lib.interfaces.OnItemClickListener;
import com.alrador.boji.R;

import java.util.List;

public class EmojiAdapter extends RecyclerView.Adapter<EmojiAdapter.ViewHolder> {

    private Context mContext;
    private List<EmojiBean> mDataList;
    private OnItemClickListener mOnItemClickListener;

    public EmojiAdapter(Context mContext, List<EmojiBean> mDataList) {
        this.mContext = mContext;
        this.mDataList = mDataList;
    }

    /**
     * May be set at any time, because each click reads the field when it happens. A null listener
     * turns clicks into no-ops.
     */
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v;
        v = LayoutInflater.from(parent.getContext()).inflate(R.layout.chat_emoji_item_layout, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        //通过Item的position获取当前数据集中对应位置的数据
        final EmojiBean d = mDataList.get(position);

        // The icon is the drawable resource id from the beans EmojiManager builds. Glide loads it
        // into the recycled ImageView in place of the previous request for that view.
        Glide.with(mContext).load(d.getIcon()).into(holder.DataIv);


        //点击时如果设置了回调，则回调点击事件
        holder.DataIv.setOnClickListener(v -> {
            if (mOnItemClickListener != null) {
                // position is the value captured when the item was bound, not read again at click
                // time.
                mOnItemClickListener.onItemClick(holder.DataIv, position);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list is shown as empty rather than failing.
        if (mDataList != null) {
            return mDataList.size();
        }
        return 0;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        ImageView DataIv;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            DataIv = itemView.findViewById(R.id.chat_emoji_icon);
        }
    }

}
