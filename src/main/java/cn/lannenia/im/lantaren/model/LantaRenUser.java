/*
 * Holds one user's profile and decoration data as mutable public fields and converts it between
 * forms. The shorter value constructors pass fixed defaults to the 19-argument one, and other
 * instances are built from a JSON object or a Parcel. toJson and writeToParcel carry only nine
 * core fields (account, uid, nick, avatar, avatar dress, sex, age, contract icon and effects), so
 * every other field is lost on those paths. Equality and hashing use accid alone, so instances
 * with the same account count as one user in sets and maps.
 */
package cn.lannenia.im.lantaren.model;

import rtc.RtcUser;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import cn.lannenia.im.bean.DressUp;
import cn.lannenia.im.bean.INobleInfo;
import cn.lannenia.im.bean.Level;
import cn.lannenia.im.bean.welvilio.WelviLioEntryInfo;
import cn.lannenia.peanut.bean.room.fans.FansClub;

import com.lannenia.work.bean.MakeFriendsTagBean;
import com.lannenia.work.bean.UserColorfulNickNameInfoBean;

import annotation.NonNull;
import annotation.Nullable;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class LantaRenUser implements Serializable, Parcelable, RtcUser {

    /**
     * Keys shared by the JSON constructor and toJson; renaming one stops JSON written under the
     * old key from being read back.
     */
    private static final String ACCOUNT_KEY = "accid";
    private static final String NICK_KEY = "nick";
    private static final String AVATAR_KEY = "avatar";
    private static final String UID_KEY = "uid";
    private static final String AVATAR_DRESS_KEY = "avatar_dress";
    private static final String SEX_KEY = "sex";
    private static final String AGE_KEY = "age";
    private static final String CONTRACT_ICON_KEY = "contract_icon";
    private static final String CONTRACT_EFFECTS_KEY = "contract_effects";
    public UserColorfulNickNameInfoBean colorful_nick;
    @Nullable
    public Integer contract_hide;
    public String contract_effects;
    public String contract_icon;
    public int age;
    public int sex;
    /**
     * Numeric id, returned by both getUid and getUID; equals and hashCode use accid instead.
     */
    public long uid;
    public String avatar_dress;
    public String avatar;
    public String nick;
    public String accid;
    @Nullable
    public DressUp dressUp;
    @Nullable
    public INobleInfo nobleInfo;
    public String vip_type;
    @Nullable
    public String ktv_level_icon;

    public FansClub fansClub;
    @Nullable
    public Level level;
    public String userRole;
    public List<MakeFriendsTagBean> tags;
    @Nullable
    public List<MakeFriendsTagBean> medals;
    public String type;
    public String ani;
    public String mike_halo;
    public String sofa;
    @Nullable
    public List<String> cdn_tags;
    public ArrayList<String> colorful_list;
    @Nullable
    public String family_tag_icon;
    @Nullable
    public String alliance_member_type;
    @Nullable
    public ArrayList<Long> contract_uids;
    /** The room's limit badge: hidden unless allowed as the contract badge is (limit_hide, limit_uids). */
    @Nullable
    public Integer limit_hide;
    @Nullable
    public ArrayList<Long> limit_uids;
    @Nullable
    public String limit_icon;
    /** 1 while the user plays a game from the seat. */
    public int isPlayingGame;
    @Nullable
    public WelviLioEntryInfo welviLio;
    @Nullable
    public MakeFriendsTagBean official_tag;
    /**
     * Set only by the two constructors that take an ins parameter; every other path leaves it 0.
     */
    public int ins;

    /**
     * Minimal form: nick, avatar and the four string attributes are empty, sex is -1, age is 0,
     * and every object argument is null except the colorful nickname.
     */
    public LantaRenUser(long uid, String accid, @Nullable UserColorfulNickNameInfoBean colorfulNickNameInfoBean) {
        this(uid, accid, "", "", -1, 0, "", "", "", "", null,
                null, null, null, null, colorfulNickNameInfoBean, null, null, null);
    }

    /**
     * Like the minimal form, but it keeps the avatar and sets no colorful nickname.
     */
    public LantaRenUser(long uid, String accid, String avatar,Boolean astrict) {
        this(uid, accid, "", avatar, -1, 0, "", "", "", "", null,
                null, null, null, null, null, null, null, null);
    }

    /**
     * Sets the nick, avatar, sex and colorful nickname. Age defaults to 0 here, while the JSON
     * constructor uses -1 for a missing age.
     */
    public LantaRenUser(long uid, String accid, String nick, String avatar, int sex,
                         @Nullable UserColorfulNickNameInfoBean colorfulNickNameInfoBean) {
        this(uid, accid, nick, avatar, sex, 0, "", "", "", "", null,
                null, null, null, null, colorfulNickNameInfoBean, null, null, null);
    }

    /**
     * Same as the previous constructor, plus alliance_member_type, which goes in the last slot of
     * the 19-argument constructor.
     */
    public LantaRenUser(long uid, String accid, String nick, String avatar, int sex,
                         @Nullable UserColorfulNickNameInfoBean colorfulNickNameInfoBean, @Nullable String alliance_member_type) {
        this(uid, accid, nick, avatar, sex, 0, "", "", "", "", null,
                null, null, null, null, colorfulNickNameInfoBean, null, null, alliance_member_type);
    }

    /**
     * Every value-based constructor ends here. It assigns its arguments one field at a time.
     * Fields without a parameter (ani, sofa, contract_uids, the limit_* fields, isPlayingGame and
     * others) keep Java defaults: null, or 0 for primitives.
     */
    public LantaRenUser(long uid, String accid, String nick, String avatar, int sex, int age,
                         String vipType, String contractIcon, String contractEffects,
                         String userRole, @Nullable DressUp dressUp, @Nullable Level level, @Nullable INobleInfo nobleInfo,
                         @Nullable List<MakeFriendsTagBean> medals, @Nullable List<MakeFriendsTagBean> tags,
                         @Nullable UserColorfulNickNameInfoBean colorful_nick, @Nullable List<String> cdn_tags, @Nullable FansClub club, @Nullable String alliance_member_type) {
        this.accid = accid;
        this.nick = nick;
        this.avatar = avatar;
        this.uid = uid;
        // avatar_dress is derived, not passed. With a null dressUp it stays null rather than
        // empty, so toJson omits it and a later JSON read restores it as "".
        if (dressUp != null)
            this.avatar_dress = dressUp.getAvatar_dress();
        this.sex = sex;
        this.age = age;
        this.contract_icon = contractIcon;
        this.contract_effects = contractEffects;
        this.medals = medals;
        this.tags = tags;
        this.userRole = userRole;
        this.dressUp = dressUp;
        this.nobleInfo = nobleInfo;
        this.level = level;
        this.colorful_nick = colorful_nick;
        this.cdn_tags = cdn_tags;
        this.vip_type = vipType;
        this.fansClub = club;
        this.alliance_member_type = alliance_member_type;
    }

    /**
     * The full constructor with the official tag and the invisible level of the noble privilege.
     */
    public LantaRenUser(long uid, String accid, String nick, String avatar, int sex, int age,
                         String vipType, String contractIcon, String contractEffects,
                         String userRole, @Nullable DressUp dressUp, @Nullable Level level, @Nullable INobleInfo nobleInfo,
                         @Nullable List<MakeFriendsTagBean> medals, @Nullable List<MakeFriendsTagBean> tags,
                         @Nullable UserColorfulNickNameInfoBean colorful_nick, @Nullable List<String> cdn_tags, @Nullable FansClub club,
                         @Nullable String alliance_member_type, @Nullable MakeFriendsTagBean official_tag, int ins) {
        // Delegates with welviLio set to null, so instances built this way have no welviLio entry.
        this(uid, accid, nick, avatar, sex, age, vipType, contractIcon, contractEffects, userRole, dressUp, level,
                nobleInfo, medals, tags, colorful_nick, cdn_tags, club, null, alliance_member_type, official_tag, ins);
    }

    /**
     * As above, with the fans group the user has joined in the room.
     */
    public LantaRenUser(long uid, String accid, String nick, String avatar, int sex, int age,
                         String vipType, String contractIcon, String contractEffects,
                         String userRole, @Nullable DressUp dressUp, @Nullable Level level, @Nullable INobleInfo nobleInfo,
                         @Nullable List<MakeFriendsTagBean> medals, @Nullable List<MakeFriendsTagBean> tags,
                         @Nullable UserColorfulNickNameInfoBean colorful_nick, @Nullable List<String> cdn_tags, @Nullable FansClub club,
                         @Nullable WelviLioEntryInfo welviLio, @Nullable String alliance_member_type,
                         @Nullable MakeFriendsTagBean official_tag, int ins) {
        // Runs the 19-argument constructor first, then sets the three fields it has no parameter
        // for. That constructor never touches these fields, so nothing it does is overwritten.
        this(uid, accid, nick, avatar, sex, age, vipType, contractIcon, contractEffects, userRole, dressUp, level,
                nobleInfo, medals, tags, colorful_nick, cdn_tags, club, alliance_member_type);
        this.welviLio = welviLio;
        this.official_tag = official_tag;
        this.ins = ins;
    }


    public String getAccid() {
        return accid;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getAvatar_dress() {
        return avatar_dress;
    }

    public String getNick() {
        return nick;
    }

    public int getAge() {
        return age;
    }

    public int getSex() {
        return sex;
    }

    public String getContractIcon() {
        return contract_icon;
    }

    public String getContractEffects() {
        return contract_effects;
    }

    public long getUid() {
        return uid;
    }

    /**
     * RtcUser's id accessor; it returns the same uid as getUid.
     */
    @Override
    public long getUID() {
        return uid;
    }

    /**
     * Reads the nine fields in exactly the order writeToParcel writes them. Any change to one side
     * must be mirrored on the other, or values land in the wrong fields. All other fields stay at
     * Java defaults.
     */
    public LantaRenUser(Parcel in) {
        this.accid = in.readString();
        this.uid = in.readLong();
        this.nick = in.readString();
        this.avatar = in.readString();
        this.avatar_dress = in.readString();
        this.sex = in.readInt();
        this.age = in.readInt();
        this.contract_icon = in.readString();
        this.contract_effects = in.readString();
    }

    /**
     * A missing key falls back to "" for strings, 0 for uid, and -1 for sex and age. For example,
     * {"accid":"a1"} gives uid 0, sex -1, age -1 and an empty nick.
     */
    public LantaRenUser(@NonNull JSONObject jsonObject) {
        this.accid = jsonObject.optString(ACCOUNT_KEY, "");
        this.nick = jsonObject.optString(NICK_KEY, "");
        this.avatar = jsonObject.optString(AVATAR_KEY, "");
        this.uid = jsonObject.optLong(UID_KEY, 0);
        this.avatar_dress = jsonObject.optString(AVATAR_DRESS_KEY, "");
        this.sex = jsonObject.optInt(SEX_KEY, -1);
        this.age = jsonObject.optInt(AGE_KEY, -1);
        this.contract_icon = jsonObject.optString(CONTRACT_ICON_KEY, "");
        this.contract_effects = jsonObject.optString(CONTRACT_EFFECTS_KEY, "");
    }

    /**
     * Each of the six string fields is written only when it is non-empty, while uid, sex and age
     * are always written. A null or empty nick is omitted, and the JSON constructor reads it back
     * as "", so null strings come back as empty ones.
     */
    public JSONObject toJson() {
        JSONObject jsonObject = new JSONObject();
        try {
            if (!TextUtils.isEmpty(accid))
                jsonObject.put(ACCOUNT_KEY, accid);
            if (!TextUtils.isEmpty(nick))
                jsonObject.put(NICK_KEY, nick);
            if (!TextUtils.isEmpty(avatar))
                jsonObject.put(AVATAR_KEY, avatar);
            if (!TextUtils.isEmpty(avatar_dress))
                jsonObject.put(AVATAR_DRESS_KEY, avatar_dress);

            if (!TextUtils.isEmpty(contract_icon))

                jsonObject.put(CONTRACT_ICON_KEY, contract_icon);
            if (!TextUtils.isEmpty(contract_effects))
                jsonObject.put(CONTRACT_EFFECTS_KEY, contract_effects);
            jsonObject.put(UID_KEY, uid);
            jsonObject.put(SEX_KEY, sex);
            jsonObject.put(AGE_KEY, age);
        } catch (JSONException e) {
            // If a put fails, the object is still returned, holding whatever keys were added
            // before the failure.
            e.printStackTrace();
        }
        return jsonObject;
    }

    /**
     * Parcelable requires this creator to rebuild instances; it delegates to the Parcel
     * constructor, so its field order applies.
     */
    public static final Creator<LantaRenUser> CREATOR = new Creator<LantaRenUser>() {
        @Override
        public LantaRenUser createFromParcel(Parcel in) {
            return new LantaRenUser(in);
        }

        @Override
        public LantaRenUser[] newArray(int size) {
            return new LantaRenUser[size];
        }
    };

    @Override
    public int describeContents() {
        // 0 because the parcel holds only strings and numbers, with no file descriptors.
        return 0;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (obj == null || getClass() != obj.getClass())
            return false;

        LantaRenUser user = (LantaRenUser) obj;

        // Only accid is compared. Two users with accid "a1" but uids 5 and 9 are equal.
        return this.accid.equals(user.accid);
    }

    @Override
    public int hashCode() {
        // Must stay consistent with equals; both rely on accid alone, so instances that are equal
        // always share a hash.
        return this.accid.hashCode();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order must match LantaRenUser(Parcel). Only these nine fields cross a parcel;
        // dress-up, level, noble info, tags and the rest are dropped.
        dest.writeString(this.accid);
        // Written as a long right after accid, matching readLong in the Parcel constructor.
        dest.writeLong(this.uid);
        dest.writeString(this.nick);
        dest.writeString(this.avatar);
        dest.writeString(this.avatar_dress);
        dest.writeInt(this.sex);
        dest.writeInt(this.age);
        dest.writeString(this.contract_icon);
        dest.writeString(this.contract_effects);
    }


}
