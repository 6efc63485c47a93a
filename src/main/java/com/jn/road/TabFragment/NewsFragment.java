/*
 * Shows a four-tab news screen. On first creation it inflates the layout, binds the tab strip and
 * pager, and fills the pager with four NewsOneFragment pages. Each page gets a different "id"
 * argument and is paired by index with a title. The inflated view is kept in a field, so later
 * onCreateView calls reuse it after detaching it from any old parent. Picking a tab moves the
 * pager to the same index.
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

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.jn.road.R;
import com.jn.road.adapter.Home_MessageAdapter;
import com.jn.road.fragment.NewsOneFragment;
import com.jn.road.view.MaterialTabLayout;

import java.util.ArrayList;

public class NewsFragment extends TabFragment {

    /**
     * The cached root view; it is null only until the first inflation, so binding and init run
     * once per fragment instance even when the view is recreated.
     */
    View view;
    Unbinder unbinder;
    Context mContext;
    @BindView(R.id.hometab)
    MaterialTabLayout hometab;
    @BindView(R.id.ViewPagers)
    ViewPager ViewPagers;


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Skipping this block on later calls keeps the existing pager, adapter and pages instead
        // of building a second set.
        if (null == view) {
            view = inflater.inflate(R.layout.fragment_news, container, false);
            unbinder = ButterKnife.bind(this, view);
            mContext = getActivity();
            init();
        }

        // The cached view may still be attached to a previous container
        ViewGroup parent = (ViewGroup) view.getParent();

        // Android throws IllegalStateException when a view that still has a parent is added to a
        // new container, so the view must be detached before it is returned.
        if (parent != null) {
            parent.removeView(view);
        }
        return view;
    }

    private void init() {

        // Both lists must have the same length and order, because page i of the adapter is
        // labelled by title i.
        ArrayList<Fragment> viewList = getViewList();
        ArrayList<String> titleList = getTitleList();

        // A limit of 4 covers all pages: with four pages the farthest neighbour is 3 away, so no
        // page is destroyed when tabs are switched.
        ViewPagers.setOffscreenPageLimit(4);
        ViewPagers.setAdapter(new Home_MessageAdapter(getActivity(), viewList, titleList));
        // The adapter must be set before this chain, because setTabsFromPagerAdapter reads the
        // tabs from ViewPagers.getAdapter().
        hometab.setupWithViewPager(ViewPagers).setBottomLineColor(Color.RED)
                .setTabMargin(25)
                .setTabsFromPagerAdapter(ViewPagers.getAdapter())
                .setOnMaterialTabSelectedListener(new MaterialTabLayout.MaterialTabSelectedListener() {
                    @Override
                    public void onTabSelected(MaterialTabLayout.Tab tab, boolean fromUser) {
                        // Passing false jumps straight to the page with no smooth-scroll
                        // animation.
                        ViewPagers.setCurrentItem(tab.getPosition(), false);

                    }
                });
    }

    private ArrayList<String> getTitleList() {
        ArrayList<String> mTitleList = new ArrayList<>();
        mTitleList.add("新闻");
        mTitleList.add("公告");
        mTitleList.add("知识");
        mTitleList.add("公示");
        return mTitleList;
    }

    /**
     * All four pages use the same fragment class and differ only in the "id" string. Positions 0
     * to 3 get ids "2", "1", "3" and "4" in that order.
     */
    private ArrayList<Fragment> getViewList() {
        ArrayList<Fragment> mViewList = new ArrayList<>();
        //新闻
        Bundle fragmentOneBundle = new Bundle();
        fragmentOneBundle.putString("id", "2");
        Fragment newsOneFragment = new NewsOneFragment();
        newsOneFragment.setArguments(fragmentOneBundle);

        //公告
        Bundle fragmentTwoBundle = new Bundle();
        fragmentTwoBundle.putString("id", "1");
        Fragment newsTwoFragment = new NewsOneFragment();
        newsTwoFragment.setArguments(fragmentTwoBundle);
        //知识
        Bundle fragmentThreeBundle = new Bundle();
        fragmentThreeBundle.putString("id", "3");
        Fragment newsThreeFragment = new NewsOneFragment();
        newsThreeFragment.setArguments(fragmentThreeBundle);
        //公示
        Bundle fragmentFourBundle = new Bundle();
        fragmentFourBundle.putString("id", "4");
        Fragment newsFourFragment = new NewsOneFragment();
        newsFourFragment.setArguments(fragmentFourBundle);

        mViewList.add(newsOneFragment);
        mViewList.add(newsTwoFragment);
        mViewList.add(newsThreeFragment);
        mViewList.add(newsFourFragment);
        return mViewList;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }
}
