package app.draveno.factory;

import cn.lannenia.peanut.module.draveno.adapter.DraveNoHomeStarAdapter;

import kotlin.jvm.functions.Function0;

/**
 * Every invoke returns a fresh DraveNoHomeStarAdapter; instances are never shared.
 */
public final class HomeStarAdapterFactory implements Function0 {

    public HomeStarAdapterFactory() {}

    @Override
    public final Object invoke() {
        return new DraveNoHomeStarAdapter();
    }

    public HomeStarAdapterFactory(int i) {}
}
