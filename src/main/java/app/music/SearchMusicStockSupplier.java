package app.music;

import cn.lannenia.peanut.module.lantaren.module.bgmusic.ui.dialog.SearchMusicStockDialog;

import f01.a_2;

public final class SearchMusicStockSupplier implements a_2 {
    public SearchMusicStockSupplier() {
    }

    @Override
    public final Object invoke() {
        return SearchMusicStockDialog.createAdapter();
    }

    /**
     * The int argument is ignored, so this behaves like the no-argument constructor.
     */
    public SearchMusicStockSupplier(int i) {
    }
}
