/*
 * Shows a non-touchable PopupWindow bubble next to an anchor view for one GrowthType, and drives
 * it from lifecycle events, pre-draw visibility checks and the view model's guide config. onResume
 * registers a pre-draw listener. Each pre-draw calls updateVisibility, and when the anchor becomes
 * visible that calls tryShowGuide, which either runs the failed callback and builds a bubble or
 * resets and runs the ready callback. showGuide inflates a fresh binding, places the popup at
 * alpha 0 and loads the animation. onBubbleLoaded reveals the bubble and schedules auto-hide, and
 * animateOut fades it and dismisses it. A token counter shared by every path turns stale image
 * callbacks and fade end actions into no-ops.
 */
package cn.lannenia.peanut.module.cyrevo.ui

import android.graphics.Rect
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewTreeObserver
import android.view.WindowManager
import android.view.animation.LinearInterpolator
import android.widget.PopupWindow
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelProvider
import cyrevo.CyreVoViewModel
import app.ui.binding.CyreVoGuidePopupBinding
import cn.lannenia.peanut.R
import cn.lannenia.peanut.module.cyrevo.model.CyreVoGuideConfig
import cn.lannenia.peanut.module.cyrevo.model.CyreVoGuideItem
import cn.lannenia.peanut.view.CommonNetImageView
import anchor.model.GrowthType
import anchor.guide.CyreVoGuideManager
import app.util.ParamMap
import kotlin.math.roundToInt

/**
 * The constructor is private, so instances come only from createForFragment or createForActivity.
 * The anchor and the callbacks are vars so that onDestroy can drop them.
 */
class CyreVoGuideController private constructor(
    private val lifecycleOwner: LifecycleOwner,
    private val viewModel: CyreVoViewModel,
    private val type: GrowthType,
    private var anchor: View?,
    private val anchorBelow: Boolean,
    private var onGuideReady: Runnable?,
    private var onGuideFailed: Runnable?
) : DefaultLifecycleObserver, ViewTreeObserver.OnPreDrawListener {

    /**
     * 引导当前是否满足基础显示条件。
     */
    private var shown = false

    /**
     * 当前显示周期是否已经尝试显示过引导。
     * 避免页面可见范围多次变化时重复显示。
     */
    private var triggered = false

    /**
     * Both are created together in showGuide and cleared together in resetAndDismiss. A non-null
     * binding identifies the bubble instance that is current now.
     */
    private var popup: PopupWindow? = null
    private var binding: CyreVoGuidePopupBinding? = null

    /**
     * 防重令牌。
     * 每次重置或启动淡出时递增，动画结束或图片加载回调时校验当前 token，避免旧任务重入。
     */
    private var token = 0L

    /**
     * 气泡动画是否已经加载并可见。
     * 只有该标记为 true 时才以淡出方式隐藏，否则直接重置。
     */
    private var bubbleReady = false

    /**
     * 是否正在淡出。
     * 处于淡出过程中不重复启动动画。
     */
    private var hiding = false

    /**
     * 预设气泡动画地址。null 表示普通手动引导，非 null 表示预设气泡引导。
     */
    private var pendingAni: String? = null
    /**
     * Keeps the exact ViewTreeObserver the listener was added to, because the anchor may later
     * hand out a different observer.
     */
    private var preDrawObserver: ViewTreeObserver? = null
    /**
     * Set by setEnabled. When false, updateVisibility treats the anchor as hidden.
     */
    private var enabled = true
    /**
     * Scratch buffers filled on every visibility check or position pass instead of being allocated
     * each time.
     */
    private val anchorVisibleRect = Rect()
    private val windowFrame = Rect()
    private val anchorWindowLocation = IntArray(2)
    private val anchorScreenLocation = IntArray(2)
    /**
     * Int.MIN_VALUE means no position has been applied yet. resetAndDismiss restores it.
     */
    private var lastX = Int.MIN_VALUE
    private var lastY = Int.MIN_VALUE

    /**
     * A single Runnable instance, so removeCallbacks can cancel both the show timeout and the
     * auto-hide delay.
     */
    private val hideAction = Runnable { animateOut() }

    /**
     * Each guide config emission is routed to onConfigLoaded for as long as the lifecycle owner
     * allows observation.
     */
    init {
        lifecycleOwner.lifecycle.addObserver(this)
        viewModel.guideConfig.observe(lifecycleOwner) { config ->
            onConfigLoaded(config)
        }
    }

    /**
     * For a preset bubble, only the animation address matters. A null config, a missing item or a
     * different ani dismisses it at once, and the method returns either way, so the enabled check
     * below is skipped. Otherwise, a disabled type with a null config resets immediately, and with
     * a config present it fades out, which still falls back to a reset if the bubble is not ready.
     */
    fun onConfigLoaded(config: CyreVoGuideConfig?) {
        pendingAni?.let { ani ->
            val newAni = config?.item(type)?.ani
            if (newAni != ani) resetAndDismiss()
            return
        }
        if (!viewModel.isTypeEnabled(type)) {
            if (config == null) resetAndDismiss() else animateOut()
        }
    }

    /**
     * Bumping the token first invalidates any pending onBubbleLoaded or fade end action. The end
     * action is cleared before cancel so a cancelled fade cannot call dismissIfCurrentAt. Calling
     * this with nothing shown is harmless.
     */
    private fun resetAndDismiss() {
        token += 1
        hiding = false
        bubbleReady = false
        pendingAni = null
        anchor?.removeCallbacks(hideAction)
        binding?.let { b ->
            b.rootLayout.animate().withEndAction(null).cancel()
            b.rootLayout.alpha = 0f
            b.contentText.visibility = View.GONE
            b.animationImage.reset(true, true)
        }
        popup?.dismiss()
        popup = null
        binding = null
        lastX = Int.MIN_VALUE
        lastY = Int.MIN_VALUE
    }

    /**
     * 只有 token 和 binding 都仍是目标实例时才真正隐藏。
     * 动画结束可能晚于新气泡创建，不能把新实例误删。
     */
    private fun dismissIfCurrentAt(expectedToken: Long, expectedBinding: CyreVoGuidePopupBinding) {
        if (expectedToken == token && binding === expectedBinding) resetAndDismiss()
    }

    /**
     * If the stored observer is dead, removal falls back to the anchor's current observer. Removal
     * is only attempted on an observer that is alive.
     */
    fun detachPreDrawListener() {
        preDrawObserver?.let { observer ->
            val target = if (observer.isAlive) observer else anchor?.viewTreeObserver
            target?.takeIf { it.isAlive }?.removeOnPreDrawListener(this)
        }
        preDrawObserver = null
    }

    /**
     * 按当前配置显示引导气泡，并回调对应的结果。
     */
    fun tryShowGuide() {
        // triggered stays true for the rest of this visible period, so later pre-draws do not show
        // the guide again until updateVisibility or onPause clears it.
        if (!shown || triggered) return
        triggered = true
        val config = CyreVoGuideManager.getCurrentConfig()
        val item = config?.item(type)
        // Example: an item with status 1 and a non-blank ani runs onGuideFailed and then
        // showGuide. A missing config or any other status resets and runs onGuideReady.
        // onGuideFailed runs before the enabled check, so it also runs for a disabled type.
        if (config != null && item?.status == 1) {
            onGuideFailed?.run()
            if (!viewModel.isTypeEnabled(type)) return
            val currentItem = config.item(type) ?: return
            if (!currentItem.ani.isNullOrBlank()) {
                showGuide(currentItem)
            }
        } else {
            resetAndDismiss()
            onGuideReady?.run()
        }
    }

    /**
     * 麦位申请引导专用入口。
     * 绕过 triggered 防重逻辑，直接用 updateVisibility 检查 View 是否可见后显示引导。
     * 返回 true 表示气泡已创建，false 表示显示失败（anchor 不可见等情况）。
     */
    fun showMikeApplyGuide(): Boolean {
        if (type != GrowthType.MIKE_APPLY) return false
        val config = CyreVoGuideManager.getCurrentConfig()
        val item = config?.item(type) ?: return false
        if (item.ani.isNullOrBlank()) return false
        // If this flips shown to true, updateVisibility itself calls tryShowGuide, and any bubble
        // started there is replaced by the showGuide call below, which resets first.
        updateVisibility()
        if (!shown) return false
        triggered = true
        showGuide(item, playAni = true)
        // popup can already be null here if updatePosition failed to show the window.
        return popup != null
    }

    fun setEnabled(enabled: Boolean) {
        this.enabled = enabled
        updateVisibility()
    }

    /**
     * Returns silently once onDestroy has cleared the anchor. Resetting first keeps at most one
     * bubble alive, and the token captured afterwards stays valid until the next reset or fade.
     */
    fun showGuide(item: CyreVoGuideItem, playAni: Boolean = false) {
        val anchorView = anchor ?: return
        resetAndDismiss()
        // 仅预设气泡引导记录 pendingAni，配置变化时据此判断是否隐藏
        pendingAni = if (playAni) item.ani else null

        val newBinding = CyreVoGuidePopupBinding.inflate(LayoutInflater.from(anchorView.context))
        binding = newBinding
        val currentToken = token
        bubbleReady = false
        newBinding.rootLayout.alpha = 0f

        // The when below has no else, so it must list every GrowthType value and stay in sync with
        // the enum. Only the four text types show contentText.
        val isCyreVo = type == GrowthType.ANCHOR_GROWTH
        val isHandLeft = type == GrowthType.MIKE_APPLY || type == GrowthType.CLOSE_MIKE
        val isFP = when (type) {
            GrowthType.UPDATE_INFO,
            GrowthType.PARTY_CREATE_ROOM,
            GrowthType.CREATE_ROOM,
            GrowthType.SQUARE_POST -> true
            GrowthType.MIKE_APPLY,
            GrowthType.CLOSE_MIKE,
            GrowthType.ANCHOR_GROWTH -> false
        }
        newBinding.contentText.text = null
        // INVISIBLE keeps the text's layout space reserved until onBubbleLoaded fills it. Non-text
        // types drop it entirely with GONE.
        newBinding.contentText.visibility = if (isFP) View.INVISIBLE else View.GONE

        // The size comes from the type: ANCHOR_GROWTH gets the dimen_70_dp width, MIKE_APPLY and
        // CLOSE_MIKE get dimen_160_dp by dimen_120_dp, and the rest get dimen_175_dp. Every type
        // except the hand-left ones uses a dimen_70_dp height.
        val width = anchorView.resources.getDimensionPixelSize(
            when {
                isCyreVo -> R.dimen.dimen_70_dp
                isHandLeft -> R.dimen.dimen_160_dp
                else -> R.dimen.dimen_175_dp
            }
        )
        val height = anchorView.resources.getDimensionPixelSize(
            if (isHandLeft) R.dimen.dimen_120_dp else R.dimen.dimen_70_dp
        )
        // The window is not focusable and not touchable, so the bubble never takes input from the
        // page beneath it.
        popup = PopupWindow(newBinding.rootLayout, width, height, false).apply {
            isTouchable = false
            isOutsideTouchable = false
            setInputMethodMode(PopupWindow.INPUT_METHOD_NOT_NEEDED)
            setBackgroundDrawable(null)
        }

        // This shows the still-transparent window. If showing throws, popup becomes null and the
        // load below is skipped.
        updatePosition()
        popup?.let {
            // If no image result ever arrives, hideAction fires after SHOW_TIMEOUT_MS. Because
            // bubbleReady is still false, animateOut then resets.
            anchorView.postDelayed(hideAction, SHOW_TIMEOUT_MS)
            newBinding.animationImage.loadMediaWithLoop(item.ani, 0, false, true, false, object : CommonNetImageView.ImageLoadCallback {
                override fun onSizeKnown(width: Int, height: Int) {}

                override fun onComplete() {}

                override fun onResult(success: Boolean) {
                    // The result is posted through the anchor so it is handled on the main thread.
                    // The captured token and binding let onBubbleLoaded discard results for a
                    // bubble that has since been replaced.
                    anchorView.post {
                        onBubbleLoaded(currentToken, newBinding, success, isFP, anchorView, item)
                    }
                }
            })
        }
    }

    fun onBubbleLoaded(
        expectedToken: Long,
        expectedBinding: CyreVoGuidePopupBinding,
        success: Boolean,
        isFP: Boolean,
        anchorView: View,
        item: CyreVoGuideItem
    ) {
        // Results are dropped if a reset or fade bumped the token, if a newer binding exists, or
        // if the anchor stopped being visible.
        if (expectedToken != token || binding !== expectedBinding || !shown) return
        if (!success) {
            resetAndDismiss()
            return
        }
        // A repeated success for the same bubble is ignored, so the auto-hide delay is not
        // restarted.
        if (bubbleReady) return
        bubbleReady = true
        if (isFP) {
            expectedBinding.contentText.text = item.txt ?: ""
            expectedBinding.contentText.visibility = View.VISIBLE
        }
        expectedBinding.rootLayout.alpha = 1f
        anchorView.removeCallbacks(hideAction)
        // The SHOW_TIMEOUT_MS fallback is replaced by the AUTO_HIDE_DELAY_MS countdown, which
        // starts at the moment of reveal.
        anchorView.postDelayed(hideAction, AUTO_HIDE_DELAY_MS)
    }

    /**
     * getGlobalVisibleRect returns false when the anchor is entirely clipped off screen. Only
     * transitions act. Going hidden clears triggered so the next visible period can show again,
     * and a fade already running is left to finish because animateOut returns early while hiding.
     */
    fun updateVisibility() {
        val anchorView = anchor
        val nextShown = enabled &&
            anchorView != null &&
            anchorView.isShown &&
            anchorView.isAttachedToWindow &&
            anchorView.windowVisibility == View.VISIBLE &&
            anchorView.getGlobalVisibleRect(anchorVisibleRect) &&
            lifecycleOwner.lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)
        if (nextShown == shown) return
        shown = nextShown
        if (!nextShown) {
            triggered = false
            if (hiding) animateOut() else resetAndDismiss()
        } else {
            tryShowGuide()
        }
    }

    /**
     * With the anchor and callbacks cleared, later showGuide or updatePosition calls return early.
     */
    override fun onDestroy(owner: LifecycleOwner) {
        detachPreDrawListener()
        resetAndDismiss()
        anchor = null
        onGuideReady = null
        onGuideFailed = null
        owner.lifecycle.removeObserver(this)
    }

    /**
     * shown is cleared directly rather than through updateVisibility, so nothing is shown again
     * until onResume re-attaches the listener. A running fade is allowed to finish.
     */
    override fun onPause(owner: LifecycleOwner) {
        detachPreDrawListener()
        shown = false
        triggered = false
        anchor?.removeCallbacks(hideAction)
        if (!hiding) resetAndDismiss()
    }

    /**
     * Returning true lets the frame draw. A fading bubble is not repositioned.
     */
    override fun onPreDraw(): Boolean {
        updateVisibility()
        if (popup != null && !hiding) updatePosition()
        return true
    }

    /**
     * Detaching first stops the listener from being registered twice across repeated resumes.
     */
    override fun onResume(owner: LifecycleOwner) {
        detachPreDrawListener()
        preDrawObserver = anchor?.viewTreeObserver?.also { it.addOnPreDrawListener(this) }
        updateVisibility()
    }

    /**
     * Unlike onPause, this also removes a bubble that is mid-fade.
     */
    override fun onStop(owner: LifecycleOwner) {
        resetAndDismiss()
    }

    /**
     * 淡出并隐藏气泡；气泡未就绪或无法淡出时直接重置。
     * 动画结束 Action 通过 token/binding 校验是否过期，防止旧任务重复执行。
     */
    private fun animateOut() {
        val b = binding
        // A bubble that was never revealed, or whose window is gone, is removed at once instead of
        // being faded.
        if (b == null || !bubbleReady) {
            resetAndDismiss()
            return
        }
        if (popup == null || !popup!!.isShowing || !b.rootLayout.isAttachedToWindow) {
            resetAndDismiss()
            return
        }
        if (hiding) return
        hiding = true
        // 递增令牌，使传入的旧核对数据静默失效
        token += 1
        val currentToken = token

        // 启动淡出动画，并在结束时由 dismissIfCurrentAt 统一校验回收。
        anchor?.removeCallbacks(hideAction)
        b.rootLayout.animate()
            .alpha(0f)
            .setDuration(FADE_DURATION_MS)
            .setInterpolator(LinearInterpolator())
            .withEndAction { dismissIfCurrentAt(currentToken, b) }
            .start()
    }

    fun finishGuide() {
        // 先标记已处理，避免再次拉起当前提示。
        triggered = true
        animateOut()
        viewModel.trigger(type)
    }

    /**
     * Computes window coordinates and clamps them to the visible display frame, which is converted
     * from screen space into window space.
     */
    fun updatePosition() {
        val anchorView = anchor ?: return
        val popupWindow = popup ?: return
        anchorView.getWindowVisibleDisplayFrame(windowFrame)
        anchorView.getLocationInWindow(anchorWindowLocation)
        anchorView.getLocationOnScreen(anchorScreenLocation)
        val resources = anchorView.resources
        val isCyreVo = type == GrowthType.ANCHOR_GROWTH
        val bubbleTargetXDp = when (type) {
            GrowthType.UPDATE_INFO -> R.dimen.dimen_146_5_dp
            GrowthType.PARTY_CREATE_ROOM -> R.dimen.dimen_145_5_dp
            GrowthType.SQUARE_POST -> R.dimen.dimen_145_dp
            GrowthType.MIKE_APPLY,GrowthType.CLOSE_MIKE -> R.dimen.dimen_88_dp
            else -> R.dimen.dimen_141_dp
        }
        val bubbleTargetX = resources.getDimension(bubbleTargetXDp)
        // Screen location minus window location gives the window's origin on screen. For example,
        // a window origin at screen y 100 and a frame top of 100 give minY 0.
        val windowOffsetX = anchorScreenLocation[0] - anchorWindowLocation[0]
        val windowOffsetY = anchorScreenLocation[1] - anchorWindowLocation[1]
        val minX = windowFrame.left - windowOffsetX
        val minY = windowFrame.top - windowOffsetY
        val maxX = windowFrame.right - windowOffsetX - popupWindow.width
        val maxY = windowFrame.bottom - windowOffsetY - popupWindow.height
        // For ANCHOR_GROWTH, x is the anchor's left edge plus dimen_23_dp. For every other type,
        // the point bubbleTargetX inside the bubble is lined up with the anchor's centre. Example:
        // an anchor at x 300 with width 100 and a target of 200px gives rawX 150.
        val rawX = when {
            isCyreVo -> resources.getDimension(R.dimen.dimen_23_dp) + anchorWindowLocation[0]
            else -> anchorView.width / 2f + anchorWindowLocation[0] - bubbleTargetX
        }
        // maxOf prevents an invalid range when the popup is wider than the frame, which pins x to
        // minX.
        val x = rawX.roundToInt().coerceIn(minX, maxOf(minX, maxX))

        // CREATE_ROOM sits directly above the anchor, and ANCHOR_GROWTH aligns with the anchor's
        // top. The else branch places the bubble below or above the anchor depending on
        // anchorBelow.
        val rawY = when (type) {
            GrowthType.UPDATE_INFO ->
                anchorView.height / 2f + anchorWindowLocation[1] + resources.getDimension(R.dimen.dimen_9_dp)
            GrowthType.PARTY_CREATE_ROOM ->
                anchorView.height / 2f + anchorWindowLocation[1] + resources.getDimension(R.dimen.dimen_8_dp)
            GrowthType.CREATE_ROOM -> anchorWindowLocation[1] - popupWindow.height.toFloat()
            GrowthType.MIKE_APPLY, GrowthType.CLOSE_MIKE ->
                anchorView.height / 2f + anchorWindowLocation[1] -resources.getDimension(R.dimen.dimen_102_dp)
            GrowthType.ANCHOR_GROWTH -> anchorWindowLocation[1].toFloat()
            else -> if (anchorBelow) {
                anchorView.height + anchorWindowLocation[1] - resources.getDimension(R.dimen.dimen_7_dp)
            } else {
                anchorWindowLocation[1] - popupWindow.height + resources.getDimension(R.dimen.dimen_3_dp)
            }
        }
        val y = rawY.roundToInt().coerceIn(minY, maxOf(minY, maxY))
        try {
            // After the first show, the window is updated only when the position changed, so a
            // pre-draw pass does not relayout it for nothing. Passing -1 keeps the current size.
            if (!popupWindow.isShowing) popupWindow.showAtLocation(anchorView, Gravity.TOP or Gravity.LEFT, x, y)
            else if (x != lastX || y != lastY) popupWindow.update(x, y, -1, -1)
        } catch (_: WindowManager.BadTokenException) {
            // A BadTokenException means the anchor's window token is no longer valid, so the
            // bubble is torn down.
            resetAndDismiss()
        } catch (_: IllegalArgumentException) {
            resetAndDismiss()
        }
        lastX = x
        lastY = y
    }

    companion object {

        /** 自动隐藏超时时间 */
        private const val AUTO_HIDE_DELAY_MS = 5_000L

        /** 透明渐变过渡动画时长 */
        private const val FADE_DURATION_MS = 500L

        /** 显示超时兜底时间，防止图片加载失败后气泡永远不消失 */
        private const val SHOW_TIMEOUT_MS = 15_000L

        /**
         * viewLifecycleOwner ties the bubble to the fragment's view and throws if the fragment has
         * no view yet. The view model is scoped to the fragment.
         */
        @JvmStatic
        @JvmOverloads
        fun createForFragment(
            fragment: Fragment,
            type: GrowthType,
            anchor: View,
            anchorBelow: Boolean = false,
            onReady: Runnable? = null,
            onFailed: Runnable? = null
        ): CyreVoGuideController {
            return CyreVoGuideController(
                lifecycleOwner = fragment.viewLifecycleOwner,
                viewModel = ViewModelProvider(fragment).get(CyreVoViewModel::class.java),
                type = type,
                anchor = anchor,
                anchorBelow = anchorBelow,
                onGuideReady = onReady,
                onGuideFailed = onFailed
            )
        }

        /**
         * No callbacks are passed, so the ready and failed callbacks in tryShowGuide do nothing.
         */
        @JvmStatic
        @JvmOverloads
        fun createForActivity(
            activity: FragmentActivity,
            type: GrowthType,
            anchor: View,
            anchorBelow: Boolean = false
        ): CyreVoGuideController {
            return CyreVoGuideController(
                lifecycleOwner = activity,
                viewModel = ViewModelProvider(activity).get(CyreVoViewModel::class.java),
                type = type,
                anchor = anchor,
                anchorBelow = anchorBelow,
                onGuideReady = null,
                onGuideFailed = null
            )
        }

        /**
         * 引导上报参数：当前类型的引导配置命中（status=1）时 guide=0，否则 guide=1。
         */
        @JvmStatic
        fun trackParams(controller: CyreVoGuideController?): ParamMap {
            // A null controller or a missing item counts as a miss and yields guide=1.
            val item = controller?.let { CyreVoGuideManager.getCurrentConfig()?.item(it.type) }
            val isHit = item?.status == 1
            val guideParam = if (isHit) 0 else 1
            return ParamMap().apply {
                put("guide", guideParam)
            }
        }
    }
}
