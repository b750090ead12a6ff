/*
 * Carries the routing fields taken from a push notification and reports whether any of them is
 * set.
 */
package cn.lannenia.peanut.bean;

import android.text.TextUtils;

public class PushRouteParams {
    public String sessionId;
    public String type;
    public String unionId;
    public String familyId;
    public String jumpFrom;

    /**
     * jumpFrom is not checked, so an object with only jumpFrom set still counts as empty.
     */
    public boolean isEmpty() {
        return TextUtils.isEmpty(sessionId) && TextUtils.isEmpty(type) && TextUtils.isEmpty(unionId) && TextUtils.isEmpty(familyId);
    }

    @Override
    public String toString() {
        return "PushRouteParams{" +
                "sessionId='" + sessionId + '\'' +
                ", type='" + type + '\'' +
                ", unionId='" + unionId + '\'' +
                ", familyId='" + familyId + '\'' +
                ", jumpFrom='" + jumpFrom + '\'' +
                '}';
    }
}
