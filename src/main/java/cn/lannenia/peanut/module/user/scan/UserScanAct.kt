/*
 * Scans QR codes either from the live back-camera preview or from one picked album image, then
 * sends the code's business data to BusinessDataRepository. Camera frames go through rotateYuv,
 * computeCropRect and ZXing in decodeYuvFrame; album images go through decodeWithRotations. Both
 * paths end in handleScanResult, which accepts only JSON whose app field equals getScanAppKey().
 * reportScanResult then follows any returned scheme and closes the screen. startCamera is called
 * from onResume, the surface callbacks, the permission result and error recovery, and only opens a
 * camera once the surface exists and no camera is held.
 */
package cn.lannenia.peanut.module.user.scan

import android.Manifest
import android.app.Activity
import android.app.ComponentCaller
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Rect
import android.hardware.Camera
import android.os.Bundle
import android.view.SurfaceHolder
import android.view.View
import android.view.ViewGroup
import app.ui.binding.UserScanBinding
import cn.ralvitor.image.ImageLoader
import cn.lannenia.common.MimeTypeUtils
import cn.lannenia.peanut.R
import cn.lannenia.peanut.bean.UserLoginScanResultBean
import cn.lannenia.peanut.bean.UserScanResp
import cn.lannenia.peanut.dialog.comm.CommonDialog
import cn.lannenia.peanut.util.UiUtils
import cn.lannenia.utils.ActivityUtils
import app.fileutil.FileUtils
import com.alibaba.android.arouter.facade.annotation.Route
import com.google.zxing.BarcodeFormat
import com.google.zxing.BinaryBitmap
import com.google.zxing.DecodeHintType
import com.google.zxing.MultiFormatReader
import com.google.zxing.NotFoundException
import com.google.zxing.PlanarYUVLuminanceSource
import com.google.zxing.RGBLuminanceSource
import com.google.zxing.common.HybridBinarizer
import com.lannenia.base.activity.BaseActivity
import app.ui.ImagePickerHelper
import app.util.PermissionUtils
import app.util.ResultCallback
import app.util.SystemUtils as DisplayUtils
import app.json.JsonUtils
import support.CommonDialogListener
import app.log.LoggerUtil
import app.net.HttpObserver
import app.callback.PermissionCallback
import net.gartania.BusinessDataRepository
import app.route.RouteScheme
import java.io.File
import java.nio.charset.StandardCharsets
import java.util.EnumMap
import kotlin.math.abs

@Route(path = "/me/scan")
class UserScanAct : BaseActivity() {
    private val binding by lazy { UserScanBinding.inflate(layoutInflater) }
    /**
     * Limits ZXing to QR codes and reads text as UTF-8; the same hints are used for camera frames
     * and album bitmaps.
     */
    private val decodeHints by lazy {
        EnumMap<DecodeHintType, Any>(DecodeHintType::class.java).apply {
            put(DecodeHintType.CHARACTER_SET, StandardCharsets.UTF_8.name())
            put(DecodeHintType.POSSIBLE_FORMATS, listOf(BarcodeFormat.QR_CODE))
        }
    }

    private var camera: Camera? = null
    /**
     * Camera preview size in the sensor's landscape orientation; it stays 0 until startCamera
     * picks a size, and decodeFrame ignores frames while it is 0.
     */
    private var previewWidth = 0
    private var previewHeight = 0
    /**
     * Set by the surface callbacks; startCamera does nothing while false, because
     * setPreviewDisplay needs a live surface.
     */
    private var surfaceReady = false
    /**
     * Lets only one frame be decoded at a time; a successful decode leaves it true until
     * stopCamera clears it, so later frames are ignored.
     */
    private var decoding = false
    /**
     * Once the mask has been hidden, later restarts never show it again.
     */
    private var maskHidden = false
    /**
     * Makes the layout resize and camera reopen in startCamera happen at most once per activity
     * instance.
     */
    private var didAdjustPreviewLayout = false
    private var scanRequester: BusinessDataRepository? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStatusBarTransparent()
        setContentView(binding.root)
        scanRequester = BusinessDataRepository()
        (binding.titleBar.root.layoutParams as? ViewGroup.MarginLayoutParams)?.apply {
            topMargin = DisplayUtils.getStatusBarHeight(this@UserScanAct)
            binding.titleBar.root.layoutParams = this
        }
        binding.titleBar.titleText.setText(R.string.txt_scan)
        binding.titleBar.titleText.setTextColor(UiUtils.getColor(R.color.white))
        binding.titleBar.backButton.setButtonType(3)
        binding.titleBar.btnMore.visibility = View.VISIBLE
        binding.titleBar.btnMore.setBackIconRes(R.drawable.ic_album)
        setClickListeners()
        addSurfaceCallback()
        // If permission is missing it is requested here; a grant starts the camera and a denial
        // shows the settings dialog.
        if (!PermissionUtils.hasCameraPermission(this)) requestCameraPermission()
    }

    private fun setClickListeners() {
        binding.titleBar.backButton.setOnClickListener { finish() }
        binding.titleBar.btnMore.setOnClickListener {
            ImagePickerHelper(this).openVideoAndPhotoPicker("TREND_BEAUTIFY", 1, false, true, false)
        }
    }

    override fun onResume() {
        super.onResume()
        if (PermissionUtils.hasCameraPermission(this)) startCamera()
    }

    override fun onPause() {
        super.onPause()
        stopCamera()
    }

    override fun onDestroy() {
        stopCamera()
        scanRequester?.reset()
        binding.animScan.clear()
        super.onDestroy()
    }

    /**
     * Handles result code 100: only the first returned path is used, and it is passed to
     * MimeTypeUtils.compressImages; the file given to onSuccess is decoded as a bitmap and tried
     * in all four rotations. A missing file or an empty list is only logged, with no toast.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?, caller: ComponentCaller) {
        super.onActivityResult(requestCode, resultCode, data, caller)
        if (resultCode != Activity.RESULT_OK) return
        when (requestCode) {
            100 -> {
                val pictures = data?.getStringArrayListExtra("image_list")
                if (!pictures.isNullOrEmpty()) {
                    val path = pictures[0]
                    if (!FileUtils.exists2(path)) {
                        LoggerUtil.log(TAG, "!FileUtils.isFileExists(file.path), path: $path")
                    } else {
                        MimeTypeUtils.compressImages(this, pictures, object : ResultCallback<File> {
                            override fun onSuccess(file: File) {
                                val bitmap = BitmapFactory.decodeFile(file.absolutePath)
                                if (bitmap == null) {
                                    LoggerUtil.log(TAG, "BitmapFactory.decodeFile failed, path: ${file.absolutePath}")
                                    UiUtils.showToast(getString(R.string.txt_scan_no_result))
                                    return
                                }
                                runCatching {
                                    decodeWithRotations(bitmap)
                                }.onSuccess { result ->
                                    handleScanResult(result)
                                }.onFailure {
                                    LoggerUtil.log(TAG, "decode album qrcode failed: ${it.message}")
                                    UiUtils.showToast(getString(R.string.txt_scan_no_result))
                                }
                                // The source bitmap is recycled whether or not decoding succeeded;
                                // rotated copies are already recycled inside decodeWithRotations.
                                bitmap.recycle()
                            }

                            override fun onFail() {
                                LoggerUtil.log(TAG, "PhotoUtil.luban onFail, path: $path")
                            }
                        })
                    }
                } else {
                    LoggerUtil.log(TAG, "onActivityResult pictures.isNullOrEmpty()")
                }
            }
        }
    }

    private fun setStatusBarTransparent() {
        // Lets content draw behind the status bar, which is why onCreate adds the status bar
        // height to the title bar margin.
        window.decorView.systemUiVisibility =
            View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
        window.statusBarColor = Color.TRANSPARENT
    }

    private fun requestCameraPermission() {
        PermissionUtils.requestPermissions(this, null, object : PermissionCallback() {
            override fun onResult(authorized: Boolean) {
                if (authorized) startCamera() else showPermissionDialog()
            }
        }, Manifest.permission.CAMERA)
    }

    private fun addSurfaceCallback() {
        binding.surfaceView.holder.addCallback(object : SurfaceHolder.Callback {
            override fun surfaceCreated(holder: SurfaceHolder) {
                surfaceReady = true
                if (PermissionUtils.hasCameraPermission(this@UserScanAct)) startCamera()
            }

            override fun surfaceChanged(holder: SurfaceHolder, format: Int, width: Int, height: Int) {
                // A running camera is stopped and reopened so the new surface size is applied;
                // otherwise this is another chance to start it.
                if (camera != null) {
                    stopCamera()
                    startCamera()
                } else if (PermissionUtils.hasCameraPermission(this@UserScanAct)) startCamera()
            }

            override fun surfaceDestroyed(holder: SurfaceHolder) {
                surfaceReady = false
                stopCamera()
            }
        })
    }

    private fun startCamera() {
        // Guards against double opens, since onResume, surfaceCreated, surfaceChanged and the
        // permission callback can all call this.
        if (!surfaceReady || camera != null) return
        // The mask covers the surface until SCAN_MASK_DELAY_MS after the preview starts.
        if (!maskHidden) binding.viewCameraMask.visibility = View.VISIBLE
        var opened: Camera? = null
        runCatching {
            val cam = openCameraDevice().also { opened = it }
            val params = cam.parameters
            // An empty size list makes findBestPreviewSize throw; the onFailure branch below
            // catches that and shows the failure toast.
            val previewSize = findBestPreviewSize(params.supportedPreviewSizes, binding.root.width, binding.root.height)
            previewWidth = previewSize.width
            previewHeight = previewSize.height
            params.setPreviewSize(previewWidth, previewHeight)
            // The preview view was resized to the camera's aspect ratio; reopen once the new layout is applied
            if (!didAdjustPreviewLayout && adjustPreviewLayout(previewSize)) {
                didAdjustPreviewLayout = true
                cam.release()
                binding.surfaceView.post {
                    if (PermissionUtils.hasCameraPermission(this)) startCamera()
                }
                // runCatching is inline, so this returns from startCamera itself; camera is still
                // null, so the posted call can open the device again.
                return
            }
            params.supportedFocusModes?.let { modes ->
                if (modes.contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE)) {
                    params.focusMode = Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE
                } else if (modes.contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO)) {
                    params.focusMode = Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO
                }
            }
            cam.parameters = params
            cam.setDisplayOrientation(DISPLAY_ORIENTATION)
            cam.setPreviewDisplay(binding.surfaceView.holder)
            cam.setPreviewCallback { data, _ -> decodeFrame(data) }
            camera = cam
            cam.startPreview()
            binding.animScan.visibility = View.VISIBLE
            playScanAnimation()
            // hideCameraMask checks that camera is still set, so a stop within the delay leaves
            // the mask visible.
            binding.viewCameraMask.postDelayed({ hideCameraMask() }, SCAN_MASK_DELAY_MS)
        }.onFailure {
            // If the failure happened before camera was assigned, the local handle is released
            // here, because stopCamera only releases the camera field.
            if (camera == null) runCatching { opened?.release() }
            stopCamera()
            UiUtils.showToast(getString(R.string.txt_open_camera_failed))
        }
    }

    private fun openCameraDevice(): Camera {
        val backCameraId = findBackCameraId()
        // Uses the first back-facing camera found, or the no-argument open when findBackCameraId
        // returns -1.
        return if (backCameraId >= 0) Camera.open(backCameraId) else Camera.open()
    }

    private fun findBackCameraId(): Int {
        val info = Camera.CameraInfo()
        repeat(Camera.getNumberOfCameras()) { cameraId ->
            Camera.getCameraInfo(cameraId, info)
            if (info.facing == Camera.CameraInfo.CAMERA_FACING_BACK) return cameraId
        }
        return -1
    }

    private fun stopCamera() {
        // Clearing the flag lets the next started preview decode frames again after a successful
        // scan.
        decoding = false
        runCatching {
            camera?.setPreviewCallback(null)
            camera?.stopPreview()
            camera?.release()
        }
        camera = null
        binding.animScan.visibility = View.GONE
        stopScanAnimation()
        if (!maskHidden) binding.viewCameraMask.visibility = View.VISIBLE
    }

    private fun hideCameraMask() {
        // Delayed call from startCamera; the checks skip it if the activity is going away or the
        // camera was stopped in the meantime.
        if (isFinishing || isDestroyed || camera == null) return
        binding.viewCameraMask.visibility = View.GONE
        maskHidden = true
    }

    private fun decodeFrame(frame: ByteArray?) {
        // Dropped frames are the normal case: a null buffer, a decode already in progress, or no
        // preview size yet.
        if (frame == null || decoding || previewWidth <= 0 || previewHeight <= 0) return
        decoding = true
        runCatching {
            decodeYuvFrame(frame)
        }.onSuccess {
            runOnUiThread {
                stopCamera()
                handleScanResult(it, true)
            }
        }.also { result ->
            result.exceptionOrNull()?.let {
                // ZXing throws NotFoundException for frames with no QR code; resetting the flag
                // lets the next preview frame be tried.
                decoding = false
            }
        }
    }

    @Throws(NotFoundException::class)
    private fun decodeYuvFrame(frame: ByteArray): String {
        // After the rotation the luminance image is previewHeight wide and previewWidth tall,
        // matching the portrait display from DISPLAY_ORIENTATION; for example, 1280x720 becomes
        // 720x1280.
        val rotated = rotateYuv(frame, previewWidth, previewHeight)
        // Width and height are passed in rotated order, so the crop is computed in the same
        // portrait coordinates as the rotated buffer.
        val cropRect = computeCropRect(previewHeight, previewWidth)
        val source = PlanarYUVLuminanceSource(
            rotated,
            previewHeight,
            previewWidth,
            cropRect.left,
            cropRect.top,
            cropRect.width(),
            cropRect.height(),
            false
        )
        // Decoding only the cropped area keeps each frame's work small; a frame without a code
        // throws instead of returning.
        return MultiFormatReader().decode(BinaryBitmap(HybridBinarizer(source)), decodeHints).text
    }

    // Maps the on-screen scan frame (plus padding) into image coordinates
    private fun computeCropRect(imageWidth: Int, imageHeight: Int): Rect {
        val previewLocation = IntArray(2)
        val frameLocation = IntArray(2)
        binding.surfaceView.getLocationOnScreen(previewLocation)
        binding.viewScanFrame.getLocationOnScreen(frameLocation)
        // Coercing to at least 1 avoids division by zero when the surface has not been laid out
        // yet.
        val viewWidth = binding.surfaceView.width.coerceAtLeast(1)
        val viewHeight = binding.surfaceView.height.coerceAtLeast(1)
        val padding = UiUtils.getDimenPx(R.dimen.dimen_10_dp)
        val left = frameLocation[0] - previewLocation[0] - padding
        val top = frameLocation[1] - previewLocation[1] - padding
        val right = left + binding.viewScanFrame.width + 2 * padding
        val bottom = top + binding.viewScanFrame.height + 2 * padding
        // View pixels are scaled to image pixels; for example, a 1316-pixel-wide surface over a
        // 720-pixel-wide image maps left 400 to 400*720/1316 = 218.
        val l = (left * imageWidth / viewWidth).coerceIn(0, imageWidth - 1)
        val t = (top * imageHeight / viewHeight).coerceIn(0, imageHeight - 1)
        // Right and bottom are kept at least one pixel past left and top and inside the image, so
        // the Rect never has zero or negative size, even if the frame lies partly off the surface.
        val r = (right * imageWidth / viewWidth).coerceIn(l + 1, imageWidth)
        val b = (bottom * imageHeight / viewHeight).coerceIn(t + 1, imageHeight)
        return Rect(l, t, r, b)
    }

    // Rotates the luminance plane 90 degrees clockwise
    private fun rotateYuv(data: ByteArray, width: Int, height: Int): ByteArray {
        // Only the first width*height bytes, the Y plane of the preview frame, are copied; the
        // chroma bytes that follow are not needed for luminance decoding.
        val rotated = ByteArray(width * height)
        for (y in 0 until height) {
            for (x in 0 until width) {
                // Source pixel (x, y) moves to row x, column height-1-y of an image that is height
                // pixels wide; this is a clockwise quarter turn.
                rotated[x * height + height - y - 1] = data[y * width + x]
            }
        }
        return rotated
    }

    // Prefers sizes matching the view's aspect ratio, then sizes closest to the target pixel count
    private fun findBestPreviewSize(sizes: List<Camera.Size>, targetWidth: Int, targetHeight: Int): Camera.Size {
        // The root view's width/height ratio is used; it is null before layout, and then only the
        // pixel count is compared.
        val targetRatio = if (targetWidth > 0 && targetHeight > 0) {
            targetWidth.toFloat() / targetHeight.toFloat()
        } else {
            null
        }
        // Camera sizes are landscape, so height/width is compared with the portrait view ratio.
        // ASPECT_WEIGHT makes a 0.01 ratio gap cost 10000 pixels. With a 1080x2340 view, 1280x720
        // scores 0 + 101000 and beats 1920x1080 at 1152000 + 101000.
        return sizes.minByOrNull { size ->
            val pixelDistance = abs(size.width * size.height - TARGET_PIXEL_COUNT)
            if (targetRatio == null) {
                pixelDistance.toFloat()
            } else {
                val ratioDistance = abs(size.height.toFloat() / size.width.toFloat() - targetRatio) * ASPECT_WEIGHT
                pixelDistance + ratioDistance
            }
        } ?: sizes.first()
    }

    private fun adjustPreviewLayout(size: Camera.Size): Boolean {
        val maxWidth = binding.root.width
        val maxHeight = binding.root.height
        if (maxWidth <= 0 || maxHeight <= 0) return false
        // The portrait width/height ratio of the rotated preview, compared with the same ratio of
        // the root view.
        val scale = size.height.toFloat() / size.width.toFloat()
        val parentRatio = maxWidth.toFloat() / maxHeight.toFloat()
        val layoutWidth: Int
        val layoutHeight: Int
        // The surface is sized to cover the parent while keeping the preview ratio; for example,
        // 720/1280 = 0.5625 > 1080/2340 gives width 2340*0.5625 = 1316 and height 2340, so the
        // sides overflow.
        if (scale > parentRatio) {
            layoutWidth = (maxHeight * scale).toInt()
            layoutHeight = maxHeight
        } else {
            layoutWidth = maxWidth
            layoutHeight = (maxWidth / scale).toInt()
        }
        val params = binding.surfaceView.layoutParams
        // Returns false when nothing changes, so startCamera goes on with the open camera instead
        // of reopening it.
        if (params.width == layoutWidth && params.height == layoutHeight) return false
        binding.surfaceView.layoutParams = params.apply {
            width = layoutWidth
            height = layoutHeight
        }
        return true
    }

    private fun handleScanResult(result: String, restartCamera: Boolean = false) {
        // A JSON parse exception, a null bean, a different app value or missing businessData all
        // end in an invalid-result toast; only the camera path, which stopped the camera before
        // calling this, asks for a restart.
        val qrText = runCatching {
            JsonUtils.fromJson(result, UserLoginScanResultBean::class.java)?.takeIf {
                it.app == getScanAppKey()
            }?.businessData.orEmpty()
        }.onFailure {
            UiUtils.showToastRes(this, R.string.txt_scan_invalid_result)
            if (restartCamera) startCamera()
        }.getOrNull() ?: return

        if (qrText.isEmpty()) {
            UiUtils.showToastRes(this, R.string.txt_scan_invalid_result)
            if (restartCamera) startCamera()
            return
        }
        reportScanResult(qrText)
    }

    private fun reportScanResult(qrText: String) {
        binding.loadingView?.show()
        // The request type is fixed to LOGIN; the loading view stays up until one of the callbacks
        // hides it.
        scanRequester?.fetchScanResult(qrText, "LOGIN", object : HttpObserver<UserScanResp?>() {
            override fun onResponseSuccess(any: UserScanResp?) {
                binding.loadingView?.hide()
                if (any?.scheme?.isNotEmpty() == true) {
                    RouteScheme.navigate(any.scheme, null)
                }
                // The screen closes after any successful response, whether or not a scheme was
                // returned.
                finish()
            }

            override fun onResponseError(desc: String?, code: String?) {
                LoggerUtil.log(TAG, "reportScanResult onResponseError desc: $desc, code: $code")
                binding.loadingView?.hide()
                UiUtils.showToast(desc ?: UiUtils.getString(R.string.server_error))
                // The camera is reopened only while the activity is alive, so another code can be
                // scanned after an error.
                if (ActivityUtils.isActivityAlive(this@UserScanAct)) startCamera()
            }

            override fun onNetworkError() {
                binding.loadingView?.hide()
                UiUtils.showToast(UiUtils.getString(R.string.server_error))
                if (ActivityUtils.isActivityAlive(this@UserScanAct)) startCamera()
            }

            override fun onError(e: Throwable) {
                super.onError(e)
            }
        })
    }

    private fun playScanAnimation() {
        ImageLoader.getInstance().loadSvga(this, binding.animScan, "file:///android_asset/scan.svga", null, null)
    }

    private fun stopScanAnimation() {
        ImageLoader.getInstance().stopSvga(this, binding.animScan)
        binding.animScan.stopAnimation()
    }

    private fun showPermissionDialog() {
        val dialog = CommonDialog(this)
        dialog.titleStyle.text = getString(R.string.txt_camera_authority)
        dialog.positiveText = getString(R.string.to_setting)
        dialog.listener = object : CommonDialogListener() {
            override fun onConfirmClick() {
                PermissionUtils.openAppSettings(this@UserScanAct)
            }
        }
        dialog.show()
    }

    override fun statusBarDark() = false

    override fun fitsSystemWindows() = false

    fun getScanAppKey() = "cu"

    private fun decodeBitmapQr(bitmap: Bitmap): String {
        // Reads all ARGB pixels at once; the array holds width*height ints, so large images need a
        // matching amount of memory.
        val pixels = IntArray(bitmap.width * bitmap.height)
        bitmap.getPixels(pixels, 0, bitmap.width, 0, 0, bitmap.width, bitmap.height)
        val luminanceSource = RGBLuminanceSource(bitmap.width, bitmap.height, pixels)
        return MultiFormatReader().decode(BinaryBitmap(HybridBinarizer(luminanceSource)), decodeHints).text
    }

    // Tries each rotation in turn, since album images may be saved in any orientation
    private fun decodeWithRotations(bitmap: Bitmap): String {
        var lastException: Exception? = null
        // The inline forEach lets the return in the try leave the whole function at the first
        // rotation that decodes.
        ROTATIONS.forEach { rotation ->
            val current = if (rotation == 0) bitmap else rotateBitmap(bitmap, rotation)
            try {
                return decodeBitmapQr(current)
            } catch (e: Exception) {
                lastException = e
            } finally {
                // Rotated copies are recycled right after each attempt, but the caller's bitmap is
                // left for the caller.
                if (current !== bitmap) current.recycle()
            }
        }
        // The rethrown error is the one from the last rotation tried, 270 degrees; the
        // IllegalStateException is used only if no exception was recorded.
        throw lastException ?: IllegalStateException("bitmap qrcode decode failed")
    }

    private fun rotateBitmap(bitmap: Bitmap, degrees: Int): Bitmap {
        val matrix = Matrix().apply { postRotate(degrees.toFloat()) }
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height, matrix, true)
    }
}

/**
 * Used both for setDisplayOrientation and as the quarter-turn angle in ROTATIONS.
 */
private const val DISPLAY_ORIENTATION = 90
/**
 * The preview pixel count findBestPreviewSize aims for, 921600, equal to 1280x720.
 */
private const val TARGET_PIXEL_COUNT = 1920 * 480
/**
 * Scales the ratio difference so it can be added to the pixel-count difference in
 * findBestPreviewSize.
 */
private const val ASPECT_WEIGHT = 1_000_000
/**
 * Delay in milliseconds between starting the preview and hiding the camera mask.
 */
private const val SCAN_MASK_DELAY_MS = 120L
/**
 * Rotation angles tried in order for album images, starting with the unrotated bitmap.
 */
private val ROTATIONS = intArrayOf(0, DISPLAY_ORIENTATION, 180, 270)
