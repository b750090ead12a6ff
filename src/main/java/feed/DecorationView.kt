package feed

import cn.lannenia.peanut.module.petv2.bean.HomeDecorationItemBean
import cn.lannenia.peanut.module.petv2.bean.PetBgBuyRequest
import com.trello.rxlifecycle2.android.FragmentEvent
import mvp.BaseView

/**
 * The pet home's decoration list: the outcome of buying (or renewing) a background, with the
 * request it answers, and of putting one in use, with the position of the entry that asked.
 */
interface DecorationView : BaseView<FragmentEvent> {
    fun onBuyResult(result: Result<HomeDecorationItemBean>, request: PetBgBuyRequest?)

    fun onReplaceResult(result: Result<Any>, position: Int)
}
