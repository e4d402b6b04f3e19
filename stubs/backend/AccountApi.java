/* Backend stand-in: the endpoints of the account area (see BackendServer). */
package backend;

final class AccountApi {
    private AccountApi() {
    }

    static void register(BackendServer server) {
    }
}
