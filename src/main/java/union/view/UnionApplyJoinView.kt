package union.view

import cn.lannenia.peanut.module.union.bean.UnionApplyJoinBean
import com.trello.rxlifecycle2.android.FragmentEvent
import mvp.BaseView

/**
 * Applying to join a union from the recommended list; alliance_id tells which one answered.
 */
interface UnionApplyJoinView : BaseView<FragmentEvent> {

    fun onApplyUnionResult(result: Result<UnionApplyJoinBean?>, alliance_id: Long)

    fun onJoinResult(result: Result<UnionApplyJoinBean?>, alliance_id: Long) = onApplyUnionResult(result, alliance_id)
}
