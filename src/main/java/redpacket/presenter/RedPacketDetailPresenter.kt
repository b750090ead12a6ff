/*
 * Loads red packet detail pages through RedPacketModel for a GroupRedPacketDetailView. The plain
 * detail fetch uses the observer's onSuccess and onError(code, message) hooks. The group fetch
 * instead overrides the lower-level onNext and onError(Throwable), calls each super first, and
 * then uses the raw HttpResponse's data and the throwable's message. Because of this, the two
 * paths report failures differently.
 */
package redpacket.presenter

import mvp.BasePresenter
import app.net.HttpObserver
import app.redpacket.GroupRedPacketDetailView
import cn.ralvitor.retrofit.response.HttpResponse
import cn.lannenia.peanut.bean.RedPacketDetailBean
import cn.lannenia.peanut.module.lantaren.module.redpacket.bean.group.GroupRedPacketDetailBean
import cn.lannenia.peanut.util.UiUtils
import redpacket.RedPacketModel

class RedPacketDetailPresenter(val mView: GroupRedPacketDetailView) : BasePresenter {

    private val mRedPacketModel = RedPacketModel()

    override fun clear() {
        mRedPacketModel.clear()
    }

    /**
     * Each reply goes to onDetail with the caller's isPullRefresh flag, so the view can tell a
     * refresh from a page load.
     */
    fun getRedPacketDetail(redPacketId: Long, pageNo: Int, lastId: Long, isPullRefresh: Boolean) {
        mRedPacketModel.fetchRedPacketDetail(redPacketId, pageNo, lastId,
                object : HttpObserver<RedPacketDetailBean>(0) {

                    override fun onSuccess(response: RedPacketDetailBean?) {
                        mView.onDetail(response, isPullRefresh)
                    }

                    override fun onError(errCode: String?, errMsg: String?) {
                        mView.onDetailError(errCode)
                    }
                })
    }

    fun getGroupRedPacketDetail(redPacketId: Long, pageNo: Int, isPullRefresh: Boolean) {
        mRedPacketModel.fetchGroupRedPacketDetail(redPacketId, pageNo,
                object : HttpObserver<GroupRedPacketDetailBean>(0) {

                    // super.onNext runs before the view gets t.data, which may be null.
                    override fun onNext(t: HttpResponse<GroupRedPacketDetailBean>) {
                        super.onNext(t)
                        mView.onGroupDetail(t.data, isPullRefresh)
                    }

                    // No view callback fires on this failure; the message is only shown through
                    // UiUtils.showMessage.
                    override fun onError(t: Throwable) {
                        super.onError(t)
                        UiUtils.showMessage(t.message)
                    }
                })
    }

}
