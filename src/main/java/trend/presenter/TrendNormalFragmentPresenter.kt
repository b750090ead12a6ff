/*
 * Backs the media-posting screen by building the grid of picked images or videos for the view.
 * While there are fewer than nine items, it appends one shared add tile with item_type 1, and it
 * turns grid items into MediaItemBean lists for previewing. New upload results are appended to the
 * caller's list, and Glide loads each image's size and writes it into the wrapper objects in
 * place. Publishing and draft requests go through TrendModel, whose HttpObserver callbacks pass
 * results to the nullable view. initImageList must run before handleSelectMediaResult or
 * deleteImageData, because both read addWrapper with !!.
 */
package trend.presenter

import android.graphics.Bitmap
import android.text.TextUtils
import app.net.HttpObserver
import cn.ralvitor.retrofit.response.HttpResponse
import cn.lannenia.peanut.MainApplication
import cn.lannenia.peanut.bean.trend.PostTrendModelMVBean
import cn.lannenia.peanut.bean.trend.PostTrendModelMVBody
import cn.lannenia.peanut.bean.trend.TrendPostImageWrapper
import cn.lannenia.peanut.module.trend.adapter.TrendPostImageAdapter
import cn.lannenia.peanut.net.upload.ucloud.UploadResult
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.lannenia.work.bean.MediaItemBean
import mvp.BasePresenter
import network.error.ServerError
import trend.model.TrendModel
import trend.view.TrendPostMediaView

class TrendNormalFragmentPresenter(private val mView: TrendPostMediaView?) : BasePresenter {

    private val mModel: TrendModel = TrendModel()

    /**
     * The single add-tile instance, created by initImageList and kept so later rebuilds can append
     * it or find it again with contains.
     */
    private var addWrapper: TrendPostImageWrapper? = null

    /**
     * 初始化图片列表
     */
    fun initImageList(imageWrapperList: MutableList<TrendPostImageWrapper>?) {
        val wrapper = TrendPostImageWrapper().apply {
            item_type = 1
        }
        addWrapper = wrapper
        val list: MutableList<TrendPostImageWrapper> = mutableListOf()
        // The caller must pass a non-null list; copying it keeps the add tile out of the caller's
        // list.
        list.addAll(imageWrapperList!!)
        // Example: 9 items give no add tile, while 8 items give 8 plus the tile.
        if (imageWrapperList.size < 9) {
            list.add(wrapper)
        }
        mView?.showImageList(list)
    }

    /**
     * 动态发布
     */
    fun postTrendModelMV(body: PostTrendModelMVBody, timbreName: String, showGift: Boolean) {
        mModel.postTrendModelMV(body, object : HttpObserver<PostTrendModelMVBean>() {

            override fun onError(e: Throwable) {
                super.onError(e)
                // Errors that are not ServerError keep an empty code, so the view receives a code
                // only for server-side rejections.
                var trendCode = ""
                if (e is ServerError) {
                    trendCode = e.code
                }
                // A null timbre_id reaches the view as 0, here and in onNext.
                mView?.onVoiceSelected(e.message, trendCode, body.timbre_id ?: 0, timbreName)
            }

            override fun onNext(t: HttpResponse<PostTrendModelMVBean>) {
                super.onNext(t)
                mView?.showPostPublished(t.data, body.timbre_id ?: 0, timbreName, showGift)
            }
        })
    }

    /**
     * 编辑完成添加媒体文件后，重新设置显示的媒体列表
     */
    fun handleSelectMediaResult(imageWrapperList: MutableList<TrendPostImageWrapper>?, uploadResult: UploadResult?, videoDuration: Long? = 0, videoUrl: String? = "") {
        // When a list is passed, this same object receives the new item, so the caller's list is
        // modified.
        val imageList = imageWrapperList ?: mutableListOf()
        var isFull = false

        // The item counts as a video only when the upload URL, a positive duration and a non-empty
        // videoUrl are all present; otherwise any upload URL is added as a picture.
        if (!TextUtils.isEmpty(uploadResult?.clientUrl) && (videoDuration ?: 0L) > 0 && !videoUrl.isNullOrEmpty()) {
            //视频
            val newWrapper = TrendPostImageWrapper().apply {
                this.video_url = uploadResult?.clientUrl
                this.video_duration = videoDuration ?: 0
                this.url = videoUrl
                this.is_video = true
            }
            imageList.add(newWrapper)
        } else {
            if (!TextUtils.isEmpty(uploadResult?.clientUrl)) {
                //图片
                val imageUrl = uploadResult?.clientUrl ?: ""
                val newWrapper = TrendPostImageWrapper().apply {
                    this.url = imageUrl
                    this.is_video = false
                }
                imageList.add(newWrapper)
                // The size arrives asynchronously, after showPreviewImages below has already run,
                // and is written into newWrapper in place.
                getImageSizeFromNetwork(imageUrl) { w, h ->
                    newWrapper.width = w
                    newWrapper.height = h
                }
            }
            // isFull is set only outside the video branch, so after a video is added no add tile
            // follows.
            isFull = true
        }
        val previewList = mutableListOf<TrendPostImageWrapper>().apply {
            this.addAll(imageList)
        }
        // Example: 3 images plus a new picture give 4 items, fewer than 9, so the preview list
        // ends with the add tile.
        if (imageList.size < 9 && isFull) {
            previewList.add(addWrapper!!)
        }
        mView?.showPreviewImages(previewList)

    }

    /**
     * 点击图片item查看图片或视频
     */
    fun createMediaList(images: List<TrendPostImageWrapper>?, selectIndex: Int) {
        if (images != null) {
            val mediaList = ArrayList<MediaItemBean>()
            for (media in images) {
                val mediaBean = MediaItemBean()
                if (media.is_video) {
                    mediaBean.imageUrl = media.url
                    mediaBean.videoUrl = media.video_url
                    mediaBean.type = MediaItemBean.RESOURCE_TYPE_VIDEO
                } else {
                    mediaBean.type = MediaItemBean.RESOURCE_TYPE_PICTURE
                    mediaBean.imageUrl = media.url
                }
                mediaList.add(mediaBean)
            }
            mView?.showSelectedMedia(mediaList, selectIndex)
        }
    }

    /**
     * 点击图片列表添加删除图片
     */
    fun deleteImageData(imageAdapter: TrendPostImageAdapter?, position: Int) {
        imageAdapter?.let {
            imageAdapter.remove(position)
            val imageList: MutableList<TrendPostImageWrapper> = imageAdapter.data
            // Puts the add tile back once a removal leaves fewer than nine items, and contains
            // prevents a second tile. Example: 9 images and no tile; removing one leaves 8, and
            // the tile is appended.
            if (imageList.size < 9 && !imageList.contains(addWrapper)) {
                imageAdapter.addData(addWrapper!!)
            }
            mView?.showProgress(position)
        }
    }

    fun deleteDraftInfo() {
        mModel.fetchTrendStatus(object : HttpObserver<Any>() {

            override fun onError(e: Throwable) {
                super.onError(e)
                mView?.showToast(e.message)
            }

            override fun onNext(t: HttpResponse<Any>) {
                super.onNext(t)
                mView?.dismissLoading()
            }
        })
    }

    /**
     * A Glide target that only reads the decoded bitmap's dimensions and reports them when both
     * are positive.
     */
    private class BitmapSizeTarget(private val onSize: (Int, Int) -> Unit) : SimpleTarget<Bitmap>() {
        override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
            val w = resource.width
            val h = resource.height
            if (w > 0 && h > 0) {
                onSize(w, h)
            }
        }
    }

    /**
     * 远程加载图片宽高
     */
    fun loadRemoteImageSizes(images: List<TrendPostImageWrapper>) {
        for (wrapper in images) {
            // Only wrappers that lack a positive width or height are fetched again.
            if (wrapper.width <= 0 || wrapper.height <= 0) {
                getImageSizeFromNetwork(wrapper.url) { width, height ->
                    wrapper.width = width
                    wrapper.height = height
                }
            }
        }
    }

    private fun getImageSizeFromNetwork(imageUrl: String?, callback: (Int, Int) -> Unit) {
        if (imageUrl.isNullOrEmpty()) {
            return
        }

        // Without an application context the lookup is skipped and the callback never runs.
        val context = MainApplication.getAppContext() ?: return

        // Exceptions thrown while starting the Glide request are swallowed, so a failed lookup
        // leaves width and height unchanged.
        try {
            Glide.with(context)
                    .asBitmap()
                    .load(imageUrl)
                    .into(BitmapSizeTarget(callback))
        } catch (e: Exception) {
            // Ignore loading failures
        }
    }

    override fun clear() {
        // Tears down by clearing the model's disposables.
        mModel.clearDisposables()
    }
}
