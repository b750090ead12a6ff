/*
 * Creates request parameter builders, giving each call its own SignParams.ParamsBuilder with no
 * shared state.
 */
package family.model

import app.net.HttpObserver
import app.net.SignParams

object RequestFactory {
    // 返回新的参数构建器，入参未使用
    fun newRequest(
        observer: HttpObserver<*>,
        url: String
    ): SignParams.ParamsBuilder {
        return SignParams.ParamsBuilder()
    }
}
