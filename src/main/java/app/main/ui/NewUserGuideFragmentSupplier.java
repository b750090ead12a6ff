/*
 * Function0 that calls MainActivity.createNewUserGuideFragment on every invoke and returns its
 * result; the int constructor ignores its argument.
 */
package app.main.ui;

import cn.lannenia.peanut.module.main.MainActivity;

public final class NewUserGuideFragmentSupplier implements kotlin.jvm.functions.Function0 {
    public NewUserGuideFragmentSupplier() {
    }

    @Override
    public final Object invoke() {
        return MainActivity.createNewUserGuideFragment();
    }

    public NewUserGuideFragmentSupplier(int i) {
    }
}
