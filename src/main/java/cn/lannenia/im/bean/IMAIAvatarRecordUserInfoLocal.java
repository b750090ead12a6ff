/*
 * Provides a minimal NimUserInfo built from a locally known uid, nickname, avatar and sex code,
 * without an SDK profile record. The account is the uid as a decimal string, and the gender comes
 * from the SDK's value lookup. Fields it does not hold return null, including both extension
 * forms.
 */
package cn.lannenia.im.bean;

import com.netease.nimlib.sdk.uinfo.constant.GenderEnum;
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;

import annotation.Nullable2;

import java.util.Map;

public final class IMAIAvatarRecordUserInfoLocal implements NimUserInfo {
    private final long uid;
    @Nullable2
    private final String nickName;
    @Nullable2
    private final String avatar;
    private final int sex;

    public IMAIAvatarRecordUserInfoLocal(long uid, @Nullable2 String nickName, @Nullable2 String avatar, int sex) {
        this.uid = uid;
        this.nickName = nickName;
        this.avatar = avatar;
        this.sex = sex;
    }

    @Nullable2
    @Override
    public String getAccount() {
        // For example, uid 12345 becomes the account "12345".
        return String.valueOf(uid);
    }

    @Nullable2
    @Override
    public String getName() {
        return nickName;
    }

    @Nullable2
    @Override
    public String getAvatar() {
        return avatar;
    }

    @Nullable2
    @Override
    public String getSignature() {
        return null;
    }

    @Nullable2
    @Override
    public GenderEnum getGenderEnum() {
        // The stored int is passed to the SDK's GenderEnum.genderOfValue to get the enum.
        return GenderEnum.genderOfValue(sex);
    }

    @Nullable2
    @Override
    public String getEmail() {
        return null;
    }

    @Nullable2
    @Override
    public String getBirthday() {
        return null;
    }

    @Nullable2
    @Override
    public String getMobile() {
        return null;
    }

    @Nullable2
    @Override
    public String getExtension() {
        // No JSON extension is held, so callers that parse the extension receive null input.
        return null;
    }

    @Nullable2
    @Override
    public Map<String, Object> getExtensionMap() {
        return null;
    }
}
