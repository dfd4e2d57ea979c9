// Stand-in for Firebase Auth: the callback that installs a signed-in user as the current user.
package c.c.d.o;

public class u0 {
    private final com.google.firebase.auth.FirebaseAuth auth;

    public u0(com.google.firebase.auth.FirebaseAuth auth) {
        this.auth = auth;
    }

    public void a(c.c.d.o.e0.j0 user) {
        auth.f = user;
    }
}
