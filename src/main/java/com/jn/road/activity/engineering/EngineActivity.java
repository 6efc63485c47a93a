/*
 * Shows the signed-in user's engineering projects as a paged, pull-to-refresh list and opens the
 * sign-in screen for a tapped project. onCreate binds the header views, then initReflsh wires the
 * list and ends by triggering one refresh. Each refresh clears the adapter, resets Page to 1 and
 * calls getMyProject. Each load-more step advances Page while it is below pages, the total page
 * count taken from the last successful response. getMyProject sends the token and page number
 * asynchronously; on result code 1 it appends the returned items through setproject, and every
 * response path stops the list's loading state with refreshComplete.
 */
package com.jn.road.activity.engineering;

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
import com.jn.road.adapter.EngineListAdapter;
import com.jn.road.bean.EngineBean;
import com.jn.road.utils.AccountSP;
import com.okhttplib.HttpInfo;
import com.okhttplib.OkHttpUtil;
import com.okhttplib.callback.Callback;

import java.io.IOException;
import java.util.List;

public class EngineActivity extends BaseActivity {
    @BindView( R.id.left_img )
    ImageView leftImg;
    @BindView( R.id.headtitle )
    TextView headtitle;
    /**
     * Current page number, starting at 1; onRefresh resets it to 1 and only load-more increases
     * it.
     */
    private int Page = 1;
    Context mContext;
    private LRecyclerView mRecyclerView = null;
    /**
     * The adapter holds the DataBean rows and the LRecyclerViewAdapter wraps it for the list, so
     * change notifications go through the wrapper, as onRefresh does.
     */
    private EngineListAdapter mDataAdapter = null;
    private LRecyclerViewAdapter mLRecyclerViewAdapter = null;
    /**
     * Total page count from the latest successful response. It stays 0 until one arrives, so a
     * load-more before then finds 1 < 0 false and marks the list as ended.
     */
    int pages;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate( savedInstanceState );
        setContentView( R.layout.activity_collect );
        ButterKnife.bind( this );
        mContext = this;
        initView();
        // initView needs the fields bound above. initReflsh ends with refresh(), which starts the
        // first page load.
        initReflsh();
    }

    private void initReflsh() {
        mRecyclerView = findViewById( R.id.River_list );
        mDataAdapter = new EngineListAdapter( this );
        mLRecyclerViewAdapter = new LRecyclerViewAdapter( mDataAdapter );
        mRecyclerView.setAdapter( mLRecyclerViewAdapter );

        //创建默认的线性LayoutManager
        mRecyclerView.setLayoutManager( new LinearLayoutManager( this ) );
        mRecyclerView.setRefreshProgressStyle( 23 );
        mRecyclerView.setArrowImageView( R.drawable.ic_pulltorefresh_arrow );
        mRecyclerView.setLoadingMoreProgressStyle( 22 );
        mRecyclerView.setOnRefreshListener( new OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Clearing before reloading page 1 is needed because setproject only appends;
                // without it the rows would be duplicated.
                mDataAdapter.clear();
                mLRecyclerViewAdapter.notifyDataSetChanged();
                Page = 1;
                getMyProject( Page );
            }
        } );

        //调用mRecyclerView.setLoadMoreEnabled(true);打开上拉加载功能

        mRecyclerView.setLoadMoreEnabled( true );
        mRecyclerView.setOnLoadMoreListener( new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Example: with pages = 3 and Page = 2, page 3 is requested. With Page = 3, no
                // request is sent and the footer switches to its no-more state.
                if (Page < pages ) {
                    Page = Page + 1;
                    getMyProject( Page );
                } else {
                    //the end
                    mRecyclerView.setNoMore( true );
                }
            }
        } );

        mLRecyclerViewAdapter.setOnItemClickListener( new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Passes the project id as a string, its name, and the project's map X/Y.
                // SignActivity reads them back under the same keys; request code 1 identifies this
                // launch.
                EngineBean.DataBean dataBean = mDataAdapter.getDataList().get( position );
                Intent intent = new Intent();
                intent.putExtra( "id", String.valueOf( dataBean.getProjectId() ) );
                intent.putExtra( "name", dataBean.getProjectName() );
                intent.putExtra( "X", dataBean.getProject().getMapX() );
                intent.putExtra( "Y", dataBean.getProject().getMapY() );
                intent.setClass( mContext, SignActivity.class );
                startActivityForResult( intent, 1 );
            }
        } );

        //调用mRecyclerView.setLScrollListener设置滑动监听，可监听RecyclerView的滑动状态变化以及滑动的距离
        mRecyclerView.setLScrollListener( new LRecyclerView.LScrollListener() {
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
        } );
        //设置头部加载颜色
        mRecyclerView.setHeaderViewColor( R.color.blue, R.color.blue, android.R.color.white );
        //设置底部加载颜色
        mRecyclerView.setFooterViewColor( R.color.blue, R.color.blue, android.R.color.white );
        //设置底部加载文字提示
        mRecyclerView.setFooterViewHint( "拼命加载中", "我是有底线的", "网络不给力啊，点击再试一次吧" );
        //自动加载一次
        mRecyclerView.refresh();
    }

    private void initView() {
        headtitle.setText( "工程项目" );
        leftImg.setImageResource( R.mipmap.back );
        leftImg.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        } );
    }

    /* 获得工程项目列表 */
    private void getMyProject(int page) {
        // Sends the session token from AccountSP and the page number as string parameters; the
        // reply is handled asynchronously in the callbacks below.
        HttpInfo info = HttpInfo.Builder().setUrl( "https://road.example/road-service/projectApp/myProject" )
                .setRequestType( 2 )
                .addParam( "token", AccountSP.getString( "userToken" ) )
                .addParam( "currentPage", String.valueOf( page ) )
                .build();
        OkHttpUtil.getDefault( this ).doAsync( info, new Callback() {
            @Override
            public void onFailure(HttpInfo info) throws IOException {
                // On a failed request the error detail is shown and the loading indicator is
                // stopped, so the list can be pulled again.
                String detail = info.getRetDetail();
                Toast.makeText( mContext, detail, Toast.LENGTH_LONG ).show();
                mRecyclerView.refreshComplete( 1 );
            }

            @Override
            public void onSuccess(HttpInfo info) throws IOException {
                String json = info.getRetDetail();
                EngineBean engineBean = JSON.parseObject( json, EngineBean.class );
                // Only result 1 counts as success: the rows are appended and pages is taken from
                // getPage().getTotalPage(). Any other result shows the server's msg and adds
                // nothing.
                if (engineBean.getResult() == 1) {
                    setproject( engineBean.getData() );
                    pages = engineBean.getPage().getTotalPage();
                    mRecyclerView.refreshComplete( 1 );
                } else {
                    Toast.makeText( mContext, engineBean.getMsg(), Toast.LENGTH_LONG ).show();
                    mRecyclerView.refreshComplete( 1 );
                }
            }
        } );
    }

    /* 设置工程项目列表 */
    private void setproject(List<EngineBean.DataBean> data) {
        // Appends rather than replaces, so later pages extend the list; only onRefresh empties it.
        mDataAdapter.addAll( data );
    }
}
