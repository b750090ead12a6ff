package union.view

import cn.lannenia.peanut.module.union.bean.AllianceInfoBean
import cn.lannenia.peanut.module.union.bean.UnionCreateBean
import com.trello.rxlifecycle2.android.ActivityEvent
import mvp.BaseView

/**
 * Creating a union, or editing one's own: the union to edit, and the outcome of saving it.
 */
interface UnionInfoView : BaseView<ActivityEvent> {

    fun onUnionInfoLoaded(info: AllianceInfoBean)

    fun onUpdateSuccess()

    fun onUpdateFailed(message: String?)

    fun showUnionDetail(info: AllianceInfoBean) = onUnionInfoLoaded(info)

    fun showLoadError(message: String?) = onUpdateFailed(message)

    fun onCreateSuccess(bean: UnionCreateBean) = onUpdateSuccess()

    fun onCreateError(message: String?) = onCreateFailed(message)

    fun onCreateFailed(message: String?) = onUpdateFailed(message)

    /** The cover picked for the union; nothing to do by default. */
    fun onImageSelected(url: String?) {}

    fun onEditSuccess() = onUpdateSuccess()

    fun onEditError(message: String?) = onUpdateFailed(message)
}
