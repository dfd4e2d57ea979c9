// Stand-in for Firebase Realtime Database: DatabaseReference (child, setValue).
package c.c.d.q;

public class e_2 extends n {
    e_2(String[] path) {
        super(path, null, null);
    }

    /** child(path): slash-separated, empty segments ignored. */
    public e_2 f(String childPath) {
        // No path check here, unlike Firebase, which rejects '.', '#', '$', '[' or ']'.
        return new e_2(Tree.split(childPath, path));
    }

    /** setValue(value): maps, lists, strings, numbers, booleans; null deletes; o.a becomes the time now. */
    public c.c.b.b.k.i<Void> h(Object value) {
        Tree.set(path, value);
        return c.c.b.b.g.h.rb.e(null);
    }
}
