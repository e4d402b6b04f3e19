/*
 * The backend stand-in's data, in memory for as long as the server runs: named tables of JSON
 * rows keyed by id (users, follows, blocks, rooms ...), and the settings the app loads at start.
 */
package backend;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicLong;

public final class Store {
    private final Map<String, Map<String, JsonObject>> tables = new LinkedHashMap<>();
    private final AtomicLong ids = new AtomicLong(1000);

    /** The rows of one table, in insertion order; created empty on first use. */
    public synchronized Map<String, JsonObject> table(String name) {
        return tables.computeIfAbsent(name, k -> java.util.Collections.synchronizedMap(new LinkedHashMap<>()));
    }

    /** A copy of the rows of one table, in insertion order, safe to walk while others write. */
    public List<JsonObject> rows(String name) {
        Map<String, JsonObject> table = table(name);
        synchronized (table) {
            return new ArrayList<>(table.values());
        }
    }

    /** A new id, unique across all tables. */
    public String nextId() {
        return String.valueOf(ids.incrementAndGet());
    }

    /** Empties every table (a test starts from no data). */
    public synchronized void clear() {
        tables.clear();
    }

    /** A user row by id, or null. */
    public JsonObject user(String userId) {
        return table("users").get(userId);
    }
}
