/*
 * Function0 whose invoke calls StutterConfigRepository.ignoredText() and then returns the fixed
 * message "config result ignored, reason=session_changed".
 */
package app.config.request;

import kotlin.jvm.functions.Function0;

public final class IgnoredResultLogAction implements Function0 {
    public IgnoredResultLogAction() {}

    @Override
    public final Object invoke() {
        StutterConfigRepository.ignoredText();
        return "config result ignored, reason=session_changed";
    }

    public IgnoredResultLogAction(int i) {}
}
