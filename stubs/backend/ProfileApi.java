/* Backend stand-in: the endpoints of the profile area (see BackendServer). */
package backend;

final class ProfileApi {
    private ProfileApi() {
    }

    static void register(BackendServer server) {
    }
}
