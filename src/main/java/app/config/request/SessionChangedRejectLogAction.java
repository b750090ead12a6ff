/*
 * Function0 whose invoke calls StutterConfigRepository.sessionChangedText() and then returns the
 * fixed message "config rejected, reason=session_changed", with the argument of the int
 * constructor unused.
 */
package app.config.request;

import kotlin.jvm.functions.Function0;

public final class SessionChangedRejectLogAction implements Function0 {
    public SessionChangedRejectLogAction() {}

    @Override
    public final Object invoke() {
        StutterConfigRepository.sessionChangedText();
        return "config rejected, reason=session_changed";
    }

    public SessionChangedRejectLogAction(int i) {}
}
