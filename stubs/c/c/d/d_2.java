// Stand-in for Firebase core: FirebaseApp (the default app; needs no initialisation).
package c.c.d;

public class d_2 {
    private static final d_2 DEFAULT = new d_2();

    public static d_2 c() {
        return DEFAULT;
    }
}
