// Part of the replacement server for the app's servers (stubs/): messages, notifications and
// push (hub) registrations.
// The app's missing class models.core.Message is answered with these field names:
//   {"id": Int, "messageId": Int (same value as id), "title": String, "text": String,
//    "senderName": String, "timestamp": String ("yyyy-MM-ddTHH:mm:ss"), "isRead": Boolean}
// Notifications (models/notifications/Notification.kt) are stored with a "type" (Task, Comment,
// Document, Selfservice) and the taskId or noteId they are about; the action's argument is made
// from them: the task id, or "<cdltType>,<cdltKey>,<noteId>" of the document.
package dk.taltatix.beboerapp.stubs;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.UUID;

import static dk.taltatix.beboerapp.stubs.Router.Auth.SESSION;
import static dk.taltatix.beboerapp.stubs.State.*;

final class Messages {
    static void routes(Router r) {
        r.add("core", "GET", "/V1/Messages/GetMessages", SESSION, Messages::messages);
        r.add("tenant", "GET", "/V2/Messages/MarkMessageAsRead", SESSION, Messages::markMessageRead);
        r.add("tenant", "GET", "/V1/Badge/GetMessagesBadgeCount", SESSION,
                q -> arr(q.tenant(), "messages").asList().stream().filter(m -> !bool(m.getAsJsonObject(), "isRead")).count());
        r.add("core", "GET", "/V1/Notifications/GetNotifications", SESSION, Messages::notifications);
        r.add("core", "PUT", "/V1/Notifications/MarkNotificationAsRead", SESSION, Messages::markNotificationRead);
        r.add("core", "POST", "/V1/HubRegistrations/CreateHubRegistration", SESSION, Messages::createHub);
        r.add("core", "POST", "/V1/HubRegistrations/UpdateHubRegistration", SESSION, Messages::updateHub);
        r.add("core", "DELETE", "/V1/HubRegistrations/DeleteHubRegistration", SESSION, Messages::deleteHub);
    }

    private static List<JsonObject> newestFirst(JsonArray a, String dateField) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonElement e : a) l.add(e.getAsJsonObject());
        l.sort(Comparator.comparing((JsonObject o) -> str(o, dateField)).reversed());
        return l;
    }

    private static Object messages(Router.Req r) {
        return newestFirst(arr(r.tenant(), "messages"), "timestamp").stream().map(m -> {
            JsonObject out = m.deepCopy();
            out.add("messageId", m.get("id"));
            return out;
        }).toList();
    }

    private static Object markMessageRead(Router.Req r) {
        long id = r.longQ("messageId");
        JsonObject m = find(arr(r.tenant(), "messages"), x -> x.get("id").getAsLong() == id);
        if (m == null) throw Router.Fail.notFound("Beskeden " + id + " findes ikke");
        m.addProperty("isRead", true);
        return true;
    }

    private static Object notifications(Router.Req r) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject n : newestFirst(arr(r.tenant(), "notifications"), "created")) {
            String type = str(n, "type"), argument;
            if (n.has("noteId")) {
                JsonObject doc = Documents.byNoteId(r.tenant(), n.get("noteId").getAsInt());
                argument = doc == null ? "" : str(doc, "cdltType") + "," + str(doc, "cdltKey") + "," + str(doc, "noteID");
            } else argument = str(n, "taskId");
            out.add(json("action", json("argument", argument, "type", type), "created", str(n, "created"),
                    "createdBy", str(n, "createdBy"), "description", str(n, "description"), "id", n.get("id").getAsInt(),
                    "messageType", str(n, "messageType"), "isReadByUser", bool(n, "isReadByUser"), "subject", str(n, "subject")));
        }
        return out;
    }

    /** The body is the notification id. */
    private static Object markNotificationRead(Router.Req r) {
        JsonElement b = r.json();
        long id;
        try { id = b.getAsLong(); } catch (Exception e) { throw Router.Fail.bad("Der forventes et notifikations-id"); }
        JsonObject n = find(arr(r.tenant(), "notifications"), x -> x.get("id").getAsLong() == id);
        if (n == null) throw Router.Fail.notFound("Notifikationen " + id + " findes ikke");
        n.addProperty("isReadByUser", true);
        return true;
    }

    /** DeviceRegistration: {"platform": "Android"|"iOS", "token": String}. */
    private static JsonObject device(Router.Req r) {
        JsonObject b = r.jsonObject();
        String platform = str(b, "platform"), token = str(b, "token");
        if (!"Android".equals(platform) && !"iOS".equals(platform)) throw Router.Fail.bad("Ukendt platform " + platform);
        if (blank(token)) throw Router.Fail.bad("Enhedens token mangler");
        return b;
    }

    /** Answers the new registration's id (a JSON string). */
    private static Object createHub(Router.Req r) {
        JsonObject d = device(r);
        String id = UUID.randomUUID().toString();
        r.st.hubRegistrations.put(id, json("id", id, "tenantId", id(r.tenant()), "username", str(r.ses.person, "username"),
                "platform", str(d, "platform"), "token", str(d, "token"), "created", now(), "updated", now()));
        return id;
    }

    /** The registration now belongs to the caller and carries the given device token. */
    private static Object updateHub(Router.Req r) {
        JsonObject d = device(r);
        JsonObject h = r.st.hubRegistrations.get(r.need("hubRegistrationId"));
        if (h == null) throw Router.Fail.notFound("Registreringen findes ikke");
        h.addProperty("tenantId", id(r.tenant()));
        h.addProperty("username", str(r.ses.person, "username"));
        h.addProperty("platform", str(d, "platform"));
        h.addProperty("token", str(d, "token"));
        h.addProperty("updated", now());
        return true;
    }

    private static Object deleteHub(Router.Req r) {
        if (r.st.hubRegistrations.remove(r.need("hubRegistrationId")) == null) throw Router.Fail.notFound("Registreringen findes ikke");
        return true;
    }
}
