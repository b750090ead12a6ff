/*
 * Shows a centered, non-cancelable prompt built from a ContractCreateAttachment, with two avatars,
 * a gift icon, a highlighted description, and accept and decline buttons. Both buttons start
 * disabled, and a three-second CountDownTimer enables them when it finishes. Either button calls
 * submitContract, which disables them again and sends updateEnabled with the attachment id and the
 * choice through ContractApi. The fail and complete callbacks close the dialog. onDestroyView
 * cancels the timer and the requester's requests.
 */
package cn.lannenia.peanut.module.user.contract.dialog

import android.os.Bundle
import android.os.CountDownTimer
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import app.contract2.ContractApi
import app.net.HttpObserver
import app.ui.binding.ContractCreateDialogBinding
import cn.ralvitor.image.ImageLoader
import cn.lannenia.common.dialog.BaseDialogFragment
import cn.lannenia.im.custom.command.ContractCreateAttachment
import cn.lannenia.peanut.R
import cn.lannenia.peanut.util.ToastUtils

class ContractCreateDialog() : BaseDialogFragment() {
    /**
     * Stores the attachment in arguments. The no-argument constructor stays for the framework,
     * which rebuilds fragments through it and restores those arguments.
     */
    constructor(attachmentBean: ContractCreateAttachment) : this() {
        arguments = bundleOf("object" to attachmentBean)
    }

    companion object Launcher {
        /**
         * Show contract create dialog.
         *
         * @param manager          fragment manager
         * @param attachmentBean   contract dialog body
         */
        fun show(manager: FragmentManager, attachmentBean: ContractCreateAttachment) {
            // Any dialog already under the class-name tag is dismissed before the new one is
            // shown. An exception while finding, dismissing or showing is dropped, and nothing is
            // shown.
            try {
                var tag = ContractCreateDialog::class.java.name
                val df: Fragment? = manager.findFragmentByTag(tag)
                if (df is DialogFragment) {
                    df.dismissAllowingStateLoss()
                }
                tag = ContractCreateDialog::class.java.name
                ContractCreateDialog(attachmentBean).show(manager, tag)
            } catch (e: Exception) {
            }
        }
    }

    lateinit var mBinding: ContractCreateDialogBinding
    /**
     * Kept in arguments, so the dialog that the system rebuilds after a rotation shows the same
     * contract.
     */
    private val attachmentBean: ContractCreateAttachment
        get() = requireArguments().getParcelable<ContractCreateAttachment>("object")!!
    private var timer: CountDownTimer? = null
    private val contractRequester = ContractApi()
    /**
     * Text for each tick, post-decremented, so the ticks display 3, then 2, then 1. It ignores the
     * remaining time that the timer passes in.
     */
    private var countdown = 3

    private fun submitContract(agree: Boolean) {
        // Disables both buttons before sending, so another tap cannot send a second request while
        // one is pending. onFinish enables them again.
        setActionsEnabled(false)
        contractRequester.updateEnabled(this.attachmentBean.id, agree, object : HttpObserver<Any>() {
            override fun onSuccess(result: Any?) {
                // Only an acceptance gets a success toast. A decline closes silently through
                // onComplete.
                if (agree) {
                    ToastUtils.showToast(
                        this@ContractCreateDialog,
                        this@ContractCreateDialog.getString(R.string.toast_contract_create_success)
                    )
                }
            }

            override fun onFail(message: String?, code: String?) {
                // Shows the server message and closes the dialog, so a failed request cannot be
                // retried from it.
                ToastUtils.showToast(this@ContractCreateDialog, message)
                this@ContractCreateDialog.dismissAllowingStateLoss()
            }

            override fun onComplete() {
                this@ContractCreateDialog.dismissAllowingStateLoss()
            }

            override fun onFinish() {
                setActionsEnabled(true)
            }
        })
    }

    private fun setActionsEnabled(enabled: Boolean) {
        mBinding.contractContentButton.alpha = if (enabled) 1f else 0.6f
        mBinding.contractContentButton.isEnabled = enabled
        mBinding.cancelText.alpha = if (enabled) 1f else 0.6f
        mBinding.cancelText.isEnabled = enabled
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Back presses and outside touches do not close it. Only the request callbacks do.
        setCancelable(false)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        mBinding =  ContractCreateDialogBinding.inflate(inflater)
        return mBinding.root
    }

    override fun onDestroyView() {
        // Cancelled before super, so a pending tick or onFinish cannot write to mBinding after the
        // view is gone.
        timer?.cancel()
        contractRequester.cancelRequests()
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (attachmentBean.avatars != null) {
            val avatars = attachmentBean.avatars
            avatars?.let {
                // Avatars load only when the list has at least two entries, and only the first two
                // are used. A single avatar loads nothing.
                if (it.isNotEmpty() && it.size >= 2) {
                    ImageLoader.getInstance().loadBasic(context, mBinding.avatarImage1, avatars[0])
                    ImageLoader.getInstance().loadBasic(context, mBinding.avatarImage2, avatars[1])
                }
            }
        }
        mBinding.giftIcon.visibility = View.VISIBLE
        ImageLoader.getInstance().loadBasic(context, mBinding.giftIcon, attachmentBean.gift_icon)
        mBinding.contractCreateText.text = getString(R.string.contract_create)
        mBinding.contractContentText.text = attachmentBean.getDescWithHighLight(requireContext())
        mBinding.contractContentButton.setOnClickListener {
                    submitContract(true)
                }
        mBinding.cancelText.setOnClickListener {
                    submitContract(false)
                }
        // Nothing can be submitted until the timer's onFinish, three seconds after start.
        setActionsEnabled(false)
        timer?.cancel()
        mBinding.countTimerText.visibility = View.VISIBLE
        // Runs 3000 ms with a tick every 1000 ms. The first tick fires as soon as it starts.
        timer = object : CountDownTimer(3000, 1000) {
            override fun onTick(l: Long) {
                mBinding.countTimerText
                        .text = getString(R.string.accept_holder, countdown--)
            }

            override fun onFinish() {
                mBinding.countTimerText.visibility = View.GONE
                setActionsEnabled(true)
            }
        }
        timer?.start()
    }

    override fun setAttributes(attributes: WindowManager.LayoutParams) {
        super.setAttributes(attributes)
        attributes.gravity = Gravity.CENTER
    }
}
