/*
 * Age check dialog that cannot be cancelled and offers two choices: the underage option closes the
 * host activity, while the adult option only dismisses. Both options are logged as views when the
 * dialog is created, and the chosen one is logged as a click with the matching id. The binding is
 * inflated lazily and first touched in onCreate, so onCreateView only returns its root.
 */
package cn.lannenia.peanut.module.login.dialog

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.fragment.app.FragmentManager
import cn.lannenia.common.dialog.BaseDialogFragment
import cn.lannenia.common.span.SpannableStringUtils
import cn.lannenia.peanut.R
import cn.lannenia.peanut.util.UiUtils
import analytics2.AnalyticsReporter
import app.ui.binding.AreYouEighteenDialogBinding

class AreYou18Dialog : BaseDialogFragment() {

    val binding by lazy {
        AreYouEighteenDialogBinding.inflate(layoutInflater)
    }

    companion object {
        /**
         * Tagged with the class name, so the shown fragment can be found by that tag.
         */
        fun show13(manager: FragmentManager) {
            AreYou18Dialog().show(manager, AreYou18Dialog::class.java.name)
        }
    }

    private fun initView() {
        logDialogAction(-2220L)
        logDialogAction(-2221L)
        val mSpBuilder: SpannableStringUtils.SpannableBuilder = SpannableStringUtils.SpannableBuilder()
        binding.underageTxt.text = mSpBuilder.append(
            UiUtils.getString(
                R.string.txt_i_underage
            )
        ).setUnderline().getSpannableString()
    }

    private fun bindListeners() {
        binding.underageTxt.setOnClickListener {
            logDialogEvent(-2220L)
            // Finishing the activity, not just dismissing, closes the screen the dialog sits on.
            requireActivity().finish()
        }
        binding.adultTxt.setOnClickListener {
            logDialogEvent(-2221L)
            dismiss()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Back presses and outside taps cannot dismiss the dialog, so one of the two options must
        // be picked.
        isCancelable = false
        initView()
        bindListeners()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return binding.root
    }

    override fun setAttributes(params: WindowManager.LayoutParams) {
        super.setAttributes(params)
        params.apply {
            // Three quarters of the screen width, for example 1080 px gives 810.
            width = (resources.displayMetrics.widthPixels * 0.75).toInt()
            height = WindowManager.LayoutParams.WRAP_CONTENT
            gravity = Gravity.CENTER
        }
    }


    fun logDialogEvent(id: Long) {
        AnalyticsReporter.reportClickWithId(requireContext(), id, 30)
    }

    fun logDialogAction(id: Long) {
        AnalyticsReporter.reportViewWithId(requireContext(), id, 30)
    }

}
