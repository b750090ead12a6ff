package cn.lannenia.peanut.module.lantaren

import cn.lannenia.im.bean.ChatRoomMessageWrapper
import java.util.LinkedList

/**
 * Function object that creates a new empty list of message lists.
 */
object MessageListFactory : Function0<LinkedList<LinkedList<ChatRoomMessageWrapper>>> {
    override fun invoke(): LinkedList<LinkedList<ChatRoomMessageWrapper>> {
        // Each call returns a new, empty outer list with no inner lists.
        return LinkedList()
    }
}
