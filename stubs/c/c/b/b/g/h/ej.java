// Stand-in for Firebase Auth: an API request (holds the app and the result callback).
package c.c.b.b.g.h;

public abstract class ej {
    c.c.d.o.u0 callback;

    public ej c(c.c.d.d_2 app) {
        return this;
    }

    public ej e(c.c.d.o.u0 callback) {
        this.callback = callback;
        return this;
    }
}
