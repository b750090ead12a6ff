package server;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The API server stand-in's paths for the video match (SyvaVik, "crush") of part fun: the cards of
 * users to match with, the free calls left, starting and stopping a match, a call to a chosen
 * user, and the match records. A match pairs the user with the one who has waited longest; with
 * nobody waiting the answer names no partner and the user waits. Each pairing is a record for
 * both users and uses up one free call of the one who started it; the partners are the people the
 * user met lately (the message page's recent persons). Each pairing is a call, named by its video
 * flag, that either of the two reports the end of; its settings name no tasks, praises or games.
 */
final class CrushRoutes {

    private static final int FREE_CALLS_PER_DAY = 3;

    private static final List<ApiServer.Account> WAITING = new ArrayList<>();
    private static final Map<Long, List<JSONObject>> RECORDS = new ConcurrentHashMap<>();
    private static final Map<Long, Integer> FREE_CALLS_USED = new ConcurrentHashMap<>();
    private static final Map<String, JSONObject> CALLS = new ConcurrentHashMap<>();

    private CrushRoutes() {
    }

    static void register(ApiServer server) {
        // Every other signed-up user is a card to match with.
        server.route("api/auth/crush/match/users", request -> {
            long uid = request.requireAccount().uid;
            JSONArray content = new JSONArray();
            for (ApiServer.Account other : server.accountsByPhone.values()) {
                if (other.uid != uid) {
                    JSONObject user = info(other);
                    content.put(new JSONObject().put("uid", other.uid).put("nickname", user.optString("nick_name"))
                            .put("avatar", user.optString("avatar")).put("card_content", user.optString("signature")));
                }
            }
            return new JSONObject().put("content", content).put("total", content.length()).put("has_next", false);
        });

        server.route("api/auth/crush/call/free_times", request ->
                new JSONObject().put("video_free_times", freeCallsLeft(request.requireAccount().uid)));

        server.route("api/auth/crush/match/start", request -> {
            ApiServer.Account account = request.requireAccount();
            synchronized (WAITING) {
                WAITING.removeIf(waiting -> waiting.uid == account.uid);
                if (WAITING.isEmpty()) {
                    WAITING.add(account);
                    return callInfo(account, null, request.param("match_type"));
                }
                ApiServer.Account partner = WAITING.remove(0);
                return pair(account, partner, request.param("match_type"));
            }
        });

        server.route("api/auth/crush/match/stop", request -> {
            long uid = request.requireAccount().uid;
            synchronized (WAITING) {
                WAITING.removeIf(waiting -> waiting.uid == uid);
            }
            return "";
        });

        // A call to a chosen user, without waiting in the match.
        server.route("api/auth/crush/call/pre_call", request -> {
            ApiServer.Account account = request.requireAccount();
            String target = request.param("target_uid");
            ApiServer.Account partner = null;
            for (ApiServer.Account other : server.accountsByPhone.values()) {
                if (String.valueOf(other.uid).equals(target)) {
                    partner = other;
                }
            }
            if (partner == null || partner.uid == account.uid) {
                throw new ApiServer.Failure(7001, "对方不存在");
            }
            return pair(account, partner, request.param("business_type"));
        });

        server.route("api/auth/crush/match/records", request -> {
            List<JSONObject> records = RECORDS.getOrDefault(request.requireAccount().uid, new ArrayList<>());
            int page = Math.max(1, request.json.optInt("page", 1));
            int size = Math.max(1, request.json.optInt("size", 20));
            JSONArray content = new JSONArray();
            for (int i = (page - 1) * size; i < Math.min(page * size, records.size()); i++) {
                content.put(records.get(i));
            }
            return new JSONObject().put("content", content).put("page_index", page).put("total", records.size())
                    .put("has_next", page * size < records.size());
        });

        // The people the user met lately: the partners of the user's matches and calls, newest
        // first, each with whether the two are friends.
        server.route("api/recent/person/list", request -> {
            long uid = request.requireAccount().uid;
            List<JSONObject> records = RECORDS.getOrDefault(uid, new ArrayList<>());
            int page = request.param("page").isEmpty() ? 1 : Math.max(1, Integer.parseInt(request.param("page")));
            int size = request.param("size").isEmpty() ? 20 : Math.max(1, Integer.parseInt(request.param("size")));
            JSONArray content = new JSONArray();
            for (int i = (page - 1) * size; i < Math.min(page * size, records.size()); i++) {
                JSONObject record = records.get(i);
                content.put(new JSONObject().put("uid", record.getLong("uid")).put("nick_name", record.optString("nickname"))
                        .put("avatar", record.optString("avatar")).put("time", record.getLong("create_time"))
                        .put("is_friend", UserRoutes.friends(uid, record.getLong("uid")) ? 1 : 0));
            }
            return new JSONObject().put("content", content).put("has_next", page * size < records.size());
        });

        // The end of a call, as one of its two users reports it (hanging up, cancelling, no answer):
        // the call keeps who ended it, how and after how long. The answer is the report, with no
        // page to open after it.
        server.route("api/auth/crush/video/event/stats", request -> {
            long uid = request.requireAccount().uid;
            JSONObject call = CALLS.get(request.param("video_flag"));
            if (call == null || (call.getLong("from_uid") != uid && call.getLong("to_uid") != uid)) {
                throw new ApiServer.Failure(7003, "通话不存在");
            }
            int duration = request.json.optInt("during_time");
            call.put("ended_by", uid).put("end_type", request.param("end_type")).put("during_time", duration);
            return new JSONObject().put("during_time", duration).put("end_type", request.param("end_type"))
                    .put("event_desc", request.param("event_desc")).put("target_uid", request.json.opt("target_uid"))
                    .put("video_event", request.param("video_event")).put("video_flag", request.param("video_flag"))
                    .put("scheme", "");
        });

        // A call's settings: the tasks, praises and games that the operators set up for calls; none are.
        server.route("api/auth/crush/video/config", request -> {
            request.requireAccount();
            return new JSONObject().put("video_task_infos", new JSONArray()).put("video_praise_infos", new JSONArray())
                    .put("video_game_infos", new JSONArray()).put("video_rule_content", "");
        });

        server.route("api/auth/crush/match/report", request -> {
            request.requireAccount();
            return null;
        });
    }

    private static JSONObject pair(ApiServer.Account from, ApiServer.Account to, String chatType) throws Exception {
        int left = freeCallsLeft(from.uid);
        if (left <= 0) {
            throw new ApiServer.Failure(7002, "今日免费次数已用完");
        }
        FREE_CALLS_USED.merge(from.uid, 1, Integer::sum);
        long now = System.currentTimeMillis();
        record(from.uid, to, now, left - 1);
        record(to.uid, from, now, freeCallsLeft(to.uid));
        JSONObject info = callInfo(from, to, chatType);
        String videoFlag = "crush" + (CALLS.size() + 1) + "_" + now;
        CALLS.put(videoFlag, new JSONObject().put("video_flag", videoFlag).put("from_uid", from.uid)
                .put("to_uid", to.uid).put("create_time", now));
        return info.put("video_flag", videoFlag);
    }

    /** The calls that the user took part in, newest first. */
    static List<JSONObject> calls(ApiServer.Account account) throws JSONException {
        List<JSONObject> calls = new ArrayList<>();
        for (JSONObject call : CALLS.values()) {
            if (call.getLong("from_uid") == account.uid || call.getLong("to_uid") == account.uid) {
                calls.add(call);
            }
        }
        calls.sort((a, b) -> Long.compare(b.optLong("create_time"), a.optLong("create_time")));
        return calls;
    }

    private static void record(long uid, ApiServer.Account partner, long time, int freeCalls) throws JSONException {
        JSONObject user = info(partner);
        RECORDS.computeIfAbsent(uid, k -> new ArrayList<>()).add(0, new JSONObject().put("uid", partner.uid)
                .put("nickname", user.optString("nick_name")).put("avatar", user.optString("avatar"))
                .put("create_time", time).put("call_duration_seconds", 0).put("free_call_times", freeCalls));
    }

    private static JSONObject callInfo(ApiServer.Account from, ApiServer.Account to, String chatType) throws JSONException {
        JSONObject info = new JSONObject().put("chat_type", chatType).put("answer_wait_second", 30)
                .put("heart_beat_interval", 10).put("exception_timeout_second", 30)
                .put("from_simple_info", simpleInfo(from));
        if (to != null) {
            info.put("to_simple_info", simpleInfo(to)).put("token", "call" + Math.min(from.uid, to.uid) + "_" + Math.max(from.uid, to.uid));
        }
        return info;
    }

    private static JSONObject simpleInfo(ApiServer.Account account) throws JSONException {
        JSONObject user = info(account);
        return new JSONObject().put("uid", account.uid).put("nick_name", user.optString("nick_name"))
                .put("avatar", user.optString("avatar")).put("sex", user.optInt("sex"));
    }

    private static JSONObject info(ApiServer.Account account) {
        return account.userInfo == null ? new JSONObject() : account.userInfo;
    }

    private static int freeCallsLeft(long uid) {
        return Math.max(0, FREE_CALLS_PER_DAY - FREE_CALLS_USED.getOrDefault(uid, 0));
    }
}
