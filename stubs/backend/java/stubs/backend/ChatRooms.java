/*
 * Chat rooms area of the backend replacement: the rooms (from the data file
 * chat_rooms.json), each user's room preferences and last-seen message per room, the room list
 * with unread counts, and message history. Messages and reactions live in BackendServer's
 * {@code rooms}/{@code reactions}, which the chat socket (BackendServer.onFrame) writes.
 */
package stubs.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.*;
import okhttp3.mockwebserver.RecordedRequest;

/**
 * Loads the room catalogue once at construction and registers eight endpoints on the server; most
 * of them resolve the caller through session, which rejects a token missing from the server's
 * token map (401) or owned by another user (403) and skips the check when no token is sent. Saving
 * preferences replaces the user's whole list, and each ChatRoomID is checked against the
 * catalogue. A user with nothing stored gets a freshly built list with every room active, in
 * catalogue order. Unread is the room's message count minus the stored last-seen ID, which
 * updateActivity clamps to 0..size. getMessages pages backwards: LastMsgId 45 gives IDs 26 to 45.
 */
final class ChatRooms {
    static final int PAGE = 20;

    final BackendServer s;
    final List<JsonObject> all = new ArrayList<>();                        // {ID, ChatRoomID, Name}, in list order
    final Map<String, List<JsonObject>> prefs = new HashMap<>();          // user _id -> preference entries
    final Map<String, Map<String, Integer>> lastSeen = new HashMap<>();   // user _id -> ChatRoomID -> message ID

    ChatRooms(BackendServer s) {
        this.s = s;
        try (Reader r = new InputStreamReader(Objects.requireNonNull(ChatRooms.class.getResourceAsStream("/chat_rooms.json"), "chat_rooms.json"), StandardCharsets.UTF_8)) {
            for (JsonElement e : JsonParser.parseReader(r).getAsJsonArray()) all.add(e.getAsJsonObject());
        } catch (java.io.IOException e) { throw new IllegalStateException(e); }
        s.route("ChatRooms/getListChatRooms", this::listChatRooms);
        s.route("ChatRooms/updateUserChatRoomsPreference", this::updatePreference);
        s.route("ChatRooms/getUserChatRooms", this::userChatRooms);
        s.route("ChatRooms/updateUserChatRooms", this::updateUserChatRooms);
        s.route("ChatRooms/getMyChatRooms", this::myChatRooms);
        s.route("ChatRooms/getMessages", this::messages);
        s.route("ChatRooms/UpdateChatRoomActivity", this::updateActivity);
        s.route("ChatRooms/getChatRoomsUnreadMsgCount", this::unreadCount);
    }

    // ---------------------------------------------------------------- endpoints

    /** Every room, in list order. */
    JsonObject listChatRooms(JsonObject body, RecordedRequest r) {
        JsonArray list = new JsonArray();
        for (JsonObject room : all) list.add(room.deepCopy());
        JsonObject out = BackendServer.ok();
        out.add("data", list);
        return out;
    }

    /** Stores the preference list (profile wizard); replies with the user's Userdata. */
    JsonObject updatePreference(JsonObject body, RecordedRequest r) {
        BackendServer.Account a = session(body, "userID", r.getHeader("access_token"));
        storePrefs(a, body);
        JsonObject out = BackendServer.ok();
        out.add("data", a.data.deepCopy());
        return out;
    }

    /** The user's saved preferences (every room, Active or not). */
    JsonObject userChatRooms(JsonObject body, RecordedRequest r) {
        BackendServer.Account a = session(body, "userID", BackendServer.str(body, "Token"));
        String id = idOf(a);
        JsonArray list = new JsonArray();
        for (JsonObject p : prefsOf(id)) {
            JsonObject e = p.deepCopy();
            e.addProperty("LatSeenMessageID", seen(id, BackendServer.str(p, "ChatRoomID")));
            list.add(e);
        }
        JsonObject data = new JsonObject();
        data.addProperty("_id", "prefs-" + id);
        data.add("chatroomperference", list);
        JsonObject out = BackendServer.ok();
        out.add("data", data);
        return out;
    }

    /** Replaces the preferences from the room dialog. */
    JsonObject updateUserChatRooms(JsonObject body, RecordedRequest r) {
        storePrefs(session(body, "userID", BackendServer.str(body, "token")), body);
        return BackendServer.ok();
    }

    /** The user's active rooms by Priority, each with its newest message and unread count. */
    JsonObject myChatRooms(JsonObject body, RecordedRequest r) {
        String id = idOf(session(body, "userID", BackendServer.str(body, "Token")));
        JsonArray list = new JsonArray();
        for (JsonObject p : activeRooms(id)) {
            String roomId = BackendServer.str(p, "ChatRoomID");
            List<JsonObject> msgs = s.room(roomId);
            JsonObject last = msgs.isEmpty() ? null : msgs.get(msgs.size() - 1);
            JsonObject e = new JsonObject();
            e.addProperty("ChatRoomName", name(roomId));
            e.addProperty("ChatRoomID", roomId);
            e.addProperty("LatestMessage", last == null ? "" : last.get("Text").getAsString());
            e.addProperty("LatestMessageID", msgs.size());
            if (last != null) e.add("LatestMsgTimestamp", last.get("TimeStamp"));
            e.addProperty("LastSeenMessageID", seen(id, roomId));
            e.addProperty("UnreadCount", unread(id, roomId));
            e.addProperty("Avatar", BackendServer.initials(name(roomId)));
            list.add(e);
        }
        JsonObject out = BackendServer.ok();
        out.add("ChatRoomsInfo", list);
        return out;
    }

    /** Up to PAGE messages with ID <= LastMsgId, oldest first, UserFlag for the requester. */
    JsonObject messages(JsonObject body, RecordedRequest r) {
        String id = idOf(session(body, "UserID", BackendServer.str(body, "Token")));
        String roomId = knownRoom(BackendServer.str(body, "ChatRoomId"));
        List<JsonObject> msgs = s.room(roomId);
        int upTo = body.has("LastMsgId") && !body.get("LastMsgId").isJsonNull() ? Math.min(body.get("LastMsgId").getAsInt(), msgs.size()) : msgs.size();
        JsonArray list = new JsonArray();
        for (int i = Math.max(1, upTo - PAGE + 1); i <= upTo; i++) {
            JsonObject m = msgs.get(i - 1).deepCopy();
            Integer flag = s.reactions.getOrDefault(roomId + "#" + i, Map.of()).get(id);
            m.addProperty("UserFlag", flag == null ? 0 : flag);
            list.add(m);
        }
        JsonObject out = BackendServer.ok();
        out.add("data", list);
        return out;
    }

    /** Stores the newest message the user has seen in a room. */
    JsonObject updateActivity(JsonObject body, RecordedRequest r) {
        String id = idOf(session(body, "userID", BackendServer.str(body, "Token")));
        String roomId = knownRoom(BackendServer.str(body, "ChatRoomID"));
        int msgId;
        try { msgId = Integer.parseInt(String.valueOf(BackendServer.str(body, "LastSeenMessageID")).trim()); }
        catch (NumberFormatException e) { throw new BackendServer.ApiError(400, "LastSeenMessageID must be a message id"); }
        lastSeen.computeIfAbsent(id, k -> new HashMap<>()).put(roomId, Math.max(0, Math.min(msgId, s.room(roomId).size())));
        return BackendServer.ok();
    }

    /** Unread messages over the user's active rooms. */
    JsonObject unreadCount(JsonObject body, RecordedRequest r) {
        String id = idOf(s.user(body, "userID"));
        int n = 0;
        for (JsonObject p : activeRooms(id)) n += unread(id, BackendServer.str(p, "ChatRoomID"));
        JsonObject out = BackendServer.ok();
        out.addProperty("UnreadMsgCount", n);
        return out;
    }

    // ---------------------------------------------------------------- state

    /** The user the body names; a session token, where the app sends one, must be that user's current one. */
    BackendServer.Account session(JsonObject body, String userKey, String token) {
        BackendServer.Account a = s.user(body, userKey);
        if (token != null) {
            String owner = s.tokens.get(token);
            if (owner == null) throw new BackendServer.ApiError(401, "Your session has expired, please log in again");
            if (!owner.equals(idOf(a))) throw new BackendServer.ApiError(403, "The session belongs to another user");
        }
        return a;
    }

    void storePrefs(BackendServer.Account a, JsonObject body) {
        if (!body.has("data") || !body.get("data").isJsonArray()) throw new BackendServer.ApiError(400, "Missing data");
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : body.getAsJsonArray("data")) {
            if (!e.isJsonObject()) throw new BackendServer.ApiError(400, "Each preference must be an object");
            JsonObject p = e.getAsJsonObject(), q = new JsonObject();
            String roomId = knownRoom(BackendServer.str(p, "ChatRoomID"));
            q.addProperty("Active", p.has("Active") && !p.get("Active").isJsonNull() && p.get("Active").getAsBoolean());
            q.addProperty("ChatRoomID", roomId);
            q.addProperty("LatSeenMessageID", 0);
            q.addProperty("Priority", p.has("Priority") && !p.get("Priority").isJsonNull() ? p.get("Priority").getAsInt() : list.size());
            q.add("InfoID", room(roomId).get("ID"));
            q.addProperty("ChatRoomName", name(roomId));
            list.add(q);
        }
        prefs.put(idOf(a), list);
    }

    /** The stored preferences; a user who never saved any follows every room (as registration sets). */
    List<JsonObject> prefsOf(String userId) {
        List<JsonObject> p = prefs.get(userId);
        if (p != null) return p;
        List<JsonObject> d = new ArrayList<>();
        for (JsonObject room : all) {
            JsonObject q = new JsonObject();
            q.addProperty("Active", true); q.add("ChatRoomID", room.get("ChatRoomID")); q.addProperty("LatSeenMessageID", 0);
            q.addProperty("Priority", d.size()); q.add("InfoID", room.get("ID")); q.add("ChatRoomName", room.get("Name"));
            d.add(q);
        }
        return d;
    }

    List<JsonObject> activeRooms(String userId) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject p : prefsOf(userId)) if (p.get("Active").getAsBoolean()) out.add(p);
        out.sort(Comparator.comparingInt(p -> p.get("Priority").getAsInt()));
        return out;
    }

    int seen(String userId, String roomId) { return lastSeen.getOrDefault(userId, Map.of()).getOrDefault(roomId, 0); }

    int unread(String userId, String roomId) { return Math.max(0, s.room(roomId).size() - seen(userId, roomId)); }

    JsonObject room(String roomId) {
        for (JsonObject room : all) if (room.get("ChatRoomID").getAsString().equals(roomId)) return room;
        return null;
    }

    String knownRoom(String roomId) {
        if (roomId == null || room(roomId) == null) throw new BackendServer.ApiError(404, "Unknown chat room " + roomId);
        return roomId;
    }

    String name(String roomId) { return room(roomId).get("Name").getAsString(); }

    static String idOf(BackendServer.Account a) { return a.data.get("_id").getAsString(); }
}
