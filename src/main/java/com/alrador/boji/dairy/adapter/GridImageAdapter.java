/*
 * Adapter for a media picker grid backed by its own list of LocalMedia. getItemCount and
 * getItemViewType lay out the cells. Media positions are TYPE_PICTURE, or TYPE_VIDEO while
 * selectMax is 1, and one TYPE_CAMERA add cell follows the last item only while the list is below
 * selectMax. Binding fills thumbnails, duration badges and a cover label, routes the add cell to
 * openPicture and routes media cells to the click listeners. Removing a video through its delete
 * icon or delete() resets selectMax to 9 so the add cell comes back.
 */
package com.alrador.boji.dairy.adapter;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.flyco.roundview.RoundTextView;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.utils.DateUtils;
import com.alrador.boji.R;
import com.alrador.boji.listener.OnItemLongClickListener;
import com.alrador.boji.view.GlideRoundTransform;

import java.util.ArrayList;
import java.util.List;

/**
 * 自定义的图片展示适配器
 */
public class GridImageAdapter extends RecyclerView.Adapter<GridImageAdapter.ViewHolder> {
    /**
     * Grid of picked media plus an optional trailing "add" cell. selectMax caps the media count,
     * and a value of 1 switches every media cell to video mode.
     */
    public static final String TAG = "PictureSelector";
    /**
     * These are the view types returned by getItemViewType; TYPE_CAMERA is the add cell, not a
     * camera preview.
     */
    public static final int TYPE_CAMERA = 1;
    public static final int TYPE_PICTURE = 2;
    public static final int TYPE_VIDEO = 3;
    private final LayoutInflater mInflater;
    /**
     * The constructor copies the caller's items into this list, and getData returns this same
     * list.
     */
    private final ArrayList<LocalMedia> list = new ArrayList<>();
    /**
     * Upper bound on the media count: once list.size() reaches it, the add cell disappears (see
     * getItemCount).
     */
    private int selectMax = 9;
    private OnItemClickListener mItemClickListener;
    private OnItemLongClickListener mItemLongClickListener;
    private Context mContext;

    /**
     * 删除
     */
    public void delete(int position) {
        try {
            // The type is read before removal, while the position still points at the item.
            // Removing a video resets the limit to 9, so the grid leaves video mode and shows the
            // add cell again.
            int type = getItemViewType(position);
            if (type == TYPE_VIDEO) {
                selectMax = 9;
            }
            // Positions that are NO_POSITION or past the end are ignored. Changing the range from
            // position onward rebinds the later cells, which is what moves the cover label onto
            // the new first item.
            if (position != RecyclerView.NO_POSITION && list.size() > position) {
                list.remove(position);
                notifyItemRemoved(position);
                notifyItemRangeChanged(position, list.size());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public void setSelectMax(int selectMax) {
        this.selectMax = selectMax;
    }

    public int getSelectMax() {
        return selectMax;
    }

    /**
     * Returns the live list, not a copy, so edits through it change what the grid shows but notify
     * nothing.
     */
    public ArrayList<LocalMedia> getData() {
        return list;
    }

    /**
     * Removes without any notify call, so the caller must refresh the RecyclerView itself.
     * Positions at or past the end are ignored.
     */
    public void remove(int position) {
        if (position < this.list.size()) {
            this.list.remove(position);
        }

    }

    public GridImageAdapter(Context mContext, List<LocalMedia> list) {
        this.mContext = mContext;
        this.mInflater = LayoutInflater.from(mContext);
        this.list.addAll(list);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view;
        // Both view types use item_upload_img; they differ only in how onBindViewHolder fills it.
        if (TYPE_VIDEO == viewType) {
            view = mInflater.inflate(R.layout.item_upload_img, parent, false);
        } else {
            view = mInflater.inflate(R.layout.item_upload_img, parent, false);
        }
        return new ViewHolder(view);
    }

    /**
     * True only for the slot right after the last media item, such as position 3 when the list
     * holds 3 items. That slot exists only when getItemCount adds it.
     */
    private boolean isShowAddItem(int position) {
        return position == list.size();
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        if (getItemViewType(position) == TYPE_CAMERA) {
            // The add cell shows the picturezhanwei image and no cover label. Its delete icon is
            // INVISIBLE rather than GONE, so the cell keeps the same layout as media cells.
            holder.tvCover.setVisibility(View.GONE);
            holder.mImg.setImageResource(R.mipmap.picturezhanwei);
            holder.mImg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mItemClickListener != null) {
                        mItemClickListener.openPicture();
                    }
                }
            });
            holder.mIvDel.setVisibility(View.INVISIBLE);
        } else if (getItemViewType(position) == TYPE_VIDEO) {
            holder.tvCover.setVisibility(View.GONE);
            // Unlike the picture branch, deleting here also restores selectMax to 9. For example,
            // with selectMax 1 and one video, removing it leaves an empty list, and getItemCount
            // then returns 1 for the add cell.
            holder.mIvDel.setOnClickListener(v -> {
                // The index is read at click time so it reflects removals made after this cell was
                // bound.
                int Index = holder.getAbsoluteAdapterPosition();
                if (Index != RecyclerView.NO_POSITION && list.size() > Index) {
                    list.remove(Index);
                    notifyItemRemoved(Index);
                    notifyItemRangeChanged(Index, list.size());
                    selectMax = 9;
                }
            });
            LocalMedia media = list.get(position);
            media.getChooseModel();
            String path = media.getAvailablePath();
            long duration = media.getDuration();
            holder.tvDuration.setVisibility(View.VISIBLE);
            holder.tvDuration.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.ps_ic_video, 0, 0, 0);
            holder.tvDuration.setText(DateUtils.formatDurationTime(duration));
            // A content URI is loaded as a Uri only when the media is neither cut nor compressed;
            // otherwise the path string is passed as is.
            Glide.with(holder.itemView.getContext())
                    .load(PictureMimeType.isContent(path) && !media.isCut() && !media.isCompressed() ? Uri.parse(path) : path)
                    .centerCrop()
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .apply(
                            new RequestOptions()
                                    .placeholder(R.mipmap.ic_default)
                                    .error(R.mipmap.ic_default_err)
                                    .transform(new GlideRoundTransform(mContext, 8)))
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(holder.mImg);
            //itemView 的点击事件
            if (mItemClickListener != null) {
                // Click and long-click handlers are attached only if the listeners were set before
                // binding; cells bound earlier keep their old handlers until they are rebound.
                holder.itemView.setOnClickListener(v -> {
                    int positionTm = holder.getAbsoluteAdapterPosition();
                    mItemClickListener.onItemClick(v, positionTm);
                });
            }

            if (mItemLongClickListener != null) {
                holder.itemView.setOnLongClickListener(v -> {
                    int positionTm = holder.getAbsoluteAdapterPosition();
                    mItemLongClickListener.onItemLongClick(holder, positionTm, v);
                    return true;
                });
            }
        } else {
            holder.tvCover.setVisibility(View.GONE);
            // The cover label marks only the media cell at position 0.
            if (position == 0) {
                holder.tvCover.setVisibility(View.VISIBLE);
            }
            holder.mIvDel.setOnClickListener(v -> {
                int Index = holder.getAbsoluteAdapterPosition();
                if (Index != RecyclerView.NO_POSITION && list.size() > Index) {
                    list.remove(Index);
                    notifyItemRemoved(Index);
                    notifyItemRangeChanged(Index, list.size());
                }
            });
            LocalMedia media = list.get(position);
            int chooseModel = media.getChooseModel();
            String path = media.getAvailablePath();
            long duration = media.getDuration();
            // The duration badge shows for video MIME types. For audio it is forced visible with
            // the audio icon; otherwise it uses the video icon.
            holder.tvDuration.setVisibility(PictureMimeType.isHasVideo(media.getMimeType()) ? View.VISIBLE : View.GONE);
            if (chooseModel == SelectMimeType.ofAudio()) {
                holder.tvDuration.setVisibility(View.VISIBLE);
                int resource = R.drawable.ps_ic_audio;
                holder.tvDuration.setCompoundDrawablesRelativeWithIntrinsicBounds(resource, 0, 0, 0);
            } else {
                holder.tvDuration.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.ps_ic_video, 0, 0, 0);
            }
            holder.tvDuration.setText(DateUtils.formatDurationTime(duration));
            // Audio has no picture to decode, so a fixed placeholder drawable is shown instead of
            // a Glide load.
            if (chooseModel == SelectMimeType.ofAudio()) {
                holder.mImg.setImageResource(R.drawable.ps_audio_placeholder);
            } else {
                Glide.with(holder.itemView.getContext())
                        .load(PictureMimeType.isContent(path) && !media.isCut() && !media.isCompressed() ? Uri.parse(path) : path)
                        .centerCrop()
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .apply(
                                new RequestOptions()
                                        .placeholder(R.mipmap.ic_default)
                                        .error(R.mipmap.ic_default_err)
                                        .transform(new GlideRoundTransform(mContext, 8)))
                        .into(holder.mImg);
            }

            //itemView 的点击事件
            if (mItemClickListener != null) {
                holder.itemView.setOnClickListener(v -> {
                    int positionTm = holder.getAbsoluteAdapterPosition();
                    mItemClickListener.onItemClick(v, positionTm);
                });
            }
            if (mItemLongClickListener != null) {
                holder.itemView.setOnLongClickListener(v -> {
                    int positionTm = holder.getAbsoluteAdapterPosition();
                    mItemLongClickListener.onItemLongClick(holder, positionTm, v);
                    return true;
                });
            }
        }

    }

    @Override
    public int getItemCount() {
        // With selectMax 9 and 4 items the count is 5, the fifth cell being the add cell. At 9
        // items the count is 9 and there is no add cell.
        if (list.size() < selectMax) {
            return list.size() + 1;
        } else {
            return list.size();
        }
    }

    @Override
    public int getItemViewType(int position) {
        // With a limit of 1, every media position is treated as video; the extra slot stays the add cell.
        if (selectMax == 1 && !isShowAddItem(position)) {
            return TYPE_VIDEO;
        } else {
            if (isShowAddItem(position)) {
                return TYPE_CAMERA;
            } else {
                return TYPE_PICTURE;
            }
        }
    }


    /**
     * One holder type serves all three cell kinds, and the bind code toggles tvCover, tvDuration
     * and mIvDel for each kind.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView mImg;
        ImageView mIvDel;
        TextView tvDuration;
        RoundTextView tvCover;

        public ViewHolder(View view) {
            super(view);
            mImg = view.findViewById(R.id.iv_image);
            mIvDel = view.findViewById(R.id.iv_delete);
            tvDuration = view.findViewById(R.id.tv_duration);
            tvCover = view.findViewById(R.id.tv_cover);
        }
    }

    public void setOnItemClickListener(OnItemClickListener l) {
        this.mItemClickListener = l;
    }

    public void setItemLongClickListener(OnItemLongClickListener l) {
        this.mItemLongClickListener = l;
    }


    /**
     * openPicture fires from the add cell, and onItemClick fires from a media cell with its
     * adapter position at click time.
     */
    public interface OnItemClickListener {
        void onItemClick(View v, int position);

        /**
         * 打开照片选择
         */
        void openPicture();
    }


}
