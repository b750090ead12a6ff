/*
 * Fetches the title bar data of a star's member list for a user, and passes it, or the failure
 * with its server-error flag, to the view.
 */
package tm

import cn.lannenia.peanut.bean.qchat.StarUserListTitleBarBean
import cn.lannenia.peanut.module.qchat.api.QChatModel
import mvp.BasePresenter
import wm.StarUserListView

/**
 * 星球成员列表的标签
 */
class StarUserListPresenter(private val mView: StarUserListView) : BasePresenter {

    private val mModel = QChatModel()

    override fun clear() {
        mModel.clear()
    }

    fun getStarUserTitleBar(uid: Long, starId: Long) {
        // Both ids go in the query: uid under uid, and the star under server_id.
        val query = mModel.query("uid" to uid, "server_id" to starId)
        mModel.request(mModel.service.getMemberBar(query), object : QChatModel.Callback<StarUserListTitleBarBean> {
            override fun onSuccess(data: StarUserListTitleBarBean?) {
                mView.showTitleBar(data)
            }

            override fun onFailed(msg: String?, isServerError: Boolean) {
                mView.showError(msg, isServerError)
            }
        })
    }
}
