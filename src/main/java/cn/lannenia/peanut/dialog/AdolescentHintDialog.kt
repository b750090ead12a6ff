/*
 * Shows a centered dialog fragment with a teenager-mode hint. Icon and text come from the current
 * user info's teenagerTip when present. The confirm button opens TeenagerModeActivity and then
 * dismisses the dialog. The other button only dismisses it.
 */
package cn.lannenia.peanut.dialog

import app.chat.safe.AccountManager
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import cn.ralvitor.image.ImageLoader
import cn.lannenia.common.dialog.BaseDialogFragment
import cn.lannenia.peanut.module.user.teenager.TeenagerModeActivity
import app.ui.binding.DialogAdolescentHintBinding
import cn.ralvitor.image.ImageLoader as ImageLoaderConfig

class AdolescentHintDialog : BaseDialogFragment() {

    private lateinit var mBinding: DialogAdolescentHintBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The binding is stored before returning its root so onViewCreated can use it.
        return DialogAdolescentHintBinding.inflate(inflater)
            .also { mBinding = it }
            .rootView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val config = AccountManager.getOrCreateUserInfo().teenagerTip
        // A null tip, or an empty icon or content, leaves whatever the layout itself shows for
        // that view.
        if (config != null) {
            if (!TextUtils.isEmpty(config.icon)) {
                // The icon is loaded into titleImg, scaled to fit and centered.
                ImageLoader.getInstance().loadInto(
                    context, mBinding.titleImg, config.icon, ImageLoaderConfig.ImageOptions(
                        0, 0, ImageView.ScaleType.FIT_CENTER
                    )
                )
            }
            if (!TextUtils.isEmpty(config.content)) {
                mBinding.hintTv.text = config.content
            }
        }
        mBinding.enterTv.setOnClickListener { onConfirmClick(it) }
        mBinding.gotTv.setOnClickListener { dismissOnClick(it) }
    }

    private fun dismissOnClick(@Suppress("UNUSED_PARAMETER") v: View) {
        dismiss()
    }

    private fun onConfirmClick(@Suppress("UNUSED_PARAMETER") v: View) {
        // If the fragment has no activity, navigation is skipped but the dialog still closes.
        activity?.let {
            val intent = Intent(it, TeenagerModeActivity::class.java)
            startActivity(intent)
        }
        dismiss()
    }

    override fun setAttributes(attributes: WindowManager.LayoutParams) {
        super.setAttributes(attributes)
        // Gravity is applied after the base attributes, so this dialog is centered whatever the
        // base set.
        attributes.gravity = Gravity.CENTER
    }
}
