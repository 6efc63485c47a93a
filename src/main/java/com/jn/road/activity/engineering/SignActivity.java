/*
 * Lets the user sign in at a project only when the device is within 200 metres of the project's
 * position. onCreate reads the project's X and Y from the intent, starts the map and, through
 * getGPS and setUpMap, registers this activity as the map's location source. The map then calls
 * activate, which starts a single high-accuracy location fix. onLocationChanged stores the fix in
 * x and y, measures its distance to the project and, when it is in range, arms the sign button,
 * whose click sends the fix with the project id and name through sign. The MapView's lifecycle
 * methods are forwarded from the matching activity callbacks.
 */
package com.jn.road.activity.engineering;

import android.content.Context;
import android.location.Location;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.LatLng;
import com.jn.road.R;
import com.jn.road.activity.Base.BaseActivity;
import com.jn.road.bean.msg;
import com.jn.road.utils.AccountSP;
import com.okhttplib.HttpInfo;
import com.okhttplib.OkHttpUtil;
import com.okhttplib.callback.Callback;

import java.io.IOException;

public class SignActivity extends BaseActivity implements LocationSource, AMapLocationListener {
    @BindView( R.id.left_img )
    ImageView leftImg;
    @BindView( R.id.headtitle )
    TextView headtitle;
    @BindView( R.id.right_img )
    ImageView rightImg;
    @BindView( R.id.map )
    MapView map;
    @BindView( R.id.time )
    TextView time;
    @BindView( R.id.addsign )
    LinearLayout addsign;
    @BindView( R.id.mylocation )
    TextView mylocation;

    @BindView( R.id.scope )
    TextView scope;
    /**
     * Project coordinates from the intent: X is used as longitude and Y as latitude, and both
     * default to 0 when the extra is absent.
     */
    double X;
    double Y;
    private AMap mAMap;
    /**
     * Map callback received in activate and cleared in deactivate; each successful fix is
     * forwarded to it so the map shows the device position.
     */
    private OnLocationChangedListener mListener;

    private AMapLocationClient mlocationClient;
    private AMapLocationClientOption mLocationOption;
    private LatLng pt;
    /**
     * Device longitude (x) and latitude (y) from the latest successful fix, sent by sign; both are
     * 0 until a fix arrives.
     */
    private double x;
    private double y;
    Context mContext;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate( savedInstanceState );
        setContentView( R.layout.activity_sign );
        ButterKnife.bind( this );
        mContext = this;
        X = getIntent().getDoubleExtra( "X", 0 );
        Y = getIntent().getDoubleExtra( "Y", 0 );
        // The MapView must receive onCreate with the saved state before getGPS calls getMap.
        map.onCreate( savedInstanceState );
        init();
        getGPS();
    }

    /* 工程签到 */
    private void sign() {
        // Sends the device position, a fixed roadType of "4", and the project name and id that
        // EngineActivity put in the intent.
        HttpInfo info = HttpInfo.Builder().setUrl("https://road.example/road-service/roadSignApp/insertRoadSign")
                .setRequestType( 1 )
                .addParam( "token", AccountSP.getString( "userToken" ) )
                .addParam( "mapX", String.valueOf( x ) )
                .addParam( "mapY", String.valueOf( y ) )
                .addParam( "roadType", "4" )
                .addParam( "roadName", getIntent().getStringExtra( "name" ) )
                .addParam( "roadId", getIntent().getStringExtra( "id" ) )
                .build();
        OkHttpUtil.getDefault( this ).doAsync( info, new Callback() {
            @Override
            public void onFailure(HttpInfo info) throws IOException {
                info.getRetDetail();
            }

            @Override
            public void onSuccess(HttpInfo info) throws IOException {
                String json = info.getRetDetail();
                // The response is parsed as msg, and its message is shown whatever the outcome.
                msg data = JSON.parseObject( json, msg.class );
                Toast.makeText( mContext, data.getMsg(), Toast.LENGTH_SHORT ).show();
            }
        } );
    }

    private void init() {
        headtitle.setText( "工程签到" );
        leftImg.setImageResource( R.mipmap.back );
        leftImg.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        } );
    }

    private void getGPS() {
        // The null check makes the map setup run only once per activity instance.
        if (mAMap == null) {
            mAMap = map.getMap();
            UiSettings uiSettings = mAMap.getUiSettings();
            uiSettings.setRotateGesturesEnabled( true );
            uiSettings.setZoomControlsEnabled( false );
            mAMap.moveCamera( CameraUpdateFactory.zoomTo( 13 ) );
            // LatLng takes latitude first, so Y is the latitude and X the longitude; the camera
            // starts at zoom 13, centred on the project.
            pt = new LatLng( Y, X );
            mAMap.moveCamera( CameraUpdateFactory.changeLatLng( pt ) );
            setUpMap();
        }
    }

    /**
     * Enabling my-location with this activity as LocationSource makes the map call activate, which
     * starts the location client.
     */
    private void setUpMap() {
        // 设置定位监听
        mAMap.setLocationSource( this );
        // 设置默认定位按钮是否显示
        mAMap.getUiSettings().setMyLocationButtonEnabled( false );
        // 展示定位点并进行定位
        mAMap.setMyLocationEnabled( true );
        // 设置定位的类型为定位模式
        mAMap.setMyLocationType( AMap.LOCATION_TYPE_LOCATE );
    }

    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        // Only error code 0 is treated as a valid fix; any other code is just logged and the sign
        // button stays unarmed.
        if (aMapLocation != null) {
            if (aMapLocation.getErrorCode() == 0) {
                aMapLocation.getLocationType();
                // 获取纬度
                double latitude = aMapLocation.getLatitude();
                // 获取经度
                double longitude = aMapLocation.getLongitude();
                // 获取街道
                String street = aMapLocation.getStreet();
                mylocation.setText( street );
                aMapLocation.getAccuracy();
                mAMap.moveCamera( CameraUpdateFactory.zoomTo( 15 ) );
                x = longitude;
                y = latitude;
                float[] results = new float[1];
                // distanceBetween writes the distance in metres into results[0]. Example: project
                // at (36.000, 117.000) and fix at (36.001, 117.000) give about 111 m, which arms
                // the button.
                Location.distanceBetween( Y, X, y, x, results );
                Log.i( "距离", results[0] + "sdsadad" );
                // Within 200 m the click listener is attached. Otherwise only the out-of-range
                // label is set, and the button has no listener, so tapping it does nothing.
                if (results[0] <= 200) {
                    addsign.setOnClickListener( new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            sign();
                        }
                    } );
                } else {
                    scope.setText( "（不在签到范围内）" );
                }
                Log.e( "sdas", String.valueOf( results[0] ) );
                Log.e( "sdas", String.valueOf( x ) );
                Log.e( "sdas", String.valueOf( y ) );
                Log.e( "sdas", String.valueOf( X ) );
                Log.e( "sdas", String.valueOf( Y ) );
                // Hands the fix to the map so it draws the device position.
                mListener.onLocationChanged( aMapLocation );
            } else {
                Log.e( "AmapError", "location Error, ErrCode:"
                        + aMapLocation.getErrorCode() + ", errInfo:"
                        + aMapLocation.getErrorInfo() );
            }
        }
    }

    @Override
    public void activate(OnLocationChangedListener listener) {
        mListener = listener;
        // The null check keeps a second activate before deactivate from creating another client.
        if (mlocationClient == null) {
            //初始化定位
            mlocationClient = new AMapLocationClient( mContext );
            //初始化定位参数
            mLocationOption = new AMapLocationClientOption();
            //设置定位监听
            mlocationClient.setLocationListener( this );
            //设置为高精度定位模式
            mLocationOption.setLocationMode( AMapLocationClientOption.AMapLocationMode.Hight_Accuracy );
            //设置定位参数
            mLocationOption.setOnceLocation( true );
            // With setOnceLocation(true) the client delivers one fix, so the range decision is
            // normally made once per activate.
            mlocationClient.setLocationOption( mLocationOption );
            mlocationClient.startLocation();
        }
    }

    /**
     * 停止定位
     */
    @Override
    public void deactivate() {
        // The client is released and nulled so that a later activate builds a fresh one.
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
        super.onSaveInstanceState( outState );
        map.onSaveInstanceState( outState );
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the location client the same way deactivate does, then destroys the map last.
        if (mlocationClient != null) {
            mlocationClient.stopLocation();
            mlocationClient.onDestroy();
        }
        mlocationClient = null;
        map.onDestroy();
    }
}
