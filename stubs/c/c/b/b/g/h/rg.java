// Stand-in for Firebase Auth: the API client that runs a sign-in request offline.
package c.c.b.b.g.h;

import java.security.SecureRandom;

import c.c.b.b.k.d0;
import c.c.d.o.e0.e0;
import c.c.d.o.e0.j0;

public class rg {
    private static final String CHARS = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789";
    private static final SecureRandom RANDOM = new SecureRandom();

    /** Creates a new anonymous user with a random uid, makes it current, then completes the task. */
    public c.c.b.b.k.i<e0> b(ej request) {
        d0<e0> task = new d0<>();
        StringBuilder uid = new StringBuilder();
        for (int n = 0; n < 28; n++) uid.append(CHARS.charAt(RANDOM.nextInt(CHARS.length())));
        j0 user = new j0(uid.toString());
        user.m = true;
        request.callback.a(user);
        task.setResult(new e0(user));
        return task;
    }
}
