/*
 * Shows one patrol record per list_record row: road name, patrolled distance, start and end times,
 * and start and end addresses, all read from the PatrolListBean.DataBean at that position of the
 * inherited mDataList.
 */
package com.jn.road.adapter;

import android.content.Context;
import android.widget.TextView;

import com.jn.road.R;
import com.jn.road.bean.PatrolListBean;

public class PatrolRecordAdapter extends ListBaseAdapter<PatrolListBean.DataBean> {


    public PatrolRecordAdapter(Context context) {
        super(context);

    }


    @Override
    public void onBindItemHolder(SuperViewHolder holder, int position) {
        PatrolListBean.DataBean listBean = mDataList.get(position);

        TextView name = holder.getView(R.id.name);
        TextView distance = holder.getView(R.id.distance);
        TextView state = holder.getView(R.id.state);
        TextView date = holder.getView(R.id.date);
        TextView enddate = holder.getView(R.id.enddate);
        // startlo and endlo receive the start and end addresses, while date and enddate receive
        // the start and end times.
        TextView startlo = holder.getView(R.id.startlo);
        TextView endlo = holder.getView(R.id.endlo);
        name.setText(listBean.getRoadName());
        distance.setText(listBean.getPatrolDistance());
        date.setText(listBean.getStartTime());
        enddate.setText(listBean.getEndTime());
        startlo.setText(listBean.getStartAdd());
        endlo.setText(listBean.getEndAdd());

    }

    @Override
    public int getLayoutId() {
        return R.layout.list_record;
    }
}
