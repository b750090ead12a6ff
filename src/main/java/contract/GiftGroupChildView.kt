package contract

import cn.lannenia.peanut.bean.gift.ClassicGiftGroup
import com.trello.rxlifecycle2.android.FragmentEvent
import mvp.BaseView

/**
 * A page of the classic gift groups as CostumePresenter sees it: the groups, or what the request
 * threw, come back in one Result through [onGiftClassic], which hands it on to the page's
 * [onGiftGroupResult].
 */
interface GiftGroupChildView : BaseView<FragmentEvent> {

    fun onGiftGroupResult(result: Result<ClassicGiftGroup>)

    fun onGiftClassic(result: Result<ClassicGiftGroup>) = onGiftGroupResult(result)
}
