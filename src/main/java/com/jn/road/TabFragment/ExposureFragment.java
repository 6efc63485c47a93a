/*
 * Hosts a two-page tab screen. The first onCreateView inflates the layout, binds hometab and
 * ViewPagers, and builds a pager adapter over a ReportFragment and an InformsFragment, with a
 * MaterialTabLayout kept in step with the pager. The inflated view is cached in the view field, so
 * later calls reuse it and only detach it from its old parent. Tab titles and pages are matched by
 * index, so getTitleList and getViewList must keep the same order and count.
 */
package com.jn.road.TabFragment;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.jn.road.R;
import com.jn.road.adapter.Home_MessageAdapter;
import com.jn.road.fragment.Report.InformsFragment;
import com.jn.road.fragment.Report.ReportFragment;
import com.jn.road.view.MaterialTabLayout;

import java.util.ArrayList;
import java.util.List;

public class ExposureFragment extends TabFragment implements View.OnClickListener {
    MaterialTabLayout hometab;
    ViewPager ViewPagers;

    Context mContext;
    View view;
    Unbinder unbinder;
    List<Fragment> list = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Cached view: only the first call inflates, binds and runs init. Later calls skip this
        // block, so the pager and its fragments are built once per fragment instance.
        if (view == null) {
            view = inflater.inflate(R.layout.fragment_exposure, container, false);
            //绑定Butterknife，进行注解操作
            unbinder = ButterKnife.bind(this, view);
            mContext = getActivity();
            init();
        }
        // A reused view may still be attached to the container from the previous creation, and
        // adding a view that already has a parent throws. It is therefore detached before being
        // returned.
        ViewGroup parent = (ViewGroup) view.getParent();
        if (parent != null) {
            parent.removeView(view);
        }
        return view;
    }

    private void init() {
        ArrayList<Fragment> mFragments = getViewList();
        //集合中的tab标题

        ArrayList<String> mTitles = getTitleList();
        // Pages and titles are paired by index: fragment 0 goes with title 0 and fragment 1 with
        // title 1.
        ViewPagers.setAdapter(new Home_MessageAdapter(getActivity(), mFragments, mTitles));

        // setTabsFromPagerAdapter builds the tabs from the adapter just set, so this chain must
        // run after setAdapter above.
        hometab.setupWithViewPager(ViewPagers)
                .setBottomLineColor(Color.RED)
                .setTabMargin(30)
                .setTabsFromPagerAdapter(ViewPagers.getAdapter())
                .setOnMaterialTabSelectedListener(new MaterialTabLayout.MaterialTabSelectedListener() {
            @Override
            public void onTabSelected(MaterialTabLayout.Tab tab, boolean fromUser) {
                // Selecting a tab jumps the pager to the same index without smooth scrolling,
                // keeping tab and page in step.
                ViewPagers.setCurrentItem(tab.getPosition(), false);
            }
        });
    }

    /**
     * 集合中的tab标题
     */
    private ArrayList<String> getTitleList() {
        ArrayList<String> mTitles = new ArrayList<>();
        mTitles.add("举报列表");
        mTitles.add("举报排行");
        return mTitles;
    }

    private ArrayList<Fragment> getViewList() {
        ArrayList<Fragment> fragments = new ArrayList<>();
        // A single Bundle with id "0" is shared as the arguments of both pages.
        Bundle bundle = new Bundle();
        bundle.putString("id", "0");
        ReportFragment reportFragment = new ReportFragment();
        InformsFragment informsFragment = new InformsFragment();
        reportFragment.setArguments(bundle);
        informsFragment.setArguments(bundle);
        fragments.add(reportFragment);
        fragments.add(informsFragment);
        return fragments;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

    }

    @Override
    public void onClick(View v) {

    }
}
