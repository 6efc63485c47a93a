package com.jn.road.activity.patrol;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.LocationManager;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.LocationSource;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.LatLng;
import com.jn.road.R;
import com.jn.road.activity.Base.BaseActivity;
import com.jn.road.adapter.RecordAdapter;
import com.jn.road.utils.AccountSP;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Runs one patrol on a road: follows the position continuously, collects the points into a
 * PathRecord while the patrol runs, and hands the finished record to QuestionActivity. Problems
 * reported on the way (SumbitPatrolActivity) are collected by id.
 *
 * The finished record is also kept in AccountSP, so it can be handed over again ("补交"). The
 * record counts as not submitted ("is_tijiao" = "0") from the start of a patrol on, until
 * QuestionActivity's addPatrol succeeds and marks it submitted ("1"). A stored record that is not
 * submitted stays available for resubmission until the next patrol starts or AccountSP is cleared.
 */
public class StartPatrolActivity extends BaseActivity implements LocationSource, AMapLocationListener {
    @BindView(R.id.left_img)
    ImageView leftImg;
    @BindView(R.id.headtitle)
    TextView headtitle;
    @BindView(R.id.right_img)
    ImageView rightImg;
    @BindView(R.id.map)
    MapView mMapView;
    @BindView(R.id.patrol)
    Button patrol;
    @BindView(R.id.takepicture)
    TextView takepicture;
    @BindView(R.id.location)
    TextView location;
    @BindView(R.id.subproblem)
    TextView subproblem;
    @BindView(R.id.resubmit)
    TextView resubmit;

    Context mContext;
    private AMap mAMap;
    private LatLng pt;
    private OnLocationChangedListener mListener;
    private AMapLocationClient mlocationClient;
    private AMapLocationClientOption mLocationOption;

    private String roadId;
    private String roadLevel;
    private String roadName;
    /**
     * The running patrol's record. Points are added only while isPatrol is true.
     */
    private PathRecord record;
    private boolean isPatrol = false;
    private long startTime;
    /**
     * Ids returned by SumbitPatrolActivity, handed to QuestionActivity when the patrol stops.
     */
    private ArrayList<String> problemIds = new ArrayList<>();
    private SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_start_patrol);
        ButterKnife.bind(this);
        mContext = this;
        // MapView must get onCreate with the saved state before getMap() is used in getGPS().
        mMapView.onCreate(savedInstanceState);
        roadId = getIntent().getStringExtra("roadId");
        roadLevel = getIntent().getStringExtra("roadLevel");
        roadName = getIntent().getStringExtra("roadName");
        if (roadId == null) {
            roadId = AccountSP.getString("roadId");
        }
        init();
        getGPS();
        // Started here rather than in activate(): the route must be followed even if the map
        // never activates its location source.
        startLocation();
    }

    private void init() {
        headtitle.setText(roadName);
        leftImg.setImageResource(R.mipmap.back);
        leftImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        patrol.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isPatrol) {
                    stopPatrol();
                } else {
                    startPatrol();
                }
            }
        });
        View.OnClickListener report = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // SumbitPatrolActivity sends the road as "id" and returns the new problemId.
                Intent intent = new Intent(mContext, SumbitPatrolActivity.class);
                intent.putExtra("id", roadId);
                startActivityForResult(intent, 1);
            }
        };
        subproblem.setOnClickListener(report);
        takepicture.setOnClickListener(report);
        resubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                resubmit();
            }
        });
    }

    private void startPatrol() {
        startTime = System.currentTimeMillis();
        record = new PathRecord();
        record.setRoadid(roadId);
        record.setRoadname(roadName);
        record.setStarttime(format.format(new Date(startTime)));
        record.setDate(record.getStarttime());
        isPatrol = true;
        patrol.setText("结束巡查");
        AccountSP.putString("start_time", record.getStarttime());
        // The stored record is whole again only when end_time is written at the stop.
        AccountSP.putString("end_time", null);
        AccountSP.putString("is_tijiao", "0");
    }

    private void stopPatrol() {
        isPatrol = false;
        patrol.setText("开始巡查");
        long endTime = System.currentTimeMillis();
        record.setEndtime(format.format(new Date(endTime)));
        List<AMapLocation> points = record.getPathline();
        if (points.size() > 0) {
            record.setStartpoint(points.get(0));
            record.setEndpoint(points.get(points.size() - 1));
        }
        // Metres along the collected points; seconds from start to stop.
        float distance = 0;
        for (int i = 1; i < points.size(); i++) {
            distance += points.get(i - 1).distanceTo(points.get(i));
        }
        record.setDistance(String.valueOf((int) distance));
        record.setDuration(String.valueOf((endTime - startTime) / 1000));

        String ids = "";
        for (String id : problemIds) {
            ids += id + ",";
        }
        AccountSP.putString("end_time", record.getEndtime());
        AccountSP.putString("mDistance", record.getDistance());
        AccountSP.putString("TimeLong", record.getDuration());
        AccountSP.putString("patrolRoadId", record.getRoadid());
        AccountSP.putString("patrolRoadName", record.getRoadname());
        AccountSP.putString("pathJson", pathJson(points));
        AccountSP.putString("problemIds", ids);

        toQuestion(record, problemIds);
        // A new list, because the intent just sent still holds the old one.
        problemIds = new ArrayList<>();
    }

    /**
     * Opens the submit screen with every extra it reads. x is longitude and y latitude, as
     * elsewhere in the app.
     */
    private void toQuestion(PathRecord pathRecord, ArrayList<String> ids) {
        AMapLocation end = pathRecord.getEndpoint();
        Intent intent = new Intent(mContext, QuestionActivity.class);
        intent.putExtra("id", pathRecord.getRoadid());
        intent.putExtra("start_time", pathRecord.getStarttime());
        intent.putExtra("end_time", pathRecord.getEndtime());
        intent.putExtra("startpoint", point(pathRecord.getStartpoint()));
        intent.putExtra("endpoint", point(end));
        intent.putExtra("driverid", AccountSP.getString("userID"));
        intent.putExtra("min", String.valueOf(Long.parseLong(pathRecord.getDuration()) / 60));
        intent.putExtra("pathJson", pathJson(pathRecord.getPathline()));
        intent.putExtra("mapX", end == null ? "" : String.valueOf(end.getLongitude()));
        intent.putExtra("mapY", end == null ? "" : String.valueOf(end.getLatitude()));
        intent.putExtra("mDistance", pathRecord.getDistance());
        intent.putStringArrayListExtra("problemIds", ids);
        startActivity(intent);
    }

    private String point(AMapLocation p) {
        return p == null ? "" : p.getLongitude() + "," + p.getLatitude();
    }

    /**
     * The route as a JSON array of {"lat":..,"lon":..}, in the order the fixes came.
     */
    private String pathJson(List<AMapLocation> points) {
        JSONArray path = new JSONArray();
        for (AMapLocation p : points) {
            JSONObject o = new JSONObject();
            o.put("lat", p.getLatitude());
            o.put("lon", p.getLongitude());
            path.add(o);
        }
        return path.toJSONString();
    }

    /**
     * Offers the last finished patrol again while it counts as not submitted. A patrol that is
     * still running has no end_time yet, so it is not offered.
     */
    private void resubmit() {
        if ("0".equals(AccountSP.getString("is_tijiao")) && AccountSP.getString("end_time") != null) {
            final List<PathRecord> records = new ArrayList<>();
            records.add(savedRecord());
            AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
            builder.setTitle("补交记录");
            builder.setAdapter(new RecordAdapter(mContext, records), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    ArrayList<String> ids = new ArrayList<>();
                    for (String id : AccountSP.getString("problemIds").split(",")) {
                        if (id.length() > 0) {
                            ids.add(id);
                        }
                    }
                    toQuestion(records.get(which), ids);
                }
            });
            builder.create().show();
        } else {
            Toast.makeText(mContext, "暂无补交记录", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Rebuilds the last finished patrol from the values stored at its stop.
     */
    private PathRecord savedRecord() {
        PathRecord saved = new PathRecord();
        saved.setRoadid(AccountSP.getString("patrolRoadId"));
        saved.setRoadname(AccountSP.getString("patrolRoadName"));
        saved.setStarttime(AccountSP.getString("start_time"));
        saved.setEndtime(AccountSP.getString("end_time"));
        saved.setDate(saved.getStarttime());
        saved.setDistance(AccountSP.getString("mDistance"));
        saved.setDuration(AccountSP.getString("TimeLong"));
        JSONArray path = JSON.parseArray(AccountSP.getString("pathJson"));
        for (int i = 0; i < path.size(); i++) {
            AMapLocation p = new AMapLocation(LocationManager.GPS_PROVIDER);
            p.setLatitude(path.getJSONObject(i).getDoubleValue("lat"));
            p.setLongitude(path.getJSONObject(i).getDoubleValue("lon"));
            saved.addpoint(p);
        }
        if (saved.getPathline().size() > 0) {
            saved.setStartpoint(saved.getPathline().get(0));
            saved.setEndpoint(saved.getPathline().get(saved.getPathline().size() - 1));
        }
        return saved;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1 && resultCode == RESULT_OK) {
            problemIds.add(data.getStringExtra("problemId"));
        }
    }

    private void getGPS() {
        if (mAMap == null) {
            mAMap = mMapView.getMap();
            mAMap.getUiSettings().setRotateGesturesEnabled(true);
            mAMap.getUiSettings().setZoomControlsEnabled(false);
            mAMap.moveCamera(CameraUpdateFactory.zoomTo(13));
            pt = new LatLng(27.989172, 120.680466);
            mAMap.moveCamera(CameraUpdateFactory.changeLatLng(pt));
            setUpMap();
        }
    }

    private void setUpMap() {
        mAMap.setLocationSource(this);// 设置定位监听
        mAMap.getUiSettings().setMyLocationButtonEnabled(false);// 设置默认定位按钮是否显示
        mAMap.setMyLocationEnabled(true);// 显示定位层
        mAMap.setMyLocationType(AMap.LOCATION_TYPE_LOCATE);
    }

    /**
     * Continuous high-accuracy location, one fix about every 2 s.
     */
    private void startLocation() {
        mlocationClient = new AMapLocationClient(mContext);
        mLocationOption = new AMapLocationClientOption();
        mlocationClient.setLocationListener(this);
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        mLocationOption.setOnceLocation(false);
        mLocationOption.setInterval(2000);
        mlocationClient.setLocationOption(mLocationOption);
        mlocationClient.startLocation();
    }

    @Override
    public void onLocationChanged(AMapLocation amapLocation) {
        if (amapLocation != null) {
            if (amapLocation.getErrorCode() == 0) {
                if (isPatrol) {
                    record.addpoint(amapLocation);
                }
                location.setText(amapLocation.getAddress());
                mAMap.moveCamera(CameraUpdateFactory.zoomTo(15));
                mAMap.moveCamera(CameraUpdateFactory.changeLatLng(new LatLng(amapLocation.getLatitude(), amapLocation.getLongitude())));
                // The map's listener is there only once the map has activated this source.
                if (mListener != null) {
                    mListener.onLocationChanged(amapLocation);
                }
            } else {
                Log.e("AmapError", "location Error, ErrCode:"
                        + amapLocation.getErrorCode() + ", errInfo:"
                        + amapLocation.getErrorInfo());
            }
        }
    }

    /**
     * Only keeps the map's listener to show the position dot; the location client is the
     * activity's own (see onCreate).
     */
    @Override
    public void activate(OnLocationChangedListener onLocationChangedListener) {
        mListener = onLocationChangedListener;
    }

    @Override
    public void deactivate() {
        mListener = null;
    }

    @Override
    protected void onResume() {
        super.onResume();
        mMapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mMapView.onPause();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mMapView.onSaveInstanceState(outState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mlocationClient != null) {
            mlocationClient.stopLocation();
            mlocationClient.onDestroy();
        }
        mlocationClient = null;
        mMapView.onDestroy();
    }
}
