package lantaren.helper;

import f01.a_2;

/**
 * Returns a fixed label marking step three of the guide check.
 */
public final class CheckGuideStepThree implements a_2 {
    public CheckGuideStepThree() {
    }

    @Override
    public final Object invoke() {
        return "checkNewUserGameGuide======>3";
    }

    public CheckGuideStepThree(int i) {
    }
}
