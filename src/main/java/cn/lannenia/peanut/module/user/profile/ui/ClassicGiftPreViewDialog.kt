/*
 * Dialog that shows the preview image of a GiftSummarize passed in under the "object" argument,
 * with a close button that dismisses it. The window is centred, its height wraps its content, and
 * its width is 66% of the screen width, capped at UiUtils.dp2px(350).
 */
package cn.lannenia.peanut.module.user.profile.ui

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import app.ui.binding.ClassicGiftPreviewBinding
import cn.lannenia.common.dialog.BaseDialogFragment
import cn.lannenia.peanut.bean.gift.GiftSummarize
import cn.lannenia.peanut.util.UiUtils

class ClassicGiftPreViewDialog : BaseDialogFragment() {
    private lateinit var mBinding: ClassicGiftPreviewBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        mBinding = ClassicGiftPreviewBinding.inflate(inflater)
        return mBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // If the arguments or the gift are missing, setup stops here, so the close listener below
        // is only attached after an image has been loaded.
        arguments?.let { bundle ->
            val gift = bundle.getParcelable<GiftSummarize>("object")
            gift?.let {
                mBinding.giftCoverImage.loadImage(gift.preview_icon, 0, false, true, null)
            } ?: run {
                return
            }
        } ?: run {
            return
        }
        mBinding.closeImage.setOnClickListener {
            // The state-loss variant does not throw if the host's state has already been saved.
            dismissAllowingStateLoss()
        }
    }

    override fun setAttributes(attributes: WindowManager.LayoutParams) {
        super.setAttributes(attributes)
        attributes.let { attr ->
            val windowScaleW = 660 / 1000.toFloat()
            val displayWidth = resources.displayMetrics.widthPixels
            // On a screen 1080 px wide, 66% gives 712 px, so the width is 712 unless
            // UiUtils.dp2px(350) returns less.
            attr.width = minOf((displayWidth * windowScaleW).toInt(), UiUtils.dp2px(350))
            attr.height = WindowManager.LayoutParams.WRAP_CONTENT
            attr.gravity = Gravity.CENTER
        }
    }
}
