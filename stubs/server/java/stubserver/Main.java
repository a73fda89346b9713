/*
 * The backend stand-in's routes for what the main screen asks for when it opens (J9): every answer is computed from the Store.
 */
package stubserver;

final class Main {
    static void install(StubServer server) {
    }
}
