/*
 * Applies and clears the themed backgrounds of the user profile dialog's views. Theme backgrounds
 * come in three kinds: a tinted color shape, a large background that is a PAG or SVGA animation or
 * a ratio-fitted image, and three image backgrounds. Nine-patch URLs are fetched as bitmaps,
 * decoded into a NinePatchDrawable on one background thread, then posted back to the main thread.
 * Other URLs go straight through the image loader. Each ImageView carries a per-request tag, and
 * asynchronous results are applied only while that tag still matches. The release methods clear
 * the tag so that pending results are dropped, and weak references keep pending work from holding
 * the views.
 */
package cn.lannenia.peanut.module.user.profile.ui

import android.content.Context
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.NinePatchDrawable
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import androidx.core.view.children
import cn.ralvitor.image.ImageLoader
import cn.lannenia.peanut.R
import cn.lannenia.peanut.bean.UserProfileThemeBean
import cn.lannenia.peanut.view.CommonNetImageView
import cn.ralvitor.image.ImageLoader as ImageEngine
import java.lang.ref.WeakReference
import java.util.concurrent.Executors
import kotlin.math.roundToInt
import app.animation4.ImageLoader as BitmapLoader
import ninepatch.NinePatchChunk
import ninepatch.NinePatchHelper

object UserProfileDialogThemeHelper {

    /**
     * Used to bring decoded results back onto the UI thread.
     */
    private val mainHandler = Handler(Looper.getMainLooper())
    /**
     * A single thread, so nine-patch decodes run one at a time, in the order they were submitted.
     */
    private val executor = Executors.newSingleThreadExecutor()

    /**
     * With a null theme, the color and media steps do nothing and the three image views get their
     * placeholders.
     */
    fun applyThemeBackgrounds(
        context: Context,
        rootView: View,
        themeBean: UserProfileThemeBean?,
        userProfileBgView: View,
        userProfileBgIv: CommonNetImageView,
        signBgIv: ImageView,
        contractBgIv: ImageView,
        giftGroupBgIv: ImageView,
    ) {
        // A missing or unparsable color leaves the view's current background untouched.
        applyBackgroundColor(context, userProfileBgView, themeBean?.bgColor)
        applyBackgroundMedia(rootView, userProfileBgIv, themeBean?.bigBg)
        loadBackgroundImage(context, rootView, signBgIv, themeBean?.signatureBg, R.drawable.shape_19123f_a50_r10)
        loadBackgroundImage(context, rootView, contractBgIv, themeBean?.relationBg, R.drawable.shape_profile_contract_bg)
        loadBackgroundImage(context, rootView, giftGroupBgIv, themeBean?.prinoLiaBg, R.drawable.shape_profile_gift_bg)
    }

    fun refreshBackgroundImage(
        context: Context,
        rootView: View,
        targetView: ImageView,
        imageUrl: String?,
        @DrawableRes placeholder: Int,
    ) {
        loadBackgroundImage(context, rootView, targetView, imageUrl, placeholder)
    }

    /**
     * Walks the whole view tree but clears only ImageViews whose id is itemBgIv.
     */
    fun releaseViews(rootView: View) {
        val context = rootView.context
        val imageLoader = ImageLoader.getInstance()
        rootView.recycleViewTree(context, imageLoader)
    }

    /**
     * Clearing each request tag first means any nine-patch result still in flight for these views
     * is discarded when it arrives. The activity views are recycled before they are removed, so
     * their loads are cleared while they are still reachable.
     */
    fun releaseActivityInfo(
        context: Context,
        userProfileBgIv: CommonNetImageView,
        signBgIv: ImageView,
        contractBgIv: ImageView,
        giftGroupBgIv: ImageView,
        activityInfoLl: LinearLayout,
    ) {
        val imageLoader = ImageLoader.getInstance()
        userProfileBgIv.reset(true, true)
        listOf(signBgIv, contractBgIv, giftGroupBgIv).forEach { targetView ->
            targetView.applyProfileRequestTag(null)
            imageLoader.clearView(context, targetView)
            targetView.setImageDrawable(null)
            targetView.background = null
        }
        activityInfoLl.children.forEach { it.recycleViewTree(context, imageLoader) }
        activityInfoLl.removeAllViews()
    }

    private fun applyBackgroundColor(context: Context, view: View, colorValue: String?) {
        val color = colorValue.toProfileBackgroundColorOrNull() ?: return
        // mutate gives this view its own drawable state, so tinting it does not change other users
        // of the same resource. If the resource is not a GradientDrawable, nothing is applied.
        val drawable = ContextCompat.getDrawable(context, R.drawable.shape_profile_bg)
            ?.mutate() as? GradientDrawable ?: return
        drawable.setColor(color)
        view.background = drawable
    }

    private fun applyBackgroundMedia(root: View, targetView: CommonNetImageView, resUrl: String?) {
        val imageUrl = resUrl?.takeIf { it.isNotEmpty() } ?: return
        // The suffix is checked on the full URL, without stripping the query. The check ignores
        // case.
        val isPag = imageUrl.endsWith(".pag", ignoreCase = true)
        val isSvga = imageUrl.endsWith(".svga", ignoreCase = true)
        if (isPag || isSvga) {
            // PAG gives a count of 1, so loop is false. SVGA gives -1, so loop is true.
            val loopCount = if (isPag) 1 else -1
            targetView.loadWithOptions(
                url = imageUrl,
                scaleType = ImageView.ScaleType.FIT_XY,
                width = 0,
                useGif = true,
                alphaVideo = true,
                callback = null,
                svgaScale = ImageView.ScaleType.FIT_XY,
                loop = loopCount < 0,
            )
        } else {
            // Static images are top-aligned. Their height is refitted to the image's aspect ratio
            // once the loaded size is known.
            targetView.loadWithOptions(
                url = imageUrl,
                scaleType = ImageView.ScaleType.FIT_START,
                width = 0,
                useGif = true,
                alphaVideo = false,
                callback = object : CommonNetImageView.ImageLoadCallback {
                    override fun onSizeKnown(resultWidth: Int, resultHeight: Int) {
                        if (resultWidth > 0 && resultHeight > 0) {
                            // Posting through root runs the resize on the UI thread after pending
                            // layout. Zero or negative sizes are skipped.
                            root.post {
                                targetView.fitHeightByRatio(resultWidth, resultHeight)
                            }
                        }
                    }

                    override fun onResult(isSuccess: Boolean) {
                    }

                    override fun onComplete() {
                    }
                },
            )
        }
    }

    fun loadBackgroundImage(
        context: Context,
        rootView: View,
        targetView: ImageView,
        rawUrl: String?,
        @DrawableRes placeholder: Int,
    ) {
        // Trimming means a whitespace-only URL counts as empty and gets the placeholder.
        val imageUrl = rawUrl?.trim()
        val imageLoader = ImageLoader.getInstance()
        // Marks the latest request so that stale asynchronous results are ignored
        val requestTag = Any()
        // A fresh object is unique by identity, and isRequestCurrent compares tags with ===. So
        // any earlier request for this view becomes stale at this point.
        targetView.applyProfileRequestTag(requestTag)
        // Clears the previous load and background so an old nine-patch does not remain under the
        // new image.
        imageLoader.clearView(context, targetView)
        targetView.background = null

        if (imageUrl.isNullOrEmpty()) {
            targetView.setImageResource(placeholder)
            return
        }

        targetView.setImageDrawable(null)

        // The query and fragment are dropped before the suffix test. For example, bg.9.PNG?v=2
        // becomes bg.9.PNG, which matches because case is ignored.
        if (imageUrl.substringBefore('?').substringBefore('#').endsWith(".9.png", ignoreCase = true)) {
            loadNinePatch(
                context = context,
                rootViewRef = WeakReference(rootView),
                targetViewRef = WeakReference(targetView),
                requestTag = requestTag,
                url = imageUrl,
                placeholder = placeholder,
            )
            return
        }

        // All non-nine-patch URLs are handed to the loader, with the placeholder passed in its
        // options.
        imageLoader.loadInto(
            context,
            targetView,
            imageUrl,
            ImageEngine.ImageOptions(-1, placeholder, targetView.scaleType),
        )
    }

    private fun loadNinePatch(
        context: Context,
        rootViewRef: WeakReference<View>,
        targetViewRef: WeakReference<ImageView>,
        requestTag: Any,
        url: String,
        @DrawableRes placeholder: Int,
    ) {
        BitmapLoader.loadBitmapDefault(
            context,
            url,
            object : BitmapLoader.EmptyImageCallback<Bitmap?>(0) {
                override fun onSuccess(result: Bitmap?, view: View?) {
                    // Drops the result if the view was collected or a newer request has replaced
                    // this one.
                    if (!targetViewRef.isRequestCurrent(requestTag)) return
                    // A null or already recycled bitmap falls back to the placeholder.
                    val safeBitmap = result?.takeIf { !it.isRecycled }
                    if (safeBitmap == null) {
                        rootViewRef.postBackgroundResource(targetViewRef, requestTag, placeholder)
                        return
                    }
                    // Resources are read here so the worker does not need to touch the context.
                    val resources = context.resources
                    executor.execute {
                        decodeNinePatch(
                            bitmap = safeBitmap,
                            resources = resources,
                            url = url,
                            rootViewRef = rootViewRef,
                            targetViewRef = targetViewRef,
                            requestTag = requestTag,
                            placeholder = placeholder,
                        )
                    }
                }

                override fun onFail() {
                    rootViewRef.postBackgroundResource(targetViewRef, requestTag, placeholder)
                }
            },
        )
    }

    private fun decodeNinePatch(
        bitmap: Bitmap,
        resources: Resources,
        url: String,
        rootViewRef: WeakReference<View>,
        targetViewRef: WeakReference<ImageView>,
        requestTag: Any,
        placeholder: Int,
    ) {
        try {
            // Decoding works on an immutable ARGB_8888 copy, so the loader's own bitmap is never
            // altered.
            val copyBitmap = bitmap.copy(Bitmap.Config.ARGB_8888, false)
                ?: throw IllegalArgumentException("Unable to copy nine-patch bitmap")
            // xhdpi density
            copyBitmap.density = 320
            // A bitmap without nine-patch markers is treated as a failure and ends in the
            // placeholder.
            val helper = NinePatchHelper.detectType(copyBitmap)
            if (helper == NinePatchHelper.PlainImage) {
                throw IllegalArgumentException("Invalid nine-patch bitmap")
            }
            val chunk: NinePatchChunk = helper.createChunk(copyBitmap)
            val drawable = NinePatchDrawable(
                resources,
                helper.createBitmap(resources, copyBitmap, chunk),
                chunk.toBytes(),
                chunk.padding,
                url,
            )
            rootViewRef.postBackgroundDrawable(targetViewRef, requestTag, drawable)
        } catch (_: Exception) {
            rootViewRef.postBackgroundResource(targetViewRef, requestTag, placeholder)
        } catch (_: OutOfMemoryError) {
            rootViewRef.postBackgroundResource(targetViewRef, requestTag, placeholder)
        }
    }

    private fun WeakReference<View>.postBackgroundDrawable(
        targetViewRef: WeakReference<ImageView>,
        requestTag: Any,
        drawable: Drawable,
    ) {
        // Skips the update if either view was collected or detached, or if the request is no
        // longer current. The image is cleared so the stretchable background is what shows.
        mainHandler.post {
            val root = get() ?: return@post
            val targetView = targetViewRef.get() ?: return@post
            if (!root.isAttachedToWindow || !targetView.isAttachedToWindow) return@post
            if (!targetViewRef.isRequestCurrent(requestTag)) return@post
            targetView.setImageDrawable(null)
            targetView.background = drawable
            targetView.invalidate()
        }
    }

    private fun WeakReference<View>.postBackgroundResource(
        targetViewRef: WeakReference<ImageView>,
        requestTag: Any,
        @DrawableRes placeholder: Int,
    ) {
        // Applies the same checks as postBackgroundDrawable, then shows the placeholder as the
        // image with no background.
        mainHandler.post {
            val root = get() ?: return@post
            val targetView = targetViewRef.get() ?: return@post
            if (!root.isAttachedToWindow || !targetView.isAttachedToWindow) return@post
            if (!targetViewRef.isRequestCurrent(requestTag)) return@post
            targetView.background = null
            targetView.setImageResource(placeholder)
        }
    }

    /**
     * Does nothing before layout, while the width is still zero. For example, a view 1080 wide
     * showing a 750x1500 image gets 1080 * 1500 / 750 = 2160 as its height.
     */
    private fun CommonNetImageView.fitHeightByRatio(width: Int, height: Int) {
        val viewWidth = this.width
        if (viewWidth <= 0) return
        val targetHeight = (viewWidth * height.toFloat() / width).roundToInt()
        setScaleAndSize(ImageView.ScaleType.FIT_START, false, ViewGroup.LayoutParams.MATCH_PARENT, targetHeight)
    }

    private fun View.recycleViewTree(context: Context, imageLoader: ImageEngine) {
        if (this is ImageView && id == R.id.itemBgIv) {
            applyProfileRequestTag(null)
            imageLoader.clearView(context, this)
            setImageDrawable(null)
            background = null
        }
        if (this is ViewGroup) {
            children.forEach { it.recycleViewTree(context, imageLoader) }
        }
    }

    private fun ImageView.applyProfileRequestTag(requestTag: Any?) {
        setTag(R.id.profileBackgroundRequestTag, requestTag)
    }

    private fun WeakReference<ImageView>.isRequestCurrent(requestTag: Any?): Boolean {
        // Identity comparison. A collected view gives null, which never equals a live request tag.
        return get()?.getTag(R.id.profileBackgroundRequestTag) === requestTag
    }

    /**
     * Trims the text and adds a leading # when it is missing, so ff0000 becomes #ff0000.
     * parseColor throws IllegalArgumentException for text it cannot read, and that is turned into
     * null.
     */
    private fun String?.toProfileBackgroundColorOrNull(): Int? {
        val colorText = this?.trim().orEmpty()
        if (colorText.isEmpty()) return null
        return try {
            Color.parseColor(if (colorText.startsWith("#")) colorText else "#$colorText")
        } catch (_: IllegalArgumentException) {
            null
        }
    }
}
