/*
 * Shows the user's roads as a paged, pull-to-refresh list, and a tap opens either the patrol start
 * screen or the road detail screen. onCreate binds the views and sets the header, then initReflsh
 * wires the list, and its closing refresh() call starts the first load through the refresh
 * listener. getRoad picks an endpoint from the stored roleId and posts the token and page number.
 * A success appends rows through setroad and stores the total page count in pages, which
 * onLoadMore compares with Page. Every response path calls refreshComplete so the header and
 * footer stop their loading state.
 */
package com.jn.road.activity.patrol;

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
import com.jn.road.activity.search.RoadDetailActivity;
import com.jn.road.adapter.RoadAdapter;
import com.jn.road.bean.RoadBean;
import com.jn.road.utils.AccountSP;
import com.okhttplib.HttpInfo;
import com.okhttplib.OkHttpUtil;
import com.okhttplib.callback.Callback;

import java.io.IOException;
import java.util.List;

public class MyRoadActivity extends BaseActivity{

    @BindView(R.id.left_img)
    ImageView leftImg;
    @BindView(R.id.headtitle)
    TextView headtitle;
    @BindView(R.id.right_img)
    ImageView rightImg;

    Context mContext;//上下文本

    /**
     * Page numbers start at 1 and are sent as currentPage. Refresh resets this to 1; a failed
     * request steps it back to the last page loaded.
     */
    private int Page = 1;
    private LRecyclerView mRecyclerView = null;
    private RoadAdapter mDataAdapter = null;

    /**
     * Wraps mDataAdapter and is the adapter actually set on the view. Row data lives in
     * mDataAdapter, so changes made there must be followed by a notify on this wrapper, as
     * onRefresh does.
     */
    private LRecyclerViewAdapter mLRecyclerViewAdapter = null;
    List<RoadBean.DataBean> homedata;
    /**
     * Total page count from the last successful response. It stays 0 until then, so a load-more
     * before any success finds 1<0 false and only marks the list as having no more.
     */
    int pages;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_myroad);
        ButterKnife.bind(this);
        mContext=this;
        init();
        initReflsh();
    }
    private void init(){
        headtitle.setText("我的公路");
        leftImg.setImageResource(R.mipmap.back);
        leftImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
    private void initReflsh(){
        mRecyclerView = findViewById(R.id.River_list);
        mDataAdapter = new RoadAdapter(mContext);
        mLRecyclerViewAdapter = new LRecyclerViewAdapter(mDataAdapter);
        mRecyclerView.setAdapter(mLRecyclerViewAdapter);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mRecyclerView.setRefreshProgressStyle(23);
        mRecyclerView.setArrowImageView(R.drawable.ic_pulltorefresh_arrow);
        mRecyclerView.setLoadingMoreProgressStyle(22);
        mRecyclerView.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Page goes back to 1 and the rows are cleared before the request, because setroad
                // only appends; without the clear, a refresh would repeat the old rows above the
                // new first page.
                Page=1;
                mDataAdapter.clear();
                mLRecyclerViewAdapter.notifyDataSetChanged();
                getRoad(Page);
            }
        });
        mRecyclerView.setLoadMoreEnabled(true);
        mRecyclerView.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Example: with pages=3 and Page=2, Page becomes 3 and page 3 is requested. The
                // next load-more sees 3<3 false and shows the no-more footer instead of sending a
                // request.
                if (Page<pages) {
                    Page++;
                    getRoad(Page);
                }else {
                    mRecyclerView.setNoMore(true);
                }
            }
        });
        mLRecyclerViewAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The clicked position is used as an index into the adapter's own list, the same
                // list setroad appends to.
                RoadBean.DataBean dataBean = mDataAdapter.getDataList().get(position);
                Intent intent=new Intent();
                // roles 5 and 12 start a patrol directly, others open the road details
                if (Integer.parseInt(AccountSP.getString("roleId"))==5 || Integer.parseInt(AccountSP.getString("roleId"))==12){
                    // These extra keys and value types must match what StartPatrolActivity reads.
                    // The detail branch below uses different keys.
                    intent.putExtra("roadId", String.valueOf(dataBean.getId()));
                    intent.putExtra("roadLevel", String.valueOf(dataBean.getLevel()));
                    intent.putExtra("roadName", dataBean.getRoadName());
                    intent.setClass(mContext,StartPatrolActivity.class);
                    startActivityForResult(intent,1);
                }else {
                    // Detail screen extras use the plain keys id, name, area, level and roadCode,
                    // with id and level sent as strings.
                    intent.putExtra("id", String.valueOf(dataBean.getId()));
                    intent.putExtra("name", dataBean.getRoadName());
                    intent.putExtra("area", dataBean.getAreaName());
                    intent.putExtra("level",String.valueOf(dataBean.getLevel()));
                    intent.putExtra("roadCode", dataBean.getRoadCode());
                    intent.setClass(mContext,RoadDetailActivity.class);
                    startActivityForResult(intent,1);
                }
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
        mRecyclerView.setFooterViewColor(R.color.blue, R.color.blue,android.R.color.white);
        // Footer texts for the loading, no-more and network-error states, in the order
        // setFooterViewHint takes them.
        mRecyclerView.setFooterViewHint("拼命加载中", "我是有底线的", "网络不给力啊，点击再试一次吧");
        mRecyclerView.refresh();
    }
    /**
     * i is the page to fetch. The callbacks capture it, so a failure knows which page it was
     * loading even if Page has changed since.
     */
    private void getRoad(int i){
        // the road list endpoint depends on the user's role
        String url="";
        if (Integer.parseInt(AccountSP.getString("roleId"))==5){
            url="https://api.example/road-service/roadDeptApp/getAreaRoadListByDeptId";
        }else if (Integer.parseInt(AccountSP.getString("roleId"))==12){
            url="https://api.example/road-service/roadDeptApp/getRoadListByDepartment";
        }else {
            url= "https://api.example/road-service/roadApp/getChiefRoadList";
        }
        OkHttpUtil.getDefault(MyRoadActivity.this).doAsync(
                HttpInfo.Builder().setUrl(url)
                        .setRequestType(2)
                        .addParam("token", AccountSP.getString("userToken"))
                        .addParam("currentPage",String.valueOf(i))
                        .build(), new Callback() {
                    @Override
                    public void onFailure(HttpInfo info) throws IOException {
                        Toast.makeText(mContext,info.getRetDetail(),Toast.LENGTH_SHORT).show();
                        // Example: if loading page 3 fails, Page becomes 2, so the next load-more
                        // asks for page 3 again instead of skipping it.
                        Page=i-1;
                        mRecyclerView.refreshComplete(1);
                    }

                    @Override
                    public void onSuccess(HttpInfo info) throws IOException {
                        RoadBean bean = JSON.parseObject(info.getRetDetail(), RoadBean.class);
                        // A result of 1 means the server accepted the request. Any other value
                        // shows the server's msg and leaves the rows and pages as they were.
                        if (bean.getResult()==1){
                            setroad(bean.getData());
                            // Refreshed on every successful page, so the load-more limit follows
                            // the server's latest total.
                            pages=bean.getPage().getTotalPage();
                            mRecyclerView.refreshComplete(1);
                        }else {
                            Toast.makeText(mContext,bean.getMsg(),Toast.LENGTH_SHORT).show();
                            mRecyclerView.refreshComplete(1);
                        }
                    }
                });
    }
    /**
     * Appends without clearing; onRefresh empties the adapter before page 1, so pages accumulate
     * in request order.
     */
    private void setroad(List<RoadBean.DataBean> data) {
        mDataAdapter.addAll(data);
    }

}
