// Stand-in for Firebase Realtime Database: the process-wide in-memory JSON tree behind every
// reference, loaded once from stubs/database.json (working directory = project root).
package c.c.d.q;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.json.JSONArray;
import org.json.JSONObject;
import org.json.JSONTokener;

final class Tree {
    static final File FILE = new File("stubs/database.json");

    /** Firebase key order: integer keys numerically first, then the other keys as strings. */
    static final Comparator<String> KEYS = (x, y) -> {
        Long i = index(x), j = index(y);
        if (i != null && j != null) return i.compareTo(j);
        if (i != null) return -1;
        if (j != null) return 1;
        return x.compareTo(y);
    };

    private static final Object LOCK = new Object();
    private static TreeMap<String, Object> root;
    private static int failures;
    private static String failureMessage;

    private Tree() {}

    static Long index(String key) {
        if (key.isEmpty() || key.length() > 10 || !key.matches("-?(0|[1-9][0-9]*)")) return null;
        long v = Long.parseLong(key);
        return v >= Integer.MIN_VALUE && v <= Integer.MAX_VALUE ? v : null;
    }

    static void reset() {
        synchronized (LOCK) {
            root = load();
            failures = 0;
            failureMessage = null;
        }
    }

    static void failNextReads(int count, String message) {
        synchronized (LOCK) {
            failures = count;
            failureMessage = message;
        }
    }

    /** Returns the message of an injected failure for this read, or null. */
    static String takeFailure() {
        synchronized (LOCK) {
            if (failures <= 0) return null;
            failures--;
            return failureMessage == null ? "Permission denied" : failureMessage;
        }
    }

    private static TreeMap<String, Object> load() {
        try {
            if (FILE.isFile()) {
                String text = new String(Files.readAllBytes(FILE.toPath()), StandardCharsets.UTF_8);
                Object node = normalise(new JSONTokener(text).nextValue());
                if (node instanceof TreeMap) return cast(node);
            }
        } catch (Exception e) {
            throw new IllegalStateException("cannot read " + FILE, e);
        }
        return new TreeMap<>(KEYS);
    }

    private static TreeMap<String, Object> tree() {
        if (root == null) root = load();
        return root;
    }

    @SuppressWarnings("unchecked")
    private static TreeMap<String, Object> cast(Object node) {
        return (TreeMap<String, Object>) node;
    }

    static String[] split(String path, String[] base) {
        List<String> parts = new ArrayList<>(java.util.Arrays.asList(base));
        for (String s : path.split("/")) if (!s.isEmpty()) parts.add(s);
        return parts.toArray(new String[0]);
    }

    /** A deep copy of the node at the path (leaf or TreeMap), or null. */
    static Object get(String[] path) {
        synchronized (LOCK) {
            Object node = tree();
            for (String key : path) {
                if (!(node instanceof TreeMap)) return null;
                node = cast(node).get(key);
            }
            return copy(node);
        }
    }

    static void set(String[] path, Object value) {
        Object node = normalise(value);
        synchronized (LOCK) {
            if (path.length == 0) {
                // Writing a non-map value at the root leaves an empty tree here. Firebase can hold
                // a single leaf value at the root.
                root = node instanceof TreeMap ? cast(node) : new TreeMap<>(KEYS);
                return;
            }
            List<TreeMap<String, Object>> parents = new ArrayList<>();
            TreeMap<String, Object> parent = tree();
            for (int i = 0; i < path.length - 1; i++) {
                parents.add(parent);
                Object child = parent.get(path[i]);
                if (!(child instanceof TreeMap)) {
                    if (node == null) return;
                    child = new TreeMap<String, Object>(KEYS);
                    parent.put(path[i], child);
                }
                parent = cast(child);
            }
            if (node == null) {
                parent.remove(path[path.length - 1]);
                for (int i = parents.size() - 1; i >= 0 && parent.isEmpty(); i--) {
                    parents.get(i).remove(path[i]);
                    parent = parents.get(i);
                }
            } else {
                parent.put(path[path.length - 1], node);
            }
        }
    }

    /** Turns a written value into a tree node: TreeMap, String, Boolean, Long, Double or null. */
    static Object normalise(Object value) {
        if (value == null || value == JSONObject.NULL) return null;
        if (value instanceof String || value instanceof Boolean) return value;
        if (value instanceof Character) return value.toString();
        if (value instanceof Number) {
            Number n = (Number) value;
            if (value instanceof Double || value instanceof Float) {
                double d = n.doubleValue();
                if (d == Math.rint(d) && Math.abs(d) < 9.0E15) return (long) d;
                return d;
            }
            return n.longValue();
        }
        TreeMap<String, Object> node = new TreeMap<>(KEYS);
        if (value instanceof Map) {
            Map<?, ?> map = (Map<?, ?>) value;
            // The timestamp placeholder is resolved at write time from this device's clock.
            // Firebase fills it in with the server's time.
            if (map.size() == 1 && "timestamp".equals(map.get(".sv"))) return System.currentTimeMillis();
            for (Map.Entry<?, ?> e : map.entrySet()) put(node, String.valueOf(e.getKey()), e.getValue());
        } else if (value instanceof JSONObject) {
            JSONObject json = (JSONObject) value;
            if (json.length() == 1 && "timestamp".equals(json.opt(".sv"))) return System.currentTimeMillis();
            for (Iterator<String> it = json.keys(); it.hasNext(); ) {
                String key = it.next();
                put(node, key, json.opt(key));
            }
        } else if (value instanceof Collection) {
            int i = 0;
            for (Object item : (Collection<?>) value) put(node, String.valueOf(i++), item);
        } else if (value instanceof JSONArray) {
            JSONArray array = (JSONArray) value;
            for (int i = 0; i < array.length(); i++) put(node, String.valueOf(i), array.opt(i));
        } else {
            // Firebase maps custom Java objects through their bean properties. This stub rejects
            // any type not handled above.
            throw new IllegalArgumentException("unsupported value type " + value.getClass().getName());
        }
        return node.isEmpty() ? null : node;
    }

    private static void put(TreeMap<String, Object> node, String key, Object value) {
        Object child = normalise(value);
        if (child != null) node.put(key, child);
    }

    static Object copy(Object node) {
        if (!(node instanceof TreeMap)) return node;
        TreeMap<String, Object> out = new TreeMap<>(KEYS);
        for (Map.Entry<String, Object> e : cast(node).entrySet()) out.put(e.getKey(), copy(e.getValue()));
        return out;
    }
}
