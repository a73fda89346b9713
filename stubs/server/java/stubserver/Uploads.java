/*
 * The upload endpoints of the backend stand-in: a file posted to /upload/... is stored on this
 * machine and served back under /files/NAME, whose URL the answer gives.
 */
package stubserver;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.LinkedHashMap;
import java.util.Map;

final class Uploads {
    static final File DIR = new File(System.getProperty("java.io.tmpdir"), "stub-server-files");

    static void install(StubServer server) {
        server.routePrefix("/upload/", req -> {
            DIR.mkdirs();
            String ext = req.query.getOrDefault("ext", "bin");
            String name = server.store.newUuid() + "." + ext;
            Files.write(new File(DIR, name).toPath(), req.body);
            Map<String, Object> r = new LinkedHashMap<>();
            r.put("resourceUrl", server.baseUrl() + "files/" + name);
            r.put("uuid", name);
            r.put("resourceType", req.query.getOrDefault("resourceType", ""));
            r.put("videoShots", "");
            r.put("duration", "0");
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
