// Stand-in for Play services Tasks: Tasks.forResult (an already successful task).
package c.c.b.b.g.h;

public class rb {
    public static <T> c.c.b.b.k.i<T> e(T result) {
        c.c.b.b.k.d0<T> task = new c.c.b.b.k.d0<>();
        task.setResult(result);
        return task;
    }
}
