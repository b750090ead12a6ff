/*
 * Shows a tip dialog near the bottom of the screen with close, cancel and confirm actions. Only
 * the confirm action runs a caller-supplied block. The companion show() replaces any tip already
 * attached under TAG, then attaches a new one with the block set through withOnConfirm. The
 * binding exists only between onCreateView and onDestroyView, and every use goes through a
 * null-safe call. The confirm block is kept only in memory, which is why a restored instance
 * removes itself.
 */
package cn.lannenia.peanut.dialog

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import app.ui.binding.GiftExhibitionTipBinding
import app.util.DensityUtils
import cn.lannenia.common.dialog.BaseDialogFragment

class GiftExhibitionTipDialog : BaseDialogFragment() {

    companion object {
        const val TAG = "GiftExhibitionTipDialog"

        /**
         * Dismisses any existing tip under the same tag first, so repeated calls leave only the
         * newest tip with the newest block.
         */
        fun show(manager: FragmentManager, block: () -> Unit) {
            val dialog: DialogFragment? =
                manager.findFragmentByTag(TAG) as? GiftExhibitionTipDialog
            dialog?.dismissAllowingStateLoss()
            GiftExhibitionTipDialog()
                .withOnConfirm(block)
                .show(manager, TAG)
        }
    }

    private var binding: GiftExhibitionTipBinding? = null

    private var onConfirm: (() -> Unit)? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = GiftExhibitionTipBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding here releases the view hierarchy once the view is destroyed, while
        // the fragment itself may live on.
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A recreated tip has no confirm action, so it is closed rather than shown without one.
        if (savedInstanceState != null && onConfirm == null) {
            dismissAllowingStateLoss()
            return
        }
        binding?.apply {
            tipCloseImg.setOnClickListener {
                this@GiftExhibitionTipDialog.dismissAllowingStateLoss()
            }
            tipCancelTv.setOnClickListener {
                this@GiftExhibitionTipDialog.dismissAllowingStateLoss()
            }
            tipConfirmTv.setOnClickListener {
                // The tip is dismissed before the block runs, so the block can safely show another
                // dialog on the same manager.
                this@GiftExhibitionTipDialog.dismissAllowingStateLoss()
                onConfirm?.invoke()
            }
        }
    }

    override fun setAttributes(attributes: WindowManager.LayoutParams) {
        super.setAttributes(attributes)
        val displayMetrics = resources.displayMetrics // 获取显示信息
        attributes.gravity = Gravity.BOTTOM
        // The width is 69% of the screen width, truncated, so a 1080 px wide screen gives 745 px.
        attributes.width = (displayMetrics.widthPixels * 0.69).toInt()
        attributes.height = WindowManager.LayoutParams.WRAP_CONTENT
        // With bottom gravity, y lifts the window up from the bottom edge by 140 dp, converted to
        // pixels for the device.
        attributes.y = DensityUtils.dpToPx(requireContext(), 140f)
    }

    /**
     * Returns the same instance so it can be chained before show(); it must be called before the
     * view is created to take effect.
     */
    fun withOnConfirm(action: () -> Unit): GiftExhibitionTipDialog {
        onConfirm = action
        return this
    }
}
