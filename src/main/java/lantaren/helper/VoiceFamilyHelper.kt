/*
 * Shows a family invite panel inside a caller's FrameLayout and sends the related family requests.
 * autoInvite asks the server for an invite and passes the returned ids to showViewDelayed. That
 * posts showView on the main-looper handler, and showView slides the reused binding in from the
 * left. Accept and reject go through operateInvite, which clears the panel and calls reset when
 * the reply arrives. The methods share the binding, the expanded flag, one tracked animator, the
 * handler and a lazily created familyApi, and reset tears down the shared state.
 */
package lantaren.helper

import app.chat.safe.AccountManager
import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.animation.LinearInterpolator
import android.widget.FrameLayout
import android.widget.TextView
import androidx.core.view.ViewCompat
import androidx.core.view.isVisible
import callback.JoinCallback
import cn.ralvitor.retrofit.response.HttpResponse
import cn.lannenia.common.bean.HighLightBean
import cn.lannenia.im.custom.command.ChatRoomMultiTipAttachment
import cn.lannenia.im.custom.group.family.FamilyInviteLocalJoinAttachment
import cn.lannenia.peanut.bean.LiveFamilyBean
import cn.lannenia.peanut.module.family.bean.FamilyApplyJoinBean
import cn.lannenia.peanut.module.family.bean.FamilyApplyJoinBody
import cn.lannenia.peanut.module.family.bean.FamilyCommInfoBean
import cn.lannenia.peanut.module.family.bean.FamilyInviteJoinBean
import cn.lannenia.peanut.module.family.bean.FamilyInviteOperateResponse
import cn.lannenia.peanut.module.family.ui.dialog.CommFamilyRecommendDialog
import cn.lannenia.peanut.module.lantaren.LantaRenManager
import cn.lannenia.peanut.util.UiUtils
import cn.lannenia.sweet.R
import app.ui.binding.FamilyViewAutoJoinBinding
import family.model.FamilyModel
import app.net.HttpObserver
import app.route.RouteUtil

class VoiceFamilyHelper {

    /**
     * Inflated on the first show and kept after reset, so later shows reuse the same views.
     */
    private var binding: FamilyViewAutoJoinBinding? = null
    /**
     * True while the panel is fully shown. Only FoldToggleListener flips it, when an animation
     * ends, and reset sets it back to true.
     */
    private var expanded = true
    /**
     * The one animator tracked at a time. The slide-in and the fold animations both store it here,
     * so reset and slideLayout can cancel whichever one is running.
     */
    private var animator: ValueAnimator? = null
    private var familyApi: FamilyModel? = null
    /**
     * One handler carries every delayed post: panel shows, owner invites and recommendation
     * requests. reset drops all of them at once.
     */
    private var handler: Handler? = null

    private fun showView(
        inflater: LayoutInflater,
        layout: FrameLayout?,
        familyId: Long?,
        inviteId: Long?
    ) {
        // The binding is inflated once and then reused. The click listeners are rebound on every
        // call so they use the current familyId, inviteId and layout.
        if (binding == null) {
            binding = FamilyViewAutoJoinBinding.inflate(inflater)
        }
        binding?.apply {
            watchDetailTxt.setOnClickListener { view ->
                onOpenFamilyClick(familyId, view)
            }
            refuseTxt.setOnClickListener { view ->
                onRejectClick(inviteId, layout, view)
            }
            agreeTxt.setOnClickListener { view ->
                onAcceptClick(inviteId, layout, view)
            }
            packUpTxt.setOnClickListener { view ->
                onSlideClick(layout, view)
            }
        }
        // Any view already in the layout, such as an earlier panel, is replaced.
        layout?.apply {
            if (childCount > 0) {
                removeAllViews()
            }
            addView(binding?.rootView)
            if (isVisible.not()) {
                isVisible = true
            }
            // Slide the panel in from the left once the layout has its width
            if (ViewCompat.isLaidOut(this) && isLayoutRequested.not()) {
                // With a layout 720 px wide, translationX runs from -720 to 0 over 300 ms, so the
                // panel starts fully off-screen to the left.
                animator = ValueAnimator.ofFloat(-width.toFloat(), 0f)
                animator?.apply {
                    duration = 300L
                    interpolator = LinearInterpolator()
                    addUpdateListener(TranslationUpdater(layout))
                    start()
                }
            } else {
                // Before the first layout the width may be 0, which would give an empty animation
                // range, so the start waits for LayoutRevealListener.
                addOnLayoutChangeListener(LayoutRevealListener(this@VoiceFamilyHelper, layout))
            }
        }
    }

    fun showViewDelayed(
        familyId: Long?,
        inviteId: Long?,
        delay: Long?,
        inflater: LayoutInflater,
        layout: FrameLayout?
    ) {
        // A null delay defaults to 1 second, and a delay of 3 posts after 3000 ms.
        ensureHandler()
        // delay is given in seconds
        handler?.postDelayed({
            showView(inflater, layout, familyId, inviteId)
        }, (delay ?: 1L) * 1000L)
    }

    /**
     * reset also cancels every pending handler post, so scheduled shows and requests are dropped
     * along with the panel.
     */
    fun clearLayout(it: FrameLayout?) {
        it?.removeAllViews()
        reset()
    }

    private fun onOpenFamilyClick(familyId: Long?, view: View) {
        RouteUtil.openFamilyHome(familyId, 4)
    }

    /**
     * Sends a join application for familyId. A toast is shown only when no callback is given:
     * join_status 1 gives the joined text, and any other value, including null, gives the
     * application-sent text. On success the view is hidden in both cases. On error a toast shows
     * the message and the view stays visible.
     */
    fun requestApplyJoin(familyId: Long?, view: TextView? = null, callback: ((Int?) -> Unit)? = null) {
        ensureService()
        familyApi?.applyJoinFamily(FamilyApplyJoinBody(familyId),
            object : HttpObserver<FamilyApplyJoinBean>(0) {

                override fun onError(e: Throwable) {
                    super.onError(e)
                    UiUtils.showToast(e.message)
                }

                override fun onNext(t: HttpResponse<FamilyApplyJoinBean>) {
                    super.onNext(t)
                    val joinStatus = t.data?.join_status
                    if (callback == null) {
                        UiUtils.showToast(
                            UiUtils.getString(
                                if (joinStatus == 1)
                                    R.string.txt_success_join_family
                                else
                                    R.string.txt_success_send_apply
                            )
                        )
                    }
                    view?.isVisible = false
                    callback?.invoke(joinStatus)
                }
            }
        )
    }

    private fun onRejectClick(inviteId: Long?, layout: FrameLayout?, view: View) {
        operateInvite("REJECT", inviteId, layout)
    }

    private fun onAcceptClick(inviteId: Long?, layout: FrameLayout?, view: View) {
        operateInvite("ACCEPT", inviteId, layout)
    }

    /**
     * Listeners are removed before cancel. Otherwise cancel would run FoldToggleListener's end
     * callback and flip expanded away from the true set just above.
     */
    fun reset() {
        expanded = true
        animator?.removeAllListeners()
        animator?.cancel()
        animator?.removeAllUpdateListeners()
        animator = null
        handler?.removeCallbacksAndMessages(null)
        // Set to null so the next ensureHandler creates a fresh handler.
        handler = null

        // The familyApi instance is kept after clear(), so later calls reuse it without
        // ensureService creating a new one.
        familyApi?.clear()
    }

    /**
     * Does nothing unless the bean reports auto-invite. The invite reply supplies the family and
     * invite ids for the panel, and the delay in seconds comes from the bean. No onError override
     * is given here, so failures get only HttpObserver's own handling.
     */
    fun autoInvite(inflater: LayoutInflater, layout: FrameLayout?, bean: LiveFamilyBean?) {
        if (bean?.isAutoInvite() == true) {
            ensureService()
            familyApi?.inviteToFamily(bean?.invite_family_id,
                object : HttpObserver<FamilyInviteJoinBean>(0) {
                    override fun onNext(t: HttpResponse<FamilyInviteJoinBean>) {
                        showViewDelayed(
                            t.data?.family_id,
                            t.data?.invite_id,
                            bean?.auto_invite_delay,
                            inflater,
                            layout
                        )
                    }
                })
        }
    }

    /**
     * owner_auto_invite_delay_ms is used as an absolute time in milliseconds. For a value 5000 ms
     * ahead of now, sendJoinAttachment runs after 5000 ms. Null, zero, negative or past values
     * schedule nothing.
     */
    fun scheduleOwnerInvite(bean: LiveFamilyBean?) {
        if (bean != null) {
            val timestamp = bean.owner_auto_invite_delay_ms
            if (timestamp != null) {
                if (timestamp > 0) {
                    val delayMs = timestamp - System.currentTimeMillis()
                    if (delayMs > 0) {
                        ensureHandler()
                        handler?.postDelayed({
                            sendJoinAttachment(bean)
                        }, delayMs)
                    }
                }
            }
        }
    }

    /**
     * time is an absolute time in milliseconds. If it is 10000 ms ahead,
     * requestRecommend(familyId) runs after about 10000 ms. A null, zero or past time does
     * nothing.
     */
    fun scheduleRequest(time: Long?, familyId: Long?) {
        if (time != null) {
            if (0L != time && time > System.currentTimeMillis()) {
                val delay = time - System.currentTimeMillis()
                // The clock is read again here, so the delay is checked once more before posting.
                if (delay > 0) {
                    ensureHandler()
                    handler?.postDelayed({
                        requestRecommend(familyId)
                    }, delay)
                }
            }
        }
    }

    /**
     * Fetches the family info and opens the recommendation dialog with it. view is passed on so a
     * later join from the dialog can hide it.
     */
    fun requestRecommend(familyId: Long?, view: TextView? = null) {
        ensureService()
        familyApi?.getFamilyInfo(familyId,
            object : HttpObserver<FamilyCommInfoBean>(0) {
                override fun onNext(t: HttpResponse<FamilyCommInfoBean>) {
                    super.onNext(t)
                    showRecommendDialog(t, view)
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                    UiUtils.showToast(e.message)
                }
            }
        )
    }

    private fun showRecommendDialog(
        response: HttpResponse<FamilyCommInfoBean>,
        view: TextView?
    ) {
        // The join callback is set on the dialog class after show. Joining from the dialog calls
        // requestApplyJoin with no callback, so the result toast is shown.
        CommFamilyRecommendDialog.show("join", response.data)
        CommFamilyRecommendDialog.setJoinCallback(object : JoinCallback {
            override fun onJoin(familyId: Long?) {
                requestApplyJoin(familyId, view, null)
            }
        })
    }

    /**
     * operation is "REJECT" or "ACCEPT" from the panel buttons. familyApi is not created here, so
     * the request is sent only if an earlier call already created it. The panel is cleared after
     * both success and error.
     */
    private fun operateInvite(
        operation: String,
        inviteId: Long?,
        layout: FrameLayout?
    ) {
        familyApi?.handleInvite(
            operation,
            inviteId,
            object : HttpObserver<FamilyInviteOperateResponse>(0) {
                override fun onNext(t: HttpResponse<FamilyInviteOperateResponse>) {
                    // The reply's own status text is shown whether the invite was accepted or not.
                    UiUtils.showToast(t.data?.getInviteStatusToast())
                    if (t.data?.isAcceptedInvite() == true) {
                        val message = UiUtils.formatString(
                            R.string.message_join_family,
                            AccountManager.getNickName()
                        )
                        // A single highlight covers the whole join message, so the entire tip line
                        // is drawn in that colour.
                        val highlights = ArrayList<HighLightBean>()
                        highlights.add(
                            HighLightBean(
                                message,
                                "#FFEA75"
                            )
                        )
                        // The tip is only sent locally into the chat room and only when the invite
                        // was accepted.
                        LantaRenManager.getInstance().sendLocalAttachment(
                            ChatRoomMultiTipAttachment(message, highlights),
                            eventType = "COMMON_TEXT_JOIN_FAMILY"
                        )
                    }
                    clearLayout(layout)
                }

                override fun onError(e: Throwable) {
                    UiUtils.showToast(e.message)
                    clearLayout(layout)
                }
            }
        )
    }

    /**
     * Posts a local join-invite message for the family the bean says it belongs to. The two flags
     * are passed to sendLocalAttachment as they stand.
     */
    private fun sendJoinAttachment(bean: LiveFamilyBean) {
        val localJoinAttachment = FamilyInviteLocalJoinAttachment()
        localJoinAttachment.family_id = bean.belong_family_id
        localJoinAttachment.family_name = bean.belong_family_name
        LantaRenManager.getInstance().sendLocalAttachment(
            localJoinAttachment,
            false,
            true
        )
    }

    /**
     * Creates the handler lazily on the main looper, so posted work runs on the UI thread.
     */
    private fun ensureHandler() {
        if (handler == null) {
            handler = Handler(Looper.getMainLooper())
        }
    }

    /**
     * Creates familyApi lazily. It is called before each request except operateInvite.
     */
    private fun ensureService() {
        if (familyApi == null) {
            familyApi = FamilyModel()
        }
    }

    // Folds the panel to the left until only the fold button shows, or unfolds it again
    fun slideLayout(layout: FrameLayout?) {
        // No binding means no panel has been shown yet, so there is nothing to slide.
        val viewBinding = binding ?: return
        layout ?: return
        // Cancelling a running fold animation runs its FoldToggleListener. Cancelling the slide-in
        // animation does not flip expanded, because that animator has no FoldToggleListener.
        animator?.cancel()
        if (ViewCompat.isLaidOut(layout) && layout.isLayoutRequested.not()) {
            if (expanded) {
                // Example: a layout 720 px wide with a 120 px button animates from 0 to -600,
                // leaving 120 px of the panel on screen.
                animator = ValueAnimator.ofFloat(
                    0F,
                    -(layout.width.toFloat() - viewBinding.packUpTxt.width)
                )
            } else {
                animator = ValueAnimator.ofFloat(
                    -(layout.width.toFloat() - viewBinding.packUpTxt.width),
                    0F
                )
            }
            animator?.apply {
                duration = 300L
                interpolator = LinearInterpolator()
                addUpdateListener(SlideUpdater(layout))
                addListener(FoldToggleListener(viewBinding))
                start()
            }
        } else {
            // Before layout the widths are not known yet. This branch reads expanded and the
            // widths when the layout happens, not at the time of the click.
            layout.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                override fun onLayoutChange(
                    v: View,
                    left: Int,
                    top: Int,
                    right: Int,
                    bottom: Int,
                    oldLeft: Int,
                    oldTop: Int,
                    oldRight: Int,
                    oldBottom: Int
                ) {
                    // Removing the listener first makes it run only once, even if the layout
                    // changes again.
                    v.removeOnLayoutChangeListener(this)
                    if (expanded) {
                        animator = ValueAnimator.ofFloat(
                            0F,
                            -(layout.width.toFloat() - viewBinding.packUpTxt.width)
                        )
                    } else {
                        animator = ValueAnimator.ofFloat(
                            -(layout.width.toFloat() - viewBinding.packUpTxt.width),
                            0F
                        )
                    }
                    animator?.apply {
                        duration = 300L
                        interpolator = LinearInterpolator()
                        addUpdateListener(SlideUpdater(layout))
                        addListener(FoldToggleListener(viewBinding))
                        start()
                    }
                }
            })
        }
    }

    private fun onSlideClick(it: FrameLayout?, view: View) {
        slideLayout(it)
    }

    /**
     * expanded flips only when the animation ends. A click during the animation cancels it first,
     * which flips the state before the new range is built. The label then names the next action:
     * fold while expanded, un_fold while folded.
     */
    inner class FoldToggleListener(private val binding: FamilyViewAutoJoinBinding) : AnimatorListenerAdapter() {
        override fun onAnimationEnd(animation: Animator) {
            super.onAnimationEnd(animation)
            expanded = !expanded
            binding.packUpTxt.text = UiUtils.getString(
                if (expanded)
                    R.string.fold
                else
                    R.string.un_fold
            )
        }
    }

    /**
     * Starts the slide-in once, after the first layout gives the frame a width. It stores the
     * animator on the helper so reset and slideLayout can cancel it.
     */
    private class LayoutRevealListener(
        private val presenter: VoiceFamilyHelper,
        private val frameLayout: FrameLayout
    ) : View.OnLayoutChangeListener {
        override fun onLayoutChange(
            v: View,
            left: Int,
            top: Int,
            right: Int,
            bottom: Int,
            oldLeft: Int,
            oldTop: Int,
            oldRight: Int,
            oldBottom: Int
        ) {
            v.removeOnLayoutChangeListener(this)
            presenter.animator = ValueAnimator.ofFloat(-frameLayout.width.toFloat(), 0f)
            presenter.animator?.apply {
                duration = 300L
                interpolator = LinearInterpolator()
                addUpdateListener(TranslationUpdater(frameLayout))
                start()
            }
        }

    }

    /**
     * Moves the layout horizontally during fold and unfold. Each frame's value is written straight
     * to translationX.
     */
    class SlideUpdater(private val layout: FrameLayout) :
        ValueAnimator.AnimatorUpdateListener {
        override fun onAnimationUpdate(animation: ValueAnimator) {
            // The cast holds because every animator given this listener is made with ofFloat.
            layout.translationX = animation.animatedValue as Float
        }
    }

    /**
     * Applies the slide-in values to translationX. It is used for the first reveal in showView and
     * in LayoutRevealListener.
     */
    private class TranslationUpdater(private val layout: FrameLayout) :
        ValueAnimator.AnimatorUpdateListener {
        override fun onAnimationUpdate(animation: ValueAnimator) {
            layout.translationX = animation.animatedValue as Float
        }
    }

}
