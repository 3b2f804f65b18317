// Local stand-in for the app's backend: one loopback server (OkHttp MockWebServer with its own dispatcher) that
// answers the app's v2/v5 API, the text-to-voice stream, the speech-recognition WebSocket (/ws), the image
// upload host and the files it hands out (/files/<key>), and the WeChat OAuth token call
// (/sns/oauth2/access_token). The app reaches it with each given host replaced by origin() and the same path.
// Start: LocalServer.start(port) from tests, or main(args) from the command line (default port 8080).
package localserver;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.InetAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.logging.Level;
import java.util.logging.Logger;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import okhttp3.HttpUrl;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okio.ByteString;

public final class LocalServer implements AutoCloseable {
    private static final Logger QUIET = Logger.getLogger(MockWebServer.class.getName());

    /** One request as the server received it (WebSocket frames are recorded with method "WS"). */
    public static final class Recorded {
        public final String method, path;
        public final Map<String, String> query, headers;
        public final String body;
        public final byte[] bodyBytes;

        Recorded(String method, String path, Map<String, String> query, Map<String, String> headers, byte[] body) {
            this.method = method; this.path = path; this.query = query; this.headers = headers;
            this.bodyBytes = body; this.body = new String(body, StandardCharsets.UTF_8);
        }

        /** Header value by case-insensitive name, or null. */
        public String header(String name) { return headers.get(name.toLowerCase()); }

        @Override public String toString() { return method + " " + path + (query.isEmpty() ? "" : " " + query) + " " + body; }
    }

    private final MockWebServer server = new MockWebServer();
    private final List<Recorded> recorded = new CopyOnWriteArrayList<>();
    private Backend backend;
    private String origin;
    private volatile String failingPath;

    private LocalServer() {}

    /** Starts the server on 127.0.0.1 (port 0 = any free port). */
    public static LocalServer start(int port) throws IOException {
        QUIET.setLevel(Level.WARNING);
        LocalServer s = new LocalServer();
        s.server.setDispatcher(new Dispatcher() {
            @Override public MockResponse dispatch(RecordedRequest request) { return s.dispatch(request); }
        });
        s.server.start(InetAddress.getByName("127.0.0.1"), port);
        s.origin = "http://127.0.0.1:" + s.server.getPort();
        s.backend = new Backend(s.origin);
        return s;
    }

    /** e.g. "http://127.0.0.1:PORT"; the value for the app's `starchat.server` setting. */
    public String origin() { return origin; }

    public int port() { return server.getPort(); }

    @Override public void close() throws IOException { server.shutdown(); }

    private MockResponse dispatch(RecordedRequest r) {
        HttpUrl url = r.getRequestUrl();
        String path = url == null ? "/" : "/" + String.join("/", url.pathSegments());
        Map<String, String> query = new LinkedHashMap<>();
        if (url != null) for (String n : url.queryParameterNames()) query.put(n, url.queryParameter(n));
        Map<String, String> headers = new LinkedHashMap<>();
        for (String n : r.getHeaders().names()) headers.put(n.toLowerCase(), r.getHeaders().get(n));
        byte[] raw = r.getBody().readByteArray();
        Recorded rec = new Recorded(r.getMethod(), path, Collections.unmodifiableMap(query), Collections.unmodifiableMap(headers), raw);
        recorded.add(rec);
        if (failingPath != null && path.endsWith(failingPath)) return backend.json(500, Backend.m("code", 500, "msg", "服务繁忙", "data", null));
        Backend.Call c = new Backend.Call();
        c.method = r.getMethod(); c.q = query; c.rec = rec; c.raw = raw;
        try {
            if (path.equals("/ws")) {
                if (backend.userForTicket(rec.header("ticket")) == null) return backend.unauthorized();
                return new MockResponse().withWebSocketUpgrade(new Asr());
            }
            if (path.startsWith("/files/")) return backend.serveFile(path.substring(7));
            if (path.startsWith("/pic/")) return backend.serveFile(path.substring(1));
            if (path.equals("/sns/oauth2/access_token")) return backend.wechatToken(c);
            if ("POST".equals(c.method) && (path.equals("/") || path.equals("/upload"))) return backend.upload(c);
            if (path.startsWith("/v2/") || path.startsWith("/v5/")) {
                c.route = path.substring(4);
                return backend.handleApi(c);
            }
            return new MockResponse().setResponseCode(404).setBody("not found: " + path);
        } catch (RuntimeException e) {
            return backend.json(500, Backend.m("code", 500, "msg", "服务器错误: " + e, "data", null));
        }
    }

    /** Speech-to-text over the WebSocket: run-task, binary 16 kHz PCM frames, finish-task. */
    private final class Asr extends WebSocketListener {
        private final ByteArrayOutputStream audio = new ByteArrayOutputStream();
        private String taskId = "";
        private boolean started;
        private int frames;

        private void record(String body) {
            recorded.add(new Recorded("WS", "/ws", Map.of(), Map.of(), body.getBytes(StandardCharsets.UTF_8)));
        }

        private void event(WebSocket ws, String event, Object payload, String errorCode, String errorMessage) {
            Map<String, Object> header = Backend.m("task_id", taskId, "event", event, "attributes", Map.of());
            if (errorCode != null) { header.put("error_code", errorCode); header.put("error_message", errorMessage); }
            ws.send(backend.gson.toJson(Backend.m("header", header, "payload", payload)));
        }

        private void sentence(WebSocket ws, String text, boolean end) {
            event(ws, "result-generated", Backend.m("output", Backend.m("sentence", Backend.m("text", text, "sentence_end", end,
                "heartbeat", false, "begin_time", 0, "end_time", audio.size() / 32))), null, null);
        }

        @Override public synchronized void onMessage(WebSocket ws, String text) {
            record(text);
            JsonObject header;
            try {
                header = JsonParser.parseString(text).getAsJsonObject().getAsJsonObject("header");
            } catch (RuntimeException e) {
                event(ws, "task-failed", Map.of(), "InvalidParameter", "malformed message");
                return;
            }
            String action = Backend.s(header, "action");
            if (Backend.s(header, "task_id") != null) taskId = Backend.s(header, "task_id");
            if ("run-task".equals(action)) {
                JsonObject params = null;
                try { params = JsonParser.parseString(text).getAsJsonObject().getAsJsonObject("payload").getAsJsonObject("parameters"); } catch (RuntimeException ignored) { }
                if (params == null || !"pcm".equals(Backend.s(params, "format")) || !"16000".equals(Backend.s(params, "sample_rate"))) {
                    event(ws, "task-failed", Map.of(), "InvalidParameter", "only pcm 16000 is supported");
                    return;
                }
                started = true;
                event(ws, "task-started", Map.of(), null, null);
            } else if ("finish-task".equals(action)) {
                if (!started) { event(ws, "task-failed", Map.of(), "InvalidState", "finish-task before run-task"); return; }
                List<String> sentences = Media.recognize(audio.toByteArray());
                for (String s : sentences) sentence(ws, s, true);
                synchronized (backend) { backend.asrTexts.add(String.join("", sentences)); }
                event(ws, "task-finished", Map.of("output", Map.of()), null, null);
            } else {
                event(ws, "task-failed", Map.of(), "InvalidParameter", "unknown action " + action);
            }
        }

        @Override public synchronized void onMessage(WebSocket ws, ByteString bytes) {
            record("<audio " + bytes.size() + " bytes>");
            if (!started) { event(ws, "task-failed", Map.of(), "InvalidState", "audio before run-task"); return; }
            audio.writeBytes(bytes.toByteArray());
            if (++frames % 10 == 0) {
                String partial = String.join("", Media.recognize(audio.toByteArray()));
                if (!partial.isEmpty()) sentence(ws, partial, false);
            }
        }

        @Override public void onClosing(WebSocket ws, int code, String reason) { ws.close(1000, null); }

        @Override public void onFailure(WebSocket ws, Throwable t, Response response) { }
    }

    // ================= what tests read and set =================

    /** Every request received so far, in order (WebSocket text frames and audio as method "WS"). */
    public List<Recorded> requests() { return new ArrayList<>(recorded); }

    /** Requests whose path ends with the given suffix, e.g. "xy/user/sendMsg". */
    public List<Recorded> requests(String pathSuffix) {
        List<Recorded> out = new ArrayList<>();
        for (Recorded r : recorded) if (r.path.endsWith(pathSuffix)) out.add(r);
        return out;
    }

    /** While set, requests whose path ends with the suffix answer HTTP 500 (the server failing); null ends it. */
    public void setFailing(String pathSuffix) { failingPath = pathSuffix; }

    /** The last request whose path ends with the suffix, or null. */
    public Recorded lastRequest(String pathSuffix) {
        List<Recorded> l = requests(pathSuffix);
        return l.isEmpty() ? null : l.get(l.size() - 1);
    }

    /** The code the last account/sendSms issued for the phone (null if none pending). */
    public String lastSmsCode(String phone) { synchronized (backend) { return backend.smsCodes.get(phone); } }

    /** The test code account/register also accepts for any phone ("1234", as the app's debug login sends); null turns it off. */
    public void setMasterSmsCode(String code) { synchronized (backend) { backend.masterSmsCode = code; } }

    /** The WeChat app id that createOrder's wxPay carries (by default the appid of the last OAuth call). */
    public void setWechatAppId(String appId) { synchronized (backend) { backend.wechatAppId = appId; } }

    /** Creates (or finds) the account of a phone and returns a fresh valid ticket for it, as a login would. */
    public String login(String phone) {
        synchronized (backend) {
            Integer uid = backend.uidByPhone.get(phone);
            Backend.User u = uid == null ? backend.newUser(phone, null) : backend.users.get(uid);
            return backend.newTicket(u);
        }
    }

    /** The uid of the account of a phone, or null. */
    public Integer uidOfPhone(String phone) { synchronized (backend) { return backend.uidByPhone.get(phone); } }

    /** The uid a ticket belongs to, or null for an unknown ticket. */
    public Integer uidOfTicket(String ticket) { Backend.User u = backend.userForTicket(ticket); return u == null ? null : u.uid; }

    /** Makes a user VIP for the given days (0 or less revokes); payment never does this. */
    public void grantVip(int uid, int days) { synchronized (backend) { backend.users.get(uid).vipUntil = days <= 0 ? 0 : System.currentTimeMillis() + days * 86_400_000L; } }

    public void setCoins(int uid, int coins) { synchronized (backend) { backend.users.get(uid).coins = coins; } }

    /** The invite code of a user, as invite/code answers it. */
    public String inviteCodeOf(int uid) { synchronized (backend) { return backend.users.get(uid).inviteCode; } }

    /** Free daily allowances of a non-VIP user: chat messages (then 34027), inner thoughts (then 34028), voice clips (then `data: 10000`). */
    public void setDailyLimits(int messages, int thinks, int voiceClips) {
        synchronized (backend) { backend.freeMessagesPerDay = messages; backend.freeThinksPerDay = thinks; backend.freeVoicePerDay = voiceClips; }
    }

    /** The user as xy/userInfo answers it, as JSON. */
    public String userJson(int uid) { synchronized (backend) { return backend.gson.toJson(backend.userInfo(backend.users.get(uid))); } }

    /** A character as xy/user/userInfo answers it for that viewer (uid 0 = anonymous), as JSON; null if it does not exist. */
    public String characterJson(String chatId, int viewerUid) {
        synchronized (backend) {
            Backend.Character c = backend.find(chatId);
            return c == null ? null : backend.gson.toJson(backend.item(c, backend.users.get(viewerUid)));
        }
    }

    /** chatIds of the user's own list ("my companions"), newest first. */
    public List<String> myCharacterIds(int uid) {
        synchronized (backend) {
            List<String> ids = new ArrayList<>();
            for (Long id : backend.mine(backend.users.get(uid))) ids.add(0, String.valueOf(id));
            return ids;
        }
    }

    /** The server-side chat context of a user with a character: "user: ..." / "ai: ..." lines. */
    public List<String> chatHistory(int uid, String chatId) {
        synchronized (backend) {
            List<String> out = new ArrayList<>();
            Backend.Character c = backend.find(chatId);
            if (c != null) for (String[] h : backend.session(backend.users.get(uid), c).history) out.add(h[0] + ": " + h[1]);
            return out;
        }
    }

    /** Memory labels of a user for a uniqueId (the chat id), as "label=content". */
    public List<String> memories(int uid, String uniqueId) {
        synchronized (backend) {
            List<String> out = new ArrayList<>();
            for (Backend.Label l : backend.labels(backend.users.get(uid), uniqueId)) out.add(l.label + "=" + l.content);
            return out;
        }
    }

    /** Feedback received, as "uid|feedback|contact". */
    public List<String> feedbacks() { synchronized (backend) { return new ArrayList<>(backend.feedbacks); } }

    /** Character reports received, as "chatId|uid|type|content". */
    public List<String> reports() { synchronized (backend) { return new ArrayList<>(backend.reports); } }

    /** Text recognised for each finished speech task, in order. */
    public List<String> recognizedTexts() { synchronized (backend) { return new ArrayList<>(backend.asrTexts); } }

    /** Status of an order (1 = pending; it never becomes 3 = paid), or null if unknown. */
    public Integer orderStatus(String tradeNo) { synchronized (backend) { Object[] o = backend.orders.get(tradeNo); return o == null ? null : (Integer) o[2]; } }

    /** Bytes of an uploaded file by key, or null. */
    public byte[] uploadedFile(String key) { synchronized (backend) { return backend.files.get(key); } }

    public static void main(String[] args) throws Exception {
        LocalServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        Runtime.getRuntime().addShutdownHook(new Thread(() -> { try { s.close(); } catch (IOException ignored) { } }));
        System.out.println(s.origin());
        System.out.flush();
        Thread.currentThread().join();
    }
}
