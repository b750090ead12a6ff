/*
 * Shows the current singer's large avatar in the center and the next singer's small avatar at the
 * end, and slides them when the singer changes. It also adds tip overlays to tipContainer for rob
 * results and next-song countdowns, and plays hit-call and SVGA effects. Avatar views are found by
 * id, so each id marks a role and is moved from view to view during a slide. The result and
 * dismiss runnables share mainHandler, and detaching drops every pending callback, cancels the
 * countdown and releases the avatar SVGA.
 */
package cn.lannenia.peanut.module.lantaren.ktv.view

import android.content.Context
import android.os.CountDownTimer
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout

import androidx.transition.AutoTransition
import androidx.transition.TransitionManager
import androidx.transition.ChangeTransform
import androidx.transition.TransitionSet

import app.chat.safe.AccountManager

import callback.TransitionListener

import cn.ralvitor.image.ImageLoader
import cn.lannenia.common.span.SpannableStringUtils
import cn.lannenia.im.custom.ktv.KTVSkipAttachment
import cn.lannenia.peanut.R
import cn.lannenia.peanut.module.lantaren.ktv.bean.KTVQueueBean
import cn.lannenia.peanut.module.lantaren.ktv.bean.KTVSinger
import cn.lannenia.peanut.module.lantaren.rob.bean.HitCallPAGBean

import com.opensource.svgaplayer.SVGAImageView

import config.ResourceConfig

import databinding.ViewKtvSingerAvatarBinding
import databinding.ViewKtvTipBinding

import pag.HitCallPagPlayer

import cn.lannenia.peanut.util.ToastUtils

class KtvSingerAvatarView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private var firstSinger: KTVSinger? = null
    /**
     * Holds the last singers shown. updateAvatars compares new singers against these, and
     * playBackgroundSvga and showNextTip read centerSinger.
     */
    private var centerSinger: KTVSinger? = null
    private var endSinger: KTVSinger? = null

    private val mainHandler = Handler(Looper.getMainLooper())
    private val animDuration = 300L
    private val binding = ViewKtvSingerAvatarBinding.inflate(LayoutInflater.from(context), this, true)
    /**
     * 36dp avatar pinned to the start edge; the outgoing center avatar takes this size and place.
     */
    private val startParams =
        LayoutParams(ToastUtils.dp2px(36), ToastUtils.dp2px(36)).apply {
            gravity = Gravity.START or Gravity.CENTER_VERTICAL
        }
    private val centerParams =
        LayoutParams(ToastUtils.dp2px(90), ToastUtils.dp2px(90)).apply { gravity = Gravity.CENTER }
    private val endParams =
        LayoutParams(ToastUtils.dp2px(36), ToastUtils.dp2px(36)).apply {
            gravity = Gravity.END or Gravity.CENTER_VERTICAL
        }
    /**
     * Kept so that a new tip, or detaching, can cancel the running countdown.
     */
    private var nextTipTimer: CountDownTimer? = null
    private var hitCallPag: HitCallPagPlayer? = null

    private val dismissResultRunnable: Runnable = Runnable { clearResult() }

    /**
     * A single reused instance, so that removeCallbacks in showRobResult can find the pending
     * post.
     */
    private val resultRunnable = RobResultRunnable(context, this)

    fun releasePag() {
        hitCallPag?.release()
        hitCallPag = null
    }

    /**
     * Builds and adds the rob-result tip when run. The bean is set by showRobResult and is used up
     * by one run.
     */
    private class RobResultRunnable(
        private val context: Context,
        private val view: KtvSingerAvatarView
    ) : Runnable {

        var queueBean: KTVQueueBean? = null

        override fun run() {
            // Returns without adding anything when the bean was already used or has no next
            // singer.
            val mBean = queueBean ?: return
            val singer = mBean.next_singer ?: return
            val isRobCard = mBean.type == "leader_next"
            val binding = ViewKtvTipBinding.inflate(LayoutInflater.from(context))
            val isMine = singer.uid == AccountManager.getUid()
            // The current user's "you" label takes priority over the song-owner label.
            val who = when {
                isMine -> ToastUtils.getString(R.string.txt_you)
                isRobCard -> ToastUtils.getString(R.string.song_owner)
                else -> singer.nick_name ?: ""
            }
            if (isRobCard) {
                // In both branches the highlight color is set right after the name segment.
                binding.tipText.text = SpannableStringUtils.Builder()
                    .append(ToastUtils.getString(R.string.hint_rob_start))
                    .append(who)
                    .setForegroundColor(ToastUtils.getColor(R.color.color_ffe76c))
                    .append(if (isMine) ToastUtils.getString(R.string.hint_rob_1_end) else ToastUtils.getString(R.string.hint_rob_2_end))
                    .create()
            } else {
                binding.tipText.text = SpannableStringUtils.Builder()
                    .append(ToastUtils.getString(R.string.txt_congrats))
                    .append(who)
                    .setForegroundColor(ToastUtils.getColor(R.color.color_ffe76c))
                    .append(ToastUtils.getString(R.string.hint_rob_0))
                    .create()
            }
            binding.tipText.isSelected = isMine
            // This id lets showRobResult and clearResult find and remove the tip.
            binding.root.id = R.id.ktv_rob_resul
            view.binding.tipContainer.addView(binding.root)
            queueBean = null
        }
    }

    /**
     * Only the center and end avatar views are created here; a start view exists only while an old
     * center avatar slides out.
     */
    init {
        val centerLayout = KTVAvatarView(context).apply { id = R.id.ktv_avatar_center }
        binding.avatarContainer.addView(centerLayout, centerParams)

        val endLayout = KTVAvatarView(context).apply { id = R.id.ktv_avatar_end }
        binding.avatarContainer.addView(endLayout, endParams)
    }

    fun showRobResult(bean: KTVQueueBean?) {
        bean ?: return
        // Other bean types return before any pending tip is touched.
        when (bean.type) {
            "rob_result",
            "leader_next",
            "rob_next" -> {
            }

            else -> {
                return
            }
        }
        val layout = binding.tipContainer
        val handler = mainHandler
        // Both posts are cancelled before reposting, so an earlier dismiss cannot remove the new
        // tip early.
        handler.removeCallbacks(dismissResultRunnable)
        handler.removeCallbacks(resultRunnable)
        layout.findViewById<View>(R.id.ktv_rob_resul)?.also { layout.removeView(it) }
        resultRunnable.queueBean = bean
        // For "leader_next" the tip appears at 5000 ms and is removed at 7000 ms; for the other
        // two types it appears at once and is removed at 2000 ms.
        val delay = if (bean.type == "leader_next") 5000L else 0L
        handler.postDelayed(resultRunnable, delay)
        handler.postDelayed(dismissResultRunnable, delay + 2000L)
    }

    /**
     * 第一个为中麦
     * */
    fun updateAvatars(center: KTVSinger? = null, end: KTVSinger? = null) {
        // Looked up by id on each call because the ids move between views during a slide.
        var centerLayout = binding.avatarContainer.findViewById<KTVAvatarView?>(R.id.ktv_avatar_center)

        center?.also { first ->
            if (centerSinger == null) {
                centerLayout?.also { layout ->
                    layout.loadAvatar(first.avatar)
                    ImageLoader.getInstance().loadSvga(
                        context, binding.avatarSvga, ResourceConfig.ktvAvatarSvga(), null, null
                    )
                }
            } else if (centerSinger != first) {
                var endLayout = binding.avatarContainer.findViewById<KTVAvatarView?>(R.id.ktv_avatar_end)

                binding.avatarContainer.also { parent ->
                    val t: TransitionSet = AutoTransition()
                    t.addTransition(ChangeTransform())
                    t.setDuration(animDuration)
                    TransitionManager.beginDelayedTransition(parent, t)
                }
                // The old center view shrinks toward the start and gives up the center id. It is
                // removed after 1 s, once the 300 ms slide has ended.
                centerLayout?.also { old ->
                    old.layoutParams = startParams
                    old.id = R.id.ktv_avatar_start
                    mainHandler.postDelayed({
                        TransitionManager.beginDelayedTransition(binding.avatarContainer)
                        binding.avatarContainer.removeView(old)
                        old.clearAvatar()
                    }, 1000L)
                }
                endLayout?.also { old ->
                    old.layoutParams = centerParams
                    old.id = R.id.ktv_avatar_center
                    // 如果头像相同,就不刷新了
                    old.scaleX = 1.0f
                    old.scaleY = 1.0f
                    // endSinger still holds the previous value here, because it is updated only at
                    // the end of the method.
                    if (first != endSinger) {
                        old.loadAvatar(first.avatar)
                    }
                }
                binding.avatarContainer.requestLayout()
            }
        } ?: run { centerLayout?.clearAvatar() }

        // Queried again because a slide may have just renamed the end view to center. Example: A
        // is center and B is end, then the call is (B, C). The slide promotes the end view, this
        // lookup returns null, and a new end view is created to load C.
        var endLayout = binding.avatarContainer.findViewById<KTVAvatarView?>(R.id.ktv_avatar_end)
        end?.also {
            if (endSinger != it) {
                if (endLayout == null) {
                    TransitionManager.beginDelayedTransition(binding.avatarContainer)
                    endLayout = KTVAvatarView(context).apply { id = R.id.ktv_avatar_end }
                    binding.avatarContainer.addView(endLayout, endParams)
                }
                endLayout?.loadAvatar(it.avatar)
            }
        } ?: run { endLayout?.clearAvatar() }
        // Stored last so that all the comparisons above see the previous singers.
        centerSinger = center
        endSinger = end
    }

    fun playHitCall() {
        val binding = binding

        // The player is created on first use and then reused; releasePag drops it, so the next
        // call creates a new one.
        val l = hitCallPag
            ?: HitCallPagPlayer(context, binding.pagContainer).also { hitCallPag = it }

        l.play(
            HitCallPAGBean(
                "https://cdn.example/client/animation/common/2.15.0/fit_call_Pro_BMP.pag",
                "KTV"
            )
        )
    }

    fun playBackgroundSvga() {
        binding.backgroundSvga.apply {
            // With no center singer the background is hidden and no animation loads.
            if (centerSinger == null) {
                visibility = GONE
                return
            }
            visibility = VISIBLE
            ImageLoader.getInstance().loadSvga(context, this, ResourceConfig.ktvBackgroundSvga(), null, null)
            // The listener hides the view when onTransitionEnd fires.
            setCallback(HideOnEndListener(this))
        }
    }

    private class HideOnEndListener(private val view: SVGAImageView) : TransitionListener() {
        override fun onTransitionStart() {
        }

        override fun onTransitionEnd() {
            view.visibility = View.GONE
        }
    }

    /**
     * Removes only the rob-result tip; a next-song countdown tip stays.
     */
    private fun clearResult() {
        val parent = binding.tipContainer
        parent.findViewById<View?>(R.id.ktv_rob_resul)?.also { parent.removeView(it) }
    }

    private class NextTipTimer constructor(
        private val binding: ViewKtvTipBinding,
        private val layout: FrameLayout,
        private val textRes: Int,
        private val nickName: String,
        private var counter: Int,
        mills: Long
    ) : CountDownTimer(mills, 1000) {
        /**
         * CountDownTimer also ticks right at start. With counter 3 and 3000 ms, the text shows 3,
         * 2 and 1 on successive ticks, and then onFinish removes the tip.
         */
        override fun onTick(p0: Long) {
            binding.tipText.text = layout.context.getString(
                textRes,
                nickName,
                counter
            )
            counter--
        }

        override fun onFinish() {
            layout.findViewById<View?>(R.id.ktv_next_tip)?.also { layout.removeView(it) }
        }
    }

    fun showNextTip(skipType: String, isControl: Boolean) {
        // Only a controlling user sees the countdown.
        if (!isControl) return

        val parent = binding.tipContainer

        // The old tip and its timer are removed, so only one countdown runs at a time.
        parent.findViewById<View?>(R.id.ktv_next_tip)?.also { parent.removeView(it) }

        nextTipTimer?.cancel()
        val tipBinding = ViewKtvTipBinding.inflate(LayoutInflater.from(parent.context))

        tipBinding.tipText.isSelected = true

        val timeCounter = 3

        var name = ""
        // Only the out and skip types fill in the center singer's nickname; for other types the
        // name stays empty.
        val tip = when (skipType) {
            KTVSkipAttachment.SKIP_TYPE_USER_OUT -> {
                name = centerSinger?.nick_name ?: ""
                R.string.hint_out_next_holder
            }

            KTVSkipAttachment.SKIP_TYPE_USER_SKIP -> {
                name = centerSinger?.nick_name ?: ""
                R.string.hint_skip_next_holder
            }

            else -> R.string.hint_next_holder
        }

        // The text is set before the timer starts, so the tip is never blank.
        tipBinding.tipText.text = parent.context.getString(tip, name, timeCounter)

        val timer = NextTipTimer(
            tipBinding, parent,
            tip, name, timeCounter, timeCounter * 1000L
        )
        timer.start()
        nextTipTimer = timer
        tipBinding.root.id = R.id.ktv_next_tip
        parent.addView(tipBinding.root)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        ImageLoader.getInstance().releaseSvga(context, binding.avatarSvga)
        // A null token removes every pending post: the rob result, its dismissal and the delayed
        // avatar removal.
        mainHandler.removeCallbacksAndMessages(null)
        nextTipTimer?.cancel()
    }
}
