// Stand-in for the NIM chat SDK's session id kinds in sync packets (com.netease.nimlib.session).
package com.netease.nimlib.session;

public enum SessionIdType {
    P2P(0),
    Team(1),
    SuperTeam(5);

    private final int value;

    SessionIdType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    public static SessionIdType typeOfValue(int value) {
        for (SessionIdType type : values()) {
            if (type.value == value) {
                return type;
            }
        }
        return P2P;
    }
}
