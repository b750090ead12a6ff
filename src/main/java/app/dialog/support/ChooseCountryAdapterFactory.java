package app.dialog.support;

import cn.lannenia.peanut.adapter.ChooseCountryAdapter;

import f01.a_2;

/**
 * Each invoke creates a new ChooseCountryAdapter. The int constructor ignores its argument.
 */
public final class ChooseCountryAdapterFactory implements a_2 {
    public ChooseCountryAdapterFactory() {}

    @Override
    public final Object invoke() {
        return new ChooseCountryAdapter();
    }

    public ChooseCountryAdapterFactory(int i) {}
}
