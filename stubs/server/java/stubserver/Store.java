/*
 * The backend stand-in's state: users, their login tokens and SMS codes, and named tables of
 * records (follows, gifts, calls, rooms, messages ...), all kept in memory. Seed users and
 * anchors come from the stubs/server/seed*.json files (or the file or folder that the "stub.server.seed"
 * property names).
 * Callers hold the Store's monitor (StubServer does so around every route).
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.function.Predicate;
import java.util.stream.Collectors;

public final class Store {
    /** Users by their uuid; each is the JSON that the app's user beans read. */
    public final Map<String, JsonObject> users = new LinkedHashMap<>();
    /** Login token to user uuid. */
    public final Map<String, String> tokens = new HashMap<>();
    /** The last SMS code issued for a phone number. */
    public final Map<String, String> smsCodes = new HashMap<>();
    private final Map<String, List<JsonObject>> tables = new HashMap<>();
    private long nextId = 10000;

    public static Store seeded() throws IOException {
        Store s = new Store();
        File seed = new File(System.getProperty("stub.server.seed", "stubs/server"));
        File[] files = seed.isDirectory() ? seed.listFiles((d, n) -> n.startsWith("seed") && n.endsWith(".json")) : new File[]{seed};
        if (files == null) return s;
        Arrays.sort(files);
        for (File f : files) {
            if (!f.isFile()) continue;
            JsonObject root = new JsonParser().parse(new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8)).getAsJsonObject();
            for (Map.Entry<String, JsonElement> e : root.entrySet()) {
                for (JsonElement row : e.getValue().getAsJsonArray()) {
                    JsonObject o = row.getAsJsonObject();
                    if (e.getKey().equals("users")) s.users.put(o.get("uuid").getAsString(), o);
                    else s.table(e.getKey()).add(o);
                }
            }
        }
        return s;
    }

    public List<JsonObject> table(String name) {
        return tables.computeIfAbsent(name, k -> new ArrayList<>());
    }

    public List<JsonObject> select(String table, Predicate<JsonObject> where) {
        return table(table).stream().filter(where).collect(Collectors.toList());
    }

    /** A new id, unique within this store. */
    public String newId() {
        return String.valueOf(nextId++);
    }

    public String newUuid() {
        return UUID.randomUUID().toString().replace("-", "");
    }

    /** The user whose token the request carries, or null. */
    public JsonObject caller(StubServer.Request req) {
        String uuid = tokens.get(req.header("token"));
        return uuid == null ? null : users.get(uuid);
    }

    public static String str(JsonObject o, String field) {
        JsonElement e = o.get(field);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    public static JsonArray array(List<JsonObject> rows) {
        JsonArray a = new JsonArray();
        rows.forEach(a::add);
        return a;
    }
}
