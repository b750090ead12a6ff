/*
 * Connects FamilyView to a private FamilyModel for family listing, detail, membership, creation,
 * editing and sharing. Each public method forwards its arguments to one model call with an
 * HttpObserver whose onNext and onError first run the base handling and then notify the view. Six
 * methods send a failure to the same view method as the success data, converted with
 * errorResult(). Sharing uses FamilyShareCallback, which reaches the view through mView.
 */
package family

import cn.ralvitor.retrofit.response.HttpResponse
import cn.lannenia.peanut.bean.BasePageBean
import cn.lannenia.peanut.module.family.bean.FamilyApplyJoinBody
import cn.lannenia.peanut.module.family.bean.FamilyBaseListBean
import cn.lannenia.peanut.module.family.bean.FamilyCancelApplyBean
import cn.lannenia.peanut.module.family.bean.FamilyCommInfoBean
import cn.lannenia.peanut.module.family.bean.FamilyCreateResultBean
import cn.lannenia.peanut.module.family.bean.FamilyDetailBean
import cn.lannenia.peanut.module.family.bean.FamilyMemberBean
import cn.lannenia.peanut.module.family.bean.FamilyMemberResultBean
import cn.lannenia.peanut.module.family.bean.request.RequestCreateFamilyBean
import cn.lannenia.peanut.module.family.bean.request.RequestModifyFamilyBean
import cn.lannenia.peanut.util.ToastUtils
import family.model.FamilyModel
import family2.FamilyView
import app.net.HttpObserver
import app.ext.errorResult
import mvp.BasePresenter
import org.json.JSONException

/**
 * mView is internal rather than private because FamilyShareCallback reads it to deliver share
 * results.
 */
class FamilyPresenter(internal val mView: FamilyView) : BasePresenter {

    private val mFamilyModel = FamilyModel()

    override fun clear() {
        mFamilyModel.clear()
    }

    /**
     * Loads a page through getFamilyListPage, and showEditResult receives either the page data or
     * the errorResult() of a failure.
     */
    fun getFamilyApplyRecordList(page: Int) {
        mFamilyModel.getFamilyListPage(page, object : HttpObserver<BasePageBean<FamilyCommInfoBean>>(0) {
            override fun onNext(t: HttpResponse<BasePageBean<FamilyCommInfoBean>>) {
                super.onNext(t)
                mView.showEditResult(t.data)
            }

            override fun onError(e: Throwable) {
                super.onError(e)
                mView.showEditResult(e.errorResult())
            }
        })
    }

    /**
     * familyId defaults to -1 when omitted, may also be null, and is passed on unchanged. Failures
     * show e.message through showToast2 instead of an errorResult.
     */
    fun getFamilyDetail(familyId: Long? = -1) {
        mFamilyModel.getFamilyDetail(familyId, object : HttpObserver<FamilyDetailBean>(0) {
            override fun onNext(t: HttpResponse<FamilyDetailBean>) {
                super.onNext(t)
                mView.showFamilyDetail(t.data)
            }

            override fun onError(e: Throwable) {
                super.onError(e)
                mView.showToast2(e.message)
            }
        })
    }

    /**
     * tabName defaults to an empty string and is passed as the last argument, after the observer.
     * Success data and error results both go to showError.
     */
    fun getFamilyList(tabType: Int, tabName: String? = "") {
        mFamilyModel.getFamilyListByTab(tabType, object : HttpObserver<FamilyBaseListBean>(0) {
            override fun onNext(t: HttpResponse<FamilyBaseListBean>) {
                super.onNext(t)
                mView.showError(t.data)
            }

            override fun onError(e: Throwable) {
                super.onError(e)
                mView.showError(e.errorResult())
            }
        }, tabName)


    }

    /**
     * The member page or its errorResult both reach showQuitResult.
     */
    fun getFamilyMemberList(familyId: Long?, page: Int) {
        mFamilyModel.getMemberList(familyId, page, object : HttpObserver<BasePageBean<FamilyMemberBean>>(0) {
            override fun onNext(t: HttpResponse<BasePageBean<FamilyMemberBean>>) {
                super.onNext(t)
                mView.showQuitResult(t.data)
            }

            override fun onError(e: Throwable) {
                super.onError(e)
                mView.showQuitResult(e.errorResult())
            }
        })
    }

    /**
     * The cancel result or its errorResult goes to showJoinResult.
     */
    fun postCancelApplyFamily(mFamilyApplyJoinBody: FamilyApplyJoinBody) {
        mFamilyModel.cancelJoinApply(mFamilyApplyJoinBody, object : HttpObserver<FamilyCancelApplyBean>(0) {
            override fun onNext(t: HttpResponse<FamilyCancelApplyBean>) {
                super.onNext(t)
                mView.showJoinResult(t.data)
            }

            override fun onError(e: Throwable) {
                super.onError(e)
                mView.showJoinResult(e.errorResult())
            }
        })
    }

    /**
     * Only a successful creation reaches the view. A failure just toasts e.message through
     * ToastUtils, and the view gets no callback.
     */
    fun postFamilyCreate(requestCreateFamilyBean: RequestCreateFamilyBean) {
        mFamilyModel.createFamily(requestCreateFamilyBean, object : HttpObserver<FamilyCreateResultBean>(0) {
            override fun onNext(t: HttpResponse<FamilyCreateResultBean>) {
                super.onNext(t)
                mView.showCreateResult(t.data)
            }

            override fun onError(e: Throwable) {
                super.onError(e)
                ToastUtils.showToast(e.message)
            }
        })
    }

    /**
     * Declares JSONException for Java callers. The result of manageMember or its errorResult goes
     * to showDissolveResult.
     */
    @Throws(JSONException::class)
    fun postFamilyMemberOperator(operator: String, familyId: Long?, userId: Long?) {
        mFamilyModel.manageMember(operator, familyId, userId, object : HttpObserver<Any>(0) {
            override fun onNext(t: HttpResponse<Any>) {
                super.onNext(t)
                mView.showDissolveResult(t.data)
            }

            override fun onError(e: Throwable) {
                super.onError(e)
                mView.showDissolveResult(e.errorResult())
            }
        })
    }

    /**
     * Both outcomes go through onActionResult tagged with the same operator, so one view callback
     * can tell the actions apart.
     */
    fun postFamilyMemberQuitOrOver(operator: String, familyId: Long?) {
        mFamilyModel.quitOrDisbandFamily(operator, familyId, object : HttpObserver<FamilyMemberResultBean>(0) {
            override fun onNext(t: HttpResponse<FamilyMemberResultBean>) {
                super.onNext(t)
                // A null body still counts as success: missing data becomes Result.success(Unit).
                mView.onActionResult(operator, Result.success(t.data ?: Unit))
            }

            override fun onError(e: Throwable) {
                super.onError(e)
                mView.onActionResult(operator, Result.failure(e))
            }
        })
    }

    /**
     * platformType is given to the callback as well as to the model, so the returned share data
     * can be tagged with the chosen platform.
     */
    fun postFamilyShareInfo(platformType: String, familyId: Long?) {
        mFamilyModel.shareFamily(
            platformType,
            familyId,
            FamilyShareCallback(platformType, this)
        )
    }

    /**
     * As with creation, a failed edit only toasts e.message and the view sees nothing; success
     * data goes to showResult.
     */
    fun putFamilyEdit(requestModifyFamilyBean: RequestModifyFamilyBean) {
        mFamilyModel.modifyFamily(requestModifyFamilyBean, object : HttpObserver<Any>(0) {
            override fun onNext(t: HttpResponse<Any>) {
                super.onNext(t)
                mView.showResult(t.data)
            }

            override fun onError(e: Throwable) {
                super.onError(e)
                ToastUtils.showToast(e.message)
            }
        })
    }
}
