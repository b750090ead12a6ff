package unionview

import cn.lannenia.peanut.module.union.bean.LantaRenUnionPetInfo
import cn.lannenia.peanut.module.union.bean.UnionApplyJoinBean
import cn.lannenia.peanut.module.union.bean.UnionCancelApplyBean
import com.trello.rxlifecycle2.android.FragmentEvent
import mvp.BaseView

/**
 * The union's guardian pet in the voice room: the union and its pet, and the outcome of applying
 * to join it or cancelling the application.
 */
interface UnionPetView2 : BaseView<FragmentEvent> {

    fun onPetInfoLoaded(data: LantaRenUnionPetInfo)

    fun onCancelApplyResult(bean: UnionCancelApplyBean)

    fun onJoinResult(bean: UnionApplyJoinBean)

    /** The pet's info could not be loaded. */
    fun onPetDialogError(msg: String?)

    /** Cancelling the application failed. */
    fun onDataError(msg: String?)

    fun onJoinError(msg: String?)
}
