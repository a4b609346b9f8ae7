// Part of the replacement server for the app's servers (stubs/): the in-memory state it answers
// from. It is a copy of /seed.json (loaded from the class path) plus what requests have added;
// reset() in ReplacementServer replaces it with a fresh copy.
package dk.taltatix.beboerapp.stubs;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.OffsetDateTime;
import java.time.YearMonth;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

final class State {
    static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();
    /** Timestamps in String fields: the form the app's DateHelper parses (no zone = local time). */
    static final DateTimeFormatter TS = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss");

    /** A signed-in person: issued by Login/NemLogin, found by its jwt (Core) or token (Tenant). */
    static final class Session {
        JsonObject tenant, person;
        String jwt, token, pid;
        long expiresAt;
    }

    /** Bytes served by the files host (task attachments, complaint files). */
    record StoredFile(int tenantId, String mime, byte[] bytes) {}

    final JsonObject db;
    final Map<String, Session> byJwt = new HashMap<>();
    final Map<String, Session> byToken = new HashMap<>();
    final Map<String, StoredFile> files = new LinkedHashMap<>();
    final Map<String, JsonObject> hubRegistrations = new LinkedHashMap<>();
    /** NemID challenges issued by /V1/NemId/GetParameters and not used yet, newest last. */
    final List<String> challenges = new ArrayList<>();
    final Map<String, String> lastBodies = new HashMap<>();
    final List<String> requests = new ArrayList<>();
    /** The server certificate in base64 (NemID's SP_CERT). */
    String certificate = "";
    private long nextId = 100000;

    State(JsonObject seed) {
        db = seed.deepCopy();
        for (JsonElement t : arr(db, "tenants")) {
            JsonObject tenant = t.getAsJsonObject();
            for (JsonElement p : arr(tenant, "persons")) p.getAsJsonObject().addProperty("tenantId", id(tenant));
            Economy.expandLedger(tenant);
            for (JsonElement task : arr(tenant, "tasks"))
                for (JsonElement a : arr(task.getAsJsonObject(), "attachments")) {
                    String path = str(a.getAsJsonObject(), "path");
                    files.put(path, new StoredFile(id(tenant), "image/png", Files.png(path, 320, 240)));
                }
        }
    }

    static JsonObject loadSeed() {
        try (InputStream in = State.class.getResourceAsStream("/seed.json")) {
            if (in == null) throw new IllegalStateException("/seed.json is not on the class path");
            return JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
    }

    long newId() { return nextId++; }

    // ---- look-ups ----

    JsonArray tenants() { return arr(db, "tenants"); }

    JsonObject tenantById(int id) {
        return find(tenants(), t -> id(t) == id);
    }

    /** The person with this username (case-insensitive) or NemID pid, or null. */
    JsonObject person(String usernameOrPid) {
        if (usernameOrPid == null) return null;
        for (JsonElement t : tenants()) {
            JsonObject p = find(arr(t.getAsJsonObject(), "persons"), x -> usernameOrPid.equalsIgnoreCase(str(x, "username"))
                    || contains(arr(x, "pids"), usernameOrPid));
            if (p != null) return p;
        }
        return null;
    }

    JsonObject tenantOf(JsonObject person) { return tenantById(person.get("tenantId").getAsInt()); }

    /** The tenant's settings: its profile merged over the profiles it names as "base". */
    JsonObject settings(JsonObject tenant) { return Settings.profile(this, str(tenant, "settings")); }

    // ---- small JSON helpers ----

    static int id(JsonObject o) { return o.get("id").getAsInt(); }

    static JsonArray arr(JsonObject o, String key) {
        JsonElement e = o.get(key);
        if (e == null || e.isJsonNull()) { JsonArray a = new JsonArray(); o.add(key, a); return a; }
        return e.getAsJsonArray();
    }

    static JsonObject obj(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e == null || !e.isJsonObject() ? null : e.getAsJsonObject();
    }

    /** The object under key, created empty when missing. */
    static JsonObject child(JsonObject o, String key) {
        JsonObject c = obj(o, key);
        if (c == null) { c = new JsonObject(); o.add(key, c); }
        return c;
    }

    static String str(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e == null || e.isJsonNull() ? null : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    /** The first of the keys that is present, not null and not blank (nor the text "null"). */
    static String first(JsonObject o, String... keys) {
        for (String k : keys) {
            String v = str(o, k);
            if (v != null && !v.isBlank() && !v.equals("null")) return v;
        }
        return null;
    }

    static boolean bool(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e != null && e.isJsonPrimitive() && e.getAsBoolean();
    }

    static double num(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e == null || e.isJsonNull() ? 0 : e.getAsDouble();
    }

    static boolean blank(String s) { return s == null || s.isBlank(); }

    static JsonObject find(JsonArray a, Predicate<JsonObject> p) {
        for (JsonElement e : a) if (e.isJsonObject() && p.test(e.getAsJsonObject())) return e.getAsJsonObject();
        return null;
    }

    static boolean contains(JsonArray a, String value) {
        for (JsonElement e : a) if (e.isJsonPrimitive() && e.getAsString().equals(value)) return true;
        return false;
    }

    static JsonObject json(Object... keyValues) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < keyValues.length; i += 2) o.add((String) keyValues[i], GSON.toJsonTree(keyValues[i + 1]));
        return o;
    }

    // ---- dates ----

    static String now() { return LocalDateTime.now().withNano(0).format(TS); }

    static String ts(LocalDate d) { return d.atStartOfDay().format(TS); }

    /** Reads the date part of what the app sends: ISO with or without time and zone. */
    static LocalDate date(String s) {
        if (blank(s)) return null;
        s = s.trim();
        try { return OffsetDateTime.parse(s).atZoneSameInstant(ZoneId.systemDefault()).toLocalDate(); } catch (Exception ignored) { }
        try { return LocalDateTime.parse(s).toLocalDate(); } catch (Exception ignored) { }
        try { return LocalDate.parse(s.length() > 10 ? s.substring(0, 10) : s); } catch (Exception e) { return null; }
    }

    /** month is 1..12; other values roll over the year (0 = December of the year before). */
    static YearMonth month(int year, int month) { return YearMonth.of(year, 1).plusMonths(month - 1L); }
}
