package contract

import cn.lannenia.peanut.bean.gift.ClassicGiftGroup
import com.trello.rxlifecycle2.android.FragmentEvent
import mvp.BaseView

/**
 * A page of one's classic gift groups.
 */
interface GiftGroupChildView : BaseView<FragmentEvent> {

    fun onGiftGroupResult(result: Result<ClassicGiftGroup>)
}
