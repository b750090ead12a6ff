/*
 * Returns the same fixed step-three string on every invoke and has no side effects.
 */
package lantaren.helper;

import kotlin.jvm.functions.Function0;

public final class CheckGuideStepThree implements Function0 {
    public CheckGuideStepThree() {
    }

    @Override
    public final Object invoke() {
        return "checkNewUserGameGuide======>3";
    }

    public CheckGuideStepThree(int i) {
    }
}
