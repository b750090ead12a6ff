/*
 * Shows gift impression tags with single-choice selection, an optional naming-user row and a tag
 * background built from a remote image as a nine-patch. selectPosition and replaceImpressions own
 * selectedPosition, and selection changes are posted with PAYLOAD_SELECTION_CHANGED so that
 * convertPayloads updates only the check box. Backgrounds load asynchronously: bindBackground tags
 * the view with its trimmed URL and shows the default, the callback applies a result only if the
 * tag still matches, and onViewRecycled clears the tag so late results are dropped.
 */
package cn.lannenia.peanut.module.lantaren.module.gift.adapter

import android.graphics.Bitmap
import android.graphics.drawable.NinePatchDrawable
import android.view.View
import android.widget.TextView
import androidx.core.view.isVisible
import cn.ralvitor.image.ImageLoader
import cn.lannenia.common.image.RoundedImageView
import cn.lannenia.common.utils.setSafeBackground
import cn.lannenia.peanut.R
import cn.lannenia.peanut.module.lantaren.module.gift.bean.Impression
import cn.lannenia.peanut.util.UiUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import app.animation4.ImageLoader as BitmapLoader
import java.lang.ref.WeakReference
import kotlin.jvm.JvmOverloads
import ninepatch.NinePatchHelper
import app.util.Logger2
import app.util.SystemUtils

class GiftImpressionAdapter @JvmOverloads constructor(
    data: List<Impression>? = null
) : BaseQuickAdapter<Impression, BaseViewHolder>(R.layout.item_gift_impression, data) {

    /**
     * -1 means nothing selected.
     */
    private var selectedPosition: Int = -1

    /**
     * Returns null and leaves the selection unchanged when the position is out of range; choosing
     * the current row returns it without notifying. Example: with row 2 selected, calling with 5
     * refreshes rows 2 and 5 and returns item 5.
     */
    fun selectPosition(position: Int): Impression? {
        val current = getData().getOrNull(position)
        if (current == null) {
            return null
        }
        if (selectedPosition == position) {
            return current
        }
        val previousPosition = selectedPosition
        selectedPosition = position
        if (previousPosition >= 0) {
            notifyItemChanged(previousPosition, PAYLOAD_SELECTION_CHANGED)
        }
        notifyItemChanged(position, PAYLOAD_SELECTION_CHANGED)
        return current
    }

    /**
     * Resets the selection first so that an old index does not check a row in the new list.
     */
    fun replaceImpressions(impressions: List<Impression>) {
        selectedPosition = -1
        setNewData(impressions)
    }

    override fun convert(helper: BaseViewHolder, item: Impression) {
        helper.setText(R.id.giftImpressionTitleTv, item.name.orEmpty())
        bindSelection(helper)
        val tagView = helper.getView<TextView>(R.id.giftImpressionTitleTv)
        bindBackground(tagView, item.bgImg)
        val namingUser = item.namingUser
        // True when there is no naming user or the nickname is null or blank; the empty text is
        // shown and the avatar is cleared before returning early.
        val isEmptyName = namingUser?.nickName.isNullOrBlank()
        helper.getView<View>(R.id.giftImpressionNamingContentCl).isVisible = !isEmptyName
        helper.getView<View>(R.id.giftImpressionNamingEmptyTv).isVisible = isEmptyName
        val avatarView = helper.getView<RoundedImageView>(R.id.giftImpressionNamingAvatarIv)
        if (isEmptyName) {
            ImageLoader.getInstance().clearImage(mContext, avatarView)
            return
        }
        helper.setText(R.id.giftImpressionNamingUserNameTv, namingUser?.nickName)
        // The avatar is hidden and cleared when its URL is blank; otherwise it is loaded through
        // UiUtils.toImageUrl.
        avatarView.isVisible = !namingUser?.avatar.isNullOrBlank()
        if (avatarView.isVisible) {
            ImageLoader.getInstance()
                .displayImageWithOptions(
                    mContext,
                    avatarView,
                    UiUtils.toImageUrl(namingUser?.avatar),
                    UiUtils.imageOptions()
                )
        } else {
            ImageLoader.getInstance().clearImage(mContext, avatarView)
        }
    }

    /**
     * With no payloads it does a full bind, with only selection payloads it just re-checks the
     * box, and any other mix falls back to a full bind.
     */
    override fun convertPayloads(helper: BaseViewHolder, item: Impression, payloads: MutableList<Any>) {
        if (payloads.isEmpty()) {
            convert(helper, item)
            return
        }
        // Only a selection change: refresh the check state without rebinding the row
        if (payloads.all { it == PAYLOAD_SELECTION_CHANGED }) {
            bindSelection(helper)
            return
        }
        convert(helper, item)
    }

    override fun onViewRecycled(holder: BaseViewHolder) {
        // Clearing the tag makes a pending BackgroundLoadCallback fail its URL check, so a late
        // bitmap cannot land on the recycled view.
        val tagView = holder.getView<TextView>(R.id.giftImpressionTitleTv)
        tagView.setTag(R.id.gift_impression_background_url, null)
        tagView.setSafeBackground(null)
        ImageLoader.getInstance().clearImage(mContext, holder.getView<View>(R.id.giftImpressionNamingAvatarIv))
        super.onViewRecycled(holder)
    }

    private fun bindSelection(helper: BaseViewHolder) {
        // The box is checked only on the row whose layout position equals selectedPosition.
        helper.setChecked(R.id.giftImpressionSelectedCb, helper.layoutPosition == selectedPosition)
    }

    private fun bindBackground(view: TextView, url: String?) {
        val normalizedUrl = url?.trim()
        // The tag is written and the default background applied before loading, so a rebound view
        // shows the default until its own bitmap arrives.
        view.setTag(R.id.gift_impression_background_url, normalizedUrl)
        applyBackground(view, null)
        if (normalizedUrl.isNullOrBlank()) {
            return
        }
        // Held weakly so the pending load does not keep the view alive; the callback drops the
        // result if the view has been collected.
        val targetRef = WeakReference(view)
        Logger2.logVerbose(TAG) { buildLoadStartLog(normalizedUrl) }
        BitmapLoader.loadBitmapDefault(
            mContext,
            normalizedUrl,
            BackgroundLoadCallback(targetRef, normalizedUrl, this)
        )
    }

    private fun applyBackground(view: TextView, drawable: NinePatchDrawable?) {
        if (drawable == null) {
            view.setBackgroundResource(R.drawable.default_gift_impression_tag_bg)
        } else {
            view.setSafeBackground(drawable)
        }
        // Padding is set again after every background change, because a nine-patch background can
        // bring its own padding; this keeps 8dp on each side and none on top or bottom.
        val padding = mContext.resources.getDimensionPixelSize(R.dimen.dimen_8_dp)
        view.setPadding(padding, 0, padding, 0)
    }

    private fun createNinePatchDrawable(view: TextView, bitmap: Bitmap, url: String): NinePatchDrawable? {
        // Copies into an immutable ARGB_8888 bitmap; any exception or OutOfMemoryError gives null,
        // and the view keeps its default background.
        val sourceBitmap = try {
            bitmap.copy(Bitmap.Config.ARGB_8888, false)
        } catch (e: Exception) {
            null
        } catch (e: OutOfMemoryError) {
            null
        }
        return try {
            if (sourceBitmap == null) {
                return null
            }
            sourceBitmap.density = 320
            val type = NinePatchHelper.detectType(sourceBitmap)
            // A plain image gives null, so no drawable is applied and the default background
            // stays.
            if (type == NinePatchHelper.PlainImage) {
                return null
            }
            // The chunk is built from the copied bitmap, and the rendered bitmap plus the chunk's
            // bytes and padding make up the drawable, named by the URL.
            val ninePatchChunk = type.createChunk(sourceBitmap)
            val convertedBitmap = type.renderBitmap(view.resources, sourceBitmap, ninePatchChunk)
            NinePatchDrawable(
                view.resources,
                convertedBitmap,
                ninePatchChunk.chunk,
                ninePatchChunk.padding,
                url
            )
        } catch (e: Exception) {
            null
        } catch (e: OutOfMemoryError) {
            null
        }
    }

    /**
     * Carries the view weakly, the URL this load was started for, and the adapter so it can reach
     * the private helpers that build and apply the drawable.
     */
    private class BackgroundLoadCallback(
        private val reference: WeakReference<TextView>,
        private val url: String,
        private val adapter: GiftImpressionAdapter,
    ) : BitmapLoader.EmptyImageCallback<Bitmap>() {

        /**
         * The result is dropped if the view is gone, its context is no longer alive, the view's
         * tag now holds another URL, or the bitmap is null or recycled.
         */
        override fun onSuccess(bitmap: Bitmap?, action: View?) {
            Logger2.logVerbose(TAG) { buildSuccessMessage(url, bitmap) }
            val view = reference.get() ?: return
            if (!SystemUtils.isContextAlive(view.context)) {
                return
            }
            if (view.getTag(R.id.gift_impression_background_url) != url) {
                return
            }
            if (bitmap == null || bitmap.isRecycled) {
                return
            }

            val drawable = adapter.createNinePatchDrawable(view, bitmap, url)
            Logger2.logVerbose(TAG) { buildParseMessage(drawable, url) }
            // The view may have been rebound to another url while parsing
            if (drawable != null && view.getTag(R.id.gift_impression_background_url) == url) {
                adapter.applyBackground(view, drawable)
            }
        }

        /**
         * A failure is only logged; the view keeps the default background set in bindBackground.
         */
        override fun onFail() {
            Logger2.logVerbose(TAG) { buildFailMessage(url) }
        }

        private fun buildSuccessMessage(url: String, bitmap: Bitmap?): String {
            return "background load success, url=$url, bitmap=${bitmap?.width}x${bitmap?.height}, recycled=${bitmap?.isRecycled}"
        }

        private fun buildParseMessage(drawable: NinePatchDrawable?, url: String): String {
            return if (drawable == null) {
                "background parse failed, url=$url"
            } else {
                "background parse success, url=$url"
            }
        }

        private fun buildFailMessage(url: String): String {
            return "background load failed, url=$url"
        }
    }

    companion object {
        const val TAG = "GiftImpressionAdapter"
        /**
         * Payload compared in convertPayloads; it must match exactly for the lighter
         * selection-only refresh.
         */
        const val PAYLOAD_SELECTION_CHANGED = "payload_selection_changed"

        private fun buildLoadStartLog(url: String): String {
            return "background load start, url=$url"
        }
    }
}
