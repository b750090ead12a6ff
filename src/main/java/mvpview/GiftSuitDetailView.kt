package mvpview

import com.trello.rxlifecycle2.android.FragmentEvent
import mvp.BaseView

/**
 * The gift suit detail page as its presenter sees it: the suit's reward has been claimed.
 */
interface GiftSuitDetailView : BaseView<FragmentEvent> {

    fun onRewardReceived()
}
