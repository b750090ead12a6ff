/*
 * Kotlin Function0 factory that builds a new MusicStackListAdapter backed by its own fresh
 * ArrayList on each invoke, so no two adapters share a list.
 */
package app.music;

import cn.lannenia.peanut.module.lantaren.module.bgmusic.adapter.MusicStackListAdapter;

import java.util.ArrayList;

import kotlin.jvm.functions.Function0;

public final class SearchMusicStockSupplier implements Function0 {
    public SearchMusicStockSupplier() {
    }

    @Override
    public final Object invoke() {
        // SearchMusicStockDialog's list adapter, created empty.
        return new MusicStackListAdapter(new ArrayList());
    }

    /**
     * The int argument is ignored; it behaves the same as the no-argument constructor.
     */
    public SearchMusicStockSupplier(int i) {
    }
}
