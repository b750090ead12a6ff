/*
 * Centered dialog where the user picks an extra time of 5 or 10 and sends it through CPPresenter
 * as control code 5. onViewCreated builds one TextView per option inside listTimes, tags each with
 * its Int value, gives them single-selection click handling and preselects the first. The confirm
 * button disables itself, finds the selected child, reports an analytics click and calls
 * cpControl. onResult re-enables the button, then dismisses on success or shows an error toast.
 */
package cn.lannenia.peanut.module.lantaren.cp

import android.graphics.Color
import android.os.Bundle
import android.util.TypedValue.COMPLEX_UNIT_PX
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.TextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.fragment.app.FragmentManager
import lantaren.seat.ApiCallback
import cn.lannenia.common.dialog.BaseDialogFragment
import cn.lannenia.peanut.R
import cn.lannenia.peanut.util.UiUtils
import cn.lannenia.peanut.view.DebouncedClickListener
import app.util.ParamMap
import analytics2.AnalyticsReporter
import app.ui.binding.CpPkAddTimeBinding

class CPAddTimeDialog : BaseDialogFragment(), ApiCallback {

    companion object {
        const val TAG = "CPAddTimeDialog"
        /**
         * Any exception thrown while showing is swallowed, so a failed show is silent.
         */
        fun show(fragmentManager: FragmentManager) {
            try {
                val adapterDialogFragment = CPAddTimeDialog()
                adapterDialogFragment.show(fragmentManager, TAG)
            } catch (e: Exception) {
            }
        }
    }

    private lateinit var mBinding: CpPkAddTimeBinding

    /**
     * The presenter is given this dialog as its ApiCallback, so results come back through
     * onResult.
     */
    private val presenter = CPPresenter(this)

    // API 回调
    override fun onResult(res: Result<Any>) {
        // Re-enabled on every outcome, undoing the disable in the confirm handler.
        mBinding.btOk.isEnabled = true
        if (res.isSuccess) {
            this.dismissAllowingStateLoss()
        } else {
            UiUtils.showErrorToast(res.exceptionOrNull())
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        mBinding = CpPkAddTimeBinding.inflate(inflater)
        return mBinding.rootLayout
    }

    override fun setAttributes(attributes: WindowManager.LayoutParams) {
        super.setAttributes(attributes)
        // Set after super so that it overrides whatever gravity the base class applied.
        attributes.gravity = Gravity.CENTER
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Released together with the view, since onResult works on views in mBinding.
        presenter.clear()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        mBinding.closeIv.setOnClickListener { dismissAllowingStateLoss() }
        // Disabled before the scan so that repeated taps cannot send again before onResult
        // arrives.
        mBinding.btOk.setOnClickListener(DebouncedClickListener { view ->
            mBinding.btOk.isEnabled = false
            val numberCount = mBinding.listTimes.childCount
            for (i in 0 until numberCount) {
                val childView = mBinding.listTimes.getChildAt(i)
                if (childView.isSelected) {
                    // The cast relies on every child being built by the loop below, which sets an
                    // Int tag.
                    val targetNumber = childView.tag as Int
                    val param = ParamMap()
                    param.put("time", targetNumber)
                    // The ParamMap data string carrying the chosen time is sent as the analytics
                    // extra.
                    val paramString = param.data.toString()
                    AnalyticsReporter.reportClickWithExtra(activity, -3207, 25, paramString)
                    // Only the first selected child is sent, and the return skips the
                    // nothing-selected fallback.
                    presenter.cpControl(CPModel.CPControl(5, time = targetNumber))
                    return@DebouncedClickListener
                }
            }

            // Reached only when no child is selected, so the button comes back at once.
            mBinding.btOk.isEnabled = true
            UiUtils.showToast(this, "请选择加时时间")
        })

        // 时间控件添加
        val list = arrayListOf(5, 10)

        for (time in list) {
            val cpTimeFrame = TextView(context)
            cpTimeFrame.setBackgroundResource(R.drawable.cp_time_bg)
            cpTimeFrame.text = getString(R.string.cp_pk_time_holder, time)
            cpTimeFrame.setTextColor(Color.WHITE)
            cpTimeFrame.gravity = Gravity.CENTER
            // The dp2px result is passed as a pixel size, so the text is 14dp on any density.
            cpTimeFrame.setTextSize(COMPLEX_UNIT_PX, UiUtils.dp2px(14).toFloat())
            cpTimeFrame.tag = time
            // Clearing every child before marking the clicked one keeps at most one option
            // selected.
            cpTimeFrame.setOnClickListener {
                val numberCount = mBinding.listTimes.childCount
                for (i in 0 until numberCount) {
                    val childView = mBinding.listTimes.getChildAt(i)
                    childView.isSelected = false
                }
                it.isSelected = true
            }

            mBinding.listTimes.addView(
                cpTimeFrame,
                LinearLayoutCompat.LayoutParams(UiUtils.dp2px(80), UiUtils.dp2px(35))
            )
        }

        // Preselects the 5 option so that confirming right away works; this needs the list to be
        // non-empty.
        mBinding.listTimes.getChildAt(0).performClick()
    }
}
