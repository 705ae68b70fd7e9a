/*
 * Shared single instance of a g.c.b.b.g.c_2 implementation that declares no members of its own.
 */
package app.facts;

public final class NoOpCallback implements g.c.b.b.g.c_2 {
    public static final NoOpCallback INSTANCE = new NoOpCallback();
}
