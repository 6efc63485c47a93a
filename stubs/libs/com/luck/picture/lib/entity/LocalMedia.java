/* Stand-in for the PictureSelector library (LuckSiege 2.x), com.luck.picture.lib.entity.LocalMedia: one
 * picked file. path and compressPath both name the readable copy in the app's cache (nothing is
 * compressed); pictureType is its MIME type, e.g. "image/jpeg". */
package com.luck.picture.lib.entity;

public class LocalMedia {
    private final String path;
    private final String pictureType;

    public LocalMedia(String path, String pictureType) {
        this.path = path;
        this.pictureType = pictureType;
    }

    public String getPath() {
        return path;
    }

    public String getCompressPath() {
        return path;
    }

    public String getPictureType() {
        return pictureType;
    }
}
