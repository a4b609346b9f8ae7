// Part of the replacement server for the app's servers (stubs/): applications (cat, dog, other
// animal, satellite dish, installations) and neighbour complaints.
// A submitted application is stored with status Pending and a PDF of what was applied for;
// GetTenantApplications lists them (models/ApplicationModel.kt), newest first. Each module must
// be on in the tenant's settings, and the animal fields the settings mark as required
// (<field>Required) must be filled in. Complaints are stored with the files uploaded to them.
package dk.taltatix.beboerapp.stubs;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static dk.taltatix.beboerapp.stubs.Router.Auth.SESSION;
import static dk.taltatix.beboerapp.stubs.State.*;

/**
 * Each animal, satellite-dish or installation request first needs its module switched on in the
 * tenant's settings. It then builds text lines from the request and calls store, which files them
 * as a tenant document and appends a Pending application that points to that note. list hides each
 * application's fields and sorts newest created first, with higher id first on equal times.
 * complaint needs the settings flag, three filled-in fields and consent; it assigns a new id and
 * folderId = id % 100000. upload splits the multipart body as ISO-8859-1, so the file bytes come
 * back unchanged, and stores the file both in the file store and on the complaint.
 */
final class SelfService {
    /** Application field -> the settings' name for it (whose Visibility, Required and Name keys apply). */
    private static final Map<String, String> FIELDS = new LinkedHashMap<>();
    static {
        for (String f : new String[]{"breed", "gender", "birthDate", "chipNumber", "color", "earTag", "insuranceNumber", "insuranceCompany"}) FIELDS.put(f, f);
        FIELDS.put("name", "nickname");
        FIELDS.put("species", "breed");
    }

    static void routes(Router r) {
        r.add("core", "POST", "/V1/Applications/SubmitCatApplication", SESSION, q -> animal(q, "cat", "cat", "Cat", "Ansøgning om kat",
                "breed", "gender", "birthDate", "name", "chipNumber", "color", "earTag"));
        r.add("core", "POST", "/V1/Applications/SubmitDogApplication", SESSION, q -> animal(q, "dog", "dog", "Dog", "Ansøgning om hund",
                "breed", "gender", "birthDate", "name", "chipNumber", "color", "insuranceNumber", "insuranceCompany"));
        r.add("core", "POST", "/V1/Applications/SubmitOtherAnimalApplication", SESSION,
                q -> animal(q, "otherAnimals", "otherAnimal", "SmallerPets", "Ansøgning om andet husdyr",
                        "species", "gender", "birthDate", "name"));
        r.add("core", "GET", "/V1/Applications/SubmitSatelliteDishApplication", SESSION, SelfService::satelliteDish);
        r.add("core", "POST", "/V2/Applications/SubmitInstallationApplication", SESSION, SelfService::installations);
        r.add("core", "GET", "/V1/Applications/GetTenantApplications", SESSION, SelfService::list);
        r.add("core", "POST", "/V1/Applications/MarkApplicationAsSeenByTenant", SESSION, SelfService::markSeen);
        r.add("core", "POST", "/V1/Complaints/SubmitNeighborComplaint", SESSION, SelfService::complaint);
        r.add("core", "POST", "/V1/Complaints/UploadFileToComplaint", SESSION, SelfService::upload);
    }

    private static void requireModule(Router.Req r, String module) {
        if (!bool(Settings.module(r.st, r.tenant()), module)) throw Router.Fail.bad("Modulet er ikke slået til");
    }

    /** A shown field the settings mark as required (<name>Visibility, <name>Required) must be filled in. */
    private static Object animal(Router.Req r, String module, String settingsKey, String type, String title, String... fields) {
        requireModule(r, module);
        JsonObject b = r.jsonObject(), settings = obj(obj(r.st.settings(r.tenant()), "selfService"), settingsKey);
        List<String> lines = new ArrayList<>();
        for (String f : fields) {
            String key = FIELDS.get(f), value = first(b, f), label = str(settings, key + "Name");
            if (value == null && bool(settings, key + "Visibility") && bool(settings, key + "Required")) throw Router.Fail.bad(label + " skal udfyldes");
            if (value != null) lines.add((label == null ? f : label) + ": " + value);
        }
        return store(r, type, title, lines, b);
    }

    private static Object satelliteDish(Router.Req r) {
        requireModule(r, "satelliteDish");
        return store(r, "SatelliteDish", "Ansøgning om parabol", List.of("Lejer: " + CoreAuth.fullName(r.ses)), new JsonObject());
    }

    /** The body is the list of chosen installation type ids (keys of the settings' installationTypes). */
    private static Object installations(Router.Req r) {
        requireModule(r, "installations");
        JsonObject types = obj(obj(obj(r.st.settings(r.tenant()), "selfService"), "installation"), "installationTypes");
        JsonElement b = r.json();
        if (!b.isJsonArray() || b.getAsJsonArray().isEmpty()) throw Router.Fail.bad("Vælg mindst én installation");
        List<String> lines = new ArrayList<>();
        for (JsonElement id : b.getAsJsonArray()) {
            String name = str(types, id.getAsString());
            if (name == null) throw Router.Fail.bad("Ukendt installation " + id);
            lines.add(name);
        }
        return store(r, "Installation", "Ansøgning om installationer", lines, json("installations", b));
    }

    private static Object store(Router.Req r, String type, String title, List<String> lines, JsonObject fields) {
        List<String> all = new ArrayList<>(List.of("Lejer: " + CoreAuth.fullName(r.ses), "Lejemål: " + str(r.tenant(), "formattedScope"), "Indsendt: " + now()));
        all.addAll(lines);
        int noteId = Documents.addTenantDocument(r.st, r.tenant(), title, all);
        String now = now();
        arr(r.tenant(), "applications").add(json("id", r.st.newId(), "type", type, "status", "Pending", "created", now,
                "statusTimestamp", now, "noteId", noteId, "isRead", true, "responseNoteId", null, "responseComment", null, "fields", fields));
        return true;
    }

    private static Object list(Router.Req r) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : arr(r.tenant(), "applications")) {
            JsonObject a = e.getAsJsonObject().deepCopy();
            a.remove("fields");
            out.add(a);
        }
        out.sort(Comparator.comparing((JsonObject a) -> str(a, "created")).thenComparing(a -> a.get("id").getAsLong()).reversed());
        return out;
    }

    /** The body is the application id. */
    private static Object markSeen(Router.Req r) {
        long id;
        try { id = r.json().getAsLong(); } catch (Exception e) { throw Router.Fail.bad("Der forventes et ansøgnings-id"); }
        JsonObject a = find(arr(r.tenant(), "applications"), x -> x.get("id").getAsLong() == id);
        if (a == null) throw Router.Fail.notFound("Ansøgningen " + id + " findes ikke");
        a.addProperty("isRead", true);
        return true;
    }

    /** CreateNeighborComplaint in, NeighborComplaint out (the same fields plus id, folderId and timestamp). */
    private static Object complaint(Router.Req r) {
        if (!bool(obj(obj(r.st.settings(r.tenant()), "selfService"), "complaints"), "neighborComplaintAllowed"))
            throw Router.Fail.bad("Klager kan ikke indgives her");
        JsonObject b = r.jsonObject();
        for (String f : new String[]{"description", "neighborAddress", "name"})
            if (blank(str(b, f))) throw Router.Fail.bad("Feltet " + f + " skal udfyldes");
        if (!bool(b, "processingOfPersonalDataConsent")) throw Router.Fail.bad("Du skal give samtykke til behandling af personoplysninger");
        long id = r.st.newId();
        JsonObject c = b.deepCopy();
        c.addProperty("id", id);
        c.addProperty("folderId", (int) (id % 100000));
        c.addProperty("timestamp", now());
        c.add("files", new JsonArray());
        arr(r.tenant(), "complaints").add(c);
        JsonObject out = c.deepCopy();
        out.remove("files");
        return out;
    }

    /** multipart/form-data with complaintId, name and file; answers the stored file's id. */
    private static Object upload(Router.Req r) {
        Map<String, byte[]> parts = new LinkedHashMap<>();
        Map<String, String> fileNames = new LinkedHashMap<>(), types = new LinkedHashMap<>();
        multipart(r.body, parts, fileNames, types);
        String complaintId = parts.containsKey("complaintId") ? new String(parts.get("complaintId"), StandardCharsets.UTF_8).trim() : null;
        JsonObject c = complaintId == null ? null : find(arr(r.tenant(), "complaints"), x -> str(x, "id").equals(complaintId));
        if (c == null) throw Router.Fail.notFound("Klagen findes ikke");
        byte[] file = parts.get("file");
        if (file == null || file.length == 0) throw Router.Fail.bad("Filen mangler");
        long id = r.st.newId();
        String name = parts.containsKey("name") ? new String(parts.get("name"), StandardCharsets.UTF_8) : fileNames.get("file");
        String mime = types.getOrDefault("file", Files.mime(name, file));
        r.st.files.put("complaints/" + complaintId + "/" + id, new State.StoredFile(id(r.tenant()), mime, file));
        arr(c, "files").add(json("id", id, "name", name, "fileName", fileNames.get("file"), "contentType", mime,
                "size", file.length, "data", Base64.getEncoder().encodeToString(file)));
        return id;
    }

    /** Splits a multipart body (the boundary is read from its first line) into named parts. */
    private static void multipart(byte[] body, Map<String, byte[]> parts, Map<String, String> fileNames, Map<String, String> types) {
        String s = new String(body, StandardCharsets.ISO_8859_1);
        int eol = s.indexOf("\r\n");
        if (!s.startsWith("--") || eol < 0) throw Router.Fail.bad("Der forventes multipart/form-data");
        String boundary = s.substring(0, eol);
        for (String part : s.split("\r\n" + Pattern.quote(boundary))) {
            if (part.startsWith(boundary)) part = part.substring(boundary.length());
            if (part.startsWith("--")) break;
            int split = part.indexOf("\r\n\r\n");
            if (split < 0) continue;
            String head = part.substring(0, split);
            Matcher name = Pattern.compile("[; ]name=\"([^\"]*)\"").matcher(head);
            if (!name.find()) continue;
            parts.put(name.group(1), part.substring(split + 4).getBytes(StandardCharsets.ISO_8859_1));
            Matcher fn = Pattern.compile("filename=\"([^\"]*)\"").matcher(head);
            if (fn.find()) fileNames.put(name.group(1), fn.group(1));
            Matcher ct = Pattern.compile("(?i)content-type:\\s*([^\\r\\n]+)").matcher(head);
            if (ct.find()) types.put(name.group(1), ct.group(1).trim());
        }
    }
}
