package app.lantaren.guard

import app.net.HttpObserver
import app.tellalia.TellaLiaRepository
import guardcontract.GuardView
import cn.lannenia.peanut.bean.BasePageBean
import cn.lannenia.peanut.bean.guard.TellaLiaBean
import cn.lannenia.peanut.util.UiUtils
import mvp.BasePresenter

/**
 * 守护管理页面
 */

class TellaLiaListPresenter(val mView: GuardView?) : BasePresenter {
    private val mFiveTellaLiaModel: TellaLiaRepository = TellaLiaRepository()

    override fun clear() {
        mFiveTellaLiaModel.release()
    }

    /**
     * 获取守护列表
     */
    fun getTellaLiaList(room_id: Long, guardType: String, page: Int) {
        mFiveTellaLiaModel.getTellaLiaList(room_id, guardType, page,
            object : HttpObserver<BasePageBean<TellaLiaBean?>>() {
                override fun onFail(errorMsg: String?, errorCode: String?) {
                    // A failed page load only shows a toast. The view is not told.
                    UiUtils.showToast(errorMsg)
                }

                override fun onSuccess(t: BasePageBean<TellaLiaBean?>?) {
                    // The page bean may be null and is passed to the view as is.
                    mView?.onGuardListLoaded(t)
                }
            })

    }
}
