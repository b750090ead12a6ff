package contract

import cn.lannenia.peanut.module.newcomer.bean.PribeRexGuideBean
import com.trello.rxlifecycle2.android.FragmentEvent
import mvp.BaseView

/**
 * The newcomer's time-limited benefit dialog: the gift guide loaded, or the failure.
 */
interface PribeRexView : BaseView<FragmentEvent> {

    fun onGiftInfoLoaded(result: Result<PribeRexGuideBean?>)
}
