package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executors;

/**
 * Stand-in for the app's own API server (the hosts under .example that app.upload.ApiHosts names):
 * a small HTTP server on 127.0.0.1, on a free port, that answers each path a job calls from the
 * request and an in-memory state. Started by the start command and the tests; {@link #start()}
 * sets the system property {@link #HOST_PROPERTY} that app.upload.ApiHosts reads, so the app's
 * requests come here.
 *
 * Every answer is the envelope the app's beans read: {"status": 1000, "msg": "", "data": ...} on
 * success; on failure the status is the error code, the message stands in "msg" and "data" is
 * null, which every typed answer (HttpResponse of a bean) parses, so that the app gets the code.
 *
 * Each part adds the paths that its own jobs call with {@link #route(String, Route)}.
 */
public final class ApiServer {

    public static final String HOST_PROPERTY = "peanut.api.host";
    public static final int OK = 1000;

    /** Answers one path: returns the envelope's data, or throws {@link Failure}. */
    public interface Route {
        Object handle(Request request) throws Exception;
    }

    /** A failure the server answers with its status code and message. */
    public static class Failure extends Exception {
        public final int status;

        public Failure(int status, String message) {
            super(message);
            this.status = status;
        }
    }

    /** A request's method, path, parameters (query, form or JSON body), raw body and signed-in user. */
    public static final class Request {
        public final String method;
        public final String path;
        public final Map<String, String> params = new HashMap<>();
        public JSONObject json = new JSONObject();
        public byte[] body = new byte[0];
        public Account account;

        Request(String method, String path) {
            this.method = method;
            this.path = path;
        }

        public String param(String name) {
            String value = params.get(name);
            if (value == null && json.has(name)) {
                value = json.optString(name);
            }
            return value == null ? "" : value;
        }

        public Account requireAccount() throws Failure {
            if (account == null) {
                throw new Failure(1004, "请先登录");
            }
            return account;
        }
    }

    /** A file a route answers as it is, with its content type, in place of the envelope. */
    public static final class Blob {
        public final String contentType;
        public final byte[] bytes;

        public Blob(String contentType, byte[] bytes) {
            this.contentType = contentType;
            this.bytes = bytes;
        }
    }

    /** One account of the in-memory state. */
    public static final class Account {
        public final long uid;
        public String phone;
        public final String token;
        public JSONObject userInfo;
        /** The register pages that the server hands this account until its profile is filled in (login_ui_type); null for the one-page form. */
        public String registerUiType;

        Account(long uid, String phone, String token) {
            this.uid = uid;
            this.phone = phone;
            this.token = token;
        }
    }

    private static ApiServer sInstance;

    private final HttpServer server;
    private final Map<String, Route> routes = new ConcurrentHashMap<>();
    /** The codes sent by SMS, by phone number: what the user reads on the phone. */
    public final Map<String, String> smsSent = new ConcurrentHashMap<>();
    public final Map<String, Account> accountsByPhone = new ConcurrentHashMap<>();
    public final Map<String, Account> accountsByToken = new ConcurrentHashMap<>();
    /** The scene_type of each user's latest request for the list of their accounts, by uid: "1" at login, "2" managing. */
    public final Map<Long, String> accountListScenes = new ConcurrentHashMap<>();
    /** The system notices that the operators sent, by uid, oldest first: what the system notice page lists. */
    public final Map<Long, List<JSONObject>> systemNotices = new ConcurrentHashMap<>();
    /** The activities that the operators put up, in their order: what the activity center lists. */
    public final List<JSONObject> activities = new CopyOnWriteArrayList<>();
    /**
     * The cars that each user bought in the dress-up mall (a web page), by uid, in the order bought:
     * each with its id, name, icon (its picture), ani (its entrance animation) and rarity.
     */
    public final Map<Long, List<JSONObject>> cars = new ConcurrentHashMap<>();
    /** The latest release that the operators published (vercode, vername, verDesc, fileUrl, force); none at first. */
    public volatile JSONObject release = new JSONObject();
    /** The package file (APK) of the latest release, which baseUrl() + "release/package.apk" serves; none at first. */
    public volatile byte[] releasePackage;
    private long nextUid = 100001;

    private ApiServer() throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", this::serve);
        server.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread thread = new Thread(r, "api-server");
            thread.setDaemon(true);
            return thread;
        }));
        LoginRoutes.register(this);
        QChatRoutes.register(this);
        FamilyRoutes.register(this);
        UnionRoutes.register(this);
        TreeHoleRoutes.register(this);
        SmallNoteRoutes.register(this);
        RoomRoutes.register(this);
        TrendRoutes.register(this);
        HomeRoutes.register(this);
        PetRoutes.register(this);
        CrushRoutes.register(this);
        ContractRoutes.register(this);
        UserRoutes.register(this);
        NoticeRoutes.register(this);
        GiftRoutes.register(this);
        ChatRoutes.register(this);
        UploadRoutes.register(this);
        AiMusicRoutes.register(this);
        AvatarRoutes.register(this);
        PayRoutes.register(this);
        WishRoutes.register(this);
        server.start();
    }

    /** Starts the server once and points the app at it; later calls return the same server. */
    public static synchronized ApiServer start() {
        if (sInstance == null) {
            try {
                sInstance = new ApiServer();
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }
        System.setProperty(HOST_PROPERTY, sInstance.baseUrl());
        return sInstance;
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public void route(String path, Route route) {
        routes.put(path.startsWith("/") ? path.substring(1) : path, route);
    }

    public synchronized Account createAccount(String phone) {
        long uid = nextUid++;
        Account account = new Account(uid, phone, "tk" + uid + Long.toHexString(System.nanoTime()));
        // One signed up without a phone (with WeChat) is found by its token alone, until it binds one.
        if (phone != null) {
            accountsByPhone.put(phone, account);
        }
        accountsByToken.put(account.token, account);
        ChatRoutes.writeProfile(account);
        return account;
    }

    /** A sub-account made under a main account: a session of its own, and the main account's phone, by which it doesn't sign in. */
    public synchronized Account createSubAccount(String phone) {
        Account account = new Account(nextUid++, phone, "tk" + nextUid + Long.toHexString(System.nanoTime()));
        accountsByToken.put(account.token, account);
        ChatRoutes.writeProfile(account);
        return account;
    }

    /** The account's profile was filled in or changed: its chat profile is written again on the chat server. */
    public void profileChanged(Account account) {
        ChatRoutes.writeProfile(account);
    }

    /** The operators open a chat room: its info (ChatRoomBean's fields) is answered at api/auth/chat_rooms/{id}. */
    public void openChatRoom(long id, JSONObject info) {
        ChatRoutes.openChatRoom(this, id, info);
    }

    /** The greeting service sends the sender's greeting (by the sender's strategy) to the user, as it greets a newcomer. */
    public void sendGreeting(Account from, Account to) throws org.json.JSONException {
        UserRoutes.sendGreeting(from, to);
    }

    /** The user unlocks the chat with an AI clone, by the clone's chat account (accid), as a paid unlock does. */
    public void unlockAiClone(Account account, String accid) {
        ChatRoutes.unlockAiClone(account, accid);
    }

    /** The AI songs that the user wrote, newest first: what the AI music home lists as the user's works. */
    public List<JSONObject> aiMusicWorks(Account account) {
        return AiMusicRoutes.works(account);
    }

    /** The timbres that the user sent to training, oldest first: what the user's timbre list shows. */
    public List<JSONObject> aiMusicTimbres(Account account) {
        return AiMusicRoutes.timbres(account);
    }

    /** The video match's calls that the user took part in, newest first, each with its end once reported. */
    public List<JSONObject> crushCalls(Account account) throws JSONException {
        return CrushRoutes.calls(account);
    }

    /** The stutter reports sent from the voice room of the id, the first sent first, as the app sent them. */
    public List<JSONObject> stutterReports(long roomId) {
        return RoomRoutes.stutterReports(roomId);
    }

    /** The orders for diamonds that the user asked for (api/order), oldest first, each with its goods, channel and charge. */
    public List<JSONObject> orders(Account account) {
        return PayRoutes.orders(account);
    }

    /** The account that the WeChat user (by openid) signed in to with WeChat; null if none. */
    public Account wechatAccount(String openId) {
        return LoginRoutes.WECHAT_ACCOUNTS.get(openId);
    }

    /** Moves the account to another phone number, as the change or binding of a phone does. */
    public synchronized void changePhone(Account account, String phone) {
        if (account.phone != null) {
            accountsByPhone.remove(account.phone, account);
        }
        account.phone = phone;
        accountsByPhone.put(phone, account);
    }

    private void serve(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().replaceFirst("^/+", "");
        Request request = new Request(exchange.getRequestMethod(), path);
        parseQuery(exchange.getRequestURI().getRawQuery(), request.params);
        request.body = read(exchange.getRequestBody());
        String body = new String(request.body, StandardCharsets.UTF_8);
        String contentType = exchange.getRequestHeaders().getFirst("Content-Type");
        JSONObject answer = new JSONObject();
        try {
            if (body.startsWith("{")) {
                request.json = new JSONObject(body);
            } else if (contentType != null && contentType.startsWith("application/x-www-form-urlencoded")) {
                parseQuery(body, request.params);
            }
            String token = request.param("auth_token");
            if (token.isEmpty()) {
                // The app's SignInterceptor moves the token out of the query into the ctk header.
                String ctk = exchange.getRequestHeaders().getFirst("ctk");
                token = String.valueOf(ctk != null ? ctk : exchange.getRequestHeaders().getFirst("auth_token"));
            }
            request.account = accountsByToken.get(token);
            Route route = routes.get(path);
            if (route == null) {
                throw new Failure(404, "no such path: " + path);
            }
            Object data = route.handle(request);
            if (data instanceof Blob) {
                Blob blob = (Blob) data;
                exchange.getResponseHeaders().set("Content-Type", blob.contentType);
                exchange.sendResponseHeaders(200, blob.bytes.length);
                try (OutputStream out = exchange.getResponseBody()) {
                    out.write(blob.bytes);
                }
                return;
            }
            answer.put("status", OK);
            answer.put("msg", "");
            answer.put("data", data == null ? JSONObject.NULL : data);
        } catch (Failure failure) {
            put(answer, failure.status, failure.getMessage());
        } catch (Exception e) {
            put(answer, 500, String.valueOf(e));
        }
        byte[] bytes = answer.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static void put(JSONObject answer, int status, String message) {
        try {
            answer.put("status", status);
            answer.put("msg", message);
            answer.put("data", JSONObject.NULL);
        } catch (JSONException ignored) {
        }
    }

    private static void parseQuery(String query, Map<String, String> into) {
        if (query == null || query.isEmpty()) {
            return;
        }
        for (String pair : query.split("&")) {
            int eq = pair.indexOf('=');
            String name = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            into.put(URLDecoder.decode(name, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
    }

    private static byte[] read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }
}
