/* Stand-in for the PictureSelector library (LuckSiege 2.x), com.luck.picture.lib.config.PictureMimeType:
 * media kinds (1 image, 2 video, 3 audio) and the kind of a MIME type. */
package com.luck.picture.lib.config;

public final class PictureMimeType {

    private PictureMimeType() {
    }

    public static int ofImage() {
        return 1;
    }

    /** 2 for "video/...", 3 for "audio/...", else 1 (image). */
    public static int pictureToVideo(String pictureType) {
        if (pictureType != null && pictureType.startsWith("video")) {
            return 2;
        }
        if (pictureType != null && pictureType.startsWith("audio")) {
            return 3;
        }
        return 1;
    }
}
