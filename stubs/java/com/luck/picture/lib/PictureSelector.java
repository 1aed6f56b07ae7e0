// Stand-in for the PictureSelector library (com.luck.picture.lib; not served). Written from this
// app's callers: opens the picker (PictureSelectorActivity) for a result, reads that result, and
// opens the preview of a list of pictures or the player of one video/audio file.
package com.luck.picture.lib;

import android.app.Activity;
import android.content.Intent;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;

import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public final class PictureSelector {

    static final String EXTRA_THEME = "picture_theme";

    private final Activity mActivity;
    private final Fragment mFragment;
    private int mThemeStyleId;

    private PictureSelector(Activity activity, Fragment fragment) {
        mActivity = activity;
        mFragment = fragment;
    }

    public static PictureSelector create(Activity activity) {
        return new PictureSelector(activity, null);
    }

    public static PictureSelector create(Fragment fragment) {
        return new PictureSelector(fragment.getActivity(), fragment);
    }

    /** The picker for one kind of media (PictureMimeType.ofImage()). */
    public PictureSelectionModel openGallery(int mimeType) {
        return new PictureSelectionModel(this);
    }

    /** Theme of the preview screen. */
    public PictureSelector themeStyle(int themeStyleId) {
        mThemeStyleId = themeStyleId;
        return this;
    }

    /** Shows the pictures (path, or compressPath once compressed) starting at position. */
    public void openExternalPreview(int position, List<LocalMedia> medias) {
        if (mActivity == null || medias == null || medias.isEmpty()) return;
        Intent intent = new Intent(mActivity, PictureExternalPreviewActivity.class);
        intent.putExtra(PictureExternalPreviewActivity.EXTRA_MEDIAS, new ArrayList<>(medias));
        intent.putExtra(PictureExternalPreviewActivity.EXTRA_POSITION, position);
        intent.putExtra(EXTRA_THEME, mThemeStyleId);
        mActivity.startActivity(intent);
    }

    public void externalPictureVideo(String path) {
        play(path);
    }

    public void externalPictureAudio(String path) {
        play(path);
    }

    private void play(String path) {
        if (mActivity == null || path == null) return;
        Intent intent = new Intent(mActivity, PicturePlayActivity.class);
        intent.putExtra(PicturePlayActivity.EXTRA_PATH, path);
        mActivity.startActivity(intent);
    }

    /** The media the picker returned, in the order they were picked; empty without a result. */
    @SuppressWarnings("unchecked")
    public static List<LocalMedia> obtainMultipleResult(@Nullable Intent data) {
        if (data != null) {
            Serializable result = data.getSerializableExtra(PictureConfig.EXTRA_RESULT_SELECTION);
            if (result instanceof List) return (List<LocalMedia>) result;
        }
        return new ArrayList<>();
    }

    void startForResult(Intent intent, int requestCode) {
        if (mFragment != null) {
            mFragment.startActivityForResult(intent, requestCode);
        } else if (mActivity != null) {
            mActivity.startActivityForResult(intent, requestCode);
        }
    }

    Activity getActivity() {
        return mActivity;
    }
}
