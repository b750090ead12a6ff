/*
 * Immutable attachment holding a model, its style, a list of image strings and a generate status,
 * reporting message type "TREND_MV_GENERATE_STATUS" and type code 0.
 */
package cn.lannenia.im.custom.trend

import cn.lannenia.im.custom.IAttachmentBean
import java.util.ArrayList

class TrendGenerateSuccessAttachment(
    val model: String? = "",

    /**
     * 模板视频风格
     */
    val model_style: String? = "",

    /**
     * 模板图片列表
     */
    val image_list: ArrayList<String>? = null,
    val generate_status: String? = ""
) : IAttachmentBean {
    override fun getMsgType(): String {
        return "TREND_MV_GENERATE_STATUS"
    }

    /**
     * Empty for both the brief and the full form.
     */
    override fun getDesc(brief: Boolean): String {
        return ""
    }

    override fun getType(): Int {
        return 0
    }
}
