// Stand-in for the PictureSelector library (com.luck.picture.lib; not served): the picker's
// options as this app sets them; forResult opens the picker. The stand-in picker shows images only,
// always lets the user tick several, and offers no camera tile, no crop and no zoom animation, so
// the media kind, selectionMode, isCamera, enableCrop and isZoomAnim are accepted and have no effect.
package com.luck.picture.lib;

import android.content.Intent;

import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;

public class PictureSelectionModel {

    private final PictureSelector mSelector;
    private final Intent mIntent;

    PictureSelectionModel(PictureSelector selector) {
        mSelector = selector;
        mIntent = new Intent(selector.getActivity(), PictureSelectorActivity.class);
    }

    public PictureSelectionModel maxSelectNum(int maxSelectNum) {
        mIntent.putExtra(PictureSelectorActivity.EXTRA_MAX, maxSelectNum);
        return this;
    }

    public PictureSelectionModel minSelectNum(int minSelectNum) {
        mIntent.putExtra(PictureSelectorActivity.EXTRA_MIN, minSelectNum);
        return this;
    }

    /** Columns of the picker's grid. */
    public PictureSelectionModel imageSpanCount(int imageSpanCount) {
        mIntent.putExtra(PictureSelectorActivity.EXTRA_SPAN, imageSpanCount);
        return this;
    }

    public PictureSelectionModel selectionMode(int selectionMode) {
        return this;
    }

    public PictureSelectionModel isCamera(boolean isCamera) {
        return this;
    }

    public PictureSelectionModel isZoomAnim(boolean zoomAnim) {
        return this;
    }

    public PictureSelectionModel enableCrop(boolean enableCrop) {
        return this;
    }

    /** Whether each picked image gets a compressed copy (LocalMedia.getCompressPath). */
    public PictureSelectionModel compress(boolean isCompress) {
        mIntent.putExtra(PictureSelectorActivity.EXTRA_COMPRESS, isCompress);
        return this;
    }

    /** Pixel size the grid's thumbnails are decoded at. */
    public PictureSelectionModel glideOverride(int width, int height) {
        mIntent.putExtra(PictureSelectorActivity.EXTRA_THUMB_SIZE, new int[]{width, height});
        return this;
    }

    /** Media shown as already picked when the picker opens. */
    public PictureSelectionModel selectionMedia(List<LocalMedia> selectionMedia) {
        ArrayList<String> paths = new ArrayList<>();
        if (selectionMedia != null) {
            for (LocalMedia media : selectionMedia) {
                if (media.getPath() != null) paths.add(media.getPath());
            }
        }
        mIntent.putStringArrayListExtra(PictureSelectorActivity.EXTRA_SELECTED, paths);
        return this;
    }

    /** Images up to this many KB are copied rather than re-encoded when compressing. */
    public PictureSelectionModel minimumCompressSize(int size) {
        mIntent.putExtra(PictureSelectorActivity.EXTRA_MIN_COMPRESS_KB, size);
        return this;
    }

    public void forResult(int requestCode) {
        mSelector.startForResult(mIntent, requestCode);
    }
}
