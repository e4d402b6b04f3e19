/* Backend stand-in: the endpoints of the notify area (see BackendServer). */
package backend;

final class NotifyApi {
    private NotifyApi() {
    }

    static void register(BackendServer server) {
    }
}
