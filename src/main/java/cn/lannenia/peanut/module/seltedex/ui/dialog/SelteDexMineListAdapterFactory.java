/*
 * Kotlin no-argument function that returns a new SelteDexMineListAdapter on each invoke call; the
 * int constructor ignores its argument.
 */
package cn.lannenia.peanut.module.seltedex.ui.dialog;

import cn.lannenia.peanut.module.seltedex.ui.adapter.SelteDexMineListAdapter;

import kotlin.jvm.functions.Function0;

public final class SelteDexMineListAdapterFactory implements Function0 {
    public SelteDexMineListAdapterFactory() {}

    @Override
    public final Object invoke() {
        return new SelteDexMineListAdapter();
    }

    public SelteDexMineListAdapterFactory(int i) {}
}
