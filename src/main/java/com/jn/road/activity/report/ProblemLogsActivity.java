/*
 * Loads the processing history of one problem and shows it as a step list. onCreate binds the
 * header views, looks up the StepView and sets up the header. logView then fetches the log entries
 * for the "id" intent extra. On a successful response with result 1, each entry becomes a
 * StepItemData holding its content and creation date. The list is handed to the StepView together
 * with a binder that writes those two strings into each step's two text views.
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
import com.github.qing.stepviewlib.StepView;
import com.jn.road.R;
import com.jn.road.activity.Base.BaseActivity;
import com.jn.road.bean.ProblemLogsBean;
import com.jn.road.view.logs.StepItemData;
import com.okhttplib.HttpInfo;
import com.okhttplib.OkHttpUtil;
import com.okhttplib.callback.Callback;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/*
 * 描述：问题流程
 */
public class ProblemLogsActivity extends BaseActivity {

    ImageView leftImg;
    TextView headtitle;
    ImageView rightImg;
    Context mContext;
    StepView stepView;
    /**
     * Entries from every successful response are appended here; the list is not cleared between
     * requests.
     */
    List<StepItemData> datas = new ArrayList<>();//步骤相关数据类

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_problem_logs);
        ButterKnife.bind(this);
        mContext = this;

        // The StepView is not among the fields set by the ButterKnife binding, so it is found
        // here. This must happen before logView, whose callback uses it.
        stepView = findViewById(R.id.stepView);
        iniView();
        logView();
    }

    private void iniView() {
        leftImg.setImageResource(R.mipmap.back);
        leftImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        headtitle.setText("问题流程");

    }

    private void logView() {
        OkHttpUtil.getDefault(this).doAsync(HttpInfo.Builder()
                        .setUrl("https://api.example/road-service/problemApp/getProblemLogsByProblemId")
                        .setRequestType(1)
                        .addParam("problemId", getIntent().getStringExtra("id"))
                        .build()
                , new Callback() {
                    @Override
                    public void onFailure(HttpInfo info) throws IOException {
                        // On failure, the response detail appears as a long toast and the step
                        // list stays empty.
                        String retDetail = info.getRetDetail();
                        Toast.makeText(mContext, retDetail, Toast.LENGTH_LONG).show();
                    }

                    @Override
                    public void onSuccess(HttpInfo info) throws IOException {
                        String retDetail = info.getRetDetail();
                        ProblemLogsBean logsBean = JSON.parseObject(retDetail, ProblemLogsBean.class);
                        // Any result other than 1 is dropped without a message, leaving the
                        // StepView without data.
                        if (logsBean.getResult() == 1) {
                            for (int i = 0; i < logsBean.getData().size(); i++) {
                                StepItemData stepItemData = new StepItemData();
                                stepItemData.setMsg(logsBean.getData().get(i).getContent());//消息
                                stepItemData.setDate(logsBean.getData().get(i).getCreateDate());//日期
                                datas.add(stepItemData);
                            }
                            stepView.setDatas(datas);
                            stepView.setBindViewListener(new StepView.BindViewListener() {// 绑定数据响应view改变的回调函数
                                @Override
                                public void onBindView(TextView textView, TextView textView2, Object data) {
                                    // The cast holds because the only objects given to setDatas
                                    // are the StepItemData entries built above.
                                    StepItemData stepItemData = (StepItemData) data;
                                    textView.setText(stepItemData.getMsg());//消息
                                    textView2.setText(stepItemData.getDate());//日期
                                }
                            });
                        }
                    }
                });

    }
}
