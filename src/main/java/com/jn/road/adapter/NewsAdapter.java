/*
 * Fills list_news rows with each news item's title and a byline built from its author name and
 * creation date.
 */
package com.jn.road.adapter;

import android.content.Context;
import android.widget.TextView;

import com.jn.road.R;
import com.jn.road.bean.NewsBean;

public class NewsAdapter extends ListBaseAdapter<NewsBean.DataBean> {
    public NewsAdapter(Context context) {
        super(context);
    }

    @Override
    public void onBindItemHolder(SuperViewHolder holder, int position) {
        NewsBean.DataBean newsBean = mDataList.get(position);
        TextView title = holder.getView(R.id.title);
        TextView data = holder.getView(R.id.data);
        // The two values are joined with a middle dot, so author A and date D show as "A · D"; a
        // null field appears as the text null, as Java string concatenation does.
        data.setText(newsBean.getAuthorName() + " · " + newsBean.getCreateDate());
        title.setText(newsBean.getTitle());
    }

    @Override
    public int getLayoutId() {
        return R.layout.list_news;
    }
}
