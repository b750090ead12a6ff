package lantaren.helper;

import f01.a_2;

/**
 * Returns a fixed label marking step two of the guide check.
 */
public final class CheckGuideStepTwo implements a_2 {
    public CheckGuideStepTwo() {
    }

    @Override
    public final Object invoke() {
        return "checkNewUserGameGuide======>2";
    }

    public CheckGuideStepTwo(int i) {
    }
}
