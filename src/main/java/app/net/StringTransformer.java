/*
 * A Kotlin one-argument function that casts its input to String and returns NetworkLogSanitizer's
 * sanitized pair for it.
 */
package app.net;

import kotlin.jvm.functions.Function1;

public final class StringTransformer implements Function1 {
    public StringTransformer() {
    }

    @Override
    public final Object invoke(Object object) {
        return NetworkLogSanitizer.toSanitizedPair((String)object);
    }
}
