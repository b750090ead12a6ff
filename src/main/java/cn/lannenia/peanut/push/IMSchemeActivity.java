/*
 * Turns a tap on an IM notification into an in-app route and hands that route to the running app.
 * On create or on a new intent, routing params are first read from a JSON string extra. When the
 * NIM notify extra carries an IMMessage, params are also built from that message's push payload
 * map, and these win if they yield anything. The chosen params become targetScheme: a group chat
 * URI, a p2p chat URI, or null for the message tab. onResume then posts the scheme as a sticky
 * PushIntentData, reports it, starts the launcher activity when nothing subscribes to that event,
 * and finishes.
 */
package cn.lannenia.peanut.push;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.appcompat.app.AppCompatActivity;

import cn.lannenia.im.ui.chatemoji.ReportParams;
import cn.lannenia.peanut.R;
import cn.lannenia.peanut.bean.PushRouteParams;

import com.netease.nimlib.sdk.msg.model.IMMessage;

import app.util.Logger2;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Map;

import org.json.JSONObject;

import org.greenrobot.eventbus.EventBus;

import app.push.PushIntentData;

import analytics2.AnalyticsReporter;

public class IMSchemeActivity extends AppCompatActivity {

    public static final String KEY_SESSION_ID = "session_id";
    public static final String KEY_TYPE = "type";
    public static final String KEY_UNION_ID = "union_id";
    public static final String KEY_FAMILY_ID = "family_id";

    public static final String KEY_DATA_FROM = "data_from";

    public static final String KEY_FROM_IM_PUSH = "from_im_push";

    public static final String VALUE_NOTIFICATION = "notification";

    public static final String LOG_TAG = "UriSchemeProcessActivity";

    /**
     * Route set by routeToTarget and read in onResume; null or empty means fall back to the
     * message tab. Each routing pass overwrites it.
     */
    public String targetScheme;

    public static final String PUSH_PAYLOAD_EXTRA = "pushPayload";

    /**
     * Called from onCreate and onNewIntent. The intent-extra params are the default, and every
     * exit path ends in routeToTarget, so targetScheme is refreshed even when no IM message is
     * found.
     */
    public final void routeFromIntent(Intent intent) {
        if (intent == null) {
            return;
        }
        PushRouteParams params = buildParamsFromIntent(intent);

        if (!intent.hasExtra("com.netease.nim.EXTRA.NOTIFY_CONTENT")) {
            Logger2.logVerbose(LOG_TAG, "notify intent does not contain im message.");
            routeToTarget(params);
            return;
        }

        Serializable serializableExtra = intent.getSerializableExtra("com.netease.nim.EXTRA.NOTIFY_CONTENT");
        IMMessage message = null;
        // The extra may be a list of messages or a single message. For a list only the first
        // element is used; an empty list or a non-IMMessage first element leaves message null.
        if (serializableExtra instanceof ArrayList) {
            ArrayList list = (ArrayList) serializableExtra;
            if (!list.isEmpty() && list.get(0) instanceof IMMessage) {
                message = (IMMessage) list.get(0);
            }
        } else if (serializableExtra instanceof IMMessage) {
            message = (IMMessage) serializableExtra;
        }

        if (message == null) {
            Logger2.logVerbose(LOG_TAG, "notify intent im message empty.");
            routeToTarget(params);
            return;
        }
        PushRouteParams imParams = buildParamsFromMap(message.getPushPayload());
        // Payload params replace the intent-extra ones only when PushRouteParams reports them
        // non-empty; otherwise the pushPayload result is kept.
        if (!imParams.isEmpty()) {
            params = imParams;
        }
        routeToTarget(params);
    }

    /**
     * Group routing is tried first. A group type with no usable id falls through, fails the p2p
     * test and ends on the message-tab fallback, as does any other type.
     */
    public final void routeToTarget(PushRouteParams params) {
        if (params == null) {
            targetScheme = null;
            Logger2.logVerbose(LOG_TAG, "notify target message tab.");
            return;
        }
        if (TextUtils.equals(params.type, "group") && tryBuildGroupScheme(params)) {
            return;
        }
        if (TextUtils.equals(params.type, "p2p") && !TextUtils.isEmpty(params.sessionId)) {
            String uri = Uri.parse("wlpeanut://chat/p2p").buildUpon()
                    .appendQueryParameter("uid", params.sessionId)
                    .appendQueryParameter("nim_id", params.sessionId)
                    .appendQueryParameter("jump_from", TextUtils.isEmpty(params.jumpFrom) ? VALUE_NOTIFICATION : params.jumpFrom)
                    .build().toString();
            targetScheme = uri;
            Logger2.logVerbose(LOG_TAG, "notify target chat scheme: " + targetScheme);
            return;
        }
        targetScheme = null;
        Logger2.logVerbose(LOG_TAG, "notify target message tab.");
    }

    /**
     * A missing or empty pushPayload extra returns fresh params with nothing parsed.
     */
    public final PushRouteParams buildParamsFromIntent(Intent intent) {
        PushRouteParams params = new PushRouteParams();
        String pushPayload = intent.getStringExtra(PUSH_PAYLOAD_EXTRA);
        if (!TextUtils.isEmpty(pushPayload)) {
            parsePushPayload(pushPayload, params);
        }
        Logger2.logVerbose(LOG_TAG, "notify intent push route: " + params);
        return params;
    }

    /**
     * Missing keys become empty strings through optString. If the string is not valid JSON, the
     * constructor throws before any field is set, so params stay as they were and only a log line
     * is written.
     */
    public final void parsePushPayload(String pushPayload, PushRouteParams params) {
        try {
            JSONObject jsonObject = new JSONObject(pushPayload);
            // sessionId is filled only when not already set, while type and the two ids are always
            // overwritten.
            if (TextUtils.isEmpty(params.sessionId)) {
                params.sessionId = jsonObject.optString(KEY_SESSION_ID);
            }
            params.type = jsonObject.optString(KEY_TYPE);
            params.unionId = jsonObject.optString(KEY_UNION_ID);
            params.familyId = jsonObject.optString(KEY_FAMILY_ID);
        } catch (Exception e) {
            Logger2.logVerbose(LOG_TAG, "notify parse pushPayload failed: " + e.getMessage());
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        routeFromIntent(getIntent());

    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent keeps getIntent current, so launchMainApp copies the flags of the newest
        // intent.
        setIntent(intent);
        routeFromIntent(intent);

    }

    @Override
    public void onResume() {
        super.onResume();

        PushIntentData intentData = new PushIntentData(0);
        if (TextUtils.isEmpty(targetScheme)) {
            // 兜底到消息 tab，只切 tab，不跳转到具体群/聊天页。
            intentData.schemeUri = Uri.parse("wlpeanut://main/tab").buildUpon()
                    .appendQueryParameter("index", String.valueOf(3))
                    .build().toString();
        } else {
            intentData.schemeUri = targetScheme;
        }

        // Checked before posting: if no subscriber for PushIntentData is registered, the main app
        // is started so that a subscriber registering later can pick up the sticky event.
        boolean needStartMain = shouldLaunchApp();
        EventBus.getDefault().postSticky(intentData);
        reportScheme(intentData.schemeUri);

        if (needStartMain) {
            launchMainApp();
        }

        // The activity finishes on every resume, so it never stays on screen; it leaves with the
        // alpha_gone animation and no enter animation.
        finish();
        overridePendingTransition(0, R.anim.alpha_gone);
    }

    public final boolean shouldLaunchApp() {
        return !EventBus.getDefault().hasSubscriberForEvent(PushIntentData.class);
    }

    public final void launchMainApp() {
        Intent launchIntent = getPackageManager().getLaunchIntentForPackage(getPackageName());
        if (launchIntent != null) {
            // Copies the notification intent's flags onto the launch intent and marks it with
            // from_im_push; if the package has no launch intent, nothing starts.
            launchIntent.setFlags(getIntent().getFlags());
            launchIntent.putExtra(KEY_FROM_IM_PUSH, true);
            startActivity(launchIntent);
        }
    }

    public final boolean isGroupType(String type) {
        return TextUtils.equals(type, "group");
    }

    public final boolean isP2pType(String type) {
        return TextUtils.equals(type, "p2p");
    }

    public final boolean tryBuildGroupScheme(PushRouteParams params) {
        String targetId;
        String groupType;
        if (isValidId(params.unionId)) {
            targetId = params.unionId;
            groupType = "CHAT_GROUP_UNION";
        } else if (isValidId(params.familyId)) {
            targetId = params.familyId;
            groupType = "CHAT_GROUP_FAMILY";
        } else {
            return false;
        }
        String uri = Uri.parse("wlpeanut://chat/group").buildUpon()
                .appendQueryParameter(KEY_UNION_ID, targetId)
                .appendQueryParameter(KEY_TYPE, groupType)
                .appendQueryParameter(KEY_DATA_FROM, TextUtils.isEmpty(params.jumpFrom) ? VALUE_NOTIFICATION : params.jumpFrom)
                .build().toString();
        targetScheme = uri;
        Logger2.logVerbose(LOG_TAG, "notify target group scheme: " + targetScheme);
        return true;
    }

    /**
     * Null, empty and the literal "0" are all rejected.
     */
    public final boolean isValidId(String id) {
        return !TextUtils.isEmpty(id) && !TextUtils.equals(id, "0");
    }

    public final String toStringOrEmpty(Object value) {
        if (value == null) {
            return "";
        }
        return String.valueOf(value);
    }

    /**
     * Values of any type become strings through String.valueOf, so a Long 12 becomes "12", and
     * absent keys leave the field untouched. A null or empty map returns blank params without
     * setting jumpFrom.
     */
    public final PushRouteParams buildParamsFromMap(Map<String, Object> data) {
        PushRouteParams params = new PushRouteParams();
        if (data == null || data.isEmpty()) {
            return params;
        }
        Object unionIdValue = data.get(KEY_UNION_ID);
        Object typeValue = data.get(KEY_TYPE);
        Object sessionIdObj = data.get(KEY_SESSION_ID);
        Object familyIdValue = data.get(KEY_FAMILY_ID);
        if (sessionIdObj != null) {
            params.sessionId = String.valueOf(sessionIdObj);
        }
        if (typeValue != null) {
            params.type = String.valueOf(typeValue);
        }
        if (unionIdValue != null) {
            params.unionId = String.valueOf(unionIdValue);
        }
        if (familyIdValue != null) {
            params.familyId = String.valueOf(familyIdValue);
        }
        // IM 消息推送的来源统一标记为 notification。
        params.jumpFrom = VALUE_NOTIFICATION;
        Logger2.logVerbose(LOG_TAG, "notify message push route: " + params);
        return params;
    }

    /**
     * Nothing is reported for an empty scheme; otherwise the scheme is sent as a "scheme"
     * parameter of a click event.
     */
    public final void reportScheme(String schemeUri) {
        if (TextUtils.isEmpty(schemeUri)) {
            return;
        }
        AnalyticsReporter.reportClickWithExtra(this, -3101, 30,
                ReportParams.createParams("scheme", schemeUri).params.toString());
    }
}
