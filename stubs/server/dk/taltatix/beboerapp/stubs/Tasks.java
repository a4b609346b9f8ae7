// Part of the replacement server for the app's servers (stubs/): the tenant's tasks (repair
// requests). Stored tasks hold the FullTaskModel fields (models/FullTaskModel.kt) plus taskTypeId,
// "viewed" (false while the tenant has not opened a change) and attachments as files-host paths.
// The app's SlimTaskModel.period is of the missing class models.Period; field names used here:
// {"start": String, "end": String} (timestamps "yyyy-MM-ddTHH:mm:ss").
// The tasks badge counts tasks with an update: not viewed, or with unread comments from staff.
package dk.taltatix.beboerapp.stubs;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.List;

import static dk.taltatix.beboerapp.stubs.Router.Auth.SESSION;
import static dk.taltatix.beboerapp.stubs.State.*;

final class Tasks {
    static void routes(Router r) {
        r.add("tenant", "GET", "/V2/Tasks/GetTasksSlim", SESSION, q -> list(q.tenant()).stream().map(Tasks::slim).toList());
        r.add("tenant", "GET", "/V2/Tasks/TasktypeCategories", SESSION, q -> arr(q.st.db, "taskTypeCategories"));
        r.add("tenant", "GET", "/V2/Tasks/GetTask", SESSION, q -> full(q.st, task(q, q.longQ("taskId"))));
        r.add("tenant", "GET", "/V2/Tasks/GetLatestTask", SESSION, Tasks::latest);
        r.add("tenant", "POST", "/V2/Tasks/TaskViewed", SESSION, q -> { task(q, q.longQ("taskId")).addProperty("viewed", true); return true; });
        r.add("tenant", "PUT", "/V2/Tasks/MarkTaskCommentsRead", SESSION, Tasks::markCommentsRead);
        r.add("tenant", "GET", "/V1/Badge/GetTasksBadgeCount", SESSION, q -> list(q.tenant()).stream().filter(Tasks::hasUpdate).count());
        r.add("core", "POST", "/V1/Tasks/CreateTask", SESSION, Tasks::create);
        r.add("core", "POST", "/V1/Tasks/AddTaskComment", SESSION, Tasks::addComment);
    }

    /** The tenant's tasks, newest first. */
    private static List<JsonObject> list(JsonObject tenant) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonElement e : arr(tenant, "tasks")) l.add(e.getAsJsonObject());
        l.sort(Comparator.comparing((JsonObject t) -> str(t, "createdTimestamp")).thenComparing(t -> t.get("taskId").getAsLong()).reversed());
        return l;
    }

    private static JsonObject task(Router.Req r, long id) {
        JsonObject t = find(arr(r.tenant(), "tasks"), x -> x.get("taskId").getAsLong() == id);
        if (t == null) throw Router.Fail.notFound("Opgaven " + id + " findes ikke");
        return t;
    }

    private static int unread(JsonObject task) {
        int n = 0;
        for (JsonElement c : arr(task, "comments"))
            if (!bool(c.getAsJsonObject(), "isTenant") && blank(str(c.getAsJsonObject(), "timeRead"))) n++;
        return n;
    }

    private static boolean hasUpdate(JsonObject task) { return !bool(task, "viewed") || unread(task) > 0; }

    private static Object latest(Router.Req r) {
        List<JsonObject> l = list(r.tenant());
        if (l.isEmpty()) throw Router.Fail.notFound("Ingen opgaver");
        return slim(l.get(0));
    }

    /** SlimTaskModel: taskId, subject, status, hasUpdate, assignment, period, statusTimestamp, timeIndication. */
    private static JsonObject slim(JsonObject t) {
        JsonArray planned = arr(t, "planned");
        JsonObject period = planned.size() > 0 ? planned.get(0).getAsJsonObject()
                : json("start", str(t, "statusTimestamp"), "end", str(t, "statusTimestamp"));
        String assignment = str(obj(t, "assignedTo"), "name");
        String indication = str(obj(t, "timeIndication"), "name");
        return json("taskId", t.get("taskId").getAsLong(), "subject", str(t, "title"), "status", str(t, "status"),
                "hasUpdate", hasUpdate(t), "assignment", assignment == null ? "" : assignment, "period", period,
                "statusTimestamp", str(t, "statusTimestamp"), "timeIndication", indication == null ? "" : indication);
    }

    /** FullTaskModel, with comments newest first (the app reverses them) and its task type. */
    private static JsonObject full(State st, JsonObject t) {
        JsonArray attachments = new JsonArray();
        for (JsonElement e : arr(t, "attachments")) {
            JsonObject a = e.getAsJsonObject();
            attachments.add(json("fileData", "", "id", a.get("id").getAsInt(), "originalFilename", str(a, "originalFilename"),
                    "thumbnailUrl", str(a, "path"), "url", str(a, "path")));
        }
        List<JsonElement> comments = new ArrayList<>(arr(t, "comments").asList());
        comments.sort(Comparator.comparing((JsonElement c) -> str(c.getAsJsonObject(), "createdDate")).reversed());
        JsonObject type = null;
        for (JsonElement c : arr(st.db, "taskTypeCategories")) {
            JsonObject found = find(arr(c.getAsJsonObject(), "taskTypes"), x -> x.get("id").getAsInt() == t.get("taskTypeId").getAsInt());
            if (found != null) type = found;
        }
        return json("accept", obj(t, "accept"), "approval", t.get("approval"), "assignedTo", t.get("assignedTo"),
                "attachments", attachments, "comments", comments, "createdTimestamp", str(t, "createdTimestamp"),
                "deadline", str(t, "deadline"), "description", str(t, "description"), "planned", arr(t, "planned"),
                "status", str(t, "status"), "statusTimestamp", str(t, "statusTimestamp"), "taskId", t.get("taskId").getAsLong(),
                "taskType", type, "timeIndication", t.get("timeIndication"), "title", str(t, "title"), "unreadTenantComments", unread(t));
    }

    private static Object markCommentsRead(Router.Req r) {
        JsonObject t = task(r, r.longQ("taskId"));
        for (JsonElement c : arr(t, "comments"))
            if (!bool(c.getAsJsonObject(), "isTenant") && blank(str(c.getAsJsonObject(), "timeRead"))) c.getAsJsonObject().addProperty("timeRead", now());
        return true;
    }

    /** CreateTaskModel: attachments (base64 fileData), description, taskTypeId, title. Answers the new task's id. */
    private static Object create(Router.Req r) {
        JsonObject b = r.jsonObject();
        String title = str(b, "title"), description = str(b, "description");
        if (blank(title)) throw Router.Fail.bad("Opgaven mangler en titel");
        int typeId = b.has("taskTypeId") ? b.get("taskTypeId").getAsInt() : -1;
        boolean known = false;
        for (JsonElement c : arr(r.st.db, "taskTypeCategories"))
            known |= find(arr(c.getAsJsonObject(), "taskTypes"), x -> x.get("id").getAsInt() == typeId) != null;
        if (!known) throw Router.Fail.bad("Ukendt opgavetype " + typeId);
        List<byte[]> files = new ArrayList<>();
        List<String> names = new ArrayList<>();
        for (JsonElement e : arr(b, "attachments")) {
            JsonObject a = e.getAsJsonObject();
            if (blank(str(a, "fileData"))) continue;
            try { files.add(Base64.getMimeDecoder().decode(str(a, "fileData"))); } catch (IllegalArgumentException ex) { throw Router.Fail.bad("Vedhæftet fil er ikke base64"); }
            names.add(blank(str(a, "originalFilename")) ? "bilag" : str(a, "originalFilename"));
        }
        long id = r.st.newId();
        JsonArray attachments = new JsonArray();
        for (int n = 1; n <= files.size(); n++) {
            String name = names.get(n - 1), path = "tasks/" + id + "/" + n + "-" + name.replaceAll("[^A-Za-z0-9._-]", "_");
            r.st.files.put(path, new State.StoredFile(id(r.tenant()), Files.mime(name, files.get(n - 1)), files.get(n - 1)));
            attachments.add(json("id", n, "originalFilename", name, "path", path));
        }
        String now = now();
        JsonObject task = json("taskId", id, "title", title.trim(), "description", description == null ? "" : description.trim(),
                "taskTypeId", typeId, "status", "Created", "createdTimestamp", now, "statusTimestamp", now, "deadline", "",
                "assignedTo", null, "planned", new JsonArray(), "timeIndication", null,
                "accept", json("userId", null, "status", "None", "statusDate", null), "approval", null, "viewed", true,
                "attachments", attachments, "comments", new JsonArray());
        arr(r.tenant(), "tasks").add(task);
        return id;
    }

    /** The body is the comment text as a JSON string. */
    private static Object addComment(Router.Req r) {
        JsonObject t = task(r, r.longQ("taskId"));
        JsonElement body = r.json();
        String text = body.isJsonPrimitive() ? body.getAsString() : null;
        if (blank(text)) throw Router.Fail.bad("Kommentaren er tom");
        String now = now();
        arr(t, "comments").add(json("createdBy", CoreAuth.fullName(r.ses), "createdById", 0, "createdDate", now, "external", false,
                "id", r.st.newId(), "isTenant", true, "text", text.trim(), "timeRead", now));
        return true;
    }
}
