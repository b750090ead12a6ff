/*
 * Function1 that casts its argument to Throwable and returns what
 * StutterConfigRepository.handleRequestError gives for it.
 */
package app.config.request;

import kotlin.jvm.functions.Function1;

public final class ConfigErrorMapper implements Function1 {
    public ConfigErrorMapper() {}

    @Override
    public final Object invoke(Object obj) {
        return StutterConfigRepository.handleRequestError((Throwable) obj);
    }

    public ConfigErrorMapper(int i) {}
}
