/*
 * Function0 with the same body as ImModuleProvider: each call returns the static
 * IMManager.instance field, whatever constructor was used.
 */
package app.emoticon3;

import cn.lannenia.im.IMManager;

import kotlin.jvm.functions.Function0;

public final class ImModuleProviderAlt implements Function0 {
    public ImModuleProviderAlt() {}

    @Override
    public final Object invoke() {
        return IMManager.instance;
    }

    public ImModuleProviderAlt(int i) {}
}
