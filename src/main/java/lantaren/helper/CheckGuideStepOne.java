package lantaren.helper;

import f01.a_2;

/**
 * Returns a fixed label marking step one of the guide check.
 */
public final class CheckGuideStepOne implements a_2 {
    public CheckGuideStepOne() {
    }

    @Override
    public final Object invoke() {
        return "checkNewUserGameGuide======>1";
    }

    public CheckGuideStepOne(int i) {
    }
}
