/* Backend stand-in: the endpoints of the chat area (see BackendServer). */
package backend;

final class ChatApi {
    private ChatApi() {
    }

    static void register(BackendServer server) {
    }
}
