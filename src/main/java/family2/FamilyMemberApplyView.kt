package family2

import cn.lannenia.peanut.bean.BasePageBean
import cn.lannenia.peanut.module.family.bean.FamilyMemberApplyListBean
import cn.lannenia.peanut.module.family.bean.FamilyMemberApplyResponse
import com.trello.rxlifecycle2.android.FragmentEvent
import mvp.BaseView
import result.CallResult

/**
 * The applications to join a family: a page of them, and accepting or refusing one (at its
 * position in the list).
 */
interface FamilyMemberApplyView : BaseView<FragmentEvent> {

    /** A page, or a [CallResult.Failure]. */
    fun onListResult(data: Any, isRefresh: Boolean)

    fun onApplyResult(response: FamilyMemberApplyResponse?, position: Int)

    fun onApplyFail(errorTip: String?, position: Int)

    fun onMemberApplyListResult(result: Result<BasePageBean<FamilyMemberApplyListBean>?>, isRefresh: Boolean) =
        onListResult(CallResult.of(result) ?: BasePageBean<FamilyMemberApplyListBean>(), isRefresh)

    fun onMemberApplyHandled(response: FamilyMemberApplyResponse?, position: Int) = onApplyResult(response, position)

    fun onMemberApplyHandleFailed(errorTip: String?, position: Int) = onApplyFail(errorTip, position)
}
