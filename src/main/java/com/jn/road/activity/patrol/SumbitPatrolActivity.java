/*
 * Screen for reporting a road problem. The user picks category tags, types a description and
 * chooses up to four images, while a single location fix supplies the address and coordinates. On
 * submit, each chosen image is uploaded separately, and each successful reply adds a returned path
 * to imagePaths. When that list reaches the size of selectList, submits() joins the paths and tags
 * into comma-separated strings and posts the problem. A successful post hands the new problemId
 * back to the caller in the result intent and finishes. The location client lives from activate()
 * until deactivate() or onDestroy(), and the activity forwards its lifecycle callbacks to the
 * MapView.
 */
package com.jn.road.activity.patrol;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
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
import com.jn.road.bean.AddProblemBean;
import com.jn.road.bean.FileBean;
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

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public class SumbitPatrolActivity extends BaseActivity  implements LocationSource, AMapLocationListener {
    @BindView(R.id.left_img)
    ImageView leftImg;
    @BindView(R.id.headtitle)
    TextView headtitle;
    @BindView(R.id.right_img)
    ImageView rightImg;
    @BindView(R.id.id_flowlayout)
    TagFlowLayout idFlowlayout;
    @BindView(R.id.Report_content)
    EditText ReportContent;
    @BindView(R.id.recycler)
    RecyclerView recycler;
    @BindView(R.id.sumbit)
    Button sumbit;
    @BindView(R.id.map)
    MapView map;
    @BindView(R.id.title)
    TextView title;
    /**
     * Texts shown as selectable tags. Selected positions index into this array, and the chosen
     * texts are appended to problemContent.
     */
    private String[] mVals = new String[]
            {"道路清洁状况", "工程项目影响",
                    "道路设计问题", "交通情况拥挤",
                    "其他道路状况",};
    /**
     * Set in photo() and used by both the gallery and the image preview.
     */
    private int themeId;
    private GridImageAdapter adapter;
    /**
     * The current picks, which onActivityResult replaces as a whole. Its size is the number of
     * returned paths that submit waits for.
     */
    private List<LocalMedia> selectList = new ArrayList<>();
    private AMap mAMap;
    /**
     * The fixed starting centre of the map, shown until the first location fix moves the camera.
     */
    private LatLng pt;
    private AMapLocationClient mlocationClient;
    private AMapLocationClientOption mLocationOption;
    /**
     * The map's listener, passed in by activate(). onLocationChanged forwards each fix to it so
     * the location layer moves.
     */
    private LocationSource.OnLocationChangedListener mListener;
    Context mContext;
    /**
     * Paths returned by the upload service, in the order the upload responses arrive.
     */
    List<String> imagePaths = new ArrayList<>();
    /**
     * x holds the longitude and y the latitude. Both stay null until a successful fix, and they
     * are sent as mapX and mapY.
     */
    String x;
    String y;
    String Lable;
    List<String> labels = new ArrayList<>();
    /**
     * Address from the last successful fix, sent as problemAdd and shown in the title view.
     */
    String add ;
    private Dialog mWeiboDialog;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_submitpatrol);
        ButterKnife.bind(this);
        // The saved state is forwarded so the MapView can restore itself before getGPS() reads its
        // map.
        map.onCreate(savedInstanceState);
        // Must be set before initView(), whose inflater and toasts use mContext.
        mContext=this;
        initView();
        /*调用相册*/
        photo();
        getGPS();
    }
    private void initView() {
        headtitle.setText("问题上报");
        leftImg.setImageResource(R.mipmap.back);
        leftImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        /*流标签*/
        final LayoutInflater mInflater = LayoutInflater.from(mContext);
        idFlowlayout.setAdapter(new TagAdapter<String>(mVals) {
            @Override
            public View getView(FlowLayout parent, int position, String s) {
                // attachToRoot is false because the flow layout adds the returned view itself.
                TextView tv = (TextView) mInflater.inflate(R.layout.table,
                        idFlowlayout, false);
                tv.setText(s);
                return tv;
            }
        });
        idFlowlayout.setOnSelectListener(new TagFlowLayout.OnSelectListener() {
            @Override
            public void onSelected(Set<Integer> selectPosSet) {
            // The set holds positions into mVals. labels is cleared first so deselected tags drop out.
            // 以当前选中的标签为准
            labels.clear();
            for(Integer i:selectPosSet){
                labels.add(mVals[i]);
            }
            }
        });


        sumbit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The description is checked first, then the images. Location is not checked, so
                // x, y and add may still be null at submit.
                if(ReportContent.getText().toString().length()==0){
                    Toast.makeText(mContext,"请输入问题描述！",Toast.LENGTH_SHORT).show();
                }else if(selectList.size()==0){
                    Toast.makeText(mContext,"请选择图片！",Toast.LENGTH_SHORT).show();
                }else{
                    // Cleared so a repeated tap counts returned paths from zero, since the upload
                    // callbacks compare its size to selectList.
                    imagePaths.clear();
                    mWeiboDialog=WeiboDialogUtils.createLoadingDialog(mContext, "上传中...");

                    // One request per image, using the compressed file that the gallery's
                    // compress(true) setting produces.
                    for (LocalMedia media : selectList) {
                        uploadimg(media.getCompressPath());
                    }
                }

            }
        });
    }


    /**
     * Uploads one file together with the stored user token and a purpose value. The response
     * callback collects the path, and the last expected response triggers submits().
     */
    private  void uploadimg(String filePath) {
        HttpInfo info = HttpInfo.Builder().setUrl("https://patrol.example/road-service/upload/uploadFile")
                .addParam("token", AccountSP.getString("userToken"))
                .addParam("purpose", "Img_patrol")
                .addUploadFile("files", filePath, new ProgressCallback() {
                    @Override
                    public void onResponseMain(String filePath, HttpInfo info) {
                        String s = info.getRetDetail();
                        WeiboDialogUtils.closeDialog(mWeiboDialog);
                        // An invalid JSON body is replaced by a blank FileBean instead of being
                        // passed to the parser.
                        FileBean response = JSON.isValidObject(s) ? JSON.parseObject(s, FileBean.class) : new FileBean();
                        if(response.getResult()==1) {
                           imagePaths.add(response.getData());
                        }else{
                            WeiboDialogUtils.closeDialog(mWeiboDialog);
                            Toast.makeText(mContext, "上传失败", Toast.LENGTH_LONG).show();
                        }
                        // This runs after every response, success or failure. For example, with
                        // three images the third successful reply brings imagePaths to 3 and calls
                        // submits(), but after any failed upload the count can no longer reach
                        // three.
                        if(imagePaths.size()==selectList.size()){
                            submits();
                        }
                    }

                    @Override
                    public void onProgressMain(int percent, long sizeLoaded, long size, boolean done) {


                    }
                })
                .build();
        OkHttpUtil.getDefault(SumbitPatrolActivity.this).doUploadFileAsync(info);
    }

    private void submits() {
        // Joins the paths with a trailing comma, so paths a and b become "a,b,".
        String picture="";
        for(String  i:imagePaths){
            picture=picture+i+",";
        }

        // Rebuilt on every call from the current labels, in the same trailing-comma form.
        Lable="";
        for(String  i:labels){
            Lable=Lable+i+",";
        }

        // roadId comes from the launching intent's "id" extra. problemContent is the description,
        // a comma, then the joined tags, so text t with one tag g gives "t,g,".
        OkHttpUtil.getDefault(this).doAsync(HttpInfo.Builder().setUrl("https://patrol.example/road-service/patrolApp/addPatrolProblem")
                .setRequestType(1)
                .addParam("token",AccountSP.getString("userToken"))
                .addParam("roadId",getIntent().getStringExtra("id"))
                .addParam("problemAdd",add)
                .addParam("problemContent",ReportContent.getText().toString()+","+Lable)
                .addParam("problemType", "2")
                .addParam("problemPicture","")
                .addParam("mapX", x)
                .addParam("mapY",y)
                .addParam("problemPicture",picture)
                .build(), new Callback() {
            @Override
            public void onFailure(HttpInfo info) throws IOException {
                Toast.makeText(mContext,info.getRetDetail(),Toast.LENGTH_SHORT).show();


            }

            @Override
            public void onSuccess(HttpInfo info) throws IOException {
                String result = info.getRetDetail();
                AddProblemBean addProblemBean = JSON.parseObject(result, AddProblemBean.class);
                // The server message is shown in every case, but only result 1 goes on to return
                // the id.
                Toast.makeText(mContext,addProblemBean.getMsg(),Toast.LENGTH_SHORT).show();
                if(addProblemBean.getResult()!=1){
                    return;
                }
                // Reuses the launching intent and adds problemId to its extras, so the caller gets
                // back its own extras plus the new id with RESULT_OK.
                Intent intent = getIntent();
                Bundle bundle = intent.getExtras();
                bundle.putString("problemId", String.valueOf(addProblemBean.getProblemId()));
                intent.putExtras(bundle);
                setResult(RESULT_OK, intent);
                finish();





            }
        });




    }
    /**
     * Sets up a four-column image grid over selectList, capped at four items, and requests storage
     * permission. When permission is granted, the picture selector's cache directory is emptied.
     */
    private void photo() {
        themeId = R.style.picture_default_style;

        FullyGridLayoutManager manager = new FullyGridLayoutManager(this, 4, GridLayoutManager.VERTICAL, false);
        recycler.setLayoutManager(manager);
        adapter = new GridImageAdapter(this, onAddPicClickListener);
        // The adapter holds this list object. Because onActivityResult replaces selectList, it
        // must hand the new list to the adapter again.
        adapter.setList(selectList);
        adapter.setSelectMax(4);
        recycler.setAdapter(adapter);
        adapter.setOnItemClickListener(new GridImageAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, View v) {
                if (selectList.size() > 0) {
                    LocalMedia media = selectList.get(position);
                    String pictureType = media.getPictureType();
                    // Per the case comments, 1 means image, 2 video and 3 audio. Any other value
                    // opens nothing.
                    int mediaType = PictureMimeType.pictureToVideo(pictureType);
                    switch (mediaType) {
                        case 1:
                            // 预览图片
                            PictureSelector.create(SumbitPatrolActivity.this).themeStyle(themeId).openExternalPreview(position, selectList);
                            break;
                        case 2:
                            // 预览视频
                            PictureSelector.create(SumbitPatrolActivity.this).externalPictureVideo(media.getPath());
                            break;
                        case 3:
                            // 预览音频
                            PictureSelector.create(SumbitPatrolActivity.this).externalPictureAudio(media.getPath());
                            break;
                    }
                }
            }
        });

        new RxPermissions(this).request(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(new Observer<Boolean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Boolean granted) {
                        // A denial only shows a toast, and image picking is still offered.
                        if (granted) {
                           PictureFileUtils.deleteCacheDirFile(SumbitPatrolActivity.this);
                        } else {
                            Toast.makeText(SumbitPatrolActivity.this,
                                    getString(R.string.picture_jurisdiction), Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });

    }

    /**
     * Opens the gallery for one to four images, with the camera enabled, asynchronous compression
     * and no cropping. selectionMedia marks the current picks as already selected, and the result
     * returns to onActivityResult under CHOOSE_REQUEST.
     */
    private GridImageAdapter.onAddPicClickListener onAddPicClickListener = new GridImageAdapter.onAddPicClickListener() {
        @Override
        public void onAddPicClick() {
            PictureSelector.create(SumbitPatrolActivity.this)
                    .openGallery(PictureMimeType.ofImage())
                    .theme(themeId)
                    .maxSelectNum(4)
                    .minSelectNum(1)
                    .imageSpanCount(4)
                    .selectionMode(PictureConfig.MULTIPLE)
                    .previewImage(true)
                    .previewVideo(false)
                    .enablePreviewAudio(false) // 是否播放音频
                    .isCamera(true)
                    .isZoomAnim(true)
                    .enableCrop(false)//裁减
                    .compress(true)// 是否压缩
                    .synOrAsy(true) //同步false或异步true 压缩
                    .glideOverride(160, 160)
                    .withAspectRatio(16, 9)
                    .hideBottomControls(false)
                    .isGif(false)
                    .freeStyleCropEnabled(true)
                    .circleDimmedLayer(false)
                    .showCropFrame(false)
                    .showCropGrid(false)
                    .openClickSound(false)
                    .selectionMedia(selectList)
                    .minimumCompressSize(100)
                    .forResult(PictureConfig.CHOOSE_REQUEST);
        }
    };


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only successful results are handled, so cancelling the gallery keeps the previous
        // selection.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case PictureConfig.CHOOSE_REQUEST:
                    // 图片选择结果回调
                   selectList = PictureSelector.obtainMultipleResult(data);

                    for (LocalMedia media : selectList) {
                        Log.i("图片-----》", media.getPath());
                    }
                    adapter.setList(selectList);
                    adapter.notifyDataSetChanged();


                    break;
            }
        }
    }

    private void getGPS() {
        // This runs only once, because mAMap stays set afterwards.
        if (mAMap == null) {
            mAMap = map.getMap();
            mAMap.getUiSettings().setRotateGesturesEnabled(true);
            mAMap.getUiSettings().setZoomControlsEnabled(false);
            mAMap.moveCamera(CameraUpdateFactory.zoomTo(13));

            pt = new LatLng(27.989172, 120.680466);

            mAMap.moveCamera(CameraUpdateFactory.changeLatLng(pt));
            // Map setup is complete here; setUpMap() now enables the location layer.
            setUpMap();
        }
    }

    private void setUpMap() {
        //设置定位资源,设置定位监听，并实现 LocationSource在activity中完成
        mAMap.setLocationSource(this);
        // 设置默认定位按钮是否显示
        mAMap.getUiSettings().setMyLocationButtonEnabled(false);
        // 设置为true表示显示定位层并可触发定位，false表示隐藏定位层并不可触发定位，默认是false
        mAMap.setMyLocationEnabled(true);
        // 设置定位的类型为定位模式
        mAMap.setMyLocationType(AMap.LOCATION_TYPE_LOCATE);
    }


    @Override
    public void onLocationChanged(AMapLocation amapLocation) {

        // Error code 0 means success. Any other code is only logged, and x, y and add keep their
        // previous values.
        if (amapLocation != null) {
            if (amapLocation.getErrorCode() == 0) {

                //定位成功回调信息，设置相关消息

                int type = amapLocation.getLocationType();      //获取当前定位结果来源
                double lat = amapLocation.getLatitude();        //获取纬度
                double lon = amapLocation.getLongitude();       //获取经度
                add = amapLocation.getAddress();                //地址
                amapLocation.getAccuracy();                      //获取精度信息
                mAMap.moveCamera(CameraUpdateFactory.zoomTo(15));
                // Longitude goes to x and latitude to y, matching mapX and mapY in submits().
                x= String.valueOf(lon);
                y= String.valueOf(lat);

                // Passes the fix to the map so it draws and centres the location layer.
                mListener.onLocationChanged(amapLocation);
                title.setText(add);
            } else {
                Log.e("AmapError", "location Error, ErrCode:"
                        + amapLocation.getErrorCode() + ", errInfo:"
                        + amapLocation.getErrorInfo());
            }
        }
    }
    @Override
    public void activate(LocationSource.OnLocationChangedListener listener) {
        mListener = listener;
        // mLocationOption marks that the client has been set up. deactivate() does not clear it,
        // so a later activate() only stores the listener.
        if (mLocationOption == null) {
            mlocationClient = new AMapLocationClient(mContext);
            mLocationOption = new AMapLocationClientOption();
            //设置定位监听
            mlocationClient.setLocationListener(this);
            //设置为高精度定位模式
            mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
            //设置定位参数
            mLocationOption.setOnceLocation(true);
            mlocationClient.setLocationOption(mLocationOption);
            mlocationClient.startLocation();
        }
    }

    @Override
    public void deactivate() {
        // Once the listener is dropped, no more fixes reach the map.
        mListener = null;
        if (mlocationClient != null) {
            mlocationClient.stopLocation();
            mlocationClient.onDestroy();
        }
        mlocationClient = null;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The MapView needs the activity's lifecycle calls for its rendering, so onResume, onPause
        // and onSaveInstanceState are each forwarded to it.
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
        // The location client is stopped and released here as well. The null check skips this if
        // deactivate() already cleared it.
        if (mlocationClient != null) {
            mlocationClient.stopLocation();
            mlocationClient.onDestroy();
        }
        mlocationClient = null;
        // The MapView is destroyed last, after the location client is gone.
        map.onDestroy();
    }
}
