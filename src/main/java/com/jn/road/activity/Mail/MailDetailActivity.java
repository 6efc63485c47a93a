/*
 * Shows one mail and lets the user send a reply to it. onCreate binds the views, sets up the back
 * button and title, and then starts the detail request. The request uses the mailId and id extras
 * from the launching intent. The response fills in the title, date and content. If the mail has
 * already been answered (isFeed == 1), the existing feedback is shown and the reply input and
 * submit button are hidden. Submitting posts the typed text with the id extra and closes the
 * screen when the server reports result 1.
 */
package com.jn.road.activity.Mail;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.jn.road.R;
import com.jn.road.activity.Base.BaseActivity;
import com.jn.road.bean.MailDetailBean;
import com.jn.road.bean.msg;
import com.jn.road.utils.AccountSP;
import com.okhttplib.HttpInfo;
import com.okhttplib.OkHttpUtil;
import com.okhttplib.callback.Callback;

import java.io.IOException;

public class MailDetailActivity extends BaseActivity {
    @BindView(R.id.left_img)
    ImageView leftImg;
    @BindView(R.id.headtitle)
    TextView headtitle;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.etlogcontent)
    TextView etlogcontent;
    @BindView(R.id.data)
    TextView data;
    @BindView(R.id.riverway)
    TextView riverway;
    @BindView(R.id.right_img)
    ImageView rightImg;
    Context mContext;
    @BindView(R.id.Problem_content)
    EditText ProblemContent;
    @BindView(R.id.submit)
    TextView submit;
    @BindView(R.id.replycontent)
    TextView replycontent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_maildetail);
        ButterKnife.bind(this);
        // The async callbacks use this context for toasts.
        mContext=MailDetailActivity.this;
        initView();
    }



    private void initView() {


        leftImg.setImageResource(R.mipmap.back);
        leftImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        headtitle.setText("邮件详情");

        // The request starts before the submit listener is set. Until a response arrives, the
        // reply input and button stay visible.
        getDataFromServer();

        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Only an empty field is rejected. Text of just spaces, such as "  " with length
                // 2, still gets submitted.
                if(ProblemContent.getText().toString().length()>0){
                    submits();
                }else {
                    Toast.makeText(mContext,"请输入回复内容",Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    private void submits() {
        OkHttpUtil.getDefault(this).doAsync(
                HttpInfo.Builder().setUrl("https://road.example/road-service/roadMailApp/replyMail")
                        .setRequestType(1).addParam("token", AccountSP.getString("userToken")).addParam("id",getIntent().getStringExtra("id")).addParam("feedback",ProblemContent.getText().toString()).build(),
                new Callback() {
                    @Override
                    public void onFailure(HttpInfo info) throws IOException {
                        Toast.makeText(mContext,info.getRetDetail(),Toast.LENGTH_SHORT).show();

                    }

                    @Override
                    public void onSuccess(HttpInfo info) throws IOException {
                        msg result= JSON.parseObject(info.getRetDetail(),msg.class);
                        // The server's message is shown whatever the result, and only result 1
                        // closes the screen.
                        Toast.makeText(mContext,result.getMsg(),Toast.LENGTH_SHORT).show();
                        if (result.getResult() == 1) {
                            finish();
                        }
                    }
                }
        );


    }


    private void getDataFromServer() {
        OkHttpUtil.getDefault(this).doAsync(
                HttpInfo.Builder().setUrl("https://road.example/road-service/roadMailApp/viewMailPage")
                        .setRequestType(2).addParam("token", AccountSP.getString("userToken")).addParam("mailId",getIntent().getStringExtra("mailId")).addParam("muId",getIntent().getStringExtra("id")).build(),
                new Callback() {
                    @Override
                    public void onFailure(HttpInfo info) throws IOException {
                        Toast.makeText(mContext,info.getRetDetail(),Toast.LENGTH_SHORT).show();

                    }

                    @Override
                    public void onSuccess(HttpInfo info) throws IOException {
                        MailDetailBean detailBean= JSON.parseObject(info.getRetDetail(),MailDetailBean.class);
                        title.setText(detailBean.getData().getTitle());
                        // The creation date is shown with a fixed label in front.
                        data.setText("时间:"+detailBean.getData().getCreateDate());
                        etlogcontent.setText(detailBean.getData().getContent());
                        // When isFeed is not 1, the visibility of the feedback and reply views is
                        // left as the layout defines it.
                        if(detailBean.getData().getIsFeed()==1){
                            replycontent.setVisibility(View.VISIBLE);
                            replycontent.setText(detailBean.getData().getFeedback());
                            ProblemContent.setVisibility(View.GONE);
                            submit.setVisibility(View.GONE);
                        }
                    }
                }
        );
    }
}
