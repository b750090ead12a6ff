/*
 * Exposes a user's noble level, name, entry background, icon and privilege list; checkUserNoble is
 * true only when the list contains key, and false for null info or a null or empty list.
 */
package cn.lannenia.im.bean;

import androidx.annotation.Nullable;

import java.util.List;

public interface INobleInfo {
    String getNobleLevel();

    String getNobleLevelName();

    String getNobleEnterMsgBg();

    List<String> getNoblePrivilege();

    String getIcon();

    static Boolean checkUserNoble(@Nullable INobleInfo info, String key) {
        if (info == null) {
            return false;
        }
        if (info.getNoblePrivilege() == null || info.getNoblePrivilege().isEmpty()) {
            return false;
        }
        return info.getNoblePrivilege().contains(key);
    }
}
