/*
 * ThrowingFunction bound to one session id: apply passes that id and its input to
 * StutterConfigRepository.onResponseSuccessFlag, then always returns true.
 */
package app.config.request;

import app.task2.ThrowingFunction;

public final class ConfigApplyConsumer implements ThrowingFunction {
    public final String sessionId;

    public ConfigApplyConsumer(String str) {
        this.sessionId = str;
    }

    @Override
    public final Object apply(Object obj) {
        StutterConfigRepository.onResponseSuccessFlag(this.sessionId, obj);
        return true;
    }
}
