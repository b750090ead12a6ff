/*
 * Connects a WebView's file-input and media-permission requests to Android pickers, the camera and
 * runtime permissions, then returns the chosen content URIs to the page. showFileChooser or
 * openLegacyChooser stores one pending web callback and picks a route: image capture, video
 * recording, a visual-media picker, a document picker with a camera option, or a plain document
 * picker. Each route records a single pending request code before it starts the shared
 * ActivityResultLauncher. The result comes back through onChooserResult into handleActivityResult,
 * which either delivers URIs through onFilesChosen or cancels through resetChooserCallbacks; both
 * clear the stored callback so a later chooser can start. Camera output goes to temporary cache
 * files that are kept while the page holds them and are removed on destroy or once they are older
 * than a day.
 */
package app.webview;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.ClipData;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.webkit.MimeTypeMap;
import android.webkit.PermissionRequest;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.MainThread;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.core.content.FileProvider;
import androidx.fragment.app.FragmentActivity;

import app.callback.PermissionCallback;
import app.permission.Permission;
import app.util.ActivityLifecycleLogger;
import app.util.Logger2;
import app.util.PermissionUtils;

import cn.lannenia.sweet.R;

import com.zhihu.matisse.ui.MatisseActivity;

import matisse.engine.ImageEngine;
import matisse.picker.MatisseBuilder;
import matisse.picker.SelectionCreator;
import matisse.picker.MimeType;

import java.io.File;
import java.io.FileFilter;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.EnumSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.UUID;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

public class WebFileChooser {

    public static final String CAPTURE_DIR_NAME = "web_file_capture";
    /**
     * Shared by createTempFile and isCaptureFile, so stale-file cleanup only touches files this
     * class created in captureDir.
     */
    public static final String CAPTURE_FILE_PREFIX = "web_file_capture_";
    /**
     * Request codes are stored in pendingRequestCode, where 0 means nothing is pending, so none of
     * these codes may be 0.
     */
    public static final int REQUEST_CAMERA = 1;
    public static final int REQUEST_FILE_CHOOSER = 2;
    public static final int REQUEST_PHOTO_PICKER = 3;
    public static final int REQUEST_VIDEO_CAPTURE = 120;
    /**
     * Selection cap for the Matisse picker only; the Android 13+ photo picker uses the limit
     * reported by MediaStore.
     */
    public static final int MAX_SELECTABLE = 150;
    public static final int MAX_VIDEO_DURATION_SECONDS = 10;
    /**
     * Used to defer launcher unregistration to a later turn of the main thread.
     */
    public static final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * 24 hours, which is 86,400,000 ms; capture files last modified before now minus this are
     * deleted by cleanStaleCaptures.
     */
    public static final long CAPTURE_CACHE_MAX_AGE_MS = TimeUnit.HOURS.toMillis(24L);
    /**
     * Process-wide token, shared by every instance, so at most one Matisse picker is in flight at
     * any time; null means free.
     */
    @Nullable
    public static Object ACTIVE_TOKEN = null;
    /**
     * Kept together with lifecycleCallbacks so releaseActivityToken can unregister the callbacks
     * it registered.
     */
    @Nullable
    public static WeakReference<Application> applicationRef = null;
    @Nullable
    public static Application.ActivityLifecycleCallbacks lifecycleCallbacks = null;

    /**
     * Weak so the chooser does not keep a finished activity alive; every entry point checks for
     * null through getHostActivity.
     */
    public final WeakReference<FragmentActivity> activityRef;
    /**
     * Registered directly on the activity's registry rather than through a lifecycle owner, so it
     * stays registered until unregisterLauncherIfIdle calls unregister.
     */
    public final ActivityResultLauncher<Intent> chooserLauncher;
    @Nullable
    public final FileChooseListener resultListener;
    public final File captureDir;
    /**
     * At most one of arrayCallback and singleCallback is set at a time; while either is non-null,
     * new chooser requests are answered with null and rejected.
     */
    public ValueCallback<Uri[]> arrayCallback;
    public ValueCallback<Uri> singleCallback;
    /**
     * FileProvider content URI of the current capture target; onFilesChosen compares it with the
     * delivered URIs to decide whether the file is kept.
     */
    public Uri pendingCaptureUri;
    @Nullable
    public File pendingCaptureFile;
    /**
     * Capture files already handed to the page; they are kept until onDestroy because the page may
     * still read them.
     */
    public final List<File> deliveredCaptureFiles = new ArrayList<>();
    /**
     * Request code of the one launch whose result is awaited, or 0; onChooserResult uses it to
     * route the untyped ActivityResult.
     */
    public int pendingRequestCode;
    /**
     * Token from acquireActivityToken for the running Matisse picker; it is released when the
     * result arrives or the launch is cancelled.
     */
    @Nullable
    public Object pickerToken;
    /**
     * destroyed blocks new launches and ignores late results; released asks for launcher
     * unregistration; launcherUnregistered makes sure unregister runs only once.
     */
    public boolean destroyed;
    public boolean released;
    public boolean launcherUnregistered;
    /**
     * Web page request for camera/microphone that is still waiting for an answer;
     * requestedPermissions lists the Android permissions asked for it.
     */
    public PermissionRequest pendingPermissionRequest;
    public String[] requestedPermissions;

    public interface FileChooseListener {
        void onFilesChosen(Uri[] uris);
    }

    /**
     * Creates a chooser with no extra result listener, so results reach only the web callback.
     */
    public WebFileChooser(FragmentActivity fragmentActivity) {
        this(fragmentActivity, null);
    }

    public WebFileChooser(FragmentActivity fragmentActivity, @Nullable FileChooseListener fileChooseListener) {
        this.activityRef = new WeakReference<>(fragmentActivity);
        this.resultListener = fileChooseListener;
        // The random UUID in the key keeps two choosers in the same activity from receiving each
        // other's results; results are handled in onChooserResult.
        this.chooserLauncher = fragmentActivity.getActivityResultRegistry().register("web_file_chooser:" + UUID.randomUUID(), new ActivityResultContracts.StartActivityForResult(), result -> onChooserResult(result));
        this.captureDir = new File(fragmentActivity.getCacheDir(), "web_file_capture");
        // Clears capture files left over from earlier runs off the main thread, so construction is
        // not slowed by disk access.
        cleanStaleCapturesAsync();
    }

    /**
     * True while a web callback is waiting for an answer; it gates re-entry and lets late
     * permission results be dropped.
     */
    public final boolean hasPendingCallback() {
        return this.arrayCallback != null || this.singleCallback != null;
    }

    /**
     * activityRef is final and always assigned, so this returns null only once the activity has
     * been garbage collected.
     */
    public final FragmentActivity getHostActivity() {
        WeakReference<FragmentActivity> weakReference = this.activityRef;
        if (weakReference != null) {
            return weakReference.get();
        }
        return null;
    }

    public final void cleanStaleCapturesAsync() {
        // runAsync without an executor uses CompletableFuture's default background executor;
        // failures are not observed by anyone.
        CompletableFuture.runAsync(new Runnable() {
            @Override
            public final void run() {
                cleanStaleCaptures();
            }
        });
    }

    public final void cleanStaleCaptures() {
        // listFiles returns null when captureDir does not exist yet (before the first capture) or
        // cannot be read; that case returns early.
        File[] listFiles = this.captureDir.listFiles(new FileFilter() {
            @Override
            public final boolean accept(File file) {
                return WebFileChooser.isCaptureFile(file);
            }
        });
        if (listFiles == null) {
            return;
        }
        // Cutoff time. A file modified 25 hours ago is older than now minus 24 hours and is
        // deleted; a file from one hour ago stays. A lastModified of 0 means the time is unknown,
        // so that file is skipped.
        long currentTimeMillis = System.currentTimeMillis() - CAPTURE_CACHE_MAX_AGE_MS;
        for (File file : listFiles) {
            long lastModified = file.lastModified();
            if (lastModified > 0 && lastModified < currentTimeMillis && !file.delete()) {
                Logger2.logVerbose("web_view_trace", "stale capture cache delete failed, path:" + file.getAbsolutePath());
            }
        }
    }

    public static boolean isCaptureFile(File file) {
        return file.isFile() && file.getName().startsWith(CAPTURE_FILE_PREFIX);
    }

    public void showFileChooser(final ValueCallback<Uri[]> uploadMsg, WebChromeClient.FileChooserParams fileChooserParams, boolean isCapture) {
        String[] acceptTypes = fileChooserParams != null ? fileChooserParams.getAcceptTypes() : null;
        int mode = fileChooserParams != null ? fileChooserParams.getMode() : -1;
        boolean captureEnabled = fileChooserParams != null && fileChooserParams.isCaptureEnabled();
        boolean multiSelect = mode == 1;
        Logger2.logVerbose("web_view_trace", "helper show chooser, method=onShowFileChooser, acceptTypes:" + Arrays.toString(acceptTypes) + ", mode:" + mode + ", multiple:" + multiSelect + ", capture:" + captureEnabled + ", callbackNull:" + (uploadMsg == null));
        if (uploadMsg == null) {
            return;
        }
        // The new callback gets null at once so that page input is not left waiting; the callback
        // already pending is kept.
        if (hasPendingCallback()) {
            Logger2.logVerbose("web_view_trace", "helper show chooser rejected, chooser already active");
            invokeCallback(uploadMsg, null, "modern_reentry");
            return;
        }
        // Both callbacks are null at this point, so this only discards a leftover capture file and
        // URI before the new request starts.
        resetChooserCallbacks();
        this.arrayCallback = uploadMsg;
        if (captureEnabled && acceptsOnlyTypePrefix(acceptTypes, "image/")) {
            Logger2.logVerbose("web_view_trace", "helper show chooser -> capture image");
            // If the camera permission is denied, the chooser is cancelled by answering the page
            // with null.
            requestCameraPermission(new Runnable() {
                @Override
                public final void run() {
                    openCamera();
                }
            }, new Runnable() {
                @Override
                public final void run() {
                    resetChooserCallbacks();
                }
            });
        } else if (captureEnabled && acceptsOnlyTypePrefix(acceptTypes, "video/")) {
            Logger2.logVerbose("web_view_trace", "helper show chooser -> recordVideo");
            recordVideo();
        } else if (multiSelect && acceptsOnlyVisualMedia(acceptTypes)) {
            Logger2.logVerbose("web_view_trace", "helper show chooser -> visual media multiple picker");
            openVisualMediaPicker(fileChooserParams);
        } else if (isCapture && acceptsAnyType(acceptTypes)) {
            Logger2.logVerbose("web_view_trace", "helper show chooser -> file picker with image capture");
            // If the camera permission is denied here, the plain document picker opens instead;
            // arrayCallback stays set so that picker's result is still delivered.
            requestCameraPermission(new Runnable() {
                @Override
                public final void run() {
                    openPickerWithImageCapture(fileChooserParams);
                }
            }, new Runnable() {
                @Override
                public final void run() {
                    openDocumentPicker(fileChooserParams, null);
                }
            });
        } else {
            Logger2.logVerbose("web_view_trace", "helper show chooser -> system file picker");
            openDocumentPicker(fileChooserParams, null);
        }
    }

    /**
     * Catches RuntimeException so a failing page callback cannot abort the cleanup that follows it
     * in onFilesChosen or resetChooserCallbacks.
     */
    public final <T> void invokeCallback(ValueCallback<T> valueCallback, @Nullable T t, String str) {
        try {
            valueCallback.onReceiveValue(t);
        } catch (RuntimeException ex) {
            Logger2.logVerbose("web_view_trace", "chooser callback failed, stage:" + str + ", message:" + ex.getMessage());
        }
    }

    /**
     * Single-URI path. The one acceptType string is turned into a one-element type list by
     * collectMimeTypes, and multiple selection is never allowed.
     */
    public void openLegacyChooser(final ValueCallback<Uri> uploadMsg, String acceptType) {
        Logger2.logVerbose("web_view_trace", "helper legacy chooser, method=openFileChooser, acceptTypes:[" + acceptType + "], mode:MODE_OPEN, multiple:false, capture:false, hasUploadMsg:" + (this.singleCallback != null));
        if (uploadMsg == null) {
            return;
        }
        if (hasPendingCallback()) {
            Logger2.logVerbose("web_view_trace", "helper legacy chooser rejected, chooser already active");
            invokeCallback(uploadMsg, null, "legacy_reentry");
            return;
        }
        resetChooserCallbacks();
        this.singleCallback = uploadMsg;
        openDocumentPicker(null, acceptType);
    }

    public final void openVisualMediaPicker(@Nullable WebChromeClient.FileChooserParams fileChooserParams) {
        // API 33 has the system PICK_IMAGES photo picker; older versions use Matisse, which first
        // needs storage read permission.
        if (Build.VERSION.SDK_INT >= 33) {
            openPhotoPicker(fileChooserParams);
        } else {
            requestMatissePermission(fileChooserParams);
        }
    }

    public final void requestMatissePermission(@Nullable WebChromeClient.FileChooserParams fileChooserParams) {
        FragmentActivity activity = getHostActivity();
        // A finished, destroyed or missing host cannot show the picker, so the page is answered
        // with null.
        if (activity == null || activity.isFinishing() || activity.isDestroyed() || this.destroyed) {
            resetChooserCallbacks();
        } else if (!hasPendingCallback()) {
            resetChooserCallbacks();
        } else {
            // Captured so the asynchronous permission result can tell whether this chooser is
            // still the current one.
            final ValueCallback<Uri[]> uploadMsg = this.arrayCallback;
            try {
                String permission = "android.permission.READ_EXTERNAL_STORAGE";
                Logger2.logVerbose("web_view_trace", "matisse request permission: READ_EXTERNAL_STORAGE");
                PermissionUtils.requestPermissionsInternal(activity, null, new PermissionCallback(0) {
                    @Override
                    public void onGrantResult(boolean hasPermissionGrant) {
                        // Ignore results that arrive after destroy or for a chooser that was replaced
                        if (WebFileChooser.this.destroyed || WebFileChooser.this.arrayCallback != uploadMsg) {
                            return;
                        }
                        Logger2.logVerbose("web_view_trace", "matisse permission result, granted:" + hasPermissionGrant);
                        if (hasPermissionGrant) {
                            WebFileChooser.this.openMatissePicker(fileChooserParams);
                        } else {
                            WebFileChooser.this.resetChooserCallbacks();
                        }
                    }
                }, permission);
            } catch (RuntimeException ex) {
                Logger2.logVerbose("web_view_trace", "matisse permission request failed: " + ex.getMessage());
                resetChooserCallbacks();
            }
        }
    }

    public final void openMatissePicker(@Nullable WebChromeClient.FileChooserParams fileChooserParams) {
        Activity activity = getHostActivity();
        // Re-checks the host and callback because this runs after an asynchronous permission
        // result.
        if (activity == null || activity.isFinishing() || activity.isDestroyed() || this.destroyed || !hasPendingCallback()) {
            resetChooserCallbacks();
            return;
        }
        // The picker types come from the page's accept list. A list with both image and video
        // prefixes allows both; a list with neither leaves the set empty.
        EnumSet<MimeType> noneOf = EnumSet.noneOf(MimeType.class);
        if (hasAcceptTypePrefix(fileChooserParams, "image/")) {
            noneOf.addAll(MimeType.ofImage());
        }
        if (hasAcceptTypePrefix(fileChooserParams, "video/")) {
            noneOf.addAll(MimeType.ofVideo());
        }
        try {
            // Marked before acquiring the token so a second launch on this instance is rejected;
            // if marking throws, the catch below undoes and cancels.
            markChooserPending(REQUEST_PHOTO_PICKER);
            // Returns null when a Matisse picker started by any instance in the process is still
            // open.
            Object acquireActivityToken = acquireActivityToken(activity);
            this.pickerToken = acquireActivityToken;
            if (acquireActivityToken == null) {
                Logger2.logVerbose("web_view_trace", "matisse chooser rejected, another Web picker is active");
                cancelPendingChooser(REQUEST_PHOTO_PICKER);
                resetChooserCallbacks();
                return;
            }
            Logger2.logVerbose("web_view_trace", "open visual media picker, picker=matisse, mimeTypes:" + noneOf + ", maxSelectable:150");
            MatisseBuilder from = MatisseBuilder.from(activity);
            SelectionCreator matisseSelector = new SelectionCreator(from, noneOf, false);
            matisseSelector.selectionSpec.previewEnabled = true;
            matisseSelector.setMaxSelectable(MAX_SELECTABLE);
            matisseSelector.selectionSpec.autoHideToolbar = false;
            matisseSelector.setThumbnailScale(0.85f);
            ImageEngine imageEngine = new ImageEngine(0);
            matisseSelector.selectionSpec.imageEngine = imageEngine;
            matisseSelector.selectionSpec.captureEnabled = true;
            // Launches through the shared launcher, so the selection returns to onChooserResult
            // with REQUEST_PHOTO_PICKER and is read by extractVisualMediaUris.
            matisseSelector.forResult(this.chooserLauncher);
        } catch (RuntimeException ex) {
            cancelPendingChooser(REQUEST_PHOTO_PICKER);
            Logger2.logVerbose("web_view_trace", "open matisse picker failed: " + ex.getMessage());
            resetChooserCallbacks();
        }
    }

    /**
     * Wraps the page's document intent in a system chooser and adds an image-capture intent as an
     * extra initial entry. Both come back under code 2. If the user picks the camera, the result
     * usually carries no URIs, and handleActivityResult then falls back to pendingCaptureUri.
     */
    public final void openPickerWithImageCapture(@Nullable WebChromeClient.FileChooserParams fileChooserParams) {
        FragmentActivity activity = getHostActivity();
        if (activity == null) {
            resetChooserCallbacks();
            return;
        }
        try {
            Intent createIntent = fileChooserParams != null ? fileChooserParams.createIntent() : new Intent("android.intent.action.OPEN_DOCUMENT");
            configureChooserIntent(createIntent, fileChooserParams, null);
            // createCaptureIntent creates the temp file and sets pendingCaptureUri as a side
            // effect, so the catch below has to remove both.
            Intent createCaptureIntent = createCaptureIntent(activity);
            Intent createChooser = Intent.createChooser(createIntent, null);
            createChooser.putExtra("android.intent.extra.INITIAL_INTENTS", new Intent[]{createCaptureIntent});
            logIntent("qy_primary", createIntent);
            Logger2.logVerbose("web_view_trace", "openGenericFileInput qy_capture, requestCode:2, action:" + createCaptureIntent.getAction() + ", outputUri:" + this.pendingCaptureUri);
            launchChooser(createChooser, 2);
        } catch (Throwable ex) {
            Logger2.logVerbose("web_view_trace", "open file picker with image capture failed, fallback to standard picker: " + ex.getMessage());
            deletePendingCapture();
            this.pendingCaptureUri = null;
            openDocumentPicker(fileChooserParams, null);
        }
    }

    /**
     * The callback may arrive after the chooser was cancelled; it then does nothing. With no host
     * activity, neither runnable runs and the chooser is cancelled directly.
     */
    public final void requestCameraPermission(final Runnable permissionGranted, final Runnable permissionDenied) {
        FragmentActivity activity = getHostActivity();
        if (activity == null) {
            resetChooserCallbacks();
        } else {
            PermissionUtils.requestPermissionsInternal(activity, null, new PermissionCallback(0) {
                @Override
                public void onResult(List<Permission> list) {
                    if (!WebFileChooser.this.hasPendingCallback()) {
                        return;
                    }
                    if (WebFileChooser.this.allGranted(list)) {
                        permissionGranted.run();
                        return;
                    }
                    // Shows the camera-permission message before the denial runnable, which either
                    // cancels or falls back to the document picker.
                    WebFileChooser.this.showToast(activity.getString(R.string.txt_camera_authority));
                    permissionDenied.run();
                }
            }, "android.permission.CAMERA");
        }
    }

    /**
     * An empty or null result counts as denied, so a request that returned nothing never opens the
     * camera.
     */
    public final boolean allGranted(List<Permission> list) {
        if (list == null || list.isEmpty()) {
            return false;
        }
        for (Permission permission : list) {
            if (!permission.granted) {
                return false;
            }
        }
        return true;
    }

    /**
     * Uses the system photo picker action. The type is set only when exactly one of image or video
     * is accepted; otherwise the picker offers both.
     */
    @RequiresApi(api = 33)
    public final void openPhotoPicker(@Nullable WebChromeClient.FileChooserParams fileChooserParams) {
        if (getHostActivity() == null || !hasPendingCallback()) {
            resetChooserCallbacks();
            return;
        }
        try {
            Intent intent = new Intent("android.provider.action.PICK_IMAGES");
            String visualMediaType = pickVisualMediaType(fileChooserParams);
            if (!TextUtils.isEmpty(visualMediaType)) {
                intent.setType(visualMediaType);
            }
            // Requests the system maximum selection count. Flag value 1 is
            // FLAG_GRANT_READ_URI_PERMISSION.
            intent.putExtra("android.provider.extra.PICK_IMAGES_MAX", MediaStore.getPickImagesMaxLimit());
            intent.addFlags(1);
            Logger2.logVerbose("web_view_trace", "open visual media picker, picker=photo_picker, action:" + intent.getAction() + ", type:" + intent.getType() + ", maxSelectable:" + MediaStore.getPickImagesMaxLimit());
            launchChooser(intent, REQUEST_PHOTO_PICKER);
        } catch (RuntimeException ex) {
            Logger2.logVerbose("web_view_trace", "open photo picker failed, fallback to standard picker: " + ex.getMessage());
            openDocumentPicker(fileChooserParams, null);
        }
    }

    public final void recordVideo() {
        requestCameraPermission(new Runnable() {
            @Override
            public final void run() {
                openVideoCamera();
            }
        }, new Runnable() {
            @Override
            public final void run() {
                resetChooserCallbacks();
            }
        });
    }

    /**
     * Records into a new .mp4 capture file. Quality extra 1 asks for high quality, and the
     * duration limit is 10 seconds. pendingCaptureUri is set before launching, so
     * handleActivityResult can use it when the result has no data.
     */
    public final void openVideoCamera() {
        FragmentActivity activity = getHostActivity();
        if (activity != null && hasPendingCallback()) {
            try {
                Intent intent = new Intent("android.media.action.VIDEO_CAPTURE");
                Uri createCaptureUri = createCaptureUri(activity, ".mp4");
                attachCaptureUri(intent, createCaptureUri);
                intent.putExtra("android.intent.extra.videoQuality", 1);
                intent.putExtra("android.intent.extra.durationLimit", 10);
                this.pendingCaptureUri = createCaptureUri;
                launchChooser(intent, REQUEST_VIDEO_CAPTURE);
            } catch (Throwable ex) {
                Logger2.logVerbose("web_view_trace", "openVideoCamera failed: " + ex.getMessage());
                resetChooserCallbacks();
            }
        } else {
            resetChooserCallbacks();
        }
    }

    /**
     * The image written through EXTRA_OUTPUT is read back from pendingCaptureUri on a successful
     * result.
     */
    public final void openCamera() {
        FragmentActivity activity = getHostActivity();
        if (activity == null || !hasPendingCallback()) {
            Logger2.logVerbose("web_view_trace", "openCamera aborted, host or callback unavailable");
            resetChooserCallbacks();
            return;
        }
        try {
            launchChooser(createCaptureIntent(activity), REQUEST_CAMERA);
        } catch (Throwable ex) {
            Logger2.logVerbose("web_view_trace", "openCamera failed: " + ex.getMessage());
            resetChooserCallbacks();
        }
    }

    /**
     * Tries the page's own intent from createIntent first, then a plain OPEN_DOCUMENT intent
     * configured the same way. Both use request code 2. The page gets null only when both launches
     * fail.
     */
    public final void openDocumentPicker(@Nullable WebChromeClient.FileChooserParams fileChooserParams, @Nullable String str) {
        if (getHostActivity() == null) {
            Logger2.logVerbose("web_view_trace", "openGenericFileInput aborted, hostActivity null");
            resetChooserCallbacks();
            return;
        }
        try {
            Intent createIntent = fileChooserParams != null ? fileChooserParams.createIntent() : new Intent("android.intent.action.OPEN_DOCUMENT");
            configureChooserIntent(createIntent, fileChooserParams, str);
            logIntent("primary", createIntent);
            launchChooser(createIntent, 2);
        } catch (Throwable ex) {
            Logger2.logVerbose("web_view_trace", "openGenericFileInput primary failed: " + ex.getMessage());
            // Reaching this point after a failed launch is possible because launchChooser has
            // already cleared the pending code.
            try {
                Intent intent = new Intent("android.intent.action.OPEN_DOCUMENT");
                configureChooserIntent(intent, fileChooserParams, str);
                logIntent("fallback", intent);
                launchChooser(intent, 2);
            } catch (Throwable ex2) {
                Logger2.logVerbose("web_view_trace", "openGenericFileInput fallback failed: " + ex2.getMessage());
                resetChooserCallbacks();
            }
        }
    }

    public final void configureChooserIntent(Intent intent, @Nullable WebChromeClient.FileChooserParams fileChooserParams, @Nullable String str) {
        String[] collectMimeTypes = collectMimeTypes(fileChooserParams, str);
        intent.addCategory("android.intent.category.OPENABLE");
        intent.setType(commonMimeType(collectMimeTypes));
        if (collectMimeTypes.length > 1) {
            intent.putExtra("android.intent.extra.MIME_TYPES", collectMimeTypes);
        }
        intent.putExtra("android.intent.extra.ALLOW_MULTIPLE", fileChooserParams != null && fileChooserParams.getMode() == 1);
    }

    public final String[] collectMimeTypes(@Nullable WebChromeClient.FileChooserParams fileChooserParams, @Nullable String str) {
        String[] acceptTypes = fileChooserParams != null ? fileChooserParams.getAcceptTypes() : new String[]{str};
        LinkedHashSet linkedHashSet = new LinkedHashSet();
        if (acceptTypes != null) {
            for (String str2 : acceptTypes) {
                if (!TextUtils.isEmpty(str2)) {
                    for (String str3 : str2.split(",")) {
                        String normalizeMimeType = normalizeMimeType(str3);
                        if ("*/*".equals(normalizeMimeType)) {
                            return new String[]{"*/*"};
                        }
                        if (!TextUtils.isEmpty(normalizeMimeType)) {
                            linkedHashSet.add(normalizeMimeType);
                        }
                    }
                }
            }
        }
        if (linkedHashSet.isEmpty()) {
            return new String[]{"*/*"};
        }
        return (String[]) new ArrayList(linkedHashSet).toArray(new String[0]);
    }

    /**
     * Lowercases with Locale.ROOT so the device locale cannot change letters. A ".ext" token is
     * looked up in MimeTypeMap and is null when unknown; other tokens need a slash; anything else
     * is null.
     */
    @Nullable
    public final String normalizeMimeType(String str) {
        String lowerCase = str.trim().toLowerCase(Locale.ROOT);
        if (lowerCase.startsWith(".")) {
            return MimeTypeMap.getSingleton().getMimeTypeFromExtension(lowerCase.substring(1));
        }
        if (lowerCase.contains("/")) {
            return lowerCase;
        }
        return null;
    }

    public final String commonMimeType(String[] strArr) {
        if (strArr.length == 1) {
            return strArr[0];
        }
        String str = strArr[0];
        int indexOf = str.indexOf(47);
        if (indexOf <= 0) {
            return "*/*";
        }
        String substring = str.substring(0, indexOf);
        for (String str2 : strArr) {
            if (!str2.startsWith(substring + "/")) {
                return "*/*";
            }
        }
        return substring + "/*";
    }

    /**
     * Marks the code first so the result can be routed. If launch throws, the mark is undone and
     * the error is re-thrown as IllegalStateException, so the caller's catch runs its fallback or
     * reset.
     */
    public final void launchChooser(Intent intent, int requestCode) {
        markChooserPending(requestCode);
        try {
            this.chooserLauncher.launch(intent);
        } catch (RuntimeException ex) {
            cancelPendingChooser(requestCode);
            throw new IllegalStateException("Unable to launch file chooser", ex);
        }
    }

    public final void logIntent(String str, Intent intent) {
        Logger2.logVerbose("web_view_trace", "openGenericFileInput " + str + ", requestCode:2, action:" + intent.getAction() + ", type:" + intent.getType() + ", allowMultiple:" + intent.getBooleanExtra("android.intent.extra.ALLOW_MULTIPLE", false) + ", mimeTypes:" + Arrays.toString(intent.getStringArrayExtra("android.intent.extra.MIME_TYPES")));
    }

    /**
     * Deletes any previous pending capture first, so at most one pending capture file exists.
     * getUriForFile throws when no provider with this authority covers captureDir; callers catch
     * that.
     */
    public final Uri createCaptureUri(Activity activity, String str) {
        deletePendingCapture();
        if (!this.captureDir.exists() && !this.captureDir.mkdirs()) {
            throw new IllegalStateException("Unable to create capture directory");
        }
        File createTempFile;
        try {
            createTempFile = File.createTempFile(CAPTURE_FILE_PREFIX, str, this.captureDir);
        } catch (Exception ex) {
            throw new IllegalStateException("Unable to create capture file", ex);
        }
        this.pendingCaptureFile = createTempFile;
        return FileProvider.getUriForFile(activity, activity.getPackageName() + ".fileProvider", createTempFile);
    }

    /**
     * The camera writes a .png file in captureDir; the caller reads pendingCaptureUri after this
     * returns.
     */
    public final Intent createCaptureIntent(Activity activity) {
        Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
        Uri createCaptureUri = createCaptureUri(activity, ".png");
        attachCaptureUri(intent, createCaptureUri);
        this.pendingCaptureUri = createCaptureUri;
        return intent;
    }

    public final void attachCaptureUri(Intent intent, Uri uri) {
        // 3 grants both read and write URI permission. The URI is also placed in ClipData because
        // grant flags apply to the intent's data and ClipData, not to the output extra alone.
        intent.addFlags(3);
        intent.setClipData(ClipData.newRawUri("web_file_capture", uri));
        intent.putExtra("output", uri);
    }

    /**
     * Clears the field before deleting, so repeated calls are no-ops and a failed delete is only
     * logged.
     */
    public final void deletePendingCapture() {
        File file = this.pendingCaptureFile;
        this.pendingCaptureFile = null;
        if (file != null && file.exists() && !file.delete()) {
            Logger2.logVerbose("web_view_trace", "capture cache delete failed, path:" + file.getAbsolutePath());
        }
    }

    // Keeps the capture file alive when it was handed to the page, otherwise deletes it
    public final void retainDeliveredCapture(@Nullable Uri[] uriArr) {
        // Without a capture URI or delivered URIs, the file was not handed out. Example: the user
        // picked a document from the chooser, so the unused photo file is deleted.
        if (this.pendingCaptureUri == null || uriArr == null) {
            deletePendingCapture();
            return;
        }
        for (Uri uri : uriArr) {
            if (this.pendingCaptureUri.equals(uri)) {
                File file = this.pendingCaptureFile;
                if (file != null) {
                    // Ownership moves to deliveredCaptureFiles, so later resets no longer delete
                    // this file.
                    this.deliveredCaptureFiles.add(file);
                    this.pendingCaptureFile = null;
                    return;
                }
                return;
            }
        }
        deletePendingCapture();
    }

    /**
     * Called only from onDestroy, after the page can no longer read the delivered files.
     */
    public final void deleteDeliveredCaptures() {
        for (File file : this.deliveredCaptureFiles) {
            if (file.exists() && !file.delete()) {
                Logger2.logVerbose("web_view_trace", "delivered capture cache delete failed, path:" + file.getAbsolutePath());
            }
        }
        this.deliveredCaptureFiles.clear();
    }

    /**
     * True when any normalized accept token starts with the prefix; extension tokens count after
     * mapping, for example ".png" when MimeTypeMap knows it.
     */
    public final boolean hasAcceptTypePrefix(@Nullable WebChromeClient.FileChooserParams fileChooserParams, String str) {
        String[] acceptTypes = fileChooserParams != null ? fileChooserParams.getAcceptTypes() : null;
        if (acceptTypes == null) {
            return false;
        }
        for (String str2 : acceptTypes) {
            if (!TextUtils.isEmpty(str2)) {
                for (String str3 : str2.split(",")) {
                    String normalizeMimeType = normalizeMimeType(str3);
                    if (!TextUtils.isEmpty(normalizeMimeType) && normalizeMimeType.startsWith(str)) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    public final boolean acceptsAnyType(String[] strArr) {
        if (strArr == null || strArr.length == 0) {
            return true;
        }
        for (String str : strArr) {
            if (TextUtils.isEmpty(str)) {
                return true;
            }
            for (String str2 : str.split(",")) {
                if ("*/*".equals(normalizeMimeType(str2))) {
                    return true;
                }
            }
        }
        return false;
    }

    public final boolean acceptsOnlyVisualMedia(String[] strArr) {
        if (strArr == null) {
            return false;
        }
        boolean z = false;
        for (String str : strArr) {
            if (!TextUtils.isEmpty(str)) {
                for (String str2 : str.split(",")) {
                    String normalizeMimeType = normalizeMimeType(str2);
                    if (!"image/*".equals(normalizeMimeType) && !"video/*".equals(normalizeMimeType)) {
                        return false;
                    }
                    z = true;
                }
            }
        }
        return z;
    }

    public final boolean acceptsOnlyTypePrefix(String[] strArr, String str) {
        if (strArr == null) {
            return false;
        }
        boolean z = false;
        for (String str2 : strArr) {
            if (!TextUtils.isEmpty(str2)) {
                for (String str3 : str2.split(",")) {
                    String normalizeMimeType = normalizeMimeType(str3);
                    if (TextUtils.isEmpty(normalizeMimeType) || !normalizeMimeType.startsWith(str)) {
                        return false;
                    }
                    z = true;
                }
            }
        }
        return z;
    }

    /**
     * Returns a type only when exactly one of image and video is accepted; both or neither give
     * null, which leaves the picker unfiltered.
     */
    @Nullable
    public final String pickVisualMediaType(@Nullable WebChromeClient.FileChooserParams fileChooserParams) {
        boolean hasImage = hasAcceptTypePrefix(fileChooserParams, "image/");
        if (hasImage == hasAcceptTypePrefix(fileChooserParams, "video/")) {
            return null;
        }
        return hasImage ? "image/*" : "video/*";
    }

    /**
     * Turns an activity result into delivered URIs or a cancellation. Any result code other than
     * -1 (RESULT_OK) cancels, and the page gets null.
     */
    public final void handleActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        Logger2.logVerbose("web_view_trace", "onActivityResult, requestCode:" + requestCode + ", resultCode:" + resultCode + ", dataNull:" + (data == null));
        if (getHostActivity() == null) {
            resetChooserCallbacks();
        } else if (resultCode != -1) {
            Logger2.logVerbose("web_view_trace", "onActivityResult cancelled, clear pending chooser");
            resetChooserCallbacks();
        } else if (requestCode == REQUEST_CAMERA) {
            // Camera output goes to EXTRA_OUTPUT, so the pending URI is preferred; returned data
            // is used only when no output URI was set.
            if (this.pendingCaptureUri != null) {
                Logger2.logVerbose("web_view_trace", "camera result -> tmpUri");
                deliverSingleUri(this.pendingCaptureUri);
            } else {
                deliverSingleUri(data != null ? data.getData() : null);
            }
        } else if (requestCode == REQUEST_FILE_CHOOSER) {
            // Picked items take priority. When there are none, the pending capture URI covers the
            // case where the camera entry of the combined chooser was used.
            Uri[] extractUris = extractUris(data);
            if (extractUris != null && extractUris.length > 0) {
                Logger2.logVerbose("web_view_trace", "choose result -> uriCount:" + extractUris.length);
                onFilesChosen(extractUris);
            } else if (this.pendingCaptureUri != null) {
                Logger2.logVerbose("web_view_trace", "choose result -> fallback tmpUri");
                deliverSingleUri(this.pendingCaptureUri);
            } else {
                resetChooserCallbacks();
            }
        } else if (requestCode == REQUEST_PHOTO_PICKER) {
            Uri[] extractVisualMediaUris = extractVisualMediaUris(data);
            if (extractVisualMediaUris != null && extractVisualMediaUris.length > 0) {
                Logger2.logVerbose("web_view_trace", "visual media result -> uriCount:" + extractVisualMediaUris.length);
                onFilesChosen(extractVisualMediaUris);
                return;
            }
            resetChooserCallbacks();
        } else if (requestCode == REQUEST_VIDEO_CAPTURE) {
            if (this.arrayCallback == null && this.singleCallback == null) {
                Logger2.logVerbose("web_view_trace", "video result ignored, no callback pending");
                return;
            }
            // A URI returned by the recorder is preferred; otherwise the output URI given in the
            // intent is delivered.
            Uri uri = data != null ? data.getData() : null;
            if (uri == null) {
                uri = this.pendingCaptureUri;
            }
            deliverSingleUri(uri);
        }
    }

    /**
     * Multiple selections arrive as ClipData and a single selection as the data URI; ClipData wins
     * when it has items.
     */
    @Nullable
    public final Uri[] extractUris(@Nullable Intent intent) {
        if (intent == null) {
            return null;
        }
        if (intent.getClipData() != null && intent.getClipData().getItemCount() > 0) {
            int itemCount = intent.getClipData().getItemCount();
            Uri[] uriArr = new Uri[itemCount];
            for (int i = 0; i < itemCount; i++) {
                uriArr[i] = intent.getClipData().getItemAt(i).getUri();
            }
            return uriArr;
        } else if (intent.getData() != null) {
            return new Uri[]{intent.getData()};
        } else {
            return null;
        }
    }

    @Nullable
    public final Uri[] extractVisualMediaUris(@Nullable Intent intent) {
        if (intent == null) {
            return null;
        }
        if (Build.VERSION.SDK_INT >= 33) {
            return extractUris(intent);
        }
        // Below API 33 the result came from Matisse, which returns a list of Uri under this extra.
        List parcelableArrayListExtra = intent.getParcelableArrayListExtra("extra_result_selection");
        if (parcelableArrayListExtra == null || parcelableArrayListExtra.isEmpty()) {
            return null;
        }
        return (Uri[]) parcelableArrayListExtra.toArray(new Uri[0]);
    }

    /**
     * A null URI becomes a cancellation, so the page always gets an answer.
     */
    public final void deliverSingleUri(@Nullable Uri uri) {
        if (uri == null) {
            resetChooserCallbacks();
        } else {
            onFilesChosen(new Uri[]{uri});
        }
    }

    /**
     * Delivers URIs to whichever web callback is set, then to the optional listener.
     */
    public final void onFilesChosen(@Nullable Uri[] uriArr) {
        Logger2.logVerbose("web_view_trace", "chooser result -> web callback, uriCount:" + (uriArr == null ? 0 : uriArr.length) + ", uris:" + Arrays.toString(uriArr));
        // Copied so the listener and capture retention work on an array separate from the one the
        // page receives.
        Uri[] copyOf = uriArr == null ? null : Arrays.copyOf(uriArr, uriArr.length);
        // Must run before pendingCaptureUri is cleared at the end, because it compares against
        // that URI.
        retainDeliveredCapture(copyOf);
        ValueCallback<Uri[]> valueCallback = this.arrayCallback;
        // Both callback fields are cleared before invoking, so a new chooser started from inside a
        // callback is not rejected as re-entry.
        this.arrayCallback = null;
        if (valueCallback != null) {
            invokeCallback(valueCallback, uriArr, "result_array");
        }
        ValueCallback<Uri> valueCallback2 = this.singleCallback;
        this.singleCallback = null;
        if (valueCallback2 != null) {
            // The legacy callback takes only the first URI.
            invokeCallback(valueCallback2, uriArr != null && uriArr.length > 0 ? uriArr[0] : null, "result_single");
        }
        // The listener is called only for a non-empty result; its exceptions are logged so the
        // state reset below still runs.
        if (this.resultListener != null && copyOf != null && copyOf.length > 0) {
            try {
                this.resultListener.onFilesChosen(copyOf);
            } catch (Throwable throwable) {
                Logger2.logVerbose("web_view_trace", "chooser result listener failed: " + throwable.getMessage());
            }
        }
        this.pendingCaptureUri = null;
    }

    /**
     * True only while a web permission request is pending and every given permission is in
     * requestedPermissions. Example: ["android.permission.CAMERA"] matches the pair set in
     * onPermissionRequest; an empty array gives false.
     */
    public boolean hasRequestedPermissions(String[] strArr) {
        if (this.pendingPermissionRequest == null || this.requestedPermissions == null || strArr == null || strArr.length == 0) {
            return false;
        }
        for (String str : strArr) {
            boolean z = false;
            String[] strArr2 = this.requestedPermissions;
            int length = strArr2.length;
            int i = 0;
            while (true) {
                if (i >= length) {
                    break;
                } else if (TextUtils.equals(str, strArr2[i])) {
                    z = true;
                    break;
                } else {
                    i++;
                }
            }
            if (!z) {
                return false;
            }
        }
        return true;
    }

    /**
     * Allows one awaited result per instance. It throws once destroyed, released or unregistered,
     * or while another code is pending; launch callers turn that into a fallback or cancel.
     */
    public final void markChooserPending(int requestCode) {
        if (this.destroyed || this.released || this.launcherUnregistered) {
            throw new IllegalStateException("File chooser result channel is unavailable");
        } else if (this.pendingRequestCode != 0) {
            throw new IllegalStateException("A file chooser result is already pending");
        } else {
            this.pendingRequestCode = requestCode;
        }
    }

    /**
     * Clears state only when the code matches the one being cancelled, and releases the Matisse
     * token taken for that launch.
     */
    public final void cancelPendingChooser(int requestCode) {
        if (this.pendingRequestCode == requestCode) {
            this.pendingRequestCode = 0;
            releaseActivityToken(this.pickerToken);
            this.pickerToken = null;
            scheduleLauncherUnregister();
        }
    }

    public final void onChooserResult(ActivityResult activityResult) {
        // Pending state and the token are cleared before dispatch, so delivery callbacks can start
        // a new chooser.
        int i = this.pendingRequestCode;
        this.pendingRequestCode = 0;
        releaseActivityToken(this.pickerToken);
        this.pickerToken = null;
        try {
            // A result with no pending code, or one arriving after destroy, is not delivered; only
            // its capture file is removed.
            if (i == 0 || this.destroyed) {
                Logger2.logVerbose("web_view_trace", "chooser activity result ignored, requestCode:" + i + ", destroyed:" + this.destroyed);
                deletePendingCapture();
                return;
            }
            handleActivityResult(i, activityResult.getResultCode(), activityResult.getData());
        } finally {
            // Runs even when handling throws, so a released chooser still unregisters once idle.
            scheduleLauncherUnregister();
        }
    }

    /**
     * Defers to a later main-thread turn; unregisterLauncherIfIdle re-checks the same conditions
     * because state can change before it runs.
     */
    public final void scheduleLauncherUnregister() {
        if (this.released && !this.launcherUnregistered && this.pendingRequestCode == 0) {
            mainHandler.post(new Runnable() {
                @Override
                public final void run() {
                    unregisterLauncherIfIdle();
                }
            });
        }
    }

    public final void unregisterLauncherIfIdle() {
        if (this.released && !this.launcherUnregistered && this.pendingRequestCode == 0) {
            // Set before unregistering so a second posted run cannot unregister twice.
            this.launcherUnregistered = true;
            this.chooserLauncher.unregister();
        }
    }

    /**
     * Any earlier page request is denied first, since only one is tracked. Microphone and camera
     * permissions are always both requested, and only media-capture resources are granted.
     */
    public void onPermissionRequest(PermissionRequest permissionRequest) {
        FragmentActivity activity = getHostActivity();
        if (activity != null) {
            resolvePermissionRequest(false);
            this.pendingPermissionRequest = permissionRequest;
            this.requestedPermissions = new String[]{"android.permission.RECORD_AUDIO", "android.permission.CAMERA"};
            try {
                PermissionUtils.requestPermissionsInternal(activity, null, new PermissionCallback(0) {
                    @Override
                    public void onResult(List<Permission> list) {
                        // One denied permission denies the whole page request.
                        for (Permission permission : list) {
                            if (!permission.granted) {
                                WebFileChooser.this.showToast("\u6ca1\u6709\u6743\u9650");
                                WebFileChooser.this.resolvePermissionRequest(false);
                                return;
                            }
                        }
                        WebFileChooser.this.resolvePermissionRequest(true);
                    }
                }, "android.permission.RECORD_AUDIO", "android.permission.CAMERA");
            } catch (Throwable ignored) {
            }
        }
    }

    /**
     * Answers the pending page request from a raw permission result. Every entry must be 0
     * (PERMISSION_GRANTED), and an empty or null array counts as denied.
     */
    public void onRequestPermissionsResult(int i, String[] strArr, int[] iArr) {
        boolean z = true;
        Logger2.logVerbose("web_view_trace", "onRequestPermissionsResult, pendingRequest=" + (this.pendingPermissionRequest != null));
        try {
            if (this.pendingPermissionRequest != null) {
                if (iArr == null || iArr.length <= 0) {
                    z = false;
                }
                if (z) {
                    for (int i2 : iArr) {
                        z = z && i2 == 0;
                    }
                }
                if (z) {
                    resolvePermissionRequest(true);
                } else {
                    showToast("\u6ca1\u6709\u6743\u9650");
                    resolvePermissionRequest(false);
                }
            }
        } catch (Throwable ignored) {
        }
    }

    /**
     * Answering null cancels the web file input so the page is not left waiting. The capture file
     * and URI are discarded too; delivered files are not touched.
     */
    public final void resetChooserCallbacks() {
        Logger2.logVerbose("web_view_trace", "reset chooser callbacks, array=" + (this.arrayCallback != null) + ", single=" + (this.singleCallback != null));
        ValueCallback<Uri[]> valueCallback = this.arrayCallback;
        this.arrayCallback = null;
        if (valueCallback != null) {
            invokeCallback(valueCallback, null, "cancel_array");
        }
        ValueCallback<Uri> valueCallback2 = this.singleCallback;
        this.singleCallback = null;
        if (valueCallback2 != null) {
            invokeCallback(valueCallback2, null, "cancel_single");
        }
        deletePendingCapture();
        this.pendingCaptureUri = null;
    }

    /**
     * destroyed is set first so late permission and activity results are ignored. Delivered
     * captures are deleted once the page can no longer use them. The launcher is unregistered now
     * only if no result is pending; otherwise onChooserResult or cancelPendingChooser schedules
     * it.
     */
    public void onDestroy() {
        this.destroyed = true;
        resetChooserCallbacks();
        deleteDeliveredCaptures();
        resolvePermissionRequest(false);
        this.released = true;
        scheduleLauncherUnregister();
    }

    /**
     * Shows a one-item dialog for an image URL; cancelling the dialog also cancels any pending
     * chooser callback.
     */
    public void showImageUrlDialog(String url) {
        FragmentActivity activity = getHostActivity();
        if (activity != null) {
            try {
                String[] items = {"\u83b7\u53d6\u5230\u56fe\u7247\u7684url"};
                new AlertDialog.Builder(activity).setOnCancelListener(dialog -> resetChooserCallbacks())
                        .setItems(items, (dialog, which) -> onImageUrlDialogItemClick(url, dialog, which)).show();
            } catch (Throwable ignored) {
            }
        }
    }

    /**
     * The only item (index 0) shows the URL as a toast.
     */
    public final void onImageUrlDialogItemClick(String url, DialogInterface dialog, int which) {
        if (which == 0) {
            showToast(url);
        }
    }

    // Only one Matisse picker may be active at a time; the token is released once its activity is destroyed
    @MainThread
    @Nullable
    public static Object acquireActivityToken(Activity activity) {
        if (ACTIVE_TOKEN != null) {
            return null;
        }
        // The callback records the first MatisseActivity created after registration and releases
        // the token when that activity is destroyed for good.
        final Object token = new Object();
        final Application application = activity.getApplication();
        Application.ActivityLifecycleCallbacks callbacks = new ActivityLifecycleLogger(0) {

            // This is the callback's own field, separate from the chooser's activityRef.
            private WeakReference<Activity> activityRef = new WeakReference<>(null);

            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                if (activity instanceof MatisseActivity) {
                    if (this.activityRef.get() == null) {
                        this.activityRef = new WeakReference<Activity>(activity);
                    }
                }
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                if (this.activityRef.get() == activity) {
                    this.activityRef.clear();
                    // During a configuration change the activity is recreated, so the token stays
                    // held; the cleared ref lets onActivityCreated record the new instance.
                    if (!activity.isChangingConfigurations()) {
                        releaseActivityToken(token);
                    }
                }
            }
        };
        // Static state is stored so the token can be released from the callback, onChooserResult
        // or cancelPendingChooser, whichever comes first.
        application.registerActivityLifecycleCallbacks(callbacks);
        applicationRef = new WeakReference<>(application);
        lifecycleCallbacks = callbacks;
        ACTIVE_TOKEN = token;
        return token;
    }

    @MainThread
    public static void releaseActivityToken(@Nullable Object token) {
        // The identity check stops a stale or foreign token from releasing a newer one; a second
        // release of the same token does nothing.
        if (token == null || ACTIVE_TOKEN != token) {
            return;
        }
        Application application = applicationRef != null ? applicationRef.get() : null;
        Application.ActivityLifecycleCallbacks callbacks = lifecycleCallbacks;
        ACTIVE_TOKEN = null;
        lifecycleCallbacks = null;
        applicationRef = null;
        if (application != null && callbacks != null) {
            application.unregisterActivityLifecycleCallbacks(callbacks);
        }
    }

    public boolean hasPendingPermissionRequest() {
        return this.pendingPermissionRequest != null;
    }

    /**
     * With true, only the video and audio capture resources the page asked for are granted; with
     * false, or when none were asked for, the request is denied. The fields are cleared in every
     * case, and exceptions from grant or deny are swallowed.
     */
    public final void resolvePermissionRequest(boolean z) {
        try {
            PermissionRequest permissionRequest = this.pendingPermissionRequest;
            if (permissionRequest != null) {
                String[] captureResources = z ? mediaCaptureResources(permissionRequest.getResources()) : new String[0];
                if (captureResources.length > 0) {
                    permissionRequest.grant(captureResources);
                } else {
                    permissionRequest.deny();
                }
            }
        } catch (Throwable ignored) {
        }
        this.pendingPermissionRequest = null;
        this.requestedPermissions = null;
    }

    /**
     * Example: resources [RESOURCE_VIDEO_CAPTURE, RESOURCE_PROTECTED_MEDIA_ID] give only
     * [RESOURCE_VIDEO_CAPTURE]; null gives an empty array.
     */
    private static String[] mediaCaptureResources(@Nullable String[] resources) {
        List<String> result = new ArrayList<>();
        if (resources != null) {
            for (String resource : resources) {
                if (PermissionRequest.RESOURCE_VIDEO_CAPTURE.equals(resource) || PermissionRequest.RESOURCE_AUDIO_CAPTURE.equals(resource)) {
                    result.add(resource);
                }
            }
        }
        return result.toArray(new String[0]);
    }

    public final void showToast(String str) {
        Activity activity = getHostActivity();
        if (activity != null && str != null) {
            // Duration 0 is Toast.LENGTH_SHORT; nothing is shown once the activity is gone or the
            // text is null.
            Toast.makeText(activity, str, 0).show();
        }
    }
}
