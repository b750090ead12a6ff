/*
 * ThrowingFunction that passes its input straight to StutterConfigRepository.validateConfigValue
 * and returns that call's result.
 */
package app.config.request;

import app.task2.ThrowingFunction;

public final class ConfigResultMapper implements ThrowingFunction {
    public ConfigResultMapper() {}

    @Override
    public final Object apply(Object obj) {
        return StutterConfigRepository.validateConfigValue(obj);
    }

    public ConfigResultMapper(int i) {}
}
