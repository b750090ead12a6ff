package lantaren.performance

import android.content.Context
import android.content.ContextWrapper
import android.view.View
import android.widget.ImageView
import androidx.fragment.app.Fragment
import app.animation4.FrameRateHelper
import cn.ralvitor.media.view.RendaLorImageView
import cn.ralvitor.media.view.RendaLorView
import cn.lannenia.common.view.AvatarView
import cn.lannenia.peanut.module.lantaren.LantaRenActivity
import cn.lannenia.peanut.module.lantaren.performance.LantaRenGifLoaderHolder
import cn.lannenia.peanut.view.CommonNetImageView
import cn.lannenia.sweet.R
import com.opensource.svgaplayer.SVGAImageView
import media.MediaLoader
import media.service.ServiceRequestBuilder

// ========== 动画帧率绑定 ==========

/**
 * 根据动画视图类型应用房间帧率配置。
 */
private fun applyFrameRate(view: View, activity: LantaRenActivity) {
    // Views outside the room scope keep their own frame rate. So does any view once the activity
    // is finishing or destroyed.
    if (!activity.isRoomScopedView(view) || activity.isFinishing || activity.isDestroyed) return
    when (view) {
        is SVGAImageView -> {
            rememberSvgaFrameRate(view, 0)
            val targetFps = activity.getAnimationMaxFps("svga")
            // A non-positive configured fps leaves the SVGA rate unchanged.
            if (targetFps > 0) {
                view.setTargetFps(targetFps)
            }
        }
        is RendaLorImageView -> {
            val originalRate = FrameRateHelper.getPagMaxFrameRate(view)
            // The source rate is read before this call sets a cap.
            rememberPagImageFrameRate(view, originalRate)
            val targetRate = activity.getAnimationMaxFps("pag")
            // Unlike the RendaLorView branch, the cap is skipped when the original rate is not
            // positive.
            if (targetRate > 0 && originalRate > 0) {
                applyPagImageCap(view, targetRate)
            }
        }
        is RendaLorView -> {
            val originalRate = view.maxFrameRate()
            rememberPagFrameRate(view, originalRate)
            val targetRate = activity.getAnimationMaxFps("pag")
            if (targetRate > 0) {
                // This never raises a known source rate. Original 60 with target 30 gives 30,
                // original 24 gives 24, and an unknown original (0) takes 30.
                view.setMaxFrameRate(if (originalRate > 0f) minOf(originalRate, targetRate.toFloat()) else targetRate.toFloat())
            }
        }
    }
}

/**
 * 为 AvatarView 绑定房间动画（帧率限制）。
 *
 * 在 LantaRenActivity 环境下，为 AvatarView 的内部动画视图（PAG/SVGA）
 * 统一应用房间配置的帧率限制。
 *
 * ```kotlin
 * AvatarView(context).bindAvatarView()
 * ```
 */
fun AvatarView.bindAvatarView(): AvatarView {
    val activity = this.context.findLantaRenActivity() ?: return this
    setAnimationBindingListener { view ->
        applyFrameRate(view, activity)
    }
    return this
}

// ========== CommonNetImageView 动画帧率绑定 ==========

/**
 * 为 CommonNetImageView 绑定房间动画（帧率 + 启用判断）。
 *
 * 在 LantaRenActivity 环境下，且尚未设置帧率提供者时，设置帧率与格式启用回调。
 *
 * ```kotlin
 * animationView.bindNetImageView()
 * ```
 */
fun CommonNetImageView.bindNetImageView(): CommonNetImageView {
    val activity = this.context.findLantaRenActivity() ?: return this
    // An existing provider is kept, so calling this again does not replace the callbacks already
    // set.
    if (!hasMaxFpsProvider()) {
        setAnimationCallbacks(
            { format -> activity.getAnimationMaxFps(format) },
            { format -> activity.isAnimationFormatEnabled(format) }
        )
    }
    return this
}

// ========== ServiceRequestBuilder 绑定 ==========

/**
 * 以 context 创建请求，并在 LantaRenActivity 环境下绑定房间帧率。
 */
fun bindContextAnimation(context: Context): ServiceRequestBuilder {
    return MediaLoader.withContext(context).attachAnimationListener(context)
}

// ========== View 体系绑定 ==========

/** 以 view 创建请求，并绑定房间帧率。 */
fun bindViewAnimation(view: View): ServiceRequestBuilder {
    return MediaLoader.withView(view).attachAnimationListener(view.context)
}

// ========== Fragment 体系绑定 ==========

/** 以 fragment 创建请求，并绑定房间帧率。 */
fun bindFragmentAnimation(fragment: Fragment): ServiceRequestBuilder {
    return MediaLoader.withFragment(fragment).attachAnimationListener(fragment.context)
}

// ========== GIF / SVGA 加载 ==========

/**
 * 通过 LantaRen 自有 GIF loader 加载动画。
 *
 * 不在 LantaRenActivity 中时返回 false；view 不在房间范围内或房间未启用 GIF loader 时，
 * 释放已有 holder 并返回 false。
 *
 * @param view 动画目标 view。
 * @param url GIF 动画地址。
 * @param loopCount 循环次数。
 * @param completionCallback 播放完成回调。
 * @param loadedCallback GIF 加载完成后的回调。
 * @param netView 承载 view 的 CommonNetImageView，可为空。
 *
 * @return 是否由 LantaRen 自有 loader 接管 GIF 动画加载。
 */
fun loadGif(
    view: ImageView,
    url: String,
    loopCount: Int = 0,
    completionCallback: Runnable? = null,
    loadedCallback: ((pl.droidsonroids.gif.e_2) -> Unit)? = null,
    netView: CommonNetImageView? = null
): Boolean {
    var context: Context? = view.context
    while (context != null && context !is LantaRenActivity) {
        val baseContext = (context as? ContextWrapper)?.baseContext
        if (baseContext === context) break
        context = baseContext
    }
    val activity = context as? LantaRenActivity ?: return false
    val existingHolder = view.getTag(R.id.lantaRenGifLoader) as? LantaRenGifLoaderHolder
    // A view outside the room scope still qualifies when its direct parent is netView, which has a
    // frame-rate provider and is room-scoped.
    val hasMaxFpsProvider = netView != null && view.parent === netView && netView.hasMaxFpsProvider() &&
        activity.isRoomScopedView(netView)
    // A holder from an earlier eligible load does not outlive this refusal.
    if ((!activity.isRoomScopedView(view) && !hasMaxFpsProvider) || !activity.isGifLoaderEnabled()) {
        existingHolder?.destroy()
        return false
    }
    // The tag, attach listener and lifecycle observer are added only when the holder is created.
    // Reusing the tagged holder avoids adding them twice.
    val holder = existingHolder ?: LantaRenGifLoaderHolder(view, activity, netView).also {
        view.setTag(R.id.lantaRenGifLoader, it)
        view.addOnAttachStateChangeListener(it)
        activity.lifecycle.addObserver(it)
    }
    holder.load(url, loopCount, completionCallback, loadedCallback)
    return true
}

/**
 * 在 LantaRenActivity 环境下为请求设置播放前回调，按房间配置限制动画帧率。
 *
 * @param context 请求 context；为空或不在 LantaRenActivity 中时维持原 builder。
 * @return 原 builder。
 */
private fun ServiceRequestBuilder.attachAnimationListener(
    context: Context?
): ServiceRequestBuilder =
    apply {
        // A null context, or one outside LantaRenActivity, returns the builder with no listener
        // set.
        val activity = context?.findLantaRenActivity() ?: return@apply
        FrameRateHelper.setBeforeAutoPlay(this) { view ->
            applyFrameRate(view, activity)
        }
    }

/** 从 Context 链查找 LantaRenActivity。 */
fun Context.findLantaRenActivity(): LantaRenActivity? {
    var context: Context? = this
    while (context != null) {
        if (context is LantaRenActivity) return context
        val baseContext = (context as? ContextWrapper)?.baseContext
        // baseContext 指向自身时停止，避免死循环
        if (baseContext === context) break
        context = baseContext
    }
    return null
}

/** 从 Context 链查找 LantaRen 帧率；不在 LantaRenActivity 中时返回 0。 */
fun Context.findFrameRate(format: String): Int {
    var context: Context? = this
    while (context != null) {
        if (context is LantaRenActivity) return context.getAnimationMaxFps(format)
        val baseContext = (context as? ContextWrapper)?.baseContext
        if (baseContext === context) break
        context = baseContext
    }
    // A configured 0 from the activity cannot be told apart from having no LantaRenActivity.
    return 0
}
