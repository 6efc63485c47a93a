/*
 * Shows the login form and signs the user in when the button is tapped. onCreateView inflates the
 * layout, binds the login button, looks up the other views and then calls init, which wires the
 * button to login and the register link to RegisterActivity. login sends the username, password
 * and a fixed loginType asynchronously and parses the reply into LoginBean inside the callback. A
 * result of 1 is the only success; any other result shows the server's msg.
 */
package com.jn.road.TabFragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.alibaba.fastjson.JSON;
import com.jn.road.R;
import com.jn.road.activity.MainActivity;
import com.jn.road.activity.user.RegisterActivity;
import com.jn.road.bean.LoginBean;
import com.jn.road.utils.AccountSP;
import com.okhttplib.HttpInfo;
import com.okhttplib.OkHttpUtil;
import com.okhttplib.callback.Callback;

import java.io.IOException;

/**
 * The fifth tab while nobody is logged in. A successful login stores the token and the login flag,
 * then starts a new MainActivity, because MainActivity picks this tab or the work tab only when it
 * is built.
 */
public class LoginFragment extends TabFragment {
    View view;
    /**
     * Set in onCreateView and released in onDestroyView, so it lives exactly as long as the view.
     */
    Unbinder unbinder;
    @BindView(R.id.btn_login)
    Button logins;
    EditText etUsername;
    EditText etPassword;
    TextView tvRegister;
    /**
     * The hosting activity, captured in onCreateView; the network callback uses it for toasts and
     * to start MainActivity.
     */
    Context mContext;

    public LoginFragment() {
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_login, container, false);
        // Binding has to run before init, because init sets a listener on logins, which stays null
        // until bind runs.
        unbinder = ButterKnife.bind(this, view);
        mContext = getActivity();
        // The committed binding only binds the login button, so the other views are looked up here.
        etUsername = view.findViewById(R.id.et_username);
        etPassword = view.findViewById(R.id.et_password);
        tvRegister = view.findViewById(R.id.tv_register);
        init();
        return view;
    }

    private void init() {
        logins.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                login();
            }
        });
        tvRegister.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mContext.startActivity(new Intent().setClass(mContext, RegisterActivity.class));
            }
        });
    }

    private void login() {
        HttpInfo info;

        // The fields are read at tap time; nothing here checks for empty input, which is sent as
        // empty strings.
        info = HttpInfo.Builder()
                .setUrl("https://api.example/road-service/sso/login")
                .setRequestType(1)
                .addParam("username", etUsername.getText().toString())
                .addParam("password", etPassword.getText().toString())
                .addParam("loginType", "2")
                .build();
        // The call returns at once, and the outcome is handled only in the callbacks below.
        OkHttpUtil.getDefault(this).doAsync(info, new Callback() {
            @Override
            public void onSuccess(HttpInfo info) throws IOException {
                LoginBean loginBean = JSON.parseObject(info.getRetDetail(), LoginBean.class);
                // The three values are written before MainActivity starts, so the new instance
                // sees them. userId is stored as text, e.g. 42 becomes "42", and is read back
                // later as the "userID" key.
                if (loginBean.getResult() == 1) {
                    AccountSP.putString("userToken", loginBean.getData().getToken());
                    AccountSP.putBoolean("is_lgoin", true);
                    AccountSP.putString("userID", String.valueOf(loginBean.getData().getUserId()));
                    // A new MainActivity reads is_lgoin again and shows the work tab.
                    mContext.startActivity(new Intent().setClass(mContext, MainActivity.class));
                    // Finishing the host takes the logged-out screen off the back stack, so Back
                    // does not return to this form.
                    getActivity().finish();
                } else {
                    Toast.makeText(mContext, loginBean.getMsg(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(HttpInfo info) throws IOException {
                // Failures at the request level show the library's retDetail text unchanged.
                Toast.makeText(mContext, info.getRetDetail(), Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The fragment can outlive its view, so the bindings are dropped here rather than when the
        // fragment is destroyed.
        unbinder.unbind();
    }
}
