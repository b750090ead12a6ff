package app.contract.view

import cn.lannenia.peanut.bean.BasePageBean
import cn.lannenia.peanut.bean.ContractInfoWrapper
import cn.lannenia.peanut.bean.ContractWalWrapper
import cn.lannenia.peanut.module.user.contract.bean.ContractApplyItemBean
import cn.lannenia.peanut.module.user.contract.bean.ExpireRelationBean
import com.trello.rxlifecycle2.android.FragmentEvent
import mvp.BaseView

/**
 * 契约关系页面：ContractPresenter 把每个请求的结果交给它。各回调默认什么都不做，页面只覆盖用到的。
 */
interface CPRelationInviteView : BaseView<FragmentEvent> {

    fun onRelationExpireList(result: Result<BasePageBean<ExpireRelationBean>?>) {}

    fun onContractApplyList(result: Result<BasePageBean<ContractApplyItemBean>?>) {}

    fun onContractRelationList(result: Result<ArrayList<ContractInfoWrapper>?>) {}

    fun onValneVo(data: ContractWalWrapper) {}

    fun updateWallHeader() {}

    fun updateWallTitle() {}

    fun updateWallDescription() {}

    /**
     * The wall's relations, then its empty places, then, on one's own wall, the unlock entry.
     */
    fun onWallList(unlockPosition: String, list: ArrayList<ContractInfoWrapper>) {}

    fun onWallListShown() {}

    fun onLimitRelationExpire(result: Result<BasePageBean<ContractInfoWrapper>?>) {}

    fun onLimitRelationCard(result: Result<ArrayList<ContractInfoWrapper>?>) {}

    fun onRelationOperated(operateType: Int, status: Int) {}

    fun onContractEditFailed() {}

    /** Hidden or shown again (operate 3/4): the contract menu's [onHideContractSuccess]. */
    fun onContractClosed() = onHideContractSuccess()

    fun onContractRenewed() {}

    /** Priority show set or cancelled (operate 9/10): the contract menu's [onPriorityShowSuccess]. */
    fun onContractUpgraded() = onPriorityShowSuccess()

    /** Default set or cancelled (operate 0/2): the contract menu's [onSetDefaultSuccess]. */
    fun onContractEdited() = onSetDefaultSuccess()

    /** The server allows priority show: the contract menu asks to confirm it. */
    fun onContractPriorityChecked() = showPriorityConfirmDialog()

    fun onHideContractSuccess() {}

    fun onPriorityShowSuccess() {}

    fun onSetDefaultSuccess() {}

    fun showPriorityConfirmDialog() {}

    fun closeDialog() {}

    /**
     * A CP invite accepted or refused: the scheme to open and the announcement animation.
     */
    fun onAnnouncementOperated(accept: Boolean, schemeUrl: String?, animUrl: String?) {}

    /**
     * The invite is no longer valid (code 306).
     */
    fun onAnnouncementInvalid() {}

    fun onAnnouncementOperateFailed() {}

    fun onContractStatusChanged(accept: Boolean) {}

    fun onLimitRelationApplied() {}
}
