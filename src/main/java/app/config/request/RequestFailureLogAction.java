/*
 * Function0 whose invoke calls StutterConfigRepository.failedText() and then returns the fixed
 * message "config request failed, reason=network_or_invalid", with the argument of the int
 * constructor unused.
 */
package app.config.request;

import kotlin.jvm.functions.Function0;

public final class RequestFailureLogAction implements Function0 {
    public RequestFailureLogAction() {}

    @Override
    public final Object invoke() {
        StutterConfigRepository.failedText();
        return "config request failed, reason=network_or_invalid";
    }

    public RequestFailureLogAction(int i) {}
}
