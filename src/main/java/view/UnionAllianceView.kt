package view

import cn.lannenia.peanut.bean.BasePageBean
import cn.lannenia.peanut.module.union.bean.AllianceInfoBean
import com.trello.rxlifecycle2.android.ActivityEvent
import mvp.BaseView

/**
 * The union list page: its first page tells whether one has joined a union already.
 */
interface UnionAllianceView : BaseView<ActivityEvent> {

    fun onAllianceInfoLoaded(bean: BasePageBean<AllianceInfoBean>?)

    fun showError(error: String?)

    fun onAllianceListSuccess(bean: BasePageBean<AllianceInfoBean>) = onAllianceInfoLoaded(bean)

    fun onAllianceListFail(error: String?) = showError(error)
}
