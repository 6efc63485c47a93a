/*
 * Searches roads with a paged, pull-to-refresh list that is filtered by area, road level and typed
 * name, and opens RoadDetailActivity for a tapped row. onCreate binds the views, builds the list
 * through initReflsh (which starts the first load), requests the area options with getArea and
 * wires click handlers in init. Refresh resets Page to 1 and calls getRoad; load-more raises Page
 * while it is below the pages count taken from the last successful response. Any filter change
 * (level button, search icon, area picker) calls initReflsh again. That call replaces both
 * adapters, so the list restarts from page 1 with the current areaid, level and name.
 */
package com.jn.road.activity.search;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.github.jdsjlzx.interfaces.OnItemClickListener;
import com.github.jdsjlzx.interfaces.OnLoadMoreListener;
import com.github.jdsjlzx.interfaces.OnRefreshListener;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.jn.road.R;
import com.jn.road.activity.Base.BaseActivity;
import com.jn.road.adapter.RoadAdapter;
import com.jn.road.bean.AreaBean;
import com.jn.road.bean.RoadBean;
import com.okhttplib.HttpInfo;
import com.okhttplib.OkHttpUtil;
import com.okhttplib.callback.Callback;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class SrarchRoadActivity extends BaseActivity implements View.OnClickListener {
    Context mContext;
    ImageView leftImg;
    TextView headtitle;
    ImageView rightImg;
    TextView city;
    EditText name;
    ImageView ivSearch;
    TextView all;
    TextView county;
    TextView town;
    TextView village;
    TextView select;
    TextView area;
    LRecyclerView RiverList;
    /**
     * Total page count from the last successful response; it stays 0 until one arrives, so a
     * load-more before that calls setNoMore.
     */
    int pages;
    /**
     * Last page requested; getRoad's failure path moves it back one.
     */
    private int Page = 1;
    private LRecyclerView mRecyclerView = null;
    private RoadAdapter mDataAdapter = null;
    private LRecyclerViewAdapter mLRecyclerViewAdapter = null;

    /**
     * Area_id and Area_name are parallel lists: the picker shows names and reads the id at the
     * same index.
     */
    private ArrayList<String> Area_id = new ArrayList<>();
    private ArrayList<String> Area_name = new ArrayList<>();

    /**
     * Matches the default area text set in init and the first entry that getArea adds.
     */
    String areaid = "3";
    /**
     * Null until a level button is pressed; the "all" button sets it to an empty string.
     */
    String level;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_search_road);
        ButterKnife.bind(this);
        mContext = this;
        initReflsh();
        getArea();
        init();
    }


    /**
     * Called after initReflsh, so the first refresh may already be in flight while the listeners
     * are being attached.
     */
    private void init() {
        area.setText("景宁县");
        headtitle.setText("公路搜索");
        leftImg.setImageResource(R.mipmap.back);
        leftImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // The search icon only rebuilds the list; the typed name is read from the EditText inside
        // getRoad, not captured here.
        ivSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                initReflsh();
            }
        });
        // The level buttons and the area label all route to the shared onClick below, which tells
        // them apart by view ID.
        all.setOnClickListener(this);
        city.setOnClickListener(this);
        county.setOnClickListener(this);
        town.setOnClickListener(this);
        village.setOnClickListener(this);
        leftImg.setImageResource(R.mipmap.back);
        leftImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        area.setOnClickListener(this);
    }


    /**
     * Each call creates a new RoadAdapter and LRecyclerViewAdapter and registers the listeners
     * again, so rows loaded under earlier filters are dropped rather than cleared.
     */
    private void initReflsh() {

        mRecyclerView = findViewById(R.id.River_list);
        mDataAdapter = new RoadAdapter(mContext);
        mLRecyclerViewAdapter = new LRecyclerViewAdapter(mDataAdapter);
        mRecyclerView.setAdapter(mLRecyclerViewAdapter);


        //设置下拉刷新样式
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mRecyclerView.setRefreshProgressStyle(23);
        mRecyclerView.setArrowImageView(R.drawable.ic_pulltorefresh_arrow);

        mRecyclerView.setLoadingMoreProgressStyle(22);
        // Resets to page 1 and empties the list before fetching, so a refresh never appends to old
        // rows.
        mRecyclerView.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                 Page=1;
                mDataAdapter.clear();
                mLRecyclerViewAdapter.notifyDataSetChanged();
                getRoad(Page);
            }
        });
        //开启加载更多
        mRecyclerView.setLoadMoreEnabled(true);
        mRecyclerView.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // With pages 3: Page 2 becomes 3 and page 3 is fetched; at Page 3 no request is
                // made and the footer switches to its no-more state.
                if (Page < pages) {
                    Page++;
                    getRoad(Page);
                } else {
                    mRecyclerView.setNoMore(true);
                }
            }
        });

        mLRecyclerViewAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int i) {
                // The row is read from the data adapter by the clicked position.
                RoadBean.DataBean dataBean = mDataAdapter.getDataList().get(i);
                Intent intent = new Intent();
                // id and level are turned into strings because RoadDetailActivity reads every
                // extra with getStringExtra.
                intent.putExtra("id", String.valueOf(dataBean.getId()));
                intent.putExtra("name", dataBean.getRoadName());
                intent.putExtra("area", dataBean.getAreaName());
                intent.putExtra("level", String.valueOf(dataBean.getLevel()));
                intent.putExtra("roadCode", dataBean.getRoadCode());
                intent.putExtra("departmentName", dataBean.getDepartmentName());
                intent.setClass(mContext, RoadDetailActivity.class);
                startActivityForResult(intent, 1);
            }
        });

        mRecyclerView.setLScrollListener(new LRecyclerView.LScrollListener() {
            @Override
            public void onScrollUp() {
            }

            @Override
            public void onScrollDown() {
            }


            @Override
            public void onScrolled(int distanceX, int distanceY) {
            }

            @Override
            public void onScrollStateChanged(int state) {
            }
        });
        mRecyclerView.setHeaderViewColor(R.color.blue, R.color.blue, android.R.color.white);
        mRecyclerView.setFooterViewColor(R.color.blue, R.color.blue, android.R.color.white);
        mRecyclerView.setFooterViewHint("拼命加载中", "我是有底线的", "网络不给力啊，点击再试一次吧");
        // Starts a refresh in code, which runs the refresh listener above and loads page 1 without
        // a user pull.
        mRecyclerView.refresh();
    }

    /**
     * Requests one page using the current area, level and name. On result 1 the rows are appended
     * and pages is updated. Otherwise the server message is shown. Both branches end the refresh
     * state, as does a failed request, which also steps Page back.
     */
    private void getRoad(int p) {
        // Sends the current filter state: areaid, roadType fixed at "1", the EditText's text, the
        // page number and level.
        OkHttpUtil.getDefault(this).
                doAsync(HttpInfo.Builder().setUrl("https://api.example/road-service/roadApp/roadList").
                                setRequestType(1)
                                .addParam("areaId", areaid)
                                .addParam("roadType", "1")
                                .addParam("roadName", name.getText().toString())
                                .addParam("currentPage", String.valueOf(p))
                                .addParam("level", level)
                                .build(),
                        new Callback() {
                            @Override
                            public void onFailure(HttpInfo info) throws IOException {
                                String res = info.getRetDetail();//失败的结果
                                Toast.makeText(mContext, res, Toast.LENGTH_SHORT).show();
                                // Example: if page 3 fails, Page becomes 2, so the next load-more
                                // asks for page 3 again.
                                Page = p - 1;
                                mRecyclerView.refreshComplete(1);
                            }

                            @Override
                            public void onSuccess(HttpInfo info) throws IOException {
                                String res = info.getRetDetail();//返回的结果
                                // Parses the whole response into RoadBean; result 1 is the only
                                // value treated as success.
                                RoadBean bean = JSON.parseObject(res, RoadBean.class);
                                if (bean.getResult() == 1) {
                                    setroad(bean.getData());
                                    // Updated after the rows are appended, so the next load-more
                                    // compares Page against this total.
                                    pages=bean.getPage().getTotalPage();
                                    mRecyclerView.refreshComplete(1);
                                } else {
                                    Toast.makeText(mContext, bean.getMsg(), Toast.LENGTH_SHORT).show();
                                    mRecyclerView.refreshComplete(1);
                                }

                            }
                        }
                );
    }


    /**
     * Only appends; clearing happens in the refresh listener or when initReflsh builds a new
     * adapter.
     */
    private void setroad(List<RoadBean.DataBean> data) {

        mDataAdapter.addAll(data);
    }

    @Override
    public void onClick(View view) {
        // Each level button stores its level code, writes the area name with its label into
        // select, and gives its own background level_bgs while the other four get level_bg. It
        // then rebuilds the list with the new filter.
        switch (view.getId()) {
            case R.id.all:
                // Only "all" also clears the typed name, so the other buttons keep the current
                // name filter.
                level = "";
                name.setText("");
                select.setText(area.getText().toString() + "/全部");
                all.setBackgroundResource(R.drawable.level_bgs);
                city.setBackgroundResource(R.drawable.level_bg);
                county.setBackgroundResource(R.drawable.level_bg);
                town.setBackgroundResource(R.drawable.level_bg);
                village.setBackgroundResource(R.drawable.level_bg);
                initReflsh();
                break;
            case R.id.city:
                level = "3";
                select.setText(area.getText().toString() + "/省道");
                all.setBackgroundResource(R.drawable.level_bg);
                city.setBackgroundResource(R.drawable.level_bgs);
                county.setBackgroundResource(R.drawable.level_bg);
                town.setBackgroundResource(R.drawable.level_bg);
                village.setBackgroundResource(R.drawable.level_bg);
                initReflsh();
                break;
            case R.id.county:
                level = "4";
                select.setText(area.getText().toString() + "/县道");
                all.setBackgroundResource(R.drawable.level_bg);
                city.setBackgroundResource(R.drawable.level_bg);
                county.setBackgroundResource(R.drawable.level_bgs);
                town.setBackgroundResource(R.drawable.level_bg);
                village.setBackgroundResource(R.drawable.level_bg);
                initReflsh();
                break;
            case R.id.town:
                level = "5";
                select.setText(area.getText().toString() + "/乡道");
                all.setBackgroundResource(R.drawable.level_bg);
                city.setBackgroundResource(R.drawable.level_bg);
                county.setBackgroundResource(R.drawable.level_bg);
                town.setBackgroundResource(R.drawable.level_bgs);
                village.setBackgroundResource(R.drawable.level_bg);
                initReflsh();
                break;
            case R.id.village:
                level = "6";
                select.setText(area.getText().toString() + "/村道");
                all.setBackgroundResource(R.drawable.level_bg);
                city.setBackgroundResource(R.drawable.level_bg);
                county.setBackgroundResource(R.drawable.level_bg);
                town.setBackgroundResource(R.drawable.level_bg);
                village.setBackgroundResource(R.drawable.level_bgs);
                initReflsh();
                break;
            case R.id.area:
                showPickerView();
                break;

        }

    }

    /**
     * Shows a single-column picker over Area_name; if getArea has not succeeded yet, that list is
     * empty.
     */
    private void showPickerView() {// 弹出条件选择器
        OptionsPickerView pvOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                // 返回的分别是三个级别的选中位置
                area.setText(Area_name.get(options1));
                areaid = String.valueOf(Area_id.get(options1));
                select.setText(area.getText().toString());
                // Rebuilds the list, so the next request uses the new areaid.
                initReflsh();
            }
        })
                .setTitleText("城市选择")
                .setDividerColor(Color.BLACK)
                .setTextColorCenter(Color.BLACK)
                .setContentTextSize(20)
                .build();
        pvOptions.setPicker(Area_name);
        pvOptions.show();
    }

    /**
     * Runs once from onCreate and fills the picker's lists. A failure only shows a toast and
     * leaves both lists empty.
     */
    private void getArea() {
        OkHttpUtil.getDefault(this).
                doAsync(HttpInfo.Builder().setUrl("https://api.example/road-service/RoadAreaApp/subAreaListById").
                                setRequestType(1)
                                .addParam("areaID", "3")
                                .build(),
                        new Callback() {
                            @Override
                            public void onFailure(HttpInfo info) throws IOException {
                                String res = info.getRetDetail();//失败的结果
                                Toast.makeText(mContext, res, Toast.LENGTH_SHORT).show();
                            }

                            @Override
                            public void onSuccess(HttpInfo info) throws IOException {
                                String res = info.getRetDetail();//返回的结果
                                JSONArray object = JSON.parseArray(res);
                                // The default county entry is added first, at index 0, so it stays
                                // selectable beside the returned sub-areas.
                                Area_name.add("景宁县");
                                Area_id.add("3");
                                for (int i = 0; i < object.size(); i++) {
                                    // Each array element is turned back into JSON text and parsed
                                    // again as AreaBean to read its name and id.
                                    String layerMsg = JSON.toJSONString(object.get(i));
                                    AreaBean listBean = JSON.parseObject(layerMsg, AreaBean.class);
                                    Area_name.add(listBean.getName());
                                    Area_id.add(listBean.getId());
                                }
                            }
                        }
                );
    }
}
