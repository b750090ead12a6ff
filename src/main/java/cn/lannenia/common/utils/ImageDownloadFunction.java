/*
 * Kotlin Function1 adapter that casts its argument to Byte for ImageDownloadUtilsKt.formatByte; a
 * non-Byte argument throws ClassCastException. The int constructor ignores its argument.
 */
package cn.lannenia.common.utils;

import kotlin.jvm.functions.Function1;

public final class ImageDownloadFunction implements Function1 {
    public ImageDownloadFunction() {
    }

    @Override
    public final Object invoke(Object p1) {
        return ImageDownloadUtilsKt.formatByte((Byte) p1);
    }

    public ImageDownloadFunction(int i) {
    }
}
