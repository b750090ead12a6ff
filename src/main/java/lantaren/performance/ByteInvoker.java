package lantaren.performance;

import cn.lannenia.peanut.module.lantaren.performance.FpsConfigResolver;

import f01.l_2;

public final class ByteInvoker implements l_2 {
    public ByteInvoker() {}

    @Override
    public final Object invoke(Object value) {
        return FpsConfigResolver.toHex((Byte) value);
    }

    public ByteInvoker(int i) {}
}
