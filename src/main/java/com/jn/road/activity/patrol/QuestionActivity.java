/*
 * Collects a patrol report, made of free text, tags chosen from a fixed list and up to four
 * images, and posts it together with trip data taken from the launching Intent. onCreate binds the
 * views, then init reads the extras and wires the submit button and the tag selector, and photo
 * sets up the image grid and asks for storage permission. On submit, each selected image is
 * uploaded in its own asynchronous request, and each successful response adds the returned path to
 * imagePaths. Once imagePaths is as long as selectList, addpatrol sends the report; with no images
 * selected it is called at once. The lists selectList, imagePaths and labels carry state between
 * these callbacks.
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
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public class QuestionActivity extends BaseActivity {
     @BindView(R.id.left_img)
     ImageView leftImg;
     @BindView(R.id.headtitle)
     TextView headtitle;
     @BindView(R.id.right_img)
     ImageView rightImg;
     @BindView(R.id.Report_content)
     EditText ReportContent;
     @BindView(R.id.recycler)
     RecyclerView recycler;
     @BindView(R.id.btn_login)
     Button btnLogin;
     @BindView(R.id.startlocation)
     TextView startlocation;
     @BindView(R.id.endlocation)
     TextView endlocation;
     @BindView(R.id.id_flowlayout)
     TagFlowLayout idFlowlayout;


     Context mContext;
     private int themeId;
     private GridImageAdapter adapter;
     /**
      * Comma-joined problem ids built once in init, with a comma after each id, so ids "7" and "9"
      * give "7,9,"; it stays empty when the list is empty.
      */
     String problemId = "";
     /**
      * Tag texts shown in the flow layout; selected positions index into this array, so their
      * order decides which label a position produces.
      */
     private String[] mVals = new String[]{
             "道路清洁状况", "工程项目影响", "道路设计问题", "交通情况拥挤", "其他道路状况"
     };
     /**
      * Images currently chosen; onActivityResult replaces this reference, and the grid adapter and
      * the upload loop both read it.
      */
     private List<LocalMedia> selectList = new ArrayList<>();
     String Lable = "";

     private String start_time, end_time, startpoint, endpoint, driverid, min, pathJson, mapX, mapY;
     private String distance;
     private ArrayList<String> problemIds = new ArrayList<>();

     /**
      * Texts of the selected tags, rebuilt on every selection change and joined by addpatrol.
      */
     List<String> labels = new ArrayList<>();
     private Dialog mWeiboDialog;
     /**
      * Server paths returned by successful uploads; cleared on each submit press so that the count
      * check only sees this press's responses.
      */
     List<String> imagePaths = new ArrayList<>();

     @Override
     protected void onCreate(Bundle savedInstanceState) {
          super.onCreate(savedInstanceState);
          setContentView(R.layout.activity_question);
          // Binding must come before init and photo, since both use the bound views straight away.
          ButterKnife.bind(this);
          mContext = this;
          init();
          photo();
     }

     private void init() {
          headtitle.setText("巡查提交");
          leftImg.setImageResource(R.mipmap.back);
          leftImg.setOnClickListener(new View.OnClickListener() {
               @Override
               public void onClick(View v) {
                    finish();
               }
          });
          start_time = getIntent().getStringExtra("start_time");
          end_time = getIntent().getStringExtra("end_time");
          startpoint = getIntent().getStringExtra("startpoint");
          endpoint = getIntent().getStringExtra("endpoint");
          driverid = getIntent().getStringExtra("driverid");
          min = getIntent().getStringExtra("min");
          pathJson = getIntent().getStringExtra("pathJson");
          mapX = getIntent().getStringExtra("mapX");
          mapY = getIntent().getStringExtra("mapY");
          distance = getIntent().getStringExtra("mDistance");
          // The launching Intent must carry this list, because the loop below iterates it without
          // a null check.
          problemIds = getIntent().getStringArrayListExtra("problemIds");
          for (String problemId1 : problemIds) {
               problemId += problemId1 + ",";
          }
          btnLogin.setOnClickListener(new View.OnClickListener() {
               @Override
               public void onClick(View v) {
                    imagePaths.clear();
                    // With images, the report waits for the uploads; without images, it goes out
                    // immediately with an empty picturePath.
                    if (selectList.size() != 0) {
                         mWeiboDialog = WeiboDialogUtils.createLoadingDialog(mContext, "上传中...");
                         for (LocalMedia localMedia : selectList) {
                              // Each upload runs on its own, and the responses may arrive in any
                              // order.
                              uploadimg(localMedia.getCompressPath());
                         }
                    } else {
                         addpatrol();
                    }
               }
          });
          final LayoutInflater mInflater = LayoutInflater.from(mContext);
          idFlowlayout.setAdapter(new TagAdapter<String>(mVals) {
               @Override
               public View getView(FlowLayout parent, int position, String s) {
                    // Passing the parent with attachToRoot false gives the tag correct layout
                    // params while leaving it to the flow layout to add the view.
                    TextView tv = (TextView) mInflater.inflate(R.layout.table, idFlowlayout, false);
                    tv.setText(s);
                    return tv;
               }
          });
          idFlowlayout.setOnSelectListener(new TagFlowLayout.OnSelectListener() {
               @Override
               public void onSelected(Set<Integer> selectPosSet) {
                    // the set holds every currently selected tag, so rebuild the label list
                    labels.clear();
                    // The set holds every selected position, so positions {0, 3} yield the first
                    // and fourth texts of mVals.
                    List<Integer> selectedList = new ArrayList<>(selectPosSet);
                    for (Integer aSelectedList : selectedList) {
                         labels.add(mVals[aSelectedList]);
                    }
               }
          });


     }

     /**
      * Uploads one file with the stored token, and on response records the returned server path
      * and triggers addpatrol once the count matches selectList.
      */
     private void uploadimg(String path) {
          HttpInfo info = HttpInfo.Builder()
                  .setUrl("https://patrol.example/road-service/upload/uploadFile")
                  .addParam("token", AccountSP.getString("userToken"))
                  .addParam("purpose", "Img_report")
                  .addUploadFile("files", path, new ProgressCallback() {
                       @Override
                       public void onProgressMain(int percent, long bytesWritten, long totalBytes, boolean isDone) {

                       }

                       @Override
                       public void onResponseMain(String filePath, HttpInfo info) {
                            String detail = info.getRetDetail();
                            // The loading dialog is closed on the first response, whatever its
                            // result.
                            WeiboDialogUtils.closeDialog(mWeiboDialog);
                            // A body that is not a valid JSON object falls back to a new FileBean
                            // instead of being parsed.
                            FileBean fileBean = JSON.isValidObject(detail) ? JSON.parseObject(detail, FileBean.class) : new FileBean();
                            if (fileBean.getResult() == 1) {
                                 imagePaths.add(fileBean.getData());
                            } else {
                                 WeiboDialogUtils.closeDialog(mWeiboDialog);
                                 Toast.makeText(mContext, "上传失败", Toast.LENGTH_LONG).show();
                            }
                            // Only successful uploads add a path, so if one of three uploads
                            // fails, imagePaths stops at 2 and addpatrol is not called for this
                            // press.
                            if (imagePaths.size() == selectList.size()) {
                                 addpatrol();
                            }
                       }
                  }).build();
          OkHttpUtil.getDefault(this).doUploadFileAsync(info);
     }


     /**
      * Sets up the image grid that shows selectList with its add button, item previews and the
      * storage permission request.
      */
     private void photo() {
          themeId = R.style.picture_default_style;
          // Four columns, matching the adapter's limit of four images and the picker's
          // maxSelectNum.
          FullyGridLayoutManager manager = new FullyGridLayoutManager(this, 4, GridLayoutManager.VERTICAL, false);
          recycler.setLayoutManager(manager);
          adapter = new GridImageAdapter(this, onAddPicClickListener);
          adapter.setList(selectList);
          adapter.setSelectMax(4);
          recycler.setAdapter(adapter);
          adapter.setOnItemClickListener(new GridImageAdapter.OnItemClickListener() {
               @Override
               public void onItemClick(int position, View v) {
                    if (selectList.size() > 0) {
                         LocalMedia media = selectList.get(position);
                         String pictureType = media.getPictureType();
                         // Maps the picture type to a media kind; the cases below handle kinds 1
                         // to 3, and any other value does nothing.
                         int mediaType = PictureMimeType.pictureToVideo(pictureType);
                         switch (mediaType) {
                              case 1:
                                   // 预览图片
                                   PictureSelector.create(QuestionActivity.this).themeStyle(themeId).openExternalPreview(position, selectList);
                                   break;
                              case 2:
                                   // 预览视频
                                   PictureSelector.create(QuestionActivity.this).externalPictureVideo(media.getPath());
                                   break;
                              case 3:
                                   // 预览音频
                                   PictureSelector.create(QuestionActivity.this).externalPictureAudio(media.getPath());
                                   break;
                         }
                    }
               }
          });
          RxPermissions permissions = new RxPermissions(this);
          // When permission is granted, the picker's cache directory is cleared; when it is
          // refused, a toast appears; the other observer callbacks ignore their events.
          permissions.request(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                  .subscribe(new Observer<Boolean>() {
                       @Override
                       public void onSubscribe(@NonNull Disposable d) {

                       }

                       @Override
                       public void onNext(@NonNull Boolean aBoolean) {
                            if (aBoolean) {
                                 // 全部允许后
                                 PictureFileUtils.deleteCacheDirFile(QuestionActivity.this);
                            } else {
                                 Toast.makeText(QuestionActivity.this,
                                         getString(R.string.picture_jurisdiction), Toast.LENGTH_SHORT)
                                         .show();
                            }
                       }

                       @Override
                       public void onError(@NonNull Throwable e) {

                       }

                       @Override
                       public void onComplete() {

                       }
                  });
     }

     /**
      * 选择图片
      */
     private GridImageAdapter.onAddPicClickListener onAddPicClickListener = new GridImageAdapter.onAddPicClickListener() {
          @Override
          public void onAddPicClick() {
               // Passing selectList keeps the earlier picks selected, and the result comes back to
               // onActivityResult under CHOOSE_REQUEST.
               PictureSelector.create(QuestionActivity.this)
                       .openGallery(PictureMimeType.ofImage())
                       .theme(themeId)
                       .maxSelectNum(4)// 最大图片选择数量
                       .minSelectNum(1)// 最小选择数量
                       .imageSpanCount(4)// 每行显示个数
                       .selectionMode(PictureConfig.MULTIPLE)
                       .previewImage(true)// 是否可预览图片
                       .previewVideo(false)// 是否可预览视频
                       .enablePreviewAudio(false) // 是否可播放音频
                       .isCamera(true)// 是否显示拍照按钮
                       .isZoomAnim(true)// 图片列表点击 缩放效果 默认true
                       .enableCrop(false)// 是否裁剪
                       .compress(true)// 是否压缩
                       .synOrAsy(true)//同步true或异步false 压缩 默认同步
                       .glideOverride(160, 160)// glide 加载宽高，越小图片列表越流畅，但会影响列表图片浏览的清晰度
                       .withAspectRatio(16, 9)// 裁剪比例 如16:9 3:2 3:4 1:1 可自定义
                       .hideBottomControls(false)// 是否显示uCrop工具栏，默认不显示
                       .isGif(false)// 是否显示gif图片
                       .freeStyleCropEnabled(true)// 裁剪框是否可拖拽
                       .circleDimmedLayer(false)// 是否圆形裁剪
                       .showCropFrame(false)// 是否显示裁剪矩形边框 圆形裁剪时建议设为false
                       .showCropGrid(false)// 是否显示裁剪矩形网格 圆形裁剪时建议设为false
                       .openClickSound(false)// 是否开启点击声音
                       .selectionMedia(selectList)// 是否传入已选图片
                       .minimumCompressSize(100)// 小于100kb的图片不压缩
                       .forResult(PictureConfig.CHOOSE_REQUEST);// 结果回调onActivityResult code
          }
     };

     @Override
     protected void onActivityResult(int requestCode, int resultCode, Intent data) {
          super.onActivityResult(requestCode, resultCode, data);
          // Cancelled or failed picks leave selectList and the grid unchanged.
          if (resultCode == RESULT_OK) {
               switch (requestCode) {
                    case PictureConfig.CHOOSE_REQUEST:
                         // 图片选择结果回调
                         selectList = PictureSelector.obtainMultipleResult(data);
                         // 例如 LocalMedia 里面返回三种path
                         // 1.media.getPath(); 为原图path
                         // 2.media.getCutPath();为裁剪后path，需判断media.isCut();是否为true
                         // 3.media.getCompressPath();为压缩后path，需判断media.isCompressed();是否为true

                         // 如果裁剪并压缩了，已取压缩路径为准，因为是先裁剪后压缩的
                         for (LocalMedia media : selectList) {
                              Log.i("图片-----》", media.getPath());
                         }
                         // selectList now points to a new list, so the adapter must receive it
                         // again before refreshing, or it would keep showing the old list.
                         adapter.setList(selectList);
                         adapter.notifyDataSetChanged();
                         break;
               }
          }
     }

     /**
      * Builds and posts the patrol report from the intent extras, the bound text views, the
      * selected labels and the uploaded image paths, then shows the server message and closes the
      * screen.
      */
     private void addpatrol() {
          // Reset before joining, so that repeated calls do not append labels twice.
          Lable = "";
          for (String s : labels) {
               Lable += s + ",";
          }
          // Every path gets a trailing comma, so two uploads give "a,b," and no uploads give an
          // empty string.
          String ImagePath = "";
          for (String s : imagePaths) {
               ImagePath += s + ",";
          }
          HttpInfo info = HttpInfo.Builder()
                  .setUrl("https://patrol.example/road-service/patrolApp/addPatrol")
                  .setRequestType(1)
                  .addParam("token", AccountSP.getString("userToken"))
                  .addParam("roadId", getIntent().getStringExtra("id"))
                  .addParam("jsonPath", pathJson)
                  .addParam("patrolDistance", distance)
                  .addParam("startTime", start_time)
                  .addParam("endTime", end_time)
                  .addParam("patrolType", "1")
                  .addParam("areaId", "3")
                  .addParam("problemIds", problemId)
                  .addParam("patrolTime", "5")
                  .addParam("isProblem", "0")
                  .addParam("endAdd", endlocation.getText().toString())
                  .addParam("startAdd", startlocation.getText().toString())
                  .addParam("picturePath", ImagePath)
                  .addParam("contnet", ReportContent.getText().toString() + "," + Lable)
                  .build();
          OkHttpUtil.getDefault(this).doAsync(info, new Callback() {
               @Override
               public void onFailure(HttpInfo info) throws IOException {
                    // Network or HTTP failures only show a toast, and the screen stays open for
                    // another try.
                    Toast.makeText(mContext, info.getRetDetail(), Toast.LENGTH_SHORT).show();
               }

               @Override
               public void onSuccess(HttpInfo info) throws IOException {
                    String result = info.getRetDetail();
                    // The response body is parsed straight into msg with no validity check, unlike
                    // the upload response.
                    msg m = JSON.parseObject(result, msg.class);
                    if (m.getResult() == 1) {
                         // The submitted flag is stored only when the result is 1, but the message
                         // toast and finish happen either way.
                         AccountSP.putString(AccountSP.Is_Tijiao, "1");
                    }
                    Toast.makeText(mContext, m.getMsg(), Toast.LENGTH_SHORT).show();
                    finish();
               }
          });
     }
}
