// Stand-in for the PictureSelector library (com.luck.picture.lib; not served): constants.
package com.luck.picture.lib.config;

public final class PictureConfig {

    /** The request code the app starts the picker with. */
    public static final int CHOOSE_REQUEST = 188;

    /** Selection mode (the stand-in picker always allows several). */
    public static final int MULTIPLE = 2;

    /** Media kinds (PictureMimeType.ofImage() and pictureToVideo). */
    public static final int TYPE_IMAGE = 1;
    public static final int TYPE_VIDEO = 2;
    public static final int TYPE_AUDIO = 3;

    /** Result extra: ArrayList of LocalMedia. */
    public static final String EXTRA_RESULT_SELECTION = "extra_result_media";

    private PictureConfig() {
    }
}
