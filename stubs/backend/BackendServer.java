/*
 * Stand-in for the app's REST backend (the PHP service behind AppConstants.baseUrl, which can't be
 * had): a small HTTP server on 127.0.0.1 that answers the paths of retrofit/API.java from its own
 * in-memory data. Each area registers its endpoints in a class of its own (see ROUTES); an
 * endpoint reads the request's query, form and multipart fields and answers from, and changes,
 * the Store.
 */
package backend;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.Consumer;

public final class BackendServer {

    /** Answers one request; returns a JsonElement, a String (sent as is) or any object Gson can write. */
    public interface Endpoint {
        Object handle(Request request) throws Exception;
    }

    /** Every area's endpoints, registered when the server starts. */
    private static final List<Consumer<BackendServer>> ROUTES = List.of(
            AccountApi::register, HomeApi::register, ProfileApi::register, ChatApi::register, CallsApi::register,
            LiveApi::register, PartyApi::register, GiftsApi::register, NotifyApi::register);

    private static final Map<Integer, BackendServer> RUNNING = new HashMap<>();
    private static final AtomicInteger OPEN = new AtomicInteger();

    public final Store store = new Store();
    private final Map<String, Endpoint> endpoints = new HashMap<>();
    private final HttpServer server;
    private final Gson gson = new Gson();

    private BackendServer(int port) throws IOException {
        for (Consumer<BackendServer> area : ROUTES) area.accept(this);
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::serve);
        server.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "backend-stand-in");
            t.setDaemon(true);
            return t;
        }));
        server.start();
    }

    /** Starts the server on the port of baseUrl (once per port and process) and returns it. */
    public static synchronized BackendServer start(String baseUrl) throws IOException {
        int port = URI.create(baseUrl).getPort();
        BackendServer s = RUNNING.get(port);
        if (s == null) {
            s = new BackendServer(port);
            RUNNING.put(port, s);
        }
        return s;
    }

    public void stop() {
        synchronized (BackendServer.class) {
            RUNNING.values().remove(this);
        }
        server.stop(0);
    }

    /** Registers an endpoint under its path as written in API.java (e.g. "party/take_seat.php"). */
    public void on(String path, Endpoint endpoint) {
        endpoints.put(path, endpoint);
    }

    /** Requests that a server has taken and not yet answered. */
    public static int openRequests() {
        return OPEN.get();
    }

    private void serve(HttpExchange exchange) throws IOException {
        OPEN.incrementAndGet();
        try {
            answer(exchange);
        } finally {
            OPEN.decrementAndGet();
        }
    }

    private void answer(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().replaceFirst("^/+", "");
        Endpoint endpoint = endpoints.get(path);
        int status = 200;
        String body;
        try {
            if (endpoint == null) {
                status = 404;
                body = "{\"status\":false,\"message\":\"no such endpoint: " + path + "\"}";
            } else {
                Object reply = endpoint.handle(Request.read(exchange));
                body = reply instanceof String ? (String) reply
                        : reply instanceof JsonElement ? reply.toString() : gson.toJson(reply);
            }
        } catch (RuntimeException e) {
            status = 500;
            JsonObject error = new JsonObject();
            error.addProperty("status", false);
            error.addProperty("message", String.valueOf(e.getMessage()));
            body = error.toString();
        } catch (Exception e) {
            throw new IOException(e);
        }
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** One request: its query, form-urlencoded and multipart text fields in one map, files apart. */
    public static final class Request {
        public final String method;
        public final String path;
        public final Map<String, String> fields = new LinkedHashMap<>();
        public final Map<String, byte[]> files = new LinkedHashMap<>();
        /** The file name each multipart file part was sent with. */
        public final Map<String, String> fileNames = new LinkedHashMap<>();
        public final Map<String, String> headers = new HashMap<>();
        /** The request body as text (a JSON post, such as a push sent to fcm/send, is read from here). */
        public String body = "";

        private Request(String method, String path) {
            this.method = method;
            this.path = path;
        }

        /** The field's value, or "" when the request has none. */
        public String get(String name) {
            String v = fields.get(name);
            return v == null ? "" : v;
        }

        public int getInt(String name, int otherwise) {
            try {
                return Integer.parseInt(get(name).trim());
            } catch (NumberFormatException e) {
                return otherwise;
            }
        }

        static Request read(HttpExchange exchange) throws IOException {
            Request r = new Request(exchange.getRequestMethod(), exchange.getRequestURI().getPath());
            exchange.getRequestHeaders().forEach((k, v) -> r.headers.put(k.toLowerCase(), v.get(0)));
            parseUrlEncoded(exchange.getRequestURI().getRawQuery(), r.fields);
            byte[] body = readAll(exchange.getRequestBody());
            r.body = new String(body, StandardCharsets.UTF_8);
            String type = r.headers.getOrDefault("content-type", "");
            if (type.startsWith("application/x-www-form-urlencoded")) {
                parseUrlEncoded(new String(body, StandardCharsets.UTF_8), r.fields);
            } else if (type.startsWith("multipart/")) {
                parseMultipart(body, type.replaceFirst(".*boundary=\"?([^\";]+)\"?.*", "$1"), r);
            }
            return r;
        }

        private static void parseUrlEncoded(String s, Map<String, String> into) {
            if (s == null || s.isEmpty()) return;
            for (String pair : s.split("&")) {
                int eq = pair.indexOf('=');
                String k = eq < 0 ? pair : pair.substring(0, eq);
                String v = eq < 0 ? "" : pair.substring(eq + 1);
                into.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
            }
        }

        private static void parseMultipart(byte[] body, String boundary, Request r) {
            String text = new String(body, StandardCharsets.ISO_8859_1);
            for (String part : text.split("--" + java.util.regex.Pattern.quote(boundary))) {
                int split = part.indexOf("\r\n\r\n");
                if (split < 0) continue;
                String head = part.substring(0, split);
                String content = part.substring(split + 4);
                if (content.endsWith("\r\n")) content = content.substring(0, content.length() - 2);
                java.util.regex.Matcher name = java.util.regex.Pattern.compile("name=\"([^\"]*)\"").matcher(head);
                if (!name.find()) continue;
                byte[] bytes = content.getBytes(StandardCharsets.ISO_8859_1);
                if (head.contains("filename=")) {
                    r.files.put(name.group(1), bytes);
                    java.util.regex.Matcher file = java.util.regex.Pattern.compile("filename=\"([^\"]*)\"").matcher(head);
                    r.fileNames.put(name.group(1), file.find() ? file.group(1) : "");
                } else {
                    r.fields.put(name.group(1), new String(bytes, StandardCharsets.UTF_8));
                }
            }
        }

        private static byte[] readAll(InputStream in) throws IOException {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
            return out.toByteArray();
        }
    }
}
