// Part of the replacement server for the app's servers (stubs/): a stand-in for NemID sign-in.
//
// POST /V1/NemId/GetParameters (Core host, body {"useTestDomain":bool,"isKlubId":bool}) answers
// NemIdParameters (models/nemid/NemIdParameters.kt) with a new challenge: SIGN_PROPERTIES is
// "challenge=<challenge>" (hex), so the app's "last '=' part less ';'" is the challenge.
//
// A sign-in response for NemID user X is
//     base64( "<challenge>;<username or pid of X>" )        (UTF-8, standard base64)
// e.g. for challenge "ab12" and user "anna.nemid": base64("ab12;anna.nemid"). The text "CAN002"
// in base64 ("Q0FOMDAy") means the user cancelled.
//
// POST /V1/NemId/GetPid (body NemIdResult {"challenge","signature"}, signature = the response)
// checks that the response decodes to text holding a challenge this server issued and not used
// yet (each works once), finds the seeded NemID user and answers {"pid":"<pid>"}.
// Any path on applet.danid.dk answers a small HTML sign-in page that builds such a response in
// the browser and, like NemID's own page, speaks to the page around it with postMessage: it sends
// {"command":"SendParameters"}, reads the challenge from the {"command":"parameters"} answer and
// sends {"command":"changeResponseAndSubmit","content":<response>}; shown on its own it calls
// window.NemIDApp.onResponse(response). Until the parameters arrive it uses the challenge in its
// "challenge" parameter, in a SIGN_PROPERTIES value posted to it, or else the last one issued.
// With a "user" parameter the page also shows the response built on the server.
package dk.taltatix.beboerapp.stubs;

import com.google.gson.JsonObject;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.time.ZoneOffset;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.util.Base64;
import java.util.HexFormat;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static dk.taltatix.beboerapp.stubs.Router.Auth.NONE;
import static dk.taltatix.beboerapp.stubs.State.*;

final class NemId {
    private static final SecureRandom RANDOM = new SecureRandom();
    private static final Pattern CHALLENGE = Pattern.compile("challenge=([0-9a-fA-F]+)");

    static void routes(Router r) {
        r.add("core", "POST", "/V1/NemId/GetParameters", NONE, NemId::parameters);
        r.add("core", "POST", "/V1/NemId/GetPid", NONE, NemId::pid);
        r.add("nemid", "*", "*", NONE, NemId::page);
    }

    static String response(String challenge, String user) {
        return Base64.getEncoder().encodeToString((challenge + ";" + user).getBytes(StandardCharsets.UTF_8));
    }

    private static Object parameters(Router.Req r) {
        JsonObject b = r.body.length == 0 ? new JsonObject() : r.jsonObject();
        boolean klubId = bool(b, "isKlubId");
        byte[] c = new byte[16];
        RANDOM.nextBytes(c);
        String challenge = HexFormat.of().formatHex(c);
        r.st.challenges.add(challenge);
        Base64.Encoder b64 = Base64.getEncoder();
        String origin = b64.encodeToString("https://stage-residentapi.example".getBytes(StandardCharsets.UTF_8));
        String timestamp = b64.encodeToString(ZonedDateTime.now(ZoneOffset.UTC)
                .format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ssZ")).getBytes(StandardCharsets.UTF_8));
        String signProperties = "challenge=" + challenge;
        String clientFlow = bool(b, "useTestDomain") ? "oceslogin2_test" : "oceslogin2";
        String spCert = r.st.certificate;
        String normalized = "CLIENTFLOW" + clientFlow + "ORIGIN" + origin + "SIGN_PROPERTIES" + signProperties + "SP_CERT" + spCert + "TIMESTAMP" + timestamp;
        try {
            byte[] digest = MessageDigest.getInstance("SHA-256").digest(normalized.getBytes(StandardCharsets.UTF_8));
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(c, "HmacSHA256"));
            return json("clientflow", clientFlow, "DIGEST_SIGNATURE", b64.encodeToString(mac.doFinal(digest)), "ORIGIN", origin,
                    "PARAMS_DIGEST", b64.encodeToString(digest), "SIGN_PROPERTIES", signProperties, "SP_CERT", spCert,
                    "timestamp", timestamp, "ENABLE_AWAITING_APP_APPROVAL_EVENT", klubId, "SUPPRESS_PUSH_TO_DEVICE", !klubId);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static Object pid(Router.Req r) {
        JsonObject b = r.jsonObject();
        String text;
        try {
            text = new String(Base64.getMimeDecoder().decode(first(b, "signature") == null ? "" : first(b, "signature")), StandardCharsets.UTF_8);
        } catch (IllegalArgumentException e) {
            throw Router.Fail.bad("Svaret fra NemID kan ikke læses");
        }
        if (text.equals("CAN002")) throw Router.Fail.bad("Login med NemID blev afbrudt");
        int split = text.indexOf(';');
        String challenge = split < 0 ? text : text.substring(0, split), user = split < 0 ? "" : text.substring(split + 1).trim();
        if (!r.st.challenges.contains(challenge)) throw Router.Fail.bad("Ukendt eller brugt udfordring");
        if (first(b, "challenge") != null && !first(b, "challenge").equals(challenge)) throw Router.Fail.bad("Svaret passer ikke til udfordringen");
        JsonObject u = find(arr(r.st.db, "nemIdUsers"), x -> user.equalsIgnoreCase(str(x, "username")) || user.equals(str(x, "pid")));
        if (u == null) throw Router.Fail.bad("Ukendt NemID-bruger");
        r.st.challenges.remove(challenge);
        return json("pid", str(u, "pid"));
    }

    private static Object page(Router.Req r) {
        String challenge = r.q("challenge");
        Matcher m = CHALLENGE.matcher(r.text());
        if (challenge == null && m.find()) challenge = m.group(1);
        if (challenge == null && !r.st.challenges.isEmpty()) challenge = r.st.challenges.get(r.st.challenges.size() - 1);
        if (challenge == null) challenge = "";
        String shown = r.q("user") == null ? "" : response(challenge, r.q("user"));
        String html = """
                <!DOCTYPE html>
                <html lang="da"><head><meta charset="utf-8"><meta name="viewport" content="width=device-width">
                <title>NemID</title></head>
                <body>
                <h1>Log på med NemID</h1>
                <p>Erstatning for NemID (testserver).</p>
                <form id="login"><label>Bruger-id <input id="user" name="user" autocomplete="off"></label>
                <button type="submit">Log på</button> <button type="button" id="cancel">Afbryd</button></form>
                <p id="response">%s</p>
                <script>
                var challenge = "%s";
                // The app's page around this one (NemIDActivity) answers "SendParameters" with the parameters.
                window.addEventListener('message', function (e) {
                  try {
                    var m = JSON.parse(e.data);
                    if (m.command === 'parameters') {
                      var found = /challenge=([0-9a-fA-F]+)/.exec(JSON.parse(m.content).SIGN_PROPERTIES || '');
                      if (found) challenge = found[1];
                    }
                  } catch (ignored) {}
                });
                if (window.parent !== window) window.parent.postMessage(JSON.stringify({command: 'SendParameters'}), '*');
                function send(r) {
                  document.getElementById('response').textContent = r;
                  if (window.parent !== window) window.parent.postMessage(JSON.stringify({command: 'changeResponseAndSubmit', content: r}), '*');
                  else if (window.NemIDApp) NemIDApp.onResponse(r);
                }
                document.getElementById('login').onsubmit = function (e) {
                  e.preventDefault();
                  send(btoa(unescape(encodeURIComponent(challenge + ';' + document.getElementById('user').value))));
                };
                document.getElementById('cancel').onclick = function () { send('Q0FOMDAy'); };
                </script>
                </body></html>
                """.formatted(shown, challenge);
        return Router.Res.text(200, "text/html; charset=utf-8", html);
    }
}
