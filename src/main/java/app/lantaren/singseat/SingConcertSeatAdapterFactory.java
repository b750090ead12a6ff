/*
 * Supplies a new SingConcertSeatAdapter each time it is invoked, as a no-argument Kotlin function.
 */
package app.lantaren.singseat;

import cn.lannenia.peanut.module.lantaren.adapter.SingConcertSeatAdapter;

import kotlin.jvm.functions.Function0;

/**
 * 唱歌座席适配器工厂
 * 用于创建唱歌演唱会座位适配器实例
 */
public final class SingConcertSeatAdapterFactory implements Function0 {

    /**
     * 创建唱歌演唱会座位适配器实例
     *
     * @return 返回新的 SingConcertSeatAdapter 实例
     */
    @Override
    public final Object invoke() {
        // Nothing is cached, so every call allocates a separate adapter.
        return new SingConcertSeatAdapter();
    }


}
