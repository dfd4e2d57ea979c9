// Stand-in for Firebase Realtime Database: the children of a DataSnapshot, as returned by a_2.b().
package c.c.d.q;

import java.util.Iterator;
import java.util.List;

public class a_2$a implements Iterable<a_2> {
    final List<a_2> children;

    a_2$a(List<a_2> children) {
        this.children = children;
    }

    @Override
    public Iterator<a_2> iterator() {
        return new a_2$a$a(this);
    }
}
