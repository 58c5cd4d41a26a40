/*
 * Plays a second device in a chat room through an OkHttp WebSocket to the BackendServer's socket
 * on localhost. The constructor opens the socket and sends the join frame for its room. onMessage
 * parses every incoming text frame and appends it to frames, and say and await poll that list from
 * the test thread.
 */
package com.prinovan;

import static org.junit.Assert.assertTrue;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Predicate;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;
import stubs.backend.BackendServer;

/** Another member of a chat room, on another device: a plain WebSocket to the replacement's chat socket. */
final class ChatPeer extends WebSocketListener {
    /**
     * Written on OkHttp's reader thread while await iterates it on the test thread, so it needs a
     * copy-on-write list.
     */
    final List<JsonObject> frames = new CopyOnWriteArrayList<>();
    final String userId, name, room;
    final WebSocket ws;

    ChatPeer(BackendServer backend, String userId, String name, String room) {
        this.userId = userId; this.name = name; this.room = room;
        ws = new OkHttpClient().newWebSocket(new Request.Builder().url("ws://127.0.0.1:" + backend.port() + BackendServer.SOCKET_PATH).build(), this);
        JsonObject join = new JsonObject();
        join.addProperty("action", "JoinToChatRoom"); join.addProperty("userId", userId); join.addProperty("ChatRoom", room);
        // Sent right after newWebSocket returns; OkHttp queues the frame until the socket is open.
        ws.send(join.toString());
    }

    @Override public void onMessage(WebSocket webSocket, String text) { frames.add(JsonParser.parseString(text).getAsJsonObject()); }

    /** Sends a message (a reply when replyId is given) and waits for the room's echo; returns the message's ID. */
    int say(String text, Integer replyId) throws InterruptedException {
        JsonObject data = new JsonObject(), f = new JsonObject();
        data.addProperty("id", userId); data.addProperty("userName", name); data.addProperty("text", text);
        if (replyId != null) data.addProperty("replyId", replyId);
        f.addProperty("action", "NEW_CHAT_MESSAGE"); f.addProperty("ChatRoomId", room); f.add("data", data);
        ws.send(f.toString());
        // The echo is matched by type, sender and text; if the same peer repeats a text, the
        // earlier echo still in frames matches first and its older ID is returned.
        return await(m -> "RECIVE_NEW_CHAT_MESSAGE".equals(type(m)) && userId.equals(m.get("UserID").getAsString()) && text.equals(m.get("Text").getAsString())).get("ID").getAsInt();
    }

    /**
     * Does not wait for any answer from the room.
     */
    void react(int msgId, String flag) {
        JsonObject f = new JsonObject();
        f.addProperty("action", "UpdateLikeUnlike"); f.addProperty("ChatRoomId", room); f.addProperty("Flag", flag);
        f.addProperty("MsgId", msgId); f.addProperty("UserID", userId);
        ws.send(f.toString());
    }

    /** The first frame received that matches, waiting up to 10 s for it. */
    JsonObject await(Predicate<JsonObject> match) throws InterruptedException {
        // 200 rounds of 50 ms make up the 10 s.
        for (int i = 0; i < 200; i++) {
            for (JsonObject m : frames) if (match.test(m)) return m;
            Thread.sleep(50);
        }
        assertTrue("no matching frame in " + frames, false);
        return null;
    }

    /**
     * Frames without a type field give an empty string, so they match no type.
     */
    static String type(JsonObject m) { return m.has("type") ? m.get("type").getAsString() : ""; }

    /**
     * Code 1000 is the WebSocket normal closure.
     */
    void close() { ws.close(1000, null); }
}
