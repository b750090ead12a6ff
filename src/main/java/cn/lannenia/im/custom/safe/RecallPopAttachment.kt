/*
 * Recall recharge popup attachment holding a list of RecallReward values; it reports
 * RECALL_ACTIVITY_RECHARGE, type code 0 and an empty description.
 */
package cn.lannenia.im.custom.safe

import androidx.annotation.Keep
import cn.lannenia.im.custom.IAttachmentBean
import cn.lannenia.peanut.bean.recall.RecallReward

@Keep
open class RecallPopAttachment(
    val rewards: List<RecallReward>
): IAttachmentBean {

    override fun getDesc(abbreviated: Boolean): CharSequence {
        return ""
    }

    override fun getMsgType(): String {
        return "RECALL_ACTIVITY_RECHARGE"
    }

    override fun getType(): Int {
        return 0
    }
}
