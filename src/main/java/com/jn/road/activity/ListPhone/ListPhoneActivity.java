/*
 * Shows a contact list fetched from the road service. Each row gives a readName, a department name
 * and a phone number, and tapping the number passes it to Util.call. onCreate binds views, sets
 * the title and the back button, then requests the list for a fixed area id. On success, setphone
 * stores the data in phones and attaches a new PhoneListAdapter, which reads that field for every
 * row.
 */
package com.jn.road.activity.ListPhone;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.jn.road.R;
import com.jn.road.activity.Base.BaseActivity;
import com.jn.road.bean.ListPhoneBean;
import com.jn.road.utils.Util;
import com.okhttplib.HttpInfo;
import com.okhttplib.OkHttpUtil;
import com.okhttplib.callback.Callback;

import java.io.IOException;
import java.util.List;

public class ListPhoneActivity extends BaseActivity {
    ImageView leftImg;
    TextView headtitle;
    ImageView rightImg;
    ListView RiverList;
    Context mContext;
    List<ListPhoneBean.DataBean> phones;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list_phone);
        ButterKnife.bind(this);
        mContext = this;
        init();
        getPhoneList();
    }

    private void init() {
        headtitle.setText("通讯录");
        leftImg.setImageResource(R.mipmap.back);
        leftImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void getPhoneList() {
        OkHttpUtil.getDefault(this).doAsync(
                HttpInfo.Builder().setUrl("https://api.example/road-service/roadUserApp/getListPhoneSameLevel")
                        .setRequestType(2)
                        .addParam("areaId", "3").build(), new Callback() {
                    @Override
                    public void onFailure(HttpInfo info) throws IOException {
                        Toast.makeText(mContext, info.getRetDetail(), Toast.LENGTH_LONG).show();
                    }

                    @Override
                    public void onSuccess(HttpInfo info) throws IOException {
                        // The whole response body is parsed, and its data list becomes the rows
                        // shown.
                        ListPhoneBean phoneBean = JSON.parseObject(info.getRetDetail(), ListPhoneBean.class);
                        setphone(phoneBean.getData());
                    }
                });
    }

    private void setphone(List<ListPhoneBean.DataBean> data) {
        // phones must be set before the adapter is attached, since getCount and getItem read it
        // directly.
        phones = data;
        RiverList.setAdapter(new PhoneListAdapter());
    }

    class PhoneListAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            // Reads the shared field, so the list size is taken at the time the ListView asks.
            return phones.size();
        }

        @Override
        public ListPhoneBean.DataBean getItem(int position) {
            return phones.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Every row reports id 0. Nothing in this screen uses item ids.
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // A row is inflated only when no recycled view is given. Its three TextViews are kept
            // in a ViewHolder stored as the tag, so later binds skip the findViewById lookups.
            if (convertView == null) {
                convertView = LayoutInflater.from(mContext).inflate(R.layout.list_phone, null);
                holder = new ViewHolder();
                holder.title = convertView.findViewById(R.id.title);
                holder.level = convertView.findViewById(R.id.level);
                holder.area = convertView.findViewById(R.id.area);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            final ListPhoneBean.DataBean item = getItem(position);
            holder.level.setText(item.getReadName());
            holder.title.setText(item.getPhone());
            holder.area.setText(item.getDepartmentName());
            // The listener is set again on every bind, so a recycled row passes on the phone of
            // the item it now shows, not the one it was first built for.
            holder.title.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Util.call(mContext,item.getPhone());
                }
            });
            return convertView;
        }

        public class ViewHolder {
            public TextView title;
            public TextView level;
            public TextView area;
        }
    }
}
