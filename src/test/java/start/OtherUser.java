package start;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import server.ApiServer;

/**
 * Another user of the API server stand-in, who calls it as the app would: the family, union or
 * post that this user makes is what the signed-in user then finds in the app.
 */
public final class OtherUser {

    private OtherUser() {
    }

    /**
     * An account whose profile was filled in, as the register screen leaves it (a nickname, a sex, a
     * birthday and an avatar): one that signs in complete, and not as a guest.
     */
    public static ApiServer.Account registered(ApiServer server, String phone) throws Exception {
        NewProcess.start();
        ApiServer.Account account = server.createAccount(phone);
        String nickname = "用户" + phone.substring(7);
        account.userInfo = new JSONObject().put("uid", account.uid).put("nickname", nickname).put("nick_name", nickname)
                .put("sex", 1).put("birthday", "2000-01-01").put("avatar", "https://img.cdn.example/avatar/male1.png");
        server.profileChanged(account);
        return account;
    }

    /** Posts the JSON body to the path as the account; returns the answer's data, failing on an error status. */
    public static JSONObject call(ApiServer server, ApiServer.Account account, String path, JSONObject body) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(server.baseUrl() + path).openConnection();
        connection.setRequestMethod("POST");
        connection.setDoOutput(true);
        connection.setRequestProperty("Content-Type", "application/json; charset=utf-8");
        connection.setRequestProperty("auth_token", account.token);
        try (OutputStream out = connection.getOutputStream()) {
            out.write(body.toString().getBytes(StandardCharsets.UTF_8));
        }
        ByteArrayOutputStream answer = new ByteArrayOutputStream();
        try (InputStream in = connection.getInputStream()) {
            in.transferTo(answer);
        }
        JSONObject envelope = new JSONObject(answer.toString(StandardCharsets.UTF_8));
        if (envelope.getInt("status") != ApiServer.OK) {
            throw new IllegalStateException(path + ": " + envelope.optString("msg"));
        }
        return envelope.optJSONObject("data");
    }
}
