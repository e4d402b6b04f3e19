/* Backend stand-in: the endpoints of the calls area (see BackendServer). */
package backend;

final class CallsApi {
    private CallsApi() {
    }

    static void register(BackendServer server) {
    }
}
