/*
 * Shows the signed-in user's patrol records as a paged list with pull-to-refresh and load-more.
 * onCreate sets the layout, binds the header views and sets them up, then configures an
 * LRecyclerView and starts a refresh. A refresh clears the rows and asks for page 1; load-more
 * asks for the next page while Page is below pages, the total from the last successful reply.
 * getRecord sends the token and page number asynchronously, appends parsed rows on success, and in
 * every outcome ends the list's loading state. Tapping a row does nothing.
 */
package com.jn.road.activity.patrol;

import android.content.Context;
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
import com.jn.road.adapter.PatrolRecordAdapter;
import com.jn.road.bean.PatrolListBean;
import com.jn.road.utils.AccountSP;
import com.okhttplib.HttpInfo;
import com.okhttplib.OkHttpUtil;
import com.okhttplib.callback.Callback;

import java.io.IOException;
import java.util.List;

public class PatrolRecordActivity extends BaseActivity implements View.OnClickListener {

    ImageView leftImg;
    TextView headtitle;
    ImageView rightImg;
    Context mContext;
    /**
     * Total pages reported by the latest successful reply; it is 0 before any reply, so an early
     * load-more shows the no-more footer.
     */
    int pages;
    /**
     * Page most recently requested; refresh sets it to 1 and a failed request moves it back one so
     * the page is retried.
     */
    private int Page = 1;
    private LRecyclerView mRecyclerView = null;
    private PatrolRecordAdapter mDataAdapter = null;
    private LRecyclerViewAdapter mLRecyclerViewAdapter = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_patrol_record);
        // Binding comes after setContentView so the header views exist when init uses them.
        ButterKnife.bind(this);
        mContext = this;
        init();
        initReflsh();
    }

    private void init() {
        leftImg.setImageResource(R.mipmap.back);
        leftImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        headtitle.setText("我的巡查记录");
    }

    private void initReflsh() {
        mRecyclerView = findViewById(R.id.list_diary);
        //创建普通适配器
        mDataAdapter = new PatrolRecordAdapter(this);

        //创建头尾巴包装类适配器-->LRecyclerViewAdapter
        mLRecyclerViewAdapter = new LRecyclerViewAdapter(mDataAdapter);
        // The wrapper supplies the refresh header and load-more footer, so it is the adapter
        // notified after clearing.
        mRecyclerView.setAdapter(mLRecyclerViewAdapter);

        //设置布局管理器
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));

        //设置下拉刷新图样
        mRecyclerView.setRefreshProgressStyle(23);
        //设置头部图片
        mRecyclerView.setArrowImageView(R.drawable.ic_pulltorefresh_arrow);
        //设置底部加载样式
        mRecyclerView.setLoadingMoreProgressStyle(22);

        //添加刷新监听
        mRecyclerView.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                //清理一下数据，然后从第一页重新加载
                mDataAdapter.clear();
                mLRecyclerViewAdapter.notifyDataSetChanged();
                Page = 1;
               // Rows are cleared before the request, so the list is empty until page 1 arrives or
               // the request fails.
               getRecord(Page);
            }
        });
        //添加加载更多的监听
        mRecyclerView.setLoadMoreEnabled(true);
        mRecyclerView.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // For example, with pages = 2 one load-more fetches page 2; the next one sets the
                // no-more footer.
                if (Page <pages) {
                    Page++;//页面+1
                    getRecord(Page);
                } else {
                    mRecyclerView.setNoMore(true);
                }
            }
        });


        //item点击监听
        mLRecyclerViewAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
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

        //设置头部和底部的颜色
        mRecyclerView.setHeaderViewColor(R.color.blue, R.color.blue, android.R.color.white);
        mRecyclerView.setFooterViewColor(R.color.blue, R.color.blue, android.R.color.white);
        mRecyclerView.setFooterViewHint("拼命加载中", "我是有底线的", "网络不给力啊，点击再试一次吧");


        //自动刷新
        mRecyclerView.refresh();
    }

    private void getRecord(int page) {
        // The request carries only the stored user token and the page number, with no type filter.
        HttpInfo info = HttpInfo.Builder().setUrl("https://jnroad.example/road-service/patrolApp/getMyPatrolList")
                .setRequestType(1)
                .addParam("token", AccountSP.getString("userToken"))
                .addParam("currentPage", String.valueOf(page))
                .build();

        OkHttpUtil.getDefault(this).doAsync(info, new Callback() {
            @Override
            public void onFailure(HttpInfo info) throws IOException {
                Toast.makeText(mContext, info.getRetDetail(), Toast.LENGTH_SHORT).show();
                // A failed page 3 leaves Page at 2, so the next load-more asks for page 3 again.
                Page = page - 1;
                mRecyclerView.refreshComplete(1);
            }

            @Override
            public void onSuccess(HttpInfo info) throws IOException {
                String result = info.getRetDetail();
                PatrolListBean listbean = JSON.parseObject(result, PatrolListBean.class);
                // Only a result of 1 appends rows and updates pages; any other value shows the
                // server's message and keeps the current rows.
                if (listbean.getResult() == 1) {
                    setrecord(listbean.getData());
                    pages=listbean.getPage().getTotalPage();
                    mRecyclerView.refreshComplete(1);
                } else {
                    Toast.makeText(mContext, listbean.getMsg(), Toast.LENGTH_SHORT).show();
                    mRecyclerView.refreshComplete(1);
                }
            }
        });
    }

    private void setrecord(List<PatrolListBean.DataBean> list) {
        // Appends the page to the existing rows; only a refresh empties the adapter.
        mDataAdapter.addAll(list);
    }

    /**
     * The back button is wired in init; this listener method has an empty body.
     */
    @Override
    public void onClick(View v) {

    }
}
