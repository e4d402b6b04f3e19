/* Backend stand-in: the endpoints of the home area (see BackendServer). */
package backend;

final class HomeApi {
    private HomeApi() {
    }

    static void register(BackendServer server) {
    }
}
