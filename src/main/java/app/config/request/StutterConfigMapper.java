/*
 * Function1 that casts its argument to StutterConfig and returns
 * StutterConfigRepository.applyFallback for it, and the int constructor ignores its argument.
 */
package app.config.request;

import cn.lannenia.peanut.module.lantaren.stutter.bean.StutterConfig;

import kotlin.jvm.functions.Function1;

public final class StutterConfigMapper implements Function1 {
    public StutterConfigMapper() {}

    @Override
    public final Object invoke(Object obj) {
        return StutterConfigRepository.applyFallback((StutterConfig) obj);
    }

    public StutterConfigMapper(int i) {}
}
