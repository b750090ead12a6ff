/*
 * Lists, creates, deletes and reorders a star's roles through QChatModel and reports to
 * StarIdentityGroupsView. Each method builds one service call from mModel.query() and, for writes,
 * mModel.body(...), then routes the callback to a view method. The list is keyed by server_id in
 * the query, while deletion sends server_id and role_id in the body. Failed deletes and failed
 * reorders both land on onUpdateFailed.
 */
package presenter

import cn.lannenia.peanut.bean.qchat.QChatIdentifyBean
import cn.lannenia.peanut.bean.qchat.QChatIdentifyBody
import cn.lannenia.peanut.bean.qchat.QChatIdentifyBodyBean
import cn.lannenia.peanut.bean.qchat.QChatIdentifyInfoBean
import cn.lannenia.peanut.module.qchat.api.QChatModel
import mvp.BasePresenter
import view.StarIdentityGroupsView

/**
 * 星球的身份组：列表、创建、删除和排序
 */
class StarIdentityGroupsPresenter(private val mView: StarIdentityGroupsView) : BasePresenter {

    private val mModel = QChatModel()

    override fun clear() {
        mModel.clear()
    }

    fun getIdentityGroups(starId: Long) {
        mModel.request(mModel.service.getRoles(mModel.query("server_id" to starId)), object : QChatModel.Callback<QChatIdentifyBean> {
            override fun onSuccess(data: QChatIdentifyBean?) {
                mView.onGetIdentityGroupsSuccess(data)
            }

            override fun onFailed(msg: String?, isServerError: Boolean) {
                mView.onGetFailed(msg, isServerError)
            }
        })
    }

    fun postCreateIdentityGroups(body: QChatIdentifyBody) {
        mModel.request(mModel.service.createRole(mModel.query(), mModel.body(body)), object : QChatModel.Callback<QChatIdentifyInfoBean> {
            override fun onSuccess(data: QChatIdentifyInfoBean?) {
                mView.onCreateIdentityGroupsSuccess(data)
            }

            override fun onFailed(msg: String?, isServerError: Boolean) {
                mView.onCreateFailed(msg, isServerError)
            }
        })
    }

    fun deleteIdentityGroups(starId: Long, roleId: Long, position: Int) {
        // Here the ids go in the body, not the query: starId 12 and roleId 3 make the map
        // {server_id=12, role_id=3}, which mModel.body turns into the request body.
        val body = mModel.body(mapOf("server_id" to starId, "role_id" to roleId))
        mModel.request(mModel.service.deleteRole(mModel.query(), body), object : QChatModel.Callback<Any> {
            override fun onSuccess(data: Any?) {
                // position is never sent to the server; it is handed back unchanged with the
                // reply, so the view gets the same row index the caller passed in.
                mView.onDeleteIdentityGroupsSuccess(data, position)
            }

            override fun onFailed(msg: String?, isServerError: Boolean) {
                mView.onUpdateFailed(msg, isServerError)
            }
        })
    }

    fun putUpdateIdentityGroups(body: QChatIdentifyBodyBean) {
        // The new order travels in the QChatIdentifyBodyBean through sortRoles, under an
        // argument-less query.
        mModel.request(mModel.service.sortRoles(mModel.query(), mModel.body(body)), object : QChatModel.Callback<Any> {
            override fun onSuccess(data: Any?) {
            }

            override fun onFailed(msg: String?, isServerError: Boolean) {
                mView.onUpdateFailed(msg, isServerError)
            }
        })
    }
}
