/*
 * Lists EngineBean.DataBean items from the inherited mDataList in the list_collect row layout, the
 * same one CollectListAdapter uses, writing each item's project name into the River_name text
 * view.
 */
package com.jn.road.adapter;

import android.content.Context;
import android.widget.TextView;

import com.jn.road.R;
import com.jn.road.bean.EngineBean;

public class EngineListAdapter extends ListBaseAdapter<EngineBean.DataBean> {


    public EngineListAdapter(Context context) {
        super(context);

    }


    @Override
    public void onBindItemHolder(SuperViewHolder holder, int position) {
        EngineBean.DataBean listBean = mDataList.get(position);

        TextView name = holder.getView(R.id.River_name);
        TextView county = holder.getView(R.id.River_county);
        name.setText(listBean.getProjectName());
    }

    @Override
    public int getLayoutId() {
        return R.layout.list_collect;
    }


}
