package antispam;

import androidx.annotation.Nullable;

import cn.lannenia.common.bean.emoticon.EmoticonTabConfig;
import cn.lannenia.im.bean.keep.DunInfo;

import java.util.List;
import java.util.Map;

/**
 * The signed-in user as the chat layer sees it, handed to IMManager.init by the application: the
 * identity and credentials of the chat login, what outgoing messages carry about the sender, and
 * the settings that incoming messages are checked and shown with.
 */
public interface ChatUserInfo extends NoticeSettingProvider {

    long getUid();

    String getNick();

    String getAvatar();

    /**
     * The extension that outgoing messages carry about the sender ("info").
     */
    Map<String, Object> getExtras(boolean isVip);

    /**
     * The chat login's token.
     */
    String getToken();

    /**
     * The chat login's account.
     */
    String getAccountId();

    /**
     * The command types whose messages are checked by the anti-spam filter.
     */
    @Nullable
    List<String> getTags();

    @Nullable
    DunInfo getDunInfo();

    @Nullable
    List<EmoticonTabConfig> getEmoticonTabs(@Nullable String customScene);
}
