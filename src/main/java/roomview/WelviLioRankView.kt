/*
 * A fragment's callback for one page of WelviLioRankInfo: a failed request arrives as a failed
 * Result, and a successful page may still be null.
 */
package roomview

import cn.lannenia.peanut.bean.welvilio.WelviLioRankInfo
import com.trello.rxlifecycle2.android.FragmentEvent
import mvp.BaseView

/**
 * 粉丝团排名列表：某一榜单类型的一页结果，isLoadMore 原样带回请求时的值。
 */
interface WelviLioRankView : BaseView<FragmentEvent> {

    fun onRequestResult(type: Int, isLoadMore: Boolean, result: Result<WelviLioRankInfo?>)
}
