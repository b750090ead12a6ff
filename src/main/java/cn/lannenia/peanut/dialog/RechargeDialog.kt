/*
 * Shows a bottom-anchored recharge dialog that hosts one child fragment, which gets the caller's
 * arguments plus a "from" flag. showDialog can be called from any thread. Off the main looper it
 * copies the arguments and reposts itself to the main thread, then replaces any earlier instance
 * found under the class-name tag. Once the view exists, the child fragment is committed into the
 * container and run at once. Activity results that reach the dialog are passed on to every child
 * fragment, and cancelling tells RechargeHelper before the normal cancel handling runs.
 */
package cn.lannenia.peanut.dialog

import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.os.Looper
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.fragment.app.FragmentManager
import cn.lannenia.common.dialog.BaseDialogFragment
import cn.lannenia.common.utils.GlobalHandler
import cn.lannenia.peanut.R
import cn.lannenia.peanut.module.user.recharge.RechargeDialogChildFragment
import app.ui.binding.RechargeDialogBinding
import app.recharge.RechargeHelper

class RechargeDialog : BaseDialogFragment() {
    private lateinit var binding: RechargeDialogBinding

    companion object {
        @JvmStatic
        fun showDialog(fm: FragmentManager, args: Bundle? = null) {
            // Fragment transactions must run on the main thread, so other threads repost the call
            // and return; the reposted call then passes this check.
            if (Looper.myLooper() != Looper.getMainLooper()) {
                // Copy the arguments before handing them over to the main thread
                val safeArgs = args?.let { Bundle(it) }
                GlobalHandler.postToMain {
                    showDialog(fm, safeArgs)
                }
                return
            }

            val ft = fm.beginTransaction()
            // The class name is the only tag used, so an earlier recharge dialog is removed in the
            // same transaction that adds the new one, keeping at most one attached.
            val prev = fm.findFragmentByTag(RechargeDialog::class.java.getName())
            prev?.let {
                ft.remove(it)
            }
            val fragment = RechargeDialog().apply {
                arguments = args
            }
            ft.add(fragment, RechargeDialog::class.java.getName())
            // Allowing state loss lets a call made after the host saved its state still commit
            // instead of throwing, at the cost of the change possibly being lost on restore.
            ft.commitAllowingStateLoss()
        }

        fun getDialogTag(): String {
            return RechargeDialog::class.java.getName()
        }
    }

    override fun getStyle(): Int {
        return R.style.dialog_bottom_anim
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Each child fragment gets the same request code, result and data, so the hosted recharge
        // page can handle results delivered to this dialog.
        childFragmentManager.fragments.forEach { localFragment ->
            localFragment.onActivityResult(requestCode, resultCode, data)
        }
    }

    override fun onCancel(dialog: DialogInterface) {
        // Runs only when the dialog is cancelled, for example by back press or an outside touch; a
        // plain dismiss() does not come through here.
        RechargeHelper.onDialogCancel()
        super.onCancel(dialog)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = RechargeDialogBinding.inflate(inflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val rechargeFragment = RechargeDialogChildFragment()
        // Copies the dialog's arguments, or starts empty when there are none, so adding the "from"
        // flag leaves this fragment's own bundle unchanged.
        val fromBundle = Bundle(arguments ?: Bundle())
        fromBundle.putBoolean("from", true)
        rechargeFragment.arguments = fromBundle
        childFragmentManager.beginTransaction()
            .replace(R.id.recharge_dialog_container, rechargeFragment, RechargeDialogChildFragment::class.java.getName())
            .commitAllowingStateLoss()
        // Running the transaction now puts the child in place before this method returns; an
        // IllegalStateException here is swallowed, leaving the commit to run on the normal
        // schedule.
        try {
            childFragmentManager.executePendingTransactions()
        } catch (e: IllegalStateException) {
        }
    }

    override fun setAttributes(attrs: WindowManager.LayoutParams) {
        super.setAttributes(attrs)
        attrs.gravity = Gravity.BOTTOM
        // Five sixths of the screen height in whole pixels, e.g. 2400 px gives 2400 * 5 / 6 = 2000
        // px; multiplying before dividing keeps integer division from losing precision.
        attrs.height = resources.displayMetrics.heightPixels * 5 / 6
        attrs.windowAnimations = R.style.windowNoAnimationStyle
    }

    override fun onStart() {
        super.onStart()
        // Set again on each start so back presses and outside touches cancel the dialog, which
        // leads to onCancel.
        dialog?.setCancelable(true)
        dialog?.setCanceledOnTouchOutside(true)
    }
}
