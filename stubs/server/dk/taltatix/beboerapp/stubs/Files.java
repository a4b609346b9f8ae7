// Part of the replacement server for the app's servers (stubs/): the files host (attachment bytes,
// GET https://files.host.example/V1/Files/GetFileContent?publicFile=false&AuthToken=..&path=..,
// see the app's helpers/ImageHelper.kt), the portal's images (the home logo at the settings'
// homeSettings.logoUri and contact images) and the small PNG and PDF files made in code.
package dk.taltatix.beboerapp.stubs;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import javax.imageio.ImageIO;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import static dk.taltatix.beboerapp.stubs.Router.Auth.NONE;
import static dk.taltatix.beboerapp.stubs.State.*;

final class Files {
    static void routes(Router r) {
        r.add("files", "GET", "/V1/Files/GetFileContent", NONE, Files::fileContent);
        r.add("portal", "GET", "*", NONE, Files::portal);
    }

    /** The AuthToken parameter must be a valid Tenant token of the tenant the file belongs to. */
    private static Object fileContent(Router.Req r) {
        State.Session s = Router.valid(r.st.byToken.get(r.q("AuthToken") == null ? "" : r.q("AuthToken")));
        if (s == null) throw new Router.Fail(401, "Unauthorized");
        State.StoredFile f = r.st.files.get(r.need("path"));
        if (f == null || f.tenantId() != id(s.tenant)) throw Router.Fail.notFound("Filen findes ikke: " + r.q("path"));
        return new Router.Res(200, f.mime(), f.bytes());
    }

    /** Images the state refers to on https://portal.example: logos of the settings profiles and contact images. */
    private static Object portal(Router.Req r) {
        List<String> known = new ArrayList<>();
        for (String profile : obj(r.st.db, "settingsProfiles").keySet())
            known.add(str(obj(Settings.profile(r.st, profile), "home"), "logoUri"));
        for (JsonElement t : r.st.tenants())
            for (JsonElement g : arr(t.getAsJsonObject(), "contactGroups")) {
                JsonObject group = g.getAsJsonObject();
                known.add(str(group, "imageUrl"));
                known.add(str(obj(group, "parentContact"), "imageUrl"));
                for (JsonElement c : arr(group, "contacts")) known.add(str(c.getAsJsonObject(), "imageUrl"));
            }
        for (String k : known)
            if (k != null && (k.equals(r.path) || k.equals("https://portal.example" + r.path)))
                return new Router.Res(200, "image/png", png(r.path, 240, 120));
        throw Router.Fail.notFound("Intet billede på " + r.path);
    }

    static String mime(String name, byte[] bytes) {
        if (bytes.length > 3 && (bytes[0] & 0xff) == 0x89 && bytes[1] == 'P') return "image/png";
        if (bytes.length > 2 && (bytes[0] & 0xff) == 0xff && (bytes[1] & 0xff) == 0xd8) return "image/jpeg";
        String n = name.toLowerCase(Locale.ROOT);
        if (n.endsWith(".pdf")) return "application/pdf";
        if (n.endsWith(".gif")) return "image/gif";
        if (n.endsWith(".jpg") || n.endsWith(".jpeg")) return "image/jpeg";
        if (n.endsWith(".png")) return "image/png";
        return "application/octet-stream";
    }

    /** A PNG of one solid colour with a lighter disc; the colour follows the seed text. */
    static byte[] png(String seed, int w, int h) {
        BufferedImage img = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        Color c = Color.getHSBColor((seed.hashCode() & 0xffff) / 65536f, 0.55f, 0.8f);
        g.setColor(c);
        g.fillRect(0, 0, w, h);
        g.setColor(c.brighter().brighter());
        int d = Math.min(w, h) / 2;
        g.fillOval((w - d) / 2, (h - d) / 2, d, d);
        g.dispose();
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            ImageIO.write(img, "png", out);
            return out.toByteArray();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** A one-page PDF (A4, Helvetica) showing the title and the lines. */
    static byte[] pdf(String title, List<String> lines) {
        Charset latin = Charset.forName("windows-1252");
        StringBuilder text = new StringBuilder("BT /F1 16 Tf 56 780 Td 20 TL (" + escape(title) + ") Tj /F1 11 Tf");
        for (String l : lines) text.append(" T* (").append(escape(l)).append(") Tj");
        text.append(" ET");
        byte[] content = text.toString().getBytes(latin);
        String[] objects = {
            "<< /Type /Catalog /Pages 2 0 R >>",
            "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
            "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 595 842] /Resources << /Font << /F1 4 0 R >> >> /Contents 5 0 R >>",
            "<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica /Encoding /WinAnsiEncoding >>",
            "<< /Length " + content.length + " >>\nstream\n" };
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        List<Integer> offsets = new ArrayList<>();
        write(out, "%PDF-1.4\n", latin);
        for (int i = 0; i < objects.length; i++) {
            offsets.add(out.size());
            write(out, (i + 1) + " 0 obj\n" + objects[i], latin);
            if (i == objects.length - 1) { out.writeBytes(content); write(out, "\nendstream", latin); }
            write(out, "\nendobj\n", latin);
        }
        int xref = out.size();
        StringBuilder tail = new StringBuilder("xref\n0 " + (objects.length + 1) + "\n0000000000 65535 f \n");
        for (int o : offsets) tail.append(String.format("%010d 00000 n \n", o));
        tail.append("trailer\n<< /Size ").append(objects.length + 1).append(" /Root 1 0 R >>\nstartxref\n").append(xref).append("\n%%EOF\n");
        write(out, tail.toString(), latin);
        return out.toByteArray();
    }

    private static void write(ByteArrayOutputStream out, String s, Charset cs) { out.writeBytes(s.getBytes(cs)); }

    private static String escape(String s) { return s.replace("\\", "\\\\").replace("(", "\\(").replace(")", "\\)"); }
}
