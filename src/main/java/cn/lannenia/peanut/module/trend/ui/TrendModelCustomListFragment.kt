/*
 * Shows a horizontal strip of custom image thumbnails that ends with an add tile while fewer than
 * 9 images are held. Tapping the add tile lazily creates a MediaUploader, opens its picker with
 * the remaining slot count and forwards activity results to it. Each successful upload URL is
 * appended and the list is redrawn. Deleting a thumbnail updates both the adapter and imageList,
 * and tapping one opens the media viewer. After each append or delete, the image URLs are passed
 * to Logger2.log as a TrendVideoInfo or a TrendVideoState, depending on whether the "from"
 * argument is "SONG_AI".
 */
package cn.lannenia.peanut.module.trend.ui

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import analytics2.AnalyticsReporter
import app.keys2.RouteArgs
import app.ui.binding.FragmentModelBinding
import trend.adapter.UploadCallbackAdapter
import cn.lannenia.peanut.R
import cn.lannenia.peanut.bean.trend.TrendPostImageWrapper
import cn.lannenia.peanut.module.trend.adapter.TrendPostImageAdapter
import cn.lannenia.peanut.net.upload.ucloud.UploadResult
import cn.lannenia.peanut.util.UiUtils
import com.lannenia.base.fragment.BaseFragment
import com.lannenia.work.bean.MediaItemBean
import user.tags.Logger2
import app.trend3.MediaUploader
import app.route.RouteUtil
import app.common.TrendVideoState
import app.trend.TrendVideoInfo

class TrendModelCustomListFragment : BaseFragment() {
    private lateinit var mBinding: FragmentModelBinding
    private var imageList: MutableList<TrendPostImageWrapper>? = null
    private var uploader: MediaUploader? = null
    private var adapter: TrendPostImageAdapter? = null
    /**
     * The add tile, marked by item_type 1 and created in setupRecycler. It is kept in this field
     * so the same instance can be found with contains and appended again later.
     */
    private var addItem: TrendPostImageWrapper? = null
    private var from: String = ""

    private val isSongAi: Boolean
        get() = from == "SONG_AI"

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A missing argument becomes an empty string, so isSongAi is false and the default
        // colours, background and adapter mode are used.
        from = arguments?.getString("from").orEmpty()

        mBinding.hintText.text = getString(R.string.txt_trend_model_custom_hint)
        mBinding.hintText.setTextColor(
            ContextCompat.getColor(
                mContext,
                if (isSongAi) R.color.white_25 else R.color.color_181818_40
            )
        )
        mBinding.hintText.setBackgroundResource(
            if (isSongAi) R.drawable.shape_211f34_r8 else R.drawable.shape_f6f6f6_r8
        )

        // imageList and the list given to setupRecycler are the same object, so the media viewer
        // sees the images that appendImages adds to imageList.
        val list = ArrayList<TrendPostImageWrapper>()
        imageList = list
        setupRecycler(list)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        mBinding = FragmentModelBinding.inflate(inflater)
        return mBinding.rootLayout
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The uploader started the picker from this fragment, so the picker's result comes back
        // here and is only handled if an uploader exists.
        uploader?.handleActivityResult(requestCode, resultCode, data)
    }

    override fun onDestroyView() {
        uploader = null
        super.onDestroyView()
    }

    fun setupRecycler(list: MutableList<TrendPostImageWrapper>?) {
        // Must run before appendImages or removeImage, which read addItem with !!.
        addItem = TrendPostImageWrapper().apply { item_type = 1 }
        val displayData = ArrayList<TrendPostImageWrapper>().apply {
            addAll(list!!)
            add(addItem!!)
        }

        mBinding.modelList.apply {
            addItemDecoration(UiUtils.createSpaceDecoration(requireContext(), 8))
            layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
            // The adapter is set on the RecyclerView and also stored in the fragment field, since
            // removeImage and appendImages use that field.
            adapter = TrendPostImageAdapter(displayData, if (isSongAi) 2 else 1).also {
                this@TrendModelCustomListFragment.adapter = it
            }
        }

        // Positions are adapter positions. The add tile is always last, so for image rows they
        // match the indexes in imageList.
        adapter?.setOnItemChildClickListener { quickAdapter, view, position ->
            if (quickAdapter != null) {
                when (view?.id) {
                    R.id.iv_add -> {
                        onAddImage()
                        reportAddClick()
                    }

                    R.id.iv_delete -> removeImage(position)
                    R.id.iv_image -> openMediaViewer(list, position)
                }
            }
        }
    }

    private fun onAddImage() {
        val current = imageList?.size ?: 0
        // With 4 images held this is 5, so the picker may return at most 5 more. At 9 images it is
        // 0, and only the toast is shown.
        val remain = if (current > 0) 9 - current else 9
        if (remain <= 0) {
            UiUtils.showToast(this, getString(R.string.trend_post_pic_num_hint))
            return
        }
        // Created once and reused, so later clicks do not replace a picker session that is still
        // in progress.
        if (uploader == null) {
            uploader = MediaUploader(this, object : UploadCallbackAdapter() {
                override fun onUploadError(e: Exception?) {
                }

                // Only a non-empty client URL is added, one image per success callback.
                override fun onUploadSuccess(result: UploadResult?) {
                    result?.clientUrl?.takeIf { it.isNotEmpty() }?.let { url ->
                        val newImageList = ArrayList<String>().apply { add(url) }
                        appendImages(imageList, newImageList)
                    }
                }
            })
        }
        uploader?.showImagePicker(remain)
    }

    private fun removeImage(position: Int) {
        val localAdapter = adapter ?: return
        localAdapter.remove(position)
        val data = adapter?.data
        // After a deletion leaves fewer than 9 rows and no add tile, the tile is appended at the
        // end.
        if ((data?.size ?: 0) < 9 && data != null && !data.contains(addItem)) {
            adapter?.addData(addItem!!)
        }
        imageList?.removeAt(position)
        publishImageList(imageList)
    }

    /**
     * Each wrapper becomes a video or picture item, and position is passed on so the viewer opens
     * on the tapped entry.
     */
    private fun openMediaViewer(list: List<TrendPostImageWrapper>?, position: Int) {
        if (list == null) return
        val posts = ArrayList<MediaItemBean>()
        list.forEach {
            val mediaItem = MediaItemBean()
            if (it.is_video) {
                mediaItem.imageUrl = it.url
                mediaItem.videoUrl = it.video_url
                mediaItem.type = MediaItemBean.RESOURCE_TYPE_VIDEO
            } else {
                mediaItem.type = MediaItemBean.RESOURCE_TYPE_PICTURE
                mediaItem.imageUrl = it.url
            }
            posts.add(mediaItem)
        }
        RouteUtil.navigateTo("/setting/media_viewer", RouteArgs.mediaListArgsWithDown(posts, position, false))
    }

    fun publishImageList(list: List<TrendPostImageWrapper>?) {
        // An empty or null list publishes nothing.
        if (list.isNullOrEmpty()) return
        val imageUrls = list.mapTo(ArrayList()) { it.url }
        if (isSongAi) {
            Logger2.log(
                TrendVideoInfo(
                    imageUrls = imageUrls,
                    title = "NORMAL_LEFT"
                )
            )
        } else {
            Logger2.log(
                TrendVideoState(
                    tags = imageUrls,
                    cover = "NORMAL_LEFT",
                    pinned = true
                )
            )
        }
    }

    /**
     * Rebuilds the display list from scratch and replaces the adapter data. For example, 8 images
     * plus 1 new URL gives 9, so no add tile is appended.
     */
    fun appendImages(list: MutableList<TrendPostImageWrapper>?, newImages: List<String>) {
        val target = list ?: ArrayList()
        newImages.forEach { url ->
            target.add(TrendPostImageWrapper().apply {
                this.url = url
                is_video = false
            })
        }
        val displayData = ArrayList<TrendPostImageWrapper>()
        displayData.addAll(target)
        // The add tile is shown only while fewer than 9 images are held.
        if (target.size < 9) {
            displayData.add(addItem!!)
        }
        adapter?.setNewData(displayData)
        // The list parameter is published, not target.
        publishImageList(list)
    }

    fun reportAddClick() {
        // Reports the add-tile click with fixed values through AnalyticsReporter.
        AnalyticsReporter.reportClick(mContext, -173, 20)
    }
}
