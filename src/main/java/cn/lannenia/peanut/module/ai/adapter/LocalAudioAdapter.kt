/*
 * Binds each local audio entry to a list row, showing a one-based index, the name, a
 * duration-and-size line and a selected state on the check image.
 */
package cn.lannenia.peanut.module.ai.adapter

import android.widget.ImageView
import cn.lannenia.peanut.R
import cn.lannenia.peanut.module.ai.bean.LocalAudioBean
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import util.SizeFormatter
import util.TimeFormatter

class LocalAudioAdapter :
    BaseQuickAdapter<LocalAudioBean, BaseViewHolder>(R.layout.layout_item_select_local_audio) {

    override fun convert(helper: BaseViewHolder, item: LocalAudioBean?) {
        // bindingAdapterPosition is zero-based, so the first row shows 1.
        helper.setText(R.id.indexTv, "${helper.bindingAdapterPosition + 1}")
        item?.let {
            helper.setText(R.id.music_title_tv, it.name)
            // A null duration or size falls back to zero before formatting.
            helper.setText(R.id.music_desc_tv, TimeFormatter.formatDuration(it.duration ?: 0L) + " | " + SizeFormatter.formatSize(it.size ?: 0L))
            helper.getView<ImageView>(R.id.selectedIv).isSelected = it.isSelected
        }
    }
}
