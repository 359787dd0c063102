package stubs.backend;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

/**
 * A small working replacement for the app's servers (group benefits API, group retirement API,
 * tokens, notifications, the survey API), for tests and the start command. It listens on 127.0.0.1,
 * answers the paths the app's code writes (whatever the host), and does the work from its state:
 * the seed in stubs/backend/seed.json, what was submitted since it started, and the survey folder
 * stubs/backend/survey/ that it zips as the survey package.
 * Run: java stubs.backend.Backend PORT   (the directory holding seed.json: -Dbackend.dir, default stubs/backend)
 */
public final class Backend {

    private static final String GB = "/v1/mobile/group_benefits/ca/benefits";
    private static final String GB2 = "/v2/mobile/group_benefits/ca/benefits";
    private static final String GRS = "/v1/mobile/group_retirement/ca";

    private final Gson gson = new GsonBuilder().serializeNulls().create();
    private final Store store;
    private final Survey survey;
    private final HttpServer server;
    private static volatile String lastOtpCode;
    private final List<String> requests = Collections.synchronizedList(new ArrayList<>());

    private Backend(HttpServer server, Path dir) throws IOException {
        this.server = server;
        this.store = new Store(dir.resolve("seed.json"));
        this.survey = new Survey(store, dir.resolve("survey"));
    }

    public static void main(String[] args) throws IOException {
        Backend backend = start(Integer.parseInt(args[0]));
        System.out.println("backend listening on http://127.0.0.1:" + backend.port());
    }

    /** Starts the server on 127.0.0.1 at the port (0 picks a free one). */
    public static Backend start(int port) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        Backend backend = new Backend(server, Paths.get(System.getProperty("backend.dir", "stubs/backend")));
        server.createContext("/", backend::handle);
        server.start();
        return backend;
    }

    public int port() {
        return server.getAddress().getPort();
    }

    /** The base URL for the app's backend setting, e.g. http://127.0.0.1:8080. */
    public String url() {
        return "http://127.0.0.1:" + port();
    }

    public void stop() {
        server.stop(0);
    }

    /** The error log entries the app posted (with a token of this server), as JSON text, oldest first. */
    public List<String> errorLog() {
        synchronized (store.errorLog) {
            return store.errorLog.stream().map(gson::toJson).collect(java.util.stream.Collectors.toList());
        }
    }

    /** The requests received, as method and address (path and query), oldest first. */
    public List<String> requests() {
        return new ArrayList<>(requests);
    }

    /** The respondents uploaded for the survey, as JSON text, oldest first. */
    public List<String> respondents(String surveyId) {
        return store.respondents.getOrDefault(surveyId, List.of()).stream().map(gson::toJson).collect(java.util.stream.Collectors.toList());
    }

    /** The claim stored under this number (as the recent claims list it, with its detail), as JSON text; null when there is none. */
    public String storedClaim(String number) {
        for (JsonElement member : store.seed.getAsJsonArray("gbMembers")) {
            JsonObject claim = claim(member.getAsJsonObject(), number);
            if (claim != null) {
                return gson.toJson(claim);
            }
        }
        return null;
    }

    /** Has the version service name this version as the newest (a test's release of an update). */
    public void releaseAppVersion(String version) {
        store.common().getAsJsonObject("appVersion").addProperty("version", version);
    }

    /** Posts a notice that the notifications service lists from now on (a test's outage notice). */
    public void postNotification(String scope, String type, String message) {
        JsonArray notifications = store.common().getAsJsonArray("notifications");
        JsonObject notice = new JsonObject();
        notice.addProperty("id", notifications.size() + 1);
        notice.addProperty("scope", scope);
        notice.addProperty("type", type);
        notice.addProperty("message", message);
        notifications.add(notice);
    }

    /** The passcode sent last, as a member would read it from the message the real server sends. */
    public static String lastOtpCode() {
        return lastOtpCode;
    }

    /** A reply: status, content type and body. */
    private static final class Reply {
        final int status;
        final String type;
        final byte[] body;
        final Map<String, String> headers = new LinkedHashMap<>();

        Reply(int status, String type, byte[] body) {
            this.status = status;
            this.type = type;
            this.body = body;
        }
    }

    private Reply json(int status, JsonElement body) {
        return new Reply(status, "application/json", gson.toJson(body).getBytes(StandardCharsets.UTF_8));
    }

    private Reply ok(JsonElement body) {
        return json(200, body);
    }

    private Reply error(int status, String code, String message) {
        JsonObject e = new JsonObject();
        e.addProperty("status", status);
        e.addProperty("error", code);
        e.addProperty("code", code);
        e.addProperty("message", message);
        e.addProperty("description", message);
        return json(status, e);
    }

    private void handle(HttpExchange exchange) throws IOException {
        Reply reply;
        requests.add(exchange.getRequestMethod() + " " + exchange.getRequestURI());
        try {
            reply = route(exchange);
        } catch (RuntimeException e) {
            reply = error(400, "BAD_REQUEST", String.valueOf(e.getMessage()));
        }
        exchange.getResponseHeaders().set("Content-Type", reply.type);
        reply.headers.forEach((k, v) -> exchange.getResponseHeaders().set(k, v));
        if (reply.status == 304 || reply.body.length == 0) {
            exchange.sendResponseHeaders(reply.status, -1);
        } else {
            exchange.sendResponseHeaders(reply.status, reply.body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(reply.body);
            }
        }
        exchange.close();
    }

    private static Map<String, String> query(HttpExchange exchange) {
        Map<String, String> query = new LinkedHashMap<>();
        String raw = exchange.getRequestURI().getRawQuery();
        if (raw != null) {
            for (String pair : raw.split("&")) {
                int eq = pair.indexOf('=');
                String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
                query.put(key, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return query;
    }

    private static JsonObject body(HttpExchange exchange) throws IOException {
        try (InputStream in = exchange.getRequestBody()) {
            String text = new String(in.readAllBytes(), StandardCharsets.UTF_8);
            return text.isBlank() ? new JsonObject() : JsonParser.parseString(text).getAsJsonObject();
        }
    }

    private static String bearer(HttpExchange exchange, String header) {
        String value = exchange.getRequestHeaders().getFirst(header);
        return value != null && value.startsWith("Bearer ") ? value.substring(7).trim() : value;
    }

    /**
     * The member the request's bearer tokens belong to, or null. The app sends its tokens under
     * several header names (Authorization, x-Authorization, ...), so every bearer value is looked up.
     */
    private Store.Session member(HttpExchange exchange, String kind) {
        for (List<String> values : exchange.getRequestHeaders().values()) {
            for (String value : values) {
                Store.Session session = value.startsWith("Bearer ") ? store.tokens.get(value.substring(7).trim()) : null;
                if (session != null && kind.equals(session.kind)) {
                    return session;
                }
            }
        }
        return null;
    }

    private static String str(JsonObject o, String... names) {
        for (String name : names) {
            JsonElement e = o.get(name);
            if (e != null && !e.isJsonNull()) {
                return e.getAsString();
            }
        }
        return null;
    }

    private Reply route(HttpExchange ex) throws IOException {
        String method = ex.getRequestMethod();
        String path = ex.getRequestURI().getPath();
        Map<String, String> q = query(ex);

        // Tokens and sign-in (no member yet)
        if (path.equals("/oauth/client_credential/accesstoken") || path.equals("/v1/mg/oauth2/token")) {
            return clientToken(ex, body(ex));
        }
        if (path.equals("/v2/mobile/common/ca/security/key")) {
            JsonObject key = new JsonObject();
            key.addProperty("publicKey", store.publicKey());
            return ok(key);
        }
        if (path.equals("/v2/mobile/oauth/ca/token")) {
            return signIn(body(ex));
        }
        if (path.equals("/v2/mobile/oauth/ca/revoke") || path.endsWith("/logout")) {
            for (List<String> values : ex.getRequestHeaders().values()) {
                for (String value : values) {
                    if (value.startsWith("Bearer ")) {
                        store.tokens.remove(value.substring(7).trim());
                    }
                }
            }
            return new Reply(200, "application/json", new byte[0]);
        }
        if (path.equals("/v1/mobile/common/ca/utility/log/error")) {
            if (!store.tokens.containsKey(String.valueOf(bearer(ex, "Authorization")))) {
                return error(401, "UNAUTHORIZED", "Not a token of this server");
            }
            synchronized (store.errorLog) {
                store.errorLog.add(body(ex));
                JsonObject result = new JsonObject();
                result.addProperty("returnCode", String.valueOf(store.errorLog.size()));
                return ok(result);
            }
        }
        if (path.startsWith("/v1/mobile/common/ca/utility/notifications/")) {
            return ok(store.common().get("notifications"));
        }
        if (path.startsWith("/edge_mobile-heimdallr-ca-prod/v2/apps/")) {
            return appVersion(path.substring(path.lastIndexOf('/') + 1));
        }
        if (path.startsWith("/api/v1/")) {
            return surveyApi(ex, method, path, q);
        }
        if (path.startsWith(GB) || path.startsWith(GB2)) {
            Store.Session session = member(ex, "gb");
            return session == null ? error(401, "UNAUTHORIZED", "Not signed in")
                    : groupBenefits(ex, method, path.substring(path.startsWith(GB) ? GB.length() : GB2.length()), q, session.member);
        }
        if (path.startsWith(GRS)) {
            Store.Session session = member(ex, "grs");
            return session == null ? error(401, "UNAUTHORIZED", "Not signed in")
                    : retirement(ex, method, path.substring(GRS.length()), q, session);
        }
        return error(404, "NOT_FOUND", path);
    }

    /**
     * The app version service: self names the asked version ("name_version_platform"); app links the
     * newest version's page when the seed's version is newer than the asked one.
     */
    private Reply appVersion(String asked) {
        JsonObject latest = store.common().getAsJsonObject("appVersion");
        String[] parts = asked.split("_");
        JsonObject answer = new JsonObject();
        JsonObject self = new JsonObject();
        self.addProperty("href", asked);
        answer.add("self", self);
        if (parts.length == 3 && compareVersions(latest.get("version").getAsString(), parts[1]) > 0) {
            JsonObject app = new JsonObject();
            app.addProperty("href", latest.get("href").getAsString());
            answer.add("app", app);
        }
        return ok(answer);
    }

    static int compareVersions(String a, String b) {
        String[] x = a.split("\\."), y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int d = Integer.compare(i < x.length ? Integer.parseInt(x[i]) : 0, i < y.length ? Integer.parseInt(y[i]) : 0);
            if (d != 0) {
                return d;
            }
        }
        return 0;
    }

    private Reply clientToken(HttpExchange ex, JsonObject body) {
        String id = str(body, "client_id", "clientId");
        String secret = str(body, "client_secret", "clientSecret");
        if (id == null) {
            id = ex.getRequestHeaders().getFirst("client_id");
            secret = ex.getRequestHeaders().getFirst("client_secret");
        }
        if (!store.isClient(id, secret)) {
            return error(401, "invalid_client", "Unknown client");
        }
        JsonObject token = new JsonObject();
        String access = store.issueToken("client", null);
        token.addProperty("token", access);
        token.addProperty("access_token", access);
        token.addProperty("issued_at", String.valueOf(System.currentTimeMillis()));
        token.addProperty("expires_in", "3599");
        return ok(token);
    }

    /**
     * Member sign-in: the retirement form {type:"identity", keys:{username, password}} or the group
     * benefits form {type, planContractNumber, certificateNumber, password}; the password may be
     * RSA-encrypted with the public key this server hands out.
     */
    private Reply signIn(JsonObject body) {
        String kind;
        JsonObject member;
        if (body.has("keys")) {
            JsonObject keys = body.getAsJsonObject("keys");
            kind = "grs";
            member = store.grsMember(str(keys, "username"), store.password(str(keys, "password")));
        } else {
            kind = "gb";
            member = store.gbMember(str(body, "planContractNumber"), str(body, "certificateNumber"),
                    store.password(str(body, "password")));
        }
        if (member == null) {
            return error(401, "invalid_grant", "The credentials are not valid");
        }
        JsonObject token = new JsonObject();
        token.addProperty("access_token", store.issueToken(kind, member));
        token.addProperty("token_type", "Bearer");
        token.addProperty("expires_in", 1800);
        token.addProperty("scope", kind);
        return ok(token);
    }

    private static JsonObject withMessages(String name, JsonElement value) {
        JsonObject o = new JsonObject();
        o.add("messages", new JsonArray());
        o.add(name, value);
        return o;
    }

    private JsonObject claim(JsonObject member, String id) {
        for (JsonElement e : Store.claims(member)) {
            if (e.getAsJsonObject().get("id").getAsString().equals(id)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    private Reply groupBenefits(HttpExchange ex, String method, String p, Map<String, String> q, JsonObject m) throws IOException {
        Matcher match;
        switch (p) {
            case "/member/roles": return ok(m.get("roles"));
            case "/member/profile": return ok(m.get("profile"));
            case "/client/branding": return ok(m.get("branding"));
            case "/card/image": return new Reply(200, "image/png", Base64.getDecoder().decode(m.get("cardImage").getAsString()));
            case "/card/pkpass": return new Reply(200, "application/vnd.apple.pkpass", pass(m));
            case "/claims/types": return ok(withMessages("claimTypes", store.common().get("claimTypes")));
            case "/claims/types/VISION/services": return ok(withMessages("serviceTypes", store.common().get("visionServices")));
            case "/claims/types/VISION/services/expense-coverages":
                return ok(withMessages("expenseTypeToCoverageCode", store.common().get("expenseCoverages")));
            case "/client/content/OCSMobileWebsite/mediumContent/complete": return ok(store.common().get("mediumContent"));
            case "/spending-accounts/balances": {
                // The footer under the accounts: the date of the balances, else why there are none.
                JsonObject o = withMessages("spendingAccounts", m.get("spendingAccounts"));
                JsonArray accounts = m.getAsJsonArray("spendingAccounts");
                JsonObject footer = new JsonObject();
                footer.addProperty("code", accounts.size() == 0 ? "NoBalanceException" : "BalanceDate");
                footer.addProperty("description", accounts.size() == 0 ? "No spending account balance is available."
                        : "Balances as of " + accounts.get(0).getAsJsonObject().get("asOfDate").getAsString().substring(0, 10));
                o.getAsJsonArray("messages").add(footer);
                return ok(o);
            }
            case "/coverage/person": return ok(withMessages("coveredPersons", m.get("coveredPersons")));
            case "/provider/registry": return ok(withMessages("registeredProviders", providers(q)));
            case "/provider/previous": return ok(withMessages("previousProviders", m.get("previousProviders")));
            case "/reimbursement-options": return ok(withMessages("reimbursementOptions", m.get("reimbursementOptions")));
            case "/claims":
                if ("GET".equals(method)) {
                    JsonArray claims = Store.claims(m);
                    int max = q.containsKey("maxNbreRows") ? Integer.parseInt(q.get("maxNbreRows")) : claims.size();
                    JsonArray page = new JsonArray();
                    for (int i = 0; i < Math.min(max, claims.size()); i++) {
                        page.add(claims.get(i));
                    }
                    return ok(withMessages("claims", page));
                }
                break;
            case "/claims/eob": {
                JsonObject claim = null;
                for (String value : q.values()) {
                    claim = claim != null ? claim : claim(m, value);
                }
                if (claim == null) {
                    return error(404, "NOT_FOUND", "No such claim");
                }
                JsonObject eob = new JsonObject();
                eob.addProperty("contentType", "application/pdf");
                eob.addProperty("eob", Base64.getEncoder().encodeToString(statement(m, claim, "Explanation of benefits")));
                return ok(withMessages("eob", eob));
            }
            case "/claims/attachments":
                if ("POST".equals(method)) {
                    return upload(m, body(ex));
                }
                break;
            default:
        }
        if ((match = Pattern.compile("/claims/ocs/([^/]+)").matcher(p)).matches()) {
            JsonObject claim = claim(m, match.group(1));
            if (claim == null) {
                return error(404, "NOT_FOUND", "No such claim");
            }
            JsonObject summary = new JsonObject();
            summary.addProperty("ocsSummary", Base64.getEncoder().encodeToString(statement(m, claim, "Online claim summary")));
            return ok(withMessages("ocsSummary", summary));
        }
        if ((match = Pattern.compile("/claims/types/([^/]+)/daily-limit").matcher(p)).matches()) {
            return ok(withMessages("dailyLimit", dailyLimit(m, match.group(1))));
        }
        if ((match = Pattern.compile("/claims/types/([^/]+)/attachments/flags").matcher(p)).matches()) {
            JsonObject flags = new JsonObject();
            JsonElement status = store.common().getAsJsonObject("attachmentFlags").get(match.group(1));
            flags.addProperty("status", status == null ? "OPTIONAL" : status.getAsString());
            return ok(withMessages("flags", flags));
        }
        if ((match = Pattern.compile("/claims/attachments/(\\d+)").matcher(p)).matches()) {
            JsonObject attachment = m.getAsJsonObject("attachments").getAsJsonObject(match.group(1));
            return attachment == null ? error(404, "NOT_FOUND", "No such attachment")
                    : new Reply(200, "application/octet-stream", Base64.getMimeDecoder().decode(attachment.get("attachment").getAsString()));
        }
        if ((match = Pattern.compile("/claims/(dental|paramedical|vision|tsa)").matcher(p)).matches() && "POST".equals(method)) {
            return ok(submitClaim(m, match.group(1), body(ex)));
        }
        if ((match = Pattern.compile("/claims/confirmation-status/(\\d+)").matcher(p)).matches()) {
            JsonObject claim = claim(m, match.group(1));
            return claim == null ? error(404, "NOT_FOUND", "No such claim") : ok(confirmation(Integer.parseInt(match.group(1)), new JsonArray()));
        }
        if ((match = Pattern.compile("/client/content/OCSMobileWebsite/([^/]+)/complete").matcher(p)).matches()
                && store.common().getAsJsonObject("mediumContents").has(match.group(1))) {
            // A content set by its name (the privacy, terms and consent texts of the claim confirmation).
            return ok(store.common().getAsJsonObject("mediumContents").get(match.group(1)));
        }
        if ((match = Pattern.compile("/client/content/OCSMobileWebsite/claimTypeExpenseTypes/complete(?:/.*)?/([^/]+)").matcher(p)).matches()
                || (match = Pattern.compile("/client/content/([^/]+)/complete").matcher(p)).matches()) {
            // A claim type, an expense type (of a service) or a content key gives its expense types.
            JsonElement types = store.common().getAsJsonObject("expenseTypes").get(match.group(1));
            return types != null ? ok(types) : error(404, "NOT_FOUND", "No expense types for " + match.group(1));
        }
        if ((match = Pattern.compile("/coverage/balances/service-types/([^/]+)").matcher(p)).matches()) {
            JsonObject balances = m.getAsJsonObject("balances").getAsJsonObject(match.group(1));
            JsonArray types = new JsonArray();
            if (balances != null) {
                // The person's service types are the benefit categories holding balances: PARAMEDICAL, VISION, DENTAL.
                for (String list : new String[] {"paramedicalBalances", "visionBalances", "dentalBalances"}) {
                    if (balances.getAsJsonArray(list).size() > 0) {
                        types.add(list.replace("Balances", "").toUpperCase());
                    }
                }
            }
            return ok(withMessages("serviceTypes", types));
        }
        if ((match = Pattern.compile("/coverage/balances/([^/]+)").matcher(p)).matches()) {
            return balances(m, match.group(1), q.get("serviceType"));
        }
        return error(404, "NOT_FOUND", p);
    }

    /** The covered person's balances, only of the service types (categories) asked for (all when none is asked). */
    private Reply balances(JsonObject m, String personId, String serviceTypes) {
        JsonObject balances = m.getAsJsonObject("balances").getAsJsonObject(personId);
        if (balances == null) {
            return error(404, "NOT_FOUND", "No such covered person");
        }
        List<String> wanted = serviceTypes == null || serviceTypes.isEmpty() ? null : Arrays.asList(serviceTypes.split(","));
        JsonObject result = new JsonObject();
        result.add("messages", new JsonArray());
        for (String list : new String[] {"paramedicalBalances", "visionBalances", "dentalBalances"}) {
            JsonArray picked = new JsonArray();
            for (JsonElement e : balances.getAsJsonArray(list)) {
                if (wanted == null || wanted.contains(list.replace("Balances", "").toUpperCase())) {
                    picked.add(e);
                }
            }
            result.add(list, picked);
        }
        return ok(result);
    }

    private JsonArray providers(Map<String, String> q) {
        JsonArray found = new JsonArray();
        for (JsonElement e : store.common().getAsJsonArray("providers")) {
            JsonObject provider = e.getAsJsonObject();
            boolean type = q.getOrDefault("claimTypes", "").isEmpty()
                    || provider.getAsJsonArray("providerTypeCodes").contains(new JsonPrimitive(q.get("claimTypes")));
            boolean province = q.getOrDefault("province", "").isEmpty() || q.get("province").equals(str(provider, "province"));
            String phone = str(provider, "phoneNumberArea") + str(provider, "phoneNumberPrefix") + str(provider, "phoneNumberSuffix");
            boolean key = matches(q.get("registrationNo"), str(provider, "registrationNumber"))
                    && matches(q.get("phoneNo"), phone)
                    && matches(q.get("postalCode"), str(provider, "postalCode"));
            if (type && province && key) {
                found.add(provider);
            }
        }
        return found;
    }

    private static boolean matches(String asked, String value) {
        if (asked == null || asked.isEmpty()) {
            return true;
        }
        String a = asked.replaceAll("[^A-Za-z0-9]", "").toUpperCase();
        return value != null && value.replaceAll("[^A-Za-z0-9]", "").toUpperCase().startsWith(a);
    }

    /** The daily limit of the claim type, with what the member has already claimed of it today. */
    private JsonObject dailyLimit(JsonObject m, String claimType) {
        JsonObject limit = store.common().getAsJsonObject("dailyLimits").getAsJsonObject(claimType);
        double today = 0;
        String date = LocalDate.now().toString();
        for (JsonElement e : Store.claims(m)) {
            JsonObject claim = e.getAsJsonObject();
            if (claimType.equals(str(claim, "benefitTypeCode")) && str(claim, "issueDate").startsWith(date)) {
                today += claim.get("submittedAmount").getAsDouble();
            }
        }
        JsonObject result = new JsonObject();
        result.addProperty("claimType", claimType);
        result.add("amount", limit == null ? JsonNull.INSTANCE : limit.get("amount"));
        result.addProperty("submittedToday", today);
        result.add("limitPerExpense", limit == null ? JsonNull.INSTANCE : limit.get("limitPerExpense"));
        return result;
    }

    private Reply upload(JsonObject m, JsonObject body) {
        String data = str(body, "attachment");
        String name = str(body, "fileName");
        if (data == null || name == null) {
            return error(400, "BAD_REQUEST", "fileName and attachment are required");
        }
        int id = store.nextAttachmentId();
        JsonObject stored = new JsonObject();
        stored.addProperty("fileName", name);
        stored.addProperty("attachment", data);
        m.getAsJsonObject("attachments").add(String.valueOf(id), stored);
        JsonObject response = new JsonObject();
        response.addProperty("attachmentId", id);
        response.addProperty("referenceNumber", id);
        response.addProperty("fileName", name);
        response.addProperty("fileSizeInKb", (Base64.getMimeDecoder().decode(data).length + 1023) / 1024);
        response.addProperty("dateCreated", LocalDate.now().toString());
        response.addProperty("compressionState", 0);
        response.addProperty("virusScanState", 0);
        return ok(withMessages("attachmentResponse", response));
    }

    private static JsonObject confirmation(int number, JsonArray errorLines) {
        JsonObject response = new JsonObject();
        JsonArray messages = new JsonArray();
        if (errorLines.size() == 0) {
            JsonObject message = new JsonObject();
            message.addProperty("code", 0);
            message.addProperty("type", "info");
            message.addProperty("description", "Claim received");
            message.addProperty("arguments", "");
            messages.add(message);
        }
        response.add("messages", messages);
        response.addProperty("confirmationNumber", number);
        response.add("errorLines", errorLines);
        return response;
    }

    /**
     * Checks each expense line (an amount above zero and within the claim type's limit per expense,
     * a service date given and not in the future) and the day's total against the daily limit; with
     * no error, the claim joins the member's recent claims, its amount comes off the covered
     * person's balance for the service, and its provider joins the member's previous providers.
     */
    private JsonObject submitClaim(JsonObject m, String kind, JsonObject body) {
        JsonArray lines = null;
        for (String name : new String[] {"dentalClaimLines", "paramedicalClaimLines", "visionClaimLines", "tsaClaimLines"}) {
            if (lines == null && body.has(name) && body.get(name).isJsonArray()) {
                lines = body.getAsJsonArray(name);
            }
        }
        JsonArray errors = new JsonArray();
        // An estimate and the audit of a previous claim take no expense lines; every other claim needs one.
        boolean withoutLines = "ESTIMATE".equals(str(body, "claimType")) || "AUDITFORAPREVIOUSCLAIM".equals(str(body, "claimType"));
        if (!withoutLines && (lines == null || lines.size() == 0)) {
            errors.add(errorLine("NO_EXPENSE", 1, "expenses", "E100"));
            return confirmation(0, errors);
        }
        lines = lines == null ? new JsonArray() : lines;
        JsonObject limit = dailyLimit(m, kind.toUpperCase());
        double perExpense = limit.get("limitPerExpense").isJsonNull() ? Double.MAX_VALUE : limit.get("limitPerExpense").getAsDouble();
        double total = 0;
        String first = null;
        for (int i = 0; i < lines.size(); i++) {
            JsonObject line = lines.get(i).getAsJsonObject();
            String fee = str(line, "feeCharged", "feeTotal");
            double amount = fee == null ? 0 : Double.parseDouble(fee);
            String lab = str(line, "labFeeCharged");
            amount += lab == null ? 0 : Double.parseDouble(lab);
            String date = str(line, "serviceDate", "fromDate");
            if (amount <= 0) {
                errors.add(errorLine("AMOUNT", i + 1, "feeCharged", "E201"));
            } else if (date == null || date.isEmpty()) {
                errors.add(errorLine("DATE", i + 1, "serviceDate", "E202"));
            } else if (LocalDate.parse(date.substring(0, 10)).isAfter(LocalDate.now())) {
                errors.add(errorLine("FUTURE_DATE", i + 1, "serviceDate", "E203"));
            } else if (amount > perExpense) {
                errors.add(errorLine("LIMIT_PER_EXPENSE", i + 1, "feeCharged", "E204"));
            }
            total += amount;
            first = first == null ? date : first;
        }
        if (errors.size() == 0 && !limit.get("amount").isJsonNull()
                && limit.get("submittedToday").getAsDouble() + total > limit.get("amount").getAsDouble()) {
            errors.add(errorLine("DAILY_LIMIT", 1, "feeCharged", "E205"));
        }
        if (errors.size() > 0) {
            return confirmation(0, errors);
        }
        // The service: the claim type whose description the member picked, else the first of the claim's category.
        String serviceCode = str(body, "serviceCode", "claimType");
        String category = serviceCode;
        for (JsonElement e : store.common().getAsJsonArray("claimTypes")) {
            JsonObject type = e.getAsJsonObject();
            if (str(type, "serviceDescription").equals(str(body, "serviceSelected"))
                    || serviceCode.equals(category) && str(type, "categoryCode").equals(category)) {
                serviceCode = str(type, "serviceCode");
            }
        }
        // The patient, when the claim names one; else the plan member's own claim.
        String personId = body.has("person") && body.get("person").isJsonObject() ? str(body.getAsJsonObject("person"), "personId") : null;
        for (JsonElement e : m.getAsJsonArray("coveredPersons")) {
            personId = personId == null && "MEMBER".equals(str(e.getAsJsonObject(), "relationshipCode")) ? str(e.getAsJsonObject(), "personId") : personId;
        }
        int number = store.nextClaimId();
        JsonObject claim = new JsonObject();
        claim.addProperty("id", String.valueOf(number));
        claim.addProperty("idCombo", String.valueOf(number));
        claim.addProperty("benefitTypeCode", kind.toUpperCase());
        claim.addProperty("benefitTypeDescription", serviceCode == null ? kind : serviceCode);
        claim.addProperty("statusCode", "SUBMITTED");
        claim.addProperty("statusDescription", "Submitted");
        claim.addProperty("startDate", onDay(first));
        claim.addProperty("endDate", onDay(first));
        claim.addProperty("submittedAmount", total);
        claim.addProperty("paidAmount", total);
        claim.addProperty("totalPaidAmount", total);
        claim.addProperty("issueDate", onDay(LocalDate.now().toString()));
        claim.addProperty("certificateNumber", str(m, "certificateNumber"));
        claim.addProperty("planNumber", str(m, "planContractNumber"));
        claim.addProperty("ocs", true);
        claim.addProperty("ocsReferenceNumber", number);
        claim.addProperty("ocsReferenceNumberAsString", String.valueOf(number));
        claim.addProperty("combo", false);
        claim.addProperty("activeAuditEvent", false);
        claim.addProperty("paidAmountNotAvailable", false);
        // Its detail, as the recent claims show it: the patient and one line item per expense line.
        String patient = null;
        for (JsonElement e : m.getAsJsonArray("coveredPersons")) {
            patient = str(e.getAsJsonObject(), "personId").equals(personId) ? str(e.getAsJsonObject(), "name") : patient;
        }
        JsonObject detail = new JsonObject();
        detail.addProperty("id", String.valueOf(number));
        detail.addProperty("memberName", patient);
        detail.addProperty("benefit", serviceCode);
        detail.addProperty("beginServiceDate", onDay(first));
        detail.addProperty("endServiceDate", onDay(first));
        detail.addProperty("submittedAmount", total);
        detail.addProperty("totalSubmittedAmount", total);
        detail.addProperty("issueDate", onDay(LocalDate.now().toString()));
        detail.addProperty("status", "SUBMITTED");
        detail.addProperty("ecsIndicator", false);
        detail.addProperty("eobIndicator", false);
        detail.addProperty("assigned", false);
        JsonArray items = new JsonArray();
        for (JsonElement e : lines) {
            JsonObject item = new JsonObject();
            item.add("messages", new JsonArray());
            item.addProperty("patientName", patient);
            item.addProperty("beginServiceDate", onDay(str(e.getAsJsonObject(), "serviceDate", "fromDate")));
            item.addProperty("serviceCode", kind.toUpperCase());
            item.addProperty("serviceName", serviceCode);
            item.addProperty("procedureCharge", str(e.getAsJsonObject(), "feeCharged", "amountPaid"));
            items.add(item);
        }
        detail.add("lineItems", items);
        claim.add("detail", detail);
        // The claim as the app sent it.
        claim.add("submission", body);
        Store.claims(m).add(claim);
        // newest first
        JsonArray claims = Store.claims(m);
        for (int i = claims.size() - 1; i > 0; i--) {
            claims.set(i, claims.get(i - 1));
        }
        claims.set(0, claim);
        for (int i = 0; i < claims.size(); i++) {
            claims.get(i).getAsJsonObject().addProperty("sortOrder", i);
        }
        if (personId != null && serviceCode != null) {
            Store.spend(m, personId, serviceCode, total);
        }
        if (body.has("provider") && body.get("provider").isJsonObject() && !m.getAsJsonArray("previousProviders").contains(body.get("provider"))) {
            m.getAsJsonArray("previousProviders").add(body.get("provider"));
        }
        return confirmation(number, errors);
    }

    private static JsonObject errorLine(String type, int line, String field, String code) {
        JsonObject error = new JsonObject();
        error.addProperty("errorType", type);
        error.addProperty("lineNumber", line);
        error.addProperty("fieldInError", field);
        error.addProperty("ocserrorCode", code);
        return error;
    }

    /** A claim's date as the claim services write it: the day at midnight, yyyy-MM-ddTHH:mm:ss.SSS. */
    private static String onDay(String date) {
        return date == null ? null : date.substring(0, 10) + "T00:00:00.000";
    }

    /** A one-page PDF listing the claim, as the statements (EOB, claim summary) are delivered. */
    private static byte[] statement(JsonObject m, JsonObject claim, String title) {
        StringBuilder text = new StringBuilder("BT /F1 12 Tf 50 780 Td 16 TL");
        String[] lines = {title, "Plan " + str(m, "planContractNumber") + "  Certificate " + str(m, "certificateNumber"),
                "Claim " + str(claim, "id") + "  " + str(claim, "benefitTypeDescription"),
                "Service date " + str(claim, "startDate"), "Submitted " + str(claim, "submittedAmount"), "Paid " + str(claim, "paidAmount")};
        for (String line : lines) {
            text.append(" (").append(line.replace("\\", "\\\\").replace("(", "\\(").replace(")", "\\)")).append(") Tj T*");
        }
        text.append(" ET");
        String[] objects = {"<< /Type /Catalog /Pages 2 0 R >>", "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
                "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 612 842] /Contents 4 0 R /Resources << /Font << /F1 5 0 R >> >> >>",
                "<< /Length " + text.length() + " >>\nstream\n" + text + "\nendstream", "<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>"};
        StringBuilder pdf = new StringBuilder("%PDF-1.4\n");
        int[] offsets = new int[objects.length];
        for (int i = 0; i < objects.length; i++) {
            offsets[i] = pdf.length();
            pdf.append(i + 1).append(" 0 obj\n").append(objects[i]).append("\nendobj\n");
        }
        int xref = pdf.length();
        pdf.append("xref\n0 ").append(objects.length + 1).append("\n0000000000 65535 f \n");
        for (int offset : offsets) {
            pdf.append(String.format("%010d 00000 n \n", offset));
        }
        pdf.append("trailer\n<< /Size ").append(objects.length + 1).append(" /Root 1 0 R >>\nstartxref\n").append(xref).append("\n%%EOF\n");
        return pdf.toString().getBytes(StandardCharsets.ISO_8859_1);
    }

    /** The benefit card as a pass: pass.json with the member's plan, certificate and name. */
    private byte[] pass(JsonObject m) throws IOException {
        JsonObject pass = new JsonObject();
        pass.addProperty("formatVersion", 1);
        pass.addProperty("serialNumber", str(m, "planContractNumber") + "-" + str(m, "certificateNumber"));
        pass.addProperty("description", "Benefit card");
        pass.addProperty("organizationName", str(m.getAsJsonObject("profile"), "planSponsorName"));
        JsonObject fields = new JsonObject();
        JsonArray primary = new JsonArray();
        for (String key : new String[] {"memberName", "planContractNumber", "certificateNumber"}) {
            JsonObject field = new JsonObject();
            field.addProperty("key", key);
            field.addProperty("value", key.equals("memberName") ? str(m.getAsJsonObject("profile"), "memberName") : str(m, key));
            primary.add(field);
        }
        fields.add("primaryFields", primary);
        pass.add("generic", fields);
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        // The package holds only pass.json and icon.png. A real pass of this media type also
        // carries a manifest of file hashes and a signature, so a reader that checks them would
        // reject this one.
        try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
            zip.putNextEntry(new ZipEntry("pass.json"));
            zip.write(gson.toJson(pass).getBytes(StandardCharsets.UTF_8));
            zip.closeEntry();
            zip.putNextEntry(new ZipEntry("icon.png"));
            zip.write(Base64.getDecoder().decode(m.get("cardImage").getAsString()));
            zip.closeEntry();
        }
        return bytes.toByteArray();
    }

    private Reply retirement(HttpExchange ex, String method, String p, Map<String, String> q, Store.Session session) throws IOException {
        JsonObject m = session.member;
        switch (p) {
            case "/member/roles": return ok(m.get("roles"));
            case "/member/personal-info": return ok(withMessages("member", m.get("member")));
            case "/member/profile":
                return "GET".equals(method) ? ok(withMessages("member", m.get("member"))) : updateMember(m, body(ex));
            case "/member/bank-info": return ok(withMessages("bankInfos", m.get("bankInfos")));
            case "/member/contact-us": return ok(m.get("contactUs"));
            case "/member/countries": return ok(store.common().get("countries"));
            case "/member/provinces": {
                JsonElement provinces = store.common().getAsJsonObject("provinces").get(q.getOrDefault("countryCode", "CA"));
                return ok(provinces == null ? new JsonArray() : provinces);
            }
            case "/member/delivery":
                if ("GET".equals(method)) {
                    // statements go to the e-mail in the member's contact details
                    for (JsonElement c : m.getAsJsonObject("member").getAsJsonArray("contacts")) {
                        if ("EMAIL".equals(str(c.getAsJsonObject(), "type"))) {
                            m.getAsJsonObject("delivery").add("emailAddress", c.getAsJsonObject().get("value"));
                        }
                    }
                    return ok(m.get("delivery"));
                }
                JsonObject delivery = m.getAsJsonObject("delivery");
                body(ex).entrySet().forEach(e -> delivery.add(e.getKey(), e.getValue()));
                return new Reply(200, "application/json", new byte[0]);
            case "/member/annualized-prr": return ok(withMessages("dollarWeightedPRRInfo", m.get("memberPrr")));
            case "/plans/prr":
            case "/plans/annualized-prr": return ok(withMessages("dollarWeightedPRRsInfo", planRor(m, q)));
            case "/plans/notional-account-fund": return ok(m.get("serp"));
            case "/plans/recent-transactions": return ok(m.get("transactions"));
            case "/plans/recent-cra-contributions": return ok(contributions(m, "true".equals(q.get("contributorAssetOnly"))));
            case "/plans/asset-balance": return assetBalance(m, q.get("memberPlanId"));
            case "/otp/info": return ok(withMessages("contactInfo", m.get("otpContact")));
            case "/otp/send": {
                JsonObject request = body(ex);
                session.otpCode = store.newOtpCode();
                lastOtpCode = session.otpCode;
                System.out.println("passcode for " + str(m, "username") + " by " + str(request, "otp_type") + ": " + session.otpCode);
                JsonObject info = new JsonObject();
                info.addProperty("current_state", "SENT");
                info.addProperty("otp_type", str(request, "otp_type"));
                info.addProperty("success", true);
                return ok(withMessages("otpInfo", info));
            }
            case "/otp/verify": {
                String code = str(body(ex), "otp_code");
                boolean good = session.otpCode != null && session.otpCode.equals(code);
                if (good) {
                    session.otpCode = null;
                }
                JsonObject info = new JsonObject();
                info.addProperty("message", good ? "Passcode verified" : "The passcode is not valid");
                info.addProperty("status", good ? "SUCCESS" : "FAILED");
                return json(good ? 200 : 400, withMessages("otpVerifyInfo", info));
            }
            default:
        }
        Matcher match = Pattern.compile("/plans/asset-balance/([^/]+)").matcher(p);
        if (match.matches()) {
            return assetBalance(m, match.group(1));
        }
        return error(404, "NOT_FOUND", p);
    }

    /** The plan rates of return, only for the periods asked (months, comma separated), plus since inception when asked. */
    private JsonObject planRor(JsonObject m, Map<String, String> q) {
        List<String> periods = q.getOrDefault("periods", "").isEmpty() ? null : Arrays.asList(q.get("periods").split(","));
        boolean inception = "true".equals(q.get("sinceInception"));
        JsonArray infos = new JsonArray();
        for (JsonElement e : m.getAsJsonArray("planPrr")) {
            JsonElement period = e.getAsJsonObject().get("periodInMonth");
            boolean sinceInception = period == null || period.isJsonNull();
            if (sinceInception ? inception || periods == null : periods == null || periods.contains(period.getAsString())) {
                infos.add(e);
            }
        }
        JsonObject result = new JsonObject();
        result.add("weightedPRRInfos", infos);
        return result;
    }

    private JsonObject contributions(JsonObject m, boolean contributorAssetOnly) {
        JsonObject all = m.getAsJsonObject("contributions");
        JsonObject result = all.deepCopy();
        JsonArray picked = new JsonArray();
        for (JsonElement e : all.getAsJsonArray("CRAContributions")) {
            if (!contributorAssetOnly || "Y".equals(str(e.getAsJsonObject(), "contributorAssetIndicator"))) {
                picked.add(e);
            }
        }
        result.add("CRAContributions", picked);
        return result;
    }

    /**
     * Without a plan: the member's asset balance over all plans, and the first plan's detail. With
     * one: that plan's detail.
     */
    private Reply assetBalance(JsonObject m, String memberPlanId) {
        JsonObject plans = m.getAsJsonObject("planAssetBalances");
        String id = memberPlanId == null ? plans.keySet().iterator().next() : memberPlanId;
        // an SLX account is named by its plan code, an MPS one by its member plan id
        for (JsonElement e : m.getAsJsonObject("memberAssetBalance").getAsJsonArray("planAssetList")) {
            JsonObject plan = e.getAsJsonObject().getAsJsonObject("plan");
            if (id.equals(str(plan, "planCode"))) {
                id = str(plan, "memberPlanId");
            }
        }
        if (!plans.has(id)) {
            return error(404, "NOT_FOUND", "No such plan");
        }
        JsonObject result = withMessages("planAssetBalance", plans.get(id));
        if (memberPlanId == null) {
            result.add("memberAssetBalance", m.get("memberAssetBalance"));
        }
        return ok(result);
    }

    private static final Pattern POSTAL_CODE = Pattern.compile("[A-Za-z]\\d[A-Za-z] ?\\d[A-Za-z]\\d");

    /**
     * Saves an edited member after checking it: names present, a Canadian address with a valid
     * postal code, and e-mail contacts with an @. An invalid field gives its message code (the app's MessageKey) and no change.
     */
    private Reply updateMember(JsonObject m, JsonObject edited) {
        JsonArray messages = new JsonArray();
        if (str(edited, "firstName") == null || str(edited, "firstName").isBlank()
                || str(edited, "lastName") == null || str(edited, "lastName").isBlank()) {
            messages.add(message("message.mps.update.name.required"));
        }
        if (edited.has("addresses")) {
            for (JsonElement e : edited.getAsJsonArray("addresses")) {
                JsonObject address = e.getAsJsonObject();
                if ("CA".equals(str(address, "countryCode")) && (str(address, "postalCode") == null
                        || !POSTAL_CODE.matcher(str(address, "postalCode")).matches())) {
                    messages.add(message("message.mps.update.address.postalcode.validation"));
                }
            }
        }
        if (edited.has("contacts")) {
            for (JsonElement e : edited.getAsJsonArray("contacts")) {
                JsonObject contact = e.getAsJsonObject();
                if ("EMAIL".equals(str(contact, "type")) && (str(contact, "value") == null || !str(contact, "value").contains("@"))) {
                    messages.add(message("message.mps.update.email.validation"));
                }
            }
        }
        JsonObject result = new JsonObject();
        result.add("messages", messages);
        result.addProperty("status", messages.size() == 0);
        if (messages.size() > 0) {
            result.add("code", messages.get(0).getAsJsonObject().get("code"));
            result.add("message", messages.get(0).getAsJsonObject().get("description"));
            // as the app reads it: an answer with status false and the field messages, shown on the form
            return ok(result);
        }
        JsonObject member = m.getAsJsonObject("member");
        edited.entrySet().forEach(e -> member.add(e.getKey(), e.getValue()));
        return ok(result);
    }

    private static JsonObject message(String code) {
        JsonObject message = new JsonObject();
        message.add("arguments", new JsonArray());
        message.addProperty("code", code);
        message.addProperty("description", code);
        message.addProperty("family", "mps");
        message.addProperty("severity", "error");
        message.addProperty("type", "field");
        return message;
    }

    private Reply surveyApi(HttpExchange ex, String method, String path, Map<String, String> q) throws IOException {
        if (path.equals("/api/v1/auth/token") && "POST".equals(method)) {
            JsonObject body = body(ex);
            if (!store.isClient(str(body, "clientId"), str(body, "clientSecret"))) {
                return error(401, "invalid_client", "Unknown client");
            }
            JsonObject token = new JsonObject();
            token.addProperty("accessToken", store.issueToken("survey", null));
            token.addProperty("expiresIn", 3600);
            token.addProperty("tokenType", "Bearer");
            return ok(token);
        }
        Matcher match = Pattern.compile("/api/v1/programs/([^/]+)").matcher(path);
        if (match.matches()) {
            JsonObject state = survey.program(match.group(1), Long.parseLong(q.getOrDefault("publishedVersion", "-1")));
            return state == null ? error(404, "NOT_FOUND", "No such program") : ok(state);
        }
        Store.Session session = store.tokens.get(String.valueOf(bearer(ex, "Authorization")));
        if (session == null || !"survey".equals(session.kind)) {
            return error(401, "UNAUTHORIZED", "No valid token");
        }
        if ((match = Pattern.compile("/api/v1/surveys/([^/_.]+)/package").matcher(path)).matches()) {
            String surveyId = match.group(1);
            if (survey.survey(surveyId) == null) {
                return error(404, "NOT_FOUND", "No such survey");
            }
            int version = survey.version(surveyId);
            if (Integer.parseInt(q.getOrDefault("version", "-1")) >= version) {
                return new Reply(304, "application/zip", new byte[0]);
            }
            Reply reply = new Reply(200, "application/zip", survey.packageZip());
            reply.headers.put("Content-Disposition", "attachment; filename=package_" + surveyId + "_v" + version + ".zip");
            return reply;
        }
        if ((match = Pattern.compile("/api/v1/surveys/([^/]+)/respondents").matcher(path)).matches() && "POST".equals(method)) {
            if (survey.survey(match.group(1)) == null) {
                return error(404, "NOT_FOUND", "No such survey");
            }
            JsonObject count = new JsonObject();
            count.addProperty("respondents", survey.upload(match.group(1), body(ex)));
            return ok(count);
        }
        return error(404, "NOT_FOUND", path);
    }
}
