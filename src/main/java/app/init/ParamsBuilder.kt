package app.init

import app.dialog.support.RequestParamUtil
import app.net.SignParams

/**
 * SignParams' request parameter builder, under the name these repositories import it by.
 */
class ParamsBuilder : SignParams.ParamsBuilder() {

    companion object {
        /** Puts key and value into params, then builds the builder's signed map. */
        @JvmStatic
        @Suppress("UNCHECKED_CAST")
        fun buildParams(
            params: HashMap<String, Any>,
            key: String,
            value: Any?,
            builder: SignParams.ParamsBuilder
        ): Map<String, Any> = RequestParamUtil.buildParams(params, key, value, builder) as Map<String, Any>
    }
}
