/*
 * Keeps one VeltaRiaBean per group id in a map, so the chat list and later recent-contact updates
 * write to the same object. replaceGroups passes each list through wrapAndTrack, and
 * onRecentUpdated fills the kept bean before handing it to onChanged. After destroy the map is
 * empty, and the next bean seen for a group becomes the kept one.
 */
package app.message.queue

import cn.lannenia.im.bean.group.union.LocalGroupChatRecentBean
import cn.lannenia.im.bean.group.veltaria.VeltaRiaBean
import com.netease.nimlib.sdk.msg.model.RecentContact
import java.util.function.Consumer

/**
 * 最近会话里的排麦助手群：同一个云信群只留一个实例（网络列表再来时换成已留的那个，
 * 之前记下的最近消息、未读数和时间因此不丢）；某个群的最近会话有更新时写进实例并告诉列表。
 */
class VeltaRiaRecentController(private val onChanged: Consumer<VeltaRiaBean>) {

    /**
     * Keyed by groupNimId, which may be null; HashMap accepts a null key, so all beans without an
     * id share one entry.
     */
    private val tracked = HashMap<String?, VeltaRiaBean>()

    /** 这个实例是否就是所留的那个 */
    fun isPending(bean: VeltaRiaBean?): Boolean = bean != null && tracked[bean.groupNimId] === bean

    /** 返回这个群所留的实例，没有时留下 [bean] */
    fun wrapAndTrack(bean: VeltaRiaBean): VeltaRiaBean = tracked.getOrPut(bean.groupNimId) { bean }

    /** 网络列表里的排麦助手群换成所留的实例，其余的群原样 */
    fun replaceGroups(groups: List<LocalGroupChatRecentBean>): List<LocalGroupChatRecentBean> =
        groups.map { if (it is VeltaRiaBean) wrapAndTrack(it) else it }

    /**
     * Writes into the kept instance rather than the bean passed in. If another bean is already
     * held for the group, the passed bean's own fields stay unchanged.
     */
    fun onRecentUpdated(bean: VeltaRiaBean, recentContact: RecentContact) {
        val held = wrapAndTrack(bean)
        held.content = recentContact.content
        held.unreadCount = recentContact.unreadCount
        held.msgTime = recentContact.time
        onChanged.accept(held)
    }

    fun destroy() {
        tracked.clear()
    }
}
