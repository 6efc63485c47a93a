/*
 * Home tab. Each onCreateView inflates the layout, binds views, wires click handlers and the
 * banner, then starts two async requests: one for a list of roads and one for news headlines. Road
 * results are stored in homedata and shown through the inner HomeListAdapter, and headlines are
 * stored in news and shown in a BulletinView. Item clicks read back from these same lists by
 * position, so each list and what is displayed must stay in the same order. The tile views are
 * handled in onClick, which opens other screens, dials a number or shows a not-available notice.
 */
package com.jn.road.TabFragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.alibaba.fastjson.JSON;
import com.jn.road.R;
import com.jn.road.activity.NewsDeatil.NewsDeatilActivity;
import com.jn.road.activity.bridge.BridgeActivity;
import com.jn.road.activity.search.RoadDetailActivity;
import com.jn.road.activity.search.SrarchRoadActivity;
import com.jn.road.activity.tunnel.TunnelActivity;
import com.jn.road.adapter.SaleAdapter;
import com.jn.road.bean.NewsBean;
import com.jn.road.bean.RoadBean;
import com.jn.road.entity.SaleEntity;
import com.jn.road.utils.Util;
import com.jn.road.view.AdaptiveListView;
import com.jn.road.view.FlyBanner;
import com.okhttplib.HttpInfo;
import com.okhttplib.OkHttpUtil;
import com.okhttplib.callback.Callback;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import me.bakumon.library.view.BulletinView;

public class HomeFragment extends TabFragment implements View.OnClickListener {


    TextView headtitle;
    ImageView rightImg;
    TextView more;
    AdaptiveListView homelist;
    RelativeLayout engineering;
    RelativeLayout report;
    RelativeLayout bridge;
    RelativeLayout tunnel;
    RelativeLayout call;
    BulletinView topNews;
    TextView textView;
    TextView textView2;
    TextView textView1;
    ImageView leftImg;
    RelativeLayout camera;
    FlyBanner banner;
    Context mContext;
    View view;
    Unbinder unbinder;
    List<Integer> imgesUrl = new ArrayList<>();


    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The view is inflated anew on every call, so init and both requests run again each time
        // the view is recreated.
        view = inflater.inflate(R.layout.fragment_home, container, false);
        //绑定Butterknife，进行注解操作
        unbinder = ButterKnife.bind(this, view);
        mContext = getActivity();
        init();
        // Both requests return at once; their callbacks fill the road list and the bulletin later.
        getRoad();
        getInfo();
        return view;

    }

    private void init() {
        headtitle.setText(R.string.app_name);
        rightImg.setBackgroundResource(R.mipmap.share);
        more.setOnClickListener(this);
        engineering.setOnClickListener(this);
        report.setOnClickListener(this);
        bridge.setOnClickListener(this);
        tunnel.setOnClickListener(this);
        call.setOnClickListener(this);
        camera.setOnClickListener(this);
        homelist.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position indexes homedata directly, which holds because HomeListAdapter draws
                // row i from homedata.get(i).
                RoadBean.DataBean dataBean = homedata.get(position);
                Intent intent = new Intent();
                // id and level are passed as Strings.
                intent.putExtra("id", String.valueOf(dataBean.getId()));
                intent.putExtra("name", dataBean.getRoadName());
                intent.putExtra("area", dataBean.getAreaName());
                intent.putExtra("level", String.valueOf(dataBean.getLevel()));
                intent.putExtra("roadCode", dataBean.getRoadCode());
                intent.setClass(mContext, RoadDetailActivity.class);
                startActivityForResult(intent, 1);
            }
        });
        topNews.setOnBulletinItemClickListener(new BulletinView.OnBulletinItemClickListener() {
            @Override
            public void onBulletinItemClick(int index) {
                Intent intent = new Intent();
                // index matches news because getInfo builds the bulletin entries from news in the
                // same order.
                intent.putExtra("id", String.valueOf(news.get(index).getId()));
                intent.setClass(mContext, NewsDeatilActivity.class);
                startActivity(intent);
            }
        });
        // Cleared first so the banner holds exactly one image even when init runs again on this
        // fragment.
        imgesUrl.clear();
        imgesUrl.add(R.mipmap.banner);

        banner.setImages(imgesUrl);
    }

    private void getInfo() {
        // Fetches the article list for areaId 3; on success the titles feed the bulletin.
        OkHttpUtil.getDefault(this).doAsync(HttpInfo.Builder()
                        .setUrl("https://api.example/road-service/roadArticleApp/getListRoadArticle")
                        .setRequestType(2)
                        .addParam("areaId", "3")
                        .build()
                , new Callback() {
                    @Override
                    public void onFailure(HttpInfo info) throws IOException {
                        info.getRetDetail();
                    }

                    @Override
                    public void onSuccess(HttpInfo info) throws IOException {
                        NewsBean newsBean = JSON.parseObject(info.getRetDetail(), NewsBean.class);
                        // Only result 1 is handled; any other result leaves news and the bulletin
                        // as they were.
                        if (newsBean.getResult() == 1) {
                            news = newsBean.getData();

                            // Each article becomes a SaleEntity carrying only its title. For
                            // example, three articles give three bulletin entries in the same
                            // order, so entry 2 maps back to news.get(2).
                            List<SaleEntity> list = new ArrayList<>();
                            for (int i = 0; i < news.size(); i++) {
                                NewsBean.DataBean dataBean = news.get(i);
                                SaleEntity saleEntity = new SaleEntity();
                                saleEntity.saleTitle = dataBean.getTitle();
                                list.add(saleEntity);
                            }
                            topNews.setAdapter(new SaleAdapter(mContext, list));

                        }

                    }
                }
        );
    }

    /**
     * Set by getInfo's success callback and stays null until then. The bulletin click handler
     * reads it.
     */
    List<NewsBean.DataBean> news;

    private void getRoad() {
        // Road list request with areaId 3, isTop 1 and roadType 1, all sent as strings.
        OkHttpUtil.getDefault(this).doAsync(HttpInfo.Builder()
                        .setUrl("https://api.example/road-service/roadApp/roadList")
                        .setRequestType(1)
                        .addParam("areaId", "3")
                        .addParam("isTop", String.valueOf(1))
                        .addParam("roadType", String.valueOf(1))
                        .build()
                , new Callback() {
                    @Override
                    public void onFailure(HttpInfo info) throws IOException {
                        info.getRetDetail();
                    }

                    @Override
                    public void onSuccess(HttpInfo info) throws IOException {
                        RoadBean roadBean = JSON.parseObject(info.getRetDetail(), RoadBean.class);
                        // Only result 1 goes to setroad; any other result shows the server's msg.
                        if (roadBean.getResult() == 1) {
                            setroad(roadBean.getData());
                        } else {
                            Toast.makeText(mContext, roadBean.getMsg(), Toast.LENGTH_SHORT).show();
                        }
                    }
                }
        );
    }

    /**
     * Set by setroad before the adapter is attached; HomeListAdapter and the item click handler
     * read it.
     */
    List<RoadBean.DataBean> homedata;

    private void setroad(List<RoadBean.DataBean> data) {
        homedata = data;
        // A new adapter is set on each load instead of updating the old one, so the list always
        // shows the latest data.
        homelist.setAdapter(new HomeListAdapter());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

    }

    @Override
    public void onClick(View v) {
        // Views are told apart by their id. Any id not listed here, such as a view that never got
        // this listener, does nothing.
        switch (v.getId()) {
            case R.id.bridge://桥梁
                mContext.startActivity(new Intent().setClass(mContext, BridgeActivity.class));
                break;
            case R.id.call: //12328
                // Dials the number in the case label through Util.call.
                Util.call(mContext, "12328");
                break;
            case R.id.camera://监控
                // camera, engineering and report each only show a not-available toast.
                Toast.makeText(mContext, "暂未开放此功能", Toast.LENGTH_SHORT).show();
                break;
            case R.id.engineering://工程
                Toast.makeText(mContext, "暂未开放此功能", Toast.LENGTH_SHORT).show();
                break;
            case R.id.more:
                mContext.startActivity(new Intent().setClass(mContext, SrarchRoadActivity.class));
                break;
            case R.id.report: //举报
                Toast.makeText(mContext, "暂未开放此功能", Toast.LENGTH_SHORT).show();
                break;
            case R.id.tunnel://隧道
                mContext.startActivity(new Intent().setClass(mContext, TunnelActivity.class));
                break;
        }
    }

    /**
     * Has no data of its own: every call reads homedata at that moment. getCount relies on
     * homedata being set, which setroad does before attaching the adapter.
     */
    class HomeListAdapter extends BaseAdapter {
        public class ViewHolder {
            public TextView title, level, area;
        }

        @Override
        public int getCount() {
            return homedata.size();
        }

        @Override
        public RoadBean.DataBean getItem(int position) {
            return homedata.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Every row reports id 0; the road's real id is taken from homedata in the item click
            // handler instead.
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder mHolder;
            // Rows are recycled. A fresh row is inflated and its three TextViews are cached in a
            // ViewHolder stored as the tag, while a reused row takes them back from that tag.
            if (convertView == null) {
                convertView = LayoutInflater.from(mContext).inflate(R.layout.list_home, null);
                mHolder = new ViewHolder();
                mHolder.title = convertView.findViewById(R.id.title);
                mHolder.level = convertView.findViewById(R.id.level);
                mHolder.area = convertView.findViewById(R.id.area);
                convertView.setTag(mHolder);
            } else {
                mHolder = (ViewHolder) convertView.getTag();
            }
            RoadBean.DataBean dataBean = getItem(position);
            mHolder.title.setText(dataBean.getRoadName());
            mHolder.area.setText(dataBean.getAreaName());
            // Only levels 4, 5 and 6 have a label; any other level shows none.
            if (dataBean.getLevel() == 4) {
                mHolder.level.setText("县级");
            } else if (dataBean.getLevel() == 5) {
                mHolder.level.setText("镇级");
            } else if (dataBean.getLevel() == 6) {
                mHolder.level.setText("村级");
            } else {
                // Clearing the label matters for recycled rows, which would otherwise keep the
                // previous road's level text.
                mHolder.level.setText("");
            }
            return convertView;
        }
    }


}
