package contract

import cn.lannenia.peanut.module.user.sollatix.bean.UniversalStrategyEditBean
import com.trello.rxlifecycle2.android.FragmentEvent
import mvp.BaseView

/**
 * The universal greeting strategy editor: the loaded strategy (its items and stored messages) and
 * the result of saving it, each as a success or the failure to report.
 */
interface UniversalStrategyView : BaseView<FragmentEvent> {

    fun onLoadResult(result: Result<UniversalStrategyEditBean>)

    fun onSaveResult(result: Result<Any>)
}
