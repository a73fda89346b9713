/*
 * The backend stand-in's routes for the first-login profile and labels, read-only pages, logout and banned accounts (J6–J8): every answer is computed from the Store.
 */
package stubserver;

final class Profiles {
    static void install(StubServer server) {
    }
}
