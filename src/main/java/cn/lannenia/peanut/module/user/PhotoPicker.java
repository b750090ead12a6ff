/*
 * Wraps ImagePickerHelper so a screen can pick or capture media and have it uploaded through
 * HuaweiCloudUploader. The constructor sets up the helper, configure or resetPicker opens its
 * source dialog, and the host passes activity results to onActivityResult. Each pick first reports
 * the local path to the optional PhotoPickerListener and then uploads. The listener finally gets
 * onUploadComplete with the URL and MD5, or empty strings on failure, or the local path when
 * upload is off for a single image. release drops the listener so late upload callbacks report
 * nothing.
 */
package cn.lannenia.peanut.module.user;

import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import cn.lannenia.peanut.R;
import cn.lannenia.peanut.net.upload.huawei.HuaweiCloudUploader;
import cn.lannenia.peanut.net.upload.ucloud.UploadResult;
import app.ui.ImagePickerHelper;
import toast.ToastUtils;
import app.upload.UploadListener;

import java.util.List;

public class PhotoPicker {
    /**
     * Host for the helper, the uploads, the toasts and the lifecycle checks.
     */
    private FragmentActivity activity;
    @Nullable
    private PhotoPickerListener listener;
    /**
     * Created in setupPicker and replaced if setupPicker is called again.
     */
    private ImagePickerHelper picker;
    /**
     * Checked only for single picked images; multi-image and video picks upload regardless.
     */
    private boolean uploadEnabled;

    public interface PhotoPickerListener {
        void onImageCaptured(String path);

        void onImageCropped(String path);

        void onImagesSelected(List<String> paths);

        void onUploadComplete(String url, String md5);
    }

    /**
     * Defaults are one item, no direct crop, crop ratio 0:0, cropping enabled and upload enabled.
     */
    public PhotoPicker(FragmentActivity activity) {
        this(activity, 1, false, 0, 0, true);
    }

    /**
     * Replaces the helper and its listener; the constructor calls it, so picker is set before any
     * other method runs.
     */
    public final void setupPicker(int maxCount, boolean directCrop, int cropX, int cropY, boolean cropEnabled) {
        ImagePickerHelper imagePickerHelper = new ImagePickerHelper(this.activity);
        this.picker = imagePickerHelper;
        imagePickerHelper.maxCount = maxCount;
        this.picker.setCropRatio(cropX, cropY);
        this.picker.setDirectCrop(directCrop);
        this.picker.setCropEnabled(cropEnabled);
        this.picker.setCropRatio(cropX, cropY);
        // Maps helper callbacks to listener methods: an image list goes to onImagesSelected, a
        // video to onImageCaptured and a single image to onImageCropped.
        this.picker.setOnPicSelectListener(new ImagePickerHelper.PickListener(0) {
            @Override // app.ui.ImagePickerHelper.PickListener
            public void onImagesPicked(@NonNull List<String> list) {
                if (PhotoPicker.this.listener != null) {
                    PhotoPicker.this.listener.onImagesSelected(list);
                }
                // An empty list ends here; otherwise only its first path is uploaded.
                if (list.isEmpty()) {
                    return;
                }
                HuaweiCloudUploader.uploadByPath(PhotoPicker.this.activity, list.get(0), new UploadListener() {
                    @Override // app.upload.UploadListener
                    public void onError(Exception exception) {
                        // A destroyed or finishing activity gets no toast or callback. Otherwise
                        // the failure toast shows even without a listener, and a listener gets an
                        // empty URL and MD5.
                        if (PhotoPicker.this.activity.isDestroyed() || PhotoPicker.this.activity.isFinishing()) {
                            return;
                        }
                        ToastUtils.showTextToast(PhotoPicker.this.activity, PhotoPicker.this.activity.getString(R.string.photo_upload_failure_hint));
                        if (PhotoPicker.this.listener != null) {
                            PhotoPicker.this.listener.onUploadComplete("", "");
                        }
                    }

                    @Override // app.upload.UploadListener
                    public void onSuccess(UploadResult uploadResult) {
                        if (PhotoPicker.this.listener == null || PhotoPicker.this.activity.isDestroyed() || PhotoPicker.this.activity.isFinishing()) {
                            return;
                        }
                        // A null result is reported as an empty URL and MD5 rather than failing.
                        PhotoPicker.this.listener.onUploadComplete(uploadResult == null ? "" : uploadResult.clientUrl, uploadResult != null ? uploadResult.contentMd5 : "");
                    }
                });
            }

            @Override // app.ui.ImagePickerHelper.PickListener
            public void onVideoPicked(@NonNull String path) {
                if (PhotoPicker.this.listener != null) {
                    PhotoPicker.this.listener.onImageCaptured(path);
                }
                // Videos are uploaded whatever uploadEnabled says.
                HuaweiCloudUploader.uploadByPath(PhotoPicker.this.activity, path, new UploadListener() {
                    @Override // app.upload.UploadListener
                    public void onError(Exception exception) {
                        if (PhotoPicker.this.activity.isDestroyed() || PhotoPicker.this.activity.isFinishing()) {
                            return;
                        }
                        ToastUtils.showTextToast(PhotoPicker.this.activity, PhotoPicker.this.activity.getString(R.string.photo_upload_failure_hint));
                        if (PhotoPicker.this.listener != null) {
                            PhotoPicker.this.listener.onUploadComplete("", "");
                        }
                    }

                    @Override // app.upload.UploadListener
                    public void onSuccess(UploadResult uploadResult) {
                        if (PhotoPicker.this.listener == null || PhotoPicker.this.activity.isDestroyed() || PhotoPicker.this.activity.isFinishing()) {
                            return;
                        }
                        PhotoPicker.this.listener.onUploadComplete(uploadResult == null ? "" : uploadResult.clientUrl, uploadResult != null ? uploadResult.contentMd5 : "");
                    }
                });
            }

            @Override // app.ui.ImagePickerHelper.PickListener
            public void onImagePicked(@NonNull String path) {
                if (PhotoPicker.this.listener != null) {
                    PhotoPicker.this.listener.onImageCropped(path);
                }
                if (PhotoPicker.this.uploadEnabled) {
                    HuaweiCloudUploader.uploadByPath(PhotoPicker.this.activity, path, new UploadListener() {
                        @Override // app.upload.UploadListener
                        public void onError(Exception exception) {
                            if (PhotoPicker.this.activity.isDestroyed() || PhotoPicker.this.activity.isFinishing()) {
                                return;
                            }
                            ToastUtils.showTextToast(PhotoPicker.this.activity, PhotoPicker.this.activity.getString(R.string.photo_upload_failure_hint));
                            if (PhotoPicker.this.listener != null) {
                                PhotoPicker.this.listener.onUploadComplete("", "");
                            }
                        }

                        @Override // app.upload.UploadListener
                        public void onSuccess(UploadResult uploadResult) {
                            if (PhotoPicker.this.listener == null || PhotoPicker.this.activity.isDestroyed() || PhotoPicker.this.activity.isFinishing()) {
                                return;
                            }
                            PhotoPicker.this.listener.onUploadComplete(uploadResult == null ? "" : uploadResult.clientUrl, uploadResult != null ? uploadResult.contentMd5 : "");
                        }
                    });
                    // Returning here keeps the local-path report below from also firing.
                    return;
                }
                // Without upload the local path is reported as the result
                PhotoPickerListener photoPickerListener = PhotoPicker.this.listener;
                if (photoPickerListener != null) {
                    photoPickerListener.onUploadComplete(path, "");
                }
            }
        });
    }

    /**
     * Forwards the host activity's result to the helper, which delivers picks through the listener
     * set in setupPicker.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        this.picker.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * After this, pending upload successes return early, and an upload error still toasts but
     * reports nothing; the helper is also asked to clear its listener.
     */
    public void release() {
        this.listener = null;
        ImagePickerHelper imagePickerHelper = this.picker;
        if (imagePickerHelper != null) {
            imagePickerHelper.clearListener();
        }
    }

    public void setUploadEnabled(boolean enabled) {
        this.uploadEnabled = enabled;
    }

    /**
     * Single pick with the given crop ratio; the other defaults match the one-argument
     * constructor.
     */
    public PhotoPicker(FragmentActivity activity, int cropX, int cropY) {
        this(activity, 1, false, cropX, cropY, true);
    }

    /**
     * Opens the source dialog with both flags false; configure passes its own pair.
     */
    public void resetPicker() {
        this.picker.showSourceDialog(false, false);
    }

    public void configure(boolean primary, boolean secondary) {
        this.picker.showSourceDialog(primary, secondary);
    }

    public void setListener(PhotoPickerListener photoPickerListener) {
        this.listener = photoPickerListener;
    }

    /**
     * uploadEnabled is set before setupPicker so uploading is on from the start, and the activity
     * must be set first because setupPicker builds the helper from it.
     */
    public PhotoPicker(FragmentActivity activity, int maxCount, boolean directCrop, int cropX, int cropY, boolean cropEnabled) {
        this.uploadEnabled = true;
        this.activity = activity;
        setupPicker(maxCount, directCrop, cropX, cropY, cropEnabled);
    }
}
