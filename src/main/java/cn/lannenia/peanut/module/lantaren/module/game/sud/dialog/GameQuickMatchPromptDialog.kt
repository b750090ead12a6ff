/*
 * Shows a quick-match prompt that counts down and then fires a caller callback, reporting
 * analytics for each outcome. The companion show() packs attachment fields into the arguments
 * bundle and stores the callback on the new instance. onViewCreated then fills the views, reports
 * the view event and starts the timer. Match taps and timer expiry both go through
 * dismissWithResult, which the dismissed flag lets run once, while close and cancel only report
 * and dismiss. onDestroyView cancels the timer and drops the callback and binding.
 */
package cn.lannenia.peanut.module.lantaren.module.game.sud.dialog

import analytics2.AnalyticsReporter
import android.os.Bundle
import android.os.CountDownTimer
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentManager
import cn.ralvitor.image.ImageLoader
import cn.lannenia.common.dialog.BaseDialogFragment
import cn.lannenia.im.custom.command.GameQuickMatchPromptAttachment
import cn.lannenia.peanut.module.lantaren.LantaRenManager
import app.util.JsonParams
import kotlin.math.ceil
import app.ui.binding.GameQuickMatchPromptBinding

class GameQuickMatchPromptDialog : BaseDialogFragment() {

    /**
     * Set in onCreateView and cleared in onDestroyView, so every access goes through a safe call.
     */
    private var binding: GameQuickMatchPromptBinding? = null
    private var countDownTimer: CountDownTimer? = null
    /**
     * Latches the first dismissWithResult call, so a match tap racing the timer's finish reports
     * and invokes the callback only once.
     */
    private var dismissed = false
    /**
     * Held only in this field and not in the arguments bundle; it is cleared in onDestroyView.
     */
    private var onMatchClick: (() -> Unit)? = null

    fun getBinding(): GameQuickMatchPromptBinding? {
        return binding
    }

    companion object {
        const val DEFAULT_TIME_SECONDS = 5
        const val COUNTDOWN = "countdown"
        const val CANCEL = "cancel"
        const val MATCH = "match"
        const val CLOSE = "close"

        /**
         * Any prompt already under the class-name tag is dismissed first, so a new attachment
         * replaces it; a null mode_ex becomes 0, which buildReportParams then leaves out.
         */
        fun show(
            fragmentManager: FragmentManager,
            attachment: GameQuickMatchPromptAttachment,
            onMatchClick: () -> Unit,
        ) {
            (fragmentManager.findFragmentByTag(GameQuickMatchPromptDialog::class.java.name) as? GameQuickMatchPromptDialog)
                ?.dismissAllowingStateLoss()
            // Exceptions thrown while committing the dialog, such as after state is saved, are
            // printed and the prompt is not shown.
            try {
                GameQuickMatchPromptDialog().apply {
                    arguments = bundleOf(
                        "title" to attachment.title,
                        "content" to attachment.content,
                        "time" to attachment.sec,
                        "DESC" to attachment.tip,
                        "cancel_text" to attachment.cancel_txt,
                        "confirm_text" to attachment.match_txt,
                        "type" to (attachment.mode_ex ?: 0)
                    )
                    this.onMatchClick = onMatchClick
                    show(fragmentManager, GameQuickMatchPromptDialog::class.java.name)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Back presses and outside taps cannot close the prompt; only its buttons or the timer do.
        isCancelable = false
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        binding = GameQuickMatchPromptBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onDestroyView() {
        countDownTimer?.cancel()
        countDownTimer = null
        onMatchClick = null
        binding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        reportShow()
        startCountdown()
    }

    override fun setAttributes(attributes: WindowManager.LayoutParams) {
        super.setAttributes(attributes)
        attributes.gravity = Gravity.CENTER
    }

    private fun initView() {
        ImageLoader.getInstance().loadBasic(requireContext(), binding?.ivTitle, arguments?.getString("title").orEmpty())
        binding?.tvContent?.text = arguments?.getString("content").orEmpty()
        binding?.tvTip?.text = arguments?.getString("DESC").orEmpty()
        binding?.tvCancel?.text = arguments?.getString("cancel_text").orEmpty()
        binding?.tvMatch?.text = arguments?.getString("confirm_text").orEmpty()
        binding?.ivClose?.setOnClickListener {
            reportEvent(CLOSE)
            dismissAllowingStateLoss()
        }
        binding?.tvCancel?.setOnClickListener {
            reportEvent(CANCEL)
            dismissAllowingStateLoss()
        }
        binding?.tvMatch?.setOnClickListener { dismissWithResult(MATCH) }
    }

    private fun startCountdown() {
        // getInt returns 0 for a missing key, so the default applies only when arguments is null;
        // negative values are clamped to 0.
        val seconds = (arguments?.getInt("time") ?: DEFAULT_TIME_SECONDS).coerceAtLeast(0)
        setCountdownText(seconds)
        if (seconds <= 0) {
            // A zero time dismisses at once, posted so it runs after onViewCreated has finished
            // rather than inside it.
            binding?.root?.post { dismissWithResult(COUNTDOWN) }
            return
        }
        // Cancels any earlier timer so that only one is ticking.
        countDownTimer?.cancel()
        countDownTimer = object : CountDownTimer(seconds * 1000L, 1000L) {
            override fun onTick(millisUntilFinished: Long) {
                // Rounds up so the label does not drop to 0 before onFinish: with 5 seconds, ticks
                // at about 5000, 3999 and 2998 ms show 5s, 4s and 3s.
                setCountdownText(ceil(millisUntilFinished / 1000f).toInt())
            }

            override fun onFinish() {
                setCountdownText(0)
                dismissWithResult(COUNTDOWN)
            }
        }.start()
    }

    private fun setCountdownText(seconds: Int) {
        binding?.tvCountdown?.text = "${seconds}s"
    }

    /**
     * Called with both MATCH and COUNTDOWN, so the callback runs whether the user taps match or
     * the timer expires; the result string becomes the reported state.
     */
    private fun dismissWithResult(result: String) {
        if (dismissed) return
        dismissed = true
        countDownTimer?.cancel()
        reportEvent(result)
        onMatchClick?.invoke()
        dismissAllowingStateLoss()
    }

    private fun reportShow() {
        AnalyticsReporter.reportViewWithExtra(
            requireContext(),
            -629,
            25,
            buildReportParams()
        )
    }

    private fun reportEvent(state: String) {
        AnalyticsReporter.reportClickWithExtra(
            requireContext(),
            -629,
            25,
            buildReportParams(state)
        )
    }

    /**
     * Builds the JSON extra shared by view and click reports: game_type and room_id from
     * LantaRenManager, plus type only when it is positive and state only when it is non-empty, so
     * reportShow sends no state.
     */
    private fun buildReportParams(state: String? = null): String {
        val type = arguments?.getInt("type", 0) ?: 0
        val lantaRenManager = LantaRenManager.getInstance()
        return JsonParams().apply {
            put("game_type", lantaRenManager.gameType)
            put("room_id", lantaRenManager.lantaRenId)
            if (type > 0) {
                put("type", type)
            }
            if (!state.isNullOrEmpty()) {
                put("state", state)
            }
        }.json.toString()
    }
}
