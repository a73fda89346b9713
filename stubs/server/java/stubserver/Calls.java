/*
 * The backend stand-in's routes for calls, call billing, one-key matching, ratings (J21–J25): every answer is computed from the Store.
 */
package stubserver;

final class Calls {
    static void install(StubServer server) {
    }
}
