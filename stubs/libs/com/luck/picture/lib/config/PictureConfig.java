/* Stand-in for the PictureSelector library (LuckSiege 2.x), com.luck.picture.lib.config.PictureConfig:
 * the selection modes and the request code the app uses. */
package com.luck.picture.lib.config;

public final class PictureConfig {
    public static final int SINGLE = 1;
    public static final int MULTIPLE = 2;
    public static final int CHOOSE_REQUEST = 188;

    private PictureConfig() {
    }
}
