/*
 * Shows a pager tab title two ways: as a plain text label, or as a gradient-colored copy of the
 * same title that takes the label's place. Both views come from one inflated binding. The
 * overrides of b and c switch which view is visible. initViews sets the starting state, with the
 * plain label showing.
 */
package cn.lannenia.peanut.module.ai.ui

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import cn.lannenia.peanut.R
import collection.CollectionUtils
import databinding.AiToneTitleBinding
import gradient.GradientTextHelper
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.CommonPagerTitleView
import cn.lannenia.peanut.util.ToastUtils

class AIToneTitleView(context: Context, val title: String?) :
    CommonPagerTitleView(context) {
    var binding: AiToneTitleBinding? = null

    init {
        // The binding is inflated with attachToParent false because setContentView adds its root
        // to this view.
        binding = AiToneTitleBinding.inflate(LayoutInflater.from(context), this, false)
        setContentView(binding?.root)
        initViews()
    }

    /**
     * Each override calls super first, then sets the two views to opposite visibilities, so
     * exactly one copy of the title shows.
     */
    override fun b(index: Int, totalCount: Int) {
        super.b(index, totalCount)
        binding?.apply {
            gradientDazzlingTxt.visibility = View.GONE
            tabNameTv.visibility = View.VISIBLE
        }
    }

    override fun c(index: Int, totalCount: Int) {
        super.c(index, totalCount)
        binding?.apply {
            gradientDazzlingTxt.visibility = View.VISIBLE
            tabNameTv.visibility = View.GONE
        }
    }

    fun initViews() {
        binding?.apply {
            gradientDazzlingTxt.text = title
            // The tab starts with the plain label showing until c is called.
            gradientDazzlingTxt.visibility = View.GONE
            tabNameTv.text = title
            // The four colors are passed in this order to build the gradient on the second title
            // view.
            GradientTextHelper.applyGradient(
                gradientDazzlingTxt, "", CollectionUtils.toList(
                    arrayOf(
                        ToastUtils.getColorString(R.color.color_f66a38),
                        ToastUtils.getColorString(R.color.color_db429f),
                        ToastUtils.getColorString(R.color.color_9a6bff),
                        ToastUtils.getColorString(R.color.color_489eed)
                    )
                )
            )

            // The cast fails if vFlag's parent does not give it margin layout params. The params
            // are assigned back so the view lays itself out again with the new margin.
            val params = vFlag.layoutParams as ViewGroup.MarginLayoutParams
            params.marginEnd = ToastUtils.dpToPx(10)
            vFlag.layoutParams = params
        }
    }
}
