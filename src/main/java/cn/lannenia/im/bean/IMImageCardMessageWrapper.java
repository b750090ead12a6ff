/*
 * Wraps one instant-messaging message, the sender's user info and a separately supplied command
 * attachment, and answers the adapter's getters from them, falling back to empty strings, zero or
 * false when the message or user is missing. setUser parses the user's JSON extension into a
 * UserInfoEx, which then backs address, age, uid, online state and avatar decoration. Identity for
 * equals and hashCode is the message uuid. updateMessage runs the superclass update and then hands
 * the wrapped message to a background status task.
 */
package cn.lannenia.im.bean;

import android.os.AsyncTask;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.json.JsonUtils;
import cn.lannenia.im.bean.keep.IMFriendServerEx;
import cn.lannenia.im.bean.keep.IMMessageEx;
import cn.lannenia.im.bean.keep.UserInfoEx;
import cn.lannenia.im.custom.CommandAttachment;
import cn.lannenia.im.utils.IMConfigManager;
import cn.lannenia.im.utils.UpdateMessageStatusTask;

import com.netease.nimlib.sdk.msg.attachment.FileAttachment;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.constant.MsgDirectionEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;

import java.util.Map;

public class IMImageCardMessageWrapper extends MessageWrapperAdapter {

    /**
     * Parsed from mUser's extension in setUser and cleared with it, so it always matches the
     * current user.
     */
    @Nullable
    private UserInfoEx mUserInfoEx;
    @Nullable
    private NimUserInfo mUser;

    /**
     * Null means no decision has been made; showTime returns it unchanged.
     */
    public Boolean mShowTime = null;
    @Nullable
    private IMMessage mIMMessage;
    private IMMessageEx mImMessageEx;
    private IMExtension imExtension;
    private IMFriendServerEx imFriendServerEx;
    /**
     * Set through setAttachment; getAttachment returns this field, not the wrapped message's own
     * attachment.
     */
    public CommandAttachment attachment;

    @Override
    public String getAvatar() {
        // Empty when there is no user or the user has no avatar, so callers never get null.
        String str = mUser != null ? mUser.getAvatar() : "";
        return str == null ? "" : str;
    }

    @Override
    public String getNickName() {
        String str = mUser != null ? mUser.getName() : "";
        return str == null ? "" : str;
    }

    public IMImageCardMessageWrapper() {

    }

    @Override
    public int getItemType() {
        return 1;
    }

    public IMImageCardMessageWrapper(IMMessage IMMessage) {
        mIMMessage = IMMessage;
    }

    private boolean directIn() {
        return mIMMessage != null && mIMMessage.getDirect() == MsgDirectionEnum.In;
    }

    @Override
    public CharSequence getMessage() {
        return "";
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        IMImageCardMessageWrapper attachMessage = (IMImageCardMessageWrapper) o;
        // Compares only message ids, so two wrappers with no message both yield an empty id and
        // compare equal.
        return TextUtils.equals(getMessageId(), attachMessage.getMessageId());
    }


    @Override
    public String getAddress() {
        return mUserInfoEx != null ? mUserInfoEx.address : "";
    }

    @Override
    public int getAge() {
        return mUserInfoEx != null ? mUserInfoEx.age : 0;
    }

    @Nullable
    @Override
    public MsgAttachment getAttachment() {
        return attachment;
    }

    @Override
    public String getAttachmentPath() {
        String str = "";
        MsgAttachment attachment = getAttachment();
        // Only a FileAttachment carries a URL; any other type, or a null attachment, leaves the
        // empty string.
        if (attachment instanceof FileAttachment) {
            str = ((FileAttachment) attachment).getUrl();
        }
        return str == null ? "" : str;

    }

    @Override
    public String getAvatarDress() {
        String userAvatarDress = mUserInfoEx != null ? mUserInfoEx.hd : "";
        // A relative value such as "a/b.png" becomes the configured image prefix plus "a/b.png". A
        // value starting with "http" is kept as is, and a null or empty value skips this step and
        // ends as "".
        if (!TextUtils.isEmpty(userAvatarDress) && !userAvatarDress.startsWith("http")) {
            userAvatarDress = IMConfigManager.getImagePrefix() + userAvatarDress;
        }
        return userAvatarDress == null ? "" : userAvatarDress;
    }

    @Override
    public String getContactId() {
        return mIMMessage != null ? mIMMessage.getFromAccount() : "";
    }


    @Override
    public int getDirect() {
        // The package object is the wrapped message; if there is none, or its direction is null,
        // the superclass decides.
        Object object = getPackageObj();
        if (object instanceof IMMessage) {
            MsgDirectionEnum directionEnum = ((IMMessage) object).getDirect();
            if (directionEnum != null) return directionEnum.getValue();
        }
        return super.getDirect();
    }

    @Nullable
    @Override
    public Map<String, Object> getExtension() {
        // Uses the message's remote extension when a message is present, otherwise the superclass
        // value.
        return mIMMessage != null ? mIMMessage.getRemoteExtension() : super.getExtension();
    }

    @NonNull
    public IMExtension getImExtension() {
        // Created on first use, so this getter never returns null.
        if (null == imExtension) {
            imExtension = new IMExtension();
        }
        return imExtension;
    }

    @NonNull
    public IMMessageEx getImMessageEx() {
        if (null == mImMessageEx) {
            mImMessageEx = new IMMessageEx();
        }
        return mImMessageEx;
    }


    @Override
    public int getMessageType() {
        return 162;
    }

    @Override
    public String getMessageId() {
        return mIMMessage != null ? mIMMessage.getUuid() : "";
    }

    @Override
    public long getMessageTime() {
        return mIMMessage != null ? mIMMessage.getTime() : 0;
    }

    @Override
    public Object getPackageObj() {
        return mIMMessage;
    }

    @Override
    public String getSessionId() {
        // Unlike the other message getters, this returns null rather than "" when no message is
        // set.
        return mIMMessage != null ? mIMMessage.getSessionId() : null;
    }

    @Override
    public int getSex() {
        // Returns the gender enum's numeric value, or 0 when no user is set.
        return mUser != null ? mUser.getGenderEnum().getValue() : 0;
    }

    @Override
    public long getUid() {
        try {
            // Returns 0 when the user info has not been set or parsed.
            return mUserInfoEx != null ? mUserInfoEx.uid : 0;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    @Override
    public NimUserInfo getUser() {
        return mUser;
    }

    @Override
    public int hashCode() {
        String id = getMessageId();
        // Uses the same uuid as equals, so equal wrappers hash alike.
        return id != null ? id.hashCode() : 0;
    }

    @Override
    public boolean isOnline() {
        // False until a user with a parsed extension has been set.
        return mUserInfoEx != null && mUserInfoEx.getOl();
    }

    @Override
    public Boolean isRemoteRead() {
        Boolean isRemote = false;
        if (mIMMessage != null) {
            Map<String, Object> extension = mIMMessage.getLocalExtension();
            // The stored value is cast to int, and a value of 2 forces false. Without a message
            // the result also stays false.
            if (extension != null && extension.containsKey("anti_result") && ((int) extension.get("anti_result")) == 2) {
                //反垃圾拦截 状态
                isRemote = false;
            } else {
                isRemote = mIMMessage.isRemoteRead();
            }
        }
        return isRemote;
    }

    @Override
    public boolean isVip() {
        return false;
    }


    public void setAttachment(CommandAttachment attachment) {
        this.attachment = attachment;
    }

    public void setIMMessage(@Nullable IMMessage IMMessage) {
        mIMMessage = IMMessage;
    }

    @Override
    public void setUser(@Nullable NimUserInfo user) {
        mUser = user;
        if (user != null) {
            // Each call parses the extension again, so a new user fully replaces the earlier
            // parsed info.
            mUserInfoEx = JsonUtils.fromJson(user.getExtension(), UserInfoEx.class);
        } else {
            mUserInfoEx = null;
        }
    }

    @Override
    public Boolean showTime() {
        return mShowTime;
    }


    @Override
    public void updateMessage() {
        super.updateMessage();
        if (mIMMessage != null) {
            // The thread pool executor lets this status update run in parallel with other tasks
            // instead of waiting on the serial default. A null wrapped message skips the task.
            new UpdateMessageStatusTask(null).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new IMMessage[]{mIMMessage});
        }
    }

}
