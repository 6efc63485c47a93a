/*
 * Shows one reported road problem. onCreate wires the back button, then one asynchronous request
 * fetches the problem by the id passed in the intent, and its success callback fills the text
 * views and the first picture grid. When the returned state equals 3, a second section with the
 * handling text and its pictures is shown; otherwise that section is hidden. The road name comes
 * from the intent rather than from the response.
 */
package com.jn.road.activity.report;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.jn.road.R;
import com.jn.road.activity.Base.BaseActivity;
import com.jn.road.bean.ReportDetailBean;
import com.okhttplib.HttpInfo;
import com.okhttplib.OkHttpUtil;
import com.okhttplib.callback.Callback;
import com.tikeyc.tnineplacegridviewlibrary.TNinePlaceGridView.TNinePlaceGridView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class ReportDetailActivity extends BaseActivity {

    ImageView leftImg;
    TextView headtitle;
    TextView textright;
    TextView state;
    TextView prombleroad;
    TextView lookaddress;
    TextView company;
    TextView data;
    TextView detail;
    TNinePlaceGridView ninePlaceGridView;
    TNinePlaceGridView ninePlaceGridViews;
    TextView lookstate;
    TextView personalName;
    TextView replyName;
    TextView replyData;
    TextView replydetail;
    LinearLayout deal;
    Context mContext;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reportdetail);
        ButterKnife.bind(this);
        // Set before getProblem so the click handler made in its callback can use it to open the
        // map screen.
        mContext = this;
        init();
        getProblem();
    }

    private void init() {
        headtitle.setText("问题反馈信息");
        leftImg.setImageResource(R.mipmap.back);
        leftImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * Sends the "id" intent extra as problemId.
     */
    private void getProblem() {
        HttpInfo info = HttpInfo.Builder()
                .setUrl("https://service.example/road-service/problemApp/getProblem")
                .setRequestType(1)
                .addParam("problemId", getIntent().getStringExtra("id"))//问题id
                .build();
        OkHttpUtil.getDefault(this).doAsync(info, new Callback() {
            @Override
            public void onFailure(HttpInfo info) throws IOException {
                String result = info.getRetDetail();
                Toast.makeText(ReportDetailActivity.this, result, Toast.LENGTH_LONG).show();
            }

            @Override
            public void onSuccess(HttpInfo info) throws IOException {
                // Every field below is read through getData(), so the body needs to parse into a
                // bean with a data object and both picture lists.
                String result = info.getRetDetail();
                final ReportDetailBean reportDetailBean = JSON.parseObject(result, ReportDetailBean.class);
                prombleroad.setText("问题路段：" + getIntent().getStringExtra("name"));
                // The handler captures this response's bean, so the map screen opens at its
                // coordinates, turned into strings by concatenation with an empty string.
                lookaddress.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(mContext, ProblemMapActivity.class);
                        intent.putExtra("latitude", reportDetailBean.getData().getLatitude() + "");
                        intent.putExtra("longitude", reportDetailBean.getData().getLongitude() + "");
                        mContext.startActivity(intent);
                    }
                });
                data.setText(reportDetailBean.getData().getCreateDate());
                personalName.setText(reportDetailBean.getData().getUserName());
                detail.setText(reportDetailBean.getData().getProblemContent());
                //初始化图片数据源
                List<String> list = new ArrayList<>();
                // Each stored picture path is appended to a fixed image prefix to form the URL the
                // grid loads; no pictures gives an empty name list.
                for (int i = 0; i < reportDetailBean.getData().getProblemPicture().size(); i++) {
                    list.add("http://service.example/image" + reportDetailBean.getData().getProblemPicture().get(i));
                }
                ninePlaceGridView.setImageNames(list);
                // State 3 is the only value that shows the handling section; every other value
                // hides it explicitly.
                if (reportDetailBean.getData().getState() == 3) {
                    deal.setVisibility(View.VISIBLE);
                    replyName.setText(reportDetailBean.getData().getStateName());
                    // The reply date shows the same createDate value as the report date above.
                    replyData.setText(reportDetailBean.getData().getCreateDate());
                    replydetail.setText(reportDetailBean.getData().getHandling());


                    //初始化图片数据源
                    List<String> lists = new ArrayList<>();
                    for (int i = 0; i < reportDetailBean.getData().getSolvePicture().size(); i++) {
                        lists.add("http://service.example/image" + reportDetailBean.getData().getSolvePicture().get(i));
                    }
                    ninePlaceGridViews.setImageNames(lists);
                } else {
                    deal.setVisibility(View.GONE);
                }
            }
        });
    }
}
