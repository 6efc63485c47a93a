/*
 * Wraps a RecyclerView item view and remembers child lookups by id, so repeated binds of the same
 * holder search the view tree once per found id.
 */
package com.jn.road.adapter;

import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.View;

public class SuperViewHolder extends RecyclerView.ViewHolder{

    private SparseArray<View> views;

    public SuperViewHolder(View itemView) {
        super(itemView);
        views = new SparseArray<>();
    }

    /**
     * 通过id获得控件
     */
    @SuppressWarnings("unchecked")
    public <T extends View> T getView(int viewId) {
        // A stored null, for an id that was not found, reads the same as a miss, so such an id is
        // searched again on every call.
        View view = views.get(viewId);
        if(view == null) {
            view = itemView.findViewById(viewId);
            views.put(viewId, view);
        }
        return (T) view;
    }


}
