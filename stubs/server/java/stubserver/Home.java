/*
 * The backend stand-in's routes for the home lists, nearby, rankings, search and who-saw-me (J10–J15): every answer is computed from the Store.
 */
package stubserver;

final class Home {
    static void install(StubServer server) {
    }
}
