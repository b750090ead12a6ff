/*
 * Shows recommended room covers in a carousel that appears to loop without end. With more than one
 * item it reports Int.MAX_VALUE positions and maps every position back onto the data with a modulo
 * in getItem and getItemViewType. getStartPosition gives a middle position that lines up with the
 * first item, so the list can scroll both ways. Each bind loads the cover, which also feeds a
 * blurred backdrop on Android 12 and later, then shows the tag label and, unless exposureDisabled
 * is set, attaches exposure data with tabName.
 */
package cn.lannenia.peanut.module.homev3.recommend.adapter.recommend

import android.graphics.RenderEffect
import android.graphics.Shader
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.os.Build
import android.os.Build.VERSION.SDK_INT
import android.view.View
import android.widget.TextView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.findViewTreeLifecycleOwner
import cn.ralvitor.image.ImageLoader
import cn.lannenia.analytics.view.ETADLayout
import cn.lannenia.common.image.RoundedImageView
import cn.lannenia.peanut.R
import cn.lannenia.peanut.bean.LantaRenListBean
import cn.lannenia.peanut.dialog.room.DrawableColorHelper
import cn.lannenia.peanut.module.homev3.recommend.view.RecommendTagView
import cn.lannenia.peanut.util.UiUtils
import cn.lannenia.peanut.view.RoundRadiusClipFrameLayout
import com.chad.library.adapter.base.BaseQuickAdapter
import com.lannenia.base.adapter.DefaultViewHolder
import app.util.JsonParams
import app.image2.GlideImageLoader
import app.image2.IImageLoader
import callback.ImageLoadCallback

class RoomRecommendConfigV3Adapter :
    BaseQuickAdapter<LantaRenListBean, DefaultViewHolder>(R.layout.v3_item_recommend_room_config) {

    companion object {
        /**
         * Number of virtual positions reported when there are two or more items.
         */
        private const val MAX_COUNT = 2147483647//Integer.MAX_VALUE

    }

    /**
     * Sent as the "tab" field of each row's exposure data.
     */
    var tabName: String = ""
    /**
     * When true, convert stops after the visual bind and sets no exposure data.
     */
    var exposureDisabled: Boolean = false


    /**
     * BaseQuickAdapter calls this when a holder is created, so the tag background and blur setup
     * happen once per view rather than on every bind.
     */
    override fun bindViewClickListener(holder: DefaultViewHolder?) {
        super.bindViewClickListener(holder)
        holder?.let {
            val tagTv = holder.getView<TextView>(R.id.tv_tag)
            val drawable = GradientDrawable()
            val topLeftRadius = DrawableColorHelper.applyThemeColor(R.color.black_30, drawable, R.dimen.dimen_10_dp)
            // The array holds x/y radius pairs for the top-left, top-right, bottom-right and
            // bottom-left corners. Only the top-left and bottom-right corners are rounded, and the
            // top-left x radius comes from the theme helper.
            drawable.cornerRadii = floatArrayOf(
                topLeftRadius,                UiUtils.dimenToPx(R.dimen.dimen_10_dp),
                0f, 0f,
                UiUtils.dimenToPx(R.dimen.dimen_10_dp),
                UiUtils.dimenToPx(R.dimen.dimen_10_dp),
                0f, 0f
            )
            tagTv.background = drawable
            // RenderEffect exists only from API 31 (S), so on older devices the blur container
            // keeps its layout visibility and no blur is applied.
            if (SDK_INT >= Build.VERSION_CODES.S) {
                holder.getView<RoundRadiusClipFrameLayout>(R.id.blurClipContainer)?.apply {
                    visibility = View.VISIBLE
                    // Clips the blur to the same diagonal corners as the tag background.
                    setRadiusArray(
                        floatArrayOf(
                            UiUtils.dimenToPx(R.dimen.dimen_10_dp),
                            UiUtils.dimenToPx(R.dimen.dimen_10_dp),
                            0f,
                            0f,
                            UiUtils.dimenToPx(R.dimen.dimen_10_dp),
                            UiUtils.dimenToPx(R.dimen.dimen_10_dp),
                            0f,
                            0f
                        )
                    )
                }
                holder.getView<RoundedImageView>(R.id.blurImage)?.apply {
                    // Blurs 16 px on both axes, with CLAMP repeating edge pixels instead of fading
                    // at the borders.
                    setRenderEffect(RenderEffect.createBlurEffect(16f, 16f, Shader.TileMode.CLAMP))
                }
            }
        }

    }

    /**
     * 0 items report 0 and 1 item reports 1, so a single cover does not loop. 3 items report
     * 2147483647.
     */
    override fun getItemCount(): Int {
        val itemCount = data.size
        return if (itemCount <= 1) itemCount else MAX_COUNT
    }

    override fun getItemViewType(position: Int): Int {
        val itemCount = data.size
        // With 3 items, position 7 resolves to the view type of item 7 % 3 = 1.
        return if (itemCount <= 0) super.getItemViewType(position) else super.getItemViewType(position % itemCount)
    }

    fun getStartPosition(): Int {
        val itemCount = data.size
        // MAX_COUNT / 2 is 1073741823. With 4 items, 1073741823 % 4 = 3, so the start is
        // 1073741820, which is a multiple of 4 and shows item 0.
        return if (itemCount <= 1) 0 else MAX_COUNT / 2 - (MAX_COUNT / 2) % itemCount
    }

    /**
     * The bean comes from the wrapping getItem, so every virtual position binds a real item.
     */
    override fun convert(holder: DefaultViewHolder, bean: LantaRenListBean?) {
        holder.getView<RecommendTagView>(R.id.roomRecommendTagView).bind(bean?.recommendTag)
        holder.getView<RoundedImageView>(R.id.roomRecommendCoverIv).let { view ->
            ImageLoader.getInstance().clearView(view.context, view)
            // The tag records the URL this view expects now. The async callback compares against
            // it to drop a result meant for an earlier bind of a recycled view.
            view.tag = bean?.cover
            // GIF and WebP covers are loaded straight into the view, and the blurred backdrop is
            // left empty for them.
            if (GlideImageLoader.isFormat(view.context, bean?.cover, ".gif") || GlideImageLoader.isFormat(
                    view.context, bean?.cover, ".webp"
                )
            ) {
                if (SDK_INT >= Build.VERSION_CODES.S) {
                    holder.getView<RoundedImageView>(R.id.blurImage)?.let {
                        it.setImageDrawable(null)
                    }
                }
                ImageLoader.getInstance().loadInto(
                    view.context,
                    view,
                    bean?.cover,
                    IImageLoader.ImageOptions(R.drawable.cover_holder, R.drawable.cover_holder)
                )
            } else {
                // Other formats show the placeholder first. The decoded drawable arrives in the
                // callback, which puts it on both the cover and the blur image.
                view.setImageResource(R.drawable.cover_holder)
                ImageLoader.getInstance().preload2(
                    view.context,
                    bean?.cover,
                    IImageLoader.ImageOptions(R.drawable.cover_holder, R.drawable.cover_holder),
                    object : ImageLoadCallback() {
                        override fun onLoadReady(drawable: Drawable?) {
                            val lifecycle: Lifecycle? = view.findViewTreeLifecycleOwner()?.lifecycle
                            // Skips the update once the view's lifecycle owner is destroyed.
                            if (lifecycle?.currentState == Lifecycle.State.DESTROYED) return
                            if (view.tag == bean?.cover) {
                                view.setImageDrawable(drawable)
                                if (SDK_INT >= Build.VERSION_CODES.S) {
                                    holder.getView<RoundedImageView>(R.id.blurImage)?.let {
                                        it.setImageDrawable(drawable)
                                    }
                                }
                            }
                        }
                    })
            }
        }
        holder.getView<TextView>(R.id.tv_tag).setText(bean?.tagText)
        holder.getView<TextView>(R.id.tv_tag)?.visibility =
            if (bean?.tagText.isNullOrEmpty()) View.GONE else View.VISIBLE
        // This follows the tag text on every bind and overrides the VISIBLE set when the holder
        // was created.
        holder.getView<RoundRadiusClipFrameLayout>(R.id.blurClipContainer)?.visibility =
            if (bean?.tagText.isNullOrEmpty()) View.GONE else View.VISIBLE
        holder.setText(R.id.roomRecommendNameTxt, bean?.name)
        val etadLayout = holder.getView<ETADLayout>(R.id.hotRecommendRoomETADL)
        if (exposureDisabled) return
        // Uses a fixed event id of -115 with 21, unlike the game tiles, which use the item id.
        etadLayout.setEventData(-115, 21, 0)
        // label_content falls back to an empty string when the room has no recommend tag.
        etadLayout.setExtraData("", "", JsonParams().apply {
            put("room_id", bean?.voice_room_id)
            put("room_type", bean?.room_type)
            put("tab", tabName)
            put("label_content", bean?.recommendTag?.text ?: "")
        }.json.toString())
    }

    /**
     * Returns null when the data is empty. Otherwise it wraps the position the same way as
     * getItemViewType.
     */
    override fun getItem(position: Int): LantaRenListBean? {
        val itemCount = data.size
        return if (itemCount <= 0) null else super.getItem(position % itemCount)
    }


    /**
     * Resets the tag view before the holder is reused so that it shows no state from its previous
     * room.
     */
    override fun onViewRecycled(holder: DefaultViewHolder) {
        holder.getView<RecommendTagView>(R.id.roomRecommendTagView).reset()
        super.onViewRecycled(holder)
    }
}
