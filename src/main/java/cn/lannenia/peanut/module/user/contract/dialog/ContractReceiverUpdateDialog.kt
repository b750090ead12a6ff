/*
 * Asks the user to confirm or decline a change of contract receiver described by an IM attachment,
 * and sends the answer to the server. The attachment arrives through the constructor.
 * onViewCreated fills the avatars, gift icon and highlighted text from it, then keeps both buttons
 * disabled during a three-second countdown. Either button calls submitUpdate, which disables the
 * buttons again and sends updateEnabled with the attachment id and a yes-or-no flag. The dialog
 * closes when the request finishes, and the countdown timer is cancelled when the view is
 * destroyed.
 */
package cn.lannenia.peanut.module.user.contract.dialog

import android.os.Bundle
import android.os.CountDownTimer
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import app.contract2.ContractApi
import app.net.HttpObserver
import app.ui.binding.ContractCreateDialogBinding
import cn.ralvitor.image.ImageLoader
import cn.lannenia.common.dialog.BaseDialogFragment
import cn.lannenia.im.custom.command.ContractReceiverUpdateAttachment
import cn.lannenia.peanut.R
import cn.lannenia.peanut.util.UiUtils

class ContractReceiverUpdateDialog(
    private val attachmentBean: ContractReceiverUpdateAttachment? = null
) : BaseDialogFragment() {
    /**
     * Set in onCreateView. Every other method reads it, so none of them may run before the view
     * exists.
     */
    lateinit var mBinding: ContractCreateDialogBinding

    private val receiverUpdater = ContractApi()
    /**
     * This is the number shown on the next tick, and it is decremented after each display. The
     * first tick shows 3 and each later tick shows one less.
     */
    private var countdown = 3
    private var countDownTimer: CountDownTimer? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Back presses and outside taps cannot close the dialog, so the user must answer with one
        // of the buttons.
        isCancelable = false
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        mBinding = ContractCreateDialogBinding.inflate(inflater)
        return mBinding.root
    }

    override fun onDestroyView() {
        // Cancelling here stops onTick and onFinish from touching the binding after the view is
        // gone.
        countDownTimer?.cancel()
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The attachment is not kept in arguments, so the dialog that the system rebuilds after a
        // rotation or a restore has nothing to show or answer, and it closes at once.
        val attachmentBean = attachmentBean ?: let {
            dismiss()
            return@onViewCreated
        }
        // Two avatars are needed. With fewer than two, neither image is loaded.
        if (attachmentBean.avatars.isNotEmpty() && attachmentBean.avatars.size >= 2) {
            ImageLoader.getInstance().loadBasic(context, mBinding.avatarImage1, attachmentBean.avatars[0])
            ImageLoader.getInstance().loadBasic(context, mBinding.avatarImage2, attachmentBean.avatars[1])
        }
        mBinding.giftIcon.visibility = View.VISIBLE
        ImageLoader.getInstance().loadBasic(context, mBinding.giftIcon, attachmentBean.gift_icon)
        mBinding.contractCreateText.text = getString(R.string.contract_update_receiver)
        mBinding.contractContentText.text = attachmentBean.getDescWithHighLight(requireContext())
        // Listeners are attached only after the null check above, so the non-null assertion in
        // submitUpdate holds whenever a button is pressed.
        mBinding.contractContentButton.setOnClickListener { onPositiveClick(this, it) }
        mBinding.cancelText.setOnClickListener { onNegativeClick(this, it) }

        // The buttons start dimmed and disabled, and only the timer's onFinish enables them.
        setButtonsEnabled(false)
        mBinding.countTimerText.visibility = View.VISIBLE
        // Drops any earlier timer, so a second run of this method does not leave two timers
        // updating the same views.
        countDownTimer?.cancel()
        countDownTimer = object :
            CountDownTimer(3_000, 1_000) {
            override fun onTick(millisUntilFinished: Long) {
                mBinding.countTimerText.text =
                    getString(R.string.accept_holder, countdown--)
            }

            override fun onFinish() {
                mBinding.countTimerText.visibility = View.GONE
                setButtonsEnabled(true)
            }
        }
        countDownTimer?.start()
    }

    override fun setAttributes(attributes: WindowManager.LayoutParams) {
        super.setAttributes(attributes)
        // Centres the dialog and keeps whatever size the base class set.
        attributes.gravity = Gravity.CENTER
    }

    private fun setButtonsEnabled(enabled: Boolean) {
        // Alpha and isEnabled always change together: 0.6 alpha marks the disabled state and 1.0
        // the enabled one.
        mBinding.contractContentButton.alpha = if (enabled) 1.0f else 0.6f
        mBinding.contractContentButton.isEnabled = enabled
        mBinding.cancelText.alpha = if (enabled) 1.0f else 0.6f
        mBinding.cancelText.isEnabled = enabled
    }

    private fun onPositiveClick(dialog: ContractReceiverUpdateDialog, v: View) {
        submitUpdate(true)
    }

    private fun onNegativeClick(dialog: ContractReceiverUpdateDialog, v: View) {
        submitUpdate(false)
    }

    /**
     * Both buttons send the same request and differ only in the flag. A toast appears only on a
     * confirmed success. onFinish closes the dialog after success or error.
     */
    private fun submitUpdate(isConfirmClick: Boolean) {
        // Disabling first stops a second tap from sending another request while this one is in
        // flight. The buttons are never enabled again, because onFinish closes the dialog.
        setButtonsEnabled(false)
        receiverUpdater.updateEnabled(
            attachmentBean!!.id,
            isConfirmClick,
            object : HttpObserver<Any>() {
                override fun onSuccess(t: Any?) {
                    if (isConfirmClick) {
                        UiUtils.showToast(
                            this@ContractReceiverUpdateDialog,
                            getString(R.string.toast_contract_switch_success)
                        )
                    }
                }

                override fun onError(errorMessage: String?, errorCode: String?) {
                    // The server's message is shown as it is and may be null.
                    UiUtils.showToast(this@ContractReceiverUpdateDialog, errorMessage)
                }

                override fun onFinish() {
                    dismiss()
                }
            }
        )
    }
}
