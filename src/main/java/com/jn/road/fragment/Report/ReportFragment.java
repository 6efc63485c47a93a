/*
 * Shows a paged, pull-to-refresh list of problem reports for the road whose id is passed in the
 * fragment arguments. onCreateView configures the LRecyclerView and ends by calling refresh(),
 * which fires the refresh listener: it clears the data, resets Page to 1 and calls getProblem.
 * Load-more requests the next page while Page is below pages, the total page count from the latest
 * successful response. Each page's rows are appended to ReportListAdapter, and tapping a row opens
 * ReportDetailActivity with that row's problem id and road name.
 */
package com.jn.road.fragment.Report;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.Unbinder;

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
import com.okhttplib.HttpInfo;
import com.okhttplib.OkHttpUtil;

import java.io.IOException;
import java.util.List;

public class ReportFragment extends Fragment {

    Unbinder unbinder;
    Context mContext;
    View view;

    private LRecyclerView mRecyclerView = null;
    private ReportListAdapter mDataAdapter = null;
    private LRecyclerViewAdapter mLRecyclerViewAdapter = null;
    /**
     * The page most recently requested. It starts at 1, moves up before each load-more request and
     * moves back down if that request fails.
     */
    private int Page = 1;
    /**
     * The total page count from the latest successful response. It is 0 until then, so a load-more
     * before any response ends in setNoMore.
     */
    int pages;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        view = inflater.inflate(R.layout.fragment_report, container, false);
        unbinder = ButterKnife.bind(this, view);
        mContext = getActivity();
        initReflsh();


        return view;
    }

    private void initReflsh() {
        mRecyclerView = view.findViewById(R.id.list_diary);
        //init data
        mDataAdapter = new ReportListAdapter(mContext);

        //init adapter
        mLRecyclerViewAdapter = new LRecyclerViewAdapter(mDataAdapter);
        // The recycler view shows the wrapper rather than mDataAdapter, so data changes are
        // announced through mLRecyclerViewAdapter (as in onRefresh) and item clicks are registered
        // on it.
        mRecyclerView.setAdapter(mLRecyclerViewAdapter);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mRecyclerView.setRefreshProgressStyle(23);//设置下拉刷新Progress的样式
        mRecyclerView.setArrowImageView(R.drawable.ic_pulltorefresh_arrow);//设置下拉刷新箭头
        mRecyclerView.setLoadingMoreProgressStyle(22);//设置上拉加载更多Progress的样式



        mRecyclerView.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Old rows are cleared and the change is announced before page 1 is fetched again,
                // so the new first page does not land after stale rows.
                mDataAdapter.clear();
                mLRecyclerViewAdapter.notifyDataSetChanged();
                // a refresh always starts again from the first page
                Page = 1;

                getProblem(Page);
            }
        });

        mRecyclerView.setLoadMoreEnabled(true);
        mRecyclerView.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // With pages = 3: when Page is 2 it becomes 3 and page 3 is requested; when Page
                // is already 3 the footer switches to its no-more state.
                if (Page < pages) {
                    Page ++;
                    getProblem(Page);
                } else {
                    mRecyclerView.setNoMore(true);
                }
            }
        });


        mLRecyclerViewAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The click position is used directly as an index into the data adapter's list.
                ReportListBean.DataBean dataBean = mDataAdapter.getDataList().get(position);
                Intent intent = new Intent(mContext,ReportDetailActivity.class);
                intent.putExtra("id", String.valueOf(dataBean.getProblemId()));
                intent.putExtra("name", String.valueOf(dataBean.getRoadName()));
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

        mRecyclerView.setHeaderViewColor(R.color.blue, R.color.blue ,android.R.color.white);
        mRecyclerView.setFooterViewColor(R.color.blue, R.color.blue ,android.R.color.white);
        mRecyclerView.setFooterViewHint("拼命加载中", "我是有底线的", "网络不给力啊，点击再试一次吧");
        // This starts the first load through the refresh listener. Without it, nothing is fetched
        // until the user pulls down.
        mRecyclerView.refresh();

    }

    private void getProblem(int page) {
        // The arguments must contain "id", which is sent as roadId. The bundle is dereferenced
        // without a null check.
        Bundle bundle = getArguments();
        OkHttpUtil.getDefault(this).doAsync(
                HttpInfo.Builder()
                        .setUrl("https://api.example/road-service/problemApp/problemList")
                        .setRequestType(1)
                        .addParam("areaId","3")
                        .addParam("currentPage", String.valueOf(page))
                        .addParam("roadId", bundle.getString("id"))
                        .addParam("problemType","1")
                        .build(),
                new com.okhttplib.callback.Callback() {
                    @Override
                    public void onFailure(HttpInfo info) throws IOException {
                        String retDetail = info.getRetDetail();
                        Toast.makeText(mContext, retDetail, Toast.LENGTH_SHORT).show();
                        // Rollback: if page 3 fails, Page goes back to 2, so the next load-more
                        // asks for page 3 again. A failed page 1 leaves Page at 1.
                        if (page > 1) {
                            Page--;
                        }
                        // refreshComplete is called on every result path, so the refresh header or
                        // load-more footer always stops.
                        mRecyclerView.refreshComplete(1);
                    }

                    @Override
                    public void onSuccess(HttpInfo info) throws IOException {
                        String retDetail = info.getRetDetail();
                        ReportListBean bean = JSON.parseObject(retDetail, ReportListBean.class);
                        if (bean.getResult()==1){
                            setproblem(bean.getData());
                            // The total page count is refreshed after each success, so the
                            // load-more bound follows the server's latest answer.
                            pages = bean.getPage().getTotalPage();
                            mRecyclerView.refreshComplete(1);
                        }else {
                            Toast.makeText(mContext, bean.getMsg(), Toast.LENGTH_SHORT).show();
                            if (page > 1) {
                                Page--;
                            }
                            mRecyclerView.refreshComplete(1);
                        }

                    }
                });
    }

    private void setproblem(List<ReportListBean.DataBean> data) {
        mDataAdapter.addAll(data);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }
}
