/*
 * Lists the user's diary entries in a paged, pull-to-refresh list, opens an entry on tap, and
 * starts writing a new one from the edit icon. Paging works through Page and pages: a refresh
 * resets Page to 1 and clears the adapter. A load-more advances Page only while it is below the
 * total page count from the last successful reply. A tapped row passes its id as a String extra to
 * DiaryDetailActivity. The edit icon calls loadroad, which fetches the user's roads. A single road
 * opens WriteDiaryActivity directly, several first go through the chooseroad dialog, and none
 * shows a toast.
 */
package com.jn.road.activity.Diary;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.github.jdsjlzx.interfaces.OnItemClickListener;
import com.github.jdsjlzx.interfaces.OnLoadMoreListener;
import com.github.jdsjlzx.interfaces.OnRefreshListener;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.jn.road.R;
import com.jn.road.activity.Base.BaseActivity;
import com.jn.road.adapter.DiaryAdapter;
import com.jn.road.bean.DiaryBean;
import com.jn.road.utils.AccountSP;
import com.jn.road.utils.MyRoadBean;
import com.okhttplib.HttpInfo;
import com.okhttplib.OkHttpUtil;

import java.io.IOException;
import java.util.List;

public class DiaryActivity extends BaseActivity {

    @BindView(R.id.left_img)
    ImageView leftImg;
    @BindView(R.id.headtitle)
    TextView headtitle;
    @BindView(R.id.right_img)
    ImageView rightImg;
    Context mContext;
    /**
     * One-based number of the page last requested; getDiary's failure path steps it back by one.
     */
    private int Page = 1;
    private LRecyclerView mRecyclerView = null;
    private DiaryAdapter mDataAdapter = null;
    private LRecyclerViewAdapter mLRecyclerViewAdapter = null;
    /**
     * Total page count from the last successful reply; 0 until the first one arrives, which makes
     * an early load-more report no more data.
     */
    int pages;
    /**
     * roadid, roadLevel and roadname are filled from the road picked in the dialog and read right
     * after, to build the WriteDiaryActivity extras.
     */
    private int roadid;
    private int roadLevel;
    private String roadname;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_diary);
        ButterKnife.bind(this);
        mContext=this;
      init();
      initReflsh();
    }
    private void init() {
        leftImg.setImageResource(R.mipmap.back);
        leftImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                finish();
            }
        });
        headtitle.setText("我的笔记");
        rightImg.setImageResource(R.mipmap.edit);
        rightImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // WriteDiaryActivity receives a road id, level and name as extras, so the edit
                // button first loads the user's roads instead of opening the editor.
                loadroad();

            }
        });
    }
    private void initReflsh() {
        mRecyclerView = findViewById(R.id.list_diary);


        mDataAdapter = new DiaryAdapter(this);

        mLRecyclerViewAdapter = new LRecyclerViewAdapter(mDataAdapter);
        mRecyclerView.setAdapter(mLRecyclerViewAdapter);


        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));

        mRecyclerView.setRefreshProgressStyle(23);
        mRecyclerView.setArrowImageView(R.drawable.ic_pulltorefresh_arrow);

        mRecyclerView.setLoadingMoreProgressStyle(22);


        mRecyclerView.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Clearing before fetching page 1 keeps results from an earlier load out of the
                // refreshed list.
                Page = 1;
                mDataAdapter.clear();
                mLRecyclerViewAdapter.notifyDataSetChanged();
                getDiary(Page);
            }
        });

        mRecyclerView.setLoadMoreEnabled(true);
        mRecyclerView.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Example: with pages 2, the first load-more moves Page from 1 to 2 and fetches
                // it; the next one calls setNoMore(true).
                if(Page<pages){
                    Page++;
                    getDiary(Page);
                }else{
                    mRecyclerView.setNoMore(true);
                }
            }
        });
        mLRecyclerViewAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // position indexes the adapter's own data list directly, and the id is sent as a
                // String because DiaryDetailActivity reads it with getStringExtra.
                List<DiaryBean.DataBean> dairyDataListBean = mDataAdapter.getDataList();
                DiaryBean.DataBean dataBean = dairyDataListBean.get(position);
                Intent intent=new Intent(mContext,DiaryDetailActivity.class);
                intent.putExtra("id",String.valueOf(dataBean.getId()));
                mContext.startActivity(intent);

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

        // Triggers the refresh listener above, which performs the first getDiary call once every
        // listener is attached.
        mRecyclerView.refresh();

    }
    private void getDiary(final int page) {
        OkHttpUtil.getDefault(DiaryActivity.this)
                .doAsync(HttpInfo.Builder().setUrl("https://service.example/road-service/roadDiaryApp/currentUserDiaryList").
                                setRequestType(2).
                                addParam("token", AccountSP.getString("userToken")).
                                addParam("currentPage",String.valueOf(page)).
                                        build(),
                        new com.okhttplib.callback.Callback() {
                            @Override
                            public void onFailure(HttpInfo info) throws IOException {
                                Toast.makeText(mContext, info.getRetDetail(), Toast.LENGTH_SHORT).show();
                                // Steps Page back by one, undoing the increment a load-more made
                                // before this request.
                                Page--;

                                mRecyclerView.refreshComplete(1);
                            }
                            @Override
                            public void onSuccess(HttpInfo info) throws IOException {
                                DiaryBean diary = JSON.parseObject(info.getRetDetail(), DiaryBean.class);
                                // A result of 1 marks success; only then are entries appended and
                                // pages updated, otherwise the server's message is toasted.
                                if (diary.getResult() == 1) {
                                    List<DiaryBean.DataBean> list = diary.getData();
                                    setdiary(list);
                                    pages = diary.getPage().getTotalPage();
                                    mRecyclerView.refreshComplete(1);
                                } else {
                                    String message = diary.getMsg();
                                    Toast.makeText(mContext, message, Toast.LENGTH_SHORT).show();
                                    mRecyclerView.refreshComplete(1);
                                }
                            }
                        }
                );

    }

    private void setdiary(List<DiaryBean.DataBean> data) {
        // Appends to the existing entries; only the refresh listener empties the list.
        mDataAdapter.addAll(data);
    }

    private void loadroad() {

        OkHttpUtil.getDefault(this)
                .doAsync(HttpInfo.Builder()
                                .setUrl("https://service.example/road-service/roadApp/getChiefRoadList")
                                .setRequestType(1)
                                .addParam("token", AccountSP.getString("userToken"))
                                .build(),
                        new com.okhttplib.callback.Callback() {
                            @Override
                            public void onFailure(HttpInfo info) throws IOException {
                                Toast.makeText(mContext, info.getRetDetail(), Toast.LENGTH_SHORT).show();

                            }

                            @Override
                            public void onSuccess(HttpInfo info) throws IOException {
                                MyRoadBean myroad = JSON.parseObject(info.getRetDetail(), MyRoadBean.class);
                                // Branches on the road count: more than one shows the picker,
                                // exactly one opens the editor with that road, an empty list shows
                                // a toast.
                                if (myroad.getData().size()>1){
                                    chooseroad(myroad.getData());


                                }else if (myroad.getData().size()==1){
                                   Intent intent=new Intent(mContext,WriteDiaryActivity.class);
                                    intent.putExtra("roadid",String.valueOf(myroad.getData().get(0).getId()));
                                    intent.putExtra("roadLevel",String.valueOf(myroad.getData().get(0).getLevel()));
                                    intent.putExtra("roadname",myroad.getData().get(0).getRoadName());
                                    mContext.startActivity(intent);
                                    // Only this single-road path stores the road id in AccountSP;
                                    // the dialog path passes it through the intent alone.
                                    AccountSP.putString("roadId", String.valueOf(myroad.getData().get(0).getId()));
                                }else{
                                    Toast.makeText(DiaryActivity.this, "暂无路段", Toast.LENGTH_SHORT).show();
                                }

                            }
                        }
                );
    }
    private void chooseroad( final List<MyRoadBean.DataBean> road_list) {
        // roadNames keeps the same order as road_list, so the which index in the click handler
        // points back to the same road.
        String[] roadNames = new String[road_list.size()];
        for (int i = 0; i < road_list.size(); i++) {
            roadNames[i] = road_list.get(i).getRoadName();
        }
        AlertDialog.Builder build = new AlertDialog.Builder(DiaryActivity.this);
        build.setTitle("请选择路段");
        // With cancelling off, back or an outside touch does not close the dialog; it closes when
        // an item is picked.
        build.setCancelable(false);
        //构建选项列表，设置监听器
        build.setItems(roadNames, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                roadid = road_list.get(which).getId();
                roadLevel = road_list.get(which).getLevel();
                roadname = road_list.get(which).getRoadName();
                Intent intent=new Intent(mContext,WriteDiaryActivity.class);
                // Id and level are sent as Strings, matching the extras of the single-road path in
                // loadroad.
                intent.putExtra("roadid",String.valueOf(roadid));
                intent.putExtra("roadLevel",String.valueOf(roadLevel));
                intent.putExtra("roadname",roadname);
                mContext.startActivity(intent);


            }
        });
        build.create().show();
    }
}
