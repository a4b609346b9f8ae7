// Part of the replacement server for the app's servers (stubs/): the tenant's profile, lease,
// subleases and contacts (models/Tenant.kt, models/lease/MyLeaseVM.kt, models/core/lease/
// Sublease.kt, models/contact/*). Contact updates change the stored profile.
package dk.taltatix.beboerapp.stubs;

import com.google.gson.JsonObject;

import static dk.taltatix.beboerapp.stubs.Router.Auth.SESSION;
import static dk.taltatix.beboerapp.stubs.State.*;

/**
 * Serves the signed-in tenant's stored profile, lease, subleases and contact groups. Both update
 * routes go through update, which checks the phone and email formats and then writes the trimmed
 * values into the profile, into the "2" fields for a non-primary tenant. myLease answers a copy of
 * the lease with rent and maintenance balance rounded.
 */
final class Profile {
    static void routes(Router r) {
        r.add("core", "GET", "/V1/Tenants/GetTenant", SESSION, q -> obj(q.tenant(), "profile"));
        r.add("core", "GET", "/V1/Tenants/UpdateTenant", SESSION, q -> update(q, CoreAuth.primary(q.ses), q.q("acceptContactByEmail")));
        r.add("core", "PUT", "/V2/Tenants/UpdateTenantContactInfo", SESSION, q -> update(q, !"false".equalsIgnoreCase(q.q("isPrimaryTenant")), null));
        r.add("tenant", "GET", "/V1/LeasesMinlejeBolig/GetMyLeaseViewModel", SESSION, Profile::myLease);
        r.add("core", "GET", "/V1/Lease/GetSubleases", SESSION, q -> arr(q.tenant(), "subleases"));
        r.add("core", "GET", "/V1/Contacts/GetContacts", SESSION, q -> arr(q.tenant(), "contactGroups"));
    }

    /** Sets telephone, mobile and email of the first tenant, or of the second ("2" fields). */
    private static Object update(Router.Req r, boolean first, String acceptContactByEmail) {
        String telephone = r.q("telephone"), mobile = r.q("mobile"), email = r.q("email");
        for (String phone : new String[]{telephone, mobile})
            if (!blank(phone) && !phone.trim().matches("\\+?[0-9 ]{4,20}")) throw Router.Fail.bad("Ugyldigt telefonnummer: " + phone);
        if (!blank(email) && !email.trim().matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) throw Router.Fail.bad("Ugyldig e-mailadresse: " + email);
        JsonObject profile = obj(r.tenant(), "profile");
        String suffix = first ? "" : "2";
        if (telephone != null) profile.addProperty("telephone" + suffix, telephone.trim());
        if (mobile != null) profile.addProperty("mobile" + suffix, mobile.trim());
        if (email != null) profile.addProperty("email" + suffix, email.trim());
        if (acceptContactByEmail != null)
            child(r.tenant(), "consents").addProperty(str(r.ses.person, "username"), Boolean.parseBoolean(acceptContactByEmail));
        return true;
    }

    private static Object myLease(Router.Req r) {
        JsonObject t = r.tenant();
        JsonObject lease = obj(t, "lease").deepCopy();
        lease.addProperty("totalRent", Math.round(Economy.rent(t)));
        lease.addProperty("maintenanceAccountBalance", Math.round(Economy.balance(t, "maintenance", null)));
        return json("company", obj(t, "company"), "department", obj(t, "department"), "lease", lease,
                "tenant", obj(t, "profile"), "sublease", arr(t, "subleases"));
    }
}
