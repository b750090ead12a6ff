/*
 * Defines three integer role codes for calls, numbered 1 to 3, plus a shared instance.
 */
package app.call;

import app.annotation.NonNull2;

public final class CallRoleCode {

    @NonNull2
    public static final CallRoleCode INSTANCE = new CallRoleCode();

    public static final int ROLE_ONE = 1;
    public static final int ROLE_TWO = 2;

    public static final int ROLE_THREE = 3;
}
