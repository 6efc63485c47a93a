/*
 * Binds each supervise entry's title and content into an item_supervise row, relying on the
 * ListBaseAdapter base for the layout-id hook and for the mDataList items.
 */
package com.jn.road.adapter;

import android.content.Context;
import android.widget.TextView;

import com.jn.road.R;
import com.jn.road.bean.SuperviseBean;

public class SuperviseAdapter extends ListBaseAdapter<SuperviseBean.DataBean> {
    public SuperviseAdapter(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_supervise;
    }

    @Override
    public void onBindItemHolder(SuperViewHolder holder, int position) {
        SuperviseBean.DataBean dataBean = mDataList.get(position);
        // Lookups go through SuperViewHolder's per-id cache, so rebinding a recycled row skips
        // findViewById.
        TextView supervisetitle = holder.getView(R.id.supervisetitle);
        TextView content = holder.getView(R.id.content);
        supervisetitle.setText(dataBean.getTitle());
        content.setText(dataBean.getContent());

    }
}
