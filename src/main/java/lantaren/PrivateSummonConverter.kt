/*
 * Binds a private-summon chat card. Text, title icon, cover and anchor avatar go straight through
 * ImageLoader, while the background is fetched as a bitmap and turned into a nine-patch drawable.
 * loadCardBackground clears the view and tags it with the requested URL before loading. The
 * callback checks that tag on success, so a reused view only shows the image it last asked for.
 * bindCard resets the background and restarts the Lottie animation on every bind.
 */
package lantaren

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.NinePatchDrawable
import android.view.View
import android.widget.ImageView
import cn.ralvitor.image.ImageLoader
import cn.lannenia.common.image.RoundedImageView
import cn.lannenia.im.R
import cn.lannenia.im.custom.IAttachmentBean
import cn.lannenia.im.custom.room.LantaRenPrivateSummonAttachment
import com.airbnb.lottie.LottieAnimationView
import com.chad.library.adapter.base.BaseViewHolder
import app.util.Logger2
import app.util.ViewUtils
import app.animation4.ImageLoader as ImageHelper
import ninepatch.NinePatchHelper

object PrivateSummonConverter {

    fun debugString(atta: LantaRenPrivateSummonAttachment?): String =
        "LantaRenPrivateSummonConvert=====> \n $atta"

    private class NinePatchBackgroundCallback(
        private val imageView: ImageView,
        private val context: Context,
        private val url: String,
    ) : ImageHelper.EmptyImageCallback<Bitmap>() {
        override fun onSuccess(bitmap: Bitmap?, view: View?) {
            // A null bitmap also stops here, because null?.isRecycled gives null, and null is not
            // false.
            if (bitmap?.isRecycled != false) {
                return
            }
            // The tag holds the URL last requested for this view, so a late result for an older
            // URL is dropped.
            if (imageView.getTag(R.id.lantaRenPrivateSummonBgIv) != url) {
                return
            }
            val finalBitmap = bitmap
            // Use the bitmap as a stretchable nine-patch background; show it plainly if that fails
            try {
                val ninePatchHelper = NinePatchHelper.of(finalBitmap)
                val ninePatchChunk = ninePatchHelper.parseChunk(finalBitmap)
                // The chunk is parsed from the bitmap itself, and its padding becomes the
                // drawable's padding.
                imageView.background = NinePatchDrawable(
                    context.resources,
                    ninePatchHelper.buildBitmap(context.resources, finalBitmap, ninePatchChunk),
                    ninePatchChunk.toByteArray(),
                    ninePatchChunk.padding,
                    url,
                )
            } catch (e: Exception) {
                imageView.setImageBitmap(bitmap)
            }
        }
    }

    fun loadCardBackground(context: Context, imageView: ImageView, url: String?) {
        // Clearing both first stops a reused view from showing the previous card while the new
        // bitmap loads, or at all when url is null or empty.
        imageView.setImageDrawable(null)
        imageView.background = null
        imageView.setTag(R.id.lantaRenPrivateSummonBgIv, url)
        // A null or empty url loads nothing, but the tag above still records it, so pending
        // callbacks for older URLs fail the tag check.
        url?.takeIf { it.isNotEmpty() }?.let {
            ImageHelper.loadBitmapDefault(context, it, NinePatchBackgroundCallback(imageView, context, it))
        }
    }

    fun bindCard(context: Context, helper: BaseViewHolder, item: IAttachmentBean, isSent: Boolean) {
        // Any other attachment type is skipped without binding anything.
        val bean = item as? LantaRenPrivateSummonAttachment ?: return
        Logger2.logVerboseLazy("v_s_tag") { debugString(bean) }
        loadCardBackground(context, helper.getView(R.id.lantaRenPrivateSummonBgIv), bean.cardBg)
        ImageLoader.getInstance().displayImage(
            context, helper.getView<ImageView>(R.id.lantaRenPrivateSummonTitleIv), bean.titleIcon
        )
        ImageLoader.getInstance().displayImage(
            context, helper.getView<ImageView>(R.id.lantaRenPrivateSummonCoverIv), bean.cover
        )
        helper.setText(R.id.lantaRenPrivateSummonTitleTv, bean.title.orEmpty())
        helper.getView<LottieAnimationView>(R.id.lantaRenPrivateSummonLivingLav).playAnimation()
        val anchorAvatar = helper.getView<RoundedImageView>(R.id.anchorAvatarView)
        // With no avatar the view is set to GONE, so a reused row does not keep the previous
        // avatar.
        if (!bean.anchorAvatar.isNullOrEmpty()) {
            ViewUtils.setVisibility(anchorAvatar, View.VISIBLE)
            ImageLoader.getInstance().displayImage(context, anchorAvatar, bean.anchorAvatar)
        } else {
            ViewUtils.setVisibility(anchorAvatar, View.GONE)
        }
        // Clicks on the root are reported through the adapter's child-click listener rather than
        // handled here.
        helper.addOnClickListener(R.id.lantaRenPrivateSummonRoot)
    }
}
