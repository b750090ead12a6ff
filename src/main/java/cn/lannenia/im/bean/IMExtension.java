/*
 * IMExtension holds the sender profile and decorations that travel with an IM message: name,
 * avatar, privilege flags, fan-club badge and decoration images. The LantaRenUser constructor
 * fills it on the sending side, format2JSONObject writes it out, and parserMap (from a decoded
 * map) or parserJSONObject (from a JSON string via Gson) read it back. Two layouts share one
 * object. When cdn_tags is non-null, the decoration fields are skipped and the list goes to
 * IMExtConvert together with this instance. Otherwise each decoration field is carried on its own.
 * Image URLs can have their prefix swapped for a placeholder on write through ImagePrefixRegistry,
 * and the placeholder is swapped back to the prefix on read.
 */
package cn.lannenia.im.bean;

import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.lannenia.im.bean.welvilio.WelviLioEntryInfo;
import cn.lannenia.im.lantaren.model.LantaRenUser;
import cn.lannenia.peanut.bean.room.fans.FansClub;

import com.google.gson.annotations.SerializedName;
import com.lannenia.work.bean.MakeFriendsTagBean;
import com.lannenia.work.bean.UserColorfulNickNameInfoBean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.gift2.ImagePrefixRegistry;
import app.json.JsonUtils;

/**
 * Implements Serializable, so every field type kept here, including the nested WelviLioInfo, must
 * stay serializable.
 */
public class IMExtension implements Serializable {
    //赋值某些属性的版本号
    public int v = 0;
    /**
     * uid, imId, nickName, avatar, gender, age and ins are written on every format2JSONObject
     * call, whatever the layout.
     */
    public long uid = 0;
    public String imId = "";
    @SerializedName("nick_name")
    public String nickName = "";
    public String avatar = "";
    /**
     * -1 is the value before any sender data is set; format2JSONObject still writes it as is.
     */
    public int gender = -1;
    public String icmbg = "";//收益等级背景
    public String bubble_i = "";
    public String bubble_a = "";
    public String ad = "";//头像装饰
    @SerializedName("pn")
    public String privilegeName = "";
    @SerializedName("pib")
    public String privilegeIncomeBg = "";
    public int age;
    @SerializedName("user_role")
    public String userRole;
    @Nullable
    public String vt;//是否是vip用户
    public int ins;

    @SerializedName("ep")
    public boolean enterPrivilege;
    @SerializedName("hp")
    public boolean highlightPrivilege;

    /**
     * null and empty mean different things: null selects the per-field layout, while an empty list
     * selects the cdn_tags layout but writes no cdn_tags key.
     */
    @Nullable
    public List<String> cdn_tags;
    @Nullable
    public List<MakeFriendsTagBean> medals;//贵族图片，徽章、主播认证等图片列表
    @Nullable
    public List<MakeFriendsTagBean> tags;//用户标签图片列表
    @Nullable
    public UserColorfulNickNameInfoBean cf_n;
    public String role;
    public MakeFriendsTagBean o_t;
    public String tl;//尾灯
    public int tlh;
    public int tlw;

    /** 粉丝等级 */
    public int fl;
    /** 粉丝团信息 */
    @SerializedName("f_g")
    @Nullable
    public WelviLioInfo f_g;

    /**
     * Fan-club badge, stored under the short keys i, n, b_c and l_s; parseWelviLioInfo reads the
     * same keys back.
     */
    public static class WelviLioInfo implements Serializable {
        /** 用户粉丝团勋章 */
        @SerializedName("i")
        public String badgeIcon = "";
        /** 用户粉丝团名称 */
        @SerializedName("n")
        public String badgeName = "";
        /** 用户粉丝团背景 */
        @SerializedName("b_c")
        public String badgeBg = "";
        /** 点亮状态 */
        @SerializedName("l_s")
        public int lightStatus = 0;

        /**
         * Empty strings are left out, but l_s is always written. Only the icon goes through
         * placeholder conversion, and parseWelviLioInfo restores only the icon.
         */
        public org.json.JSONObject toJSONObject(boolean usePlaceholderImage) {
            org.json.JSONObject json = new org.json.JSONObject();
            try {
                if (!TextUtils.isEmpty(badgeIcon)) {
                    json.put("i", usePlaceholderImage ? ImagePrefixRegistry.getInstance().replacePrefixWithPlaceholder(badgeIcon) : badgeIcon);
                }
                if (!TextUtils.isEmpty(badgeName)) {
                    json.put("n", badgeName);
                }
                if (!TextUtils.isEmpty(badgeBg)) {
                    json.put("b_c", badgeBg);
                }
                json.put("l_s", lightStatus);
            } catch (Exception e) {
                //ignore
            }
            return json;
        }
    }

    public IMExtension() {
    }

    /**
     * True only while cdn_tags is null; format2JSONObject uses it to allow placeholder conversion
     * of the avatar only in the per-field layout.
     */
    private boolean imagePrefix() {
        if (cdn_tags != null) {
            return false;
        }
        return true;
    }

    /**
     * With the flag false the URL is returned unchanged.
     */
    private String imagePrefix(String cdnUrl, boolean usePlaceholderImage) {
        return usePlaceholderImage ? ImagePrefixRegistry.getInstance().replacePrefixWithPlaceholder(cdnUrl) : cdnUrl;
    }

    /**
     * With isFullScreenSender true, only the identity fields, vip type and ins are copied;
     * privileges, decorations and the fan-club badge keep their defaults.
     */
    public IMExtension(LantaRenUser user, boolean isFullScreenSender) {
        uid = user.uid;
        imId = user.accid;
        nickName = user.nick;
        avatar = user.avatar;
        gender = user.sex;
        age = user.age;
        userRole = user.userRole;
        vt = user.vip_type;
        ins = user.ins;
        if (!isFullScreenSender) {
            if (user.nobleInfo != null) {
                privilegeName = user.nobleInfo.getNobleLevelName();
                privilegeIncomeBg = user.nobleInfo.getNobleEnterMsgBg();
                enterPrivilege = INobleInfo.checkUserNoble(user.nobleInfo, "ROOM_WELCOME");
                highlightPrivilege = INobleInfo.checkUserNoble(user.nobleInfo, "NICK_HIGHLIGHT");
            }

            // The user's list reference is kept, and all dress-up, level, medal, tag and nickname
            // fields are skipped because the cdn_tags layout carries them.
            if (user.cdn_tags != null) {
                this.cdn_tags = user.cdn_tags;
            } else {
                if (user.dressUp != null) {
                    bubble_i = user.dressUp.getChat_bubble_ios();
                    bubble_a = user.dressUp.getChat_bubble_android();
                    ad = user.dressUp.getAvatar_dress();
                    tl = user.dressUp.getTail_light();
                    tlh = user.dressUp.getTail_light_height();
                    tlw = user.dressUp.getTail_light_width();
                }
                // A level of 0 or below leaves fl at 0, which format2JSONObject then omits.
                if (user.fansClub != null && user.fansClub.getFansLevel() > 0) {
                    fl = user.fansClub.getFansLevel();
                }
                if (user.level != null) {
                    icmbg = user.level.income_bg_icon;
                }
                medals = user.medals;
                tags = user.tags;
                if (user.colorful_nick != null) {
                    cf_n = user.colorful_nick;
                }
                role = user.alliance_member_type;
                if (user.official_tag != null) {
                    o_t = user.official_tag;
                }
            }

            // Runs in both layouts, so f_g is set whenever the sender is not full-screen.
            f_g = buildWelviLioInfo(user.welviLio);
        }
    }

    @Nullable
    private WelviLioInfo buildWelviLioInfo(@Nullable WelviLioEntryInfo welviLio) {
        // Only a join status of 1 yields a badge; any other status or a missing entry clears f_g
        // to null.
        if (welviLio == null || welviLio.getJoinStatus() != 1) {
            return null;
        }
        WelviLioInfo info = new WelviLioInfo();
        info.badgeIcon = welviLio.getBadgeIcon();
        info.badgeName = welviLio.getBadgeName();
        info.badgeBg = welviLio.getBadgeBg();
        info.lightStatus = welviLio.getLightStatus();
        return info;
    }

    @NonNull
    private ArrayList<MakeFriendsTagBean> getTags(List<Map<String, Object>> tagsMap) {
        ArrayList<MakeFriendsTagBean> tags2 = new ArrayList<>();
        for (int i = 0; i < tagsMap.size(); i++) {
            Map<String, Object> next = tagsMap.get(i);
            // A missing ext becomes an empty string rather than null.
            String ext = next.get("ext") != null ? next.get("ext").toString() : "";
            Object rawImageUrl = next.get("image_url");
            if (rawImageUrl != null) {
                String image_url = ImagePrefixRegistry.getInstance().replacePlaceholderWithPrefix(rawImageUrl.toString());
                // Numbers from a decoded JSON map may arrive as doubles, so they go through
                // Double: "36.0" parses to 36.0 and casts to 36. A missing size becomes 0.
                int tag_h = next.get("tag_h") != null ? (int) Double.parseDouble(next.get("tag_h").toString()) : 0;
                int tag_w = next.get("tag_w") != null ? (int) Double.parseDouble(next.get("tag_w").toString()) : 0;
                tags2.add(new MakeFriendsTagBean("TAG", ext, image_url, tag_w, tag_h));
            }
        }
        return tags2;
    }

    @Nullable
    private WelviLioInfo parseWelviLioInfo(@Nullable Object object) {
        if (object == null) {
            return null;
        }
        try {
            org.json.JSONObject json;
            if (object instanceof Map) {
                json = new org.json.JSONObject((Map<?, ?>) object);
            } else if (object instanceof org.json.JSONObject) {
                json = (org.json.JSONObject) object;
            } else {
                json = new org.json.JSONObject(String.valueOf(object));
            }
            WelviLioInfo info = new WelviLioInfo();
            String icon = json.optString("i", "");
            // Restores the prefix on the icon only, matching toJSONObject, which converts only the
            // icon.
            info.badgeIcon = ImagePrefixRegistry.getInstance().replacePlaceholderWithPrefix(icon);
            info.badgeName = json.optString("n", "");
            info.badgeBg = json.optString("b_c", "");
            info.lightStatus = json.optInt("l_s", 0);
            return info;
        } catch (Exception ignored) {
            return null;
        }
    }

    /**
     * Gson fills the fields by their serialized names; when cdn_tags is present, IMExtConvert is
     * then handed the list and the new instance.
     */
    public static IMExtension parserJSONObject(String json) {
        IMExtension imExtension = JsonUtils.fromJson(json, IMExtension.class);
        if (imExtension.cdn_tags != null) {
            IMExtConvert.INSTANCE.convert(imExtension.cdn_tags, imExtension);
        }
        return imExtension;
    }

    /**
     * Appends to medals rather than replacing them, and creates the list if needed. Empty strings
     * are skipped, and the URLs are stored without placeholder restoration.
     */
    private void setOldUserTags(List<String> oldUserTags) {
        if (medals == null) {
            medals = new ArrayList<>();
        }
        for (int i = 0; i < oldUserTags.size(); i++) {
            if (!oldUserTags.get(i).isEmpty()) {
                MakeFriendsTagBean makeFriendsTagBean = new MakeFriendsTagBean();
                makeFriendsTagBean.setImage_url(oldUserTags.get(i));
                medals.add(makeFriendsTagBean);
            }
        }
    }

    //添加属性时，先get判断是否为空，然后put
    public org.json.JSONObject format2JSONObject(boolean shouldConvertToPlaceholder) {
        // Any exception is logged, and the object built up to that point is returned, so output
        // can be partial.
        org.json.JSONObject jsonObject = new org.json.JSONObject();
        try {
            // A fixed number is written here; the v field is never used for output.
            jsonObject.put("v", 23900L);
            jsonObject.put("uid", uid);
            jsonObject.put("im_id", imId);
            jsonObject.put("nick_name", nickName);
            // The avatar is converted only when both the per-field layout is in use and the caller
            // asks for placeholders.
            jsonObject.put("avatar", imagePrefix(avatar, imagePrefix() && shouldConvertToPlaceholder));
            jsonObject.put("gender", gender);
            jsonObject.put("age", age);
            // Optional strings, and the flags below, are written only when set, so a reader keeps
            // its own defaults for missing keys.
            if (!TextUtils.isEmpty(userRole)) {
                jsonObject.put("user_role", userRole);
            }
            if (!TextUtils.isEmpty(vt)) {
                jsonObject.put("vt", vt);
            }
            if (!TextUtils.isEmpty(privilegeName)) {
                jsonObject.put("pn", privilegeName);
            }
            if (!TextUtils.isEmpty(privilegeIncomeBg)) {
                jsonObject.put("pib", privilegeIncomeBg);
            }
            if (enterPrivilege) jsonObject.put("ep", true);
            if (highlightPrivilege) jsonObject.put("hp", true);
            // Only a non-zero fans level is written.
            if (this.fl != 0) {
                jsonObject.put("fl", this.fl);
            }

            if (this.f_g != null) {
                org.json.JSONObject fansJson = this.f_g.toJSONObject(shouldConvertToPlaceholder);
                // An empty badge object is not sent.
                if (fansJson.length() > 0) {
                    jsonObject.put("f_g", fansJson);
                }
            }

            // 新结构：cdn_tags 非空则只传 cdn_tags，解析端 IMExtConvert 会从 cdn_tags 还原 UI 字段
            if (cdn_tags != null) {
                // With an empty list, neither cdn_tags nor any per-field decoration is written.
                // parserMap on the receiving side then takes its legacy branch, finds no medals
                // key and builds medals from whichever old keys are present.
                if (!cdn_tags.isEmpty()) {
                    org.json.JSONArray tagsArray = new org.json.JSONArray();
                    for (String url : cdn_tags) {
                        tagsArray.put(url);
                    }
                    jsonObject.put("cdn_tags", tagsArray);
                }
            } else {
                // 旧结构：cdn_tags 为空时照常传各单字段和 medals/tags/tl
                if (!TextUtils.isEmpty(icmbg)) {
                    // Each decoration URL here goes through the same optional placeholder
                    // conversion, role included.
                    jsonObject.put("icmbg", imagePrefix(icmbg, shouldConvertToPlaceholder));
                }
                if (!TextUtils.isEmpty(bubble_i)) {
                    jsonObject.put("bubble_i", imagePrefix(bubble_i, shouldConvertToPlaceholder));
                }
                if (!TextUtils.isEmpty(bubble_a)) {
                    jsonObject.put("bubble_a", imagePrefix(bubble_a, shouldConvertToPlaceholder));
                }
                if (!TextUtils.isEmpty(ad)) {
                    jsonObject.put("ad", imagePrefix(ad, shouldConvertToPlaceholder));
                }
                if (medals != null && !medals.isEmpty()) {
                    org.json.JSONArray medalArray = new org.json.JSONArray();//贵族图片
                    // Each bean serializes itself and applies the same placeholder choice.
                    for (MakeFriendsTagBean bean : medals) {
                        medalArray.put(bean.toJSONObject(shouldConvertToPlaceholder));
                    }
                    jsonObject.put("medals", medalArray);
                }
                if (tags != null && !tags.isEmpty()) {
                    org.json.JSONArray tagArray = new org.json.JSONArray();//用户标签
                    for (MakeFriendsTagBean bean : tags) {
                        tagArray.put(bean.toJSONObject(shouldConvertToPlaceholder));
                    }
                    jsonObject.put("tags", tagArray);
                }
                // tlh and tlw are sent only together with tl; parserMap reads them only when tl is
                // present.
                if (!TextUtils.isEmpty(tl)) {
                    jsonObject.put("tl", imagePrefix(tl, shouldConvertToPlaceholder));
                    jsonObject.put("tlh", tlh);
                    jsonObject.put("tlw", tlw);
                }
                if (cf_n != null) {
                    // The bean is turned into a JSON string by JsonUtils and then reparsed, so a
                    // nested object is written rather than a string.
                    jsonObject.put("cf_n", new org.json.JSONObject(JsonUtils.toJson(cf_n)));
                }
                if (!TextUtils.isEmpty(role)) {
                    jsonObject.put("role", imagePrefix(role, shouldConvertToPlaceholder));
                }
                if (o_t != null) {
                    jsonObject.put("o_t", new org.json.JSONObject(JsonUtils.toJson(o_t)));
                }
            }
            // Written after both branches, so ins is present in every layout; parserMap reads it
            // in both branches as well.
            jsonObject.put("ins", ins);
        } catch (Exception e) {
            Log.e("TAG", "format2JSONObject: IMExtension parse error");
        }
        return jsonObject;
    }

    /**
     * Only keys present in the map overwrite fields; all others keep their current values. v is
     * parsed in its own try, so a bad v does not stop the rest. Everything else shares one try, so
     * the first failing key silently skips all later keys.
     */
    public void parserMap(HashMap<String, Object> values) {
        try {
            if (values.get("v") != null) {
                v = (int) Double.parseDouble(values.get("v").toString());
            }
        } catch (Exception e) {
        }
        try {
            if (values.containsKey("uid")) {
                // Numeric values may come as doubles, such as "1.0E7", so they go through Double
                // before the cast.
                uid = (long) Double.parseDouble(values.get("uid").toString());
            }
            if (values.containsKey("im_id")) {
                imId = values.get("im_id").toString();
            }
            if (values.containsKey("nick_name")) {
                nickName = values.get("nick_name").toString();
            }
            if (values.containsKey("avatar")) {
                avatar = ImagePrefixRegistry.getInstance().replacePlaceholderWithPrefix(values.get("avatar").toString());
            }
            if (values.containsKey("gender")) {
                gender = (int) Double.parseDouble(values.get("gender").toString());
            }
            if (values.containsKey("age")) {
                age = (int) Double.parseDouble(values.get("age").toString());
            }
            if (values.containsKey("user_role")) {
                userRole = values.get("user_role").toString();
            }
            if (values.containsKey("vt")) {
                vt = values.get("vt").toString();
            }
            if (values.containsKey("fl")) {
                try {
                    fl = (int) Double.parseDouble(values.get("fl").toString());
                } catch (Exception e) {
                }
            }
            // A present but unparsable f_g value sets f_g to null.
            if (values.containsKey("f_g")) {
                f_g = parseWelviLioInfo(values.get("f_g"));
            }
            if (values.containsKey("privilege_name")) {
                privilegeName = values.get("privilege_name") != null ? values.get("privilege_name").toString() : "";
            }
            // pn is checked after privilege_name, so the short key wins when both are present; ep
            // and hp follow the same order below.
            if (values.containsKey("pn")) {
                privilegeName = values.get("pn") != null ? values.get("pn").toString() : "";
            }
            if (values.containsKey("pib")) {
                try {
                    privilegeIncomeBg = values.get("pib") != null ? values.get("pib").toString() : "";
                } catch (Throwable ignore) {
                }
            }
            if (values.containsKey("enter_privilege")) {
                // A null value or any string other than "true", in any case, gives false.
                enterPrivilege = values.get("enter_privilege") != null && Boolean.parseBoolean(values.get("enter_privilege").toString());
            }
            if (values.containsKey("ep")) {
                enterPrivilege = values.get("ep") != null && Boolean.parseBoolean(values.get("ep").toString());
            }
            if (values.containsKey("highlight_privilege")) {
                highlightPrivilege = values.get("highlight_privilege") != null && Boolean.parseBoolean(values.get("highlight_privilege").toString());
            }
            if (values.containsKey("hp")) {
                highlightPrivilege = values.get("hp") != null && Boolean.parseBoolean(values.get("hp").toString());
            }

            // 新结构先判，由 IMExtConvert 从 cdn_tags 合并字段
            if (values.containsKey("cdn_tags")) {
                Object rawCdnTags = values.get("cdn_tags");
                if (rawCdnTags instanceof List) {
                    List<String> rawList = (List<String>) rawCdnTags;
                    IMExtConvert.INSTANCE.convert(rawList, this);
                }
                // ins is read in this branch too, because it is written outside the layout
                // branches.
                if (values.containsKey("ins")) {
                    ins = (int) Double.parseDouble(values.get("ins").toString());
                }
            } else {
                if (values.containsKey("icmbg")) {
                    icmbg = ImagePrefixRegistry.getInstance().replacePlaceholderWithPrefix(values.get("icmbg").toString());
                }
                if (values.containsKey("bubble_i")) {
                    bubble_i = ImagePrefixRegistry.getInstance().replacePlaceholderWithPrefix(values.get("bubble_i").toString());
                }
                if (values.containsKey("bubble_a")) {
                    bubble_a = ImagePrefixRegistry.getInstance().replacePlaceholderWithPrefix(values.get("bubble_a").toString());
                }
                if (values.containsKey("ad")) {
                    ad = ImagePrefixRegistry.getInstance().replacePlaceholderWithPrefix(values.get("ad").toString());
                }
                if (values.containsKey("medals")) {
                    List<Map<String, Object>> medalsMap = (List<Map<String, Object>>) values.get("medals");
                    // A null or empty medals list leaves the current medals unchanged.
                    if (medalsMap != null && medalsMap.size() > 0) {
                        medals = getTags(medalsMap);
                    }
                } else {
                    // Without a medals key, the single legacy keys icmic, ncp, medal and medalExt
                    // are collected in that order, and setOldUserTags appends the non-empty ones
                    // as medals.
                    ArrayList<String> oldUserTags = new ArrayList<>();
                    if (values.containsKey("icmic")) {
                        oldUserTags.add(values.get("icmic").toString());
                    }
                    if (values.containsKey("ncp")) {
                        oldUserTags.add(values.get("ncp").toString());
                    }
                    if (values.containsKey("medal")) {
                        oldUserTags.add(values.get("medal") != null ? values.get("medal").toString() : "");
                    }
                    if (values.containsKey("medalExt")) {
                        oldUserTags.add(values.get("medalExt") != null && !TextUtils.isEmpty(values.get("medalExt").toString()) ? values.get("medalExt").toString() : "");
                    }
                    setOldUserTags(oldUserTags);
                }
                if (values.containsKey("tags")) {
                    List<Map<String, Object>> tagsMap = (List<Map<String, Object>>) values.get("tags");
                    if (tagsMap != null && tagsMap.size() > 0) {
                        tags = getTags(tagsMap);
                    }
                }
                // Checks for a non-null value, not just the key. If tlw is missing or bad, the
                // inner try stops before tlh, so both sizes keep their previous values.
                if (values.get("tl") != null) {
                    tl = values.get("tl").toString();
                    tl = ImagePrefixRegistry.getInstance().replacePlaceholderWithPrefix(tl);
                    try {
                        tlw = (int) Double.parseDouble(values.get("tlw").toString());
                        tlh = (int) Double.parseDouble(values.get("tlh").toString());
                    } catch (Exception e) {
                    }
                }
                if (values.containsKey("cf_n")) {
                    // The map value is turned back into JSON and reparsed by Gson, which converts
                    // the decoded map into the bean type.
                    cf_n = JsonUtils.fromJson(JsonUtils.toJson(values.get("cf_n")), UserColorfulNickNameInfoBean.class);
                }
                if (values.containsKey("role")) {
                    // role is stored as a URL with the prefix restored, mirroring the placeholder
                    // conversion applied when writing.
                    role = ImagePrefixRegistry.getInstance().replacePlaceholderWithPrefix(values.get("role").toString());
                }
                if (values.containsKey("o_t")) {
                    o_t = JsonUtils.fromJson(JsonUtils.toJson(values.get("o_t")), MakeFriendsTagBean.class);
                }
                if (values.containsKey("ins")) {
                    ins = (int) Double.parseDouble(values.get("ins").toString());
                }
            }
        } catch (Exception e) {
        }
    }
}
