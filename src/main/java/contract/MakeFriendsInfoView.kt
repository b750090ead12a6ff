/*
 * An activity-bound view. The voice delete outcome comes as a Result, while a load failure arrives
 * separately as a message.
 */
package contract

import cn.lannenia.peanut.bean.UserMakeFriendsInfoBean
import com.trello.rxlifecycle2.android.ActivityEvent
import mvp.BaseView

/**
 * 编辑交友信息页：名片信息加载结果、删除声音结果
 */
interface MakeFriendsInfoView : BaseView<ActivityEvent> {
    fun showCardInfo(bean: UserMakeFriendsInfoBean?)

    fun onDeleteVoiceResult(result: Result<Any>)

    fun onLoadError(msg: String?)
}
