/*
 * Settings screen. onCreate inflates and binds the layout, then init sets the header and registers
 * the activity itself as click listener for the change-password and logout rows. onClick
 * dispatches on the clicked view's id, either opening ChangePasswordActivity or running logouts.
 * Logout posts the stored user token to the server, wipes local account storage, shows a toast and
 * starts MainActivity.
 */
package com.jn.road.activity.Set;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.jn.road.R;
import com.jn.road.activity.Base.BaseActivity;
import com.jn.road.activity.ChangePassword.ChangePasswordActivity;
import com.jn.road.activity.MainActivity;
import com.jn.road.bean.RoadBean;
import com.jn.road.utils.AccountSP;
import com.okhttplib.HttpInfo;
import com.okhttplib.OkHttpUtil;
import com.okhttplib.callback.Callback;

import java.io.IOException;

/**
 * Implements View.OnClickListener so that a single onClick serves every row registered in init.
 */
public class SetActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.left_img)
    ImageView leftImg;
    @BindView(R.id.headtitle)
    TextView headtitle;
    @BindView(R.id.right_img)
    ImageView rightImg;
    @BindView(R.id.change_password)
    LinearLayout changePassword;
    @BindView(R.id.clear)
    LinearLayout clear;
    @BindView(R.id.versions)
    LinearLayout versions;
    @BindView(R.id.company)
    LinearLayout company;
    @BindView(R.id.logout)
    LinearLayout logout;
    Context mContext;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set);
        ButterKnife.bind(this);
        mContext=this;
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
        // Only these two rows get this listener; the back image has its own listener that just
        // finishes the screen.
        logout.setOnClickListener(this);
        changePassword.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Ids not matched by a case fall through the switch and are ignored.
        switch (v.getId()) {
            case R.id.change_password:
                Intent intent1=new Intent().setClass(mContext, ChangePasswordActivity.class);
                mContext.startActivity(intent1);
                break;
            case R.id.logout:
                logouts();
                break;
        }
    }

    private void logouts() {
        String url = "https://api.example/road-service/sso/logout";
        // The token is read from AccountSP here, while the request is built, so it still reaches
        // the server even though clearAll runs right after doAsync returns.
        HttpInfo info = HttpInfo.Builder()
                .setUrl(url)
                .setRequestType(2)
                .addParam("token", AccountSP.getString("userToken"))
                .addParam("loginType", "2")

                .build();
        // The server response is not awaited; local logout happens immediately
        OkHttpUtil.getDefault(this).doAsync(info, new Callback() {
            @Override
            public void onFailure(HttpInfo info) throws IOException {
                String s = info.getRetDetail();
            }

            @Override
            public void onSuccess(HttpInfo info) throws IOException {
                String s = info.getRetDetail();
                RoadBean roadBean = JSON.parseObject(s, RoadBean.class);
            }
        });
        // clearAll removes everything AccountSP holds, including the userToken read above, so
        // later screens see no logged-in account.
        AccountSP.clearAll();
        Toast.makeText(mContext, "注销成功", Toast.LENGTH_LONG).show();
        Intent intent = new Intent().setClass(mContext, MainActivity.class);
        mContext.startActivity(intent);
    }
}
