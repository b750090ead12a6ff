/*
 * Asks the user to confirm a reward, showing an image and a description in a full-screen,
 * non-cancelable dialog. Launcher.show dismisses any earlier instance, gives the ConfirmListener
 * straight to the new instance and puts the text and image URL in its arguments. initView loads
 * both and wires the two buttons: confirm calls the listener and then dismisses, while cancel only
 * dismisses.
 */
package cn.lannenia.peanut.module.petv2.dialog

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import app.ui.binding.PetGetConfirmDialogBinding
import cn.ralvitor.image.ImageLoader
import cn.lannenia.common.dialog.BaseDialogFragment
import cn.lannenia.peanut.util.UiUtils
import unnamed.FragmentFinder

/**
 * Description: 领取奖励弹窗
 *
 */
class PetV2GetConfirmDialog : BaseDialogFragment() {

    private var binding: PetGetConfirmDialogBinding? = null

    /**
     * Kept only in this field and not in the arguments, so an instance that the framework
     * recreates from its arguments has no listener, and confirm then only closes it.
     */
    private var listener: ConfirmListener? = null

    /**
     * Called only from the confirm button; cancel has no callback.
     */
    interface ConfirmListener {
        fun onConfirm()
    }

    companion object Launcher {
        /**
         * @param desc :描述
         * @param imageUrl : 图片url
         * @param listener : 回调
         * @param mFragmentManager : 容器
         */
        fun show(
            desc: String? = "",
            imageUrl: String? = "",
            listener: ConfirmListener?, mFragmentManager: FragmentManager
        ) {
            // Any earlier instance that FragmentFinder finds is dismissed with state loss allowed
            // before the new one is added.
            val fragment: Fragment? = FragmentFinder.findFragment(mFragmentManager, "mFragmentManager", PetV2GetConfirmDialog::class.java)
            (fragment as? PetV2GetConfirmDialog)?.dismissAllowingStateLoss()

            val dialog = PetV2GetConfirmDialog()
            try {
                // The listener is set before show, inside the try, so if showing fails the
                // listener is left on an instance that is never displayed.
                dialog.listener = listener
                val bundle = Bundle()
                bundle.putString("DESC", desc)
                bundle.putString("image_url", imageUrl)
                dialog.arguments = bundle
                dialog.show(mFragmentManager, PetV2GetConfirmDialog::class.java.name)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        isCancelable = false
        binding = PetGetConfirmDialogBinding.inflate(layoutInflater)
        return binding?.root
    }

    override fun setAttributes(attributes: WindowManager.LayoutParams) {
        super.setAttributes(attributes)
        attributes.gravity = Gravity.CENTER
        attributes.width = ViewGroup.LayoutParams.MATCH_PARENT
        attributes.height = ViewGroup.LayoutParams.MATCH_PARENT
    }

    private fun initView() {
        val desc = arguments?.getString("DESC")
        val imageUrl = arguments?.getString("image_url")
        binding?.apply {
            // The image URL is passed as read from the arguments, and the description is set as
            // plain text.
            ImageLoader.getInstance().loadImage(context, petGetIv, imageUrl)
            descTv.text = desc
            petDialogButtonLayout.confirmButton.setOnClickListener {
                //防止重复点击
                if (UiUtils.isFastClick()) return@setOnClickListener
                listener?.onConfirm()
                // The listener runs before dismiss, while the dialog is still attached.
                dismiss()
            }
            petDialogButtonLayout.cancelButton.setOnClickListener { dismiss() }
        }

    }

}
