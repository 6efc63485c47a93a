/*
 * Lets the user write a diary note with a title, body text and up to four pictures, and submits it
 * to the road service. onCreate binds the views, wires the back and submit buttons in init, then
 * sets up the picture grid and the storage permission request in photo. The picker's result
 * arrives in onActivityResult, which replaces selectList and refreshes the grid adapter. On
 * submit, uploadimg sends each selected picture on its own. The server paths it gets back collect
 * in imagePaths, and once their count equals selectList's size, insertdiary posts the note with
 * those paths joined and closes the screen on success.
 */
package com.jn.road.activity.Diary;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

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

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class WriteDiaryActivity extends BaseActivity {
    ImageView leftImg;
    TextView headtitle;
    ImageView rightImg;
    Button btnSubm;
    RecyclerView recycler;
    EditText tvContact;
    EditText tvTitle;
    Context mContext;
    private GridImageAdapter adapter;
    /**
     * Pictures currently picked. The grid adapter, the picker (as its preselection) and the submit
     * loop all read it. onActivityResult replaces it with a new list rather than changing it in
     * place.
     */
    private List<LocalMedia> selectList = new ArrayList<>();
    /**
     * Server paths returned by successful uploads, in the order the uploads finish. Each submit
     * that has pictures clears it, and its size is compared with selectList's size to tell when
     * every upload is done.
     */
    List<String> imagePaths = new ArrayList<>();
    List<String> path = new ArrayList<>();
    private Dialog mWeiboDialog;

    /**
     * Picker and preview style resource. photo() sets it in onCreate, before any picker or preview
     * can be opened.
     */
    private int themeId;

    /**
     * 添加图片按钮回调监听
     */
    private GridImageAdapter.onAddPicClickListener onAddPicClickListener = new GridImageAdapter.onAddPicClickListener() {
        // Opens the gallery for images only, at most four, with a camera button. Pictures are
        // compressed unless under 100 KB. selectList is passed in so earlier choices show as
        // already picked. The result comes back through onActivityResult with CHOOSE_REQUEST.
        @Override
        public void onAddPicClick() {
            // 进入相册
            PictureSelector.create(WriteDiaryActivity.this)
                    .openGallery(PictureMimeType.ofImage())// 只选图片
                    .theme(themeId)// 主题样式
                    .maxSelectNum(4)// 最大图片选择数量 int
                    .minSelectNum(1)// 最小选择数量 int
                    .imageSpanCount(4)// 每行显示个数 int
                    .selectionMode(PictureConfig.MULTIPLE)// 单选or多选
                    .previewImage(true)// 是否可预览图片 true or false
                    .previewVideo(false)// 是否可预览视频 true or false
                    .enablePreviewAudio(false) // 是否可播放音频 true or false
                    .isCamera(true)// 是否显示拍照按钮 ture or false
                    .isZoomAnim(true)// 图片列表点击 缩放效果
                    .enableCrop(false)// 是否裁剪 true or false
                    .compress(true)// 是否压缩 true or false
                    .synOrAsy(true)//同步true或异步false 压缩
                    .glideOverride(160, 160)// glide 加载宽高
                    .withAspectRatio(16, 9)// 裁剪比例
                    .hideBottomControls(false)// 是否隐藏uCrop工具栏 true or false
                    .isGif(false)// 是否显示gif图片 true or false
                    .freeStyleCropEnabled(true)// 裁剪框是否可拖拽 true or false
                    .circleDimmedLayer(false)// 是否圆形裁剪 true or false
                    .showCropFrame(false)// 是否显示裁剪矩形边框 true or false
                    .showCropGrid(false)// 是否显示裁剪矩形网格 true or false
                    .openClickSound(false)// 是否开启点击声音 true or false
                    .selectionMedia(selectList)// 传入已选图片 List<LocalMedia> list
                    .minimumCompressSize(100)// 小于100kb的图片不压缩
                    .forResult(PictureConfig.CHOOSE_REQUEST);//结果回调 onActivityResult code
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_writediary);
        // Binding must come before init and photo, since both use the bound view fields.
        ButterKnife.bind(this);
        mContext = this;
        init();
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
        headtitle.setText("写笔记");
        btnSubm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checks run in order: the body text needs at least 20 characters, then the title
                // at least one. Only the first failing check is shown, and nothing is sent.
                if (tvContact.length() < 20) {
                    Toast.makeText(mContext, "少于20字", Toast.LENGTH_LONG).show();
                } else if (tvTitle.length() < 1) {
                    Toast.makeText(mContext, "请填写标题", Toast.LENGTH_LONG).show();
                } else {
                    // With pictures, earlier results are cleared and one upload starts per
                    // picture. insertdiary then runs from the last successful upload callback, not
                    // from here. Without pictures the note is posted at once.
                    if (selectList.size() > 0) {
                        imagePaths.clear();
                        for (int i = 0; i < selectList.size(); i++) {
                            // Uses the compressed file path, which the picker fills because
                            // compress(true) is set.
                            String path = selectList.get(i).getCompressPath();
                            uploadimg(path);
                        }
                    } else {
                        insertdiary();
                    }
                }
            }
        });
    }

    private void uploadimg(String path) {
        // Sends one file as the multipart field "files", with the user token and a fixed purpose
        // tag. The call returns at once and the outcome arrives in onResponseMain.
        HttpInfo info = HttpInfo.Builder().setUrl("https://api.example/road-service/upload/uploadFile")
                .addParam("token", AccountSP.getString("userToken"))
                .addParam("purpose", "Img_diary")
                .addUploadFile("files", path, new ProgressCallback() {
                    @Override
                    public void onResponseMain(String filePath, HttpInfo info) {
                        String result = info.getRetDetail();
                        WeiboDialogUtils.closeDialog(mWeiboDialog);
                        // A body that is not a JSON object gives a null bean, which is handled as
                        // a failed upload.
                        FileBean fileBean = JSON.isValidObject(result) ? JSON.parseObject(result, FileBean.class) : null;
                        if (fileBean != null && fileBean.getResult() == 1) {
                            imagePaths.add(fileBean.getData());
                            // Example: with three pictures, the third success makes imagePaths
                            // hold 3 entries, matching selectList, and the note is posted. A
                            // failed upload adds nothing, so the count stays short and insertdiary
                            // is not called for that submit.
                            if (imagePaths.size() == selectList.size()) {
                                insertdiary();
                            }
                        } else {
                            WeiboDialogUtils.closeDialog(mWeiboDialog);
                            Toast.makeText(mContext, "上传失败", Toast.LENGTH_LONG).show();
                        }
                    }

                    @Override
                    public void onProgressMain(final int percent,
                                               final long bytesWritten,
                                               final long contentLength,
                                               final boolean done) {
                    }
                }).build();

        OkHttpUtil.getDefault(this).doUploadFileAsync(info);
    }

    private void insertdiary() {
        // Puts a comma after every entry, so paths a and b give "a,b,".
        String Paths = "";
        for (String name : imagePaths) {
            Paths += name + ",";
        }
        // Posts the content, title, joined picture paths, token, and the "roadid" extra taken from
        // the intent that started this screen.
        OkHttpUtil.getDefault(this).doAsync(
                HttpInfo.Builder().setUrl("https://api.example/road-service/roadDiaryApp/insertRoadDiary")
                        .setRequestType(1)
                        .addParam("content", tvContact.getText().toString())
                        .addParam("title", tvTitle.getText().toString())
                        .addParam("picPath", Paths)
                        .addParam("token", AccountSP.getString("userToken"))
                        .addParam("roadId", getIntent().getStringExtra("roadid")).build(), new Callback() {
                    @Override
                    public void onFailure(HttpInfo info) throws IOException {
                        // Shows the failure detail. The note is not resent.
                        Toast.makeText(mContext, info.getRetDetail(), Toast.LENGTH_LONG).show();
                    }

                    @Override
                    public void onSuccess(HttpInfo info) throws IOException {
                        msg msgdata = JSON.parseObject(info.getRetDetail(), msg.class);
                        // A result of 1 counts as success: the server message is shown and the
                        // screen closes. Any other result shows the message and keeps the screen
                        // open with its input.
                        if (msgdata.getResult() == 1) {
                            Toast.makeText(mContext, msgdata.getMsg(), Toast.LENGTH_LONG).show();
                            finish();
                        } else {
                            Toast.makeText(mContext, msgdata.getMsg(), Toast.LENGTH_LONG).show();
                        }
                    }
                });
    }

    private void photo() {
        themeId = R.style.picture_default_style;
        // Four columns, matching the four-picture limit set on both the picker and the adapter.
        FullyGridLayoutManager manager = new FullyGridLayoutManager(this, 4, GridLayoutManager.VERTICAL, false);
        recycler.setLayoutManager(manager);
        adapter = new GridImageAdapter(this, onAddPicClickListener);
        // The adapter starts with the same list instance. After a pick, onActivityResult hands it
        // the new list.
        adapter.setList(selectList);
        adapter.setSelectMax(4);
        recycler.setAdapter(adapter);
        adapter.setOnItemClickListener(new GridImageAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, View v) {
                // position indexes selectList directly, so the tap is ignored while the list is
                // empty.
                if (selectList.size() > 0) {
                    LocalMedia media = selectList.get(position);
                    String pictureType = media.getPictureType();
                    // The mapped type is 1, 2 or 3, handled below as image, video and audio
                    // preview. Any other value does nothing.
                    int mediaType = PictureMimeType.pictureToVideo(pictureType);
                    switch (mediaType) {
                        case 1:
                            // 预览图片
                            PictureSelector.create(WriteDiaryActivity.this).themeStyle(themeId).openExternalPreview(position, selectList);

                            break;
                        case 2:
                            // 预览视频
                            PictureSelector.create(WriteDiaryActivity.this).externalPictureVideo(media.getPath());
                            break;
                        case 3:
                            // 预览音频
                            PictureSelector.create(WriteDiaryActivity.this).externalPictureAudio(media.getPath());
                            break;
                    }
                }
            }
        });

        // Asks for write access to external storage. When it is granted, the picker's cache
        // directory is deleted. When it is refused, a short toast shows the picture_jurisdiction
        // string.
        RxPermissions rxPermissions = new RxPermissions(this);
        //请求外部存储权限
        rxPermissions.request(Manifest.permission.WRITE_EXTERNAL_STORAGE).subscribe(new Observer<Boolean>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(Boolean aBoolean) {
                if (aBoolean) {
                    PictureFileUtils.deleteCacheDirFile(WriteDiaryActivity.this);
                } else {
                    //未授权的操作
                    Toast.makeText(WriteDiaryActivity.this, getString(R.string.picture_jurisdiction), Toast.LENGTH_SHORT).show();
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

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed picks are ignored, so the current selection stays.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case PictureConfig.CHOOSE_REQUEST:
                    // 图片选择结果回调
                    selectList = PictureSelector.obtainMultipleResult(data);
                    // media.getCompressPath();为压缩后path
                    for (LocalMedia media : selectList) {
                        Log.i("图片-----》", media.getCompressPath());
                    }
                    adapter.setList(selectList);
                    adapter.notifyDataSetChanged();
                    break;
            }
        }
    }


}
