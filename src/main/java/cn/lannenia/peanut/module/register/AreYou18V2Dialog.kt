/*
 * Asks the user, in a centered dialog that cannot be cancelled, to pick one of two age buttons,
 * and reports the choice to a SelectListener. newInstance stores an optional RegisterAgeConfig in
 * the arguments. onCreate turns off cancelling, reports an exposure for each button and wires the
 * clicks. Each click reports its event id, dismisses the dialog and only then calls the listener,
 * so the caller must set selectListener before the user can tap.
 */
package cn.lannenia.peanut.module.register

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import app.ui.binding.AreYouAdultDialogBinding
import analytics2.AnalyticsReporter
import cn.lannenia.common.dialog.BaseDialogFragment
import cn.lannenia.peanut.bean.RegisterAgeConfig

class AreYou18V2Dialog : BaseDialogFragment() {

    companion object {
        const val ARG_REGISTER_AGE_CONFIG = "arg_register_age_config"

        fun newInstance(config: RegisterAgeConfig?): AreYou18V2Dialog {
            val dialog = AreYou18V2Dialog()
            dialog.arguments = Bundle().apply {
                putParcelable(ARG_REGISTER_AGE_CONFIG, config)
            }
            return dialog
        }
    }

    /**
     * Inflated on first access; the click wiring in onCreate touches it first, and onCreateView
     * returns the same root.
     */
    val binding by lazy {
        AreYouAdultDialogBinding.inflate(layoutInflater)
    }

    /**
     * When this is null, a tap still reports and dismisses but nobody is notified.
     */
    var selectListener: SelectListener? = null

    private fun initView() {
        // 两个按钮的曝光统计
        trackExposure(-2220L)
        trackExposure(-2221L)
    }

    private fun bindClickListeners() {
        binding.iUnderageTxt.setOnClickListener(::onAgreeClick)
        binding.iAdultTxt.setOnClickListener(::onDisagreeClick)
    }

    private fun onAgreeClick(view: View) {
        trackEvent(-2220L)
        dismissAllowingStateLoss()
        selectListener?.onAgreeClick()
    }

    private fun onDisagreeClick(view: View) {
        trackEvent(-2221L)
        dismissAllowingStateLoss()
        selectListener?.onDisagreeClick()
    }

    private fun trackEvent(eventId: Long) {
        AnalyticsReporter.reportClickWithId(requireContext(), eventId, 30)
    }

    private fun trackExposure(eventId: Long) {
        AnalyticsReporter.reportViewWithId(requireContext(), eventId, 30)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return binding.root
    }

    override fun setAttributes(attributes: WindowManager.LayoutParams) {
        super.setAttributes(attributes)
        // The width is three quarters of the screen width, for example 810 px on a display 1080 px
        // wide.
        attributes.width = (resources.displayMetrics.widthPixels * 0.75).toInt()
        attributes.height = WindowManager.LayoutParams.WRAP_CONTENT
        attributes.gravity = Gravity.CENTER
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // With cancelling off, back presses and outside touches do not close the dialog, which
        // leaves the two buttons as the user's exits.
        isCancelable = false
        initView()
        bindClickListeners()
    }

    interface SelectListener {
        fun onAgreeClick()

        fun onDisagreeClick()
    }
}
