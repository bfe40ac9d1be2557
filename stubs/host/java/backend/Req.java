/*
 * Part of the backend stand-in (see BackendServer): one request's form fields, and the user its
 * userToken names.
 */
package backend;

import java.util.Map;

public final class Req {
    public final String path;
    public final Map<String, String> params;
    public final Db db;

    Req(String path, Map<String, String> params, Db db) {
        this.path = path;
        this.params = params;
        this.db = db;
    }

    /** The field as text, "" when absent. */
    public String str(String key) {
        String v = params.get(key);
        return v == null ? "" : v.trim();
    }

    public boolean has(String key) {
        return !str(key).isEmpty();
    }

    /** The field as a whole number ("3", "3.0"), the default when absent or not a number. */
    public long num(String key, long def) {
        try {
            return (long) Double.parseDouble(str(key));
        } catch (NumberFormatException e) {
            return def;
        }
    }

    /** The page asked for (from 1) and its size ("num"). */
    public int page() {
        return (int) Math.max(1, num("page", 1));
    }

    public int size(int def) {
        return (int) Math.max(1, num("num", def));
    }

    /** The logged-in user the userToken field names, or null. */
    public Map<String, Object> user() {
        String token = str("userToken");
        return token.isEmpty() ? null : db.find("users", "token", token);
    }
}
