package medalview

import cn.lannenia.peanut.bean.medal.MedalWallResponse
import com.trello.rxlifecycle2.android.FragmentEvent
import mvp.BaseView

/**
 * The medal wall page as its presenter sees it.
 */
interface MedalWallView : BaseView<FragmentEvent> {

    /** The wall of the user asked for; null when the request failed. */
    fun onMedalWallLoaded(response: MedalWallResponse?)
}
