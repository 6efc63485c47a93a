/* Stand-in for the LRecyclerView library (com.github.jdsjlzx): the refresh callback, called by
   LRecyclerView.refresh(). */
package com.github.jdsjlzx.interfaces;

public interface OnRefreshListener {
    void onRefresh();
}
