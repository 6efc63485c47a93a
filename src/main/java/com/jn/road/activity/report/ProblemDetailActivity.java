/*
 * Shows details for one problem whose id and road name arrive as the intent extras "id" and
 * "name". onCreate binds views, sets the title and back button in init, then getProblem posts the
 * id to the problem endpoint asynchronously. A failed request shows the response detail in a long
 * toast. A successful one parses the body into ReportDetailBean and fills the road label.
 */
package com.jn.road.activity.report;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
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

import java.io.IOException;

/*
 * 描述：问题详情
 */
public class ProblemDetailActivity extends BaseActivity {

    ImageView leftImg;
    TextView headtitle;
    TextView textright;
    TextView prombleroad;
    TextView lookaddress;
    TextView data;
    Context mContext;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_prodetail);
        ButterKnife.bind(this);
        mContext = this;
        init();

        getProblem();
    }


    private void init() {
        // A missing "name" extra shows up as the text null, since Java string concatenation turns
        // a null reference into "null".
        headtitle.setText("问题信息" + getIntent().getStringExtra("name"));
        leftImg.setImageResource(R.mipmap.back);
        leftImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

    }

    private void getProblem() {
        // The request carries only problemId, taken from the "id" extra. init must already have
        // run, because the callbacks write to bound views.
        OkHttpUtil.getDefault(this).doAsync(HttpInfo.Builder()
                        .setUrl("https://api.example/road-service/problemApp/getProblem")
                        .setRequestType(1)
                        .addParam("problemId", getIntent().getStringExtra("id"))
                        .build()
                , new Callback() {
                    @Override
                    public void onFailure(HttpInfo info) throws IOException {
                        String retDetail = info.getRetDetail();
                        Toast.makeText(ProblemDetailActivity.this, retDetail, Toast.LENGTH_LONG).show();
                    }

                    @Override
                    public void onSuccess(HttpInfo info) throws IOException {
                        String retDetail = info.getRetDetail();
                        ReportDetailBean reportDetailBean = JSON.parseObject(retDetail, ReportDetailBean.class);
                        // The road label is built from the "name" intent extra, not from the
                        // parsed bean.
                        prombleroad.setText("问题路段：" + getIntent().getStringExtra("name"));

                    }
                });

    }

}
