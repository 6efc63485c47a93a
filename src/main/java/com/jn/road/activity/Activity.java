/*
 * Shows a settings screen whose header reads "设置" and whose back arrow closes the activity; the
 * header views are bound by ButterKnife once the layout is inflated, and then init() fills them
 * in.
 */
package com.jn.road.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jn.road.R;
import com.jn.road.activity.Base.BaseActivity;

public class Activity extends BaseActivity {
    Context mContext;
    @BindView(R.id.left_img)
    ImageView leftImg;
    @BindView(R.id.headtitle)
    TextView headtitle;
    @BindView(R.id.right_img)
    ImageView rightImg;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set);
        // This must follow setContentView, because binding looks the views up in the layout just
        // inflated, and init() relies on the fields being non-null.
        ButterKnife.bind(this);
        mContext = this;
        init();
    }

    private void init() {
        headtitle.setText("设置");
        leftImg.setImageResource(R.mipmap.back);
        leftImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

    }


}
