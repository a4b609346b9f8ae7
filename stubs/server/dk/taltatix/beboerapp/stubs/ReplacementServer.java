// Part of the replacement server for the app's servers (stubs/): one HTTPS server on 127.0.0.1
// that answers every call the app makes to https://stage-residentapi.example (Core),
// https://stage-tenantapi.example (Tenant), https://files.host.example, https://portal.example,
// https://dawa.aws.dk and the NemID sign-in page (applet.danid.dk), from in-memory state seeded
// from /seed.json. The names are mapped to 127.0.0.1 by -Djdk.net.hosts.file (stubs/tls/hosts).
package dk.taltatix.beboerapp.stubs;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.concurrent.Executors;

public final class ReplacementServer {
    private static ReplacementServer instance;
    private final HttpsServer http;
    private final KeyStore keyStore;
    private State state;

    private ReplacementServer(HttpsServer http, KeyStore keyStore) {
        this.http = http;
        this.keyStore = keyStore;
    }

    /**
     * Starts the server once per JVM (later calls return the same instance): 127.0.0.1, port from
     * the system property stubs.port (default 443), keystore /server.p12 from the class path
     * (password "changeit"), daemon threads. The state is loaded from /seed.json.
     */
    public static synchronized ReplacementServer start() {
        if (instance != null) return instance;
        try {
            char[] password = "changeit".toCharArray();
            KeyStore ks = KeyStore.getInstance("PKCS12");
            try (InputStream in = ReplacementServer.class.getResourceAsStream("/server.p12")) {
                if (in == null) throw new IllegalStateException("/server.p12 is not on the class path");
                ks.load(in, password);
            }
            KeyManagerFactory kmf = KeyManagerFactory.getInstance("SunX509");
            kmf.init(ks, password);
            // The JDK's own TLS, so that a provider put first by Robolectric (Conscrypt) does not
            // change the server side.
            SSLContext ctx = SSLContext.getInstance("TLS", "SunJSSE");
            ctx.init(kmf.getKeyManagers(), null, null);
            HttpsServer http = HttpsServer.create(new InetSocketAddress("127.0.0.1", Integer.getInteger("stubs.port", 443)), 0);
            http.setHttpsConfigurator(new HttpsConfigurator(ctx));
            ReplacementServer s = new ReplacementServer(http, ks);
            s.reset();
            http.createContext("/", new Router(s));
            http.setExecutor(Executors.newCachedThreadPool(r -> {
                Thread t = new Thread(r, "replacement-server");
                t.setDaemon(true);
                return t;
            }));
            // Started from a daemon thread, so that the server's dispatcher thread is a daemon too
            // and does not keep the JVM alive.
            Thread starter = new Thread(http::start, "replacement-server-start");
            starter.setDaemon(true);
            starter.start();
            starter.join();
            instance = s;
            return s;
        } catch (Exception e) {
            throw new IllegalStateException("Could not start the replacement server", e);
        }
    }

    public static void main(String[] args) throws InterruptedException {
        ReplacementServer s = start();
        System.out.println("Replacement server listening on https://127.0.0.1:" + s.port());
        Thread.currentThread().join();
    }

    /** Throws away all state (sessions, files, registrations, posts) and reloads the seed. */
    public synchronized void reset() {
        state = new State(State.loadSeed());
        state.certificate = certificateBase64();
    }

    synchronized State state() { return state; }

    private String certificateBase64() {
        try {
            return Base64.getEncoder().encodeToString(keyStore.getCertificate(keyStore.aliases().nextElement()).getEncoded());
        } catch (Exception e) {
            return "";
        }
    }

    public int port() { return http.getAddress().getPort(); }

    // ---- for tests: a look at the state (deep copies) ----

    /**
     * The whole record of the tenant (lease) the person with this username or NemID pid belongs
     * to: persons, profile, tasks, messages, notifications, documents, applications, complaints,
     * termination, ledger, ... as JSON.
     */
    public synchronized JsonObject tenantState(String usernameOrPid) {
        JsonObject p = state.person(usernameOrPid);
        if (p == null) throw new IllegalArgumentException("No person " + usernameOrPid);
        return state.tenantOf(p).deepCopy();
    }

    public synchronized JsonArray tasks(String username) { return State.arr(tenantState(username), "tasks"); }

    public synchronized JsonArray applications(String username) { return State.arr(tenantState(username), "applications"); }

    /** Complaints with their uploaded files (name, fileName, contentType, size, data in base64). */
    public synchronized JsonArray complaints(String username) { return State.arr(tenantState(username), "complaints"); }

    /** The stored termination of the tenant, or null. */
    public synchronized JsonObject termination(String username) { return State.obj(tenantState(username), "termination"); }

    /** Push registrations: id, tenantId, username, platform, token, created, updated. */
    public synchronized JsonArray hubRegistrations() {
        JsonArray a = new JsonArray();
        for (JsonObject o : state.hubRegistrations.values()) a.add(o.deepCopy());
        return a;
    }

    /** The body of the last request with a body to this path (e.g. "/V1/Tasks/CreateTask"), or null. */
    public synchronized String lastBody(String path) { return state.lastBodies.get(path); }

    /** Every request since the last reset, as "METHOD host-group /path?query". */
    public synchronized List<String> requests() { return new ArrayList<>(state.requests); }

    /** Bytes stored under this files-host path, or null. */
    public synchronized byte[] file(String path) {
        State.StoredFile f = state.files.get(path);
        return f == null ? null : f.bytes().clone();
    }

    /**
     * Lets every token issued to the tenant of this person run out now: its next Core or Tenant
     * call answers 401, and the app must log in again (session renewal).
     */
    public synchronized void expireTokens(String usernameOrPid) {
        JsonObject p = state.person(usernameOrPid);
        if (p == null) throw new IllegalArgumentException("No person " + usernameOrPid);
        for (State.Session s : state.byJwt.values())
            if (State.id(s.tenant) == p.get("tenantId").getAsInt()) s.expiresAt = System.currentTimeMillis() - 1;
    }

    /** The persons of every seeded tenant (username, password, accessCode, cpr, pids, primary). */
    public synchronized JsonArray persons() {
        JsonArray a = new JsonArray();
        for (JsonElement t : state.tenants()) a.addAll(State.arr(t.getAsJsonObject(), "persons").deepCopy());
        return a;
    }
}
