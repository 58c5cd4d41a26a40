/*
 * Onboarding and sign-in area of the backend replacement:
 * sign-up, log-in (e-mail or social), default language, phone number and OTP, forgotten and changed
 * passwords, referral codes. Per-user state is keyed by user _id.
 *
 * Mail and SMS leave through two stand-in outboxes kept here (no mail or SMS service is reached):
 * a test, like the user reading a phone or a mailbox, reads them with Onboarding.of(server).mail(to)
 * and .sms(number).
 */
package stubs.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import java.security.SecureRandom;
import java.time.Duration;
import java.time.Instant;
import java.util.*;
import okhttp3.mockwebserver.RecordedRequest;

public final class Onboarding {
    /** A message in an outbox: to whom, its text, and the code (OTP or temporary password) it carries. */
    public static final class Message {
        public final String to, text, code;
        Message(String to, String text, String code) { this.to = to; this.text = text; this.code = code; }
        @Override public String toString() { return to + ": " + text; }
    }

    public static final int REFERRAL_COINS = 50;
    static final Duration OTP_VALID = Duration.ofMinutes(10), TEMP_PASSWORD_VALID = Duration.ofMinutes(30);
    static final String CODE_CHARS = "ABCDEFGHJKLMNPQRSTUVWXYZ23456789";
    private static final Map<BackendServer, Onboarding> AREAS = Collections.synchronizedMap(new WeakHashMap<>());

    final BackendServer s;
    final Random random = new SecureRandom();
    final Map<String, String> socialIds = new HashMap<>();      // "google:<id>" / "facebook:<id>" -> _id
    final Map<String, String> otps = new HashMap<>();           // _id -> pending OTP
    final Map<String, Instant> otpIssued = new HashMap<>();
    final Map<String, String> tempPasswords = new HashMap<>();  // _id -> hash of the temporary password
    final Map<String, Instant> tempIssued = new HashMap<>();
    final Map<String, String> referralCodes = new HashMap<>();  // _id -> own code
    final Map<String, String> referredBy = new HashMap<>();     // _id -> referrer _id
    final List<Message> mailOutbox = new ArrayList<>(), smsOutbox = new ArrayList<>();

    Onboarding(BackendServer s) {
        this.s = s;
        AREAS.put(s, this);
        s.route("api/v1/user/signup", this::signup);
        s.route("api/v1/user/login", this::login);
        s.route("api/v1/user/updatedefaultlanguage", this::defaultLanguage);
        s.route("api/v1/user/verifyphone", this::verifyPhone);
        s.route("api/v1/user/verifyotp", this::verifyOtp);
        s.route("api/v1/user/forgetpassword", this::forgetPassword);
        s.route("api/v1/user/changepassword", this::changePassword);
        s.route("referral/GenerateReferralCode", this::generateReferralCode);
        s.route("referral/VerifyReferalCode", this::verifyReferralCode);
    }

    /** The onboarding area of a running replacement (for tests). */
    public static Onboarding of(BackendServer server) { return AREAS.get(server); }

    /** Mail sent to an address, oldest first. */
    public List<Message> mail(String to) { synchronized (s.lock) { return sentTo(mailOutbox, to); } }

    /** SMS sent to a number (as the app sent it, without the country code), oldest first. */
    public List<Message> sms(String number) { synchronized (s.lock) { return sentTo(smsOutbox, number); } }

    /** A user's own referral code, made on first use (as GenerateReferralCode does). */
    public String referralCode(String userId) { synchronized (s.lock) { s.account(userId); return codeOf(userId); } }

    /** Seeds a user who signed up with e-mail and password but has no complete profile yet; returns _id. */
    public String addSignedUpUser(String email, String password, boolean phoneVerified) {
        synchronized (s.lock) {
            BackendServer.Account a = create(email, null, false, null, true);
            a.passwordHash = BackendServer.hash(password);
            a.data.addProperty("mobilenumberverified", phoneVerified);
            return id(a);
        }
    }

    /** A copy of a user's stored Userdata. */
    public JsonObject userdata(String userId) { synchronized (s.lock) { return s.account(userId).data.deepCopy(); } }

    /** The _id of the user with this e-mail, or null. */
    public String userByEmail(String email) { synchronized (s.lock) { BackendServer.Account a = byEmail(email); return a == null ? null : id(a); } }

    // ---------------------------------------------------------------- sign-up and log-in

    /** A new user, not yet verified nor complete; a social sign-up of a known account logs it in. */
    JsonObject signup(JsonObject body, RecordedRequest r) {
        String email = trimmed(body, "email");
        boolean social = bool(body, "IsSocialMedia");
        if (social) return socialSession(body, email);
        if (email == null) throw new BackendServer.ApiError(400, "Email is required");
        String password = BackendServer.str(body, "password");
        if (password == null || password.isBlank()) throw new BackendServer.ApiError(400, "Password is required");
        if (byEmail(email) != null) throw new BackendServer.ApiError(409, "An account with this email already exists");
        BackendServer.Account a = create(email, null, false, null, bool(body, "acceptterms"));
        a.passwordHash = BackendServer.hash(password);
        JsonObject out = session(a);
        out.addProperty("message", "Signed up");
        return out;
    }

    /** E-mail and password, or a social account (matched by its id, else its e-mail; created if new). */
    JsonObject login(JsonObject body, RecordedRequest r) {
        String email = trimmed(body, "email");
        if (bool(body, "IsSocialMedia")) return socialSession(body, email);
        BackendServer.Account a = email == null ? null : byEmail(email);
        String password = BackendServer.str(body, "password");
        if (a == null || a.passwordHash == null || password == null || !a.passwordHash.equals(BackendServer.hash(password)))
            throw new BackendServer.ApiError(401, "Invalid email or password");
        a.data.addProperty("rememberme", bool(body, "rememberme"));
        s.newToken(a);
        JsonObject out = session(a);
        out.addProperty("message", "Logged in");
        return out;
    }

    JsonObject socialSession(JsonObject body, String email) {
        String type = provider(BackendServer.str(body, "logintype")), socialId = trimmed(body, "id");
        if (type == null || socialId == null) throw new BackendServer.ApiError(400, "Missing social login type or id");
        String key = type + ":" + socialId;
        BackendServer.Account a = socialIds.containsKey(key) ? s.users.get(socialIds.get(key)) : email == null ? null : byEmail(email);
        if (a == null) {
            if (email == null) throw new BackendServer.ApiError(400, "The " + type + " account shares no email");
            a = create(email, trimmed(body, "name"), true, type, body.has("acceptterms") ? bool(body, "acceptterms") : null);
        } else {
            s.newToken(a);
        }
        socialIds.put(key, id(a));
        JsonObject out = session(a);
        out.addProperty("message", "Signed in with " + type);
        return out;
    }

    BackendServer.Account create(String email, String name, boolean social, String type, Boolean terms) {
        String id = s.newId(), now = Instant.now(s.clock).toString();
        JsonObject u = new JsonObject();
        u.addProperty("_id", id); u.addProperty("email", email);
        if (name != null) u.addProperty("username", name);
        u.addProperty("mobilenumber", ""); u.addProperty("mobilenumberverified", false);
        u.addProperty("profilecomplete", false); u.addProperty("defaultLanguage", "en");
        u.addProperty("ColorCode", BackendServer.COLORS[s.users.size() % BackendServer.COLORS.length]);
        if (terms != null) u.addProperty("acceptterms", terms);
        u.addProperty("rememberme", false); u.addProperty("IsSocialMedia", social);
        if (type != null) u.addProperty("socialmedialogintype", type);
        u.addProperty("createdAt", now); u.addProperty("updatedAt", now); u.addProperty("__v", 0);
        BackendServer.Account a = new BackendServer.Account(u);
        s.users.put(id, a);
        s.newToken(a);
        return a;
    }

    JsonObject defaultLanguage(JsonObject body, RecordedRequest r) {
        BackendServer.Account a = s.user(body, "userid");
        String lang = BackendServer.str(body, "defaultLanguage");
        if (!"en".equals(lang) && !"hi".equals(lang)) throw new BackendServer.ApiError(400, "Unsupported language " + lang);
        a.data.addProperty("defaultLanguage", lang);
        touch(a);
        JsonObject d = new JsonObject();
        for (String k : new String[]{"_id", "email", "defaultLanguage", "createdAt", "updatedAt", "mobilenumberverified"}) d.add(k, a.data.get(k));
        d.add("healthissue", a.data.has("healthissue") ? a.data.get("healthissue").deepCopy() : new JsonArray());
        JsonObject out = BackendServer.ok();
        out.addProperty("message", "Default language updated");
        out.add("data", d);
        return out;
    }

    // ---------------------------------------------------------------- phone and OTP

    /** Stores the number (unverified) and texts a 4-digit OTP to it. */
    JsonObject verifyPhone(JsonObject body, RecordedRequest r) {
        BackendServer.Account a = s.user(body, "userid");
        String number = trimmed(body, "mobilenumber"), cc = trimmed(body, "countrycode");
        if (number == null || !number.matches("[0-9]{6,15}")) throw new BackendServer.ApiError(400, "Please enter a valid phone number");
        if (cc != null && !cc.startsWith("+")) cc = "+" + cc;
        for (BackendServer.Account o : s.users.values())
            if (o != a && number.equals(BackendServer.str(o.data, "mobilenumber")) && Objects.equals(cc, BackendServer.str(o.data, "countrycode"))
                    && bool(o.data, "mobilenumberverified"))
                throw new BackendServer.ApiError(409, "This phone number is already registered");
        a.data.addProperty("mobilenumber", number);
        if (cc != null) a.data.addProperty("countrycode", cc);
        a.data.addProperty("mobilenumberverified", false);
        touch(a);
        String otp = String.format("%04d", random.nextInt(10000));
        otps.put(id(a), otp);
        otpIssued.put(id(a), Instant.now(s.clock));
        smsOutbox.add(new Message(number, otp + " is your verification code. It is valid for " + OTP_VALID.toMinutes() + " minutes.", otp));
        JsonObject out = BackendServer.ok();
        out.addProperty("message", "OTP sent to " + (cc == null ? "" : cc + " ") + number);
        return out;
    }

    /** The pending OTP verifies the number; the reply is the session that replaces the app's temporary user. */
    JsonObject verifyOtp(JsonObject body, RecordedRequest r) {
        BackendServer.Account a = s.user(body, "userid");
        String id = id(a), otp = BackendServer.str(body, "otp"), pending = otps.get(id);
        if (pending == null || otp == null || !pending.equals(otp.trim())) throw new BackendServer.ApiError(400, "Invalid OTP");
        if (Instant.now(s.clock).isAfter(otpIssued.get(id).plus(OTP_VALID))) throw new BackendServer.ApiError(400, "OTP expired, please request a new one");
        otps.remove(id); otpIssued.remove(id);
        a.data.addProperty("mobilenumberverified", true);
        touch(a);
        JsonObject out = session(a);
        out.addProperty("message", "Phone number verified");
        return out;
    }

    // ---------------------------------------------------------------- passwords

    /** Mails a temporary password; the current one stays valid until it is changed. */
    JsonObject forgetPassword(JsonObject body, RecordedRequest r) {
        String email = trimmed(body, "email");
        BackendServer.Account a = email == null ? null : byEmail(email);
        if (a == null) throw new BackendServer.ApiError(404, "No account is registered with this email");
        StringBuilder temp = new StringBuilder();
        for (int i = 0; i < 8; i++) temp.append(CODE_CHARS.charAt(random.nextInt(CODE_CHARS.length())));
        tempPasswords.put(id(a), BackendServer.hash(temp.toString()));
        tempIssued.put(id(a), Instant.now(s.clock));
        mailOutbox.add(new Message(BackendServer.str(a.data, "email"),
                "Your temporary password is " + temp + ". Use it within " + TEMP_PASSWORD_VALID.toMinutes() + " minutes to set a new password.", temp.toString()));
        JsonObject out = BackendServer.ok();
        out.addProperty("message", "A temporary password has been emailed to you");
        return out;
    }

    /** The old password is the temporary one (or the current one). */
    JsonObject changePassword(JsonObject body, RecordedRequest r) {
        String email = trimmed(body, "email"), oldPw = BackendServer.str(body, "oldpassword"), newPw = BackendServer.str(body, "newpassword");
        BackendServer.Account a = email == null ? null : byEmail(email);
        if (a == null) throw new BackendServer.ApiError(404, "No account is registered with this email");
        if (newPw == null || newPw.isBlank()) throw new BackendServer.ApiError(400, "New password cannot be blank");
        String id = id(a), oldHash = oldPw == null ? null : BackendServer.hash(oldPw);
        boolean temp = oldHash != null && oldHash.equals(tempPasswords.get(id))
                && !Instant.now(s.clock).isAfter(tempIssued.get(id).plus(TEMP_PASSWORD_VALID));
        if (!temp && (oldHash == null || !oldHash.equals(a.passwordHash))) throw new BackendServer.ApiError(401, "The temporary password is incorrect or has expired");
        a.passwordHash = BackendServer.hash(newPw);
        tempPasswords.remove(id); tempIssued.remove(id);
        touch(a);
        JsonObject out = BackendServer.ok();
        out.addProperty("message", "Password changed");
        return out;
    }

    // ---------------------------------------------------------------- referral

    /** One stable 6-character code per user. */
    JsonObject generateReferralCode(JsonObject body, RecordedRequest r) {
        BackendServer.Account a = s.user(body, "UserID");
        JsonObject out = BackendServer.ok();
        out.addProperty("ReferalCode", codeOf(id(a)));
        return out;
    }

    /** A new user names the user who referred them once; the referrer is credited. */
    JsonObject verifyReferralCode(JsonObject body, RecordedRequest r) {
        BackendServer.Account a = s.user(body, "userId");
        String code = trimmed(body, "referralCode"), referrer = null;
        if (code != null) for (Map.Entry<String, String> e : referralCodes.entrySet()) if (e.getValue().equalsIgnoreCase(code)) referrer = e.getKey();
        if (referrer == null) throw new BackendServer.ApiError(400, "Invalid referral code");
        if (referrer.equals(id(a))) throw new BackendServer.ApiError(400, "You cannot use your own referral code");
        if (referredBy.containsKey(id(a))) throw new BackendServer.ApiError(400, "A referral code has already been applied");
        referredBy.put(id(a), referrer);
        s.addReferrerReward(referrer, REFERRAL_COINS);
        JsonObject out = BackendServer.ok();
        out.addProperty("message", "Referral code applied");
        return out;
    }

    String codeOf(String userId) {
        return referralCodes.computeIfAbsent(userId, k -> {
            String c;
            do {
                StringBuilder b = new StringBuilder();
                for (int i = 0; i < 6; i++) b.append(CODE_CHARS.charAt(random.nextInt(CODE_CHARS.length())));
                c = b.toString();
            } while (referralCodes.containsValue(c));
            return c;
        });
    }

    // ---------------------------------------------------------------- helpers

    JsonObject session(BackendServer.Account a) {
        JsonObject d = new JsonObject();
        d.addProperty("accesstoken", a.token);
        d.add("userdata", a.data.deepCopy());
        JsonObject out = BackendServer.ok();
        out.add("data", d);
        return out;
    }

    BackendServer.Account byEmail(String email) {
        for (BackendServer.Account a : s.users.values()) if (email.equalsIgnoreCase(BackendServer.str(a.data, "email"))) return a;
        return null;
    }

    void touch(BackendServer.Account a) { a.data.addProperty("updatedAt", Instant.now(s.clock).toString()); }

    static String id(BackendServer.Account a) { return a.data.get("_id").getAsString(); }

    /** Sign-up says "Google"/"FB", log-in "GMAIL"/"FACEBOOK": one provider each. */
    static String provider(String loginType) {
        if (loginType == null) return null;
        switch (loginType.toUpperCase(Locale.ROOT)) {
            case "GOOGLE": case "GMAIL": return "google";
            case "FB": case "FACEBOOK": return "facebook";
            default: return null;
        }
    }

    static String trimmed(JsonObject body, String key) {
        String v = BackendServer.str(body, key);
        return v == null || v.isBlank() ? null : v.trim();
    }

    static boolean bool(JsonObject body, String key) {
        return body.has(key) && !body.get(key).isJsonNull() && body.get(key).getAsBoolean();
    }

    static List<Message> sentTo(List<Message> box, String to) {
        List<Message> out = new ArrayList<>();
        for (Message m : box) if (m.to.equalsIgnoreCase(to)) out.add(m);
        return out;
    }
}
