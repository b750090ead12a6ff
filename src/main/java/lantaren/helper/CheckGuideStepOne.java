/*
 * Returns the same fixed step-one string on every invoke and has no side effects.
 */
package lantaren.helper;

import kotlin.jvm.functions.Function0;

public final class CheckGuideStepOne implements Function0 {
    public CheckGuideStepOne() {
    }

    @Override
    public final Object invoke() {
        return "checkNewUserGameGuide======>1";
    }

    public CheckGuideStepOne(int i) {
    }
}
