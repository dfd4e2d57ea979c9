// Stand-in for Play services common: Preconditions.checkNotNull.
package c.c.b.b.d.n;

public class r {
    public static <T> T i(T reference, Object message) {
        if (reference == null) throw new NullPointerException(String.valueOf(message));
        return reference;
    }
}
