/*
 * Fetches red packet detail pages through RedPacketModel and passes each reply to a
 * RedPacketDetailView. Each fetch hands the model an anonymous HttpObserver that forwards the
 * success body, which may be null, together with the caller's isPullRefresh flag. Both fetch kinds
 * report failures through the same onDetailError callback. clear() only forwards to the model's
 * clear().
 */
package redpacket.presenter

import mvp.BasePresenter
import app.net.HttpObserver
import app.redpacket.RedPacketDetailView
import cn.lannenia.peanut.bean.RedPacketDetailBean
import cn.lannenia.peanut.module.lantaren.module.redpacket.bean.group.GroupRedPacketDetailBean
import redpacket.RedPacketModel

class GroupRedPacketDetailPresenter(val mView: RedPacketDetailView) : BasePresenter {

    private val mRedPacketModel = RedPacketModel()

    override fun clear() {
        mRedPacketModel.clear()
    }

    /**
     * lastId goes to the model alongside pageNo; the group variant below sends no lastId.
     */
    fun getRedPacketDetailList(redPacketId: Long, pageNo: Int, lastId: Long, isPullRefresh: Boolean) {
        mRedPacketModel.fetchRedPacketDetail(redPacketId, pageNo, lastId,
                object : HttpObserver<RedPacketDetailBean>(0) {

                    override fun onSuccess(response: RedPacketDetailBean?) {
                        mView.onDetail(response, isPullRefresh)
                    }

                    // errMsg is dropped, so the view sees only the error code.
                    override fun onError(errCode: String?, errMsg: String?) {
                        mView.onDetailError(errCode)
                    }
                })
    }

    fun getGroupRedPacketDetail(redPacketId: Long, pageNo: Int, isPullRefresh: Boolean) {
        mRedPacketModel.fetchGroupRedPacketDetail(redPacketId, pageNo,
                object : HttpObserver<GroupRedPacketDetailBean>(0) {

                    // The view gets the body as is, so it must handle a null response.
                    override fun onSuccess(response: GroupRedPacketDetailBean?) {
                        mView.onGroupDetail(response, isPullRefresh)
                    }

                    override fun onError(errCode: String?, errMsg: String?) {
                        mView.onDetailError(errCode)
                    }
                })
    }

}
