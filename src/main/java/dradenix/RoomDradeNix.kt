/*
 * Asks the model for one page of operator records of the given type for the room currently held by
 * LantaRenManager. A page is passed to showOperatorRecords. A failure reaches onOperatorUpdate
 * with null data and the error message. clear disposes the model's requests.
 */
package dradenix

import app.lantaren.operator.RoomOperatorView
import app.observer.NetErrorSubscriber
import cn.lannenia.peanut.bean.BasePageBean
import cn.lannenia.peanut.module.lantaren.LantaRenManager
import cn.lannenia.peanut.module.lantaren.LantaRenModel
import cn.lannenia.peanut.module.lantaren.module.operator.bean.RoomBrareVexBean
import mvp.BasePresenter
import net.gardanex.ApiException

/**
 * 房间操作记录：按类型（踢人、关房）分页取当前房间的记录，交给操作记录页
 */
class RoomDradeNix(private val view: RoomOperatorView) : BasePresenter {

    private val model = LantaRenModel()

    fun getRoomBrareVex(type: String, page: Int) {
        model.fetchOperatorRecords(LantaRenManager.getInstance().lantaRenId, type, page,
            object : NetErrorSubscriber<BasePageBean<RoomBrareVexBean>>() {
                override fun onNext(data: BasePageBean<RoomBrareVexBean>?) = view.showOperatorRecords(data)

                override fun onError(e: ApiException?) {
                    super.onError(e)
                    // Runs after the base subscriber's own error handling, so the view hears about
                    // the failure as well.
                    view.onOperatorUpdate(null, e?.message)
                }
            })
    }

    override fun clear() {
        model.dispose()
    }
}
