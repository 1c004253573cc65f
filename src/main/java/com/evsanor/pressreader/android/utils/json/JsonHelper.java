/*
 * Static helpers that read typed values out of Gson trees and build small trees from plain Java
 * values. Every getter walks the tree through find, which follows the dot-separated key one object
 * at a time. Scalar getters then keep only primitive leaves through primitive, and a value of the
 * wrong kind or one that cannot be parsed also gives the caller's default. At each step, the
 * IgnoreCase getters try the exact key first and only then scan for a case-insensitive match. The
 * builders convert values with toElement, which recurses into collections and hands other objects
 * to Gson.
 */
package com.evsanor.pressreader.android.utils.json;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;

/**
 * Reads values out of Gson trees. A key may be a dotted path ("config.imageServer.url"); a missing or null
 * value gives the default.
 */
public final class JsonHelper {

    private JsonHelper() {
    }

    /**
     * Each step needs an object: for {"a":{"b":1}}, "a.b" gives 1, while "a.b.c" gives null
     * because 1 has no keys. A key that itself contains a dot cannot be reached, since split cuts
     * it. A JSON null at the end counts as missing.
     */
    private static JsonElement find(JsonElement o, String path, boolean ignoreCase) {
        if (o == null || path == null) {
            return null;
        }
        JsonElement current = o;
        for (String key : path.split("\\.")) {
            if (current == null || !current.isJsonObject()) {
                return null;
            }
            JsonObject obj = current.getAsJsonObject();
            JsonElement next = obj.get(key);
            // Exact match first; otherwise, the first entry in the object's order whose key
            // matches ignoring case.
            if (next == null && ignoreCase) {
                for (Map.Entry<String, JsonElement> e : obj.entrySet()) {
                    if (e.getKey().equalsIgnoreCase(key)) {
                        next = e.getValue();
                        break;
                    }
                }
            }
            current = next;
        }
        return current == null || current.isJsonNull() ? null : current;
    }

    private static JsonPrimitive primitive(JsonElement o, String path, boolean ignoreCase) {
        JsonElement e = find(o, path, ignoreCase);
        // Objects and arrays at the path give null here, so the scalar getters fall back to their
        // defaults.
        return e != null && e.isJsonPrimitive() ? e.getAsJsonPrimitive() : null;
    }

    public static String get(JsonElement o, String key, String defaultValue) {
        JsonPrimitive p = primitive(o, key, false);
        // getAsString turns a number or boolean into its text: 5 gives "5", and true gives "true".
        return p != null ? p.getAsString() : defaultValue;
    }

    public static int get(JsonElement o, String key, int defaultValue) {
        JsonPrimitive p = primitive(o, key, false);
        try {
            // A number is truncated, so 1.9 gives 1. A string is parsed, so "12" gives 12, while
            // "1.9" or "abc" throws and gives the default.
            return p != null ? p.getAsInt() : defaultValue;
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }

    public static long get(JsonElement o, String key, long defaultValue) {
        JsonPrimitive p = primitive(o, key, false);
        try {
            return p != null ? p.getAsLong() : defaultValue;
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }

    public static boolean get(JsonElement o, String key, boolean defaultValue) {
        JsonPrimitive p = primitive(o, key, false);
        // No catch is needed: a non-boolean value is read with Boolean.parseBoolean, so "TRUE" is
        // true while "yes" or the number 1 is false.
        return p != null ? p.getAsBoolean() : defaultValue;
    }

    public static double get(JsonElement o, String key, double defaultValue) {
        JsonPrimitive p = primitive(o, key, false);
        try {
            return p != null ? p.getAsDouble() : defaultValue;
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }

    public static String getAsString(JsonElement o, String key) {
        return get(o, key, (String) null);
    }

    public static String getString(JsonElement o, String key) {
        return getAsString(o, key);
    }

    public static int getAsInt(JsonElement o, String key) {
        // Gives 0 when the key is missing, when it holds 0, and when its value cannot be parsed.
        return get(o, key, 0);
    }

    public static long getAsLong(JsonElement o, String key) {
        return get(o, key, 0L);
    }

    public static boolean getAsBoolean(JsonElement o, String key) {
        return get(o, key, false);
    }

    public static JsonObject getAsJsonObject(JsonElement o, String key) {
        JsonElement e = find(o, key, false);
        return e != null && e.isJsonObject() ? e.getAsJsonObject() : null;
    }

    public static JsonArray getAsJsonArray(JsonElement o, String key) {
        JsonElement e = find(o, key, false);
        return e != null && e.isJsonArray() ? e.getAsJsonArray() : null;
    }

    /**
     * A null array gives an empty list. JSON nulls, objects and nested arrays in the array are
     * skipped, and numbers become their text.
     */
    public static List<String> getAsStringList(JsonArray array) {
        List<String> list = new ArrayList<>();
        if (array != null) {
            for (JsonElement e : array) {
                if (e != null && e.isJsonPrimitive()) {
                    list.add(e.getAsString());
                }
            }
        }
        return list;
    }

    public static String getAsStringIgnoreCase(JsonElement o, String key) {
        JsonPrimitive p = primitive(o, key, true);
        return p != null ? p.getAsString() : null;
    }

    public static int getAsIntIgnoreCase(JsonElement o, String key) {
        JsonPrimitive p = primitive(o, key, true);
        try {
            return p != null ? p.getAsInt() : 0;
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public static boolean getAsBooleanIgnoreCase(JsonElement o, String key) {
        JsonPrimitive p = primitive(o, key, true);
        // False when missing; otherwise it follows the same rules as getAsBoolean.
        return p != null && p.getAsBoolean();
    }

    public static JsonObject getAsObjectIgnoreCase(JsonElement o, String key) {
        JsonElement e = find(o, key, true);
        return e != null && e.isJsonObject() ? e.getAsJsonObject() : null;
    }

    /**
     * The value of the first of the keys that is there, else the default.
     */
    public static String getFromKeys(JsonElement o, String defaultValue, String... keys) {
        // A key whose value is an object or array is passed over like a missing one. For example,
        // keys ("title", "name") on {"title":{},"name":"N"} give "N".
        for (String key : keys) {
            JsonPrimitive p = primitive(o, key, false);
            if (p != null) {
                return p.getAsString();
            }
        }
        return defaultValue;
    }

    /**
     * The value of the first of the keys that is there and is not the invalid value, else the default.
     */
    public static int getFromKeys(JsonElement o, int defaultValue, int invalidValue, String... keys) {
        // A stored value equal to invalidValue counts as absent. With invalidValue -1 and keys a
        // and b, {"a":-1,"b":3} gives 3. If every key is missing or invalid, the result is
        // defaultValue.
        for (String key : keys) {
            int value = get(o, key, invalidValue);
            if (value != invalidValue) {
                return value;
            }
        }
        return defaultValue;
    }

    public static double getFromKeys(JsonElement o, double defaultValue, double invalidValue, String... keys) {
        for (String key : keys) {
            // Values are compared exactly with !=. With NaN as invalidValue, even a missing first
            // key returns NaN, since NaN != NaN.
            double value = get(o, key, invalidValue);
            if (value != invalidValue) {
                return value;
            }
        }
        return defaultValue;
    }

    public static JsonObject getAsJsonObjectFromKeys(JsonElement o, String... keys) {
        for (String key : keys) {
            JsonObject value = getAsJsonObject(o, key);
            if (value != null) {
                return value;
            }
        }
        return null;
    }

    /**
     * Same as getAsJsonObjectFromKeys.
     */
    public static JsonObject getObject(JsonElement o, String... keys) {
        return getAsJsonObjectFromKeys(o, keys);
    }

    public static JsonPrimitive getAsJsonPrimitiveFromKeys(JsonElement o, String... keys) {
        for (String key : keys) {
            JsonPrimitive p = primitive(o, key, false);
            if (p != null) {
                return p;
            }
        }
        return null;
    }

    /**
     * A copy of the object whose keys, at every depth, are in lower case.
     */
    public static JsonObject keysToLowerCase(JsonObject o) {
        // Locale.US keeps the lowering the same whatever the device locale, so "ID" becomes "id"
        // rather than a dotless-i form. Keys that differ only in case collapse into one, and the
        // later entry in iteration order replaces the earlier.
        JsonObject result = new JsonObject();
        for (Map.Entry<String, JsonElement> e : o.entrySet()) {
            result.add(e.getKey().toLowerCase(java.util.Locale.US), lowerCase(e.getValue()));
        }
        return result;
    }

    private static JsonElement lowerCase(JsonElement e) {
        // Arrays are rebuilt so that objects nested in them are lowered too; primitives and nulls
        // are returned as they are.
        if (e.isJsonObject()) {
            return keysToLowerCase(e.getAsJsonObject());
        }
        if (e.isJsonArray()) {
            JsonArray array = new JsonArray();
            for (JsonElement item : e.getAsJsonArray()) {
                array.add(lowerCase(item));
            }
            return array;
        }
        return e;
    }

    private static JsonElement toElement(Object value) {
        // Null becomes JsonNull, so JsonBuilder.add(key, null) still writes the key with a null
        // value.
        if (value == null) {
            return JsonNull.INSTANCE;
        }
        // Order matters: a JsonElement is kept as it is before any other check.
        if (value instanceof JsonElement) {
            return (JsonElement) value;
        }
        if (value instanceof String) {
            return new JsonPrimitive((String) value);
        }
        if (value instanceof Number) {
            return new JsonPrimitive((Number) value);
        }
        if (value instanceof Boolean) {
            return new JsonPrimitive((Boolean) value);
        }
        // Each item is converted the same way, so a list of lists becomes nested arrays.
        if (value instanceof Collection) {
            JsonArray array = new JsonArray();
            for (Object item : (Collection<?>) value) {
                array.add(toElement(item));
            }
            return array;
        }
        // Anything else, such as a Map or a plain object, is serialized by a fresh Gson with
        // default settings.
        return new Gson().toJsonTree(value);
    }

    public static class JsonBuilder {
        private final JsonObject mObject = new JsonObject();

        public JsonBuilder add(String key, Object value) {
            mObject.add(key, toElement(value));
            return this;
        }

        public JsonObject build() {
            // Returns the builder's own object, not a copy, so later add calls still change it.
            return mObject;
        }
    }

    public static class JsonArrayBuilder {
        private final JsonArray mArray = new JsonArray();

        /**
         * Items are added in the collection's iteration order.
         */
        public JsonArrayBuilder(Collection<?> items) {
            for (Object item : items) {
                mArray.add(toElement(item));
            }
        }

        public JsonArrayBuilder add(Object value) {
            mArray.add(toElement(value));
            return this;
        }

        public JsonArray build() {
            return mArray;
        }
    }
}
