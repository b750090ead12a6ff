package cn.lannenia.peanut.util

import android.annotation.SuppressLint
import app.net.SignParams
import android.app.Activity
import android.app.ActivityManager
import android.content.Context
import appstate.ForegroundChecker
import android.graphics.drawable.Drawable
import android.content.res.ColorStateList
import android.content.res.Configuration
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.graphics.Paint
import android.graphics.Rect
import android.os.Bundle
import android.os.SystemClock
import android.text.Layout
import android.text.SpannableString
import android.text.Spanned
import android.text.StaticLayout
import android.text.TextPaint
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.view.View
import android.view.MotionEvent
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import app.observer.NetErrorSubscriber
import app.models.FollowEvent
import app.models.RelationEntry
import app.models.UnFollowEvent
import app.util.AppContextHolder
import app.util.SpUtils
import app.util.SystemUtils
import cn.lannenia.peanut.bean.RelationBean
import app.util.ResultCallback
import cn.lannenia.peanut.bean.PhotosPublishBean
import cn.lannenia.peanut.bean.StatusConfig
import cn.lannenia.im.bean.MessageCheck
import net.gardanex.ApiException
import network.api.GenericType
import network.api.HttpClient
import org.greenrobot.eventbus.EventBus
import org.json.JSONObject
import cn.lannenia.common.bean.HighLightBean
import cn.lannenia.peanut.R
import cn.ralvitor.image.ImageLoader
import com.opensource.svgaplayer.b_2
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import java.util.Locale
import router.RouterManager
import app.chat.ui4.setColorfulNickname
import com.lannenia.work.bean.MakeFriendsTagBean
import com.lannenia.work.bean.UserColorfulNickNameInfoBean
import com.lannenia.work.view.gradient.GradientMultiView

/**
 * 界面常用工具：资源读取、dp 换算、Toast、列表间距、图片加载选项
 */
object UiUtils {

    /** Two clicks closer than this (ms) count as one. */
    private const val FAST_CLICK_INTERVAL = 500L

    private var lastClickTime = 0L

    private val context: Context
        get() = AppContextHolder.getContext()

    @JvmStatic
    fun init() {
        lastClickTime = 0L
    }

    /** Resources are read through the given context until the application has set its own. */
    @JvmStatic
    fun prepareContext(context: Context?) {
        if (AppContextHolder.context == null) AppContextHolder.context = context
    }

    // ---------------------------------------------------------------- strings

    @JvmStatic
    fun getString(resId: Int, vararg args: Any?): String =
        if (args.isEmpty()) context.getString(resId) else context.getString(resId, *args)

    @JvmStatic
    fun getResString(resId: Int, vararg args: Any?): String = getString(resId, *args)

    @JvmStatic
    fun getStringRes(resId: Int, vararg args: Any?): String = getString(resId, *args)

    @JvmStatic
    fun getText(resId: Int): String = getString(resId)

    @JvmStatic
    fun getStringById(resId: Int): String = getString(resId)

    @JvmStatic
    fun resString(resId: Int): String = getString(resId)

    @JvmStatic
    fun getStringValue(resId: Int): String = getString(resId)

    @JvmStatic
    fun toStringOfficial(resId: Int): String = getString(resId)

    @JvmStatic
    fun formatString(resId: Int, vararg args: Any?): String = getString(resId, *args)

    @JvmStatic
    fun getStringFormat(resId: Int, vararg args: Any?): String = getString(resId, *args)

    /** The string [resId] as a format, filled with the arguments it is called with later. */
    @JvmStatic
    fun getFormatter(resId: Int): (Array<Any>) -> String = { args -> getString(resId, *args) }

    @JvmStatic
    fun getFormatString(resId: Int, vararg args: Any?): String = getString(resId, *args)

    @JvmStatic
    fun getFormattedString(resId: Int, vararg args: Any?): String = getString(resId, *args)

    // ---------------------------------------------------------------- colours

    @JvmStatic
    fun getColor(resId: Int): Int = ContextCompat.getColor(context, resId)

    /** The host (a context, fragment or view) only supplies the theme; a null host uses the app. */
    @JvmStatic
    fun getColor(host: Any?, resId: Int): Int = ContextCompat.getColor(contextOf(host) ?: context, resId)

    @JvmStatic
    fun getResColor(resId: Int): Int = getColor(resId)

    /** The colour resource [resId] as a "#AARRGGBB" string. */
    @JvmStatic
    fun getColorString(resId: Int): String = resId.toColorHex()

    @JvmStatic
    fun getColorRes(resId: Int): Int = getColor(resId)

    @JvmStatic
    fun getColorValue(resId: Int): Int = getColor(resId)

    @JvmStatic
    fun colorOf(resId: Int): Int = getColor(resId)

    @JvmStatic
    fun resolveColor(resId: Int): Int = getColor(resId)

    @JvmStatic
    fun getColorCompat(resId: Int): Int = getColor(resId)

    @JvmStatic
    fun getColorCompat(host: Any?, resId: Int): Int = getColor(host, resId)

    /** "#RRGGBB" or "#AARRGGBB"; an empty or malformed value gives transparent. */
    @JvmStatic
    fun parseColor(color: String?): Int {
        if (color.isNullOrBlank()) return Color.TRANSPARENT
        return try {
            Color.parseColor(if (color.startsWith("#")) color else "#$color")
        } catch (e: IllegalArgumentException) {
            Color.TRANSPARENT
        }
    }

    @JvmStatic
    fun toColorStateList(colorRes: Int): ColorStateList =
        ContextCompat.getColorStateList(context, colorRes) ?: ColorStateList.valueOf(getColor(colorRes))

    // ---------------------------------------------------------------- dimensions

    @JvmStatic
    fun getDimen(resId: Int): Int = context.resources.getDimensionPixelSize(resId)

    @JvmStatic
    fun getDimenPx(resId: Int): Int = getDimen(resId)

    @JvmStatic
    fun getDimenPixel(resId: Int): Int = getDimen(resId)

    @JvmStatic
    fun getDimenPixels(resId: Int): Int = getDimen(resId)

    @JvmStatic
    fun getDimenPixelSize(resId: Int): Int = getDimen(resId)

    @JvmStatic
    fun getDimensionPixelSize(resId: Int): Int = getDimen(resId)

    @JvmStatic
    fun getDimensionPx(resId: Int): Int = getDimen(resId)

    @JvmStatic
    fun dimenToPx(resId: Int): Int = getDimen(resId)

    @JvmStatic
    fun dimenPx(resId: Int): Int = getDimen(resId)

    @JvmStatic
    fun getResDimen(resId: Int): Int = getDimen(resId)

    @JvmStatic
    fun getDimension(resId: Int): Float = context.resources.getDimension(resId)

    @JvmStatic
    fun dp2px(dp: Float): Int = (dp * context.resources.displayMetrics.density + 0.5f).toInt()

    @JvmStatic
    fun dp2px(dp: Int): Int = dp2px(dp.toFloat())

    @JvmStatic
    fun dpToPx(dp: Float): Int = dp2px(dp)

    @JvmStatic
    fun dpToPx(dp: Int): Int = dp2px(dp.toFloat())

    @JvmStatic
    fun dp(dp: Int): Int = dp2px(dp.toFloat())

    @JvmStatic
    fun toPx(dp: Int): Int = dp2px(dp.toFloat())

    @JvmStatic
    fun dpToPxF(dp: Float): Int = dp2px(dp)

    @JvmStatic
    fun floatDpToPx(dp: Float): Int = dp2px(dp)

    @JvmStatic
    fun pxToDp(px: Int): Int = (px / context.resources.displayMetrics.density + 0.5f).toInt()

    // ---------------------------------------------------------------- toasts

    @JvmStatic
    fun showToast(message: CharSequence?) {
        if (message.isNullOrEmpty()) return
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
    }

    @JvmStatic
    fun showToast(resId: Int) = showToast(getString(resId))

    /** Shown only while the host (fragment, activity or dialog) is still on screen. */
    @JvmStatic
    fun showToast(host: Any?, message: CharSequence?) {
        if (isHostAlive(host)) showToast(message)
    }

    @JvmStatic
    fun showToast(host: Any?, resId: Int) {
        if (isHostAlive(host)) showToast(resId)
    }

    @JvmStatic
    fun showToastRes(resId: Int) = showToast(resId)

    /** The toast after an operation that succeeded; a plain toast of the given text. */
    @JvmStatic
    fun showSuccessToast(resId: Int) = showToast(resId)

    @JvmStatic
    fun showToastRes(host: Any?, resId: Int) = showToast(host, resId)

    @JvmStatic
    fun toast(message: CharSequence?) = showToast(message)

    @JvmStatic
    fun toast(resId: Int) = showToast(resId)

    @JvmStatic
    fun toast(host: Any?, message: CharSequence?) = showToast(host, message)

    @JvmStatic
    fun toast(host: Any?, resId: Int) = showToast(host, resId)

    @JvmStatic
    fun toastRes(host: Any?, resId: Int) = showToast(host, resId)

    @JvmStatic
    fun toastText(host: Any?, message: CharSequence?) = showToast(host, message)

    @JvmStatic
    fun showToastText(message: CharSequence?) = showToast(message)

    @JvmStatic
    fun showToastText(host: Any?, message: CharSequence?) = showToast(host, message)

    @JvmStatic
    fun showFragmentToast(host: Any?, message: CharSequence?) = showToast(host, message)

    @JvmStatic
    fun showFragmentToast(host: Any?, resId: Int) = showToast(host, resId)

    @JvmStatic
    fun showContextToast(host: Any?, resId: Int) = showToast(host, resId)

    @JvmStatic
    fun showToastTo(host: Any?, message: CharSequence?) = showToast(host, message)

    @JvmStatic
    fun toastInFragment(host: Any?, message: CharSequence?) = showToast(host, message)

    @JvmStatic
    fun showToastMessage(message: CharSequence?) = showToast(message)

    @JvmStatic
    fun showToastMessage(host: Any?, message: CharSequence?) = showToast(host, message)

    @JvmStatic
    fun showResToast(resId: Int) = showToast(resId)

    @JvmStatic
    fun showResToast(host: Any?, resId: Int) = showToast(host, resId)

    @JvmStatic
    fun show(message: CharSequence?) = showToast(message)

    @JvmStatic
    fun show(resId: Int) = showToast(resId)

    @JvmStatic
    fun showMessage(message: CharSequence?) = showToast(message)

    @JvmStatic
    fun showMessageToast(message: CharSequence?) = showToast(message)

    // ---------------------------------------------------------------- errors

    /** The error's own message, or the generic server error when it has none. */
    @JvmStatic
    fun showError(error: Throwable?) {
        val message = error?.message
        showToast(if (message.isNullOrEmpty()) getString(R.string.server_error) else message)
    }

    @JvmStatic
    fun showErrorToast(error: Throwable?) = showError(error)

    @JvmStatic
    fun showApiError(error: Throwable?) = showError(error)

    @JvmStatic
    fun toastError(error: Throwable?) = showError(error)

    @JvmStatic
    fun handleError(error: Throwable?) = showError(error)

    @JvmStatic
    fun handleApiError(error: Throwable?) = showError(error)

    // ---------------------------------------------------------------- checks

    /** True when the last click was less than [interval] ms ago; the clock is shared by all. */
    @JvmStatic
    @JvmOverloads
    fun isFastClick(interval: Long = FAST_CLICK_INTERVAL): Boolean {
        val now = SystemClock.elapsedRealtime()
        val fast = now - lastClickTime < interval
        if (!fast) lastClickTime = now
        return fast
    }

    /** A string, collection, map or array with something in it. */
    @JvmStatic
    fun isNotEmpty(value: Any?): Boolean = when (value) {
        null -> false
        is CharSequence -> value.isNotEmpty()
        is Collection<*> -> value.isNotEmpty()
        is Map<*, *> -> value.isNotEmpty()
        is Array<*> -> value.isNotEmpty()
        else -> true
    }

    @JvmStatic
    fun notEmpty(value: Any?): Boolean = isNotEmpty(value)

    @JvmStatic
    fun hasContent(value: Any?): Boolean = isNotEmpty(value)

    @JvmStatic
    fun hasText(text: CharSequence?): Boolean = !TextUtils.isEmpty(text)

    @JvmStatic
    fun hasItems(list: Collection<*>?): Boolean = !list.isNullOrEmpty()

    @JvmStatic
    fun isNotNullOrEmpty(list: Collection<*>?): Boolean = !list.isNullOrEmpty()

    @JvmStatic
    fun isValidUrl(url: String?): Boolean =
        !url.isNullOrBlank() && (url.startsWith("http://") || url.startsWith("https://"))

    /** An animated image (gif or webp) by the url's path, its query and fragment left out. */
    @JvmStatic
    fun isAnimatedUrl(url: String?): Boolean {
        val path = url?.substringBefore('?')?.substringBefore('#')?.lowercase(Locale.ROOT) ?: return false
        return path.endsWith(".gif") || path.endsWith(".webp")
    }

    @JvmStatic
    fun parseInt(text: String?): Int = text?.trim()?.toIntOrNull() ?: 0

    // ---------------------------------------------------------------- time

    @JvmStatic
    fun currentTimeMillis(): Long = System.currentTimeMillis()

    @JvmStatic
    fun currentTime(): Long = System.currentTimeMillis()

    @JvmStatic
    fun getCurrentTime(): Long = System.currentTimeMillis()

    @JvmStatic
    fun getCurrentTimeMillis(): Long = System.currentTimeMillis()

    @JvmStatic
    fun serverTime(): Long = System.currentTimeMillis()

    @JvmStatic
    fun serverTimeMillis(): Long = System.currentTimeMillis()

    @JvmStatic
    fun getServerTime(): Long = System.currentTimeMillis()

    // ---------------------------------------------------------------- numbers

    /** Below ten thousand as is, above it in units of ten thousand: 12345 -> "1.2w". */
    @JvmStatic
    @JvmOverloads
    fun formatNumber(value: Number?, decimals: Int = 1): String {
        val n = value?.toLong() ?: 0L
        if (n < 10000) return n.toString()
        val text = String.format(Locale.US, "%.${decimals}f", n / 10000.0)
        return (if (text.contains('.')) text.trimEnd('0').trimEnd('.') else text) + "w"
    }

    @JvmStatic
    fun formatCount(value: Number?): String = formatNumber(value)

    @JvmStatic
    fun formatBalance(value: Number?): String = formatNumber(value)

    // ---------------------------------------------------------------- svga texts

    /**
     * Draws text into the SVGA layer under key: one line in textColor (white when none or
     * malformed), at textSize px, with each highlight's text in its own colour.
     */
    @JvmStatic
    @JvmOverloads
    fun setSvgaText(
        entity: b_2,
        text: String,
        highLights: List<HighLightBean>?,
        key: String,
        textSize: Float = 24f,
        textColor: String? = null,
        alignment: Layout.Alignment = Layout.Alignment.ALIGN_CENTER
    ) {
        val paint = TextPaint(Paint.ANTI_ALIAS_FLAG)
        val color = parseColor(textColor)
        paint.color = if (color == Color.TRANSPARENT) Color.WHITE else color
        paint.textSize = textSize
        val spannable = SpannableString(text)
        highLights?.forEach { light ->
            val part = light.text
            if (part.isNullOrEmpty()) return@forEach
            val start = text.indexOf(part)
            if (start < 0) return@forEach
            spannable.setSpan(
                ForegroundColorSpan(parseColor(light.color)),
                start, start + part.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
        val width = paint.measureText(text).toInt().coerceAtLeast(1)
        val layout = StaticLayout.Builder.obtain(spannable, 0, spannable.length, paint, width)
            .setAlignment(alignment)
            .build()
        entity.E(layout, key)
    }

    // ---------------------------------------------------------------- image urls and options

    @JvmStatic
    fun formatImageUrl(url: String?): String = url.orEmpty()

    @JvmStatic
    fun formatUrl(url: String?): String = formatImageUrl(url)

    @JvmStatic
    fun formatAvatarUrl(url: String?): String = url.orEmpty()

    @JvmStatic
    fun formatAvatar(url: String?): String = url.orEmpty()

    @JvmStatic
    fun toAvatarUrl(url: String?): String = url.orEmpty()

    @JvmStatic
    fun toImageUrl(url: String?): String = url.orEmpty()

    @JvmStatic
    fun resolveUrl(url: String?): String = url.orEmpty()

    @JvmStatic
    fun resolveAvatarUrl(url: String?): String = formatAvatarUrl(url)

    @JvmStatic
    @JvmOverloads
    fun getAvatarUrl(url: String?, size: Int = 0): String = url.orEmpty()

    /** An avatar's URL as the gift panel's seat row loads it. */
    @JvmStatic
    fun avatarUrl(url: String?): String = resolveAvatarUrl(url)

    /** The options a relation's level icon loads with, as the auction lists load it. */
    @JvmStatic
    fun getDefaultLevelIcon(): ImageLoader.ImageOptions = defaultImageOptions()

    /** The options of a plain image load, as the gift panel's seat row loads its avatars. */
    @JvmStatic
    fun defaultTarget(): ImageLoader.ImageOptions = defaultImageOptions()

    @JvmStatic
    fun resizeImageUrl(url: String?, size: Int): String = url.orEmpty()

    @JvmStatic
    fun getThumbUrl(url: String?, size: Int): String = url.orEmpty()

    /** The cached gift config for [gift]'s id, or [gift] itself when the cache does not hold it. */
    @JvmStatic
    fun resolveGift(gift: com.lannenia.work.bean.GiftBean): com.lannenia.work.bean.GiftBean =
        gift.id?.let { app.gift2.GiftManager.getGiftById(it) } ?: gift

    private val tipIds = java.util.concurrent.atomic.AtomicLong(System.currentTimeMillis())

    /** A new id for a gift tip the client logs without one from the server; no two in a run are equal. */
    @JvmStatic
    fun getTipId(): Long = tipIds.incrementAndGet()

    /** The drawable of [resId] with its bounds set to [width] by [height] px. */
    @JvmStatic
    fun getDrawableWithSize(context: Context, resId: Int, width: Int, height: Int): Drawable? =
        ContextCompat.getDrawable(context, resId)?.apply { setBounds(0, 0, width, height) }

    /** The confirm dialog for cancelling a follow; its buttons report to [callback]. */
    @JvmStatic
    fun showConfirmDialog(context: Context, callback: app.dialog.support.DialogCallback) {
        cn.lannenia.peanut.dialog.comm.CommonDialog(context, callback).apply {
            setContentText(getString(R.string.text_cancel_follow_hint))
        }.showDialog()
    }

    /** The notice that this account may not open a room now. */
    @JvmStatic
    fun showCreateRoomLimit(activity: Activity) {
        cn.lannenia.peanut.dialog.comm.CommonDialog(activity).apply {
            setContentText(getString(R.string.txt_create_room_limit))
        }.showDialog()
    }

    /**
     * The card stack of a page: as a home tab it starts below the status bar; [clipToPadding] tells
     * whether the cards are cut at that padding.
     */
    @JvmStatic
    fun setupCardStack(view: ViewGroup, context: Context?, isHomePage: Boolean, clipToPadding: Boolean) {
        if (isHomePage) {
            view.setPadding(view.paddingLeft, SystemUtils.getStatusBarHeight(context ?: view.context),
                view.paddingRight, view.paddingBottom)
        }
        view.clipToPadding = clipToPadding
    }

    /** The drawable of the icon [resId], or null when there is none. */
    @JvmStatic
    fun getIconDrawable(context: Context, resId: Int): Drawable? = ContextCompat.getDrawable(context, resId)

    /** The options SVGA banners load with: the default placeholder. */
    @JvmStatic
    fun getBannerSvgaParam(): ImageLoader.ImageOptions = defaultImageOptions()

    /** True for a Lottie animation's URL (a .json file), which binds as an animation, not an image. */
    @JvmStatic
    fun isLottieUrl(url: String?): Boolean =
        url != null && app.banner.bind.MediaTypeResolver.resolve(url) == app.banner.bind.MediaType.LOTTIE

    @JvmStatic
    fun defaultImageOptions(): ImageLoader.ImageOptions =
        ImageLoader.ImageOptions(R.drawable.cover_holder, R.drawable.cover_holder)

    @JvmStatic
    fun getDefaultImageOptions(): ImageLoader.ImageOptions = defaultImageOptions()

    @JvmStatic
    fun defaultImageOption(): ImageLoader.ImageOptions = defaultImageOptions()

    @JvmStatic
    fun defaultOptions(): ImageLoader.ImageOptions = defaultImageOptions()

    @JvmStatic
    fun getImageOptions(): ImageLoader.ImageOptions = defaultImageOptions()

    @JvmStatic
    fun imageOptions(): ImageLoader.ImageOptions = defaultImageOptions()

    @JvmStatic
    fun imageLoadOptions(): ImageLoader.ImageOptions = defaultImageOptions()

    @JvmStatic
    fun defaultLoadOptions(): ImageLoader.ImageOptions = defaultImageOptions()

    @JvmStatic
    fun createLoadOptions(): ImageLoader.ImageOptions = defaultImageOptions()

    @JvmStatic
    fun levelIconOptions(): ImageLoader.ImageOptions = defaultImageOptions()

    @JvmStatic
    fun roomIconOptions(): ImageLoader.ImageOptions = defaultImageOptions()

    @JvmStatic
    fun getSharedImageOptions(): ImageLoader.ImageOptions = defaultImageOptions()

    @JvmStatic
    fun getDefaultPlaceholder(): ImageLoader.ImageOptions = defaultImageOptions()

    @JvmStatic
    fun getImagePlaceholder(): ImageLoader.ImageOptions = defaultImageOptions()

    @JvmStatic
    fun defaultPlaceholder(): ImageLoader.ImageOptions = defaultImageOptions()

    /** Whether the context's activity is gone, so no image should be loaded for it. */
    @JvmStatic
    fun isContextInvalid(context: Context?): Boolean = !app.util.SystemUtils.isContextValid(context)

    /** Whether the context's activity is still alive, so views may be built and images loaded for it. */
    @JvmStatic
    fun isContextValid(context: Context?): Boolean = app.util.SystemUtils.isContextValid(context)

    /** No placeholder and no error image: the view keeps what it shows until the image arrives. */
    @JvmStatic
    fun staticLoadOptions(): ImageLoader.ImageOptions =
        ImageLoader.ImageOptions(ImageLoader.ImageOptions.UNSET, ImageLoader.ImageOptions.UNSET)

    @JvmStatic
    fun iconOptions(): ImageLoader.ImageOptions = ImageLoader.ImageOptions(0, 0, ImageView.ScaleType.FIT_CENTER)

    @JvmStatic
    fun getIconOptions(): ImageLoader.ImageOptions = iconOptions()

    @JvmStatic
    fun typeTagOptions(): ImageLoader.ImageOptions = iconOptions()

    @JvmStatic
    fun getRoomIconOptions(): ImageLoader.ImageOptions = iconOptions()

    @JvmStatic
    fun getGiftIconOptions(): ImageLoader.ImageOptions = iconOptions()

    /** Room type icons in list headers: fitted whole, no placeholder. */
    @JvmStatic
    fun roomIconImageOptions(): ImageLoader.ImageOptions = iconOptions()

    /** Room covers: the cover placeholder while loading and on failure. */
    @JvmStatic
    fun getRoomCoverOptions(): ImageLoader.ImageOptions = defaultImageOptions()

    /** SVGA animations: no placeholder, so nothing shows until the animation is ready. */
    @JvmStatic
    fun svgaOptions(): ImageLoader.ImageOptions = staticLoadOptions()

    @JvmStatic
    fun avatarOptions(): ImageLoader.ImageOptions =
        ImageLoader.ImageOptions(R.drawable.space_room_avatar, R.drawable.space_room_avatar)

    @JvmStatic
    fun avatarImageOptions(): ImageLoader.ImageOptions = avatarOptions()

    @JvmStatic
    fun defaultAvatarOptions(): ImageLoader.ImageOptions = avatarOptions()

    /** The address of an image scaled to size pixels on the CDN (AvatarUrlUtils). */
    @JvmStatic
    fun getThumbnailUrl(url: String?, size: Int): String? = app.animation4.AvatarUrlUtils.getThumbnailUrl(url, size)

    @JvmStatic
    fun getAvatarOptions(): ImageLoader.ImageOptions = avatarOptions()

    @JvmStatic
    fun getAvatarImageOptions(): ImageLoader.ImageOptions = avatarOptions()

    /** A gift's icon or effect, fitted whole into its view. */
    @JvmStatic
    fun getGiftImageOptions(): ImageLoader.ImageOptions = iconOptions()

    @JvmStatic
    fun getAvatarOption(): ImageLoader.ImageOptions = avatarOptions()

    @JvmStatic
    fun avatarPlaceholder(): ImageLoader.ImageOptions = avatarOptions()

    @JvmStatic
    fun getAvatarPlaceholder(): ImageLoader.ImageOptions = avatarOptions()

    @JvmStatic
    fun getDefaultAvatar(): ImageLoader.ImageOptions = avatarOptions()

    /** The options a gift's icon loads with: the gift placeholder while it loads or fails. */
    @JvmStatic
    fun getGiftPlaceholder(): ImageLoader.ImageOptions =
        ImageLoader.ImageOptions(R.drawable.gift_icon_holder, R.drawable.gift_icon_holder)

    @JvmStatic
    fun defaultAvatar(): ImageLoader.ImageOptions = avatarOptions()

    /** The sex mark beside a name: 1 is a man, anything else a woman. */
    @JvmStatic
    fun getSexIconRes(sex: Int): Int = if (sex == 1) R.drawable.icon_profile_boy else R.drawable.icon_profile_girl

    /** Shows a title bar's action button, which its layout keeps hidden until the page offers it. */
    @JvmStatic
    fun showTitleButton(view: View) {
        view.visibility = View.VISIBLE
    }

    /** Shrinks [view] a little while it is pressed, as a button's touch feedback. */
    @SuppressLint("ClickableViewAccessibility")
    fun addClickScale(view: View) {
        view.setOnTouchListener { v, event ->
            when (event.actionMasked) {
                MotionEvent.ACTION_DOWN -> v.animate().scaleX(0.95f).scaleY(0.95f).setDuration(100).start()
                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> v.animate().scaleX(1f).scaleY(1f).setDuration(100).start()
            }
            false
        }
    }

    /** 0 shows the image in grey, 1 in full colour. */
    @JvmStatic
    fun setSaturation(view: ImageView?, saturation: Float) {
        view ?: return
        val matrix = ColorMatrix()
        matrix.setSaturation(saturation)
        view.colorFilter = ColorMatrixColorFilter(matrix)
    }

    /** Removes the fragment shown under [tag], if any: a dialog is dismissed. State loss is allowed. */
    @JvmStatic
    fun removeFragmentByTag(manager: FragmentManager?, tag: String?) {
        val fragment = manager?.findFragmentByTag(tag) ?: return
        if (fragment is DialogFragment) {
            fragment.dismissAllowingStateLoss()
        } else {
            manager.beginTransaction().remove(fragment).commitAllowingStateLoss()
        }
    }

    /** The follow button: 0 is not followed; any other state (2 followed, ...) shows followed. */
    @JvmStatic
    fun setFollowButtonState(context: Context?, button: View, textView: android.widget.TextView, state: Int) {
        val followed = state != 0
        button.isSelected = followed
        textView.setText(if (followed) R.string.followed else R.string.follow)
    }

    /** A seat's nick name: [text] in [textView], in [textColor] when one is given (null keeps its colour). */
    @JvmStatic
    fun setNickText(textView: android.widget.TextView, text: CharSequence?, textColor: Int?) {
        textView.text = text
        textColor?.let { textView.setTextColor(it) }
    }

    /** The same for a seat whose nick view is a [com.lannenia.work.view.gradient.GradientMultiView]: its gradient text shows it. */
    @JvmStatic
    fun setNickText(view: com.lannenia.work.view.gradient.GradientMultiView, text: CharSequence?, textColor: Int?) {
        setNickText(view.gradientDazzlingTextView, text, textColor)
    }

    /** Follow and unfollow share one path: POST follows, DELETE unfollows. */
    private const val ATTENTIONS_URL = "api/auth/attentions"

    /**
     * Follows ([follow] true) or unfollows [uid] for the page [owner]; [context] is its activity or
     * fragment and [host] the page that shows a failure's message. The follow button [view] is
     * disabled until the answer comes. A follow posts RelationEntry and FollowEvent with the new
     * relation, an unfollow posts UnFollowEvent, so the lists and cards showing this user update
     * their buttons. An owner (a lifecycle owner) that ends first drops the answer.
     */
    @JvmStatic
    fun followUser(owner: Any?, context: Any?, host: Any?, uid: Long, follow: Boolean, view: View?) {
        val signContext = contextOf(context)
        if (uid <= 0L || signContext == null) return
        view?.isEnabled = false
        // Signed as every call of the signed-in user, so that it carries the token.
        val params = SignParams.ParamsBuilder().put("target_uid", uid).build2(signContext)
        val task = if (follow) {
            HttpClient.getInstance().post(ATTENTIONS_URL, "", params, GenericType(RelationBean::class.java),
                object : NetErrorSubscriber<RelationBean>() {
                    override fun onError(e: ApiException?) {
                        super.onError(e)
                        view?.isEnabled = true
                        showToast(host, e?.message)
                    }

                    override fun onNext(relation: RelationBean?) {
                        view?.isEnabled = true
                        val bean = relation ?: RelationBean()
                        EventBus.getDefault().post(RelationEntry(bean, uid))
                        EventBus.getDefault().post(FollowEvent(uid, bean))
                    }
                })
        } else {
            HttpClient.getInstance().subscribe(
                HttpClient.getInstance().delete(ATTENTIONS_URL, "", params, GenericType(Boolean::class.java)),
                object : NetErrorSubscriber<Boolean>() {
                    override fun onError(e: ApiException?) {
                        super.onError(e)
                        view?.isEnabled = true
                        showToast(host, e?.message)
                        EventBus.getDefault().post(UnFollowEvent(uid, false))
                    }

                    override fun onNext(done: Boolean?) {
                        view?.isEnabled = true
                        EventBus.getDefault().post(UnFollowEvent(uid, done != false))
                    }
                })
        }
        (owner as? LifecycleOwner)?.lifecycle?.addObserver(object : DefaultLifecycleObserver {
            override fun onDestroy(owner: LifecycleOwner) {
                task.dispose()
            }
        })
    }

    /** The follow button of the rob-song end page's users, as [followUser]. */
    @JvmStatic
    fun toggleFollow(owner: Any?, context: Any?, host: Any?, uid: Long, follow: Boolean, view: View?) =
        followUser(owner, context, host, uid, follow, view)

    /** The follow and unfollow of the profile cards, as [followUser]. */
    @JvmStatic
    fun followOrUnfollow(owner: Any?, context: Any?, host: Any?, uid: Long, follow: Boolean, view: View?) =
        followUser(owner, context, host, uid, follow, view)

    // ---------------------------------------------------------------- device and locale

    /** The overseas build is the Google Play channel. */
    @JvmStatic
    fun isOverseas(context: Context?): Boolean = ChannelUtils.isGooglePlay(context)

    /** Whether one of the app's activities is started (the app is in the foreground). */
    @JvmStatic
    fun isForeground(context: Context?): Boolean = ForegroundChecker.isForeground(context ?: this.context)

    @JvmStatic
    fun isOversea(context: Context?): Boolean = ChannelUtils.isGooglePlay(context)

    @JvmStatic
    fun isGpChannel(context: Context?): Boolean = ChannelUtils.isGooglePlay(context)

    /** The overseas build shares within the app only: no WeChat, Moments or QQ. */
    @JvmStatic
    fun isShareRestricted(context: Context?): Boolean = isOverseas(context)

    /** Copies the text to the clipboard. */
    @JvmStatic
    fun copyText(text: CharSequence?) = cn.lannenia.utils.ClipboardUtils.copyText(text)

    /**
     * The overseas build's switches: the splash opens the login page at once (no carrier one-key
     * sign-in to prefetch), the login page leaves out the password entry, and the requests report
     * whether a VPN is on.
     */
    @JvmStatic
    fun isOneKeyLoginSupported(context: Context?): Boolean = isOverseas(context)

    @JvmStatic
    fun isSimpleLoginMode(context: Context?): Boolean = isOverseas(context)

    /** The number without its "+code" prefix, when it carries one, for showing after the code. */
    @JvmStatic
    fun formatPhone(phone: String?, countryCode: String?): String =
        if (countryCode.isNullOrEmpty()) phone.orEmpty() else phone.orEmpty().removePrefix("+$countryCode")

    /** The overseas build updates through the app market, not by downloading the APK. */
    @JvmStatic
    fun shouldOpenAppMarket(context: Context?): Boolean = isOverseas(context)

    /** The overseas build's phone login takes a country code and offers no password entry. */
    @JvmStatic
    fun isPhoneLoginAllowed(context: Context?): Boolean = isOverseas(context)

    @JvmStatic
    fun isVpnCheckEnabled(context: Context?): Boolean = isOverseas(context)

    /** The overseas build lets a user go on a seat without a bound phone number. */
    @JvmStatic
    fun isPhoneBindOptional(context: Context?): Boolean = isOverseas(context)

    /** The device is set to Singapore (its locale's country), where phone numbers default to +65. */
    @JvmStatic
    fun isSingaporeRegion(context: Context?): Boolean {
        val locale = context?.resources?.configuration?.locales?.get(0) ?: java.util.Locale.getDefault()
        return locale.country.equals("SG", ignoreCase = true)
    }

    /** An international number: digits only, 5 to 15 of them (the longest that E.164 allows). */
    @JvmStatic
    fun isValidPhone(phone: String?): Boolean = phone != null && phone.matches(Regex("\\d{5,15}"))

    @JvmStatic
    fun isTraditionalChinese(context: Context?): Boolean {
        val locale = (context ?: this.context).resources.configuration.locales[0]
        if (locale.language != Locale.CHINESE.language) return false
        return locale.script == "Hant" || locale.country in listOf("TW", "HK", "MO")
    }

    /**
     * Whether the new UI style is on: the home control's version, kept under "AB_TEST" when the
     * config loads, is 1 (HomeControlBean.checkCanSwitchNewUI).
     */
    @JvmStatic
    fun isNewStyle(context: Context?): Boolean = SpUtils.getInt("AB_TEST", -1) == 1

    @JvmStatic
    fun isDarkMode(context: Context?): Boolean =
        ((context ?: this.context).resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) ==
                Configuration.UI_MODE_NIGHT_YES

    @JvmStatic
    fun isNightMode(context: Context?): Boolean = isDarkMode(context)

    @JvmStatic
    fun isLargeScreen(context: Context?): Boolean =
        (context ?: this.context).resources.configuration.smallestScreenWidthDp >= 600

    @JvmStatic
    fun isTablet(context: Context?): Boolean = isLargeScreen(context)

    /** A red packet amount may take more than 4 digits when the server's maximum needs them. */
    @JvmStatic
    fun isLongAmountAllowed(context: Context?): Boolean = InitInfoHolder.getMaxRedPacketAmount() > 9999

    /** A narrow screen (under 360 dp) lists rooms in one column; a wider one in two. */
    @JvmStatic
    fun isSingleColumn(context: Context?): Boolean =
        (context ?: this.context).resources.configuration.screenWidthDp < 360

    /** The simple mode of the lists is teenager mode (set by the teenager mode screens). */
    @JvmStatic
    fun isSimpleMode(context: Context?): Boolean = SpUtils.getBoolean("teenager_mode")

    /** A device short of memory loads a list only when its page shows, not when it is created. */
    @JvmStatic
    fun shouldDelayLoad(activity: Activity?): Boolean =
        (activity?.getSystemService(Context.ACTIVITY_SERVICE) as? ActivityManager)?.isLowRamDevice == true

    // ---------------------------------------------------------------- list spacing

    /**
     * Spacing of [space] dp between the items: for a grid between the columns and rows, for a list
     * between the items along its orientation. With [includeEdge] the outer edges get it too.
     */
    @JvmStatic
    @JvmOverloads
    fun createItemDecoration(
        context: Context?, padding: Int, includeTopEdge: Boolean = false, includeBottomEdge: Boolean = false,
        dynamicSize: Boolean = false
    ): RecyclerView.ItemDecoration = SpaceItemDecoration(dp2px(padding), includeTopEdge, includeBottomEdge)

    /** Spacing of [padding] dp, with [lastPadding] dp after the last item. */
    @JvmStatic
    fun createItemDecoration(
        context: Context?, padding: Int, includeTopEdge: Boolean, includeBottomEdge: Boolean,
        lastPadding: Int, divider: Any?
    ): RecyclerView.ItemDecoration =
        SpaceItemDecoration(dp2px(padding), includeTopEdge, includeBottomEdge, dp2px(lastPadding))

    /** Spacing of [space] dp between the items of a list. */
    @JvmStatic
    fun getSpacingDecoration(context: Context?, space: Int): RecyclerView.ItemDecoration =
        createItemDecoration(context, space)

    /** A line [heightDp] dp high in [colorRes] between the items. */
    @JvmStatic
    fun createItemDecoration(context: Context?, heightDp: Int, colorRes: Int): RecyclerView.ItemDecoration =
        ColorDividerDecoration(dp2px(heightDp), getColor(context, colorRes))

    /** As [createItemDecoration]; without [showLast] no line follows the last item. */
    @JvmStatic
    @JvmOverloads
    fun createDividerDecoration(
        context: Context?, heightDp: Int, colorRes: Int, showLast: Boolean = true
    ): RecyclerView.ItemDecoration = ColorDividerDecoration(dp2px(heightDp), getColor(context, colorRes), showLast)

    @JvmStatic
    @JvmOverloads
    fun createSpaceDecoration(
        context: Context?, space: Int, includeEdge: Boolean = false, hasFirstSpace: Boolean = includeEdge
    ): RecyclerView.ItemDecoration = SpaceItemDecoration(dp2px(space), hasFirstSpace, includeEdge)

    @JvmStatic
    @JvmOverloads
    fun createSpaceItemDecoration(
        context: Context?, space: Int, includeEdge: Boolean = false, includeLast: Boolean = includeEdge
    ): RecyclerView.ItemDecoration = SpaceItemDecoration(dp2px(space), includeEdge, includeLast)

    /** Spacing in pixels, [horizontalPx] between the columns and [verticalPx] between the rows. */
    @JvmStatic
    fun createSpaceItemDecoration(
        context: Context?, horizontalPx: Int, verticalPx: Int, includeEdge: Boolean, includeLast: Boolean
    ): RecyclerView.ItemDecoration = SpaceItemDecoration(horizontalPx, includeEdge, includeLast, verticalSpace = verticalPx)

    @JvmStatic
    @JvmOverloads
    fun createSpacingDecoration(
        context: Context?, space: Int, includeEdge: Boolean = false, includeLast: Boolean = includeEdge
    ): RecyclerView.ItemDecoration = SpaceItemDecoration(dp2px(space), includeEdge, includeLast)

    @JvmStatic
    @JvmOverloads
    fun createGridDecoration(
        context: Context?, space: Int, includeEdge: Boolean = false, paddingVertical: Int = space
    ): RecyclerView.ItemDecoration = SpaceItemDecoration(dp2px(space), includeEdge, includeEdge, verticalSpace = dp2px(paddingVertical))

    @JvmStatic
    fun createGridDecoration(
        context: Context?, horizontalPx: Int, verticalPx: Int, includeEdge: Boolean, includeLast: Boolean
    ): RecyclerView.ItemDecoration = SpaceItemDecoration(horizontalPx, includeEdge, includeLast, verticalSpace = verticalPx)

    @JvmStatic
    @JvmOverloads
    fun createGridItemDecoration(
        context: Context?, itemSpacing: Int, isIncludeEdge: Boolean = false, isVertical: Boolean = true
    ): RecyclerView.ItemDecoration = SpaceItemDecoration(dp2px(itemSpacing), isIncludeEdge, isIncludeEdge)

    @JvmStatic
    fun createGridItemDecoration(
        context: Context?, horizontalPx: Int, verticalPx: Int, includeEdge: Boolean
    ): RecyclerView.ItemDecoration = SpaceItemDecoration(horizontalPx, includeEdge, includeEdge, verticalSpace = verticalPx)

    @JvmStatic
    @JvmOverloads
    fun createGridSpacingDecoration(
        context: Context?, space: Int, includeEdge: Boolean = false, includeLast: Boolean = includeEdge
    ): RecyclerView.ItemDecoration = SpaceItemDecoration(dp2px(space), includeEdge, includeLast)

    @JvmStatic
    @JvmOverloads
    fun createGridSpaceDecoration(context: Context?, space: Int, includeEdge: Boolean = false): RecyclerView.ItemDecoration =
        SpaceItemDecoration(dp2px(space), includeEdge, includeEdge)

    @JvmStatic
    @JvmOverloads
    fun spaceDecoration(context: Context?, space: Int, includeEdge: Boolean = false): RecyclerView.ItemDecoration =
        SpaceItemDecoration(dp2px(space), includeEdge, includeEdge)

    @JvmStatic
    @JvmOverloads
    fun getSpaceItemDecoration(
        context: Context?, space: Int, needFirstMargin: Boolean = true, includeLast: Boolean = false
    ): RecyclerView.ItemDecoration = SpaceItemDecoration(dp2px(space), needFirstMargin, includeLast)

    @JvmStatic
    @JvmOverloads
    fun gridSpacingDecoration(
        context: Context?, space: Int, verticalSpace: Int = space, includeEdge: Boolean = false
    ): RecyclerView.ItemDecoration = SpaceItemDecoration(dp2px(space), includeEdge, includeEdge, verticalSpace = dp2px(verticalSpace))

    @JvmStatic
    fun gridSpacingDecoration(context: Context?, space: Int, includeEdge: Boolean): RecyclerView.ItemDecoration =
        SpaceItemDecoration(dp2px(space), includeEdge, includeEdge)

    @JvmStatic
    @JvmOverloads
    fun createLinearDecoration(context: Context?, space: Int, includeEdge: Boolean = false): RecyclerView.ItemDecoration =
        SpaceItemDecoration(dp2px(space), includeEdge, includeEdge)

    @JvmStatic
    @JvmOverloads
    fun generatedLinearSpaceDecoration(context: Context?, space: Int, includeEdge: Boolean = false): RecyclerView.ItemDecoration =
        SpaceItemDecoration(dp2px(space), includeEdge, includeEdge)

    @JvmStatic
    @JvmOverloads
    fun createDivider(context: Context?, space: Int, horizontal: Boolean = false): RecyclerView.ItemDecoration =
        SpaceItemDecoration(dp2px(space), false, false)

    /**
     * Gaps of [space] px between the items. In a grid the columns share the gaps evenly; in a list
     * the gap follows each item but the last. [includeFirst] adds one before the first item (the
     * outer edges in a grid), [includeLast] after the last, [lastSpace] if set in its place.
     */
    private class SpaceItemDecoration(
        private val space: Int,
        private val includeFirst: Boolean,
        private val includeLast: Boolean,
        private val lastSpace: Int = space,
        private val verticalSpace: Int = space
    ) : RecyclerView.ItemDecoration() {

        override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
            val position = parent.getChildAdapterPosition(view)
            if (position == RecyclerView.NO_POSITION) return
            val count = parent.adapter?.itemCount ?: 0
            when (val manager = parent.layoutManager) {
                is GridLayoutManager -> grid(outRect, position, manager.spanCount, manager.orientation)
                is StaggeredGridLayoutManager -> grid(outRect, position, manager.spanCount, manager.orientation)
                is LinearLayoutManager -> linear(outRect, position, count, manager.orientation)
                else -> linear(outRect, position, count, RecyclerView.VERTICAL)
            }
        }

        private fun linear(outRect: Rect, position: Int, count: Int, orientation: Int) {
            val before = if (position == 0 && includeFirst) space else 0
            val after = when {
                position < count - 1 -> space
                includeLast -> lastSpace
                else -> 0
            }
            if (orientation == RecyclerView.HORIZONTAL) {
                outRect.set(before, 0, after, 0)
            } else {
                outRect.set(0, before, 0, after)
            }
        }

        private fun grid(outRect: Rect, position: Int, spanCount: Int, orientation: Int) {
            val column = position % spanCount
            val across: Int
            val acrossEnd: Int
            if (includeFirst) {
                across = space - column * space / spanCount
                acrossEnd = (column + 1) * space / spanCount
            } else {
                across = column * space / spanCount
                acrossEnd = space - (column + 1) * space / spanCount
            }
            val along = if ((position < spanCount) == includeFirst) verticalSpace else 0
            val alongEnd = if (includeFirst) verticalSpace else 0
            if (orientation == RecyclerView.HORIZONTAL) {
                outRect.set(along, across, alongEnd, acrossEnd)
            } else {
                outRect.set(across, along, acrossEnd, alongEnd)
            }
        }
    }

    private class ColorDividerDecoration(
        private val height: Int, color: Int, private val showLast: Boolean = true
    ) : RecyclerView.ItemDecoration() {
        private val paint = Paint().apply { this.color = color }

        private fun isLast(view: View, parent: RecyclerView): Boolean =
            parent.getChildAdapterPosition(view) == (parent.adapter?.itemCount ?: 0) - 1

        override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
            outRect.set(0, 0, 0, if (!showLast && isLast(view, parent)) 0 else height)
        }

        override fun onDraw(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
            for (i in 0 until parent.childCount) {
                val child = parent.getChildAt(i)
                if (!showLast && isLast(child, parent)) continue
                val top = child.bottom.toFloat()
                canvas.drawRect(child.left.toFloat(), top, child.right.toFloat(), top + height, paint)
            }
        }
    }

    // ---------------------------------------------------------------- nicknames

    /**
     * 炫彩昵称：有炫彩配置时按配置画渐变，否则显示普通昵称（同 TextStyleHelper 的 setColorfulNickname）
     */
    @JvmStatic
    @JvmOverloads
    fun setColorfulNickName(
        view: GradientMultiView,
        nickname: String?,
        colorfulNick: UserColorfulNickNameInfoBean?,
        tag: MakeFriendsTagBean? = null
    ) = setColorfulNickname(view, nickname, colorfulNick, tag)

    /**
     * The nickname with its colours and official tag, as [setColorfulNickName]; without
     * [showOfficialTag] the tag is left off.
     */
    @JvmStatic
    @JvmOverloads
    fun setNickName(
        view: GradientMultiView,
        nickname: String?,
        colorfulNick: UserColorfulNickNameInfoBean?,
        tag: MakeFriendsTagBean?,
        showOfficialTag: Boolean = true
    ) = setColorfulNickname(view, nickname, colorfulNick, if (showOfficialTag) tag else null)

    /** The nickname and its colours, as [setColorfulNickName]. */
    @JvmStatic
    fun bindNickName(view: GradientMultiView, nickname: String?, colorfulNick: UserColorfulNickNameInfoBean?) =
        setColorfulNickname(view, nickname, colorfulNick)

    @JvmStatic
    fun setColorfulNick(view: GradientMultiView, nickname: String?, colorfulNick: UserColorfulNickNameInfoBean?) =
        setColorfulNickname(view, nickname, colorfulNick)

    /** A text in a gradient view with its colours, as [setColorfulNickName]; without colours it shows plain. */
    @JvmStatic
    fun setGradientText(view: GradientMultiView, text: String?, colorfulNick: UserColorfulNickNameInfoBean?) =
        setColorfulNickname(view, text, colorfulNick)

    // ---------------------------------------------------------------- rooms

    /**
     * 打开创建房间页（/chat/voice_room_open）。type 为房间类型，随 bundle（type、song_id、
     * quick_create）一起交给创建页。
     */
    @JvmStatic
    fun createLantaRen(activity: Activity, type: String?, bundle: Bundle?) {
        val args = bundle ?: Bundle()
        if (!type.isNullOrEmpty() && !args.containsKey("type")) {
            args.putString("type", type)
        }
        RouterManager.getInstance().build("/chat/voice_room_open").with(args).navigation(activity)
    }

    // ---------------------------------------------------------------- hosts

    private val mainHandler by lazy { android.os.Handler(android.os.Looper.getMainLooper()) }

    /**
     * Runs [action] on the main thread after the current message, so a click or dialog in
     * progress finishes first; [immediate] runs it at once instead.
     */
    @JvmStatic
    fun runDelayed(action: () -> Unit, immediate: Boolean) {
        if (immediate) action() else mainHandler.post { action() }
    }

    /**
     * Runs [action] once the screen has left landscape: a landscape top activity is turned back
     * to portrait first, and [action] follows as [runDelayed].
     */
    @JvmStatic
    fun runAfterExitLandscape(action: () -> Unit, immediate: Boolean) {
        if (app.statusbar.StatusBarHelper.isScreenLandscape()) {
            app.util.ActivityStack.getInstance().topActivity?.requestedOrientation =
                android.content.pm.ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }
        runDelayed(action, immediate)
    }

    @JvmStatic
    fun runAction(action: () -> Unit, immediate: Boolean) = runAfterExitLandscape(action, immediate)

    @JvmStatic
    fun runWithCheck(action: () -> Any?, immediate: Boolean) = runAfterExitLandscape({ action() }, immediate)

    /** The room settings' entries, run as [runAfterExitLandscape]. */
    @JvmStatic
    fun runAfterCheck(action: () -> Unit, immediate: Boolean) = runAfterExitLandscape(action, immediate)

    /** A chat link opened from landscape, as [runWithCheck]: back to portrait, then [action]. */
    @JvmStatic
    fun runWithLoginCheck(action: () -> Any?, immediate: Boolean) = runWithCheck(action, immediate)

    private fun contextOf(host: Any?): Context? = when (host) {
        is Context -> host
        is Fragment -> host.context
        is View -> host.context
        else -> null
    }

    /** True when the fragment is missing, not added or detached: its views are not to be touched. */
    @JvmStatic
    fun isFragmentUnavailable(fragment: Fragment?): Boolean = fragment == null || !isHostAlive(fragment)

    /** A fragment that is added, an activity that is not finishing; anything else counts as alive. */
    private fun isHostAlive(host: Any?): Boolean = when (host) {
        is Fragment -> host.isAdded && !host.isDetached
        is Activity -> !host.isFinishing && !host.isDestroyed
        else -> true
    }

    /**
     * Adds a view per tag to [container], the way the room's user lists show tags: the tag's image
     * (14dp high) when it has one, else its text in its own colours. Tags with a blank desc are
     * left out.
     */
    @JvmStatic
    fun addTagViews(context: Context, container: android.view.ViewGroup, tags: List<com.lannenia.work.bean.MakeFriendsTagBean>?) =
        addMakeFriendsTags(context, container, tags, -1, 0)

    /**
     * As [addTagViews]; a "sex" tag is built from [sex] and [age]: the girl style for sex 0, the
     * boy style for 1, and none for any other value.
     */
    @JvmStatic
    fun addMakeFriendsTags(
        context: Context, container: android.view.ViewGroup,
        tags: List<com.lannenia.work.bean.MakeFriendsTagBean>?, sex: Int, age: Int
    ) {
        tags?.forEach { tag ->
            val lp = android.view.ViewGroup.MarginLayoutParams(
                android.view.ViewGroup.LayoutParams.WRAP_CONTENT, android.view.ViewGroup.LayoutParams.WRAP_CONTENT
            ).apply { rightMargin = dp(5) }
            if (tag.ext == "sex") {
                if (sex != 0 && sex != 1) return@forEach
                val color = Color.parseColor(if (sex == 0) "#FF65A7" else "#4382FF")
                container.addView(
                    cn.lannenia.common.view.TagTextView(
                        context, Color.WHITE, color, color, if (age > 0) age.toString() else "",
                        leftDrawableRes = if (sex == 0) R.drawable.icon_tag_girl else R.drawable.icon_tag_boy
                    ), lp
                )
            } else if (!tag.image_url.isNullOrBlank()) {
                val imageView = ImageView(context)
                lp.height = dp(14)
                container.addView(imageView, lp)
                ImageLoader.getInstance().loadInto(context, imageView, tag.image_url,
                    ImageLoader.ImageOptions(0, 0, ImageView.ScaleType.FIT_CENTER))
            } else if (!tag.desc.isNullOrBlank()) {
                container.addView(
                    cn.lannenia.common.view.TagTextView(
                        context, parseColor(tag.font_color), parseColor(tag.border_color),
                        parseColor(tag.bg_color), tag.desc
                    ), lp
                )
            }
        }
    }

    /** [addMakeFriendsTags] under the name the VIP seat list uses. */
    @JvmStatic
    fun addSexAgeTags(
        context: Context, container: android.view.ViewGroup,
        tags: List<com.lannenia.work.bean.MakeFriendsTagBean>?, sex: Int, age: Int
    ) = addMakeFriendsTags(context, container, tags, sex, age)

    /** [releaseTagViews] under the name the VIP seat list uses. */
    @JvmStatic
    fun clearLayout(container: android.view.ViewGroup?) = releaseTagViews(container)

    /** A room profile's tags, as [addTagViews]. */
    @JvmStatic
    fun addRoomProfileTags(context: Context, container: android.view.ViewGroup, tags: List<com.lannenia.work.bean.MakeFriendsTagBean>?) =
        addTagViews(context, container, tags)

    /** [releaseTagViews] under the names the union and family apply and member lists use. */
    @JvmStatic
    fun clearChildren(container: android.view.ViewGroup?) = releaseTagViews(container)

    @JvmStatic
    fun clearTagLayout(container: android.view.ViewGroup?) = releaseTagViews(container)

    @JvmStatic
    fun releaseChildViews(container: android.view.ViewGroup?) = releaseTagViews(container)

    @JvmStatic
    fun releaseViewGroup(container: android.view.ViewGroup?) = releaseTagViews(container)

    /** Drops the tag views that [addTagViews] put into [container]. */
    @JvmStatic
    fun releaseTagViews(container: android.view.ViewGroup?) {
        container?.removeAllViews()
    }

    /** How a gift's animation fills its view: "FILL" crops to fill, any other layout fits inside. */
    @JvmStatic
    fun getGiftCover(gift: com.lannenia.work.bean.GiftBean): ImageView.ScaleType =
        if (gift.aniLayout == "FILL") ImageView.ScaleType.CENTER_CROP else ImageView.ScaleType.FIT_CENTER

    /** The server's check of a message before it goes out. */
    private const val MESSAGE_CHECK_URL = "api/auth/chat/check"

    /**
     * Asks the server whether a message may go to [uid] ([imId]): the answer says whether chat is
     * open, with the toast to show when it is not, and gives the ticket the message carries. The
     * callback hears the answer, or onFail when the check fails. [type] 1 marks a chat-up message.
     * A screen (a lifecycle owner) that ends first drops the answer. The request is signed as
     * every call of the signed-in user, so that it carries the token.
     */
    @JvmStatic
    fun checkMessage(
        owner: Any?, uid: Long, imId: String?, text: String?, type: Int,
        callback: ResultCallback<in MessageCheck>?
    ) {
        val body = JSONObject()
            .put("to_uid", uid)
            .put("im_id", imId ?: "")
            .put("content", text ?: "")
            .put("type", type)
        postForResult(owner, MESSAGE_CHECK_URL, body, MessageCheck::class.java, callback)
    }

    /** The message check for a caller that hands its lifecycle provider, as [checkMessage]. */
    @JvmStatic
    fun requestWithProvider(owner: Any?, uid: Long, imId: String?, text: String?, type: Int, callback: ResultCallback<in MessageCheck>?) =
        checkMessage(owner, uid, imId, text, type, callback)

    private const val STATUS_CONFIG_URL = "api/auth/chat/status/config"
    private const val LOCK_PHOTO_PUBLISH_URL = "api/auth/chat/photo/publish"

    /**
     * Asks the server whether the user may send a picture now in [mode] (1: a lock photo): the
     * answer's send_pic is 1 when allowed, else send_pic_toast says why.
     */
    @JvmStatic
    fun requestStatusConfig(mode: Int, callback: ResultCallback<in StatusConfig>?) =
        postForResult(null, STATUS_CONFIG_URL, JSONObject().put("type", mode), StatusConfig::class.java, callback)

    /**
     * Publishes a lock photo before its image message goes out: the answer's photo_id is what the
     * message carries, so that the receiver can unlock it. [owner] ending first drops the answer.
     */
    @JvmStatic
    fun publishLockPhoto(owner: Any?, callback: ResultCallback<in PhotosPublishBean>?) =
        postForResult(owner, LOCK_PHOTO_PUBLISH_URL, JSONObject(), PhotosPublishBean::class.java, callback)

    /**
     * Posts [body] to [url] and hands the answer's data to [callback], or onFail with the message
     * when the request fails. A screen (a lifecycle owner) that ends first drops the answer.
     */
    private fun <T> postForResult(owner: Any?, url: String, body: JSONObject, type: Class<T>, callback: ResultCallback<in T>?) {
        val params = SignParams.ParamsBuilder().build2(contextOf(owner) ?: context)
        val task = HttpClient.getInstance().post(
            url, body.toString(), params, GenericType(type),
            object : NetErrorSubscriber<T>(0) {
                override fun onError(e: ApiException?) {
                    super.onError(e)
                    callback?.onFail(e?.message ?: "")
                }

                override fun onNext(response: T) {
                    callback?.onSuccess(response)
                }
            })
        (owner as? LifecycleOwner)?.lifecycle?.addObserver(object : DefaultLifecycleObserver {
            override fun onDestroy(owner: LifecycleOwner) {
                task.dispose()
            }
        })
    }

    /** The message check under the names the senders call it by, as [checkMessage]. */
    @JvmStatic
    fun checkMessageBeforeSend(owner: Any?, uid: Long, imId: String?, text: String?, type: Int, callback: ResultCallback<MessageCheck>?) =
        checkMessage(owner, uid, imId, text, type, callback)

    @JvmStatic
    fun checkSendMessage(owner: Any?, uid: Long, imId: String?, text: String?, type: Int, callback: ResultCallback<in MessageCheck>?) =
        checkMessage(owner, uid, imId, text, type, callback)

    @JvmStatic
    fun checkChatPermission(owner: Any?, uid: Long, imId: String?, text: String?, type: Int, callback: ResultCallback<in MessageCheck>?) =
        checkMessage(owner, uid, imId, text, type, callback)

    @JvmStatic
    fun sendMessage(owner: Any?, uid: Long, imId: String?, text: String?, type: Int, callback: ResultCallback<MessageCheck>?) =
        checkMessage(owner, uid, imId, text, type, callback)

    @JvmStatic
    fun sendInvite(owner: Any?, uid: Long, imId: String?, text: String?, type: Int, callback: ResultCallback<MessageCheck>?) =
        checkMessage(owner, uid, imId, text, type, callback)

    @JvmStatic
    fun sendMessageWithCheck(owner: Any?, uid: Long, imId: String?, text: String?, type: Int, callback: ResultCallback<MessageCheck>?) =
        checkMessage(owner, uid, imId, text, type, callback)

    @JvmStatic
    fun sendMessageWithCallback(owner: Any?, uid: Long, imId: String?, text: String?, type: Int, callback: ResultCallback<MessageCheck>?) =
        checkMessage(owner, uid, imId, text, type, callback)

    /**
     * Loads the image at [url] as a bitmap and, once loaded, shows it in the SVGA layer [key] of
     * [entity]. A blank url leaves the layer as the movie draws it.
     */
    @JvmStatic
    fun setSvgaImage(url: String?, key: String, entity: b_2) {
        if (url.isNullOrBlank()) return
        Glide.with(AppContextHolder.getContext()).asBitmap().load(url)
            .into(object : CustomTarget<android.graphics.Bitmap>() {
                override fun onResourceReady(
                    resource: android.graphics.Bitmap,
                    transition: Transition<in android.graphics.Bitmap>?
                ) {
                    entity.x(resource, key)
                }

                override fun onLoadCleared(placeholder: Drawable?) {}
            })
    }

    /** Feedback for a tap: the system's key-click sound. */
    @JvmStatic
    fun playClickFeedback() {
        val audioManager = AppContextHolder.getContext()
            .getSystemService(Context.AUDIO_SERVICE) as? android.media.AudioManager
        audioManager?.playSoundEffect(android.media.AudioManager.FX_KEY_CLICK)
    }

    /** Local time with milliseconds and a numeric offset, as the diagnostic reports write it. */
    @JvmStatic
    fun currentTimestamp(): String =
        java.text.SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ", java.util.Locale.US).format(java.util.Date())

    /** Whether [runnable] waits in [handler]'s queue. */
    @JvmStatic
    fun hasCallback(handler: android.os.Handler, runnable: Runnable): Boolean = handler.hasCallbacks(runnable)
}
