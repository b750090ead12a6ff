/*
 * Shows invite and quick-match buttons inside an optional FrameLayout and slides between two
 * panels: expansionCl, which holds the buttons, and foldIv. showGameButtons inflates the binding
 * once and wires the clicks, which go to sendInvite or startMatch. Each request disables its
 * button until a response comes. A success clears that button's availability flag and greys its
 * icon. Panel switches slide the current view out, then post the other view's slide-in on a
 * main-thread handler. The binding, both animators and that handler are shared state, which
 * release cancels and clears.
 */
package lantaren.helper

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.FrameLayout
import app.net.ApiUrls
import app.net.SignParams
import app.observer.NetErrorSubscriber
import app.dialog.support.NetworkRequestHelper
import app.ui.binding.LantaRenSudGameInviteOperatorBinding
import app.util.JsonParams
import analytics2.AnalyticsReporter
import cn.lannenia.peanut.module.lantaren.LantaRenActivity
import cn.lannenia.peanut.module.lantaren.LantaRenManager
import cn.lannenia.peanut.util.UiUtils
import cn.lannenia.sweet.R
import com.lannenia.base.mvp.model.BaseModel
import net.gardanex.ApiException
import network.api.HttpClient
import room.RoomParams

/**
 * 游戏操作按钮管理器
 * 职责：管理邀玩和快速匹配按钮
 */
class GameOperatorHelper(
    val activity: LantaRenActivity,
    private val container: FrameLayout?
) {
    /**
     * HIDE_DELAY_MS is longer than SLIDE_DURATION_MS, so the incoming panel only starts after the
     * outgoing slide has ended.
     */
    companion object {
        private const val SLIDE_DURATION_MS = 300L
        private const val HIDE_DELAY_MS = 400L
    }

    /**
     * Stays null until the first showGameButtons call with a valid activity and container, and
     * release sets it back to null.
     */
    private var binding: LantaRenSudGameInviteOperatorBinding? = null
    /**
     * Both flags are set to true only when the binding is inflated; once a request succeeds, its
     * button shows the limit toast until a new binding is made.
     */
    private var inviteAvailable = false
    private var matchAvailable = false
    private var showAnimator: ObjectAnimator? = null
    private var hideAnimator: ObjectAnimator? = null
    /**
     * Bound to the main looper so the delayed panel swaps run on the UI thread; release removes
     * any still pending.
     */
    private val handler = Handler(Looper.getMainLooper())

    /**
     * 显示或隐藏游戏按钮
     */
    fun showGameButtons(show: Boolean, gameType: GameType? = null) {
        if (isActivityInvalid() || container == null) return

        // The container is emptied before the show and game-mode checks, so a hide call or a ghost
        // or soofun game leaves it empty.
        if (container.childCount != 0) {
            container.removeAllViews()
        }

        if (!show ||
            LantaRenManager.getInstance().isGhostGame ||
            LantaRenManager.getInstance().isSoofunGame
        ) return

        // A reused binding keeps its flags and greyed icons, so showing again does not re-enable
        // used buttons.
        if (binding == null) {
            binding = LantaRenSudGameInviteOperatorBinding.inflate(
                LayoutInflater.from(container.context)
            )
            inviteAvailable = true
            matchAvailable = true
        }

        // The listeners are set again on each call, so a match click uses the gameType from the
        // latest call.
        binding?.apply {
            expansionCl.visibility = View.VISIBLE
            quickMatchIv.visibility = View.VISIBLE

            expansionIv.setOnClickListener { _ -> switchToSecondPanel() }
            foldIv.setOnClickListener { _ -> switchToFirstPanel() }
            quickInviterIv.setOnClickListener { v -> onInviteClick(v) }
            quickMatchIv.setOnClickListener { v -> onMatchClick(gameType, v) }
        }

        // removeAllViews above has already detached a reused root from this container, so it can
        // be added again.
        container.addView(binding?.root)
        AnalyticsReporter.reportView(activity, -3, 25)
        AnalyticsReporter.reportView(activity, -4, 25)
    }

    private fun onInviteClick(v: View) {
        // Once inviteAvailable is false, a click only shows the limit toast and sends no request.
        if (inviteAvailable) {
            sendInvite()
        } else {
            UiUtils.showToast(activity.getString(R.string.txt_sud_game_operator_btn_limit))
        }
    }

    private fun onMatchClick(gameType: GameType?, v: View) {
        if (matchAvailable) {
            startMatch(gameType)
        } else {
            UiUtils.showToast(activity.getString(R.string.txt_sud_game_operator_btn_limit))
        }
    }

    /**
     * 切换到第二个展示面板
     */
    fun switchToSecondPanel(v: View? = null) {
        // Example: at 0 ms expansionCl slides right for 300 ms and then becomes GONE, and at 400
        // ms foldIv becomes visible and slides in.
        slideOut(binding?.expansionCl)
        handler.postDelayed({ showSecondPanel() }, HIDE_DELAY_MS)
        // The extra value is 0 when expanding and 1 when folding back (see switchToFirstPanel).
        logExpend(0)
    }

    private fun showSecondPanel() {
        slideIn(binding?.foldIv)
    }

    /**
     * 切换到第一个展示面板
     */
    fun switchToFirstPanel(v: View? = null) {
        slideOut(binding?.foldIv)
        handler.postDelayed({ showFirstPanel() }, HIDE_DELAY_MS)
        logExpend(1)
    }

    private fun showFirstPanel() {
        slideIn(binding?.expansionCl)
    }

    fun slideOut(view: View?) {
        // Cancelling the previous animator still fires its end callback, so the view it was hiding
        // still becomes GONE.
        hideAnimator?.cancel()
        // Moves the view right by its own width; a view that is not laid out has width 0, so it
        // does not move but is still hidden at the end.
        hideAnimator = ObjectAnimator.ofFloat(view, "translationX", 0F, view?.width?.toFloat() ?: 0F).apply {
            duration = SLIDE_DURATION_MS
            interpolator = AccelerateDecelerateInterpolator()
            start()
            addListener(HideOnAnimationEnd(view))
        }
    }

    fun slideIn(view: View?) {
        // Made visible before animating, because slideOut left it GONE.
        view?.visibility = View.VISIBLE
        showAnimator?.cancel()
        // Starts one width to the right and ends at 0, which is the reverse of slideOut.
        showAnimator = ObjectAnimator.ofFloat(view, "translationX", view?.width?.toFloat() ?: 0F, 0F).apply {
            duration = SLIDE_DURATION_MS
            interpolator = AccelerateDecelerateInterpolator()
            start()
        }
    }

    fun sendInvite() {
        if (isActivityInvalid()) return

        // Disabled while the request is in flight, so repeated taps cannot send duplicate invites.
        binding?.quickInviterIv?.isEnabled = false

        val map = SignParams.ParamsBuilder().build2(activity)
        val jsonParams = JsonParams()
        jsonParams.put("source", 1)
        RoomParams.putRoomId(LantaRenManager.getInstance(), jsonParams, "voice_room_id")

        BaseModel.subscribe(
            activity,
            NetworkRequestHelper.requestWithClass(
                Any::class.java,
                HttpClient.getInstance(),
                ApiUrls.SUD_QUICK_INVITE,
                jsonParams.json.toString(),
                map
            ),
            object : NetErrorSubscriber<Any>() {
                override fun onError(e: ApiException?) {
                    super.onError(e)
                    // The response can arrive after the activity has finished, so views are only
                    // touched while it is still valid.
                    if (isActivityInvalid()) return
                    binding?.quickInviterIv?.isEnabled = true
                    UiUtils.showToast(e?.message)
                }

                override fun onNext(obj: Any?) {
                    if (isActivityInvalid()) return
                    binding?.quickInviterIv?.isEnabled = true
                    // Set only on success; after an error the button is enabled again and stays
                    // available.
                    inviteAvailable = false
                    UiUtils.showToast(activity.getString(R.string.txt_inviter_start))
                    binding?.quickInviterIv?.setImageResource(R.drawable.icon_sud_quick_inviter_grey)
                    AnalyticsReporter.reportClick(activity, -3, 25)
                }
            }
        )
    }

    fun startMatch(gameType: GameType? = null) {
        // Returns without disabling the button or sending a request when the activity is invalid
        // or isPkAvailable() is true.
        if (isActivityInvalid() || LantaRenManager.getInstance().isPkAvailable()) return

        binding?.quickMatchIv?.isEnabled = false

        sendGameRequest(
            activity,
            gameType,
            object : NetErrorSubscriber<Any>() {
                override fun onError(e: ApiException?) {
                    super.onError(e)
                    if (isActivityInvalid()) return
                    binding?.quickMatchIv?.isEnabled = true
                    UiUtils.showToast(e?.message)
                }

                override fun onNext(obj: Any?) {
                    if (isActivityInvalid()) return
                    binding?.quickMatchIv?.isEnabled = true
                    // On success the match button is used up in the same way as the invite button
                    // after sendInvite.
                    matchAvailable = false
                    UiUtils.showToast(activity.getString(R.string.txt_match_start))
                    binding?.quickMatchIv?.setImageResource(R.drawable.icon_sud_quick_match_grey)
                    AnalyticsReporter.reportClick(activity, -4, 25)
                }
            }
        )
    }

    /**
     * 清空容器
     */
    fun clearContainer() {
        // Only the views are removed; the binding and flags stay, so the next showGameButtons
        // reuses them.
        if (container?.childCount ?: 0 > 0) {
            container?.removeAllViews()
        }
    }

    /**
     * 释放资源
     */
    fun release() {
        showAnimator?.cancel()
        showAnimator = null
        hideAnimator?.cancel()
        hideAnimator = null

        if (container?.childCount ?: 0 > 0) {
            container?.removeAllViews()
        }
        // With the binding gone, the next showGameButtons inflates a new one and resets both flags
        // to true.
        binding = null
        // Drops any pending showFirstPanel or showSecondPanel so they cannot run after release.
        handler.removeCallbacksAndMessages(null)
    }

    fun logExpend(expend: Int) {
        val params = JsonParams()
        params.put("expend", expend)
        AnalyticsReporter.reportClickWithExtra(activity, -6, 25, params.json.toString())
    }

    fun isActivityInvalid(): Boolean {
        return activity.isFinishing || activity.isDestroyed
    }

    private class HideOnAnimationEnd(private val view: View?) : AnimatorListenerAdapter() {
        /**
         * Hides the slid-out panel at the end so it no longer takes space or touches.
         */
        override fun onAnimationEnd(animation: Animator) {
            super.onAnimationEnd(animation)
            view?.visibility = View.GONE
        }
    }
}
