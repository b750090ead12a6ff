/*
 * Drives the contract and relationship screens by turning ContractApi calls into callbacks on a
 * CPRelationInviteView. Each public method starts one request with its own HttpObserver. Lookups
 * hand the view a Kotlin Result, with success carrying the response data and failure carrying the
 * throwable, and most error paths also toast the message. The presenter keeps no state besides the
 * view and one ContractApi, and clear does nothing. getValneVoList also builds the wall list, and
 * operateCPAnnouncement sends the updated attachment to attachment.inviteUid as a P2P custom
 * notification once the server accepts the answer.
 */
package app.contract

import app.announcement2.AnnouncementOperateResponse
import app.chat.safe.AccountManager
import app.contract.view.CPRelationInviteView
import app.contract2.ContractApi
import mvp.BasePresenter
import app.net.HttpObserver
import cn.ralvitor.retrofit.response.HttpResponse
import cn.lannenia.im.custom.command.CPAnnouncementAttachment
import cn.lannenia.im.utils.MessageHelper
import cn.lannenia.peanut.bean.BasePageBean
import cn.lannenia.peanut.bean.ContractInfoWrapper
import cn.lannenia.peanut.bean.ContractWalWrapper
import cn.lannenia.peanut.module.user.contract.bean.ContractApplyItemBean
import cn.lannenia.peanut.module.user.contract.bean.ExpireRelationBean
import cn.lannenia.peanut.util.ToastUtils
import cn.lannenia.sweet.R
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum
import net.gardanex.ApiException

class ContractPresenter(val mView: CPRelationInviteView) : BasePresenter {
    /**
     * The only ContractApi instance; every request below goes through it.
     */
    private val mContractModel: ContractApi = ContractApi()

    override fun clear() {}

    /**
     * cursor defaults to 0L for the first page, and both outcomes reach onRelationExpireList, so
     * the view must handle a failed Result as well as a successful one.
     */
    fun getRelationExpireList(type: Int, cursor: Long? = 0L) {
        mContractModel.getExpireRelationPage(type, cursor, object : HttpObserver<BasePageBean<ExpireRelationBean>>() {
            override fun onError(e: Throwable) {
                super.onError(e)
                ToastUtils.showToast(e.message)
                mView.onRelationExpireList(Result.failure(e))
            }

            override fun onNext(t: HttpResponse<BasePageBean<ExpireRelationBean>>) {
                super.onNext(t)
                mView.onRelationExpireList(Result.success(t.data))
            }
        })
    }

    /**
     * Same flow as getRelationExpireList, but for apply items, reported through
     * onContractApplyList.
     */
    fun getContractApplyList(type: Int, cursor: Long? = 0L) {
        mContractModel.getApplyPage(type, cursor, object : HttpObserver<BasePageBean<ContractApplyItemBean>>() {
            override fun onError(e: Throwable) {
                super.onError(e)
                ToastUtils.showToast(e.message)
                mView.onContractApplyList(Result.failure(e))
            }

            override fun onNext(t: HttpResponse<BasePageBean<ContractApplyItemBean>>) {
                super.onNext(t)
                mView.onContractApplyList(Result.success(t.data))
            }
        })
    }

    /**
     * Unlike the paged lookups, cursor has no default here and the response is a plain list rather
     * than a BasePageBean.
     */
    fun getContractRelationList(type: Int, cursor: Long?) {
        mContractModel.getContractInfoList(type, cursor, object : HttpObserver<ArrayList<ContractInfoWrapper>>() {

            override fun onNext(t: HttpResponse<ArrayList<ContractInfoWrapper>>) {
                super.onNext(t)
                mView.onContractRelationList(Result.success(t.data))
            }

            override fun onError(e: Throwable) {
                super.onError(e)
                ToastUtils.showToast(e.message)
                mView.onContractRelationList(Result.failure(e))
            }
        })
    }

    /**
     * Loads the wall for uid; on error only the toast appears and no list callback on the view
     * runs.
     */
    fun getValneVoList(uid: Long) {
        mContractModel.getContractWal(uid, object : HttpObserver<ContractWalWrapper>() {
            override fun onError(e: Throwable) {
                super.onError(e)
                ToastUtils.showToast(e.message)
                mView.javaClass
            }

            override fun onNext(t: HttpResponse<ContractWalWrapper>) {
                super.onNext(t)
                // A null payload ends here, so none of the header, title, description or list
                // callbacks fire.
                val data = t.data ?: return
                mView.onValneVo(data)
                mView.updateWallHeader()
                mView.updateWallTitle()
                mView.updateWallDescription()
                // The list holds, in order, the real relations, one local_type 1 placeholder per
                // empty position, and, when uid matches AccountManager.getUid4(), a final
                // local_type 2 entry carrying unlock_position. Example: 2 relations,
                // empty_position 3 and a matching uid give 2 + 3 + 1 = 6 items.
                val list: ArrayList<ContractInfoWrapper> = ArrayList()
                list.addAll(data.relations)
                // The range 1..empty_position is empty when the count is 0 or negative, so no
                // placeholders are added then.
                for (i in 1..data.empty_position) {
                    list.add(ContractInfoWrapper(local_type = 1))
                }
                if (uid == AccountManager.getUid4()) {
                    list.add(ContractInfoWrapper(local_type = 2, unlock = data.unlock_position))
                }
                // unlock_position reaches the view as a string, and onWallListShown is called only
                // after the list has been handed over.
                mView.onWallList("${data.unlock_position}", list)
                mView.onWallListShown()
            }
        })
    }

    /**
     * Fetches one page by type with no cursor and reports it through onLimitRelationExpire.
     */
    fun getLimitRelationExpire(type: Int) {
        mContractModel.getContractInfoPage(type, object : HttpObserver<BasePageBean<ContractInfoWrapper>>() {
            override fun onError(e: Throwable) {
                super.onError(e)
                ToastUtils.showToast(e.message)
                mView.onLimitRelationExpire(Result.failure(e))
            }

            override fun onNext(t: HttpResponse<BasePageBean<ContractInfoWrapper>>) {
                super.onNext(t)
                mView.onLimitRelationExpire(Result.success(t.data))
            }
        })
    }

    /**
     * Both ids go to getMutualContracts as given, null included; the resulting list is reported
     * through onLimitRelationCard.
     */
    fun getLimitRelationCardV2(userId: Long?, otherUserId: Long?) {
        mContractModel.getMutualContracts(userId, otherUserId, object : HttpObserver<ArrayList<ContractInfoWrapper>>() {
            override fun onError(e: Throwable) {
                super.onError(e)
                ToastUtils.showToast(e.message)
                mView.onLimitRelationCard(Result.failure(e))
            }

            override fun onNext(t: HttpResponse<ArrayList<ContractInfoWrapper>>) {
                super.onNext(t)
                mView.onLimitRelationCard(Result.success(t.data))
            }
        })
    }

    /**
     * contractId and targetId default to -1. position is only echoed to the view, with 0 when null.
     * targetId and flag are passed after the observer.
     */
    fun operatorRelationUp(operateType: Int, contractId: Long? = -1L, targetId: Long? = -1L, position: Int? = 0, flag: Boolean? = false) {
        // onRelationOperated runs only on success, after the success toast; on error the view is
        // not told, and only the error toast appears.
        mContractModel.operateContract(operateType, contractId, object : HttpObserver<Any>() {
            override fun onNext(t: HttpResponse<Any>) {
                super.onNext(t)
                ToastUtils.showToast(ToastUtils.getString(R.string.toast_operator_success))
                mView.onRelationOperated(operateType, position ?: 0)
            }

            override fun onError(e: Throwable) {
                super.onError(e)
                ToastUtils.showToast(e.message)
            }
        }, targetId, flag)
    }

    fun editContract(contractId: Long?, operate: Int) {
        // operate is kept by ContractOperateObserver and decides which view callback fires on
        // success.
        mContractModel.operateApply(contractId, operate, ContractOperateObserver(operate, this))
    }

    /**
     * A named observer that holds the presenter to reach mView; any failure calls
     * onContractEditFailed, whatever operate is.
     */
    private class ContractOperateObserver(private val operate: Int, val presenter: ContractPresenter) : HttpObserver<Any>() {
        override fun onError(e: Throwable) {
            super.onError(e)
            ToastUtils.showToast(e.message)
            presenter.mView.onContractEditFailed()
        }

        override fun onNext(t: HttpResponse<Any>) {
            super.onNext(t)
            // Example: operate 5 or 6 calls onContractRenewed, while a value outside 3, 4, 5, 6, 9
            // and 10, such as 1, falls through to onContractEdited.
            when (operate) {
                3, 4 -> presenter.mView.onContractClosed()
                5, 6 -> presenter.mView.onContractRenewed()
                9, 10 -> presenter.mView.onContractUpgraded()
                else -> presenter.mView.onContractEdited()
            }
        }
    }

    /**
     * Calls removeRelation for contractId and reports success through onContractPriorityChecked;
     * failure only toasts.
     */
    fun getCheckContractPriorityShow(contractId: Long?) {
        mContractModel.removeRelation(contractId, object : HttpObserver<Any>() {
            override fun onNext(t: HttpResponse<Any>) {
                super.onNext(t)
                mView.onContractPriorityChecked()
            }

            override fun onError(e: Throwable) {
                super.onError(e)
                ToastUtils.showToast(e.message)
            }
        })
    }

    fun operateCPAnnouncement(attachment: CPAnnouncementAttachment, accept: Boolean) {
        // accept is sent as 1 or 0 together with the attachment's inviteId.
        mContractModel.sendInvite(attachment.inviteId, if (accept) 1 else 0, object : HttpObserver<AnnouncementOperateResponse>() {
            override fun onSuccess(b: AnnouncementOperateResponse?) {
                val animUrl = b?.getAnimUrl()
                // The attachment is updated and sent before the view is told, and both receive the
                // same animUrl.
                sendCPAnnouncementResult(attachment, accept, animUrl)
                mView.onAnnouncementOperated(accept, b?.getSchemeUrl(), animUrl)
            }

            // This string-coded failure path and onError both route code 306 to
            // onAnnouncementInvalid, and any other code to onAnnouncementOperateFailed after the
            // toast.
            override fun onFailure(des: String, code: String) {
                ToastUtils.showToast(des)
                if (code == "306") {
                    mView.onAnnouncementInvalid()
                } else {
                    mView.onAnnouncementOperateFailed()
                }
            }

            override fun onError(e: Throwable) {
                super.onError(e)
                ToastUtils.showToast(e.message)
                // Only an ApiException is checked for a code; any other throwable goes to
                // onAnnouncementOperateFailed.
                if (e is ApiException && e.code == 306) {
                    mView.onAnnouncementInvalid()
                } else {
                    mView.onAnnouncementOperateFailed()
                }
            }
        })
    }

    private fun sendCPAnnouncementResult(attachment: CPAnnouncementAttachment, accept: Boolean, animUrl: String?) {
        // With an inviteUid of 0 or below, nothing is changed or sent.
        if (attachment.inviteUid <= 0L) {
            return
        }
        // The caller's attachment object is changed in place before sending. cpAnimUrl is set only
        // on accept, so a rejection keeps whatever value it already held.
        attachment.status = if (accept) 1 else 0
        attachment.eventType = if (accept) "ACCEPT" else "REJECT"
        if (accept) {
            attachment.cpAnimUrl = animUrl
        }
        // inviteUid is sent as its decimal string to form the P2P account.
        MessageHelper.sendCustomNotification2(attachment.inviteUid.toString(), SessionTypeEnum.P2P, attachment)
    }

    /**
     * On success, the accept value is echoed back through onContractStatusChanged; failures only
     * toast the server description.
     */
    fun postAcceptContract(contractId: Long?, accept: Boolean) {
        mContractModel.updateEnabled(contractId, accept, object : HttpObserver<Any>() {
            override fun onSuccess(o: Any?) {
                mView.onContractStatusChanged(accept)
            }

            override fun onFailure(des: String, code: String) {
                ToastUtils.showToast(des)
            }
        })
    }

    /**
     * status is forwarded unchanged; success shows the generic success toast and then calls
     * onLimitRelationApplied.
     */
    fun putLimitRelationApply(status: Int, contractId: Long?) {
        mContractModel.updateApplyStatus(status, contractId, object : HttpObserver<Any>() {
            override fun onError(e: Throwable) {
                super.onError(e)
                ToastUtils.showToast(e.message)
            }

            override fun onNext(t: HttpResponse<Any>) {
                super.onNext(t)
                ToastUtils.showToast(ToastUtils.getString(R.string.toast_operator_success))
                mView.onLimitRelationApplied()
            }
        })
    }

    /**
     * Converts accept to 1 or 0 for setContractStatus and, like postAcceptContract, reports it
     * through onContractStatusChanged.
     */
    fun putApplyContract(contractId: Long?, accept: Boolean) {
        mContractModel.setContractStatus(contractId, if (accept) 1 else 0, object : HttpObserver<Any>() {
            override fun onSuccess(o: Any?) {
                mView.onContractStatusChanged(accept)
            }

            override fun onFailure(des: String, code: String) {
                ToastUtils.showToast(des)
            }
        })
    }
}
