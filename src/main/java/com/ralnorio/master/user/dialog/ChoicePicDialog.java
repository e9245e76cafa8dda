/*
 * Offers three choices in a dialog: pick one image from the gallery, take one with the camera, or
 * cancel. Both picking paths open the PictureSelector library on the stored activity with the same
 * crop settings. Those settings give a square free-style crop with a circular dimmed mask and
 * allow rotation and scaling. The output is compressed and cropped to 800 by 800 at quality 80.
 * The result returns to the activity under PictureConfig.CHOOSE_REQUEST, so that activity's result
 * handling must read it.
 */
package com.ralnorio.master.user.dialog;

import android.app.Activity;
import android.support.annotation.NonNull;

import butterknife.OnClick;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.ralnorio.base.ui.BaseDialog;
import com.ralnorio.master.R;

public class ChoicePicDialog extends BaseDialog {

    /**
     * Kept as an Activity because PictureSelector starts its screens for a result from it.
     */
    private Activity activity;

    public ChoicePicDialog(@NonNull Activity context) {
        super(context);
        this.activity=context;
    }


    @Override
    protected void initView(BaseDialog dialog) {
        super.initView(dialog);

    }


    @Override
    protected int getLayoutId() {
        return R.layout.dialog_choice_pics;
    }

    @OnClick(R.id.album)
    public void albumClick() {
        // Single selection mode limits the gallery pick to one image.
        PictureSelector.create(activity)
                .openGallery(PictureMimeType.ofImage())
                .selectionMode(PictureConfig.SINGLE)
                .enableCrop(true)
                .compress(true)
                .circleDimmedLayer(true)
                .showCropFrame(false)
                .showCropGrid(false)
                .freeStyleCropEnabled(true)
                .isGif(true)
                .rotateEnabled(true)
                .scaleEnabled(true)
                .previewImage(false)
                .cropCompressQuality(80)
                .withAspectRatio(1,1)
                .cropWH(800,800)
                .forResult(PictureConfig.CHOOSE_REQUEST);

    }
    @OnClick(R.id.photo)
    public void photoClick() {
        PictureSelector.create(activity)
                .openCamera(PictureMimeType.ofImage())
                .enableCrop(true)
                .compress(true)
                .circleDimmedLayer(true)
                .showCropFrame(false)
                .showCropGrid(false)
                .freeStyleCropEnabled(true)
                .isGif(true)
                .rotateEnabled(true)
                .scaleEnabled(true)
                .previewImage(false)
                .cropCompressQuality(80)
                .withAspectRatio(1,1)
                .cropWH(800,800)
                .forResult(PictureConfig.CHOOSE_REQUEST);
    }
    @OnClick(R.id.cancel)
    public void cancelClick(){dismiss();}
}
