/*
 * Provides a tab title view for a MagicIndicator common navigator: it shows the given title and
 * switches its content layout's background in two overridden callbacks.
 */
package cn.lannenia.peanut.module.petv2.dialog

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater

import androidx.core.content.ContextCompat

import cn.lannenia.peanut.R

import app.ui.binding.HomeDecorationTabsBinding

import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.CommonPagerTitleView

@SuppressLint("ViewConstructor")
class DecorationTitleView(context: Context, val title: String?) : CommonPagerTitleView(context) {
    var binding: HomeDecorationTabsBinding? = null

    init {
        // Inflated without attaching because setContentView adds the root; binding must be set
        // before bindTitle reads it.
        binding = HomeDecorationTabsBinding.inflate(LayoutInflater.from(context), this, false)
        setContentView(binding?.root)
        bindTitle()
    }

    private fun bindTitle() {
        binding?.tabNameText?.text = title
    }

    /**
     * Clears the background after the base behaviour runs; c sets it again.
     */
    override fun b(index: Int, totalCount: Int) {
        super.b(index, totalCount)
        binding?.contentLayout?.background = null
    }

    override fun c(index: Int, totalCount: Int) {
        super.c(index, totalCount)
        binding?.contentLayout?.background = ContextCompat.getDrawable(context, R.drawable.shape_ffe691_r25)
    }
}
