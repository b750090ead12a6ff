/*
 * Shows a centred dialog that tells the user the named room surrendered. It counts down three
 * seconds on the confirm label and then closes itself. show() passes the room name as an argument,
 * and onDestroyView cancels the timer if the view goes first.
 */
package cn.lannenia.peanut.module.lantaren.module.pk.roompk.dialog

import android.os.Bundle
import android.os.CountDownTimer
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentManager
import app.ui.binding.LantaRenSurrenderResultBinding
import cn.lannenia.common.dialog.BaseDialogFragment
import cn.lannenia.peanut.R

class SurrenderResultDialog : BaseDialogFragment() {
    /**
     * Start value for both the timer length and the label; onTick lowers it, so it is not reset if
     * the view is recreated.
     */
    private var remainingSeconds = 3

    private lateinit var mBinding: LantaRenSurrenderResultBinding

    private var timer: CountDownTimer? = null

    override fun setAttributes(attributes: WindowManager.LayoutParams) {
        super.setAttributes(attributes)
        attributes.gravity = Gravity.CENTER
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        mBinding = LantaRenSurrenderResultBinding.inflate(inflater)
        return mBinding.rootLayout
    }

    override fun onDestroyView() {
        super.onDestroyView()

        // Stops the countdown so no label update or dismiss runs against a destroyed view.
        timer?.cancel()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // A missing name shows as an empty string in the message.
        val holder = arguments?.getString("room_name") ?: ""
        mBinding?.messageText?.text = getString(R.string.surrender_result_holder, holder)
        mBinding?.confirmText?.text = "${remainingSeconds}s"

        // 3 * 1000L = 3000 ms total, with ticks every 1000 ms.
        timer = object : CountDownTimer(remainingSeconds * 1000L, 1000) {
            override fun onFinish() {
                // Forces the final label, since the last tick leaves a value of 1s or more.
                mBinding?.confirmText?.text = "0s"
                dismissAllowingStateLoss()
            }

            override fun onTick(millisUntilFinished: Long) {
                // Post-decrement: shows the current count, then lowers it, e.g. shows 3s and
                // leaves 2 for the next tick.
                mBinding?.confirmText?.text = "${remainingSeconds--}s"
            }
        }
        timer?.start()
    }

    companion object {
        const val TAG = "SurrenderResultDialog"

        fun show(fragmentManager: FragmentManager, roomName: String) {
            val arguments = bundleOf("room_name" to roomName)

            val transaction = fragmentManager.beginTransaction()
            // Committed with state loss allowed, so calling it after the host saved its state
            // doesn't throw.
            transaction.add(SurrenderResultDialog::class.java, arguments, TAG)
            transaction.commitAllowingStateLoss()
        }
    }

}
