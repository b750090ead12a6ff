/*
 * Lists PKRecord entries, each row showing the record's content and its time, which DateUtils
 * formats as month.day followed by 24-hour hours, minutes and seconds.
 */
package cn.lannenia.peanut.module.lantaren.module.pk.roompk.adapter

import cn.lannenia.peanut.R
import cn.lannenia.peanut.bean.pk.PKRecord
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import app.datetime.DateUtils

class PKPropRecordAdapter : BaseQuickAdapter<PKRecord, BaseViewHolder>(R.layout.item_record_pk) {
    override fun convert(holder: BaseViewHolder, item: PKRecord) {
        holder.setText(R.id.record_tv, item.content)
            .setText(R.id.record_time_tv, DateUtils.formatDate(item.time, "MM.dd HH:mm:ss"))
    }
}
