/*
 * Shows the detail screen for one bridge: the back arrow finishes it, and the name passed in the
 * "name" extra becomes both the header title and the bridge name field. The other bound text views
 * keep whatever the layout gives them, since nothing here fills them.
 */
package com.jn.road.activity.bridge;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jn.road.R;
import com.jn.road.activity.Base.BaseActivity;

public class BridgeDetailActivity extends BaseActivity {
    Context mContext;
    @BindView(R.id.left_img)
    ImageView leftImg;
    @BindView(R.id.headtitle)
    TextView headtitle;
    @BindView(R.id.right_img)
    ImageView rightImg;
    @BindView(R.id.bridge_name)
    TextView bridgeName;
    @BindView(R.id.bridge_code)
    TextView bridgeCode;
    @BindView(R.id.route)
    TextView route;
    @BindView(R.id.center)
    TextView center;
    @BindView(R.id.route_number)
    TextView routeNumber;
    @BindView(R.id.bridge_length)
    TextView bridgeLength;
    @BindView(R.id.bridge_width)
    TextView bridgeWidth;
    @BindView(R.id.pile_start_point)
    TextView pileStartPoint;
    @BindView(R.id.pile_end_point)
    TextView pileEndPoint;
    @BindView(R.id.build_year)
    TextView buildYear;
    @BindView(R.id.open_year)
    TextView openYear;
    @BindView(R.id.responsible_unit)
    TextView responsibleUnit;
    @BindView(R.id.build_unit)
    TextView buildUnit;
    @BindView(R.id.design_unit)
    TextView designUnit;
    @BindView(R.id.supervisor_unit)
    TextView supervisorUnit;
    @BindView(R.id.responsible_area)
    TextView responsibleArea;
    @BindView(R.id.supervise_unit)
    TextView superviseUnit;
    @BindView(R.id.admin_name)
    TextView adminName;
    @BindView(R.id.admin_department)
    TextView adminDepartment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bridge_detail);
        // Binding has to follow setContentView, because the views are looked up in the layout that
        // call sets.
        ButterKnife.bind(this);
        mContext = this;
        init();
    }

    private void init() {
        leftImg.setImageResource(R.mipmap.back);
        leftImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The bridge list's item click supplies this extra. If it is absent, getStringExtra
        // returns null and both views show empty text.
        headtitle.setText(getIntent().getStringExtra("name"));
        bridgeName.setText(getIntent().getStringExtra("name"));
    }
}
