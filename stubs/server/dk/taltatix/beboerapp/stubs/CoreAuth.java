// Part of the replacement server for the app's servers (stubs/): sign-in on the Core host.
//
// POST /V1/Auth/Login takes the app's AuthenticationParams, which the app does not define yet;
// field names used here: {"username","password","accessCode","applicationId"}. It answers the
// app's (missing) AuthenticationResult with these field names:
//   {"jwt": String, "token": String, "expiresAt": Long (epoch milliseconds), "scope": String,
//    "formattedScope": String, "fullName": String, "isPrimaryTenant": Boolean}
// jwt goes in "Authorization: JWT <jwt>" (Core), token in "Authorization: AuthToken <token>"
// (Tenant) and in the files host's AuthToken parameter. Both stop working at expiresAt (401).
// Wrong credentials answer 400 with a JSON string (never 401: the client answers a 401 by
// logging in again). POST /V1/Auth/NemLogin answers the same for a pid linked to a person, and
// 404 with the JSON string "PidNotLinked" when no tenant has that pid (the app then asks for the
// CPR number and calls PUT /V1/Auth/WritePIDOnContact).
package dk.taltatix.beboerapp.stubs;

import com.google.gson.JsonObject;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.Base64;
import java.util.HexFormat;

import static dk.taltatix.beboerapp.stubs.Router.Auth.NONE;
import static dk.taltatix.beboerapp.stubs.Router.Auth.SESSION;
import static dk.taltatix.beboerapp.stubs.State.*;

final class CoreAuth {
    static final String PID_NOT_LINKED = "PidNotLinked";
    private static final SecureRandom RANDOM = new SecureRandom();
    private static final byte[] SECRET = new byte[32];
    static { RANDOM.nextBytes(SECRET); }
    /** Token lifetime in seconds: system property stubs.tokenTtlSeconds, default 8 hours. */
    private static final long TTL_MS = Long.getLong("stubs.tokenTtlSeconds", 8 * 3600) * 1000;

    static void routes(Router r) {
        r.add("core", "POST", "/V1/Auth/Login", NONE, CoreAuth::login);
        r.add("core", "POST", "/V1/Auth/NemLogin", NONE, CoreAuth::nemLogin);
        r.add("core", "PUT", "/V1/Auth/WritePIDOnContact", NONE, CoreAuth::writePidOnContact);
        r.add("core", "POST", "/V1/Auth/ValidateUser", SESSION, CoreAuth::validateUser);
    }

    private static Object login(Router.Req r) {
        JsonObject b = r.jsonObject();
        String username = str(b, "username"), password = str(b, "password"), accessCode = str(b, "accessCode");
        JsonObject p = r.st.person(blank(username) ? null : username.trim());
        boolean anySecret = !blank(password) || !blank(accessCode);
        boolean ok = p != null && username.trim().equalsIgnoreCase(str(p, "username")) && anySecret
                && (blank(password) || password.equals(str(p, "password")))
                && (blank(accessCode) || accessCode.equals(str(p, "accessCode")));
        if (!ok) throw Router.Fail.bad("Forkert brugernavn eller kode");
        return issue(r.st, p, "");
    }

    private static Object nemLogin(Router.Req r) {
        String pid = first(r.jsonObject(), "pId");
        JsonObject p = pid == null ? null : r.st.person(pid);
        if (p == null || !contains(arr(p, "pids"), pid)) throw Router.Fail.notFound(PID_NOT_LINKED);
        return issue(r.st, p, pid);
    }

    /** Links the pid to the person with that CPR number; a known NemID user's CPR must match. */
    private static Object writePidOnContact(Router.Req r) {
        JsonObject b = r.jsonObject();
        String pid = first(b, "pId"), cpr = cpr(first(b, "cprNo"));
        if (pid == null || cpr == null) throw Router.Fail.bad("PID og CPR-nummer skal angives");
        JsonObject person = null;
        for (var t : r.st.tenants())
            for (var p : arr(t.getAsJsonObject(), "persons"))
                if (cpr.equals(cpr(str(p.getAsJsonObject(), "cpr")))) person = p.getAsJsonObject();
        if (person == null) throw Router.Fail.notFound("Der findes ingen lejer med dette CPR-nummer");
        JsonObject nemIdUser = find(arr(r.st.db, "nemIdUsers"), u -> pid.equals(str(u, "pid")));
        if (nemIdUser != null && !cpr.equals(cpr(str(nemIdUser, "cpr"))))
            throw Router.Fail.bad("CPR-nummeret hører ikke til dette NemID");
        JsonObject owner = r.st.person(pid);
        if (owner != null && owner != person) throw Router.Fail.bad("Dette NemID er knyttet til en anden lejer");
        if (!contains(arr(person, "pids"), pid)) arr(person, "pids").add(pid);
        return true;
    }

    /** True when the pid belongs to a person of the caller's lease (signing a termination). */
    private static Object validateUser(Router.Req r) {
        String pid = first(r.jsonObject(), "pId");
        if (pid == null || find(arr(r.tenant(), "persons"), p -> contains(arr(p, "pids"), pid)) == null)
            throw Router.Fail.bad("NemID hører ikke til lejemålet");
        return true;
    }

    private static String cpr(String s) { return s == null ? null : s.replaceAll("[^0-9]", ""); }

    /** Issues a new jwt and token for the person and answers the AuthenticationResult. */
    static JsonObject issue(State st, JsonObject person, String pid) {
        State.Session s = new State.Session();
        s.person = person;
        s.tenant = st.tenantOf(person);
        s.pid = pid;
        s.expiresAt = System.currentTimeMillis() + TTL_MS;
        s.jwt = jwt(json("sub", first(person, "username", "cpr"), "tenant", id(s.tenant), "scope", str(s.tenant, "scope"),
                "exp", s.expiresAt / 1000, "jti", st.newId()));
        byte[] token = new byte[16];
        RANDOM.nextBytes(token);
        s.token = HexFormat.of().formatHex(token);
        st.byJwt.put(s.jwt, s);
        st.byToken.put(s.token, s);
        return json("jwt", s.jwt, "token", s.token, "expiresAt", s.expiresAt, "scope", str(s.tenant, "scope"),
                "formattedScope", str(s.tenant, "formattedScope"), "fullName", fullName(s), "isPrimaryTenant", primary(s));
    }

    static boolean primary(State.Session s) { return bool(s.person, "primary"); }

    /** The signed-in person's name: the profile's fullName, or fullName2 for the second tenant. */
    static String fullName(State.Session s) { return str(obj(s.tenant, "profile"), primary(s) ? "fullName" : "fullName2"); }

    private static String jwt(JsonObject payload) {
        Base64.Encoder b64 = Base64.getUrlEncoder().withoutPadding();
        String data = b64.encodeToString("{\"alg\":\"HS256\",\"typ\":\"JWT\"}".getBytes(StandardCharsets.UTF_8)) + "."
                + b64.encodeToString(payload.toString().getBytes(StandardCharsets.UTF_8));
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(SECRET, "HmacSHA256"));
            return data + "." + b64.encodeToString(mac.doFinal(data.getBytes(StandardCharsets.UTF_8)));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
