// Stand-in for Firebase Realtime Database: DatabaseError (message b, toException b()).
package c.c.d.q;

public class b_2 {
    public final String b;

    /**
     * Plain RuntimeException here, unlike Firebase's DatabaseException.
     */
    public b_2(String message) {
        this.b = message;
    }

    public RuntimeException b() {
        return new RuntimeException(b);
    }
}
