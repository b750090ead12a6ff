package presenter.user

import app.net.HttpObserver
import cn.ralvitor.retrofit.response.HttpResponse
import cn.lannenia.peanut.bean.gift.ClassicGiftGroup
import costume.CostumeModel
import httpresult.errorResult
import mvp.BasePresenter
import userview.CostumeView

class CostumePresenter(private val view: CostumeView) : BasePresenter {
    private val costumeModel: CostumeModel = CostumeModel()
    override fun clear() {
        costumeModel.clear()
    }

    /**
     * Success and error both reach onGiftClassic: response data on success, errorResult(e) on
     * error. The super calls run first so HttpObserver's base handling is kept.
     */
    fun getGiftClassic(uid: Long) {
        costumeModel.getGiftClassic(uid, object : HttpObserver<ClassicGiftGroup>() {
            override fun onNext(response: HttpResponse<ClassicGiftGroup>) {
                super.onNext(response)
                view.onGiftClassic(response.data)
            }

            override fun onError(e: Throwable) {
                super.onError(e)
                view.onGiftClassic(errorResult(e))
            }
        })
    }
}
