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

    /** A page of expired relations: the expired list's [onRelationListLoaded]; null data reads as no page. */
    @Suppress("UNCHECKED_CAST")
    fun onRelationExpireList(result: Result<BasePageBean<ExpireRelationBean>?>) =
        onRelationListLoaded(result as Result<BasePageBean<ExpireRelationBean>>)

    fun onRelationListLoaded(result: Result<BasePageBean<ExpireRelationBean>>) {}

    fun onContractApplyList(result: Result<BasePageBean<ContractApplyItemBean>?>) {}

    /** The CP or limit relation list: the relation list sheet's [onContractListLoaded]. */
    fun onContractRelationList(result: Result<ArrayList<ContractInfoWrapper>?>) =
        onContractListLoaded(result.map { it.orEmpty() })

    fun onContractListLoaded(result: Result<List<ContractInfoWrapper>>) {}

    /** The relation wall arrived: the wall page's [showValneVo]. */
    fun onValneVo(data: ContractWalWrapper) = showValneVo(data)

    /** Then its sections in turn: the default contract, the CP relation, the limit relations. */
    fun updateWallHeader() = bindDefaultContract()

    fun updateWallTitle() = bindCpRelation()

    fun updateWallDescription() = bindLimitRelations()

    /**
     * The wall's relations, then its empty places, then, on one's own wall, the unlock entry: the
     * wall page's [showUnlockInfo].
     */
    fun onWallList(unlockPosition: String, list: ArrayList<ContractInfoWrapper>) {
        showUnlockInfo(unlockPosition, list)
        showContractList(unlockPosition, list)
    }

    fun showContractList(state: String, lists: ArrayList<ContractInfoWrapper>) {}

    /** All sections bound: the wall page spaces its list below the visible ones. */
    fun onWallListShown() = updateRelationTopMargin()

    fun showValneVo(valneVo: ContractWalWrapper?) {}

    fun bindDefaultContract() {}

    fun bindCpRelation() {}

    fun bindLimitRelations() {}

    fun showUnlockInfo(unlock: String, valneVo: ArrayList<ContractInfoWrapper>) {}

    fun updateRelationTopMargin() {}

    // The wall page's other callbacks, which no request of ContractPresenter reports.
    fun onBooleanUpdate(isOperator: Boolean?) {}
    fun onInviteListResult(data: Any) {}
    fun onRelationInfoResult(info: Any) {}
    fun onInviteSuccess() {}
    fun onInviteInfoResult(info: Any) {}
    fun onRequestFailed() {}
    fun onAcceptSuccess() {}
    fun onRelationUpdated() {}
    fun onContractListResult(contractList: Any) {}
    fun onContractInfoResult(info: Any) {}
    fun onContractUpdated() {}
    fun onShowStateChanged(isShow: Boolean, logEventId: String?, logPageId: String?) {}
    fun onUnlockSuccess() {}
    fun onRefuseSuccess() {}
    fun onDissolveSuccess() {}
    fun onHideSuccess() {}
    fun onShowSuccess() {}
    fun onCountResult(count: Int, total: Int) {}

    // The relation sheets' other callbacks, which no request of ContractPresenter reports either.
    fun onAgreeFailed() {}
    fun onInviteCheckResult(success: Boolean, uid: String?, nickName: String?) {}
    fun onRenewFailed() {}
    fun onContractListFailed() {}
    fun onRemindFailed() {}
    fun onValneVoFailed() {}
    fun onAgreeSuccess(apply: Any) {}
    fun onRenewSuccess(apply: Any) {}
    fun onOperateFailed() {}
    fun onRefuseSuccess(apply: Any) {}
    fun onRefuseFailed() {}
    fun onCancelApplyFailed() {}
    fun onRemindSuccess() {}
    fun onDissolveFailed() {}
    fun onApplyFailed() {}
    fun onApplySuccess(apply: Any) {}
    fun onDissolveSuccess(apply: Any) {}
    fun onCancelApplySuccess() {}
    fun onUnlockFailed() {}
    fun onSwitchResult(apply: Boolean?) {}
    fun onToggleResult(hide: Boolean?) {}
    fun onRequestStart() {}
    fun onLoadComplete() {}
    fun onPayResult(result: Any) {}
    fun onRetry() {}
    fun onDeleteResult(result: Any) {}
    fun onSubmitResult(result: Any) {}
    fun onWalletInfoLoaded(data: ContractWalWrapper?) {}
    fun onActionResult(success: Boolean, message: String?, extra: String?) {}
    fun onHideLoading() {}
    fun onNoData() {}
    fun onShowEmpty() {}
    fun onRefreshFinish() {}
    fun onCancel() {}
    fun onUpdateCount() {}
    fun onClearData() {}
    fun onLimitChanged() {}
    fun onNetworkError() {}
    fun updateLocation() {}
    fun onInviteSent() {}
    fun onContractItemUpdated(data: Any) {}
    fun onContractEmpty() {}
    fun onSaveSuccess(data: Any) {}
    fun onEmptyData() {}
    fun onLoadStart() {}
    fun onLoadError() {}
    fun onFinish() {}
    fun onShowLoading() {}
    fun onComplete() {}
    fun onContractWalLoaded(wrapper: ContractWalWrapper?) {}
    fun onContractInviteResult(success: Boolean, message: String?, extra: String?) {}
    fun onContractApplied(data: Any) {}
    fun onContractOperated(data: Any) {}
    fun onRequestCancel() {}
    fun onDataCleared() {}
    fun onHideStateChanged(hidden: Boolean?) {}
    fun onRelationListLoadedDetail(data: Any) {}
    fun onValneVoLoaded(wrapper: ContractWalWrapper?) {}
    fun onAcceptFailed() {}
    fun onRelationOperateResult(success: Boolean, message: String?, extra: String?) {}
    fun onInviteListLoaded(data: Any) {}
    fun onRejectSuccess() {}
    fun onRelationCountChanged(count: Int, total: Int) {}
    fun onRejectFailed() {}
    fun onCancelSuccess() {}
    fun onCancelFailed() {}
    fun onLimitRelationListLoaded(data: Any) {}
    fun onRenewSuccess() {}
    fun onUpgradeSuccess() {}
    fun onUpgradeFailed() {}
    fun onDeleteSuccess() {}
    fun onSwitchStateChanged(enabled: Boolean?) {}
    fun onDeleteFailed() {}

    /** A page of limit relations: the limit list sheet's [onRelationPageResult]; null data reads as no page. */
    @Suppress("UNCHECKED_CAST")
    fun onLimitRelationExpire(result: Result<BasePageBean<ContractInfoWrapper>?>) =
        onRelationPageResult(result as Result<BasePageBean<ContractInfoWrapper>>)

    fun onRelationPageResult(result: Result<BasePageBean<ContractInfoWrapper>>) {}

    /** The limit relations between two users, in one go: the limit list sheet's [onRelationListResult]. */
    fun onLimitRelationCard(result: Result<ArrayList<ContractInfoWrapper>?>) =
        onRelationListResult(result.map { it.orEmpty() })

    fun onRelationListResult(result: Result<List<ContractInfoWrapper>>) {}

    /**
     * A relation operated on (made default, hidden, shown first, lifted); status carries the list
     * position the caller passed: the sheets' [onRelationUpSuccess] and [onOperateResult].
     */
    fun onRelationOperated(operateType: Int, status: Int) {
        onRelationUpSuccess(operateType, status)
        onOperateResult(operateType, status)
    }

    fun onRelationUpSuccess(type: Int, position: Int) {}

    fun onOperateResult(handleType: Int, position: Int) {}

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
