/*
 * Reads and saves one role's permissions in a star through QChatModel and passes each outcome to
 * QChatStarPermissionsView. Both methods hand one service call to mModel.request with a
 * QChatModel.Callback. Success and failure are routed to different view methods: a failed load
 * goes to onRequestError and a failed save to onRequestFailed, each with the message and the
 * server-error flag.
 */
package presenter

import cn.lannenia.peanut.bean.qchat.QChatIdentifyDetailInfoBean
import cn.lannenia.peanut.bean.qchat.QChatIdentifyInfoBean
import cn.lannenia.peanut.bean.qchat.QChatIdentifyUpdateBody
import cn.lannenia.peanut.module.qchat.api.QChatModel
import mvp.BasePresenter
import view.QChatStarPermissionsView

/**
 * 身份组的权限：读取和保存
 */
class QChatStarPermissionsPresenter(private val mView: QChatStarPermissionsView) : BasePresenter {

    private val mModel = QChatModel()

    override fun clear() {
        mModel.clear()
    }

    fun getPermissions(starId: Long, roleId: Long) {
        // The query carries both ids; for example, starId 12 and roleId 3 give server_id=12 and
        // role_id=3.
        val query = mModel.query("server_id" to starId, "role_id" to roleId)
        mModel.request(mModel.service.getRoleDetail(query), object : QChatModel.Callback<QChatIdentifyDetailInfoBean> {
            override fun onSuccess(data: QChatIdentifyDetailInfoBean?) {
                mView.onDetailLoaded(data)
            }

            override fun onFailed(msg: String?, isServerError: Boolean) {
                mView.onRequestError(msg, isServerError)
            }
        })
    }

    fun putPermissionsInfo(body: QChatIdentifyUpdateBody) {
        // The save sends the argument-less mModel.query() plus the body built by mModel.body, so
        // any role id reaches the server only inside the QChatIdentifyUpdateBody.
        mModel.request(mModel.service.updateRole(mModel.query(), mModel.body(body)), object : QChatModel.Callback<QChatIdentifyInfoBean> {
            override fun onSuccess(data: QChatIdentifyInfoBean?) {
                mView.onUpdateSuccess(data)
            }

            override fun onFailed(msg: String?, isServerError: Boolean) {
                mView.onRequestFailed(msg, isServerError)
            }
        })
    }
}
