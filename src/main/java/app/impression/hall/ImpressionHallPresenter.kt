/*
 * Loads one page of impression hall entries for a user and tag type through ImpressionHallApi and
 * passes the result to ImpressionHallView. getList sends the given page with the fixed value 20.
 * The refresh flag is never sent in the request. It only travels back with the data to
 * onDataLoaded.
 */
package app.impression.hall

import cn.ralvitor.retrofit.response.HttpResponse
import cn.lannenia.peanut.module.user.profile.impression.bean.ImpressionHallPageBean
import app.net.HttpObserver
import app.user.impression.ImpressionHallApi
import xu0.BasePresenter
import y10.ImpressionHallView

class ImpressionHallPresenter(private val view: ImpressionHallView) : BasePresenter {
    private val model = ImpressionHallApi()


    fun getList(userId: Long, tagType: String, page: Int, refresh: Boolean) {
        model.getImpressionHallPage(
            userId,
            tagType,
            page,
            20,
            object : HttpObserver<ImpressionHallPageBean>() {
                override fun onError(e: Throwable) {
                    super.onError(e)
                    // Only the message reaches the view, and it may be null.
                    view.onError(e.message)
                }

                override fun onNext(t: HttpResponse<ImpressionHallPageBean?>) {
                    super.onNext(t)
                    // refresh is echoed unchanged, e.g. getList(..., 3, false) yields
                    // onDataLoaded(data, false).
                    view.onDataLoaded(
                        t.data, refresh
                    )
                }
            })
    }


    /**
     * Delegates to the ImpressionHallApi instance this presenter created.
     */
    override fun clear() {
        model.clear()
    }

}
