/*
 * Adapts a NIM SDK IMMessage and an optional sender NimUserInfo to the MessageWrapperAdapter
 * getters that chat code reads. Sender fields come from NimUserInfo and the UserInfoEx parsed from
 * its JSON extension. When no user is set, some getters fall back to a UserProfile carried by a
 * custom command attachment. Message fields are read from the wrapped message on each call, with
 * empty string, zero or null when there is no message. The remote extension's "info" map is parsed
 * into IMExtension only at construction, and equality and hashing use the message uuid alone.
 */
package cn.lannenia.im.bean;

import android.os.AsyncTask;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.util.Logger3;
import app.json.JsonUtils;
import app.user2.UserProfile;

import cn.lannenia.im.bean.keep.IMFriendServerEx;
import cn.lannenia.im.bean.keep.IMMessageEx;
import cn.lannenia.im.bean.keep.UserInfoEx;
import cn.lannenia.im.custom.ChatConstant;
import cn.lannenia.im.custom.CommandAttachment;
import cn.lannenia.im.custom.IAttachmentBean;
import cn.lannenia.im.custom.command.HighLightTipByEmoticonAttachment;
import cn.lannenia.im.custom.command.NewestTrendAttachment;
import cn.lannenia.im.utils.IMConfigManager;
import cn.lannenia.im.utils.UpdateMessageStatusTask;

import com.netease.nimlib.sdk.friend.model.Friend;
import com.netease.nimlib.sdk.msg.attachment.FileAttachment;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.constant.MsgDirectionEnum;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;

import java.util.HashMap;
import java.util.Map;

public class IMMessageWrapper extends MessageWrapperAdapter {

    @Nullable
    private IMMessage mIMMessage;
    @Nullable
    private NimUserInfo mUser;
    @Nullable
    private UserInfoEx mUserInfoEx;
    /**
     * Null means no decision has been made; showTime returns this value unchanged, and callers
     * assign it directly.
     */
    public Boolean mShowTime = null;

    /**
     * Only getImMessageEx creates this, lazily, so it stays null until that first call.
     */
    private IMMessageEx mImMessageEx;
    private IMExtension imExtension;//消息拓展信息配置

    public IMFriendServerEx getImFriendServerEx() {
        return imFriendServerEx;
    }

    public void setImFriendServerEx(IMFriendServerEx imFriendServerEx) {
        this.imFriendServerEx = imFriendServerEx;
    }

    /**
     * Null until setImFriendInfo parses a Friend's server extension or setImFriendServerEx assigns
     * it.
     */
    private IMFriendServerEx imFriendServerEx;

    /**
     * is ai clone record
     */
    protected boolean isAICloneRecord = false;

    /**
     * Delegates with isAICloneRecord set to false.
     */
    public IMMessageWrapper(IMMessage message, @Nullable NimUserInfo user) {
        this(message, user, false);
    }

    /**
     * constructor
     *
     * @param message         the wrapped message
     * @param user            the sender's user info
     * @param isAICloneRecord whether this is an AI clone record
     */
    public IMMessageWrapper(IMMessage message, @Nullable NimUserInfo user, boolean isAICloneRecord) {
        this.isAICloneRecord = isAICloneRecord;
        this.mUser = user;
        if (mUser != null) {
            mUserInfoEx = JsonUtils.fromJson(mUser.getExtension(), UserInfoEx.class);
        }
        mIMMessage = message;
        if (mIMMessage != null) {
            Map<String, Object> map = mIMMessage.getRemoteExtension();
            // Only a HashMap under "info" is parsed. Any other map type leaves imExtension null,
            // and getImExtension later replaces that with an empty instance.
            if (map != null && map.containsKey("info") && map.get("info") instanceof HashMap) {
                try {
                    // The instance is assigned before parserMap runs, so if parsing throws, the
                    // partly filled IMExtension stays in place.
                    imExtension = new IMExtension();
                    HashMap<String, Object> infoMap = (HashMap<String, Object>) map.get("info");
                    imExtension.parserMap(infoMap);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Leaves mUser, mUserInfoEx and imExtension null, so the profile getters can only use the
     * command-attachment fallback or their defaults.
     */
    public IMMessageWrapper(IMMessage message) {
        isAICloneRecord = false;
        mIMMessage = message;
    }

    @Override
    public String getContactId() {
        // Always the sender's account, whichever way the message travelled.
        if (mIMMessage != null) {
            return mIMMessage.getFromAccount();
        }
        return "";
    }

    public void setIMMessage(@Nullable IMMessage message) {
        mIMMessage = message;
    }

    public IMMessage getmIMMessage() {
        return mIMMessage;
    }

    @Override
    public int getItemType() {
        return 1;
    }

    @Override
    public String getAvatar() {
        String temp = "";
        if (mUser != null) {
            temp = mUser.getAvatar();
        } else if (directIn()) {
            temp = getCusCommandAvatar();
        }
        return temp == null ? "" : temp;
    }

    @Override
    public String getAddress() {
        if (mUserInfoEx != null) {
            return mUserInfoEx.address;
        }
        return "";
    }

    @Override
    public int getAge() {
        if (mUserInfoEx != null) {
            return mUserInfoEx.age;
        }
        return 0;
    }

    @Override
    public String getNickName() {
        String temp = "";
        if (mUser != null) {
            temp = mUser.getName();
        } else if (directIn()) {
            temp = getCusCommandNick();
        }
        return temp == null ? "" : temp;
    }

    @Override
    public int getSex() {
        if (mUser != null) {
            return mUser.getGenderEnum().getValue();
        }
        return 0;
    }

    @Override
    public CharSequence getMessage() {
        if (mIMMessage != null) {
            return mIMMessage.getContent();
        }
        return "";
    }

    @Override
    public String getAttachmentPath() {
        MsgAttachment attachment = getAttachment();
        String temp = "";
        // Only FileAttachment subtypes have a URL. Every other attachment, or none, yields an
        // empty string.
        if (attachment instanceof FileAttachment) {
            temp = ((FileAttachment) attachment).getUrl();
        }
        return temp == null ? "" : temp;
    }

    @Override
    public long getMessageTime() {
        if (mIMMessage != null) {
            return mIMMessage.getTime();
        }
        return 0;
    }

    @Override
    public long getUid() {
        // Any exception while reading the uid is caught and reported as 0.
        try {
            if (mUserInfoEx != null) {
                return mUserInfoEx.uid;
            }
            // The uid from UserInfoEx wins. The command attachment is consulted only when no
            // UserInfoEx exists and the message is incoming.
            if (directIn()) {
                return getCusCommandUid();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * Returns the trendId of a NewestTrendAttachment carried as data of a CommandAttachment, and 0
     * for every other message.
     */
    public long getTrendId() {
        if (null == mIMMessage)
            return 0;
        MsgAttachment attachment = mIMMessage.getAttachment();
        if (attachment instanceof CommandAttachment) {
            IAttachmentBean bean = ((CommandAttachment) attachment).getData();
            if (bean instanceof NewestTrendAttachment) {
                return ((NewestTrendAttachment) bean).trendId;
            }
        }
        return 0;
    }
    /**
     * Reads the value that updateAttentionStatus writes into the same attachment bean.
     */
    public int getAttentionStatus() {
        if (null == mIMMessage)
            return 0;
        MsgAttachment attachment = mIMMessage.getAttachment();
        if (attachment instanceof CommandAttachment) {
            IAttachmentBean bean = ((CommandAttachment) attachment).getData();
            if (bean instanceof NewestTrendAttachment) {
                return ((NewestTrendAttachment) bean).attention;
            }
        }
        return 0;
    }


    @Override
    public boolean isVip() {
        if (mUserInfoEx != null) {
            return mUserInfoEx.isVip();
        }
        // Unlike avatar and nickname, this fallback has no direction check, though
        // getCusCommandUser still requires the custom message type.
        return getCusCommandVip();
    }

    @Override
    public Object getPackageObj() {
        return mIMMessage;
    }

    @Override
    public int getMessageType() {
        MsgTypeEnum messageTypeEnum = null;
        if (mIMMessage != null) {
            messageTypeEnum = mIMMessage.getMsgType();
        }
        if (messageTypeEnum != null) {
            Logger3.d("getMessageType", messageTypeEnum.name());
            // The SDK type named "nrtc_netcall" is reported as 43 in place of its own enum value.
            // A missing message or type gives the undef value.
            if (messageTypeEnum.name().equals("nrtc_netcall")) {
                return 43;
            }
            return messageTypeEnum.getValue();
        }
        return MsgTypeEnum.undef.getValue();
    }

    @Override
    public int getDirect() {
        // getPackageObj returns mIMMessage, so super.getDirect is used only when there is no
        // message or it has no direction.
        Object packObj = getPackageObj();
        if (packObj instanceof IMMessage) {
            MsgDirectionEnum direction = ((IMMessage) packObj).getDirect();
            if (direction != null) {
                return direction.getValue();
            }
        }
        return super.getDirect();
    }

    @Override
    public String getAvatarDress() {
        String avatar = "";
        if (mUserInfoEx != null) {
            avatar = mUserInfoEx.hd;
            // A relative hd path is prefixed. For example, "a/b.png" becomes
            // IMConfigManager.getImagePrefix() + "a/b.png". Anything starting with "http", https
            // included, is kept as it is.
            if (!TextUtils.isEmpty(avatar) && !avatar.startsWith("http")) {
                avatar = IMConfigManager.getImagePrefix() + avatar;
            }
        }
        return avatar == null ? "" : avatar;
    }

    @Override
    public String getMessageId() {
        if (mIMMessage != null) {
            return mIMMessage.getUuid();
        }
        return "";
    }

    @Nullable
    @Override
    public Map<String, Object> getExtension() {
        if (mIMMessage != null) {
            // Returns the message's own remote extension map, not a copy made here.
            return mIMMessage.getRemoteExtension();
        }
        return super.getExtension();
    }

    @Override
    @Nullable
    public MsgAttachment getAttachment() {
        if (mIMMessage != null) {
            return mIMMessage.getAttachment();
        }
        return null;
    }

    @Override
    public String getSessionId() {
        if (mIMMessage != null) {
            return mIMMessage.getSessionId();
        }
        // Returns null rather than "" when there is no message, unlike most getters in this class.
        return null;
    }

    @Override
    public boolean isOnline() {
        if (mUserInfoEx != null) {
            // isOnline gives the flag from getOl, while getOnlineStatus gives the raw ol string.
            return mUserInfoEx.getOl();
        }
        return false;
    }

    public String getOnlineStatus() {
        if (mUserInfoEx != null) {
            return mUserInfoEx.ol;
        }
        return "";
    }

    @Override
    public Boolean isRemoteRead() {
        if (mIMMessage != null) {
            Map<String, Object> map = mIMMessage.getLocalExtension();
            if (map != null && map.containsKey("anti_result")) {
                // An anti_result of 2 in the local extension forces the message to count as
                // unread. Any other value defers to the SDK's remote-read flag.
                int anti_result = (int) map.get("anti_result");
                if (anti_result == 2) {
                    return false;
                }
            }
            return mIMMessage.isRemoteRead();
        }
        return false;
    }

    @Override
    public Boolean showTime() {
        return mShowTime;
    }

    /**
     * Each of these helpers calls getCusCommandUser again, which repeats the type and attachment
     * checks.
     */
    private String getCusCommandAvatar() {
        UserProfile user = getCusCommandUser();
        if (user != null) {
            return user.getAvatar();
        }
        return "";
    }

    private String getCusCommandNick() {
        UserProfile user = getCusCommandUser();
        if (user != null) {
            return user.getNickName();
        }
        return "";
    }

    private long getCusCommandUid() {
        UserProfile user = getCusCommandUser();
        if (user != null) {
            return user.getUid();
        }
        return 0L;
    }

    private boolean getCusCommandVip() {
        UserProfile user = getCusCommandUser();
        if (user != null) {
            return user.isVip();
        }
        return false;
    }

    private UserProfile getCusCommandUser() {
        // A UserProfile is returned only for a custom-type message whose CommandAttachment data is
        // a UserProfile; otherwise null.
        if (getMessageType() == ChatConstant.MESSAGE_TYPE_CUSTOM) {
            MsgAttachment attachment = getAttachment();
            if (attachment instanceof CommandAttachment) {
                IAttachmentBean bean = ((CommandAttachment) attachment).getData();
                if (bean instanceof UserProfile) {
                    return (UserProfile) bean;
                }
            }
        }
        return null;
    }

    private boolean directIn() {
        return mIMMessage != null && mIMMessage.getDirect() == MsgDirectionEnum.In;
    }

    /**
     * True only when the attachment is a CommandAttachment whose data is a
     * HighLightTipByEmoticonAttachment.
     */
    private boolean isHighLightTipByEmoticon(IMMessage imMessage) {
        if (imMessage == null)
            return false;
        MsgAttachment attachment = imMessage.getAttachment();
        if (!(attachment instanceof CommandAttachment)) {
            return false;
        }
        CommandAttachment commandAttachment = (CommandAttachment) attachment;
        return commandAttachment.getData() instanceof HighLightTipByEmoticonAttachment;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Comparing getClass means a subclass instance is never equal to a base-class instance,
        // even with the same message id.
        if (o == null || getClass() != o.getClass()) return false;

        IMMessageWrapper that = (IMMessageWrapper) o;

        // Two wrappers without messages both report "" and so compare equal. hashCode uses the
        // same id, which keeps the two methods consistent.
        return TextUtils.equals(getMessageId(), that.getMessageId());
    }

    @Override
    public NimUserInfo getUser() {
        return mUser;
    }

    public int getPrivacyImageId() {
        if (null == mIMMessage)
            return 0;

        Map<String, Object> remotemap = mIMMessage.getRemoteExtension();
        if (remotemap == null)
            return 0;
        Object obj;
        // Only an Integer value counts. A Long, String or missing photo_id gives 0.
        if (remotemap.containsKey("photo_id") && remotemap.get("photo_id") instanceof Integer) {
            obj = remotemap.get("photo_id");
            return (int) obj;
        }
        return 0;
    }

    /**
     * Stores lock_photo in a copy of the local extension, so keys set earlier, including
     * anti_result read by isRemoteRead, are kept.
     */
    public void setPrivacyImageType(int type) {
        if (null == mIMMessage)
            return;
        Map<String, Object> oldmap = mIMMessage.getLocalExtension();
        HashMap<String, Object> localmap = oldmap != null ? new HashMap<>(oldmap) : new HashMap<>();
        localmap.put("lock_photo", type);
        mIMMessage.setLocalExtension(localmap);
    }

    /**
     * A null user clears mUser and the previously parsed mUserInfoEx.
     */
    @Override
    public void setUser(@Nullable NimUserInfo user) {
        mUser = user;
        if (mUser != null) {
            mUserInfoEx = JsonUtils.fromJson(mUser.getExtension(), UserInfoEx.class);
        } else {
            mUserInfoEx = null;
        }
    }

    @NonNull
    public IMExtension getImExtension() {
        // Never returns null. The lazily created instance is kept, so changes made through it
        // persist.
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

    public void setImFriendInfo(Friend friend) {
        if (friend != null) {
            // A null friend is ignored and keeps the previous value. A non-null friend always
            // replaces it, even with whatever an empty extension parses to.
            imFriendServerEx = JsonUtils.fromJson(friend.getServerExtension(), IMFriendServerEx.class);
        }
    }

    /**
     * Replaces the parsed extension without touching mUser. A later setUser call overwrites this
     * value again.
     */
    public void setUserInfoExDirectly(UserInfoEx userInfoEx) {
        mUserInfoEx = userInfoEx;
    }

    /**
     * is ai clone record
     */
    public boolean isAICloneRecord(){
        return isAICloneRecord;
    }

    /**
     * Updates the stored message status on a background executor.
     */
    @Override
    public void updateMessage() {
        // The parent's update runs first. The message is then handed to UpdateMessageStatusTask
        // with a null constructor argument on the shared thread pool, so this call returns before
        // that work finishes.
        super.updateMessage();
        if (mIMMessage != null) {
            new UpdateMessageStatusTask(null).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, mIMMessage);
        }
    }

    @Override
    public int hashCode() {
        String id = getMessageId();
        // Hashes the same id that equals compares, so equal wrappers share a hash.
        return id != null ? id.hashCode() : 0;
    }

    /**
     * Sets the attention field directly on the attachment's NewestTrendAttachment bean, which
     * getAttentionStatus reads back. Other attachment types are left unchanged.
     */
    public void updateAttentionStatus(int attention) {
        if (null == mIMMessage)
            return ;
        MsgAttachment attachment = mIMMessage.getAttachment();
        if (attachment instanceof CommandAttachment) {
            IAttachmentBean bean = ((CommandAttachment) attachment).getData();
            if (bean instanceof NewestTrendAttachment) {
                 ((NewestTrendAttachment) bean).attention = attention;
            }
        }
    }

}
