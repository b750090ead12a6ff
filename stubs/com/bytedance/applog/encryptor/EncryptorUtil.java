// Stand-in for ByteDance AppLog's report encryptor (com.bytedance.applog.encryptor). It prepares
// reports for the AppLog server, which is not reached from here: the bytes are handed back as given.
package com.bytedance.applog.encryptor;

import java.util.Arrays;

public final class EncryptorUtil {

    private EncryptorUtil() {
    }

    public static byte[] encrypt(byte[] data, int length) {
        return data == null ? null : Arrays.copyOf(data, length);
    }
}
