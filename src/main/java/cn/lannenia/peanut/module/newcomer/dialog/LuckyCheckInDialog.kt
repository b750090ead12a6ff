/*
 * Shows a non-cancelable, centered dialog for a themed sign-in reward. It reads sign-in data and a
 * theme from its arguments, sizes a background, a four-column reward grid and a claim button from
 * the theme's dimensions, and reports a view event. Tapping claim queues a reporting callback and
 * asks the presenter to sign in; each result takes the oldest callback and, on success, marks the
 * data claimed, saves it, posts an event and enters a sign-in room before dismissing. A pulse on
 * the claim button starts on resume and stops on pause, dismiss, destroy or claim, and callbacks
 * still queued at view destruction receive null.
 */
package cn.lannenia.peanut.module.newcomer.dialog

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.animation.ValueAnimator
import android.content.DialogInterface
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.FrameLayout

import androidx.core.view.isVisible
import androidx.core.view.updateLayoutParams
import androidx.recyclerview.widget.GridLayoutManager

import app.lucky.ui.LuckyGiftAdapter2

import analytics2.AnalyticsReporter

import cn.ralvitor.image.ImageLoader
import cn.lannenia.peanut.MainApplication
import cn.lannenia.peanut.R
import cn.lannenia.peanut.bean.home.sign.Rewards
import cn.lannenia.peanut.bean.home.sign.SignInData
import cn.lannenia.peanut.module.homev3.recommend.event.ToggleLuckSignSuccessEvent
import cn.lannenia.peanut.module.newcomer.constant.LuckySignTheme
import cn.lannenia.peanut.module.lantaren.JumpLantaRen
import cn.lannenia.peanut.util.UiUtils

import com.lannenia.base.fragment.MVPBaseDialogFragment

import contract.SignInView

import app.ui.binding.LuckySignDialogBinding

import user.tags.Logger2

import app.json.JsonUtils

import app.util.ParamMap

import app.chat.safe.KeyValueManager

import priberex.SignInPresenter

/**
 * Implements SignInView so the presenter delivers sign-in outcomes back through onSignInStart and
 * onSignInResult.
 */
class LuckyCheckInDialog : MVPBaseDialogFragment<SignInPresenter, SignInView>(), SignInView {

    /**
     * Set in onCreateView and cleared in onDestroyView; every method that reads it returns early
     * or skips when it is null.
     */
    private var binding: LuckySignDialogBinding? = null
    private var theme: LuckySignTheme? = null
    /**
     * A status of 1 is treated as already claimed: it blocks new requests and the pulse, and
     * disables the claim button.
     */
    private var signInData: SignInData? = null
    /**
     * Non-null while a pulse is running, which stops playPulseAnimation from starting a second
     * one.
     */
    private var pulseAnimator: ObjectAnimator? = null

    /**
     * Held as a field so cancelPulseAnimation can remove exactly this posted instance with
     * removeCallbacks.
     */
    private val pulseRunnable = Runnable { playPulseAnimation() }

    /**
     * First in, first out: one callback is added per request and one is removed per result, so
     * results pair with requests in order.
     */
    private val pendingCallbacks = ArrayDeque<(Long?) -> Unit>()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Back presses and outside touches do not dismiss; only the close button, missing
        // arguments or a successful claim do.
        isCancelable = false
        // When loading fails the dialog is already being dismissed, so no view setup or listeners
        // are applied.
        if (!loadArguments()) {
            return
        }
        initView()
        bindClickListeners()
    }

    override fun setAttributes(attributes: WindowManager.LayoutParams) {
        super.setAttributes(attributes)
        attributes.gravity = Gravity.CENTER
        attributes.width = ViewGroup.LayoutParams.MATCH_PARENT
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        this.binding = LuckySignDialogBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    private fun loadArguments(): Boolean {
        // The parcel passes through LuckySignTheme.normalize before use, and the theme is then
        // resolved from its themeType.
        signInData = arguments?.getParcelable<SignInData>("bundle_sign_data")
            ?.let(LuckySignTheme.Companion::normalize)
        theme = LuckySignTheme.fromThemeType(signInData?.themeType)

        // Either value missing means nothing can be drawn, so a server-error toast is shown and
        // the dialog closes.
        if (signInData == null || theme == null) {
            UiUtils.showToast(this, UiUtils.getResString(R.string.server_error))
            dismissAllowingStateLoss()
            return false
        }

        return true
    }

    private fun initView() {
        val viewBinding = binding ?: return
        val theme = theme ?: return
        val signData = signInData ?: return

        // The canvas is 40dp taller than the popup, leaving a band below it where the close button
        // sits 10dp under the popup's bottom edge.
        val popupHeight = resources.getDimensionPixelSize(theme.popupHeight)
        viewBinding.luckySignCanvasFl.updateLayoutParams<ViewGroup.LayoutParams> {
            height = popupHeight + resources.getDimensionPixelSize(R.dimen.dimen_40_dp)
        }

        viewBinding.luckySignBackgroundIv.apply {
            updateLayoutParams<ViewGroup.LayoutParams> {
                height = popupHeight
            }
            ImageLoader.getInstance().loadImage(context, this, signData.bgImage)
        }

        viewBinding.luckySignRewardsRv.apply {
            updateLayoutParams<FrameLayout.LayoutParams> {
                width = resources.getDimensionPixelSize(theme.rewardsWidth)
                height = resources.getDimensionPixelSize(theme.rewardsHeight)
                marginStart = resources.getDimensionPixelSize(theme.rewardsStart)
                topMargin = resources.getDimensionPixelSize(theme.rewardsTop)
            }
            // With four columns and the span lookup, positions 0 to 3 fill row one, and 4, 5 and
            // the double-width 6 fill row two.
            layoutManager = GridLayoutManager(context, 4).apply {
                spanSizeLookup = GridSpanSizeLookup()
            }
            isNestedScrollingEnabled = false
            // Null rewards give an empty grid rather than a crash.
            adapter = LuckyGiftAdapter2(theme, signData.rewards ?: emptyList())
        }

        viewBinding.luckySignClaimIv.apply {
            updateLayoutParams<FrameLayout.LayoutParams> {
                topMargin = resources.getDimensionPixelSize(theme.buttonTop)
            }
            ImageLoader.getInstance().loadImageWithOptions(
                context,
                this,
                signData.buttonImage,
                ImageLoader.ImageOptions(scaleType)
            )
        }
        // Sets the enabled and selected state before the first pulse, so data that is already
        // claimed never pulses.
        updateButtonState()

        viewBinding.luckySignCloseIv.updateLayoutParams<FrameLayout.LayoutParams> {
            topMargin =
                resources.getDimensionPixelSize(R.dimen.dimen_10_dp) + popupHeight
        }

        viewBinding.luckySignStreakIv.isVisible = theme.hasStreakBanner
        AnalyticsReporter.reportViewWithExtra(
            requireContext(),
            -161,
            30,
            ParamMap().apply {
                put("day", signData.day)
                put("source", getSignSource())
                put("ui_type", theme.name)
            }.json.toString()
        )
    }

    private fun bindClickListeners() {
        val viewBinding = binding ?: return

        viewBinding.luckySignClaimIv.setOnClickListener {
            requestSignIn()
        }

        viewBinding.luckySignCloseIv.setOnClickListener {
            AnalyticsReporter.reportClickWithExtra(
                requireContext(),
                -161,
                30,
                ParamMap().apply {
                    put("day", signInData?.day)
                    put("source", getSignSource())
                    put("ui_type", theme?.name)
                    // Button 0 marks a close; the claim callback reports button 1.
                    put("button", 0)
                }.json.toString()
            )
            dismissAllowingStateLoss()
        }
    }

    private fun getSignSource(): String {
        // Falls back to "click" when the arguments carry no source.
        return arguments?.getString("bundle_sign_source") ?: "click"
    }

    private fun requestSignIn() {
        // Already claimed, so no callback is queued and the presenter is not called.
        if (signInData?.status == 1) {
            return
        }

        // Each tap queues its own callback and presenter call, so repeated taps before a result
        // create several entries.
        val callback = createSignInCallback()
        pendingCallbacks.addLast(callback)
        presenter.signIn(1)
    }

    override fun onSignInStart(result: Result<Any>) {
    }

    override fun onSignInResult(result: Result<List<Rewards>?>) {
        // When the queue is empty, for example after onDestroyView drained it, the result is
        // ignored entirely.
        val callback = pendingCallbacks.removeFirstOrNull() ?: return
        result.onSuccess { rewards ->
            signInData?.status = 1
            updateButtonState()

            // Saves a copy whose rewards are replaced by the returned list, leaving the held
            // signInData unchanged apart from its status.
            KeyValueManager.saveLuckySignResult(
                JsonUtils.toJson(signInData?.copy(rewards = rewards?.toMutableList()))
            )
            Logger2.impl.post(ToggleLuckSignSuccessEvent())
            openSignInPage(callback)
        }.onFailure {
            // On failure the callback reports room id 0, the error is shown, and the dialog stays
            // open so the user can tap again.
            callback(null)
            UiUtils.showError(it)
        }
    }

    private fun openSignInPage(callback: (Long?) -> Unit) {
        JumpLantaRen.enterSignInRoom(
            source = "SIGN_IN",
            onResult = callback
        )
        // Dismisses right after starting room entry; the callback runs later, independent of this
        // dialog.
        dismissAllowingStateLoss()
    }

    /**
     * 构建领取后的 Callback（捕获当前 signInData 信息，上报用）。
     */
    private fun createSignInCallback(): (Long?) -> Unit {
        val day = signInData?.day
        val source = getSignSource()
        val themeType = theme
        return { roomId ->
            runCatching {
                // Uses the application context because the callback can run after the fragment is
                // detached; runCatching swallows any reporting exception.
                AnalyticsReporter.reportClickWithExtra(
                    MainApplication.getAppContext(),
                    -161,
                    30,
                    ParamMap().apply {
                        put("day", day)
                        put("source", source)
                        put("ui_type", themeType?.name)
                        // A null room id, from failure or destruction, is reported as 0.
                        put("voice_room_id", roomId ?: 0L)
                        put("button", 1)
                    }.json.toString()
                )
            }
        }
    }

    private fun playPulseAnimation() {
        val currentBinding = binding ?: return
        val button = currentBinding.luckySignClaimIv ?: return
        if (signInData?.status == 1) {
            return
        }
        // Only pulses while the fragment is resumed and its dialog is showing, so a pulse never
        // starts in the background.
        if (this.theme == null || !isResumed || (dialog?.isShowing != true)) {
            return
        }
        // Also skipped when animators are disabled system-wide.
        if (pulseAnimator != null || !ValueAnimator.areAnimatorsEnabled()) {
            return
        }

        val scaleXHolder = PropertyValuesHolder.ofFloat(
            View.SCALE_X,
            1f,
            PULSE_SCALE,
            1f
        )
        val scaleYHolder = PropertyValuesHolder.ofFloat(
            View.SCALE_Y,
            1f,
            PULSE_SCALE,
            1f
        )

        // Scale runs 1 to 1.1 to 1 over 600ms and repeats once, so two pulses (1.2s) are followed
        // by a 3000ms pause before the next run.
        val animator = ObjectAnimator.ofPropertyValuesHolder(button, scaleXHolder, scaleYHolder).apply {
            duration = ANIMATION_DURATION_MS
            repeatCount = PULSE_REPEAT_COUNT
            repeatMode = ValueAnimator.RESTART
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    pulseAnimator = null
                    // The end listener reschedules the next run; cancelPulseAnimation removes
                    // listeners before cancelling so a cancel does not repost.
                    button.postDelayed(pulseRunnable, RETRY_DELAY_MS)
                }
            })
        }
        pulseAnimator = animator
        animator.start()
    }

    private fun cancelPulseAnimation() {
        // Removes any pending retry, stops the animator without rescheduling and resets the scale
        // so the button is not left mid-pulse.
        binding?.luckySignClaimIv?.removeCallbacks(pulseRunnable)
        pulseAnimator?.removeAllListeners()
        pulseAnimator?.cancel()
        pulseAnimator = null
        binding?.luckySignClaimIv?.let { button ->
            button.scaleX = 1f
            button.scaleY = 1f
        }
    }

    override fun onResume() {
        super.onResume()
        // Cancelling first clears any leftover animator or retry before starting a fresh pulse.
        cancelPulseAnimation()
        playPulseAnimation()
    }

    override fun onPause() {
        cancelPulseAnimation()
        super.onPause()
    }

    override fun onDismiss(dialog: DialogInterface) {
        cancelPulseAnimation()
        super.onDismiss(dialog)
    }

    override fun onDestroyView() {
        cancelPulseAnimation()
        // Each unanswered request still reports once, with room id 0.
        while (pendingCallbacks.isNotEmpty()) {
            pendingCallbacks.removeFirst().invoke(null)
        }
        binding?.apply {
            luckySignRewardsRv.adapter = null
            ImageLoader.getInstance().clearImage(root.context, luckySignBackgroundIv)
            ImageLoader.getInstance().clearImage(root.context, luckySignClaimIv)
            luckySignClaimIv.setOnClickListener(null)
            luckySignCloseIv.setOnClickListener(null)
        }
        binding = null
        // theme is cleared but signInData is kept across view recreation.
        theme = null
        super.onDestroyView()
    }

    override fun getPresenterClass(): Class<SignInPresenter> = SignInPresenter::class.java

    override fun getViewClass(): Class<SignInView> = SignInView::class.java

    private fun updateButtonState() {
        val isClaimed = signInData?.status == 1
        binding?.luckySignClaimIv?.apply {
            isSelected = isClaimed
            // Disabling blocks further taps after a claim, in addition to the status check in
            // requestSignIn.
            isEnabled = !isClaimed
        }
        if (isClaimed) {
            cancelPulseAnimation()
        }
    }

    /**
     * Makes the grid's second row add up to four spans: one each for positions 4 and 5, and two
     * for position 6.
     */
    private class GridSpanSizeLookup : GridLayoutManager.SpanSizeLookup() {
        override fun getSpanSize(position: Int): Int {
            // The seventh reward takes two of the four columns.
            return if (position == 6) 2 else 1
        }
    }

    companion object {

        const val PULSE_SCALE = 1.1f
        const val ANIMATION_DURATION_MS = 600L
        const val RETRY_DELAY_MS = 3000L
        /**
         * A repeat count of 1 plays each run twice before onAnimationEnd fires.
         */
        const val PULSE_REPEAT_COUNT = 1
    }
}
