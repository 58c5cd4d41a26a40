package com.prinovan.chatservice;

import com.prinovan.BuildConfig;

import io.socket.client.IO;
import io.socket.client.Socket;

import java.net.URISyntaxException;

public class ChatClient {
    public static String JOIN_CHAT_ROOM = "JoinToChatRoom";
    public static String RECEIVE_NEW_MESSAGE = "RECIVE_NEW_CHAT_MESSAGE";
    public static String RECEIVE_LIKE_UNLIKE_EVENT = "RECEIVE_LikeUnlikeUpdates";
    public static String SEND_NEW_MESSAGE = "NEW_CHAT_MESSAGE";
    public static String UPDATE_LIKE_UNLIKE = "UpdateLikeUnlike";

    private final Socket socket;

    // Creates the socket client for the chat server
    private ChatClient() {
        try {
            // IO.socket only builds the client and does not open a connection yet. The checked
            // URISyntaxException is rethrown unchecked so callers of getInstance need no try
            // block.
            socket = IO.socket(BuildConfig.BASE_URL);
        } catch (URISyntaxException e) {
            throw new RuntimeException(e);
        }
    }

    // Holds the only instance of ChatClient
    private static ChatClient instance;

    /**
     * Returns the Singleton instance of ChatClient.
     * Creation is guarded by synchronizing on the class.
     */
    public static ChatClient getInstance() {
        // Every call takes the class lock, so two threads can never both see null and create two
        // clients.
        synchronized (ChatClient.class) {
            if (instance == null) {
                instance = new ChatClient();
            }
        }
        return instance;
    }

    /**
     * Returns the socket instance for managing chat server connections.
     */
    public Socket getSocket() {
        return socket;
    }
}
