/*
 * Function0 whose invoke calls StutterConfigRepository.rejectedBeforeSendText() and then returns
 * the fixed message "config rejected, reason=session_changed_before_send", and the int constructor
 * ignores its argument.
 */
package app.config.request;

import kotlin.jvm.functions.Function0;

public final class RejectBeforeSendLogAction implements Function0 {
    public RejectBeforeSendLogAction() {}

    @Override
    public final Object invoke() {
        StutterConfigRepository.rejectedBeforeSendText();
        return "config rejected, reason=session_changed_before_send";
    }

    public RejectBeforeSendLogAction(int i) {}
}
