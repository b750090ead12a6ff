/*
 * Renders one tab title in two styles: the same title text sits in a gradient-styled view and a
 * plain view inside one container. It starts with only the plain view showing. The overrides of b
 * and c each swap which of the two texts is visible and replace the container's background and
 * tint. The binding is created in init before anything else, so the overrides always find it set.
 */
package cn.lannenia.peanut.module.user.gift.ui

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.core.view.isVisible

import cn.lannenia.peanut.R
import cn.lannenia.peanut.util.UiUtils

import app.ui.binding.GiftAlbumTabsBinding

import gradient.applyGradientStyle

import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.CommonPagerTitleView

class HideGiftAlbumTitleView(context: Context, private val title: String?) :
    CommonPagerTitleView(context) {

    private var binding: GiftAlbumTabsBinding? = null

    init {
        // Inflated without attaching, so that setContentView is what places the root inside this
        // view.
        binding = GiftAlbumTabsBinding.inflate(LayoutInflater.from(context), this, false)
        setContentView(binding?.root)
        initViews()
    }

    private fun initViews() {
        binding?.apply {
            gradientText.text = title
            gradientText.isVisible = false
            tabNameText.text = title
            // The two colours handed to the gradient styling of the hidden text view.
            val colors = arrayListOf(
                UiUtils.getColor(R.color.color_B6FFFF),
                UiUtils.getColor(R.color.color_FFC2FF)
            )
            gradientText.applyGradientStyle("", colors)
            (contentLayout.layoutParams as ViewGroup.MarginLayoutParams).let {
                // Adds a 15dp end margin so neighbouring titles do not touch.
                it.marginEnd = UiUtils.dpToPx(15)
                contentLayout.layoutParams = it
            }
        }
    }

    override fun b(index: Int, totalCount: Int) {
        super.b(index, totalCount)
        binding?.apply {
            contentLayout.background = ContextCompat.getDrawable(contentLayout.context, R.drawable.shape_white_r25)
            // Tints the white rounded shape so the container shows as a solid coloured pill.
            contentLayout.backgroundTintList = ContextCompat.getColorStateList(context, R.color.color_3D2369)
            gradientText.isVisible = false
            tabNameText.isVisible = true
        }
    }

    override fun c(index: Int, totalCount: Int) {
        super.c(index, totalCount)
        binding?.apply {
            // Clears the tint left by b so the image background shows its own colours.
            contentLayout.backgroundTintList = null
            contentLayout.setBackgroundResource(R.drawable.icon_hide_gift_album_selected_bg)
            gradientText.isVisible = true
            tabNameText.isVisible = false
        }
    }
}
