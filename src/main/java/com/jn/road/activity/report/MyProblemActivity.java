/*
 * Shows a back button, a fixed title and two swipeable pages, each holding a problem-list
 * fragment, under a tab strip. onCreate binds views through ButterKnife before initView runs,
 * because initView reads the bound fields. getViewList and getTitleList build parallel lists, so
 * the fragment at index i is labelled by the title at index i. Both lists go into one pager
 * adapter, and the tab layout is then wired to that pager so that tapping a tab jumps to the
 * matching page.
 */
package com.jn.road.activity.report;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jn.road.R;
import com.jn.road.activity.Base.BaseActivity;
import com.jn.road.adapter.Home_MessageAdapter;
import com.jn.road.fragment.MyProblem.PatrolMyProblemFragment;
import com.jn.road.fragment.MyProblem.ReportMyProblemFragment;
import com.jn.road.view.MaterialTabLayout;

import java.util.ArrayList;

//我的处理问题
public class MyProblemActivity extends BaseActivity {

    ImageView leftImg;
    TextView headtitle;
    ImageView rightImg;
    MaterialTabLayout hometab;
    ViewPager ViewPagers;
    Context mContext;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_problem);
        ButterKnife.bind(this);
        mContext = this;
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
        headtitle.setText("受理问题");

        ArrayList<Fragment> mFragmentsList = getViewList();
        ArrayList<String> mTitleList = getTitleList();

        ViewPagers.setAdapter(new Home_MessageAdapter(MyProblemActivity.this, mFragmentsList, mTitleList));

        // The tab strip takes its tabs from the pager's own adapter, so tab order follows fragment
        // order. Selecting a tab switches pages with smooth scrolling turned off (the false
        // argument).
        hometab.setupWithViewPager(ViewPagers)
                .setBottomLineColor(Color.RED)
                .setTabMargin(30)
                .setTabsFromPagerAdapter(ViewPagers.getAdapter())
                .setOnMaterialTabSelectedListener(new MaterialTabLayout.MaterialTabSelectedListener() {
                    @Override
                    public void onTabSelected(MaterialTabLayout.Tab tab, boolean fromUser) {
                        ViewPagers.setCurrentItem(tab.getPosition(), false);
                    }
                });

    }

    /**
     * Index 0 labels the patrol fragment and index 1 the report fragment built in getViewList.
     * Adding a page means adding to both lists at the same position.
     */
    private ArrayList<String> getTitleList() {
        ArrayList<String> mTitleList = new ArrayList<>();
        mTitleList.add("巡查问题");
        mTitleList.add("举报问题");
        return mTitleList;
    }

    private ArrayList<Fragment> getViewList() {
        ArrayList<Fragment> mFragmentsList = new ArrayList<>();
        // One Bundle instance is given to both fragments, so each receives the same "id" argument
        // of "0".
        Bundle bundle = new Bundle();
        bundle.putString("id", "0");
        PatrolMyProblemFragment patrolMyProblemFragment = new PatrolMyProblemFragment();
        ReportMyProblemFragment reportMyProblemFragment = new ReportMyProblemFragment();
        patrolMyProblemFragment.setArguments(bundle);
        reportMyProblemFragment.setArguments(bundle);
        mFragmentsList.add(patrolMyProblemFragment);
        mFragmentsList.add(reportMyProblemFragment);
        return mFragmentsList;
    }
}
