/*
 * Backs a family's member-application screen: it loads pages of applications and accepts or
 * rejects single ones through one shared FamilyModel. The list request echoes the isRefresh flag
 * back to the view so it can tell a reload from an appended page. Accept and reject echo the list
 * position so the view can update the matching row. Both actions report through the same two view
 * callbacks, so those callbacks alone do not say which action finished.
 */
package family

import app.net.HttpObserver
import cn.ralvitor.retrofit.response.HttpResponse
import cn.lannenia.peanut.bean.BasePageBean
import cn.lannenia.peanut.module.family.bean.FamilyMemberApplyListBean
import cn.lannenia.peanut.module.family.bean.FamilyMemberApplyResponse
import family.model.FamilyModel
import family2.FamilyMemberApplyView
import mvp.BasePresenter

/**
 * 加入家族成员
 */
class FamilyMemberApplyPresenter(private val mView: FamilyMemberApplyView) : BasePresenter {

    private val mModel = FamilyModel()

    override fun clear() {
        mModel.clear()
    }


    /**
     * 获取成员申请列表
     */
    fun getFamilyMemberApplyList(isRefresh: Boolean, page: Int, familyId: Long) {
        // isRefresh is not sent to the model; it is only captured for the view callback.
        mModel.getMemberApplyList(page, familyId, object : HttpObserver<BasePageBean<FamilyMemberApplyListBean>>() {

            override fun onNext(t: HttpResponse<BasePageBean<FamilyMemberApplyListBean>>) {
                super.onNext(t)
                mView.onMemberApplyListResult(Result.success(t.data), isRefresh)
            }

            override fun onError(e: Throwable) {
                super.onError(e)
                mView.onMemberApplyListResult(Result.failure(e), isRefresh)
            }
        })
    }


    /**
     * 同意成员申请
     */
    fun postFamilyMemberApplyAccept(familyId: Long?, userId: Long?, position: Int) {
        // familyId and userId stay nullable here and are handed to the model as they are.
        mModel.agreeMemberApply(familyId, userId, object : HttpObserver<FamilyMemberApplyResponse>() {
            override fun onNext(t: HttpResponse<FamilyMemberApplyResponse>) {
                super.onNext(t)
                // Success data may be null; it is passed on with the position either way.
                mView.onMemberApplyHandled(t.data, position)
            }

            override fun onError(e: Throwable) {
                super.onError(e)
                mView.onMemberApplyHandleFailed(e.message, position)
            }

        })
    }


    /**
     * 拒绝加入家族申请
     */
    fun postFamilyMemberApplyReject(familyId: Long?, userId: Long?, position: Int) {
        // Mirrors the accept path exactly except for the model method called.
        mModel.rejectMemberApply(familyId, userId, object : HttpObserver<FamilyMemberApplyResponse>() {
            override fun onNext(t: HttpResponse<FamilyMemberApplyResponse>) {
                super.onNext(t)
                mView.onMemberApplyHandled(t.data, position)
            }

            override fun onError(e: Throwable) {
                super.onError(e)
                mView.onMemberApplyHandleFailed(e.message, position)
            }

        })
    }
}
