/*
 * Stacks a rounded avatar image, a hat layer and a dress layer, all inflated from one layout. The
 * dress layer plays either a PAG animation or an SVGA or plain image. setAvatarLayers is the main
 * entry: it loads the avatar, then the hat, then picks a dress path from the URL. release and
 * clearDress tear the layers down. currentUrl lets a repeated dress URL only resume playback
 * instead of reloading. loadToken is bumped on each dress change, so late SVGA callbacks compare
 * their captured token and skip the listener when stale. frameVisible decides whether a dress is
 * loaded at all, and pagRequestTarget holds the live PAG load so it can be cleared before any
 * other source is used.
 */
package cn.lannenia.common.view

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import app.animation4.ScopedAnimationHost
import app.common.util.AnimViewHelper
import app.image2.GlideImageLoader
import app.image2.ImageLoader
import callback.SvgaLoadListener
import app.util.DensityUtils
import app.util.ViewUtils
import cn.ralvitor.image.ImageLoader as ImageLoaderManager
import cn.ralvitor.media.view.RendaLorImageView
import cn.lannenia.common.R
import cn.lannenia.common.image.RoundedImageView
import cn.lannenia.common.utils.loadSequential
import com.bumptech.glide.Glide
import com.bumptech.glide.Priority
import com.opensource.svgaplayer.SVGAImageView
import com.opensource.svgaplayer.e_2
import media.glide.WeMediaLoader
import pag.target.PagAnimMediaTarget

class AvatarView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyle: Int = 0
) : FrameLayout(context, attributeSet, defStyle) {
    /** 挂件加载的代际令牌，回调中比对令牌以丢弃过期结果 */
    private var loadToken: Long = 0L
    /**
     * Holds the dress URL last started. It is compared with == to choose resume over reload. It is
     * reset to null after release, clearDress, or a call made while the frame is hidden, so the
     * next call reloads.
     */
    var currentUrl: String? = null

    /** 当前 PAG 挂件加载所用的 Glide Target，换源与释放时需清除 */
    private var pagRequestTarget: PagAnimMediaTarget<RendaLorImageView>? = null
    /**
     * Called with the dress view once a dress is ready to play. Whether a callback is wired is
     * decided when each load starts.
     */
    private var animationBindingListener: ((View) -> Unit)? = null
    /**
     * Read only by setAvatarLayers. Changing it does not load or hide a dress already shown.
     */
    private var frameVisible = true

    /**
     * Kotlin runs initializers and init blocks in declaration order. The layout must be inflated
     * here, before the findViewById properties below run, or they would find no views.
     */
    init {
        clipChildren = false
        clipToPadding = false
        inflate(context, R.layout.layout_avatar_view, this)
    }

    private val avatarImage: RoundedImageView = findViewById(R.id.iv_inner_avatar)
    private val dressSvgaView: SVGAImageView = findViewById(R.id.iv_inner_avatar_dress_svga)
    private val dressPagView: RendaLorImageView = findViewById(R.id.iv_inner_avatar_dress_pag)

    /**
     * The hat view is nullable, so every hat access below goes through ?. or passes the
     * possibly-null view on.
     */
    private var hatSvgaView: SVGAImageView? = findViewById<SVGAImageView>(
        R.id.iv_inner_avatar_dress_hat
    ).apply {
        // 允许帽子特效超出边界显示
        clipToOutline = false
    }

    init {
        // show_frame defaults to true. The typed array is recycled before setFrameVisible runs,
        // which needs no attributes.
        context.obtainStyledAttributes(attributeSet, R.styleable.AvatarView).apply {
            val showFrame = getBoolean(R.styleable.AvatarView_show_frame, true)
            val dressUpDrawable =
                getDrawable(R.styleable.AvatarView_avatar_dress_up_holder)
            val avatarDrawable =
                getDrawable(R.styleable.AvatarView_avatar_holder)

            dressSvgaView.setImageDrawable(dressUpDrawable)
            avatarImage.setImageDrawable(avatarDrawable)

            recycle()
            // This only changes the avatar width when avatarImage's layout params are
            // ConstraintLayout.LayoutParams.
            setFrameVisible(showFrame)
        }
    }

    private fun releasePagTarget() {
        // This does nothing when no PAG load is held. The field is nulled before the target is
        // destroyed and cleared, so a second call returns early.
        val target = pagRequestTarget ?: return
        pagRequestTarget = null
        target.destroy()
        Glide.with(context.applicationContext).clear(target)
    }

    /**
     * 停止加载并清除头像、帽子与挂件的图片，释放 PAG 加载目标。
     *
     * @param playExitAnimation true 时对 PAG 挂件调用 [AnimViewHelper.playAll]，false 时直接释放 PAG 挂件视图。
     */
    fun release(playExitAnimation: Boolean = false) {
        // 令牌自增使在途回调失效
        loadToken++
        ScopedAnimationHost.clearAllScopedAnimations(this)
        // The hat image is cleared, but the hat's visibility is left unchanged.
        hatSvgaView?.let { ImageLoaderManager.getInstance().clear(context, it) }
        // After this reset, the next setAvatarLayers call with the same dress URL does a full
        // reload.
        currentUrl = null
        ImageLoaderManager.getInstance().clear(context, avatarImage)
        ImageLoaderManager.getInstance().clear(context, dressSvgaView)
        // releasePagTarget runs before either branch, so the PAG Glide request is gone in both
        // cases.
        releasePagTarget()
        if (playExitAnimation) {
            AnimViewHelper.playAll(dressPagView)
        } else {
            dressPagView.release()
        }
    }

    /**
     * 取消挂件层动画并隐藏 PAG/SVGA 挂件视图，头像保持不变。
     */
    fun clearDress() {
        // The avatar and hat are untouched. Because currentUrl is null afterwards, the next
        // non-empty dress URL takes the reload path, which sets the dress views visible again.
        loadToken++
        releasePagTarget()
        ScopedAnimationHost.clearAllScopedAnimations(dressSvgaView)
        currentUrl = null
        ViewUtils.setVisibility(dressPagView, View.GONE)
        ViewUtils.setVisibility(dressSvgaView, View.GONE)
    }

    /**
     * 设置头像、挂件与帽子。挂件地址（去掉查询串与锚点后）以 .pag 结尾时用 PAG 播放，
     * 否则按 SVGA 或普通图片加载；挂件地址未变时只恢复播放，不重新加载。
     *
     * @param placeholder 头像占位图，为 null 时使用默认头像
     * @param playDressAnim 为 true 时，挂件已在播放则不重新开始
     * @param priority 非 null 时按顺序加载
     * @param hatUrl 帽子地址，为 null 或空串时清空并隐藏帽子层
     */
    @JvmOverloads
    fun setAvatarLayers(
        avatarUrl: String?,
        dressUpUrl: String? = null,
        placeholder: Int? = null,
        playDressAnim: Boolean = false,
        priority: Priority? = null,
        hatUrl: String? = ""
    ) {
        // The query and fragment are stripped and case is ignored. For example, "a.PAG?v=2#t"
        // gives "a.PAG", which is true. A null dressUpUrl gives false.
        val isPag = dressUpUrl?.substringBefore('?')?.substringBefore('#')?.endsWith(".pag", true) == true

        if (!avatarUrl.isNullOrEmpty()) {
            // The same drawable is passed for both option arguments, falling back to the default
            // avatar.
            val options = ImageLoaderManager.ImageOptions(
                placeholder ?: R.drawable.space_room_avatar,
                placeholder ?: R.drawable.space_room_avatar,
            )
            // A normal load happens only when startScopedAnimation returns false for this URL.
            if (!ScopedAnimationHost.startScopedAnimation(avatarImage, avatarUrl, options)) {
                if (priority != null) {
                    // Here the caller's priority is passed to the sequential load. The dress loads
                    // below always use Priority.NORMAL.
                    ImageLoaderManager.getInstance().loadSequential(context, avatarImage, avatarUrl, options, priority)
                } else {
                    ImageLoaderManager.getInstance().load(context, avatarImage, avatarUrl, options)
                }
            }
        } else {
            ScopedAnimationHost.clearAllScopedAnimations(avatarImage)
            ImageLoaderManager.getInstance().clear(context, avatarImage)
            // Any exception from setImageResource is swallowed, leaving whatever image remains
            // after the clear.
            try {
                // 有帽子时不显示占位图
                if (hatUrl.isNullOrEmpty()) {
                    avatarImage.setImageResource(placeholder ?: R.drawable.space_room_avatar)
                } else {
                    // Resource 0 leaves the avatar empty, so only the hat shows.
                    avatarImage.setImageResource(0)
                }
            } catch (t: Exception) {
            }
        }

        // 帽子层：地址为空时清空并隐藏，否则加载并显示
        if (hatUrl.isNullOrEmpty()) {
            // Because hatUrl defaults to "", callers that omit it get the hat cleared and hidden.
            // clear receives the view even when it is null.
            hatSvgaView?.let { ScopedAnimationHost.clearAllScopedAnimations(it) }
            ImageLoaderManager.getInstance().clear(context, hatSvgaView)
            hatSvgaView?.visibility = View.GONE
        } else {
            // Unlike the dress, the hat has no URL cache. A non-empty hatUrl is started or loaded
            // on every call.
            hatSvgaView?.let { view ->
                if (!ScopedAnimationHost.startScopedAnimation(view, hatUrl)) {
                    ImageLoaderManager.getInstance().load(context, view, hatUrl, null)
                }
            }
            hatSvgaView?.visibility = View.VISIBLE
        }

        if (!dressUpUrl.isNullOrEmpty()) {
            // When the frame is hidden, the dress is not loaded; see the else branch below.
            if (frameVisible) {
                // For the same URL, nothing is reloaded and only playback is resumed.
                if (currentUrl == dressUpUrl) {
                    if (isPag) {
                        // PAG play() is skipped only when playDressAnim is true and the view is
                        // already playing. With playDressAnim false, play() is always called.
                        if (!playDressAnim || !dressPagView.isPlaying) {
                            // The SVGA layer is cleared so a leftover SVGA image does not show
                            // with the PAG one.
                            ImageLoaderManager.getInstance().clear(context, dressSvgaView)
                            dressPagView.play()
                        }
                    } else {
                        // Any exception from the SVGA view is swallowed. The same
                        // playDressAnim/isAnimating rule as for PAG decides whether to restart.
                        runCatching {
                            val isAnimating = dressSvgaView.isAnimating
                            if (!playDressAnim || !isAnimating) {
                                AnimViewHelper.pause(dressPagView)
                                dressSvgaView.s()
                            }
                        }
                    }
                } else {
                    // The URL is recorded before the load starts. A repeated call while the load
                    // is still running then takes the resume branch instead of loading again.
                    currentUrl = dressUpUrl

                    // 换源前自增令牌，回调仅在令牌仍匹配时通知监听器
                    val token = ++loadToken
                    // Scoped animations on the SVGA view are cleared before any of the three dress
                    // paths runs.
                    ScopedAnimationHost.clearAllScopedAnimations(dressSvgaView)

                    // PAG path: show the PAG view, hide and clear the SVGA one, then load through
                    // a fresh Glide target.
                    if (isPag) {
                        ViewUtils.setVisibility(dressPagView, View.VISIBLE)
                        ViewUtils.setVisibility(dressSvgaView, View.GONE)
                        ImageLoaderManager.getInstance().clear(context, dressSvgaView)
                        loadPag(dressUpUrl)
                    } else {
                        // Only URLs that GlideImageLoader.isFormat reports as ".svga" take this
                        // path. Other non-PAG URLs fall to the plain-image branch.
                        if (GlideImageLoader.isFormat(
                                context,
                                dressUpUrl,
                                ".svga"
                            )
                        ) {
                            // Any PAG load is dropped and the PAG view is hidden and paused before
                            // the SVGA view is used.
                            releasePagTarget()
                            ViewUtils.setVisibility(dressPagView, View.GONE)
                            ViewUtils.setVisibility(dressSvgaView, View.VISIBLE)
                            AnimViewHelper.pause(dressPagView)
                            // priority only chooses sequential or direct loading. The sequential
                            // dress loads always pass Priority.NORMAL, not the given priority.
                            if (priority != null) {
                                if (animationBindingListener != null) {
                                    ImageLoaderManager.getInstance().loadSequential(
                                        context,
                                        dressSvgaView,
                                        dressUpUrl,
                                        null,
                                        Priority.NORMAL
                                    ) { playing ->
                                        if (playing) {
                                            // This compares the token captured for this load with
                                            // the current loadToken. For example, the load
                                            // captures 5, a later call bumps loadToken to 6, and
                                            // this callback then skips the listener. It fires only
                                            // when playing is true.
                                            animationBindingListener?.takeIf { token == loadToken }?.invoke(dressSvgaView)
                                        }
                                    }
                                } else {
                                    ImageLoaderManager.getInstance().loadSequential(
                                        context,
                                        dressSvgaView,
                                        dressUpUrl,
                                        null,
                                        Priority.NORMAL
                                    )
                                }
                            } else {
                                // A listener object is built only when a binding listener is set.
                                // Otherwise null is passed.
                                ImageLoaderManager.getInstance().loadSvga(
                                    context, dressSvgaView, dressUpUrl, null,
                                    if (animationBindingListener != null) {
                                        object : SvgaLoadListener(0) {
                                            override fun onLoadReady(drawable: e_2) {
                                                // This is the same stale check as the sequential
                                                // path, done when the SVGA drawable is ready.
                                                if (token == loadToken) {
                                                    animationBindingListener?.invoke(dressSvgaView)
                                                }
                                            }
                                        }
                                    } else null
                                )
                            }
                        } else {
                            // Plain-image path: drop any PAG load, show the SVGA view, and try a
                            // scoped animation before a normal load.
                            releasePagTarget()
                            ViewUtils.setVisibility(dressPagView, View.GONE)
                            ViewUtils.setVisibility(dressSvgaView, View.VISIBLE)
                            AnimViewHelper.pause(dressPagView)
                            if (!ScopedAnimationHost.startScopedAnimation(dressSvgaView, dressUpUrl)) {
                                if (priority != null) {
                                    ImageLoaderManager.getInstance().loadSequential(
                                        context,
                                        dressSvgaView,
                                        dressUpUrl,
                                        null,
                                        Priority.NORMAL
                                    )
                                } else {
                                    ImageLoaderManager.getInstance().load(context, dressSvgaView, dressUpUrl, null)
                                }
                            }
                        }
                    }
                }
            } else {
                // With the frame hidden the dress is not loaded and currentUrl is reset. Showing
                // the frame again and passing the same URL then reloads it.
                currentUrl = null
                // Only the SVGA layer is cleared. The PAG view is paused, and dress visibility is
                // left as it was.
                ScopedAnimationHost.clearAllScopedAnimations(dressSvgaView)
                ImageLoaderManager.getInstance().clear(context, dressSvgaView)
                AnimViewHelper.pause(dressPagView)
            }
        } else {
            // 无挂件：令牌自增使在途回调失效，并隐藏挂件层
            loadToken++
            ScopedAnimationHost.clearAllScopedAnimations(dressSvgaView)
            // Any in-flight PAG load is dropped along with the hidden dress.
            releasePagTarget()
            // dressUpUrl is null or "" here. No later non-empty URL will match it, so the next
            // dress always reloads.
            currentUrl = dressUpUrl
            ImageLoaderManager.getInstance().clear(context, dressSvgaView)
            AnimViewHelper.pause(dressPagView)
            ViewUtils.setVisibility(dressPagView, View.GONE)
            ViewUtils.setVisibility(dressSvgaView, View.GONE)
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Only the PAG view is paused. A later setAvatarLayers call with the same URL resumes it
        // through the play() branch.
        AnimViewHelper.pause(dressPagView)
    }

    /**
     * 用新的 [PagAnimMediaTarget] 把 PAG 挂件加载到 [dressPagView]，设置了监听器时在回调中通知它。
     */
    private fun loadPag(url: String) {
        // The old target is released first, so only one PAG request is tied to dressPagView at a
        // time.
        releasePagTarget()
        val target = PagAnimMediaTarget(dressPagView)
        pagRequestTarget = target
        val builder = WeMediaLoader.withView(dressPagView).apply {
            setUrl(url)
        }
        // Unlike the SVGA callbacks, this one does not compare loadToken. A stale PAG load is cut
        // off only by releasePagTarget clearing its target.
        if (animationBindingListener != null) {
            builder.setViewCallback { view -> animationBindingListener?.invoke(view) }
        }
        builder.loadTarget(target)
    }

    fun setAnimationBindingListener(listener: ((View) -> Unit)?) {
        // The new listener applies to loads started after this call.
        this.animationBindingListener = listener
    }

    fun setAvatarForeGround(drawable: Drawable?) {
        avatarImage.foreground = drawable
    }

    fun setSpecificLayerType(layerType: Int) {
        avatarImage.setSpecificLayerType(layerType)
    }

    /**
     * 父布局为 ConstraintLayout 时，把头像宽度比例设为 100%。
     */
    fun applyFullWidthConstraint() {
        // This does nothing unless avatarImage sits directly in a ConstraintLayout.
        val parent = avatarImage.parent as? ConstraintLayout ?: return
        val constraintSet = ConstraintSet().apply {
            // The parent's current constraints are cloned, then applied back with only the
            // avatar's percent width changed.
            clone(parent)
            constrainPercentWidth(avatarImage.id, 1f)
        }
        constraintSet.applyTo(parent)
    }

    fun setBorder(color: Int, width: Float) {
        avatarImage.setBorderColor(color)
        // The width is given in dp and converted to pixels. For example, 2 dp becomes 6 px at 3x
        // density.
        avatarImage.setBorderWidth(DensityUtils.dp2px(context, width))
    }

    fun setFrameVisible(isVisible: Boolean) {
        frameVisible = isVisible

        val layoutParams = avatarImage.layoutParams as? ConstraintLayout.LayoutParams
        layoutParams?.let {
            // With a frame, the avatar takes 75% of the width to leave room for the dress; without
            // one it takes 100%. This only edits the params field and does not itself request a
            // layout.
            it.matchConstraintPercentWidth = if (isVisible) 0.75f else 1.0f
        }
    }
}
