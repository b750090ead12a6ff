/*
 * Declares a view contract whose callbacks all have empty default bodies, so an implementer
 * overrides only the family-screen results it actually shows. The BasePresenter type argument is
 * FragmentEvent, imported under the alias ChatData.
 */
package family2

import com.trello.rxlifecycle2.android.FragmentEvent as ChatData
import app.mvp.BasePresenter
import cn.lannenia.peanut.module.family.bean.FamilyCreateResultBean
import cn.lannenia.peanut.module.family.bean.FamilyDetailBean

interface FamilyView : BasePresenter<ChatData> {

    fun showFamilyDetail(familyDetailBean: FamilyDetailBean?) {}

    fun showJoinResult(data: Any) {}

    fun showQuitResult(data: Any) {}

    fun showApplyResult(data: Any) {}

    fun showLoadResult(data: Any) {}

    fun showCreateResult(data: FamilyCreateResultBean?) {}

    fun showDissolveResult(data: Any) {}

    fun showEditResult(data: Any) {}

    fun showResult(data: Any?) {}

    fun showError(data: Any) {}

    fun showData(data: Any) {}

    /**
     * Pairs an operation name with its data, so one override can serve several different
     * operations.
     */
    fun showOperateResult(operator: String, data: Any) {}

    fun showMessage(message: String?) {}

    fun showToast2(message: String?) {}

    fun showLoading2(data: Any) {}

    fun onActionResult(operator: String, result: Result<Any>) {}

}
