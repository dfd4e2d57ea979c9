// Stand-in for Firebase Realtime Database: DataSnapshot (child, children, key, value).
package c.c.d.q;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class a_2 {
    private final String key;
    private final Object node;
    private final List<a_2> ordered;

    a_2(String key, Object node, List<a_2> ordered) {
        this.key = key;
        this.node = node;
        this.ordered = ordered;
    }

    Object child(String childKey) {
        return node instanceof TreeMap ? ((TreeMap<?, ?>) node).get(childKey) : null;
    }

    /** child(path), slash paths allowed; never null. */
    public a_2 a(String path) {
        Object at = node;
        String last = key;
        // Path segments are not checked here. Firebase's child() rejects paths containing '.',
        // '#', '$', '[' or ']'.
        for (String part : Tree.split(path, new String[0])) {
            at = at instanceof TreeMap ? ((TreeMap<?, ?>) at).get(part) : null;
            last = part;
        }
        return new a_2(last, at, null);
    }

    /** getChildren(), in query order or key order. */
    public Iterable<a_2> b() {
        List<a_2> children = ordered;
        if (children == null) {
            children = new ArrayList<>();
            if (node instanceof TreeMap) {
                for (Map.Entry<?, ?> e : ((TreeMap<?, ?>) node).entrySet()) {
                    children.add(new a_2((String) e.getKey(), e.getValue(), null));
                }
            }
        }
        return new a_2$a(children);
    }

    /** getKey() */
    public String c() {
        return key;
    }

    /** getValue(): String, Boolean, Long, Double, HashMap, ArrayList or null (a fresh copy). */
    public Object d() {
        return toJava(node);
    }

    static Object toJava(Object node) {
        if (!(node instanceof TreeMap)) return node;
        TreeMap<?, ?> map = (TreeMap<?, ?>) node;
        long max = -1;
        boolean list = true;
        for (Object k : map.keySet()) {
            Long i = Tree.index((String) k);
            if (i == null || i < 0) {
                list = false;
                break;
            }
            max = Math.max(max, i);
        }
        if (list && max < 2L * map.size()) {
            ArrayList<Object> out = new ArrayList<>();
            for (int i = 0; i <= max; i++) out.add(toJava(map.get(String.valueOf(i))));
            return out;
        }
        HashMap<String, Object> out = new HashMap<>();
        for (Map.Entry<?, ?> e : map.entrySet()) out.put((String) e.getKey(), toJava(e.getValue()));
        return out;
    }
}
