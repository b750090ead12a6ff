/*
 * Contract for testing a non-null string key and reporting an integer version.
 */
package glide.okhttp;

import annotations.NonNull2;

public interface ModelKeyMatcher {

    boolean matches(@NonNull2 String key);

    int getVersion();
}
