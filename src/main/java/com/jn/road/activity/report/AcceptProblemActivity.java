/*
 * Shows one reported problem, fetched by the "id" intent extra, and lets the signed-in user act on
 * it according to the stored "roleId". getProblem fills the header texts and photo grids, then
 * shows either the finished-handling block (state 3) or the input block. On submit, roles 3 and 4
 * post an opinion through reply, role 6 posts a supervision note through supervise, and every
 * other role must pick photos. Those photos are uploaded one request each by uploadimg, and
 * solveProblem runs once imagePaths holds as many entries as selectList. The "appear" view asks
 * for confirmation before getAppear posts a transfer.
 */
package com.jn.road.activity.report;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.jn.road.R;
import com.jn.road.activity.Base.BaseActivity;
import com.jn.road.adapter.GridImageAdapter;
import com.jn.road.bean.FileBean;
import com.jn.road.bean.ReportDetailBean;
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
import com.okhttplib.callback.ProgressCallback;
import com.tikeyc.tnineplacegridviewlibrary.TNinePlaceGridView.TNinePlaceGridView;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * 问题详情页
 */
public class AcceptProblemActivity extends BaseActivity {
    @BindView(R.id.left_img)
    ImageView leftImg;
    @BindView(R.id.headtitle)
    TextView headtitle;
    @BindView(R.id.textright)
    TextView textright;
    @BindView(R.id.prombleroad)
    TextView prombleroad;
    @BindView(R.id.lookaddress)
    TextView lookaddress;
    @BindView(R.id.data)
    TextView data;
    @BindView(R.id.personal_name)
    TextView personalName;
    @BindView(R.id.detail)
    TextView detail;
    @BindView(R.id.ninePlaceGridView)
    TNinePlaceGridView ninePlaceGridView;
    @BindView(R.id.company)
    TextView company;
    @BindView(R.id.state)
    TextView state;
    @BindView(R.id.lookstate)
    TextView lookstate;
    @BindView(R.id.reply_name)
    TextView replyName;
    @BindView(R.id.reply_data)
    TextView replyData;
    @BindView(R.id.replydetail)
    TextView replydetail;
    @BindView(R.id.ninePlaceGridViews)
    TNinePlaceGridView ninePlaceGridViews;
    @BindView(R.id.deal)
    LinearLayout deal;
    @BindView(R.id.Problem_content)
    EditText ProblemContent;
    @BindView(R.id.chuli)
    LinearLayout chuli;
    @BindView(R.id.recycler)
    RecyclerView recycler;
    @BindView(R.id.btn_subm)
    Button btnSubm;
    @BindView(R.id.appear)
    TextView appear;
    @BindView(R.id.opinion)
    TextView opinion;
    @BindView(R.id.appearReplay)
    LinearLayout appearReplay;
    @BindView(R.id.problemLogs)
    TextView problemLogs;
    /**
     * Grid adapter for the picked photos; it holds a reference to a list, so it must be handed
     * selectList again whenever that field is replaced.
     */
    private GridImageAdapter adapter;
    /**
     * Picture selector style, set in photo() and reused by the gallery and the image preview so
     * both look the same.
     */
    private int themeId;
    /**
     * Photos picked for the handling report; replaced wholesale in onActivityResult and read when
     * uploading, so its size is the number of uploads expected.
     */
    private List<LocalMedia> selectList = new ArrayList<>();
    /**
     * Server file references returned by finished uploads; a submit round is complete when its
     * size equals selectList's size.
     */
    List<String> imagePaths = new ArrayList<>();
    private Dialog mWeiboDialog;
    /**
     * Assigned after iniView returns, but read only inside click listeners and network callbacks,
     * which run after onCreate has finished.
     */
    Context mContext;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_accept_problem);
        // Must run before iniView, which sets texts, listeners and visibility on the bound views.
        ButterKnife.bind(this);
        iniView();
        mContext = this;
    }

    private void iniView() {
        // Title is the "name" extra followed by a fixed suffix; a missing extra shows the text
        // "null" in front of it.
        headtitle.setText(getIntent().getStringExtra("name")+"问题信息");
        leftImg.setImageResource(R.mipmap.back);
        leftImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        // The details request runs asynchronously, so the photo grid and role-based layout below
        // are set up before any detail text arrives.
        getProblem();
        photo();
        // 根据角色调整界面
        if (Integer.parseInt(AccountSP.getString("roleId")) == 3||Integer.parseInt(AccountSP.getString("roleId")) == 4) {
            // Roles 3 and 4 submit text only, so the transfer button and the photo picker are
            // hidden for them.
            appear.setVisibility(View.GONE);
            recycler.setVisibility(View.GONE);
        }else if (Integer.parseInt(AccountSP.getString("roleId")) == 6) {
            // Role 6 also submits text only; the button is relabelled because it triggers
            // supervise instead of a handling report.
            appear.setVisibility(View.GONE);
            recycler.setVisibility(View.GONE);
            btnSubm.setText("督办");
        }
        problemLogs.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The log page gets the same problem id this page was opened with.
                Intent intent = new Intent(mContext, ProblemLogsActivity.class);
                intent.putExtra("id",getIntent().getStringExtra("id"));
                mContext.startActivity(intent);
            }
        });
        appear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // getAppear runs only from the positive button; the negative button has an empty
                // handler, so cancelling just closes the dialog.
                new AlertDialog.Builder(AcceptProblemActivity.this)
                        .setTitle("温馨提醒")
                        .setMessage("确定要提交分管领导处理吗?")
                        .setPositiveButton("确定",
                                new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        getAppear();
                                    }
                                }).setNegativeButton("取消",
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                            }
                        }).show();
            }
        });
        btnSubm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The role is read again at click time and follows the same branches as the layout
                // setup, so each role reaches only the request its visible controls match.
                if (Integer.parseInt(AccountSP.getString("roleId")) == 3||Integer.parseInt(AccountSP.getString("roleId")) == 4 ) {
                    // At least three characters are required; for example "ok" (length 2) shows
                    // the toast and sends nothing.
                    if (ProblemContent.length() < 3){
                        Toast.makeText(mContext, "请输入处理内容", Toast.LENGTH_LONG).show();
                    }else {
                        reply();
                    }
                }else if (Integer.parseInt(AccountSP.getString("roleId")) == 6) {
                    if (ProblemContent.length() < 3){
                        Toast.makeText(mContext, "请输入内容", Toast.LENGTH_LONG).show();
                    }else {
                        supervise();
                    }
                } else {
                    if (ProblemContent.length() < 3){
                        Toast.makeText(mContext, "请输入处理内容", Toast.LENGTH_LONG).show();
                    }else {
                        if (selectList.size() > 0) {
                            // Cleared before each round so the completion count in uploadimg
                            // starts from zero and results of an earlier failed round are not
                            // reused.
                            imagePaths.clear();
                            for (int i=0;i<selectList.size();i++){
                                // The compressed file is uploaded; this relies on compress(true)
                                // in the picker setup having produced a compress path.
                                String path = selectList.get(i).getCompressPath();
                                uploadimg(path);
                            }
                        } else {
                            // With no photos picked, the handling report is not sent at all.
                            Toast.makeText(mContext, "请添加照片", Toast.LENGTH_LONG).show();
                        }

                    }
                }
            }
        });
    }

    private void supervise() {
        // Posts the typed text as a supervision note for the problem id; on result 1 the page
        // closes, otherwise the server message is shown and the user can edit and retry.
        OkHttpUtil.getDefault(this).doAsync(
                HttpInfo.Builder().setUrl("https://api.example/road-service/roadSuperviseApp/doSuperviseForProblem").setRequestType(1)
                        .addParam("token", AccountSP.getString("userToken"))
                        .addParam("content", ProblemContent.getText().toString())
                        .addParam("objectId", getIntent().getStringExtra("id"))
                        .build(),
                new com.okhttplib.callback.Callback() {
                    @Override
                    public void onFailure(HttpInfo info) throws IOException {
                        String s = info.getRetDetail();
                    }

                    @Override
                    public void onSuccess(HttpInfo info) throws IOException {
                        msg msg = JSON.parseObject(info.getRetDetail(), msg.class);
                        // Result 1 is the only value treated as success by every request in this
                        // class.
                        if (msg.getResult() == 1) {
                            Toast.makeText(mContext,
                                    msg.getMsg(), Toast.LENGTH_LONG).show();
                            finish();
                        } else {
                            Toast.makeText(mContext,
                                    msg.getMsg(), Toast.LENGTH_LONG).show();
                        }
                    }
                });
    }

    private void reply() {
        // Sends the typed text as an opinion on the problem; same success rule and page close as
        // supervise.
        OkHttpUtil.getDefault(this).doAsync(
                HttpInfo.Builder().setUrl("https://api.example/road-service/problemApp/addOpinion").setRequestType(1)
                        .addParam("token", AccountSP.getString("userToken"))
                        .addParam("opinion", ProblemContent.getText().toString())
                        .addParam("id", getIntent().getStringExtra("id"))
                        .build(),
                new com.okhttplib.callback.Callback() {
                    @Override
                    public void onFailure(HttpInfo info) throws IOException {
                        String s = info.getRetDetail();
                    }

                    @Override
                    public void onSuccess(HttpInfo info) throws IOException {
                        msg msg = JSON.parseObject(info.getRetDetail(), msg.class);
                        if (msg.getResult() == 1) {
                            Toast.makeText(mContext,
                                    msg.getMsg(), Toast.LENGTH_LONG).show();
                            finish();
                        } else {
                            Toast.makeText(mContext,
                                    msg.getMsg(), Toast.LENGTH_LONG).show();
                        }
                    }
                });
    }

    private void getAppear() {
        // Sends the problem id with solveType "2" and no typed text, so it does not depend on the
        // input field or photos.
        OkHttpUtil.getDefault(this).doAsync(
                HttpInfo.Builder().setUrl("https://api.example/road-service/problemApp/transferProblem").setRequestType(1)
                        .addParam("token", AccountSP.getString("userToken"))
                        .addParam("solveType", "2")
                        .addParam("id", getIntent().getStringExtra("id"))
                        .build(),
                new com.okhttplib.callback.Callback() {
                    @Override
                    public void onFailure(HttpInfo info) throws IOException {
                        String s = info.getRetDetail();
                    }

                    @Override
                    public void onSuccess(HttpInfo info) throws IOException {
                        msg msg = JSON.parseObject(info.getRetDetail(), msg.class);
                        if (msg.getResult() == 1) {
                            Toast.makeText(mContext,
                                    msg.getMsg(), Toast.LENGTH_LONG).show();
                            finish();
                        } else {
                            Toast.makeText(mContext,
                                    msg.getMsg(), Toast.LENGTH_LONG).show();
                        }
                    }
                });
    }

    /**
     * Uploads one file and, on the main-thread response, records the returned reference; the last
     * successful upload of a round triggers solveProblem.
     */
    private void uploadimg(String path) {
        HttpInfo info = HttpInfo.Builder().setUrl("https://api.example/road-service/upload/uploadFile")
                .addParam("token", AccountSP.getString("userToken"))
                .addParam("purpose", "Img_diary")
                .addUploadFile("files", path, new ProgressCallback() {
                    @Override
                    public void onResponseMain(String filePath, HttpInfo info) {
                        String s = info.getRetDetail();
                        WeiboDialogUtils.closeDialog(mWeiboDialog);
                        // A body that is not valid JSON becomes a fresh FileBean instead of
                        // throwing, so it goes through the same result check as a parsed one.
                        FileBean bean = JSON.isValid(s) ? JSON.parseObject(s, FileBean.class) : new FileBean();
                        if (bean.getResult() == 1) {
                            // Uploads finish in any order, so imagePaths follows arrival order,
                            // not selection order.
                            imagePaths.add(bean.getData());
                            // Example: with 3 photos picked, the first two successes only add
                            // references; the third makes the size 3 and sends the report.
                            if (imagePaths.size() == selectList.size()){
                                solveProblem();
                            }
                        } else {
                            // A failed upload leaves imagePaths short of selectList's size, so
                            // solveProblem is not called for this round; tapping submit again
                            // restarts all uploads.
                            WeiboDialogUtils.closeDialog(mWeiboDialog);
                            Toast.makeText(mContext, "上传失败", Toast.LENGTH_LONG).show();
                        }
                    }

                    @Override
                    public void onProgressMain(int percent, long bytesWritten, long totalSize, boolean done) {
                        // 上传进度回调，无需处理
                    }
                }).build();
        // Starts the upload without waiting, which is why several calls from the submit loop run
        // side by side.
        OkHttpUtil.getDefault(this).doUploadFileAsync(info);

    }

    /**
     * Sends the typed handling text, all uploaded references and the problem id as the handling
     * report.
     */
    private void solveProblem() {
        String picture = "";
        // Joins references with a trailing comma: ["a", "b"] becomes "a,b,"; an empty list would
        // give "".
        for (String item : imagePaths) {
            picture += item + ",";
        }
        OkHttpUtil.getDefault(this).doAsync(
                HttpInfo.Builder().setUrl("https://api.example/road-service/problemApp/solveProblem").setRequestType(1)
                        .addParam("token", AccountSP.getString("userToken"))
                        .addParam("handling", ProblemContent.getText().toString())
                        .addParam("isAudit", "0")
                        .addParam("solvePicture", picture)
                        .addParam("id", getIntent().getStringExtra("id"))
                        .build(),
                new com.okhttplib.callback.Callback() {
                    @Override
                    public void onFailure(HttpInfo info) throws IOException {
                        String s = info.getRetDetail();
                    }

                    @Override
                    public void onSuccess(HttpInfo info) throws IOException {
                        msg msg = JSON.parseObject(info.getRetDetail(), msg.class);
                        if (msg.getResult() == 1) {
                            Toast.makeText(mContext,
                                    msg.getMsg(), Toast.LENGTH_LONG).show();
                            finish();
                        } else {
                            Toast.makeText(mContext,
                                    msg.getMsg(), Toast.LENGTH_LONG).show();
                        }
                    }
                });
    }

    /**
     * Loads the problem by the "id" extra, sent as "problemId", and lays out the page from the
     * reply.
     */
    private void getProblem() {
        OkHttpUtil.getDefault(this).doAsync(
                HttpInfo.Builder().setUrl("https://api.example/road-service/problemApp/getProblem").setRequestType(1)
                        .addParam("problemId", getIntent().getStringExtra("id"))
                        .build(),
                new com.okhttplib.callback.Callback() {
                    @Override
                    public void onFailure(HttpInfo info) throws IOException {
                        String s = info.getRetDetail();
                    }

                    @Override
                    public void onSuccess(HttpInfo info) throws IOException {
                        ReportDetailBean reportDetailBean = JSON.parseObject(
                                info.getRetDetail(), ReportDetailBean.class);
                        // The road name comes from the intent extra rather than the response.
                        prombleroad.setText("问题路段：" + getIntent().getStringExtra("name"));
                        // Registered only after the details arrive, so tapping the address before
                        // that does nothing; coordinates are passed to the map page as strings.
                        lookaddress.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                Intent intent = new Intent(mContext, ProblemMapActivity.class);
                                intent.putExtra("latitude",String.valueOf(reportDetailBean.getData().getLatitude()));
                                intent.putExtra("longitude",String.valueOf(reportDetailBean.getData().getLongitude()));
                                mContext.startActivity(intent);
                            }
                        });
                        data.setText(reportDetailBean.getData().getCreateDate());
                        personalName.setText(reportDetailBean.getData()
                                .getUserName());
                        detail.setText(reportDetailBean.getData()
                                .getProblemContent());
                        // Each stored path is appended unchanged to the image base address to form
                        // the URL the grid loads.
                        List<String> photo = new ArrayList<>();
                        for (int i = 0; i < reportDetailBean.getData()
                                .getProblemPicture().size(); i++) {
                            photo.add("http://api.example/image"
                                    + reportDetailBean.getData()
                                    .getProblemPicture().get(i));
                        }
                        ninePlaceGridView.setImageNames(photo);
                        // The opinion block appears only when the response carries an opinion;
                        // otherwise it keeps its layout visibility.
                        if (reportDetailBean.getData().getOpinion() == null) {

                        }else {
                            appearReplay.setVisibility(View.VISIBLE);
                            opinion.setText(reportDetailBean.getData().getOpinion());
                        }
                        // State 3 shows the finished handling with its photos and hides the input
                        // block; any other state shows the input block instead.
                        if (reportDetailBean.getData().getState()==3) {
                            chuli.setVisibility(View.GONE);
                            deal.setVisibility(View.VISIBLE);
                            replyName.setText(reportDetailBean.getData()
                                    .getStateName());
                            replyData.setText(reportDetailBean.getData()
                                    .getCreateDate());
                            replydetail
                                    .setText(reportDetailBean.getData().getHandling());
                            // Built the same way as the problem photos, from the solve picture
                            // list.
                            List<String> photos = new ArrayList<>();
                            for (int i = 0; i < reportDetailBean.getData()
                                    .getSolvePicture().size(); i++) {
                                photos.add("http://api.example/image"
                                        + reportDetailBean.getData()
                                        .getSolvePicture().get(i));
                            }
                            ninePlaceGridViews.setImageNames(photos);

                        }else {
                            // For unfinished problems the input block is shown and the handling
                            // block hidden.
                            chuli.setVisibility(View.VISIBLE);
                            deal.setVisibility(View.GONE);
                        }
                    }
                });
    }

    /**
     * Sets up the photo picker grid and asks for storage permission.
     */
    private void photo() {
        themeId = R.style.picture_default_style;
        // Four columns, matching the four-photo limit set on the adapter and the picker.
        FullyGridLayoutManager manager = new FullyGridLayoutManager(this, 4, GridLayoutManager.VERTICAL, false);
        recycler.setLayoutManager(manager);
        adapter = new GridImageAdapter(this, onAddPicClickListener);
        adapter.setList(selectList);
        adapter.setSelectMax(4);
        recycler.setAdapter(adapter);

        adapter.setOnItemClickListener(new GridImageAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, View v) {
                // Guards against an empty list before indexing by the clicked position.
                if (selectList.size() > 0) {
                    LocalMedia media = selectList.get(position);
                    // The selector maps the media type to 1, 2 or 3, and each value opens the
                    // matching preview; other values do nothing.
                    int mediaType = PictureMimeType.pictureToVideo(media.getPictureType());
                    switch (mediaType) {
                        case 1:
                            // 预览图片
                            PictureSelector.create(AcceptProblemActivity.this).themeStyle(themeId).openExternalPreview(position, selectList);
                            break;
                        case 2:
                            // 预览视频
                            PictureSelector.create(AcceptProblemActivity.this).externalPictureVideo(media.getPath());
                            break;
                        case 3:
                            // 预览音频
                            PictureSelector.create(AcceptProblemActivity.this).externalPictureAudio(media.getPath());
                            break;
                    }
                }
            }
        });

        // On grant the selector's cache folder is emptied; on denial only a short toast is shown,
        // and picking is not blocked here.
        new RxPermissions(this).request(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(new Observer<Boolean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Boolean aBoolean) {
                        if (aBoolean) {
                            // 清理缓存
                            PictureFileUtils.deleteCacheDirFile(AcceptProblemActivity.this);
                        } else {
                            Toast.makeText(AcceptProblemActivity.this,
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
     * Opens the gallery for images only, 1 to 4 of them, with camera, compression and the current
     * selectList preselected, so a reopened picker starts from the earlier choice.
     */
    private GridImageAdapter.onAddPicClickListener onAddPicClickListener = new GridImageAdapter.onAddPicClickListener() {
        @Override
        public void onAddPicClick() {
            PictureSelector.create(AcceptProblemActivity.this)
                    .openGallery(PictureMimeType.ofImage())
                    .theme(themeId)
                    .maxSelectNum(4)
                    .minSelectNum(1)
                    .imageSpanCount(4)
                    .selectionMode(PictureConfig.MULTIPLE)
                    .previewImage(true)
                    .previewVideo(false)
                    .enablePreviewAudio(false) // 是否可播放音频
                    .isCamera(true)
                    .isZoomAnim(true)
                    .enableCrop(false)
                    .compress(true)
                    .synOrAsy(true)//同步true或异步false 压缩
                    .glideOverride(160, 160)
                    .withAspectRatio(16, 9)// 裁剪比例
                    .hideBottomControls(false)// 是否隐藏uCrop工具栏
                    .isGif(false)// 是否显示gif图片
                    .freeStyleCropEnabled(true)// 裁剪框是否可拖拽
                    .circleDimmedLayer(false)// 是否圆形裁剪
                    .showCropFrame(false)// 是否显示裁剪矩形边框
                    .showCropGrid(false)// 是否显示裁剪矩边框网格
                    .openClickSound(false)// 是否开启点击声音
                    .selectionMedia(selectList)// 传入已选图片
                    .minimumCompressSize(100)// 小于100kb的图片不压缩
                    .forResult(PictureConfig.CHOOSE_REQUEST);//结果回调onActivityResult
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed picker returns are ignored, leaving the previous selection in place.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case PictureConfig.CHOOSE_REQUEST:
                    // 图片选择结果回调
                    selectList = PictureSelector.obtainMultipleResult(data);

                    for (LocalMedia media : selectList) {
                        Log.i("图片-----》", media.getCompressPath());
                    }

                    // Hands the new list to the adapter and redraws so the grid shows the new
                    // selection.
                    adapter.setList(selectList);
                    adapter.notifyDataSetChanged();
                    break;
            }
        }
    }
}
