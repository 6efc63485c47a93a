/*
 * Supervision screen with two tabs. init sets the header, builds two SuperviseFragment pages and
 * their two titles, passes both lists to a Home_MessageAdapter on the ViewPager, and wires the
 * MaterialTabLayout to that pager. Each page learns which list it shows from its "type" argument.
 * Tapping a tab moves the pager to that tab's position.
 */
package com.jn.road.activity.Supervise;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jn.road.R;
import com.jn.road.activity.Base.BaseActivity;
import com.jn.road.adapter.Home_MessageAdapter;
import com.jn.road.fragment.SuperviseFragment;
import com.jn.road.view.MaterialTabLayout;

import java.util.ArrayList;
import java.util.List;

public class SuperviseActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.left_img)
    ImageView leftImg;
    @BindView(R.id.headtitle)
    TextView headtitle;
    @BindView(R.id.right_img)
    ImageView rightImg;
    @BindView(R.id.hometab)
    MaterialTabLayout hometab;
    @BindView(R.id.ViewPagers)
    ViewPager ViewPagers;
    Context mContext;
    List<Fragment> list=new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_supervise);
        ButterKnife.bind(this);
        mContext=this;
        init();
    }

    private void init() {
        headtitle.setText("督办督查");
        leftImg.setImageResource(R.mipmap.back);
        leftImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // The adapter pairs the fragment at index i with the title at index i, so getViewList and
        // getTitleList must keep the same order and length; here both have two entries, "1" with
        // the first title and "2" with the second.
        ArrayList<Fragment> list = getViewList();
        ArrayList<String> stringList= getTitleList();
        ViewPagers.setAdapter(new Home_MessageAdapter(this,list ,stringList));
        hometab.setupWithViewPager(ViewPagers)//与ViewPager绑定
                .setBottomLineColor(Color.RED)//下划线颜色
                .setTabMargin(25)//标签间间距 单位px
                .setTabsFromPagerAdapter(ViewPagers.getAdapter())
                .setOnMaterialTabSelectedListener(new MaterialTabLayout.MaterialTabSelectedListener() {
                    @Override
                    public void onTabSelected(MaterialTabLayout.Tab tab, boolean isReselected) {
                        // Passing false switches pages without the smooth-scroll animation.
                        ViewPagers.setCurrentItem(tab.getPosition(), false);
                    }
                });


    }
    private ArrayList<String> getTitleList() {
        ArrayList<String> stringList =new ArrayList<>();
        stringList.add("问题督办");
        stringList.add("履职督办");
        return stringList;
    }

    // One fragment per tab, with type "1" and "2"
    private ArrayList<Fragment> getViewList() {
        ArrayList<Fragment> list =new ArrayList<>();
        for(int i=1;i<3;i++){
            // A fresh Bundle per iteration keeps the two fragments from sharing one arguments
            // object.
            Bundle bundle=new Bundle();
            bundle.putString("type",String.valueOf(i));
            SuperviseFragment fragment=new SuperviseFragment();
            fragment.setArguments(bundle);
            list.add(fragment);
        }
        return list;
    }

    @Override
    public void onClick(View v) {

    }
}
