/*
 * Shows each NewsBean.DataBean in the inherited mDataList as a list_informs row carrying only its
 * title, whereas NewsAdapter binds the same bean type with author and date as well.
 */
package com.jn.road.adapter;

import android.content.Context;
import android.widget.TextView;

import com.jn.road.R;
import com.jn.road.bean.NewsBean;

public class InformAdapter extends ListBaseAdapter<NewsBean.DataBean>{
    public InformAdapter(Context context) {
        super(context);
    }

    @Override
    public void onBindItemHolder(SuperViewHolder holder, int position) {
        NewsBean.DataBean newsBean=mDataList.get(position);
        TextView title=holder.getView(R.id.title);
        title.setText(newsBean.getTitle());
    }

    @Override
    public int getLayoutId() {
        return R.layout.list_informs;
    }
}
