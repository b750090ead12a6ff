/*
 * Declares the union search page's callbacks. By default a search's success goes to
 * showSearchResult with a non-null list, and its failure goes to showError.
 */
package view

import cn.lannenia.peanut.module.union.bean.UnionSearchListBean
import com.trello.rxlifecycle2.android.ActivityEvent
import mvp.BaseView

/**
 * Searching unions by keyword.
 */
interface UnionSearchView : BaseView<ActivityEvent> {

    fun showSearchResult(bean: UnionSearchListBean?)

    fun showError(error: String?)

    fun onUnionSearchSuccess(bean: UnionSearchListBean) = showSearchResult(bean)

    fun onUnionSearchFail(error: String?) = showError(error)
}
