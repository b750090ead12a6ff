/*
 * Sorts conversation contact ids into kinds by their suffixes and filters wrapper lists down to
 * ordinary contacts. filterAiMessages and hasNormalContact share the test in isNormalContactId.
 */
package cn.lannenia.im.utils

import cn.lannenia.common.utils.UriUtils
import cn.lannenia.im.bean.ContactMessageWrapper
import cn.lannenia.im.bean.IMessageWrapper

object AIIMMessageUtil {

    const val AI_SUFFIX = "_ai"
    const val PET_SUFFIX = "_pet"

    /**
     * 只保留普通联系人的会话，AI 会话及其他类型会被过滤掉。
     */
    @JvmStatic
    fun filterAiMessages(wrappers: List<Any?>?): List<Any?>? {
        // A null or empty input is returned as is. Otherwise a new list is built, and any element
        // that is not a ContactMessageWrapper is dropped.
        if (wrappers.isNullOrEmpty()) return wrappers
        val result = ArrayList<Any?>()
        for (wrapper in wrappers) {
            if (wrapper is ContactMessageWrapper) {
                if (isNormalContactId(wrapper.contactId)) {
                    result.add(wrapper)
                }
            }
        }
        return result
    }

    @JvmStatic
    fun isNormalContactId(id: String?): Boolean {
        // A non-empty id counts as normal unless UriUtils.isAppSchemePrefixOnly flags it or it
        // ends with "_ai". A "_pet" id is not excluded, so "u1_pet" passes and "u1_ai" does not.
        return !id.isNullOrEmpty()
                && !UriUtils.isAppSchemePrefixOnly(id)
                && !id.endsWith(AI_SUFFIX)
    }

    @JvmStatic
    fun hasNormalContact(wrappers: List<Any?>?): Boolean {
        // Stops at the first match, using the same rule as filterAiMessages, so this is true
        // exactly when that filter would keep at least one element.
        if (wrappers.isNullOrEmpty()) return false
        for (wrapper in wrappers) {
            if (wrapper is ContactMessageWrapper) {
                if (isNormalContactId(wrapper.contactId)) {
                    return true
                }
            }
        }
        return false
    }

    @JvmStatic
    fun isAiMessage(message: IMessageWrapper?): Boolean {
        // A null message or a null contactId gives false. Only the "_ai" suffix decides the
        // result.
        return message?.contactId?.let {
            it.isNotEmpty() && it.endsWith(AI_SUFFIX)
        } ?: false
    }

    @JvmStatic
    fun isPetContactId(id: String?): Boolean {
        return !id.isNullOrEmpty() && id.endsWith(PET_SUFFIX)
    }
}
