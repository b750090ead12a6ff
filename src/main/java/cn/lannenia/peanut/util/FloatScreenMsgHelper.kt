/*
 * Queues floating-screen message attachments and shows them one at a time as overlays on the
 * content view of the top activity. Public calls are moved to the main thread, so all state here
 * is touched only there. A posted runnable takes the next attachment and picks a layout binding by
 * its subtype; the view then either slides across the screen or plays an SVGA animation. Each
 * display is a session with an increasing sessionId, and every async callback checks that id, so a
 * late callback cannot end a newer display. dismissSession tears the current display down and
 * schedules the next drain, while release does the same permanently.
 */
package cn.lannenia.peanut.util

import app.chat.safe.AccountManager
import analytics2.AnalyticsReporter
import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.app.Activity
import android.graphics.Color
import android.os.Handler
import android.os.Looper
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.TextUtils
import android.text.style.ClickableSpan
import android.text.style.ImageSpan
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.LinearLayoutCompat
import cn.ralvitor.image.ImageLoader
import cn.lannenia.common.bean.HighLightBean
import cn.lannenia.im.bean.keep.floatscreen.FloatingScreenMessageInfoBean
import cn.lannenia.im.custom.command.FloatScreenMsgAttachment
import cn.lannenia.im.custom.command.TwinAvatar
import cn.lannenia.im.custom.fscreen.AnimalSvgaMsgAttachment
import cn.lannenia.im.custom.fscreen.BlindFloatScreenMsgAttachment
import cn.lannenia.im.custom.fscreen.CommonFloatScreenMsgAttachment
import cn.lannenia.im.custom.fscreen.ContractCreateMesAttachment
import cn.lannenia.im.custom.fscreen.OnceScreenMsgAttachment
import cn.lannenia.im.custom.fscreen.TwinScreenMsgAttachment
import cn.lannenia.peanut.MainApplication
import cn.lannenia.peanut.R
import cn.lannenia.peanut.module.lantaren.LantaRenManager
import cn.lannenia.peanut.view.CommonNetImageView
import cn.lannenia.peanut.view.NotScrollView
import com.opensource.svgaplayer.SVGADrawable
import com.opensource.svgaplayer.SVGADynamicEntity
import com.opensource.svgaplayer.SVGAVideoEntity
import app.anim.ImageUrls
import app.ui.binding.CommonFloatScreenMsgV3Binding
import app.ui.binding.FloatScreenMsgBinding
import app.ui.binding.FloatScreenMsgBlindBinding
import app.ui.binding.FloatScreenMsgOnceBinding
import app.ui.binding.FloatScreenMsgSvgaBinding
import app.ui.binding.FloatScreenMsgTwinBinding
import app.ui.binding.IncludeCommonFloatScreenV3AvatarBinding
import app.chat.emoji.EmojiTextUtils
import app.chat.emoji.EmoticonUtils
import callback.SvgaLoadListener
import app.log.LoggerUtil
import app.media.view.SimpleAnimationCallback
import app.route.RouteScheme
import app.util.ActivityStack
import app.util.DensityUtils
import app.util.JsonParams
import app.util.StringCodec
import app.util.SystemUtils
import java.util.ArrayList
import java.util.LinkedList
import java.util.regex.Pattern

class FloatScreenMsgHelper {
    companion object {
        const val TAG = "FloatScreenMsgHelper"
        /**
         * When the queue already holds 50 items, a priority item evicts the tail entry and a
         * non-priority item is dropped.
         */
        const val MAX_QUEUE_SIZE = 50
        /**
         * The watchdog delay, used only for SVGA and blind displays: if their animation never
         * reports finishing, the session is ended 15 s after it was scheduled.
         */
        const val TIMEOUT_MS = 15000L
        const val CONTRACT_ANNOUNCEMENT_TYPE = "CONTRACT_ANNOUNCEMENT"
    }

    /**
     * The bindings are inflated lazily per layout type and reused across sessions. dismissSession
     * drops the svga, blind, avatar and twin bindings, while the common and once bindings are
     * dropped by their own detach listeners.
     */
    private var commonBinding: FloatScreenMsgBinding? = null
    private var blindBinding: FloatScreenMsgBlindBinding? = null
    private var twinBinding: FloatScreenMsgTwinBinding? = null
    private var onceBinding: FloatScreenMsgOnceBinding? = null
    private var svgaBinding: FloatScreenMsgSvgaBinding? = null
    private var avatarBinding: CommonFloatScreenMsgV3Binding? = null
    /**
     * One shared params instance, full width and wrap height, is passed to every addView call.
     */
    private val marginParams by lazy {
        ViewGroup.MarginLayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
    }
    /**
     * Screen width, measured on the first show. Views slide in from +slideOffset and leave toward
     * -slideOffset, fully off screen on both sides.
     */
    private var slideOffset = 0f
    /**
     * A deque read from the head. Priority items are pushed onto the head and normal items are
     * offered at the tail.
     */
    private val attachmentQueue = LinkedList<FloatScreenMsgAttachment>()
    private val mainHandler = Handler(Looper.getMainLooper())
    private var isShowing = false
    /**
     * Bumped on every show and on release. Callbacks capture the value at creation and compare it
     * through isSessionActive.
     */
    private var sessionId = 0L
    /**
     * The animator, the view and the watchdog of the current session; dismissSession and release
     * clear all three.
     */
    private var currentAnimator: AnimatorSet? = null
    private var displayedView: View? = null
    private var timeoutRunnable: Runnable? = null
    private var isDestroyed = false
    private var isPosted = false   // 防止同一 tick 内多次 post
    private var isReleasing = false // 防止 release/dismissSession 重入共享对象

    /**
     * A single runnable instance, so release can cancel a pending drain with removeCallbacks.
     */
    private val drainRunnable = Runnable { drainQueue() }

    /**
     * Must run on the main thread with isShowing false. Every early exit goes through
     * dismissSession, which resets isShowing and schedules the next drain, so a failed attachment
     * never blocks the queue.
     */
    private fun showFloatScreenMsg(attachment: FloatScreenMsgAttachment) {
        // The new id is stored and isShowing is set before any check, so that
        // dismissSession(sessionIdNow) passes isSessionActive on every failure path. For example,
        // id 4 becomes 5 and a later callback still holding 4 is ignored.
        val sessionIdNow = sessionId + 1
        sessionId = sessionIdNow
        isShowing = true
        try {
            val activity = ActivityStack.getInstance().topActivity
            // Without a live top activity there is nowhere to attach the view, so this attachment
            // is skipped and the queue moves on.
            if (!SystemUtils.isContextAlive(activity)) {
                dismissSession(sessionIdNow)
                return
            }
            if (slideOffset == 0f) {
                slideOffset = DensityUtils.getScreenWidth(activity)
            }
            // The activity's content frame; overlays added here sit above the activity's own
            // layout.
            val containerFl =
                activity?.window?.decorView?.findViewById<ViewGroup>(android.R.id.content)
            if (containerFl == null) {
                dismissSession(sessionIdNow)
                return
            }
            // A common attachment is skipped when AccountManager forbids its forbid_type or when
            // it has no background image.
            if (attachment is CommonFloatScreenMsgAttachment) {
                if (AccountManager.isFloatScreenForbidden(attachment.forbid_type)
                    || attachment.bg_image.isNullOrEmpty()
                ) {
                    dismissSession(sessionIdNow)
                    return
                }
                if (avatarBinding == null) {
                    avatarBinding = CommonFloatScreenMsgV3Binding.inflate(activity.layoutInflater)
                }
                showCommonFloat(attachment, containerFl, activity, sessionIdNow)
                // With two or more avatars the text scrolls further, by 0.3 of the viewport
                // instead of 0.21, and starts after 1500 ms instead of the default 1000.
                val widthProportion =
                    if ((attachment.avatar_lst?.size ?: 0) >= 2) 0.3f else 0.21f
                // showCommonFloat may have ended the session and nulled the binding; in that case
                // nothing is added.
                val b = avatarBinding ?: return
                showSlideIn(
                    containerFl,
                    b.root,
                    b.containerFl,
                    b.tvMessage,
                    attachment.duration_ms,
                    widthProportion,
                    1500,
                    sessionIdNow
                )
            } else if (attachment is AnimalSvgaMsgAttachment) {
                if (svgaBinding == null) {
                    svgaBinding = FloatScreenMsgSvgaBinding.inflate(activity.layoutInflater)
                }
                // A missing payload m ends the session before any view is added.
                if (attachment.m == null || svgaBinding == null) {
                    dismissSession(sessionIdNow)
                    return
                }
                // The st field chooses the path: "SVGA" plays the animation, "PNG" is mapped onto
                // the default layout, and any other value is skipped.
                when (attachment.m?.st) {
                    "SVGA" -> showSvgaFloat(attachment, containerFl, sessionIdNow)
                    "PNG" -> prepareAnimalMessage(attachment, activity, containerFl, sessionIdNow)
                    else -> dismissSession(sessionIdNow)
                }
            } else if (attachment is ContractCreateMesAttachment || attachment is TwinScreenMsgAttachment) {
                if (twinBinding == null) {
                    twinBinding = FloatScreenMsgTwinBinding.inflate(activity.layoutInflater)
                }
                // Avatar URLs come only from attachments that implement TwinAvatar; otherwise null
                // is passed and bindTwinFloat loads null URLs.
                val twinAvatar = if (attachment is TwinAvatar) attachment else null
                bindTwinFloat(attachment, twinAvatar, activity, sessionIdNow)
                // bindTwinFloat can end the session, for example when its binding is missing or a
                // background load fails at once. The slide-in must then not start.
                if (!isSessionActive(sessionIdNow)) return
                val b = twinBinding ?: return
                // The trailing action runs when the animation starts, so a contract announcement
                // is reported when it becomes visible.
                showSlideIn(
                    containerFl,
                    b.root,
                    b.twinDescParentSv,
                    b.twinDescTxt,
                    attachment.duration_ms,
                    sessionId = sessionIdNow
                ) { showTwinContractToast(attachment, activity) }
            } else if (attachment is BlindFloatScreenMsgAttachment) {
                if (blindBinding == null) {
                    blindBinding = FloatScreenMsgBlindBinding.inflate(activity.layoutInflater)
                }
                // The blind layout plays an SVGA animation and does not slide; it ends on the
                // animation's finish or on the watchdog.
                showBlindFloat(containerFl, attachment, sessionIdNow)
            } else if (attachment is OnceScreenMsgAttachment) {
                if (onceBinding == null) {
                    onceBinding = FloatScreenMsgOnceBinding.inflate(activity.layoutInflater)
                }
                bindOnceFloat(attachment, activity, sessionIdNow)
                val b = onceBinding ?: return
                showSlideIn(
                    containerFl,
                    b.root,
                    b.messageSCView,
                    b.onceMessageTxt,
                    attachment.duration_ms,
                    sessionId = sessionIdNow
                )
            } else {
                // Any other subtype, and the non-SVGA cases handled above, use the generic layout.
                showDefaultFloat(activity, attachment, containerFl, sessionIdNow)
            }
        } catch (e: Exception) {
            // Any exception thrown while binding, for example a malformed highlight color, ends
            // the session so isShowing is reset and later attachments still show.
            dismissSession(sessionIdNow)
        }
    }

    /**
     * Reports a view event only for a TwinScreenMsgAttachment whose type is CONTRACT_ANNOUNCEMENT;
     * ContractCreateMesAttachment reports nothing.
     */
    private fun showTwinContractToast(attachment: FloatScreenMsgAttachment, activity: Activity) {
        if (attachment is TwinScreenMsgAttachment && CONTRACT_ANNOUNCEMENT_TYPE == attachment.type) {
            AnalyticsReporter.reportView(activity, -800934, 30)
        }
    }

    /**
     * Permanent: after release, isDestroyed stays true, so enqueueAttachment ignores everything
     * that follows.
     */
    fun clear() {
        runOnMain { release() }
    }

    /**
     * Can be called from any thread. A null attachment is not queued but still prompts a drain of
     * what is already waiting.
     */
    fun enqueueAttachment(attachment: FloatScreenMsgAttachment?, priority: Int) {
        runOnMain { enqueueOnMain(attachment, priority) }
    }

    /** 彻底释放：标记销毁，取消动画与超时，回收 binding，移除视图并清空队列。仅 clear() 调用。 */
    private fun release() {
        if (isDestroyed) return
        isDestroyed = true
        // Bumping the id, together with isDestroyed, makes every captured session id stale, so
        // pending animator, loader and watchdog callbacks return early.
        sessionId += 1
        mainHandler.removeCallbacks(drainRunnable)
        isPosted = false
        // removeView below fires detach listeners that call dismissSession. The flag, along with
        // isDestroyed, turns those calls into no-ops.
        isReleasing = true
        try {
            cancelTimeout()
            cancelCurrentAnimation()
            // Each field is read into a local and nulled before recycling, so reentrant code sees
            // no binding left to recycle.
            val avatar = avatarBinding
            avatarBinding = null
            avatar?.let { recycleAvatarBinding(it) }
            val twin = twinBinding
            twinBinding = null
            twin?.let { recycleTwinBinding(it) }
            val view = displayedView
            displayedView = null
            if (view != null) {
                val parent = view.parent
                // The indexOfChild check skips views whose parent no longer lists them as a child.
                if (parent is ViewGroup && parent.indexOfChild(view) >= 0) {
                    try {
                        parent.removeView(view)
                    } catch (e: Exception) {
                        // 移除失败时忽略
                    }
                }
            }
            // The animation callback is detached before stopping, so the helper receives no
            // further events from this view.
            svgaBinding?.svgaImage?.let { svga ->
                svga.setCallback(null)
                svga.stopAnimation(true)
                ImageLoader.getInstance().clear(svga.context, svga)
            }
            svgaBinding = null
            blindBinding?.blindFloatScreenSvga?.let { svga ->
                svga.setCallback(null)
                svga.stopAnimation(true)
                ImageLoader.getInstance().clear(svga.context, svga)
            }
            blindBinding = null
            commonBinding = null
            onceBinding = null
            twinBinding = null
            // Emptied here as well so that queued attachments are never shown after release.
            attachmentQueue.clear()
            isShowing = false
        } finally {
            isReleasing = false
        }
    }

    /** 结束指定会话：取消动画与超时、回收 binding，可选移除视图并继续处理队列。 */
    private fun dismissSession(sessionId: Long, removeView: Boolean = true, drainNext: Boolean = true) {
        // Only the current session can be dismissed. A stale call, such as session 5's callback
        // arriving while session 6 shows, leaves all state untouched.
        if (!isSessionActive(sessionId)) return
        // isShowing is still true while removeView runs, so a detach listener's nested call with
        // the same id would pass isSessionActive. This guard stops it.
        if (isReleasing) return
        isReleasing = true
        try {
            cancelTimeout()
            cancelCurrentAnimation()

            val svga = svgaBinding
            svgaBinding = null
            svga?.svgaImage?.let { svgaImage ->
                svgaImage.setCallback(null)
                svgaImage.stopAnimation(true)
                ImageLoader.getInstance().clear(svgaImage.context, svgaImage)
            }
            val blind = blindBinding
            blindBinding = null
            blind?.blindFloatScreenSvga?.let { svgaImage ->
                svgaImage.setCallback(null)
                svgaImage.stopAnimation(true)
                ImageLoader.getInstance().clear(svgaImage.context, svgaImage)
            }
            val avatar = avatarBinding
            avatarBinding = null
            avatar?.let { recycleAvatarBinding(it) }
            val twin = twinBinding
            twinBinding = null
            twin?.let { recycleTwinBinding(it) }
            val view = displayedView
            displayedView = null
            // Detach listeners pass removeView=false because their view is already leaving its
            // window.
            if (removeView && view != null) {
                val parent = view.parent
                if (parent is ViewGroup && parent.indexOfChild(view) >= 0) {
                    try {
                        parent.removeView(view)
                    } catch (e: Exception) {
                        // 移除失败时忽略
                    }
                }
            }
            // Clearing isShowing is what allows scheduleDrain below to post the next item.
            isShowing = false
        } finally {
            isReleasing = false
        }

        // With drainNext=false, which the detach listeners use, queued items wait until a later
        // enqueueAttachment call schedules a drain.
        if (drainNext) {
            scheduleDrain()
        }
    }

    private fun isSessionActive(sessionId: Long): Boolean {
        // All three must hold: the helper is not released, something is showing, and the id is the
        // latest one issued.
        return !isDestroyed && isShowing && sessionId == this.sessionId
    }

    private fun runOnMain(action: () -> Unit) {
        // On the main thread the action runs synchronously; otherwise it is posted, so its effects
        // are always applied on the main looper.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            action()
        } else {
            mainHandler.post { action() }
        }
    }

    /**
     * Maps the payload m onto the generic attachment fields (bg, sc, dm with a 3000 ms default)
     * and then reuses the default slide-in layout.
     */
    private fun prepareAnimalMessage(
        attachment: AnimalSvgaMsgAttachment,
        activity: Activity,
        containerFl: ViewGroup,
        sessionId: Long
    ) {
        attachment.bg_image = attachment.m?.bg
        attachment.schema = attachment.m?.sc
        attachment.duration_ms = attachment.m?.dm ?: 3000L
        // Entry type 1 supplies the message and its highlights, and type 0 supplies the icon. If
        // several entries share a type, the last one wins, and other types are ignored.
        attachment.m?.c?.forEach { bean ->
            when (bean.t) {
                1 -> {
                    attachment.message = bean.c?.c
                    attachment.hl_texts = buildHighLights(bean)
                }

                0 -> {
                    attachment.icon = bean.c?.c
                }
            }
        }
        showDefaultFloat(activity, attachment, containerFl, sessionId)
    }

    /**
     * A null text or color becomes an empty string. highlightText later skips empty text, and
     * parseColor maps an empty color to 0, so such entries produce no span.
     */
    private fun buildHighLights(bean: FloatingScreenMessageInfoBean): ArrayList<HighLightBean> {
        return ArrayList<HighLightBean>().apply {
            bean.hl?.forEach { item ->
                add(HighLightBean(item.c ?: "", item.fc ?: ""))
            }
        }
    }

    /**
     * The blind view ends its session through the SVGA finish or failure callbacks, the watchdog,
     * or its detach listener.
     */
    private fun showBlindFloat(
        containerFl: ViewGroup,
        attachment: BlindFloatScreenMsgAttachment?,
        sessionId: Long
    ) {
        if (attachment == null) {
            dismissSession(sessionId)
            return
        }
        // displayedView and the watchdog are set before addView, so teardown and the timeout cover
        // the view even if loading never calls back.
        displayedView = blindBinding?.root
        scheduleTimeout(sessionId)
        containerFl.addView(blindBinding?.root, getMarginParams())
        blindBinding?.blindFloatSpaceClickView?.setOnClickListener { openSchema(attachment) }
        ImageLoader.getInstance().loadSvga(
            blindBinding?.root?.context,
            blindBinding?.blindFloatScreenSvga,
            attachment.icon,
            UiUtils.defaultImageOptions(),
            object : SvgaLoadListener() {
                override fun onLoadReady(videoEntity: SVGAVideoEntity) {
                    blindBinding?.blindFloatScreenSvga?.setCallback(object : SimpleAnimationCallback() {
                        // The dynamic entity can only be filled once the drawable exists, which is
                        // when playback starts.
                        override fun onStart() {
                            if (blindBinding?.blindFloatScreenSvga?.drawable is SVGADrawable) {
                                val drawable =
                                    blindBinding?.blindFloatScreenSvga?.drawable as SVGADrawable
                                bindBlindEntity(attachment, drawable.dynamicItem)
                            }
                        }

                        // A finished animation ends the session and triggers the next drain.
                        override fun onFinished() {
                            if (!isSessionActive(sessionId)) return
                            dismissSession(sessionId)
                        }

                        override fun onPause() {

                        }
                    })
                }

                override fun onLoadFailed() {
                    if (!isSessionActive(sessionId)) return
                    dismissSession(sessionId)
                }
            })

        // If the root leaves its window while its session is still current, the animation is
        // stopped and the session is closed without removal or draining. The listener removes
        // itself on the first detach.
        blindBinding?.root?.addOnAttachStateChangeListener(object :
            View.OnAttachStateChangeListener {
            override fun onViewAttachedToWindow(v: View) {}
            override fun onViewDetachedFromWindow(v: View) {
                blindBinding?.root?.removeOnAttachStateChangeListener(this)
                if (!isSessionActive(sessionId)) return
                blindBinding?.blindFloatScreenSvga?.let { svga ->
                    svga.stopAnimation(true)
                    ImageLoader.getInstance().clear(svga.context, svga)
                }
                blindBinding = null
                dismissSession(sessionId, removeView = false, drainNext = false)
            }
        })
    }

    /**
     * The view is added invisible and parked off screen to the right. The animation is started in
     * a post, so the text and scroll widths have been measured by then.
     */
    private fun showSlideIn(
        containerFl: ViewGroup,
        rootLayout: FrameLayout,
        svMessage: NotScrollView,
        tvMessage: TextView,
        durationMs: Long,
        widthProportion: Float = 0f,
        delay: Long = 1000,
        sessionId: Long,
        action: (() -> Unit)? = null
    ) {
        // The binding is reused, so the previous run's text scroll offset must be reset.
        tvMessage.translationX = 0f
        rootLayout.visibility = View.INVISIBLE
        rootLayout.translationX = slideOffset
        displayedView = rootLayout
        containerFl.addView(rootLayout, getMarginParams())
        containerFl.post {
            startSlideAnimation(
                sessionId,
                rootLayout,
                containerFl,
                durationMs,
                tvMessage,
                svMessage,
                widthProportion,
                delay,
                action
            )
        }
    }

    /**
     * Every overlay gets the same params instance.
     */
    private fun getMarginParams(): ViewGroup.MarginLayoutParams {
        return marginParams
    }

    /**
     * Builds in-slide, hold, optional text scroll and out-slide into one AnimatorSet whose end
     * dismisses the session.
     */
    private fun startSlideAnimation(
        sessionId: Long,
        rootLayout: FrameLayout,
        containerFl: ViewGroup,
        durationMs: Long,
        tvMessage: TextView,
        svMessage: NotScrollView,
        widthProportion: Float,
        delay: Long,
        action: (() -> Unit)?
    ) {
        // Between the post and this run the session may have ended or the view may have been
        // detached; in both cases nothing is animated.
        if (!isSessionActive(sessionId)) return
        if (rootLayout.parent != containerFl) {
            dismissSession(sessionId)
            return
        }
        val animatorIn = ObjectAnimator.ofFloat(rootLayout, "translationX", slideOffset, 0f)
        animatorIn.duration = 1000
        val animatorOut = ObjectAnimator.ofFloat(rootLayout, "translationX", 0f, -slideOffset)
        animatorOut.duration = 1000

        val animatorSet = AnimatorSet()
        // The out-slide waits for the 1000 ms in-slide and for a durationMs delay counted from the
        // set's start. With durationMs 3000: in 0–1000, hold, out 3000–4000.
        val builder = animatorSet.play(animatorOut)
            .after(animatorIn)
            .after(durationMs)

        val messageWidth = tvMessage.measuredWidth
        val scrollViewWidth = svMessage.measuredWidth
        if (messageWidth > scrollViewWidth) {
            // The scroll distance is the overflow plus a share of the viewport. For example, text
            // 900, viewport 600 and proportion 0.3 give 300 + 180 = 480 px. With proportion 0 the
            // text stops exactly at its end.
            val distance =
                messageWidth - scrollViewWidth.toFloat() + scrollViewWidth * widthProportion
            val animatorText =
                ObjectAnimator.ofFloat(tvMessage, "translationX", 0f, -distance)
            animatorText.interpolator = LinearInterpolator()
            animatorText.duration = 2500
            // The text scroll starts after `delay` and lasts 2500 ms, and the out-slide also waits
            // for it. With delay 1500 it ends at 4000, so the out-slide starts no earlier than
            // 4000 even if durationMs is 3000.
            animatorText.startDelay = delay
            builder.after(animatorText)
        }
        (tvMessage.layoutParams as? FrameLayout.LayoutParams)?.gravity =
            if (messageWidth > scrollViewWidth) {
                Gravity.START
            } else {
                Gravity.CENTER
            }
        animatorSet.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationStart(animation: Animator) {
                super.onAnimationStart(animation)
                // The view becomes visible only when the set actually starts, and the optional
                // action runs at that same moment.
                if (!isSessionActive(sessionId)) return
                rootLayout.visibility = View.VISIBLE
                action?.invoke()
            }

            override fun onAnimationEnd(animation: Animator) {
                super.onAnimationEnd(animation)
                // A normal end closes the session and drains the next item.
                dismissSession(sessionId)
            }
        })
        currentAnimator = animatorSet
        animatorSet.start()
    }

    private fun cancelCurrentAnimation() {
        // Listeners are removed before cancel, because cancel fires onAnimationEnd, which would
        // otherwise call dismissSession again.
        currentAnimator?.removeAllListeners()
        currentAnimator?.cancel()
        currentAnimator = null
    }

    /**
     * Fills the blind animation's named slots with the two avatars, the highlighted message and a
     * fixed button image.
     */
    fun bindBlindEntity(
        attachment: BlindFloatScreenMsgAttachment,
        svgaDynamicEntity: SVGADynamicEntity
    ) {
        UiUtils.setSvgaImage(attachment.blind_avatar_one, "psd_44", svgaDynamicEntity)
        UiUtils.setSvgaImage(attachment.blind_avatar_two, "psd_40", svgaDynamicEntity)
        UiUtils.setSvgaText(svgaDynamicEntity, attachment.message ?: "", attachment.hl_texts, "img_336")
        UiUtils.setSvgaImage(ImageUrls.Images.ttBlindFloatBtnIcon, "btn", svgaDynamicEntity)
    }

    private fun showDefaultFloat(
        activity: Activity,
        attachment: FloatScreenMsgAttachment,
        containerFl: ViewGroup,
        sessionId: Long
    ) {
        if (commonBinding == null) {
            commonBinding = FloatScreenMsgBinding.inflate(activity.layoutInflater)
        }
        // This type also sends a view report carrying the type in its JSON extra; the matching
        // click report is sent from goWatchTxt.
        if ("SING_LIST_NAMING_SUCCESS" == attachment.type) {
            val jsonParams = JsonParams()
            jsonParams.put("type", attachment.type)
            AnalyticsReporter.reportViewWithExtra(
                activity,
                -3012,
                30,
                jsonParams.jsonObject.toString()
            )
        }
        bindCommonView(attachment, activity, sessionId)
        val b = commonBinding ?: return
        showSlideIn(
            containerFl,
            b.root,
            b.containerFl,
            b.tvMessage,
            attachment.duration_ms,
            sessionId = sessionId
        )
    }

    private fun bindCommonView(
        attachment: FloatScreenMsgAttachment,
        activity: Activity,
        sessionId: Long
    ) {
        // An empty background falls back to a bundled drawable.
        if (attachment.bg_image.isNullOrEmpty()) {
            commonBinding?.bgIv?.setImageResource(R.drawable.home_img_pp)
        } else {
            ImageLoader.getInstance().loadImage(
                activity,
                commonBinding?.bgIv,
                attachment.bg_image,
                UiUtils.defaultImageOptions()
            )
        }
        commonBinding?.let { b ->
            b.ivIcon?.let { ivIcon ->
                if (!TextUtils.isEmpty(attachment.icon)) {
                    ImageLoader.getInstance().loadImage(
                        activity,
                        ivIcon,
                        attachment.icon,
                        UiUtils.defaultImageOptions()
                    )
                    ivIcon.visibility = View.VISIBLE
                } else {
                    // The icon becomes INVISIBLE and keeps its space, while an empty message
                    // becomes GONE.
                    ivIcon.visibility = View.INVISIBLE
                }
            }
            b.tvMessage?.let { tvMessage ->
                if (!TextUtils.isEmpty(attachment.message)) {
                    tvMessage.text =
                        highlightText(attachment.message ?: "", attachment.hl_texts)
                    tvMessage.visibility = View.VISIBLE
                } else {
                    tvMessage.visibility = View.GONE
                }
            }
            val goWatchView = b.goWatchTxt
            // The route is offered only when LantaRenManager has no combine info and a schema is
            // present; otherwise the click targets are cleared.
            val hasRoute = !LantaRenManager.getInstance().hasCombineInfo() &&
                !TextUtils.isEmpty(attachment.schema)
            if (hasRoute) {
                b.centerEnterView.setOnClickListener { handleAttachmentClick(attachment) }
                goWatchView.setOnClickListener {
                    if ("SING_LIST_NAMING_SUCCESS" == attachment.type) {
                        val jsonParams = JsonParams()
                        jsonParams.put("type", attachment.type)
                        AnalyticsReporter.reportClickWithExtra(
                            activity,
                            -3012,
                            30,
                            jsonParams.jsonObject.toString()
                        )
                    }
                    openSchema(attachment)
                }
                // csContent has no click action in either branch.
                b.csContent.setOnClickListener(null)
            } else {
                b.centerEnterView.setOnClickListener(null)
                b.csContent.setOnClickListener(null)
            }
            goWatchView.visibility = if (hasRoute) View.VISIBLE else View.GONE
            val capturedBinding = b
            // On detach the image loads are cleared and commonBinding is dropped so the next show
            // inflates a fresh layout; the session closes only if it is still current.
            b.root.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
                override fun onViewAttachedToWindow(v: View) {}
                override fun onViewDetachedFromWindow(v: View) {
                    capturedBinding.root.removeOnAttachStateChangeListener(this)
                    ImageLoader.getInstance().clear(activity, capturedBinding.bgIv)
                    ImageLoader.getInstance().clear(activity, capturedBinding.ivIcon)
                    commonBinding = null
                    dismissSession(sessionId, removeView = false, drainNext = false)
                }
            })
        }
    }

    /**
     * Binds the avatar-style layout. Callbacks hold this exact binding and compare it with
     * avatarBinding, so results from an older binding are ignored.
     */
    private fun showCommonFloat(
        attachment: CommonFloatScreenMsgAttachment,
        containerFl: ViewGroup,
        activity: Activity,
        sessionId: Long
    ) {
        val localBinding = avatarBinding ?: run {
            dismissSession(sessionId)
            return
        }

        localBinding.bgIv.loadWithOptions(
            attachment.bg_image,
            ImageView.ScaleType.FIT_CENTER,
            0,
            false,
            false,
            object : CommonNetImageView.ImageLoadCallback {
                override fun onComplete() {}

                override fun onResult(z: Boolean) {
                    // A false result means the background failed to load, and the whole display is
                    // abandoned.
                    if (!z && isSessionActive(sessionId)) {
                        // 防止旧动画的异步回调覆盖新会话
                        if (avatarBinding != localBinding) return
                        dismissSession(sessionId)
                    }
                }

                override fun onSizeKnown(width: Int, height: Int) {}
            })
        if (attachment.avatar_lst.isNullOrEmpty()) {
            localBinding.avatarContainerStyle1.removeAllViews()
            localBinding.avatarContainerStyle1.visibility = View.GONE
            localBinding.space.visibility = View.GONE
        } else {
            // Children left from a previous run are removed before the avatars are rebuilt.
            localBinding.avatarContainerStyle1.removeAllViews()
            localBinding.avatarContainerStyle1.visibility = View.VISIBLE
            localBinding.space.visibility = View.VISIBLE
            attachment.avatar_lst?.forEachIndexed { index, item ->
                val avatarLayoutBinding =
                    IncludeCommonFloatScreenV3AvatarBinding.inflate(activity.layoutInflater)
                if (item.avatar.isNullOrEmpty().not()) {
                    ImageLoader.getInstance().loadAvatar(
                        activity,
                        avatarLayoutBinding.avatarImage,
                        item.avatar
                    )
                }
                // 挂饰
                if (item.avatar_dress.isNullOrEmpty().not()) {
                    avatarLayoutBinding.avatarDressImage.loadWithOptions(
                        item.avatar_dress,
                        ImageView.ScaleType.CENTER_CROP,
                        0,
                        false,
                        false,
                        null
                    )
                }
                // Every avatar after the first is shifted back by 54 dp, so the avatars overlap in
                // a row.
                if (index > 0) {
                    //非第一个头像设置一个负margin
                    avatarLayoutBinding.rootLayout.layoutParams =
                        LinearLayoutCompat.LayoutParams(
                            ViewGroup.LayoutParams.WRAP_CONTENT,
                            ViewGroup.LayoutParams.MATCH_PARENT
                        ).apply {
                            marginStart = -DensityUtils.dp2px(activity, 54f)
                        }
                }
                localBinding.avatarContainerStyle1.addView(avatarLayoutBinding.rootLayout)
            }
        }

        if (!attachment.icon.isNullOrEmpty()) {
            localBinding.giftIconIv.loadWithOptions(
                attachment.icon,
                ImageView.ScaleType.CENTER_CROP,
                0,
                false,
                false,
                null
            )
            localBinding.giftIconIv.visibility = View.VISIBLE
        } else {
            localBinding.giftIconIv.visibility = View.GONE
        }

        if (!attachment.to_circusee.isNullOrEmpty()) {
            ImageLoader.getInstance().loadImage(
                activity,
                localBinding.goWatchBtn,
                attachment.to_circusee,
                UiUtils.buttonImageOptions()
            )
            localBinding.goWatchBtn.visibility = View.VISIBLE
        } else {
            localBinding.goWatchBtn.visibility = View.GONE
        }

        // 根据图标和按钮的可见性来设置 rightContentCl
        localBinding.rightContentCl.visibility =
            if (localBinding.giftIconIv.visibility == View.VISIBLE || localBinding.goWatchBtn.visibility == View.VISIBLE) {
                View.VISIBLE
            } else {
                View.GONE
            }

        if (TextUtils.isEmpty(attachment.message)) {
            localBinding.tvMessage.visibility = View.GONE
        } else {
            localBinding.tvMessage.text =
                highlightText(attachment.message ?: "", attachment.hl_texts)
            localBinding.tvMessage.visibility = View.VISIBLE
        }

        // Both the button and the background open the schema directly, with no combine-info check.
        localBinding.goWatchBtn.setOnClickListener { openSchema(attachment) }

        localBinding.bgIv.setOnClickListener { openSchema(attachment) }

        // 根布局从窗口移除时结束当前会话
        localBinding.root.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
            override fun onViewAttachedToWindow(v: View) {}
            override fun onViewDetachedFromWindow(v: View) {
                localBinding.root.removeOnAttachStateChangeListener(this)
                // The session closes only if it is still current and this binding has not been
                // replaced in the meantime.
                if (!isSessionActive(sessionId)) return
                if (avatarBinding == localBinding) {
                    dismissSession(sessionId, removeView = false, drainNext = false)
                }
            }
        })
    }

    /**
     * Binds the twin layout from either a twin or a contract attachment. A failed background load
     * dismisses the session, unless the binding has been replaced by then.
     */
    private fun bindTwinFloat(
        attachment: FloatScreenMsgAttachment?,
        twinAvatar: TwinAvatar?,
        activity: Activity,
        sessionId: Long
    ) {
        if (attachment == null) {
            dismissSession(sessionId)
            return
        }
        val localBinding = twinBinding ?: run {
            dismissSession(sessionId)
            return
        }
        // Twin attachments take their background from bgUrl, and all others from bg_image.
        val bgLink = when (attachment) {
            is TwinScreenMsgAttachment -> attachment.bgUrl
            else -> attachment.bg_image
        }
        if (bgLink.isNullOrEmpty()) {
            localBinding.twinBgIv.setBackgroundResource(R.drawable.home_img_pp)
        } else {
            localBinding.twinBgIv.loadWithOptions(
                bgLink,
                ImageView.ScaleType.CENTER_CROP,
                0,
                false,
                false,
                object : CommonNetImageView.ImageLoadCallback {
                    override fun onComplete() {}
                    override fun onResult(z: Boolean) {
                        if (!z && isSessionActive(sessionId)) {
                            if (twinBinding != localBinding) return
                            dismissSession(sessionId)
                        }
                    }
                    override fun onSizeKnown(width: Int, height: Int) {}
                },
                fitSize = true
            )
        }
        // The load callback may already have dismissed the session, in which case binding stops
        // here.
        if (!isSessionActive(sessionId)) return
        ImageLoader.getInstance().loadImage(
            activity,
            localBinding.twinFirstAvatarIv,
            twinAvatar?.firstAvatar,
            UiUtils.avatarImageOptions()
        )
        ImageLoader.getInstance().loadImage(
            activity,
            localBinding.twinSecondAvatarIv,
            twinAvatar?.secondAvatar,
            UiUtils.avatarImageOptions()
        )
        localBinding.twinDescTxt.text =
            highlightText(attachment.message ?: "", attachment.hl_texts)

        localBinding.root.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
            override fun onViewAttachedToWindow(v: View) {}
            // This listener drops twinBinding and closes the session without draining, just as the
            // other detach listeners do.
            override fun onViewDetachedFromWindow(v: View) {
                localBinding.root.removeOnAttachStateChangeListener(this)
                ImageLoader.getInstance().clear(activity, localBinding.twinBgIv)
                ImageLoader.getInstance().clear(activity, localBinding.twinFirstAvatarIv)
                ImageLoader.getInstance().clear(activity, localBinding.twinSecondAvatarIv)
                twinBinding = null
                dismissSession(sessionId, removeView = false, drainNext = false)
            }
        })
    }

    /**
     * Plays a full SVGA animation whose slots are filled from m.c once playback starts. The
     * watchdog bounds how long it can stay on screen.
     */
    private fun showSvgaFloat(
        attachment: FloatScreenMsgAttachment,
        containerFl: ViewGroup,
        sessionId: Long
    ) {
        displayedView = svgaBinding?.rootLayout
        scheduleTimeout(sessionId)
        containerFl.addView(svgaBinding?.rootLayout, getMarginParams())
        svgaBinding?.svgaImage?.let { svgaImage ->
            ImageLoader.getInstance().loadSvga(
                svgaImage.context,
                svgaImage,
                attachment.m?.bg,
                UiUtils.defaultImageOptions(),
                object : SvgaLoadListener() {
                    override fun onLoadReady(videoEntity: SVGAVideoEntity) {
                        svgaImage.setCallback(object : SimpleAnimationCallback() {
                            override fun onStart() {
                                if (svgaBinding?.svgaImage?.drawable is SVGADrawable) {
                                    val drawable =
                                        svgaBinding?.svgaImage?.drawable as? SVGADrawable
                                    val svga = drawable?.dynamicItem ?: return
                                    // An entry of type 0 puts an image URL into slot k, and type 1
                                    // puts styled text there; other types are skipped. A missing
                                    // key becomes an empty string.
                                    attachment.m?.c?.forEach { textInfo ->
                                        val key = textInfo.k ?: ""
                                        when (textInfo.t) {
                                            0 -> {
                                                UiUtils.setSvgaImage(
                                                    textInfo.c?.c,
                                                    key,
                                                    svga
                                                )
                                            }

                                            1 -> {
                                                applySvgaMessage(textInfo, svga)
                                            }
                                        }
                                    }
                                }
                            }

                            override fun onFinished() {
                                if (!isSessionActive(sessionId)) return
                                dismissSession(sessionId)
                            }

                            override fun onPause() {

                            }
                        })
                    }

                    override fun onLoadFailed() {
                        if (!isSessionActive(sessionId)) return
                        dismissSession(sessionId)
                    }
                })
            svgaImage.setOnClickListener {
                // schema is copied from m.sc on each click, since this path never ran
                // prepareAnimalMessage.
                attachment.schema = attachment.m?.sc
                openSchema(attachment)
            }
        }

        svgaBinding?.rootLayout?.addOnAttachStateChangeListener(object :
            View.OnAttachStateChangeListener {
            override fun onViewAttachedToWindow(v: View) {}
            override fun onViewDetachedFromWindow(v: View) {
                svgaBinding?.rootLayout?.removeOnAttachStateChangeListener(this)
                // A detach that arrives after the session has already ended does nothing;
                // otherwise the animation is stopped and the session is closed without draining.
                if (!isSessionActive(sessionId)) return
                svgaBinding?.svgaImage?.let { svga ->
                    svga.stopAnimation(true)
                    ImageLoader.getInstance().clear(svga.context, svga)
                }
                svgaBinding = null
                dismissSession(sessionId, removeView = false, drainNext = false)
            }
        })
    }

    /**
     * Binds the once layout. The avatar is loaded only for a real OnceScreenMsgAttachment, and
     * other types pass a null URL.
     */
    private fun bindOnceFloat(
        attachment: FloatScreenMsgAttachment?,
        activity: Activity,
        sessionId: Long
    ) {
        val localAttachment = attachment ?: run {
            dismissSession(sessionId)
            return
        }
        val localBinding = onceBinding ?: run {
            dismissSession(sessionId)
            return
        }
        if (localAttachment.bg_image.isNullOrEmpty()) {
            localBinding.onceFloatBgIv.setImageResource(R.drawable.home_img_pp)
        } else {
            ImageLoader.getInstance().loadImage(
                activity,
                localBinding.onceFloatBgIv,
                localAttachment.bg_image,
                UiUtils.defaultImageOptions()
            )
        }
        ImageLoader.getInstance().loadImage(
            activity,
            localBinding.onceAvatarIv,
            (localAttachment as? OnceScreenMsgAttachment)?.avatar,
            UiUtils.avatarImageOptions()
        )
        localBinding.onceMessageTxt.text =
            highlightText(localAttachment.message ?: "", localAttachment.hl_texts)
        // A tap on the root goes through handleAttachmentClick, so it does nothing while combine
        // info exists; goWatchTxt is shown only when routing is allowed at all.
        localBinding.root.setOnClickListener { handleAttachmentClick(localAttachment) }
        localBinding.goWatchTxt?.let { goWatchView ->
            val hasRoute = !LantaRenManager.getInstance().hasCombineInfo() &&
                !TextUtils.isEmpty(localAttachment.schema)
            if (hasRoute) {
                goWatchView.setOnClickListener { openSchema(localAttachment) }
                goWatchView.visibility = View.VISIBLE
            } else {
                goWatchView.visibility = View.GONE
            }
        }

        localBinding.root.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
            override fun onViewAttachedToWindow(v: View) {}
            override fun onViewDetachedFromWindow(v: View) {
                localBinding.root.removeOnAttachStateChangeListener(this)
                ImageLoader.getInstance().clear(activity, localBinding.onceFloatBgIv)
                ImageLoader.getInstance().clear(activity, localBinding.onceAvatarIv)
                onceBinding = null
                dismissSession(sessionId, removeView = false, drainNext = false)
            }
        })
    }

    /**
     * Returns the text with every literal, regex-escaped occurrence of each highlight turned into
     * a colored, non-underlined clickable span. Emoji are then replaced by image spans. Null or
     * empty highlight lists return the text unstyled.
     */
    private fun highlightText(text: String, hlTexts: List<HighLightBean>?): SpannableString {
        val spannableString = SpannableString(text)
        if (hlTexts == null || hlTexts.isEmpty()) {
            return spannableString
        }
        for (hlText in hlTexts) {
            if (TextUtils.isEmpty(hlText.text)) {
                continue
            }
            val pattern = Pattern.compile(StringCodec.escapeRegex(hlText.text))
            val matcher = pattern.matcher(text)
            while (matcher.find()) {
                // An entry with an empty color parses to 0 and gets no span. A malformed color
                // throws, which showFloatScreenMsg catches and turns into a skipped attachment.
                val hlColor = parseColor(hlText.color)
                if (hlColor != 0) {
                    // For example, "abc" with highlight "b" and color "FF0000" gets a red
                    // clickable span over the range 1 to 2.
                    spannableString.setSpan(
                        object : ClickableSpan() {
                            override fun onClick(widget: View) {
                                if (!TextUtils.isEmpty(hlText.schema)) {
                                    // Navigation errors from a highlight tap are swallowed, so a
                                    // bad schema cannot crash the click.
                                    try {
                                        RouteScheme.navigate(hlText.schema, null)
                                    } catch (e: Exception) {
                                        // 跳转失败时忽略
                                    }
                                }
                            }

                            override fun updateDrawState(ds: TextPaint) {
                                super.updateDrawState(ds)
                                ds.color = hlColor
                                ds.isUnderlineText = false
                            }
                        }, matcher.start(), matcher.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                }
            }

            // Emoji tokens found in the text are drawn as bottom-aligned image spans, loaded at
            // 0.25 scale; tokens with no drawable stay as plain text.
            val emojiMatcher = EmoticonUtils.emojiPattern().matcher(text)
            while (emojiMatcher.find()) {
                val start = emojiMatcher.start()
                val end = emojiMatcher.end()
                val emojiName = text.substring(start, end)
                val drawable = EmojiTextUtils.loadEmojiDrawable(
                    MainApplication.getAppContext(),
                    emojiName,
                    0.25f
                )
                if (drawable != null) {
                    spannableString.setSpan(
                        ImageSpan(drawable, ImageSpan.ALIGN_BOTTOM),
                        start,
                        end,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                }
            }
        }

        return spannableString
    }

    private fun openSchema(attachment: FloatScreenMsgAttachment) {
        RouteScheme.navigate(attachment.schema, null)
    }

    /**
     * Full-queue example: 50 items with priority 1 drops the tail item, then the new item is
     * pushed to the head. With priority 0 the new item is discarded and only a drain is attempted.
     */
    private fun enqueueOnMain(attachment: FloatScreenMsgAttachment?, priority: Int) {
        if (isDestroyed) return
        attachment?.let {
            if (attachmentQueue.size >= MAX_QUEUE_SIZE) {
                if (priority > 0) {
                    attachmentQueue.pollLast()
                } else {
                    scheduleDrain()
                    return
                }
            }
            if (priority > 0) {
                // push inserts at the head, so the newest priority item is shown before older
                // priority items and before all normal items.
                attachmentQueue.push(it)
            } else {
                attachmentQueue.offer(it)
            }
        }
        scheduleDrain()
    }

    private fun scheduleDrain() {
        // isPosted collapses several requests in one main-loop turn into a single posted drain,
        // and nothing is posted while a message is showing.
        if (isDestroyed || isShowing || isPosted) return
        if (attachmentQueue.isEmpty()) return
        isPosted = true
        mainHandler.post(drainRunnable)
    }

    private fun drainQueue() {
        // The flag is reset first so that the show below, or its failure path, can schedule the
        // next drain.
        isPosted = false
        if (isDestroyed || isShowing || attachmentQueue.isEmpty()) return
        val next = attachmentQueue.poll()
        if (next != null) {
            showFloatScreenMsg(next)
        }
    }

    /**
     * Only resets the flag. It neither removes the current view nor schedules a drain, so the next
     * enqueueAttachment call restarts the queue.
     */
    fun clearShowing() {
        isShowing = false
    }

    /**
     * Stops the background and both avatar loads so the views stop holding images.
     */
    private fun recycleTwinBinding(binding: FloatScreenMsgTwinBinding) {
        binding.twinBgIv.reset(true, true)
        ImageLoader.getInstance().clear(binding.root.context, binding.twinFirstAvatarIv)
        ImageLoader.getInstance().clear(binding.root.context, binding.twinSecondAvatarIv)
    }

    private fun recycleAvatarBinding(binding: CommonFloatScreenMsgV3Binding) {
        binding.bgIv.reset(true, true)
        binding.giftIconIv.reset(true, true)
        ImageLoader.getInstance().clear(binding.root.context, binding.goWatchBtn)
        // Each avatar child has its image load cleared and its dress view reset, and then all the
        // children are removed.
        val count = binding.avatarContainerStyle1.childCount
        for (i in 0 until count) {
            val child = binding.avatarContainerStyle1.getChildAt(i)
            child.findViewById<ImageView>(R.id.avatar_iv)?.let {
                ImageLoader.getInstance().clear(binding.root.context, it)
                it.setImageDrawable(null)
            }
            child.findViewById<CommonNetImageView>(R.id.avatar_dress_iv)?.reset(true, true)
        }
        binding.avatarContainerStyle1.removeAllViews()
    }

    /**
     * A missing "#" is added, so "FF0000" becomes "#FF0000". An empty string returns 0, which
     * callers treat as no color; a color that parses to 0 is treated the same way.
     */
    private fun parseColor(colorStr: String): Int {
        if (TextUtils.isEmpty(colorStr)) {
            return 0
        }
        return if (colorStr.startsWith("#")) {
            Color.parseColor(colorStr)
        } else {
            Color.parseColor("#$colorStr")
        }
    }

    private fun cancelTimeout() {
        // Removes the pending watchdog so that it cannot end a later session.
        timeoutRunnable?.let { mainHandler.removeCallbacks(it) }
        timeoutRunnable = null
    }

    private fun applySvgaMessage(bean: FloatingScreenMessageInfoBean, svga: SVGADynamicEntity) {
        val message: String = bean.c?.c ?: ""
        val value: ArrayList<HighLightBean> = buildHighLights(bean)
        val key = bean.k ?: ""
        // The font size comes from c.fs and defaults to 26; the text color c.fc is passed through
        // as given.
        val size = bean.c?.fs?.toFloat() ?: 26f
        UiUtils.setSvgaText(svga, message, value, key, size, bean.c?.fc)
    }

    private fun handleAttachmentClick(attachment: FloatScreenMsgAttachment) {
        // Clicks do nothing while LantaRenManager reports combine info.
        if (LantaRenManager.getInstance().hasCombineInfo()) {
            return
        }
        openSchema(attachment)
    }

    private fun scheduleTimeout(sessionId: Long) {
        // Only one watchdog exists at a time; scheduling a new one replaces the old.
        cancelTimeout()
        val r = Runnable { onWatchdogTimeout(sessionId) }
        mainHandler.postDelayed(r, TIMEOUT_MS)
        timeoutRunnable = r
    }

    private fun onWatchdogTimeout(sessionId: Long) {
        // If the session has already ended, the timeout does nothing; otherwise it logs a warning
        // and closes the session, which drains the next item.
        if (!isSessionActive(sessionId)) return
        LoggerUtil.warn(TAG, "float screen watchdog timeout, session=$sessionId")
        dismissSession(sessionId)
    }
}
