/*
 * Stands in for the app's REST backend and chat WebSocket server, in process, on 127.0.0.1.
 * Built for the app's tests and local start command (same JVM, under Robolectric).
 * Contract: what the app's callers (webservice/RetrofitService.kt and the models) send and read.
 * Every reply is computed from in-memory state plus the request.
 *
 * Routing: REST paths are "/prod/<name>" or "/prod/ChatRooms/<name>", and both look up <name> in
 * {@link #routes}. Each area of the app has its own class beside this one (its endpoints and its
 * per-user state, keyed by user _id), created in the constructor: new Area(this), whose constructor
 * registers each endpoint with one line: server.route("area/Name", this::method).
 * A handler returns the JSON body (status 200 and message "OK" are filled in when absent) or
 * throws {@link ApiError} for a JSON error reply {"status":N,"message":"..."} with HTTP status N.
 */
package stubs.backend;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.io.IOException;
import java.net.InetAddress;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.time.Clock;
import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.*;
import java.util.logging.Level;
import java.util.logging.Logger;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

public final class BackendServer {
    /** A REST endpoint: request body (empty object when absent) to reply body. */
    @FunctionalInterface
    public interface Handler { JsonObject handle(JsonObject body, RecordedRequest request); }

    /** Thrown by handlers; becomes HTTP {@code status} with {"status":status,"message":message}. */
    public static final class ApiError extends RuntimeException {
        final int status;
        public ApiError(int status, String message) { super(message); this.status = status; }
    }

    /** Per-user state. Userdata is {@code data}; everything else stays server side. */
    static final class Account {
        final JsonObject data;
        String passwordHash, token;
        final List<JsonObject> ledger = new ArrayList<>();            // {_id, Coins (+/-), Coin_type, at}
        final List<JsonObject> pendingReferrals = new ArrayList<>();  // {_id, Coins, Coin_type}
        LocalDate lastDailyReward;
        int opens, closes;
        Account(JsonObject data) { this.data = data; }
        int balance() { int s = 0; for (JsonObject e : ledger) s += e.get("Coins").getAsInt(); return s; }
    }

    public static final String SOCKET_PATH = "/prod"; // the app's chat URL keeps its path
    public static final int DAILY_OPEN_COINS = 5; // < 10, so the app does not acknowledge it as a referral
    public static final int CHAT_DAILY_COINS = 3;  // a user's first chat-room message of the day
    public static final int LIKE_COINS = 1;        // to the author, once per member who likes the message
    static final String[] COLORS = {"#E57373", "#64B5F6", "#81C784", "#FFB74D", "#BA68C8", "#4DB6AC", "#F06292", "#A1887F"};
    static final DateTimeFormatter MSG_TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ssZ").withZone(ZoneOffset.UTC);

    static final Logger MWS_LOG = Logger.getLogger(MockWebServer.class.getName()); // held so the level sticks
    final Gson gson = new Gson();
    final Object lock = new Object();
    final MockWebServer server = new MockWebServer();
    final Map<String, Handler> routes = new HashMap<>();
    final Map<String, Account> users = new LinkedHashMap<>();   // by _id
    final Map<String, String> tokens = new HashMap<>();         // accesstoken -> _id
    final Map<String, List<JsonObject>> rooms = new HashMap<>(); // ChatRoomID -> messages, ID = index + 1
    final Map<String, Map<String, Integer>> reactions = new HashMap<>(); // "room#id" -> userId -> 1 like / 2 dislike
    final Map<WebSocket, String> socketRoom = new LinkedHashMap<>();
    final Map<String, LocalDate> chatRewardDay = new HashMap<>();  // user _id -> day of the last chat message reward
    final Set<String> likeRewarded = new HashSet<>();               // "room#id#liker": likes that already paid the author
    Clock clock = Clock.systemDefaultZone();
    long idSeq;

    public BackendServer() {
        route("rewards/AppOnOpen", this::appOnOpen);
        route("notifications/AppOnClose", this::appOnClose);
        new Tracker(this);
        new Chatbot(this);
        new Rewards(this);
        new Onboarding(this);
        new ChatRooms(this);
        new Home(this);
        new Shop(this);
        new Profile(this);
    }

    // ---------------------------------------------------------------- lifecycle and URLs

    public BackendServer start() throws IOException { return start(0); }

    public BackendServer start(int port) throws IOException {
        MWS_LOG.setLevel(Level.WARNING);
        server.setDispatcher(new Dispatcher() { @Override public MockResponse dispatch(RecordedRequest r) { return BackendServer.this.dispatch(r); } });
        server.start(InetAddress.getByName("127.0.0.1"), port);
        return this;
    }

    public int port() { return server.getPort(); }

    /** Adds or replaces an endpoint; {@code name} is the path after /prod/ (or after /prod/ChatRooms/). */
    void route(String name, Handler handler) { synchronized (lock) { routes.put(name, handler); } }

    /** A file served by GET /files/<folder>/<name>: the reply for name (throws ApiError when there is none). */
    @FunctionalInterface
    public interface FileHandler { MockResponse get(String name, RecordedRequest request); }
    final Map<String, FileHandler> files = new HashMap<>(); // folder -> handler
    void files(String folder, FileHandler handler) { synchronized (lock) { files.put(folder, handler); } }

    /** Tests may fix the clock (its zone decides the calendar day of daily rewards). */
    public void setClock(Clock clock) { synchronized (lock) { this.clock = clock; } }

    // ---------------------------------------------------------------- test seeding and inspection

    /** Creates a fully registered user (profile complete, phone verified) with a session; returns _id. */
    public String addUser(String email, String password, String username) {
        synchronized (lock) {
            String id = newId(), now = Instant.now(clock).toString();
            JsonObject u = new JsonObject();
            u.addProperty("_id", id); u.addProperty("email", email); u.addProperty("username", username);
            u.addProperty("mobilenumber", ""); u.addProperty("mobilenumberverified", true);
            u.addProperty("profilecomplete", true); u.addProperty("defaultLanguage", "en");
            u.addProperty("ColorCode", COLORS[users.size() % COLORS.length]);
            u.addProperty("gender", "FEMALE"); u.addProperty("dob", "01/01/1995");
            JsonObject h = new JsonObject(); h.addProperty("measure", 64); h.addProperty("unit", "in"); h.addProperty("unit ", "in");
            JsonObject w = new JsonObject(); w.addProperty("measure", 55); w.addProperty("unit", "Kg");
            u.add("height", h); u.add("weight", w);
            u.addProperty("avgBleedingDuration", 5); u.addProperty("avgMenstrualCycle", 28);
            u.addProperty("lastPeriodDate", LocalDate.now(clock).minusDays(10).toString());
            u.addProperty("acceptterms", true); u.addProperty("rememberme", false); u.addProperty("IsSocialMedia", false);
            u.addProperty("createdAt", now); u.addProperty("updatedAt", now); u.addProperty("__v", 0);
            Account a = new Account(u);
            a.passwordHash = hash(password);
            users.put(id, a);
            newToken(a);
            return id;
        }
    }

    /** The session object the app stores as LOGIN_USER_DATA: {"accesstoken":..., "userdata":{...}}. */
    public JsonObject loginJson(String id) {
        synchronized (lock) { JsonObject d = new JsonObject(); d.addProperty("accesstoken", account(id).token); d.add("userdata", account(id).data.deepCopy()); return d; }
    }

    public int coins(String id) { synchronized (lock) { return account(id).balance(); } }
    /** Adds a ledger entry (negative coins for a redemption); returns the entry _id. */
    String credit(String id, int coins, String coinType) {
        synchronized (lock) {
            JsonObject e = new JsonObject();
            e.addProperty("_id", newId()); e.addProperty("Coins", coins); e.addProperty("Coin_type", coinType);
            e.addProperty("at", Instant.now(clock).toString());
            account(id).ledger.add(e);
            return e.get("_id").getAsString();
        }
    }
    /** Credits a referrer and queues it for the referrer's next AppOnOpen until acknowledged. */
    public String addReferrerReward(String referrerId, int coins) {
        synchronized (lock) {
            String entryId = credit(referrerId, coins, "referral");
            JsonObject p = new JsonObject();
            p.addProperty("_id", entryId); p.addProperty("Coins", coins); p.addProperty("Coin_type", "referral");
            account(referrerId).pendingReferrals.add(p);
            return entryId;
        }
    }
    /** Tests start a case with empty chat rooms: drops messages, reactions, socket memberships and chat rewards (users stay). */
    public void clearChatRooms() { synchronized (lock) { rooms.clear(); reactions.clear(); socketRoom.clear(); chatRewardDay.clear(); likeRewarded.clear(); } }
    public int sessionsOpened(String id) { synchronized (lock) { return account(id).opens; } }
    public int sessionsClosed(String id) { synchronized (lock) { return account(id).closes; } }


    /** Stores a message as NEW_CHAT_MESSAGE does (no broadcast); returns it. */
    JsonObject postMessage(String roomId, String userId, String userName, String text, Integer replyId) {
        synchronized (lock) {
            List<JsonObject> msgs = room(roomId);
            Account a = users.get(userId);
            String name = a != null ? a.data.get("username").getAsString() : userName;
            JsonObject m = new JsonObject();
            m.addProperty("ID", msgs.size() + 1);
            m.addProperty("Avatar", initials(name));
            m.addProperty("Text", text);
            m.addProperty("TimeStamp", MSG_TIME.format(Instant.now(clock)));
            m.addProperty("Type", "text");
            m.addProperty("ColorCode", a != null ? a.data.get("ColorCode").getAsString() : COLORS[Math.abs(String.valueOf(userId).hashCode()) % COLORS.length]);
            m.addProperty("UserID", userId);
            JsonArray replyInfo = new JsonArray();
            if (replyId != null && replyId >= 1 && replyId <= msgs.size()) {
                JsonObject o = msgs.get(replyId - 1), r = new JsonObject();
                for (String k : new String[]{"ID", "Text", "UserID", "ColorCode", "Avatar", "TimeStamp"}) r.add(k, o.get(k));
                replyInfo.add(r);
                m.addProperty("ReplyID", replyId);
            }
            m.add("ReplyMsgInfo", replyInfo);
            m.addProperty("Like", 0); m.addProperty("Unlike", 0);
            msgs.add(m);
            return m.deepCopy();
        }
    }

    // ---------------------------------------------------------------- REST endpoints

    /** Daily-open reward plus pending referrer rewards; records the session start. */
    JsonObject appOnOpen(JsonObject body, RecordedRequest r) {
        Account a = user(body, "UserID");
        LocalDate today = LocalDate.now(clock);
        a.opens++;
        JsonObject out = ok();
        boolean reward = !today.equals(a.lastDailyReward);
        if (reward) { a.lastDailyReward = today; credit(a.data.get("_id").getAsString(), DAILY_OPEN_COINS, "daily_open"); }
        out.addProperty("rewardFlag", reward ? 1 : 0);
        out.addProperty("CoinsEarned", reward ? DAILY_OPEN_COINS : 0);
        out.addProperty("ReferrerRewardFlag", a.pendingReferrals.isEmpty() ? 0 : 1);
        JsonArray pending = new JsonArray();
        for (JsonObject p : a.pendingReferrals) pending.add(p.deepCopy());
        out.add("ReferrerRewardData", pending);
        return out;
    }

    /** Records the session end. */
    JsonObject appOnClose(JsonObject body, RecordedRequest r) {
        Account a = user(body, "UserID");
        a.closes++;
        return ok();
    }

    // ---------------------------------------------------------------- HTTP plumbing

    MockResponse dispatch(RecordedRequest r) {
        String path = r.getRequestUrl() != null ? r.getRequestUrl().encodedPath() : String.valueOf(r.getPath());
        String raw = r.getBody().clone().readUtf8();
        synchronized (lock) {
            if (path.equals(SOCKET_PATH)) return new MockResponse().withWebSocketUpgrade(socketListener);
            if (path.startsWith("/files/")) return file(path.substring(7), r);
            String name = path.startsWith("/prod/") ? path.substring(6) : null;
            if (name != null && name.startsWith("ChatRooms/") && !routes.containsKey(name)) name = name.substring(10);
            Handler h = name == null ? null : routes.get(name);
            try {
                if (h == null) throw new ApiError(404, "Unknown endpoint " + path);
                JsonObject body = raw.isBlank() ? new JsonObject() : parse(raw);
                if (body == null) throw new ApiError(400, "Request body must be a JSON object");
                JsonObject out = h.handle(body, r);
                if (!out.has("status")) out.addProperty("status", 200);
                if (!out.has("message")) out.addProperty("message", "OK");
                return json(200, out);
            } catch (ApiError e) {
                return error(e.status, e.getMessage());
            } catch (RuntimeException e) {
                return error(500, "Server error: " + e);
            }
        }
    }

    MockResponse file(String path, RecordedRequest r) {
        int slash = path.indexOf('/');
        FileHandler h = slash < 0 ? null : files.get(path.substring(0, slash));
        try {
            if (h == null) throw new ApiError(404, "Unknown file /files/" + path);
            return h.get(path.substring(slash + 1), r);
        } catch (ApiError e) {
            return error(e.status, e.getMessage());
        }
    }

    MockResponse json(int code, JsonObject body) {
        return new MockResponse().setResponseCode(code).setHeader("Content-Type", "application/json; charset=utf-8").setBody(gson.toJson(body));
    }

    MockResponse error(int status, String message) { JsonObject o = ok(); o.addProperty("status", status); o.addProperty("message", message); return json(status, o); }

    // ---------------------------------------------------------------- chat WebSocket

    final WebSocketListener socketListener = new WebSocketListener() {
        @Override public void onMessage(WebSocket ws, String text) { synchronized (lock) { onFrame(ws, text); } }
        @Override public void onClosing(WebSocket ws, int code, String reason) { synchronized (lock) { socketRoom.remove(ws); } ws.close(1000, null); }
        @Override public void onFailure(WebSocket ws, Throwable t, Response response) { synchronized (lock) { socketRoom.remove(ws); } }
    };

    void onFrame(WebSocket ws, String text) {
        JsonObject f = parse(text);
        if (f == null) return;
        String action = str(f, "action");
        if ("JoinToChatRoom".equals(action) && str(f, "ChatRoom") != null) {
            socketRoom.put(ws, str(f, "ChatRoom"));
        } else if ("NEW_CHAT_MESSAGE".equals(action) && str(f, "ChatRoomId") != null && f.has("data") && f.get("data").isJsonObject()) {
            String roomId = str(f, "ChatRoomId");
            JsonObject d = f.getAsJsonObject("data");
            String text0 = str(d, "text");
            if (text0 == null || text0.isBlank()) return;
            socketRoom.put(ws, roomId);
            Integer replyId = d.has("replyId") && !d.get("replyId").isJsonNull() ? d.get("replyId").getAsInt() : null;
            JsonObject m = postMessage(roomId, str(d, "id"), str(d, "userName"), text0.trim(), replyId);
            m.addProperty("type", "RECIVE_NEW_CHAT_MESSAGE");
            m.addProperty("UserFlag", 0); m.addProperty("rewardFlag", 0); m.addProperty("CoinsEarned", 0);
            // only the sender's own connection hears of the sender's reward
            String senderId = str(d, "id");
            JsonObject mine = m.deepCopy();
            if (senderId != null && users.containsKey(senderId) && !LocalDate.now(clock).equals(chatRewardDay.get(senderId))) {
                chatRewardDay.put(senderId, LocalDate.now(clock));
                credit(senderId, CHAT_DAILY_COINS, "chat_message");
                mine.addProperty("rewardFlag", 1); mine.addProperty("CoinsEarned", CHAT_DAILY_COINS);
            }
            for (Map.Entry<WebSocket, String> e : socketRoom.entrySet())
                if (roomId.equals(e.getValue())) e.getKey().send(gson.toJson(e.getKey() == ws ? mine : m));
        } else if ("UpdateLikeUnlike".equals(action) && str(f, "ChatRoomId") != null && f.has("MsgId")) {
            String roomId = str(f, "ChatRoomId"), userId = str(f, "UserID");
            int msgId = f.get("MsgId").getAsInt();
            List<JsonObject> msgs = room(roomId);
            socketRoom.put(ws, roomId);
            if (userId == null || msgId < 1 || msgId > msgs.size()) return;
            int wanted = "LIKE".equals(str(f, "Flag")) ? 1 : "DISLIKE".equals(str(f, "Flag")) ? 2 : 0;
            Map<String, Integer> who = reactions.computeIfAbsent(roomId + "#" + msgId, k -> new HashMap<>());
            int flag = Objects.equals(who.get(userId), wanted) ? 0 : wanted;
            if (flag == 0) who.remove(userId); else who.put(userId, flag);
            JsonObject m = msgs.get(msgId - 1);
            m.addProperty("Like", Collections.frequency(who.values(), 1));
            m.addProperty("Unlike", Collections.frequency(who.values(), 2));
            JsonObject data = new JsonObject();
            data.addProperty("ID", msgId); data.add("Like", m.get("Like")); data.add("Unlike", m.get("Unlike"));
            data.addProperty("UserID", userId); data.addProperty("UserFlag", flag);
            String author = str(m, "UserID");
            boolean paid = flag == 1 && author != null && !author.equals(userId) && users.containsKey(author)
                    && likeRewarded.add(roomId + "#" + msgId + "#" + userId);
            if (paid) credit(author, LIKE_COINS, "chat_like");
            data.add("AuthorID", m.get("UserID")); data.addProperty("rewardFlag", paid ? 1 : 0);
            JsonObject out = new JsonObject();
            out.addProperty("type", "RECEIVE_LikeUnlikeUpdates"); out.add("Data", data);
            broadcast(roomId, out);
        }
    }

    void broadcast(String roomId, JsonObject frame) {
        String text = gson.toJson(frame);
        for (Map.Entry<WebSocket, String> e : socketRoom.entrySet()) if (roomId.equals(e.getValue())) e.getKey().send(text);
    }

    // ---------------------------------------------------------------- helpers

    Account account(String id) {
        Account a = id == null ? null : users.get(id);
        if (a == null) throw new ApiError(404, "Unknown user " + id); return a;
    }

    /** The user named by the first present key of {@code keys} in the body (400 if none, 404 if unknown). */
    Account user(JsonObject body, String... keys) {
        for (String k : keys) if (str(body, k) != null && !str(body, k).isBlank()) return account(str(body, k));
        throw new ApiError(400, "Missing " + String.join("/", keys));
    }

    String newToken(Account a) {
        if (a.token != null) tokens.remove(a.token);
        a.token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(a.token, a.data.get("_id").getAsString());
        return a.token;
    }

    List<JsonObject> room(String roomId) { return rooms.computeIfAbsent(roomId, k -> new ArrayList<>()); }

    String newId() { return String.format("%024x", ++idSeq); }

    static JsonObject ok() { JsonObject o = new JsonObject(); o.addProperty("status", 200); o.addProperty("message", "OK"); return o; }

    static String str(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e == null || e.isJsonNull() || !e.isJsonPrimitive() ? null : e.getAsString();
    }

    static JsonObject parse(String s) {
        try { JsonElement e = JsonParser.parseString(s); return e.isJsonObject() ? e.getAsJsonObject() : null; } catch (RuntimeException e) { return null; }
    }

    static String initials(String name) {
        String[] w = name == null ? new String[0] : name.trim().split("\\s+");
        if (w.length == 0 || w[0].isEmpty()) return "?";
        String s = w.length > 1 ? "" + w[0].charAt(0) + w[1].charAt(0) : w[0].substring(0, Math.min(2, w[0].length()));
        return s.toUpperCase(Locale.ROOT);
    }

    static String hash(String password) {
        try { return HexFormat.of().formatHex(MessageDigest.getInstance("SHA-256").digest(String.valueOf(password).getBytes(StandardCharsets.UTF_8))); }
        catch (Exception e) { throw new IllegalStateException(e); }
    }
}
