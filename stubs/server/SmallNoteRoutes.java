package server;

import org.json.JSONObject;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The API server stand-in's path for the drifting bottles (small notes) of part im: throwing one,
 * kept with its thrower, its text and its voice.
 */
public final class SmallNoteRoutes {

    /** The bottles thrown, oldest first. */
    public static final List<JSONObject> NOTES = new CopyOnWriteArrayList<>();

    private SmallNoteRoutes() {
    }

    static void register(ApiServer server) {
        server.route("api/auth/small_note/issue", request -> {
            ApiServer.Account account = request.requireAccount();
            String text = request.param("text_content");
            if (text.isEmpty()) {
                throw new ApiServer.Failure(3001, "内容不能为空");
            }
            JSONObject note = new JSONObject();
            note.put("id", NOTES.size() + 1);
            note.put("uid", account.uid);
            note.put("text_content", text);
            String voice = request.param("voice_url");
            note.put("voice_url", voice.isEmpty() ? null : voice);
            note.put("voice_duration", request.param("voice_duration"));
            note.put("create_time", System.currentTimeMillis());
            NOTES.add(note);
            return "";
        });
    }
}
