// Stand-in for Firebase Auth: AuthResult (the result of a sign-in task).
package c.c.d.o.e0;

public class e0 {
    public e0(j0 user) {
    }
}
