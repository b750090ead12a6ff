/*
 * Manages union members for the manager view by paging through the member list and sending role,
 * title and removal requests. Each change request carries the adapter and row position it came
 * from and hands them back to the view on success, so the view can update that row. Failures get
 * only the error message. clear releases the shared UnionApiClient.
 */
package union.presenter

import app.net.HttpObserver
import app.union.api.UnionApiClient
import cn.ralvitor.retrofit.response.HttpResponse
import cn.lannenia.peanut.bean.BasePageBean
import cn.lannenia.peanut.module.union.adapter.UnionUserManagerListAdapter
import cn.lannenia.peanut.module.union.bean.UnionUserManagerBean
import cn.lannenia.peanut.module.union.bean.UnionUserManagerBody
import view.UnionUserManagerView
import mvp.BasePresenter

class UnionUserManagerPresenter(val mView: UnionUserManagerView) : BasePresenter {

    private val mUnionModel = UnionApiClient()

    override fun clear() {
        mUnionModel.release()
    }

    fun getUnionUserManagerList(id: Long, page: Int, refresh: Boolean) {
        // Unlike UnionOwnerPresenter, the page number comes from the caller. The refresh flag is
        // echoed back with the page, and a reply with null data reports nothing.
        mUnionModel.getUnionManagers(id, page, object : HttpObserver<BasePageBean<UnionUserManagerBean>>() {
            override fun onNext(t: HttpResponse<BasePageBean<UnionUserManagerBean>>) {
                super.onNext(t)
                t.data?.let {
                    mView.onUserManagerListSuccess(it, refresh)
                }
            }

            override fun onError(e: Throwable) {
                super.onError(e)
                mView.onUserManagerListFail(e.message)
            }
        })
    }

    fun postUnionManagerCancel(
        unionUserManagerBody: UnionUserManagerBody,
        adapter: UnionUserManagerListAdapter?,
        position: Int
    ) {
        // Cancelling a manager goes through setUserRole. Success reuses onManagerChanged without a
        // title, and t.data is forwarded even if it is null.
        mUnionModel.setUserRole(unionUserManagerBody, object : HttpObserver<Any>() {
            override fun onNext(t: HttpResponse<Any>) {
                super.onNext(t)
                mView.onManagerChanged(t.data, adapter, position)
            }

            override fun onError(e: Throwable) {
                super.onError(e)
                mView.onManagerChangeFail(e.message)
            }
        })
    }

    fun postUnionManagerSet(
        unionUserManagerBody: UnionUserManagerBody,
        adapter: UnionUserManagerListAdapter?,
        position: Int,
        title: String?
    ) {
        // Setting a manager goes through setUserTitle. The title parameter is not sent in this
        // request; it is only handed back to onManagerChanged together with the row.
        mUnionModel.setUserTitle(unionUserManagerBody, object : HttpObserver<Any>() {
            override fun onNext(t: HttpResponse<Any>) {
                super.onNext(t)
                mView.onManagerChanged(t.data, adapter, position, title)
            }

            override fun onError(e: Throwable) {
                super.onError(e)
                mView.onManagerChangeFail(e.message)
            }
        })
    }

    fun postUnionUserRemove(
        unionUserManagerBody: UnionUserManagerBody,
        adapter: UnionUserManagerListAdapter?,
        position: Int
    ) {
        // Removal goes through updateUserManager and reports through onUserRemoved, passing back
        // the same adapter and position.
        mUnionModel.updateUserManager(unionUserManagerBody, object : HttpObserver<Any>() {
            override fun onNext(t: HttpResponse<Any>) {
                super.onNext(t)
                mView.onUserRemoved(t.data, adapter, position)
            }

            override fun onError(e: Throwable) {
                super.onError(e)
                mView.onUserRemoveFail(e.message)
            }
        })
    }
}
