/*
 * Renders a certified mic anchor card from a MicCertifiedAnchorAttachment: an optional title
 * image, a remote background and a horizontal list of users. The background is fetched as a bitmap
 * and applied through BackgroundLoadCallback. That callback compares its URL with a tag stored on
 * the ImageView, so a late result for a recycled row is dropped. Tapping a user reports the uid to
 * analytics and logs a MicCertifiedAnchorClickEvent.
 */
package app.chat.item

import android.graphics.Bitmap
import android.graphics.drawable.NinePatchDrawable
import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import analytics2.AnalyticsReporter
import app.animation4.ImageLoader as BitmapLoader
import app.chatroom.message.BaseMessageProvider
import app.im.event.MicCertifiedAnchorClickEvent
import app.image2.ImageLoader as ImageDisplay
import ninepatch.NinePatchHelper
import app.util.JsonParams
import cn.ralvitor.image.ImageLoader
import cn.lannenia.im.R
import cn.lannenia.im.bean.IMessageWrapper
import cn.lannenia.im.custom.CommandAttachmentUtil
import cn.lannenia.im.custom.room.MicCertifiedAnchorAttachment
import cn.lannenia.im.ui.adapter.MicCertifiedAnchorUserAdapter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.lannenia.base.adapter.DefaultViewHolder
import user.tags.Logger2

class MicCertifiedAnchorItem : BaseMessageProvider() {

    override fun viewType() = 131

    override fun layout() = R.layout.item_message_voice_room_mic_certified_anchor

    override fun convert(helper: DefaultViewHolder, wrapper: IMessageWrapper?, position: Int) {
        // Rows whose command is missing or of another type return here and keep their previous
        // views.
        val resp = CommandAttachmentUtil.getCommand(wrapper) as? MicCertifiedAnchorAttachment
            ?: return
        val titleIv: ImageView = helper.getView(R.id.mic_certified_auth_title_iv)
        // A null or empty title hides the view and clears it, so a recycled row does not show
        // another card's title.
        if (resp.authTitle.isNullOrEmpty()) {
            titleIv.visibility = View.GONE
            ImageLoader.getInstance().clearView(mContext, titleIv)
            titleIv.setImageDrawable(null)
        } else {
            titleIv.visibility = View.VISIBLE
            ImageLoader.getInstance().loadInto(
                mContext, titleIv,
                resp.authTitle,
                ImageDisplay.ImageOptions(0, 0, ImageView.ScaleType.FIT_CENTER)
            )
        }

        val backgroundImageView = helper.getView<ImageView>(R.id.mic_certified_card_bg)
        loadBackground(backgroundImageView, resp.bgUrl)

        val micAuthInfo = resp.micAuthInfo ?: emptyList()
        val recyclerView = helper.getView<RecyclerView>(R.id.mic_certified_anchor_rv)
        // The layout manager and adapter are created once per RecyclerView and reused on later
        // binds; only the data is replaced.
        if (recyclerView.layoutManager == null) {
            recyclerView.layoutManager =
                LinearLayoutManager(
                    mContext,
                    LinearLayoutManager.HORIZONTAL,
                    false
                )
        }
        val adapter = recyclerView.adapter as? MicCertifiedAnchorUserAdapter
            ?: MicCertifiedAnchorUserAdapter().also { recyclerView.adapter = it }
        // The listener is reassigned on every bind. Each tap builds a JSON extra whose to_uid is
        // the item's uid, or an empty string when uid is null. It reports that extra, then logs
        // the uid and nickname.
        adapter.onItemClickListener =
            BaseQuickAdapter.OnItemClickListener { baseAdapter, view, position ->

                adapter.getItem(position)?.let {
                    (JsonParams()).apply {
                        put("to_uid", it.uid?.toString() ?: "")
                    }.json.toString().run {
                        AnalyticsReporter.reportClickWithExtra(
                            mContext,
                            -103,
                            25,
                            this
                        )
                    }
                    Logger2.impl.log(
                        MicCertifiedAnchorClickEvent(it.uid, it.nickName)
                    )
                }
            }
        // The data is always replaced, so a null micAuthInfo shows an empty list instead of the
        // previous card's users.
        adapter.setNewData(micAuthInfo.toMutableList())
    }

    private fun loadBackground(imageView: ImageView, bgUrl: String?) {
        val normalizedUrl = bgUrl?.takeIf { it.isNotBlank() }
        // The tag is written before loading, even when it is null. Any earlier request still in
        // flight for this view then sees a mismatch and ignores its result.
        imageView.setTag(R.id.mic_certified_card_bg, normalizedUrl)
        clearBackground(imageView)
        // A null or blank bgUrl leaves the view cleared and starts no request.
        if (normalizedUrl == null) return

        BitmapLoader.loadBitmapDefault(
            mContext,
            normalizedUrl,
            BackgroundLoadCallback(imageView, normalizedUrl, this)
        )
    }

    private fun applyNinePatchBackground(imageView: ImageView, source: Bitmap, url: String) {
        try {
            val ninePatch = NinePatchHelper.detect(source)
            // A bitmap detected as a plain image is shown as the image drawable. Otherwise a chunk
            // is built and set as a NinePatchDrawable background carrying the chunk's padding.
            if (ninePatch === NinePatchHelper.PlainImage) {
                imageView.setImageBitmap(source)
                return
            }

            val chunk = ninePatch.createChunk(source)
            val stretched = ninePatch.prepareBitmap(mContext.resources, source, chunk)
            imageView.background = NinePatchDrawable(
                mContext.resources,
                stretched,
                chunk.toBytes(),
                chunk.padding,
                url
            )
        } catch (exception: Exception) {
            // Any exception during detection or chunk building falls back to showing the raw
            // bitmap.
            imageView.setImageBitmap(source)
        }
    }

    private fun clearBackground(imageView: ImageView) {
        imageView.background = null
        imageView.setImageDrawable(null)
        imageView.setPadding(0, 0, 0, 0)
    }

    /**
     * Holds one request's view and URL. A result is applied only while the view's tag still equals
     * that URL.
     */
    private class BackgroundLoadCallback(
        private val imageView: ImageView,
        private val url: String,
        private val item: MicCertifiedAnchorItem,
    ) : BitmapLoader.EmptyImageCallback<Bitmap>() {

        override fun onSuccess(resource: Bitmap?, view: View?) {
            if (imageView.getTag(R.id.mic_certified_card_bg) != url) {
                return
            }
            if (resource == null || resource.isRecycled) {
                return
            }
            item.applyNinePatchBackground(imageView, resource, url)
        }

        override fun onFail() {
            if (imageView.getTag(R.id.mic_certified_card_bg) != url) {
                return
            }
            item.clearBackground(imageView)
        }
    }
}
