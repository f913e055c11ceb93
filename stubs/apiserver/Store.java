package apiserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.time.Instant;
import java.time.ZoneId;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Part of the stand-in for the app's HTTP API server (see ApiServer).
 *
 * The server's state, held in memory and seeded from seed.json: settings, accounts, login
 * sessions (tokens), csrf tokens and SMS codes. Callers synchronize on the store.
 */
public class Store {

    public static class Account {
        public String userId;
        public String phone;
        /**
         * SHA-256 of the password (hex); null when no password was ever set.
         */
        public String passwordHash;
        public String nick;
        public int credits;
        public int totalLoginTimes;
        /**
         * Consecutive days with a visit, and the last such day (epoch day).
         */
        public int streakDays;
        public long lastActiveDay = -1;
        public final Map<String, String> bindings = new HashMap<>();
    }

    public static class Session {
        public String token;
        public String userId;
        public long issued;
        public long lastUsed;
        /**
         * Set when a later login of the same account replaced this session.
         */
        public boolean kicked;
        /**
         * The session that renewed this one: calls sent at the same time as the renewal may renew
         * it too, and are given this one.
         */
        public Session renewedBy;
    }

    public static class SmsCode {
        public String phone;
        public String code;
        /**
         * "login" (verify/code) or "forget" (verify/forgetCode).
         */
        public String purpose;
        public long sent;
        public int tries;
    }

    public final JsonObject seed;
    public final Map<String, Account> accounts = new LinkedHashMap<>();
    public final Map<String, Session> sessions = new HashMap<>();
    /**
     * csrf token -> time it stops being accepted.
     */
    public final Map<String, Long> csrfTokens = new HashMap<>();
    /**
     * phone -> the code last sent to it.
     */
    public final Map<String, SmsCode> smsCodes = new HashMap<>();

    private final SecureRandom random = new SecureRandom();
    private long clockOffset;
    private int nextUserId = 10001;

    Store(String seedResource) {
        seed = load(seedResource);
        JsonArray list = seed.has("accounts") ? seed.getAsJsonArray("accounts") : new JsonArray();
        for (JsonElement e : list) {
            JsonObject o = e.getAsJsonObject();
            Account a = new Account();
            a.userId = o.get("user_id").getAsString();
            a.phone = o.get("phone").getAsString();
            a.passwordHash = o.has("password") ? hash(o.get("password").getAsString()) : null;
            a.nick = o.has("nick") ? o.get("nick").getAsString() : a.phone;
            a.credits = o.has("credits") ? o.get("credits").getAsInt() : 0;
            a.totalLoginTimes = o.has("total_login_times") ? o.get("total_login_times").getAsInt() : 0;
            accounts.put(a.userId, a);
            nextUserId = Math.max(nextUserId, parseIntOr(a.userId, 0) + 1);
        }
    }

    /**
     * A JSON data file from the class path, e.g. an area's own seed data.
     */
    public static JsonObject load(String resource) {
        InputStream in = Store.class.getResourceAsStream(resource);
        if (in == null) {
            throw new IllegalStateException("seed file not found: " + resource);
        }
        return new JsonParser().parse(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
    }

    /**
     * A number from the "settings" object of the seed.
     */
    public long setting(String name, long fallback) {
        JsonObject s = seed.has("settings") ? seed.getAsJsonObject("settings") : null;
        return s != null && s.has(name) ? s.get(name).getAsLong() : fallback;
    }

    /**
     * Server time in seconds.
     */
    public long now() {
        return System.currentTimeMillis() / 1000 + clockOffset;
    }

    public long today() {
        return Instant.ofEpochSecond(now()).atZone(ZoneId.systemDefault()).toLocalDate().toEpochDay();
    }

    void advanceClock(long seconds) {
        clockOffset += seconds;
    }

    public Account accountByPhone(String phone) {
        for (Account a : accounts.values()) {
            if (a.phone.equals(phone)) {
                return a;
            }
        }
        return null;
    }

    public Account newAccount(String phone) {
        Account a = new Account();
        a.userId = String.valueOf(nextUserId++);
        a.phone = phone;
        a.nick = phone.substring(0, 3) + "****" + phone.substring(phone.length() - 4);
        accounts.put(a.userId, a);
        return a;
    }

    /**
     * Starts a session for the account. Its other sessions are marked kicked (one login per
     * account at a time).
     */
    public Session login(Account a) {
        for (Session s : sessions.values()) {
            if (s.userId.equals(a.userId)) {
                s.kicked = true;
            }
        }
        return newSession(a.userId);
    }

    /**
     * Replaces a session by a new one (token refresh, login with the token). A session renewed
     * already stands for the one that renewed it, which is kept while in date, so calls sent
     * together renew a token once.
     */
    public Session renew(Session old) {
        while (old.renewedBy != null) {
            old = old.renewedBy;
        }
        if (now() - old.issued > setting("token_ttl_seconds", 7200)) {
            old.renewedBy = newSession(old.userId);
            old = old.renewedBy;
        }
        return old;
    }

    private Session newSession(String userId) {
        Session s = new Session();
        s.token = randomHex(16);
        s.userId = userId;
        s.issued = now();
        s.lastUsed = s.issued;
        sessions.put(s.token, s);
        return s;
    }

    public String newCsrfToken() {
        long now = now();
        Iterator<Map.Entry<String, Long>> it = csrfTokens.entrySet().iterator();
        while (it.hasNext()) {
            if (it.next().getValue() < now) {
                it.remove();
            }
        }
        String t = randomHex(16);
        csrfTokens.put(t, now + setting("csrf_ttl_seconds", 1800));
        return t;
    }

    public boolean csrfValid(String t) {
        Long until = t == null ? null : csrfTokens.get(t);
        return until != null && until >= now();
    }

    /**
     * The daily visit: the first visit of a day adds the daily credits and extends the streak of
     * consecutive days. Returns the credits added (0 on later visits the same day).
     */
    public int checkIn(Account a) {
        long today = today();
        if (a.lastActiveDay == today) {
            return 0;
        }
        a.streakDays = a.lastActiveDay == today - 1 ? a.streakDays + 1 : 1;
        a.lastActiveDay = today;
        int add = (int) setting("daily_login_credits", 5);
        a.credits += add;
        return add;
    }

    public String randomDigits(int n) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < n; i++) {
            sb.append(random.nextInt(10));
        }
        return sb.toString();
    }

    public String randomHex(int bytes) {
        byte[] b = new byte[bytes];
        random.nextBytes(b);
        StringBuilder sb = new StringBuilder();
        for (byte x : b) {
            sb.append(String.format("%02x", x));
        }
        return sb.toString();
    }

    public static String hash(String password) {
        try {
            byte[] d = MessageDigest.getInstance("SHA-256").digest(password.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte x : d) {
                sb.append(String.format("%02x", x));
            }
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static int parseIntOr(String s, int fallback) {
        try {
            return Integer.parseInt(s);
        } catch (NumberFormatException e) {
            return fallback;
        }
    }
}
