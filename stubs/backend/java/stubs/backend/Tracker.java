/*
 * Period tracker endpoints (api/peroidtracker/*) of the backend replacement.
 * A user is registered once her Userdata holds cycle data (avgBleedingDuration, avgMenstrualCycle,
 * lastPeriodDate), from createaccount or insert-newuser-data. Her logged period starts are kept
 * here (each with the time it was logged); the dashboard, the predictions and the texts are
 * computed from them, the average bleeding duration and the cycle length. Symptoms are stored per
 * user and date. Texts come from tracker_texts.json by language.
 */
package stubs.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.time.temporal.ChronoUnit;
import java.util.*;

public final class Tracker {
    static final DateTimeFormatter LOGGED = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss");
    static final DateTimeFormatter MONTH = DateTimeFormatter.ofPattern("MMMM yyyy", Locale.ENGLISH);
    static final int PREDICTIONS = 12;
    private static final Map<BackendServer, Tracker> BY_SERVER = Collections.synchronizedMap(new WeakHashMap<>());

    /** A logged period start and when it was logged. */
    static final class Start {
        final LocalDate date; final String loggedAt;
        Start(LocalDate date, String loggedAt) { this.date = date; this.loggedAt = loggedAt; }
    }

    final BackendServer s;
    final JsonObject texts;
    final Map<String, List<Start>> starts = new HashMap<>();                  // user _id -> in logging order
    final Map<String, Map<String, JsonObject>> symptoms = new HashMap<>();   // user _id -> date -> record

    Tracker(BackendServer s) {
        this.s = s;
        try (InputStreamReader r = new InputStreamReader(Tracker.class.getResourceAsStream("/tracker_texts.json"), StandardCharsets.UTF_8)) {
            texts = JsonParser.parseReader(r).getAsJsonObject();
        } catch (Exception e) { throw new IllegalStateException("tracker_texts.json", e); }
        BY_SERVER.put(s, this);
        s.route("api/peroidtracker/get-user-info", this::userInfo);
        s.route("api/peroidtracker/insert-newuser-data", this::insertUser);
        s.route("api/peroidtracker/get-dashboard-data", this::dashboard);
        s.route("api/peroidtracker/get-future-period-predictions", this::predictions);
        s.route("api/peroidtracker/log-new-period-date", this::logPeriod);
        s.route("api/peroidtracker/track-symptoms-data", this::trackSymptoms);
        s.route("api/peroidtracker/get-symptoms-data", this::getSymptoms);
    }

    /** The tracker of a running replacement (for tests). */
    public static Tracker of(BackendServer s) { return BY_SERVER.get(s); }

    // ---------------------------------------------------------------- test seeding and inspection

    /** Drops a user's cycle data and history, as for a user who never gave them. */
    public void unregister(String id) {
        synchronized (s.lock) {
            JsonObject d = s.account(id).data;
            d.remove("avgBleedingDuration"); d.remove("avgMenstrualCycle"); d.remove("lastPeriodDate");
            starts.remove(id);
        }
    }

    /** Sets a registered user's cycle: the period starts (oldest first, logged in that order), bleeding days, cycle length. */
    public void setCycle(String id, int bleeding, int cycle, LocalDate... periodStarts) {
        synchronized (s.lock) {
            JsonObject d = s.account(id).data;
            List<Start> list = new ArrayList<>();
            LocalDateTime t = LocalDateTime.now(s.clock).minusSeconds(periodStarts.length);
            for (LocalDate p : periodStarts) list.add(new Start(p, LOGGED.format(t = t.plusSeconds(1))));
            starts.put(id, list);
            d.addProperty("avgBleedingDuration", bleeding); d.addProperty("avgMenstrualCycle", cycle);
            d.addProperty("lastPeriodDate", Collections.max(Arrays.asList(periodStarts)).toString());
        }
    }

    /** The logged period starts, oldest logged first. */
    public List<LocalDate> periodStarts(String id) {
        synchronized (s.lock) { List<LocalDate> out = new ArrayList<>(); for (Start p : history(s.account(id))) out.add(p.date); return out; }
    }

    /** The symptom codes stored for a day (empty when none). */
    public List<String> symptoms(String id, LocalDate date) {
        synchronized (s.lock) {
            JsonObject r = symptoms.getOrDefault(id, Map.of()).get(date.toString());
            List<String> out = new ArrayList<>();
            if (r != null) for (JsonElement e : r.getAsJsonArray("trackedSymptoms")) out.add(e.getAsString());
            return out;
        }
    }

    // ---------------------------------------------------------------- endpoints

    JsonObject userInfo(JsonObject body, okhttp3.mockwebserver.RecordedRequest r) {
        BackendServer.Account a = s.user(body, "userid");
        JsonObject data = new JsonObject();
        boolean registered = registered(a);
        data.addProperty("isRegisteredForPeriodTracker", registered);
        if (registered) {
            data.addProperty("avgMenstrualCycle", cycle(a));
            data.addProperty("avgBleedingDuration", bleeding(a));
            data.addProperty("lastPeriodDate", lastStart(a).toString());
        }
        JsonObject out = result(true, "OK");
        out.add("data", data);
        return out;
    }

    /** The tracker profile (kept in Userdata) and the first history entry. */
    JsonObject insertUser(JsonObject body, okhttp3.mockwebserver.RecordedRequest r) {
        BackendServer.Account a = s.user(body, "userid");
        Integer bleeding = integer(body, "avgBleedingDuration"), cycle = integer(body, "avgMenstrualCycle");
        LocalDate last = date(BackendServer.str(body, "lastPeriodsDate"));
        if (bleeding == null || bleeding < 1 || bleeding > 15) return result(false, "avgBleedingDuration must be 1 to 15 days");
        if (cycle == null || cycle < 10 || cycle > 60) return result(false, "avgMenstrualCycle must be 10 to 60 days");
        if (last == null) return result(false, "lastPeriodsDate must be yyyy-MM-dd");
        if (last.isAfter(today())) return result(false, "lastPeriodsDate cannot be in the future");
        a.data.addProperty("avgBleedingDuration", bleeding);
        a.data.addProperty("avgMenstrualCycle", cycle);
        a.data.addProperty("lastPeriodDate", last.toString());
        List<Start> list = new ArrayList<>();
        list.add(new Start(last, now()));
        starts.put(id(a), list);
        return result(true, "Saved");
    }

    /** One entry per logged start; the newest logged one is computed for the asked date. */
    JsonObject dashboard(JsonObject body, okhttp3.mockwebserver.RecordedRequest r) {
        BackendServer.Account a = s.user(body, "userid");
        LocalDate day = date(BackendServer.str(body, "date"));
        if (!registered(a)) return result(false, "User is not registered for period tracking");
        if (day == null) return result(false, "date must be yyyy-MM-dd");
        List<Start> list = history(a);
        int bleeding = bleeding(a), cycle = cycle(a);
        JsonArray entries = new JsonArray();
        for (int i = 0; i < list.size(); i++) {
            Start p = list.get(i);
            JsonObject e = new JsonObject();
            e.addProperty("user_logged_timestamp", p.loggedAt);
            if (i < list.size() - 1) {
                e.add("period_duration_window", window("period_duration", p.date, p.date.plusDays(bleeding - 1)));
            } else {
                Cycle c = new Cycle(list, day, bleeding, cycle);
                e.addProperty("current_date", day.toString());
                e.addProperty("menstrual_cycle_day", c.cycleDay());
                e.addProperty("pregnancy_chances", c.chance());
                e.addProperty("days_left_to_ovulate", ChronoUnit.DAYS.between(day, c.ovulation));
                e.addProperty("date_of_ovulation", c.ovulation.toString());
                e.addProperty("days_left_to_periods", ChronoUnit.DAYS.between(day, c.next));
                e.addProperty("next_day_of_periods", c.next.toString());
                e.add("period_duration_window", window("period_duration", c.start, c.start.plusDays(bleeding - 1)));
                LocalDate o = c.ovulation;
                e.add("high_chance_of_getting_pregnant", band(o.minusDays(5), o.minusDays(1), o, o.plusDays(1)));
                e.add("medium_chance_of_getting_pregnant", band(o.minusDays(8), o.minusDays(6), o.plusDays(2), o.plusDays(3)));
                e.add("low_chance_of_getting_pregnant", band(c.start, o.minusDays(9), o.plusDays(4), c.next.minusDays(1)));
            }
            entries.add(e);
        }
        JsonObject t = texts(BackendServer.str(body, "lng"));
        Cycle c = new Cycle(list, day, bleeding, cycle);
        JsonArray appTexts = new JsonArray();
        appTexts.add(text(1, day.equals(today()) ? t.get("today").getAsString() : day.format(DateTimeFormatter.ofPattern("d MMM", Locale.ENGLISH))));
        appTexts.add(text(2, String.format(t.get("cycleDay").getAsString(), c.cycleDay())));
        appTexts.add(text(3, t.get("chance" + c.chance()).getAsString()));
        appTexts.add(text(4, t.get("daysToOvulation").getAsString()));
        appTexts.add(text(5, t.get("daysToPeriod").getAsString()));
        appTexts.add(text(6, t.get("logSymptoms").getAsString()));
        JsonObject out = result(true, "OK");
        out.add("dashboardData", entries);
        out.add("appTexts", appTexts);
        return out;
    }

    /** Entry 0 is the period of the current cycle, then the next 12. */
    JsonObject predictions(JsonObject body, okhttp3.mockwebserver.RecordedRequest r) {
        BackendServer.Account a = s.user(body, "userid");
        if (!registered(a)) return result(false, "User is not registered for period tracking");
        int bleeding = bleeding(a), cycle = cycle(a);
        LocalDate first = new Cycle(history(a), today(), bleeding, cycle).start;
        JsonArray data = new JsonArray();
        for (int n = 0; n <= PREDICTIONS; n++) {
            LocalDate start = first.plusDays((long) n * cycle);
            JsonObject p = new JsonObject();
            p.addProperty("month", start.format(MONTH));
            p.addProperty("start_date", start.toString());
            p.addProperty("end_date", start.plusDays(bleeding - 1).toString());
            data.add(p);
        }
        JsonObject out = result(true, "OK");
        out.add("data", data);
        return out;
    }

    /** Appends a start; lastPeriodDate becomes the newest start, the cycle the mean gap between starts. */
    JsonObject logPeriod(JsonObject body, okhttp3.mockwebserver.RecordedRequest r) {
        BackendServer.Account a = s.user(body, "userid");
        LocalDate day = date(BackendServer.str(body, "newLoggedPeriodDate"));
        if (!registered(a)) return result(false, "User is not registered for period tracking");
        if (day == null) return result(false, "newLoggedPeriodDate must be yyyy-MM-dd");
        if (day.isAfter(today())) return result(false, "A period date cannot be in the future");
        List<Start> list = history(a);
        for (Start p : list) if (p.date.equals(day)) return result(true, "Period date already logged");
        list.add(new Start(day, now()));
        TreeSet<LocalDate> dates = new TreeSet<>();
        for (Start p : list) dates.add(p.date);
        a.data.addProperty("lastPeriodDate", dates.last().toString());
        long sum = 0; int gaps = 0; LocalDate prev = null;
        for (LocalDate d : dates) {
            if (prev != null) { long g = ChronoUnit.DAYS.between(prev, d); if (g >= 10 && g <= 60) { sum += g; gaps++; } }
            prev = d;
        }
        if (gaps > 0) a.data.addProperty("avgMenstrualCycle", Math.max(bleeding(a) + 1, Math.round((float) sum / gaps)));
        return result(true, "Period date logged");
    }

    /** Replaces the day's list. */
    JsonObject trackSymptoms(JsonObject body, okhttp3.mockwebserver.RecordedRequest r) {
        BackendServer.Account a = s.user(body, "userid");
        LocalDate day = date(BackendServer.str(body, "trackingDate"));
        if (day == null) return result(false, "trackingDate must be yyyy-MM-dd");
        Set<String> known = new HashSet<>();
        for (JsonElement g : texts("en").getAsJsonArray("symptoms"))
            for (JsonElement c : g.getAsJsonObject().getAsJsonArray("SubTexts")) known.add(c.getAsJsonObject().get("code").getAsString());
        JsonArray codes = new JsonArray();
        JsonElement sent = body.get("trackedSymptoms");
        if (sent != null && sent.isJsonArray()) for (JsonElement c : sent.getAsJsonArray()) {
            if (!c.isJsonPrimitive() || !known.contains(c.getAsString())) return result(false, "Unknown symptom code " + c);
            if (!codes.contains(c)) codes.add(c);
        }
        JsonObject rec = symptoms.computeIfAbsent(id(a), k -> new HashMap<>()).get(day.toString());
        if (rec == null) {
            rec = new JsonObject();
            rec.addProperty("_id", s.newId()); rec.addProperty("userid", id(a)); rec.addProperty("trackingDate", day.toString());
            symptoms.get(id(a)).put(day.toString(), rec);
        }
        rec.add("trackedSymptoms", codes);
        rec.addProperty("isDataUpdated", 1);
        rec.addProperty("updatingDate", today().toString());
        return result(true, "Symptoms updated");
    }

    /** The day's record (an empty one when nothing is stored) and the section texts. */
    JsonObject getSymptoms(JsonObject body, okhttp3.mockwebserver.RecordedRequest r) {
        BackendServer.Account a = s.user(body, "userid");
        LocalDate day = date(BackendServer.str(body, "date"));
        if (day == null) return result(false, "date must be yyyy-MM-dd");
        JsonObject rec = symptoms.getOrDefault(id(a), Map.of()).get(day.toString());
        if (rec == null) {
            rec = new JsonObject();
            rec.addProperty("userid", id(a)); rec.addProperty("trackingDate", day.toString());
            rec.add("trackedSymptoms", new JsonArray()); rec.addProperty("isDataUpdated", 0);
        }
        JsonObject t = texts(BackendServer.str(body, "lng"));
        JsonArray appTexts = new JsonArray();
        appTexts.add(text(7, t.get("trackSymptoms").getAsString()));
        for (JsonElement g : t.getAsJsonArray("symptoms")) appTexts.add(g.deepCopy());
        JsonObject out = result(true, "OK");
        out.add("data", rec.deepCopy());
        out.add("appTexts", appTexts);
        return out;
    }

    // ---------------------------------------------------------------- the cycle

    /** The cycle that holds {@code day}: it starts at the latest logged start on or before the day, stepped on by whole cycles. */
    static final class Cycle {
        final LocalDate day, start, next, ovulation;
        Cycle(List<Start> list, LocalDate day, int bleeding, int cycle) {
            this.day = day;
            TreeSet<LocalDate> dates = new TreeSet<>();
            for (Start p : list) dates.add(p.date);
            LocalDate base = dates.floor(day) != null ? dates.floor(day) : dates.first();
            start = base.plusDays(Math.floorDiv(ChronoUnit.DAYS.between(base, day), cycle) * (long) cycle);
            LocalDate logged = dates.higher(day);
            LocalDate predicted = start.plusDays(cycle);
            next = logged != null && logged.isBefore(predicted) ? logged : predicted;
            ovulation = next.minusDays(14);
        }
        long cycleDay() { return ChronoUnit.DAYS.between(start, day) + 1; }
        String chance() {
            long d = ChronoUnit.DAYS.between(ovulation, day);
            return d >= -5 && d <= 1 ? "High" : (d >= -8 && d <= 3) ? "Medium" : "Low";
        }
    }

    // ---------------------------------------------------------------- helpers

    boolean registered(BackendServer.Account a) {
        return integer(a.data, "avgBleedingDuration") != null && integer(a.data, "avgMenstrualCycle") != null
            && date(BackendServer.str(a.data, "lastPeriodDate")) != null;
    }

    int bleeding(BackendServer.Account a) { return integer(a.data, "avgBleedingDuration"); }
    int cycle(BackendServer.Account a) { return integer(a.data, "avgMenstrualCycle"); }
    LocalDate lastStart(BackendServer.Account a) { return date(BackendServer.str(a.data, "lastPeriodDate")); }

    /** The user's starts; a lastPeriodDate set elsewhere (createaccount, profile edit) joins them as a new entry. */
    List<Start> history(BackendServer.Account a) {
        List<Start> list = starts.computeIfAbsent(id(a), k -> new ArrayList<>());
        LocalDate last = lastStart(a);
        boolean known = false;
        for (Start p : list) known |= p.date.equals(last);
        if (last != null && !known) list.add(new Start(last, now()));
        return list;
    }

    JsonObject texts(String lng) {
        return texts.has(String.valueOf(lng)) ? texts.getAsJsonObject(lng) : texts.getAsJsonObject("en");
    }

    static JsonObject text(int tid, String text) {
        JsonObject o = new JsonObject(); o.addProperty("TID", tid); o.addProperty("Text", text); o.addProperty("RefType", ""); return o;
    }

    static JsonObject window(String prefix, LocalDate start, LocalDate end) {
        JsonObject o = new JsonObject(); o.addProperty(prefix + "_start", start.toString()); o.addProperty(prefix + "_end", end.toString()); return o;
    }

    static JsonObject band(LocalDate preStart, LocalDate preEnd, LocalDate postStart, LocalDate postEnd) {
        JsonObject o = window("pre_ovulation", preStart, preEnd);
        o.addProperty("post_ovulation_start", postStart.toString()); o.addProperty("post_ovulation_end", postEnd.toString());
        return o;
    }

    static JsonObject result(boolean success, String msg) {
        JsonObject o = BackendServer.ok(); o.addProperty("success", success); o.addProperty("msg", msg); return o;
    }

    static Integer integer(JsonObject o, String key) {
        try { String v = BackendServer.str(o, key); return v == null ? null : Integer.valueOf(v.trim()); } catch (NumberFormatException e) { return null; }
    }

    static LocalDate date(String v) {
        try { return v == null ? null : LocalDate.parse(v); } catch (DateTimeParseException e) { return null; }
    }

    static String id(BackendServer.Account a) { return a.data.get("_id").getAsString(); }
    LocalDate today() { return LocalDate.now(s.clock); }
    String now() { return LOGGED.format(LocalDateTime.now(s.clock)); }
}
