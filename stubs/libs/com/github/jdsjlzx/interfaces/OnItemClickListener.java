/* Stand-in for the LRecyclerView library (com.github.jdsjlzx): row clicks reported by
   LRecyclerViewAdapter with the position in the wrapped adapter. */
package com.github.jdsjlzx.interfaces;

import android.view.View;

public interface OnItemClickListener {
    void onItemClick(View view, int position);
}
