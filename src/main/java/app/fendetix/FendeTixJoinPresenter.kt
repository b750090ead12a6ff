/*
 * Presenter that asks its loader for one page of list items and relays the result to the view. On
 * success it passes the page, on error it passes the description text, and when the request
 * finishes it hides the loading indicator.
 */
package app.fendetix

import presenter.BasePresenter
import app.net.HttpObserver
import contract.FendeTixListView
import cn.lannenia.peanut.bean.BasePageBean
import cn.lannenia.peanut.bean.FendeTixListBean
import fendetix.FendeTixListLoader

class FendeTixJoinPresenter(private val mView: FendeTixListView) : BasePresenter {
    private val mModel: FendeTixListLoader = FendeTixListLoader()

    /**
     * Cleanup is handed to the loader's release call.
     */
    override fun clear() {
        mModel.release()
    }

    fun getJoinFendeTixList(page: Int, pageSize: Int, isRefresh: Boolean) {
        mModel.loadFendeTixPage(page, pageSize, object : HttpObserver<BasePageBean<FendeTixListBean>>() {
            override fun onSuccess(loadResult: BasePageBean<FendeTixListBean>?) {
                // isRefresh is passed through unchanged for the view to act on.
                mView.showFendeTixList(loadResult, isRefresh)
            }

            override fun onFinish() {
                mView.hideLoading()
            }

            override fun onError(desc: String, code: String) {
                mView.showLoadError(desc)
            }
        })
    }
}
