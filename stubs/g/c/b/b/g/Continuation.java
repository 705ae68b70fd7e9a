// Stand-in for the Play services task continuation: makes the next task from a result.
package g.c.b.b.g;

public interface Continuation<T, R> {
    Task<R> a(T result) throws Exception;
}
