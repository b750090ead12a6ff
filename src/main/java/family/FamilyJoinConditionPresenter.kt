/*
 * Sends a family join-limit body to FamilyModel.setJoinLimit and reports the outcome to
 * FamilyJoinView: success returns the caller's resultCode, and failure passes only the exception
 * message, which may be null.
 */
package family

import cn.ralvitor.retrofit.response.HttpResponse
import cn.lannenia.peanut.module.family.bean.FamilyJoinLimitBody
import family.model.FamilyModel
import family2.FamilyJoinView
import app.net.HttpObserver
import mvp.BasePresenter

class FamilyJoinConditionPresenter(private val mView: FamilyJoinView) : BasePresenter {
    private val mFamilyModel =  FamilyModel()

    override fun clear() {
        mFamilyModel.clear()
    }


    fun postFamilyJoinCondition(mFamilyJoinLimitBody: FamilyJoinLimitBody, resultCode: Int) {
        mFamilyModel.setJoinLimit(mFamilyJoinLimitBody, object : HttpObserver<Any>(0) {
                override fun onNext(t: HttpResponse<Any>) {
                    super.onNext(t)
                    // resultCode is never sent with the request; it is only echoed back so the
                    // view can tell which request finished.
                    mView.onConditionSuccess(resultCode)
                }
                override fun onError(e: Throwable) {
                    super.onError(e)
                    mView.onConditionError(e.message)
                }
            })
    }
}
