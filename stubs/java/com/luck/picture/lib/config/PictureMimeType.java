// Stand-in for the PictureSelector library (com.luck.picture.lib; not served): media kinds.
package com.luck.picture.lib.config;

import java.util.Locale;

public final class PictureMimeType {

    public static int ofImage() {
        return PictureConfig.TYPE_IMAGE;
    }

    /** The media kind of a LocalMedia picture type (a MIME type such as "image/jpeg"). */
    public static int pictureToVideo(String pictureType) {
        if (pictureType != null) {
            if (pictureType.startsWith("video")) return PictureConfig.TYPE_VIDEO;
            if (pictureType.startsWith("audio")) return PictureConfig.TYPE_AUDIO;
        }
        return PictureConfig.TYPE_IMAGE;
    }

    /** The image MIME type for a file name's extension, or null when it is not an image (used by the picker). */
    public static String imageTypeOf(String path) {
        String name = path.toLowerCase(Locale.US);
        if (name.endsWith(".jpg") || name.endsWith(".jpeg")) return "image/jpeg";
        if (name.endsWith(".png")) return "image/png";
        if (name.endsWith(".webp")) return "image/webp";
        if (name.endsWith(".gif")) return "image/gif";
        if (name.endsWith(".bmp")) return "image/bmp";
        return null;
    }

    private PictureMimeType() {
    }
}
