package com.jn.road.view;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;

/**
 * Grid layout for the picked-image grids, which sit inside scrolling pages. GridLayoutManager
 * measures all its rows under a wrap_content height by itself (auto-measure).
 */
public class FullyGridLayoutManager extends GridLayoutManager {

    public FullyGridLayoutManager(Context context, int spanCount, int orientation, boolean reverseLayout) {
        super(context, spanCount, orientation, reverseLayout);
    }
}
