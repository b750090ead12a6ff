/*
 * Wraps one NIM IMMessage and its sender's NimUserInfo as a list entry of item type TYPE_IM with a
 * fixed message type, so list code can read ids, profile, time, attachment and read state through
 * IMessageWrapper. The constructor that takes a user parses the user's extension JSON into
 * UserInfoEx. When the message's remote extension holds an "info" HashMap, that constructor also
 * fills an IMExtension from it. setUser later re-parses or clears the profile part. Getters return
 * "", 0, false or null when the message or user is missing, and equality and hashing use only the
 * message UUID.
 */
package cn.lannenia.im.bean;

import android.os.AsyncTask;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.json.JsonUtils;

import cn.lannenia.im.bean.keep.IMFriendServerEx;
import cn.lannenia.im.bean.keep.IMMessageEx;
import cn.lannenia.im.bean.keep.QuickMessageInfo;
import cn.lannenia.im.bean.keep.UserInfoEx;
import cn.lannenia.im.utils.IMConfigManager;
import cn.lannenia.im.utils.UpdateMessageStatusTask;

import com.netease.nimlib.sdk.msg.attachment.FileAttachment;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.constant.MsgDirectionEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class IMQuickMessageWrapper extends MessageWrapperAdapter {

    @Nullable
    private NimUserInfo mUser;
    @Nullable
    private IMMessage mIMMessage;
    /**
     * Returned unchanged by showTime, so null stays null here instead of taking the parent's false
     * default.
     */
    public Boolean mShowTime = null;

    private IMFriendServerEx imFriendServerEx;
    private IMMessageEx mImMessageEx;
    @Nullable
    private UserInfoEx mUserInfoEx;
    private IMExtension imExtension;
    public List<QuickMessageInfo> quick_msgs;
    public String quickTitle;

    public IMQuickMessageWrapper(IMMessage imMessage) {
        this.mIMMessage = imMessage;
    }

    /**
     * Leaves the message null, so getMessageId returns "" and any two wrappers built this way are
     * equal and share a hash code.
     */
    public IMQuickMessageWrapper(List<QuickMessageInfo> quick_msgs) {
        this.quick_msgs = quick_msgs;
    }

    public IMQuickMessageWrapper(IMMessage imMessage, @Nullable NimUserInfo user) {
        mUser = user;
        // Without a user, mUserInfoEx stays null, which sends age, address, uid, avatar dress and
        // online state to their defaults.
        if (mUser != null) {
            mUserInfoEx = JsonUtils.fromJson(mUser.getExtension(), UserInfoEx.class);
        }
        mIMMessage = imMessage;
        if (mIMMessage != null) {
            Map<String, Object> remoteExtension = mIMMessage.getRemoteExtension();
            // The key check and the instanceof test both guard the raw cast below; an "info" value
            // of any other type leaves imExtension null until getImExtension creates an empty one.
            if (remoteExtension != null && remoteExtension.containsKey("info")
                    && remoteExtension.get("info") instanceof HashMap) {
                try {
                    // The instance is assigned before parsing, so if parserMap throws it is kept
                    // as it is, possibly half filled, and the exception is only printed.
                    imExtension = new IMExtension();
                    imExtension.parserMap((HashMap) remoteExtension.get("info"));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    private boolean directIn() {
        return mIMMessage != null && mIMMessage.getDirect() == MsgDirectionEnum.In;
    }

    @Override
    public String getMessageId() {
        return mIMMessage != null ? mIMMessage.getUuid() : "";
    }

    @Override
    public String getContactId() {
        return mIMMessage != null ? mIMMessage.getFromAccount() : "";
    }

    @Override
    public String getSessionId() {
        if (mIMMessage != null) {
            return mIMMessage.getSessionId();
        }
        return null;
    }

    @Override
    public int getItemType() {
        return TYPE_IM;
    }

    @Override
    public int getMessageType() {
        return 162;
    }

    @Override
    public CharSequence getMessage() {
        return "";
    }

    @Override
    public String getAvatar() {
        String avatar = mUser != null ? mUser.getAvatar() : "";
        // The SDK value can be null as well as the user, and both cases become "".
        return avatar != null ? avatar : "";
    }

    @Override
    public String getNickName() {
        String name = mUser != null ? mUser.getName() : "";
        return name != null ? name : "";
    }

    @Override
    public int getSex() {
        if (mUser != null) {
            return mUser.getGenderEnum().getValue();
        }
        return 0;
    }

    @Override
    public int getAge() {
        return mUserInfoEx != null ? mUserInfoEx.age : 0;
    }

    @Override
    public String getAddress() {
        return mUserInfoEx != null ? mUserInfoEx.address : "";
    }

    @Override
    public long getUid() {
        try {
            return mUserInfoEx != null ? mUserInfoEx.uid : 0;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    @Override
    public long getMessageTime() {
        return mIMMessage != null ? mIMMessage.getTime() : 0;
    }

    @Override
    public String getAvatarDress() {
        String hd = mUserInfoEx != null ? mUserInfoEx.hd : "";
        if (!TextUtils.isEmpty(hd)) {
            // A relative path gets the configured image prefix, e.g. "a/b.png" becomes prefix +
            // "a/b.png"; values starting with "http", which includes "https", are used unchanged.
            if (!hd.startsWith("http")) {
                hd = IMConfigManager.getImagePrefix() + hd;
            }
        }
        return hd != null ? hd : "";
    }

    @Override
    public int getDirect() {
        // getPackageObj returns mIMMessage, so without a message, or with a null direction, the
        // adapter's direct field decides, and that defaults to Out.
        Object obj = getPackageObj();
        if (obj instanceof IMMessage) {
            MsgDirectionEnum direction = ((IMMessage) obj).getDirect();
            return direction != null ? direction.getValue() : super.getDirect();
        }
        return super.getDirect();
    }

    @Nullable
    @Override
    public MsgAttachment getAttachment() {
        return mIMMessage != null ? mIMMessage.getAttachment() : null;
    }

    @Override
    public String getAttachmentPath() {
        MsgAttachment attachment = getAttachment();
        // Only FileAttachment subtypes carry a URL; any other attachment, no attachment, or a null
        // URL yields "".
        String url = attachment instanceof FileAttachment
                ? ((FileAttachment) attachment).getUrl() : "";
        return url != null ? url : "";
    }

    @Nullable
    @Override
    public Map<String, Object> getExtension() {
        // Without a message the parent returns a fresh empty map, not null.
        return mIMMessage != null ? mIMMessage.getRemoteExtension() : super.getExtension();
    }

    public void setIMMessage(@Nullable IMMessage message) {
        this.mIMMessage = message;
    }

    @Override
    public Boolean isRemoteRead() {
        if (mIMMessage != null) {
            Map<String, Object> map = mIMMessage.getLocalExtension();
            // A local "anti_result" of 2 forces false whatever the SDK read flag says; the value
            // is cast to int, so it must be stored as an Integer.
            return (map != null
                    && map.containsKey("anti_result")
                    && (int) map.get("anti_result") == 2)
                    ? false : mIMMessage.isRemoteRead();
        }
        return false;
    }

    @Override
    public void setUser(@Nullable NimUserInfo user) {
        mUser = user;
        if (mUser != null) {
            // Re-parsing keeps mUserInfoEx in step with mUser, and clearing it on null stops stale
            // profile data from outliving the user.
            mUserInfoEx = JsonUtils.fromJson(mUser.getExtension(), UserInfoEx.class);
        } else {
            mUserInfoEx = null;
        }
    }

    @NonNull
    public IMExtension getImExtension() {
        // Never returns null: a missing or unparsed extension yields an empty IMExtension that is
        // then kept for later calls.
        if (imExtension == null) {
            imExtension = new IMExtension();
        }
        return imExtension;
    }

    @NonNull
    public IMMessageEx getImMessageEx() {
        if (mImMessageEx == null) {
            mImMessageEx = new IMMessageEx();
        }
        return mImMessageEx;
    }

    @Override
    public Boolean showTime() {
        return mShowTime;
    }

    @Override
    public Object getPackageObj() {
        return mIMMessage != null ? mIMMessage : null;
    }

    @Override
    public NimUserInfo getUser() {
        return mUser;
    }

    @Override
    public boolean isVip() {
        return false;
    }

    @Override
    public boolean isOnline() {
        return mUserInfoEx != null ? mUserInfoEx.getOl() : false;
    }

    @Override
    public void updateMessage() {
        super.updateMessage();
        if (mIMMessage != null) {
            // The parent is a no-op here. The status update runs only when a message is present,
            // on AsyncTask's shared thread pool, so it can overlap other tasks instead of queueing
            // on the serial default executor.
            new UpdateMessageStatusTask(null).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, mIMMessage);
        }
    }


    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // The getClass check means an instance of a subclass never equals an instance of this
        // class, even with the same id.
        if (o == null || getClass() != o.getClass()) return false;

        IMQuickMessageWrapper wrapper = (IMQuickMessageWrapper) o;

        return TextUtils.equals(getMessageId(), wrapper.getMessageId());
    }

    @Override
    public int hashCode() {
        // Mirrors equals, so equal wrappers hash alike; the "" id of a message-less wrapper hashes
        // to 0.
        String id = getMessageId();
        return id != null ? id.hashCode() : 0;
    }
}
