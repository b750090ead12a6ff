package priberex

import v9.ApiSubscriber
import cn.ralvitor.retrofit.response.HttpResponse
import cn.lannenia.peanut.bean.home.sign.SignInData
import app.error.errorResponse
import mvp.BasePresenter
import app.net.HttpObserver
import app.sign.SignInApi
import signview.SignInView

class SignInPresenter(val view: SignInView) : BasePresenter {
    private val model: SignInApi = SignInApi()
    /**
     * Disposes the model that both requests below go through.
     */
    override fun clear() {
        model.dispose()
    }

    /**
     * onSignInResult receives the response data on success and the parsed error body on failure.
     * The same call is used for both outcomes.
     */
    fun signIn(aClass: Int) {
        model.getRewards(aClass, object : HttpObserver<Any?>() {
            override fun onNext(aBoolean: HttpResponse<Any?>) {
                super.onNext(aBoolean)
                view.onSignInResult(aBoolean.data)
            }

            override fun onError(t: Throwable) {
                super.onError(t)
                val aBooleanHttpResponse = t.errorResponse<Any?>()
                view.onSignInResult(aBooleanHttpResponse)
            }
        } as ApiSubscriber<Any?>)
    }

    /**
     * Same pattern as signIn. onSignInData gets either the server data or the error body parsed as
     * SignInData?, which may be null.
     */
    fun getSignInData(aClass: Int) {
        model.getSignInData(aClass, object : HttpObserver<SignInData?>() {
            override fun onNext(signInDataHttpResponse: HttpResponse<SignInData?>) {
                super.onNext(signInDataHttpResponse)
                view.onSignInData(signInDataHttpResponse.data)
            }

            override fun onError(t: Throwable) {
                super.onError(t)
                val signInDataHttpResponse = t.errorResponse<SignInData?>()
                view.onSignInData(signInDataHttpResponse)
            }
        })
    }
}
