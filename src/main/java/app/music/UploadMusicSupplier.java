/*
 * Kotlin Function0 factory returning a new UploadMusicAdapter over a fresh ArrayList on every
 * invoke, so adapters never share a list.
 */
package app.music;

import cn.lannenia.peanut.module.lantaren.module.bgmusic.adapter.UploadMusicAdapter;

import java.util.ArrayList;

import kotlin.jvm.functions.Function0;

public final class UploadMusicSupplier implements Function0 {
    public UploadMusicSupplier() {
    }

    @Override
    public final Object invoke() {
        // UploadMusicDialog's list adapter, created empty.
        return new UploadMusicAdapter(new ArrayList());
    }

    public UploadMusicSupplier(int i) {
    }
}
