// Stand-in for the mobile ads adapter status listener.
package g.c.b.b.e.a;

public final class qc {
}
