/*
 * Static helpers for chat room tips: clearing the LantaRen caches, spotting world-type commands,
 * formatting a time into a TextView, and sending a multi-highlight tip message through
 * LantaRenManager. Each method is a @JvmStatic entry point that is callable from Java.
 */
package app.chat.tip

import android.widget.TextView
import app.datetime.DateUtils
import app.lantaren.commandworld.LantaRenCommandWorldHelper
import cn.lannenia.common.bean.HighLightBean
import cn.lannenia.im.custom.command.ChatRoomMultiTipAttachment
import cn.lannenia.peanut.module.lantaren.LantaRenManager
import lantaren.worship.LantaRenSupremeHelper

object ChatTips {

    @JvmStatic
    fun clearCaches() {
        LantaRenSupremeHelper.clear()
        LantaRenCommandWorldHelper.clearCommandWorld()
    }

    @JvmStatic
    fun isWorldCommand(command: String?): Boolean =
        listOf("COMMAND_WORLD", "SUPREME_WORSHIP").contains(command.orEmpty())

    @JvmStatic
    fun bindTimeText(textView: TextView?, timestamp: Long) {
        textView?.text = DateUtils.formatTime(timestamp)
    }

    @JvmStatic
    fun sendMultiTip(
        headHighLightTxt: String?,
        msgContext: String,
        footHighLightTxt: String? = "",
        color: String? = ""
    ) {
        val highLightBeans = mutableListOf<HighLightBean>()
        // The head highlight is always added, even when null. The foot highlight is added only
        // when it is non-blank, so the list holds one or two entries, both in the same colour.
        highLightBeans.add(HighLightBean(headHighLightTxt, "#FAC556"))
        if (!footHighLightTxt.isNullOrBlank()) {
            highLightBeans.add(HighLightBean(footHighLightTxt, "#FAC556"))
        }
        LantaRenManager.getInstance()
            .sendMessage(ChatRoomMultiTipAttachment(msgContext, highLightBeans, color), false)
    }
}
