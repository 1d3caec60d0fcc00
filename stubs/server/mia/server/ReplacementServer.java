package mia.server;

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

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Replacement of the app's back end (stand-in for the real server, which can't be had here).
 *
 * A small HTTP JSON server on 127.0.0.1 that answers the operations of the Retrofit interface
 * {@code WebServiceAPI} from the data it holds: a seed file (one organisation: users, settings,
 * activities, ...) and what the app posts. Paths are {@code /api/<Operation>}; JSON keys are
 * PascalCase like the app's models. Business failures answer HTTP 200 with {@code Status:"Fail"};
 * a missing or expired bearer answers 401 so that the app's token refresh runs; when that refresh is
 * refused too, the 401's ErrorCode {@link #SESSION_ENDED} sends the app back to login. It also stands in for the
 * account service of the Microsoft sign-in ({@code /v1.0/me}, accounts from the seed's "MicrosoftAccounts").
 *
 * Settings (system properties): {@code mia.server.port} (default 8080; 0 picks a free port),
 * {@code mia.server.seed} (default stubs/server/seed.json), {@code mia.server.tokenSeconds}
 * (access-token lifetime, default 3600).
 */
public final class ReplacementServer {

    /** One server operation: the parsed request to the JSON answer. */
    interface Operation {
        JsonElement answer(Request request);
    }

    /**
     * What an operation gets: the JSON body (or, for a multipart post, its text parts; else null), the
     * query parameters, the signed-in user and the file parts of a multipart post.
     */
    static final class Request {
        final JsonObject body;
        final Map<String, String> query;
        final JsonObject user;
        final List<Upload> files;

        Request(JsonObject body, Map<String, String> query, JsonObject user) {
            this(body, query, user, new ArrayList<>());
        }

        Request(JsonObject body, Map<String, String> query, JsonObject user, List<Upload> files) {
            this.body = body;
            this.query = query;
            this.user = user;
            this.files = files;
        }

        String text(String key) {
            if (body != null && body.has(key) && !body.get(key).isJsonNull()) return body.get(key).getAsString();
            return query.get(key);
        }
    }

    /** One file part of a multipart post: its part name, file name and bytes. */
    static final class Upload {
        final String name;
        final String fileName;
        final byte[] bytes;

        Upload(String name, String fileName, byte[] bytes) {
            this.name = name;
            this.fileName = fileName;
            this.bytes = bytes;
        }
    }

    private static final class Session {
        final String userName;
        final String imeId;
        final String refreshToken;
        final long expiresAt;

        Session(String userName, String imeId, String refreshToken, long expiresAt) {
            this.userName = userName;
            this.imeId = imeId;
            this.refreshToken = refreshToken;
            this.expiresAt = expiresAt;
        }
    }

    /** ErrorCode of an answer to a call whose session has ended (the app's STATUS_INVALID_SESSION). */
    static final int SESSION_ENDED = 401;

    static final Gson GSON = new GsonBuilder().serializeNulls().create();
    private static final SecureRandom RANDOM = new SecureRandom();

    public final JsonObject data;
    private final long tokenMillis;
    private final Map<String, Operation> operations = new HashMap<>();
    private final Map<String, Operation> openOperations = new HashMap<>();
    private final Map<String, Session> sessions = new ConcurrentHashMap<>();
    private final Path fileStore;
    private HttpServer http;

    public ReplacementServer(JsonObject seed, long tokenSeconds) {
        this.data = seed;
        this.tokenMillis = tokenSeconds * 1000L;
        try {
            this.fileStore = Files.createTempDirectory("mia-files");
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        AuthOperations.register(this);
        HomeOperations.register(this);
        DeviceOperations.register(this);
        ChatOperations.register(this);
        CaptureOperations.register(this);
        ContactOperations.register(this);
        HistoryOperations.register(this);
        FeedbackOperations.register(this);
        NotificationOperations.register(this);
        SyncOperations.register(this);
    }

    /** Starts a server with the seed file at {@code seedFile} on 127.0.0.1:{@code port} (0 = a free port). */
    public static ReplacementServer start(int port, Path seedFile, long tokenSeconds) throws IOException {
        JsonObject seed = JsonParser.parseString(Files.readString(seedFile)).getAsJsonObject();
        ReplacementServer server = new ReplacementServer(seed, tokenSeconds);
        server.listen(port);
        return server;
    }

    public static void main(String[] args) throws IOException {
        int port = Integer.parseInt(System.getProperty("mia.server.port", "8080"));
        Path seed = Paths.get(System.getProperty("mia.server.seed", "stubs/server/seed.json"));
        long tokenSeconds = Long.parseLong(System.getProperty("mia.server.tokenSeconds", "3600"));
        ReplacementServer server = start(port, seed, tokenSeconds);
        System.out.println("Replacement server listening on " + server.baseUrl());
    }

    void listen(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/api/", this::handle);
        http.createContext("/pages/", this::page);
        http.createContext("/files/", this::file);
        http.createContext("/AnalysisMobile/", exchange -> HistoryOperations.analysisPage(this, exchange));
        http.createContext("/v1.0/me", exchange -> {
            JsonObject me = HomeOperations.account(this, exchange.getRequestHeaders().getFirst("Authorization"));
            send(exchange, me == null ? 401 : 200, me == null ? failure("Unauthorized") : me);
        });
        http.start();
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    public void stop() {
        http.stop(0);
    }

    /** Registers an operation that needs a valid bearer. */
    void on(String name, Operation operation) {
        operations.put(name, operation);
    }

    /** Registers an operation that is reached without signing in (login, refresh, settings, ...). */
    void open(String name, Operation operation) {
        openOperations.put(name, operation);
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            String name = exchange.getRequestURI().getPath().substring("/api/".length());
            Map<String, String> query = parseQuery(exchange.getRequestURI().getRawQuery());
            List<Upload> files = new ArrayList<>();
            JsonObject body = readBody(exchange, files);
            Operation open = openOperations.get(name);
            Operation secured = operations.get(name);
            if (open == null && secured == null) {
                send(exchange, 404, failure("Unknown operation " + name));
                return;
            }
            JsonObject user = null;
            if (open == null) {
                user = userOfBearer(exchange.getRequestHeaders().getFirst("Authorization"));
                if (user == null) {
                    send(exchange, 401, failure(SESSION_ENDED, "Your session has ended. Please sign in again."));
                    return;
                }
            }
            JsonElement answer = (open != null ? open : secured).answer(new Request(body, query, user, files));
            send(exchange, 200, answer);
        } catch (RuntimeException e) {
            send(exchange, 500, failure(String.valueOf(e)));
        }
    }

    /** Serves the web pages of the seed's "Pages" (name to HTML), e.g. the terms and the privacy policy. */
    private void page(HttpExchange exchange) throws IOException {
        String name = exchange.getRequestURI().getPath().substring("/pages/".length());
        JsonObject pages = data.has("Pages") ? data.getAsJsonObject("Pages") : new JsonObject();
        byte[] bytes = (pages.has(name) ? pages.get(name).getAsString() : "Not found").getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "text/html; charset=utf-8");
        exchange.sendResponseHeaders(pages.has(name) ? 200 : 404, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** Serves a file stored from an upload ({@link #storeFile}). */
    private void file(HttpExchange exchange) throws IOException {
        String name = exchange.getRequestURI().getPath().substring("/files/".length());
        Path path = fileStore.resolve(name).normalize();
        boolean found = path.startsWith(fileStore) && Files.isRegularFile(path);
        byte[] bytes = found ? Files.readAllBytes(path) : "Not found".getBytes(StandardCharsets.UTF_8);
        exchange.sendResponseHeaders(found ? 200 : 404, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** Stores an uploaded file under a new name that keeps its own; returns the stored name, served under /files/. */
    String storeFile(Upload upload) {
        String name = System.nanoTime() + "_" + Paths.get(upload.fileName).getFileName().toString().replace(' ', '_');
        storeFile(name, upload.bytes);
        return name;
    }

    /** Stores a file under that name, served under /files/. */
    void storeFile(String name, byte[] bytes) {
        try {
            Files.write(fileStore.resolve(Paths.get(name).getFileName().toString()), bytes);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The address under which the stored files are served (ends with a slash). */
    String filesUrl() {
        return baseUrl() + "files/";
    }

    private static JsonObject readBody(HttpExchange exchange, List<Upload> files) throws IOException {
        try (InputStream in = exchange.getRequestBody()) {
            byte[] bytes = in.readAllBytes();
            String type = exchange.getRequestHeaders().getFirst("Content-Type");
            if (type != null && type.startsWith("multipart/form-data")) return readParts(bytes, type, files);
            String text = new String(bytes, StandardCharsets.UTF_8).trim();
            if (text.startsWith("{")) return JsonParser.parseString(text).getAsJsonObject();
            if (type != null && type.startsWith("application/x-www-form-urlencoded")) {
                JsonObject form = new JsonObject();
                parseQuery(text).forEach(form::addProperty);
                return form;
            }
            return null;
        }
    }

    /** The text parts of a multipart body as a JSON object; its file parts are added to files. */
    private static JsonObject readParts(byte[] bytes, String type, List<Upload> files) {
        String boundary = "--" + type.substring(type.indexOf("boundary=") + "boundary=".length()).replace("\"", "");
        String all = new String(bytes, StandardCharsets.ISO_8859_1);
        JsonObject parts = new JsonObject();
        for (String part : all.split(java.util.regex.Pattern.quote(boundary))) {
            int split = part.indexOf("\r\n\r\n");
            if (split < 0) continue;
            String headers = part.substring(0, split);
            String content = part.substring(split + 4);
            if (content.endsWith("\r\n")) content = content.substring(0, content.length() - 2);
            java.util.regex.Matcher name = java.util.regex.Pattern.compile("(?<!file)name=\"([^\"]*)\"").matcher(headers);
            if (!name.find()) continue;
            java.util.regex.Matcher fileName = java.util.regex.Pattern.compile("filename=\"([^\"]*)\"").matcher(headers);
            byte[] value = content.getBytes(StandardCharsets.ISO_8859_1);
            if (fileName.find()) files.add(new Upload(name.group(1), fileName.group(1), value));
            else parts.addProperty(name.group(1), new String(value, StandardCharsets.UTF_8));
        }
        return parts;
    }

    private static Map<String, String> parseQuery(String raw) {
        Map<String, String> query = new LinkedHashMap<>();
        if (raw == null || raw.isEmpty()) return query;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
            String value = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8);
            query.put(key, value);
        }
        return query;
    }

    private static void send(HttpExchange exchange, int code, JsonElement answer) throws IOException {
        byte[] bytes = GSON.toJson(answer == null ? JsonNull.INSTANCE : answer).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(code, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    // --- sessions -------------------------------------------------------------------------

    /** Issues a new access/refresh token pair for the user on the device; returns {access, refresh}. */
    String[] issueTokens(String userName, String imeId) {
        String access = randomToken();
        String refresh = randomToken();
        sessions.put(access, new Session(userName, imeId, refresh, System.currentTimeMillis() + tokenMillis));
        return new String[]{access, refresh};
    }

    /** Swaps a refresh token for a new pair; null when the pair is unknown. */
    String[] refresh(String access, String refreshToken) {
        Session old = access == null ? null : sessions.get(access);
        if (old == null || !old.refreshToken.equals(refreshToken)) return null;
        sessions.remove(access);
        return issueTokens(old.userName, old.imeId);
    }

    /** Ends every session of the user on that device. */
    public void revoke(String userName, String imeId) {
        sessions.values().removeIf(s -> s.userName.equals(userName) && (imeId == null || imeId.equals(s.imeId)));
    }

    private JsonObject userOfBearer(String header) {
        if (header == null || !header.startsWith("Bearer ")) return null;
        Session session = sessions.get(header.substring("Bearer ".length()).trim());
        if (session == null || session.expiresAt < System.currentTimeMillis()) return null;
        return findUser(session.userName);
    }

    // --- data -----------------------------------------------------------------------------

    JsonArray table(String name) {
        if (!data.has(name)) data.add(name, new JsonArray());
        return data.getAsJsonArray(name);
    }

    JsonObject findUser(String userName) {
        for (JsonElement e : table("Users")) {
            JsonObject user = e.getAsJsonObject();
            if (user.get("UserName").getAsString().equalsIgnoreCase(userName)) return user;
        }
        return null;
    }

    JsonObject findBy(String table, String key, String value) {
        for (JsonElement e : table(table)) {
            JsonObject row = e.getAsJsonObject();
            if (row.has(key) && row.get(key).getAsString().equalsIgnoreCase(value)) return row;
        }
        return null;
    }

    static String sha256(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("SHA-256").digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) hex.append(String.format("%02x", b));
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String randomToken() {
        byte[] bytes = new byte[24];
        RANDOM.nextBytes(bytes);
        StringBuilder hex = new StringBuilder();
        for (byte b : bytes) hex.append(String.format("%02x", b));
        return hex.toString();
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US).format(new Date());
    }

    /**
     * A stored time (yyyy-MM-dd'T'HH:mm:ss) in the form the app reads the dates it is sent in
     * (AppConstants.SERVER_DATE_FORMAT, dd/MM/yyyy HH:mm:ss); any other text stays as it is.
     */
    static String appDate(String stored) {
        if (stored == null || !stored.matches("\\d{4}-\\d{2}-\\d{2}T\\d{2}:\\d{2}:\\d{2}.*")) return stored;
        return stored.substring(8, 10) + "/" + stored.substring(5, 7) + "/" + stored.substring(0, 4) + " " + stored.substring(11, 19);
    }

    /** The time now in the form the app reads the dates it is sent in. */
    static String appNow() {
        return appDate(now());
    }

    // --- envelopes ------------------------------------------------------------------------

    static JsonObject success() {
        JsonObject answer = new JsonObject();
        answer.addProperty("Status", "Success");
        answer.addProperty("ErrorCode", 0);
        answer.addProperty("ErrorText", "");
        return answer;
    }

    /** An ordinary refusal: ErrorCode 0, whose text the app shows in an alert. */
    static JsonObject failure(String errorText) {
        return failure(0, errorText);
    }

    static JsonObject failure(int errorCode, String errorText) {
        JsonObject answer = new JsonObject();
        answer.addProperty("Status", "Fail");
        answer.addProperty("ErrorCode", errorCode);
        answer.addProperty("ErrorText", errorText);
        return answer;
    }

    // --- values of the app's requests and of stored rows ------------------------------------

    /** A field as text: "" when absent, an array or object as its JSON. */
    static String text(JsonObject object, String key) {
        if (object == null || !object.has(key) || object.get(key).isJsonNull()) return "";
        JsonElement value = object.get(key);
        return value.isJsonPrimitive() ? value.getAsString() : value.toString();
    }

    /** A field as a whole number: 0 when absent or not a number. */
    static int intOf(JsonObject object, String key) {
        return number(text(object, key));
    }

    /** A number the app sends as text: 0 when empty or not a number. */
    static int number(String text) {
        try {
            return text == null || text.trim().isEmpty() ? 0 : (int) Double.parseDouble(text.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** A field as a flag: true, "true" or "1". */
    static boolean bool(JsonObject object, String key) {
        if (object == null || !object.has(key) || object.get(key).isJsonNull()) return false;
        JsonPrimitive value = object.getAsJsonPrimitive(key);
        return value.isBoolean() ? value.getAsBoolean() : Arrays.asList("true", "1").contains(value.getAsString().toLowerCase(Locale.ROOT));
    }

    /** The next free value of a table's id. */
    static int nextId(ReplacementServer server, String table, String key) {
        int max = 0;
        for (JsonElement e : server.table(table)) {
            JsonObject row = e.getAsJsonObject();
            if (row.has(key)) max = Math.max(max, row.get(key).getAsInt());
        }
        return max + 1;
    }
}
