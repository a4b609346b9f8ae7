// Part of the replacement server for the app's servers (stubs/): the tenant's economy, computed
// from a ledger of postings (accounts "rent", "laundry", "maintenance"). The seed's "ledger"
// entries repeat monthly from month offset "from" to "to" (0 = this month) on "day"; at load
// they become dated "postings" (dueDate, postingDate = dueDate less postedDaysBefore).
// Statements (models/core/economy/*) group postings by due month, newest first:
// - rent: the 12 months up to the month asked for, plus the month after (the upcoming rent);
//   balance = all rent postings due by the month's end (positive = owed).
// - laundry and maintenance: the 12 months up to the month asked for.
// The month is 1..12 (other values roll over: 0 = December of the year before).
package dk.taltatix.beboerapp.stubs;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.YearMonth;
import java.util.ArrayList;
import java.util.List;

import static dk.taltatix.beboerapp.stubs.Router.Auth.SESSION;
import static dk.taltatix.beboerapp.stubs.State.*;

final class Economy {
    static void routes(Router r) {
        r.add("core", "GET", "/V1/Economy/GetRentAccountStatements", SESSION, q -> statements(q, "rent", 11, 1));
        r.add("core", "GET", "/V1/Economy/GetLaundryAccountStatements", SESSION, q -> statements(q, "laundry", 11, 0));
        r.add("core", "GET", "/V1/Economy/GetMaintenanceAccountStatements", SESSION, q -> statements(q, "maintenance", 11, 0));
        r.add("core", "GET", "/V1/Tenants/GetEconomyOverview", SESSION, Economy::overview);
        r.add("core", "GET", "/V1/Economy/GetAccountInformation", SESSION, q -> obj(q.tenant(), "account"));
    }

    static void expandLedger(JsonObject tenant) {
        JsonArray postings = new JsonArray();
        YearMonth now = YearMonth.now();
        for (JsonElement e : arr(tenant, "ledger")) {
            JsonObject l = e.getAsJsonObject();
            for (int m = l.get("from").getAsInt(); m <= l.get("to").getAsInt(); m++) {
                YearMonth ym = now.plusMonths(m);
                LocalDate due = ym.atDay(Math.min(l.get("day").getAsInt(), ym.lengthOfMonth()));
                postings.add(json("account", str(l, "account"), "text", str(l, "text"), "machine", str(l, "machine"), "amount", num(l, "amount"),
                        "dueDate", due.toString(), "postingDate", due.minusDays((long) num(l, "postedDaysBefore")).toString()));
            }
        }
        List<JsonElement> sorted = new ArrayList<>(postings.asList());
        sorted.sort((a, b) -> str(a.getAsJsonObject(), "dueDate").compareTo(str(b.getAsJsonObject(), "dueDate")));
        tenant.add("postings", GSON.toJsonTree(sorted));
    }

    private static List<JsonObject> postings(JsonObject tenant, String account) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonElement e : arr(tenant, "postings"))
            if (account.equals(str(e.getAsJsonObject(), "account"))) l.add(e.getAsJsonObject());
        return l;
    }

    /** Sum of the account's postings due on or before until (null: all). */
    static double balance(JsonObject tenant, String account, LocalDate until) {
        double sum = 0;
        for (JsonObject p : postings(tenant, account))
            if (until == null || !LocalDate.parse(str(p, "dueDate")).isAfter(until)) sum += num(p, "amount");
        return sum;
    }

    /** The monthly rent: the sum of the rent lines. */
    static double rent(JsonObject tenant) {
        double sum = 0;
        for (JsonElement l : arr(obj(tenant, "economy"), "rentLines")) sum += num(l.getAsJsonObject(), "amount");
        return sum;
    }

    private static Object statements(Router.Req r, String account, int monthsBefore, int monthsAfter) {
        JsonObject module = Settings.module(r.st, r.tenant());
        if (account.equals("laundry") && !bool(module, "laundryConsumption") || account.equals("maintenance") && !bool(module, "leaseMaintenance"))
            throw Router.Fail.bad("Modulet er ikke slået til");
        YearMonth asked = State.month((int) r.longQ("year"), (int) r.longQ("month"));
        List<JsonObject> out = new ArrayList<>();
        for (YearMonth ym = asked.plusMonths(monthsAfter); !ym.isBefore(asked.minusMonths(monthsBefore)); ym = ym.minusMonths(1)) {
            JsonArray lines = new JsonArray();
            double amount = 0;
            for (JsonObject p : postings(r.tenant(), account)) {
                LocalDate due = LocalDate.parse(str(p, "dueDate"));
                if (!YearMonth.from(due).equals(ym)) continue;
                amount += num(p, "amount");
                String posted = ts(LocalDate.parse(str(p, "postingDate")));
                lines.add(account.equals("laundry")
                        ? json("amount", num(p, "amount"), "paymentDate", ts(due), "postingDate", posted,
                               "text", str(p, "text") + (str(p, "machine") == null ? "" : " - " + str(p, "machine")))
                        : json("amount", num(p, "amount"), "dueDate", ts(due), "noteIds", new JsonArray(), "postingDate", posted, "text", str(p, "text")));
            }
            if (lines.isEmpty()) continue;
            JsonObject s = json("amount", amount, "month", ym.getMonthValue(), "postings", lines, "year", ym.getYear());
            if (!account.equals("laundry")) s.addProperty("balance", balance(r.tenant(), account, ym.atEndOfMonth()));
            out.add(s);
        }
        return out;
    }

    /** EconomyOverview: rent lines and their sum, arrears (rent due by today), deposits and the maintenance balance. */
    private static Object overview(Router.Req r) {
        JsonObject t = r.tenant(), e = obj(t, "economy");
        double arrears = Math.max(0, balance(t, "rent", LocalDate.now()));
        Double maintenance = postings(t, "maintenance").isEmpty() ? null : balance(t, "maintenance", LocalDate.now());
        JsonObject o = json("arrears", arrears, "rent", rent(t), "rentOverviewLines", arr(e, "rentLines"), "maintenanceBalance", maintenance);
        for (String k : new String[]{"bankGuarantee", "bankGuaranteeRegulation", "depositRegulation", "initialDeposit", "prepaidRent",
                "prepaidRentRegulation", "securityDeposit"}) o.add(k, e.get(k));
        JsonArray lines = new JsonArray();
        Object[][] named = {{"Restance", arrears, arrears > 0}, {"Depositum", e.get("securityDeposit"), false}, {"Forudbetalt leje", e.get("prepaidRent"), false},
                {"Indskud", e.get("initialDeposit"), false}, {"Vedligeholdelseskonto", maintenance, maintenance != null && maintenance < 0}};
        for (Object[] n : named)
            if (n[1] != null && !(n[1] instanceof JsonElement je && je.isJsonNull()))
                lines.add(json("amount", n[1], "name", n[0], "negative", n[2]));
        o.add("balanceOverviewLines", lines);
        return o;
    }
}
