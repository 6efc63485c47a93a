/*
 * Runs the work dashboard. Each view creation inflates the layout, binds the views, sends ten
 * tiles to one click handler, and starts an async fetch of the current user's info with the stored
 * token. On success the reply sets the greeting, stores areaId and roleId in AccountSP, and then
 * either relabels tiles or logs out, depending on the role. If the result is not 1, the stored
 * account is cleared and MainActivity starts. onClick reads the stored roleId again to choose the
 * diary tile's target.
 */
package com.jn.road.TabFragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.alibaba.fastjson.JSON;
import com.jn.road.R;
import com.jn.road.activity.CollectView.CollectActivity;
import com.jn.road.activity.Diary.DiaryActivity;
import com.jn.road.activity.ListPhone.ListPhoneActivity;
import com.jn.road.activity.Mail.MailActivity;
import com.jn.road.activity.MainActivity;
import com.jn.road.activity.NewsDeatil.NewsDeatilActivity;
import com.jn.road.activity.Set.SetActivity;
import com.jn.road.activity.Supervise.SuperviseActivity;
import com.jn.road.activity.engineering.EngineActivity;
import com.jn.road.activity.patrol.PatrolActivity;
import com.jn.road.activity.report.MyProblemActivity;
import com.jn.road.activity.report.ReplyProblemActivity;
import com.jn.road.bean.RoadBean;
import com.jn.road.bean.UserBean;
import com.jn.road.utils.AccountSP;
import com.jn.road.view.RedDotLayout;
import com.okhttplib.HttpInfo;
import com.okhttplib.OkHttpUtil;
import com.okhttplib.callback.Callback;

import java.io.IOException;

public class WorkFragment extends TabFragment implements View.OnClickListener {
    /**
     * Unlike NewsFragment, the view is inflated again on every onCreateView and is not cached.
     */
    View view;
    Unbinder unbinder;
    @BindView(R.id.patrol)
    RedDotLayout patrol;
    @BindView(R.id.diary)
    RelativeLayout diary;
    @BindView(R.id.sets)
    LinearLayout set;
    @BindView(R.id.collect)
    RelativeLayout collect;
    @BindView(R.id.Personal_name)
    TextView PersonalName;
    @BindView(R.id.phone)
    LinearLayout phone;
    @BindView(R.id.mail)
    LinearLayout mail;
    @BindView(R.id.myreport)
    RedDotLayout myreport;
    @BindView(R.id.patrol_text)
    TextView patrolText;
    @BindView(R.id.problem_text)
    TextView problemText;
    @BindView(R.id.diary_text)
    TextView diaryText;
    @BindView(R.id.collect_text)
    TextView collectText;
    @BindView(R.id.supervise)
    LinearLayout supervise;
    @BindView(R.id.project)
    LinearLayout project;
    @BindView(R.id.phoneAddress)
    LinearLayout phoneAddress;
    /**
     * Set from getActivity at creation; the network callbacks use it for toasts and for starting
     * activities.
     */
    Context mContext;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_work, container, false);
        unbinder = ButterKnife.bind(this, view);
        mContext = getActivity();
        // init needs the bound fields, so it must run after ButterKnife.bind. userinfo also writes
        // to bound TextViews when its reply arrives.
        init();
        userinfo();
        return view;
    }

    private void init() {
        // All ten views share this fragment's onClick, which dispatches on the view id.
        patrol.setOnClickListener(this);
        diary.setOnClickListener(this);
        collect.setOnClickListener(this);
        myreport.setOnClickListener(this);
        set.setOnClickListener(this);
        phone.setOnClickListener(this);
        mail.setOnClickListener(this);
        supervise.setOnClickListener(this);
        project.setOnClickListener(this);
        phoneAddress.setOnClickListener(this);
    }

    /**
     * Sends the token saved in AccountSP and handles the reply asynchronously. The labels and the
     * stored roleId change only after the reply arrives.
     */
    private void userinfo() {
        HttpInfo info;

        info = HttpInfo.Builder()
                .setUrl("https://road.example/road-service/roadUserApp/userInfo")
                .setRequestType(2)
                .addParam("token", AccountSP.getString("userToken"))
                .build();
        OkHttpUtil.getDefault(this).doAsync(info, new Callback() {
            @Override
            public void onSuccess(HttpInfo info) throws IOException {
                UserBean userBean = JSON.parseObject(info.getRetDetail(), UserBean.class);
                // A result of 1 is the only value handled as success; any other value takes the
                // else branch and clears the account.
                if (userBean.getResult() == 1) {
                    PersonalName.setText("欢迎您 " + userBean.getData().getUserInfo().getRealName());
                    // areaId and roleId are stored as strings. The role checks below read roleId
                    // back and parse it; for example, role 3 is stored as "3", parsed back to 3
                    // and sent to branchedLead.
                    AccountSP.putString("areaId", String.valueOf(userBean.getData().getUserInfo().getAreaId()));
                    AccountSP.putString("roleId", String.valueOf(userBean.getData().getRole().getRoleId()));
                    // Roles 1 and 2 call logouts, roles 3 and 4 call branchedLead and role 5 calls
                    // specially. Roles 6 to 10 and any other value leave the labels unchanged.
                    if (Integer.parseInt(AccountSP.getString("roleId")) == 1) {
                        logouts();
                    } else if (Integer.parseInt(AccountSP.getString("roleId")) == 2) {
                        logouts();
                    } else if (Integer.parseInt(AccountSP.getString("roleId")) == 3) {
                        branchedLead();
                    } else if (Integer.parseInt(AccountSP.getString("roleId")) == 4) {
                        branchedLead();
                    } else if (Integer.parseInt(AccountSP.getString("roleId")) == 5) {
                        specially();
                    } else if (Integer.parseInt(AccountSP.getString("roleId")) == 6) {
                    } else if (Integer.parseInt(AccountSP.getString("roleId")) == 7) {
                    } else if (Integer.parseInt(AccountSP.getString("roleId")) == 8) {
                    } else if (Integer.parseInt(AccountSP.getString("roleId")) == 9) {
                    } else if (Integer.parseInt(AccountSP.getString("roleId")) == 10) {
                    }
                } else {
                    // On a non-success result the stored account is cleared, the server's msg is
                    // shown and MainActivity is started.
                    AccountSP.clearAll();
                    Toast.makeText(mContext, userBean.getMsg(), Toast.LENGTH_LONG).show();
                    mContext.startActivity(new Intent().setClass(mContext, MainActivity.class));
                }
            }

            @Override
            public void onFailure(HttpInfo info) throws IOException {
                // On failure the request detail is shown as a toast and no stored values change.
                Toast.makeText(mContext, info.getRetDetail(), Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * Changes only the problem tile's label. branchedLead changes both the problem and the diary
     * labels.
     */
    private void specially() {
        problemText.setText("问题受理");
    }

    //领导
    private void branchedLead() {
        //受理
        problemText.setText("问题受理");
        // This label matches onClick, where roles 3 and 4 open ReplyProblemActivity from the diary
        // tile instead of DiaryActivity.
        diaryText.setText("答复问题");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the bindings made in onCreateView; the next onCreateView binds again, so bind
        // and unbind stay paired.
        unbinder.unbind();
    }

    @Override
    public void onClick(View v) {
        // The ids here are the same ids the listeners were set on in init; sets is the id bound to
        // the set field.
        switch (v.getId()) {
            case R.id.patrol:
                mContext.startActivity(new Intent().setClass(mContext, PatrolActivity.class));

                break;
            case R.id.diary:
                // roleId comes from AccountSP, where userinfo stores it, so the diary tile's
                // target depends on the last successful user-info reply.
                if (Integer.parseInt(AccountSP.getString("roleId")) == 3 || Integer.parseInt(AccountSP.getString("roleId")) == 4) {
                    //答复问题
                    mContext.startActivity(new Intent().setClass(mContext, ReplyProblemActivity.class));
                } else {
                    //工作日记
                    mContext.startActivity(new Intent().setClass(mContext, DiaryActivity.class));
                }
                break;
            case R.id.myreport:
                mContext.startActivity(new Intent().setClass(mContext, MyProblemActivity.class));

                break;
            case R.id.collect:
                mContext.startActivity(new Intent().setClass(mContext, CollectActivity.class));

                break;
            case R.id.sets:
                mContext.startActivity(new Intent().setClass(mContext, SetActivity.class));
                break;
            case R.id.phone:
                mContext.startActivity(new Intent().setClass(mContext, ListPhoneActivity.class));
                break;
            case R.id.mail:
                mContext.startActivity(new Intent().setClass(mContext, MailActivity.class));
                break;
            case R.id.supervise:
                mContext.startActivity(new Intent().setClass(mContext, SuperviseActivity.class));
                break;
            case R.id.project:
                mContext.startActivity(new Intent().setClass(mContext, EngineActivity.class));
                break;
            case R.id.phoneAddress:
                Intent in = new Intent();
                // The page is chosen by an "id" string extra, the same key that NewsFragment puts
                // in its page arguments.
                in.putExtra("id", "7");
                in.setClass(mContext, NewsDeatilActivity.class);
                mContext.startActivity(in);
                break;
        }
    }

    /**
     * Sends the logout request asynchronously with the token and a loginType parameter. The local
     * steps after it run at once, without waiting for the server's reply.
     */
    private void logouts() {
        HttpInfo info;

        info = HttpInfo.Builder()
                .setUrl("https://road.example/road-service/sso/logout")
                .setRequestType(2)
                .addParam("token", AccountSP.getString("userToken"))
                .addParam("loginType", "2")
                .build();
        OkHttpUtil.getDefault(this).doAsync(info, new Callback() {
            @Override
            public void onSuccess(HttpInfo info) throws IOException {
                RoadBean roadBean = JSON.parseObject(info.getRetDetail(), RoadBean.class);
            }

            @Override
            public void onFailure(HttpInfo info) throws IOException {
                info.getRetDetail();
            }
        });
        // The token is read into the request before this call, so clearing the stored account here
        // does not change the request already built.
        AccountSP.clearAll();

        Toast.makeText(mContext, "注销成功", Toast.LENGTH_LONG).show();
        mContext.startActivity(new Intent().setClass(mContext, MainActivity.class));
    }

}
