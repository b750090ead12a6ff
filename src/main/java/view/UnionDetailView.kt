/*
 * Declares what a union home page fragment receives. The abstract callbacks are what the page
 * implements. Each success or fail method below has a default body that forwards to one of them,
 * so a caller of those names reaches the page's own callbacks, and the page need only implement
 * the abstract ones.
 */
package view

import cn.lannenia.peanut.bean.union.UnionExtraInfo
import cn.lannenia.peanut.module.union.bean.UnionApplyJoinBean
import cn.lannenia.peanut.module.union.bean.UnionCancelApplyBean
import cn.lannenia.peanut.module.union.bean.UnionHomeBean
import com.trello.rxlifecycle2.android.FragmentEvent
import mvp.BaseView

/**
 * A union's home page: the union and its extra information, and applying to join it or taking the
 * application back.
 */
interface UnionDetailView : BaseView<FragmentEvent> {

    fun onUnionHomeLoaded(union: UnionHomeBean?, needTrackAndGuide: Boolean)

    fun onUnionExtraInfoLoaded(info: UnionExtraInfo?)

    fun onExtraInfoError(throwable: Throwable)

    fun onApplyJoinResult(bean: UnionApplyJoinBean)

    fun onCancelApplyResult(bean: UnionCancelApplyBean)

    /** A failure of the page itself. */
    fun onRequestFailed(message: String?, code: String?)

    fun showErrorWithCode(message: String?, code: String)

    fun showError(message: String?)

    /**
     * refresh is passed on as needTrackAndGuide, so one flag carries both meanings.
     */
    fun onUnionHomeSuccess(union: UnionHomeBean, refresh: Boolean) = onUnionHomeLoaded(union, refresh)

    fun onUnionHomeFail(message: String?, code: String?) = onRequestFailed(message, code)

    fun onUnionExtraInfoSuccess(info: UnionExtraInfo?) = onUnionExtraInfoLoaded(info)

    fun onUnionExtraInfoFail(throwable: Throwable) = onExtraInfoError(throwable)

    fun onApplyUnionSuccess(bean: UnionApplyJoinBean) = onApplyJoinResult(bean)

    /**
     * Keeps the code, which must be non-null here, while the cancel failure below drops any code.
     */
    fun onApplyUnionFail(message: String?, code: String) = showErrorWithCode(message, code)

    fun onCancelApplySuccess(bean: UnionCancelApplyBean) = onCancelApplyResult(bean)

    fun onCancelApplyFail(message: String?) = showError(message)
}
