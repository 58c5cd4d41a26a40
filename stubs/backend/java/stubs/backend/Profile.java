/*
 * Profile area of the backend replacement: creating (completing) and
 * editing the profile, reading it back, logging out. Per-user state is keyed by user _id.
 *
 * createaccount and getprofile carry the session token in the access_token header: the user is the
 * body's userid, else the token's owner (the edit screen sends no userid). A token that belongs to
 * another user is refused.
 */
package stubs.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.time.Instant;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.time.format.ResolverStyle;
import java.util.*;
import okhttp3.mockwebserver.RecordedRequest;

public final class Profile {
    /** Coins credited once, when a user first completes the profile. */
    public static final int PROFILE_COINS = 20;
    static final DateTimeFormatter DOB = DateTimeFormatter.ofPattern("dd/MM/uuuu").withResolverStyle(ResolverStyle.STRICT);
    private static final Map<BackendServer, Profile> AREAS = Collections.synchronizedMap(new WeakHashMap<>());

    final BackendServer s;
    final Set<String> rewarded = new HashSet<>();           // _id of users given the profile bonus
    final Map<String, Integer> logouts = new HashMap<>();   // _id -> logouts recorded

    Profile(BackendServer s) {
        this.s = s;
        AREAS.put(s, this);
        s.route("api/v1/user/createaccount", this::createAccount);
        s.route("api/v1/user/getprofile", this::getProfile);
        s.route("api/v1/user/logout", this::logout);
    }

    /** The profile area of a running replacement (for tests). */
    public static Profile of(BackendServer server) { return AREAS.get(server); }

    /**
     * Seeds a user who signed up and verified the phone but has not completed the profile yet (no
     * name, body or cycle data): logging in takes them to the profile wizard. Returns _id.
     */
    public String addIncompleteUser(String email, String password) {
        synchronized (s.lock) {
            String id = s.addUser(email, password, "");
            JsonObject u = s.account(id).data;
            for (String k : new String[]{"username", "gender", "dob", "height", "weight", "avgBleedingDuration", "avgMenstrualCycle", "lastPeriodDate"}) u.remove(k);
            u.addProperty("profilecomplete", false);
            return id;
        }
    }

    /** The stored Userdata of a user (a copy). */
    public JsonObject userdata(String id) { synchronized (s.lock) { return s.account(id).data.deepCopy(); } }

    /** How many logouts the user has sent. */
    public int logouts(String id) { synchronized (s.lock) { return logouts.getOrDefault(id, 0); } }

    // ---------------------------------------------------------------- endpoints

    /** Stores the profile, marks it complete; the first completion earns PROFILE_COINS. */
    JsonObject createAccount(JsonObject body, RecordedRequest r) {
        BackendServer.Account a = session(body, r);
        String name = text(body, "username"), gender = text(body, "gender"), dob = text(body, "dob"), lpd = text(body, "lastPeriodsDate");
        if (name == null) throw new BackendServer.ApiError(400, "Please enter your nickname");
        if (!"FEMALE".equals(gender) && !"MALE".equals(gender)) throw new BackendServer.ApiError(400, "Gender must be FEMALE or MALE");
        LocalDate today = LocalDate.now(s.clock), birth = date(dob, DOB, "Date of birth must be dd/MM/yyyy");
        if (birth.plusYears(18).isAfter(today)) throw new BackendServer.ApiError(400, "You must be above 18 years old");
        JsonObject height = measure(body, "height", "Please select your height"), weight = measure(body, "weight", "Please select your weight");
        int bleeding = count(body, "avgBleedingDuration", 1, 15, "Average bleeding duration must be 1 to 15 days");
        int cycle = count(body, "avgMenstrualCycle", 10, 60, "Average cycle length must be 10 to 60 days");
        if (lpd != null && date(lpd, DateTimeFormatter.ISO_LOCAL_DATE, "Last period date must be yyyy-MM-dd").isAfter(today))
            throw new BackendServer.ApiError(400, "Last period date cannot be in the future");

        JsonObject u = a.data;
        u.addProperty("username", name.trim());
        u.addProperty("gender", gender);
        u.addProperty("dob", dob);
        height.addProperty("unit ", height.get("unit").getAsString()); // the app reads height's unit under "unit "
        u.add("height", height);
        u.add("weight", weight);
        u.add("healthissue", body.has("healthissue") && body.get("healthissue").isJsonArray() ? body.get("healthissue").deepCopy() : new JsonArray());
        u.addProperty("avgBleedingDuration", bleeding);
        u.addProperty("avgMenstrualCycle", cycle);
        if (lpd != null) u.addProperty("lastPeriodDate", lpd);
        u.addProperty("profilecomplete", true);
        u.addProperty("updatedAt", Instant.now(s.clock).toString());

        String id = u.get("_id").getAsString();
        boolean reward = rewarded.add(id);
        if (reward) s.credit(id, PROFILE_COINS, "profile_complete");
        JsonObject d = u.deepCopy();
        d.addProperty("rewardFlag", reward ? 1 : 0);
        d.addProperty("CoinsEarned", reward ? PROFILE_COINS : 0);
        JsonObject out = BackendServer.ok();
        out.addProperty("message", reward ? "Profile created" : "Profile updated");
        out.add("data", d);
        return out;
    }

    /** The user's current Userdata. */
    JsonObject getProfile(JsonObject body, RecordedRequest r) {
        JsonObject out = BackendServer.ok();
        out.add("data", session(body, r).data.deepCopy());
        return out;
    }

    /** Ends the user's session (the token stops working) and records the logout. */
    JsonObject logout(JsonObject body, RecordedRequest r) {
        BackendServer.Account a = s.user(body, "UserID");
        if (a.token != null) s.tokens.remove(a.token);
        a.token = null;
        logouts.merge(a.data.get("_id").getAsString(), 1, Integer::sum);
        JsonObject out = BackendServer.ok();
        out.addProperty("message", "Logged out");
        return out;
    }

    // ---------------------------------------------------------------- helpers

    /** The body's userid, else the owner of the access_token header; a token of another user is refused. */
    BackendServer.Account session(JsonObject body, RecordedRequest r) {
        String token = r.getHeader("access_token"), owner = token == null ? null : s.tokens.get(token);
        if (token != null && owner == null) throw new BackendServer.ApiError(401, "Your session has expired, please log in again");
        String id = text(body, "userid");
        if (id == null && owner == null) throw new BackendServer.ApiError(401, "Missing userid or access token");
        BackendServer.Account a = s.account(id != null ? id : owner);
        if (owner != null && !owner.equals(a.data.get("_id").getAsString())) throw new BackendServer.ApiError(403, "The access token belongs to another user");
        return a;
    }

    static String text(JsonObject body, String key) {
        String v = BackendServer.str(body, key);
        return v == null || v.isBlank() ? null : v;
    }

    static LocalDate date(String value, DateTimeFormatter format, String error) {
        try { return LocalDate.parse(String.valueOf(value), format); } catch (DateTimeParseException e) { throw new BackendServer.ApiError(400, error); }
    }

    /** {"measure": positive Int, "unit": String} from the body; the message when absent or not positive. */
    static JsonObject measure(JsonObject body, String key, String error) {
        JsonElement e = body.get(key);
        JsonObject m = e != null && e.isJsonObject() ? e.getAsJsonObject() : null;
        if (m == null || text(m, "unit") == null) throw new BackendServer.ApiError(400, error);
        JsonObject out = new JsonObject();
        out.addProperty("measure", count(m, "measure", 1, Integer.MAX_VALUE, error));
        out.addProperty("unit", text(m, "unit"));
        return out;
    }

    static int count(JsonObject body, String key, int min, int max, String error) {
        try {
            int v = body.get(key).getAsInt();
            if (v >= min && v <= max) return v;
        } catch (RuntimeException ignored) { }
        throw new BackendServer.ApiError(400, error);
    }
}
