/*
 * Forwards view requests for tab lists, tab home data, content creation, random content and
 * verification to a JallaLixRepository, and routes each response back to the JallaLixView. Every
 * method passes an anonymous HttpObserver. Its onSuccess hands the possibly null data to a
 * matching show method, and its onFailure shows the message while ignoring the code. Only the two
 * tab loads override onFinish to call hideLoading4. The repository belongs to this presenter, and
 * clear() calls its dispose.
 */
package app.jallalix.presenter

import app.net.HttpObserver
import jallalix.JallaLixView
import drarerel.JallaLixRepository
import cn.lannenia.peanut.bean.BasePageBean
import cn.lannenia.peanut.bean.JallaLixTabHomeBean
import cn.lannenia.peanut.bean.JallaLixTabListBean
import cn.lannenia.peanut.bean.CreateJallaLixContentBean
import cn.lannenia.peanut.bean.CreateJallaLixContentBody
import cn.lannenia.peanut.bean.RandomJallaLixContentBean
import cn.lannenia.peanut.bean.VerifyJallaLixBean
import mvp.BasePresenter

class JallaLixPresenter(val mView: JallaLixView) : BasePresenter {

    /**
     * Created with the presenter and released only through clear().
     */
    private val mJallaLixModel = JallaLixRepository()

    override fun clear() {
        mJallaLixModel.dispose()
    }

    /**
     * user_id, tab_type and last_id go to the repository unchanged. isRefresh is not sent; it is
     * only carried into showTabList with the result.
     */
    fun getJallaLixList(user_id: Long, tab_type: Int, last_id: Long, isRefresh: Boolean) {
        mJallaLixModel.getJallaLixTabList(user_id, tab_type, last_id, object :
            HttpObserver<BasePageBean<JallaLixTabListBean>>() {
            override fun onFinish() {
                mView.hideLoading4()
            }

            // List failures use showWarningMessage, while the tab home load uses a toast and the
            // post requests use showErrorMessage.
            override fun onFailure(message: String?, code: String?) {
                mView.showWarningMessage(message)
            }

            override fun onSuccess(data: BasePageBean<JallaLixTabListBean>?) {
                mView.showTabList(data, isRefresh)
            }


        })
    }

    /**
     * Same flow as getJallaLixList without the tab type or last_id. Failures are shown as a toast.
     */
    fun getJallaLixTabInfo(user_id: Long,isRefresh: Boolean){
        mJallaLixModel.getJallaLixTabHome(user_id, object :HttpObserver<JallaLixTabHomeBean>(){
            override fun onFinish() {
                mView.hideLoading4()
            }

            override fun onFailure(message: String?, code: String?) {
                mView.showToastMessage(message)
            }

            override fun onSuccess(data: JallaLixTabHomeBean?) {
                mView.showTabHome(data,isRefresh)
            }
        })
    }

    /**
     * There is no onFinish override here, so unlike the tab loads this request never calls
     * hideLoading4.
     */
    fun postCreateJallaLixContent(user_id: Long,body: CreateJallaLixContentBody){
        mJallaLixModel.createJallaLixContent(user_id, body, object :
            HttpObserver<CreateJallaLixContentBean>() {
            override fun onFailure(message: String?, code: String?) {
                mView.showErrorMessage(message)
            }

            override fun onSuccess(data: CreateJallaLixContentBean?) {
                mView.showCreateResult(data)
            }

        })
    }

    /**
     * Despite the post prefix, this goes through the repository's getRandomJallaLixContent; the
     * result is passed straight to showRandomContent.
     */
    fun postRandomJallaLixContent(user_id: Long) {
        mJallaLixModel.getRandomJallaLixContent(user_id, object : HttpObserver<RandomJallaLixContentBean>(){
            override fun onFailure(message: String?, code: String?) {
                mView.showErrorMessage(message)
            }

            override fun onSuccess(data: RandomJallaLixContentBean?) {
                mView.showRandomContent(data)
            }
        })
    }

    fun postVerifyJallaLix(user_id: Long) {
        mJallaLixModel.verifyJallaLix(user_id, object : HttpObserver<VerifyJallaLixBean>(){
            override fun onFailure(message: String?, code: String?) {
                mView.showErrorMessage(message)
            }

            override fun onSuccess(data: VerifyJallaLixBean?) {
                mView.showVerifyResult(data)
            }
        })
    }
}
