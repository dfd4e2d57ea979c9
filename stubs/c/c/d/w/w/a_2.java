// Stand-in for Firebase Cloud Messaging: FirebaseInstanceIdInternal (token task provider).
package c.c.d.w.w;

public interface a_2 {
    c.c.b.b.k.i<String> b();
}
