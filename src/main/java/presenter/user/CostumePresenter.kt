package presenter.user

import app.net.HttpObserver
import cn.ralvitor.retrofit.response.HttpResponse
import cn.lannenia.peanut.bean.gift.ClassicGiftGroup
import costume.CostumeModel
import mvp.BasePresenter
import contract.GiftGroupChildView

class CostumePresenter(private val view: GiftGroupChildView) : BasePresenter {
    private val costumeModel: CostumeModel = CostumeModel()
    override fun clear() {
        costumeModel.clear()
    }

    /**
     * Success and error both reach onGiftGroupResult: the response data on success, the error as a
     * failed result. The super calls run first so HttpObserver's base handling is kept.
     */
    fun getGiftClassic(uid: Long) {
        costumeModel.getGiftClassic(uid, object : HttpObserver<ClassicGiftGroup>() {
            override fun onNext(response: HttpResponse<ClassicGiftGroup>) {
                super.onNext(response)
                view.onGiftGroupResult(Result.success(response.data))
            }

            override fun onError(e: Throwable) {
                super.onError(e)
                view.onGiftGroupResult(Result.failure(e))
            }
        })
    }
}
