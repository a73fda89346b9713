/*
 * The backend stand-in's routes for chat rooms and show rooms (J31–J36): every answer is computed from the Store.
 */
package stubserver;

final class Rooms {
    static void install(StubServer server) {
    }
}
