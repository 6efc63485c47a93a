/*
 * Shows the public information list. onCreateView binds the title bar, then sets up an
 * LRecyclerView with pull-to-refresh and load-more over an InformAdapter. getnews fetches pages
 * one at a time and setnews appends them, while Page and pages carry the current page and total
 * page count between callbacks. A refresh clears the list and starts again at page 1; load-more
 * asks for the next page until pages is reached. Tapping a row opens the article detail with that
 * row's id.
 */
package com.jn.road.TabFragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.alibaba.fastjson.JSON;
import com.github.jdsjlzx.interfaces.OnItemClickListener;
import com.github.jdsjlzx.interfaces.OnLoadMoreListener;
import com.github.jdsjlzx.interfaces.OnRefreshListener;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.jn.road.R;
import com.jn.road.activity.NewsDeatil.NewsDeatilActivity;
import com.jn.road.adapter.InformAdapter;
import com.jn.road.bean.NewsBean;
import com.okhttplib.HttpInfo;
import com.okhttplib.OkHttpUtil;
import com.okhttplib.callback.Callback;

import java.io.IOException;
import java.util.List;

/**
 * 信息公开
 */
public class InformFragment extends TabFragment {
    ImageView leftImg;
    TextView headtitle;
    ImageView rightImg;
    Context mContext;
    View view;
    Unbinder unbinder;
    int pages;//总页数
    private int Page = 1;//页码


    private LRecyclerView mRecyclerView = null;
    private InformAdapter mDataAdapter = null;
    private LRecyclerViewAdapter mLRecyclerViewAdapter = null;


    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_inform, container, false);
        //绑定Butterknife，进行注解操作
        unbinder = ButterKnife.bind(this, view);
        init();
        // mContext must be set before initReflsh, which passes it to the adapter and the layout
        // manager. init only sets the title, so it can run earlier.
        mContext = getActivity();
        initReflsh();
        return view;

    }


    private void init() {

        headtitle.setText("信息公开");
    }

    private void initReflsh() {

        //init list
        mRecyclerView = view.findViewById(R.id.list_news);
        //init adapter
        mDataAdapter = new InformAdapter(mContext);
        mLRecyclerViewAdapter = new LRecyclerViewAdapter(mDataAdapter);
        mRecyclerView.setAdapter(mLRecyclerViewAdapter);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mRecyclerView.setRefreshProgressStyle(23);
        mRecyclerView.setArrowImageView(R.drawable.ic_pulltorefresh_arrow);
        mRecyclerView.setLoadingMoreProgressStyle(22);

        mRecyclerView.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The adapter is cleared and the wrapper notified before the request, so page-1
                // results replace the old rows instead of joining them.
                mDataAdapter.clear();

                mLRecyclerViewAdapter.notifyDataSetChanged();
                // a refresh starts again from the first page
                Page = 1;
                getnews(Page);
            }
        });
        mRecyclerView.setLoadMoreEnabled(true);
        mRecyclerView.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // pages is 0 until a page loads successfully, so a load-more before that only
                // marks the list as ended. With pages = 3, Page goes 1, 2, 3, and the next call
                // sets no more.
                if (Page < pages) {
                    Page++;
                    getnews(Page);
                } else {
                    mRecyclerView.setNoMore(true);
                }

            }
        });
        mLRecyclerViewAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {

                // Row data comes from the inner adapter's list; only its id is passed on, as a
                // String.
                NewsBean.DataBean dataBean = mDataAdapter.getDataList().get(position);
                Intent intent = new Intent();
                intent.putExtra("id", String.valueOf(dataBean.getId()));
                intent.setClass(mContext, NewsDeatilActivity.class);
                startActivityForResult(intent, 1);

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

        // Header and footer use the same colours: blue for the progress and hint, white for the
        // background.
        mRecyclerView.setHeaderViewColor(R.color.blue, R.color.blue, android.R.color.white);
        mRecyclerView.setFooterViewColor(R.color.blue, R.color.blue, android.R.color.white);
        // The three hints are shown while loading, at the end of the list and after a network
        // error.
        mRecyclerView.setFooterViewHint("拼命加载中", "我是有底线的", "网络不给力啊，点击再试一次吧");

        // Triggers the refresh listener, so the first page loads as soon as the list is set up.
        mRecyclerView.refresh();


    }

    private void getnews(int currentPage) {
        getArguments();

        // Uses the same article endpoint as the home tab, adding currentPage and type 5.
        OkHttpUtil.getDefault(this).doAsync(HttpInfo.Builder()
                        .setUrl("https://api.example/road-service/roadArticleApp/getListRoadArticle")
                        .setRequestType(2)
                        .addParam("areaId", "3")
                        .addParam("currentPage", String.valueOf(currentPage))
                        .addParam("type", "5")
                        .build()
                , new Callback() {
                    @Override
                    public void onFailure(HttpInfo info) throws IOException {
                        info.getRetDetail();
                        // refreshComplete runs on every outcome, so the header or footer spinner
                        // never stays on after a request.
                        mRecyclerView.refreshComplete(1);
                    }

                    @Override
                    public void onSuccess(HttpInfo info) throws IOException {
                        NewsBean newsBean = JSON.parseObject(info.getRetDetail(), NewsBean.class);
                        if (newsBean.getResult() == 1) {
                            setnews(newsBean.getData());
                            // The total page count is refreshed from each successful response, so
                            // the load-more limit follows the latest value the server reports.
                            pages = newsBean.getPage().getTotalPage();//总页数
                            mRecyclerView.refreshComplete(1);
                        } else {
                            mRecyclerView.refreshComplete(1);
                        }

                    }
                }
        );
    }


    private void setnews(List<NewsBean.DataBean> data) {
        // Appends only; replacing rows on refresh relies on onRefresh clearing the adapter first.
        mDataAdapter.addAll(data);

    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();

    }

}
