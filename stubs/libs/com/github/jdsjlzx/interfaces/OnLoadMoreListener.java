/* Stand-in for the LRecyclerView library (com.github.jdsjlzx): the load-more callback, called by
   LRecyclerView when the end of the list is reached. */
package com.github.jdsjlzx.interfaces;

public interface OnLoadMoreListener {
    void onLoadMore();
}
