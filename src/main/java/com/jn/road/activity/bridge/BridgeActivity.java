/*
 * Shows a paged list of bridges under an AMap map view. getBridge posts a page number to a
 * road-list service and appends the parsed rows to the adapter. A pull-down refresh clears the
 * list and reloads page 1, and load-more asks for the next page until Page reaches the total
 * stored in pages. The map starts on a fixed point, and through the activate and deactivate
 * callbacks it runs a one-shot high-accuracy fix that zooms in and hands the result to the map's
 * location layer. The lifecycle overrides forward each call to the MapView.
 */
package com.jn.road.activity.bridge;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.LocationSource;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.LatLng;
import com.github.jdsjlzx.interfaces.OnItemClickListener;
import com.github.jdsjlzx.interfaces.OnLoadMoreListener;
import com.github.jdsjlzx.interfaces.OnRefreshListener;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.jn.road.R;
import com.jn.road.activity.Base.BaseActivity;
import com.jn.road.adapter.RoadAdapter;
import com.jn.road.bean.RoadBean;
import com.okhttplib.HttpInfo;
import com.okhttplib.OkHttpUtil;
import com.okhttplib.callback.Callback;

import java.io.IOException;
import java.util.List;

public class BridgeActivity extends BaseActivity implements LocationSource, AMapLocationListener {
    Context mContext;

    @BindView(R.id.left_img)
    ImageView leftImg;
    @BindView(R.id.headtitle)
    TextView headtitle;
    @BindView(R.id.right_img)
    ImageView rightImg;
    @BindView(R.id.map)
    MapView map;
    private AMap mAMap;
    private LatLng pt;
    /**
     * Total page count from the last successful response. It stays 0 until one arrives, so a
     * load-more before then goes straight to setNoMore.
     */
    int pages;
    /**
     * The map sets this in activate and clears it in deactivate; onLocationChanged passes each fix
     * to it so the location layer can draw it.
     */
    private OnLocationChangedListener mListener;
    private AMapLocationClient mlocationClient;
    private AMapLocationClientOption mLocationOption;
    /**
     * Current page, 1-based; a failed request steps it back (to 0 when page 1 failed). A
     * pull-down refresh resets it to 1.
     */
    private int Page = 1;

    private LRecyclerView mRecyclerView = null;
    private RoadAdapter mDataAdapter = null;
    private LRecyclerViewAdapter mLRecyclerViewAdapter = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bridge);
        ButterKnife.bind(this);
        mContext = this;
        // The MapView needs its own onCreate with the saved state before getGPS calls getMap.
        map.onCreate(savedInstanceState);
        init();
        getGPS();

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
        headtitle.setText("桥梁列表");
    }

    private void initReflsh() {
        mRecyclerView = findViewById(R.id.list_bridge);
        mDataAdapter = new RoadAdapter(this);
        mLRecyclerViewAdapter = new LRecyclerViewAdapter(mDataAdapter);
        mRecyclerView.setAdapter(mLRecyclerViewAdapter);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setRefreshProgressStyle(23);//设置下拉刷新Progress的样式
        mRecyclerView.setArrowImageView(R.drawable.ic_pulltorefresh_arrow);//设置下拉刷新箭头
        mRecyclerView.setLoadingMoreProgressStyle(22);//设置加载更多Progress的样式
        mRecyclerView.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Clearing the rows before resetting Page keeps rows from the previous pass out of
                // the fresh page-1 load.
                mDataAdapter.clear();
                mLRecyclerViewAdapter.notifyDataSetChanged();
                Page = 1;
                getBridge(Page);
            }
        });
        mRecyclerView.setLoadMoreEnabled(true);//开启
        mRecyclerView.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Example: with pages = 3, load-more fetches page 2 and then page 3. Once Page is
                // 3 the footer switches to its no-more state and no request is sent.
                if (Page < pages) {
                    Page++;
                    getBridge(Page);
                } else {
                    mRecyclerView.setNoMore(true);
                }

            }
        });
        mLRecyclerViewAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Only the row's road name is passed on; the detail screen shows it as both its
                // title and the bridge name.
                startActivity(new Intent(mContext, BridgeDetailActivity.class).putExtra("name", mDataAdapter.getDataList().get(position).getRoadName()));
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
        // Header and footer use the same indicator, hint and background colours.
        mRecyclerView.setHeaderViewColor(R.color.blue, R.color.blue, android.R.color.white);
//设置底部加载颜色
        mRecyclerView.setFooterViewColor(R.color.blue, R.color.blue, android.R.color.white);
        // These are the footer's hints for its loading, no-more and network-error states.
        mRecyclerView.setFooterViewHint("拼命加载中", "我是有底线的", "网络不给力啊，点击再试一次吧");
        // This triggers the refresh listener, which clears the list and issues the first request
        // for page 1.
        mRecyclerView.refresh();
    }

    /**
     * The request is asynchronous, and its callbacks update Page, pages and the adapter. Each
     * handled outcome calls refreshComplete(1), whether the request failed, the server returned a
     * non-1 result, or rows were added, so the header or footer spinner stops.
     */
    private void getBridge(int page) {
        OkHttpUtil.getDefault(this).doAsync(
                HttpInfo.Builder()
                        .setUrl("https://roads.example/road-service/roadApp/roadList")
                        .setRequestType(1)
                        .addParam("areaId", "3")
                        .addParam("roadType", String.valueOf(2))
                        .addParam("currentPage", String.valueOf(page))
                        .build(), new Callback() {
                    @Override
                    public void onFailure(HttpInfo info) throws IOException {
                        Toast.makeText(mContext, info.getRetDetail(), Toast.LENGTH_SHORT).show();
                        // The page was counted before the request; step back so it is asked again.
                        Page = page - 1;
                        mRecyclerView.refreshComplete(1);
                    }

                    @Override
                    public void onSuccess(HttpInfo info) throws IOException {
                        RoadBean road = JSON.parseObject(info.getRetDetail(), RoadBean.class);
                        // Only a result of 1 counts as success. Any other value shows the server's
                        // message and leaves the rows and pages unchanged.
                        if (road.getResult() == 1) {
                            setbridge(road.getData());
                            // pages is taken again from each successful page, so load-more always
                            // compares against the latest total.
                            pages = road.getPage().getTotalPage();
                            mRecyclerView.refreshComplete(1);
                        } else {
                            Toast.makeText(mContext, road.getMsg(), Toast.LENGTH_SHORT).show();
                            mRecyclerView.refreshComplete(1);
                        }
                    }
                });
    }

    private void setbridge(List<RoadBean.DataBean> bridges) {
        // Rows are appended, not replaced, so successive pages build up in order; only a refresh
        // clears them.
        mDataAdapter.addAll(bridges);
    }

    private void getGPS() {

        // The guard makes sure the map is fetched and configured only once.
        if (mAMap == null) {
            mAMap = map.getMap();
            mAMap.getUiSettings().setRotateGesturesEnabled(true);
            mAMap.getUiSettings().setZoomControlsEnabled(false);
            // The map starts at zoom 13 on a fixed point, and a successful fix later zooms it to
            // 15.
            mAMap.moveCamera(CameraUpdateFactory.zoomTo(13));
            pt = new LatLng(27.989172, 120.680466);
            mAMap.moveCamera(CameraUpdateFactory.changeLatLng(pt));
            setUpMap();
        }
    }

    private void setUpMap() {
        // With this activity registered as the location source, the map calls activate and
        // deactivate on it when the location layer turns on or off.
        mAMap.setLocationSource(this);// 设置定位监听
        mAMap.getUiSettings().setMyLocationButtonEnabled(false);// 设置默认定位按钮是否显示
        mAMap.setMyLocationEnabled(true);// 设置为true表示显示定位层并可触发定位，false表示隐藏定位层并不可触发定位，默认是false
        // 设置定位的类型为定位模式
        mAMap.setMyLocationType(AMap.LOCATION_TYPE_LOCATE);
    }

    @Override
    public void onLocationChanged(AMapLocation amapLocation) {
        // Only error code 0 counts as a fix; any other code is logged along with its message.
        if (amapLocation != null) {
            if (amapLocation != null
                    && amapLocation.getErrorCode() == 0) {
                //定位成功回调信息，设置相关消息
                amapLocation.getLocationType();//获取当前定位结果来源，如网络定位结果，详见官方定位类型表
                amapLocation.getLatitude();//获取纬度
                amapLocation.getLongitude();//获取经度
                amapLocation.getAccuracy();//获取精度信息
                // The camera zooms before the fix is forwarded, so the location layer draws at
                // zoom 15.
                mAMap.moveCamera(CameraUpdateFactory.zoomTo(15));
                mListener.onLocationChanged(amapLocation);
            } else {
                //显示错误信息ErrCode是错误码，errInfo是错误信息，详见错误码表。
                Log.e("AmapError", "location Error, ErrCode:"
                        + amapLocation.getErrorCode() + ", errInfo:"
                        + amapLocation.getErrorInfo());
            }
        }
    }

    @Override
    public void activate(OnLocationChangedListener onLocationChangedListener) {

        mListener = onLocationChangedListener;
        // The guard is the client, which deactivate() clears. So the client is built and started
        // again on each activation.
        if (mlocationClient == null) {
            //初始化定位
            mlocationClient = new AMapLocationClient(mContext);
            //初始化定位参数
            mLocationOption = new AMapLocationClientOption();
            //设置定位回调监听
            mlocationClient.setLocationListener(this);
            //设置为高精度定位模式
            mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
            //设置定位参数
            mLocationOption.setOnceLocation(true);
            // The option asks for high-accuracy mode and a single fix, so the client stops after
            // one result and the camera zooms only once per activation.
            mlocationClient.setLocationOption(mLocationOption);
            //启动单次定位
            mlocationClient.startLocation();
        }
    }

    @Override
    public void deactivate() {
        // The null check covers a deactivate that arrives with no client running.
        mListener = null;
        if (mlocationClient != null) {
            mlocationClient.stopLocation();
            mlocationClient.onDestroy();
        }
        mlocationClient = null;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The MapView does not follow the activity's lifecycle by itself, so each stage is
        // forwarded to it.
        map.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        map.onPause();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The map's own state is saved with the activity's, so onCreate can restore it from the
        // same bundle.
        map.onSaveInstanceState(outState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The client is also released here in case the map never called deactivate; the MapView is
        // destroyed last.
        if (mlocationClient != null) {
            mlocationClient.stopLocation();
            mlocationClient.onDestroy();
        }
        mlocationClient = null;
        map.onDestroy();
    }
}
