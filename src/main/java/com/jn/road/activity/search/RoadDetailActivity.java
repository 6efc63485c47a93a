/*
 * Shows one road as four tabbed pages, each a fragment that receives the same argument Bundle
 * built from the launching intent's extras. onCreate inflates the layout, lets ButterKnife fill
 * the view fields, and only then calls init. init wires the back button, feeds a ViewPager adapter
 * with the fragment list and the title list, and links the tab layout to the pager. The two lists
 * are matched by position, so the tab at index i shows title i and fragment i.
 */
package com.jn.road.activity.search;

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
import com.jn.road.fragment.Report.ReportFragment;
import com.jn.road.fragment.RoadDetail.RoadDetailFragment;
import com.jn.road.fragment.RoadDetail.RoadRecordFragment;
import com.jn.road.fragment.RoadDetail.RoadsFragment;
import com.jn.road.view.MaterialTabLayout;

import java.util.ArrayList;
import java.util.List;

public class RoadDetailActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Holds this activity as a Context for later use; it is set in onCreate.
     */
    Context mContext;

    ImageView leftImg;
    TextView headtitle;

    ImageView rightImg;

    MaterialTabLayout hometab;

    ViewPager ViewPagers;


    List<Fragment> list = new ArrayList<>();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_road_detail);
        // Must run before init, because init dereferences leftImg, headtitle, hometab and
        // ViewPagers, which stay null until the generated binding fills them.
        ButterKnife.bind(this);
        mContext = this;
        init();
    }


    private void init() {
        headtitle.setText("公路详情");
        leftImg.setImageResource(R.mipmap.back);
        leftImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        // Built before the adapter is created, so each fragment's arguments are already in place
        // when the pager first attaches it.
        ArrayList<Fragment> mViewList = getViewList();//存放各tab对应的Fragment
        ArrayList<String> mTitleList = getTitleList();//存放标题


        ViewPagers.setAdapter(new Home_MessageAdapter(this, mViewList, mTitleList));
        // The builder calls chain on the tab layout returned by each step, so the pager link,
        // styling, tab creation from the adapter and the listener all apply to hometab.
        hometab.setupWithViewPager(ViewPagers)
                .setBottomLineColor(Color.RED)
                .setTabMargin(25)
                .setTabsFromPagerAdapter(ViewPagers.getAdapter())
                .setOnMaterialTabSelectedListener(new MaterialTabLayout.MaterialTabSelectedListener() {//监听MaterialTabLayout选中，设置ViewPage的位置
            @Override
            public void onTabSelected(MaterialTabLayout.Tab tab, boolean fromUser) {
                // Jumps straight to the selected page with smooth scrolling off, so tapping from
                // tab 0 to tab 3 does not animate through pages 1 and 2.
                ViewPagers.setCurrentItem(tab.getPosition(), false);

            }
        });
    }

    @Override
    public void onClick(View view) {


    }

    /**
     * Order is significant: position 0 pairs with RoadDetailFragment, 1 with RoadsFragment, 2 with
     * RoadRecordFragment and 3 with ReportFragment in getViewList.
     */
    private ArrayList<String> getTitleList() {//四个tab的标题
        ArrayList<String> list = new ArrayList<>();
        list.add("公路详情");
        list.add("维养计划");
        list.add("公路档案");
        list.add("信息公开");
        return list;
    }

    /**
     * getStringExtra returns null for any extra the caller did not set, and that null is copied
     * into the Bundle unchanged.
     */
    private ArrayList<Fragment> getViewList() {
        Bundle bundle = new Bundle();
        String id = getIntent().getStringExtra("id");
        String name = getIntent().getStringExtra("name");
        String area = getIntent().getStringExtra("area");
        String roadCode = getIntent().getStringExtra("roadCode");
        String level = getIntent().getStringExtra("level");
        String departmentName = getIntent().getStringExtra("departmentName");
        bundle.putString("id", id);
        bundle.putString("name", name);
        bundle.putString("area", area);
        bundle.putString("roadCode", roadCode);
        bundle.putString("level", level);
        bundle.putString("departmentName", departmentName);
        RoadDetailFragment roadDetailFragment = new RoadDetailFragment() ;
        RoadsFragment roadsFragment = new RoadsFragment();
        RoadRecordFragment roadRecordFragment = new RoadRecordFragment();
        ReportFragment reportFragment = new ReportFragment();
        // One Bundle instance is shared by all four fragments, so a fragment that writes into its
        // arguments changes what the others read; setArguments has to happen before the fragments
        // are attached.
        roadDetailFragment.setArguments(bundle);
        roadsFragment.setArguments(bundle);
        roadRecordFragment.setArguments(bundle);
        reportFragment.setArguments(bundle);
        ArrayList<Fragment> objects = new ArrayList<>();
        objects.add(roadDetailFragment);
        objects.add(roadsFragment);
        objects.add(roadRecordFragment);
        objects.add(reportFragment);

        return objects;

    }

}
