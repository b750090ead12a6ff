package camera

import android.content.Context
import android.graphics.Point
import android.graphics.SurfaceTexture
import android.hardware.Camera
import android.view.Surface
import android.view.TextureView
import java.io.File
import kotlin.math.abs

/**
 * Shows a camera's preview on a TextureView and takes photos into the app's cache folder.
 * cameraType "1" is the front camera, any other value the back one; previewSize is the aspect
 * ratio (width, height) that the preview size closest to it is picked for; rotation is the
 * display's Surface rotation.
 */
@Suppress("DEPRECATION")
class CameraHelper private constructor(builder: Builder) {

    class Builder {
        var callback: CameraCallback? = null
        var cameraType: String = "0"
        var context: Context? = null
        var textureView: TextureView? = null
        var previewSize: Point? = null
        var rotation: Int = Surface.ROTATION_0

        fun build(): CameraHelper = CameraHelper(this)
    }

    private val callback = builder.callback
    private val context = builder.context
    private val textureView = builder.textureView
    private val ratio = builder.previewSize
    private val rotation = builder.rotation
    private val facing = if (builder.cameraType == "1") {
        Camera.CameraInfo.CAMERA_FACING_FRONT
    } else {
        Camera.CameraInfo.CAMERA_FACING_BACK
    }
    private var camera: Camera? = null
    private var cameraId = -1
    private var previewing = false

    /**
     * Opens the camera on first use; while the texture is not ready yet, the preview starts once
     * it is.
     */
    fun startPreview() {
        val view = textureView ?: return
        val texture = view.surfaceTexture
        if (texture == null) {
            view.surfaceTextureListener = object : TextureView.SurfaceTextureListener {
                override fun onSurfaceTextureAvailable(surface: SurfaceTexture, width: Int, height: Int) {
                    startPreview()
                }

                override fun onSurfaceTextureSizeChanged(surface: SurfaceTexture, width: Int, height: Int) {}

                override fun onSurfaceTextureDestroyed(surface: SurfaceTexture): Boolean {
                    stopPreview()
                    return true
                }

                override fun onSurfaceTextureUpdated(surface: SurfaceTexture) {}
            }
            return
        }
        try {
            val cam = camera ?: openCamera() ?: return
            if (!previewing) {
                cam.setPreviewTexture(texture)
                cam.startPreview()
                previewing = true
            }
        } catch (e: Exception) {
            callback?.onCameraError(e)
        }
    }

    fun stopPreview() {
        if (previewing) {
            camera?.stopPreview()
            previewing = false
        }
    }

    fun release() {
        val cam = camera ?: return
        stopPreview()
        cam.release()
        camera = null
        callback?.onCameraClosed()
    }

    /** The photo is written as JPEG to the cache folder, and its path handed to the callback. */
    fun takePhoto() {
        val cam = camera ?: return
        if (!previewing) return
        try {
            cam.takePicture(null, null) { data, _ ->
                previewing = false
                try {
                    val file = File(context?.cacheDir, "real_auth_${System.currentTimeMillis()}.jpg")
                    file.writeBytes(data)
                    callback?.onImageCaptured(file.absolutePath)
                } catch (e: Exception) {
                    callback?.onCameraError(e)
                }
            }
        } catch (e: Exception) {
            callback?.onCameraError(e)
        }
    }

    private fun openCamera(): Camera? {
        val info = Camera.CameraInfo()
        for (id in 0 until Camera.getNumberOfCameras()) {
            Camera.getCameraInfo(id, info)
            if (info.facing == facing) cameraId = id
        }
        if (cameraId < 0 && Camera.getNumberOfCameras() > 0) cameraId = 0
        if (cameraId < 0) {
            callback?.onCameraError(IllegalStateException("no camera"))
            return null
        }
        val cam = Camera.open(cameraId)
        Camera.getCameraInfo(cameraId, info)
        val degrees = when (rotation) {
            Surface.ROTATION_90 -> 90
            Surface.ROTATION_180 -> 180
            Surface.ROTATION_270 -> 270
            else -> 0
        }
        // The front camera is mirrored, so its orientation is counted the other way round.
        val orientation = if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
            (360 - (info.orientation + degrees) % 360) % 360
        } else {
            (info.orientation - degrees + 360) % 360
        }
        cam.setDisplayOrientation(orientation)
        val params = cam.parameters
        val wanted = ratio
        if (wanted != null && wanted.x > 0 && wanted.y > 0) {
            // Preview sizes are given in landscape, so the ratio is compared as long side / short.
            val target = maxOf(wanted.x, wanted.y).toFloat() / minOf(wanted.x, wanted.y)
            params.supportedPreviewSizes?.minByOrNull { abs(it.width.toFloat() / it.height - target) }?.let {
                params.setPreviewSize(it.width, it.height)
            }
        }
        params.setRotation(info.orientation)
        cam.parameters = params
        camera = cam
        return cam
    }
}
