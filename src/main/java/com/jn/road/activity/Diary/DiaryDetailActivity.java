/*
 * Shows one diary entry fetched by the id that DiaryActivity passes in the "id" extra. onCreate
 * binds the views and initView sets up the header before calling getDataFromServer, which posts
 * the token and diary id asynchronously. On success the reply is parsed into DiaryDetailBean.
 * Title, date, road name and content go into the bound TextViews, and the image paths become full
 * URLs for the nine-place grid. On failure a toast shows the returned detail and the fields keep
 * their layout defaults.
 */
package com.jn.road.activity.Diary;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.jn.road.R;
import com.jn.road.activity.Base.BaseActivity;
import com.jn.road.bean.DiaryDetailBean;
import com.jn.road.utils.AccountSP;
import com.okhttplib.HttpInfo;
import com.okhttplib.OkHttpUtil;
import com.tikeyc.tnineplacegridviewlibrary.TNinePlaceGridView.TNinePlaceGridView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class DiaryDetailActivity extends BaseActivity {
    @BindView(R.id.left_img)
    ImageView leftImg;
    @BindView(R.id.headtitle)
    TextView headtitle;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.etlogcontent)
    TextView etlogcontent;
    @BindView(R.id.data)
    TextView data;
    @BindView(R.id.riverway)
    TextView riverway;
    Context mContext;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_diarydetail);
        ButterKnife.bind(this);
        mContext=this;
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
     headtitle.setText("日记详情");
     // Runs after the binding in onCreate, since the callback writes into the bound TextViews.
     getDataFromServer();
    }

    private void getDataFromServer() {
        OkHttpUtil.getDefault(DiaryDetailActivity.this)
                .doAsync(HttpInfo.Builder().setUrl("https://service.example/road-service/roadDiaryApp/getInfoRoadDiary").
                                setRequestType(2).
                                addParam("token", AccountSP.getString("userToken")).
                                addParam("diaryId", getIntent().getStringExtra("id")).
                                        build(),
                        new com.okhttplib.callback.Callback() {
                            @Override
                            public void onFailure(HttpInfo info) throws IOException {
                                Toast.makeText(mContext, info.getRetDetail(), Toast.LENGTH_SHORT).show();

                            }
                            @Override
                            public void onSuccess(HttpInfo info) throws IOException {
                                DiaryDetailBean detail = JSON.parseObject(info.getRetDetail(), DiaryDetailBean.class);
                                title.setText(detail.getTitle());
                                data.setText("时间:"+detail.getCreateDate());
                                riverway.setText("路段:"+detail.getRoadName());
                                etlogcontent.setText(detail.getContent());
                                List<String> pathurls = new ArrayList<>();
                                // Each picPath entry is appended to a fixed base with no separator
                                // added, so an entry "/a.jpg" becomes the base followed by
                                // "/a.jpg".
                                for (int i=0;i<detail.getPicPath().size();i++){
                                  String   pathurl= "http://service.example/image"+detail.getPicPath().get(i);
                                    pathurls.add(pathurl);
                                }

                                // The grid is looked up on each success rather than bound with the
                                // other views, then given the complete URL list in picPath order.
                                TNinePlaceGridView gridView = findViewById(R.id.ninePlaceGridView);
                                gridView.setImageNames(pathurls);
                            }
                        }
                );

    }
}
