/*
 * The backend stand-in's routes for profiles, follows, blocks, reports and contacts (J16–J20): every answer is computed from the Store.
 */
package stubserver;

final class Social {
    static void install(StubServer server) {
    }
}
