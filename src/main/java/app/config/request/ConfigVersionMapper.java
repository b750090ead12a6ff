/*
 * Function1 that casts its argument to Integer and returns
 * StutterConfigRepository.getLocalizedString for it, so a non-Integer argument fails the cast.
 */
package app.config.request;

import kotlin.jvm.functions.Function1;

public final class ConfigVersionMapper implements Function1 {
    public ConfigVersionMapper() {}

    @Override
    public final Object invoke(Object obj) {
        return StutterConfigRepository.getLocalizedString((Integer) obj);
    }

    public ConfigVersionMapper(int i) {}
}
