/*
 * Kotlin no-argument function that calls DialogRequest.isDefaultCondition and then returns
 * Boolean.TRUE regardless.
 */
package app.dialog;

import kotlin.jvm.functions.Function0;

public final class ClearPromptAction implements Function0 {
    public ClearPromptAction() {
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        DialogRequest.isDefaultCondition();
        return Boolean.TRUE;
    }

    public ClearPromptAction(int i) {
    }
}
