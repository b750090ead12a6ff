/*
 * Receives the result of a user block request; errors go to the base subscriber's handling and
 * each emitted result is passed on to handleResult.
 */
package cn.lannenia.peanut.module.message.singlechat

import cn.lannenia.peanut.bean.UserBlockOpResult
import net.gardanex.ApiException
import app.observer.NetErrorSubscriber

class BlockOpObserver : NetErrorSubscriber<UserBlockOpResult?>() {
    override fun onError(apiException: ApiException?) {
        super.onError(apiException)
    }

    override fun onNext(result: UserBlockOpResult?) {
        handleResult(result)
    }

    private fun handleResult(result: UserBlockOpResult?) {
    }

}
