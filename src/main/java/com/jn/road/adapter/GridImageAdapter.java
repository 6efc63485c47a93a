/*
 * Shows the picked LocalMedia items as thumbnails in a RecyclerView grid, followed by an add cell
 * that calls onAddPicClick. getItemCount and getItemViewType place that cell at position
 * list.size(), and only while the list holds fewer than selectMax items. onBindViewHolder either
 * draws the add cell or decodes a downsized bitmap of the item. Both kinds of cell share one
 * layout and ViewHolder, so each bind resets the image, background and label that the other kind
 * sets.
 */
package com.jn.road.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.jn.road.R;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;

/**
 * Grid of the picked images, followed by an "add" cell while fewer than selectMax are picked.
 * The list is the caller's own (setList shares it).
 */
public class GridImageAdapter extends RecyclerView.Adapter<GridImageAdapter.ViewHolder> {

    private static final int TYPE_ADD = 1;
    private static final int TYPE_PICTURE = 2;
    /** Thumbnails are decoded down to about this many pixels on their longer side. */
    private static final int THUMB_SIZE = 200;

    private Context mContext;
    private List<LocalMedia> list = new ArrayList<>();
    /**
     * Defaults to 9; once the list reaches this size, the add cell is gone.
     */
    private int selectMax = 9;
    private onAddPicClickListener mOnAddPicClickListener;
    private OnItemClickListener mItemClickListener;

    public interface onAddPicClickListener {
        void onAddPicClick();
    }

    public interface OnItemClickListener {
        void onItemClick(int position, View v);
    }

    public GridImageAdapter(Context context, onAddPicClickListener mOnAddPicClickListener) {
        this.mContext = context;
        this.mOnAddPicClickListener = mOnAddPicClickListener;
    }

    public void setSelectMax(int selectMax) {
        this.selectMax = selectMax;
    }

    public void setList(List<LocalMedia> list) {
        this.list = list;
    }

    public void setOnItemClickListener(OnItemClickListener l) {
        this.mItemClickListener = l;
    }

    @Override
    public int getItemCount() {
        // Example: with selectMax 9 and 3 items there are 4 cells, and the fourth is the add cell;
        // with 9 items there are 9 cells and no add cell.
        return list.size() < selectMax ? list.size() + 1 : list.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Position list.size() is asked for only when getItemCount counted the add cell.
        return position == list.size() ? TYPE_ADD : TYPE_PICTURE;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.gv_filter_image, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        if (getItemViewType(position) == TYPE_ADD) {
            holder.image.setImageDrawable(null);
            holder.image.setBackgroundResource(R.drawable.add_image_bg);
            holder.addText.setVisibility(View.VISIBLE);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mOnAddPicClickListener.onAddPicClick();
                }
            });
        } else {
            LocalMedia media = list.get(position);
            // The compressed copy is preferred when the picker produced one; otherwise the
            // original file is used.
            String path = TextUtils.isEmpty(media.getCompressPath()) ? media.getPath() : media.getCompressPath();
            // Removes the add cell's background, which a recycled holder may still carry.
            holder.image.setBackgroundResource(0);
            holder.image.setImageBitmap(decodeThumbnail(path));
            holder.addText.setVisibility(View.GONE);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read at tap time so it stays correct after items move.
                    // setOnItemClickListener must be called before any picture is tapped.
                    mItemClickListener.onItemClick(holder.getAdapterPosition(), v);
                }
            });
        }
    }

    /**
     * Decodes the file scaled down by a power of two, so that full-size photos fit in memory.
     */
    private static Bitmap decodeThumbnail(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // The first pass reads only the image size and allocates no pixels.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int sample = 1;
        // The sample doubles while the longer side, halved once more, still reaches THUMB_SIZE.
        // For a 4000x3000 photo: 2000, 1000, 500 and 250 pass, 125 stops, so sample is 16 and the
        // result is about 250x187. An unreadable file leaves the size at -1, so sample stays 1.
        while (Math.max(options.outWidth, options.outHeight) / (sample * 2) >= THUMB_SIZE) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        return BitmapFactory.decodeFile(path, options);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView image;
        TextView addText;

        ViewHolder(View view) {
            super(view);
            image = view.findViewById(R.id.fiv);
            addText = view.findViewById(R.id.tv_add);
        }
    }
}
