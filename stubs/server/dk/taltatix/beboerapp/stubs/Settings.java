// Part of the replacement server for the app's servers (stubs/): the settings the app reads on the
// Core host. Field names follow the app's models/core/settings (their @SerializedName values).
// A tenant names a settings profile of the seed; a profile may name a "base" profile it changes.
package dk.taltatix.beboerapp.stubs;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.util.Map;

import static dk.taltatix.beboerapp.stubs.Router.Auth.NONE;
import static dk.taltatix.beboerapp.stubs.Router.Auth.SESSION;
import static dk.taltatix.beboerapp.stubs.State.*;

final class Settings {
    static void routes(Router r) {
        r.add("core", "GET", "/V2/Settings/GetSettings", SESSION, q -> q.st.settings(q.tenant()));
        r.add("core", "GET", "/V1/Settings/GetAnonymousSettings", NONE, Settings::anonymous);
        r.add("core", "GET", "/V1/Settings/GetNemIDSettings", NONE, Settings::nemId);
    }

    /**
     * The named profile merged over its base. The module flags isAnyEconomyModuleEnabled and
     * isAnySelfServiceModuleEnabled follow the other flags, and the termination settings' dates
     * (terminationNotice, reconditionPeriod) are today plus their number of days.
     */
    static JsonObject profile(State st, String name) {
        JsonObject profiles = obj(st.db, "settingsProfiles");
        JsonObject p = obj(profiles, name);
        if (p == null) throw Router.Fail.notFound("Ukendte indstillinger " + name);
        JsonObject s = str(p, "base") == null ? p.deepCopy() : merge(profile(st, str(p, "base")), p);
        s.remove("base");
        JsonObject m = obj(s, "module");
        m.addProperty("isAnyEconomyModuleEnabled", bool(m, "leaseRent") || bool(m, "accountOverview")
                || bool(m, "laundryConsumption") || bool(m, "leaseMaintenance"));
        m.addProperty("isAnySelfServiceModuleEnabled", bool(m, "terminationFlow") || bool(m, "installations")
                || bool(m, "satelliteDish") || bool(m, "dog") || bool(m, "cat") || bool(m, "otherAnimals")
                || bool(obj(obj(s, "selfService"), "complaints"), "neighborComplaintAllowed"));
        JsonObject t = termination(s);
        LocalDate today = LocalDate.now();
        t.addProperty("terminationNotice", today.plusDays((long) num(t, "terminationNoticeInDays")).toString());
        t.addProperty("reconditionPeriod", today.plusDays((long) num(t, "reconditionPeriodInDays")).toString());
        return s;
    }

    static JsonObject termination(JsonObject settings) { return obj(obj(settings, "selfService"), "termination"); }

    static JsonObject module(State st, JsonObject tenant) { return obj(st.settings(tenant), "module"); }

    /** A copy of base with the fields of over put in, objects merged field by field. */
    private static JsonObject merge(JsonObject base, JsonObject over) {
        JsonObject out = base.deepCopy();
        for (Map.Entry<String, JsonElement> e : over.entrySet()) {
            JsonObject inner = obj(out, e.getKey());
            out.add(e.getKey(), inner != null && e.getValue().isJsonObject() ? merge(inner, e.getValue().getAsJsonObject()) : e.getValue().deepCopy());
        }
        return out;
    }

    private static Object anonymous(Router.Req r) {
        JsonObject s = obj(obj(r.st.db, "anonymousSettings"), r.need("orgId") + "/" + r.need("siteId"));
        if (s == null) throw Router.Fail.notFound("Ingen indstillinger for organisation " + r.q("orgId") + ", site " + r.q("siteId"));
        return s;
    }

    private static Object nemId(Router.Req r) {
        JsonObject all = obj(r.st.db, "nemIdSettings");
        JsonObject s = obj(all, r.has("packageId") ? r.q("packageId") : "");
        if (s == null) throw Router.Fail.notFound("Ingen NemID-indstillinger for " + r.q("packageId"));
        return s;
    }
}
