/*
 * Declares what the rest of the code reads about the current user: account id, token, nickname,
 * avatar and uid, plus notice settings, anti-spam info, tags and emoticon tabs that may each be
 * null, and an extras map that takes an isParty flag.
 */
package antispam;

import androidx.annotation.Nullable;

import cn.lannenia.common.bean.emoticon.EmoticonTabConfig;
import cn.lannenia.im.bean.UserNoticeSetting;
import cn.lannenia.im.bean.keep.DunInfo;

import java.util.List;
import java.util.Map;

public interface DiscosDanceManager {

    String getAccountId();

    String getToken();

    String getNick();

    String getAvatar();

    long getUid();

    /**
     * 通知设置；可能为空。
     */
    @Nullable
    UserNoticeSetting getNoticeSetting();

    /**
     * 易盾相关信息；可能为空。
     */
    @Nullable
    DunInfo getDunInfo();

    Map<String, Object> getExtras(boolean isParty);

    /**
     * 标签列表；可能为空。
     */
    @Nullable
    List<String> getTags();

    /**
     * 表情面板配置列表；可能为空。
     */
    @Nullable
    List<EmoticonTabConfig> getEmoticonTabs(@Nullable String tagType);
}
