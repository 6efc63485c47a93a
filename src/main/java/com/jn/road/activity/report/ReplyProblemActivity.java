/*
 * Lists problems fetched page by page from the replyMyProblemList endpoint in a pull-to-refresh
 * list, and opens AcceptProblemActivity for a tapped row. Page holds the page currently requested
 * and pages holds the total reported by the server. A refresh resets Page to 1 and empties the
 * adapter. A load-more advances Page while it is below pages, and getProblem fetches that page
 * with the stored user token. Successful responses append their rows to the adapter, and each
 * response, success or failure, ends the list's loading state.
 */
package com.jn.road.activity.report;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.github.jdsjlzx.interfaces.OnItemClickListener;
import com.github.jdsjlzx.interfaces.OnLoadMoreListener;
import com.github.jdsjlzx.interfaces.OnRefreshListener;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.jn.road.R;
import com.jn.road.activity.Base.BaseActivity;
import com.jn.road.adapter.ReportListAdapter;
import com.jn.road.bean.ReportListBean;
import com.jn.road.utils.AccountSP;
import com.okhttplib.HttpInfo;
import com.okhttplib.OkHttpUtil;
import com.okhttplib.callback.Callback;

import java.io.IOException;
import java.util.List;

//回复问题
public class ReplyProblemActivity extends BaseActivity {

    ImageView leftImg;
    TextView headtitle;
    ImageView rightImg;
    LRecyclerView listDiary;
    Context mContext;

    /**
     * The 1-based page number of the latest request. The failure handler steps it back, so a
     * failed load-more retries the same page.
     */
    private int Page = 1;
    private LRecyclerView mRecyclerView = null;
    private ReportListAdapter mDataAdapter = null;
    private LRecyclerViewAdapter mLRecyclerViewAdapter = null;
    /**
     * The total page count from the last successful response. It stays 0 until one arrives, so a
     * load-more before then marks the list as having no more pages.
     */
    int pages;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reply_problem);
        ButterKnife.bind(this);
        mContext = this;
        initReflsh();

        headtitle.setText("答复问题");
        leftImg.setImageResource(R.mipmap.back);
        leftImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    //利用recyclerview设置下拉刷新和加载更多
    private void initReflsh() {
        mRecyclerView = findViewById(R.id.list_diary);

        mDataAdapter = new ReportListAdapter(mContext);
        mLRecyclerViewAdapter = new LRecyclerViewAdapter(mDataAdapter);

        mRecyclerView.setAdapter(mLRecyclerViewAdapter);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));

        mRecyclerView.setRefreshProgressStyle(23);
        mRecyclerView.setArrowImageView(R.drawable.ic_pulltorefresh_arrow);
        mRecyclerView.setLoadingMoreProgressStyle(22);
        mRecyclerView.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Emptying the adapter first keeps old rows from mixing with the new page 1
                // results, since successful responses only append.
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
                // Example: with pages = 3, successive loads request pages 2 and 3. The next load
                // finds Page (3) not below pages, so it shows the no-more footer without sending a
                // request.
                if (Page < pages)
                    Page = Page + 1;
                else {
                    mRecyclerView.setNoMore(true);
                    return;
                }
                getProblem(Page);

            }
        });


        mLRecyclerViewAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The tapped row's problem id and road name are passed on as strings under the
                // "id" and "name" extras.
                ReportListBean.DataBean dataBean = mDataAdapter.getDataList().get(position);
                Intent intent = new Intent(mContext, AcceptProblemActivity.class);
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
        mRecyclerView.setHeaderViewColor(R.color.blue, R.color.blue, android.R.color.white);
        mRecyclerView.setFooterViewColor(R.color.blue, R.color.blue, android.R.color.white);
        mRecyclerView.setFooterViewHint("拼命加载中", "我是有底线的", "网络不给力啊，点击再试一次吧");
        // Starts the first load through the refresh listener above, which requests page 1.
        mRecyclerView.refresh();
    }

    private void getProblem(int page) {
        //获取网络数据
        OkHttpUtil okHttpUtil = OkHttpUtil.getDefault(this);
        okHttpUtil.doAsync(HttpInfo.Builder()
                        .setUrl("https://api.example/road-service/problemApp/replyMyProblemList")
                        .setRequestType(1)
                        .addParam("token", AccountSP.getString("userToken"))
                        .addParam("currentPage", String.valueOf(page))
                        .build()
                , new Callback() {
                    @Override
                    public void onFailure(HttpInfo info) throws IOException {
                        String retDetail = info.getRetDetail();
                        // page is the value captured when the request was sent. Rolling Page back
                        // to page - 1 undoes the increment made in onLoadMore, while a failed page
                        // 1 leaves Page at 1.
                        if (page > 1) {
                            Page = page - 1;
                        }
                        mRecyclerView.refreshComplete(1);
                    }

                    @Override
                    public void onSuccess(HttpInfo info) throws IOException {
                        String retDetail = info.getRetDetail();
                        ReportListBean reportListBean = JSON.parseObject(retDetail, ReportListBean.class);
                        if (reportListBean.getResult() == 1) {
                            setproblem(reportListBean.getData());
                            // pages is updated from each successful response, so a change in the
                            // server's total takes effect on the next load-more.
                            pages = reportListBean.getPage().getTotalPage();
                            mRecyclerView.refreshComplete(1);
                        } else {
                            // A result other than 1 briefly shows the server message and adds no
                            // rows. It still ends the loading state, so the list does not stay
                            // spinning.
                            Toast.makeText(mContext, reportListBean.getMsg(), Toast.LENGTH_SHORT).show();
                            mRecyclerView.refreshComplete(1);
                        }
                    }
                });
    }

    private void setproblem(List<ReportListBean.DataBean> dataBeans) {
        // Rows are appended, never replaced; only onRefresh empties the adapter.
        mDataAdapter.addAll(dataBeans);
    }
}
