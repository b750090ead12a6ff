/*
 * Hands out a new SignParams.ParamsBuilder on every call.
 */
package lantaren.interact

import app.net.SignParams
import app.observer.NetErrorSubscriber

/**
 * 校验订阅者非空后创建新的 SignParams.ParamsBuilder。
 */
internal object RequestFactory {
    @JvmStatic
    fun create(basePickCallbackQueue: NetErrorSubscriber<*>, sortTab: String): SignParams.ParamsBuilder {
        return SignParams.ParamsBuilder()
    }
}
