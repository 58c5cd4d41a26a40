/*
 * The backend replacement's home-shell endpoints: the coin balance,
 * the acknowledgement of referrer rewards and the FCM device token upload.
 */
package stubs.backend;

import com.google.gson.JsonObject;
import java.util.HashMap;
import java.util.Map;
import okhttp3.mockwebserver.RecordedRequest;

public final class Home {
    private static final Map<BackendServer, Home> BY_SERVER = new java.util.WeakHashMap<>();
    private final BackendServer s;
    /** FCM device token per user _id. */
    private final Map<String, String> deviceTokens = new HashMap<>();

    Home(BackendServer s) {
        this.s = s;
        synchronized (BY_SERVER) { BY_SERVER.put(s, this); }
        s.route("rewards/getUserTotalCoins", this::totalCoins);
        s.route("rewards/updateReferrerCoinsFlag", this::referrerCoinsSeen);
        s.route("notifications/UpdateDeviceToken", this::deviceToken);
    }

    /** The balance, credits minus redemptions, from the user's ledger. */
    JsonObject totalCoins(JsonObject body, RecordedRequest r) {
        BackendServer.Account a = s.user(body, "UserID");
        JsonObject out = BackendServer.ok();
        out.addProperty("TotalCoins", a.balance());
        return out;
    }

    /** The pending referrer rewards are acknowledged, so AppOnOpen lists them no more. */
    JsonObject referrerCoinsSeen(JsonObject body, RecordedRequest r) {
        BackendServer.Account a = s.user(body, "UserID");
        a.pendingReferrals.clear();
        return BackendServer.ok();
    }

    /** Stores the token for the user with that email. */
    JsonObject deviceToken(JsonObject body, RecordedRequest r) {
        String email = BackendServer.str(body, "email"), token = BackendServer.str(body, "divicetoken");
        if (email == null || email.isBlank()) throw new BackendServer.ApiError(400, "Missing email");
        if (token == null || token.isBlank()) throw new BackendServer.ApiError(400, "Missing divicetoken");
        for (Map.Entry<String, BackendServer.Account> e : s.users.entrySet()) {
            if (email.equalsIgnoreCase(BackendServer.str(e.getValue().data, "email"))) {
                deviceTokens.put(e.getKey(), token);
                return BackendServer.ok();
            }
        }
        throw new BackendServer.ApiError(404, "No user with email " + email);
    }

    /** The home area of a running replacement (for tests). */
    public static Home of(BackendServer s) { synchronized (BY_SERVER) { return BY_SERVER.get(s); } }

    /** The FCM token last uploaded for the user (null when none). */
    public String deviceToken(String id) { synchronized (s.lock) { return deviceTokens.get(id); } }

    /** How many referrer rewards wait for acknowledgement. */
    public int pendingReferrals(String id) { synchronized (s.lock) { return s.account(id).pendingReferrals.size(); } }
}
