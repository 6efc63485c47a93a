/*
 * Renders each diary entry from the inherited mDataList into a list_diary row, filling a title, a
 * content and a third text view from the bean's getters.
 */
package com.jn.road.adapter;

import android.content.Context;
import android.widget.TextView;

import com.jn.road.R;
import com.jn.road.bean.DiaryBean;

public class DiaryAdapter extends ListBaseAdapter<DiaryBean.DataBean> {


    public DiaryAdapter(Context context) {
        super(context);

    }


    @Override
    public void onBindItemHolder(SuperViewHolder holder, int position) {
        DiaryBean.DataBean diaryBean = mDataList.get(position);


        TextView title = holder.getView(R.id.title);
        TextView content = holder.getView(R.id.content);
        TextView road_name = holder.getView(R.id.road_name);
        title.setText(diaryBean.getTitle());
        content.setText(diaryBean.getContent());
        // The view with id road_name receives the creation date, not a road name, so the third
        // field of each row shows when the entry was made.
        road_name.setText(diaryBean.getCreateDate());
    }

    @Override
    public int getLayoutId() {
        return R.layout.list_diary;
    }
}
