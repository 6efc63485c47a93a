/*
 * Lists problem reports requested with problemType 1 in a pull-to-refresh list that loads further
 * pages on scroll, and opens ReportDetailActivity for a tapped row. The refresh listener empties
 * the adapter and fetches page 1. The load-more listener fetches Page plus one while pages allows.
 * The request callback appends rows, records the total page count and undoes the page increment on
 * failure. The endpoint depends on the stored roleId.
 */
package com.jn.road.fragment.MyProblem;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.github.jdsjlzx.interfaces.OnItemClickListener;
import com.github.jdsjlzx.interfaces.OnLoadMoreListener;
import com.github.jdsjlzx.interfaces.OnRefreshListener;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.jn.road.R;
import com.jn.road.activity.report.ReportDetailActivity;
import com.jn.road.adapter.ReportListAdapter;
import com.jn.road.bean.ReportListBean;
import com.jn.road.utils.AccountSP;
import com.okhttplib.HttpInfo;
import com.okhttplib.OkHttpUtil;
import com.okhttplib.callback.Callback;

import java.io.IOException;
import java.util.List;

public class ReportMyProblemFragment extends Fragment {

    Context mContext;
    /**
     * Holds the server's total page count; its default of 0 means a load-more before the first
     * successful response is treated as the end.
     */
    int pages;
    View view;
    /**
     * Current page, advanced by load-more before the request and moved back by the callback if
     * that request fails.
     */
    private int Page = 1;
    private LRecyclerView mRecyclerView = null;
    private ReportListAdapter mDataAdapter = null;
    private LRecyclerViewAdapter mLRecyclerViewAdapter = null;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
         view = inflater.inflate(R.layout.fragment_report, container, false);
         mContext=getActivity();
        // Needs view already inflated for findViewById; its last step calls refresh, which
        // triggers the refresh listener and so the first page load.
        initReflsh();


        return view;
    }

    private void initReflsh() {
        mRecyclerView = view.findViewById(R.id.list_diary);
        //init DataAdapter
        mDataAdapter = new ReportListAdapter(mContext);
        mLRecyclerViewAdapter = new LRecyclerViewAdapter(mDataAdapter);
        mRecyclerView.setAdapter(mLRecyclerViewAdapter);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mRecyclerView.setRefreshProgressStyle(23);
        mRecyclerView.setArrowImageView(R.drawable.ic_pulltorefresh_arrow);
        //init header and footer
        mRecyclerView.setLoadingMoreProgressStyle(22);


        //set listener
        mRecyclerView.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Rows from earlier pages are dropped here because setproblem only appends.
                mDataAdapter.clear();
                mLRecyclerViewAdapter.notifyDataSetChanged();
                Page = 1;

                getProblem(Page);


            }
        });

        mRecyclerView.setLoadMoreEnabled(true);
        mRecyclerView.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // After page 2 of 2 has loaded, Page equals pages, so no request is made and the
                // footer shows its no-more hint.
                if (Page < pages) {
                    Page++;

                    getProblem(Page);

                } else {
                    mRecyclerView.setNoMore(true);
                }

            }
        });
        mLRecyclerViewAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {

                // The tapped position maps straight into the adapter's data list; the row's
                // problem id and road name travel as string extras id and name.
                ReportListBean.DataBean data=mDataAdapter.getDataList().get(position);

                Intent intent = new Intent(mContext, ReportDetailActivity.class);
                intent.putExtra("id", String.valueOf(data.getProblemId()));
                intent.putExtra("name", String.valueOf(data.getRoadName()));
                mContext.startActivity(intent);


            }
        });

        mRecyclerView.setLScrollListener(new LRecyclerView.LScrollListener() {
            @Override
            public void onScrollUp() {
            }

            @Override
            public void onScrollDown() {
            }


            @Override
            public void onScrolled(int distanceX, int distanceY) {
            }

            @Override
            public void onScrollStateChanged(int state) {
            }
        });

        //to show header and footer view color
        mRecyclerView.setHeaderViewColor(R.color.blue, R.color.blue, android.R.color.white);
        mRecyclerView.setFooterViewColor(R.color.blue, R.color.blue, android.R.color.white);
        // The three footer hints cover loading, no more data and a network error, in that order.
        mRecyclerView.setFooterViewHint("拼命加载中", "我是有底线的", "网络不给力啊，点击再试一次吧");

        //to show refreshing
        mRecyclerView.refresh();
    }



    /**
     * The request callback compares the captured page argument, not the mutable Page field, when
     * deciding whether to roll back.
     */
    private void getProblem(int page){

        String url = "";
        getArguments();

        // A roleId of 6 selects the myProblems endpoint and any other value the department list;
        // the stored roleId must parse as an integer.
        if (Integer.parseInt(AccountSP.getString("roleId")) == 6) {
            url="https://road-api.example/road-service/problemApp/myProblems";
        }else{
            url="https://road-api.example/road-service/roadDeptApp/getProblemListByDeptId";
        }

        OkHttpUtil.getDefault(this).doAsync(
                HttpInfo.Builder()
                        .setUrl(url)
                        .setRequestType(2)
                        .addParam("token", AccountSP.getString("userToken"))
                        .addParam("currentPage", String.valueOf(page))
                        .addParam("problemType", "1")
                        .build(),
                new Callback() {
                    @Override
                    public void onFailure(HttpInfo info) throws IOException {
                        Toast.makeText(mContext,info.getRetDetail(),Toast.LENGTH_SHORT).show();
                        // A failed page 5 sets Page back to 4, so the next load-more requests page
                        // 5 again; a failed page 1 leaves Page as is.
                        if (page > 1) {
                            Page--;
                        }
                        mRecyclerView.refreshComplete(1);
                    }
                    @Override
                    public void onSuccess(HttpInfo info) throws IOException {

                        ReportListBean reportListBean= JSON.parseObject(info.getRetDetail(),ReportListBean.class);
                        // A result other than 1 is shown as a toast with the server's message and
                        // then handled like a failed request.
                        if (reportListBean.getResult()==1){
                            setproblem(reportListBean.getData());
                            pages=reportListBean.getPage().getTotalPage();
                            mRecyclerView.refreshComplete(1);
                        }else{


                            Toast.makeText(mContext,reportListBean.getMsg(),Toast.LENGTH_SHORT).show();
                            if (page > 1) {
                                Page--;
                            }
                            mRecyclerView.refreshComplete(1);

                        }

                    }
                });
    }

    /**
     * Adds the page's rows after the rows already shown rather than replacing them.
     */
    private void setproblem(List<ReportListBean.DataBean> data){

        mDataAdapter.addAll(data);
    }

}
