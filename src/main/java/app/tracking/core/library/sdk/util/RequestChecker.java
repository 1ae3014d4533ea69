package app.tracking.core.library.sdk.util;

import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONObject;

public final class RequestChecker {

    private RequestChecker() {
    }

    /**
     * True when both objects hold the same state: the same keys with equal values, nested objects
     * and arrays compared by content (arrays in order). False when either is null.
     */
    public static boolean matches(JSONObject a, JSONObject b) {
        // Two nulls do not match either.
        if (a == null || b == null) {
            return false;
        }
        // Equal sizes let the one-way key loop prove both sides hold the same key set.
        if (a.length() != b.length()) {
            return false;
        }
        Iterator<String> keys = a.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            // has is checked apart from opt because opt gives null for a missing key, and
            // JSONObject.NULL equals null.
            if (!b.has(key) || !valuesMatch(a.opt(key), b.opt(key))) {
                return false;
            }
        }
        return true;
    }

    private static boolean arraysMatch(JSONArray a, JSONArray b) {
        if (a.length() != b.length()) {
            return false;
        }
        for (int i = 0; i < a.length(); i++) {
            if (!valuesMatch(a.opt(i), b.opt(i))) {
                return false;
            }
        }
        return true;
    }

    private static boolean valuesMatch(Object x, Object y) {
        if (x instanceof JSONObject && y instanceof JSONObject) {
            return matches((JSONObject) x, (JSONObject) y);
        }
        if (x instanceof JSONArray && y instanceof JSONArray) {
            return arraysMatch((JSONArray) x, (JSONArray) y);
        }
        if (x instanceof Number && y instanceof Number) {
            return numbersMatch((Number) x, (Number) y);
        }
        return x == null ? y == null : x.equals(y);
    }

    /**
     * Numbers match by value, so 1 (an Integer) and 1L or 1.0 parsed from text count as equal.
     */
    private static boolean numbersMatch(Number x, Number y) {
        // Integral pairs compare as longs so large values stay distinct: 9007199254740993 and
        // 9007199254740992 are equal as doubles.
        if (isIntegral(x) && isIntegral(y)) {
            return x.longValue() == y.longValue();
        }
        // Double.compare counts NaN equal to NaN and 0.0 unequal to -0.0.
        return Double.compare(x.doubleValue(), y.doubleValue()) == 0;
    }

    private static boolean isIntegral(Number n) {
        return n instanceof Integer || n instanceof Long || n instanceof Short || n instanceof Byte;
    }
}
