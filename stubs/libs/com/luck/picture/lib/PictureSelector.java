/* Stand-in for the PictureSelector library (LuckSiege 2.x), com.luck.picture.lib.PictureSelector:
 * picking goes through the system's picker (see PictureSelectionModel.forResult);
 * obtainMultipleResult copies what was picked into the app's cache (PictureFileUtils.getDiskCacheDir)
 * and returns it as LocalMedia; previews open the file with an ACTION_VIEW intent. */
package com.luck.picture.lib;

import android.app.Activity;
import android.content.ClipData;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;

import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.tools.PictureFileUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.List;

public class PictureSelector {
    /** The application context of the last create(); obtainMultipleResult gets only the Intent. */
    private static Context context;
    /** maxSelectNum of the last forResult. */
    static int maxSelectNum = 9;

    private final Activity activity;

    private PictureSelector(Activity activity) {
        this.activity = activity;
    }

    public static PictureSelector create(Activity activity) {
        context = activity.getApplicationContext();
        return new PictureSelector(activity);
    }

    /** mimeType: PictureMimeType.ofImage() (1), 2 video, 3 audio. */
    public PictureSelectionModel openGallery(int mimeType) {
        return new PictureSelectionModel(activity, mimeType);
    }

    public PictureSelector themeStyle(int themeStyleId) {
        return this;
    }

    /** Shows medias[position] in the system's viewer. */
    public void openExternalPreview(int position, List<LocalMedia> medias) {
        LocalMedia media = medias.get(position);
        view(media.getPath(), media.getPictureType());
    }

    public void externalPictureVideo(String path) {
        view(path, "video/*");
    }

    public void externalPictureAudio(String path) {
        view(path, "audio/*");
    }

    private void view(String path, String type) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(Uri.fromFile(new File(path)), type);
        activity.startActivity(intent);
    }

    /**
     * What the system picker returned (data.getClipData() and/or data.getData()), at most
     * maxSelectNum items, each copied into the cache folder so getPath() names a readable file.
     * An item that cannot be read is left out.
     */
    public static List<LocalMedia> obtainMultipleResult(Intent data) {
        List<Uri> uris = new ArrayList<>();
        ClipData clip = data.getClipData();
        if (clip != null) {
            for (int i = 0; i < clip.getItemCount(); i++) {
                if (clip.getItemAt(i).getUri() != null) {
                    uris.add(clip.getItemAt(i).getUri());
                }
            }
        }
        if (data.getData() != null && !uris.contains(data.getData())) {
            uris.add(0, data.getData());
        }
        List<LocalMedia> result = new ArrayList<>();
        ContentResolver resolver = context.getContentResolver();
        File dir = PictureFileUtils.getDiskCacheDir(context);
        dir.mkdirs();
        for (int i = 0; i < uris.size() && result.size() < maxSelectNum; i++) {
            Uri uri = uris.get(i);
            String type = resolver.getType(uri);
            if (type == null && uri.getPath() != null) {
                type = URLConnection.guessContentTypeFromName(uri.getPath());
            }
            if (type == null) {
                type = "image/jpeg";
            }
            String subtype = type.substring(type.indexOf('/') + 1);
            File copy = new File(dir, "IMG_" + System.currentTimeMillis() + "_" + i + "."
                    + ("jpeg".equals(subtype) ? "jpg" : subtype));
            try {
                InputStream in = resolver.openInputStream(uri);
                try {
                    OutputStream out = new FileOutputStream(copy);
                    try {
                        byte[] buf = new byte[8192];
                        int n;
                        while ((n = in.read(buf)) != -1) {
                            out.write(buf, 0, n);
                        }
                    } finally {
                        out.close();
                    }
                } finally {
                    in.close();
                }
                result.add(new LocalMedia(copy.getAbsolutePath(), type));
            } catch (IOException | RuntimeException e) {
                Log.w("PictureSelector", "cannot read " + uri, e);
            }
        }
        return result;
    }
}
