/*
 * Function0 whose invoke calls StutterConfigRepository.requestStartText() and then returns the
 * fixed message "config request start".
 */
package app.config.request;

import kotlin.jvm.functions.Function0;

public final class RequestStartLogAction implements Function0 {
    public RequestStartLogAction() {}

    @Override
    public final Object invoke() {
        StutterConfigRepository.requestStartText();
        return "config request start";
    }

    public RequestStartLogAction(int i) {}
}
