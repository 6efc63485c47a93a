/*
 * Lets a user report a problem on a road whose name and area come from the intent, with a map at
 * the user's one-shot location, selectable issue tags and up to four picked photos. On submit it
 * checks title, description and photos, then uploads each photo's compressed file in its own
 * asynchronous request. The callbacks add returned paths to imagePaths, and when its size equals
 * selectList's, submits() posts the problem with the joined paths and tags. selectList is shared
 * by the picker, the grid adapter and the upload loop. The map view gets each lifecycle event, and
 * onDestroy stops location through deactivate.
 */
package com.jn.road.activity.report;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.LocationSource;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.LatLng;
import com.jn.road.R;
import com.jn.road.activity.Base.BaseActivity;
import com.jn.road.adapter.GridImageAdapter;
import com.jn.road.bean.FileBean;
import com.jn.road.bean.msg;
import com.jn.road.utils.AccountSP;
import com.jn.road.utils.WeiboDialogUtils;
import com.jn.road.view.FullyGridLayoutManager;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.permissions.RxPermissions;
import com.luck.picture.lib.tools.PictureFileUtils;
import com.okhttplib.HttpInfo;
import com.okhttplib.OkHttpUtil;
import com.okhttplib.callback.Callback;
import com.okhttplib.callback.ProgressCallback;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public class ReportActivity extends BaseActivity implements LocationSource, AMapLocationListener {


    ImageView leftImg;
    TextView headtitle;
    ImageView rightImg;
    MapView map;
    TagFlowLayout idFlowlayout;
    RecyclerView recycler;
    TextView mylocation;
    EditText ReportContent;
    EditText ProblemContent;
    TextView area;
    TextView submit;
    TextView roadname;
    private GridImageAdapter adapter;
    Context mContext;
    private AMap mAMap;
    private LatLng pt;
    private int themeId;
    /**
     * Rebuilt in submits() as the selected tag texts, each followed by a comma.
     */
    String Lable;
    /**
     * Tag texts for the flow layout; the select listener maps positions back into this array by
     * index, so its order fixes what each position means.
     */
    private String[] mVals = new String[]
            {"道路清洁状况", "工程项目影响", "道路设计问题", "交通情况拥挤", "其他道路状况",};
    /**
     * Current picker result. It is handed back to the picker so earlier picks stay checked,
     * displayed by the grid adapter, and counted by the upload step to tell when every photo is
     * done. onActivityResult replaces this reference rather than filling it.
     */
    private List<LocalMedia> selectList = new ArrayList<>();
    /**
     * Server paths from successful uploads, appended in the order the responses arrive, which need
     * not match selection order.
     */
    List<String> imagePaths = new ArrayList<>();
    List<String> labels = new ArrayList<>();
    private Dialog mWeiboDialog;

    /**
     * Opens the gallery for images only, allowing 1 to 4 picks with compression on; the choice
     * comes back in onActivityResult under CHOOSE_REQUEST.
     */
    private GridImageAdapter.onAddPicClickListener onAddPicClickListener = new GridImageAdapter.onAddPicClickListener() {
        @Override
        public void onAddPicClick() {
            PictureSelector.create(ReportActivity.this)
                    .openGallery(PictureMimeType.ofImage())//全部.PictureMimeType.ofAll()、图片.ofImage()、视频.ofVideo()、音频.ofAudio()
                    .theme(themeId)//主题样式
                    .maxSelectNum(4)// 最大图片选择数量
                    .minSelectNum(1)// 最小选择数量
                    .imageSpanCount(4)// 每行显示个数
                    .selectionMode(PictureConfig.MULTIPLE)// 多选 or 单选
                    .previewImage(true)// 是否可预览图片
                    .previewVideo(false)// 是否可预览视频
                    .enablePreviewAudio(false) // 是否可播放音频
                    .isCamera(true)// 是否显示拍照按钮
                    .isZoomAnim(true)// 图片列表点击 缩放效果 默认true
                    .enableCrop(false)// 是否裁剪 true or false
                    .compress(true)// 是否压缩 true or false
                    .synOrAsy(true)//同步true或异步false 压缩 默认同步
                    .glideOverride(160, 160)// glide 加载宽高，越小图片列表越流畅，但会影响列表图片浏览的清晰度
                    .withAspectRatio(16, 9)// 裁剪比例 如16:9 3:2 3:4 1:1 可自定义
                    .hideBottomControls(false)// 是否显示uCrop工具栏，默认不显示 true or false
                    .isGif(false)// 是否显示gif图片 true or false
                    .freeStyleCropEnabled(true)// 裁剪框是否可拖拽 true or false
                    .circleDimmedLayer(false)// 是否圆形裁剪 true or false
                    .showCropFrame(false)// 是否显示裁剪矩形边框 圆形裁剪时建议设为false
                    .showCropGrid(false)// 是否显示裁剪矩形网格 圆形裁剪时建议设为false
                    .openClickSound(false)// 是否开启点击声音 true or false
                    .selectionMedia(selectList)// 是否传入已选图片 List<LocalMedia> list
                    .minimumCompressSize(100)// 小于100kb的图片不压缩
                    .forResult(PictureConfig.CHOOSE_REQUEST);//结果回调onActivityResult code
        }
    };


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_report);
        // Must come right after setContentView: map, the tag layout, the recycler and the text
        // views used below are all filled here.
        ButterKnife.bind(this);
        map.onCreate(savedInstanceState);
        mContext = this;
        init();
        getGPS();
        photo();
    }


    private void init() {
        leftImg.setImageResource(R.mipmap.back);
        leftImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        headtitle.setText("投诉举报");
        // Name and area come from the "name" and "area" extras; the "id" extra is read later, in
        // submits().
        roadname.setText(getIntent().getStringExtra("name"));
        area.setText(getIntent().getStringExtra("area"));

        final LayoutInflater mInflater = LayoutInflater.from(mContext);
        Log.e("dfsfdsfd", getIntent().getStringExtra("area"));
        // Each tag is a TextView inflated from R.layout.table with the flow layout as parent but
        // not attached, because the adapter returns it for the layout to add itself.
        idFlowlayout.setAdapter(new TagAdapter<String>(mVals) {
            @Override
            public View getView(FlowLayout parent, int position, String s) {
                TextView tv = (TextView) mInflater.inflate(R.layout.table,
                        idFlowlayout, false);
                tv.setText(s);
                return tv;

            }
        });

        idFlowlayout.setOnSelectListener(new TagFlowLayout.OnSelectListener() {
            @Override
            public void onSelected(Set<Integer> selectPosSet) {
                // the set holds the whole current selection
                labels.clear();
                // Positions are turned into tag texts through mVals; for example, positions {0, 4}
                // give the first and the last tag. Label order follows the set's iteration order,
                // not necessarily mVals order.
                List<Integer> newList = new ArrayList<>(selectPosSet);
                for (Integer aNewList : newList) {
                    labels.add(mVals[aNewList]);
                }

            }
        });

        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checks run in the order title, description, photos, so only the first missing
                // item is reported; choosing a tag is optional.
                if (ReportContent.getText().toString().length() == 0) {
                    Toast.makeText(mContext, "请输入标题！", Toast.LENGTH_SHORT).show();
                } else if (ProblemContent.getText().toString().length() == 0) {
                    Toast.makeText(mContext, "请输入问题描述！", Toast.LENGTH_SHORT).show();
                } else if (selectList.size() == 0) {
                    Toast.makeText(mContext, "请选择图片！", Toast.LENGTH_SHORT).show();
                } else {
                    // The loading dialog opened here is closed only from the upload callbacks,
                    // either on a failed upload or once every photo has a returned path.
                    mWeiboDialog = WeiboDialogUtils.createLoadingDialog(mContext, "上传中...");
                    // Cleared before the loop so that paths from an earlier attempt do not count
                    // toward the completion check.
                    imagePaths.clear();
                    for (LocalMedia localMedia : selectList) {
                        // The compressed path is used because compression is switched on in the
                        // picker options.
                        uploadimg(localMedia.getCompressPath());
                    }
                }
            }
        });
    }

    /**
     * Sends one file with the user token and a fixed purpose; the loop starts these requests
     * without waiting, and each reports back through onResponseMain.
     */
    private void uploadimg(String compressPath) {
        HttpInfo info = HttpInfo.Builder()
                .setUrl("https://service.example/road-service/upload/uploadFile")
                .addParam("token", AccountSP.getString("userToken"))
                .addParam("purpose", "Img_report")
                .addUploadFile("files", compressPath, new ProgressCallback() {
                    @Override
                    public void onProgressMain(int percent, long bytesWritten, long totalBytes,
                                               boolean done) {

                    }

                    @Override
                    public void onResponseMain(String filePath, HttpInfo info) {
                        String result = info.getRetDetail();
                        // A body that is not valid JSON gives a fresh FileBean instead of a parse
                        // exception, and is then judged by that bean's default result.
                        FileBean fileBean = JSON.isValid(result) ? JSON.parseObject(result, FileBean.class) : new FileBean();
                        // Result 1 marks success; the returned data string is the stored path that
                        // goes into the problem.
                        if (fileBean.getResult() == 1) {
                            imagePaths.add(fileBean.getData());
                        } else {
                            WeiboDialogUtils.closeDialog(mWeiboDialog);
                            Toast.makeText(mContext, "上传失败", Toast.LENGTH_LONG).show();
                        }
                        // Completion is found by count: with three photos selected, submits() runs
                        // inside the third successful response. A failed upload adds nothing, so
                        // the count matches selectList only when every response succeeded.
                        if (imagePaths.size() == selectList.size()) {
                            WeiboDialogUtils.closeDialog(mWeiboDialog);
                            submits();
                        }
                    }
                }).build();
        OkHttpUtil.getDefault(this).doUploadFileAsync(info);
    }

    private void submits() {
        // Joins with a trailing comma: paths a and b give "a,b,", and tags are joined the same way
        // below.
        String img = "";
        for (String j : imagePaths) {
            img += j + ",";
        }
        Lable = "";
        for (String i : labels) {
            Lable += i + ",";
        }
        HttpInfo info = HttpInfo.Builder()
                .setUrl("https://service.example/road-service/problemApp/addProblem")
                .setRequestType(1)
                .addParam("token", AccountSP.getString("userToken"))
                .addParam("roadId", getIntent().getStringExtra("id"))//主键
                .addParam("problemTitle", ReportContent.getText().toString())//投诉标题
                .addParam("problemContent", ProblemContent.getText().toString() + "," + Lable)//投诉内容
                .addParam("problemType", "1")
                .addParam("problemPicture", img)//问题照片
                .build();
        OkHttpUtil.getDefault(this).doAsync(info, new Callback() {
            @Override
            public void onFailure(HttpInfo info) throws IOException {
                Toast.makeText(mContext, info.getRetDetail(), Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onSuccess(HttpInfo info) throws IOException {
                String meg = info.getRetDetail();
                msg msg = JSON.parseObject(meg, msg.class);
                Toast.makeText(mContext, msg.getMsg(), Toast.LENGTH_SHORT).show();
                // Result 1 closes the screen; any other result leaves it open with the server's
                // message shown.
                if (msg.getResult() == 1) {
                    finish();
                }
            }
        });
    }

    /**
     * Sets up the four-column photo grid over selectList with a cap of four, wires tap-to-preview,
     * and asks for storage permission; a grant clears the picker's cache directory.
     */
    private void photo() {
        themeId = R.style.picture_default_style;
        int spanCount = 4; // 每行显示个数
        FullyGridLayoutManager manager = new FullyGridLayoutManager(ReportActivity.this,
                spanCount, GridLayoutManager.VERTICAL, false);
        recycler.setLayoutManager(manager);
        adapter = new GridImageAdapter(ReportActivity.this, onAddPicClickListener);
        // The adapter keeps this list object; since onActivityResult swaps selectList for a new
        // list, setList is called again there.
        adapter.setList(selectList);
        adapter.setSelectMax(4);
        recycler.setAdapter(adapter);
        adapter.setOnItemClickListener(new GridImageAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, View v) {
                if (selectList.size() > 0) {
                    LocalMedia media = selectList.get(position);
                    String pictureType = media.getPictureType();
                    // The tapped position indexes selectList; the value from pictureToVideo
                    // selects image preview (1), video (2) or audio (3), and any other value does
                    // nothing.
                    int mediaType = PictureMimeType.pictureToVideo(pictureType);
                    switch (mediaType) {
                        case 1:
                            // 预览图片
                            PictureSelector.create(ReportActivity.this).themeStyle(themeId).openExternalPreview(position, selectList);
                            break;
                        case 2:
                            // 预览视频
                            PictureSelector.create(ReportActivity.this).externalPictureVideo(media.getPath());
                            break;
                        case 3:
                            // 预览音频
                            PictureSelector.create(ReportActivity.this).externalPictureAudio(media.getPath());
                            break;
                    }
                }
            }
        });

        //动态申请权限
        RxPermissions permissions = new RxPermissions(this);
        permissions.request(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(new Observer<Boolean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Boolean aBoolean) {
                        if (aBoolean) {
                            PictureFileUtils.deleteCacheDirFile(ReportActivity.this);//清缓存
                        } else
                            Toast.makeText(ReportActivity.this,
                                    getString(R.string.picture_jurisdiction), Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled picks leave selectList as it was; a result replaces the whole selection,
        // because the picker was given the earlier picks to start from.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case PictureConfig.CHOOSE_REQUEST:
                    selectList = PictureSelector.obtainMultipleResult(data);
                    for (LocalMedia x : selectList) {
                        Log.i("图片-----》", x.getPath());
                    }
                    adapter.setList(selectList);
                    adapter.notifyDataSetChanged();
                    break;
            }
        }
    }

    private String getPath() {
        String path = Environment.getExternalStorageDirectory() + "/Luban/image/";
        File file = new File(path);
        if (file.mkdirs()) {

        }
        return path;
    }

    /**
     * The mAMap null check keeps repeated calls from resetting the camera. The map starts at zoom
     * 13 on a fixed coordinate until the first fix arrives.
     */
    private void getGPS() {
        if (mAMap == null) {
            mAMap = map.getMap();
            mAMap.getUiSettings().setRotateGesturesEnabled(true);           //允许通过手势旋转地图
            mAMap.getUiSettings().setZoomControlsEnabled(false);            //取消显示地图上的缩放按钮
            mAMap.moveCamera(CameraUpdateFactory.zoomTo(13));              //控制地图当前的缩放级别
            pt = new LatLng(27.989172, 120.680466);
            mAMap.moveCamera(CameraUpdateFactory.changeLatLng(pt));
            setUpMap();
        }
    }

    /**
     * 设置一些amap的属性
     */
    private void setUpMap() {
        // 设置定位的类
        mAMap.setLocationSource(this);
        // 隐藏默认的定位按钮
        mAMap.getUiSettings().setMyLocationButtonEnabled(false);
        // 设置定位的类型为定位模式 ，可以由定位、跟随或地图根据面向方向旋转
        mAMap.setMyLocationEnabled(true);
        // With setLocationSource(this) above, enabling my-location makes the map call activate()
        // here, which starts the location client.
        mAMap.setMyLocationType(AMap.LOCATION_TYPE_LOCATE);
    }

    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        // Errors are only logged. A success writes the address to mylocation, zooms to 15 and
        // passes the fix to the map's listener to draw the location dot.
        if (aMapLocation != null) {
            if (aMapLocation.getErrorCode() == 0) {
                // 定位成功回调信息，设置相关消息
                aMapLocation.getLocationType();               //获取当前定位结果来源，如网络定位结果，详见定位类型表
                aMapLocation.getLatitude();                    //获取纬度
                aMapLocation.getLongitude();             //获取经度
                mylocation.setText(aMapLocation.getAddress());
                aMapLocation.getAccuracy();               //获取精度信息
                mAMap.moveCamera(CameraUpdateFactory.zoomTo(15));
                mListener.onLocationChanged(aMapLocation);// 显示系统小蓝点
            } else {
                Log.e("AmapError", "location Error, ErrCode:"
                        + aMapLocation.getErrorCode() + ", errInfo:"
                        + aMapLocation.getErrorInfo());

            }
        }
    }

    @Override
    public void activate(OnLocationChangedListener onLocationChangedListener) {
        mListener = onLocationChangedListener;
        // The client is built only while mLocationOption is null, in high-accuracy single-fix
        // mode, so one callback is expected per start.
        if (mLocationOption == null) {
            mlocationClient = new AMapLocationClient(mContext);
            mLocationOption = new AMapLocationClientOption();
            mlocationClient.setLocationListener(this);
            mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
            mLocationOption.setOnceLocation(true);
            mlocationClient.setLocationOption(mLocationOption);
            mlocationClient.startLocation();
        }
    }

    /**
     * Set in activate() and released in deactivate(); mListener is the map's callback that
     * receives each fix.
     */
    private OnLocationChangedListener mListener;
    private AMapLocationClient mlocationClient;
    private AMapLocationClientOption mLocationOption;

    @Override
    public void deactivate() {
        mListener = null;
        // The null check leaves nothing to stop when activate never ran.
        if (mlocationClient != null) {
            mlocationClient.stopLocation();
            mlocationClient.onDestroy();
        }
        mlocationClient = null;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Each MapView lifecycle call is forwarded from the matching activity callback.
        map.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        map.onPause();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        map.onSaveInstanceState(outState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        deactivate();
        map.onDestroy();
    }
}
