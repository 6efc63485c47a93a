/*
 * Renders each report in the inherited mDataList as a list_report row with a problem title,
 * submission time and road name, plus a five-marker timeline whose last two markers reflect the
 * problem state.
 */
package com.jn.road.adapter;

import android.content.Context;
import android.widget.TextView;

import com.bt.mylibrary.TimeLineMarkerView;
import com.jn.road.R;
import com.jn.road.bean.ReportListBean;

public class ReportListAdapter extends ListBaseAdapter<ReportListBean.DataBean> {


    public ReportListAdapter(Context context) {
        super(context);
    }

    @Override
    public void onBindItemHolder(SuperViewHolder holder, int position) {

        ReportListBean.DataBean reportlist = mDataList.get(position);
        TextView title = holder.getView(R.id.Report_content);
        TextView content = holder.getView(R.id.Report_contents);
        TextView address = holder.getView(R.id.Report_contentss);
        TextView roadName = holder.getView(R.id.Report_contentsss);
        TimeLineMarkerView time1 = holder.getView(R.id.time1);
        TimeLineMarkerView time2 = holder.getView(R.id.time2);
        TimeLineMarkerView time3 = holder.getView(R.id.time3);
        TimeLineMarkerView time4 = holder.getView(R.id.time4);
        TimeLineMarkerView time5 = holder.getView(R.id.time5);
        // The Chinese prefixes label the fields as problem title, submission time and problem
        // road.
        title.setText("问题标题：" + reportlist.getProblemTitle());
        content.setText("提交时间：" + reportlist.getCreteTime());
        roadName.setText("问题公路：" + reportlist.getRoadName());

        // State 1 grays time4 and time5, and state 2 grays only time5. States 3 and 4, and any
        // other value, show time4 and time5 blue; time1 to time3 stay as laid out.
        time4.setMarkerDrawable(mContext.getResources().getDrawable(R.drawable.blue_circle));
        time5.setMarkerDrawable(mContext.getResources().getDrawable(R.drawable.blue_circle));
        // The blue reset above has to run before these branches: when a holder that was bound
        // before shows another item, gray markers left from the earlier item would otherwise stay.
        if (reportlist.getProblemState() == 1) {
            time4.setMarkerDrawable(mContext.getResources().getDrawable(R.drawable.gray_circle));
            time5.setMarkerDrawable(mContext.getResources().getDrawable(R.drawable.gray_circle));
        } else if (reportlist.getProblemState() == 2) {
            time5.setMarkerDrawable(mContext.getResources().getDrawable(R.drawable.gray_circle));
        } else if (reportlist.getProblemState() == 3) {

        } else if (reportlist.getProblemState() == 4) {

        }

    }


    @Override
    public int getLayoutId() {
        return R.layout.list_report;
    }
}
