/*
 * Shows a paged list of the current user's mail items fetched from the server, with
 * pull-to-refresh and load-more. Pull-to-refresh resets Page to 1, clears the list and fetches
 * again, while load-more moves Page forward until it reaches pages, the total page count from the
 * last successful response. The listeners and the async callback in getMail share Page and pages,
 * and each successful page is appended to the adapter. Tapping an item opens MailDetailActivity
 * and passes that item's id and mail id as string extras.
 */
package com.jn.road.activity.Mail;

import android.content.Context;
import android.content.Intent;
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
import com.jn.road.adapter.MailAdapter;
import com.jn.road.bean.MailBean;
import com.jn.road.utils.AccountSP;
import com.okhttplib.HttpInfo;
import com.okhttplib.OkHttpUtil;
import com.okhttplib.callback.Callback;

import java.io.IOException;
import java.util.List;

public class MailActivity extends BaseActivity {
    @BindView(R.id.left_img)
    ImageView leftImg;
    @BindView(R.id.headtitle)
    TextView headtitle;
    @BindView(R.id.right_img)
    ImageView rightImg;
    private String roadname;
    private int roadid;
    private int roadLevel;
    /**
     * Current 1-based page number. The refresh and load-more listeners change it before each
     * request, and onFailure steps it back by one.
     */
    private int Page=1;
    private LRecyclerView mRecyclerView = null;
    private MailAdapter mDataAdapter = null;
    private LRecyclerViewAdapter mLRecyclerViewAdapter = null;
    Context mContext;
    /**
     * Total page count from the last successful response. It stays 0 until then, so a load-more
     * before any success reaches setNoMore.
     */
    int pages;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_diary);
        // Binding has to happen before init(), because init() calls methods on leftImg and
        // headtitle.
        ButterKnife.bind(this);
        // The request callbacks and the item click listener use this context for toasts and for
        // starting the detail screen.
        mContext=MailActivity.this;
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
        headtitle.setText("通知公告");
    }

    private void initReflsh() {


        mRecyclerView = findViewById(R.id.list_diary);

        mDataAdapter = new MailAdapter(this);
        mLRecyclerViewAdapter = new LRecyclerViewAdapter(mDataAdapter);
        mRecyclerView.setAdapter(mLRecyclerViewAdapter);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));

        mRecyclerView.setRefreshProgressStyle(23);

        mRecyclerView.setArrowImageView(R.drawable.ic_pulltorefresh_arrow);
        mRecyclerView.setLoadingMoreProgressStyle(22);
        mRecyclerView.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                Page=1;
                // Clearing first is what makes a refresh replace the list, since setmail only
                // appends.
                mDataAdapter.clear();
                mLRecyclerViewAdapter.notifyDataSetChanged();
                getMail(Page);
            }
        });
        mRecyclerView.setLoadMoreEnabled(true);
        mRecyclerView.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {

                // With pages = 3, a load-more at Page 2 fetches page 3, and a load-more at Page 3
                // turns on the no-more footer instead of sending a request.
                if(Page<pages){
                    Page++;
                    getMail(Page);

                }else {
                    mRecyclerView.setNoMore(true);
                }

            }
        });
        mLRecyclerViewAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The clicked position indexes the adapter's data list directly. The ids are sent
                // as strings because MailDetailActivity reads them with getStringExtra.
                MailBean.DataBean dataBean = mDataAdapter.getDataList().get(position);
                Intent intent = new Intent(mContext, MailDetailActivity.class);
                intent.putExtra("id",String.valueOf(dataBean.getId()));
                intent.putExtra("mailId",String.valueOf(dataBean.getMailId()));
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
        mRecyclerView.setHeaderViewColor(R.color.blue,R.color.blue, android.R.color.white );
        mRecyclerView.setFooterViewColor(R.color.blue, R.color.blue,android.R.color.white);
        mRecyclerView.setFooterViewHint("拼命加载中","我是有底线的", "网络不给力啊，点击再试一次吧");
        // This starts the first load through the refresh listener, so Page starts at 1 with an
        // empty list.
        mRecyclerView.refresh();
    }

    private void getMail(int page) {
        // Sends the stored user token, the requested page number and a fixed type parameter
        // asynchronously.
        OkHttpUtil.getDefault(this).doAsync(
                HttpInfo.Builder().setUrl("https://road.example/road-service/roadMailApp/currentUserInformationBox")
                        .setRequestType(2).addParam("token", AccountSP.getString("userToken")).addParam("currentPage",String.valueOf(page)).addParam("type","1").build(),
                new Callback() {
                    @Override
                    public void onFailure(HttpInfo info) throws IOException {
                        Toast.makeText(mContext,info.getRetDetail(),Toast.LENGTH_SHORT).show();
                        // Stepping Page back means the next load-more asks for the same page
                        // again. For example, if page 3 fails, Page goes from 3 to 2, and the next
                        // load-more moves it back to 3.
                        Page--;
                        // Ends the refresh or load-more indicator. Every callback branch calls
                        // this so the list does not stay in its loading state.
                        mRecyclerView.refreshComplete(1);
                    }

                    @Override
                    public void onSuccess(HttpInfo info) throws IOException {
                        MailBean mailBean = JSON.parseObject(info.getRetDetail(),MailBean.class);
                        // A result of 1 counts as success. Any other value only shows the server's
                        // message and keeps both the list and pages unchanged.
                        if (mailBean.getResult() == 1) {
                            setmail(mailBean.getData());
                            // pages is refreshed on every successful page, so later load-more
                            // checks use the server's latest total.
                            pages  = mailBean.getPage().getTotalPage();
                            mRecyclerView.refreshComplete(1);

                        } else {
                            Toast.makeText(mContext,mailBean.getMsg(),Toast.LENGTH_SHORT).show();
                            mRecyclerView.refreshComplete(1);
                        }
                    }
                }
        );
    }

    private void setmail(List<MailBean.DataBean> data) {
        mDataAdapter.addAll(data);
    }

}
