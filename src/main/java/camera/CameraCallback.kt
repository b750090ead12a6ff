package camera

/**
 * What CameraHelper reports: the path of a photo taken, the camera closed, or an error.
 */
interface CameraCallback {

    fun onImageCaptured(imagePath: String?)

    fun onCameraClosed()

    fun onCameraError(e: Exception?)
}
