// Stand-in for Firebase Realtime Database: iterator over a_2$a (the children of a DataSnapshot).
package c.c.d.q;

import java.util.Iterator;
import java.util.NoSuchElementException;

public class a_2$a$a implements Iterator<a_2> {
    private final a_2$a children;
    private int next;

    public a_2$a$a(a_2$a children) {
        this.children = children;
    }

    @Override
    public boolean hasNext() {
        return next < children.children.size();
    }

    @Override
    public a_2 next() {
        if (!hasNext()) throw new NoSuchElementException();
        return children.children.get(next++);
    }
}
