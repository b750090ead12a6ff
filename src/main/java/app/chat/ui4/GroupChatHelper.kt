/*
 * Flattens the shared groupInfo into one list of recent chats: all alliances first, then all
 * families, then the veltaRia entries that pass hasValidSession, deduplicated by groupNimID.
 * groupInfo must be assigned before collectRecentChats is called; while it is null the result is
 * an empty list.
 */
package app.chat.ui4

import cn.lannenia.im.bean.group.union.GroupChatInfoBean
import cn.lannenia.im.bean.group.union.LocalGroupChatRecentBean

/**
 * 群聊快速切换工具（本地群聊）
 */
object GroupChatHelper {

    var groupInfo: GroupChatInfoBean? = null

    var groupId: String? = ""

    @JvmStatic
    fun collectRecentChats(): java.util.ArrayList<LocalGroupChatRecentBean> {

        val union = groupInfo
        val recentList = arrayListOf<LocalGroupChatRecentBean>()

        // 1. 添加所有联盟
        union?.alliances?.let {
            if (it.isNotEmpty()) {
                it.let { list ->
                    recentList.addAll(list)
                }
            }
        }

        // 2. 添加所有家族
        union?.families?.let {
            if (it.isNotEmpty()) {
                it.let { list ->
                    recentList.addAll(list)
                }
            }
        }

        // 3. 管家中有会话标识的放在最后面，按 groupNimID 去重
        union?.veltaRia?.let {
            if (it.isNotEmpty()) {
                val filteredAssistants = it.filterNotNull().filter { groupChat ->
                    //只保留有会话标识的
                    groupChat.hasValidSession()
                }
                //去重
                val uniqueAssistants = filteredAssistants.distinctBy { groupChat ->
                    groupChat.groupNimID()
                }
                recentList.addAll(uniqueAssistants)
            }
        }
        return recentList
    }//fun end

}
