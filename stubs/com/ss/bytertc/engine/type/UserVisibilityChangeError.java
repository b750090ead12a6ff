// Stand-in for the ByteRTC SDK's visibility change results (com.ss.bytertc.engine.type).
package com.ss.bytertc.engine.type;

public enum UserVisibilityChangeError {
    OK(0),
    UNKNOWN(1),
    TOO_MANY_VISIBLE_USER(2);

    private final int value;

    UserVisibilityChangeError(int value) {
        this.value = value;
    }

    public int value() {
        return value;
    }
}
