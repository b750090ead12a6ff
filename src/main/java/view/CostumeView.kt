package view

import cn.lannenia.peanut.module.user.costume.bean.CostumeListBean
import com.trello.rxlifecycle2.android.FragmentEvent
import mvp.BaseView

/**
 * A costume list page: the list of one kind, and the result of an operation (a new order) on it.
 */
interface CostumeView : BaseView<FragmentEvent> {

    fun onCostumeListResult(result: Result<CostumeListBean>)

    fun onOperateResult(result: Result<Any>)
}
