// A plain stand-in for the SDK's back end (which can't be had), run on localhost by the example and the tests.
package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONObject;
import org.json.JSONTokener;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicLong;

/**
 * The stand-in server on 127.0.0.1: "/appboot/&lt;type&gt;" (trust store bootstrap), "/msl" (the account and
 * game services over MSL framing, GraphQL inside), "/ichnaea/cl2" (event upload), and plain GraphQL
 * POSTs on any other path. State is kept in memory and seeded through the plain methods below.
 */
public final class StandInServer {
    final Object lock = new Object();
    final Map<String, Account> accounts = new LinkedHashMap<>();
    final Map<String, Profile> profiles = new LinkedHashMap<>();
    /** Sessions by master token serial number and by user id token. */
    final Map<Long, Session> entitySessions = new ConcurrentHashMap<>();
    final Map<String, Session> userSessions = new ConcurrentHashMap<>();
    final Map<String, String> ssoTokens = new ConcurrentHashMap<>();
    final Map<String, String> statDefinitions = new LinkedHashMap<>();
    final Map<String, String> leaderboards = new LinkedHashMap<>();
    final List<String> blockedHandleWords = new ArrayList<>();
    final Map<String, String> testCells = new LinkedHashMap<>();
    final List<String> pushTokens = new ArrayList<>();
    final List<String> signIns = new java.util.concurrent.CopyOnWriteArrayList<>();
    final Map<String, Object> sdkConfig = new LinkedHashMap<>();
    final AtomicLong counter = new AtomicLong(1000);
    private final List<JSONObject> uploads = Collections.synchronizedList(new ArrayList<>());
    private final KeyPair trustKey;
    private final Backend backend = new Backend(this);
    private final HttpServer http;
    private final ExecutorService executor = Executors.newCachedThreadPool();

    /** An account: its sign-in ids and password, and its profiles (the first is the owner). */
    static final class Account {
        String id;
        String email;
        String phone;
        String password;
        boolean active = true;
        final List<Profile> profiles = new ArrayList<>();
    }

    /** A profile: its ids, PIN, handle, and its slots and stats. */
    static final class Profile {
        Account account;
        String guid;
        String userId;
        String loggingId;
        String name;
        String pin;
        String handle;
        boolean kids;
        String language = "en";
        final Map<String, Snapshot> slots = new LinkedHashMap<>();
        final Map<String, Double> stats = new LinkedHashMap<>();
        final List<String> statKeys = new ArrayList<>();
    }

    /** A save slot's current snapshot. */
    static final class Snapshot {
        String id;
        String created;
        String base64Data;
    }

    /** A signed-in session of an entity: the account and its current profile. */
    static final class Session {
        Account account;
        Profile profile;
        final List<String> userIdTokens = new ArrayList<>();
    }

    private StandInServer(int port) throws IOException {
        try {
            KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
            generator.initialize(2048);
            trustKey = generator.generateKeyPair();
        } catch (NoSuchAlgorithmException e) {
            throw new IOException(e);
        }
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", this::handle);
        http.setExecutor(executor);
        sdkConfig.put("isFilipinoSupportDisabled", Boolean.FALSE);
        sdkConfig.put("isDeviceIdTokenDisabled", Boolean.FALSE);
        sdkConfig.put("isSharedLogoutDisabled", Boolean.FALSE);
        sdkConfig.put("isSsoDisabled", Boolean.FALSE);
    }

    /** @return a server listening on 127.0.0.1 at the port (0: a free one) */
    public static StandInServer start(int port) throws IOException {
        StandInServer server = new StandInServer(port);
        server.http.start();
        return server;
    }

    /** @return the port the server listens on */
    public int port() {
        return http.getAddress().getPort();
    }

    /** Stops the server. */
    public void stop() {
        http.stop(0);
        executor.shutdownNow();
    }

    // ---- seeding ----

    /** Adds an account that signs in with the email or the phone number and the password; returns its id. */
    public String addAccount(String email, String phone, String password) {
        synchronized (lock) {
            Account a = new Account();
            a.id = "acct-" + counter.incrementAndGet();
            a.email = email;
            a.phone = phone;
            a.password = password;
            accounts.put(a.id, a);
            return a.id;
        }
    }

    /** Marks the account's subscription active or not (an inactive one can't sign in). */
    public void setAccountActive(String accountId, boolean active) {
        synchronized (lock) {
            accounts.get(accountId).active = active;
        }
    }

    /** Adds a profile to the account (the first one is the owner); a null PIN means none. Returns its guid. */
    public String addProfile(String accountId, String name, String pin, String handle) {
        synchronized (lock) {
            Account a = accounts.get(accountId);
            if (a == null) {
                throw new IllegalArgumentException("No account " + accountId);
            }
            if (handle != null && handleOwner(handle) != null) {
                throw new IllegalArgumentException("Handle taken: " + handle);
            }
            long n = counter.incrementAndGet();
            Profile p = new Profile();
            p.account = a;
            p.guid = "PROFILE" + n;
            p.userId = "user-" + n;
            p.loggingId = "log-" + n;
            p.name = name;
            p.pin = pin;
            p.handle = handle;
            a.profiles.add(p);
            profiles.put(p.guid, p);
            return p.guid;
        }
    }

    /** Marks the profile a kids profile. */
    public void setKids(String profileGuid, boolean kids) {
        synchronized (lock) {
            profiles.get(profileGuid).kids = kids;
        }
    }

    /** Defines a stat the game may submit, with its aggregation ("SUM", "MAX", "MIN" or "LATEST"). */
    public void addStat(String statName, String aggregation) {
        synchronized (lock) {
            statDefinitions.put(statName, aggregation);
        }
    }

    /** Defines a leaderboard ranked by the profiles' aggregated value of the stat. */
    public void addLeaderboard(String leaderboardName, String statName) {
        synchronized (lock) {
            leaderboards.put(leaderboardName, statName);
        }
    }

    /** Handles containing the word are refused by moderation. */
    public void blockHandleWord(String word) {
        synchronized (lock) {
            blockedHandleWords.add(word.toLowerCase());
        }
    }

    /** Adds a test the allocation call hands out, with its cell. */
    public void addTestAllocation(String testId, String cell) {
        synchronized (lock) {
            testCells.put(testId, cell);
        }
    }

    /** Sets an SDK config flag (isFilipinoSupportDisabled, isDeviceIdTokenDisabled, isSharedLogoutDisabled, isSsoDisabled). */
    public void setSdkConfig(String flag, boolean value) {
        synchronized (lock) {
            sdkConfig.put(flag, value);
        }
    }

    /** @return the event uploads received, oldest first */
    public List<JSONObject> uploads() {
        synchronized (uploads) {
            return new ArrayList<>(uploads);
        }
    }

    /**
     * Answers an account-service request body (JSON) as it answers it for the account's session on
     * /msl: the reply JSON that the reply envelope's payload carries.
     */
    public byte[] answer(String accountId, String body) throws Exception {
        Session session = new Session();
        synchronized (lock) {
            session.account = accounts.get(accountId);
        }
        session.profile = session.account.profiles.isEmpty() ? null : session.account.profiles.get(0);
        JSONObject request = new JSONObject(body);
        Backend.Call call = new Backend.Call(session);
        JSONObject reply = request.has("query") ? backend.graphQl(request, call) : backend.api(request, call);
        return reply.toString().getBytes(StandardCharsets.UTF_8);
    }

    /** @return the accounts signed in, in order */
    public List<String> signIns() {
        return new ArrayList<>(signIns);
    }

    /** @return the push device tokens registered */
    public List<String> pushTokens() {
        synchronized (lock) {
            return new ArrayList<>(pushTokens);
        }
    }

    /** @return the profile's aggregated value of the stat, or null */
    public Double statValue(String profileGuid, String statName) {
        synchronized (lock) {
            return profiles.get(profileGuid).stats.get(statName);
        }
    }

    /** @return the profile's handle, or null */
    public String handle(String profileGuid) {
        synchronized (lock) {
            return profiles.get(profileGuid).handle;
        }
    }

    Profile handleOwner(String handle) {
        for (Profile p : profiles.values()) {
            if (p.handle != null && p.handle.equalsIgnoreCase(handle)) {
                return p;
            }
        }
        return null;
    }

    // ---- HTTP ----

    private void handle(HttpExchange exchange) throws IOException {
        try {
            byte[] body = readAll(exchange.getRequestBody());
            String path = exchange.getRequestURI().getPath();
            byte[] reply;
            if ("GET".equals(exchange.getRequestMethod())) {
                reply = backend.graphQl(queryParams(exchange.getRequestURI().getRawQuery()), null).toString()
                        .getBytes(StandardCharsets.UTF_8);
            } else if (path.contains("/appboot/")) {
                reply = appboot(path.substring(path.indexOf("/appboot/") + 9), exchange.getRequestURI().getQuery(), body);
            } else if (path.endsWith("/ichnaea/cl2")) {
                reply = upload(body);
            } else if (path.endsWith("/msl")) {
                reply = msl(body, exchange);
            } else {
                JSONObject request = new JSONObject(new String(body, StandardCharsets.UTF_8));
                reply = backend.graphQl(request, null).toString().getBytes(StandardCharsets.UTF_8);
            }
            send(exchange, 200, "application/json", reply);
        } catch (Exception e) {
            send(exchange, 400, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    /** @return the GraphQL request of a GET: its query parameters, JSON ones parsed */
    private static JSONObject queryParams(String rawQuery) throws Exception {
        JSONObject request = new JSONObject();
        for (String pair : rawQuery == null ? new String[0] : rawQuery.split("&")) {
            int eq = pair.indexOf('=');
            if (eq < 0) {
                continue;
            }
            String key = URLDecoder.decode(pair.substring(0, eq), "UTF-8");
            String value = URLDecoder.decode(pair.substring(eq + 1), "UTF-8");
            request.put(key, key.equals("variables") || key.equals("extensions") ? new JSONObject(value) : value);
        }
        return request;
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) > 0) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    // ---- MSL framing: a header object, then payload chunk objects whose "data" is Base64 ----

    /** An MSL request: its header and the application data of its payload chunks. */
    static final class MslMessage {
        JSONObject header;
        byte[] data;
    }

    static MslMessage readMsl(byte[] body) throws Exception {
        JSONTokener tokener = new JSONTokener(new String(body, StandardCharsets.UTF_8));
        MslMessage message = new MslMessage();
        ByteArrayOutputStream data = new ByteArrayOutputStream();
        while (tokener.nextClean() != 0) {
            tokener.back();
            JSONObject object = (JSONObject) tokener.nextValue();
            if (message.header == null) {
                message.header = object;
            } else if (object.has("payload")) {
                String chunk = object.getJSONObject("payload").optString("data", "");
                data.write(Base64.getMimeDecoder().decode(chunk));
            }
        }
        if (message.header == null) {
            throw new IllegalArgumentException("No MSL header");
        }
        message.data = data.toByteArray();
        return message;
    }

    private byte[] framed(JSONObject header, byte[] data) {
        long messageId = header.optLong("messageid", 0);
        JSONObject payload = new JSONObject();
        try {
            payload.put("messageid", messageId);
            payload.put("sequencenumber", 1);
            payload.put("endofmsg", true);
            payload.put("data", Base64.getEncoder().encodeToString(data));
            return (header.toString() + new JSONObject().put("payload", payload)).getBytes(StandardCharsets.UTF_8);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static byte[] errorReply(long messageId, int code, String message) throws Exception {
        JSONObject error = new JSONObject();
        error.put("messageid", messageId);
        error.put("errorcode", code);
        error.put("internalcode", code * 1000);
        error.put("errormsg", message);
        return new JSONObject().put("errordata", error).toString().getBytes(StandardCharsets.UTF_8);
    }

    /** @return the reply header: the message id, and the master token (issued when the request had none) */
    private JSONObject replyHeader(JSONObject request) throws Exception {
        JSONObject header = new JSONObject();
        header.put("messageid", request.optLong("messageid", 0));
        if (request.optJSONObject("mastertoken") == null) {
            JSONObject master = new JSONObject();
            master.put("serialnumber", counter.incrementAndGet());
            JSONObject entity = request.optJSONObject("entityauthdata");
            JSONObject authData = entity != null ? entity.optJSONObject("authdata") : null;
            master.put("identity", authData != null ? authData.optString("identity", "") : "");
            master.put("issued", System.currentTimeMillis());
            header.put("mastertoken", master);
        }
        return header;
    }

    private long masterSerial(JSONObject requestHeader, JSONObject replyHeader) {
        JSONObject master = requestHeader.optJSONObject("mastertoken") != null
                ? requestHeader.optJSONObject("mastertoken") : replyHeader.optJSONObject("mastertoken");
        return master != null ? master.optLong("serialnumber", -1) : -1;
    }

    private byte[] msl(byte[] body, HttpExchange exchange) throws Exception {
        MslMessage request;
        try {
            request = readMsl(body);
        } catch (Exception e) {
            return errorReply(0, 1, "Unreadable MSL message: " + e.getMessage());
        }
        JSONObject header = replyHeader(request.header);
        long serial = masterSerial(request.header, header);
        Session session = entitySessions.get(serial);
        JSONObject userToken = request.header.optJSONObject("useridtoken");
        if (userToken != null) {
            Session bound = userSessions.get(userToken.optString("token"));
            if (bound == null || userToken.optLong("mtserialnumber", -2) != serial) {
                return errorReply(request.header.optLong("messageid", 0), 4, "User id token not recognised");
            }
            session = bound;
        }
        Backend.Call call = new Backend.Call(session);
        String text = new String(request.data, StandardCharsets.UTF_8);
        JSONObject reply;
        String status = "200";
        Object parsed = text.trim().isEmpty() ? null : new JSONTokener(text).nextValue();
        JSONObject apiRequest = parsed instanceof JSONObject ? (JSONObject) parsed : null;
        if (apiRequest != null && apiRequest.has("query")) {
            reply = backend.graphQl(apiRequest, call);
        } else if (apiRequest != null && apiRequest.has("path")) {
            reply = backend.api(apiRequest, call);
            status = reply.has("error") ? "404" : "200";
        } else if (parsed instanceof JSONObject || parsed instanceof JSONArray) {
            // event logs are the only other JSON the SDK sends over MSL
            uploads.add(apiRequest != null ? apiRequest : new JSONObject().put("events", parsed));
            reply = new JSONObject();
        } else {
            reply = new JSONObject().put("error", "unknown request");
            status = "400";
        }
        if (call.session != session || (call.session != null && call.newUserToken)) {
            bind(serial, call.session, request.header, header);
        }
        JSONArray envelope = new JSONArray();
        envelope.put(new JSONObject().put("edgemsl-version", "1.0"));
        JSONObject response = new JSONObject();
        response.put("status", status);
        JSONObject headers = new JSONObject();
        headers.put("Content-Type", "application/json");
        if (call.ssoToken != null) {
            headers.put("x-netflix-ssotoken", call.ssoToken);
            exchange.getResponseHeaders().set("x-netflix-ssotoken", call.ssoToken);
        }
        JSONObject issued = header.optJSONObject("mastertoken");
        if (issued != null && !Boolean.TRUE.equals(sdkConfig.get("isDeviceIdTokenDisabled"))) {
            String deviceIdToken = "dit-" + Integer.toHexString(issued.optString("identity").hashCode()) + "-"
                    + issued.getLong("serialnumber");
            headers.put("x-netflix-deviceidtoken", deviceIdToken);
            exchange.getResponseHeaders().set("x-netflix-deviceidtoken", deviceIdToken);
        }
        response.put("headers", headers);
        response.put("payload", new JSONObject().put("json", reply));
        envelope.put(response);
        return framed(header, envelope.toString().getBytes(StandardCharsets.UTF_8));
    }

    /**
     * Binds the entity to the session (or drops it on logout) and hands the user a new user id token;
     * the session's earlier tokens stay valid until it ends.
     */
    private void bind(long serial, Session session, JSONObject requestHeader, JSONObject header) throws Exception {
        Session old = entitySessions.remove(serial);
        if (old != null && old != session) {
            for (String token : old.userIdTokens) {
                userSessions.remove(token);
            }
        }
        if (session == null || session.profile == null) {
            return;
        }
        String uit = "uit-" + counter.incrementAndGet();
        session.userIdTokens.add(uit);
        entitySessions.put(serial, session);
        userSessions.put(uit, session);
        JSONObject token = new JSONObject();
        token.put("mtserialnumber", serial);
        token.put("token", uit);
        token.put("userid", session.profile.userId);
        header.put("useridtoken", token);
        String userId = requestHeader.isNull("userid") ? "" : requestHeader.optString("userid", "");
        header.put("userid", userId.isEmpty() ? session.profile.userId : userId);
    }

    // ---- appboot: the trust store keys, MSL framed, the payload a plain JSON object ----

    private byte[] appboot(String type, String query, byte[] body) throws Exception {
        MslMessage request = readMsl(body);
        JSONObject asked = new JSONObject(new String(request.data, StandardCharsets.UTF_8));
        JSONObject reply = new JSONObject();
        if (!asked.has("msltruststore")) {
            reply.put("msltruststore", new JSONObject().put("error", "no msltruststore in the request"));
        } else {
            String keyVersion = query != null && query.startsWith("keyVersion=") ? query.substring(11) : "0";
            String key = Base64.getEncoder().encodeToString(trustKey.getPublic().getEncoded());
            JSONObject keys = new JSONObject();
            String name = type + "_" + keyVersion;
            long known = asked.getJSONObject("msltruststore").optLong("hash", 0);
            if (known != (long) (name + key).hashCode()) {
                keys.put(name, key);
            }
            JSONObject store = new JSONObject();
            store.put("hash", (long) (name + key).hashCode());
            store.put("keys", keys);
            reply.put("msltruststore", store);
        }
        JSONObject header = new JSONObject().put("messageid", request.header.optLong("messageid", 0));
        return framed(header, reply.toString().getBytes(StandardCharsets.UTF_8));
    }

    // ---- event upload: plain JSON, or MSL framed ----

    private byte[] upload(byte[] body) throws Exception {
        String text = new String(body, StandardCharsets.UTF_8).trim();
        Object value = new JSONTokener(text).nextValue();
        JSONObject first = value instanceof JSONObject ? (JSONObject) value : new JSONObject().put("events", value);
        if (first.has("messageid") && (first.has("entityauthdata") || first.has("mastertoken"))) {
            MslMessage request = readMsl(body);
            Object data = new JSONTokener(new String(request.data, StandardCharsets.UTF_8)).nextValue();
            uploads.add(data instanceof JSONObject ? (JSONObject) data : new JSONObject().put("events", data));
            JSONArray envelope = new JSONArray();
            envelope.put(new JSONObject().put("edgemsl-version", "1.0"));
            envelope.put(new JSONObject().put("status", "200").put("headers", new JSONObject())
                    .put("payload", new JSONObject().put("json", new JSONObject())));
            return framed(replyHeader(request.header), envelope.toString().getBytes(StandardCharsets.UTF_8));
        }
        uploads.add(first);
        return "{}".getBytes(StandardCharsets.UTF_8);
    }
}
