/*
 * The app's own API (api/ApiService.kt) on the backend stand-in: every answer is computed from
 * the Store.
 */
package stubserver;

final class Api {
    static void install(StubServer server) {
        Store store = server.store;
        // The review check (SplashActivity): a channel under review answers its record, others null.
        server.route("/api/android/android/isAndroidCheckCheck", req -> {
            String channel = req.param("channelName");
            return store.select("reviewChannels", c -> Store.str(c, "channelName").equals(channel))
                    .stream().findFirst().orElse(null);
        });
        // The update check: the newest release stored, or null.
        server.route("/api/android/user/isDownload", req -> {
            java.util.List<com.google.gson.JsonObject> r = store.table("releases");
            return r.isEmpty() ? null : r.get(r.size() - 1);
        });
    }
}
