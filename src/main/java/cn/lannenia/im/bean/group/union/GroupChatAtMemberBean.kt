/*
 * Holds an @-mention choice: all members, or a nullable member list.
 */
package cn.lannenia.im.bean.group.union

import androidx.annotation.Keep
import java.util.ArrayList

@Keep
class GroupChatAtMemberBean(val isAtAll: Boolean = false, val atMemberList: ArrayList<GroupChatMemberBean>? = null)
