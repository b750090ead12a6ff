/*
 * Shows naming options as cards whose look follows status: 1 and 2 each have their own background
 * and gradient-and-stroke palette, and any other value or a null bean gets the default. The title,
 * the diamond price and the hint text are each styled by postGradientColors. That method resolves
 * the colours at bind time and applies them later on the view's own queue through the private
 * setGradientColors.
 */
package cn.lannenia.peanut.module.lantaren.sing.adapter

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat

import cn.lannenia.peanut.R
import cn.lannenia.peanut.bean.sing.SingNamingConfigDetailsBean
import cn.lannenia.peanut.view.GradientDepictTextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

class SingNamingListAdapter(list: MutableList<SingNamingConfigDetailsBean>?) :
    BaseQuickAdapter<SingNamingConfigDetailsBean, BaseViewHolder>(
        R.layout.item_sing_naming,
        list
    ) {

    override fun convert(helper: BaseViewHolder, bean: SingNamingConfigDetailsBean?) {
        helper.let {
            //背景
            val rootCl = it.getView<ConstraintLayout>(R.id.rootCl)
            when (bean?.status) {
                1 -> {
                    rootCl.setBackgroundResource(R.drawable.bg_sing_naming_select)
                }
                2 -> {
                    rootCl.setBackgroundResource(R.drawable.bg_sing_naming_grey)
                }
                else -> {
                    rootCl.setBackgroundResource(R.drawable.bg_sing_naming_default)
                }
            }
            //标题
            val namingTitleTv = it.getView<GradientDepictTextView>(R.id.namingTitleTv)
            namingTitleTv.text = bean?.name
            // A null status becomes 0, so it takes the default branch both for the background
            // above and in postGradientColors. The title and the price pass different stroke-width
            // dimensions.
            postGradientColors(namingTitleTv, bean?.status ?: 0, R.dimen.dimen_0_2_5_dp)
            //价格
            val namingDiamondTv = it.getView<GradientDepictTextView>(R.id.namingDiamondTv)
            namingDiamondTv.text = (bean?.diamond ?: 0L).toString()
            postGradientColors(namingDiamondTv, bean?.status ?: 0, R.dimen.dimen_0_5_dp)
            //说明
            val namingDiamondHintTv = it.getView<GradientDepictTextView>(R.id.namingDiamondHintTv)
            // Passing 0 as the dimension id means the hint never gets an outline, whatever the
            // status.
            postGradientColors(namingDiamondHintTv, bean?.status ?: 0, 0)
        }
    }

    fun postGradientColors(
        view: GradientDepictTextView,
        status: Int,
        strokeWidth: Int
    ) {
        val startColor: Int
        val endColor: Int
        // strokeColor stays 0 in the default branch, and setGradientColors reads that as no
        // stroke. For example, status 0 gets color_B583FF to color_E8D5FF with setStroke(0, 0).
        // Status 2 gets color_4E4E4E to color_BCBCBC with a color_636363 outline sized by the
        // dimension passed in.
        var strokeColor = 0
        when (status) {
            1 -> {
                startColor = ContextCompat.getColor(mContext, R.color.color_681F06)
                endColor = ContextCompat.getColor(mContext, R.color.color_AD5B30)
                strokeColor = ContextCompat.getColor(mContext, R.color.color_FFF8EA)
            }
            2 -> {
                startColor = ContextCompat.getColor(mContext, R.color.color_4E4E4E)
                endColor = ContextCompat.getColor(mContext, R.color.color_BCBCBC)
                strokeColor = ContextCompat.getColor(mContext, R.color.color_636363)
            }
            else -> {
                startColor = ContextCompat.getColor(mContext, R.color.color_B583FF)
                endColor = ContextCompat.getColor(mContext, R.color.color_E8D5FF)
            }
        }
        // The colours are captured as plain values and applied in a posted runnable. It runs on
        // the main thread after the current bind returns, or, if the view is not attached yet,
        // once it is attached.
        view.post {
            setGradientColors(view, startColor, endColor, strokeColor, strokeWidth)
        }
    }

    companion object {
        private fun setGradientColors(
            view: GradientDepictTextView,
            startColor: Int,
            endColor: Int,
            strokeColor: Int,
            strokeWidth: Int
        ) {
            view.setGradient(startColor, endColor)
            // strokeWidth is a dimension resource id; 0 means no stroke
            if (strokeColor != 0 && strokeWidth != 0) {
                view.setStroke(strokeColor, view.resources.getDimensionPixelSize(strokeWidth))
            } else {
                // This sets an empty stroke rather than skipping the call, so every bind states
                // the stroke outright, even on a recycled view.
                view.setStroke(0, 0)
            }
        }
    }
}
