/*
 * The upload endpoints of the backend stand-in: a file posted to /upload/... (the raw body, or the
 * file part of a multipart form whose text fields may carry ext, resourceType and duration instead
 * of the query) is stored on this machine and served back under /files/NAME, whose URL the answer gives.
 */
package stubserver;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

final class Uploads {
    static final File DIR = new File(System.getProperty("java.io.tmpdir"), "stub-server-files");

    static void install(StubServer server) {
        server.routePrefix("/upload/", req -> {
            DIR.mkdirs();
            Map<String, String> form = new LinkedHashMap<>(req.query);
            byte[] file = req.body;
            Matcher boundary = Pattern.compile("boundary=\"?([^\";]+)").matcher(String.valueOf(req.header("content-type")));
            if (boundary.find()) {
                // Bytes kept one char each (ISO-8859-1); a part is headers, a blank line, its content and a CRLF.
                for (String part : new String(req.body, StandardCharsets.ISO_8859_1).split("--" + Pattern.quote(boundary.group(1)))) {
                    int blank = part.indexOf("\r\n\r\n");
                    Matcher name = Pattern.compile("name=\"([^\"]*)\"").matcher(blank < 0 ? "" : part.substring(0, blank));
                    if (!name.find() || part.length() < blank + 6) continue;
                    String content = part.substring(blank + 4, part.length() - 2);
                    if (part.substring(0, blank).contains("filename=")) file = content.getBytes(StandardCharsets.ISO_8859_1);
                    else form.put(name.group(1), content);
                }
            }
            String name = server.store.newUuid() + "." + form.getOrDefault("ext", "bin").replaceAll("[^A-Za-z0-9]", "");
            Files.write(new File(DIR, name).toPath(), file);
            Map<String, Object> r = new LinkedHashMap<>();
            r.put("resourceUrl", server.baseUrl() + "files/" + name);
            r.put("uuid", name);
            r.put("resourceType", form.getOrDefault("resourceType", ""));
            r.put("videoShots", "");
            r.put("duration", form.getOrDefault("duration", "0"));
            return r;
        });
        server.routePrefix("/files/", req -> {
            File f = new File(DIR, req.path.substring("/files/".length()).replace("/", ""));
            if (!f.isFile()) return StubServer.raw(404, "text/plain", new byte[0]);
            return StubServer.raw(200, contentType(f.getName()), Files.readAllBytes(f.toPath()));
        });
    }

    private static String contentType(String name) throws IOException {
        String t = Files.probeContentType(new File(name).toPath());
        return t == null ? "application/octet-stream" : t;
    }
}
