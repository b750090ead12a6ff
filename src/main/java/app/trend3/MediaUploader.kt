/*
 * Turns picked images and videos into cloud uploads for a Fragment and reports the outcomes
 * through UploadListener. Image paths go through MimeTypeUtils.handleSelection. Each File it
 * delivers is passed to the optional UrlCallback and then uploaded by HuaweiCloudUploader in
 * uploadFile. A video is uploaded first and its cover second, so onVideoUploaded carries both
 * results. Each path that reaches mListener checks isAdded first.
 */
package app.trend3

import android.app.Activity
import android.content.Intent
import android.os.Build
import androidx.fragment.app.Fragment
import cn.lannenia.common.MimeTypeUtils
import cn.lannenia.peanut.net.upload.huawei.HuaweiCloudUploader
import cn.lannenia.peanut.net.upload.ucloud.UploadResult
import com.ypx.imagepicker.bean.ImageItem
import app.util.ResultCallback
import java.io.File
import user.tags.Logger2
import app.ui.ImagePickerHelper
import app.common.HideState
import app.upload.UrlCallback

class MediaUploader(
    private val mFragment: Fragment,
    private val mListener: UploadListener,
    private val callback: UrlCallback? = null, // URL回调
    private val showProgress: Boolean = false
) {
    /**
     * onUploadError receives null when selection handling fails rather than an upload.
     */
    interface UploadListener {
        fun onUploadSuccess(result: UploadResult?)
        fun onUploadError(e: Exception?)
        fun onVideoUploaded(videoResult: UploadResult, duration: Long, coverUrl: String)
    }

    /**
     * Checked before requireContext/requireActivity and before each listener call, since those
     * calls throw once the Fragment is detached.
     */
    private fun isAttached() = mFragment.isAdded

    fun showImagePicker(maxCount: Int, showVideo: Boolean = false) {
        if (!isAttached()) return
        ImagePickerHelper(mFragment.requireActivity()).openVideoAndPhotoPicker(
            "", maxCount, showVideo, true, false
        )
    }

    /**
     * Logs HideState(true) on every call, regardless of showProgress, and forwards the single
     * upload result to the listener.
     */
    private fun uploadFile(filePath: String) {
        if (!isAttached()) return

        Logger2.log(HideState(true))

        HuaweiCloudUploader.uploadByPath(mFragment.requireContext(),
            filePath,
            object: app.upload.UploadListener {
                override fun onSuccess(result: UploadResult) {
                    if (!isAttached()) return
                    mListener.onUploadSuccess(result)
                }

                override fun onError(e: Exception) {
                    if (!isAttached()) return
                    mListener.onUploadError(e)
                }
            })
    }

    /**
     * Null or empty input does nothing. Null entries are dropped before selection handling, so a
     * list holding only nulls is passed on as empty.
     */
    fun uploadImages(photos: ArrayList<String?>?) {
        if (!isAttached()) return
        if (photos == null || photos.isEmpty()) return

        if (showProgress) {
            Logger2.log(HideState(true))
        }

        MimeTypeUtils.handleSelection(mFragment.requireActivity(), photos.filterNotNull(), object: ResultCallback<File> {
            override fun onSuccess(file: File) {
                // 通知URL回调
                callback?.onUrlReady(file.path)
                // uploadFile checks attachment again, because this callback may run after the
                // Fragment has detached.
                uploadFile(file.path)
            }

            // A compression failure is reported through onUploadError.
            override fun onFail() {
                if (!isAttached()) return
                mListener.onUploadError(null)
            }
        })
    }

    /**
     * The cover is uploaded only after the video succeeds. onVideoUploaded then gets the video
     * result, the unchanged duration and the cover's clientUrl.
     */
    fun uploadVideo(videoUrl: String, duration: Long, videoCover: String) {
        if (!isAttached()) return

        if (showProgress) {
            Logger2.log(HideState(true))
        }

        HuaweiCloudUploader.uploadByPath(mFragment.requireContext(), videoUrl, object: app.upload.UploadListener {
            override fun onSuccess(videoResult: UploadResult) {
                if (!isAttached()) return

                if (videoCover.isNotBlank()) {
                    HuaweiCloudUploader.uploadByPath(mFragment.requireContext(), videoCover, object: app.upload.UploadListener {
                        override fun onSuccess(imageResult: UploadResult) {
                            if (!isAttached()) return
                            mListener.onVideoUploaded(videoResult, duration, imageResult.clientUrl)
                        }

                        override fun onError(e: Exception) {
                            if (!isAttached()) return
                            // A cover failure is reported as an upload error even though the video
                            // itself has already uploaded.
                            mListener.onUploadError(e)
                        }
                    })
                }
            }

            override fun onError(e: Exception) {
                if (!isAttached()) return
                mListener.onUploadError(e)
            }
        })
    }

    /**
     * Acts only on a RESULT_OK result with data for request code 100 while attached; for example,
     * a cancelled pick or request code 101 returns at once. A non-empty p on the picked ImageItem
     * together with a non-empty video_cover extra takes the video route. Anything else treats
     * image_list as photos.
     */
    fun handleActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (resultCode != Activity.RESULT_OK || data == null || requestCode != 100 || !isAttached()) return

        val photos = data.getStringArrayListExtra("image_list")
        // The typed getParcelableExtra exists only from API 33 (TIRAMISU); older versions need the
        // deprecated untyped form.
        val imageItem = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            data.getParcelableExtra("image_item", ImageItem::class.java)
        } else {
            @Suppress("DEPRECATION")
            data.getParcelableExtra<ImageItem>("image_item")
        }
        val videoCoverPath = data.getStringExtra("video_cover")

        if (!imageItem?.p.isNullOrEmpty() && !videoCoverPath.isNullOrEmpty()) {
            uploadVideo(
                imageItem?.p ?: "",
                imageItem?.f ?: 0L,
                videoCoverPath
            )
        } else {
            // Unlike uploadImages, this route never logs HideState and passes photos on without
            // dropping nulls.
            MimeTypeUtils.handleSelection(mFragment.requireActivity(),
                photos,
                object: ResultCallback<File> {
                    override fun onSuccess(file: File) {
                        // 通知URL回调
                        callback?.onUrlReady(file.path)
                        uploadFile(file.path)
                    }

                    override fun onFail() {
                        if (!isAttached()) return
                        mListener.onUploadError(null)
                    }
                })
        }
    }
}
