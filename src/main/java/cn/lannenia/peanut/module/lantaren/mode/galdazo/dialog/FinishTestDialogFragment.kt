/*
 * Shows a centered dialog that displays the current account's avatar and closes when either the
 * close icon or the main button is tapped. getLayout returns 0, and the content view comes from
 * the binding root that getView returns.
 */
package cn.lannenia.peanut.module.lantaren.mode.galdazo.dialog

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager

import cn.ralvitor.image.ImageLoader
import cn.lannenia.common.dialog.BaseDialogFragment
import cn.lannenia.peanut.util.UiUtils

import app.chat.safe.AccountManager
import app.ui.binding.TestFinishBinding

class FinishTestDialogFragment : BaseDialogFragment() {
    /**
     * The binding is inflated on first access, in getView, and onViewCreated reuses that same
     * instance, so the listeners attach to the views actually shown.
     */
    private val binding by lazy { TestFinishBinding.inflate(layoutInflater) }

    override fun getLayout(): Int {
        return 0
    }

    override fun getView(inflater: LayoutInflater, container: ViewGroup?): View {
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.run {
            closeIv.setOnClickListener {
                dismiss()
            }
            buttonIv.setOnClickListener {
                dismiss()
            }

        }
        // The avatar is read from AccountManager each time the view is created, so it reflects the
        // account at display time.
        ImageLoader.getInstance().displayImageWithOption(
            context,
            binding.avatarIv,
            AccountManager.getAvatar(),
            UiUtils.getAvatarOption()
        )
    }

    override fun setAttributes(attributes: WindowManager.LayoutParams) {
        super.setAttributes(attributes)
        attributes.gravity = Gravity.CENTER
    }

}
