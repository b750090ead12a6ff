/*
 * Supplies the key, key type and content for one key of an animation, choosing the value from two
 * user profiles. getContent picks the sender or the targeter from the config's content field (0 or
 * 1), then the avatar or nickname from getKeyType (0 or 1). A null config, a null profile or any
 * other value gives an empty string.
 */
package com.lannenia.work.bean;

import androidx.annotation.Nullable;

import app.user2.UserProfile;

/**
 * 用于动效中的key content赋值
 */
public class AnimSVGAConfig  implements ISVGAConfig{
    @Nullable
    private SVGAConfig mSVGAConfig;
    @Nullable
    private UserProfile sender;
    @Nullable
    private UserProfile targeter;

    public AnimSVGAConfig(@Nullable SVGAConfig SVGAConfig, @Nullable UserProfile sender, @Nullable UserProfile targeter) {
        this.mSVGAConfig = SVGAConfig;
        this.sender = sender;
        this.targeter = targeter;
    }

    //根据配置key的content决定用那个UserProfile：0 为发送者，1 为接收者
    private UserProfile getPersonForKey() {
        if (mSVGAConfig == null) {
            return null;
        }
        int content = mSVGAConfig.content;
        if(content == 0){
            return sender;
        } else if(content == 1){
            return targeter;
        }

        // Any content other than 0 or 1 picks no profile, so getContent falls through to an empty
        // string.
        return null;
    }

    @Override
    public String getContent() {
        if (mSVGAConfig == null) {
            return "";
        }
        UserProfile userProfile = getPersonForKey();
        if (userProfile != null) {
            int keyType = getKeyType();
            //0 取头像，1 取昵称
            if(keyType == 0){
                return userProfile.getAvatar();
            } else if(keyType == 1){
                return userProfile.getNickName();
            }
        }
        // Reached when no profile was picked or keyType is neither 0 nor 1, e.g. content 2 or type
        // 5.
        return "";
    }

    @Override
    public String getKey() {
        if (mSVGAConfig != null) {
            return mSVGAConfig.key;
        }
        return "";
    }

    @Override
    public int getKeyType() {
        if (mSVGAConfig != null) {
            return mSVGAConfig.type;
        }
        return 0;
    }
}
