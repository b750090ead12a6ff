package antispam;

import androidx.annotation.Nullable;

import cn.lannenia.im.bean.UserNoticeSetting;

/**
 * Hands out the user's notification settings, which decide how a new message is announced.
 */
public interface NoticeSettingProvider {

    @Nullable
    UserNoticeSetting getNoticeSetting();
}
