/*
 * Base64-encodes the bytes p_2.j returns for text, appends them to builder, then appends builder's
 * entire contents to buffer.
 */
package encode;

import android.util.Base64;

import com.tencent.open.utils.p_2;

public final class Base64Encoder {
    public static void appendEncoded(String text, int flags, StringBuilder builder, StringBuffer buffer) {
        builder.append(Base64.encodeToString(p_2.j(text), flags));
        buffer.append(builder.toString());
    }
}
