/*
 * Factory object: each invoke returns a new, empty LinkedList typed to hold lists of chat room
 * message wrappers.
 */
package cn.lannenia.peanut.message.lantaren

import cn.lannenia.im.bean.ChatRoomMessageWrapper
import java.util.LinkedList

object MessageListFactory : () -> LinkedList<LinkedList<ChatRoomMessageWrapper>> {
    override fun invoke() = LinkedList<LinkedList<ChatRoomMessageWrapper>>()
}
