package app.main.ui;

import cn.lannenia.peanut.module.main.MainActivity;

/**
 * Wraps MainActivity.createHomeFragment; the int constructor ignores its argument.
 */
public final class HomeFragmentSupplier implements f01.a_2 {
    public HomeFragmentSupplier() {
    }

    @Override
    public final Object invoke() {
        return MainActivity.createHomeFragment();
    }

    public HomeFragmentSupplier(int i) {
    }
}
