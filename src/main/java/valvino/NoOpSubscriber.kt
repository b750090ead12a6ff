/*
 * Observer whose callbacks only defer to HttpObserver's base handling and pass nothing on.
 */
package valvino

import app.net.HttpObserver
import cn.ralvitor.retrofit.response.HttpResponse

class NoOpSubscriber : HttpObserver<Any?>() {
    override fun onNext(t: HttpResponse<Any?>) {
        super.onNext(t)
    }

    override fun onError(e: Throwable) {
        super.onError(e)
    }
}
