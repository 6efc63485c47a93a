/* Stand-in for the update-app library (WVector/AppUpdate, com.vector.update_app), UpdateAppManager:
 * update() GETs the update URL through the HttpManager with version=<versionName>, and when the reply
 * says "update":"Yes" shows an AlertDialog with the update log. Its confirm button downloads
 * apk_file_url through the HttpManager into the external cache dir (or the cache dir), showing a
 * progress dialog, and hands the APK to the package installer. */
package com.vector.update_app;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

/**
 * Offers the update in a plain AlertDialog and downloads in the foreground under a non-cancelable
 * ProgressDialog tied to the activity; the library instead shows its own dialog fragment and
 * downloads through a background service that reports progress in a notification.
 */
public class UpdateAppManager {
    private final Activity activity;
    private final String updateUrl;
    private final HttpManager httpManager;

    private UpdateAppManager(Builder builder) {
        activity = builder.activity;
        updateUrl = builder.updateUrl;
        httpManager = builder.httpManager;
    }

    public void update() {
        Map<String, String> params = new HashMap<>();
        try {
            params.put("version", activity.getPackageManager()
                    .getPackageInfo(activity.getPackageName(), 0).versionName);
        } catch (PackageManager.NameNotFoundException e) {
            params.put("version", "");
        }
        httpManager.asyncGet(updateUrl, params, new HttpManager.Callback() {
            @Override
            public void onResponse(String result) {
                UpdateAppBean bean = JSON.parseObject(result, UpdateAppBean.class);
                if (bean != null && "Yes".equals(bean.getUpdate())) {
                    showDialog(bean);
                }
            }

            @Override
            public void onError(String error) {
            }
        });
    }

    private void showDialog(final UpdateAppBean bean) {
        new AlertDialog.Builder(activity)
                .setTitle("是否升级到" + bean.getNewVersion() + "版本？")
                .setMessage(bean.getUpdateLog())
                .setPositiveButton("升级", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        download(bean.getApkFileUrl());
                    }
                })
                .setNegativeButton("暂不升级", null)
                .show();
    }

    private void download(String apkUrl) {
        File dir = activity.getExternalCacheDir() != null ? activity.getExternalCacheDir() : activity.getCacheDir();
        String fileName = Uri.parse(apkUrl).getLastPathSegment();
        if (fileName == null || !fileName.endsWith(".apk")) {
            fileName = "update.apk";
        }
        final ProgressDialog progress = new ProgressDialog(activity);
        progress.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        progress.setMessage("正在下载");
        progress.setMax(100);
        progress.setCancelable(false);
        httpManager.download(apkUrl, dir.getAbsolutePath(), fileName, new HttpManager.FileCallback() {
            @Override
            public void onBefore() {
                progress.show();
            }

            @Override
            public void onProgress(float fraction, long total) {
                progress.setProgress(Math.round(fraction * 100));
            }

            @Override
            public void onResponse(File file) {
                if (progress.isShowing()) {
                    progress.dismiss();
                }
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                activity.startActivity(intent);
            }

            @Override
            public void onError(String msg) {
                if (progress.isShowing()) {
                    progress.dismiss();
                }
                Toast.makeText(activity, "下载失败：" + msg, Toast.LENGTH_SHORT).show();
            }
        });
    }

    public static class Builder {
        private Activity activity;
        private String updateUrl;
        private HttpManager httpManager;

        public Builder setActivity(Activity activity) {
            this.activity = activity;
            return this;
        }

        public Builder setUpdateUrl(String updateUrl) {
            this.updateUrl = updateUrl;
            return this;
        }

        public Builder setHttpManager(HttpManager httpManager) {
            this.httpManager = httpManager;
            return this;
        }

        public UpdateAppManager build() {
            return new UpdateAppManager(this);
        }
    }
}
