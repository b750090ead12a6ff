/*
 * Shows a family announcement in a centered, non-cancelable dialog. show stores the text as an
 * argument on the given activity, and initView puts it into the content view after the view is
 * created. The close icon is the only control that dismisses the dialog.
 */
package cn.lannenia.peanut.module.family.ui.dialog

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager

import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentActivity

import cn.lannenia.common.dialog.BaseDialogFragment
import app.ui.binding.FamilyDialogAnnouncementBinding
import navigator.ActivityNavigator

//家族公告弹窗
class FamilyAnnouncementDialog : BaseDialogFragment() {
    private var binding: FamilyDialogAnnouncementBinding? = null

    companion object {
        private const val FAMILY_ANNOUNCEMENT = "family_announcement"
        /**
         * 显示对话框
         * @param fragmentActivity 宿主页面
         * @param text 公告内容
         */
        fun show(fragmentActivity: FragmentActivity, text: String?) {
            // A null text is allowed and shows as an empty content view.
            val params = bundleOf(Pair(FAMILY_ANNOUNCEMENT, text))
            ActivityNavigator.showDialog(
                fragmentActivity,
                FamilyAnnouncementDialog::class.java,
                params
            )
        }

        @JvmStatic
        fun onCloseClick(dialog: FamilyAnnouncementDialog, view: View) {
            dialog.dismissAllowingStateLoss()
        }
    }

    private fun initView() {
        // Read from arguments rather than from a field, so a recreated dialog shows the same text.
        binding?.familyAnnouncementContentTxt?.text =
            arguments?.getString(FAMILY_ANNOUNCEMENT)
    }

    private fun bindListeners() {
        binding?.let {

            // Inside this lambda, it is the tapped close icon, not the binding.
            it.familyAnnouncementCloseIv.setOnClickListener {
                onCloseClick(this, it)
            }

        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Back press and outside taps are ignored, which leaves the close icon as the only way
        // out.
        isCancelable = false
        binding = FamilyDialogAnnouncementBinding.inflate(layoutInflater)
        return binding?.rootLayout
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        bindListeners()
    }

    override fun setAttributes(layoutParams: WindowManager.LayoutParams) {
        super.setAttributes(layoutParams)
        layoutParams.gravity = Gravity.CENTER_VERTICAL or Gravity.CENTER_HORIZONTAL
        // The same 70% width rule as the other centered family dialogs.
        layoutParams.width = (resources.displayMetrics.widthPixels * 0.7).toInt()
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
    }
}
