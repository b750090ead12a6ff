/*
 * Declares the callbacks of a union's member management page. Each success or fail method forwards
 * by default to one abstract callback, and the three requests send their failures to three
 * different error callbacks.
 */
package view

import cn.lannenia.peanut.bean.BasePageBean
import cn.lannenia.peanut.module.union.bean.UnionUserManagerBean
import com.trello.rxlifecycle2.android.ActivityEvent
import mvp.BaseView

/**
 * A union's member management page: the members with the viewer's role, and quitting or
 * dissolving the union.
 */
interface UnionOwnerView : BaseView<ActivityEvent> {

    fun onUserManagerListLoaded(bean: BasePageBean<UnionUserManagerBean>?)

    fun onQuitUnionSuccess(result: Any?)

    fun onDissolveUnionSuccess(result: Any?)

    fun showNetworkError(msg: String?)

    fun showRequestError(msg: String?)

    fun showErrorMessage(msg: String?)

    fun onManagerListSuccess(bean: BasePageBean<UnionUserManagerBean>) = onUserManagerListLoaded(bean)

    /**
     * The member list's failure goes to showNetworkError, quitting's to showRequestError and
     * dissolving's to showErrorMessage.
     */
    fun onManagerListFail(msg: String?) = showNetworkError(msg)

    fun onQuitSuccess(result: Any?) = onQuitUnionSuccess(result)

    fun onQuitFail(msg: String?) = showRequestError(msg)

    fun onDissolveSuccess(result: Any?) = onDissolveUnionSuccess(result)

    fun onDissolveFail(msg: String?) = showErrorMessage(msg)
}
