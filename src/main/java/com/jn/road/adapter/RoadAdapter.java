/*
 * Shows each road from the inherited mDataList as a list_home row with its name, its area and a
 * Chinese label chosen from its numeric level code.
 */
package com.jn.road.adapter;

import android.content.Context;
import android.widget.TextView;

import com.jn.road.R;
import com.jn.road.bean.RoadBean;

public class RoadAdapter extends ListBaseAdapter<RoadBean.DataBean> {


    public RoadAdapter(Context context) {
        super(context);

    }

    @Override
    public void onBindItemHolder(SuperViewHolder holder, int position) {
        RoadBean.DataBean roadBean=mDataList.get(position);
        TextView title=holder.getView(R.id.title);
        TextView level=holder.getView(R.id.level);
        TextView area=holder.getView(R.id.area);
        title.setText(roadBean.getRoadName());
        area.setText(roadBean.getAreaName());
        // Level codes map as 1 national, 2 provincial, 4 county, 5 township and 6 village road.
        // Code 3 and any other value show no level text.
        if(roadBean.getLevel()==1){
            level.setText("国道");
        }else if(roadBean.getLevel()==2){
            level.setText("省道");
        }else if(roadBean.getLevel()==4){
            level.setText("县道");
        }else if(roadBean.getLevel()==5) {
            level.setText("乡道");
        } else if(roadBean.getLevel()==6){
            level.setText("村道");
        } else {
            // Setting empty text here means a holder that was bound again does not keep the level
            // label of the item it showed before.
            level.setText("");
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.list_home;
    }
}
