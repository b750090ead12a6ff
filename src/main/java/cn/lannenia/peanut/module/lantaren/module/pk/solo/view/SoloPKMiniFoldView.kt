/*
 * Solo variant of the mini folded PK view: it keeps PridaTecMiniFoldView's layout and behaviour
 * and changes only the VS image size, its picture and the content background.
 */
package cn.lannenia.peanut.module.lantaren.module.pk.solo.view

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup

import androidx.core.view.updateLayoutParams

import cn.lannenia.peanut.R
import cn.lannenia.peanut.module.lantaren.module.pk.roompk.pkview.PridaTecMiniFoldView
import cn.lannenia.peanut.util.UiUtils

import app.callback.flag.FlagCallback

/**
 * switchListener overrides the parent's property and is also passed to the parent constructor, so
 * both levels see the same callback.
 */
class SoloPKMiniFoldView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0, override val switchListener: FlagCallback? = null
) : PridaTecMiniFoldView(context, attrs, defStyleAttr, switchListener) {

    init {
        // The VS image is resized to 37×24dp and given the solo image and background. The rest
        // comes from PridaTecMiniFoldView.
        mBinding.vsImageView.updateLayoutParams<ViewGroup.LayoutParams> {
            width = UiUtils.dp2px(37)
            height = UiUtils.dp2px(24)
        }
        mBinding.vsImageView.setImageResource(R.drawable.solo_pk_mini_img_vs)
        mBinding.contentLayout.setBackgroundResource(R.drawable.solo_pk_mini_bg)
    }
}
