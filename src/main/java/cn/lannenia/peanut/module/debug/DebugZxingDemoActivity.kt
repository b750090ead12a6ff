/*
 * Shows QR codes being produced and read back in three ways: typed text is encoded to a bitmap
 * that can be decoded again, a single picked gallery image is decoded at four rotations, and live
 * back-camera preview frames are decoded until one succeeds. The generate and decode buttons share
 * the cached qrBitmap. The camera path shares camera, surfaceReady, decoding and the preview size
 * among startCamera, the surface callbacks, decodePreviewFrame and releaseCamera. The surface must
 * exist before startCamera can open anything, and the preview size must be recorded before frames
 * are decoded.
 */
package cn.lannenia.peanut.module.debug

import android.Manifest
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.Matrix
import android.hardware.Camera
import android.os.Bundle
import android.text.TextUtils
import android.view.SurfaceHolder
import cn.lannenia.peanut.module.trend.SelectVideoAndPhotoActivity
import app.ui.binding.DebugZxingDemoBinding
import com.google.zxing.BarcodeFormat
import com.google.zxing.BinaryBitmap
import com.google.zxing.DecodeHintType
import com.google.zxing.EncodeHintType
import com.google.zxing.MultiFormatReader
import com.google.zxing.MultiFormatWriter
import com.google.zxing.PlanarYUVLuminanceSource
import com.google.zxing.RGBLuminanceSource
import com.google.zxing.common.BitMatrix
import com.google.zxing.common.HybridBinarizer
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel
import com.lannenia.base.activity.BaseActivity
import app.util.PermissionUtils
import app.callback.PermissionCallback
import toast.ToastUtils
import java.nio.charset.StandardCharsets
import java.util.EnumMap

class DebugZxingDemoActivity : BaseActivity() {

    private val binding: DebugZxingDemoBinding by lazy { DebugZxingDemoBinding.inflate(layoutInflater) }

    /**
     * Shared decode hints restricted to QR and UTF-8, used only by the camera frame path;
     * decodeBitmap builds its own equal copy per call.
     */
    private val hints: EnumMap<DecodeHintType, Any> by lazy { createDecodeHints() }

    /**
     * Last generated QR image, read by decodeQrBitmap; stays null until generateQrCode succeeds
     * once.
     */
    private var qrBitmap: Bitmap? = null
    private var camera: Camera? = null
    /**
     * Set only by the surface callbacks; while false, startCamera just shows a status and returns,
     * and surfaceCreated does not start the camera by itself.
     */
    private var surfaceReady = false
    /**
     * Busy flag so at most one preview frame is decoded at a time; cleared on a failed decode and
     * in releaseCamera.
     */
    private var decoding = false
    /**
     * Size chosen in startCamera and passed to the luminance source; 0 until then, which makes
     * decodePreviewFrame skip frames.
     */
    private var previewWidth = 0
    private var previewHeight = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        binding.titleBar.backButton.setOnClickListener { finish() }
        binding.titleBar.titleText.text = "ZXing二维码Demo"
        binding.contentEdit.setText("https://github.com/zxing/zxing")
        binding.generateButton.setOnClickListener { generateQrCode() }
        binding.decodeButton.setOnClickListener { decodeQrBitmap() }
        binding.selectAlbumButton.setOnClickListener { requestAlbumPermission() }
        binding.startScanButton.setOnClickListener { requestCameraPermission() }
        binding.stopScanButton.setOnClickListener { releaseCamera() }
        binding.cameraSurface.holder.addCallback(object : SurfaceHolder.Callback {
            override fun surfaceCreated(holder: SurfaceHolder) {
                surfaceReady = true
            }

            // Restarts only when a camera is already open, so the preview is rebound after the
            // surface changes; otherwise changes are ignored.
            override fun surfaceChanged(holder: SurfaceHolder, format: Int, width: Int, height: Int) {
                if (camera != null) {
                    releaseCamera(false)
                    startCamera()
                }
            }

            override fun surfaceDestroyed(holder: SurfaceHolder) {
                surfaceReady = false
                // The preview display is gone, so the camera is released without overwriting the
                // status text.
                releaseCamera(false)
            }
        })
        // Encodes the default text at once so the decode button has a bitmap to work on.
        generateQrCode()
    }

    override fun onPause() {
        super.onPause()
        // Frees the camera whenever the activity leaves the foreground; scanning must be restarted
        // by the button.
        releaseCamera(false)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == PICK_IMAGE_REQUEST_CODE && resultCode == RESULT_OK) {
            // The picker returns a list of paths under "image_list"; only the first is used,
            // matching select_num of 1.
            val selectedPath = data
                ?.getStringArrayListExtra("image_list")
                ?.firstOrNull()
            if (!selectedPath.isNullOrEmpty()) {
                decodeGalleryImage(selectedPath)
            } else {
                binding.albumDecodeResultText.text = "未选择图片"
            }
        }
    }

    /**
     * 将输入内容编码为二维码位图，便于后续用同一份 ZXing 能力完成解码。
     */
    private fun generateQrCode() {
        // Null text becomes an empty string, and surrounding whitespace is not encoded.
        val content = binding.contentEdit.text?.toString()?.trim() ?: ""
        if (TextUtils.isEmpty(content)) {
            ToastUtils.showAppTextToast("请输入二维码内容")
            return
        }
        // Encoding errors from ZXing become a toast instead of a crash, and the previous bitmap is
        // kept.
        runCatching {
            encodeQrBitmap(content, QR_SIZE)
        }.onSuccess {
            qrBitmap = it
            binding.qrCodeImage.setImageBitmap(it)
            binding.decodeResultText.text = "二维码已生成，点击解码按钮验证内容。"
        }.onFailure {
            ToastUtils.showAppTextToast("二维码生成失败：${it.message.orEmpty()}")
        }
    }

    /**
     * 直接对当前缓存的二维码位图做解码，演示 ZXing 在静态图片上的识别效果。
     */
    private fun decodeQrBitmap() {
        val bitmap = qrBitmap
        if (bitmap == null) {
            ToastUtils.showAppTextToast("请先生成二维码")
            return
        }
        runCatching {
            decodeBitmap(bitmap)
        }.onSuccess {
            binding.decodeResultText.text = "解码结果：$it"
        }.onFailure {
            binding.decodeResultText.text = "解码失败：${it.message.orEmpty()}"
        }
    }

    private fun requestAlbumPermission() {
        val callback = object : PermissionCallback() {
            override fun onPermissionResult(hasPermission: Boolean) {
                if (hasPermission) {
                    openPhotoPicker()
                } else {
                    binding.albumDecodeResultText.text = "请先开启相册访问权限"
                    ToastUtils.showAppTextToast("请先开启相册访问权限")
                }
            }
        }
        // The spread passes each storage permission as a separate vararg element.
        PermissionUtils.requestPermissionsInternal(
            this,
            null,
            callback,
            *PermissionUtils.getStoragePermissions()
        )
    }

    private fun requestCameraPermission() {
        // Skips the request when already granted, so the camera opens directly.
        if (PermissionUtils.hasCameraPermission(this)) {
            startCamera()
            return
        }
        val callback = object : PermissionCallback() {
            override fun onPermissionResult(hasPermission: Boolean) {
                if (hasPermission) {
                    startCamera()
                } else {
                    binding.cameraStatusText.text = "请先开启相机权限"
                    ToastUtils.showAppTextToast("请先开启相机权限")
                }
            }
        }
        PermissionUtils.requestPermissionsInternal(
            this,
            null,
            callback,
            Manifest.permission.CAMERA
        )
    }

    private fun openPhotoPicker() {
        // The camera is freed before leaving for the picker, since the preview surface goes away
        // anyway.
        releaseCamera(false)
        startActivityForResult(
            Intent(this, SelectVideoAndPhotoActivity::class.java).apply {
                putExtra("select_num", 1)
                putExtra("show_camera", false)
                putExtra("show_type", "PHOTO")
                putExtra("from", "CREATEROOM")
                putExtra("crop", false)
            },
            PICK_IMAGE_REQUEST_CODE
        )
    }

    /**
     * 选中图片后先降采样读取，再依次按不同旋转角度交给 ZXing 解码。
     */
    private fun decodeGalleryImage(path: String) {
        runCatching {
            // error() throws IllegalStateException, which runCatching turns into the failure text
            // below.
            val bitmap = decodeSampledBitmap(path) ?: error("图片读取失败")
            binding.albumImage.setImageBitmap(bitmap)
            // The shown image is the sampled, unrotated bitmap even when a rotated copy is the one
            // decoded.
            decodeWithRotations(bitmap)
        }.onSuccess {
            binding.albumDecodeResultText.text = "相册图片识别结果：$it"
        }.onFailure {
            binding.albumDecodeResultText.text = "相册图片识别失败：${errorMessageOf(it)}"
        }
    }

    /**
     * 优先打开后置摄像头，并把预览帧交给 ZXing 解码。
     */
    private fun startCamera() {
        if (!surfaceReady) {
            binding.cameraStatusText.text = "正在打开相机..."
            return
        }
        // A second start request while scanning only refreshes the status.
        if (camera != null) {
            binding.cameraStatusText.text = "正在扫码，请将二维码放入预览区域。"
            return
        }
        binding.cameraStatusText.text = "正在打开相机..."
        runCatching {
            // The camera is stored before configuring it so the failure branch can release it.
            val opened = openCamera().also { camera = it }
            val parameters = opened.parameters
            // An empty size list makes sizes.first() throw, which lands in onFailure.
            val previewSize = chooseBestPreviewSize(parameters.supportedPreviewSizes)
            previewWidth = previewSize.width
            previewHeight = previewSize.height
            parameters.setPreviewSize(previewWidth, previewHeight)
            // Prefers continuous-picture focus, then continuous-video; if neither is supported the
            // default mode stays.
            parameters.supportedFocusModes?.let { focusModes ->
                when {
                    focusModes.contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE) -> {
                        parameters.focusMode = Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE
                    }
                    focusModes.contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO) -> {
                        parameters.focusMode = Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO
                    }
                }
            }
            // Changes to the Parameters object take effect only once it is written back here.
            opened.parameters = parameters
            // Rotates the on-screen preview only; frame bytes stay in sensor orientation, which is
            // what the luminance source receives.
            opened.setDisplayOrientation(ROTATION_DEGREES)
            opened.setPreviewDisplay(binding.cameraSurface.holder)
            opened.setPreviewCallback { data, _ ->
                decodePreviewFrame(data)
            }
            // Frames start arriving only after this, so the preview size fields are already set.
            opened.startPreview()
        }.onSuccess {
            binding.cameraStatusText.text = "正在扫码，请将二维码放入预览区域。"
        }.onFailure {
            // Any failure while opening or configuring undoes the partial setup before showing the
            // message.
            releaseCamera(false)
            binding.cameraStatusText.text = "相机打开失败：${it.message.orEmpty()}"
        }
    }

    private fun openCamera(): Camera {
        val backCameraId = findBackCameraId()
        // Falls back to Camera.open() with no id when no back-facing camera was found.
        return if (backCameraId >= 0) Camera.open(backCameraId) else Camera.open()
    }

    private fun findBackCameraId(): Int {
        val cameraInfo = Camera.CameraInfo()
        val count = Camera.getNumberOfCameras()
        for (index in 0 until count) {
            Camera.getCameraInfo(index, cameraInfo)
            if (cameraInfo.facing == Camera.CameraInfo.CAMERA_FACING_BACK) {
                return index
            }
        }
        // -1 marks that no camera reported back-facing.
        return -1
    }

    /**
     * 停止相机预览、释放摄像头并清理解码状态。
     */
    private fun releaseCamera(updateStatus: Boolean = true) {
        decoding = false
        // Errors from stopping or releasing are swallowed so camera is always cleared afterwards.
        runCatching {
            camera?.setPreviewCallback(null)
            camera?.stopPreview()
            camera?.release()
        }
        camera = null
        if (updateStatus) {
            binding.cameraStatusText.text = "相机扫码已停止"
        }
    }

    private fun decodePreviewFrame(data: ByteArray?) {
        // Drops frames while another decode is running or before a preview size exists.
        if (data == null || decoding || previewWidth <= 0 || previewHeight <= 0) {
            return
        }
        decoding = true
        runCatching {
            decodeLuminanceFrame(data, previewWidth, previewHeight)
        }.onSuccess {
            runOnUiThread {
                binding.cameraStatusText.text = "相机扫码结果：$it"
                // The first successful frame ends scanning; updateStatus false keeps the result
                // text instead of the stopped message.
                releaseCamera(updateStatus = false)
            }
        }.onFailure {
            // No code found in this frame, so the next frame may be tried.
            decoding = false
        }
    }

    /**
     * 用 ZXing 将内容编码为二维码位图。
     */
    private fun encodeQrBitmap(content: String, size: Int): Bitmap {
        // UTF-8 keeps non-ASCII text intact, level M sets the error-correction level, and MARGIN 1
        // keeps a one-module quiet zone.
        val hints = EnumMap<EncodeHintType, Any>(EncodeHintType::class.java).apply {
            put(EncodeHintType.CHARACTER_SET, StandardCharsets.UTF_8.name())
            put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.M)
            put(EncodeHintType.MARGIN, 1)
        }
        val bitMatrix = MultiFormatWriter().encode(content, BarcodeFormat.QR_CODE, size, size, hints)
        return matrixToBitmap(bitMatrix)
    }

    /**
     * 读取 Bitmap 像素并调用 ZXing 解码，仅识别二维码。
     */
    private fun decodeBitmap(bitmap: Bitmap): String {
        // ARGB pixels in row-major order; RGBLuminanceSource turns each into a luminance value.
        val pixels = IntArray(bitmap.width * bitmap.height)
        bitmap.getPixels(pixels, 0, bitmap.width, 0, 0, bitmap.width, bitmap.height)
        val source = RGBLuminanceSource(bitmap.width, bitmap.height, pixels)
        val hints = EnumMap<DecodeHintType, Any>(DecodeHintType::class.java).apply {
            put(DecodeHintType.CHARACTER_SET, StandardCharsets.UTF_8.name())
            put(DecodeHintType.POSSIBLE_FORMATS, listOf(BarcodeFormat.QR_CODE))
        }
        // Throws when no QR code is found, which callers catch to show failure or try another
        // rotation.
        return MultiFormatReader().decode(BinaryBitmap(HybridBinarizer(source)), hints).text
    }

    /**
     * 直接使用相机预览帧的 YUV 亮度数据解码。
     */
    private fun decodeLuminanceFrame(data: ByteArray, width: Int, height: Int): String {
        // Uses the first width×height bytes as luminance, which is the Y plane of an NV21 frame,
        // over the full frame with no horizontal flip.
        val source = PlanarYUVLuminanceSource(
            data,
            width,
            height,
            0,
            0,
            width,
            height,
            false
        )
        val binaryBitmap = BinaryBitmap(HybridBinarizer(source))
        return MultiFormatReader().decode(binaryBitmap, hints).text
    }

    /**
     * 将 ZXing 的位矩阵转换为 Android 可直接展示的二维码图片。
     */
    private fun matrixToBitmap(bitMatrix: BitMatrix): Bitmap {
        // Row-major fill: for a 720-wide matrix, x=3, y=2 lands at index 2×720+3=1443.
        val pixels = IntArray(bitMatrix.width * bitMatrix.height)
        for (y in 0 until bitMatrix.height) {
            val offset = y * bitMatrix.width
            for (x in 0 until bitMatrix.width) {
                pixels[offset + x] = if (bitMatrix.get(x, y)) {
                    Color.BLACK
                } else {
                    Color.WHITE
                }
            }
        }
        return Bitmap.createBitmap(bitMatrix.width, bitMatrix.height, Bitmap.Config.ARGB_8888).apply {
            setPixels(pixels, 0, width, 0, 0, width, height)
        }
    }

    /**
     * Picks the size whose area is closest to 921600: 1280×720 differs by 0, 640×480 by 614400,
     * 1920×1080 by 1152000.
     */
    private fun chooseBestPreviewSize(sizes: List<Camera.Size>): Camera.Size {
        val target = TARGET_PREVIEW_AREA
        return sizes.minByOrNull {
            val area = it.width * it.height
            kotlin.math.abs(area - target)
        } ?: sizes.first()
    }

    /**
     * 先读取尺寸再按采样率解码，使宽高均不超过 MAX_DECODE_SIZE。
     */
    private fun decodeSampledBitmap(path: String): Bitmap? {
        val options = BitmapFactory.Options().apply {
            inJustDecodeBounds = true
        }
        // Bounds-only pass: returns no bitmap but fills outWidth and outHeight.
        BitmapFactory.decodeFile(path, options)
        options.inSampleSize = calculateInSampleSize(options)
        options.inJustDecodeBounds = false
        return BitmapFactory.decodeFile(path, options)
    }

    private fun calculateInSampleSize(options: BitmapFactory.Options): Int {
        val width = options.outWidth
        val height = options.outHeight
        var sampleSize = 1
        // Doubles until both sides fit; 4000×3000 tries 1 and 2 (2000 still too wide), then stops
        // at 4, giving 1000×750. An unreadable file reports negative sizes, so 1 is returned and
        // the second decode yields null.
        while (width / sampleSize > MAX_DECODE_SIZE || height / sampleSize > MAX_DECODE_SIZE) {
            sampleSize *= 2
        }
        return sampleSize
    }

    // 依次尝试各旋转角度，返回首个解码成功的结果
    private fun decodeWithRotations(bitmap: Bitmap): String {
        var lastError: Exception? = null
        ROTATIONS.forEach { rotation ->
            val targetBitmap = if (rotation == 0) {
                bitmap
            } else {
                rotateBitmap(bitmap, rotation)
            }
            try {
                // Non-local return from the inline forEach; the finally block still recycles the
                // rotated copy first.
                return decodeBitmap(targetBitmap)
            } catch (error: Exception) {
                lastError = error
            } finally {
                if (targetBitmap !== bitmap) {
                    targetBitmap.recycle()
                }
            }
        }
        // lastError is null only if ROTATIONS were empty; otherwise the last rotation's error is
        // rethrown.
        throw lastError ?: IllegalStateException("图片读取失败")
    }

    private fun rotateBitmap(bitmap: Bitmap, degrees: Int): Bitmap {
        val matrix = Matrix().apply {
            postRotate(degrees.toFloat())
        }
        // Filtering is on; at 90 and 270 degrees width and height swap.
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height, matrix, true)
    }

    private fun createDecodeHints(): EnumMap<DecodeHintType, Any> {
        return EnumMap<DecodeHintType, Any>(DecodeHintType::class.java).apply {
            put(DecodeHintType.CHARACTER_SET, StandardCharsets.UTF_8.name())
            put(DecodeHintType.POSSIBLE_FORMATS, listOf(BarcodeFormat.QR_CODE))
        }
    }

    private fun errorMessageOf(error: Throwable): String {
        // Falls back to the exception's class name when the message is null or empty, so the
        // failure text is never blank.
        return error.message?.takeIf { it.isNotEmpty() } ?: error.javaClass.simpleName
    }

    private companion object {
        /**
         * Requested side length in pixels of the generated square QR bitmap.
         */
        const val QR_SIZE = 720
        /**
         * Largest side allowed after sampling a gallery image.
         */
        const val MAX_DECODE_SIZE = 1280
        const val ROTATION_DEGREES = 90
        const val PICK_IMAGE_REQUEST_CODE = 23001
        const val TARGET_PREVIEW_AREA = 1280 * 720
        /**
         * Order in which gallery images are tried; the first successful decode wins.
         */
        val ROTATIONS = intArrayOf(0, 90, 180, 270)
    }
}
