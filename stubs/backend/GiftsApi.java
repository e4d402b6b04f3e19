/* Backend stand-in: the endpoints of the gifts area (see BackendServer). */
package backend;

final class GiftsApi {
    private GiftsApi() {
    }

    static void register(BackendServer server) {
    }
}
