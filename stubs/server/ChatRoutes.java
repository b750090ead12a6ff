package server;

import org.json.JSONObject;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicLong;

/**
 * The API server stand-in's paths for the checks around sending: the check a one-to-one message
 * passes before it goes out (chat is open to everyone here, and each message gets its ticket) and
 * the reports of users and content, which are kept.
 */
final class ChatRoutes {

    /** The reports received, as sent. */
    static final List<JSONObject> REPORTS = new CopyOnWriteArrayList<>();
    private static final AtomicLong NEXT_TICKET = new AtomicLong(1);

    private ChatRoutes() {
    }

    static void register(ApiServer server) {
        server.route("api/auth/chat/check", request -> new JSONObject()
                .put("chat_limit", 0)
                .put("chat_limit_toast", "")
                .put("msg_ticket", "t" + request.param("to_uid") + "-" + NEXT_TICKET.getAndIncrement()));

        server.route("api/auth/report/add", request -> {
            ApiServer.Account account = request.requireAccount();
            JSONObject report = new JSONObject()
                    .put("uid", account.uid)
                    .put("reported_uid", request.param("reported_uid"))
                    .put("type", request.param("type"))
                    .put("reason", request.param("reason"));
            REPORTS.add(report);
            return new JSONObject();
        });
    }
}
