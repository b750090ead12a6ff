/*
 * A failure brings only a message, which may be null and has no code. A page arrives with
 * isLoadMore marking a load-more fetch.
 */
package y10

import cn.lannenia.peanut.module.user.profile.impression.bean.ImpressionHallPageBean
import com.trello.rxlifecycle2.android.FragmentEvent
import mvp.BaseView

/**
 * 印象馆列表：一页印象，或请求失败的原因。
 */
interface ImpressionHallView : BaseView<FragmentEvent> {

    fun onDataLoaded(data: ImpressionHallPageBean?, isLoadMore: Boolean)

    fun onError(msg: String?)
}
