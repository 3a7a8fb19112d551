// A plain stand-in for the SDK's back end (which can't be had), run on localhost by the example and the tests.
package standin;

import org.json.JSONArray;
import org.json.JSONObject;

import java.time.Instant;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** The services behind the stand-in: GraphQL root fields and the plain API requests, on the server's state. */
final class Backend {
    private static final int HANDLE_MIN = 3;
    private static final int HANDLE_MAX = 16;
    private static final String HANDLE_PATTERN = "^[A-Za-z0-9_]+$";

    private final StandInServer server;

    Backend(StandInServer server) {
        this.server = server;
    }

    /** One request: the entity's session (changed by sign-in, profile switch and logout). */
    static final class Call {
        StandInServer.Session session;
        boolean newUserToken;
        String ssoToken;

        Call(StandInServer.Session session) {
            this.session = session;
        }
    }

    /** @return the GraphQL reply {"data":...} (or {"errors":[...]}) to {"query","variables","operationName"} */
    JSONObject graphQl(JSONObject request, Call call) throws Exception {
        if (call == null) {
            call = new Call(null);
        }
        JSONObject reply = new JSONObject();
        if (!request.has("query")) {
            JSONArray errors = new JSONArray();
            boolean persisted = request.optJSONObject("extensions") != null
                    && request.getJSONObject("extensions").has("persistedQuery");
            errors.put(new JSONObject().put("message", persisted ? "PersistedQueryNotFound" : "No query"));
            return reply.put("errors", errors);
        }
        try {
            GraphQl.Document doc = GraphQl.parse(request.getString("query"),
                    request.isNull("operationName") ? null : request.optString("operationName", null));
            Object vars = GraphQl.toJava(request.optJSONObject("variables"));
            @SuppressWarnings("unchecked")
            Map<String, Object> variables = vars instanceof Map ? (Map<String, Object>) vars : new LinkedHashMap<>();
            synchronized (server.lock) {
                reply.put("data", GraphQl.project(root(call), doc.selections, doc, variables));
            }
        } catch (Exception e) {
            // Any exception, including one raised inside a single field such as requireSession's
            // "Not signed in", makes the whole reply data null with one bare message and no path
            // or locations. GraphQL instead nulls only the failing field when that field is
            // nullable, keeps the rest of the data and reports the field's path.
            JSONArray errors = new JSONArray();
            errors.put(new JSONObject().put("message", String.valueOf(e.getMessage())));
            reply.put("errors", errors);
            reply.put("data", JSONObject.NULL);
        }
        return reply;
    }

    /** @return the reply to a plain API request {"path","method","query",...}: only "ping" is served */
    JSONObject api(JSONObject request, Call call) throws Exception {
        String query = java.net.URLDecoder.decode(request.optString("query", ""), "UTF-8");
        if (query.contains("'ping'")) {
            return new JSONObject().put("ping", "pong").put("signedIn", call.session != null);
        }
        return new JSONObject().put("error", "no such path " + request.optString("path") + "?" + query);
    }

    // ---- the root fields ----

    private Map<String, Object> root(Call call) {
        Map<String, Object> r = new LinkedHashMap<>();
        r.put("__typename", "Query");
        r.put("ngpLogin", (GraphQl.Fn) a -> login(call, asMap(a.get("credentials"))));
        r.put("account", (GraphQl.Fn) a -> call.session != null ? account(call.session.account) : null);
        r.put("ngpSSOLogin", (GraphQl.Fn) a -> ssoLogin(call, (String) a.get("ssoToken")));
        r.put("createSSOToken", (GraphQl.Fn) a -> createSso(call));
        r.put("renewSSOToken", (GraphQl.Fn) a -> renewSso(call, (String) a.get("ssoToken")));
        r.put("ngpLogout", (GraphQl.Fn) a -> logout(call));
        r.put("ngpCheckAccess", (GraphQl.Fn) a -> checkAccess(call, (String) a.get("ngpPlayToken")));
        r.put("ngpProfileSwitch", (GraphQl.Fn) a -> switchProfile(call, (String) a.get("targetProfileGuid"),
                (String) a.get("profileAccessPin")));
        r.put("registerPushConsent", (GraphQl.Fn) a -> pushConsent(asMap(asMap(a.get("register")).get("pushDeviceInfo")),
                true));
        r.put("revokePushConsent", (GraphQl.Fn) a -> pushConsent(asMap(a.get("revoke")), false));
        r.put("ngpLoginConfiguration", (GraphQl.Fn) a -> loginConfiguration());
        r.put("countries", (GraphQl.Fn) a -> countries());
        r.put("ngpSdkConfig", (GraphQl.Fn) a -> sdkConfig());
        r.put("allocateSyntheticTests", (GraphQl.Fn) a -> allocations());
        r.put("ngpProgress_slots", (GraphQl.Fn) a -> slots(call));
        r.put("ngpProgress_slot", (GraphQl.Fn) a -> slot(call, (String) a.get("slotClientId")));
        r.put("ngpProgress_saveSlot", (GraphQl.Fn) a -> saveSlot(call, asMap(a.get("data"))));
        r.put("ngpProgress_deleteSlot", (GraphQl.Fn) a -> deleteSlot(call, asMap(a.get("data"))));
        r.put("ngpStat_submitStatValues", (GraphQl.Fn) a -> submitStats(call, a.get("data")));
        r.put("ngpStat_aggregatedStatValue", (GraphQl.Fn) a -> aggregated(call, (String) a.get("statDefinitionName")));
        r.put("ngpLeaderboard", (GraphQl.Fn) a -> leaderboard(call, (String) a.get("leaderboardName")));
        r.put("ngpPublicUsers", (GraphQl.Fn) a -> publicUsers(a.get("userIds")));
        r.put("upiHandleAvailability", (GraphQl.Fn) a -> handleAvailability(call, (String) a.get("handle")));
        r.put("upiSetHandle", (GraphQl.Fn) a -> setHandle(call, (String) a.get("handle")));
        return r;
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> asMap(Object o) {
        return o instanceof Map ? (Map<String, Object>) o : new LinkedHashMap<>();
    }

    private static Map<String, Object> typed(String typename, Object... pairs) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("__typename", typename);
        for (int i = 0; i < pairs.length; i += 2) {
            m.put((String) pairs[i], pairs[i + 1]);
        }
        return m;
    }

    private static Map<String, Object> text(String value) {
        return typed("LocalizedString", "value", (GraphQl.Fn) a -> value);
    }

    private static Map<String, Object> alert(String title, String message, String code) {
        return typed("AlertDialog", "title", text(title), "message", text(message), "errorCode", code,
                "dismissAction", typed("AlertDialogAction", "label", text("OK")), "secondaryAction", null);
    }

    private StandInServer.Session requireSession(Call call) {
        if (call.session == null || call.session.profile == null) {
            throw new IllegalStateException("Not signed in");
        }
        return call.session;
    }

    // ---- accounts and profiles ----

    private Map<String, Object> account(StandInServer.Account a) {
        List<Object> list = new ArrayList<>();
        for (StandInServer.Profile p : a.profiles) {
            list.add(profile(p));
        }
        return typed("Account", "ownerGuid", a.profiles.isEmpty() ? null : a.profiles.get(0).guid, "profiles", list);
    }

    private Map<String, Object> profile(StandInServer.Profile p) {
        Map<String, Object> handleConfig = typed("UPIHandleConfiguration", "handleMinLength", HANDLE_MIN,
                "handleMaxLength", HANDLE_MAX, "handlePattern", HANDLE_PATTERN, "isHandleRequired", Boolean.FALSE);
        return typed("Profile", "guid", p.guid, "userId", p.userId, "name", p.name,
                "isAccountOwner", p.account.profiles.get(0) == p, "isKids", p.kids, "isPinLocked", p.pin != null,
                "primaryLanguage", p.language,
                "avatar", (GraphQl.Fn) a -> typed("Image", "url", "http://127.0.0.1:" + server.port() + "/avatar/"
                        + p.guid + "/" + a.get("dimension")),
                "publicIdentity", publicIdentity(p),
                "publicIdentityConfiguration", typed("UPIConfiguration", "handleConfiguration", handleConfig));
    }

    private static Map<String, Object> publicIdentity(StandInServer.Profile p) {
        return typed("PublicIdentity", "handle", p.handle == null ? null : typed("UPIHandle", "fullHandle", p.handle));
    }

    private StandInServer.Account findAccount(String loginId, String countryCode) {
        String digits = loginId.replaceAll("[^0-9]", "");
        for (StandInServer.Account a : server.accounts.values()) {
            if (a.email != null && a.email.equalsIgnoreCase(loginId.trim())) {
                return a;
            }
            if (a.phone != null && !digits.isEmpty()) {
                String phone = a.phone.replaceAll("[^0-9]", "");
                String code = countryCode == null ? "" : countryCode.replaceAll("[^0-9]", "");
                if (phone.equals(digits) || phone.equals(code + digits)) {
                    return a;
                }
            }
        }
        return null;
    }

    private Object signIn(Call call, StandInServer.Account a) {
        StandInServer.Session s = new StandInServer.Session();
        s.account = a;
        s.profile = a.profiles.isEmpty() ? null : a.profiles.get(0);
        server.signIns.add(a.id);
        call.session = s;
        call.newUserToken = true;
        return account(a);
    }

    private Object login(Call call, Map<String, Object> credentials) {
        String loginId = String.valueOf(credentials.get("userLoginId"));
        StandInServer.Account a = findAccount(loginId, (String) credentials.get("countryCode"));
        String cause = null;
        if (a == null) {
            cause = loginId.contains("@") || loginId.replaceAll("[^0-9]", "").isEmpty()
                    ? "INCORRECT_USER_LOGIN_ID" : "INCORRECT_PHONE_NUMBER";
        } else if (!a.password.equals(credentials.get("password"))) {
            cause = "INCORRECT_PASSWORD";
        } else if (!a.active) {
            cause = "INACTIVE_SUBSCRIPTION";
        }
        if (cause != null) {
            return typed("LoginFailure", "cause", cause);
        }
        return typed("LoginSuccess", "account", signIn(call, a));
    }

    private Object ssoLogin(Call call, String token) {
        String accountId = token == null ? null : server.ssoTokens.get(token);
        StandInServer.Account a = accountId == null ? null : server.accounts.get(accountId);
        if (a == null) {
            return typed("NGPSSOLoginFailure", "cause", "TOKEN_INVALID", "localizedString",
                    text("The sign-in token is not valid."));
        }
        if (!a.active) {
            return typed("NGPSSOLoginFailure", "cause", "INELIGIBLE", "localizedString",
                    text("The account has no active subscription."));
        }
        return typed("NGPSSOLoginSuccess", "account", signIn(call, a));
    }

    private Object createSso(Call call) {
        StandInServer.Session s = requireSession(call);
        String token = "sso-" + server.counter.incrementAndGet();
        server.ssoTokens.put(token, s.account.id);
        call.ssoToken = token;
        return token;
    }

    private Object renewSso(Call call, String token) {
        String accountId = token == null ? null : server.ssoTokens.remove(token);
        if (accountId == null) {
            return typed("SSOTokenNotRenewed", "reason", "TOKEN_INVALID");
        }
        String renewed = "sso-" + server.counter.incrementAndGet();
        server.ssoTokens.put(renewed, accountId);
        call.ssoToken = renewed;
        return typed("SSOTokenRenewed", "ssoToken", renewed);
    }

    private Object logout(Call call) {
        if (call.session == null) {
            return typed("NGPLogoutFailure", "reason", "NOT_SIGNED_IN");
        }
        String name = call.session.account.email != null ? call.session.account.email : call.session.account.phone;
        call.session = null;
        return typed("NGPLogoutSuccess", "message", "Signed out " + name);
    }

    private Object checkAccess(Call call, String playToken) {
        if (call.session == null || call.session.profile == null) {
            return typed("NGPAccessDeniedError", "action", "LOGOUT_SUGGESTED", "localizedString",
                    text("Please sign in again."));
        }
        StandInServer.Profile p = call.session.profile;
        String token = "gat-" + p.guid + "-" + server.counter.incrementAndGet();
        String ngpToken = playToken != null && !playToken.isEmpty() ? playToken : "ngp-" + p.guid;
        return typed("NGPAccess", "renewedAccessToken", typed("NGPAccessToken", "token", token),
                "limits", typed("NGPLimits", "ngpToken", ngpToken));
    }

    private Object switchProfile(Call call, String guid, String pin) {
        StandInServer.Session s = call.session;
        StandInServer.Profile p = guid == null ? null : server.profiles.get(guid);
        String reason = null;
        if (s == null) {
            reason = "AUTHORIZATION_FAILURE";
        } else if (p == null || p.account != s.account) {
            reason = "CUSTOMER_NOT_FOUND";
        } else if (p.pin != null && (pin == null || pin.isEmpty())) {
            reason = "PROFILE_ACCESS_PIN_NOT_SUPPLIED";
        } else if (p.pin != null && !p.pin.equals(pin)) {
            reason = "PROFILE_ACCESS_PIN_INCORRECT";
        }
        if (reason != null) {
            return typed("NGPProfileSwitchFailure", "reason", reason, "localizedString",
                    text(reason.replace('_', ' ').toLowerCase()));
        }
        s.profile = p;
        call.newUserToken = true;
        return typed("NGPProfileSwitchSuccess",
                "accessToken", typed("NGPAccessToken", "token", "gat-" + p.guid + "-" + server.counter.incrementAndGet()),
                "ngpProfile", typed("NGPProfile", "id", p.guid, "loggingId", p.loggingId),
                "ngpAuthenticatedUser", typed("NGPAuthenticatedUser", "id", p.userId));
    }

    private Object pushConsent(Map<String, Object> info, boolean register) {
        String token = (String) (register ? info.get("deviceToken") : info.get("token"));
        boolean success;
        if (register) {
            success = token != null && !token.isEmpty();
            if (success && !server.pushTokens.contains(token)) {
                server.pushTokens.add(token);
            }
        } else {
            success = server.pushTokens.remove(token);
        }
        return typed("PushConsentResult", "infos", Collections.singletonList(typed("PushConsentInfo", "success", success)));
    }

    private Object loginConfiguration() {
        return typed("NGPLoginConfiguration",
                "flowKey", "flow-" + server.counter.incrementAndGet(),
                "recaptchaConfiguration", typed("RecaptchaConfiguration", "siteKey", "standin-site-key", "timeoutMs", 10000),
                "userLoginId", typed("FieldRule", "minLength", 3, "maxLength", 100, "validationPattern", ".+"),
                "password", typed("FieldRule", "minLength", 4, "maxLength", 60, "validationPattern", ".+"),
                "customerSupport", typed("CustomerSupport", "phoneNumber", "+1 555 0100"));
    }

    private Object countries() {
        List<Object> list = new ArrayList<>();
        String[][] known = {{"US", "+1", "United States"}, {"GB", "+44", "United Kingdom"}, {"FR", "+33", "France"},
                {"PH", "+63", "Philippines"}};
        for (String[] c : known) {
            list.add(typed("Country", "code", c[0], "phoneCodePrefix", c[1], "name", text(c[2])));
        }
        return list;
    }

    private Object sdkConfig() {
        Map<String, Object> c = server.sdkConfig;
        return typed("NGPSdkConfig", "isFilipinoSupportDisabled", c.get("isFilipinoSupportDisabled"),
                "androidSdkConfig", typed("NGPAndroidSdkConfig",
                        "isDeviceIdTokenDisabled", c.get("isDeviceIdTokenDisabled"),
                        "isSharedLogoutDisabled", c.get("isSharedLogoutDisabled"),
                        "isSsoDisabled", c.get("isSsoDisabled"),
                        "ssoRevokedAppPackages", new ArrayList<>()));
    }

    private Object allocations() {
        List<Object> list = new ArrayList<>();
        for (Map.Entry<String, String> e : server.testCells.entrySet()) {
            list.add(typed("TestAllocation", "testId", e.getKey(), "cell", e.getValue()));
        }
        return list;
    }

    // ---- save slots ----

    private static Map<String, Object> snapshot(StandInServer.Snapshot s) {
        return typed("NGPProgress_Snapshot", "id", s.id, "createTimestamp", s.created,
                "directDownload", typed("NGPProgress_DirectDownload", "base64Data", s.base64Data));
    }

    private Object slots(Call call) {
        List<Object> list = new ArrayList<>();
        for (Map.Entry<String, StandInServer.Snapshot> e : requireSession(call).profile.slots.entrySet()) {
            list.add(typed("NGPProgress_Slot", "slotClientId", e.getKey(), "currentSnapshot", snapshot(e.getValue())));
        }
        return list;
    }

    private Object slot(Call call, String name) {
        if (name == null || name.isEmpty()) {
            return typed("NGPProgress_ValidationError", "description", "slotClientId is required");
        }
        StandInServer.Snapshot s = requireSession(call).profile.slots.get(name);
        if (s == null) {
            return typed("NGPProgress_SlotNotFoundError", "slotClientId", name);
        }
        return typed("NGPProgress_Slot", "slotClientId", name, "currentSnapshot", snapshot(s));
    }

    private Object saveSlot(Call call, Map<String, Object> data) {
        String name = (String) data.get("slotClientId");
        String base64 = (String) asMap(data.get("directUpload")).get("base64Data");
        if (name == null || name.isEmpty() || base64 == null) {
            return typed("NGPProgress_ValidationError", "description", "slotClientId and base64Data are required");
        }
        try {
            java.util.Base64.getDecoder().decode(base64);
        } catch (IllegalArgumentException e) {
            return typed("NGPProgress_ValidationError", "description", "base64Data is not Base64");
        }
        StandInServer.Profile p = requireSession(call).profile;
        StandInServer.Snapshot current = p.slots.get(name);
        if (current != null && !current.id.equals(data.get("currentSnapshotId"))) {
            return typed("NGPProgress_SlotConflictError", "currentSnapshot", snapshot(current));
        }
        StandInServer.Snapshot s = new StandInServer.Snapshot();
        s.id = "snap-" + server.counter.incrementAndGet();
        s.created = Instant.now().toString();
        s.base64Data = base64;
        p.slots.put(name, s);
        return typed("NGPProgress_SaveSlotSuccess", "slot",
                typed("NGPProgress_Slot", "slotClientId", name, "currentSnapshot", snapshot(s)));
    }

    private Object deleteSlot(Call call, Map<String, Object> data) {
        String name = (String) data.get("slotClientId");
        StandInServer.Profile p = requireSession(call).profile;
        StandInServer.Snapshot current = name == null ? null : p.slots.get(name);
        if (current == null) {
            return typed("NGPProgress_ValidationError", "description", "No slot " + name);
        }
        if (!current.id.equals(data.get("currentSnapshotId"))) {
            return typed("NGPProgress_SlotConflictError", "currentSnapshot", snapshot(current));
        }
        p.slots.remove(name);
        return typed("NGPProgress_DeleteSlotSuccess", "slotClientId", name, "lastSnapshotId", current.id);
    }

    // ---- stats and leaderboards ----

    private static double number(Object o) {
        return o instanceof Number ? ((Number) o).doubleValue() : Double.parseDouble(String.valueOf(o));
    }

    /** @return the value as a whole number when it is one */
    private static Object out(double v) {
        return v == Math.rint(v) && Math.abs(v) < 1e15 ? (Object) (long) v : (Object) v;
    }

    private Object submitStats(Call call, Object data) {
        StandInServer.Profile p = requireSession(call).profile;
        List<Object> outcomes = new ArrayList<>();
        for (Object item : data instanceof List ? (List<?>) data : Collections.singletonList(data)) {
            Map<String, Object> in = asMap(item);
            String name = (String) in.get("statDefinitionName");
            String aggregation = server.statDefinitions.get(name);
            if (aggregation == null) {
                outcomes.add(typed("NGPStat_UnknownStatDefinitionError", "__is",
                        Collections.singletonList("NGPStat_SubmitStatValueOutcome")));
                continue;
            }
            double value = number(in.get("statValue"));
            String key = name + "/" + in.get("idempotentKey");
            if (in.get("idempotentKey") == null || !p.statKeys.contains(key)) {
                p.statKeys.add(key);
                Double old = p.stats.get(name);
                double agg;
                switch (aggregation) {
                    case "MAX":
                        agg = old == null ? value : Math.max(old, value);
                        break;
                    case "MIN":
                        agg = old == null ? value : Math.min(old, value);
                        break;
                    case "LATEST":
                        agg = value;
                        break;
                    default:
                        agg = (old == null ? 0 : old) + value;
                }
                p.stats.put(name, agg);
            }
            outcomes.add(typed("NGPStat_SubmitStatValueSuccess", "__is",
                    Collections.singletonList("NGPStat_SubmitStatValueOutcome"), "statDefinitionName", name,
                    "statValue", out(value), "aggregatedStatValue", out(p.stats.get(name))));
        }
        return outcomes;
    }

    private Object aggregated(Call call, String name) {
        StandInServer.Profile p = requireSession(call).profile;
        List<String> is = Collections.singletonList("NGPStat_StatValueOutcome");
        if (!server.statDefinitions.containsKey(name)) {
            return typed("NGPStat_UnknownStatDefinitionError", "__is", is);
        }
        Double v = p.stats.get(name);
        if (v == null) {
            return typed("NGPStat_StatValueNotFoundError", "__is", is);
        }
        return typed("NGPStat_StatValueSuccess", "__is", is, "statDefinitionName", name, "aggregatedStatValue", out(v));
    }

    /** @return the entries ranked by the stat, highest first; equal values share a rank */
    private List<Map<String, Object>> ranking(String statName) {
        List<StandInServer.Profile> ranked = new ArrayList<>();
        for (StandInServer.Profile p : server.profiles.values()) {
            if (p.stats.containsKey(statName)) {
                ranked.add(p);
            }
        }
        ranked.sort((x, y) -> Double.compare(y.stats.get(statName), x.stats.get(statName)));
        List<Map<String, Object>> entries = new ArrayList<>();
        int rank = 0;
        for (int i = 0; i < ranked.size(); i++) {
            StandInServer.Profile p = ranked.get(i);
            if (i == 0 || !ranked.get(i - 1).stats.get(statName).equals(p.stats.get(statName))) {
                rank = i + 1;
            }
            entries.add(typed("NGPLeaderboard_Entry", "__is", Collections.singletonList("NGPLeaderboard_EntryOutcome"),
                    "position", i + 1, "rank", rank, "statValue", out(p.stats.get(statName)), "player", player(p),
                    "__guid", p.guid));
        }
        return entries;
    }

    private static Map<String, Object> player(StandInServer.Profile p) {
        return typed("NGPPublicUser", "__is", Collections.singletonList("NGPPlayer"), "id", p.guid,
                "publicIdentity", publicIdentity(p));
    }

    /** @return a page of entries [from, to) with its page info; cursors are the entries' positions */
    private static Map<String, Object> page(List<Map<String, Object>> entries, int from, int to) {
        from = Math.max(0, Math.min(from, entries.size()));
        to = Math.max(from, Math.min(to, entries.size()));
        List<Object> edges = new ArrayList<>();
        for (Map<String, Object> e : entries.subList(from, to)) {
            edges.add(typed("NGPLeaderboard_EntryEdge", "node", e, "cursor", String.valueOf(e.get("position"))));
        }
        Map<String, Object> info = typed("PageInfo", "hasNextPage", to < entries.size(), "hasPreviousPage", from > 0,
                "startCursor", from < to ? String.valueOf(from + 1) : null,
                "endCursor", from < to ? String.valueOf(to) : null);
        return typed("NGPLeaderboard_EntriesConnection", "pageInfo", info, "edges", edges);
    }

    private static int intArg(Object o, int fallback) {
        return o == null ? fallback : (int) number(o);
    }

    private Object leaderboard(Call call, String name) {
        String stat = server.leaderboards.get(name);
        if (stat == null) {
            return typed("NGPLeaderboard_NotFoundError", "__is", Collections.singletonList("NGPLeaderboardOutcome"));
        }
        List<Map<String, Object>> entries = ranking(stat);
        String me = call.session != null && call.session.profile != null ? call.session.profile.guid : null;
        int mine = -1;
        for (int i = 0; i < entries.size(); i++) {
            if (entries.get(i).get("__guid").equals(me)) {
                mine = i;
            }
        }
        final int myIndex = mine;
        return typed("NGPLeaderboard", "name", name, "totalPlayerEntries", entries.size(),
                "topEntries", (GraphQl.Fn) a -> page(entries, 0, intArg(a.get("first"), 10)),
                "playerCentricEntries", (GraphQl.Fn) a -> {
                    int max = intArg(a.get("maxEntries"), 10);
                    if (myIndex < 0) {
                        return page(entries, 0, 0);
                    }
                    int from = Math.max(0, Math.min(myIndex - max / 2, entries.size() - max));
                    return page(entries, from, from + max);
                },
                "moreEntries", (GraphQl.Fn) a -> {
                    if (a.get("before") != null || a.get("last") != null) {
                        int before = a.get("before") == null ? entries.size() + 1 : intArg(a.get("before"), 0);
                        int last = intArg(a.get("last"), 10);
                        return page(entries, before - 1 - last, before - 1);
                    }
                    int after = a.get("after") == null ? 0 : intArg(a.get("after"), 0);
                    return page(entries, after, after + intArg(a.get("first"), 10));
                },
                "currentPlayerEntry", myIndex >= 0 ? entries.get(myIndex)
                        : typed("NGPLeaderboard_EntryNotFoundError",
                                "__is", Collections.singletonList("NGPLeaderboard_EntryOutcome")));
    }

    private Object publicUsers(Object ids) {
        List<Object> list = new ArrayList<>();
        for (Object id : ids instanceof List ? (List<?>) ids : Arrays.asList(ids)) {
            StandInServer.Profile p = server.profiles.get(String.valueOf(id));
            if (p == null) {
                list.add(typed("NGPPublicUserNotFoundError", "userId", id, "localizedDescription",
                        text("No player " + id)));
            } else {
                list.add(player(p));
            }
        }
        return list;
    }

    // ---- handles ----

    /** @return the refusal of the handle for the profile, or null if it may have it */
    private Object refusal(StandInServer.Profile me, String handle, boolean setting) {
        if (handle == null || handle.length() < HANDLE_MIN || handle.length() > HANDLE_MAX
                || !handle.matches(HANDLE_PATTERN)) {
            return typed(setting ? "UPIHandleValidationError" : "UPIHandleUnavailableError", "alert",
                    alert("Invalid handle", "Handles are " + HANDLE_MIN + " to " + HANDLE_MAX
                            + " letters, digits or underscores.", "HANDLE_INVALID"));
        }
        for (String word : server.blockedHandleWords) {
            if (handle.toLowerCase().contains(word)) {
                return typed(setting ? "UPIHandleModerationError" : "UPIHandleUnavailableError", "alert",
                        alert("Handle not allowed", "Please choose another handle.", "HANDLE_MODERATED"));
            }
        }
        StandInServer.Profile owner = server.handleOwner(handle);
        if (owner != null && owner != me) {
            return typed(setting ? "UPIHandleUnavailable" : "UPIHandleUnavailableError", "alert",
                    alert("Handle taken", handle + " is already taken.", "HANDLE_TAKEN"));
        }
        return null;
    }

    private Object handleAvailability(Call call, String handle) {
        Object refused = refusal(requireSession(call).profile, handle, false);
        return refused != null ? refused
                : typed("UPIHandleAvailable", "localizedDescription", text(handle + " is available."));
    }

    private Object setHandle(Call call, String handle) {
        StandInServer.Profile me = requireSession(call).profile;
        Object refused = refusal(me, handle, true);
        if (refused != null) {
            return refused;
        }
        me.handle = handle;
        return typed("UPISetHandleSuccess", "handle", typed("UPIHandle", "fullHandle", handle));
    }
}
