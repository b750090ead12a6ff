/*
 * Popup notice attachment whose fields are read-only vals with fixed initializers and no
 * constructor parameters: empty strings, null lists, and force set to 1.
 */
package cn.lannenia.im.custom.safe

import androidx.annotation.Keep

import cn.lannenia.im.custom.IAttachmentBean

import java.util.ArrayList

@Keep
open class CUSafeNoticeAttachment : IAttachmentBean {
    val type: String? = ""

    val title: String? = ""

    val content: String? = ""

    val force: Int = 1

    val btn_text: String? = ""

    val btn_scheme: String? = ""

    val safe_tags: ArrayList<String>? = null

    val uids: ArrayList<Long>? = null

    /**
     * Fixed code 0, separate from the string-valued type field.
     */
    override fun getType(): Int = 0

    override fun getDesc(self: Boolean): CharSequence = ""

    override fun getMsgType(): String = "POPUP"
}
