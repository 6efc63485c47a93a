/*
 * Shows a ranked list of areas with each area's total problem count, finished count and finish
 * rate, loaded once from the server whenever the view is created. onCreateView inflates the
 * layout, binds the list through ButterKnife and starts an asynchronous request. On success the
 * parsed rows go into homedata and a new InformAdapter is set on the list; the adapter reads
 * homedata for every row it draws. Failures and non-success result codes only show a toast, and
 * the bindings are released in onDestroyView.
 */
package com.jn.road.fragment.Report;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.alibaba.fastjson.JSON;
import com.jn.road.R;
import com.jn.road.bean.ProblemRankBean;
import com.jn.road.bean.msg;
import com.okhttplib.HttpInfo;
import com.okhttplib.OkHttpUtil;

import java.io.IOException;
import java.util.List;

public class InformsFragment extends Fragment {

    /**
     * Returned by ButterKnife.bind in onCreateView; unbinding it in onDestroyView sets informlist
     * back to null.
     */
    Unbinder unbinder;
    Context mContext;
    ListView informlist;
    View view;
    /**
     * Null until the first successful response. InformAdapter is only created after setrank
     * assigns this, so getCount never sees null.
     */
    List<ProblemRankBean.DataBean> homedata;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_informs, container, false);
        unbinder = ButterKnife.bind(this, view);
        mContext = getActivity();
        init();
        // The request is asynchronous, so the view is returned at once and the list stays empty
        // until setrank runs.
        getproblemRank();
        return view;
    }

    private void getproblemRank() {
        OkHttpUtil.getDefault(this).doAsync(
                HttpInfo.Builder()
                        .setUrl("https://api.example/road-service/problemApp/problemRank")
                        .setRequestType(1)
                        .addParam("areaId","3")
                        .addParam("rankType","1")
                        .build(),
                new com.okhttplib.callback.Callback() {
                    @Override
                    public void onFailure(HttpInfo info) throws IOException {
                        String retDetail = info.getRetDetail();
                        Toast.makeText(mContext, retDetail, Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onSuccess(HttpInfo info) throws IOException {
                        String retDetail = info.getRetDetail();
                        // The same response text is parsed twice: as msg for the result code and
                        // message, and as ProblemRankBean for the rows. Only a result of 1 shows
                        // the rows.
                        msg status = JSON.parseObject(retDetail, msg.class);
                        ProblemRankBean bean = JSON.parseObject(retDetail, ProblemRankBean.class);
                        if (status.getResult() == 1) {
                            setrank(bean.getData());
                        } else {
                            Toast.makeText(mContext, status.getMsg(), Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }

    private void setrank(List<ProblemRankBean.DataBean> data) {
        homedata = data;
        // A new adapter is installed on each call. It holds no copy of the rows and reads homedata
        // at draw time.
        informlist.setAdapter(new InformAdapter());
    }

    class InformAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return homedata.size();
        }

        @Override
        public long getItemId(int i) {
            // Every row reports id 0.
            return 0;
        }

        @Override
        public ProblemRankBean.DataBean getItem(int i) {
            return homedata.get(i);
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            ViewHolder holder;
            // Row recycling: the four TextViews are looked up only when a new row is inflated.
            // They are kept in the tag, so a reused row skips findViewById.
            if (view == null) {
                view = LayoutInflater.from(mContext).inflate(R.layout.list_inform, null);
                holder = new ViewHolder();
                holder.names = view.findViewById(R.id.names);
                holder.sum= view.findViewById(R.id.sum);
                holder.number= view.findViewById(R.id.number);
                holder.goodnumber= view.findViewById(R.id.goodnumber);
                view.setTag(holder);
            } else {
                holder = (ViewHolder) view.getTag();
            }
            ProblemRankBean.DataBean data = getItem(i);
            holder.names.setText(data.getAreaName());
            // The numbers are passed through String.valueOf because TextView.setText(int) would
            // treat an int as a string resource id.
            holder.sum.setText(String.valueOf(data.getTotallNum()));
            holder.number.setText(String.valueOf(data.getFinishNum()));
            holder.goodnumber.setText(String.valueOf(data.getFinishRate()));
            return view;
        }

        public class ViewHolder {
            public TextView names;
            public TextView sum;
            public TextView number;
            public TextView goodnumber;
        }
    }

    private void init() {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound list view. A second unbind throws IllegalStateException (see the
        // binding class).
        unbinder.unbind();
    }
}
