package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import java.util.ArrayList;
import java.util.Collection;

/** JSON helpers of the stub server (see StubServer). Keys are read as snake_case or camelCase. */
final class J {
    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    private J() {
    }

    /** An object from key/value pairs; null values are left out, as the app's Gson does. */
    static JsonObject o(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) {
            if (kv[i + 1] != null) o.add((String) kv[i], el(kv[i + 1]));
        }
        return o;
    }

    static JsonElement el(Object v) {
        if (v instanceof JsonElement) return (JsonElement) v;
        if (v instanceof Number) return new JsonPrimitive((Number) v);
        if (v instanceof Boolean) return new JsonPrimitive((Boolean) v);
        if (v instanceof String) return new JsonPrimitive((String) v);
        if (v instanceof Collection) {
            JsonArray a = new JsonArray();
            for (Object x : (Collection<?>) v) a.add(el(x));
            return a;
        }
        return GSON.toJsonTree(v);
    }

    static JsonElement parse(String s) { return s == null || s.isBlank() ? null : GSON.fromJson(s, JsonElement.class); }

    /** The value under key or its camelCase form; null when absent or JSON null. */
    static JsonElement get(JsonObject o, String key) {
        if (o == null) return null;
        JsonElement e = o.get(key);
        if (e == null) e = o.get(camel(key));
        return e == null || e.isJsonNull() ? null : e;
    }

    static JsonObject obj(JsonObject o, String key) {
        JsonElement e = get(o, key);
        return e != null && e.isJsonObject() ? e.getAsJsonObject() : null;
    }

    static String s(JsonObject o, String... keys) {
        for (String k : keys) {
            JsonElement e = get(o, k);
            if (e != null && e.isJsonPrimitive()) return e.getAsString();
        }
        return null;
    }

    static double d(JsonObject o, String... keys) {
        for (String k : keys) {
            JsonElement e = get(o, k);
            if (e == null || !e.isJsonPrimitive()) continue;
            JsonPrimitive p = e.getAsJsonPrimitive();
            if (p.isBoolean()) return p.getAsBoolean() ? 1 : 0;
            try {
                return Double.parseDouble(p.getAsString().trim());
            } catch (NumberFormatException ignored) {
                return 0;
            }
        }
        return 0;
    }

    static long l(JsonObject o, String... keys) { return Math.round(d(o, keys)); }
    static int i(JsonObject o, String... keys) { return (int) Math.round(d(o, keys)); }
    static boolean blank(String s) { return s == null || s.isBlank(); }

    static String camel(String k) {
        StringBuilder b = new StringBuilder();
        for (int i = 0; i < k.length(); i++) {
            char c = k.charAt(i);
            if (c == '_' && i + 1 < k.length()) b.append(Character.toUpperCase(k.charAt(++i)));
            else b.append(c);
        }
        return b.toString();
    }

    static String snake(String k) { return k.replaceAll("([a-z0-9])([A-Z])", "$1_$2").toLowerCase(); }

    /**
     * Adds the other spelling (snake_case or camelCase) of every key, for app classes whose JSON
     * names are not in the first commit; Gson ignores the spelling it does not know.
     */
    static JsonObject dual(JsonObject o) {
        if (o == null) return null;
        for (String k : new ArrayList<>(o.keySet())) {
            String other = k.contains("_") ? camel(k) : snake(k);
            if (!o.has(other)) o.add(other, o.get(k));
        }
        return o;
    }
}
