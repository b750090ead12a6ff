package chat.view

import cn.lannenia.peanut.module.message.veltaria.bean.VeltaRiaGroupInfoBean
import cn.lannenia.peanut.module.union.chat.bean.CommGroupDetailBean
import com.trello.rxlifecycle2.android.ActivityEvent
import mvp.BaseView

/**
 * The group chat page: the group's detail (null closes the page), the queue assistant group's
 * info, and leaving the group chat.
 */
interface GroupChatView : BaseView<ActivityEvent> {

    fun onGroupInfoLoaded(groupDetail: CommGroupDetailBean?)

    fun onGroupChatExit()

    fun onVeltaRiaInfoLoaded(info: VeltaRiaGroupInfoBean?)

    fun showGroupDetail(detail: CommGroupDetailBean?) = onGroupInfoLoaded(detail)

    /** A detail that could not be loaded is handled as a missing one. */
    fun showGroupDetailError() = onGroupInfoLoaded(null)

    fun showVeltaRiaInfo(info: VeltaRiaGroupInfoBean?) = onVeltaRiaInfoLoaded(info)
}
