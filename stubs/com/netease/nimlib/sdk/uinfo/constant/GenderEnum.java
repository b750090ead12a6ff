// Stand-in for the NIM chat SDK's gender values (com.netease.nimlib.sdk.uinfo.constant).
package com.netease.nimlib.sdk.uinfo.constant;

/**
 * genderOfValue gives UNKNOWN for codes other than 0–2.
 */
public enum GenderEnum {
    UNKNOWN(0),
    MALE(1),
    FEMALE(2);

    private final int value;

    GenderEnum(int value) {
        this.value = value;
    }

    public Integer getValue() {
        return value;
    }

    public static GenderEnum genderOfValue(int value) {
        for (GenderEnum gender : values()) {
            if (gender.value == value) {
                return gender;
            }
        }
        return UNKNOWN;
    }
}
