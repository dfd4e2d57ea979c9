// Stand-in for Firebase Auth: AuthResult (the result of a sign-in task).
package c.c.d.o.e0;

public class e0 {
    private final j0 user;

    public e0(j0 user) {
        this.user = user;
    }

    public j0 getUser() {
        return user;
    }
}
