/*
 * Lets a user set a new password. Tapping the change button runs Change(), which checks the two
 * fields locally and writes any problem into the wrong text view. Only when every check passes
 * does it call ChangePwd(), which posts the stored token and both fields to the server
 * asynchronously. The callback shows the server's reply in a toast and closes the screen when the
 * reply's result is 1.
 */
package com.jn.road.activity.ChangePassword;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.jn.road.R;
import com.jn.road.activity.Base.BaseActivity;
import com.jn.road.bean.msg;
import com.jn.road.utils.AccountSP;
import com.jn.road.utils.RegExpUtil;
import com.okhttplib.HttpInfo;
import com.okhttplib.OkHttpUtil;
import com.okhttplib.callback.Callback;

import java.io.IOException;

public class ChangePasswordActivity extends BaseActivity {
    /**
     * Assigned in onCreate and used by the HTTP callbacks as the toast context.
     */
    Context mContext;
    @BindView(R.id.left_img)
    ImageView leftImg;
    @BindView(R.id.headtitle)
    TextView headtitle;
    @BindView(R.id.new_password)
    EditText newPassword;
    @BindView(R.id.confirm_password)
    EditText confirmPassword;
    @BindView(R.id.change)
    Button change;
    @BindView(R.id.wrong)
    TextView wrong;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_password);
        ButterKnife.bind(this);
        mContext = this;
        headtitle.setText("修改密码");
        leftImg.setImageResource(R.mipmap.back);
        leftImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        change.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Change();
            }
        });


    }


    private void Change() {
        // Exact string comparison runs first. For example, "abc12345" against "abc1234" stops here
        // with the mismatch message, and no pattern check or request runs.
        if (newPassword.getText().toString().equals(confirmPassword.getText().toString())) { //密码一致
            if (RegExpUtil.isPassword(newPassword.getText().toString())) {
                // Both RegExpUtil checks must pass before any request is made; failing either one
                // writes the same rule message into wrong.
                if (RegExpUtil.isMediumPassword(newPassword.getText().toString())) {
                    ChangePwd();
                } else {
                    ImageView iv = new ImageView(this);//提示
                    iv.setBackgroundResource(R.mipmap.warn);
                    wrong.setText("必须包含字母和数字的组合，不能使用特殊字符，长度在8-20之间!");
                }


            } else {  //提示
                wrong.setText("必须包含字母和数字的组合，不能使用特殊字符，长度在8-20之间!");
            }
        } else {//提示
            wrong.setText("两次输入的密码不一致!");

        }


    }

    private void ChangePwd() {

        // The token is read from AccountSP under "userToken" at the moment of the call, and both
        // password fields are sent as separate parameters.
        HttpInfo info = HttpInfo.Builder().setUrl("https://api.example/road-service/roadUserApp/editUser").setRequestType(1)
                .addParam("token", AccountSP.getString("userToken"))
                .addParam("password", newPassword.getText().toString())
                .addParam("AgainPwd", confirmPassword.getText().toString()).build();

        OkHttpUtil.getDefault(this).doAsync(info,
                new Callback() {
                    @Override
                    public void onFailure(HttpInfo info) throws IOException {
                        // A request failure shows the request's error detail as a long toast and
                        // leaves the screen open, so the user can tap change again.
                        String retDetail = info.getRetDetail();
                        Toast.makeText(mContext, retDetail, Toast.LENGTH_LONG).show();

                    }

                    @Override
                    public void onSuccess(HttpInfo info) throws IOException {
                        // A reply whose result is anything other than 1 produces no toast and
                        // leaves the screen open.
                        msg reply = JSON.parseObject(info.getRetDetail(), msg.class);
                        if (reply.getResult() == 1) {
                            Toast.makeText(mContext, reply.getMsg(), Toast.LENGTH_LONG).show();
                            finish();

                        }


                    }
                });


    }


}
