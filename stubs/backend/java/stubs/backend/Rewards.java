/*
 * Part of the in-process backend replacement (see BackendServer): badges.
 *
 * A badge is awarded from what the user did, as the app's badge texts describe it, read from the
 * server's stored state each time the user's badges are asked for:
 *   "Hachiko memorial"     open the app every day for a week: daily-open credits (AppOnOpen) on
 *                          HACHIKO_DAYS consecutive calendar days;
 *   "Florence Nightingale" help others in the chat rooms: FLORENCE_REPLIES chat-room messages that
 *                          reply to another member's message;
 *   "Kylie Jenner"         refer your friends: a referral credit (a friend verified the user's code).
 * Each badge is awarded once, dated ("Credited") by the day its rule was met, and stays unread
 * (returned by getListNewBadges) until updateNewBadges marks it read.
 */
package stubs.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.time.Instant;
import java.time.LocalDate;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.util.*;
import okhttp3.mockwebserver.RecordedRequest;

final class Rewards {
    static final String HACHIKO = "Hachiko memorial", FLORENCE = "Florence Nightingale", KYLIE = "Kylie Jenner";
    static final int HACHIKO_DAYS = 7, FLORENCE_REPLIES = 3;
    static final DateTimeFormatter CREDITED = DateTimeFormatter.ofPattern("'Earned on' dd MMM yyyy", Locale.ENGLISH);

    final BackendServer s;
    final Map<String, Map<String, JsonObject>> badges = new HashMap<>(); // user _id -> badge name -> BADGE
    final Set<String> read = new HashSet<>();                            // badge _ids marked read

    Rewards(BackendServer s) {
        this.s = s;
        s.route("rewards/getUserBadges", this::userBadges);
        s.route("rewards/getListNewBadges", this::newBadges);
        s.route("rewards/updateNewBadges", this::updateNewBadges);
    }

    /** Every badge the user has earned. */
    JsonObject userBadges(JsonObject body, RecordedRequest r) {
        JsonArray out = new JsonArray();
        for (JsonObject b : award(s.user(body, "UserID")).values()) out.add(b.deepCopy());
        JsonObject o = BackendServer.ok();
        o.add("Badges", out);
        return o;
    }

    /** The earned badges not yet marked read. */
    JsonObject newBadges(JsonObject body, RecordedRequest r) {
        JsonArray out = new JsonArray();
        for (JsonObject b : award(s.user(body, "UserID")).values())
            if (!read.contains(b.get("_id").getAsString())) out.add(b.deepCopy());
        JsonObject o = BackendServer.ok();
        o.add("Data", out);
        return o;
    }

    /** Marks the listed badges of this user read (entries with "Read": true). */
    JsonObject updateNewBadges(JsonObject body, RecordedRequest r) {
        BackendServer.Account a = s.user(body, "UserID");
        JsonElement data = body.get("Data");
        if (data == null || !data.isJsonArray()) throw new BackendServer.ApiError(400, "Missing Data");
        Map<String, JsonObject> mine = award(a);
        Set<String> ids = new HashSet<>();
        for (JsonObject b : mine.values()) ids.add(b.get("_id").getAsString());
        List<String> marked = new ArrayList<>();
        for (JsonElement e : data.getAsJsonArray()) {
            JsonObject d = e.isJsonObject() ? e.getAsJsonObject() : null;
            String id = BackendServer.str(d, "_id");
            if (id == null || !ids.contains(id)) throw new BackendServer.ApiError(404, "Unknown badge " + id);
            if (d.has("Read") && d.get("Read").isJsonPrimitive() && d.get("Read").getAsBoolean()) marked.add(id);
        }
        read.addAll(marked);
        return BackendServer.ok();
    }

    /** Awards the badges whose rules the user's stored activity now meets; returns all of the user's badges. */
    Map<String, JsonObject> award(BackendServer.Account a) {
        String uid = a.data.get("_id").getAsString();
        Map<String, JsonObject> mine = badges.computeIfAbsent(uid, k -> new LinkedHashMap<>());
        if (!mine.containsKey(HACHIKO)) { LocalDate d = loyalDay(a); if (d != null) mine.put(HACHIKO, badge(uid, HACHIKO, d)); }
        if (!mine.containsKey(FLORENCE)) { LocalDate d = helpfulDay(uid); if (d != null) mine.put(FLORENCE, badge(uid, FLORENCE, d)); }
        if (!mine.containsKey(KYLIE)) { LocalDate d = referralDay(a); if (d != null) mine.put(KYLIE, badge(uid, KYLIE, d)); }
        return mine;
    }

    /** The day that completed HACHIKO_DAYS consecutive days with a daily-open credit, or null. */
    LocalDate loyalDay(BackendServer.Account a) {
        TreeSet<LocalDate> days = new TreeSet<>();
        for (JsonObject e : a.ledger) if ("daily_open".equals(BackendServer.str(e, "Coin_type"))) days.add(day(e));
        int run = 0; LocalDate prev = null;
        for (LocalDate d : days) {
            run = prev != null && prev.plusDays(1).equals(d) ? run + 1 : 1;
            if (run >= HACHIKO_DAYS) return d;
            prev = d;
        }
        return null;
    }

    /** The day of the user's FLORENCE_REPLIES-th chat-room reply to another member, or null. */
    LocalDate helpfulDay(String uid) {
        List<ZonedDateTime> replies = new ArrayList<>();
        for (List<JsonObject> msgs : s.rooms.values())
            for (JsonObject m : msgs) {
                if (!uid.equals(BackendServer.str(m, "UserID")) || !m.has("ReplyID")) continue;
                int to = m.get("ReplyID").getAsInt();
                if (to >= 1 && to <= msgs.size() && !uid.equals(BackendServer.str(msgs.get(to - 1), "UserID")))
                    replies.add(ZonedDateTime.parse(BackendServer.str(m, "TimeStamp"), BackendServer.MSG_TIME));
            }
        if (replies.size() < FLORENCE_REPLIES) return null;
        Collections.sort(replies);
        return replies.get(FLORENCE_REPLIES - 1).withZoneSameInstant(s.clock.getZone()).toLocalDate();
    }

    /** The day of the user's first referral credit, or null. */
    LocalDate referralDay(BackendServer.Account a) {
        for (JsonObject e : a.ledger) if ("referral".equals(BackendServer.str(e, "Coin_type"))) return day(e);
        return null;
    }

    LocalDate day(JsonObject ledgerEntry) { return LocalDate.ofInstant(Instant.parse(ledgerEntry.get("at").getAsString()), s.clock.getZone()); }

    JsonObject badge(String uid, String name, LocalDate earned) {
        JsonObject b = new JsonObject();
        b.addProperty("_id", s.newId()); b.addProperty("UserID", uid); b.addProperty("Badge", name);
        b.addProperty("Reward_type", "badge"); b.addProperty("Credited", CREDITED.format(earned)); b.addProperty("Avtive", true);
        return b;
    }
}
