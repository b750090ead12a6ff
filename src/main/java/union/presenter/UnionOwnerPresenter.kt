/*
 * Serves the owner view by loading the union's manager list and sending two kinds of member-change
 * request. Each request reports to its own pair of success and fail callbacks on UnionOwnerView.
 * All three calls share one UnionApiClient, which clear releases.
 */
package union.presenter

import app.net.HttpObserver
import app.union.api.UnionApiClient
import cn.ralvitor.retrofit.response.HttpResponse
import cn.lannenia.peanut.bean.BasePageBean
import cn.lannenia.peanut.module.union.bean.UnionUserManagerBean
import cn.lannenia.peanut.module.union.bean.UnionUserManagerBody
import view.UnionOwnerView
import mvp.BasePresenter

class UnionOwnerPresenter(val mView: UnionOwnerView) : BasePresenter {

    private val mUnionModel = UnionApiClient()

    override fun clear() {
        mUnionModel.release()
    }

    fun getUnionUserManagerList(id: Long) {
        // The page argument is fixed at 1, so only the first page of managers is ever requested
        // here.
        mUnionModel.getUnionManagers(id, 1, object : HttpObserver<BasePageBean<UnionUserManagerBean>>() {
            override fun onNext(t: HttpResponse<BasePageBean<UnionUserManagerBean>>) {
                super.onNext(t)
                t.data?.let {
                    mView.onManagerListSuccess(it)
                }
            }

            override fun onError(e: Throwable) {
                super.onError(e)
                mView.onManagerListFail(e.message)
            }
        })
    }

    fun postUnionDissolve(unionUserManagerBody: UnionUserManagerBody) {
        mUnionModel.manageUser(unionUserManagerBody, object : HttpObserver<Any>() {
            override fun onNext(t: HttpResponse<Any>) {
                super.onNext(t)
                // Success receives whatever data the server sent, which may be null, because no
                // null check is made.
                mView.onDissolveSuccess(t.data)
            }

            override fun onError(e: Throwable) {
                super.onError(e)
                mView.onDissolveFail(e.message)
            }
        })
    }

    fun postUnionQuit(unionUserManagerBody: UnionUserManagerBody) {
        // Quit goes through updateUserNotice with the same body type as dissolve, and like
        // dissolve it forwards t.data unchecked.
        mUnionModel.updateUserNotice(unionUserManagerBody, object : HttpObserver<Any>() {
            override fun onNext(t: HttpResponse<Any>) {
                super.onNext(t)
                mView.onQuitSuccess(t.data)
            }

            override fun onError(e: Throwable) {
                super.onError(e)
                mView.onQuitFail(e.message)
            }
        })
    }
}
