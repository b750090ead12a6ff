/*
 * Wraps an IMMessage as a list item whose view type is fixed at 121.
 */
package cn.lannenia.im.bean

import com.netease.nimlib.sdk.msg.model.IMMessage

class AiCloneUnlockedDividerMessageWrapper(imMessage: IMMessage) : IMMessageWrapper(imMessage) {
    override fun getItemType(): Int = 121
}
