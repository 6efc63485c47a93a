/*
 * Adapts a list of PathRecord objects for a list widget, inflating the recorditem layout for each
 * new row and caching its four text views in a ViewHolder kept as the view's tag. Each row shows
 * the record's date, its toString text and its road name, plus a red label when the record's date
 * is today.
 */
package com.jn.road.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.jn.road.R;
import com.jn.road.activity.patrol.PathRecord;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class RecordAdapter extends BaseAdapter {

	private Context mContext;
	private List<PathRecord> mRecordList;

	public RecordAdapter(Context context, List<PathRecord> record) {
		mContext = context;
		mRecordList = record;
	}

	@Override
	public int getCount() {
		return mRecordList.size();
	}

	@Override
	public Object getItem(int position) {
		return mRecordList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder;
		View view;
		// A null convertView means no row to reuse, so a new one is inflated and its holder
		// tagged; otherwise the holder stored in the tag is taken back, which avoids repeated
		// findViewById calls.
		if (convertView == null) {
			viewHolder = new ViewHolder();
			view = View.inflate(mContext, R.layout.recorditem, null);
			viewHolder.date = view.findViewById(R.id.date);
			viewHolder.record = view.findViewById(R.id.record);
			viewHolder.rivername = view.findViewById(R.id.rivername);
			viewHolder.bujiao = view.findViewById(R.id.bujiao);
			view.setTag(viewHolder);
		} else {
			view = convertView;
			viewHolder = (ViewHolder) view.getTag();
		}
		PathRecord item = mRecordList.get(position);
		viewHolder.date.setText((item.getDate()));
		viewHolder.record.setText(item.toString());
		viewHolder.rivername.setText(item.getRoadname());

		// Today is formatted as yyyy-MM-dd and compared with the first ten characters of the
		// record date, so the date string must be at least ten characters long or substring
		// throws.
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
		Date date = new Date(System.currentTimeMillis());
		String str = format.format(date);
		if (item.getDate().substring(0, 10).equals(str)) {
			viewHolder.bujiao.setTextColor(Color.RED);
			viewHolder.bujiao.setText("补交记录");
		} else {
			// Clearing the text matters because a reused row may still carry the label from the
			// position it showed before.
			viewHolder.bujiao.setText("");
		}
		return view;
	}

	private class ViewHolder {
		TextView date;
		TextView record;
		TextView rivername;
		TextView bujiao;
	}

}
