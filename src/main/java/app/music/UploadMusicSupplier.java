package app.music;

import cn.lannenia.peanut.module.lantaren.module.bgmusic.ui.dialog.UploadMusicDialog;

import f01.a_2;

public final class UploadMusicSupplier implements a_2 {
    public UploadMusicSupplier() {
    }

    @Override
    public final Object invoke() {
        return UploadMusicDialog.newUploadAdapter();
    }

    /**
     * The int argument is ignored, so this is the same as the no-argument constructor.
     */
    public UploadMusicSupplier(int i) {
    }
}
