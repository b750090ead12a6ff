/*
 * Holds one integer constant, -10001, named as the invalid code.
 */
package app.call;

import app.annotation.NonNull2;

public final class InvalidCode {

    @NonNull2
    public static final InvalidCode INSTANCE = new InvalidCode();
    public static final int INVALID_CODE = -10001;
}
