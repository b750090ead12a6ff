/*
 * Function0 that returns StutterConfigRepository.getApiClientInstance() on each call, and the int
 * constructor ignores its argument.
 */
package app.config.request;

import kotlin.jvm.functions.Function0;

public final class ConfigLoadAction implements Function0 {
    public ConfigLoadAction() {}

    @Override
    public final Object invoke() {
        return StutterConfigRepository.getApiClientInstance();
    }

    public ConfigLoadAction(int i) {}
}
