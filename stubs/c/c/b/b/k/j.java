// Stand-in for Play services Tasks: TaskCompletionSource.
package c.c.b.b.k;

public class j<TResult> {
    public final d0<TResult> a = new d0<>();

    public void setResult(TResult result) {
        a.setResult(result);
    }

    public void setException(Exception e) {
        a.setException(e);
    }
}
