/*
 * Shows details for one road; its id, name, area, code, department and level come from the
 * fragment arguments. onCreateView binds views, then init fills the area, wires the report button
 * and, for a logged-in user, asks whether the road is collected. getInfo loads road info, and its
 * success handler starts getChief, which fills the chief list. beCollect picks the collect icon's
 * click action from the server's flag; collection and cancelcollection each call beCollect again
 * afterwards to re-sync that action.
 */
package com.jn.road.fragment.RoadDetail;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.alibaba.fastjson.JSON;
import com.jn.road.R;
import com.jn.road.activity.report.ReportActivity;
import com.jn.road.bean.BeCollect;
import com.jn.road.bean.RoadChiefBean;
import com.jn.road.bean.RoadInfoBean;
import com.jn.road.bean.msg;
import com.jn.road.utils.AccountSP;
import com.okhttplib.HttpInfo;
import com.okhttplib.OkHttpUtil;

import java.io.IOException;
import java.util.List;

public class RoadDetailFragment extends Fragment {

    Unbinder unbinder;
    @BindView(R.id.area)
    TextView area;
    @BindView(R.id.roadName)
    TextView roadName;
    @BindView(R.id.routeName)
    TextView routeName;
    @BindView(R.id.routeCode)
    TextView routeCode;
    @BindView(R.id.curingUnit)
    TextView curingUnit;
    @BindView(R.id.routeMileage)
    TextView routeMileage;
    @BindView(R.id.routeStartPoint)
    TextView routeStartPoint;
    @BindView(R.id.routeEndPoint)
    TextView routeEndPoint;
    @BindView(R.id.pileStartPoint)
    TextView pileStartPoint;
    @BindView(R.id.pileEndPoint)
    TextView pileEndPoint;
    @BindView(R.id.routeGrade)
    TextView routeGrade;
    @BindView(R.id.chiefList)
    ListView chiefList;
    @BindView(R.id.report)
    LinearLayout report;
    @BindView(R.id.suggest)
    LinearLayout suggest;
    Context mContext;
    View view;
    /**
     * Null until getChief succeeds. ChiefListAdapter is created only after setchief assigns it.
     */
    List<RoadChiefBean.DataBean> chiefdata;
    @BindView(R.id.routeNumber)
    TextView routeNumber;
    @BindView(R.id.surfaceType)
    TextView surfaceType;
    @BindView(R.id.manageUnit)
    TextView manageUnit;
    @BindView(R.id.curingType)
    TextView curingType;
    @BindView(R.id.responsibleArea)
    TextView responsibleArea;
    @BindView(R.id.cleaningType)
    TextView cleaningType;
    @BindView(R.id.collect)
    ImageView collect;

    /**
     * Read from AccountSP once, when this fragment object is constructed, under the key "is_lgoin"
     * as written. The report button and the collected check both use this stored value.
     */
    boolean isLogin = AccountSP.getBoolean("is_lgoin");

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_road_detail, container, false);
        unbinder = ButterKnife.bind(this, view);
        mContext = getActivity();
        init();
        // getChief is started only from getInfo's success handler, so the chief list loads only
        // after the road info request succeeds.
        getInfo();


        return view;
    }

    private void init() {
        // Declared final so the click listener can read the same arguments bundle later.
        final Bundle bundle = getArguments();
        area.setText(bundle.getString("area"));

        report.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A logged-in user gets ReportActivity, started for a result with request code 1
                // and passed the road's id, name and area. Otherwise only a toast is shown.
                if (isLogin){
                    Intent intent = new Intent();
                    intent.putExtra("id", bundle.getString("id"));
                    intent.putExtra("name", bundle.getString("name"));
                    intent.putExtra("area", bundle.getString("area"));
                    intent.setClass(mContext, ReportActivity.class);
                    startActivityForResult(intent,1);
                }else {
                    Toast.makeText(mContext, "请先登录再举报！", Toast.LENGTH_SHORT).show();
                }

            }
        });


        if (isLogin){
            // When not logged in, no click listener is attached to the collect icon here.
            beCollect();
        }



    }

    /**
     * Asks the server whether this user (token from AccountSP) has collected the object of type
     * "1" with this road's id. The answer decides which action the collect icon's next click runs.
     */
    private void beCollect() {
        Bundle bundle = getArguments();
        OkHttpUtil.getDefault(this).doAsync(
                HttpInfo.Builder()
                        .setUrl("https://api.example/road-service/roadCollectionApp/beCollectioned")
                        .setRequestType(2)
                        .addParam("token", AccountSP.getString("userToken"))
                        .addParam("type", "1")
                        .addParam("objectId", bundle.getString("id"))
                        .build(),
                new com.okhttplib.callback.Callback() {
                    @Override
                    public void onFailure(HttpInfo info) throws IOException {
                        // A failure is ignored, and the icon keeps whatever listener and image it
                        // already had.
                        String retDetail = info.getRetDetail();
                    }

                    @Override
                    public void onSuccess(HttpInfo info) throws IOException {
                        String retDetail = info.getRetDetail();
                        BeCollect bean = JSON.parseObject(retDetail, BeCollect.class);
                        // If collected, a tap cancels the collection; otherwise a tap adds it.
                        // Only the collected branch changes the image. The not-collected branch
                        // leaves the image to whatever cancelcollection or the layout set.
                        if (bean.isBeCollectioned()){
                            collect.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    cancelcollection();
                                }
                            });
                            collect.setImageResource(R.mipmap.collect_selected);

                        }else {
                            collect.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    collection();
                                }
                            });
                        }

                    }
                });



    }

    private void collection() {
        Bundle bundle = getArguments();
        OkHttpUtil.getDefault(this).doAsync(
                HttpInfo.Builder()
                        .setUrl("https://api.example/road-service/roadCollectionApp/insertCollection")
                        .setRequestType(1)
                        .addParam("token", AccountSP.getString("userToken"))
                        .addParam("type", "1")
                        .addParam("objectId", bundle.getString("id"))
                        .build(),
                new com.okhttplib.callback.Callback() {
                    @Override
                    public void onFailure(HttpInfo info) throws IOException {
                        String retDetail = info.getRetDetail();
                    }

                    @Override
                    public void onSuccess(HttpInfo info) throws IOException {
                        String retDetail = info.getRetDetail();
                        msg bean = JSON.parseObject(retDetail, msg.class);
                        // The selected image is set as soon as the insert reports result 1, before
                        // the follow-up check returns.
                        if (bean.getResult() == 1) {
                            collect.setImageResource(R.mipmap.collect_selected);
                        } else {
                            Toast.makeText(mContext, bean.getMsg(), Toast.LENGTH_SHORT).show();
                        }
                        // beCollect runs after both success and failure results, so the click
                        // action matches the server state. For example, after a successful insert
                        // it reports collected and rebinds the tap to cancelcollection.
                        beCollect();

                    }
                });



    }

    private void cancelcollection() {
        Bundle bundle = getArguments();
        OkHttpUtil.getDefault(this).doAsync(
                HttpInfo.Builder()
                        .setUrl("https://api.example/road-service/roadCollectionApp/cancelCollection")
                        .setRequestType(1)
                        .addParam("token", AccountSP.getString("userToken"))
                        .addParam("type", "1")
                        .addParam("objectId", bundle.getString("id"))
                        .build(),
                new com.okhttplib.callback.Callback() {
                    @Override
                    public void onFailure(HttpInfo info) throws IOException {
                        String retDetail = info.getRetDetail();
                    }

                    @Override
                    public void onSuccess(HttpInfo info) throws IOException {
                        String retDetail = info.getRetDetail();
                        msg bean = JSON.parseObject(retDetail, msg.class);
                        if (bean.getResult() == 1) {
                            // The unselected image is restored here, because beCollect's
                            // not-collected branch does not reset the image itself.
                            collect.setImageResource(R.mipmap.collect);
                        } else {
                            Toast.makeText(mContext, bean.getMsg(), Toast.LENGTH_SHORT).show();
                        }
                        beCollect();

                    }
                });



    }

    private void getInfo() {
        final Bundle bundle = getArguments();
        OkHttpUtil.getDefault(this).doAsync(
                HttpInfo.Builder()
                        .setUrl("https://api.example/road-service/roadApp/getRoadInfo")
                        .setRequestType(1)
                        .addParam("roadId", bundle.getString("id"))
                        .build(),
                new com.okhttplib.callback.Callback() {
                    @Override
                    public void onFailure(HttpInfo info) throws IOException {
                        String retDetail = info.getRetDetail();
                        Toast.makeText(mContext, retDetail, Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onSuccess(HttpInfo info) throws IOException {
                        String retDetail = info.getRetDetail();

                        // The chief request starts before this response is parsed, so the two
                        // requests overlap.
                        getChief();

                        RoadInfoBean bean = JSON.parseObject(retDetail, RoadInfoBean.class);
                        // Name, code and department come from the arguments. The response supplies
                        // the id, mileage, start and end points, pile points and surface type.
                        roadName.setText(bundle.getString("name"));
                        routeName.setText(bundle.getString("name"));
                        routeCode.setText(bundle.getString("roadCode"));
                        curingUnit.setText(bundle.getString("departmentName"));
                        routeNumber.setText(String.valueOf(bean.getData().getId()));
                        routeMileage.setText(String.valueOf(bean.getData().getMileage()));
                        routeStartPoint.setText(bean.getData().getRoadStart());
                        routeEndPoint.setText(bean.getData().getRoadEnd());
                        pileStartPoint.setText(bean.getData().getPoleStart());
                        pileEndPoint.setText(bean.getData().getPoleEnd());
                        // "level" must be a numeric string, because it is parsed with
                        // Integer.valueOf on each comparison. Codes 1, 2, 4, 5 and 6 each map to a
                        // grade label; any other value, such as 3, leaves routeGrade unchanged.
                        if (Integer.valueOf(bundle.getString("level"))==1){
                            routeGrade.setText("国道");
                        }else if (Integer.valueOf(bundle.getString("level"))==2){
                            routeGrade.setText("省道");
                        }else if (Integer.valueOf(bundle.getString("level"))==4){
                            routeGrade.setText("县道");
                        }else if (Integer.valueOf(bundle.getString("level"))==5){
                            routeGrade.setText("乡道");
                        }else if (Integer.valueOf(bundle.getString("level"))==6){
                            routeGrade.setText("村道");
                        }

                        surfaceType.setText(bean.getData().getSurfaceType());


                    }
                });
    }

    private void getChief() {
        Bundle bundle = getArguments();
        OkHttpUtil.getDefault(this).doAsync(
                HttpInfo.Builder()
                        .setUrl("https://api.example/road-service/roadApp/getRoadCheif")
                        .setRequestType(1)
                        .addParam("roadId", bundle.getString("id"))
                        .build(),
                new com.okhttplib.callback.Callback() {
                    @Override
                    public void onFailure(HttpInfo info) throws IOException {
                        String retDetail = info.getRetDetail();
                    }

                    @Override
                    public void onSuccess(HttpInfo info) throws IOException {
                        String retDetail = info.getRetDetail();
                        RoadChiefBean bean = JSON.parseObject(retDetail, RoadChiefBean.class);
                        // Replaces chiefdata and installs a fresh adapter, with no result-code
                        // check on the response.
                        setchief(bean.getData());
                    }
                });

    }

    private void setchief(List<RoadChiefBean.DataBean> data) {
        chiefdata = data;
        chiefList.setAdapter(new ChiefListAdapter());

    }

    class ChiefListAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            // Relies on chiefdata being set, which setchief guarantees before this adapter exists.
            return chiefdata.size();
        }

        @Override
        public long getItemId(int i) {
            return 0;
        }

        @Override
        public RoadChiefBean.DataBean getItem(int i) {
            return chiefdata.get(i);
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            ViewHolder holder;
            // Row recycling: views are looked up only when a row is inflated, then kept in the tag
            // for reuse.
            if (view == null) {
                view = LayoutInflater.from(mContext).inflate(R.layout.item_chief, null);
                holder = new ViewHolder();
                holder.userName =view.findViewById(R.id.userName);
                holder.post=view.findViewById(R.id.post);
                holder.call=view.findViewById(R.id.call);
                view.setTag(holder);
            } else {
                holder = (ViewHolder) view.getTag();
            }
            RoadChiefBean.DataBean data = getItem(i);
            // Type codes 1 to 5 each pick a role label, which follows the user name after three
            // spaces. Any other code leaves type empty, so the row shows the name followed by
            // three spaces.
            String type ="";
            if (data.getType()==1){
                type="总路长";
            }else if (data.getType()==2){
                type="路长";
            }else if (data.getType()==3){
                type="分路长";
            }else if (data.getType()==4){
                type="巡查员";
            }else if (data.getType()==5){
                type="专管员";
            }
            holder.userName.setText(data.getUserName()+"   "+type);
            holder.post.setText(data.getPost());
            data.getPhone();
            return view;
        }

        public class ViewHolder {
            public TextView userName;
            public TextView post;
            public ImageView call;
        }
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the ButterKnife bindings made in onCreateView.
        unbinder.unbind();
    }
}
