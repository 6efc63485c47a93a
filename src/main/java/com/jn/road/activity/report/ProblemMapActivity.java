/*
 * Shows a map centred on one problem location, with a single marker placed there. The location
 * comes from the "latitude" and "longitude" intent extras as decimal strings. It is parsed in
 * onCreate before showMAP runs, since both the camera move and the marker use it. The marker
 * carries a scale animation that plays each time it is tapped.
 */
package com.jn.road.activity.report;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.SupportMapFragment;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.animation.ScaleAnimation;
import com.jn.road.R;
import com.jn.road.activity.Base.BaseActivity;

/*
 * 描述：问题地图
 */

public class ProblemMapActivity extends BaseActivity implements AMap.OnMarkerClickListener {
    ImageView leftImg;
    TextView headtitle;
    ImageView rightImg;
    Context mContext;
    private AMap mAMap;
    private LatLng markerPosition;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_problem_map);
        mContext = this;
        ButterKnife.bind(this);
        // Both extras must be present and numeric. Double.parseDouble throws NullPointerException
        // on a missing extra and NumberFormatException on text such as "abc", so the activity
        // fails during creation.
        markerPosition = new LatLng(Double.parseDouble(getIntent().getStringExtra("latitude")),
                Double.parseDouble(getIntent().getStringExtra("longitude")));//传入指定点。

        showMAP();
        iniView();
    }

    private void iniView() {
        headtitle.setText("地图信息");
        leftImg.setImageResource(R.mipmap.back);
        leftImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }


    private void showMAP() {
        // The map is fetched from the layout's SupportMapFragment only once, and the marker
        // listener and starting camera position are set along with it.
        if (mAMap == null) {
            mAMap = ((SupportMapFragment) getSupportFragmentManager()
                    .findFragmentById(R.id.ProblemMap)).getMap();
            mAMap.setOnMarkerClickListener(this);// 设置点击marker事件监听器
            mAMap.moveCamera(CameraUpdateFactory.changeLatLng(markerPosition));
        }
        addGrowMarker();
    }

    /**
     * 往地图上添加marker
     */
    private void addGrowMarker() {
        MarkerOptions markerOptions = new MarkerOptions();
        markerOptions.position(markerPosition);
        markerOptions.icon(BitmapDescriptorFactory
                .fromBitmap(BitmapFactory.decodeResource(getResources(),
                        R.drawable.icon_openmap_mark)));
        Marker marker = mAMap.addMarker(markerOptions);
        // Scales from 0 to 1 on both axes over 1000 ms, so the marker grows from nothing to full
        // size. The animation is only attached here; it starts when onMarkerClick calls
        // startAnimation.
        ScaleAnimation scaleAnimation = new ScaleAnimation(0, 1, 0, 1);
        scaleAnimation.setDuration(1000);
        marker.setAnimation(scaleAnimation);
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        marker.startAnimation();
        // Returning true reports the click as handled by this listener.
        return true;
    }
}
