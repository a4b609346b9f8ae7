// Part of the replacement server for the app's servers (stubs/): the tenant's documents
// (models/core/documents/*). A stored document has noteID, fileName, fileExt, mimeType, cdltType,
// cdltKey, createdDate, groupId (null: not listed in a group, e.g. application and termination
// documents) and its content: "lines" (made into a PDF), "html", or "source": "termination"
// (made from the stored termination when asked for). GetDocumentContent finds it by noteId, type
// and key; PDF data is base64, other content is the text itself (DocumentContentModel).
package dk.taltatix.beboerapp.stubs;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

import static dk.taltatix.beboerapp.stubs.Router.Auth.SESSION;
import static dk.taltatix.beboerapp.stubs.State.*;

final class Documents {
    private static final int LATEST = 10;

    static void routes(Router r) {
        r.add("core", "GET", "/V1/Documents/GetLatestDocuments", SESSION, q -> listed(q.tenant()).stream().limit(LATEST).map(d -> out(q.tenant(), d)).toList());
        r.add("core", "GET", "/V1/Documents/GetDocumentGroups", SESSION, Documents::groups);
        r.add("core", "GET", "/V1/Documents/GetDocumentsInGroup", SESSION, Documents::inGroup);
        r.add("core", "GET", "/V1/Documents/SearchForDocuments", SESSION, Documents::search);
        r.add("core", "GET", "/V1/Documents/GetDocumentContent", SESSION, Documents::content);
        r.add("tenant", "PUT", "/V1/DocumentsMinlejeBolig/App/MarkDocumentAsRead", SESSION, Documents::markRead);
    }

    static JsonObject byNoteId(JsonObject tenant, int noteId) {
        return find(arr(tenant, "documents"), d -> d.get("noteID").getAsInt() == noteId);
    }

    /** Documents that belong to a group, newest first. */
    private static List<JsonObject> listed(JsonObject tenant) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonElement e : arr(tenant, "documents"))
            if (str(e.getAsJsonObject(), "groupId") != null) l.add(e.getAsJsonObject());
        l.sort(Comparator.comparing((JsonObject d) -> str(d, "createdDate")).reversed());
        return l;
    }

    private static JsonObject group(JsonObject tenant, int id) {
        return find(arr(tenant, "documentGroups"), g -> g.get("id").getAsInt() == id);
    }

    /** Document: fileExt, fileName, mimeType, noteID, cdltType, groupName, createdDate, cdltKey. */
    private static JsonObject out(JsonObject tenant, JsonObject d) {
        JsonObject g = str(d, "groupId") == null ? null : group(tenant, d.get("groupId").getAsInt());
        return json("fileExt", str(d, "fileExt"), "fileName", str(d, "fileName"), "mimeType", str(d, "mimeType"),
                "noteID", d.get("noteID").getAsInt(), "cdltType", str(d, "cdltType"), "groupName", g == null ? "" : str(g, "name"),
                "createdDate", str(d, "createdDate"), "cdltKey", str(d, "cdltKey"));
    }

    /** DocumentGroup: id, name, groupDescription, iconClass, noteIds (of its documents). */
    private static Object groups(Router.Req r) {
        List<JsonObject> out = new ArrayList<>();
        List<JsonObject> docs = listed(r.tenant());
        for (JsonElement e : arr(r.tenant(), "documentGroups")) {
            JsonObject g = e.getAsJsonObject().deepCopy();
            g.add("noteIds", GSON.toJsonTree(docs.stream().filter(d -> d.get("groupId").getAsInt() == id(g)).map(d -> d.get("noteID").getAsInt()).toList()));
            out.add(g);
        }
        return out;
    }

    /** A page (skip, take) of the group's documents; newest first when the settings say so, else by name. */
    private static Object inGroup(Router.Req r) {
        int groupId = (int) r.longQ("documentGroupId"), skip = r.intQ("skip", 0), take = r.intQ("take", 50);
        if (skip < 0 || take < 0) throw Router.Fail.bad("skip og take må ikke være negative");
        if (group(r.tenant(), groupId) == null) throw Router.Fail.notFound("Dokumentgruppen " + groupId + " findes ikke");
        List<JsonObject> docs = new ArrayList<>(listed(r.tenant()).stream().filter(d -> d.get("groupId").getAsInt() == groupId).toList());
        if (!bool(obj(r.st.settings(r.tenant()), "document"), "showLatestDocumentsFirst"))
            docs.sort(Comparator.comparing(d -> str(d, "fileName").toLowerCase(Locale.ROOT)));
        return docs.stream().skip(skip).limit(take).map(d -> out(r.tenant(), d)).toList();
    }

    /** Documents whose name holds every word of the search text (case-insensitive), newest first. */
    private static Object search(Router.Req r) {
        String[] words = r.need("searchString").toLowerCase(Locale.ROOT).trim().split("\\s+");
        return listed(r.tenant()).stream().filter(d -> {
            String name = str(d, "fileName").toLowerCase(Locale.ROOT);
            for (String w : words) if (!name.contains(w)) return false;
            return true;
        }).map(d -> out(r.tenant(), d)).toList();
    }

    private static Object content(Router.Req r) {
        int noteId = (int) r.longQ("noteId");
        JsonObject d = byNoteId(r.tenant(), noteId);
        if (d == null || !str(d, "cdltType").equalsIgnoreCase(r.need("type")) || !str(d, "cdltKey").equals(r.need("key")))
            throw Router.Fail.notFound("Dokumentet findes ikke");
        String data;
        if ("termination".equals(str(d, "source"))) data = pdfBase64(str(d, "fileName"), Termination.documentLines(r.st, r.tenant()));
        else if (d.has("lines")) data = pdfBase64(str(d, "fileName"), arr(d, "lines").asList().stream().map(JsonElement::getAsString).toList());
        else data = str(d, "html");
        return json("fileName", str(d, "fileName") + str(d, "fileExt"), "mimeType", str(d, "mimeType"), "data", data);
    }

    private static String pdfBase64(String title, List<String> lines) { return Base64.getEncoder().encodeToString(Files.pdf(title, lines)); }

    private static Object markRead(Router.Req r) {
        JsonObject d = byNoteId(r.tenant(), (int) r.longQ("id"));
        if (d == null) throw Router.Fail.notFound("Dokumentet findes ikke");
        d.addProperty("isRead", true);
        return true;
    }

    /** Stores a document that is not listed in a group (type "lejere", key = the tenant's scope) and answers its noteID. */
    static int addTenantDocument(State st, JsonObject tenant, String name, List<String> lines) {
        int noteId = (int) st.newId();
        JsonObject d = json("noteID", noteId, "fileName", name, "fileExt", ".pdf", "mimeType", "application/pdf", "cdltType", "lejere",
                "cdltKey", str(tenant, "scope"), "groupId", null, "createdDate", now());
        if (lines == null) d.addProperty("source", "termination");
        else d.add("lines", GSON.toJsonTree(lines));
        arr(tenant, "documents").add(d);
        return noteId;
    }
}
