/*
 * Shows the guardian-beast call queue in a read-only centered dialog, with no recall button and no
 * presenter. It observes DravoTraManager.viewModel.callQueue and passes each emission, together
 * with the member adapter, to GuardianCallingDialogHelper. The show() flag can make it schedule
 * its own dismissal. onDestroyView stops the animation, sets dismissState and clears the pending
 * auto-close.
 */
package cn.lannenia.peanut.module.lantaren.mode.guardian.ui.dialog

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentManager
import app.common.util.AnimViewHelper
import cn.lannenia.common.dialog.BaseDialogFragment
import cn.lannenia.peanut.module.union.adapter.UnionCallMemberAdapter
import cn.lannenia.peanut.util.ToastUtils
import app.ui.binding.DravoTraIngBystanderBinding
import lantaren.guardian.DravoTraManager
import app.guardian.GuardianCallingDialogHelper

/**
 * 旁观者召唤弹窗
 */
class GuardianCallingBystanderDialog : BaseDialogFragment() {

    private lateinit var mBinding: DravoTraIngBystanderBinding
    /**
     * Holds only the auto-close runnable, removed in onDestroyView.
     */
    private val handler = Handler(Looper.getMainLooper())

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        mBinding = DravoTraIngBystanderBinding.inflate(inflater)
        return mBinding.root
    }

    override fun onDestroyView() {
        runCatching { AnimViewHelper.stop(mBinding.guardianPetPag) }
        // Set on every teardown of the view, whatever closed the dialog.
        DravoTraManager.viewModel.dismissState.value = true
        handler.removeCallbacksAndMessages(null)
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
    }

    override fun setAttributes(attributes: WindowManager.LayoutParams) {
        super.setAttributes(attributes)
        attributes.gravity = Gravity.CENTER
        val windowWidth = resources.displayMetrics.widthPixels
        // For example, a 1080 px screen gives a 756 px wide dialog.
        attributes.width = (windowWidth * 0.7).toInt()
        attributes.height = WindowManager.LayoutParams.WRAP_CONTENT
    }

    private fun initView() {
        val bind = mBinding
        val adapter = UnionCallMemberAdapter(ToastUtils.dp2px(36))
        bind.memberRv.adapter = adapter
        bind.memberRv.addItemDecoration(ToastUtils.createItemDecoration(requireContext(), 8))
        val manager = DravoTraManager
        // Redraws on each queue emission; unlike the author dialog, nothing else depends on the
        // queue here.
        manager.viewModel.callQueue.observe(this) {
            GuardianCallingDialogHelper.instance.show(requireContext(), bind.guardianPetPag, bind.unionNameTxt, bind.assemblerTxt, adapter, it)
        }
        // A null or false flag from show() leaves the dialog open until dismissed elsewhere.
        if (arguments?.getBoolean("object") == true) {
            // A positive auto_close_call_time is used in milliseconds; null, 0 or negative gives
            // 3000.
            val closeDelayMs = manager.getGuardianBeastCallInfo()?.auto_close_call_time?.takeIf { it > 0 } ?: 3_000L
            handler.postDelayed({ dismissAllowingStateLoss() }, closeDelayMs)
        }
    }
    companion object {
        const val TAG = "GuardianCallingBystanderDialog"

        fun show(fragmentManager: FragmentManager?, closeDialog: Boolean? = false) {
            // A null manager does nothing, and exceptions from showing are swallowed.
            if (fragmentManager == null) return
            try {
                (fragmentManager.findFragmentByTag(TAG) as? GuardianCallingBystanderDialog)?.dismissAllowingStateLoss()
                val dialog = GuardianCallingBystanderDialog()
                dialog.arguments = bundleOf(Pair("object", closeDialog))
                dialog.show(fragmentManager, TAG)
            } catch (_: Exception) {
            }
        }
    }
}
