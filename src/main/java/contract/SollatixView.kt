package contract

import cn.lannenia.peanut.bean.SollatixStrategyBean
import cn.lannenia.peanut.bean.SollatixStrategyListBean
import com.trello.rxlifecycle2.android.ActivityEvent
import mvp.BaseView

/**
 * The greeting strategy page: the stored strategy, the result of turning it on or off (with the
 * state that was asked for), and the saved strategy.
 */
interface SollatixView : BaseView<ActivityEvent> {

    fun onStrategyListLoaded(data: SollatixStrategyListBean?)

    fun onSwitchResult(data: Any?, isOpen: Boolean)

    fun onStrategySaved(data: SollatixStrategyBean?)

    fun onStrategyError(msg: String?)
}
