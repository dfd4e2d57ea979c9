// Stand-in for Firebase Realtime Database: DatabaseError (code a, message b, toException b()).
package c.c.d.q;

public class b_2 {
    public final int a;
    public final String b;

    public b_2(int code, String message) {
        this.a = code;
        this.b = message;
    }

    public RuntimeException b() {
        return new RuntimeException(b);
    }
}
