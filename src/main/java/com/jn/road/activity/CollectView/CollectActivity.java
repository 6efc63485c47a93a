/*
 * Shows the signed-in user's collection list in a paged, pull-to-refresh LRecyclerView. onCreate
 * binds the views, sets up the header, then configures the list and ends with refresh(). That call
 * fires the refresh listener, which loads page 1. getCollection posts the stored token and a page
 * number asynchronously. On success it appends the items to CollectListAdapter and saves the
 * server's total page count in pages. The load-more listener compares Page with pages to decide
 * whether to fetch the next page or show the no-more footer.
 */
package com.jn.road.activity.CollectView;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.github.jdsjlzx.interfaces.OnItemClickListener;
import com.github.jdsjlzx.interfaces.OnLoadMoreListener;
import com.github.jdsjlzx.interfaces.OnRefreshListener;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.jn.road.R;
import com.jn.road.activity.Base.BaseActivity;
import com.jn.road.adapter.CollectListAdapter;
import com.jn.road.bean.CollectBean;
import com.jn.road.utils.AccountSP;
import com.okhttplib.HttpInfo;
import com.okhttplib.OkHttpUtil;

import java.io.IOException;
import java.util.List;

public class CollectActivity extends BaseActivity {

    @BindView(R.id.left_img)
    ImageView leftImg;
    @BindView(R.id.headtitle)
    TextView headtitle;
    /**
     * One-based number of the page last requested; the refresh listener resets it to 1 and the
     * load-more listener raises it only while it is below pages.
     */
    private int Page = 1;
    private LRecyclerView mRecyclerView = null;
    private CollectListAdapter mDataAdapter = null;
    private LRecyclerViewAdapter mLRecyclerViewAdapter = null;
    Context mContext;
    /**
     * Total page count taken from the last successful response; it stays 0 until then, so a
     * load-more before any reply goes straight to setNoMore(true).
     */
    int pages;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_collect);
        // Binding must come after setContentView, because it looks up left_img and headtitle in
        // the inflated layout, and initView dereferences both fields.
        ButterKnife.bind(this);
        mContext=this;
        
        initView();
        initReflsh();
    }

    private void initReflsh() {

        mRecyclerView = findViewById(R.id.River_list);

        mDataAdapter = new CollectListAdapter(this);

        // The LRecyclerViewAdapter wraps CollectListAdapter to supply the refresh header and
        // load-more footer; items go into mDataAdapter, while change notifications go through the
        // wrapper.
        mLRecyclerViewAdapter = new LRecyclerViewAdapter(mDataAdapter);
        mRecyclerView.setAdapter(mLRecyclerViewAdapter);


        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));

        mRecyclerView.setRefreshProgressStyle(23);
        mRecyclerView.setArrowImageView(R.drawable.ic_pulltorefresh_arrow);

        mRecyclerView.setLoadingMoreProgressStyle(22);


        mRecyclerView.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Refresh empties the adapter before asking for page 1, so items from an earlier
                // load are never mixed with the new first page.
                Page = 1;
                mDataAdapter.clear();
                mLRecyclerViewAdapter.notifyDataSetChanged();
                getCollection(Page);
            }
        });

        mRecyclerView.setLoadMoreEnabled(true);
        mRecyclerView.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Example: after a reply with totalPage 3, load-more at Page 1 fetches page 2, at
                // Page 2 fetches page 3, and at Page 3 only marks the list as having no more.
                if(Page<pages){
                    Page++;
                    getCollection(Page);
                }else{
                    mRecyclerView.setNoMore(true);
                }
            }
        });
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


        mRecyclerView.setHeaderViewColor(R.color.blue, R.color.blue, android.R.color.white);
        mRecyclerView.setFooterViewColor(R.color.blue, R.color.blue, android.R.color.white);
        mRecyclerView.setFooterViewHint("拼命加载中", "我是有底线的", "网络不给力啊，点击再试一次吧");

        // Called last so the adapter, layout manager and listeners are all in place when the
        // refresh listener runs the first getCollection.
        mRecyclerView.refresh();

    }

    private void initView() {
    headtitle.setText("我的关注");
        leftImg.setImageResource(R.mipmap.back);
        leftImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                finish();
            }
        });
}

    /**
     * Sends the token from AccountSP and the page as currentPage; the reply is handled in the
     * callback below, which both fills the list and updates pages.
     */
    private void getCollection(final int page) {
        OkHttpUtil.getDefault(CollectActivity.this)
                .doAsync(HttpInfo.Builder().setUrl("https://service.example/road-service/roadCollectionApp/getListMyCollections").
                                setRequestType(2).
                                addParam("token", AccountSP.getString("userToken")).
                                addParam("currentPage",String.valueOf(page)).
                                build(),
                        new com.okhttplib.callback.Callback() {
                            @Override
                            public void onFailure(HttpInfo info) throws IOException {
                                final String error = info.getRetDetail();
                                Toast.makeText(mContext, error, Toast.LENGTH_LONG).show();
                                // The refresh/loading indicator is stopped on failure too,
                                // otherwise the header or footer would keep spinning.
                                mRecyclerView.refreshComplete(1);

                            }
                            @Override
                            public void onSuccess(HttpInfo info) throws IOException {
                                CollectBean collects = JSON.parseObject(info.getRetDetail(), CollectBean.class);
                                // A result of 1 marks success; only then are items appended and
                                // pages updated, otherwise the server's message is shown and the
                                // list is left unchanged.
                                if (collects.getResult()==1){
                                    setcollection(collects.getData());
                                    pages=collects.getPage().getTotalPage();
                                    mRecyclerView.refreshComplete(1);
                                }else{
                                    Toast.makeText(mContext, collects.getMsg(), Toast.LENGTH_LONG).show();
                                    mRecyclerView.refreshComplete(1);
                                }
                            }
                        }
                );
    }

    private void setcollection(List<CollectBean.DataBean> data) {
       // addAll appends, so the list only gets replaced through the refresh listener's clear().
       mDataAdapter.addAll(data);
    }


}
