package view

import cn.lannenia.peanut.bean.qchat.QChatIdentifyBean
import cn.lannenia.peanut.bean.qchat.QChatIdentifyInfoBean
import com.trello.rxlifecycle2.android.ActivityEvent
import mvp.BaseView

/**
 * A star's identity groups: the list, a new group, a deleted one (at its position in the list),
 * and the errors of each request (isServerError false when the server was not reached).
 */
interface StarIdentityGroupsView : BaseView<ActivityEvent> {

    fun onGetIdentityGroupsSuccess(bean: QChatIdentifyBean?)

    fun onGetFailed(errMsg: String?, isServerError: Boolean)

    fun onCreateIdentityGroupsSuccess(bean: QChatIdentifyInfoBean?)

    fun onCreateFailed(errMsg: String?, isServerError: Boolean)

    fun onDeleteIdentityGroupsSuccess(data: Any?, position: Int)

    fun onUpdateFailed(errMsg: String?, isServerError: Boolean)
}
