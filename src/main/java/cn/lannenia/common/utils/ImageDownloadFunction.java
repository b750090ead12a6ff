package cn.lannenia.common.utils;

import f01.l_2;

public final class ImageDownloadFunction implements l_2 {
    public ImageDownloadFunction() {
    }

    @Override
    public final Object invoke(Object p1) {
        // The argument must be a Byte; anything else throws ClassCastException.
        return ImageDownloadUtilsKt.formatByte((Byte) p1);
    }

    public ImageDownloadFunction(int i) {
    }
}
