/*
 * Shows a paged news list for the article type given in the fragment arguments, inside a
 * pull-to-refresh LRecyclerView. A refresh empties NewsAdapter and requests page 1. A load-more
 * requests the next page only while Page is below pages, the total from the last successful
 * response. Each asynchronous reply appends the parsed items and records the total, and a failure
 * steps Page back. Tapping a row starts NewsDeatilActivity with that item's id.
 */
package com.jn.road.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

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
import com.jn.road.adapter.NewsAdapter;
import com.jn.road.bean.NewsBean;
import com.okhttplib.HttpInfo;
import com.okhttplib.OkHttpUtil;
import com.okhttplib.callback.Callback;

import java.io.IOException;
import java.util.List;

public class NewsOneFragment extends Fragment {
    View view;
    Unbinder unbinder;
    Context mContext;

    /**
     * Total page count from the last successful response; it is 0 until then, so a load-more
     * before the first success goes straight to setNoMore.
     */
    int pages;
    /**
     * 1-based number of the last page requested. With pages = 3, load-more moves it from 1 to 2 to
     * 3, and the next one sets no-more. If page 3 fails, it drops back to 2, so a later load-more
     * asks for 3 again.
     */
    private int Page = 1;

    private LRecyclerView mRecyclerView = null;
    private NewsAdapter mDataAdapter = null;
    private LRecyclerViewAdapter mLRecyclerViewAdapter = null;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_newsone, container, false);
        unbinder = ButterKnife.bind(this, view);
        mContext = getActivity();
        // Runs after view is assigned, since initReflsh looks the list up inside it.
        initReflsh();
        return view;
    }

    private void initReflsh() {
        mRecyclerView = view.findViewById(R.id.list_news);
        mDataAdapter = new NewsAdapter(mContext);
        mLRecyclerViewAdapter = new LRecyclerViewAdapter(mDataAdapter);
        mRecyclerView.setAdapter(mLRecyclerViewAdapter);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mRecyclerView.setRefreshProgressStyle(23);
        mRecyclerView.setArrowImageView(R.drawable.ic_pulltorefresh_arrow);
        mRecyclerView.setLoadingMoreProgressStyle(22);
        mRecyclerView.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Old rows are dropped before page 1 is fetched, because a success appends rather
                // than replaces.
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
                NewsBean.DataBean itemBean = mDataAdapter.getDataList().get(position);
                Intent intent = new Intent();
                // The id is turned into a String before it is put, so it travels as a string
                // extra, not an int.
                intent.putExtra("id",String.valueOf(itemBean.getId()));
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
        mRecyclerView.setHeaderViewColor(R.color.blue, R.color.blue, android.R.color.white);
        mRecyclerView.setFooterViewColor(R.color.blue, R.color.blue, android.R.color.white);
        mRecyclerView.setFooterViewHint("拼命加载中", "我是有底线的", "网络不给力啊，点击再试一次吧");
        // Starts the refresh from code, which runs the onRefresh listener above, so page 1 loads
        // as soon as the view is built.
        mRecyclerView.refresh();
    }

    private void getnews(int page) {
        // The arguments Bundle must be set and hold an "id" entry before the first refresh; a null
        // Bundle fails at the getString call below.
        Bundle bundle = getArguments();
        HttpInfo info = HttpInfo.Builder().setUrl("https://road.example/road-service/roadArticleApp/getListRoadArticle")
                .setRequestType(2)
                .addParam("areaId", "3")
                .addParam("currentPage", String.valueOf(page))
                .addParam("type",bundle.getString("id"))
                .build();
        // The callback reads page, the number captured for this request, not the shared Page
        // field, which may have moved since.
        OkHttpUtil.getDefault(this).doAsync(info, new Callback() {
            @Override
            public void onFailure(HttpInfo info) throws IOException {
                info.getRetDetail();
                // the failed page is asked for again by the next load-more
                if (page > 1) {
                    Page--;
                }
                mRecyclerView.refreshComplete(1);
            }

            @Override
            public void onSuccess(HttpInfo info) throws IOException {
                NewsBean newsBean = JSON.parseObject(info.getRetDetail(), NewsBean.class);
                if (newsBean.getResult()==1){
                    setnews(newsBean.getData());
                    // pages is updated from each successful page, so a changed total takes effect
                    // at the next load-more check.
                    pages = newsBean.getPage().getTotalPage();
                    mRecyclerView.refreshComplete(1);

                }else {
                    mRecyclerView.refreshComplete(1);
                }

            }
        });
    }

    private void setnews(List<NewsBean.DataBean> data) {
        // Appends to the existing rows, so results build up across load-mores until the next
        // refresh clears them.
        mDataAdapter.addAll(data);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }
}
