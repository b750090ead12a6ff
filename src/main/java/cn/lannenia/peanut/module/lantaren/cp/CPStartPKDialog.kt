/*
 * Shows a centered dialog where the user picks a match duration and sends it as a control request.
 * onViewCreated builds one weighted TextView per duration, tags it with its value and preselects
 * the first. The confirm button finds the selected child, reports it and passes it to CPPresenter.
 * onResult then re-enables the button and either dismisses on success or shows the error. The
 * presenter is cleared in onDestroyView.
 */
package cn.lannenia.peanut.module.lantaren.cp

import android.os.Bundle
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.TextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentManager
import analytics2.AnalyticsReporter
import app.ui.binding.DialogCpStartPkBinding
import app.util.JsonParams
import cn.lannenia.common.dialog.BaseDialogFragment
import cn.lannenia.peanut.R
import cn.lannenia.peanut.util.UiUtils
import cn.lannenia.peanut.view.DebouncedClickListener
import seat.CPResultView

class CPStartPKDialog : BaseDialogFragment(), CPResultView {
  private lateinit var mBinding: DialogCpStartPkBinding
  private val presenter = CPPresenter(this)

  /**
   * The button was disabled on submit, so it is re-enabled whatever the outcome and a failed
   * request can be retried.
   */
  override fun onResult(result: Result<Any>) {
    mBinding.btOk.isEnabled = true
    if (result.isSuccess) {
      dismissAllowingStateLoss()
      return
    }
    UiUtils.showError(result.exceptionOrNull())
  }

  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
    mBinding = DialogCpStartPkBinding.inflate(inflater)
    return mBinding.root
  }

  override fun onDestroyView() {
    super.onDestroyView()
    presenter.clear()
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    mBinding.closeIv.setOnClickListener { dismissAllowingStateLoss() }
    mBinding.btOk.setOnClickListener(DebouncedClickListener {
      // Disabled before the request to block a second submission until onResult runs.
      mBinding.btOk.isEnabled = false
      for (index in 0 until mBinding.listTimes.childCount) {
        val child = mBinding.listTimes.getChildAt(index)
        if (child.isSelected) {
          // The tag was set to the Int duration when each child was built below, so the cast holds
          // for every child added here.
          val time = child.tag as Int
          val params = JsonParams()
          params.put("time", time)
          AnalyticsReporter.reportClickWithExtra(
            activity,
            -3207,
            25,
            params.params.toString()
          )
          presenter.cpControl(CPModel.CPControl(2, time = time))
          // Only the first selected child is sent, and returning skips the no-selection fallback
          // below.
          return@DebouncedClickListener
        }
      }
      // Reached only when no child is selected: the button is re-enabled and the user is asked to
      // choose.
      mBinding.btOk.isEnabled = true
      UiUtils.showToast(this, "请选择对战时间")
    })
    val times = arguments?.getIntegerArrayList("object")
    // Fall back to default durations when none are supplied
    (if (times.isNullOrEmpty()) listOf(10, 20, 30) else times).forEach {
      val tv = TextView(context)
      tv.setBackgroundResource(R.drawable.cp_time_bg)
      tv.text = getString(R.string.cp_pk_time_holder, it)
      tv.setTextColor(0xFFFFFFFF.toInt())
      tv.gravity = Gravity.CENTER
      tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, UiUtils.toPx(14).toFloat())
      tv.tag = it
      // Selection is exclusive: every sibling is cleared, then the tapped view is marked.
      tv.setOnClickListener {
        for (index in 0 until mBinding.listTimes.childCount) {
          mBinding.listTimes.getChildAt(index).isSelected = false
        }
        it.isSelected = true
      }
      // Width 0 with weight 1 splits the row evenly among all duration buttons.
      val lp = LinearLayoutCompat.LayoutParams(
        0, UiUtils.toPx(35)
      )
      lp.weight = 1f
      mBinding.listTimes.addView(tv, lp)
    }
    // Preselects the first button, so confirming without a tap still sends a time; the fallback
    // list guarantees at least one child.
    mBinding.listTimes.getChildAt(0).performClick()
  }

  override fun setAttributes(attributes: WindowManager.LayoutParams) {
    super.setAttributes(attributes)
    attributes.gravity = Gravity.CENTER
  }

  companion object {
    const val TAG = "CPStartPKDialog"
    /**
     * Times are stored under "object", the key onViewCreated reads. Any exception from show is
     * swallowed, so the dialog may silently not appear.
     */
    fun show(fragmentManager: FragmentManager, times: List<Int>?) {
      try {
        CPStartPKDialog().apply {
          arguments = bundleOf("object" to times)
        }.show(fragmentManager, TAG)
      } catch (e: Exception) {
      }
    }
  }
}
