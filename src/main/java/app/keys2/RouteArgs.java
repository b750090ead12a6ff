/*
 * Builds the Bundle argument sets passed to routed pages. Each static method makes a fresh Bundle,
 * except registerInfoArgs, which fills the caller's bundle when one is given. The method fills the
 * Bundle under fixed string keys and returns it. Several wrappers delegate to a fuller builder
 * with default values, such as uidArgs to uidFromToArgs and mediaListArgs to
 * mediaListArgsWithDown. lantaRenBundle also reads and clears static fields on HomeTabState, so it
 * consumes shared navigation state.
 */
package app.keys2;

import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import cn.lannenia.common.utils.UrlSchemeParser;

import app.util.HomeTabState;

import behavior.UserLantaRenBehavior;
import behavior.UserLantaRenOpAction;

import kotlin.Pair;

import java.util.ArrayList;

import bundles.BundleUtils;

/**
 * 跳转页面配置参数列表
 *
 */

public class RouteArgs {


    /**
     * Writes the four profile fields and the source first, then copies extras on top. A key in
     * extras that matches one of these, for example "source", replaces the value set here.
     */
    public static Bundle userInfoArgs(String nickName, String avatar, String imId, long uid, String source, @Nullable Bundle extras){
        Bundle bundle = new Bundle();
        bundle.putString("PARAMS_NICK_NAME", nickName);
        bundle.putString("PARAMS_AVATAR", avatar);
        bundle.putString("PARAMS_IM_ID", imId);
        bundle.putLong("PARAMS_UID", uid);
        bundle.putString("source", source);
        if (extras != null) {
            bundle.putAll(extras);
        }
        return bundle;
    }

    public static Bundle positionArgs(int position) {
        return android.support.v4.media.session.a_2.a("position", position);
    }

    /**
     * The uid parameter is a boxed Long that putLong unboxes, so a null uid throws
     * NullPointerException.
     */
    public static Bundle positionAndTargetUidArgs(int position, Long uid) {
        Bundle bundle = android.support.v4.media.session.a_2.a("position", position);
        bundle.putLong("target_uid", uid);
        return bundle;
    }

    public static Bundle tabSelectedArgs(int tabSelected) {
        return android.support.v4.media.session.a_2.a("tab_selected", tabSelected);
    }

    public static Bundle mediaListArgs(ArrayList<? extends Parcelable> list, int position) {
        // Delegates with canDown false, so "media_list_down" is always present and false on this
        // path.
        return mediaListArgsWithDown(list, position, false);
    }

    public static Bundle mediaListArgsWithDown(ArrayList<? extends Parcelable> list, int position, boolean canDown) {
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList("media_list", list);
        bundle.putInt("media_list_position", position);
        bundle.putBoolean("media_list_down", canDown);
        return bundle;
    }

    public static Bundle uidArgs(long uid) {
        // Passes empty strings for both the target and the source, so the result holds only "uid".
        return uidFromToArgs(uid, "", "");
    }

    public static Bundle uidTabArgs(long uid, int tabPosition, boolean isShowRightIn) {
        Bundle bundle = new Bundle();
        bundle.putLong("uid", uid);
        bundle.putBoolean("right_in", isShowRightIn);
        // A negative tabPosition leaves "tab_position" out entirely, so the reader falls back to
        // its own default rather than receiving a sentinel value.
        if (tabPosition >= 0) {
            bundle.putInt("tab_position", tabPosition);
        }
        return bundle;
    }

    public static Bundle uidFromArgs(long uid, String from) {
        return uidFromToArgs(uid, "", from);
    }

    /**
     * The target goes under the key "args" and the source under "from". Each is stored only when
     * non-empty, so uidFromArgs(7, "feed") yields just uid=7 and from="feed".
     */
    public static Bundle uidFromToArgs(long uid, String to, String from) {
        Bundle bundle = new Bundle();
        bundle.putLong("uid", uid);
        if (!TextUtils.isEmpty(from)) {
            bundle.putString("from", from);
        }
        if (!TextUtils.isEmpty(to)) {
            bundle.putString("args", to);
        }
        return bundle;
    }

    /**
     * Passes a null age config, so only the sex flag and an optional birth value are written.
     */
    public static Bundle registerSexArgs(Bundle bundle, boolean sex, @Nullable Long birth) {
        return registerInfoArgs(bundle, sex, birth, null);
    }

    public static Bundle registerInfoArgs(Bundle bundle, boolean sex, @Nullable Long birth, @Nullable Parcelable ageConfig) {
        // A non-null bundle is filled and returned as the same object, so the caller's bundle
        // gains these keys. Null gets a new Bundle.
        if (bundle == null) {
            bundle = new Bundle();
        }
        bundle.putBoolean("user_register_sex", sex);
        if (birth != null) {
            bundle.putLong("user_register_birth", birth);
        }
        if (ageConfig != null) {
            bundle.putParcelable("user_register_age_config", ageConfig);
        }
        return bundle;
    }

    /**
     * Produces the same bundle as positionArgs, under the same "position" key.
     */
    public static Bundle positionOnlyArgs(int position) {
        return android.support.v4.media.session.a_2.a("position", position);
    }

    public static Bundle typedObjectArgs(int type, ArrayList<? extends Parcelable> list) {
        Bundle bundle = android.support.v4.media.session.a_2.a("type", type);
        // Both a null list and an empty list omit "object", so the reader sees only "type".
        if (list != null && list.size() != 0) {
            bundle.putParcelableArrayList("object", list);
        }
        return bundle;
    }

    public static Bundle thirdGameArgs(String url) {
        // The URL's scheme parameters become the starting bundle. When "game_id" is missing or
        // empty, that parsed bundle is returned without the third_game_* keys.
        Bundle bundle = UrlSchemeParser.toBundle(url);
        try {
            String id = bundle.getString("game_id", "");
            if (TextUtils.isEmpty(id)) {
                return bundle;
            }
            if (!TextUtils.isEmpty(id)) {
                bundle.putString("third_game_id", id);
            }
            // When "game_url_spec" is absent it defaults to the string "0", and "game_url"
            // defaults to "". Both are copied under the "third_game_" keys.
            String gamePosition = bundle.getString("game_url_spec", "0");
            bundle.putString("third_game_url", bundle.getString("game_url", ""));
            bundle.putString("third_game_url_spec", gamePosition);
            String roomId = bundle.getString("room_id");
            if (!TextUtils.isEmpty(roomId)) {
                // Overwrites the string "room_id" with its long value under the same key. A
                // non-numeric value makes parseLong throw; the catch below swallows it, and
                // "room_id" keeps its string form.
                bundle.putLong("room_id", Long.parseLong(roomId));
            }
        } catch (Throwable ignored) {

        }
        return bundle;
    }

    public static Bundle trendIdArgs(long trendId) {
        Bundle bundle = new Bundle();
        bundle.putLong("trend_id", trendId);
        return bundle;
    }

    public static Bundle trendUidArgs(long trendId, long uid) {
        Bundle bundle = new Bundle();
        bundle.putLong("trend_id", trendId);
        bundle.putLong("uid", uid);
        return bundle;
    }

    /**
     * The fromPage value is stored under the key "attention", which is the key a reader must use.
     */
    public static Bundle trendAttentionArgs(long trendId, long uid, int fromPage, int supportCover, int scene) {
        Bundle bundle = new Bundle();
        bundle.putLong("trend_id", trendId);
        bundle.putLong("uid", uid);
        bundle.putInt("attention", fromPage);
        bundle.putInt("support_cover", supportCover);
        bundle.putInt("scene", scene);
        return bundle;
    }

    /**
     * Values go under reused keys: templateId under "trend_id", fromPage under "uid",
     * templateContent under "trend_type", scene under "attention", from under "support_cover",
     * trendTabType under "from", and defaultTag under "content". The topicId parameter is a boxed
     * Long that putLong unboxes, so null throws NullPointerException.
     */
    public static Bundle trendPublishArgs(long templateId, long fromPage, String templateContent, int scene, int from, int trendTabType, String defaultTag, Long topicId) {
        Bundle bundle = new Bundle();
        bundle.putLong("trend_id", templateId);
        bundle.putLong("uid", fromPage);
        bundle.putString("trend_type", templateContent);
        bundle.putInt("attention", scene);
        bundle.putInt("support_cover", from);
        bundle.putInt("from", trendTabType);
        bundle.putString("content", defaultTag);
        bundle.putLong("topic_id", topicId);
        return bundle;
    }

    public static Bundle tabPositionArgs(int tabPosition) {
        Bundle bundle = new Bundle();
        // Same negative-means-omitted rule as uidTabArgs: a call with -1 returns an empty Bundle.
        if (tabPosition >= 0) {
            bundle.putInt("tab_position", tabPosition);
        }
        return bundle;
    }

    public static Bundle fromArgs(String args) {
        return BundleUtils.ofString("from", args);
    }

    public static Bundle videoInfoArgs(Parcelable videoInfo) {
        Bundle bundle = new Bundle();
        bundle.putParcelable("video_info", videoInfo);
        return bundle;
    }

    /**
     * The live record ID and the edit flag go into a fresh bundle. That bundle is then passed as
     * the extra to lantaRenBundle, which copies it and adds the room fields and the source fields.
     */
    public static Bundle lantaRenArgs(Parcelable roomInfo, long liveRecordId, long roomId, boolean isInfoEdit) {
        Bundle bundle = new Bundle();
        // Only a positive ID is stored, matching the roomId rule in lantaRenBundle.
        if (liveRecordId > 0) {
            bundle.putLong("voice_room_LIVE_RECORD_ID", liveRecordId);
        }
        bundle.putBoolean("room_info_edit", isInfoEdit);
        return lantaRenBundle(roomInfo, roomId, bundle);
    }

    public static Bundle lantaRenBundle(Parcelable roomInfo, long roomId, @Nullable Bundle extra) {
        Bundle bundle;
        if (extra != null) {
            // Copies the mappings from extra so the puts below leave the caller's Bundle
            // unchanged.
            bundle = new Bundle(extra);
        } else {
            bundle = new Bundle();
        }
        if (roomInfo != null) {
            bundle.putParcelable("voice_room_info", roomInfo);
        }
        if (roomId > 0) {
            bundle.putLong("room_id", roomId);
        }
        // Source priority, first match wins: "vr_local_source" from the extra, then
        // HomeTabState.channelTag, then a "from" of "auto" or "recommend_banner_game", then the
        // recorded user operation, and otherwise "other".
        String localFromParam = bundle.getString("vr_local_source", "");
        if (!TextUtils.isEmpty(localFromParam)) {
            bundle.putString("voice_room_from", localFromParam);
        } else {
            String postFromParam = HomeTabState.channelTag;
            if (!TextUtils.isEmpty(postFromParam)) {
                // Any channel tag containing "RandomRoomPopup" collapses to that word. For
                // example, "Home_RandomRoomPopup_2" becomes "MainActivity_&_RandomRoomPopup",
                // while "Hot" becomes "MainActivity_&_Hot".
                bundle.putString("voice_room_from", "MainActivity_&_" + (postFromParam.contains("RandomRoomPopup") ? "RandomRoomPopup" : postFromParam));
                // Clears the tag so that the next room entry does not inherit this channel as its
                // source.
                HomeTabState.channelTag = null;
                // Returning here skips the banner fields below. On this path
                // HomeTabState.lastTabTime and lastTab are neither written into the bundle nor
                // reset.
                return bundle;
            }
            String locFrom = bundle.getString("from", "");
            if (TextUtils.equals("auto", locFrom)) {
                bundle.putString("voice_room_from", "auto");
            } else if (TextUtils.equals("recommend_banner_game", locFrom)) {
                bundle.putString("voice_room_from", "recommend_banner_game");
            } else {
                // The recorded action is used only when its click source is non-empty. Its parent
                // tab and sub tab are then stored with it; otherwise the source is "other" and no
                // tab keys are written.
                UserLantaRenOpAction opRecord = UserLantaRenBehavior.resolveOpAction();
                String comeFrom = "";
                if (opRecord != null) {
                    comeFrom = opRecord.getClickFrom();
                }
                if (!TextUtils.isEmpty(comeFrom) && opRecord != null) {
                    bundle.putString("voice_room_from", comeFrom);
                    bundle.putString("voice_room_from_tab", opRecord.getClickParentTab());
                    bundle.putString("voice_room_from_sub_tab", opRecord.getClickSubTab());
                } else {
                    bundle.putString("voice_room_from", "other");
                }
            }
        }
        // The last home tab time and tab are copied under the banner keys and then reset to 0 and
        // "". A second call without new tab state therefore writes 0 and "".
        long bannerId = HomeTabState.lastTabTime;
        String banner_dex = HomeTabState.lastTab;
        bundle.putLong("voice_room_from_banner_id", bannerId);
        bundle.putString("voice_room_from_banner_dex", banner_dex);
        HomeTabState.lastTabTime = 0;
        HomeTabState.lastTab = "";
        return bundle;
    }

    @SafeVarargs
    public static Bundle webArgs(String webUrl, @Nullable Pair<String, Object>... pairs) {
        Bundle bundle = BundleUtils.ofString("webUrl", webUrl);
        try {
            if (pairs != null) {
                for (Pair<String, Object> pair : pairs) {
                    if (pair != null && pair.getFirst() != null && pair.getSecond() != null) {
                        String key = pair.getFirst();
                        Object data = pair.getSecond();
                        if (data instanceof String) {
                            bundle.putString(key, (String) data);
                        } else if (data instanceof Integer) {
                            bundle.putInt(key, (int) data);
                        } else if (data instanceof Long) {
                            bundle.putLong(key, (long) data);
                        } else if (data instanceof Boolean) {
                            bundle.putBoolean(key, (boolean) data);
                        } else if (data instanceof Parcelable) {
                            bundle.putParcelable(key, (Parcelable) data);
                        } else if (data instanceof ArrayList) {
                            // The cast is unchecked: a list whose elements are not Parcelable is
                            // stored as is, with no check here.
                            bundle.putParcelableArrayList(key, (ArrayList<? extends Parcelable>) data);
                        }
                    }
                }
            }
        } catch (Exception ignored) {
        }

        return bundle;
    }

}
