/*
 * Builds a post from typed text and up to nine uploaded images, then sends it through the
 * presenter. Picked images go to MediaUploader, and each upload's URL is appended to images. The
 * adapter is then refilled with those images plus a trailing add-button entry while fewer than
 * nine exist. Because the add button always sits after the images, adapter positions are used
 * directly as indices into images. Submitting disables the publish text and shows loading until
 * onPublishResult re-enables it and either toasts the error or finishes the activity.
 */
package cn.lannenia.peanut.module.homev3.game.ui.publish

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import cn.lannenia.peanut.R
import cn.lannenia.peanut.bean.trend.TrendPostImageWrapper
import cn.lannenia.peanut.module.homev3.game.bean.RalviVioPublishRequestBean
import cn.lannenia.peanut.module.trend.adapter.TrendPostImageAdapter
import cn.lannenia.peanut.net.upload.ucloud.UploadResult
import cn.lannenia.peanut.util.UiUtils
import com.lannenia.base.fragment.MVPBaseFragment
import com.lannenia.work.bean.MediaItemBean
import app.util.SystemUtils
import valvino.RalviVioPresenter
import contract.RalviVioPublishView
import watcher.SimpleTextWatcher
import app.keys2.RouteArgs
import app.route.RouteUtil
import viewbinding.GameTopicPublishBinding
import trend.adapter.UploadCallbackAdapter
import app.trend3.MediaUploader

/**
 * 发布主题动态
 */
class RalviVioPublishFragment : MVPBaseFragment<RalviVioPresenter, RalviVioPublishView>(),
    RalviVioPublishView {

    private var binding: GameTopicPublishBinding? = null

    /**
     * Created on the first pick and reused afterwards, so onActivityResult can forward picker
     * results to the same instance that started the picker.
     */
    private var mediaPicker: MediaUploader? = null

    //发帖图片数据
    private var images: MutableList<TrendPostImageWrapper>? = null

    private var imageAdapter: TrendPostImageAdapter? = null
    /**
     * A single shared entry kept at the end of the adapter data; removeImageAt checks for this
     * exact instance before adding it back.
     */
    private var addButtonItem: TrendPostImageWrapper? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = GameTopicPublishBinding.inflate(inflater)
        return binding?.rootLayout
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        bindListeners()
    }

    override fun onDestroyView() {
        // Clearing it here makes the next pickImages call build a fresh uploader.
        mediaPicker = null
        super.onDestroyView()
    }

    override fun getPresenterClass(): Class<RalviVioPresenter> {
        return RalviVioPresenter::class.java
    }

    override fun getViewClass(): Class<RalviVioPublishView> {
        return RalviVioPublishView::class.java
    }

    override fun onStart(t: Result<Any>) {
        //do nothing
    }

    /**
     * The presenter calls this after postRalviVioPublish. Loading is hidden in both branches, so
     * after a failure the user can tap publish again.
     */
    override fun onPublishResult(result: Result<Any>) {
        hideLoading3()
        if (result.isFailure) {
            UiUtils.showErrorToast(result.exceptionOrNull())
        } else {
            UiUtils.showToastRes(this@RalviVioPublishFragment, R.string.toast_publish_success)
            requireActivity().finish()
        }
    }

    override fun onLoadError(t: Result<Any>) {
        //do nothing
    }

    private fun bindListeners() {
        binding?.apply {
            closeIcon.setOnClickListener { requireActivity().finish() }
            publishText.setOnClickListener { submitTopic() }
            contentInput.addTextChangedListener(object : SimpleTextWatcher() {

                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                    // no-op
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    // Recomputes the counter and the publish color on every edit, including
                    // deleting down to empty text.
                    updateTextCount()
                }

                override fun afterTextChanged(s: Editable?) {
                    // no-op
                }
            })
            photoImage.setOnClickListener { pickImages() }
        }
    }

    private fun initView() {
        binding?.apply {
            // Sizes the placeholder view to the device's status bar height.
            statusBarView.layoutParams.height = SystemUtils.getStatusBarHeight(context)
        }
        initImageList()
    }

    /**
     * Starts with no images, so the adapter's first data is only the add-button entry.
     */
    fun initImageList() {
        images = mutableListOf<TrendPostImageWrapper>()
        //添加按钮
        addButtonItem = TrendPostImageWrapper().apply {
            item_type = 1
        }
        val imageItems = mutableListOf<TrendPostImageWrapper>()
        images?.let { imageItems.addAll(it) }
        addButtonItem?.let { imageItems.add(it) }

        binding?.imageList?.apply {
            addItemDecoration(
                UiUtils.createSpacingDecoration(requireContext(), 8)
            )
            // The adapter is built only once; later calls keep the existing instance.
            if (imageAdapter == null) {
                imageAdapter = TrendPostImageAdapter(imageItems, 1)
                adapter = imageAdapter
            }
            // Positions index straight into images, which works because the add button follows
            // every image. With three images, a tap at position 3 is the add button, so it opens
            // the picker instead.
            imageAdapter?.setOnItemChildClickListener { adapter, view, position ->
                if (view == null) {
                    return@setOnItemChildClickListener
                }
                when (view.id) {
                    R.id.iv_add -> pickImages()
                    R.id.iv_image -> previewImages(images, position)
                    R.id.iv_delete -> removeImageAt(position)
                    // no other interactions
                }
            }
        }
    }

    fun submitTopic() {
        val content = binding?.contentInput?.text?.toString()
        // Text that is blank or only spaces stops publishing silently, even when images are
        // attached.
        if (content == null || content.isBlank()) {
            return
        }
        val requestData = RalviVioPublishRequestBean()
        // Only uploaded URLs are sent; the add-button entry lives in the adapter data, not in
        // images.
        images?.forEach { image ->
            requestData.images.add(image.url)
        }
        requestData.content = content
        // Publishing stays disabled until onPublishResult calls hideLoading3, so a second tap
        // cannot send another request meanwhile.
        showLoading3()
        presenter.postRalviVioPublish(requestData)
    }

    private fun updateTextCount() {
        val content = binding?.contentInput?.text.toString()
        if (content.isNotEmpty()) {
            binding?.publishText?.setTextColor(UiUtils.getColor(R.color.color_181818))
            binding?.countText?.setTextColor(UiUtils.getColor(R.color.color_333333))
            // Shows the character count, so "hello" shows 5. Empty text instead shows a fixed
            // string resource and dims the publish text.
            binding?.countText?.text = content.length.toString()
        } else {
            binding?.publishText?.setTextColor(UiUtils.getColor(R.color.color_181818_18))
            binding?.countText?.setTextColor(UiUtils.getColor(R.color.color_CECECE))
            binding?.countText?.text = getString(R.string.gift_total_price_text2)
        }
    }

    fun previewImages(imageList: List<TrendPostImageWrapper>?, index: Int) {
        if (imageList == null) {
            return
        }
        val mediaItemList: ArrayList<MediaItemBean> = arrayListOf()
        imageList.forEach {
            val media = MediaItemBean()
            // A video entry keeps url as its image URL and adds video_url; every other entry
            // becomes a picture.
            if (it.is_video == true) {
                media.imageUrl = it.url
                media.videoUrl = it.video_url
                media.type = MediaItemBean.RESOURCE_TYPE_VIDEO
            } else {
                media.type = MediaItemBean.RESOURCE_TYPE_PICTURE
                media.imageUrl = it.url
            }
            mediaItemList.add(media)
        }
        // index is the tapped position, and it points at the same entry in mediaItemList because
        // both lists are built from images in the same order.
        RouteUtil.navigateTo(
            "/setting/media_viewer",
            RouteArgs.mediaListArgsWithDown(mediaItemList, index, false)
        )
    }

    /**
     * Removes the same position from the adapter and from images. With nine images the add button
     * is absent; after a removal eight remain, so the button is appended again.
     */
    fun removeImageAt(position: Int) {
        imageAdapter?.remove(position)
        //判断是否需要添加数据
        val data = imageAdapter?.data
        if ((data?.size ?: 0) < 9 && data != null && !data.contains(addButtonItem)) {
            imageAdapter?.addData(addButtonItem!!)
        }
        images?.removeAt(position)
    }

    private fun pickImages() {
        // With three images, remaining is six, and that number is passed to showImagePicker.
        val remaining = 9 - (images?.size ?: 0)
        if (remaining <= 0) {
            UiUtils.showToast(this, getString(R.string.trend_post_pic_num_hint))
            return
        }
        if (mediaPicker == null) {
            mediaPicker = MediaUploader(this, object : UploadCallbackAdapter(0) {
                override fun onUploadFailed(e: Exception?) {
                    // no-op
                }

                // Each successful upload appends one image. Failed uploads and empty URLs leave
                // the list unchanged.
                override fun onUploadSuccess(result: UploadResult?) {
                    if (result?.clientUrl?.isNotEmpty() == true) {
                        val urls = listOf(result?.clientUrl ?: "")
                        appendImages(images, urls)
                    }
                }
            })
        }
        mediaPicker?.showImagePicker(remaining)
    }

    /**
     * Adds the URLs to target in place, so images itself grows. The adapter then gets a fresh
     * copy, with the add button appended only while there are fewer than nine entries. If target
     * is null, the new items go into a throwaway list.
     */
    fun appendImages(target: MutableList<TrendPostImageWrapper>?, newImages: List<String>) {
        val mutableId = target ?: arrayListOf()
        if (newImages.isNotEmpty()) {
            newImages.forEach {
                mutableId.add(
                    TrendPostImageWrapper().apply {
                        url = it
                        is_video = false
                    }
                )
            }
        }
        val newList: MutableList<TrendPostImageWrapper> = mutableListOf()
        newList.addAll(mutableId)
        // At nine images the add button is left out, which matches the limit that pickImages
        // enforces.
        if (mutableId.size < 9) {
            newList.add(addButtonItem!!)
        }
        imageAdapter?.setNewData(newList)
    }

    /**
     * Picker results reach the uploader only through this forwarding call.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        mediaPicker?.handleActivityResult(requestCode, resultCode, data)
    }

    private fun showLoading3() {
        binding?.loadingView?.showWithBackground()
        binding?.publishText?.isEnabled = false
    }

    private fun hideLoading3() {
        binding?.loadingView?.hide()
        binding?.publishText?.isEnabled = true
    }
}
