/*
 * Shows a paged list of tunnels fetched from a road service, next to a map that starts on a fixed
 * point and then moves to the device's position. onCreate binds the views, attaches the map's
 * lifecycle, configures the map and then builds the list, whose final refresh() call triggers the
 * first page load. Page (the page last requested) and pages (the total the server reports) are
 * shared by the refresh, load-more and network callbacks. The activity is also the map's
 * LocationSource, so the map drives activate and deactivate, and fixes flow from the location
 * client through onLocationChanged back to the map's listener.
 */
package com.jn.road.activity.tunnel;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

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

public class TunnelActivity extends BaseActivity implements LocationSource,
        AMapLocationListener {
    Context mContext;
    ImageView leftImg;
    TextView headtitle;
    ImageView rightImg;
    MapView map;

    private AMap mAMap;
    private LatLng pt;
    private AMapLocationClient mlocationClient;
    private LocationSource.OnLocationChangedListener mListener;
    private AMapLocationClientOption mLocationOption;
    /**
     * Total page count from the last successful response. It stays 0 until one arrives, so a
     * load-more before then only marks the list as having no more items.
     */
    int pages;
    /**
     * The page most recently requested. It starts at 1 and is reset to 1 on every pull-to-refresh.
     */
    private int Page=1;
    private LRecyclerView mRecyclerView = null;
    private RoadAdapter mDataAdapter = null;
    private LRecyclerViewAdapter mLRecyclerViewAdapter = null;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bridge);
        // Binding must come before map.onCreate and init, because leftImg, headtitle and map are
        // assigned by ButterKnife.bind and are null until then.
        ButterKnife.bind(this);
        mContext = this;
        // MapView needs the saved state here. Its onResume, onPause, onSaveInstanceState and
        // onDestroy are forwarded from the matching activity callbacks below.
        map.onCreate(savedInstanceState);
        init();
        getGPS();
        initReflsh();
    }
    private void init() {
        headtitle.setText("隧道列表");
        leftImg.setImageResource(R.mipmap.back);
        leftImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    private void initReflsh() {
        // The list is looked up directly because the binder does not assign it.
        mRecyclerView = findViewById(R.id.list_bridge);
        mDataAdapter = new RoadAdapter(this);
        mLRecyclerViewAdapter = new LRecyclerViewAdapter(mDataAdapter);
        mRecyclerView.setAdapter(mLRecyclerViewAdapter);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setRefreshProgressStyle(23);
        mRecyclerView.setArrowImageView(R.drawable.ic_pulltorefresh_arrow);
        mRecyclerView.setLoadingMoreProgressStyle(22);
        mRecyclerView.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Clears the items before reloading page 1, so the first page is not appended
                // after the old results.
                mDataAdapter.clear();
                mLRecyclerViewAdapter.notifyDataSetChanged();
                Page = 1;
                getTunnel(Page);
            }
        });
        mRecyclerView.setLoadMoreEnabled(true);
        mRecyclerView.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Example with pages = 3: load-more requests page 2, then page 3, and the next
                // call finds 3 < 3 false and shows the no-more footer.
                if (Page<pages) {
                    Page++;
                    getTunnel(Page);
                } else {
                    mRecyclerView.setNoMore(true);
                }
            }
        });
        mLRecyclerViewAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // No extras are put on the Intent, so the detail screen receives nothing about the
                // tapped item.
                startActivity(new Intent(mContext, TunnelDetailActivity.class));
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

        //设置头部加载颜色
        mRecyclerView.setHeaderViewColor(R.color.blue, R.color.blue, android.R.color.white);
        //设置底部加载颜色
        mRecyclerView.setFooterViewColor(R.color.blue, R.color.blue, android.R.color.white);
        //设置底部加载文字提示
        mRecyclerView.setFooterViewHint("拼命加载中", "我是有底线的", "网络不给力啊，点击再试一次吧");
        // Starts a pull-to-refresh, which runs onRefresh above and so fetches page 1.
        mRecyclerView.refresh();
    }

    /**
     * Requests one page of roads with roadType 3 in areaId 3. On success the rows are appended to
     * the adapter. The callbacks update Page and pages, and every path ends the list's refresh or
     * load-more indicator.
     */
    private void getTunnel(int page){
        OkHttpUtil.getDefault(this).doAsync(
                HttpInfo.Builder().setUrl("https://traffic.example/road-service/roadApp/roadList")
                        .setRequestType(1)
                        .addParam("areaId","3")
                        .addParam("roadType",String.valueOf(3))
                        .addParam("currentPage",String.valueOf(page))
                        .build(), new Callback() {
                    @Override
                    public void onFailure(HttpInfo info) throws IOException {
                        Toast.makeText(mContext, info.getRetDetail(), Toast.LENGTH_SHORT).show();
                        // Rolls the counter back to the page before the failed one. A failed load
                        // of page 2 leaves Page at 1, so the next load-more asks for page 2 again.
                        Page = page - 1;
                        mRecyclerView.refreshComplete(1);
                    }
                    @Override
                    public void onSuccess(HttpInfo info) throws IOException {
                        RoadBean list= JSON.parseObject(info.getRetDetail(),RoadBean.class);
                        // A result of 1 means success. Any other value shows the server's message
                        // and leaves the items and pages unchanged.
                        if (list.getResult()==1){
                            settunnel(list.getData());
                            // Updated after every successful page, so the load-more check always
                            // uses the latest total.
                            pages=list.getPage().getTotalPage();
                            mRecyclerView.refreshComplete(1);
                        }else {
                            Toast.makeText(mContext, list.getMsg(), Toast.LENGTH_SHORT).show();
                            mRecyclerView.refreshComplete(1);
                        }
                    }
                });
    }
    private void settunnel(List<RoadBean.DataBean> data) {
        // Appends rather than replaces, which is why onRefresh clears the adapter first.
        mDataAdapter.addAll(data);
    }
    /**
     * 配置AMap对象
     */
    private void getGPS() {
        // The setup runs once; later calls find mAMap already set and do nothing.
        if (mAMap == null) {
            mAMap = map.getMap();
            mAMap.getUiSettings().setRotateGesturesEnabled(true);
            mAMap.getUiSettings().setZoomControlsEnabled(false);
            // Starts at zoom 13 on a fixed point until a location fix zooms in to 15.
            mAMap.moveCamera(CameraUpdateFactory.zoomTo(13f));
            pt = new LatLng(27.989172, 120.680466);
            mAMap.moveCamera(CameraUpdateFactory.changeLatLng(pt));
            setUpMap();
        }
    }
    /**
     * 设置一些amap的属性
     */
    private void setUpMap() {
        // Registering the source before enabling the location layer lets the map call activate on
        // this activity when the layer is turned on.
        mAMap.setLocationSource(this);// 设置定位监听
        mAMap.getUiSettings().setMyLocationButtonEnabled(false);// 设置默认定位按钮是否显示
        mAMap.setMyLocationEnabled(true);// 设置为true表示显示定位层并可触发定位
        mAMap.setMyLocationType(AMap.LOCATION_TYPE_LOCATE);
    }

    @Override
    public void onLocationChanged(AMapLocation amapLocation) {
        if (amapLocation != null) {
            // An error code of 0 means the fix succeeded. Otherwise the code and info are logged
            // and the map is not moved.
            if (amapLocation.getErrorCode() == 0) {
                //定位成功回调信息，设置相关消息
                amapLocation.getLocationType();//获取当前定位结果来源
                amapLocation.getLatitude();//获取纬度
                amapLocation.getLongitude();//获取经度
                amapLocation.getAccuracy();//获取精度信息
                mAMap.moveCamera(CameraUpdateFactory.zoomTo(15f));
                mListener.onLocationChanged(amapLocation);// 显示系统小蓝点

            } else {
                String errText = "location Error, ErrCode:"
                        + amapLocation.getErrorCode() + ", errInfo:"
                        + amapLocation.getErrorInfo();
                Log.e("AmapError", errText);
            }
        }
    }

    /**
     * 激活定位
     */
    @Override
    public void activate(LocationSource.OnLocationChangedListener listener) {
        // Keeps the map's listener so that onLocationChanged can hand fixes back to it.
        mListener = listener;
        // A client is created only when none exists. Deactivate nulls it, so a later activate
        // builds a new one.
        if (mlocationClient == null) {
            mlocationClient = new AMapLocationClient(mContext);
            mLocationOption = new AMapLocationClientOption();
            //设置定位监听
            mlocationClient.setLocationListener(this);
            //设置为高精度定位模式
            mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
            //设置为单次定位
            mLocationOption.setOnceLocation(true);
            //设置定位参数
            mlocationClient.setLocationOption(mLocationOption);
            // With once-location set, starting yields a single fix to onLocationChanged rather
            // than continuous updates.
            mlocationClient.startLocation();
        }
    }

    /**
     * 停止定位
     */
    @Override
    public void deactivate() {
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
        map.onSaveInstanceState(outState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops and frees the location client in case deactivate has not already done so, then
        // destroys the map last.
        if (mlocationClient != null) {
            mlocationClient.stopLocation();
            mlocationClient.onDestroy();
        }
        mlocationClient = null;
        map.onDestroy();
    }
}
