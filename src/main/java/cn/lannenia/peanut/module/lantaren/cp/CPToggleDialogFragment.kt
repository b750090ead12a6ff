/*
 * A bottom sheet with one button that starts or stops the CP fight game, depending on whether
 * LantaRenManager's game type equals "CP_FIGHT". Stopping first asks for confirmation in a
 * CommonDialog, while starting sends the request at once. Both paths go through requestToggle,
 * which disables the button and calls CPModel.toggleGame with 0 or 1. On success it shows a toast,
 * refreshes the button and dismisses the sheet. View and click events are reported with a
 * button_type extra built once from the state at construction.
 */
package cn.lannenia.peanut.module.lantaren.cp

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import cn.ralvitor.retrofit.response.HttpResponse
import cn.lannenia.common.dialog.BaseDialogFragment
import cn.lannenia.peanut.R
import cn.lannenia.peanut.dialog.comm.CommonDialog
import cn.lannenia.peanut.module.lantaren.LantaRenManager
import cn.lannenia.peanut.util.UiUtils
import app.ui.binding.CpToggleBinding
import app.dialog.support.DefaultConfirmDialogCallback as ConfirmDialogListener
import app.util.JsonParams
import app.net.HttpObserver
import analytics2.AnalyticsReporter
import toast.ToastUtils

class CPToggleDialogFragment : BaseDialogFragment() {

    private lateinit var mBinding: CpToggleBinding
    /**
     * Owned by this fragment and cleared in onDestroyView.
     */
    private val model = CPModel()

    /**
     * Evaluated once when the fragment is constructed: "close" if the game is running at that
     * point, "open" otherwise. It is not updated after a toggle.
     */
    private val logParams: String = JsonParams().apply {
        put("button_type", if (isFightActive()) "close" else "open")
    }.json.toString()

    override fun getStyle(): Int = R.style.dialog_bottom_anim

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        mBinding = CpToggleBinding.inflate(inflater)
        return mBinding.rootLayout
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The model is released with the view, so a response arriving after this point depends on
        // what clear does.
        model.clear()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        refreshButton()
        mBinding.actionButton.setOnClickListener { handleToggleClick(it) }
        AnalyticsReporter.reportViewWithExtra(
            requireContext(),
            -651,
            25,
            logParams,
        )
    }

    /**
     * The click is reported on both paths, including a stop that is later cancelled in the confirm
     * dialog.
     */
    private fun handleToggleClick(view: View) {
        if (isFightActive()) {
            showStopConfirm()
        } else {
            requestToggle()
        }
        AnalyticsReporter.reportClickWithExtra(
            requireContext(),
            -651,
            25,
            logParams,
        )
    }

    private fun showStopConfirm() {
        val dialog = CommonDialog(requireActivity()).apply {
            titleStyle.text = UiUtils.getString(R.string.hint)
            messageStyle.text = UiUtils.getString(R.string.cp_toggle_stop_confirm)
            positiveText = UiUtils.getString(R.string.confirm)
            negativeText = UiUtils.getString(R.string.cancel)
            listener = object : ConfirmDialogListener() {
                // Reports its own click id before sending the stop request.
                override fun onConfirmClick() {
                    AnalyticsReporter.reportClick(
                        requireContext(),
                        -652,
                        25,
                    )
                    requestToggle()
                }
            }
        }
        dialog.show()
    }

    private fun requestToggle() {
        // The target is read again at request time: 0 stops a running game and 1 starts one.
        val targetStatus = if (isFightActive()) 0 else 1
        // Stays disabled until the request answers, which blocks repeat taps while it is in
        // flight.
        mBinding.actionButton.isEnabled = false
        model.toggleGame(targetStatus, object : HttpObserver<Any>() {
            override fun onNext(t: HttpResponse<Any>) {
                super.onNext(t)
                onToggleFinished(targetStatus)
            }

            override fun onError(e: Throwable) {
                super.onError(e)
                mBinding.actionButton.isEnabled = true
                // Falls back to the generic network error text when the exception has no message.
                ToastUtils.showAppTextToast(e.message ?: getString(R.string.net_request_error))
            }
        })
    }

    private fun onToggleFinished(targetStatus: Int) {
        ToastUtils.showAppResToast(
            if (targetStatus == 1) R.string.cp_toggle_start_success else R.string.cp_toggle_stop_success,
        )
        mBinding.actionButton.isEnabled = true
        // refreshButton reads gameType again, so the label reflects the manager's state at this
        // moment rather than targetStatus.
        refreshButton()
        dismissAllowingStateLoss()
    }

    private fun refreshButton() {
        val isActive = isFightActive()
        mBinding.actionButton.apply {
            text = if (isActive) getString(R.string.cp_toggle_stop) else getString(R.string.cp_toggle_start)
            setBackgroundResource(if (isActive) R.drawable.shape_e2fcff_a10_r25 else R.drawable.shape_theme_r25)
        }
    }

    /**
     * Any game type other than "CP_FIGHT", including null, counts as not running.
     */
    private fun isFightActive(): Boolean =
        LantaRenManager.getInstance().gameType == "CP_FIGHT"
}
