/*
 * View contract for a fragment that shows the user's own numbers one page at a time.
 * showMineValviTraList is a default method that forwards to showValviTraList, so implementers
 * write only showValviTraList and showError.
 */
package prettyview

import cn.lannenia.peanut.bean.BasePageBean
import cn.lannenia.peanut.bean.pretty.MineValviTraBean
import com.trello.rxlifecycle2.android.FragmentEvent
import mvp.BaseView

/**
 * 我的靓号列表：MineValviTraPresenter 把一页靓号交给它。
 */
interface MineValviTraView : BaseView<FragmentEvent> {

    fun showValviTraList(data: BasePageBean<MineValviTraBean>?)

    /** The message first and the code second. */
    fun showError(message: String?, code: String?)

    fun showMineValviTraList(bean: BasePageBean<MineValviTraBean>?) = showValviTraList(bean)
}
