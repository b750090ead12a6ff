/*
 * Shows a centered confirmation dialog for stopping the current CP stage. The caller passes the
 * current step name. Confirming reports a click, disables both buttons and sends a control action
 * chosen from that step through CPPresenter. onResult re-enables the buttons and either dismisses
 * on success or shows the error. Cancel only dismisses.
 */
package cn.lannenia.peanut.module.lantaren.cp

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentManager
import analytics2.AnalyticsReporter
import app.ui.binding.CpStopPkDialogBinding
import cn.lannenia.common.dialog.BaseDialogFragment
import cn.lannenia.peanut.util.UiUtils
import cn.lannenia.peanut.view.DebouncedClickListener
import seat.CPResultView

class CPStopPKDialog : BaseDialogFragment(), CPResultView {
  private lateinit var mBinding: CpStopPkDialogBinding
  private val presenter = CPPresenter(this)

  override fun onResult(result: Result<Any>) {
    // Both buttons were disabled on confirm, so they are restored before the outcome is handled
    // and a failed request leaves the dialog usable.
    mBinding.okButton.isEnabled = true
    mBinding.cancelButton.isEnabled = true
    if (result.isSuccess) {
      dismissAllowingStateLoss()
      return
    }
    UiUtils.showError(result.exceptionOrNull())
  }

  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
    mBinding = CpStopPkDialogBinding.inflate(inflater)
    return mBinding.root
  }

  override fun onDestroyView() {
    super.onDestroyView()
    presenter.clear()
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    mBinding.cancelButton.setOnClickListener { dismissAllowingStateLoss() }
    mBinding.okButton.setOnClickListener(DebouncedClickListener {
      AnalyticsReporter.reportClick(
        requireActivity(),
        -3205,
        25
      )
      // Disabling both buttons stops the user from cancelling or resending while the request is in
      // flight.
      mBinding.okButton.isEnabled = false
      mBinding.cancelButton.isEnabled = false
      // "MATCH" gives action 1 and "PK" gives 3; any other value, including a missing argument
      // read as null, gives 4.
      val type = arguments?.getString("type")
      // Control action depends on the current step
      val action = if (type == "MATCH") {
        1
      } else if (type == "PK") {
        3
      } else {
        4
      }
      presenter.cpControl(CPModel.CPControl(action))
    })
  }


  override fun setAttributes(attributes: WindowManager.LayoutParams) {
    super.setAttributes(attributes)
    attributes.gravity = Gravity.CENTER
  }

  companion object {
    const val TAG = "CPStopPKDialog"
    /**
     * currentStep is stored under "type" for the confirm handler. Exceptions from show are
     * swallowed.
     */
    fun show(fragmentManager: FragmentManager, currentStep: String) {
      try {
        CPStopPKDialog().apply {
          arguments = bundleOf("type" to currentStep)
        }.show(fragmentManager, TAG)
      } catch (e: Exception) {
      }
    }
  }
}
