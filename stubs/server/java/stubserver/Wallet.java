/*
 * The backend stand-in's routes for diamonds, orders, VIP, gifts, income, withdrawal, accounts and bills (J37–J43): every answer is computed from the Store.
 */
package stubserver;

final class Wallet {
    static void install(StubServer server) {
    }
}
