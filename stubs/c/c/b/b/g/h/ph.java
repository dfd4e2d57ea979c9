// Stand-in for Firebase Auth: the "sign in anonymously" request.
package c.c.b.b.g.h;

public class ph extends ej {
    public ph(String tenantId) {
    }
}
