// Stand-in for the QQ open SDK's string helper (com.tencent.open.utils): j gives a text's UTF-8
// bytes.
package com.tencent.open.utils;

import java.nio.charset.StandardCharsets;

public final class p_2 {

    private p_2() {
    }

    public static byte[] j(String text) {
        return text == null ? new byte[0] : text.getBytes(StandardCharsets.UTF_8);
    }
}
