/*
 * Function0 whose invoke calls StutterConfigRepository.joinedText() and then returns the fixed
 * message "config request joined, pending=true".
 */
package app.config.request;

import kotlin.jvm.functions.Function0;

public final class PendingRequestLogAction implements Function0 {
    public PendingRequestLogAction() {}

    @Override
    public final Object invoke() {
        StutterConfigRepository.joinedText();
        return "config request joined, pending=true";
    }

    public PendingRequestLogAction(int i) {}
}
