/*
 * Confirms carrying or un-carrying a pet and sends the choice through PetModel.hidePet. The type
 * argument selects both the texts and the request body: 0 uses the carry strings, and any other
 * value uses the cancel-carry strings. Only a successful request invokes callback and closes the
 * dialog; a failure shows a toast and leaves it open. requestHelper.dispose() is called on
 * dismissAllowingStateLoss and again in onDestroy.
 */
package cn.lannenia.peanut.module.petv2.dialog

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.fragment.app.FragmentManager
import cn.lannenia.common.dialog.BaseDialogFragment
import cn.lannenia.peanut.R
import cn.lannenia.peanut.bean.PetHideBody
import cn.lannenia.peanut.util.ToastUtils
import app.view.click.setDebouncedClickListener
import app.ui.binding.PetV2CarryBinding
import app.net.HttpObserver
import pet3.PetModel

/**
 * Pet-V2 携带/收回弹窗
 */
class PetV2CarryDialog : BaseDialogFragment() {
    private var binding: PetV2CarryBinding? = null
    /**
     * Public and set only by show(), so it is null after the framework recreates the dialog; on
     * success it receives the request body's hide value.
     */
    var callback: ((Int) -> Unit)? = null

    private val requestHelper = PetModel()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Back presses and outside taps do not close the dialog; only cancel, a successful request
        // or an outside dismiss call do.
        isCancelable = false
        binding = PetV2CarryBinding.inflate(layoutInflater)
        return binding?.rootLayout
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
    }

    private fun initView() {
        // Defaults to 0, the carry case, when the arguments or the key are missing.
        val type = arguments?.getInt("type") ?: 0
        binding?.apply {
            nameTv.text = getString(
                if (type == 0) R.string.txt_confirm_carry_pet else R.string.txt_confirm_cancel_carry_pet
            )
            contentTv.text = getString(
                if (type == 0) R.string.txt_confirm_carry_pet_tips else R.string.txt_confirm_cancel_carry_pet_tips
            )
            petDialogButtonLayout.cancelText.setDebouncedClickListener(1000) {
                dismissAllowingStateLoss()
            }
            petDialogButtonLayout.confirmText.setDebouncedClickListener(1000) {
                val body = PetHideBody(type)
                submitHide(body)
            }
        }
    }

    override fun setAttributes(attributes: WindowManager.LayoutParams) {
        super.setAttributes(attributes)
        attributes.apply {
            gravity = Gravity.CENTER
            width = ViewGroup.LayoutParams.MATCH_PARENT
            height = ViewGroup.LayoutParams.WRAP_CONTENT
        }
    }

    /**
     * Cancel, success and show() all close through this override, so requestHelper.dispose() runs
     * whenever the dialog is closed that way.
     */
    override fun dismissAllowingStateLoss() {
        super.dismissAllowingStateLoss()
        requestHelper.dispose()
    }

    override fun onDestroy() {
        // Also covers destruction that never passes through dismissAllowingStateLoss, such as the
        // host being destroyed.
        requestHelper.dispose()
        super.onDestroy()
    }

    private fun submitHide(body: PetHideBody) {
        requestHelper.hidePet(body, object : HttpObserver<Any>() {
            override fun onFailure(msg: String?, code: String?) {
                // The dialog stays open after a failure, so confirm can be pressed again.
                ToastUtils.showToast(this@PetV2CarryDialog, msg)
            }

            override fun onSuccess(value: Any?) {
                // The callback runs before the dialog is dismissed and dispose() is called.
                callback?.invoke(body.hide)
                dismissAllowingStateLoss()
            }
        })
    }

    companion object {
        fun show(
            type: Int,
            manager: FragmentManager,
            callback: ((Int) -> Unit)? = null
        ) {
            // Looked up by class name, the same tag used below, so a new call replaces the open
            // instance.
            var dialog: PetV2CarryDialog? = manager.findFragmentByTag(
                PetV2CarryDialog::class.java.name
            ) as? PetV2CarryDialog
            dialog?.dismissAllowingStateLoss()
            dialog = PetV2CarryDialog()
            try {
                val bundle = Bundle()
                bundle.putInt("type", type)
                dialog.arguments = bundle
                dialog.callback = callback
                dialog.show(manager, PetV2CarryDialog::class.java.name)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
}
