/*
 * Sends each star request through one QChatModel and hands the result or failure to the matching
 * view callback, passing on the server-error flag. Each request stands alone, and none waits on
 * another.
 */
package tm

import cn.lannenia.peanut.bean.qchat.LeaveQChatStarBody
import cn.lannenia.peanut.bean.qchat.QChatStarInfoBean
import cn.lannenia.peanut.bean.qchat.QChatStarUpdateBody
import cn.lannenia.peanut.module.qchat.api.QChatModel
import mvp.BasePresenter
import wm.StarDetailsView

/**
 * 星球资料：读取、修改（名称、图标、简介、封面）、退出和解散
 */
class StarDetailsPresenter(private val mView: StarDetailsView) : BasePresenter {

    /**
     * Created with the presenter and shared by all four requests; clear() calls its clear.
     */
    private val mModel = QChatModel()

    override fun clear() {
        mModel.clear()
    }

    /**
     * The star is named by server_id in the query, and a null result still goes to
     * onStarInfoLoaded.
     */
    fun getQChatStarDetails(starId: Long) {
        mModel.request(mModel.service.getStarInfo(mModel.query("server_id" to starId)), object : QChatModel.Callback<QChatStarInfoBean> {
            override fun onSuccess(data: QChatStarInfoBean?) {
                mView.onStarInfoLoaded(data)
            }

            override fun onFailed(msg: String?, isServerError: Boolean) {
                mView.onLoadFailed(msg, isServerError)
            }
        })
    }

    /**
     * type is never sent; it is only handed back with the result, so the view can tell which
     * change succeeded.
     */
    fun putUpdateStar(body: QChatStarUpdateBody, type: String) {
        mModel.request(mModel.service.updateStar(mModel.query(), mModel.body(body)), object : QChatModel.Callback<QChatStarInfoBean> {
            override fun onSuccess(data: QChatStarInfoBean?) {
                mView.onUpdateSuccess(data, type)
            }

            override fun onFailed(msg: String?, isServerError: Boolean) {
                mView.onUpdateFailed(msg, isServerError)
            }
        })
    }

    fun postLeaveQChatStar(body: LeaveQChatStarBody) {
        // The response is untyped, so onExitStarSuccess gets it as Any.
        mModel.request(mModel.service.leaveStar(mModel.query(), mModel.body(body)), object : QChatModel.Callback<Any> {
            override fun onSuccess(data: Any?) {
                mView.onExitStarSuccess(data)
            }

            override fun onFailed(msg: String?, isServerError: Boolean) {
                mView.onLeaveFailed(msg, isServerError)
            }
        })
    }

    fun deleteQChatStar(starId: Long) {
        // Unlike the details request, the id travels in the body as server_id, not in the query.
        mModel.request(mModel.service.deleteStar(mModel.query(), mModel.body(mapOf("server_id" to starId))), object : QChatModel.Callback<Any> {
            override fun onSuccess(data: Any?) {
                mView.onDissolveSuccess(data)
            }

            override fun onFailed(msg: String?, isServerError: Boolean) {
                mView.onDeleteFailed(msg, isServerError)
            }
        })
    }
}
