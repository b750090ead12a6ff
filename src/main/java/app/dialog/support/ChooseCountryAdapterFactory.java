/*
 * Kotlin Function0 that builds a new ChooseCountryAdapter on every invoke; the int constructor
 * ignores its argument, like the no-arg one.
 */
package app.dialog.support;

import cn.lannenia.peanut.adapter.ChooseCountryAdapter;

import kotlin.jvm.functions.Function0;

public final class ChooseCountryAdapterFactory implements Function0 {
    public ChooseCountryAdapterFactory() {}

    @Override
    public final Object invoke() {
        return new ChooseCountryAdapter();
    }

    public ChooseCountryAdapterFactory(int i) {}
}
