/*
 * Pairs a command attachment with an optional target, extra text and session type; @JvmOverloads
 * lets Java callers leave off trailing defaulted arguments.
 */
package app.im.event

import cn.lannenia.im.custom.CommandAttachment
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum

class CommandMessageEvent @JvmOverloads constructor(
    val attachment: CommandAttachment,
    val enabled: Boolean = true,
    val targetId: String? = null,
    val extra: String? = null,
    val sessionType: SessionTypeEnum? = null
)
