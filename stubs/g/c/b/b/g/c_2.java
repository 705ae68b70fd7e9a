// Stand-in for the Play services task completion listener.
package g.c.b.b.g;

public interface c_2 {
    /** The task is complete; nothing is done unless overridden. */
    default void a(Task<?> task) {
    }
}
