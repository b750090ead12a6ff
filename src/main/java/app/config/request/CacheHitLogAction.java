/*
 * Function0 whose invoke calls StutterConfigRepository.cacheHitText() and then returns the fixed
 * message "config cache hit".
 */
package app.config.request;

import kotlin.jvm.functions.Function0;

public final class CacheHitLogAction implements Function0 {
    public CacheHitLogAction() {}

    @Override
    public final Object invoke() {
        StutterConfigRepository.cacheHitText();
        return "config cache hit";
    }

    public CacheHitLogAction(int i) {}
}
