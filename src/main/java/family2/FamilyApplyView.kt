package family2

import cn.lannenia.peanut.module.family.bean.FamilyApplyJoinBean
import cn.lannenia.peanut.module.family.bean.FamilyCancelApplyBean
import cn.lannenia.peanut.module.family.bean.FamilyHomeBean
import com.trello.rxlifecycle2.android.ActivityEvent
import mvp.BaseView

/**
 * A family's home page: the family, and applying to join it or taking the application back.
 */
interface FamilyApplyView : BaseView<ActivityEvent> {

    fun onFamilyHomeLoaded(result: FamilyHomeBean?)

    fun onApplyJoinResult(result: FamilyApplyJoinBean)

    fun onCancelApplyResult(result: FamilyCancelApplyBean)

    fun onLoadError(errorMsg: String?)

    fun onLoadErrorWithCode(errorMsg: String?, code: String)

    /** A failure of the page itself; code 10006 means the family is gone. */
    fun onRequestFailed(errorMsg: String?, code: String?)

    fun onFamilyHomeFailed(errorMsg: String?, code: String?) = onRequestFailed(errorMsg, code)

    fun onApplyFamilySuccess(result: FamilyApplyJoinBean) = onApplyJoinResult(result)

    fun onApplyFamilyFailed(errorMsg: String?, code: String) = onLoadErrorWithCode(errorMsg, code)

    fun onCancelApplySuccess(result: FamilyCancelApplyBean) = onCancelApplyResult(result)

    fun onCancelApplyFailed(errorMsg: String?) = onLoadError(errorMsg)
}
