/*
 * Binds each Tag into a list row, putting its text into tv_label and choosing the label's
 * background by the text's length. Null items are skipped.
 */
package cn.lannenia.peanut.module.home.cp.adapter

import android.widget.TextView
import cn.lannenia.peanut.R
import cn.lannenia.peanut.bean.welratro.Tag
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

class AIAgentTagItemAdapter :
    BaseQuickAdapter<Tag, BaseViewHolder>(R.layout.layout_ai_agent_tags_item) {

    override fun convert(helper: BaseViewHolder, item: Tag?) {
        if (item == null) return
        helper.setText(R.id.tv_label, item.tag)
        val tvLabel = helper.getView<TextView>(R.id.tv_label)
        // For example, "A" gets tag_1 and "AB" gets tag_2. A null tag gives a null length, which
        // is not 1, so it also gets tag_2.
        val backgroundResourceId = if (item.tag?.length == 1) {//单字符用 tag_1 背景，其余用 tag_2
            R.drawable.icon_ai_agent_tag_1
        } else {
            R.drawable.icon_ai_agent_tag_2
        }
        tvLabel.setBackgroundResource(backgroundResourceId)
    }
}
