/*
 * Binds each mail entry's title and creation date into list_mail rows, reading the
 * MailBean.DataBean at the row's position in the inherited mDataList.
 */
package com.jn.road.adapter;

import android.content.Context;
import android.widget.TextView;

import com.jn.road.R;
import com.jn.road.bean.MailBean;

public class MailAdapter extends ListBaseAdapter<MailBean.DataBean> {

    public MailAdapter(Context context) {
        super(context);
    }

    @Override
    public void onBindItemHolder(SuperViewHolder holder, int position) {
        MailBean.DataBean mail = mDataList.get(position);
        TextView title = holder.getView(R.id.title);
        TextView content = holder.getView(R.id.content);
        TextView road_name = holder.getView(R.id.road_name);
        title.setText(mail.getTitle());
        // The creation date goes into the view with id road_name, which in this layout holds the
        // date shown under the title.
        road_name.setText(mail.getCreateDate());


    }

    @Override
    public int getLayoutId() {
        return R.layout.list_mail;
    }
}
