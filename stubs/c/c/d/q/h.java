// Stand-in for Firebase Realtime Database: FirebaseDatabase (getInstance, getReference), plus the
// test hooks of the in-memory tree.
package c.c.d.q;

public class h {
    private static final h INSTANCE = new h();

    public static h a() {
        return INSTANCE;
    }

    public e_2 b() {
        return new e_2(new String[0]);
    }

    /** Test hook: reloads the tree from stubs/database.json and clears failNextReads. */
    public static void reset() {
        Tree.reset();
    }

    /** Test hook: the next {@code count} reads (any path) call onCancelled with a b_2 carrying {@code message}. */
    public static void failNextReads(int count, String message) {
        Tree.failNextReads(count, message);
    }

    /** Test hook: the value now at a slash path, as a read would deliver it (copy; null if absent). */
    public static Object valueAt(String path) {
        return a_2.toJava(Tree.get(Tree.split(path, new String[0])));
    }
}
