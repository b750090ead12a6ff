/*
 * Shows a centered popup announcing a PK contribution boost. show stores the PKToolsADD in the
 * arguments bundle, and onCreate and onViewCreated both read it back; the view shows it as a
 * percentage, an avatar, a name and a tip. A rotation on the light ring runs twice and then closes
 * the dialog by itself. onDestroyView cancels the rotation if the view goes away first.
 */
package cn.lannenia.peanut.module.lantaren.module.pk.roompk.dialog

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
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

class PKAddContributionDialog : BaseDialogFragment() {

    /**
     * Assigned in onCreateView and used only in onViewCreated, so it is valid only while the view
     * exists.
     */
    private lateinit var mBinding: DialogPkAddContributionBinding

    private var animator: ObjectAnimator? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // With no PKToolsADD under OBJECT there is nothing to display, so the dialog closes at
        // once. onViewCreated also returns early on the same check.
        val arg = arguments?.getParcelable<PKToolsADD>(OBJECT)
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
        // On Android, cancel also fires onAnimationEnd, so this path ends in the listener's
        // dismissAllowingStateLoss as well.
        animator?.cancel()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        dialog?.setCanceledOnTouchOutside(true)
        val obj = arguments?.getParcelable<PKToolsADD>(OBJECT) ?: return
        // vs selects the field shown: with vs == 1 and bp = 20 the text reads "+20%", and any
        // other vs falls back to p.
        mBinding.addPercentTv.text = "+" + (if (obj.vs == 1) obj.bp else obj.p) + "%"
        ImageLoader.getInstance().displayImage(requireContext(), mBinding.avatarIv, obj.a, ToastUtils.getDefaultPlaceholder())
        mBinding.nameTv.text = obj.n
        val rotateAnimator = ObjectAnimator.ofFloat(mBinding.lightCircleIv, "rotation", 0f, 360f)
        rotateAnimator.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                super.onAnimationEnd(animation)
                // Uses the state-loss-tolerant dismiss because the end can arrive after the host
                // has saved its state.
                dismissAllowingStateLoss()
            }
        })
        rotateAnimator.interpolator = LinearInterpolator()
        rotateAnimator.duration = 2500
        // One repeat means two full turns, so the dialog stays up about 2 × 2500 ms = 5 s before
        // the end listener closes it.
        rotateAnimator.repeatCount = 1
        rotateAnimator.start()
        animator = rotateAnimator

        // uad == 1 picks the use-contribution wording. Every other value, including 0, shows the
        // add-contribution text.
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

        fun show(fragmentManager: FragmentManager, obj: PKToolsADD) {
            // Any exception from building or showing the dialog is swallowed, so the caller gets
            // no sign that nothing appeared.
            try {
                PKAddContributionDialog().apply {
                    arguments = bundleOf(OBJECT to obj)
                }.show(fragmentManager, PKAddContributionDialog::class.java.name)
            } catch (e: Exception) {
            }
        }
    }
}
