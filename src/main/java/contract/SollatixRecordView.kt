package contract

import cn.lannenia.peanut.bean.BasePageBean
import cn.lannenia.peanut.bean.SollatixRecordListBean
import com.trello.rxlifecycle2.android.FragmentEvent
import mvp.BaseView

/**
 * The greeting record list: a loaded page (with whether it was a refresh), a failed load, and a
 * finished delete.
 */
interface SollatixRecordView : BaseView<FragmentEvent> {

    fun onRecordListLoaded(bean: BasePageBean<SollatixRecordListBean>?, isRefresh: Boolean)

    fun onLoadError()

    fun onDeleteSuccess()
}
