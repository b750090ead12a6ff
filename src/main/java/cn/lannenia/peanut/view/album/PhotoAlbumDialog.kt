/*
 * Shows the device's images in a five-column grid inside a bottom dialog, lets the user pick one,
 * optionally crops it, uploads it and passes the resulting URL to `callback`. Loading starts in
 * `onViewCreated`: `initImagePicker` prepares the grid, and `MediaPicker` hands the full image
 * list to `onImagesLoaded`, which builds the adapter. The full list is kept in `images` and fed to
 * the adapter in pages of `PAGE_SIZE` by `nextPage`, with `loadedCount` as the shared cursor. A
 * tap stores the index in `selectedPosition`. Confirm then either uploads the original image or
 * goes through the crop screen before uploading. `setCropAspect` and `setSkipCrop` return the
 * dialog for chaining and must be called before confirm, since their values are read only there.
 */
package cn.lannenia.peanut.view.album

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.recyclerview.widget.GridLayoutManager
import animation.AnimationUrls
import app.ui.binding.PhotoAlbumDialogBinding
import listener.FileChangeListener
import cn.lannenia.common.dialog.BaseDialogFragment
import cn.lannenia.peanut.R
import cn.lannenia.peanut.net.upload.huawei.HuaweiCloudUploader
import cn.lannenia.peanut.net.upload.ucloud.UploadResult
import cn.lannenia.peanut.util.UiUtils
import cn.lannenia.peanut.view.album.adapter.PhotoAlbumAdapter
import com.ypx.imagepicker.activity.singlecrop.SingleCropActivity
import com.ypx.imagepicker.bean.ImageItem
import app.imagepicker.config.CropPickerConfig
import image.formats.ImageFormats
import kotlin.math.min
import app.util.Logger3
import mediapicker.MediaPicker
import pickermode.PickerMode
import app.upload.UploadListener

/**
 * 描述：相册Dialog
 */
open class PhotoAlbumDialog : BaseDialogFragment() {
    /**
     * Holds every image the loader returned; the adapter only ever receives slices of it cut by
     * `nextPage`.
     */
    private var images: ArrayList<ImageItem> = arrayListOf()

    private val binding by lazy { PhotoAlbumDialogBinding.inflate(layoutInflater) }

    private var adapter: PhotoAlbumAdapter? = null

    /**
     * A value of -1 means nothing is selected; otherwise it indexes the adapter's data, which
     * holds the loaded pages in the same order as `images`.
     */
    private var selectedPosition = -1

    /**
     * Counts how many images have already been handed to the adapter, so it is also the start
     * index of the next page.
     */
    private var loadedCount = 0

    /**
     * Together with `cropAspectY`, this is passed as the crop width/height to the crop screen; the
     * default is 1:1.
     */
    private var cropAspectX = 1

    private var cropAspectY = 1

    private var skipCrop = false

    /**
     * Receives the uploaded file's `clientUrl` through `onMessage` just before the dialog
     * dismisses itself.
     */
    var callback: FileChangeListener? = null

    override fun getView(inflater: LayoutInflater, viewGroup: ViewGroup?): View {
        return binding.root
    }

    /**
     * Resets the paging cursor, selection and adapter so that a recreated view makes `initAdapter`
     * build a fresh adapter from page one.
     */
    override fun onDestroyView() {
        images = arrayListOf()
        loadedCount = 0
        adapter = null
        selectedPosition = -1
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        //初始化ImagePicker
        initImagePicker()
        binding.photoClosedIv.setOnClickListener { dismiss() }
        binding.photoConfirmTxt.setOnClickListener { onConfirmClick(it) }
    }

    /**
     * Anchors the window to the bottom at 90% of the screen height, e.g. 2000 px tall gives 1800
     * px.
     */
    override fun setAttributes(attributes: WindowManager.LayoutParams) {
        super.setAttributes(attributes)
        attributes.gravity = Gravity.BOTTOM
        val metrics = resources.displayMetrics
        attributes.height = (metrics.heightPixels * 0.9).toInt()
    }

    /**
     * 初始化ImagePicker
     */
    fun initImagePicker() {
        // Any exception from grid setup or loader start is only logged, which leaves the grid
        // empty.
        try {
            // 设置RecyclerView
            setupRecyclerView()

            MediaPicker.init(
                activity,
                ImageFormats.getSupportedFormats()
            ) { directory, animationUrls ->
                onImagesLoaded(directory, animationUrls)
            }
        } catch (e: Exception) {
            Logger3.error("PhotoAlbumDialog", "ImagePicker初始化异常" + e)
            e.printStackTrace()
        }
    }

    /**
     * 设置RecyclerView
     */
    private fun setupRecyclerView() {
        val recyclerView = binding.photoAlbumRv
        // Five columns match the adapter's `SPAN_COUNT`, which sizes each cell as the list width
        // divided by 5.
        recyclerView.layoutManager = GridLayoutManager(recyclerView.context, 5)
        recyclerView.setHasFixedSize(true)
        recyclerView.itemAnimator = null
        val context = recyclerView.context
        recyclerView.addItemDecoration(
            UiUtils.gridSpacingDecoration(
                context,
                2,
                2,
                includeEdge = false
            )
        )
    }

    /**
     * 图片加载完成回调
     */
    private fun onImagesLoaded(directory: ArrayList<ImageItem>, animationUrls: AnimationUrls?) {
        // The loader can answer after the fragment was detached; such late results are dropped.
        if (!isAdded) {
            return
        }

        try {
            Logger3.debug("PhotoAlbumDialog", "获取到 ${directory.size} 张图片")
            initAdapter(directory)
        } catch (e: Exception) {
            Logger3.error("PhotoAlbumDialog", "相册初始化异常" + e)
            e.printStackTrace()
        }
    }

    fun initAdapter(directory: ArrayList<ImageItem>) {
        // Only the first delivery builds the adapter; later deliveries are ignored while an
        // adapter exists.
        if (adapter == null) {
            // 保存所有图片数据
            images = directory
            loadedCount = 0
            // With 250 images, the first page covers indices 0–99 and leaves `loadedCount` at 100.
            val firstPage = nextPage()
            val currentAdapter = PhotoAlbumAdapter(firstPage)
            currentAdapter.setOnItemClickListener { _, _, position -> selectItem(position) }
            adapter = currentAdapter
            binding.photoAlbumRv.adapter = currentAdapter
            // 加载更多
            currentAdapter.setOnLoadMoreListener(::loadMore, binding.photoAlbumRv)
            currentAdapter.setPreLoadNumber(10)
            // When everything fits in the first page (e.g. 40 images), load-more is ended at once
            // so it never fires.
            if (loadedCount >= images.size) {
                currentAdapter.loadMoreEnd(true)
            }
        }
    }

    fun selectItem(position: Int) {
        // Tapping the already-selected cell does nothing; a selection cannot be cleared by
        // tapping.
        if (position == selectedPosition) {
            return
        }
        val currentAdapter = adapter ?: return
        val recyclerView = binding.photoAlbumRv
        // The old cell is cleared before the new one is marked, so at most one cell shows as
        // selected.
        if (selectedPosition >= 0) {
            currentAdapter.setItemSelected(recyclerView, selectedPosition, false)
        }
        currentAdapter.setItemSelected(recyclerView, position, true)
        selectedPosition = position
    }

    /**
     * 确认点击事件
     */
    fun onConfirmClick(view: View?) {
        // With nothing chosen, only a toast is shown; no crop or upload starts.
        if (selectedPosition == -1) {
            UiUtils.showToastText(this, getString(R.string.toast_please_select_img))
            return
        }
        if (skipCrop) {
            confirmSingleSelection()
            return
        }
        startCropActivity()
    }

    fun confirmSingleSelection() {
        val currentAdapter = adapter ?: return
        // On this path nothing is cropped. The original image is uploaded only if the selected
        // entry exists, and the dialog closes once the upload succeeds.
        val selectedImage: ImageItem? = currentAdapter.data?.get(selectedPosition)
        // If no entry exists at the selected index, nothing is uploaded and the dialog stays open.
        selectedImage ?: return
        uploadImage(selectedImage.path)
    }

    fun startCropActivity() {
        val config = CropPickerConfig().apply {
            cropWidth = cropAspectX
            cropHeight = cropAspectY
            isCropFrame = false
        }
        // Uses the configured aspect; the cropped result list comes back through the lambda to
        // `onImagesCropped`.
        val selectedImage: ImageItem? = adapter?.data?.get(selectedPosition)
        SingleCropActivity.s8(
            requireActivity(),
            PickerMode(0),
            config,
            selectedImage
        ) { crop -> onImagesCropped(crop) }
    }

    /**
     * 裁剪完成回调
     */
    fun onImagesCropped(crop: ArrayList<ImageItem>) {
        // Only the first result's `cropUrl` is uploaded; an empty result uploads nothing and
        // leaves the dialog open.
        if (crop.isNotEmpty() && crop.size > 0) {
            val selectImagePath: String = crop[0].cropUrl
            // 上传图片
            uploadImage(selectImagePath)
        }
    }

    fun uploadImage(selectImagePath: String) {
        // On success the URL goes to `callback` and the dialog closes; on error only a toast is
        // shown and the dialog stays open, so the user can try again.
        HuaweiCloudUploader.uploadByPath(
            activity,
            selectImagePath, object : UploadListener {
                override fun onSuccess(result: UploadResult) {
                    callback?.onMessage(result.clientUrl)
                    this@PhotoAlbumDialog.dismiss()
                }

                override fun onError(e: Exception) {
                    UiUtils.showToast(this@PhotoAlbumDialog, R.string.toast_photo_upload_error)
                }
            })
    }

    fun loadMore() {
        val currentAdapter = adapter ?: return
        val nextData = nextPage()
        // An empty page means every image is already shown, so load-more is ended.
        if (nextData.isEmpty()) {
            currentAdapter.loadMoreEnd(true)
            return
        }
        currentAdapter.addData(nextData)
        // With 250 images, the first call moves the cursor to 200 and keeps loading enabled; the
        // second reaches 250 and ends it.
        if (loadedCount >= images.size) {
            currentAdapter.loadMoreEnd(true)
        } else {
            currentAdapter.loadMoreComplete()
        }
    }

    /**
     * 设置裁剪比例
     */
    fun setCropAspect(aspectX: Int, aspectY: Int): PhotoAlbumDialog {
        cropAspectX = aspectX
        cropAspectY = aspectY
        return this
    }

    /**
     * 设置是否跳过裁剪
     */
    fun setSkipCrop(skip: Boolean): PhotoAlbumDialog {
        skipCrop = skip
        return this
    }

    /**
     * Returns the half-open range [loadedCount, loadedCount + PAGE_SIZE), clipped to the list
     * size, and advances the cursor. Example: with 250 images and the cursor at 200, the end is
     * min(300, 250) = 250, so 50 items are returned; the next call has start 250 ≥ end 250 and
     * returns an empty list. The items are copied into a new list, so the adapter never holds a
     * `subList` view of `images`.
     */
    fun nextPage(): ArrayList<ImageItem> {
        val start = loadedCount
        val end = min(start + PAGE_SIZE, images.size)
        if (start >= end) {
            return arrayListOf()
        }
        loadedCount = end
        return arrayListOf<ImageItem>().apply { addAll(images.subList(start, end)) }
    }

    companion object {
        const val PAGE_SIZE = 100
    }
}
