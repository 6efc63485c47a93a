/*
 * Shows the tunnel detail layout and sets its header title once ButterKnife.bind has assigned the
 * header views.
 */
package com.jn.road.activity.tunnel;

import android.content.Context;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jn.road.R;
import com.jn.road.activity.Base.BaseActivity;

public class TunnelDetailActivity extends BaseActivity {
    Context mContext;
    ImageView leftImg;
    TextView headtitle;
    ImageView rightImg;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bridge_detail);
        // Must come before init, which writes to headtitle.
        ButterKnife.bind(this);
        mContext = this;
        init();
    }
    private void init() {
        headtitle.setText("隧道详情");
    }
}
