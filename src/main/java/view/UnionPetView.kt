/*
 * Declares the callbacks of a union pet feeding page. The four default methods forward each
 * success or failure to an abstract callback, and onResult has no default.
 */
package view

import cn.lannenia.peanut.bean.union.UnionPetFeedInfo
import cn.lannenia.peanut.bean.union.UnionPetFeedResponse
import com.trello.rxlifecycle2.android.FragmentEvent
import mvp.BaseView

/**
 * Feeding the union's pet: the feeding options and records, and the outcome of a feed.
 */
interface UnionPetView : BaseView<FragmentEvent> {

    fun onFeedInfo(feedInfo: UnionPetFeedInfo)

    fun onFeedResponse(response: UnionPetFeedResponse)

    fun onFeedError(msg: String?)

    fun onToastError(msg: String?)

    fun onResult(result: Any)

    fun onPetFeedInfoSuccess(feedInfo: UnionPetFeedInfo) = onFeedInfo(feedInfo)

    /**
     * A failed info load is routed to onToastError, while a failed feed goes to onFeedError.
     */
    fun onPetFeedInfoFail(msg: String?) = onToastError(msg)

    fun onFeedPetSuccess(response: UnionPetFeedResponse) = onFeedResponse(response)

    fun onFeedPetFail(msg: String?) = onFeedError(msg)
}
