package app.music;

import cn.lannenia.peanut.module.lantaren.module.bgmusic.adapter.UploadMusicAdapter;

import java.util.ArrayList;

import f01.a_2;

public final class UploadMusicSupplier implements a_2 {
    public UploadMusicSupplier() {
    }

    @Override
    public final Object invoke() {
        // UploadMusicDialog's list adapter, created empty.
        return new UploadMusicAdapter(new ArrayList());
    }

    /**
     * The int argument is ignored, so this is the same as the no-argument constructor.
     */
    public UploadMusicSupplier(int i) {
    }
}
