// Part of the replacement server for the app's servers (stubs/): terminating the lease.
//
// Dates (GET /V2/Termination/GetTerminationDates?movedOutByDate=..), from the date asked for D
// (not before today) and the settings' notice and recondition periods:
// - terminationDate: the last day of the month in which the later of D and today + notice falls;
// - leaseMovedOutBy: D, no later than terminationDate (scheme A, isBScheme false: no later than
//   terminationDate less the recondition period), moved back to a weekday;
// - reconditionStartPeriod: the first weekday after leaseMovedOutBy;
// - inspectionDays: the weekdays of the week up to leaseMovedOutBy that are after today.
// These are Date fields in the app (parsed by Gson): sent as "yyyy-MM-dd".
//
// SubmitTermination stores one termination per lease with a PDF made from it (type "lejere",
// key = scope), answers that document's noteId as a string, and fills the profile's termination
// fields. LeaseTerminationFormData's property names are read, and also the names an earlier
// build of the app used (e.g. moveOutFrom for terminationDate, leaseTerminationReason for
// reasonId, tenant1Address for newAddressLine1). A new address may be given later (PUT
// UpdateLeaseTerminationNewAddress) while it is missing: the widget's allowChange* flags say so.
package dk.taltatix.beboerapp.stubs;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.DayOfWeek;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;

import static dk.taltatix.beboerapp.stubs.Router.Auth.SESSION;
import static dk.taltatix.beboerapp.stubs.State.*;

final class Termination {
    record Dates(LocalDate termination, LocalDate movedOutBy, LocalDate recondition, List<LocalDate> inspection) {}

    static void routes(Router r) {
        r.add("core", "GET", "/V2/Termination/GetTerminationDates", SESSION, Termination::dates);
        r.add("core", "POST", "/V1/Termination/SubmitTermination", SESSION, Termination::submit);
        r.add("core", "GET", "/V1/Termination/GetTerminatedWidgetData", SESSION, Termination::widget);
        r.add("core", "PUT", "/V1/Termination/UpdateLeaseTerminationNewAddress", SESSION, Termination::updateAddress);
        r.add("tenant", "GET", "/V2/SelfService/GetActiveTermination", SESSION, Termination::active);
    }

    private static JsonObject settings(Router.Req r) {
        JsonObject s = r.st.settings(r.tenant());
        if (!bool(obj(s, "module"), "terminationFlow")) throw Router.Fail.bad("Opsigelse er ikke slået til for dette lejemål");
        return Settings.termination(s);
    }

    static Dates compute(JsonObject ts, LocalDate desired) {
        LocalDate today = LocalDate.now();
        if (desired == null || desired.isBefore(today)) desired = today;
        LocalDate noticeEnd = today.plusDays((long) num(ts, "terminationNoticeInDays"));
        LocalDate later = desired.isAfter(noticeEnd) ? desired : noticeEnd;
        LocalDate termination = later.withDayOfMonth(later.lengthOfMonth());
        LocalDate out = bool(ts, "isBScheme") ? desired : min(desired, termination.minusDays((long) num(ts, "reconditionPeriodInDays")));
        while (weekend(out)) out = out.minusDays(1);
        if (out.isBefore(today)) out = today;
        LocalDate recondition = out.plusDays(1);
        while (weekend(recondition)) recondition = recondition.plusDays(1);
        List<LocalDate> inspection = new ArrayList<>();
        for (LocalDate d = out.minusDays(6); !d.isAfter(out); d = d.plusDays(1))
            if (!weekend(d) && d.isAfter(today)) inspection.add(d);
        if (inspection.isEmpty()) inspection.add(out);
        return new Dates(termination, out, recondition, inspection);
    }

    private static boolean weekend(LocalDate d) { return d.getDayOfWeek() == DayOfWeek.SATURDAY || d.getDayOfWeek() == DayOfWeek.SUNDAY; }

    private static LocalDate min(LocalDate a, LocalDate b) { return a.isBefore(b) ? a : b; }

    private static Object dates(Router.Req r) {
        LocalDate asked = date(r.need("movedOutByDate"));
        if (asked == null) throw Router.Fail.bad("Ugyldig dato " + r.q("movedOutByDate"));
        Dates d = compute(settings(r), asked);
        return json("inspectionDays", d.inspection().stream().map(LocalDate::toString).toList(), "leaseMovedOutBy", d.movedOutBy().toString(),
                "reconditionStartPeriod", d.recondition().toString(), "terminationDate", d.termination().toString());
    }

    private static JsonObject address(JsonObject b, String[] keys) {
        JsonObject a = json("addressLine1", first(b, keys[0], keys[1]), "addressLine2", first(b, keys[2], keys[3]),
                "postalCode", first(b, keys[4], keys[5]), "city", first(b, keys[6], keys[7]), "state", first(b, keys[8], keys[9]),
                "country", first(b, keys[10], keys[11]));
        return given(a) ? a : null;
    }

    private static boolean given(JsonObject address) { return address != null && !blank(str(address, "addressLine1")); }

    private static Object submit(Router.Req r) {
        JsonObject ts = settings(r), t = r.tenant(), b = r.jsonObject();
        if (obj(t, "termination") != null) throw Router.Fail.bad("Der er allerede en aktiv opsigelse af lejemålet");
        String reasonId = first(b, "reasonId", "leaseTerminationReason");
        String reasonName = reasonId == null ? null : str(obj(ts, "terminationReasons"), reasonId);
        if (reasonName == null) throw Router.Fail.bad("Vælg en gyldig årsag til opsigelsen");
        LocalDate termination = date(first(b, "terminationDate", "moveOutFrom"));
        if (termination == null) throw Router.Fail.bad("Opsigelsesdatoen mangler");
        LocalDate earliest = compute(ts, LocalDate.now()).termination();
        if (termination.isBefore(earliest)) throw Router.Fail.bad("Opsigelsesvarslet er ikke overholdt; tidligst " + earliest);
        LocalDate movedOutBy = date(first(b, "moveOutByDate", "moveOutLastDay", "desiredMoveOutDate"));
        if (movedOutBy == null) movedOutBy = compute(ts, termination).movedOutBy();
        if (movedOutBy.isAfter(termination)) throw Router.Fail.bad("Fraflytningsdatoen ligger efter opsigelsesdatoen");
        String signing = first(b, "confirmationKind", "signing"), pid = first(b, "confirmationPID", "pid");
        if ("NemId".equalsIgnoreCase(signing) && (pid == null || find(arr(t, "persons"), p -> contains(arr(p, "pids"), pid)) == null))
            throw Router.Fail.bad("Opsigelsen er ikke underskrevet med lejerens NemID");
        boolean separate = bool(b, "newSeparateAddressForSecondaryTenant") || bool(b, "differsTenant2Address");
        JsonElement contactTimes = b.has("contactTimes") ? b.get("contactTimes") : b.get("callContactTimes");
        int noteId = Documents.addTenantDocument(r.st, t, "Opsigelse af lejemål", null);
        LocalDate inspection = date(first(b, "moveOutInspectionDay", "moveOutInspectionDate"));
        JsonObject stored = json("instanceId", r.st.newId(), "created", now(), "terminationDate", ts(termination),
                "moveOutByDate", ts(movedOutBy), "inspectionDate", inspection == null ? null : ts(inspection),
                "inspectionTime", first(b, "moveOutInspectionTime", "moveOutTime"), "reasonId", Integer.parseInt(reasonId), "reasonName", reasonName,
                "newAddress", address(b, new String[]{"newAddressLine1", "tenant1Address", "newAddressLine2", "tenant1Address2",
                        "newPostalCode", "tenant1PostCode", "newPostalCity", "tenant1City", "newState", "tenant1CountryState", "newCountry", "tenant1Country"}),
                "separateAddressForSecondaryTenant", separate,
                "otherTenantNewAddress", separate ? address(b, new String[]{"secondaryTenantNewAddressLine1", "tenant2Address",
                        "secondaryTenantNewAddressLine2", "tenant2Address2", "secondaryTenantNewPostalCode", "tenant2PostCode",
                        "secondaryTenantNewPostalCity", "tenant2City", "secondaryTenantNewState", "tenant2CountryState",
                        "secondaryTenantNewCountry", "tenant2Country"}) : null,
                "terminateSubleases", bool(b, "acceptedterminationOfSubLeases") || bool(b, "terminateSubLease"),
                "contactTimes", contactTimes == null ? new JsonArray() : contactTimes, "contactPhoneNumber", first(b, "contactPhoneNumber"),
                "account", json("availableNemKonto", bool(b, "availableNemKonto") || bool(b, "hasNemKonto"),
                        "registrationNumber", first(b, "registrationNumber"), "accountNumber", first(b, "accountNumber")),
                "cohabitant", bool(b, "cohabitant") || bool(b, "inclCohabitant") ? json("name", first(b, "cohabitantName"),
                        "mail", first(b, "cohabitantMail"), "mobile", first(b, "cohabitantPhone", "cohabitantMobile"),
                        "landline", first(b, "cohabitantLandline", "cohabitantPhoneNumber")) : null,
                "signing", signing == null ? "Credentials" : signing, "pid", pid, "pid2", first(b, "confirmationPID2", "pid2"),
                "signedBy", str(r.ses.person, "username"), "documentNoteId", noteId);
        t.add("termination", stored);
        JsonObject profile = obj(t, "profile");
        profile.addProperty("terminationDate", ts(termination));
        profile.addProperty("moveOutDate", ts(movedOutBy));
        profile.addProperty("moveOutReason", reasonName);
        profile.addProperty("inspectionDate", str(stored, "inspectionDate") == null ? "" : str(stored, "inspectionDate"));
        return String.valueOf(noteId);
    }

    private static JsonObject stored(Router.Req r) {
        JsonObject t = obj(r.tenant(), "termination");
        if (t == null) throw Router.Fail.notFound("Lejemålet er ikke opsagt");
        return t;
    }

    private static boolean allowNew(JsonObject t) { return !given(obj(t, "newAddress")); }

    private static boolean allowOther(JsonObject t) { return bool(t, "separateAddressForSecondaryTenant") && !given(obj(t, "otherTenantNewAddress")); }

    private static Object widget(Router.Req r) {
        JsonObject t = stored(r);
        return json("inspectionDate", str(t, "inspectionDate"), "inspector", str(r.tenant(), "inspector"),
                "terminationDate", str(t, "terminationDate"), "terminationDocumentId", t.get("documentNoteId").getAsInt(),
                "allowChangeNewAddress", allowNew(t), "allowChangeOtherTenantNewAddress", allowOther(t));
    }

    private static Object active(Router.Req r) {
        JsonObject t = stored(r);
        return json("instanceId", t.get("instanceId").getAsLong(), "key", str(r.tenant(), "scope"), "createdDate", str(t, "created"),
                "noteId", t.get("documentNoteId").getAsInt());
    }

    /** UpdateAddress: {"newAddress": NewAddress|null, "otherTenantNewAddress": NewAddress|null}. */
    private static Object updateAddress(Router.Req r) {
        JsonObject t = stored(r), b = r.jsonObject();
        JsonObject first = obj(b, "newAddress"), other = obj(b, "otherTenantNewAddress");
        if (!given(first) && !given(other)) throw Router.Fail.bad("Der er ikke angivet nogen adresse");
        if (given(first) && !allowNew(t)) throw Router.Fail.bad("Den nye adresse er allerede angivet");
        if (given(other) && !allowOther(t)) throw Router.Fail.bad("Den anden lejers nye adresse kan ikke angives");
        if (given(first)) t.add("newAddress", first.deepCopy());
        if (given(other)) t.add("otherTenantNewAddress", other.deepCopy());
        return "Adressen er gemt";
    }

    /** The lines of the termination document, made from the stored termination as it is now. */
    static List<String> documentLines(State st, JsonObject tenant) {
        JsonObject t = obj(tenant, "termination"), p = obj(tenant, "profile");
        List<String> l = new ArrayList<>();
        if (t == null) return l;
        l.add("Lejemål: " + str(tenant, "formattedScope"));
        l.add("Lejer: " + str(p, "fullName") + (blank(str(p, "fullName2")) ? "" : " og " + str(p, "fullName2")));
        l.add("Opsagt: " + str(t, "created"));
        l.add("Opsigelsesdato: " + date(str(t, "terminationDate")));
        l.add("Fraflyttet senest: " + date(str(t, "moveOutByDate")));
        l.add("Fraflytningssyn: " + (str(t, "inspectionDate") == null ? "ikke aftalt" : date(str(t, "inspectionDate")) + " " + str(t, "inspectionTime")));
        l.add("Årsag: " + str(t, "reasonName"));
        l.add("Ny adresse: " + text(obj(t, "newAddress")));
        if (bool(t, "separateAddressForSecondaryTenant")) l.add("Ny adresse for anden lejer: " + text(obj(t, "otherTenantNewAddress")));
        l.add("Fremlejemål opsagt: " + (bool(t, "terminateSubleases") ? "ja" : "nej"));
        l.add("Underskrevet med: " + ("NemId".equalsIgnoreCase(str(t, "signing")) ? "NemID" : "brugernavn og kode"));
        return l;
    }

    private static String text(JsonObject a) {
        if (!given(a)) return "ikke oplyst";
        StringBuilder s = new StringBuilder(str(a, "addressLine1"));
        for (String k : new String[]{"addressLine2", "postalCode", "city", "state", "country"})
            if (!blank(str(a, k)) && !s.toString().contains(str(a, k))) s.append(", ").append(str(a, k));
        return s.toString();
    }
}
