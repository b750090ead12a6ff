/*
 * Asks the user to confirm spending diamonds on a named item and reports a confirm through
 * ConfirmListener. show() closes any open instance and stores the amount and name in the new one's
 * arguments. It sets the listener directly on that new instance. onViewCreated then builds the
 * message with the amount highlighted and wires the cancel and confirm buttons.
 */
package cn.lannenia.peanut.module.petv2.dialog

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.fragment.app.FragmentManager
import cn.lannenia.common.CommonUtils2
import cn.lannenia.common.dialog.BaseDialogFragment
import cn.lannenia.peanut.R
import cn.lannenia.peanut.util.ToastUtils
import cn.lannenia.utils.ScreenUtil
import app.view.click.setClickListener
import app.ui.binding.PetBuyConfirmBinding

/**
 * Pet-V2 购买确认弹窗
 */
class PetV2BuyConfirmDialog : BaseDialogFragment() {
    /**
     * Held only in memory, not in the arguments, so an instance the framework recreates has no
     * listener, and confirm then only closes the dialog.
     */
    private var listener: ConfirmListener? = null

    /**
     * Inflated on first access, which happens in onCreateView; later reads reuse the same views.
     */
    private val binding by lazy { PetBuyConfirmBinding.inflate(layoutInflater) }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? = binding.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        bindActions()
    }

    private fun initView() {
        // Missing arguments fall back to 0 and an empty name instead of failing.
        val diamond = arguments?.getLong("diamond", 0L) ?: 0L
        val name = arguments?.getString("name") ?: ""
        val text = getString(R.string.txt_pet_bg_buy_confirm, diamond, name)
        // Only the amount's text is handed over for highlighting; the name is passed in no match
        // list.
        val matchList = arrayListOf(diamond.toString())
        binding.contentTv.text = CommonUtils2.highlightPartsWithColor(requireContext(),
            text, matchList, R.color.color_9C4FFD, "")
    }

    private fun bindActions() {
        binding.cancelTv.setClickListener {
            dismissAllowingStateLoss()
        }
        binding.confirmTv.setClickListener {
            // Confirm notifies the listener and then closes with dismiss(); cancel closes without
            // notifying.
            listener?.onConfirm()
            dismiss()
        }
    }

    override fun setAttributes(attributes: WindowManager.LayoutParams) {
        super.setAttributes(attributes)
        attributes.apply {
            // Leaves dpToPx(36) of the screen width unused, and centering splits it equally on
            // both sides.
            width = ScreenUtil.getScreenWidth(context) - ToastUtils.dpToPx(36)
            gravity = Gravity.CENTER
        }
    }

    interface ConfirmListener {
        fun onConfirm()
    }

    companion object {
        fun show(
            diamond: Long,
            name: String,
            listener: ConfirmListener?,
            fragmentManager: FragmentManager
        ) {
            // Looked up by class name, the same tag used in show(), so each call replaces the
            // previous instance instead of stacking a second one.
            var dialog: PetV2BuyConfirmDialog? = fragmentManager.findFragmentByTag(
                PetV2BuyConfirmDialog::class.java.name
            ) as? PetV2BuyConfirmDialog
            if (dialog != null) {
                dialog.dismissAllowingStateLoss()
            }
            dialog = PetV2BuyConfirmDialog()
            try {
                dialog.listener = listener
                val bundle = Bundle()
                bundle.putLong("diamond", diamond)
                bundle.putString("name", name)
                dialog.arguments = bundle
                dialog.show(fragmentManager, PetV2BuyConfirmDialog::class.java.name)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
}
