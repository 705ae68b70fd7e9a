// Stand-in for the Play services object wrapper: holds one value.
package g.c.b.b.c;

public final class b<T> {
    public final T a;

    public b(T value) {
        this.a = value;
    }
}
