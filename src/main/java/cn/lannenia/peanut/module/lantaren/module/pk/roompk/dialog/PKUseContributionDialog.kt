/*
 * Shows the same contribution popup layout as the add dialog, for a used contribution, and lets
 * the caller react when it closes. show stores the PKToolsADD in the arguments and returns the
 * instance, so a callback can be attached with setDismissCallback. onViewCreated fills in the
 * percentage, avatar, name and tip, then starts a rotation that dismisses the dialog after two
 * turns. A dismissal from the animation, a touch outside or the close path reaches onDismiss,
 * which runs the callback.
 */
package cn.lannenia.peanut.module.lantaren.module.pk.roompk.dialog

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.content.DialogInterface
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.animation.LinearInterpolator
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentManager
import app.ui.binding.DialogPkAddContributionBinding
import cn.ralvitor.image.ImageLoader
import cn.lannenia.common.dialog.BaseDialogFragment
import cn.lannenia.peanut.R
import cn.lannenia.peanut.util.ToastUtils
import com.lannenia.work.bean.PKToolsADD

class PKUseContributionDialog : BaseDialogFragment() {

    private lateinit var mBinding: DialogPkAddContributionBinding

    private var animator: ObjectAnimator? = null

    /**
     * Held only in this instance and not in the arguments, so a dialog the system recreates after
     * a configuration change has no callback.
     */
    private var dismissCallback: (() -> Unit)? = null

    fun setDismissCallback(callback: () -> Unit) {
        this.dismissCallback = callback
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val arg = arguments?.getParcelable<PKToolsADD>(OBJECT)
        // No PKToolsADD means nothing to draw, so the dialog closes right away. onViewCreated
        // returns early on the same check.
        if (arg == null) {
            dismiss()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        mBinding = DialogPkAddContributionBinding.inflate(inflater)
        return mBinding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // On Android, cancel also fires the end listener, which calls dismissAllowingStateLoss.
        animator?.cancel()
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Runs after the base class has handled the dismissal, so the callback sees the dialog
        // already closing.
        dismissCallback?.invoke()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        dialog?.setCanceledOnTouchOutside(true)
        val obj = arguments?.getParcelable<PKToolsADD>(OBJECT) ?: return
        // Differs from the add dialog only in using up, not bp, when vs == 1: vs = 1 and up = 15
        // gives "+15%". Other vs values show p.
        mBinding.addPercentTv.text = "+" + (if (obj.vs == 1) obj.up else obj.p) + "%"
        ImageLoader.getInstance().displayImage(requireContext(), mBinding.avatarIv, obj.a, ToastUtils.getDefaultPlaceholder())
        mBinding.nameTv.text = obj.n
        val rotateAnimator = ObjectAnimator.ofFloat(mBinding.lightCircleIv, "rotation", 0f, 360f)
        rotateAnimator.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                super.onAnimationEnd(animation)
                dismissAllowingStateLoss()
            }
        })
        rotateAnimator.interpolator = LinearInterpolator()
        rotateAnimator.duration = 2500
        // repeatCount 1 gives two 2500 ms turns, so the dialog closes itself about 5 s after it
        // appears.
        rotateAnimator.repeatCount = 1
        rotateAnimator.start()
        animator = rotateAnimator

        mBinding.tipTv.text = if (obj.uad == 1) {
            getString(R.string.txt_use_pk_contribution)
        } else {
            getString(R.string.pk_add_contribution)
        }
    }

    override fun setAttributes(attributes: WindowManager.LayoutParams) {
        super.setAttributes(attributes)
        attributes.gravity = Gravity.CENTER
    }

    companion object {
        private const val OBJECT = "object"

        /**
         * Returns the dialog so the caller can set the dismiss callback. show commits its
         * transaction asynchronously, so a callback set right after this call is in place before
         * the dialog's lifecycle starts. Returns null when any exception is caught.
         */
        fun show(fragmentManager: FragmentManager, obj: PKToolsADD): PKUseContributionDialog? {
            try {
                return PKUseContributionDialog().apply {
                    arguments = bundleOf(OBJECT to obj)
                }.apply { show(fragmentManager, PKUseContributionDialog::class.java.name) }
            } catch (e: Exception) {
            }
            return null
        }
    }
}
