/*
 * Base for list adapters: subclasses supply the row layout id and fill each row, while holder
 * creation, the item count and the list storage are handled here. getDataList returns the live
 * list, so changes made through it appear only after a notify.
 */
package com.jn.road.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * RecyclerView adapter over a list of T: each row is inflated from getLayoutId() and filled by
 * onBindItemHolder.
 */
public abstract class ListBaseAdapter<T> extends RecyclerView.Adapter<SuperViewHolder> {

    protected Context mContext;
    protected List<T> mDataList = new ArrayList<>();

    public ListBaseAdapter(Context context) {
        mContext = context;
    }

    public abstract int getLayoutId();

    public abstract void onBindItemHolder(SuperViewHolder holder, int position);

    @Override
    public SuperViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(mContext).inflate(getLayoutId(), parent, false);
        return new SuperViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(SuperViewHolder holder, int position) {
        onBindItemHolder(holder, position);
    }

    @Override
    public int getItemCount() {
        return mDataList.size();
    }

    public List<T> getDataList() {
        return mDataList;
    }

    /**
     * Empties the list without notifying; callers notify the wrapping adapter.
     */
    public void clear() {
        mDataList.clear();
    }

    public void addAll(Collection<T> list) {
        mDataList.addAll(list);
        // Unlike clear, this notifies this adapter of a full change. Calling clear and then addAll
        // replaces all rows with a single refresh. A null collection throws, as ArrayList.addAll
        // requires a collection.
        notifyDataSetChanged();
    }
}
