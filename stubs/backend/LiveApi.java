/* Backend stand-in: the endpoints of the live area (see BackendServer). */
package backend;

final class LiveApi {
    private LiveApi() {
    }

    static void register(BackendServer server) {
    }
}
