/*
 * Function0 that returns the static IMManager.instance field on each call, and the int constructor
 * ignores its argument.
 */
package app.emoticon3;

import cn.lannenia.im.IMManager;

import kotlin.jvm.functions.Function0;

public final class ImModuleProvider implements Function0 {
    public ImModuleProvider() {}

    @Override
    public final Object invoke() {
        return IMManager.instance;
    }

    public ImModuleProvider(int i) {}
}
