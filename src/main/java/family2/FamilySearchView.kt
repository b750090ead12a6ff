/*
 * showSearchResult forwards to showFamilyList, so an implementation handles the list and
 * showSearchError, and the list it gets may be null.
 */
package family2

import cn.lannenia.peanut.module.family.bean.FamilyListBean
import com.trello.rxlifecycle2.android.ActivityEvent
import mvp.BaseView

/**
 * Searching families by keyword.
 */
interface FamilySearchView : BaseView<ActivityEvent> {

    fun showFamilyList(bean: FamilyListBean?)

    fun showSearchError(message: String?)

    fun showSearchResult(bean: FamilyListBean?) = showFamilyList(bean)
}
