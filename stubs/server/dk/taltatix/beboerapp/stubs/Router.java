// Part of the replacement server for the app's servers (stubs/): reads each request, picks the
// handler by Host header, method and path, checks the caller's token and writes the answer in the
// form the app's client expects from that host:
// - Core (*residentapi.example, CoreApiService): "Authorization: JWT <jwt>"; raw JSON answers;
//   failures are 400/404 with a JSON string body (the client shows that string), 401 = bad token.
// - Tenant (*tenantapi.example, ApiService): "Authorization: AuthToken <token>"; answers in the
//   envelope {"success":..,"message":..,"data":..}; failures have success false.
// - files.host.example, portal.example, dawa.aws.dk, applet.danid.dk: plain answers.
package dk.taltatix.beboerapp.stubs;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.IOException;
import java.io.OutputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

/**
 * Reads each exchange into a Req, which lowercases query keys and reads the whole body, then
 * dispatches it while holding the server's lock, so handlers see the state one request at a time.
 * dispatch first logs the request and any body, then looks for a route: exact method and path,
 * then that method with path "*", then "*" "*". Route keys lowercase only the path. The session is
 * looked up for every route, but only SESSION routes answer 401 without one. A Fail becomes its
 * own status and anything else thrown becomes 500. Each failure takes the host's form: an envelope
 * for tenant, a JSON string for core, plain text otherwise.
 */
final class Router implements HttpHandler {
    /** NONE: anyone (the caller's session is still looked up). SESSION: a valid token is required, else 401. */
    enum Auth { NONE, SESSION }

    interface Handler { Object handle(Req r) throws Exception; }

    private record Route(Auth auth, Handler handler) {}

    /** A failure answered with this status and message. */
    static final class Fail extends RuntimeException {
        final int status;
        Fail(int status, String message) { super(message); this.status = status; }
        static Fail bad(String message) { return new Fail(400, message); }
        static Fail notFound(String message) { return new Fail(404, message); }
    }

    /** An answer given as is (bytes and content type). */
    record Res(int status, String type, byte[] body) {
        static Res json(int status, String json) { return new Res(status, "application/json; charset=utf-8", json.getBytes(StandardCharsets.UTF_8)); }
        static Res text(int status, String type, String text) { return new Res(status, type, text.getBytes(StandardCharsets.UTF_8)); }
    }

    /** One request, with the caller's session once it is known. */
    static final class Req {
        final String host, method, path;
        final Map<String, String> query = new LinkedHashMap<>();
        final byte[] body;
        final HttpExchange exchange;
        State st;
        State.Session ses;

        Req(HttpExchange ex) throws IOException {
            exchange = ex;
            host = group(ex.getRequestHeaders().getFirst("Host"));
            method = ex.getRequestMethod().toUpperCase(Locale.ROOT);
            path = ex.getRequestURI().getRawPath();
            String q = ex.getRequestURI().getRawQuery();
            if (q != null) for (String pair : q.split("&")) {
                if (pair.isEmpty()) continue;
                int i = pair.indexOf('=');
                query.put(decode(i < 0 ? pair : pair.substring(0, i)).toLowerCase(Locale.ROOT), i < 0 ? "" : decode(pair.substring(i + 1)));
            }
            body = ex.getRequestBody().readAllBytes();
        }

        String header(String name) { return exchange.getRequestHeaders().getFirst(name); }
        String q(String name) { return query.get(name.toLowerCase(Locale.ROOT)); }
        boolean has(String name) { return query.containsKey(name.toLowerCase(Locale.ROOT)); }

        String need(String name) {
            String v = q(name);
            if (State.blank(v)) throw Fail.bad("Parameteren " + name + " mangler");
            return v;
        }

        long longQ(String name) {
            try { return Long.parseLong(need(name).trim()); } catch (NumberFormatException e) { throw Fail.bad("Parameteren " + name + " er ikke et tal"); }
        }

        int intQ(String name, int fallback) {
            try { return has(name) ? Integer.parseInt(q(name).trim()) : fallback; } catch (NumberFormatException e) { throw Fail.bad("Parameteren " + name + " er ikke et tal"); }
        }

        String text() { return new String(body, StandardCharsets.UTF_8); }

        JsonElement json() {
            try { return JsonParser.parseString(text()); } catch (Exception e) { throw Fail.bad("Ugyldig JSON"); }
        }

        JsonObject jsonObject() {
            JsonElement e = json();
            if (!e.isJsonObject()) throw Fail.bad("Der forventes et JSON-objekt");
            return e.getAsJsonObject();
        }

        JsonObject tenant() { return ses.tenant; }

        private static String decode(String s) { return URLDecoder.decode(s, StandardCharsets.UTF_8); }
    }

    private final ReplacementServer server;
    private final Map<String, Route> routes = new HashMap<>();

    Router(ReplacementServer server) {
        this.server = server;
        CoreAuth.routes(this);
        Settings.routes(this);
        Profile.routes(this);
        Tasks.routes(this);
        Messages.routes(this);
        Files.routes(this);
        Documents.routes(this);
        Economy.routes(this);
        SelfService.routes(this);
        Dawa.routes(this);
        NemId.routes(this);
        Termination.routes(this);
    }

    /** path "*" matches any path on that host, method "*" any method. */
    void add(String host, String method, String path, Auth auth, Handler h) {
        routes.put(key(host, method, path), new Route(auth, h));
    }

    private static String key(String host, String method, String path) { return host + " " + method + " " + path.toLowerCase(Locale.ROOT); }

    static String group(String hostHeader) {
        String h = hostHeader == null ? "" : hostHeader.toLowerCase(Locale.ROOT).replaceFirst(":\\d+$", "");
        if (h.endsWith("residentapi.example")) return "core";
        if (h.endsWith("tenantapi.example")) return "tenant";
        if (h.equals("files.host.example")) return "files";
        if (h.equals("portal.example")) return "portal";
        if (h.equals("dawa.aws.dk")) return "dawa";
        if (h.endsWith("danid.dk")) return "nemid";
        return h;
    }

    @Override
    public void handle(HttpExchange ex) throws IOException {
        Res res;
        try {
            Req r = new Req(ex);
            synchronized (server) { res = dispatch(r, server.state()); }
        } catch (Exception e) {
            e.printStackTrace();
            res = Res.text(500, "text/plain; charset=utf-8", String.valueOf(e));
        }
        ex.getResponseHeaders().set("Content-Type", res.type());
        ex.sendResponseHeaders(res.status(), res.body().length == 0 ? -1 : res.body().length);
        if (res.body().length > 0) try (OutputStream os = ex.getResponseBody()) { os.write(res.body()); }
        ex.close();
    }

    private Res dispatch(Req r, State st) {
        r.st = st;
        st.requests.add(r.method + " " + r.host + " " + r.exchange.getRequestURI());
        if (r.body.length > 0) st.lastBodies.put(r.path, r.text());
        Route route = routes.get(key(r.host, r.method, r.path));
        if (route == null) route = routes.get(key(r.host, r.method, "*"));
        if (route == null) route = routes.get(key(r.host, "*", "*"));
        if (route == null) return fail(r, 404, "Ukendt adresse: " + r.method + " " + r.path);
        try {
            r.ses = authenticate(r, st);
            if (route.auth() == Auth.SESSION && r.ses == null) return fail(r, 401, "Unauthorized");
            Object out = route.handler().handle(r);
            if (out instanceof Res res) return res;
            if (r.host.equals("tenant")) return Res.json(200, envelope(true, "", out));
            return Res.json(200, State.GSON.toJson(out));
        } catch (Fail f) {
            return fail(r, f.status, f.getMessage());
        } catch (Exception e) {
            e.printStackTrace();
            return fail(r, 500, String.valueOf(e));
        }
    }

    /** The session of the token in the Authorization header, if it was issued and has not expired. */
    private static State.Session authenticate(Req r, State st) {
        String auth = r.header("Authorization");
        if (auth == null) return null;
        if (r.host.equals("core") && auth.startsWith("JWT ")) return valid(st.byJwt.get(auth.substring(4).trim()));
        if (r.host.equals("tenant") && auth.startsWith("AuthToken ")) return valid(st.byToken.get(auth.substring(10).trim()));
        return null;
    }

    static State.Session valid(State.Session s) {
        return s != null && s.expiresAt > System.currentTimeMillis() ? s : null;
    }

    private static Res fail(Req r, int status, String message) {
        if (r.host.equals("tenant")) return Res.json(status, envelope(false, message, null));
        if (r.host.equals("core")) return Res.json(status, State.GSON.toJson(message));
        return Res.text(status, "text/plain; charset=utf-8", message);
    }

    private static String envelope(boolean success, String message, Object data) {
        return State.GSON.toJson(State.json("success", success, "message", message, "data", data));
    }
}
