/*
 * Centered confirm dialog for private photos, with two modes chosen by an argument. In send mode
 * it says the photo goes out locked and offers a don't-show-again box, saved to shared preferences
 * on confirm. It then reports 1 to the listener. In view mode, confirm posts the target uid and
 * photo id to the unlock endpoint and reports the diamonds spent. The companion show puts uid,
 * mode and photo id into the arguments and hands the listener to the new instance directly.
 */
package cn.lannenia.peanut.module.message.unlock.ui

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentManager
import app.observer.ResultCallback
import app.recharge.RechargeSource
import app.ui.binding.DialogUnlockBinding
import app.util.AppContextHolder
import app.util.JsonParams
import app.util.SpUtils
import app.init.ParamsBuilder
import cn.lannenia.common.dialog.BaseDialogFragment
import cn.lannenia.peanut.R
import cn.lannenia.peanut.dialog.RechargeDialog
import cn.lannenia.peanut.util.ToastUtils
import com.lannenia.base.mvp.model.DrawableViewTarget
import lifecycle.LifecycleProvider
import net.gardanex.ApiException
import network.api.GenericType
import network.api.HttpClient

/**
 * 私密照片弹窗。
 * - 发送（isSend）：说明照片会加锁发出，可勾选不再提示；确认后回调 1，由调用方打开相册
 * - 查看：确认后向服务端解锁对方的私密照片，回调解锁花费的钻石数
 */
class UnlockDialog : BaseDialogFragment() {

    /** Receives the lock mode when sending, or the diamonds the unlock cost when viewing. */
    fun interface OnUnlockListener {
        /**
         * Called with 1 after a confirmed send, or with the unlock's diamond cost, which is 0 when
         * the response is null.
         */
        fun onUnlock(value: Int)
    }

    /** The server's answer to an unlock. */
    class UnlockResult {
        var diamond_cost: Int = 0
    }

    companion object {
        const val TAG = "UnlockDialog"
        const val KEY_NO_SHOW_AGAIN = "no_show_unlock_dialog_again"
        private const val UNLOCK_PATH = "api/auth/chat/photo/unlock"
        private const val ARG_UID = "uid"
        private const val ARG_SEND = "is_send"
        private const val ARG_PHOTO_ID = "photo_id"

        /**
         * Nothing is shown once the manager has saved its state or while the dialog is already
         * open.
         */
        fun show(uid: Long, isSend: Boolean, photoId: Int, fragmentManager: FragmentManager, listener: OnUnlockListener?) {
            // The tag lookup stops a second tap from stacking a second copy, and showing after the
            // state is saved would throw.
            if (fragmentManager.isStateSaved || fragmentManager.findFragmentByTag(TAG) != null) {
                return
            }
            val dialog = UnlockDialog()
            dialog.arguments = bundleOf(ARG_UID to uid, ARG_SEND to isSend, ARG_PHOTO_ID to photoId)
            dialog.listener = listener
            dialog.show(fragmentManager, TAG)
        }
    }

    private var binding: DialogUnlockBinding? = null
    private var listener: OnUnlockListener? = null
    /**
     * Toggled by the checkbox image and written to preferences only on a send-mode confirm, so
     * cancel leaves the stored choice as it was.
     */
    private var noShowAgain = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = DialogUnlockBinding.inflate(inflater, container, false)
        this.binding = binding
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = binding ?: return
        // Missing arguments fall back to view mode.
        val isSend = arguments?.getBoolean(ARG_SEND) ?: false
        binding.tvTitle.setText(R.string.privacy_image_view_text)
        binding.tvMessage.setText(if (isSend) R.string.unlock_photo_self else R.string.unlock_photo_tip)
        // The "don't show again" choice belongs to sending only.
        binding.noShowAgainIv.isVisible = isSend
        binding.noShowAgainTv.isVisible = isSend
        binding.noShowAgainTv.setText(R.string.no_show_again)
        binding.noShowAgainIv.setOnClickListener {
            noShowAgain = !noShowAgain
            binding.noShowAgainIv.setImageResource(if (noShowAgain) R.drawable.icon_checked_lv_small else R.drawable.icon_uncheck_lv_small)
        }
        binding.bottomButton.cancelText.setText(R.string.cancel)
        binding.bottomButton.cancelText.setOnClickListener { dismissAllowingStateLoss() }
        binding.bottomButton.confirmText.setText(R.string.confirm)
        binding.bottomButton.confirmText.setOnClickListener {
            if (isSend) {
                // The saved value is whatever the box shows now, so confirming with the box
                // unticked writes false.
                SpUtils.putBoolean(KEY_NO_SHOW_AGAIN, noShowAgain)
                listener?.onUnlock(1)
                dismissAllowingStateLoss()
            } else {
                // The clicked confirm view is passed along so the request can disable it and
                // enable it again.
                unlock(it)
            }
        }
    }

    /**
     * The button stays disabled while the request runs. Too few diamonds (6600) opens the
     * recharge dialog; any other failure shows the server's message.
     */
    private fun unlock(button: View) {
        // Without arguments nothing is sent and the button stays enabled.
        val args = arguments ?: return
        // Disabling stops repeat taps from sending a second unlock while one is in flight.
        button.isEnabled = false
        val params = JsonParams()
        params.put("target_uid", args.getLong(ARG_UID))
        params.put("photo_id", args.getInt(ARG_PHOTO_ID))
        val signParams = ParamsBuilder().build2(AppContextHolder.getContext())
        val observable = HttpClient.getInstance()
            .post(UNLOCK_PATH, params.jsonObject.toString(), signParams, GenericType(UnlockResult::class.java))
        DrawableViewTarget.subscribe<UnlockResult, LifecycleProvider<*>>(observable, null, object : ResultCallback<UnlockResult> {
            override fun onResult(response: UnlockResult?) {
                // A missing body still counts as success and reports a cost of 0.
                listener?.onUnlock(response?.diamond_cost ?: 0)
                dismissAllowingStateLoss()
            }

            override fun onFailure(error: ApiException) {
                // Once the dialog is gone, its button and parent manager can no longer be used, so
                // the failure is dropped.
                if (!isAdded) return
                button.isEnabled = true
                // Only code 6600 opens recharge, tagged with the chat photo unlock source. The
                // button is already enabled again, so the user can retry after topping up.
                if (error.code == 6600) {
                    RechargeDialog.showDialog(parentFragmentManager, bundleOf("source" to RechargeSource.CHAT_UNLOCK_PHOTO_CHARGE))
                } else {
                    ToastUtils.showToast(error.message)
                }
            }
        })
    }

    override fun onStart() {
        super.onStart()
        // Gravity is set in onStart, when the dialog's window exists.
        dialog?.window?.setGravity(Gravity.CENTER)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding lets the view hierarchy be collected while the fragment lives on.
        binding = null
    }
}
