// Stand-in for Firebase Realtime Database: Query (read once, order by child, equal to).
package c.c.d.q;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * Filters and sorts the children of an in-memory Tree node rather than querying a database; a(...)
 * takes any queued failure and the snapshot when it is called, then delivers them on the main
 * looper.
 */
public class n {
    final String[] path;
    final String orderBy;
    final String equalTo;

    n(String[] path, String orderBy, String equalTo) {
        this.path = path;
        this.orderBy = orderBy;
        this.equalTo = equalTo;
    }

    /** orderByChild(childKey) */
    public n c(String childKey) {
        return new n(path, childKey, null);
    }

    /** equalTo(value), after c(childKey) */
    public n b(String value) {
        return new n(path, orderBy, value);
    }

    /** addListenerForSingleValueEvent: one snapshot, posted to the main looper. */
    public void a(final q listener) {
        final String failure = Tree.takeFailure();
        final a_2 snapshot = failure == null ? snapshot() : null;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (failure != null) listener.a(new b_2(failure));
            else listener.b(snapshot);
        });
    }

    private a_2 snapshot() {
        String key = path.length == 0 ? null : path[path.length - 1];
        Object node = Tree.get(path);
        if (orderBy == null || !(node instanceof TreeMap)) return new a_2(key, node, null);
        List<a_2> children = new ArrayList<>();
        for (Map.Entry<String, Object> e : ((TreeMap<String, Object>) node).entrySet()) {
            Object value = e.getValue() instanceof TreeMap ? ((TreeMap<?, ?>) e.getValue()).get(orderBy) : null;
            if (equalTo == null || equalTo.equals(value)) children.add(new a_2(e.getKey(), e.getValue(), null));
        }
        children.sort((x, y) -> {
            int c = compare(x.child(orderBy), y.child(orderBy));
            return c != 0 ? c : Tree.KEYS.compare(x.c(), y.c());
        });
        return new a_2(key, node, children);
    }

    private static int rank(Object v) {
        if (v == null) return 0;
        if (Boolean.FALSE.equals(v)) return 1;
        if (Boolean.TRUE.equals(v)) return 2;
        if (v instanceof Number) return 3;
        if (v instanceof String) return 4;
        return 5;
    }

    private static int compare(Object x, Object y) {
        int c = Integer.compare(rank(x), rank(y));
        if (c != 0) return c;
        if (x instanceof Number) return Double.compare(((Number) x).doubleValue(), ((Number) y).doubleValue());
        if (x instanceof String) return ((String) x).compareTo((String) y);
        return 0;
    }
}
