package cn.lannenia.common

import android.app.Activity
import android.content.ContentResolver
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.provider.MediaStore
import android.webkit.MimeTypeMap
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import app.ui.SizeFilter
import app.util.ResultCallback
import app.util.SpUtils
import matisse.picker.MatisseBuilder
import matisse.picker.MimeType
import java.io.File
import java.util.Locale

/**
 * 文件的 MIME 类型，以及把选中的本地文件交给调用方
 */
object MimeTypeUtils {

    /**
     * A content uri's type comes from its provider; any other uri's from its file extension. Null
     * when neither tells.
     */
    @JvmStatic
    fun getMimeType(context: Context?, uri: Uri?): String? {
        uri ?: return null
        if (ContentResolver.SCHEME_CONTENT == uri.scheme) {
            return context?.contentResolver?.getType(uri)
        }
        val extension = MimeTypeMap.getFileExtensionFromUrl(uri.toString())
        if (extension.isNullOrEmpty()) return null
        return MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension.lowercase(Locale.ROOT))
    }

    /**
     * Hands each selected path that names an existing file to [callback], in order; a missing
     * file is reported as a failure. A null or empty selection reports nothing.
     */
    @JvmStatic
    fun handleSelection(activity: Activity?, paths: List<String>?, callback: ResultCallback<File>) {
        paths?.forEach { path ->
            val file = File(path)
            if (file.isFile) callback.onSuccess(file) else callback.onFail()
        }
    }

    /** Where openCamera keeps the path of the photo being taken; the result handlers read it. */
    private const val TAKE_PHOTO_KEY = "take_photo"

    /** The longest side a compressed image keeps, in pixels. */
    private const val COMPRESS_MAX_SIDE = 1920

    private const val COMPRESS_QUALITY = 85

    /**
     * Opens the camera for a photo into a new file of the app's cache; its path is kept under
     * "take_photo" for the result with [requestCode].
     */
    @JvmStatic
    fun openCamera(activity: FragmentActivity?, requestCode: Int) {
        activity ?: return
        val dir = File(activity.externalCacheDir ?: activity.cacheDir, "photo").apply { mkdirs() }
        val file = File(dir, "take_photo_${System.currentTimeMillis()}.jpg")
        SpUtils.putString(TAKE_PHOTO_KEY, file.absolutePath)
        val intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
        CommonUtils2.getFileUri(activity, file)?.let { uri ->
            intent.putExtra(MediaStore.EXTRA_OUTPUT, uri)
            intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
        }
        runCatching { activity.startActivityForResult(intent, requestCode) }
    }

    /**
     * Opens the image picker for up to [maxSelectable] images; the paths come back with
     * [requestCode] under "extra_result_selection_path". [landscape]: the picker is opened from a
     * game in landscape; its screen follows the device.
     */
    @JvmStatic
    fun openImagePicker(fragment: Fragment, maxSelectable: Int, requestCode: Int, landscape: Boolean) {
        MatisseBuilder.fromFragment(fragment).chooseMimeTypes(MimeType.ofImage())
            .setMaxSelectable(maxSelectable)
            .forResult(requestCode)
    }

    @JvmStatic
    fun openGalleryFromFragment(fragment: Fragment, maxSelectable: Int, requestCode: Int, landscape: Boolean) =
        openImagePicker(fragment, maxSelectable, requestCode, landscape)

    @JvmStatic
    fun openGalleryFromActivity(activity: FragmentActivity, maxSelectable: Int, requestCode: Int, landscape: Boolean) {
        MatisseBuilder.from(activity).chooseMimeTypes(MimeType.ofImage())
            .setMaxSelectable(maxSelectable)
            .forResult(requestCode)
    }

    /**
     * Picks one image; the path comes back with [requestCode]. The size the caller will use it at
     * ([width] x [height]) and the media limits of [filter] are left to the caller.
     */
    @JvmStatic
    fun pickImage(activity: FragmentActivity, width: Int, height: Int, requestCode: Int, filter: SizeFilter?) {
        MatisseBuilder.from(activity).chooseMimeTypes(MimeType.ofImage())
            .setMaxSelectable(1)
            .forResult(requestCode)
    }

    /** The chat room's names for openCamera, openImagePicker, compressImage and compressImages. */
    @JvmStatic
    fun takePhoto(activity: FragmentActivity?, requestCode: Int) = openCamera(activity, requestCode)

    @JvmStatic
    fun openAlbum(fragment: Fragment, maxSelectable: Int, requestCode: Int, landscape: Boolean) =
        openImagePicker(fragment, maxSelectable, requestCode, landscape)

    @JvmStatic
    fun prepareImage(activity: Activity?, file: File?, callback: ResultCallback<File>) =
        compressImage(activity, file, callback)

    @JvmStatic
    fun prepareImages(activity: Activity?, paths: List<String>?, callback: ResultCallback<File>) =
        compressImages(activity, paths, callback)

    /** Compresses each image of [paths] in turn; [callback] hears each result as compressImage. */
    @JvmStatic
    fun compressImages(activity: Activity?, paths: List<String>?, callback: ResultCallback<File>) {
        paths?.forEach { compressImage(activity, File(it), callback) }
    }

    /**
     * Scales [file] down to at most 1920 pixels a side and saves it as a JPEG in the app's cache,
     * off the main thread; [callback] hears the new file on the main thread, or the original when
     * it is already small enough, and onFail when the file can't be read.
     */
    @JvmStatic
    fun compressImage(activity: Activity?, file: File?, callback: ResultCallback<File>) {
        val context = activity ?: return
        val main = android.os.Handler(android.os.Looper.getMainLooper())
        Thread {
            val result = runCatching { compress(context, file!!) }.getOrNull()
            main.post { if (result != null) callback.onSuccess(result) else callback.onFail() }
        }.start()
    }

    private fun compress(context: Context, file: File): File? {
        val bounds = BitmapFactory.Options().apply { inJustDecodeBounds = true }
        BitmapFactory.decodeFile(file.absolutePath, bounds)
        if (bounds.outWidth <= 0 || bounds.outHeight <= 0) return null
        var sample = 1
        while (maxOf(bounds.outWidth, bounds.outHeight) / sample > COMPRESS_MAX_SIDE) sample *= 2
        if (sample == 1 && file.length() > 0) return file
        val bitmap = BitmapFactory.decodeFile(file.absolutePath, BitmapFactory.Options().apply { inSampleSize = sample })
            ?: return null
        val out = File(context.cacheDir, "compressed_${System.currentTimeMillis()}_${file.name.substringBeforeLast('.')}.jpg")
        out.outputStream().use { bitmap.compress(Bitmap.CompressFormat.JPEG, COMPRESS_QUALITY, it) }
        bitmap.recycle()
        return out
    }
}
