/*
 * Loads sign-in data and claims sign-in rewards through one SignInApi and reports each outcome to
 * the SignInView as a Result. Both requests share that model, so clear disposes them together.
 */
package priberex

import cn.ralvitor.retrofit.response.HttpResponse
import cn.lannenia.peanut.bean.home.sign.SignInData
import mvp.BasePresenter
import app.net.HttpObserver
import app.sign.SignInApi
import contract.SignInView
import cn.lannenia.peanut.bean.home.sign.Rewards

class SignInPresenter(val view: SignInView) : BasePresenter {
    private val model: SignInApi = SignInApi()
    override fun clear() {
        model.dispose()
    }

    /**
     * onSignInResult receives the rewards on success and the error on failure, as a Result.
     */
    fun signIn(aClass: Int) {
        // The rewards list is nullable, so a success may carry null rather than a list; the view
        // has to treat that as success too.
        model.getRewards(aClass, object : HttpObserver<List<Rewards>?>() {
            override fun onNext(aBoolean: HttpResponse<List<Rewards>?>) {
                super.onNext(aBoolean)
                // The base onNext runs before the view receives the data.
                view.onSignInResult(Result.success(aBoolean.data))
            }

            override fun onError(t: Throwable) {
                super.onError(t)
                view.onSignInResult(Result.failure(t))
            }
        })
    }

    /**
     * Same pattern as signIn. onSignInDataLoaded gets either the server data or the error.
     */
    fun getSignInData(aClass: Int) {
        // aClass goes to the server unchanged, just as it does for getRewards.
        model.getSignInData(aClass, object : HttpObserver<SignInData>() {
            override fun onNext(signInDataHttpResponse: HttpResponse<SignInData>) {
                super.onNext(signInDataHttpResponse)
                view.onSignInDataLoaded(Result.success(signInDataHttpResponse.data))
            }

            override fun onError(t: Throwable) {
                super.onError(t)
                view.onSignInDataLoaded(Result.failure(t))
            }
        })
    }
}
