/*
 * Turns three family requests (loading a family's home page, applying to join and cancelling an
 * application) into callbacks on the FamilyApplyView given at construction. Each method hands a
 * one-off HttpObserver to the shared FamilyModel. On success only non-null response data is
 * forwarded, so a reply without data reaches the view as neither success nor failure. Failures
 * always pass the throwable's message, and the first two requests also pass an error code. clear()
 * only forwards to the model's clear().
 */
package family

import app.net.HttpObserver
import cn.ralvitor.retrofit.response.HttpResponse
import cn.lannenia.peanut.module.family.bean.FamilyApplyJoinBean
import cn.lannenia.peanut.module.family.bean.FamilyApplyJoinBody
import cn.lannenia.peanut.module.family.bean.FamilyCancelApplyBean
import cn.lannenia.peanut.module.family.bean.FamilyHomeBean
import family.model.FamilyModel
import family2.FamilyApplyView
import mvp.BasePresenter
import network.error.ServerError

/**
 * 家族申请
 */
class FamilyApplyPresenter(private val mView: FamilyApplyView) : BasePresenter {

    /**
     * One model instance carries all three requests, so its clear() covers whatever this presenter
     * started.
     */
    private val mFamilyModel = FamilyModel()


    override fun clear() {
        mFamilyModel.clear()
    }


    /**
     * 获取家族主页信息
     */
    fun getFamilyHome(familyId: Long) {
        mFamilyModel.getFamilyHome(familyId, object : HttpObserver<FamilyHomeBean>() {
            override fun onNext(t: HttpResponse<FamilyHomeBean>) {
                super.onNext(t)
                t.data?.let {
                    mView.onFamilyHomeLoaded(it)
                }
            }

            override fun onError(e: Throwable) {
                super.onError(e)
                // The code comes from ServerError only. For example, a ServerError with code "E1"
                // gives (message, "E1"), while an IOException gives (message, "").
                mView.onFamilyHomeFailed(e.message, if (e is ServerError) e.code else "")
            }

        })
    }

    /**
     * 申请加入家族
     */
    fun postApplyFamily(mFamilyApplyJoinBody: FamilyApplyJoinBody) {
        mFamilyModel.applyJoinFamily(mFamilyApplyJoinBody, object : HttpObserver<FamilyApplyJoinBean>() {
            override fun onNext(t: HttpResponse<FamilyApplyJoinBean>) {
                super.onNext(t)
                t.data?.let {
                    mView.onApplyFamilySuccess(it)
                }
            }

            override fun onError(e: Throwable) {
                super.onError(e)
                // The same code rule as the home-page failure applies: a ServerError yields its
                // code, and any other throwable yields an empty string.
                mView.onApplyFamilyFailed(e.message, (if (e is ServerError) e.code else "")!!)
            }
        })
    }


    /**
     * 取消家族申请
     */
    fun postCancelApplyFamily(mFamilyApplyJoinBody: FamilyApplyJoinBody) {
        mFamilyModel.cancelJoinApply(mFamilyApplyJoinBody, object : HttpObserver<FamilyCancelApplyBean>() {
            override fun onNext(t: HttpResponse<FamilyCancelApplyBean>) {
                super.onNext(t)
                t.data?.let {
                    mView.onCancelApplySuccess(it)
                }
            }

            override fun onError(e: Throwable) {
                super.onError(e)
                // Unlike the other two failures, no error code is passed here, only the message.
                mView.onCancelApplyFailed(e.message)
            }
        })
    }
}
