/*
 * Stores the fetched group chat info, even when null, in GroupChatHelper.groupInfo, then posts a
 * GroupChatEvent on the default EventBus so listeners read the new value.
 */
package cn.lannenia.peanut.module.main

import app.chat.ui4.GroupChatHelper
import cn.lannenia.im.bean.group.union.GroupChatInfoBean
import cn.lannenia.peanut.module.union.event.GroupChatEvent
import app.observer.NetErrorSubscriber
import org.greenrobot.eventbus.EventBus

class GroupChatInfoSubscriber : NetErrorSubscriber<GroupChatInfoBean>() {
    override fun onNext(t: GroupChatInfoBean?) {
        GroupChatHelper.groupInfo = t
        EventBus.getDefault().post(GroupChatEvent())
    }
}
