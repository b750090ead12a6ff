/*
 * Shows non-cancelable rule text passed as the "content" argument, closed only through its close
 * icon, and reports a view when created. The companion show method replaces any dialog already
 * shown under TAG and logs, rather than throws, any exception during setup.
 */
package cn.lannenia.peanut.module.syvavik.dialog

import analytics2.AnalyticsReporter
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.fragment.app.FragmentManager
import cn.lannenia.common.dialog.BaseDialogFragment
import cn.lannenia.common.utils.LogWriter
import app.dialog.support.DialogCallback
import app.ui.binding.DialogCallRuleBinding

class SyvaVikRuleDialog : BaseDialogFragment() {
  companion object {
    const val TAG = "SyvaVikRuleDialog"
    fun show(
      fragmentManager: FragmentManager,
      content: String?, callback: DialogCallback? = null
    ) {
      try {
        val find = fragmentManager.findFragmentByTag(TAG) as? SyvaVikRuleDialog
        find?.dismissAllowingStateLoss()
        val dialog = SyvaVikRuleDialog()
        val bundle = Bundle()
        bundle.putString("content", content)
        dialog.arguments = bundle
        // The callback is set directly on the new instance rather than in the arguments bundle.
        dialog.callback = callback
        dialog.show(fragmentManager, TAG)
      } catch (e: Exception) {
        LogWriter.writeLog("error: ", e.message, TAG)
      }
    }
  }

  private var callback: DialogCallback? = null
  lateinit var mBinding: DialogCallRuleBinding

  private fun setupClose() {
    mBinding.closeIv.setOnClickListener {
      dismissAllowingStateLoss()
    }
  }

  override fun onCreateView(
    inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
  ): View {
    mBinding = DialogCallRuleBinding.inflate(inflater)
    return mBinding.root
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    this.isCancelable = false
    setupClose()

    val content = arguments?.getString("content")
    // A missing or null content argument leaves the text empty.
    mBinding.contentTv.text = content

    reportShow()
  }

  override fun setAttributes(attributes: WindowManager.LayoutParams) {
    super.setAttributes(attributes)
    attributes.apply {
      gravity = Gravity.CENTER
      // Width is 70% of the screen, e.g. 1080 px gives 756 px, while height fills the window.
      width = (resources.displayMetrics.widthPixels * 0.7).toInt()
      height = ViewGroup.LayoutParams.MATCH_PARENT
    }
  }

  private fun reportShow() {
    // Only the show is reported; closing sends no event.
    AnalyticsReporter.reportView(requireContext(), -8726, 33)
  }
}
