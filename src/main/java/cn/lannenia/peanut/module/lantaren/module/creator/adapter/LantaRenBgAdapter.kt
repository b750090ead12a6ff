/*
 * Lists room background choices from LantaRenBgBean items, each with a preview image and tags for
 * in-use, dynamic and expiring backgrounds. A full bind runs bindBgItem, which calls
 * bindSelectState, which then calls bindDynamicVideo. String payloads rerun either just the
 * selection part or the whole row. Position 0 doubles as the upload slot, and a selected item with
 * a dynamic_url gets a video placed in the row's card.
 */
package cn.lannenia.peanut.module.lantaren.module.creator.adapter

import android.graphics.drawable.Drawable
import android.net.Uri
import android.view.View
import android.widget.TextView
import androidx.cardview.widget.CardView
import cn.ralvitor.image.ImageLoader
import cn.lannenia.common.image.RoundedImageView
import cn.lannenia.peanut.R
import cn.lannenia.peanut.bean.LantaRenBgBean
import cn.lannenia.peanut.util.UiUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.devbrackets.android.exomedia.ui.widget.VideoView
import app.ui.binding.RoomDynamicBgBinding
import app.animation4.ImageLoader as DrawableLoader
import view.matrix.ScaleType2

class LantaRenBgAdapter(
    data: List<LantaRenBgBean>,
    var isOnly: Boolean = false
) : BaseQuickAdapter<LantaRenBgBean, BaseViewHolder>(R.layout.item_voice_room_open_bg, data) {
    /**
     * When true, keeps the modify entry on the first row hidden even after it holds a background;
     * the change applies only when that row is next bound.
     */
    var hasModify = false

    override fun convert(helper: BaseViewHolder, item: LantaRenBgBean?) {
        item ?: return
        bindBgItem(helper, item)
        addClickListeners(helper)
    }

    /**
     * Handles partial refreshes: the select payload redoes only the selection group and the
     * dynamic video, the upload payload rebinds the whole row, and any other payload is ignored.
     */
    override fun convertPayloads(
        helper: BaseViewHolder,
        item: LantaRenBgBean?,
        payloads: MutableList<Any>
    ) {
        super.convertPayloads(helper, item, payloads)
        item ?: return
        payloads.forEach {
            when (it) {
                "payload_refresh_room_bg_select" -> bindSelectState(helper, item)
                "payload_refresh_room_bg_upload" -> bindBgItem(helper, item)
            }
        }
    }

    companion object {
        // 播放视频
        fun playVideo(view: VideoView) {
            view.start()
        }
    }

    fun bindBgItem(helper: BaseViewHolder, item: LantaRenBgBean) {
        // The upload button appears only on the first row, and only while both static_url and url
        // are empty, so an uploaded image replaces it.
        helper.setVisible(
            R.id.uploadRoomBgIv,
            helper.layoutPosition == 0 && item.static_url.isNullOrEmpty() && item.url.isNullOrEmpty()
        )
        // The modify entry is only shown on the first item once it holds an uploaded background
        helper.setGone(
            R.id.modifyRoomBgTxt,
            !hasModify && !isOnly && helper.layoutPosition == 0 && (!item.static_url.isNullOrEmpty() || !item.url.isNullOrEmpty())
        )

        bindSelectState(helper, item)

        val roundedImageView = helper.getView<RoundedImageView>(R.id.roomBgIv)
        // Prefers static_url, then falls back to url, then to an empty string; for example, a null
        // static_url with url set loads url.
        ImageLoader.getInstance().loadImageWithOptions(
            roundedImageView.context,
            roundedImageView,
            if (item.static_url.isNullOrEmpty()) {
                if (item.url.isNullOrEmpty()) {
                    ""
                } else {
                    item.url
                } } else {
                item.static_url
            },
            UiUtils.getImageOptions()
        )
        val selected = item.selected

        // Uses the numeric selected field, not the isSelect flag that drives the selection group,
        // so the in-use label and the selection highlight can differ.
        helper.setVisible(R.id.roomBgUseStateTxt, selected == 1)
        helper.setVisible(R.id.dynamicBgTagIv, item.dynamic_url.isNullOrEmpty().not())
        val expireTipTxt = helper.getView<TextView>(R.id.dynamicExpireTipTxt)
        expireTipTxt.visibility = if (item.expire_tip.isNullOrEmpty()) View.GONE else {
            expireTipTxt.setText(item.expire_tip)
            View.VISIBLE
        }
    }

    fun addClickListeners(helper: BaseViewHolder) {
        helper.addOnClickListener(
            R.id.uploadRoomBgIv,
            R.id.modifyRoomBgTxt
        )
    }

    fun bindDynamicVideo(helper: BaseViewHolder, item: LantaRenBgBean?) {
        item ?: return
        if (item.isSelect == true && item.dynamic_url.isNullOrEmpty().not()) {
            // A new binding and video view are inflated on every bind of a selected dynamic item,
            // and the card's old children are removed before the new view is added.
            val binding = RoomDynamicBgBinding.inflate(mLayoutInflater)
            binding.videoView.let { video ->
                video.setVideoControls(null)
                video.setScaleType(ScaleType2.CENTER_CROP)
                video.setRepeatMode(1)
                video.setMedia(Uri.parse(item.dynamic_url))
                video.setReleaseOnDetachFromWindow(true)
                video.setHandleAudioFocus(false)
                video.setOnPreparedListener {
                    playVideo(video)
                }
            }
            // The static image is set as the video's preview image; a failed load leaves the
            // preview unset.
            DrawableLoader.loadDrawable(binding.videoView.context, item.static_url, object : DrawableLoader.ImageCallback<Drawable> {
                override fun onSuccess(result: Drawable?, view: View?) {
                    binding.videoView.setPreviewImage(result)
                }

                override fun onFail() {
                }
            })
            helper.getView<CardView>(R.id.dynamicVideoCv)?.let { cardView ->
                cardView.removeAllViews()
                cardView.addView(binding.root)
                cardView.visibility = View.VISIBLE
            }
        } else {
            val cardView = helper.getView<CardView>(R.id.dynamicVideoCv)
            // Only a card that still holds a video is cleared and hidden, so an empty card keeps
            // whatever visibility it already had.
            if (cardView.childCount > 0) {
                cardView.removeAllViews()
                cardView.visibility = View.GONE
            }
        }
    }

    fun bindSelectState(helper: BaseViewHolder, item: LantaRenBgBean) {
        helper.setVisible(R.id.selectGroup, item.isSelect == true)
        bindDynamicVideo(helper, item)
    }
}
