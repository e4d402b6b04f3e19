/* Backend stand-in: the endpoints of the party area (see BackendServer). */
package backend;

final class PartyApi {
    private PartyApi() {
    }

    static void register(BackendServer server) {
    }
}
