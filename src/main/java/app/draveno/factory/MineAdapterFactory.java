package app.draveno.factory;

import cn.lannenia.peanut.module.draveno.adapter.DraveNoMineAdapter;

import kotlin.jvm.functions.Function0;

/**
 * Every invoke returns a new DraveNoMineAdapter, so callers never share an adapter.
 */
public final class MineAdapterFactory implements Function0 {

    public MineAdapterFactory() {}

    @Override
    public final Object invoke() {
        return new DraveNoMineAdapter();
    }

    public MineAdapterFactory(int i) {}
}
