/*
 * The backend stand-in's routes for my page, profile editing, photos and videos, anchor settings, certification, feedback, share, posts (J44–J55): every answer is computed from the Store.
 */
package stubserver;

final class Mine {
    static void install(StubServer server) {
    }
}
