/*
 * Shows a centred, non-cancelable dialog that asks the user to agree to or reject a rival's
 * surrender. show() adds it with the rival room id and name as arguments. While a PK match exists,
 * the confirm and cancel buttons disable themselves and call the presenter. The results return
 * through onPunishStart, which re-enables confirm and sends flag 1, and onPunishEnd, which
 * re-enables cancel and sends flag 0. Without a match the buttons only close the dialog, and a
 * 10-second timer closes it in every case.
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
import app.ui.binding.LantaRenSurrenderDialogBinding
import cn.lannenia.im.custom.roompk.ChatRoomPKMatchSurrenderAttachment
import cn.lannenia.im.custom.roompk.ChatRoomPKSurrenderAgreeRejectAttachment
import cn.lannenia.peanut.module.lantaren.LantaRenManager
import cn.lannenia.peanut.util.ToastUtils
import com.lannenia.base.fragment.MVPBaseDialogFragment
import pk.PkPunishView
import presenter2.SurrenderResponsePresenter

class SurrenderAgreeRejectDialog : MVPBaseDialogFragment<SurrenderResponsePresenter, PkPunishView>(),
    PkPunishView {
    private lateinit var mBinding: LantaRenSurrenderDialogBinding

    /**
     * Kept as a field so onDestroyView can cancel it; otherwise the pending onFinish would still
     * call dismiss after the view is gone.
     */
    private var timer: CountDownTimer? = null

    override fun getPresenterClass() = SurrenderResponsePresenter::class.java

    override fun getViewClass() = PkPunishView::class.java

    override fun setAttributes(attributes: WindowManager.LayoutParams) {
        super.setAttributes(attributes)
        attributes.gravity = Gravity.CENTER
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Back press and outside taps can't close it, so only the buttons, the close icon or the
        // timer end it.
        isCancelable = false
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        mBinding = LantaRenSurrenderDialogBinding.inflate(inflater)
        return mBinding.rootLayout
    }

    override fun onDestroyView() {
        super.onDestroyView()

        timer?.cancel()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val manager = LantaRenManager.getInstance()
        // Null matching info means there is no PK in progress, which selects the close-only branch
        // below.
        val bean = manager.combineInfo?.matching_info

        if (bean != null) {
            // Disabling the clicked button blocks repeat requests until the matching presenter
            // callback turns it back on.
            mBinding?.confirmButton?.let {
                it.setOnClickListener { view ->
                    view.isEnabled = false

                    // A null match id is sent as 0.
                    presenter.surrenderAgree(manager.lantaRenId, bean.id ?: 0)
                }
            }
            mBinding?.cancelButton?.let {
                it.setOnClickListener { view ->
                    view.isEnabled = false

                    presenter.surrenderReject(manager.lantaRenId, bean.id ?: 0)
                }
            }
        } else {
            // 当前没有PK匹配信息，点击直接关闭

            mBinding?.confirmButton?.setOnClickListener {
                dismissAllowingStateLoss()
            }
            mBinding?.cancelButton?.setOnClickListener {
                dismissAllowingStateLoss()
            }
        }

        // The close icon always just dismisses and sends no answer.
        mBinding?.closeIcon?.setOnClickListener {
            dismissAllowingStateLoss()
        }

        // 10秒后自动关闭
        timer = object : CountDownTimer(1000 * 10, 1000) {
            override fun onFinish() {
                dismissAllowingStateLoss()
            }

            // Empty on purpose: with 10,000 ms total and a 1,000 ms interval, only onFinish acts,
            // closing the dialog whether or not the user answered.
            override fun onTick(millisUntilFinished: Long) {

            }
        }
        timer?.start()
    }

    /**
     * Success path sends the agree message (flag 1) and closes; failure only shows a toast and
     * leaves the dialog open with confirm enabled again, while the timer keeps running.
     */
    override fun onPunishStart(result: Result<Any>) {
        mBinding?.confirmButton?.isEnabled = true
        if (result.isSuccess) {
            val manager = LantaRenManager.getInstance()

            // Values set by show(); with no arguments the id becomes 0L and the name null.
            val info = arguments?.getLong("room_id") ?: 0L
            val holder = arguments?.getString("room_name")

            val attachment =
                ChatRoomPKSurrenderAgreeRejectAttachment(info, holder, 1)

            // The message goes out only if the match still exists when the result arrives, but the
            // dialog closes either way.
            if (manager.combineInfo != null && manager.combineInfo?.matching_info != null) {
                manager.sendMatchingMessage(attachment, true)
            }

            dismissAllowingStateLoss()
        } else {
            ToastUtils.showToast(result.exceptionOrNull())
        }
    }

    /**
     * Same flow as onPunishStart, for the cancel button, with flag 0.
     */
    override fun onPunishEnd(result: Result<Any>) {
        mBinding?.cancelButton?.isEnabled = true
        if (result.isSuccess) {
            val manager = LantaRenManager.getInstance()

            val info = arguments?.getLong("room_id") ?: 0L
            val holder = arguments?.getString("room_name")

            val attachment =
                ChatRoomPKSurrenderAgreeRejectAttachment(info, holder, 0)

            if (manager.combineInfo != null && manager.combineInfo?.matching_info != null) {
                manager.sendMatchingMessage(attachment, true)
            }

            dismissAllowingStateLoss()
        } else {
            ToastUtils.showToast(result.exceptionOrNull())
        }
    }

    companion object {
        const val TAG = "SurrenderAgreeRejectDialog"

        /**
         * Adds the dialog through a transaction committed with commitAllowingStateLoss, so a call
         * after the host has saved its state doesn't throw; the tag equals TAG.
         */
        fun show(fragmentManager: FragmentManager, surrenderAttachment: ChatRoomPKMatchSurrenderAttachment) {
            val key = "room_id" to surrenderAttachment.rivalRoomId
            val value = "room_name" to surrenderAttachment.rivalName
            val result = bundleOf(key, value)
            val names = "SurrenderAgreeRejectDialog"

            val transaction = fragmentManager.beginTransaction()
            transaction.add(SurrenderAgreeRejectDialog::class.java, result, names)
            transaction.commitAllowingStateLoss()
        }
    }

}
