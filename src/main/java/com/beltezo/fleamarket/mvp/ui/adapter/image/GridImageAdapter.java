/*
 * Shows one row per photo plus one trailing slot while the list is below selectMax; that slot is
 * the add cell (TYPE_CAMERA), and every other position is a list index. Both view types share one
 * layout, so each bind sets the delete button's visibility and click handler again. Deletes use
 * the holder's current adapter position and then rebind the rows after it, which keeps positions
 * in step with the list. Example: with selectMax 9 and 3 photos, positions 0 to 2 are photos and 3
 * is the add cell; with 9 photos there are 9 rows and no add cell.
 */
package com.beltezo.fleamarket.mvp.ui.adapter.image;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.luck.picture.lib.entity.LocalMedia;
import com.beltezo.fleamarket.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Grid of picked photos: one thumbnail with a delete button per photo, followed by an "add" cell
 * while fewer than the maximum are picked. The list passed to setList is used as it is, so a
 * delete here also removes the photo from the caller's list.
 */
public class GridImageAdapter extends RecyclerView.Adapter<GridImageAdapter.ViewHolder> {

    public static final int TYPE_CAMERA = 1;
    public static final int TYPE_PICTURE = 2;

    private final LayoutInflater mInflater;
    private final Context mContext;
    private List<LocalMedia> list = new ArrayList<>();
    /**
     * Defaults to 9; setSelectMax does not notify the adapter, so the caller refreshes the grid.
     */
    private int selectMax = 9;
    private final onAddPicClickListener mOnAddPicClickListener;
    private OnItemClickListener mItemClickListener;

    /**
     * Tapped on the "add" cell.
     */
    public interface onAddPicClickListener {
        void onAddPicClick();
    }

    /**
     * Tapped on a photo; position indexes the list given to setList.
     */
    public interface OnItemClickListener {
        void onItemClick(int position, View v);
    }

    public GridImageAdapter(Context context, onAddPicClickListener onAddPicClickListener) {
        this.mContext = context;
        this.mInflater = LayoutInflater.from(context);
        this.mOnAddPicClickListener = onAddPicClickListener;
    }

    public void setSelectMax(int selectMax) {
        this.selectMax = selectMax;
    }

    /**
     * A null list is taken as empty. The caller calls notifyDataSetChanged afterwards.
     */
    public void setList(List<LocalMedia> list) {
        this.list = list == null ? new ArrayList<LocalMedia>() : list;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mItemClickListener = listener;
    }

    @Override
    public int getItemCount() {
        // Example: 8 photos with a cap of 9 gives 9 rows, the last one being the add cell; 9
        // photos gives 9 rows. A list longer than the cap still shows every photo.
        return list.size() < selectMax ? list.size() + 1 : list.size();
    }

    @Override
    public int getItemViewType(int position) {
        return isShowAddItem(position) ? TYPE_CAMERA : TYPE_PICTURE;
    }

    private boolean isShowAddItem(int position) {
        // Both checks are needed, because position == size is only a row while the cap has not
        // been reached.
        return position == list.size() && list.size() < selectMax;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        // One layout serves both types; onBindViewHolder sets whatever differs between them.
        View view = mInflater.inflate(R.layout.item_filter_image, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder viewHolder, int position) {
        if (getItemViewType(position) == TYPE_CAMERA) {
            viewHolder.mImg.setImageResource(R.drawable.grid_image_add);
            viewHolder.mDel.setVisibility(View.INVISIBLE);
            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnAddPicClickListener != null) {
                        mOnAddPicClickListener.onAddPicClick();
                    }
                }
            });
            return;
        }

        // A recycled holder may come from the add cell, where the delete button was hidden.
        viewHolder.mDel.setVisibility(View.VISIBLE);
        viewHolder.mDel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The holder's current position, since earlier deletes shift the rows.
                int index = viewHolder.getAdapterPosition();
                // index < list.size() skips a tap on a row whose photo is already gone but whose
                // view has not been rebound yet.
                if (index != RecyclerView.NO_POSITION && index < list.size()) {
                    list.remove(index);
                    notifyItemRemoved(index);
                    // Rebinds every row from the removed index to the end. Example: with 5 photos,
                    // removing index 2 leaves 4 photos plus the add cell, so the count is 5 and
                    // rows 2 to 4 (5 - 2 = 3 rows) are refreshed.
                    notifyItemRangeChanged(index, getItemCount() - index);
                }
            }
        });

        LocalMedia media = list.get(position);
        // The compressed copy is what gets uploaded, so it is shown when there is one.
        String path = media.isCompressed() && !TextUtils.isEmpty(media.getCompressPath())
                ? media.getCompressPath() : media.getPath();
        // The placeholder shows while loading and also replaces an image that fails to load.
        Glide.with(mContext)
                .load(path)
                .apply(new RequestOptions()
                        .centerCrop()
                        .placeholder(R.drawable.grid_image_placeholder)
                        .error(R.drawable.grid_image_placeholder))
                .into(viewHolder.mImg);

        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at tap time, not at bind time, so a tap reports the right
                // index after earlier deletes.
                int index = viewHolder.getAdapterPosition();
                if (mItemClickListener != null && index != RecyclerView.NO_POSITION) {
                    mItemClickListener.onItemClick(index, v);
                }
            }
        });
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        ImageView mImg;
        ImageView mDel;

        /**
         * Both views are looked up once per inflated cell and reused on every rebind.
         */
        public ViewHolder(View view) {
            super(view);
            mImg = view.findViewById(R.id.id_filter_image);
            mDel = view.findViewById(R.id.id_filter_image_delete);
        }
    }
}
