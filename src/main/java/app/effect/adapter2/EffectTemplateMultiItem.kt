package app.effect.adapter2

import cn.lannenia.peanut.module.effect.bean.EffectTemplateItem
import com.chad.library.adapter.base.entity.MultiItemEntity

/**
 * One effect template in the template and history lists, under the row type it is shown with.
 */
class EffectTemplateMultiItem(val data: EffectTemplateItem, private val type: Int) : MultiItemEntity {

    fun getItem(): EffectTemplateItem = data

    override fun getItemType(): Int = type
}
