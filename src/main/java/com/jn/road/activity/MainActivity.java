/*
 * Hosts the tabbed main screen. onCreate finds the container and bottom bar, builds one fragment
 * per tab, shows the home tab, registers the tab listener, and then asks the server for version
 * data. Selecting a tab swaps the fragment in fl_content, using the bar position as an index into
 * mFragmentList, so the list order must match the bar's items. When the server's version name
 * differs from the installed one, UpdateAppManager starts the update flow.
 */
package com.jn.road.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.widget.FrameLayout;

import com.alibaba.fastjson.JSON;
import com.chaychan.library.BottomBarItem;
import com.chaychan.library.BottomBarLayout;
import com.jn.road.R;
import com.jn.road.TabFragment.ExposureFragment;
import com.jn.road.TabFragment.HomeFragment;
import com.jn.road.TabFragment.InformFragment;
import com.jn.road.TabFragment.LoginFragment;
import com.jn.road.TabFragment.NewsFragment;
import com.jn.road.TabFragment.TabFragment;
import com.jn.road.TabFragment.WorkFragment;
import com.jn.road.activity.Base.BaseActivity;
import com.jn.road.utils.AccountSP;
import com.jn.road.utils.UpdateAppHttpUtil;
import com.jn.road.utils.Util;
import com.okhttplib.HttpInfo;
import com.okhttplib.OkHttpUtil;
import com.okhttplib.callback.Callback;
import com.vector.update_app.UpdateAppBean;
import com.vector.update_app.UpdateAppManager;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class MainActivity extends BaseActivity {
    private static final String updateUrl = "https://api.example/jn.json";
    private FrameLayout mFlContent;
    private BottomBarLayout mBottomBarLayout;
    private List<TabFragment> mFragmentList = new ArrayList<>();
    /**
     * Read once when the activity instance is constructed, so a change in login state only alters
     * the fifth tab after a new MainActivity is created.
     */
    boolean isLogin = AccountSP.getBoolean("is_lgoin");

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // Order matters here. initData needs the bottom bar found by initView, and the listener is
        // registered only afterwards, so the first tab is shown by the explicit changeFragment(2)
        // call.
        initView(); // 控件初始化
        initData(); // 数据初始化
        initListener(); // 点击事件
        updataApp();
    }




    private void updataApp() {


        HttpInfo info = HttpInfo.Builder().setUrl(updateUrl).setRequestType(2).build();
        OkHttpUtil.getDefault(this).doAsync(info, new Callback() {
            @Override
            public void onFailure(HttpInfo info) throws IOException {
                String result = info.getRetDetail();
            }

            @Override
            public void onSuccess(HttpInfo info) throws IOException {
                UpdateAppBean updateApp = JSON.parseObject(info.getRetDetail(), UpdateAppBean.class);
                String vername = Util.getVerName(MainActivity.this);
                // Only string equality is tested, so any difference starts the update flow. For
                // example, server "1.2.0" against installed "1.1.0" triggers it, and so does a
                // server name that is lower than the installed one.
                if (!updateApp.getNewVersion().equals(vername)) {

                    UpdateAppManager();
                }
            }
        });
    }

    private void UpdateAppManager() {
        // The update flow is given the same updateUrl and an UpdateAppHttpUtil instance to make
        // its own requests.
        new UpdateAppManager.Builder()
                //当前Activity
                .setActivity(this)
                //更新地址
                .setUpdateUrl(updateUrl)
                //实现httpManager接口的对象
                .setHttpManager(new UpdateAppHttpUtil())
                .build()
                .update();
    }


    private void initView() {
        mFlContent = findViewById(R.id.fl_content);
        mBottomBarLayout = findViewById(R.id.bbl);
    }

    private void initData() {
        NewsFragment newsFragment = new NewsFragment(); // 新闻fragment
        Bundle bundle1 = new Bundle();
        bundle1.putString("content", "新闻");
        newsFragment.setArguments(bundle1); // 传递数据
        mFragmentList.add(newsFragment);

        InformFragment informFragment = new InformFragment(); // 信息公开fragment
        Bundle bundle2 = new Bundle();
        bundle2.putString("content", "信息公开");
        informFragment.setArguments(bundle2); // 传递数据
        mFragmentList.add(informFragment);

        HomeFragment homeFragment = new HomeFragment(); // 首页fragment
        Bundle bundle3 = new Bundle();
        bundle3.putString("content", "首页");
        homeFragment.setArguments(bundle3);
        mFragmentList.add(homeFragment);

        ExposureFragment exposureFragment = new ExposureFragment();// 曝光台
        Bundle bundle4 = new Bundle();
        bundle4.putString("content", "曝光台");
        exposureFragment.setArguments(bundle4); // 传递数据
        mFragmentList.add(exposureFragment);

        // Position 4 holds either the work tab or the login tab, chosen from isLogin, so the list
        // always has five entries and bar positions 0–4 stay valid indices.
        if (isLogin) {
            WorkFragment workFragment = new WorkFragment();// 工作台
            Bundle bundle5 = new Bundle();
            bundle5.putString("content", "工作台");
            workFragment.setArguments(bundle5); // 传递数据
            mFragmentList.add(workFragment);
        } else {
            LoginFragment loginFragment = new LoginFragment();// 登陆
            Bundle bundle5 = new Bundle();
            bundle5.putString("content", "登陆");
            loginFragment.setArguments(bundle5); // 传递数据
            mFragmentList.add(loginFragment);
        }
        // Position 2 is the home fragment, the third one added above. Selecting it on the bar and
        // showing it below keeps the highlight and the content in step.
        mBottomBarLayout.setCurrentItem(2);

        // 默认显示首页
        changeFragment(2);
    }

    private void initListener() {
        mBottomBarLayout.setOnItemSelectedListener(new BottomBarLayout.OnItemSelectedListener() {
            @Override
            public void onItemSelected(BottomBarItem bottomBarItem, int previousPosition, int currentPosition) {
                Log.i("MainActivity", "position: " + currentPosition);
                changeFragment(currentPosition);


            }
        });
    }

    private void changeFragment(int currentPosition) {
        FragmentManager fm = getSupportFragmentManager();
        // 开启Fragment事务
        FragmentTransaction transaction = fm.beginTransaction();
        // replace removes whatever fragment is in fl_content and adds the one at this index. The
        // same instances are reused on every tab switch, and a position outside 0–4 would throw
        // from List.get.
        transaction.replace(R.id.fl_content, mFragmentList.get(currentPosition));
        transaction.commit();
    }
}
