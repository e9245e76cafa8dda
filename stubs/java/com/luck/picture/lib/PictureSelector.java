// Stand-in for PictureSelector 2.x, written from the app's call sites. It has no picker of its
// own: forResult starts the platform's gallery (or camera) intent for a result, and the result
// Intent carries the picked media (see putIntentResult). Crop and compress settings are
// accepted and not applied.
package com.luck.picture.lib;

import android.app.Activity;
import android.content.Intent;
import android.provider.MediaStore;

import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;

public final class PictureSelector {
    private static final String EXTRA_RESULT = "extra_result_media";
    private final Activity activity;

    private PictureSelector(Activity activity) {
        this.activity = activity;
    }

    public static PictureSelector create(Activity activity) {
        return new PictureSelector(activity);
    }

    /**
     * mimeType is ignored here, and the intent always picks images. The library's openGallery
     * opens its own picker for the given type, which may also be video or audio.
     */
    public Model openGallery(int mimeType) {
        return new Model(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI));
    }

    public Model openCamera(int mimeType) {
        return new Model(new Intent(MediaStore.ACTION_IMAGE_CAPTURE));
    }

    /** The media in a result Intent; empty when there are none. */
    @SuppressWarnings("unchecked")
    public static List<LocalMedia> obtainMultipleResult(Intent data) {
        Object media = data == null ? null : data.getSerializableExtra(EXTRA_RESULT);
        return media == null ? new ArrayList<>() : (List<LocalMedia>) media;
    }

    /** The result Intent a picker hands back for these media. */
    public static Intent putIntentResult(List<LocalMedia> media) {
        return new Intent().putExtra(EXTRA_RESULT, new ArrayList<>(media));
    }

    /** The chain of picker settings. */
    public final class Model {
        private final Intent intent;

        Model(Intent intent) {
            this.intent = intent;
        }

        public Model selectionMode(int mode) { return this; }
        public Model enableCrop(boolean enable) { return this; }
        public Model compress(boolean compress) { return this; }
        public Model circleDimmedLayer(boolean circle) { return this; }
        public Model showCropFrame(boolean show) { return this; }
        public Model showCropGrid(boolean show) { return this; }
        public Model freeStyleCropEnabled(boolean enabled) { return this; }
        public Model isGif(boolean gif) { return this; }
        public Model rotateEnabled(boolean enabled) { return this; }
        public Model scaleEnabled(boolean enabled) { return this; }
        public Model previewImage(boolean preview) { return this; }
        public Model cropCompressQuality(int quality) { return this; }
        public Model withAspectRatio(int x, int y) { return this; }
        public Model cropWH(int width, int height) { return this; }

        public void forResult(int requestCode) {
            activity.startActivityForResult(intent, requestCode);
        }
    }
}
