/*
 * Serves as the patrol menu. The back image finishes it, and onClick routes taps on four views to
 * MyRoadActivity, to starting a patrol, to PatrolProblemActivity or to PatrolRecordActivity.
 * Starting a patrol first calls Util.notHasLightSensorManager and stops with a toast when it
 * returns true. After that, roles 5 and 12 go to MyRoadActivity, and all other roles trigger
 * LoadRoad, which fetches the chief road list and passes a non-empty result to chooseroad.
 * chooseroad shows a picker that cannot be cancelled, then starts StartPatrolActivity with the
 * chosen road's extras.
 */
package com.jn.road.activity.patrol;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.jn.road.R;
import com.jn.road.activity.Base.BaseActivity;
import com.jn.road.bean.msg;
import com.jn.road.utils.AccountSP;
import com.jn.road.utils.MyRoadBean;
import com.jn.road.utils.Util;
import com.okhttplib.HttpInfo;
import com.okhttplib.OkHttpUtil;
import com.okhttplib.callback.Callback;

import java.io.IOException;
import java.util.Calendar;
import java.util.List;

public class PatrolActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.left_img)
    ImageView leftImg;
    @BindView(R.id.headtitle)
    TextView headtitle;
    @BindView(R.id.right_img)
    ImageView rightImg;
    @BindView(R.id.startpatrol)
    ImageView startpatrol;
    @BindView(R.id.patrol_problem)
    LinearLayout patrolProblem;
    @BindView(R.id.patrol_record)
    LinearLayout patrolRecord;
    @BindView(R.id.change_password)
    LinearLayout changePassword;
    @BindView(R.id.myroad)
    TextView myroad;

    Context mContext;//上下文

    String hour;
    String minute;
    String second;
    Calendar cal;

    /**
     * Set from the road picked in chooseroad just before its extras are built.
     */
    private int roadLevel;
    private int roadid;
    private String roadname;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_patrol);
        ButterKnife.bind(this);
        mContext = this;
        init();
    }

    private void init(){
        leftImg.setImageResource(R.mipmap.back);
        leftImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        headtitle.setText("公路巡查");
        startpatrol.setOnClickListener(this);
        patrolProblem.setOnClickListener(this);
        patrolRecord.setOnClickListener(this);
        myroad.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.myroad:
                mContext.startActivity(new Intent().setClass(mContext,MyRoadActivity.class));
                break;
            case R.id.startpatrol:
                // A true result blocks starting a patrol on this device and only shows the toast.
                if (Util.notHasLightSensorManager(mContext)) {
                    Toast.makeText(mContext, "您的设备暂不支持，请更换", Toast.LENGTH_SHORT).show();
                } else {
                    // roles 5 and 12 pick the road from their road list
                    if (Integer.parseInt(AccountSP.getString("roleId"))==5 || Integer.parseInt(AccountSP.getString("roleId"))==12){
                        mContext.startActivity(new Intent().setClass(mContext,MyRoadActivity.class));
                    }else {
                        // Other roles pick a road from a dialog filled by the chief road request.
                        LoadRoad();
                    }
                }
                break;
            case R.id.patrol_problem:
                mContext.startActivity(new Intent().setClass(mContext,PatrolProblemActivity.class));
                break;
            case R.id.patrol_record:
                mContext.startActivity(new Intent().setClass(mContext,PatrolRecordActivity.class));
                break;
        }
    }

    /**
     * Sends no currentPage, unlike MyRoadActivity.getRoad, so the dialog lists whatever a single
     * response returns.
     */
    private void LoadRoad(){
        OkHttpUtil.getDefault(PatrolActivity.this).doAsync(
                HttpInfo.Builder().setUrl("https://api.example/road-service/roadApp/getChiefRoadList")
                        .setRequestType(2)
                        .addParam("token", AccountSP.getString("userToken"))
                        .build(), new Callback() {
                    @Override
                    public void onFailure(HttpInfo info) throws IOException {
                        Toast.makeText(mContext,info.getRetDetail(),Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onSuccess(HttpInfo info) throws IOException {
                        // The same body is parsed twice: once for the road list and once for the
                        // result code and message.
                        MyRoadBean myroad = JSON.parseObject(info.getRetDetail(), MyRoadBean.class);
                        msg m = JSON.parseObject(info.getRetDetail(), msg.class);
                        // A refused request shows the server's message; an empty list shows a
                        // toast instead of an empty dialog.
                        if (m.getResult()!=1){
                            Toast.makeText(mContext,m.getMsg(),Toast.LENGTH_SHORT).show();
                        }else if (myroad.getData().size()>0){
                            chooseroad(myroad.getData());
                        }else {
                            Toast.makeText(mContext,"暂无路段",Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }
    private void chooseroad(final List<MyRoadBean.DataBean> road_list){
        // The names keep road_list's order, so the dialog's item index maps straight back to it.
        // Example: tapping the second name gives whichButton 1 and reads road_list.get(1).
        String[] road_XZ=new String[road_list.size()];
        for (int i=0;i<road_list.size();i++){
            road_XZ[i]=road_list.get(i).getRoadName();
        }
        AlertDialog.Builder builder=new AlertDialog.Builder(PatrolActivity.this);
        builder.setTitle("请选择路段");
        // Back and outside taps do not dismiss the dialog; only choosing a road closes it.
        builder.setCancelable(false);
        builder.setItems(road_XZ, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int whichButton) {
                dialog.dismiss();
                roadid=road_list.get(whichButton).getId();
                roadLevel=road_list.get(whichButton).getLevel();
                roadname=road_list.get(whichButton).getRoadName();
                Intent intent = new Intent(mContext, StartPatrolActivity.class);
                // The ids and level go out as strings under roadId, roadLevel and roadName, the
                // same keys and types MyRoadActivity's patrol branch uses for StartPatrolActivity.
                intent.putExtra("roadId", String.valueOf(roadid));
                intent.putExtra("roadLevel", String.valueOf(roadLevel));
                intent.putExtra("roadName", roadname);
                mContext.startActivity(intent);
                // Only this route also stores the chosen id under roadId in AccountSP; the
                // MyRoadActivity route passes it only as an extra.
                AccountSP.putString("roadId",String.valueOf(roadid));
            }
        });
        AlertDialog dialog=builder.create();
        dialog.show();
    }

}
