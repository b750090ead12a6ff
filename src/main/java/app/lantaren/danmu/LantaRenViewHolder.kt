/*
 * Builds the item views a BarrageView shows for LantaRenDanMu messages. createView hands each item
 * to createNormalView, which sends special GlobalDanMuMessageAttachment items to createSpecialView
 * and inflates the ordinary layout for the rest. Both builders start an asynchronous bitmap load
 * whose callback turns the image into a nine-patch bubble behind the content text. They then load
 * the avatar, set the nickname-plus-message text with the nickname highlighted and emoji drawn as
 * image spans, set the praise icon, and fill a reply section when the item has a reply. Avatar
 * clicks go through the companion helpers, which open the sender's profile only while
 * LantaRenActivity is the top activity.
 */
package app.lantaren.danmu

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.NinePatchDrawable
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import app.chat.emoji.EmojiTextUtils
import app.chat.emoji.EmoticonUtils
import app.image2.ImageLoader
import ninepatch.NinePatchChunk
import app.ninepatch.NinePatchHelper
import app.route.RouteUtil
import app.ui.binding.DanMuMessageSpecialBinding
import app.ui.binding.LayoutDanMuMessageBinding
import app.util.ActivityStack
import app.util.CenteredImageSpan
import cn.lannenia.common.CommonUtils2
import cn.lannenia.common.bean.HighLightTextBean
import cn.lannenia.common.utils.loadSequential
import cn.lannenia.im.custom.danmu.GlobalDanMuMessageAttachment
import cn.lannenia.im.custom.danmu.LantaRenDanMu
import cn.lannenia.peanut.module.lantaren.LantaRenActivity
import cn.lannenia.peanut.util.UiUtils
import cn.lannenia.sweet.R
import com.bumptech.glide.Priority
import com.lannenia.work.view.barrage.BarrageView
import java.util.regex.Matcher

/**
 * Holds no fields; every method works only from its arguments, so one instance can build views for
 * any number of items.
 */
abstract class LantaRenViewHolder : BarrageView.ItemAdapter<LantaRenDanMu> {

    companion object {
        @JvmStatic
        fun openUserProfile(danmu: LantaRenDanMu, view: View) {
            // The profile opens only while a LantaRenActivity is on top. Clicks from any other
            // screen are ignored.
            val topActivity = ActivityStack.getInstance().getTopActivity()
            if (topActivity is LantaRenActivity) {
                RouteUtil.openUserProfileById(danmu.uid)
            }
        }

        @JvmStatic
        fun openAttachmentUserProfile(danmu: GlobalDanMuMessageAttachment, view: View) {
            val topActivity = ActivityStack.getInstance().getTopActivity()
            if (topActivity is LantaRenActivity) {
                RouteUtil.openUserProfileById(danmu.uid)
            }
        }

        @JvmStatic
        fun onAttachmentClick(danmu: GlobalDanMuMessageAttachment, view: View) {
            openAttachmentUserProfile(danmu, view)
        }

        @JvmStatic
        fun onDanMuClick(danmu: LantaRenDanMu, view: View) {
            openUserProfile(danmu, view)
        }

        /**
         * Static bridge that the load callbacks call with the holder that started the load,
         * reaching that holder's private setBubbleBackground.
         */
        @JvmStatic
        fun applyBubbleBackground(holder: LantaRenViewHolder, context: Context, view: View, bitmap: Bitmap?, bg: String?) {
            holder.setBubbleBackground(context, view, bitmap, bg)
        }
    }

    // Turns the downloaded bubble bitmap into a stretchable nine-patch background.
    private fun setBubbleBackground(context: Context, view: View, resource: Bitmap?, bg: String?) {
        // A null or recycled bitmap is skipped, so the view keeps whatever background it already
        // had.
        if (resource != null && !resource.isRecycled) {
            val helper: NinePatchHelper = NinePatchHelper.create(resource)
            val chunk: NinePatchChunk = helper.parseChunk(resource)
            // The padding from the parsed chunk becomes the drawable's padding, so the view's
            // content sits inside the bubble's padded area; the bg string is passed as the
            // drawable's source name.
            val ninePatchDrawable = NinePatchDrawable(
                context.resources,
                helper.buildNinePatchBitmap(context.resources, resource, chunk),
                chunk.chunkBytes(),
                chunk.padding,
                bg
            )
            view.background = ninePatchDrawable
        }
    }

    override fun onRecycle() {
    }

    override fun getViewType(): Int {
        // One fixed type for every item, whether the special or the normal layout is built.
        return 8
    }

    fun updatePraiseIcon(context: Context, finishSymbol: ImageView, danmu: LantaRenDanMu) {
        // Only global items get a praise icon; for any other item the ImageView is left untouched,
        // which is why createNormalView also hides it for them.
        if (!danmu.isGlobal) {
            return
        }
        // A global item that is not an attachment has no remote icon URLs, so it falls back to the
        // local drawables below.
        val globalDanMu: GlobalDanMuMessageAttachment? = (danmu as? GlobalDanMuMessageAttachment)
        // The liked state picks likeStatusHigh and the unliked one picks likeStatusNormal, with an
        // empty string treated as missing. Example: like = true with likeStatusHigh empty gives
        // the red local drawable.
        val url = if (danmu.like) {
            globalDanMu?.likeStatusHigh?.takeIf { it.isNotEmpty() }
        } else {
            globalDanMu?.likeStatusNormal?.takeIf { it.isNotEmpty() }
        }
        if (url.isNullOrEmpty()) {
            finishSymbol.setImageResource(if (danmu.like) R.drawable.barrage_praise_red else R.drawable.barrage_praise_gray)
        } else {
            cn.ralvitor.image.ImageLoader.getInstance().loadSequential(context, finishSymbol, url, priority = Priority.NORMAL)
        }
    }

    /**
     * Binds exactly five corner slots; a null danmu hides all five.
     */
    fun bindCornerImages(context: Context, binding: DanMuMessageSpecialBinding, danmu: GlobalDanMuMessageAttachment?) {
        loadCornerImage(context, binding.centerTopCornerIv, danmu?.centerTopCorner)
        loadCornerImage(context, binding.leftTopCornerIv, danmu?.leftTopCorner)
        loadCornerImage(context, binding.leftBottomCornerIv, danmu?.leftBottomCorner)
        loadCornerImage(context, binding.centerBottomCornerIv, danmu?.centerBottomCorner)
        loadCornerImage(context, binding.rightBottomCornerIv, danmu?.rightBottomCorner)
    }

    fun loadCornerImage(context: Context, imageView: ImageView, url: String?) {
        // Visibility is set on every call, before any load, so a null or empty URL hides the slot
        // and a non-empty one shows it while its image loads.
        imageView.visibility = if (url.isNullOrEmpty()) View.GONE else View.VISIBLE
        if (!url.isNullOrEmpty()) {
            cn.ralvitor.image.ImageLoader.getInstance().loadSequential(context, imageView, url, priority = Priority.NORMAL)
        }
    }

    fun buildHighlightText(context: Context, content: HighLightTextBean): SpannableStringBuilder {
        val text: CharSequence = CommonUtils2.highlightText(context, content, cn.dorlalin.rtc.R.color.white)
        val emojiText: SpannableString = buildEmojiText(context, content.text)
        // Both passes start from content.text, and copySpans reuses the highlight spans' offsets
        // unchanged, so the two texts must have the same characters at the same positions or the
        // spans land on the wrong characters.
        return copySpans(text, emojiText)
    }

    // Copies the highlight spans of the source onto the emoji-rendered text.
    fun copySpans(source: CharSequence, target: SpannableString): SpannableStringBuilder {
        val builder = SpannableStringBuilder(target)
        // Only a SpannableString source contributes spans; any other CharSequence returns the
        // emoji text alone.
        if (source is SpannableString) {
            val spannable: Spannable = source
            // Querying for Any collects every span type, and each one keeps the start, end and
            // flags it had in the source.
            val spans: Array<Any> = spannable.getSpans(0, spannable.length, Any::class.java)
            var i = 0
            val length: Int = spans.size
            while (i < length) {
                val span: Any = spans[i]
                builder.setSpan(span, spannable.getSpanStart(span), spannable.getSpanEnd(span), spannable.getSpanFlags(span))
                i++
            }
        }
        return builder
    }

    fun buildEmojiText(context: Context, source: String?): SpannableString {
        // Null becomes empty text, which gives an empty SpannableString with no spans.
        val text: String = source ?: ""
        val spannableString = SpannableString(text)
        val matcher: Matcher = EmoticonUtils.getEmojiPattern().matcher(text)
        while (matcher.find()) {
            val start: Int = matcher.start()
            val end: Int = matcher.end()
            val key: String = text.substring(start, end)
            // A matched key with no drawable stays as plain text, and the scan moves on to the
            // next match.
            val drawable = EmojiTextUtils.loadEmojiDrawable(context, key, 0.34f) ?: continue
            // EXCLUSIVE_EXCLUSIVE keeps text inserted at either edge out of the emoji span.
            spannableString.setSpan(CenteredImageSpan(drawable, 0), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        return spannableString
    }

    public override fun createView(context: Context, item: LantaRenDanMu, position: Int): View {
        // Every item goes through createNormalView, which picks the special layout itself when
        // needed.
        return createNormalView(context, item)
    }

    fun createSpecialView(context: Context, danmu: GlobalDanMuMessageAttachment): View {
        val binding: DanMuMessageSpecialBinding = DanMuMessageSpecialBinding.inflate(LayoutInflater.from(context))
        // -2 is WRAP_CONTENT in both directions, so the item sizes to its content.
        binding.root.layoutParams = LinearLayout.LayoutParams(-2, -2)
        // A non-empty nobleBg wins, and an empty or null one falls back to bg. Example: nobleBg ''
        // with bg set loads bg.
        val bg: String? = danmu.nobleBg?.takeIf { it.isNotEmpty() } ?: danmu.bg
        // The bitmap arrives later in the callback, so the bubble background is applied after this
        // method has already returned the view.
        ImageLoader.loadBitmapDefault(context, bg, object : ImageLoader.EmptyImageCallback<Bitmap?>() {
            override fun onSuccess(resource: Bitmap, markerView: View) {
                applyBubbleBackground(this@LantaRenViewHolder, context, binding.contentTv, resource, bg)
            }
        })
        bindCornerImages(context, binding, danmu)
        cn.ralvitor.image.ImageLoader.getInstance().loadSequential(
            context,
            binding.danMuUserAvatarIv,
            UiUtils.formatAvatarUrl(danmu.avatar),
            priority = Priority.NORMAL
        )
        // In special views the nickname is always highlighted in a fixed yellow, unlike normal
        // views, where the colour depends on barrage_type.
        val highlightText = HighLightTextBean().apply {
            text = context.getString(R.string.text_dan_mu_name_and_message, danmu.nickname, danmu.message)
            hl_parts = mutableListOf<String?>().apply {
                add(context.getString(R.string.text_dan_mu_name, danmu.nickname))
            }
            hl_color = "#FFF485"
        }
        binding.danMuContent.text = buildHighlightText(context, highlightText)
        binding.danMuUserAvatarIv.setOnClickListener { view: View -> onAttachmentClick(danmu, view) }
        // The praise icon is always visible here, but updatePraiseIcon sets its image only for
        // global items.
        binding.praiseIv.visibility = View.VISIBLE
        updatePraiseIcon(context, binding.praiseIv, danmu)
        // Without reply text, the reply section keeps its layout state and the view is returned
        // early.
        if (danmu.replay.isNullOrEmpty()) {
            return binding.root
        }
        binding.parentDanMuView.visibility = View.VISIBLE
        cn.ralvitor.image.ImageLoader.getInstance().loadSequential(
            context,
            binding.parentUserAvatarIv,
            UiUtils.formatAvatarUrl(danmu.replay_avatar),
            priority = Priority.NORMAL
        )
        binding.parentNick.text = danmu.replay_nickname
        // Reply text gets emoji spans but no highlighting.
        binding.parentContent.text = buildEmojiText(context, danmu.replay)
        return binding.root
    }

    fun createNormalView(context: Context, danmu: LantaRenDanMu): View {
        // Only attachments flagged isSpecialDanMu take the special layout; a plain LantaRenDanMu
        // always uses this one.
        if (danmu is GlobalDanMuMessageAttachment && danmu.isSpecialDanMu) {
            return createSpecialView(context, danmu)
        }
        val binding: LayoutDanMuMessageBinding = LayoutDanMuMessageBinding.inflate(LayoutInflater.from(context))
        binding.root.layoutParams = LinearLayout.LayoutParams(-2, -2)
        // The normal bubble uses danmu.bg directly, with no nobleBg fallback.
        ImageLoader.loadBitmapDefault(context, danmu.bg, object : ImageLoader.EmptyImageCallback<Bitmap?>() {
            override fun onSuccess(resource: Bitmap, markerView: View) {
                applyBubbleBackground(this@LantaRenViewHolder, context, binding.contentTv, resource, danmu.bg)
            }
        })
        cn.ralvitor.image.ImageLoader.getInstance().loadSequential(
            context,
            binding.danMuUserAvatarIv,
            UiUtils.formatAvatarUrl(danmu.avatar),
            priority = Priority.NORMAL
        )
        // TextUtils.equals accepts null, so a null barrage_type is not NORMAL and gets the yellow
        // name; only an exact 'NORMAL' gives white.
        val nameColor = if (TextUtils.equals("NORMAL", danmu.barrage_type)) "#FFFFFF" else "#FFF485"
        val highlightText = HighLightTextBean().apply {
            text = context.getString(R.string.text_dan_mu_name_and_message, danmu.nickname, danmu.message)
            hl_parts = mutableListOf<String?>().apply {
                add(context.getString(R.string.text_dan_mu_name, danmu.nickname))
            }
            hl_color = nameColor
        }
        binding.danMuContentTv.text = buildHighlightText(context, highlightText)
        // Global items are capped at two lines and the dimen_240_dp width, and end with an
        // ellipsis when the text runs longer.
        if (danmu.isGlobal) {
            binding.danMuContentTv.apply {
                maxLines = 2
                maxWidth = context.resources.getDimensionPixelSize(cn.lannenia.im.R.dimen.dimen_240_dp)
                ellipsize = TextUtils.TruncateAt.END
            }
        }
        binding.danMuUserAvatarIv.setOnClickListener { view: View -> onDanMuClick(danmu, view) }
        // Non-global items hide the praise icon, matching updatePraiseIcon's early return for
        // them.
        binding.praiseIv.visibility = if (danmu.isGlobal) View.VISIBLE else View.GONE
        updatePraiseIcon(context, binding.praiseIv, danmu)
        if (danmu.replay.isNullOrEmpty()) {
            return binding.root
        }
        binding.parentDanMuView.visibility = View.VISIBLE
        cn.ralvitor.image.ImageLoader.getInstance().loadSequential(
            context,
            binding.parentUserAvatarIv,
            UiUtils.formatAvatarUrl(danmu.replay_avatar),
            priority = Priority.NORMAL
        )
        binding.parentNickTv.text = danmu.replay_nickname
        binding.parentContentTv.text = buildEmojiText(context, danmu.replay)
        return binding.root
    }

    override fun onItemClick(itemObject: LantaRenDanMu, itemView: View) {
    }
}
