/*
 * Shows a full-screen rules dialog for the rare gift pack. It loads two fixed background images
 * and fills the rule text from RareNordaNixManager.getInfo(). When that rule text is null or
 * empty, it falls back to a string resource. The dialog can only be closed through its two close
 * images.
 */
package cn.lannenia.peanut.module.lantaren.altavan.dialog

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.fragment.app.FragmentManager
import app.anim.ImageUrls
import cn.ralvitor.image.ImageLoader
import app.ui.binding.RareNordaNixDescBinding
import cn.lannenia.common.dialog.BaseDialogFragment
import cn.lannenia.peanut.R
import core.suppliers.RareNordaNixManager
import unnamed.FragmentFinder

/**
 * @ClassName: RareNordaNixDescDialog
 * @Description: 稀世礼包说明弹窗 (玩法说明)
 */
class RareNordaNixDescDialog : BaseDialogFragment() {

    companion object {
        /**
         * Any RareNordaNixDescDialog already found for this manager is dismissed before a new one
         * is shown; a failing show is only printed.
         */
        fun show(manager: FragmentManager) {
            val fragment = FragmentFinder.find(
                manager,
                "mFragmentManager",
                RareNordaNixDescDialog::class.java
            )
            if (fragment is RareNordaNixDescDialog) {
                fragment.dismissAllowingStateLoss()
            }
            val dialog = RareNordaNixDescDialog()
            try {
                val tag = RareNordaNixDescDialog::class.java.name
                dialog.show(manager, tag)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Inflated once on first use, and returned as the dialog's root view by getView.
     */
    private val binding: RareNordaNixDescBinding by lazy { RareNordaNixDescBinding.inflate(layoutInflater) }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Back presses and outside taps are ignored, so the close images set in populate are the
        // only way out.
        isCancelable = false
        populate()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun getView(inflater: LayoutInflater, container: ViewGroup?): View = binding.root

    override fun getLayout(): Int = 0

    override fun setAttributes(attributes: WindowManager.LayoutParams) {
        super.setAttributes(attributes)
        attributes.apply {
            width = ViewGroup.LayoutParams.MATCH_PARENT
            height = ViewGroup.LayoutParams.MATCH_PARENT
            gravity = Gravity.CENTER
        }
    }

    private fun populate() {
        // With no info available, nothing in the binding is set, not even the close listeners.
        val info = RareNordaNixManager.getInfo() ?: return
        binding.apply {
            ImageLoader.getInstance().loadBasic(context, popBgImage, ImageUrls.Images.gzBg)
            ImageLoader.getInstance().loadBasic(context, descBgImage, ImageUrls.Images.rareNordaNixDescBg)
            // A null or empty rule shows txt_rare_gift_pack_desc; any other rule text is shown as
            // given.
            contentText.text = if (info.rule.isNullOrEmpty()) getString(R.string.txt_rare_gift_pack_desc) else info.rule
            // Both close images call plain dismiss(), unlike the state-loss-tolerant dismiss that
            // show uses on an old copy.
            leftCloseImage.setOnClickListener { dismiss() }
            closeImage.setOnClickListener { dismiss() }
        }
    }
}
