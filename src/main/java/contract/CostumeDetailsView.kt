package contract

import cn.lannenia.peanut.module.user.costume.bean.CostumeDetailsBean
import com.trello.rxlifecycle2.android.FragmentEvent
import mvp.BaseView

/**
 * The costume details page: the details loaded, and whether the settings shown refresh with them.
 */
interface CostumeDetailsView : BaseView<FragmentEvent> {

    fun onDataLoaded(result: Result<CostumeDetailsBean>, refreshSettings: Boolean)
}
