/*
 * Launches image and video pickers for a FragmentActivity and returns the chosen paths to one
 * PickListener. Each public entry point first asks PermissionUtils for camera or storage
 * permission. On grant it starts the camera capture, SelectVideoAndPhotoActivity or
 * MimeTypeUtils.pickImage; on denial it shows a CommonDialog whose confirm button opens the app
 * settings. Results arrive either through lambdas (camera, crop) or through onActivityResult,
 * which the host activity has to call with its own results. The crop ratio, directCrop,
 * cropEnabled, maxCount and maxDuration fields are read when a picker is launched, so set them
 * before calling an entry point.
 */
package app.ui;

import android.content.Intent;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import app.dialog.support.ConfirmDialogCallback;
import app.imagepicker.config.CropPickerConfig;

import capture.AnimationUrls;

import cn.lannenia.common.MimeTypeUtils;
import cn.lannenia.peanut.dialog.BaseDialog;
import cn.lannenia.peanut.dialog.SelectPictureDialog;
import cn.lannenia.peanut.dialog.comm.CommonDialog;
import cn.lannenia.peanut.module.trend.SelectVideoAndPhotoActivity;
import cn.lannenia.sweet.R;

import com.ypx.imagepicker.activity.singlecrop.SingleCropActivity;
import com.ypx.imagepicker.bean.ImageItem;

import app.util.PermissionUtils;
import app.util.SpUtils;

import filter.MediaFilter;

import cn.ralvitor.image.ImageLoader;

import app.callback.PermissionCallback;

import toast.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class ImagePickerHelper {
    /**
     * Used to request permissions, launch pickers and show dialogs and toasts; takePhotoWithSize
     * launches from its own activity parameter, but its denial dialog still uses this field.
     */
    public FragmentActivity activity;
    public String tag;
    /**
     * When true, onActivityResult sends only the first picked path to startCrop instead of handing
     * the result to the listener.
     */
    public boolean directCrop = false;
    /**
     * Sent as the "crop" extra by openPhotoPicker only.
     */
    public boolean cropEnabled = true;
    /**
     * Together with cropRatioX, sent as crop extras by openPhotoPicker and used as
     * CropPickerConfig width and height by startCrop; setCropRatio keeps both above zero.
     */
    public int cropRatioY = 1;
    /**
     * Read only by showSourceDialog, which passes it to openPhotoPicker.
     */
    public int maxCount = 9;
    public int cropRatioX = 1;
    /**
     * Passed to SizeFilter by takePhotoWithSize, which multiplies it by 1000 (30 gives 30000).
     */
    public int maxDuration = 30;

    /**
     * Used both by openPhotoPicker and by takePhotoWithSize, so both kinds of result reach the
     * same branch of onActivityResult.
     */
    public static final int REQUEST_PICK_IMAGE = 1101;
    /**
     * No launcher in this class uses this code; when it comes back, onActivityResult reads the
     * path from SpUtils under "take_photo" rather than from the Intent.
     */
    public static final int REQUEST_TAKE_PHOTO = 1102;
    /**
     * onActivityResult answers this code by re-sending imagePath, the value stored by the last
     * startCrop callback.
     */
    public static final int REQUEST_CROP_IMAGE = 1103;
    public static final int REQUEST_PICK_VIDEO = 1104;
    public static final int REQUEST_EXTRA = 1105;

    /**
     * Written only by the startCrop callback and read again when REQUEST_CROP_IMAGE comes back, so
     * it holds the most recent crop result.
     */
    public String imagePath;
    /**
     * May be null; every call to it is guarded, so results arriving with no listener set are
     * dropped.
     */
    public PickListener listener;
    public int maxSize = Integer.MAX_VALUE;

    public ImagePickerHelper(FragmentActivity activity) {
        this.activity = activity;
    }

    /**
     * Requests only the CAMERA permission; a granted photo goes straight to startCrop, so camera
     * results always reach the listener through onImagePicked.
     */
    public void pickFromCamera() {
        PermissionUtils.requestPermissionsInternal(activity, null, new PermissionCallback(0) {
            @Override
            public void onResult(boolean granted) {
                if (granted) {
                    // The callback takes the first item of the result; an empty k() value gives a
                    // retry toast instead of a crop.
                    AnimationUrls.takePhoto(activity, null, false, result -> {
                        ImageItem item = (ImageItem) result.get(0);
                        if (!TextUtils.isEmpty(item.k())) {
                            startCrop(item.k());
                        } else {
                            ToastUtils.showTextToast(activity, activity.getString(R.string.txt_retry));
                        }
                    });
                } else {
                    // Denied permission: the dialog's confirm button sends the user to the app's
                    // settings page so the permission can be granted there.
                    BaseDialog commonDialog = new CommonDialog(activity);
                    commonDialog.titleStyle.text = activity.getString(R.string.txt_camera_authority);
                    commonDialog.positiveText = activity.getString(R.string.to_setting);
                    commonDialog.listener = new ConfirmDialogCallback(0) {
                        @Override
                        public void onConfirmClick() {
                            PermissionUtils.openAppSettings(activity);
                        }
                    };
                    commonDialog.show();
                }
            }
        }, "android.permission.CAMERA");
    }

    /**
     * Accepts only resultCode -1 (Activity.RESULT_OK); any other code or unknown request code is
     * ignored without notifying the listener.
     */
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent intent) {
        ArrayList<String> image_list;
        // Only this branch needs the Intent, because the paths come from its "image_list" extra.
        if (requestCode == REQUEST_PICK_IMAGE && resultCode == -1 && intent != null) {
            image_list = intent.getStringArrayListExtra("image_list");

            // A missing or empty list shows the retry toast and stops, so the listener never
            // receives an empty list.
            if (image_list == null || image_list.size() <= 0) {
                ToastUtils.showTextToast(activity, activity.getString(R.string.txt_retry));
                return;
            }
            // With directCrop only image_list.get(0) is cropped; further selections are dropped.
            if (directCrop) {
                startCrop(image_list.get(0));
            } else if (listener != null) {
                listener.onImagesPicked(image_list);
            }
        } else if (requestCode == REQUEST_TAKE_PHOTO && resultCode == -1) {
            // The path is read back from shared preferences; if it is empty, the user sees the
            // retry toast.
            String str = SpUtils.getString("take_photo");
            if (TextUtils.isEmpty(str)) {
                ToastUtils.showTextToast(activity, activity.getString(R.string.txt_retry));
                return;
            }
            if (directCrop) {
                startCrop(str);
            } else if (listener != null) {
                // Without directCrop this path is handed to onVideoPicked, not onImagePicked.
                listener.onVideoPicked(str);
            }
        } else if (requestCode == REQUEST_CROP_IMAGE && resultCode == -1) {
            // An empty imagePath, for example when no crop has finished yet, sends nothing.
            if (!TextUtils.isEmpty(imagePath)) {
                if (listener != null) {
                    listener.onImagePicked(imagePath);
                }
            }
        }
    }

    /**
     * Call when the host goes away so late permission or crop callbacks do not reach a stale
     * listener.
     */
    public void clearListener() {
        this.listener = null;
    }

    /**
     * Asks for storage permissions, not the camera, and uses the activity parameter rather than
     * the field to launch the picker.
     */
    public void takePhotoWithSize(FragmentActivity activity, int w, int h) {
        PermissionUtils.requestPermissionsInternal(activity, null, new PermissionCallback(0) {
            @Override
            public void onResult(boolean granted) {
                if (granted) {
                    int maxSize = ImagePickerHelper.this.maxSize;
                    int maxDuration = ImagePickerHelper.this.maxDuration;
                    // w and h go to MimeTypeUtils.pickImage; results return under
                    // REQUEST_PICK_IMAGE and are filtered by a SizeFilter built from maxDuration.
                    MimeTypeUtils.pickImage(activity, w, h, REQUEST_PICK_IMAGE, new SizeFilter(maxDuration));
                } else {
                    BaseDialog commonDialog = new CommonDialog(ImagePickerHelper.this.activity);
                    commonDialog.titleStyle.text = ImagePickerHelper.this.activity.getString(R.string.txt_camera_authority);
                    commonDialog.positiveText = ImagePickerHelper.this.activity.getString(R.string.to_setting);
                    commonDialog.listener = new ConfirmDialogCallback(0) {
                        @Override
                        public void onConfirmClick() {
                            PermissionUtils.openAppSettings(ImagePickerHelper.this.activity);
                        }
                    };
                    commonDialog.show();
                }
            }
        }, PermissionUtils.getStoragePermissions());
    }

    /**
     * Unlike the other pickers, crop is always false here, and showAll picks between "ALL" and
     * "PHOTO" media.
     */
    public void openVideoAndPhotoPicker(String from, int maxCount, boolean showAll, boolean showCamera, boolean t_img_text) {
        PermissionUtils.requestPermissionsInternal(activity, null, new PermissionCallback(0) {
            @Override
            public void onResult(boolean granted) {
                if (granted) {
                    Intent intent = new Intent(activity, SelectVideoAndPhotoActivity.class);
                    intent.putExtra("select_num", maxCount);
                    intent.putExtra("show_camera", showCamera);
                    intent.putExtra("crop", false);
                    intent.putExtra("show_type", showAll ? "ALL" : "PHOTO");
                    intent.putExtra("from", from);
                    // 60 * 1000L gives 60000, sent as a long.
                    intent.putExtra("max_video_duration", 60 * 1000L);
                    intent.putExtra("show_ai_write_txt", t_img_text);
                    // Request code 100 is none of the codes onActivityResult checks, so the host
                    // activity must handle this result itself.
                    activity.startActivityForResult(intent, 100);
                } else {
                    BaseDialog commonDialog = new CommonDialog(activity);
                    commonDialog.titleStyle.text = activity.getString(R.string.txt_camera_authority);
                    commonDialog.positiveText = activity.getString(R.string.to_setting);
                    commonDialog.listener = new ConfirmDialogCallback(0) {
                        @Override
                        public void onConfirmClick() {
                            PermissionUtils.openAppSettings(activity);
                        }
                    };
                    commonDialog.show();
                }

            }
        }, PermissionUtils.getStoragePermissions());
    }

    public void openPhotoPicker(int maxCount, boolean showGif) {
        PermissionUtils.requestPermissionsInternal(activity, null, new PermissionCallback(0) {
            @Override
            public void onResult(boolean granted) {
                if (granted) {

                    Intent intent = new Intent(activity, SelectVideoAndPhotoActivity.class);
                    // 参数设置
                    intent.putExtra("select_num", maxCount);
                    // Passes the current crop ratio, so setCropRatio must be called before this to
                    // take effect.
                    intent.putExtra("crop_ratio_x", cropRatioX);
                    intent.putExtra("crop_ratio_y", cropRatioY);
                    intent.putExtra("show_gif", showGif);
                    intent.putExtra("show_camera", false);
                    intent.putExtra("show_type", "PHOTO");
                    intent.putExtra("from", "CREATEROOM");
                    // The crop flag comes from cropEnabled, which is true by default.
                    intent.putExtra("crop", cropEnabled);
                    // The selection comes back under REQUEST_PICK_IMAGE and is then cropped or
                    // passed to onImagesPicked, depending on directCrop.
                    activity.startActivityForResult(intent, REQUEST_PICK_IMAGE);
                } else {
                    BaseDialog commonDialog = new CommonDialog(activity);
                    // This is the only denial dialog that uses the storage-permission text; the
                    // other storage requests reuse the camera text.
                    commonDialog.titleStyle.text = activity.getString(R.string.txt_storage_permission_no_open);
                    commonDialog.positiveText = activity.getString(R.string.to_setting);
                    commonDialog.listener = new ConfirmDialogCallback(0) {
                        @Override
                        public void onConfirmClick() {
                            PermissionUtils.openAppSettings(activity);
                        }
                    };
                    commonDialog.show();
                }

            }
        }, PermissionUtils.getStoragePermissions());
    }

    /**
     * Selects one video only, with no camera entry; the result comes back under
     * REQUEST_PICK_VIDEO.
     */
    public void openVideoPicker() {
        PermissionUtils.requestPermissionsInternal(activity, null, new PermissionCallback(0) {
            @Override
            public void onResult(boolean granted) {
                if (granted) {
                    Intent intent = new Intent(activity, SelectVideoAndPhotoActivity.class);
                    // 参数设置
                    intent.putExtra("select_num", 1);
                    intent.putExtra("show_camera", false);
                    intent.putExtra("show_type", "VIDEO");
                    intent.putExtra("from", "CREATEROOM");
                    activity.startActivityForResult(intent, REQUEST_PICK_VIDEO);
                } else {
                    BaseDialog commonDialog = new CommonDialog(activity);
                    commonDialog.titleStyle.text = activity.getString(R.string.txt_camera_authority);
                    commonDialog.positiveText = activity.getString(R.string.to_setting);
                    commonDialog.listener = new ConfirmDialogCallback(0) {
                        @Override
                        public void onConfirmClick() {
                            PermissionUtils.openAppSettings(activity);
                        }
                    };
                    commonDialog.show();
                }

            }
        }, PermissionUtils.getStoragePermissions());
    }

    /**
     * A zero or negative side is ignored as a whole: setCropRatio(16, 0) leaves both old values in
     * place.
     */
    public void setCropRatio(int x, int y) {
        if (x > 0 && y > 0) {
            cropRatioX = x;
            cropRatioY = y;
        }
    }

    public void setOnPicSelectListener(PickListener mListener) {
        this.listener = mListener;
    }

    /**
     * maxDuration is read later by takePhotoWithSize; tag is only stored.
     */
    public void setMaxDuration(int maxDuration, String tag) {
        this.maxDuration = maxDuration;
        this.tag = tag;
    }

    public void setMaxCount(int maxCount) {
        this.maxCount = maxCount;
    }

    public void setMaxSize(int maxSize) {
        this.maxSize = maxSize;
    }

    public void setCropEnabled(boolean cropEnabled) {
        this.cropEnabled = cropEnabled;
    }

    public void setDirectCrop(boolean directCrop) {
        this.directCrop = directCrop;
    }

    /**
     * Every callback is an empty default, so a subclass overrides only those it needs.
     */
    public static class PickListener {
        public PickListener() {
        }

        /**
         * Receives the cropped path from startCrop or from the REQUEST_CROP_IMAGE result.
         */
        public void onImagePicked(@NonNull String path) {
        }

        /**
         * Receives the SpUtils "take_photo" path when directCrop is false.
         */
        public void onVideoPicked(@NonNull String filePath) {

        }

        /**
         * Receives the whole "image_list" selection when directCrop is false; the list is never
         * empty.
         */
        public void onImagesPicked(@NonNull List<String> paths) {
        }

        public PickListener(int i) {
        }
    }

    public void showSourceDialog(boolean enableFrame, boolean showGif) {
        // enableFrame skips the source dialog and opens the album directly.
        if (enableFrame) {
            openPhotoPicker(maxCount, showGif);
            return;
        }

        // The dialog gives a choice between the camera path (which always crops) and the album
        // picker using maxCount.
        new SelectPictureDialog(activity, new SelectPictureDialog.OnPictureSelectListener() {
            @Override
            public void onTakePhoto() {
                pickFromCamera();
            }

            @Override
            public void onSelectAlbum() {
                openPhotoPicker(maxCount, showGif);
            }
        }).show();
    }

    /**
     * The crop uses cropRatioX:cropRatioY with isCropFrame and isSquare both false; a result is
     * sent only through the lambda below.
     */
    public final void startCrop(String path) {
        CropPickerConfig cropPickerConfig = new CropPickerConfig();
        cropPickerConfig.cropWidth = cropRatioX;
        cropPickerConfig.cropHeight = cropRatioY;
        cropPickerConfig.isCropFrame = false;
        cropPickerConfig.isSquare = false;
        // The callback ignores a null or empty result; otherwise it stores the first item's f()
        // value in imagePath before notifying the listener.
        SingleCropActivity.t8(activity, ImageLoader.get(), cropPickerConfig, path, result -> {
            if (result != null) {
                if (result.size() > 0) {
                    imagePath = result.get(0).f();
                    if (!TextUtils.isEmpty(imagePath)) {
                        if (listener != null) {
                            listener.onImagePicked(imagePath);
                        }
                    }
                }
            }
        });
    }

    /**
     * Only maxSize reaches the SizeFilter; see SizeFilter for how its value and the fixed 5242880
     * limit are used.
     */
    public static MediaFilter createSizeFilter(int maxCount, int maxSize) {
        return new SizeFilter(maxSize);
    }

    /**
     * The duration value becomes SizeFilter's maxDuration, which it multiplies by 1000 before
     * comparing.
     */
    public static MediaFilter createDurationFilter(int maxCount, int duration) {
        return new SizeFilter(duration);
    }
}
