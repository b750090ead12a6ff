/*
 * Returns the same fixed step-two string on every invoke and has no side effects.
 */
package lantaren.helper;

import kotlin.jvm.functions.Function0;

public final class CheckGuideStepTwo implements Function0 {
    public CheckGuideStepTwo() {
    }

    @Override
    public final Object invoke() {
        return "checkNewUserGameGuide======>2";
    }

    public CheckGuideStepTwo(int i) {
    }
}
