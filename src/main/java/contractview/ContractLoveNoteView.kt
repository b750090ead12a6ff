package contractview

import cn.lannenia.peanut.module.user.contract.bean.CpZenreNixGenerateResp
import cn.lannenia.peanut.module.user.contract.bean.CpZenreNixPlanInfoResp
import com.trello.rxlifecycle2.android.FragmentEvent
import mvp.BaseView

/**
 * CP 情侣日记发布：套餐信息、AI 代写结果、购买套餐与发布的结果；请求失败时带着错误码和说明。
 */
interface ContractLoveNoteView : BaseView<FragmentEvent> {

    fun onPlanInfoLoaded(resp: CpZenreNixPlanInfoResp)

    fun onGenerateSuccess(resp: CpZenreNixGenerateResp)

    fun onBuyPlanSuccess(planId: Long)

    /**
     * The note was saved on the server.
     */
    fun saveAndPublish()

    /**
     * A request failed with the server's code and description.
     */
    fun onRequestFailure(code: String?, desc: String)

    /**
     * A request failed without reaching the server.
     */
    fun onRequestError(code: String?, desc: String)

    fun onRequestWarning(code: String?, desc: String)

    fun onRequestInfo(code: String?, desc: String)
}
