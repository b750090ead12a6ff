/*
 * Shows a full-screen, non-cancelable dialog fragment with a single network image and a close
 * icon. The companion show() dismisses any copy already attached under the class-name tag before
 * adding a new one, so at most one copy comes from that path. Tapping the image calls the confirm
 * listener and then dismisses the dialog. The close icon only dismisses it. The view comes from a
 * lazily inflated binding that initView fills once the view is created.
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
import app.ui.binding.GameSettleNordaNixDialogBinding
import cn.ralvitor.image.ImageLoader
import cn.lannenia.common.dialog.BaseDialogFragment

class GameSettleNordaNixDialog(
    val packId: Long = 0L,
    val icon: String = "",
    private val listener: OnConfirmListener? = null,
) : BaseDialogFragment() {

    /**
     * Inflated on first access and then kept for the fragment's lifetime, so getView and initView
     * both work on the same views.
     */
    private val binding by lazy {
        GameSettleNordaNixDialogBinding.inflate(layoutInflater)
    }

    interface OnConfirmListener {
        fun onConfirm()
    }

    /**
     * No layout resource is given; getView supplies the binding's root instead.
     */
    override fun getLayout(): Int {
        return 0
    }

    override fun getView(inflater: LayoutInflater, container: ViewGroup?): View {
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        // Back press and outside taps are ignored, leaving the image and the close icon as the
        // only ways out.
        isCancelable = false
        initView()
    }

    override fun setAttributes(attributes: WindowManager.LayoutParams) {
        super.setAttributes(attributes)
        // Both dimensions are MATCH_PARENT, so the window covers the whole screen and the centred
        // gravity has no visible effect.
        attributes.width = WindowManager.LayoutParams.MATCH_PARENT
        attributes.height = WindowManager.LayoutParams.MATCH_PARENT
        attributes.gravity = Gravity.CENTER
    }

    private fun initView() {
        ImageLoader.getInstance().display(context, binding.image, icon)
        binding.image.setOnClickListener {
            // The listener runs before the dismiss, so it still sees the dialog attached.
            listener?.onConfirm()
            this.dismiss()
        }
        binding.closeIcon.setOnClickListener {
            this.dismiss()
        }
    }

    companion object {
        fun show(
            packId: Long,
            icon: String,
            listener: OnConfirmListener?,
            mFragmentManager: FragmentManager,
        ) {
            val dialog: DialogFragment? =
                mFragmentManager.findFragmentByTag(GameSettleNordaNixDialog::class.java.name) as? GameSettleNordaNixDialog
            // Allows state loss so replacing an old copy does not throw after the host's state has
            // been saved.
            dialog?.dismissAllowingStateLoss()
            val newDialog = GameSettleNordaNixDialog(
                packId,
                icon,
                listener = listener
            )
            // Any exception from show, such as the one FragmentManager throws once its state is
            // saved, is printed, and the dialog is simply not shown.
            try {
                newDialog.show(mFragmentManager, GameSettleNordaNixDialog::class.java.name)
            } catch (ex: Exception) {
                ex.printStackTrace()
            }
        }
    }
}
