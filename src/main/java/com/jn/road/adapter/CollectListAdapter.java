/*
 * Shows each CollectBean.DataBean of the inherited mDataList as one row of the list_collect
 * layout, putting the road name in the River_name text view and the area name in the River_county
 * text view.
 */
package com.jn.road.adapter;

import android.content.Context;
import android.widget.TextView;

import com.jn.road.R;
import com.jn.road.bean.CollectBean;

public class CollectListAdapter extends ListBaseAdapter<CollectBean.DataBean> {


    public CollectListAdapter(Context context) {
        super(context);

    }


    @Override
    public void onBindItemHolder(SuperViewHolder holder, int position) {
        CollectBean.DataBean collectBean = mDataList.get(position);

        TextView name = holder.getView(R.id.River_name);
        TextView county = holder.getView(R.id.River_county);
        name.setText(collectBean.getRoadName());
        county.setText(collectBean.getAreaName());
    }

    @Override
    public int getLayoutId() {
        return R.layout.list_collect;
    }


}
