/*
 * Passes CP PK requests from the room UI to CPModel and turns successful responses into room
 * messages. cpControl sends a control action and reports the outcome to the CPView as a Result. It
 * then broadcasts the returned PK info, followed by a text tip chosen by the action status or the
 * new stage. requestConfessionSeatInfo fetches confession seat data only for a qualifying seat
 * holder and broadcasts it. Each such request uses its own CPModel, which its callback clears.
 */
package cn.lannenia.peanut.module.lantaren.cp

import v9.ApiSubscriber
import app.net.HttpObserver
import cn.ralvitor.retrofit.response.HttpResponse
import cn.lannenia.im.custom.command.ChatRoomMultiTipAttachment
import cn.lannenia.im.custom.cp.CPPKInfoAttachment
import cn.lannenia.im.custom.cp.CPPKUpdateConfessionSeatAttachment
import cn.lannenia.peanut.module.lantaren.LantaRenManager
import com.lannenia.work.bean.CPPKInfo
import com.lannenia.work.bean.ConfessionSeatInfo
import com.lannenia.work.bean.PKRelationsItem
import com.lannenia.work.bean.PKRelationsSample
import presenter.BasePresenter
import lantaren.seat.CPView

class CPPresenter(val cpView: CPView) : BasePresenter {

    /**
     * Shared model for cpControl and cpRelations, released by clear(). Models created in
     * requestConfessionSeatInfo are cleared by their own callbacks instead.
     */
    private val mCPModel = CPModel()

    override fun clear() {
        mCPModel.clear()
    }

    fun cpControl(e: CPModel.CPControl) {
        mCPModel.sendControl(e, object : HttpObserver<CPPKInfo>() {
            // The view gets success even when data is null; the info attachment is sent only when
            // data exists.
            override fun onNext(t: HttpResponse<CPPKInfo>) {
                super.onNext(t)
                cpView.onCpControlResult(Result.success(t.data))
                if (t.data != null) {
                    LantaRenManager.getInstance().sendRoomAttachment(CPPKInfoAttachment(t.data))
                }

                // Status 5 produces a message with the added minutes from e.extra_time, whatever
                // the stage. Otherwise the stage picks a fixed text, and REWARD uses the reward's
                // congratulation text. Unknown stages give an empty string, which is not sent.
                val msg = if (e.status == 5) "主持已增加对决时长${e.extra_time}分钟" else when (t.data?.stage) {
                    "PREPARE" -> "新的一轮CP战开始喽~可上麦参与互动"
                    "PK" -> "主持人已开启PK对战环节，麦上会产生CP值哦"
                    "MATCH" -> "主持人已开启组队环节，本环节将通过组队值高低进行组队"
                    "REWARD" -> t.data?.reward?.congratulation_text ?: ""
                    "OVER" -> "本轮CP战已结束"
                    else -> ""
                }
                if (msg.isNotEmpty()) {
                    LantaRenManager.getInstance().sendRoomAttachment(
                        ChatRoomMultiTipAttachment(msg),
                        tag = "COMMON_TEXT_CPPK_STAGE"
                    )
                }

            }

            override fun onError(e: Throwable) {
                super.onError(e)
                cpView.onCpControlResult(Result.failure(e))
            }
        })
    }

    fun cpRelations(relations: List<PKRelationsSample>, callback: ApiSubscriber<List<PKRelationsItem>?>) {
        mCPModel.queryPkRelations(relations, callback)
    }

    /**
     * 自己在 0 麦上（没有 0 麦时，在麦上且 isAnchorRoom 为真）时，请求表白座位信息
     */
    fun requestConfessionSeatInfo(roomUid: Long) {
        // If the seat list has a seat with index 0, only its holder qualifies; if not, any seated
        // user qualifies when isAnchorRoom() is true. Example: no index-0 seat, user on seat 3 and
        // an anchor room leads to a fetch.
        val roomManager = LantaRenManager.getInstance()
        val mySeat = roomManager.getMySeat()
        val hasIndexZeroSeat = roomManager.getSeatList()?.find {
            it.index == 0
        } != null
        val onMicOfOwner = mySeat != null && roomManager.isAnchorRoom()
        val onMicOfOwnerOrAdmin = if (hasIndexZeroSeat) {
            (mySeat != null && mySeat.index == 0)
        } else {
            onMicOfOwner
        }
        if (onMicOfOwnerOrAdmin) {
            val model = CPModel()
            model.fetchConfessionSeat(roomUid, ConfessionSeatCallback(model))
        }
    }

    /**
     * Holds the model for one request so it can be cleared after the response. A response without
     * data sends nothing.
     */
    private class ConfessionSeatCallback(private val d: CPModel) : HttpObserver<ConfessionSeatInfo>() {
        override fun onNext(seatResponse: HttpResponse<ConfessionSeatInfo>) {
            val data = seatResponse.data ?: return
            LantaRenManager.getInstance().sendRoomAttachment(CPPKUpdateConfessionSeatAttachment(data))
            d.clear()
        }

        override fun onError(e: Throwable) {
            super.onError(e)
            d.clear()
        }
    }
}
