/*
 * Binds one owner summary stat per row into a value text and a label text. orEmpty turns a null
 * value or name into an empty string, so a recycled row never keeps the previous item's text.
 */
package cn.lannenia.peanut.module.lantaren.welvilio.adapter

import android.widget.TextView
import cn.lannenia.peanut.R
import cn.lannenia.peanut.bean.welvilio.SummaryItemInfo
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

class OwnerWelviLioDataAdapter :
    BaseQuickAdapter<SummaryItemInfo, BaseViewHolder>(R.layout.item_owner_fans_group_data) {

    override fun convert(helper: BaseViewHolder, item: SummaryItemInfo) {
        helper.getView<TextView>(R.id.tv_owner_data_value).text = item.value.orEmpty()
        helper.getView<TextView>(R.id.tv_owner_data_label).text = item.name.orEmpty()
    }
}
