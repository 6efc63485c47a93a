/* Stand-in for the PictureSelector library (LuckSiege 2.x), com.luck.picture.lib.tools.PictureFileUtils:
 * the cache folder that holds the copies of picked files, and its clearing. */
package com.luck.picture.lib.tools;

import android.content.Context;

import java.io.File;

public final class PictureFileUtils {

    private PictureFileUtils() {
    }

    /** The folder PictureSelector.obtainMultipleResult copies picked files into. */
    public static File getDiskCacheDir(Context context) {
        return new File(context.getCacheDir(), "PictureSelector");
    }

    /** Deletes the copies of picked files. */
    public static void deleteCacheDirFile(Context context) {
        File[] files = getDiskCacheDir(context).listFiles();
        if (files != null) {
            for (File file : files) {
                file.delete();
            }
        }
    }
}
