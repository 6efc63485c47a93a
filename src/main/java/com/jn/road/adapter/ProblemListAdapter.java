package com.jn.road.adapter;

import android.content.Context;
import android.widget.TextView;

import com.bt.mylibrary.TimeLineMarkerView;
import com.jn.road.R;
import com.jn.road.bean.ReportListBean;

/**
 * Report rows with a five-step timeline. The problem state decides which markers are blue and which
 * gray.
 */
public class ProblemListAdapter extends ListBaseAdapter<ReportListBean.DataBean> {
    public ProblemListAdapter(Context context) {
        super(context);
    }


    @Override
    public void onBindItemHolder(SuperViewHolder holder, int position) {

        ReportListBean.DataBean reportlist = mDataList.get(position);
        TextView road = holder.getView(R.id.road);
        TextView data = holder.getView(R.id.data);
        // Markers time1 to time5 are the steps in order. State N keeps time1 as laid out, shows
        // time2 to timeN blue and grays the rest, so state 2 grays time3 to time5. time1 is never
        // grayed, and states outside 1 to 4 gray nothing.
        TimeLineMarkerView time1 = holder.getView(R.id.time1);
        TimeLineMarkerView time2 = holder.getView(R.id.time2);
        TimeLineMarkerView time3 = holder.getView(R.id.time3);
        TimeLineMarkerView time4 = holder.getView(R.id.time4);
        TimeLineMarkerView time5 = holder.getView(R.id.time5);
        road.setText("举报公路：" + reportlist.getRoadName());
        data.setText("提交时间：" + reportlist.getCreteTime());

        time2.setMarkerDrawable(mContext.getResources().getDrawable(R.drawable.blue_circle));
        time3.setMarkerDrawable(mContext.getResources().getDrawable(R.drawable.blue_circle));
        time4.setMarkerDrawable(mContext.getResources().getDrawable(R.drawable.blue_circle));
        time5.setMarkerDrawable(mContext.getResources().getDrawable(R.drawable.blue_circle));
        // Steps not yet reached by the current state are marked gray
        if (reportlist.getProblemState() == 1) {
            time2.setMarkerDrawable(mContext.getResources().getDrawable(R.drawable.gray_circle));
            time3.setMarkerDrawable(mContext.getResources().getDrawable(R.drawable.gray_circle));
            time4.setMarkerDrawable(mContext.getResources().getDrawable(R.drawable.gray_circle));
            time5.setMarkerDrawable(mContext.getResources().getDrawable(R.drawable.gray_circle));
        } else if (reportlist.getProblemState() == 2) {
            time3.setMarkerDrawable(mContext.getResources().getDrawable(R.drawable.gray_circle));
            time4.setMarkerDrawable(mContext.getResources().getDrawable(R.drawable.gray_circle));
            time5.setMarkerDrawable(mContext.getResources().getDrawable(R.drawable.gray_circle));
        } else if (reportlist.getProblemState() == 3) {
            time4.setMarkerDrawable(mContext.getResources().getDrawable(R.drawable.gray_circle));
            time5.setMarkerDrawable(mContext.getResources().getDrawable(R.drawable.gray_circle));
        } else if (reportlist.getProblemState() == 4) {
            time5.setMarkerDrawable(mContext.getResources().getDrawable(R.drawable.gray_circle));

        }
    }


    @Override
    public int getLayoutId() {
        return R.layout.list_problem;
    }
}
