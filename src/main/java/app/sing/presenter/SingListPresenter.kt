/*
 * Loads one page of sings for a user and category through a SingRepo and hands the page, or on
 * error a failure from toFailure, to the same onSingList callback. The loadMore flag is not used
 * in the request; it is echoed back with either outcome. The view can then decide whether to
 * append to or replace its list. clear cancels pending repository requests. mModel is public, so
 * subclasses and callers share this presenter's repository.
 */
package app.sing.presenter

import cn.ralvitor.retrofit.response.HttpResponse
import cn.lannenia.peanut.bean.BasePageBean
import cn.lannenia.peanut.bean.sing.SingBean
import app.net.HttpObserver
import app.player.listener.SingListListener
import app.sing3.SingRepo
import app.error.toFailure
import presenter.BasePresenter

open class SingListPresenter(val view: SingListListener) : BasePresenter {

    val mModel: SingRepo = SingRepo()


    override fun clear() {
        mModel.clearRequests()
    }

    /**
     * page, userId, categorySid and size are forwarded unchanged; no range checks are made here.
     */
    fun singList(page: Int, userId: Long, categorySid: Long, size: Int, loadMore: Boolean) {
        mModel.getSingPlayListSings(
            page,
            userId,
            categorySid,
            size,
            object : HttpObserver<BasePageBean<SingBean>>() {

                public override fun onNext(tHttpResponse: HttpResponse<BasePageBean<SingBean>>) {
                    super.onNext(tHttpResponse)
                    view.onSingList(tHttpResponse.data, loadMore)
                }

                public override fun onError(throwable: Throwable) {
                    super.onError(throwable)
                    view.onSingList(throwable.toFailure<BasePageBean<SingBean>>(), loadMore)

                }
            }
        )

    }


}
