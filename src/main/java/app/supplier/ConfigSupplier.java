/*
 * Supplies UiUtils.getConfig() through ValueFactory and calls it again on every invoke instead of
 * caching the result.
 */
package app.supplier;

import app.function.ValueFactory;

import cn.lannenia.peanut.util.UiUtils;

public final class ConfigSupplier implements ValueFactory {
    public ConfigSupplier() {
    }

    @Override
    public final Object invoke() {
        return UiUtils.getConfig();
    }

    public ConfigSupplier(int i) {
    }
}
