package app.player4;

import kotlin.jvm.functions.Function0;

import sx0.b_2;

/**
 * 创建 b_2 实例
 */
public final class PlayerFactory implements Function0<b_2> {
    public PlayerFactory() {}

    /**
     * Each call builds a new b_2 instance; none is cached.
     */
    @Override
    public b_2 invoke() {
        return new b_2(0);
    }

    public PlayerFactory(int i) {}
}
