// Stand-in for the app's HR backend server (the real server is not available). This is the HTTP
// layer: it serves every call as POST /NAME and POST /api/NAME, checks X-API-KEY, Basic auth,
// app_key and access_token, reads JSON (whatever the Content-Type) or multipart bodies, and hands
// the call to HrStore. Uploaded files are served back at GET /files/<id>/<name> (the file_url).
package stub.hr;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonSyntaxException;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.*;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLConnection;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.util.*;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.function.Function;

public final class HrServer {

    private static final int MAX_BODY = HrStore.MAX_FILE + 512 * 1024;   // one 4 MB file plus the text parts
    private static final Set<String> NO_SESSION = Set.of("login", "forgot_password");

    private final HrStore store;
    private final HttpServer http;
    private final ExecutorService pool;
    private final String apiKey, authUser, authPass, appKey;
    private final Map<String, Function<HrStore.Call, JsonObject>> ops = new HashMap<>();
    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();

    private HrServer(int port, Path data) throws IOException {
        store = new HrStore(data);
        apiKey = env("HR_API_KEY");
        authUser = env("HR_AUTH_USERNAME");
        authPass = env("HR_AUTH_PASSWORD");
        appKey = env("HR_APP_SIGNING_KEY");
        ops.put("login", store::login);
        ops.put("forgot_password", store::forgotPassword);
        ops.put("config", store::config);
        ops.put("profile_details", store::profileDetails);
        ops.put("update_profile", store::updateProfile);                 // the app's postData
        ops.put("update_token", store::updateToken);                     // updateToken and postBody
        ops.put("carpool_settings", store::carpoolSettings);
        ops.put("attendance", store::attendance);
        ops.put("mark_attendance", store::markAttendance);
        ops.put("my_leaves", store::myLeaves);
        ops.put("apply_leave", store::applyLeave);                       // multipart, file part "files"
        ops.put("manager_leave_requests", store::managerLeaveRequests);
        ops.put("approve_leave", c -> store.decideLeave(c, true));
        ops.put("reject_leave", c -> store.decideLeave(c, false));
        ops.put("my_letters", store::myLetters);
        ops.put("apply_letter", store::applyLetter);                     // multipart, file part "uploadFile"
        ops.put("manager_letter_requests", store::managerLetterRequests);
        ops.put("approve_letter", c -> store.decideLetter(c, true));
        ops.put("reject_letter", c -> store.decideLetter(c, false));
        ops.put("notifications", store::notifications);
        ops.put("mark_notifications_read", store::markNotificationsRead);
        ops.put("feedback", store::feedback);                            // multipart, file part "uploadFile[]"
        ops.put("available_rides", store::availableRides);
        ops.put("add_route_tag", store::addRouteTag);
        ops.put("offer_ride", store::offerRide);
        ops.put("my_rides", store::myRides);
        ops.put("delete_ride", store::deleteRide);
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", this::handle);
        pool = Executors.newFixedThreadPool(4);
        http.setExecutor(pool);
        http.start();
    }

    /** Starts on 127.0.0.1 (port 0 = any free port) with the default seed file. */
    public static HrServer start(int port) { return start(port, defaultDataPath()); }

    public static HrServer start(int port, Path data) {
        try {
            return new HrServer(port, data);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public int port() { return http.getAddress().getPort(); }

    // Test controls of the stand-in (no API of the real server): what config announces, the
    // sessions, and the device tokens the server holds.
    public void announceAndroidVersion(String version, String update) { store.announce(version, update); }

    public void endSessions() { store.endSessions(); }

    public String deviceToken(String empCode) { return store.deviceToken(empCode); }

    public long unreadNotifications(String empCode) { return store.unread(empCode); }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
    }

    /** Port from args[0], else from the port in HR_BASE_URL, else 8089. Runs until killed. */
    public static void main(String[] args) {
        int port = 8089;
        if (args.length > 0) {
            port = Integer.parseInt(args[0]);
        } else if (env("HR_BASE_URL") != null) {
            int p = URI.create(env("HR_BASE_URL")).getPort();
            if (p > 0) port = p;
        }
        Path data = defaultDataPath();
        HrServer s = start(port, data);
        System.err.println("[hr-stub] HR stand-in server listening on http://127.0.0.1:" + s.port() + "/ (data: " + data + ")");
    }

    /** System property hr.data, env HR_DATA, else stubs/server/hr-data.json (or ./hr-data.json) from the working dir. */
    static Path defaultDataPath() {
        String p = System.getProperty("hr.data");
        if (p == null || p.isBlank()) p = env("HR_DATA");
        if (!p.isBlank()) return Paths.get(p);
        Path def = Paths.get("stubs/server/hr-data.json");
        Path here = Paths.get("hr-data.json");
        return !Files.exists(def) && Files.exists(here) ? here : def;
    }

    /** A setting as the app's native library reads it: unset is empty. */
    private static String env(String name) {
        String v = System.getenv(name);
        return v == null ? "" : v;
    }


    // ------------------------------------------------------------------ request handling

    private void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        if (path.startsWith("/api/")) path = path.substring(4);
        int code = 500;
        try {
            if (path.startsWith("/files/")) {   // GET of an uploaded file (file_url); no keys, the id is random
                code = serveFile(ex, path);
                return;
            }
            String op = path.replaceAll("^/+|/+$", "");
            Function<HrStore.Call, JsonObject> fn = ops.get(op);
            if (fn == null) throw new ApiError(404, "Unknown API path " + ex.getRequestURI().getPath());
            if (!"POST".equalsIgnoreCase(ex.getRequestMethod())) throw new ApiError(405, "Use POST for " + op);
            checkHeaders(ex);
            HrStore.Call call = readCall(ex, op);
            JsonObject out = fn.apply(call);
            code = 200;
            send(ex, code, out);
        } catch (ApiError e) {
            code = e.code;
            send(ex, code, HrStore.reply(false, e.getMessage()));
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(ex, code = 500, HrStore.reply(false, "Internal error: " + e));
        } finally {
            System.err.println("[hr-stub] " + ex.getRequestMethod() + " " + ex.getRequestURI().getPath() + " -> " + code);
            ex.close();
        }
    }

    private void checkHeaders(HttpExchange ex) {
        if (!apiKey.equals(ex.getRequestHeaders().getFirst("X-API-KEY")))
            throw new ApiError(401, "Invalid or missing X-API-KEY");
        String h = ex.getRequestHeaders().getFirst("Authorization");
        String given = null;
        if (h != null && h.regionMatches(true, 0, "Basic ", 0, 6)) {
            try {
                given = new String(Base64.getDecoder().decode(h.substring(6).trim()), StandardCharsets.ISO_8859_1);
            } catch (IllegalArgumentException ignored) {
                // not base64: treated as missing
            }
        }
        if (!(authUser + ":" + authPass).equals(given)) throw new ApiError(401, "Invalid or missing Basic authorization");
    }

    private HrStore.Call readCall(HttpExchange ex, String op) throws IOException {
        byte[] body = readBody(ex.getRequestBody());
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        JsonObject p;
        List<Multipart.FilePart> files = List.of();
        if (Multipart.isMultipart(type)) {
            Multipart m = Multipart.parse(body, type);
            p = m.fields;
            files = m.files;
            for (Multipart.FilePart f : files)
                if (f.data().length > HrStore.MAX_FILE) throw new ApiError(413, "File too large (max 4 MB): " + f.filename());
        } else {
            String text = new String(body, StandardCharsets.UTF_8).trim();
            try {
                JsonElement e = text.isEmpty() ? new JsonObject() : JsonParser.parseString(text);
                if (!e.isJsonObject()) throw new ApiError(422, "The request body must be a JSON object");
                p = e.getAsJsonObject();
            } catch (JsonSyntaxException e) {
                throw new ApiError(422, "The request body is not valid JSON");
            }
        }
        if (!appKey.equals(HrStore.g(p, "app_key"))) throw new ApiError(401, "Invalid or missing app_key");
        String emp = null;
        if (!NO_SESSION.contains(op)) {
            emp = store.sessionEmp(HrStore.g(p, "access_token"));
            if (emp == null) throw new ApiError(400, "Your session has expired, please log in again");
            String given = HrStore.g(p, "custom_emp_code");
            if (!given.equals(emp))
                throw new ApiError(403, given.isEmpty() ? "custom_emp_code is missing"
                        : "custom_emp_code " + given + " does not belong to this session");
        }
        String host = ex.getRequestHeaders().getFirst("Host");
        String base = "http://" + (host == null || host.isBlank() ? "127.0.0.1:" + port() : host);
        return new HrStore.Call(p, files, emp, base);
    }

    private static byte[] readBody(InputStream in) throws IOException {
        byte[] body = in.readNBytes(MAX_BODY + 1);
        if (body.length > MAX_BODY) {
            in.transferTo(OutputStream.nullOutputStream());   // drain, so the client can read the 413 reply
            throw new ApiError(413, "Request too large (files may be up to 4 MB)");
        }
        return body;
    }

    private int serveFile(HttpExchange ex, String path) throws IOException {
        String[] parts = path.split("/");   // "", "files", id, name
        HrStore.Upload u = parts.length >= 3 ? store.upload(parts[2]) : null;
        if (u == null) throw new ApiError(404, "File not found");
        String type = u.type().startsWith("multipart/") ? URLConnection.guessContentTypeFromName(u.name()) : u.type();
        ex.getResponseHeaders().set("Content-Disposition", "inline; filename=\"" + u.name().replace("\"", "") + "\"");
        write(ex, 200, type == null ? "application/octet-stream" : type, u.data());
        return 200;
    }

    private void send(HttpExchange ex, int code, JsonObject body) throws IOException {
        write(ex, code, "application/json; charset=utf-8", gson.toJson(body).getBytes(StandardCharsets.UTF_8));
    }

    private static void write(HttpExchange ex, int code, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, bytes.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(bytes);
        }
    }
}
