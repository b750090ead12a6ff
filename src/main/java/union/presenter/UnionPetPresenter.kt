/*
 * Feeds a union pet and reads its feed info through UnionApiClient, turning each reply into a
 * success or fail callback on UnionPetView. Unlike the other presenters, a reply with null data is
 * reported as a failure with an empty message rather than being dropped. A third method sends a
 * request whose success body is discarded and whose errors go only to handleError, with no view
 * callback. clear releases the client.
 */
package union.presenter

import app.alliance.PetFeedType
import app.net.HttpObserver
import app.union.api.UnionApiClient
import cn.ralvitor.retrofit.response.HttpResponse
import cn.lannenia.peanut.bean.union.UnionPetFeedInfo
import cn.lannenia.peanut.bean.union.UnionPetFeedResponse
import util.handleError
import view.UnionPetView
import mvp.BasePresenter

class UnionPetPresenter(private val mView: UnionPetView) : BasePresenter {

    private val mModel = UnionApiClient()

    override fun clear() {
        mModel.release()
    }

    fun feedUnionPet(id: Long, feedType: PetFeedType, amount: Int) {
        // The enum's value field is what is sent, not the enum itself. The amount is passed as
        // given, with no range check here.
        mModel.feedPet(id, feedType.value, amount, object : HttpObserver<UnionPetFeedResponse>() {
            override fun onNext(t: HttpResponse<UnionPetFeedResponse>) {
                super.onNext(t)
                val data = t.data
                if (data != null) {
                    mView.onFeedPetSuccess(data)
                } else {
                    mView.onFeedPetFail("")
                }
            }

            override fun onError(e: Throwable) {
                super.onError(e)
                mView.onFeedPetFail(e.message)
            }
        })
    }

    fun getUnionPetFeedInfo(id: Long) {
        mModel.getPetFeedInfo(id, object : HttpObserver<UnionPetFeedInfo>() {
            override fun onNext(t: HttpResponse<UnionPetFeedInfo>) {
                super.onNext(t)
                val data = t.data
                if (data != null) {
                    mView.onPetFeedInfoSuccess(data)
                } else {
                    mView.onPetFeedInfoFail("")
                }
            }

            override fun onError(e: Throwable) {
                super.onError(e)
                mView.onPetFeedInfoFail(e.message)
            }
        })
    }

    /**
     * 申请入会全部审批
     */
    fun postUnionMemberApplyAllApproval() {
        // The reply body is ignored on success. Only errors surface, through the handleError
        // extension on the throwable.
        mModel.getDefaultUnionInfo(object : HttpObserver<Any>() {
            override fun onNext(t: HttpResponse<Any>) {
                super.onNext(t)
            }

            override fun onError(e: Throwable) {
                super.onError(e)
                e.handleError()
            }
        })
    }
}
